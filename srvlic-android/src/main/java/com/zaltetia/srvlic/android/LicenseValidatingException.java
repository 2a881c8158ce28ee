/*
 * Checked exception for license validation failures, plus a helper that localizes one known
 * native-library error message.
 */
package com.zaltetia.srvlic.android;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class LicenseValidatingException extends Exception {
    private static final long serialVersionUID = 2235380965986204608L;


    LicenseValidatingException() {

    }

    LicenseValidatingException(String message) {
        super(message);
    }

    LicenseValidatingException(Throwable cause) {

        super(cause);
    }

    LicenseValidatingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Null is returned unchanged; otherwise the text reporting sxjdk missing from
     * java.library.path is swapped for a localized install hint, and all other text is kept.
     */
    public static String translateMessage(String message) {
        String msg = message;
        if (msg == null) {
            return msg;
        }
        msg = msg.replace("no sxjdk in java.library.path", "硬件狗支持动态库sxjdk.dll需要安装在操作系统的系统目录中");
        return msg;
    }
}
