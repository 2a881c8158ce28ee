/*
 * Single checked exception that LicenseClient throws for unreadable files and for failed decoding
 * or verification; its constructors are package-private, so only this package creates it.
 */
package com.zaltetia.srvlic.android;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class LicenseLoadException extends Exception {

    private static final long serialVersionUID = -4648787407650385664L;


    LicenseLoadException() {

    }

    LicenseLoadException(String message, Throwable cause) {
        super(message, cause);
    }

    LicenseLoadException(String message) {
        super(message);
    }

    LicenseLoadException(Throwable cause) {
        super(cause);
    }

}
