/*
 * Decides whether the current moment lies inside a licence's date range given as yyyy-MM-dd
 * strings. A comparer installed with setComparer replaces the built-in check entirely. Otherwise
 * both dates are parsed, and the current time must lie strictly after the start day's midnight and
 * before the day after the end.
 */
package com.zaltetia.srvlic.client.licensevalidate.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 检查许可证时间。
 * 
 */
public final class DateComparer {

	private IDateComparer customComparer;

	public final boolean checkDate(String startDate, String endDate) {
		if (customComparer != null) {
			return customComparer.isLegalDate(startDate, endDate);
		}
		try {
			Calendar startC = parseCalendar(startDate);
			Calendar endC = parseCalendar(endDate);
			// 对结束日期加1,使结束日期的23:59:59这个时间点落在当天,
			// 否则是结束日期的00:00:00,当天也不具备使用权限.
			endC.add(Calendar.DATE, 1);
			Calendar nowC = Calendar.getInstance();
			if (startC.before(nowC) && nowC.before(endC)) {
				return true;
			}
		} catch (ParseException e) {
			// An unparseable start or end date rejects the licence rather than throwing to the
			// caller.
			return false;
		}

		return false;
	}

	private static Calendar parseCalendar(String dateStr) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar retVal = Calendar.getInstance();
		retVal.setTime(format.parse(dateStr));
		return retVal;
	}

	public final void setComparer(IDateComparer comparer) {
		this.customComparer = comparer;
	}

}
