/*
 * Static helpers that turn stored numbers into text and text back into numbers. They cover plain
 * seconds, HH:MM minute counts, a scaled frequency, and timestamps counted in seconds from a fixed
 * UTC base. Parse methods signal bad input with runtime exceptions.
 */
package de.evlavan.setuptool.gui.configurablepanel;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EobsStructs {

	static final Logger		logger	= LoggerFactory.getLogger(EobsStructs.class);

	public static int parseSeconds(String seconds) {
		return Integer.parseInt(seconds);
	}

	public static int parseMinutes(String hoursMinutes) {

		// Text needs exactly two parts. split drops trailing empty strings, so "12:" gives one
		// part and throws, as do "1230" and "12:30:00".
		String[] parts = hoursMinutes.split(":");
		if (parts.length != 2) {
			throw new RuntimeException("expected HH:MM");
		}
		int hour = Integer.parseInt(parts[0]);
		int minute = Integer.parseInt(parts[1]);
		if (hour < 0 || hour > 23) {
			throw new RuntimeException("hour out of range: " + hour);
		}
		if (minute < 0 || minute > 59) {
			throw new RuntimeException("minute out of range: " + minute);
		}
		// For example, "07:45" gives 7*60+45 = 465.
		return hour * 60 + minute;
	}

	public static String printFreqMHz(long value) {
		// Scales by 27/65536, so 65536 prints as "27.0000" and 32768 as "13.5000". Locale.US
		// forces a dot as the decimal separator.
		double d = 27 * ((double) value) / (1 << 16);
		return String.format(Locale.US, "%.4f", d);
	}

	public static long parseFreqMHz(String freq) {
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		try {
			double doubleValue = nf.parse(freq).doubleValue();
			// This is the inverse of printFreqMHz, with 0.5 added before truncation so it rounds
			// to the nearest value: "13.5" gives 32768. NumberFormat.parse stops at the first
			// character it can't use, so "13.5abc" is read as 13.5.
			double d = doubleValue * (1 << 16) / 27;
			return (long) (d + 0.5);
		}
		catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	private static String printInteger(int value) {
		return Integer.toString(value);
	}

	private static int parseInteger(String value) {
		return Integer.valueOf(value);
	}

	private static String printLong(long value) {
		return Long.toString(value);
	}

	public static long parseLong(String value) {
		return Long.valueOf(value);
	}

	/**
	 * Hours are not wrapped at 24: 465 gives "07:45" and 1500 gives "25:00".
	 */
	public static String printMinutes(int minutes) {
		int m = minutes % 60;
		int h = minutes / 60;
		return String.format("%02d:%02d", h, m);
	}

	public static String printSeconds(long seconds) {
		return Long.toString(seconds);
	}

	public static long fromDateTime(DateTime date) {
		DateTime base = new DateTime(2007, 3, 4, 0, 0, DateTimeZone.UTC);
		// seconds since 2007-03-04 00:00 UTC
		return (date.getMillis() - base.getMillis()) / 1000;
	}

	public static DateTime toDateTime(long seconds) {
		DateTime base = new DateTime(2007, 3, 4, 0, 0, DateTimeZone.UTC);
		// seconds since 2007-03-04 00:00 UTC
		return new DateTime(base.getMillis() + seconds * 1000, DateTimeZone.UTC);
	}

	/**
	 * The pattern stops at minutes, so a second count not divisible by 60 does not survive a round
	 * trip through printDateTime and parseDateTime.
	 */
	static final DateTimeFormatter	format	= DateTimeFormat.forPattern("YYYY-MM-dd HH:mm").withZoneUTC();

	public static String printDateTime(DateTime date) {
		return format.print(date);
	}

	public static DateTime parseDateTime(String value) {
		return format.parseDateTime(value);
	}

}
