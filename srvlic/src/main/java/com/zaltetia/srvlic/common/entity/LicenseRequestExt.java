/*
 * Licence request that adds a trial flag to the request carrying a software name list.
 */
package com.zaltetia.srvlic.common.entity;

public interface LicenseRequestExt extends ILicenseRequest2 {
	/* 授权请求是否为试用请求 */
	public boolean isTrial();
}
