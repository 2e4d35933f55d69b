/*
 * Handles sign-in, account creation, sign-out and password recovery over HTTP. Both login
 * endpoints and signup go through the static helpers loginAccountByUsernameOrEmail and
 * createAccountByEmail. These check or encode passwords with the injected PasswordEncoder, then
 * call SecurityUtils.context_auth and context.__set_login__. A GET of /login keeps the page to
 * land on after login in the session under LOGIN_PAGE. after_login consumes it and only redirects
 * to pages that local_page accepts. Password recovery stores a ChangePassword row for the e-mail
 * with a fresh uuid and mails a link to it; reset_password removes the row once the new password
 * is saved.
 */
package mm.app.controllers;

import java.sql.Timestamp;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.ChangePassword;
import mm.app.components.ChangePasswordDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.emails.SystemEmail;
import mm.app.security.SecurityUtils;
import mm.app.ui.ChangePasswordForm;
import mm.app.ui.ForgotPasswordForm;
import mm.app.ui.LoginForm;
import mm.app.ui.ResetPasswordForm;
import mm.app.ui.SignupForm;
import mm.app.util.SES;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Login, sign-up, logout and forgotten password. The login form posts to /login/authenticate,
 * which Spring Security handles (mm.spring.SecurityConfig); a failed login comes back to
 * /login?error=bad_credentials. /login (POST: key, password, page) and /login/ajax sign in here.
 */
@Controller("mm.login")
public class Login {
	static Logger LOG = LoggerFactory.getLogger(Login.class);

	/** Session attribute holding the page to go to after login. */
	public static final String LOGIN_PAGE = "_login_page_";

	@Inject private UserDAO userDAO;
	@Inject private ChangePasswordDAO changePasswordDAO;
	@Inject private PasswordEncoder passwordEncoder;

	/**
	 * The user of that username or e-mail whose password matches, now signed in; else null.
	 */
	public static ApplicationUser loginAccountByUsernameOrEmail(ApplicationContext context, String key,
			String password, PasswordEncoder encoder, mm.app.security.UserDAO dao) {
		if (Validator.empty(key) || Validator.empty(password)) {
			return null;
		}
		// An @ after the first character selects lookup by e-mail, otherwise by username: ann@x is
		// looked up as an e-mail, while @ann and ann are usernames.
		ApplicationUser u = key.indexOf('@') > 0 ? dao.findByPKEmail(key) : dao.findByPKUsername(key);
		// The instanceof test also rejects a null lookup result. An account with no stored
		// password can never pass.
		if (!(u instanceof User) || Validator.empty(((User) u).getPassword())
				|| !encoder.matches(password, ((User) u).getPassword())) {
			return null;
		}
		// The user is given to both the security context and the application context before it is
		// returned.
		SecurityUtils.context_auth((User) u);
		context.__set_login__(u);
		return u;
	}

	/**
	 * A new account for the e-mail (username = uid), now signed in; null when the e-mail is taken.
	 */
	public static ApplicationUser createAccountByEmail(ApplicationContext context, String email, String name,
			String password, PasswordEncoder encoder, UserDAO dao) {
		// A taken e-mail returns null before anything is created, the same result as a failed
		// insert.
		if (Validator.empty(email) || Validator.empty(password) || dao.findByPKEmail(email) != null) {
			return null;
		}
		if (Validator.empty(name)) {
			// With no name, use the part before the @: ann.lee@x gives ann.lee. An address with no
			// @ gives max(-1, 0) = 0 and an empty name.
			name = email.substring(0, Math.max(email.indexOf('@'), 0));
		}
		// Split at the last space: Mary Ann Lee gives firstname Mary Ann and lastname Lee. A name
		// with no space after its first character goes whole into firstname, with an empty
		// lastname.
		int sp = name.lastIndexOf(' ');
		User user = new User();
		user.setUid(ApplicationUtil.uuid());
		// The uuid doubles as username, so getHuid of such an account returns its uid.
		user.setUsername(user.getUid());
		user.setPassword(encoder.encode(password));
		user.setFirstname(sp > 0 ? name.substring(0, sp) : name);
		user.setLastname(sp > 0 ? name.substring(sp + 1) : "");
		user.setEmail(email);
		user.setType("user");
		user.setRole("");
		user.setCreated_on(new Timestamp(System.currentTimeMillis()));
		// insert must report exactly one row; otherwise the user is not signed in and null comes
		// back.
		if (dao.insert(user) != 1) {
			return null;
		}
		SecurityUtils.context_auth(user);
		context.__set_login__(user);
		return user;
	}

	/**
	 * An explicit page wins over the one saved in the session. The session entry is removed either
	 * way so it cannot apply to a later login. Empty or non-local pages fall back to
	 * ApplicationConfig.DEFAULT_USER_PAGE.
	 */
	private static String after_login(ApplicationContext context, String page) {
		if (Validator.empty(page)) {
			page = (String) context.request().getSession().getAttribute(LOGIN_PAGE);
		}
		context.request().getSession().removeAttribute(LOGIN_PAGE);
		return Validator.empty(page) || !local_page(page) ? ApplicationConfig.DEFAULT_USER_PAGE : page;
	}

	/** True when the page is a path on this site rather than an address elsewhere. */
	private static boolean local_page(String page) {
		String p = page.trim();
		// Reject text starting with two slashes, text with a backslash, and text with a control
		// character anywhere.
		if (p.startsWith("//") || p.indexOf('\\') >= 0 || p.matches("(?s).*\\p{Cntrl}.*")) {
			return false;
		}
		int colon = p.indexOf(':');
		// A colon counts as a scheme only when no /, ? or # comes before it. So mailto:x gives
		// false, while /shop?t=a:b and account/edit give true.
		return colon < 0 || p.substring(0, colon).matches(".*[/?#].*");
	}

	@RequestMapping(value = "/login", method = RequestMethod.GET)
	public Renderer login(ApplicationContext context) {
		String page = context.request().getParameter("page");
		// Saved before the login check so that a later POST without a page still finds it through
		// after_login.
		if (!Validator.empty(page)) {
			context.request().getSession().setAttribute(LOGIN_PAGE, page);
		}
		if (context.getLogin() != null) {
			return context.redirect(after_login(context, page));
		}
		return context.getInstance(LoginForm.class);
	}

	@RequestMapping(value = "/login", method = RequestMethod.POST)
	public Renderer login_post(ApplicationContext context) {
		HttpServletRequest r = context.request();
		String key = r.getParameter("key");
		if (Validator.empty(key)) {
			key = r.getParameter("username");
		}
		if (null == loginAccountByUsernameOrEmail(context, key, r.getParameter("password"), passwordEncoder, userDAO)) {
			// Relative redirect back to the form; the same error is used whether the account is
			// missing or the password is wrong.
			return context.redirect("login?error=bad_credentials");
		}
		return context.redirect(after_login(context, r.getParameter("page")));
	}

	@RequestMapping(value = "/login/ajax", method = RequestMethod.POST)
	@ResponseBody
	public JSONObject login_ajax(ApplicationContext context) {
		HttpServletRequest r = context.request();
		JSONObject ret = new JSONObject();
		// Reads only the username parameter, though an e-mail there still works because the helper
		// looks for @. No redirect target is applied, so any LOGIN_PAGE stays in the session.
		if (null == loginAccountByUsernameOrEmail(context, r.getParameter("username"), r.getParameter("password"),
				passwordEncoder, userDAO)) {
			ret.put("error", "Password or User Name Error");
		} else {
			ret.put("status", true);
		}
		return ret;
	}

	@RequestMapping(value = "/signup", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer signup(ApplicationContext context) {
		SignupForm form = context.getInstance(SignupForm.class);
		HttpServletRequest r = context.request();
		// A GET just shows the form; the checks below run in order and stop at the first failure.
		if (!"POST".equals(r.getMethod())) {
			return form;
		}
		String email = r.getParameter("email");
		String password = r.getParameter("password");
		// The @ check runs on the untrimmed text, and the address is trimmed before the account is
		// created.
		if (Validator.empty(email) || email.indexOf('@') <= 0) {
			form.validation_error = "Please enter your email address";
		} else if (Validator.empty(password) || password.length() < 6) {
			form.validation_error = "The password must have at least 6 characters";
		} else if (!password.equals(r.getParameter("c_password"))) {
			form.validation_error = "Please verify the password";
		} else if (null == createAccountByEmail(context, email.trim(), r.getParameter("full_name"), password,
				passwordEncoder, userDAO)) {
			// Any null from createAccountByEmail, including a failed insert, shows this message.
			form.validation_error = "There is already an account with this email address";
		} else {
			// after_login with no page uses the page saved in the session, or the default.
			return context.redirect(after_login(context, null));
		}
		return form;
	}

	@RequestMapping(value = "/logout", method = RequestMethod.GET)
	public Renderer logout(ApplicationContext context) {
		SecurityUtils.logout(context.request(), context.response(), true);
		return context.redirect("home");
	}

	/**
	 * Mails a link to /login/reset_password/{uuid} to the address of the account.
	 */
	@RequestMapping(value = "/login/forgot_password", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer forgot_password(ApplicationContext context) throws Exception {
		ForgotPasswordForm form = context.getInstance(ForgotPasswordForm.class);
		if (!context.isSubmit()) {
			return form;
		}
		String key = Validator.empty(form.email) ? null : form.email.trim();
		// The field may hold a username or an e-mail; either way the mail goes to the account's
		// stored address.
		User user = key == null ? null : key.indexOf('@') > 0 ? userDAO.findByPKEmail(key) : userDAO.findByPKUsername(key);
		if (user == null || Validator.empty(user.getEmail())) {
			form.validation_error = "No account with this email address";
			return form;
		}
		String uuid = ApplicationUtil.uuid();
		// Rows for this e-mail are removed first, then the new row is inserted with the new uuid
		// and the current time.
		changePasswordDAO.removeByKey(user.getEmail());
		changePasswordDAO.insert(new ChangePassword(user.getEmail(), uuid, new Timestamp(System.currentTimeMillis())));

		// An absolute link, built from the configured host and context path, because the mail is
		// read outside the site.
		String link = ApplicationConfig.HOST + ApplicationConfig.getContext() + "/login/reset_password/" + uuid;
		// These context values are set before SES.send, which receives the context along with the
		// forgot_password mail type.
		context.set("_EMAILS_.toList", user.getEmail());
		if (!Validator.empty(ApplicationConfig.SUPPORT_EMAIL)) {
			context.set("_EMAILS_.from", ApplicationConfig.SUPPORT_EMAIL);
		}
		context.set("_EMAIL_TITLE_", "Reset your password");
		context.set("_EMAIL_CONTENT_", "<p>To set a new password, open <a href=\"" + link + "\">" + link + "</a></p>");
		SystemEmail mail = SystemEmail.get();
		SES.send(mail, mail.type("forgot_password"), context);
		form.success_message = "An email has been sent to " + user.getEmail();
		return form;
	}

	@RequestMapping(value = "/login/reset_password/{uuid}", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer reset_password(ApplicationContext context) {
		ResetPasswordForm form = context.getInstance(ResetPasswordForm.class);
		// The uuid comes from the path; a missing row shows the error on GET and POST alike.
		ChangePassword cp = changePasswordDAO.findByPKUuid(context.getString("uuid"));
		if (cp == null) {
			form.validation_error = "This link is no longer valid";
			return form;
		}
		if (!context.isSubmit()) {
			return form;
		}
		// The typed e-mail must match the row's address, ignoring case and surrounding spaces.
		if (Validator.empty(form.email) || !cp.getEmail().equalsIgnoreCase(form.email.trim())) {
			form.validation_error = "Please enter the email address of your account";
		} else if (Validator.empty(form.new_password) || !form.new_password.equals(form.new_password2)) {
			form.validation_error = "Please verify new password";
		} else {
			// The password is changed by e-mail and then the row is removed, so opening the same
			// link later shows This link is no longer valid.
			userDAO.changePasswordByEmail(cp.getEmail(), passwordEncoder.encode(form.new_password));
			changePasswordDAO.remove(cp);
			return context.redirect("login");
		}
		return form;
	}

	@RequestMapping(value = "/login/change/password", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer change_password(ApplicationContext context) {
		User user = (User) context.GetLogin();
		ChangePasswordForm form = context.getInstance(ChangePasswordForm.class);
		if (!context.isSubmit()) {
			return form;
		}
		// Reads the stored row again so the old password is checked against the hash in the table
		// rather than the copy held by the login.
		User u = userDAO.findByPKUid(user.getUid());
		if (Validator.empty(form.old_password) || !passwordEncoder.matches(form.old_password, u.getPassword())) {
			form.validation_error = "The current password is not right";
		} else if (Validator.empty(form.new_password) || !form.new_password.equals(form.new_password2)) {
			form.validation_error = "Please verify new password";
		} else {
			userDAO.changePasswordByUid(u.getUid(), passwordEncoder.encode(form.new_password));
			form.success_message = context.i18n("Your password has been reset");
		}
		return form;
	}
}
