/*
 * Holds the three byte sections read from a license file: the encrypted request, its signature and
 * the DER-encoded certificate path. The getters return the held arrays themselves.
 */
package com.zaltetia.srvlic.android.licence;

final class License {
    private byte[] encryptRequest;
    private byte[] signature;
    private byte[] certificate;
    License(byte[] encryptRequest,byte[] signature,byte[] certificate){
        this.encryptRequest = encryptRequest;
        this.signature = signature;
        this.certificate = certificate;
    }
    byte[] getEncryptRequest(){
        return this.encryptRequest;
    }
    byte[] getSignature(){
        return this.signature;
    }
    byte[] getCertificate(){
        return this.certificate;
    }
}
