/*
 * Checks a license request against the device and a required module name by configuring a
 * DefaultLicenseValidator with an exact-match ModuleNameComp.
 */
package com.zaltetia.srvlic.android;

import android.content.Context;

import com.zaltetia.srvlic.android.licensevalidate.DefaultLicenseValidator;
import com.zaltetia.srvlic.android.licensevalidate.ValidatorException;
import com.zaltetia.srvlic.common.entity.ILicenseRequest;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class LicenseUtil {

    @Keep
    @KeepName
    public boolean isValid(Context activity, ILicenseRequest licenseRequest, String module)
            throws LicenseValidatingException {
        // Returns true or throws: a validator rejection keeps its own message, while any other
        // Throwable, errors included, first has its message passed through translateMessage.
        try {
            DefaultLicenseValidator vd = new DefaultLicenseValidator(activity);
            vd.setNameComparer(new ModuleNameComp(module));
            vd.validate(licenseRequest);
            return true;
        } catch (ValidatorException e) {
            throw new LicenseValidatingException("许可检查异常:" + e.getMessage(), e);
        } catch (Throwable e) {
            String  msg = LicenseValidatingException.translateMessage(e.getMessage());
            throw new LicenseValidatingException("验可检查异常:" + msg, e);
        }
    }
}
