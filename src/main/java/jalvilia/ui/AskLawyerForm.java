/*
 * Renders and binds a form for asking a question with a title and a longer description, posted
 * back to the current URL. getInstance or GetInstance fills title, description and btn_submit from
 * the request. The caller may set validation_error, success_message or _ERRORS_ before render.
 * Each field's group is marked has-error and given a help block when _ERRORS_ yields a message for
 * that field's name. Labels come from static per-language arrays that init reloads.
 */
package jalvilia.ui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class AskLawyerForm implements Renderer
{
	public String validation_error;
	public String success_message;
	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String title;
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String description;
	public String btn_submit;
	/**
	 * Transient, so Java serialization skips it; COPY leaves it out.
	 */
	public transient org.springframework.validation.Errors _ERRORS_;
	/**
	 * Returns the error text for one field; an empty result leaves that field without error
	 * markup.
	 */
	private final String _err_(ApplicationContext context, String name)
	{
		return mm.spring.Support.error(context, _ERRORS_, name);
	}
	public static String[] MORE_DETAIL = { "More detail", "More detail",
			"More detail", "More detail" };
	public static String[] PREVIEW_YOUR_QUE21 = { "Preview your question",
			"Preview your question", "Preview your question",
			"Preview your question" };
	public static String[] TITLE = { "Title", "Title", "Title", "Title" };
	public void render(java.io.PrintWriter p, ApplicationContext context)
			throws IOException
	{
		// Indexes TITLE, MORE_DETAIL and PREVIEW_YOUR_QUE21, so it must be in range for each
		// array.
		int loc_index = context.getLangIndex();
		p.print("<form method=post id='ask_lawyer_form' class=\"form-horizontal\" action=''>");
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
		// Read once, then used both for the has-error class and for the help block under the
		// input.
		String err_title = _err_(context, "title");
		if (!Validator.empty(err_title))
			p.print("has-error");
		p.print("'>");
		p.print("<label class=\"col-md-2 control-label\" for=\"id_title\">");
		p.print(TITLE[loc_index]);
		p.print("\n");
		p.print("</label>");
		p.print("<div class=\"col-md-10\" >");
		p.print("<input type=\"text\" value=\"");
		p.print(Misc.html(title));
		p.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" placeholder=\"");
		// The same localized TITLE string serves as both the label and the placeholder.
		p.print(TITLE[loc_index]);
		p.print("\" />");
		if (!Validator.empty(err_title))
		{
			p.print("<p class=\"help-block\">");
			p.print(Misc.html(err_title));
			p.print("</p>");
		}
		p.print("</div>");
		p.print("</div>");
		p.print("<div class='form-group row ");
		String err_description = _err_(context, "description");
		if (!Validator.empty(err_description))
			p.print("has-error");
		p.print("'>");
		p.print("<label class=\"col-md-2 control-label\" for=\"id_description\">");
		p.print(MORE_DETAIL[loc_index]);
		p.print("\n");
		p.print("</label>");
		p.print("<div class=\"col-md-10\" >");
		// The escaped description becomes the textarea's content, so a form rendered from a bound
		// instance keeps the text that was typed.
		p.print("<textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");
		p.print(Misc.html(description));
		p.print("</textarea>");
		if (!Validator.empty(err_description))
		{
			p.print("<p class=\"help-block\">");
			p.print(Misc.html(err_description));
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
		p.print(PREVIEW_YOUR_QUE21[loc_index]);
		p.print("</button>");
		p.print(" ");
		p.print("</div>");
		p.print("</div>");
		p.print("\n");
		// The output of Renderer.Util.ts is printed unescaped, just before the closing tag.
		p.print(Renderer.Util.ts(context));
		p.print("</form>");
	}

	public static void init(I18N[] i18n)
	{
		MORE_DETAIL = I18N.Default.getStrings(i18n, "MORE_DETAIL", "More detail");
		PREVIEW_YOUR_QUE21 = I18N.Default.getStrings(i18n, "PREVIEW_YOUR_QUE21", "Preview your question");
		TITLE = I18N.Default.getStrings(i18n, "TITLE", "Title");
	}

	public static AskLawyerForm getInstance(HttpServletRequest request)
	{
		AskLawyerForm form = new AskLawyerForm();
		// Reads parameters on every call; any that are missing become null.
		form.btn_submit = request.getParameter("btn_submit");
		form.setDescription(request.getParameter("description"));
		form.setTitle(request.getParameter("title"));
		return form;
	}

	public static AskLawyerForm GetInstance(HttpServletRequest request)
	{
		AskLawyerForm form = new AskLawyerForm();
		// Fields are bound only when Renderer.Util.isSubmit accepts the request; otherwise the
		// form renders with empty inputs.
		if (Renderer.Util.isSubmit(request))
		{
			form.btn_submit = request.getParameter("btn_submit");
			form.setDescription(request.getParameter("description"));
			form.setTitle(request.getParameter("title"));
		}
		return form;
	}

	public static void COPY(AskLawyerForm a, AskLawyerForm b)
	{
		// Copies every field except _ERRORS_, by reference.
		b.validation_error = a.validation_error;
		b.success_message = a.success_message;
		b.title = a.title;
		b.description = a.description;
		b.btn_submit = a.btn_submit;
	}

	public String toString()
	{
		// Writes one "name=value" line each for btn_submit, description and title.
		return "btn_submit=" + btn_submit + "\n" + 
			"description=" + description + "\n" + 
			"title=" + title + "\n";
	}

	public String asString()
	{
		try
		{
			// An exception from Renderer.Util.toString becomes an "ERROR : " string with its
			// message instead of propagating.
			return Renderer.Util.toString(this);
		}
		catch(Exception ex)
		{
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println(new AskLawyerForm().toString());
	}

};
