/*
 * Renders and binds a form that picks an attorney from a select list and submits it with an Assign
 * button. Only attorney and btn_submit come from the request. cid and description are never bound,
 * so the caller must set them before render: cid is passed to UI.lawyer_options, and description
 * is printed above the field. The attorney group gets has-error and a help block when _ERRORS_
 * holds a message for "attorney".
 */
package jalvilia.ui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class AssignLawyerForm implements Renderer
{
	public String validation_error;
	public String success_message;
	/**
	 * Not read from the request; passed to UI.lawyer_options together with the current attorney.
	 */
	public String cid;
	/**
	 * Not bound from the request either; render prints it verbatim, ahead of the attorney field.
	 */
	public String description;
	public String getAttorney()
	{
		return attorney;
	}

	public void setAttorney(String attorney)
	{
		this.attorney = attorney;
	}

	public String attorney;
	public String btn_submit;
	/**
	 * Transient, so it is skipped by Java serialization, and COPY skips it too.
	 */
	public transient org.springframework.validation.Errors _ERRORS_;
	private final String _err_(ApplicationContext context, String name)
	{
		return mm.spring.Support.error(context, _ERRORS_, name);
	}
	public static String[] ASSIGN = { "Assign", "Assign", "Assign", "Assign" };
	public static String[] ATTORNEY = { "attorney", "attorney",
			"attorney", "attorney" };
	public void render(java.io.PrintWriter p, ApplicationContext context)
			throws IOException
	{
		// Indexes ATTORNEY and ASSIGN, so it must be in range for both arrays.
		int loc_index = context.getLangIndex();
		p.print("<form method=post id='assign_lawyer_form' class=\"form-horizontal\" action=''>");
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
		// If description is null, PrintWriter.print writes the text "null".
		p.print(description);
		p.print("\n");
		p.print("<div class='form-group row ");
		String err_attorney = _err_(context, "attorney");
		if (!Validator.empty(err_attorney))
			p.print("has-error");
		p.print("'>");
		p.print("<label class=\"col-md-2 control-label\" for=\"id_attorney\">");
		p.print(ATTORNEY[loc_index]);
		p.print("\n");
		p.print("</label>");
		p.print("<div class=\"col-md-10\" >");
		// The current attorney is HTML-escaped into the select's value attribute and is also
		// passed to the options call below.
		p.print("<select id=\"id_attorney\" value=\"");
		p.print(Misc.html(attorney));
		p.print("\" name=\"attorney\" class=\" form-control\" >");
		UI.lawyer_options(p, cid, attorney);
		p.print("</select>");
		if (!Validator.empty(err_attorney))
		{
			p.print("<p class=\"help-block\">");
			p.print(Misc.html(err_attorney));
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
		p.print(ASSIGN[loc_index]);
		p.print("</button>");
		p.print(" ");
		p.print("</div>");
		p.print("</div>");
		p.print("\n");
		p.print(Renderer.Util.ts(context));
		p.print("</form>");
	}

	public static void init(I18N[] i18n)
	{
		ASSIGN = I18N.Default.getStrings(i18n, "ASSIGN", "Assign");
		ATTORNEY = I18N.Default.getStrings(i18n, "ATTORNEY", "attorney");
	}

	public static AssignLawyerForm getInstance(HttpServletRequest request)
	{
		AssignLawyerForm form = new AssignLawyerForm();
		// Binds only attorney and btn_submit, on every call; missing parameters become null.
		form.setAttorney(request.getParameter("attorney"));
		form.btn_submit = request.getParameter("btn_submit");
		return form;
	}

	public static AssignLawyerForm GetInstance(HttpServletRequest request)
	{
		AssignLawyerForm form = new AssignLawyerForm();
		// Binds the same two fields, but only when Renderer.Util.isSubmit accepts the request.
		if (Renderer.Util.isSubmit(request))
		{
			form.setAttorney(request.getParameter("attorney"));
			form.btn_submit = request.getParameter("btn_submit");
		}
		return form;
	}

	public static void COPY(AssignLawyerForm a, AssignLawyerForm b)
	{
		// Copies every field except _ERRORS_, including cid and description, which neither factory
		// sets.
		b.validation_error = a.validation_error;
		b.success_message = a.success_message;
		b.cid = a.cid;
		b.description = a.description;
		b.attorney = a.attorney;
		b.btn_submit = a.btn_submit;
	}

	public String toString()
	{
		// Lists only attorney and btn_submit, one per line.
		return "attorney=" + attorney + "\n" + 
			"btn_submit=" + btn_submit + "\n";
	}

	public String asString()
	{
		try
		{
			// An exception from Renderer.Util.toString is returned as "ERROR : " followed by its
			// message.
			return Renderer.Util.toString(this);
		}
		catch(Exception ex)
		{
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println(new AssignLawyerForm().toString());
	}

};
