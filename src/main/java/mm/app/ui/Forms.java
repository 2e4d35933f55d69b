/*
 * Form validation helpers that return an error message when a check fails and null when it passes.
 * Messages come either from the caller or from the current ApplicationContext's i18n lookup. The
 * ID check combines ApplicationConfig's keyword list with a lookup through the static userDAO.
 */
package mm.app.ui;

import mm.app.components.UserDAO;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Validator;

public class Forms {

	static UserDAO	userDAO;

	/**
	 * Gives the message only when s1 is non-null and differs from s2, so a null s1 always passes.
	 */
	public static String check_equal(String s1, String s2) {
		if (s1 != null && !s1.equals(s2)) {
			return "Please confirm new password";
		}
		return null;
	}

	public static String id_available(String uid, String cuid, boolean useKeyword) {
		return id_available(uid, cuid, null, useKeyword);
	}

	public static String id_available(String uid, String cuid) {
		return id_available(uid, cuid, null, false);
	}

	/**
	 * Passes when uid is empty or equals cuid, before any keyword or database check.
	 */
	public static String id_available(String uid, String cuid, String uuid, boolean useKeyword) {
		if (Validator.empty(uid)) {
			return null;
		}
		if (uid.equals(cuid)) {
			return null;
		}
		System.out.println("================="+useKeyword);
		// IDs that ApplicationConfig reports as keywords count as taken unless useKeyword is set.
		if (!useKeyword && ApplicationConfig.isKeyword(uid)) {
			return "The ID is already taken";
		}
		try {
			String _uuid = userDAO.getUidByHuid(uid);
			// If the found owner matches uuid, the clash is with that same record and the ID
			// passes.
			if (_uuid!=null && uuid!=null && uuid.equals(_uuid)) {
				return null;
			}
			if (_uuid != null) {
				return "The ID is already taken";
			}
			return null;
		} catch (Exception e) {
			return "The ID is already taken";
		}
	}

	public static String check_notnull(String value) {
		// The message text comes from the context's i18n lookup.
		return Validator.empty(value) ? i18n("Can't Be Empty") : null;
	}

	/**
	 * Ensure not empty. return error text
	 */
	public static String check_notnull(String v, String msg) {
		return Validator.empty(v) ? msg : null;
	}

	public static String check_email(String v) {
		return Validator.okEmail(v) ? null : i18n("Invalid Email Address");
	}

	/**
	 * Ensure a valid email address. return error text
	 */
	public static String check_email(String v, String msg) {
		return Validator.okEmail(v) ? null : msg;
	}

	/**
	 * Looks the key up in the ApplicationContext that ApplicationContext.get returns.
	 */
	private final static String i18n(String key) {
		return ApplicationContext.get().i18n(key);
	}

	public static boolean validate(ForgotPasswordForm f) {
		return true;
	}

}
