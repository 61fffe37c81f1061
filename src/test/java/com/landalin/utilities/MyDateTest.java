/*
 * Checks MyDate's period builder, which gives each period a start, end, point count, label step
 * and labels, and its static day arithmetic and name formatting. Expected values are built from
 * today with Calendar, so they follow the clock and the default locale; each test sets the locale
 * it needs, and restoreLocale puts back the one in force when the instance was built.
 */
package com.landalin.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyDateTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/**
	 * Today at local 00:00:00.000, the base for every expected bound.
	 */
	private static Calendar midnight() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	private static String month(Calendar c) {
		// Short US month names in upper case, such as JAN, the form the labels take.
		return new SimpleDateFormat("MMM", Locale.US).format(c.getTime()).toUpperCase(Locale.US);
	}

	@Test
	public void weekStartsOnTheCalendarsFirstDay() {
		String[][] weeks = {ctx.getResources().getStringArray(R.array.sunday_week),
				ctx.getResources().getStringArray(R.array.monday_week)};
		// US weeks begin on Sunday and UK weeks on Monday, matching the two week resources in
		// order.
		Locale[] locales = {Locale.US, Locale.UK};
		for (int i = 0; i < 2; i++) {
			Locale.setDefault(locales[i]);
			MyDate.Period week = new MyDate().getPeriod(ctx, MyDate.WEEK);
			Calendar start = midnight();
			// Moving DAY_OF_WEEK to the locale's first day gives the midnight that starts the
			// current week.
			start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
			assertEquals(7, weeks[i].length);
			assertArrayEquals(weeks[i], week.pointNames);
			assertEquals(start.getTimeInMillis(), week.startDate);
			assertEquals(1, week.every);
			assertEquals(7, week.numPoints);
		}
		assertEquals("Mo", weeks[1][0]);
	}

	@Test
	public void monthQuarterYearAndAllTime() {
		Locale.setDefault(Locale.US);
		MyDate date = new MyDate();
		Calendar c = midnight();
		c.set(Calendar.DAY_OF_MONTH, 1);
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);

		MyDate.Period month = date.getPeriod(ctx, MyDate.MONTH);
		assertEquals(days, month.numPoints);
		// One label every three days: a 31-day month gives 30 / 3 + 1 = 11 labels.
		assertEquals((days - 1) / 3 + 1, month.pointNames.length);
		assertEquals("4", month.pointNames[1]);
		// The month starts the day before its first, with an hour of slack for a daylight-saving
		// shift.
		assertEquals(c.getTimeInMillis() - DAY, month.startDate, 60 * 60 * 1000L);
		assertEquals(System.currentTimeMillis(), month.endDate, 5000);

		MyDate.Period quarter = date.getPeriod(ctx, MyDate.THREE_MONTH);
		Calendar first = (Calendar) c.clone();
		first.add(Calendar.MONTH, -2);
		Calendar middle = (Calendar) c.clone();
		middle.add(Calendar.MONTH, -1);
		assertArrayEquals(new String[] {month(first), month(middle), month(c)}, quarter.pointNames);
		// The quarter starts the day before the first of the month two back, checked exactly.
		first.add(Calendar.DATE, -1);
		assertEquals(first.getTimeInMillis(), quarter.startDate);
		assertEquals(90, quarter.numPoints);
		assertEquals(30, quarter.every);

		MyDate.Period year = date.getPeriod(ctx, MyDate.YEAR);
		Calendar january = midnight();
		january.set(Calendar.DAY_OF_YEAR, 1);
		assertEquals(january.getTimeInMillis(), year.startDate);
		// Year labels run from JAN through the current month, one per month.
		assertEquals(c.get(Calendar.MONTH) + 1, year.pointNames.length);
		assertEquals("JAN", year.pointNames[0]);
		assertEquals(month(c), year.pointNames[c.get(Calendar.MONTH)]);
		assertEquals(MyDate.daysBetween(year.startDate, year.endDate), year.numPoints);
		assertEquals(30, year.every);

		assertEquals(-1, date.getPeriod(ctx, MyDate.ALL_TIME).numPoints);
	}

	@Test
	public void dayBoundsDistancesAndNames() {
		Locale.setDefault(Locale.US);
		Calendar noon = midnight();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		long today = noon.getTimeInMillis();
		long start = midnight().getTimeInMillis();
		assertEquals(start - 1, MyDate.getPrevDate(today));
		assertEquals(start + DAY, MyDate.getNextDate(today), 60 * 60 * 1000L);
		assertEquals(0, MyDate.getNextDate(today) % (60 * 1000L));

		// Whole days only and in either order: three days and a second count as 3.
		assertEquals(3, MyDate.daysBetween(today, today + 3 * DAY + 1000));
		assertEquals(3, MyDate.daysBetween(today + 3 * DAY + 1000, today));
		assertEquals(1, MyDate.getDay(today, today + DAY + DAY / 2));

		MyDate date = new MyDate();
		// A date already past gives -1; a day ahead gives up to one day, with 5 seconds allowed
		// for the call.
		assertEquals(-1, date.howManyTimeToDate(System.currentTimeMillis() - 1000));
		long left = date.howManyTimeToDate(System.currentTimeMillis() + DAY);
		assertTrue(left > DAY - 5000 && left <= DAY);

		assertTrue(MyDate.alreadyExist(System.currentTimeMillis()));
		assertFalse(MyDate.alreadyExist(System.currentTimeMillis() - 2 * DAY));
		// A range inside today counts, while one that reaches the next midnight does not.
		assertTrue(MyDate.alreadyExist(start, start + DAY - 1));
		assertFalse(MyDate.alreadyExist(start, start + DAY));

		String[] months = new DateFormatSymbols(Locale.US).getMonths();
		for (int m = Calendar.JANUARY; m <= Calendar.DECEMBER; m++)
			assertEquals(months[m], MyDate.formatMonth(m, Locale.US, "MMMM"));
		assertArrayEquals(new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"},
				MyDate.getWeekDays(ctx));
	}
}
