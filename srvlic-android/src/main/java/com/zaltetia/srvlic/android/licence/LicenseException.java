/*
 * Checked exception for license parse and verification failures; package-private constructors mean
 * only this package raises it, and LicenseClient rewraps it.
 */
package com.zaltetia.srvlic.android.licence;

public final class LicenseException extends Exception {

    private static final long serialVersionUID = 7930974557630167930L;


    LicenseException(){

    }
    LicenseException(String message, Throwable cause) {
        super(message, cause);
    }

    LicenseException(String message) {
        super(message);
    }
    LicenseException(Throwable cause) {
        super(cause);
    }

}
