/*
 * Nested static helper classes supply Velocity templates with number spelling, age calculation,
 * entity lookup, text and phone formatting, and variable handling. NumTool spells integers in
 * English by splitting them into groups of three digits, each group spelled by
 * convertLessThanOneThousand. DataTool, ClauseTool and CallTool each hold an ApplicationContext;
 * DataTool uses the project uid from it to scope every record lookup. ClauseTool and CallTool hand
 * that context to TemplateClauses and Misc.call, and return a placeholder string when those fail.
 * FormatTool and NullTool keep no state.
 */
package sd.util;

import jalvilia.components.UserValue;
import jalvilia.services.Services;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mm.app.ui.Formats;
import mm.util.Misc;
import mm.util.Validator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.apache.velocity.context.Context;
import org.apache.velocity.tools.generic.NumberTool;
import org.jvnet.inflector.Noun;

import sd.components.Entity;
import sd.dd.ApplicationContext;

public class TemplateUtils {

	/**
	 * Shared static logger; NumTool.age and FormatTool.as_date write their parse failures here.
	 */
	static Logger LOG = Logger.getLogger(TemplateUtils.class);

	/**
	 * Extends Velocity's NumberTool so that num2word can use the inherited toNumber to turn a
	 * template value into a Number.
	 */
	public static class NumTool extends NumberTool {

		/**
		 * Noun.pluralOf uses the count to choose between the singular and plural form.
		 */
		public static String plural(String word, int number) {
			return Noun.pluralOf(word, number);
		}

		public static String plural(String word) {
			return Noun.pluralOf(word);
		}

		/**
		 * A value that toNumber cannot convert is spelled "zero", and a fractional value is
		 * truncated by longValue before convert spells it.
		 */
		public String num2word(Object o) {
			Number n = toNumber(o);
			if (n == null)
				return "zero";
			return convert(n.longValue());
		}

		public String num2up1(Object o) {
			return FormatTool.upper_first(num2word(o));
		}

		/**
		 * Each name starts with a space so that concatenating names produces spaced words, and
		 * index 0 is empty so a zero digit adds nothing.
		 */
		private static final String[] tensNames = { "", " ten", " twenty", " thirty", " forty", " fifty", " sixty",
				" seventy", " eighty", " ninety" };

		private static final String[] numNames = { "", " one", " two", " three", " four", " five", " six", " seven",
				" eight", " nine", " ten", " eleven", " twelve", " thirteen", " fourteen", " fifteen", " sixteen",
				" seventeen", " eighteen", " nineteen" };

		/**
		 * Expects 0..999. For 342, the remainder 42 is at least 20, so it takes " two", then
		 * tensNames[4] " forty", then prefixes " three hundred". For 115, the remainder 15 is
		 * below 20 and maps straight to " fifteen". The result keeps the leading space from the
		 * arrays.
		 */
		private static String convertLessThanOneThousand(int number) {

			String c;
			if (number % 100 < 20) {
				c = numNames[number % 100];
				number /= 100;
			} else {
				c = numNames[number % 10];
				number /= 10;

				c = tensNames[number % 10] + c;
				number /= 10;
			}
			if (number == 0)
				return c;
			return numNames[number] + " hundred" + c;
		}

		/**
		 * Parallel to NUM_STRS, ordered from the largest group down; entry i of one array pairs
		 * with entry i of the other.
		 */
		private static long[] NUMS = { 1000000000000000000L, 1000000000000000L, 1000000000000L, 1000000000L, 1000000L,
				1000L };

		private static String[] NUM_STRS = { "quintillion", "quadrillion", "trillion", "billion", "million", "thousand" };

		/**
		 * Appends one three-digit group. For 1234567 with segment 1000, (1234567 % 1000000) / 1000
		 * gives 234, which is spelled and followed by "thousand". A number below the segment, or a
		 * zero group, appends nothing, so 1000005 gets no thousand part.
		 */
		private static void convert(StringBuilder sb, long number, long segment, String word) {
			if (number < segment)
				return;
			long part = (number % (1000 * segment)) / segment;
			if (part == 0)
				return;
			if (sb.length() > 0)
				sb.append(" ");
			sb.append(convertLessThanOneThousand((int) part));
			sb.append(" ");
			sb.append(word);
		}

		/**
		 * Returns 0 for an empty dob and -1 if it cannot be parsed. Otherwise it subtracts the
		 * years and takes one off if this year's birthday is still ahead: a dob in June 1980
		 * checked on an earlier day of June 2020 gives 39.
		 */
		public static int age(String dob) {
			if (Validator.empty(dob))
				return 0;
			Date date = null;
			try {
				date = Formats.parse_date(dob);
			} catch (Exception e) {
				LOG.error("#### Can not parse date " + dob);
				return -1;
			}

			Calendar bd = Calendar.getInstance();
			bd.setTime(date);
			Calendar today = Calendar.getInstance();
			int age = today.get(Calendar.YEAR) - bd.get(Calendar.YEAR);
			if (today.get(Calendar.MONTH) < bd.get(Calendar.MONTH)) {
				age--;
			} else if (today.get(Calendar.MONTH) == bd.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < bd.get(Calendar.DAY_OF_MONTH)) {
				age--;
			}
			return age;
		}

		/**
		 * Works like age(dob) but measures up to the parsed today_str instead of the current date.
		 * A parse failure in either argument yields -1, and only a failure on today_str is logged.
		 */
		public static int age(String dob, String today_str) {
			if (Validator.empty(dob))
				return 0;
			Date date = null;
			try {
				date = Formats.parse_date(dob);
			} catch (Exception e) {
				return -1;
			}
			Calendar bd = Calendar.getInstance();
			bd.setTime(date);
			Calendar today = Calendar.getInstance();
			try {
				today.setTime(Formats.parse_date(today_str));
			} catch (Exception e) {
				LOG.error("can not parse today=" + today_str);
				return -1;
			}
			int age = today.get(Calendar.YEAR) - bd.get(Calendar.YEAR);
			if (today.get(Calendar.MONTH) < bd.get(Calendar.MONTH)) {
				age--;
			} else if (today.get(Calendar.MONTH) == bd.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < bd.get(Calendar.DAY_OF_MONTH)) {
				age--;
			}
			return age;
		}

		/**
		 * Only null, Strings and Collections can count as empty here; any other type is reported
		 * as not empty.
		 */
		public static boolean empty(Object o) {
			if (o == null)
				return true;
			if (o instanceof String)
				return Validator.empty((String) o);
			if (o instanceof Collection)
				return Validator.empty((Collection) o);
			return false;
		}

		public static String str(Object o) {
			if (o == null)
				return "";
			return o.toString();
		}

		/**
		 * Trims the value before escaping it, and a null value becomes "".
		 */
		public static String escapeXml(Object v) {
			return StringEscapeUtils.escapeXml(str(v).trim());
		}

		/**
		 * Changes only the first character; the rest of the string is kept as given.
		 */
		public static String up1(String s) {
			if (Validator.empty(s))
				return "";
			return Character.toUpperCase(s.charAt(0)) + s.substring(1);
		}

		public static int size(Collection c) {
			return c == null ? 0 : c.size();
		}

		/**
		 * Negative input is spelled as "negative" followed by its magnitude. Positive input walks
		 * the groups from quintillion down to thousand and then appends the last three digits. For
		 * 1000005, that yields the million group followed by "five", with the empty thousand group
		 * skipped.
		 */
		public static String convert(long number) {
			if (number < 0) {
				return "negative " + convert(-number);
			} else if (number == 0) {
				return "zero";
			}

			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < NUMS.length; i++) {
				convert(sb, number, NUMS[i], NUM_STRS[i]);
			}
			if (sb.length() > 0)
				sb.append(" ");
			sb.append(convertLessThanOneThousand((int) (number % 1000)));
			return sb.toString();
		}

	}

	/**
	 * Every entity lookup is limited to records whose uid matches the current project's uid taken
	 * from ctx.
	 */
	public static class DataTool {

		private ApplicationContext ctx;

		public DataTool(ApplicationContext ctx) {
			this.ctx = ctx;
		}

		/**
		 * Casts whatever ctx stores under the name, so a value that is not an Entity throws
		 * ClassCastException.
		 */
		public Entity data(String name) {
			return (Entity) ctx.get(name);
		}

		/**
		 * Drops arguments that Validator treats as empty, so as_list(null, "a") holds only "a".
		 */
		public static ArrayList as_list(Object... objs) {
			ArrayList l = new ArrayList();
			for (int i = 0, n = objs.length; i < n; i++) {
				if (Validator.empty(objs[i]))
					continue;
				l.add(objs[i]);
			}
			return l;
		}

		/**
		 * Adds the separator for every non-empty string except the one at index 0, so concat(",",
		 * "", "a") gives ",a". FormatTool.concat checks the buffer length instead.
		 */
		public static String concat(final String sep, final String... strs) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0, n = strs.length; i < n; i++) {
				String s = strs[i];
				if (Validator.empty(s))
					continue;
				if (i != 0)
					sb.append(sep);
				sb.append(s);
			}
			return sb.toString();
		}

		/**
		 * Resolves the record whose primary key is "user_" followed by the project uid.
		 */
		public Entity self() {
			String uid = ctx.getQA().getProject().getUid();
			return id("user_" + uid);
		}

		/**
		 * Resolves the record whose primary key is "spouse_" followed by the project uid.
		 */
		public Entity spouse() {
			String uid = ctx.getQA().getProject().getUid();
			return id("spouse_" + uid);
		}

		/**
		 * Returns null when the key is null, when no record exists, when the record belongs to
		 * another uid, or when the lookup throws.
		 */
		public Entity id(String id) {
			if (id == null)
				return null;
			final String uid = ctx.getQA().getProject().getUid();
			try {
				UserValue uv = Services.userValueDAO().findByPK(id);
				if (uv == null || !uv.getUid().equals(uid))
					return null;
				return Entity.newInstance(uv);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Requires an Entity.Person. A stored relationship wins, with its first letter
		 * capitalised. Otherwise the relationship is derived from the first letter of sex, checked
		 * without regard to case. A missing sex gives "Unknown", and any other value gives
		 * "unknown_" plus that value.
		 */
		public String guess_child_relationship(Entity client) {
			final Entity.Person p = (Entity.Person) client;
			final String relationship = p.getRelationship();
			final String sex = (String) client.get("sex");
			if (!Validator.empty(relationship))
				return NumTool.up1(relationship);

			if (sex == null)
				return "Unknown";
			if (sex.toLowerCase().startsWith("f"))
				return "Daughter";
			if (sex.toLowerCase().startsWith("m"))
				return "Son";
			return "unknown_" + sex;
		}

		public String guess_no_family_relationship(Entity client) {
			return get_relationship(client);
		}

		/**
		 * Returns the stored relationship with its first letter capitalised, or "" when none is
		 * set.
		 */
		public String get_relationship(Entity client) {
			final Entity.Person p = (Entity.Person) client;
			final String relationship = p.getRelationship();
			if (!Validator.empty(relationship))
				return NumTool.up1(relationship);
			return "";
		}

		/**
		 * e.g. "Son - Joint"
		 */
		public String child_relationship_for_couple(Entity entity) {
			// A parent that is empty or "Ours" maps to Joint, one starting with "Mine" to Client,
			// one starting with "Spouse" to Spouse, and anything else is kept as is. For example,
			// parent "Mine" with sex "M" and no relationship gives "Son - Client".
			if (entity == null || entity.get("parent") == null)
				return "";
			final String parent = entity.get("parent").toString();
			String par = parent;
			if (Validator.empty(parent) || "Ours".equals(parent))
				par = "Joint";
			else if (parent.startsWith("Mine"))
				par = "Client";
			else if (parent.startsWith("Spouse"))
				par = "Spouse";
			return guess_child_relationship(entity) + " - " + par;
		}

		public Entity name(String type, String name) {
			return select1(type, "name", name);
		}

		/**
		 * Loads every value of the type for the project uid and wraps each as an Entity, returning
		 * the first whose field equals value. It returns null when there are no values, no match,
		 * or an exception; a null value ends up in that exception path.
		 */
		public Entity select1(String type, String field, String value) {
			try {
				final String uid = ctx.getQA().getProject().getUid();
				Collection c = Services.userValueDAO().getValues(uid, type);
				if (Validator.empty(c))
					return null;
				for (Iterator iter = c.iterator(); iter.hasNext();) {
					Entity e = Entity.newInstance((UserValue) iter.next());
					if (value.equals(e.get(field)))
						return e;
				}
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Returns null when the type has no values but an empty list when nothing matches, so
		 * callers must handle both cases.
		 */
		public Collection<Entity> select(String type, String field, String value) {
			try {
				final String uid = ctx.getQA().getProject().getUid();
				Collection c = Services.userValueDAO().getValues(uid, type);
				if (Validator.empty(c))
					return null;
				Collection<Entity> col = new LinkedList();
				for (Iterator<UserValue> iter = c.iterator(); iter.hasNext();) {
					Entity e = Entity.newInstance((UserValue) iter.next());
					if (value.equals(e.get(field)))
						col.add(e);
				}
				return col;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

	}

	public static class FormatTool {

		/**
		 * Maps true/yes/1 to "Yes" and false/no/0 to "No", ignoring case for the words. Null gives
		 * "No", and any other text is returned unchanged.
		 */
		public static String yn(Object o) {
			if (o == null)
				return "No";
			final String str = o.toString();
			if ("true".equalsIgnoreCase(str))
				return "Yes";
			if ("yes".equalsIgnoreCase(str))
				return "Yes";
			if ("1".equals(str))
				return "Yes";
			if ("false".equalsIgnoreCase(str))
				return "No";
			if ("no".equalsIgnoreCase(str))
				return "No";
			if ("0".equals(str))
				return "No";
			return str;
		}

		public static String str(Object o) {
			if (Validator.empty(o))
				return "";
			return o.toString();
		}

		public static String list2str(List l) {
			return list2str(l, ",");
		}

		public static String list2str(List l, String sep) {
			return list2str(l, sep, sep);
		}

		/**
		 * Places lastsep before the final element. For ["a","b","c"] with ", " and " and ", the
		 * result is "a, b and c"; a single element is returned without any separator.
		 */
		public static String list2str(List l, String sep, String lastsep) {
			if (Validator.empty(l))
				return "";
			int n = l.size();
			if (n == 1)
				return str(l.get(0));
			StringBuilder sb = new StringBuilder();
			for (int i = 0, c = n - 1; i < c; i++) {
				if (i > 0)
					sb.append(sep);
				sb.append(str(l.get(i)));
			}
			sb.append(lastsep);
			sb.append(str(l.get(n - 1)));
			return sb.toString();
		}

		public static String caps(Object o) {
			if (Validator.empty(o))
				return "";
			return o.toString().toUpperCase();
		}

		public static String trim(Object o) {
			return str(o).trim();
		}

		/**
		 * Replaces each newline with an HTML line break; the text is not escaped.
		 */
		public static String br(Object o) {
			String str = str(o);
			if (str.indexOf("\n") < 0)
				return str;
			return str.replaceAll("\n", "<BR>");
		}

		/**
		 * Text without a newline yields an empty list, even when the text itself is not empty.
		 */
		public static ArrayList<String> lines(Object o) {
			ArrayList<String> lines = new ArrayList();
			String str = str(o);
			if (str.indexOf("\n") < 0)
				return lines;
			for (String s : str.split("\n"))
				lines.add(s);
			return lines;
		}

		public static String str(Object o, String def) {
			if (Validator.empty(o))
				return def;
			return o.toString();
		}

		/**
		 * Chooses a when p is not empty and b otherwise, with "" for an empty choice.
		 */
		public static String str(Object p, Object a, Object b) {
			if (!Validator.empty(p))
				return str(a, "");
			return str(b, "");
		}

		/**
		 * Returns the first argument that is not empty, or null if there is none.
		 */
		public static Object first(Object... objs) {
			for (Object obj : objs) {
				if (!Validator.empty(obj))
					return obj;
			}
			return null;
		}

		public static String escapeXml(Object v) {
			return StringEscapeUtils.escapeXml(str(v).trim());
		}

		/**
		 * String.format throws when the arguments do not fit the format.
		 */
		public static String format(String format, Object... args) {
			return String.format(format, args);
		}

		public static String format_phone_number(String phone) {
			return Formats.format_phone_number(phone);
		}

		/**
		 * Takes the text between a leading "(" and the first ")" of the formatted number. It
		 * returns "" when there is no parenthesised part, and null when phone is null.
		 */
		public static String format_phone_number_area_code_only(String phone) {
			if (phone == null)
				return null;
			String str = Formats.format_phone_number(phone);
			if (str.startsWith("(")) {
				int pos = str.indexOf(")");
				if (pos > 0)
					return str.substring(1, pos);
			}
			return "";
		}

		/**
		 * Returns what follows the first ")" when the formatted number starts with "(", otherwise
		 * the whole formatted number.
		 */
		public static String format_phone_number_no_area_code(String phone) {
			if (phone == null)
				return null;
			String str = Formats.format_phone_number(phone);
			if (str.startsWith("(")) {
				int pos = str.indexOf(")");
				if (pos > 0)
					return str.substring(pos + 1);
			}
			return str;
		}

		/**
		 * Strips a leading "+" and country code before formatting. For "+1 555 0100123", the first
		 * loop stops on '1' and the second stops on the space at index 2, leaving "555 0100123".
		 * For "+ 1 555 0100123", the cut falls at index 3, leaving the same result.
		 */
		public static String format_phone_number_anx(String phone) {
			if (Validator.empty(phone))
				return phone;
			phone = phone.trim();
			int pos = 0;
			if (phone.startsWith("+")) {
				// skip the '+' and the whitespace after it
				while (pos < phone.length() - 2) {
					pos++;
					if (!Character.isWhitespace(phone.charAt(pos)))
						break;
				}
				// Steps back one position so the second loop's pre-increment examines the first
				// country-code character again.
				pos--;
				// skip the country code up to the next whitespace
				while (pos < phone.length() - 2) {
					pos++;
					if (Character.isWhitespace(phone.charAt(pos)))
						break;
				}
				// Stopping at length minus 2 keeps both loops inside the string even when there is
				// no whitespace.
				phone = phone.substring(pos).trim();
			}
			return Formats.format_phone_number(phone);
		}

		/**
		 * Adds the separator only once something has been appended, so leading empty entries
		 * produce no leading separator.
		 */
		public static String concat(final String sep, final String... strs) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0, n = strs.length; i < n; i++) {
				String s = strs[i];
				if (Validator.empty(s))
					continue;
				if (sb.length() > 0)
					sb.append(sep);
				sb.append(s);
			}
			return sb.toString();
		}

		/**
		 * "1968-01-31" becomes "31/01/1968", and a slash date has its first two fields swapped.
		 * Text with neither a dash past index 0 nor a slash gives "", and a slash date without
		 * three parts is returned as is.
		 */
		public static String anx_dob(String dob) {
			if (Validator.empty(dob))
				return "";
			if (dob.indexOf("-") > 0) {
				// in 1968-01-01
				// out 01/01/1968
				final String a[] = dob.split("-");
				return a[2] + "/" + a[1] + "/" + a[0];
			}
			if (dob.indexOf("/") < 0)
				return "";

			String a[] = dob.split("/");
			if (a.length != 3)
				return dob;

			return a[1] + "/" + a[0] + "/" + a[2];
		}

		public static String dob(String date) {
			Date d = as_date(date);
			return Formats.format_date(d);
		}

		/**
		 * On a parse failure, logs a warning and returns null, which dob then passes on to
		 * format_date.
		 */
		public static Date as_date(String date) {
			try {
				return Formats.parse_date(date);
			} catch (Exception e) {
				LOG.warn("Can not parse date :" + date);
				return null;
			}
		}

		/**
		 * Inserts a space before each uppercase letter except the first character, so "firstName"
		 * becomes "first Name".
		 */
		public static String up2space(String s) {
			if (s == null)
				return s;
			StringBuilder sb = new StringBuilder();
			boolean space = true;
			for (int i = 0, n = s.length(); i < n; i++) {
				char ch = s.charAt(i);
				if (i != 0 && Character.isUpperCase(ch))
					sb.append(" ");
				sb.append(ch);
			}
			return sb.toString();
		}

		/**
		 * Capitalises the first letter of each space-separated word and leaves a word that already
		 * starts in uppercase untouched, so "jane quincy doe" becomes "Jane Quincy Doe".
		 */
		public static String upper_first(String s) {
			if (s == null)
				return s;
			StringBuilder sb = new StringBuilder();
			boolean space = true;
			for (int i = 0, n = s.length(); i < n; i++) {
				char ch = s.charAt(i);
				if (Character.isSpace(ch)) {
					space = true;
				} else if (Character.isUpperCase(ch)) {
					space = false;
				} else if (space) {
					ch = Character.toUpperCase(ch);
					space = false;
				}
				sb.append(ch);
			}
			return sb.toString();
		}

		public String now() {
			return Formats.format_date(new Date());
		}
	}

	/**
	 * On any failure, prints the stack trace and returns "Clause: " plus the name, so the output
	 * shows a marker instead of aborting the render.
	 */
	public static class ClauseTool {

		private ApplicationContext ctx;

		public ClauseTool(ApplicationContext ctx) {
			this.ctx = ctx;
		}

		public Object clause(String name) {
			try {
				return TemplateClauses.clause(name, ctx);
			} catch (Exception e) {
				e.printStackTrace();
				return "Clause: " + name;
			}
		}

	}

	public static class CallTool {

		private ApplicationContext ctx;
		/**
		 * The single-parameter signature passed to Misc.call together with ctx as the only
		 * argument.
		 */
		private static Class[] PARAM_TYPES = { ApplicationContext.class };

		public CallTool(ApplicationContext ctx) {
			this.ctx = ctx;
		}

		/**
		 * On any failure, prints the stack trace and returns "Call: " plus the name in place of a
		 * result.
		 */
		public Object call(String name) {
			try {
				return Misc.call(name, PARAM_TYPES, new Object[] { ctx });
			} catch (Exception e) {
				e.printStackTrace();
				return "Call: " + name;
			}
		}

	}

	public static class NullTool {

		/**
		 * Removing the key leaves the variable undefined in the context; a null context is
		 * ignored.
		 */
		public void setNull(final Context context, final String var) {
			if (isNull(context))
				return;
			context.remove(var);
		}

		/**
		 * A null value removes the variable instead of storing it.
		 */
		public void set(final Context context, final String var, final Object value) {
			if (isNull(context))
				return;
			if (isNull(value)) {
				setNull(context, var);
			} else {
				context.put(var, value);
			}
		}

		public boolean isNull(final Object var) {
			return null == var;
		}

		/**
		 * Returns false only when var is Boolean.TRUE; null, empty and every other value,
		 * including the string "true", give true.
		 */
		public boolean not(final Object var) {
			if (isNull(var) || empty(var))
				return true;
			if (Boolean.TRUE.equals(var))
				return false;
			return true;
		}

		public boolean not_empty(final Object var) {
			return !Validator.empty(var);
		}

		public boolean empty(final Object var) {
			return Validator.empty(var);
		}

		public boolean isNotNull(final Object var) {
			return !isNull(var);
		}

		public Object getNull() {
			return null;
		}
	}

	/**
	 * Prints sample output of the phone and number helpers to the console.
	 */
	public static void main(String[] args) {
		System.out.println(new FormatTool().format_phone_number_anx("+1 555 0100123  "));
		System.out.println(new FormatTool().format_phone_number_anx("+ 1 555 0100123  "));
		System.out.println(new FormatTool().format_phone_number_anx("+123 555 0100123  "));
		System.out.println(new FormatTool().format_phone_number_anx("+ 123 555 0100123  "));

		System.out.println(new NumTool().num2up1(21));
		System.out.println(new FormatTool().upper_first("jane quincy doe"));
	}
}
