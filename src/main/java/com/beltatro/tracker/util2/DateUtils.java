package com.beltatro.tracker.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond times in the device's time zone and builds the fixed dates used by the
 * history time picker.
 */
public class DateUtils {

	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** Used for log file names, so one file per day. */
	public static final String PATTERN_FILE_DATE = "yyyy-MM-dd";
	public static final String PATTERN_TIMESTAMP = "yyyy-MM-dd HH:mm:ss.SSS";

	private DateUtils() {
		throw new AssertionError();
	}

	public static String format(long timeInMillis, String pattern) {
		return format(timeInMillis, new SimpleDateFormat(pattern, Locale.getDefault()));
	}

	public static String format(long timeInMillis, SimpleDateFormat dateFormat) {
		return dateFormat.format(new Date(timeInMillis));
	}

	public static String formatDate(long timeInMillis, SimpleDateFormat dateFormat) {
		return format(timeInMillis, dateFormat);
	}

	/**
	 * Uses DATE_FORMAT.
	 */
	public static String formatTime(long timeInMillis) {
		return format(timeInMillis, DATE_FORMAT);
	}

	public static String formatTime(long timeInMillis, String pattern) {
		return format(timeInMillis, pattern);
	}

	public static String formatTime(long timeInMillis, SimpleDateFormat dateFormat) {
		return format(timeInMillis, dateFormat);
	}

	public static String formatCurrentTime(SimpleDateFormat dateFormat) {
		return format(System.currentTimeMillis(), dateFormat);
	}

	/**
	 * Yesterday at the given hour, minute and second; milliseconds are 0.
	 */
	public static Date getYesterdayDate(int hour, int minute, int second) {
		return getDaysAgoDate(1, hour, minute, second);
	}

	/**
	 * The day before yesterday at the given hour, minute and second; milliseconds are 0.
	 */
	public static Date getBeforeYesterdayDate(int hour, int minute, int second) {
		return getDaysAgoDate(2, hour, minute, second);
	}

	private static Date getDaysAgoDate(int days, int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
