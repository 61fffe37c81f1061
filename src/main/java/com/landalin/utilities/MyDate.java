/*
 * Works out the time span and axis labels for a chart period (week, month, three months, year or
 * all time), and offers static helpers for day arithmetic and date formatting. getPeriod returns a
 * Period whose endDate is the current moment and whose start, labels, label spacing and point
 * count depend on the period. Period is an inner class, so creating one needs a MyDate instance.
 */
package com.landalin.utilities;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class MyDate {
	public static final int WEEK = 0;
	public static final int MONTH = 1;
	public static final int THREE_MONTH = 2;
	public static final int YEAR = 3;
	public static final int ALL_TIME = 4;
	
	/**
	 * Captures now as endDate and the current month before truncating the calendar to today's
	 * midnight; each branch then moves the calendar back to the start of the period. An unknown
	 * period leaves only period and endDate set.
	 */
	public Period getPeriod(Context ctx, int period){
		Period p = new Period(period);
		Calendar c = Calendar.getInstance();
		p.endDate = c.getTimeInMillis();
		int currentMonth = c.get(Calendar.MONTH);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.clear(Calendar.MINUTE);
		c.clear(Calendar.SECOND);
		c.clear(Calendar.MILLISECOND);
		if(period == MyDate.WEEK){
			int firstDay;
			firstDay = c.getFirstDayOfWeek();
			// Labels come from resource arrays in week order; a first day other than Sunday or
			// Monday leaves pointNames null.
			if(firstDay == Calendar.SUNDAY){
				p.pointNames = ctx.getResources().getStringArray(R.array.sunday_week);
			}
			if(firstDay == Calendar.MONDAY){
				p.pointNames = ctx.getResources().getStringArray(R.array.monday_week);
			}
			c.set(Calendar.DAY_OF_WEEK, firstDay); 
			p.startDate = c.getTimeInMillis();
			p.every = 1;
			p.numPoints = 7;
		}else if(period == MyDate.MONTH){
			c.set(Calendar.DAY_OF_MONTH, 1);
			int numDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			p.every = 3;
			// One label every three days: 31 days give (31-1)/3+1 = 11 labels (1, 4, ..., 31), and
			// 28 days give 10 labels ending at 28.
			p.pointNames = new String[(numDays - 1)/p.every + 1];
			for(int i = 1, k = 1; i <= p.pointNames.length; i++,k += p.every){
				p.pointNames[i - 1] = Integer.toString(k);
			}
			p.numPoints = numDays;
			// The start is midnight of the last day of the previous month, one day before the 1st.
			c.add(Calendar.DATE, -1);
			p.startDate = c.getTimeInMillis();
		}else if(period == MyDate.THREE_MONTH){
			Locale current = ctx.getResources().getConfiguration().locale;
			c.set(Calendar.DAY_OF_MONTH, 1);
			SimpleDateFormat mDate;
			mDate =  new SimpleDateFormat("MMM",current);
			// Labels are filled from the newest month backwards, so index 0 holds the month two
			// back and index 2 the current month, upper-cased in the device locale.
			p.pointNames = new String[3];
			String mName;
			mName = mDate.format(c.getTime());
			p.pointNames[2] = (mName.toUpperCase(current));
			c.add(Calendar.MONTH, -1);
			mName = mDate.format(c.getTime());
			p.pointNames[1] = (mName.toUpperCase(current));
			c.add(Calendar.MONTH, -1);
			mName = mDate.format(c.getTime());
			p.pointNames[0] = (mName.toUpperCase(current));
			// After the two month steps the calendar sits on the 1st two months back; one more day
			// back puts the start at midnight of the day before. every is then 90/3 = 30, whatever
			// the real month lengths.
			c.add(Calendar.DATE, -1);
			p.startDate = c.getTimeInMillis();
			p.numPoints = 90;
			p.every = 90/p.pointNames.length;
		}else if(period == MyDate.YEAR){
			Locale current = ctx.getResources().getConfiguration().locale;
			c.set(Calendar.DAY_OF_YEAR, 1);
			p.startDate = c.getTimeInMillis();
			// Whole days from January 1 to now, e.g. 40 when now is ten days into February.
			int numDays = daysBetween(p.startDate, p.endDate);
			SimpleDateFormat mDate =  new SimpleDateFormat("MMM",current);
			// One label per month so far: when currentMonth is 2, the loop writes three labels,
			// for January to March.
			p.pointNames = new String[currentMonth + 1];
			for(int i = 0; i <= currentMonth; i++){
				String mName = mDate.format(c.getTime());
				p.pointNames[i] = (mName.toUpperCase(current));
				c.add(Calendar.MONTH, 1);
			}
			c.set(Calendar.DAY_OF_YEAR, 1);
			// pointNames has currentMonth+1 entries, so this always evaluates to 30.
			p.every = (currentMonth+1)*30/p.pointNames.length;
			p.numPoints = numDays;
		}else if(period == MyDate.ALL_TIME){
			// All time is marked by -1 points; startDate stays 0 and pointNames stays null.
			p.numPoints = -1;
		}
		return p;
	}
	public class Period{
		public int period;
		public String[] pointNames;
		public long startDate;
		public long endDate;
		public int every;
		public int numPoints;
		public Period(){
			
		}
		public Period(int p){
			period = p;
		}
		public Period(long sDate, long eDate){
			this.startDate = sDate;
			this.endDate = eDate;
		}
		/**
		 * Builds a new Period that shares the same pointNames array and both dates; period, every
		 * and numPoints stay at 0.
		 */
		public Period Get(){
			return new Period(this.pointNames, this.startDate, this.endDate);
		}
		public Period(String[] pNames, long sDate, long eDate){
			this.pointNames = pNames;
			this.startDate = sDate;
			this.endDate = eDate;
		}
		public void Set(String[] pNames, long sDate, long eDate){
			this.pointNames = pNames;
			this.startDate = sDate;
			this.endDate = eDate;
		}
	}
	public static long getDay(long startDate, long endDate) {
		long dif = daysBetween(startDate, endDate);
		
		return dif;
	}

	/**
	 * Milliseconds from now until date, or -1 when date is already past; a date equal to now gives
	 * 0.
	 */
	public long howManyTimeToDate(long date){
		Calendar c = Calendar.getInstance();
		long dif;
		long now = c.getTimeInMillis();
		if(date<now)dif = -1;
		else dif = date - now;
		return dif;
	}

	/**
	 * Returns the last millisecond (23:59:59.999) of the day before date, in the default time
	 * zone; getNextDate below returns the first millisecond of the day after.
	 */
	public static long getPrevDate(long date){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		c.add(Calendar.DATE, -1);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c.getTimeInMillis();
	}
	
	public static long getNextDate(long date) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		c.add(Calendar.DATE, 1);
		c.set(Calendar.HOUR_OF_DAY, 00);
		c.set(Calendar.MINUTE, 00);
		c.set(Calendar.SECOND, 00);
		c.set(Calendar.MILLISECOND, 000);	
		return c.getTimeInMillis();
	}

	/**
	 * month uses Calendar numbering from 0. Day 1 is set before the month so that a current day
	 * such as the 31st cannot roll a shorter month over into the next one.
	 */
	public static String formatMonth(int month, Locale locale, String format){
		SimpleDateFormat mDate;
		mDate =  new SimpleDateFormat(format,locale);
		GregorianCalendar gc = new GregorianCalendar();
		gc.set(Calendar.DAY_OF_MONTH, 1);
		gc.set(Calendar.MONTH, month);
		return mDate.format(gc.getTime());
	}
	
	public static String getNowDate(){
		String convertedDate="";
		Date current_Date = new Date();
		DateFormat dFormat = DateFormat.getDateInstance(DateFormat.LONG);
		convertedDate = dFormat.format(current_Date);
		return convertedDate;
	}
	/**
	 * Shifts the timestamp back by the zone offset in effect now before formatting; with an offset
	 * of +3 hours it formats the instant 3 hours earlier, which can change the day shown.
	 */
	public static String getOldDate(long longDate){
		String convertedDate="";
		Calendar current_Calendar = Calendar.getInstance();
		TimeZone tz = current_Calendar.getTimeZone();
		int offset = tz.getOffset(current_Calendar.getTimeInMillis());
		Date current_Date = new Date(longDate-offset);
		DateFormat dFormat = DateFormat.getDateInstance(DateFormat.LONG);
		convertedDate = dFormat.format(current_Date);
		return convertedDate;
	}
	
	/**
	 * Absolute difference truncated to whole 24-hour days, so argument order does not matter and
	 * 47 hours gives 1; calendar-day boundaries are not counted.
	 */
	@SuppressLint("NewApi") public static int daysBetween(long startDate, long endDate) {
	   int diffInDays = (int)TimeUnit.MILLISECONDS.toDays(Math.abs(endDate - startDate));
	        return diffInDays;
	    }
	
	/**
	 *
	 * @param lDate - long Millis
	 * @return return Date in Long Formatting as a string
	 */
	public static String convertDate(long lDate) {
			Date dt = new Date(lDate);
			DateFormat dFormat = DateFormat.getDateInstance(DateFormat.LONG);

			String result = dFormat.format(dt);
			return result;
		} // end convertDate
	public static String getDate(long milliSeconds) {
		// Create a DateFormatter object for displaying date in specified format.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
		// Create a calendar object that will convert the date and time value in milliseconds to date. 
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

	/**
	 * True when taskDate falls on today's calendar day, judged by comparing long-format strings.
	 */
	public static boolean alreadyExist(long taskDate) {
		boolean check = false;
		String pre_date =  getNowDate();
		String t_date = convertDate(taskDate);
		if(t_date.equalsIgnoreCase(pre_date)) {
			check = true;
		}
		return check;
	}
	/**
	 * Same calendar-day test as above for two given timestamps, comparing their long-format
	 * strings in the default locale and time zone.
	 */
	public static boolean alreadyExist(long firstDate, long secondDate) {
		boolean check = false;
		String pre_date =  convertDate(firstDate);
		String t_date = convertDate(secondDate);
		if(t_date.equalsIgnoreCase(pre_date)) {
			check = true;
		}
		return check;
	}
	public static String[] getWeekDays(Context ctx){
		String[] wDays = new String[7];
		Locale current = ctx.getResources().getConfiguration().locale;
		DateFormatSymbols symbols = new DateFormatSymbols(current);
		String[] dayNames = symbols.getShortWeekdays();
		// getShortWeekdays is indexed by Calendar day constants from SUNDAY (1) to SATURDAY (7),
		// so copying seven entries from SUNDAY gives Sunday-first names whatever the locale's
		// first day.
		System.arraycopy(dayNames, Calendar.SUNDAY, wDays, 0, 7);
		return wDays;
	}
}
