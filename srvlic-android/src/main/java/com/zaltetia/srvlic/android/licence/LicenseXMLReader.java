/*
 * Reads a stored licence from an XML stream. load parses it with createDocument, finds the single
 * LicenseRequest, Signature and Certificate elements, and passes each element's text, hex-decoded,
 * to the License constructor in that order. An element that is absent or occurs more than once
 * contributes an empty byte array rather than an error.
 */
package com.zaltetia.srvlic.android.licence;

import com.zaltetia.srvlic.common.codec.Hex;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

final class LicenseXMLReader {

	LicenseXMLReader() {

	}

	License load(InputStream os) throws IOException, SAXException {
		// The stream is read here but not closed, so closing it stays with the caller.
		Document xmlDoc = createDocument(new InputSource(os));
		// Tag names must match exactly here, unlike the suffix test on the root element in
		// LicenseRequestXMLDecoder.
		Element licReq = getElmentByTagName(xmlDoc, "LicenseRequest");
		Element sign = getElmentByTagName(xmlDoc, "Signature");
		Element cert = getElmentByTagName(xmlDoc, "Certificate");

		return new License(getElementData(licReq), getElementData(sign),
				getElementData(cert));
	}

	

	private byte[] getElementData(Element e) {
		if (e == null) {
			return new byte[] {};
		}
		String content  =LicenseXMLReader.getContext(e);
		// The text goes to Hex.decode untrimmed, so any whitespace or line breaks around the hex
		// digits reach the decoder as they are.
		return Hex.decode(content);
	}

	/**
	 * 从Element对象中提取数据内容
	 * 
	 * @param vElem
	 *            Element对象
	 * @return 数据内容
	 */
	public static String getContext(Element vElem) {
		StringBuffer tmpBuffer = new StringBuffer();
		// 处理所有同相同父Element的文本内容Node
		NodeList tmpNodeList = vElem.getChildNodes();
		for (int i = 0; i < tmpNodeList.getLength(); i++) {
			Node tmpNode = tmpNodeList.item(i);
			if (tmpNode instanceof Text) {
				tmpBuffer.append(tmpNode.getNodeValue());
			}
		}
		return tmpBuffer.toString();
	}

	/**
	 * 从文档对象中通过标签名称获取唯一相应的Element对象,不存在或不唯一则返回null
	 * 
	 * @param doc
	 *            XML文档对象
	 * @param name
	 *            Element对象的标签名称
	 * @return Element对象
	 */
	private Element getElmentByTagName(Document doc, String name) {
		NodeList ndl = doc.getElementsByTagName(name);
		Element e = null;

		// Exactly one match is required, so duplicates are treated the same as absence.
		if (ndl.getLength() == 1 && ndl.item(0) instanceof Element) {
			e = (Element) ndl.item(0);
		}
		return e;
	}

	/**
	 * 根据数据源InputSource创建XML文档对象
	 * 
	 * @param parseParameter
	 *            XML文档数据源
	 * @return XML文档对象
	 * @throws SAXException
	 *             XML解析报错时抛出
	 * @throws IOException
	 *             IO流错误时抛出
	 */
	private static Document createDocument(InputSource parseParameter)
			throws SAXException, IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Any DOCTYPE makes parse fail with SAXException, which load passes on to its caller
			// unchanged.
			try {
				// 禁止DTD声明,防止外部实体注入
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// 解析器不支持该特性时沿用默认配置
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(parseParameter);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException("JVM的XML解析器配置有错误");
		}
	}


}
