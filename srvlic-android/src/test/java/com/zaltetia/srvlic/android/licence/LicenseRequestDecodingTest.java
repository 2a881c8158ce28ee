/*
 * Checks LicenseRequestXMLDecoder on its two accepted root forms: LicenseRequest, and
 * LicenseRequest3 with every field element suffixed by 3. It also checks that other roots are
 * refused, and that a request without list elements is refused. Finally it checks that
 * RSAPublicKeyWrap, an inner class of LicenseRequestFactory, returns the same encoding as the key
 * it wraps.
 */
package com.zaltetia.srvlic.android.licence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;

/**
 * 许可根证书检查之后的步骤:会话密钥的编码和许可请求的解析
 */
public class LicenseRequestDecodingTest {

    @Test
    public void decodesLicenseRequest() throws Exception {
        LicenseRequest req = new LicenseRequestXMLDecoder().decode("<LicenseRequest>"
                + "<UserName>张三</UserName><IssueTime>2020-01-01</IssueTime><ExpiredTime>2030-06-30</ExpiredTime>"
                + "<SoftwareNameList><Item>report</Item><Item>admin</Item></SoftwareNameList>"
                + "<FunctionList><Item>print</Item></FunctionList>"
                + "<ComputerIPList><Item>fe80::1</Item></ComputerIPList>"
                + "<ComputerMacList><Item>02:fc:00:00:00:01</Item></ComputerMacList>"
                + "<CodeSegment>A</CodeSegment></LicenseRequest>");
        assertEquals("张三", req.getUsername());
        assertEquals("2020-01-01", req.getIssueTime());
        assertEquals("2030-06-30", req.getExpiredTime());
        assertArrayEquals(new String[] { "report", "admin" }, req.getSoftwareNameList());
        // getSoftwareName yields the first SoftwareNameList item, here report.
        assertEquals("report", req.getSoftwareName());
        assertArrayEquals(new String[] { "print" }, req.getFunctionList());
        // Colons in IP and MAC items come back as hyphens, so fe80::1 becomes fe80--1.
        assertArrayEquals(new String[] { "fe80--1" }, req.getComputerIP());
        // Letter case is kept, as the upper-case MAC in the LicenseRequest3 case also shows.
        assertArrayEquals(new String[] { "02-fc-00-00-00-01" }, req.getComputerMac());
        assertEquals("A", req.getCodeSegment());
        // Without a NeedSafeNetDog element the flag reads false.
        assertFalse(req.isNeedSafeNetDog());
    }

    @Test
    public void decodesLicenseRequest3() throws Exception {
        // Field elements carry the 3 suffix, while their Item children stay unsuffixed.
        LicenseRequest req = new LicenseRequestXMLDecoder().decode("<LicenseRequest3>"
                + "<UserName3>李四</UserName3><IssueTime3>2021-02-03</IssueTime3><ExpiredTime3>2031-04-05</ExpiredTime3>"
                + "<SoftwareNameList3><Item>report</Item></SoftwareNameList3>"
                + "<FunctionList3></FunctionList3>"
                + "<ComputerIPList3><Item>192.0.2.2</Item></ComputerIPList3>"
                + "<ComputerMacList3><Item>02:FC:00:00:00:01</Item></ComputerMacList3>"
                + "<NeedSafeNetDog3>true</NeedSafeNetDog3></LicenseRequest3>");
        assertEquals("李四", req.getUsername());
        assertEquals("2021-02-03", req.getIssueTime());
        assertEquals("2031-04-05", req.getExpiredTime());
        assertArrayEquals(new String[] { "report" }, req.getSoftwareNameList());
        // An empty list element decodes to an empty array, not to null.
        assertArrayEquals(new String[] {}, req.getFunctionList());
        assertArrayEquals(new String[] { "192.0.2.2" }, req.getComputerIP());
        assertArrayEquals(new String[] { "02-FC-00-00-00-01" }, req.getComputerMac());
        assertTrue(req.isNeedSafeNetDog());
    }

    @Test
    public void refusesOtherRequestForms() {
        try {
            // Any other root, here one with the 4 suffix, is refused with the
            // client-below-licence-level message.
            new LicenseRequestXMLDecoder().decode("<LicenseRequest4></LicenseRequest4>");
            fail();
        } catch (LicenseException e) {
            assertEquals("许可请求对象内容错误,许可客户端低于许可版本等级", e.getMessage());
        }
    }

    @Test
    public void refusesRequestWithoutList() {
        try {
            // Scalar fields alone are not enough: without the list elements the generic content
            // error is thrown.
            new LicenseRequestXMLDecoder().decode("<LicenseRequest><UserName>张三</UserName>"
                    + "<IssueTime>2020-01-01</IssueTime><ExpiredTime>2030-06-30</ExpiredTime></LicenseRequest>");
            fail();
        } catch (LicenseException e) {
            assertEquals("许可请求对象内容错误", e.getMessage());
        }
    }

    @Test
    public void sessionKeyEncodingIsTheKeysOwn() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        RSAPublicKey key = (RSAPublicKey) gen.generateKeyPair().getPublic();
        // For an RSAPublicKey, getEncoded gives the X.509 SubjectPublicKeyInfo bytes, and the
        // wrapper must return exactly these.
        assertArrayEquals(key.getEncoded(),
                new LicenseRequestFactory().new RSAPublicKeyWrap(key).getEncoded());
    }
}
