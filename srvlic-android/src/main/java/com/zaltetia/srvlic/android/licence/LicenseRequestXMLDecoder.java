/*
 * Turns a licence-request XML string into a LicenseRequest. decode parses the text with
 * createDocument, picks one of two tag-name sets from the root element's name, and fills the
 * request field by field. Each field is looked up anywhere in the document with
 * getElmentByTagName, then read as plain text by getSimpleElementData or as a list of Item values
 * by getArrayElementData. A missing single-value field becomes an empty string, but a missing list
 * element stops decoding with LicenseException; parse, read and date errors are also rethrown as
 * LicenseException.
 */
package com.zaltetia.srvlic.android.licence;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;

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

final class LicenseRequestXMLDecoder {

	LicenseRequestXMLDecoder() {

	}

	/**
	 * 解析许可请求对象的XML串
	 * 
	 * @param requestXml
	 *            许可请求对象的XML串
	 * @return 许可请求对象
	 * @throws LicenseException
	 *             许可请求信息不合法时抛出
	 */
	LicenseRequest decode(String requestXml) throws LicenseException {
		try {
			Document xmlDoc = createDocument(new InputSource(
					new StringReader(requestXml)));

			LicenseRequest licReq = new LicenseRequest();

			// The default factory is not namespace-aware, so the name keeps any prefix, and
			// endsWith accepts both "LicenseRequest" and "p:LicenseRequest". A root named
			// "LicenseRequest3" fails this test because it ends in "3", so it falls through to the
			// next branch.
			if (xmlDoc.getDocumentElement().getNodeName()
					.endsWith("LicenseRequest")) {
				// A missing or repeated element yields "" here, whereas any of the four list
				// elements below being missing or repeated throws instead.
				licReq.setUsername(getSimpleElementData(getElmentByTagName(
						xmlDoc, "UserName")));
				licReq.setIssueTime(getSimpleElementData(getElmentByTagName(
						xmlDoc, "IssueTime")));
				licReq.setExpiredTime(getSimpleElementData(getElmentByTagName(
						xmlDoc, "ExpiredTime")));
				licReq.addSoftwareName(getArrayElementData(getElmentByTagName(
						xmlDoc, "SoftwareNameList")));
				licReq.addFunctionList(getArrayElementData(getElmentByTagName(
						xmlDoc, "FunctionList")));
				licReq.addComputerIP(getArrayElementData(getElmentByTagName(
						xmlDoc, "ComputerIPList")));
				licReq.addComputerMac(getArrayElementData(getElmentByTagName(
						xmlDoc, "ComputerMacList")));
				licReq.setCodeSegment(getSimpleElementData(getElmentByTagName(
						xmlDoc, "CodeSegment")));
			} else if (xmlDoc.getDocumentElement().getNodeName()
					.endsWith("LicenseRequest3")) {
				// These are the same fields as in the first branch, with a "3" suffix on every
				// tag, plus the extra NeedSafeNetDog3 flag.
				licReq.setUsername(getSimpleElementData(getElmentByTagName(
						xmlDoc, "UserName3")));
				licReq.setIssueTime(getSimpleElementData(getElmentByTagName(
						xmlDoc, "IssueTime3")));
				licReq.setExpiredTime(getSimpleElementData(getElmentByTagName(
						xmlDoc, "ExpiredTime3")));
				licReq.addSoftwareName(getArrayElementData(getElmentByTagName(
						xmlDoc, "SoftwareNameList3")));
				licReq.addFunctionList(getArrayElementData(getElmentByTagName(
						xmlDoc, "FunctionList3")));
				licReq.addComputerIP(getArrayElementData(getElmentByTagName(
						xmlDoc, "ComputerIPList3")));
				licReq.addComputerMac(getArrayElementData(getElmentByTagName(
						xmlDoc, "ComputerMacList3")));
				licReq.setCodeSegment(getSimpleElementData(getElmentByTagName(
						xmlDoc, "CodeSegment3")));

				// parseBoolean gives true only for "true" in any letter case; an absent tag reads
				// as "" and so becomes false.
				licReq.setNeedSafeNetDog(Boolean.parseBoolean(getSimpleElementData(
						getElmentByTagName(xmlDoc, "NeedSafeNetDog3"))));
			} else {
				throw new LicenseException("许可请求对象内容错误,许可客户端低于许可版本等级");
			}
			return licReq;

		} catch (SAXException e) {
			throw new LicenseException("许可请求对象内容错误", e);
		} catch (IOException e) {
			throw new LicenseException("许可请求对象内容读取", e);
		} catch (ParseException e) {
			// None of this class's helpers declare ParseException, so it can only come from the
			// LicenseRequest calls above.
			throw new LicenseException("许可请求对象时间内容获取错误", e);
		}

	}

	/**
	 * getElmentByTagName returns null both when the tag is absent and when it occurs more than
	 * once, so either case ends up as "".
	 */
	private String getSimpleElementData(Element e) {
		if (e == null) {
			return "";
		}
		return LicenseRequestXMLDecoder.getContext(e);
	}

	/**
	 * 从Element对象中提取数据内容
	 * 
	 * @param vElem
	 *            Element对象
	 * @return 数据内容
	 */
	public static String getContext(Element vElem) {
		// Only direct Text children are joined, CDATA sections included because they are Text
		// nodes. Text inside nested elements is skipped, so <a>x<b>y</b>z</a> gives "xz", and no
		// trimming is done.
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

	private String[] getArrayElementData(Element parentElement) throws LicenseException {
		if (parentElement == null) {
			throw new LicenseException("许可请求对象内容错误");
		}

		// Matches Item elements at any depth below the list element, not only direct children, and
		// keeps document order. An empty list element gives an empty array.
		NodeList childs = parentElement.getElementsByTagName("Item");

		ArrayList<String> items = new ArrayList<String>();
		Element childElement = null;
		for (int i = 0; i < childs.getLength(); i++) {
			if (childs.item(i) instanceof Element) {
				childElement = (Element) childs.item(i);

				items.add(getSimpleElementData(childElement));
			}
		}
		return items.toArray(new String[] {});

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

		// Exactly one match is required, so a duplicated tag is treated like a missing one.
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
			// Forbids any DOCTYPE, so a document that carries one fails in parse with
			// SAXException. A parser that lacks this feature keeps its default settings.
			try {
				// 禁止DTD声明,防止外部实体注入
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// 解析器不支持该特性时沿用默认配置
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(parseParameter);
		} catch (ParserConfigurationException e) {
			// newDocumentBuilder is the only remaining source of this checked exception, and it is
			// turned into an unchecked error that carries no cause.
			throw new RuntimeException("JVM的XML解析器配置有错误");
		}
	}

}
