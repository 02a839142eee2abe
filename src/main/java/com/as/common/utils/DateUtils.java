/*
 * Static and instance helpers that convert, compare and label dates and times. Text conversion
 * uses two shared SimpleDateFormat instances, per-call formats, and java.time for timestamps.
 * Calendar arithmetic sits in addUnits and differenceIn, which the day and unit helpers call. A
 * time of day appears either as "HH:mm" text or as an HHMM number such as 930, and
 * formatTimeString converts between the two for parseHhMmAsLong and minutesBetween. Only
 * isOffsetChanged reads instance state, which the constructor sets from the default time zone.
 */
package com.as.common.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public final class DateUtils {
	/**
	 * Created lazily by getInstance; the public constructor also lets callers build separate
	 * instances.
	 */
	private static DateUtils instance;

	/**
	 * Fixed at 330 minutes and never reassigned; isOffsetChanged compares the measured offset
	 * against it.
	 */
	private long savedOffset = 330;
	private long currentOffset = 330;

	private static final SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy");
	private static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");

	public DateUtils() {
		Calendar calendar = Calendar.getInstance();
		TimeZone timeZone = calendar.getTimeZone();
		// getRawOffset is in milliseconds and leaves out daylight saving, so dividing by 60000
		// gives minutes; for example, 19800000 ms gives 330.
		currentOffset = (timeZone.getRawOffset() / 60000);
	}

	/**
	 * Returns true whenever the default zone's raw offset at construction differs from 330
	 * minutes; the result is fixed once the object exists.
	 */
	public final boolean isOffsetChanged() {
		if (savedOffset != currentOffset) {
			return true;
		} else {
			return false;
		}
	}

	public static Date getEpochDate() {
		GregorianCalendar firstGc = new GregorianCalendar();
		firstGc.set(0, 1, 1);
		Date fp = firstGc.getTime();
		return fp;
	}

	/**
	 * Uses the shared dd-MMM-yyyy format; any failure, including null input, is printed and gives
	 * null.
	 */
	public static Date parseDateTime(String dateString) {
		try {
			return getDateFormat().parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Date parseIsoDate(String dateString) {
		try {
			return isoFormat.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Vector<TimeZone> getAllTimeZones() {
		Vector<TimeZone> timeZones = new Vector<>();

		// Turns each available ID into its zone; the ID array is fetched again on every loop step.
		for (int i = 0; i < TimeZone.getAvailableIDs().length; i++) {
			TimeZone tz = TimeZone.getTimeZone(TimeZone.getAvailableIDs()[i]);
			timeZones.add(tz);
		}

		// Sorts by raw offset; Collections.sort is stable, so zones with the same offset stay in
		// ID order.
		Collections.sort(timeZones, new TimeZoneOffsetComparator());
		return timeZones;
	}

	public static String formatTimeZone(TimeZone timeZone) {
		// Example: a raw offset of -4:30 gives hours -4 and minutes |-270 - (-240)| = 30, so the
		// label reads (GMT-4:30) followed by the zone ID.
		long hours = TimeUnit.MILLISECONDS.toHours(timeZone.getRawOffset());
		// avoid -4:-30 issue
		long minutes = Math.abs(
				TimeUnit.MILLISECONDS.toMinutes(timeZone.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours));

		if (hours > 0) {
			return (String.format("(GMT+%d:%02d) %s", hours, minutes, timeZone.getID()));
		} else {
			return (String.format("(GMT-%d:%02d) %s", Math.abs(hours), minutes, timeZone.getID()));
		}
	}

	public static TimeZone timeZoneFromLabel(String label) {
		// Reads the last space-separated token as the zone ID, which matches the output of
		// formatTimeZone; TimeZone.getTimeZone returns GMT for an ID it does not know.
		String[] parts = label.split(" ");
		return TimeZone.getTimeZone(parts[parts.length - 1]);
	}

	public static String formatMonthYear(Date date) {
		String out = "";
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Builds the label from the day of the week, numbered Monday 1 to Sunday 7 so that text
		// order follows week order.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			out = "7-Sun";
			break;
		case Calendar.MONDAY:
			out = "1-Mon";
			break;
		case Calendar.TUESDAY:
			out = "2-Tues";
			break;
		case Calendar.WEDNESDAY:
			out = "3-Wed";
			break;
		case Calendar.THURSDAY:
			out = "4-Thurs";
			break;
		case Calendar.FRIDAY:
			out = "5-Fri";
			break;
		case Calendar.SATURDAY:
			out = "6-Sat";
			break;
		}

		return out;
	}

	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM");

		// Months 1 to 6 give the first half-year label and 7 to 12 the second; for example, "07"
		// parses to 7 and gives July-Dec.
		String month = sdf.format(date);
		int intMonth = DataUtils.parseIntOrZero(month);

		if (intMonth <= 6) {
			return "Jan-June";
		} else {
			return "July-Dec";
		}
	}

	public static String formatTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(date);
	}

	public static String quarterLabel(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM");

		String month = sdf.format(date);
		int intMonth = DataUtils.parseIntOrZero(month);

		// Splits the year into three-month groups; for example, month 5 gives Apr-June.
		if (intMonth <= 3) {
			return "Jan-March";
		} else if (intMonth > 3 && intMonth <= 6) {
			return "Apr-June";
		} else if (intMonth > 6 && intMonth <= 9) {
			return "July-Sep";
		} else {
			return "Oct-Dec";
		}
	}

	public static int weekOfYear(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Week numbering follows the default locale's first day of week and minimal days, so week
		// 1 can begin in the previous December.
		int week = calendar.get(Calendar.WEEK_OF_YEAR);
		return week;
	}

	public static DateUtils getInstance() {
		if (instance == null) {
			instance = new DateUtils();
		}

		return instance;
	}

	public static final int countMonthsInclusive(Date startDate, Date asOf) {
		// The deprecated getters count years from 1900, and that offset cancels in the difference.
		// A start in January and an as-of in March of the same year give 3, the same month gives
		// 1, and a start after asOf gives 0 or less.
		int sm = startDate.getYear() * 12 + startDate.getMonth();
		int am = asOf.getYear() * 12 + asOf.getMonth();
		int mmDiff = am - sm + 1;
		return mmDiff;
	}

	public static final int yearsBetween(Date asOf, Date other) {
		// Subtracts calendar years only, so late December against early January of the next year
		// counts as 1.
		return (asOf.getYear() - other.getYear());
	}

	public final long daysSince(Date date) {
		// Counts days from date to now, positive when the date is in the past.
		return (differenceIn(date, new Date(), "D"));
	}

	public final long daysBetween(Date fromDate, Date toDate) {
		return (differenceIn(fromDate, toDate, "D"));
	}

	/**
	 * Divides the millisecond gap by the unit size, truncating toward zero: TS is seconds, TM
	 * minutes, TH hours, D days, and any other type keeps seconds. For example, a 36-hour gap in D
	 * gives 1, and -36 hours gives -1. A null on either side gives 0.
	 */
	public static long differenceIn(Date dt1, Date dt2, String type) {
		long diff = 0;
		if (dt1 == null || dt2 == null) {
			diff = 0;
		} else {
			diff = dt2.getTime() - dt1.getTime();
			int units = 1000;

			switch (type) {
			case "TS":
				units = 1000;
				break;
			case "TM":
				units = 1000 * 60;
				break;
			case "TH":
				units = 1000 * 60 * 60;
				break;
			case "D":
				// 86400000 still fits in an int, so the product does not overflow.
				units = 1000 * 60 * 60 * 24;
			}

			diff = diff / (units);
		}

		return diff;
	}

	public static Date nextDay(Date date) {
		return addUnits(date, 1, "D");
	}

	public static Date previousDay(Date date) {
		return addUnits(date, -1, "D");
	}

	public static Date endOfDay(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		// Only hour, minute and second are set; milliseconds stay as they were in the input.
		calendar.set(GregorianCalendar.HOUR_OF_DAY, 23);
		calendar.set(GregorianCalendar.MINUTE, 59);
		calendar.set(GregorianCalendar.SECOND, 59);

		return calendar.getTime();
	}

	public static Date endOfMonth(Date fromDate) {
		GregorianCalendar fc = new GregorianCalendar();
		fc.setTime(fromDate);

		// getActualMaximum takes month length and leap years into account, for example 29 for
		// February of a leap year; the time of day is kept.
		int lastDay = fc.getActualMaximum(Calendar.DAY_OF_MONTH);
		fc.set(Calendar.DAY_OF_MONTH, lastDay);
		return fc.getTime();
	}

	public static Date startOfMonth(Date firstOfMonth) {
		GregorianCalendar fc = new GregorianCalendar();
		fc.setTime(firstOfMonth);
		// Only the day changes; the time of day is kept.
		fc.set(Calendar.DAY_OF_MONTH, 1);
		return fc.getTime();
	}

	public static Date lastDayOfMonth(int year, int month) {
		// month is zero-based as in Calendar. The result is capped at today, so the current month
		// yields today instead of its last day.
		GregorianCalendar fc = new GregorianCalendar(year, month, 1);
		int lastDay = fc.getActualMaximum(Calendar.DAY_OF_MONTH);
		fc.set(Calendar.DAY_OF_MONTH, lastDay);
		return (minDate(fc.getTime(), today()));
	}

	public static java.sql.Date toSqlDate(Date date) {
		return new java.sql.Date(date.getTime());
	}

	public static Date today() {
		try {
			// Formatting and then parsing with dd-MMM-yyyy drops the time, which leaves midnight
			// of the current day in the default zone.
			return displayFormat.parse(displayFormat.format(new Date()));
		} catch (Exception e) {
			// Reached only if that round trip fails; it clears the time fields on a calendar set
			// to now.
			GregorianCalendar gc = new GregorianCalendar();
			gc.set(Calendar.HOUR, 0);
			gc.set(Calendar.MINUTE, 0);
			gc.set(Calendar.SECOND, 0);
			gc.set(Calendar.MILLISECOND, 0);
			return gc.getTime();
		}
	}

	public static ArrayList getDatePatterns() {
		// A raw list of nine pattern strings, each of which has its own number in patternId.
		ArrayList patterns = new ArrayList();
		patterns.add("yyyy/MM/dd");
		patterns.add("dd/MM/yy");
		patterns.add("dd/MMM/yy");

		patterns.add("dd/MM");
		patterns.add("MMM/dd/yy");
		patterns.add("dd/MMM");
		patterns.add("dd/MM/yyyy");
		patterns.add("dd.MM.yyyy");
		patterns.add("dd-MM-yyyy");
		return patterns;
	}

	/**
	 * Any pattern not matched below falls back to 9, the id of dd/MM/yyyy.
	 */
	public static int patternId(String pattern) {
		if (pattern.equals("dd/MM/yy")) {
			return 3;
		} else if (pattern.equals("yyyy/MM/dd")) {
			return 1;
		} else if (pattern.equals("MM/dd")) {
			return 2;
		} else if (pattern.equals("dd/MMM/yy")) {
			return 4;
		} else if (pattern.equals("dd/MM")) {
			return 5;
		} else if (pattern.equals("MMM/dd/yy")) {
			return 6;
		} else if (pattern.equals("dd/MMM")) {
			return 7;
		} else if (pattern.equals("MMM/dd")) {
			return 8;
		} else if (pattern.equals("dd/MM/yyyy")) {
			return 9;
		} else if (pattern.equals("dd.MM.yyyy")) {
			return 10;
		} else if (pattern.equals("dd-MM-yyyy")) {
			return 11;
		}
		return 9;
	}

	public static String patternById(int id) {
		// Inverse of patternId for ids 1 to 11, so patternById(patternId(p)) returns p for each of
		// those eleven patterns. Any other id gives dd/MMM/yyyy, which no id in the list maps to.
		switch (id) {
		case 1:
			return "yyyy/MM/dd";
		case 2:
			return "MM/dd";
		case 3:
			return "dd/MM/yy";
		case 4:
			return "dd/MMM/yy";
		case 5:
			return "dd/MM";
		case 6:
			return "MMM/dd/yy";
		case 7:
			return "dd/MMM";
		case 8:
			return "MMM/dd";
		case 9:
			return "dd/MM/yyyy";
		case 10:
			return "dd.MM.yyyy";
		case 11:
			return "dd-MM-yyyy";
		default:
			return "dd/MMM/yyyy";
		}
	}

	public static String describeDate(Date date, boolean toFile) {
		// One formatter is re-patterned to write three lines: the full date and time with era,
		// zone and AM/PM marker, then the zone name with its numeric offset, then week of year and
		// week of month.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy G 'at' HH:mm:ss z a");

		StringBuffer sb = new StringBuffer();

		sb.append(sdf.format(date));
		sdf.applyPattern("'Time Zone ' zzzz ' Difference ' Z");
		sb.append("\n");
		sb.append(sdf.format(date));
		sdf.applyPattern("'Week Year ' w ' Week month ' W");
		sb.append("\n");
		sb.append(sdf.format(date));
		return sb.toString();
	}

	public static int compareDatesIgnoringTime(Date one, Date two) {
		// A null first date compares as equal whatever the second date is, while a non-null first
		// date against a null second compares as greater.
		if (one != null) {
			if (two != null) {
				// Rebuilding each date from year, month and day sets the time to midnight, so only
				// the calendar day is compared.
				Date d1 = new Date(one.getYear(), one.getMonth(), one.getDate());
				Date d2 = new Date(two.getYear(), two.getMonth(), two.getDate());
				return d1.compareTo(d2);
			} else {
				return 1;
			}
		}

		return 0;
	}

	public static int compareDateTimes(Date one, Date two) {
		if (one != null) {
			if (two != null) {
				return one.compareTo(two);
			} else {
				return 1;
			}
		}

		return 0;
	}

	public static String formatDate(java.sql.Date date) {
		if (date != null) {
			return (displayFormat.format(date));
		} else {
			return "";
		}
	}

	public static String formatMonthYear(java.sql.Date date) {
		if (date != null) {
			// Gives a two-digit month followed by a four-digit year.
			SimpleDateFormat sdf = new SimpleDateFormat("MMyyyy");
			return (sdf.format(date));
		} else {
			return "";
		}
	}

	public static SimpleDateFormat getDateFormat() {
		return displayFormat;
	}

	public static String withSeconds(String time) {
		try {
			// Appends seconds to an HH:mm string, so "09:30" becomes "09:30:00"; null or empty
			// gives midnight.
			if (time == null || time.isEmpty()) {
				return "00:00:00";
			} else {
				return time + ":00";
			}
		} catch (Exception e) {
			return "00:00:00";
		}
	}

	public static Timestamp applyTime(Date applyTo, String time, boolean h24) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(applyTo);

		try {
			String[] parts = time.split(":");
			// h24 selects HOUR_OF_DAY for 0 to 23, or HOUR, which keeps the AM/PM of applyTo. A
			// non-numeric part stops the later sets, so those fields keep the values from applyTo;
			// milliseconds are always kept.
			calendar.set(h24 == true ? GregorianCalendar.HOUR_OF_DAY : GregorianCalendar.HOUR,
					Integer.valueOf(parts[0]));
			calendar.set(GregorianCalendar.MINUTE, Integer.valueOf(parts[1]));
			calendar.set(GregorianCalendar.SECOND, 0);
		} catch (NumberFormatException e) {
		}

		return (new Timestamp(calendar.getTimeInMillis()));
	}

	public static Timestamp parseTimestamp(String date, String time) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
		// The date must be yyyy/MM/dd and the time HH:mm:ss, joined by one space; any other shape
		// throws DateTimeParseException.
		LocalDateTime dateTime = LocalDateTime.parse(date + ' ' + time, formatter);
		return (Timestamp.valueOf(dateTime));
	}

	public static String trimToHhMm(String time) {
		// Only strings longer than five characters are cut: "09:30:00" gives "09:30", while
		// "09:30" itself gives the empty string.
		if (time == null || time.isEmpty() || time.length() <= 5) {
			return "";
		} else {
			return time.substring(0, 5);
		}
	}

	public final String formatMinutes(int offset) {
		// Reads the int as HHMM, so 1430 becomes "14:30" and then "02:30 PM".
		return toAmPm(String.format("%02d:%02d", offset / 100, offset % 100));
	}

	/**
	 * Hours above 12 lose 12 and get PM. Other times get " AM" appended unchanged, or " PM" in
	 * the hour of 12.
	 */
	public static String toAmPm(String timeField) {
		if (timeField == null || timeField.isEmpty()) {
			return "00:00 AM";
		} else if (timeField.contains("AM") || timeField.contains("PM")) {
			return timeField;
		} else {
			// For example, "00:15" gets " AM" unchanged, and "13:05" drops to hour 1, padded to
			// "01:05 PM".
			String[] parts = timeField.split(":");

			if (Integer.valueOf(parts[0]) > 12) {
				int newHours = Integer.valueOf(parts[0]) - 12;
				return (newHours < 10 ? "0" + newHours : newHours) + ":" + parts[1] + " PM";
			} else {
				return (timeField + (Integer.valueOf(parts[0]) == 12 ? " PM" : " AM"));
			}
		}
	}

	public static Date dateFromDayOfYear(long dayOfYear) {
		Calendar cal = Calendar.getInstance();
		// Keeps the current year and time of day and replaces only the day within the year; for
		// example, 32 gives February 1.
		cal.set(Calendar.DAY_OF_YEAR, (int) dayOfYear);
		return cal.getTime();
	}

	public static Date addUnits(Date date, int units, String type) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);

		// An unrecognised type changes nothing and returns the same instant. Larger fields roll
		// over, so adding 1 D to the last day of a month gives the first of the next month.
		switch (type) {
		case "TH":
			gc.add(GregorianCalendar.HOUR, units);
			break;
		case "TM":
			gc.add(GregorianCalendar.MINUTE, units);
			break;
		case "D":
			gc.add(GregorianCalendar.DAY_OF_YEAR, units);
			break;
		case "W":
			gc.add(GregorianCalendar.WEEK_OF_YEAR, units);
			break;
		case "M":
			gc.add(GregorianCalendar.MONTH, units);
			break;
		case "Y":
			gc.add(GregorianCalendar.YEAR, units);
			break;
		}

		return gc.getTime();
	}

	public static Date subtractUnits(Date date, int units, String type) {
		return addUnits(date, -units, type);
	}

	public static String formatTimeValue(long value) {
		return formatTimeString(String.valueOf(value));
	}

	public static String formatTimeString(String time) {
		// Null or empty input gives the default 09:00.
		if (time == null || time.length() == 0) {
			return "09:00";
		} else {
			if (time.contains(":") == true) {
				// Short colon forms are zero-padded part by part first, so "9:5" becomes "09:05".
				if (time.length() < 5) {
					String[] parts = time.split(":");

					if (parts[0].length() < 2) {
						parts[0] = "0" + parts[0];
					}

					if (parts[1].length() < 2) {
						parts[1] = "0" + parts[1];
					}

					time = parts[0] + ":" + parts[1];
				}

				StringBuilder sb = new StringBuilder();

				// keep digits only, non-digits become 0
				for (int i = 0; i < 5; i++) {
					if (i == 2) {
						sb.append(":");
					}

					try {
						String x = "" + time.charAt(i);

						// Skips the input colon because the loop writes its own at index 2.
						if (!x.equals(":")) {
							Integer.parseInt(x);
							sb.append("" + time.charAt(i));
						}
					} catch (Exception e) {
						sb.append("0");
					}
				}

				return (sb.toString());
			} else {
				// Pads numbers on the left to four digits and splits after two: 930 gives "0930"
				// and then "09:30", and 5 gives "00:05". More than four digits keep the tail, so
				// 12345 gives "12:345".
				int ftm = Integer.parseInt(time);

				if (ftm < 10) {
					time = "000" + time;
				} else if (ftm < 100) {
					time = "00" + time;
				} else if (ftm < 1000) {
					time = "0" + time;
				}

				return (time.substring(0, 2) + ":" + time.substring(2));
			}
		}
	}

	public static long parseHhMmAsLong(String hhmm) {
		// Normalises the text and then drops the colon, so "9:30" becomes "09:30" and then 930.
		String ft1 = formatTimeString(hhmm).replace(":", "");
		return Long.parseLong(ft1);
	}

	public static int minutesBetweenValues(long time1Value, long time2Value) {
		return minutesBetween(String.valueOf(time1Value), String.valueOf(time2Value));
	}

	public static int minutesBetween(String hhmmFrom, String hhmmTo) {
		try {
			int minutesFrom = 0;
			int minutesTo = 0;

			String tt1 = formatTimeString(hhmmFrom);
			String tt2 = formatTimeString(hhmmTo);

			String[] parts = tt1.split(":");
			// Counts minutes since midnight: 09:30 is 570 and 10:45 is 645, so the result is 75.
			// An earlier end gives a negative count, and any parse failure gives 0.
			minutesFrom = ((Integer.parseInt(parts[0]) * 60) + Integer.parseInt(parts[1]));

			parts = tt2.split(":");
			minutesTo = ((Integer.parseInt(parts[0]) * 60) + Integer.parseInt(parts[1]));
			return (minutesTo - minutesFrom);
		} catch (Exception e) {
			return 0;
		}
	}

	public static String currentTime() {
		Date now = new Date();
		// Hours and minutes are not padded, for example "9:5"; currentTimeAsLong relies on
		// formatTimeString to pad this to 09:05, so it returns 905.
		return (now.getHours() + ":" + now.getMinutes());
	}

	public static long currentTimeAsLong() {
		return parseHhMmAsLong(currentTime());
	}

	public final String describeDifference(Date issueDate, Date dueDate) {
		// A missing date defaults to now, so a single null measures from or to the current
		// instant.
		if (issueDate == null) {
			issueDate = new Date();
		}

		if (dueDate == null) {
			dueDate = new Date();
		}

		long diff = differenceIn(issueDate, dueDate, "D");

		// Drops the direction; only the size of the gap is labelled.
		if (diff < 0) {
			diff = -diff;
		}

		// Bands use truncated division: 45 days gives 6 W, 100 days gives 3 M, and 400 days gives
		// 1 Y.
		if (diff <= 7) {
			return (diff + " D");
		} else if (diff <= 63) {
			long weeks = diff / 7;
			return (weeks + " W");
		} else if (diff <= 365) {
			long months = diff / 30;
			return (months + " M");
		} else {
			long years = diff / 365;
			return (years + " Y");
		}
	}

	public static long timestampToHhMm(Timestamp time) {
		if (time == null) {
			return 0;
		} else {
			LocalDateTime dateTime = time.toLocalDateTime();
			// Packs hour and minute into an HHMM number, so 14:05 gives 1405 and 00:07 gives 7.
			String timeText = String.format("%02d%02d", dateTime.getHour(), dateTime.getMinute());
			return (Long.parseLong(timeText));
		}
	}

	public static Date maxDate(Date one, Date two) {
		// A null side loses to the other one; when both dates are equal, the second argument is
		// returned.
		if (one == null && two == null) {
			return null;
		} else if (one == null) {
			return two;
		} else if (two == null) {
			return one;
		} else {
			if (one.after(two)) {
				return one;
			} else {
				return two;
			}
		}
	}

	public static Date minDate(Date one, Date two) {
		if (one == null && two == null) {
			return null;
		} else if (one == null) {
			return two;
		} else if (two == null) {
			return one;
		} else {
			if (one.before(two)) {
				return one;
			} else {
				return two;
			}
		}
	}

    // ---- hotel (019) ----
    /** A time of day typed as "HH:mm" (or "HH"), as a time; null when it does not read. */
    public static Date parseTime(String text) {
        // Null reads as empty, which fails to parse and gives null. A parsed time carries the
        // epoch day as its date in the default zone, so only its time of day means anything.
        String t = text == null ? "" : text.trim();
        try {
            return new SimpleDateFormat(t.contains(":") ? "HH:mm" : "HH").parse(t);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
    /** A date written as yyyy-MM-dd or as Date.toString gives it; null when it does not read. */
    public static Date parseDate(String text) {
        // Tries the patterns in order with English month and day names; the first one that parses
        // wins.
        for (String p : new String[] {"yyyy-MM-dd", "EEE MMM dd HH:mm:ss zzz yyyy"}) {
            try {
                return new SimpleDateFormat(p, java.util.Locale.ENGLISH).parse(text.trim());
            } catch (java.text.ParseException e) {
                // next pattern
            }
        }
        return null;
    }
    /** Compares the times of day only; a null time counts as midnight. */
    public static int compareTimes(Date one, Date two) {
        // Ignores seconds and milliseconds, so 09:30:59 and 09:30:00 compare as equal.
        return Integer.compare(minuteOfDay(one), minuteOfDay(two));
    }
    private static int minuteOfDay(Date time) {
        if (time == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }
    /** The first day of the month of the date. */
    public final Date getPeriodStart(Date date) {
        // Delegates to startOfMonth, so the time of day of date is kept.
        return startOfMonth(date);
    }
    /** Today as the number yyyyMMdd. */
    public static long getCurrentDate() {
        // As a yyyyMMdd number, numeric order matches calendar order, which compareDates relies
        // on.
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }
    /** The working date of the client as the number yyyyMMdd: today. */
    public final long getWorkingDate() {
        return getCurrentDate();
    }
    public static int compareDates(long one, long two) {
        return Long.compare(one, two);
    }
    // ---- end hotel ----
}
