/*
 * Extends ILicenseRequest2 with issue and expiry times as Date objects and a read-write flag for
 * requiring a SafeNet dongle.
 */
package com.zaltetia.srvlic.common.entity;

import java.util.Date;

/**
 * 在ILicenseRequest2基础上增加日期对象形式的有效时间和是否需要加密狗
 */
public interface ILicenseRequest3 extends ILicenseRequest2 {
	public Date getIssueTimeAsDate();

	public Date getExpiredTimeAsDate();

	/**
	 * @return 本次授权是否需要SafeNet加密狗
	 */
	public boolean isNeedSafeNetDog();

	public void setNeedSafeNetDog(boolean needSafeNetDog);
}
