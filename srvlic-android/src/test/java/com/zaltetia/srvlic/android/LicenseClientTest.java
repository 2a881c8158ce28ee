/*
 * Tests LicenseClient with a licence file whose certificate chain comes from a self-made CA. The
 * command-line entry point must print a general validation error for that file and a not-found
 * message for a missing path. Loading the file must fail with the root-certificate message as the
 * deepest cause. Truncated XML must fail with the XML format error.
 */
package com.zaltetia.srvlic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * 测试用许可文件的格式与产品一致,但其证书链由自建CA签发,不经过许可根证书
 */
public class LicenseClientTest {

    private static File selfMadeChainLicense() throws Exception {
        return new File(LicenseClientTest.class.getResource("self-made-chain-license.xml").toURI());
    }

    /**
     * Swaps System.out for a UTF-8 buffer while main runs, so the printed message can be compared.
     */
    private static String runMain(String path) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            LicenseClient.main(new String[] { path });
        } finally {
            // Restored in finally, so the console comes back even if main throws.
            System.setOut(out);
        }
        // trim removes surrounding whitespace, such as a trailing line break, before the
        // comparison.
        return buf.toString("UTF-8").trim();
    }

    @Test
    public void viewerRefusesOtherChainsAndMissingFiles() throws Exception {
        assertEquals("许可验证一般性错误", runMain(selfMadeChainLicense().getPath()));
        assertEquals("许可文件没有找到", runMain("no-such-license.xml"));
    }

    @Test
    public void loadingChecksTheChainAgainstTheRootKey() throws Exception {
        try {
            new LicenseClient().getLicense(selfMadeChainLicense());
            fail();
        } catch (LicenseLoadException e) {
            // Walks to the innermost cause, because the root-key message can sit under wrapping
            // exceptions.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("证书没有经过许可根证书签名", cause.getMessage());
        }
    }

    @Test
    public void loadingRefusesMalformedXml() throws Exception {
        try {
            // An unclosed root element makes the XML malformed.
            new LicenseClient().getLicense(new ByteArrayInputStream("<License>".getBytes("UTF-8")));
            fail();
        } catch (LicenseLoadException e) {
            assertEquals("许可文件XML格式错误", e.getMessage());
        }
    }
}
