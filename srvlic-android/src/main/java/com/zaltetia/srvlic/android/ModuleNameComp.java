/*
 * Accepts a license module name only when it equals the configured module exactly, case included.
 */
package com.zaltetia.srvlic.android;

import com.zaltetia.srvlic.client.licensevalidate.name.IModuleNameComparer;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
class ModuleNameComp implements IModuleNameComparer {
    private String module;
    ModuleNameComp(String module) {
        this.module = module;
    }
    @Override
    public boolean isLegalModuleName(String licenseModuleName) {
        // module must be non-null because equals is called on it; a null licenseModuleName simply
        // yields false.
        if(module.equals(licenseModuleName)){
            return true;
        }
        return false;
    }

}
