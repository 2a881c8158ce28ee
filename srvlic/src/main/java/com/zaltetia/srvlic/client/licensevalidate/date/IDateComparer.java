/*
 * Pluggable date rule; once installed, DateComparer returns its answer instead of running its own
 * check.
 */
package com.zaltetia.srvlic.client.licensevalidate.date;

/**
 * 提供自定义的日期比较器
 * 
 * 
 */
public interface IDateComparer {
	public boolean isLegalDate(String startDate, String endDate);
}
