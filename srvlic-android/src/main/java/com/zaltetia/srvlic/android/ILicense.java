/*
 * Gives callers access to the decoded license request that a loaded license carries.
 */
package com.zaltetia.srvlic.android;

import com.zaltetia.srvlic.common.entity.ILicenseRequest;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public interface ILicense {

    @Keep
    @KeepName
    ILicenseRequest getLicenseRequest();

}
