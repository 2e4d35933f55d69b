package jalvilia.cfg;

import jalvilia.util.UserValues;

import mm.util.Validator;

import sd.components.Entity;
import sd.dd.Values;
import sd.dd.Variable;

/**
 * Helpers for the questionnaire elements that let the user pick a saved entity (a contact, an
 * asset...).
 */
public class EntityUtils {

	/**
	 * Whether the entity may be offered for the variable: every "field=value" pair of the
	 * variable's "filter" option (comma separated) must match the entity. No filter lets every
	 * entity through.
	 */
	public static boolean use(Entity e, Values values, Variable v) {
		String filter = v.getOption("filter");
		if (Validator.empty(filter)) return true;
		for (String pair : filter.split(",")) {
			int k = pair.indexOf("=");
			// A piece with no "=", or with nothing before it such as "=x", is skipped and never
			// rejects the entity.
			if (k <= 0) continue;
			Object x = e.get(pair.substring(0, k).trim());
			// This is a trimmed, case-sensitive text match: "status = open" passes only when the
			// status field prints as "open", and a null field never passes.
			if (!pair.substring(k + 1).trim().equals(x == null ? null : x.toString())) return false;
		}
		return true;
	}

	/**
	 * The field mapping of a select_user variable, see UserValues.get_mapping_as_string.
	 */
	public static String get_mapping_as_string(Variable v) {
		return UserValues.get_mapping_as_string(v);
	}
}
