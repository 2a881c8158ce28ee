package com.zaltetia.srvlic.common.entity;

/**
 * 在ILicenseRequest基础上增加可适用的软件名称列表
 */
public interface ILicenseRequest2 extends ILicenseRequest {
	/**
	 * @return 本次请求授权可以适用的软件名称
	 */
	public String[] getSoftwareNameList();
}
