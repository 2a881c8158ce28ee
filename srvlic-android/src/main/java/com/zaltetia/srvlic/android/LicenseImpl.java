/*
 * Wraps a decoded license request so it can be returned as an ILicense; the held request is handed
 * back as is, not copied.
 */
package com.zaltetia.srvlic.android;

import com.zaltetia.srvlic.common.entity.ILicenseRequest;
import com.zaltetia.srvlic.common.entity.ILicenseRequest2;

final class LicenseImpl implements ILicense {
    private ILicenseRequest2 licReq;

    public LicenseImpl(ILicenseRequest2 licReq) {
        this.licReq = licReq;
    }

    @Override
    public ILicenseRequest getLicenseRequest() {
        return this.licReq;
    }
}
