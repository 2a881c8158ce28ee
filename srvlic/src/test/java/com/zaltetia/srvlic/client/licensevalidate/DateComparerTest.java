/*
 * Tests DateComparer.checkDate on yyyy-MM-dd strings set relative to today. It also shows that a
 * comparer set through setComparer replaces the built-in check.
 */
package com.zaltetia.srvlic.client.licensevalidate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltetia.srvlic.client.licensevalidate.date.DateComparer;
import com.zaltetia.srvlic.client.licensevalidate.date.IDateComparer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class DateComparerTest {

	/**
	 * Gives today's date shifted by offset days, formatted yyyy-MM-dd.
	 */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	@Test
	public void checkDateCountsTheEndDayWhole() {
		DateComparer comparer = new DateComparer();
		// A range ending today passes, so the end day counts whole, while ranges ending yesterday
		// or starting tomorrow fail.
		assertTrue(comparer.checkDate(day(-30), day(0)));
		assertFalse(comparer.checkDate(day(-30), day(-1)));
		assertFalse(comparer.checkDate(day(1), day(30)));
		// A start date in another format gives false rather than an exception.
		assertFalse(comparer.checkDate("2010/01/01", day(30)));
	}

	@Test
	public void customComparerDecides() {
		DateComparer comparer = new DateComparer();
		comparer.setComparer(new IDateComparer() {
			public boolean isLegalDate(String startDate, String endDate) {
				return "any".equals(startDate);
			}
		});
		assertTrue(comparer.checkDate("any", "date"));
		// After replacement, a range the built-in check would accept is refused, because only the
		// custom rule applies.
		assertFalse(comparer.checkDate(day(-30), day(30)));
	}
}
