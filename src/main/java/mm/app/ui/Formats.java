/*
 * Converts between dates, numbers and strings for display, SQL and web forms, and builds small
 * text helpers such as IDs, phone numbers and relative times. Most date and number work goes
 * through shared static DecimalFormat and SimpleDateFormat instances. SimpleDateFormat keeps
 * mutable state, so the methods using those instances are static synchronized and serialize on the
 * class lock, while the web date-time pair locks on their own formatter instead. When a time zone
 * is given, a fresh SimpleDateFormat with the same pattern is built for that call, so the shared
 * instance's zone is left as it is. Null or empty input mostly gives an empty string, null or zero
 * rather than an exception.
 */
package mm.app.ui;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mm.application.ApplicationContext;
import mm.util.Validator;

public class Formats {

	/**
	 * Groups thousands and always shows two decimals, e.g. 1234.5 gives "1,234.50".
	 */
	private static DecimalFormat		MONEY_FORMAT			= new DecimalFormat("#,##0.00");
	/**
	 * At least one integer digit and exactly one decimal, e.g. 0.46 gives "0.5".
	 */
	static private DecimalFormat		SCORE_FORMAT			= new DecimalFormat("#0.0");
	static private SimpleDateFormat		DATE_FORMAT				= new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * MMMMM prints the full month name and d has no zero padding.
	 */
	static private SimpleDateFormat		DATE_FORMAT_LONG		= new SimpleDateFormat("MMMMM d, yyyy");
	static private SimpleDateFormat		SQL_DATE_FORMAT			= new SimpleDateFormat("yyyy-MM-dd");
	static private SimpleDateFormat		SQL_TS_FORMAT			= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static private SimpleDateFormat		WEB_DATE_FORMAT			= new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Dot-separated, 24-hour layout down to minutes; only parseDateTimeXXX reads it.
	 */
	static private SimpleDateFormat		DATE_TIME_FORMAT		= new SimpleDateFormat("yyyy.MM.dd.HH.mm");
	/**
	 * 12-hour clock with an AM/PM marker; the web date-time pair locks on this instance because
	 * those methods are not synchronized.
	 */
	static private SimpleDateFormat		WEB_DATE_TIME_FORMAT	= new SimpleDateFormat("MM/dd/yyyy h:mm a");
	static private SimpleDateFormat		TIME_FORMAT				= new SimpleDateFormat("MM.dd HH:mm");
	static private DecimalFormat		INT_FORMAT				= new DecimalFormat("##,####,####");
	/**
	 * Both parse_timestamp and format_timestamp use this pattern, so parse_timestamp accepts
	 * exactly what format_timestamp prints.
	 */
	static private SimpleDateFormat		TIMESTAMP_FORMAT		= new SimpleDateFormat("MM/dd/yyyy-HH:mm");
	static private SimpleDateFormat		TIMESTAMP_FORMAT3		= new SimpleDateFormat("MMM dd yyyy-HH:mm");
	static private SimpleDateFormat		TIMESTAMP_FORMAT4		= new SimpleDateFormat("yy_MM_dd-HHmm");

	/**
	 * from db storage format to user displayable String
	 */
	public static synchronized String format_date(Date d) {
		if (d == null) {
			return "";
		}
		return DATE_FORMAT.format(d);
	}

	public static synchronized String format_date_long(Date d) {
		if (d == null) {
			return "";
		}
		return DATE_FORMAT_LONG.format(d);
	}

	/**
	 * parse user displayable to internal storage format
	 */
	public static synchronized Date parse_date(String s) throws ParseException {
		if (Validator.empty(s)) {
			return null;
		}
		// A hyphen after the first character selects the SQL yyyy-MM-dd layout, and anything else
		// is read as MM/dd/yyyy; text that neither layout can read throws ParseException.
		if (s.indexOf("-") > 0) {
			return SQL_DATE_FORMAT.parse(s);
		}
		return DATE_FORMAT.parse(s);
	}

	public static synchronized Date parse_timestamp(String s) throws ParseException {
		if (Validator.empty(s)) {
			return null;
		}
		return TIMESTAMP_FORMAT.parse(s);
	}

	public static synchronized String format_timestamp(Date d) {
		if (d == null) {
			return "";
		}
		return TIMESTAMP_FORMAT.format(d);
	}

	public static synchronized String format_timestamp3(Date d) {
		if (d == null) {
			return "";
		}
		return TIMESTAMP_FORMAT3.format(d);
	}

	public static synchronized String format_timestamp4(Date d) {
		if (d == null) {
			return "";
		}
		return TIMESTAMP_FORMAT4.format(d);
	}

	/**
	 * DecimalFormat rounds with its default HALF_EVEN mode.
	 */
	public static synchronized String format_money(double value) {
		return MONEY_FORMAT.format(value);
	}

	public static synchronized String format_score(double value) {
		return SCORE_FORMAT.format(value);
	}

	public static synchronized String format_web_date(Date d, TimeZone tz) {
		if (d == null) {
			return "";
		}
		// Without a zone, the shared formatter prints in the JVM default zone.
		if (tz == null) {
			return WEB_DATE_FORMAT.format(d);
		}

		// A separate formatter is used here so setting the zone does not change the shared
		// instance for other callers.
		SimpleDateFormat fmt = new SimpleDateFormat(WEB_DATE_FORMAT.toPattern());
		fmt.setTimeZone(tz);
		return fmt.format(d);
	}

	public static synchronized String format_sql_date(Date d) {
		return d == null ? "" : SQL_DATE_FORMAT.format(d);
	}

	/**
	 * 24-hour layout with seconds and no milliseconds.
	 */
	public static synchronized String format_sql_ts(Date d) {
		return d == null ? "" : SQL_TS_FORMAT.format(d);
	}

	public static synchronized String format_time(Date d) {
		return d == null ? "" : TIME_FORMAT.format(d);
	}

	/**
	 * The java.sql.Date keeps the full millisecond value, including the time of day.
	 */
	final static public java.sql.Date sql_date(Date d) {
		if (d == null) {
			return null;
		} else {
			return new java.sql.Date(d.getTime());
		}
	}

	public synchronized static java.sql.Date sqlWebDate(String s) {
		return sql_date(parseWebDate(s));
	}

	/**
	 * Unlike parse_date, unparsable text gives null here instead of throwing.
	 */
	public synchronized static Date parseWebDate(String s) {
		if (Validator.empty(s)) {
			return null;
		}
		try {
			return WEB_DATE_FORMAT.parse(s);
		} catch (ParseException e1) {
			return null;
		}
	}

	public synchronized static Date parseDateTimeXXX(String s) {
		if (Validator.empty(s)) {
			return null;
		}
		try {
			return DATE_TIME_FORMAT.parse(s);
		} catch (ParseException e1) {
			return null;
		}
	}

	public static Timestamp parse_web_datetime(String s, TimeZone tz) {
		if (Validator.empty(s)) {
			return null;
		}
		// The if has no braces, so the try statement alone is its body.
		if (tz == null)
			try {
				synchronized (WEB_DATE_TIME_FORMAT) {
					return new Timestamp(WEB_DATE_TIME_FORMAT.parse(s).getTime());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		// With a zone, a per-call formatter reads the text as wall-clock time in that zone before
		// it is turned into epoch milliseconds.
		SimpleDateFormat fmt = new SimpleDateFormat(WEB_DATE_TIME_FORMAT.toPattern());
		fmt.setTimeZone(tz);

		try {
			return new Timestamp(fmt.parse(s).getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String format_web_datetime(Date date, TimeZone tz) {
		if (date == null) {
			return "";
		}
		if (tz == null)
			try {
				// Locks the shared formatter itself, because this method holds no class lock.
				synchronized (WEB_DATE_TIME_FORMAT) {
					return WEB_DATE_TIME_FORMAT.format(date);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		SimpleDateFormat fmt = new SimpleDateFormat(WEB_DATE_TIME_FORMAT.toPattern());
		fmt.setTimeZone(tz);
		return fmt.format(date);
	}

	/**
	 * Adds calendar days in the default zone, and negative days move backward; date must be
	 * non-null.
	 */
	public static Date addDay(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}

	public static String format(ApplicationContext context, Date dt) {
		if (dt == null) {
			return "";
		}
		// Style and layout come from the context's locale rather than a fixed pattern.
		DateFormat df = java.text.DateFormat.getDateInstance(DateFormat.MEDIUM, context.getLocale());
		synchronized (df) {
			return df.format(dt);
		}
	}

	public static String long_format(ApplicationContext context, Date dt) {
		if (dt == null) {
			return "";
		}
		DateFormat df = java.text.DateFormat.getDateInstance(DateFormat.LONG, context.getLocale());
		synchronized (df) {
			return df.format(dt);
		}
	}

	public static String format_time(ApplicationContext context, Date d) {
		if (d == null) {
			return "";
		}
		// Medium date plus medium time, both laid out by the context's locale.
		DateFormat df = java.text.SimpleDateFormat.getDateTimeInstance(java.text.SimpleDateFormat.MEDIUM, java.text.SimpleDateFormat.MEDIUM, context.getLocale());
		synchronized (df) {
			return df.format(d);
		}

	}

	/**
	 * Empty, non-numeric or out-of-range text all give 0, so 0 also stands for a failed parse.
	 */
	public static int parse_int(String s) {
		if (Validator.empty(s)) {
			return 0;
		}
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return 0;
		}
	}

	public static float parse_float(String s) {
		if (Validator.empty(s)) {
			return 0;
		}
		try {
			return Float.parseFloat(s);
		} catch (Exception e) {
			return 0;
		}
	}

	public static double parse_double(String s) {
		if (Validator.empty(s)) {
			return 0;
		}
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	public static String concat(String[] values, String delim) {
		if (values == null) {
			return "";
		}
		final StringBuilder b = new StringBuilder();
		for (String s : values) {
			// Empty entries are skipped and the delimiter goes only between kept ones, e.g.
			// {"a","","b"} with "," gives "a,b".
			if (!Validator.empty(s)) {
				if (b.length() > 0) {
					b.append(delim);
				}
				b.append(s);
			}
		}
		return b.toString();
	}

	/**
	 * 2 dimensional array of key value pairs
	 */
	public static String[][] split(String s) {
		if (Validator.empty(s)) {
			return null;
		}
		// Splits on commas and absorbs the whitespace around them, so "Red|r, Blue" gives two
		// entries.
		final String[] values = s.split("\\s*,\\s*");

		final String[][] ret = new String[values.length][2];
		for (int i = 0; i < values.length; i++) {
			String name = values[i], value = name;
			// m > 0 means a leading pipe is not treated as a separator; "Red|r" gives id "red" and
			// value "r", while "Blue" gives id "blue" and value "Blue".
			int m = values[i].indexOf("|");
			if (m > 0) {
				name = values[i].substring(0, m);
				value = values[i].substring(m + 1);
			}
			ret[i][1] = value;
			ret[i][0] = to_id(name);
		}
		return ret;
	}

	public static String to_id(String s) {
		if (Validator.empty(s)) {
			return "";
		}
		// After trimming, each run of characters other than ASCII letters, digits and hyphens
		// becomes one underscore, e.g. " Hello World! " gives "hello_world_".
		String id = s.trim().replaceAll("[^\\p{Alnum}-]+", "_");
		return id.toLowerCase();
	}

	/**
	 * Formats a 10 or 7 digit number, keeping a trailing "ext" part.
	 */
	public static String format_phone_number(String number) {
		if (number == null) {
			return "";
		}
		int x = number.toLowerCase().indexOf("ext");
		String extension = "";
		// "ext" must come after at least one character and be followed by a whitespace character;
		// the text after it is trimmed and appended later as " ext ...".
		if (x > 0 && x + 3 < number.length() && Character.isSpace(number.charAt(x + 3))) {
			extension = number.substring(x + 4).trim();
			number = number.substring(0, x);
			extension = " ext " + extension;
		}

		// For "555-123-4567 ext 12", digits is "5551234567", which has length 10 and gives "(555)
		// 123-4567 ext 12".
		String digits = number.replaceAll("[^0-9]+", "");
		try {
			// Parsing to a long drops leading zeros, so "0123456789" becomes nine digits and falls
			// through; digit-free text throws and ends in the catch.
			String result = Long.toString(Long.parseLong(digits));
			if (result.length() == 10) {
				return "(" + result.substring(0, 3) + ") " + result.substring(3, 6) + "-" + result.substring(6, 10) + extension;
			} else {
				if (result.length() == 7) {
					return result.substring(0, 3) + "-" + result.substring(3, 7) + extension;
				} else {
					// Other lengths return the input with any recognized extension already cut
					// off.
					return number;
				}
			}
		} catch (Exception e) {
			System.err.println("Error formatting phone number " + number);
		}
		return number;
	}

	/**
	 * Unit lengths from largest to smallest, with a month as 30 days and a year as 365; TIMES_STR
	 * names them at the same indexes.
	 */
	private static final long[]	TIMES		= { TimeUnit.DAYS.toMillis(365), TimeUnit.DAYS.toMillis(30), TimeUnit.DAYS.toMillis(1), TimeUnit.HOURS.toMillis(1),
			TimeUnit.MINUTES.toMillis(1), TimeUnit.SECONDS.toMillis(1) };
	private static final String[]		TIMES_STR	= { "year", "month", "day", "hour", "minute", "second" };

	public static String format_time_diff(long duration) {
		final StringBuilder res = new StringBuilder();
		boolean ago = true;
		if (duration < 0) {
			res.append("in ");
			ago = false;
			duration = -duration;
		}
		// Only the largest unit with a nonzero count is used, e.g. 90000 ms gives "1 minute" and
		// 400 days gives "1 year".
		for (int i = 0; i < Formats.TIMES.length; i++) {
			long count = duration / Formats.TIMES[i];
			if (count > 0) {
				res.append(count).append(" ").append(Formats.TIMES_STR[i]);
				if (count > 1) {
					res.append("s");
				}
				break;
			}
		}
		// Reached only when no unit matched, which leaves res empty or "in "; duration is
		// non-negative here, so zero gives "in a moment" and any other span under a second gives
		// "moments ago".
		if (res.toString().length() < 4) {
			return duration > 0 ? "moments ago" : "in a moment";
		}
		if(ago){
			res.append(" ago");
		}
		return res.toString();
	}

	/**
	 * Past dates give a positive duration and an "ago" suffix, future dates an "in" prefix; dt
	 * must be non-null.
	 */
	public final static String format_time_diff(Date dt) {
		long duration = System.currentTimeMillis() - dt.getTime();
		return format_time_diff(duration);
	}

	/**
	 * Builds a new ObjectMapper on every call and returns indented JSON; Jackson errors surface as
	 * IOException.
	 */
	public static String toJS(Object o) throws IOException {
		ObjectMapper om = new ObjectMapper();
		return om.writer().withDefaultPrettyPrinter().writeValueAsString(o);
	}
}
