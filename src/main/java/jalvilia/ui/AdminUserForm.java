/*
 * Renders and binds an admin form for a user's user name (huid), password and role. getInstance or
 * GetInstance copies request parameters into the public fields. A controller may then set
 * validation_error, success_message or _ERRORS_ before render writes the HTML. Each field's group
 * gets the has-error class and a help block when _ERRORS_ gives a message for that field's name.
 * Labels and the button text come from static per-language arrays, which init reloads.
 */
package jalvilia.ui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class AdminUserForm implements Renderer
{
	public String validation_error;
	public String success_message;
	public String getHuid()
	{
		return huid;
	}

	public void setHuid(String huid)
	{
		this.huid = huid;
	}

	public String huid;
	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String password;
	public String getRole()
	{
		return role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}

	public String role;
	public String btn_submit;
	/**
	 * Transient, so Java serialization skips it; COPY does not carry it over either.
	 */
	public transient org.springframework.validation.Errors _ERRORS_;
	/**
	 * Looks up the error message for one field name. The result is tested with Validator.empty, so
	 * an empty result means no error markup is written.
	 */
	private final String _err_(ApplicationContext context, String name)
	{
		return mm.spring.Support.error(context, _ERRORS_, name);
	}
	public static String[] PASSWORD = { "Password", "Password",
			"Password", "Password" };
	public static String[] ROLE = { "Role", "Role", "Role", "Role" };
	public static String[] UPDATE = { "Update", "Update", "Update", "Update" };
	public static String[] USER_NAME = { "User Name", "User Name",
			"User Name", "User Name" };
	public void render(java.io.PrintWriter p, ApplicationContext context)
			throws IOException
	{
		// Indexes every label array below, so it must be in range for each of them.
		int loc_index = context.getLangIndex();
		p.print("<form method=post id='delete_user_form' class=\"form-horizontal\" action=''>");
		// Both panels appear together if both messages are set, and each text is HTML-escaped.
		if (!Validator.empty(validation_error))
		{
			p.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			p.print(Misc.html(validation_error));
			p.print("</div></div>");
		}
		if (!Validator.empty(success_message))
		{
			p.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			p.print(Misc.html(success_message));
			p.print("</div></div>");
		}
		p.print("<div class='form-group row ");
		// Fetched once and used twice: for the has-error class inside the still-open class
		// attribute, and for the help block under the input.
		String err_huid = _err_(context, "huid");
		if (!Validator.empty(err_huid))
			p.print("has-error");
		p.print("'>");
		p.print("<label class=\"col-md-2 control-label\" for=\"id_huid\">");
		p.print(USER_NAME[loc_index]);
		p.print("\n");
		p.print("</label>");
		p.print("<div class=\"col-md-10\" >");
		p.print("<input type=\"text\" value=\"");
		p.print(Misc.html(huid));
		p.print("\" name=\"huid\" id=\"id_huid\" class=\" form-control\" />");
		if (!Validator.empty(err_huid))
		{
			p.print("<p class=\"help-block\">");
			p.print(Misc.html(err_huid));
			p.print("</p>");
		}
		p.print("</div>");
		p.print("</div>");
		p.print("<div class='form-group row ");
		String err_password = _err_(context, "password");
		if (!Validator.empty(err_password))
			p.print("has-error");
		p.print("'>");
		p.print("<label class=\"col-md-2 control-label\" for=\"id_password\">");
		p.print(PASSWORD[loc_index]);
		p.print("\n");
		p.print("</label>");
		p.print("<div class=\"col-md-10\" >");
		// No value attribute is written, so the password is never echoed back and the box is empty
		// on every render.
		p.print("<input type=\"password\" name=\"password\" id=\"id_password\" class=\" form-control\" />");
		if (!Validator.empty(err_password))
		{
			p.print("<p class=\"help-block\">");
			p.print(Misc.html(err_password));
			p.print("</p>");
		}
		p.print("</div>");
		p.print("</div>");
		p.print("<div class='form-group row ");
		String err_role = _err_(context, "role");
		if (!Validator.empty(err_role))
			p.print("has-error");
		p.print("'>");
		p.print("<label class=\"col-md-2 control-label\" for=\"id_role\">");
		p.print(ROLE[loc_index]);
		p.print("\n");
		p.print("</label>");
		p.print("<div class=\"col-md-10\" >");
		p.print("<input type=\"text\" value=\"");
		p.print(Misc.html(role));
		p.print("\" name=\"role\" id=\"id_role\" class=\" form-control\" />");
		if (!Validator.empty(err_role))
		{
			p.print("<p class=\"help-block\">");
			p.print(Misc.html(err_role));
			p.print("</p>");
		}
		p.print("</div>");
		p.print("</div>");
		p.print("<div class='form-group'>");
		p.print("<div class='offset-md-2 col-md-10'>");
		p.print("<button class=\"btn btn-default\"");
		p.print(" type=\"submit\"");
		p.print(" name=\"btn_submit\"");
		p.print(" >");
		p.print(UPDATE[loc_index]);
		p.print("</button>");
		p.print(" ");
		p.print("</div>");
		p.print("</div>");
		p.print("\n");
		// Whatever Renderer.Util.ts returns is printed unescaped inside the form, just before the
		// closing tag.
		p.print(Renderer.Util.ts(context));
		p.print("</form>");
	}

	public static void init(I18N[] i18n)
	{
		PASSWORD = I18N.Default.getStrings(i18n, "PASSWORD", "Password");
		ROLE = I18N.Default.getStrings(i18n, "ROLE", "Role");
		UPDATE = I18N.Default.getStrings(i18n, "UPDATE", "Update");
		USER_NAME = I18N.Default.getStrings(i18n, "USER_NAME", "User Name");
	}

	public static AdminUserForm getInstance(HttpServletRequest request)
	{
		AdminUserForm form = new AdminUserForm();
		// Reads parameters unconditionally; any that are absent from the request leave their
		// fields null.
		form.btn_submit = request.getParameter("btn_submit");
		form.setHuid(request.getParameter("huid"));
		form.setPassword(request.getParameter("password"));
		form.setRole(request.getParameter("role"));
		return form;
	}

	public static AdminUserForm GetInstance(HttpServletRequest request)
	{
		AdminUserForm form = new AdminUserForm();
		// Unlike getInstance, this reads parameters only when Renderer.Util.isSubmit accepts the
		// request; otherwise every field stays null.
		if (Renderer.Util.isSubmit(request))
		{
			form.btn_submit = request.getParameter("btn_submit");
			form.setHuid(request.getParameter("huid"));
			form.setPassword(request.getParameter("password"));
			form.setRole(request.getParameter("role"));
		}
		return form;
	}

	/**
	 * Copies every field except _ERRORS_ from a to b, by reference.
	 */
	public static void COPY(AdminUserForm a, AdminUserForm b)
	{
		b.validation_error = a.validation_error;
		b.success_message = a.success_message;
		b.huid = a.huid;
		b.password = a.password;
		b.role = a.role;
		b.btn_submit = a.btn_submit;
	}

	public String toString()
	{
		// Lists btn_submit, huid, password and role, one "name=value" per line; null fields print
		// as "null".
		return "btn_submit=" + btn_submit + "\n" + 
			"huid=" + huid + "\n" + 
			"password=" + password + "\n" + 
			"role=" + role + "\n";
	}

	public String asString()
	{
		try
		{
			// An exception from Renderer.Util.toString is returned as an "ERROR : " string with
			// its message instead of being thrown.
			return Renderer.Util.toString(this);
		}
		catch(Exception ex)
		{
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println(new AdminUserForm().toString());
	}

};
