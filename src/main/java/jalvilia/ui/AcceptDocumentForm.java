/*
 * Renders a POST form in which the user accepts the documents prepared for a project, and rebuilds
 * that form from a request. render writes any error or success panel, then an info note that links
 * twice to the project's documents page. That link is built from the application context path and
 * the project's uid and pid. It finishes with the localized Accept button and the Renderer.Util.ts
 * output. project must be set before render is called, because render reads its uid and pid.
 */
package jalvilia.ui;

import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

// ****************************** FORM ******************************************************************
// Form Fields

public class AcceptDocumentForm implements Renderer
{

	// Validator Text holder
	public String				validation_error;

	public String	success_message;

	public Project	project;

	public String	btn_submit;

	/**
	 * These are validation errors attached by the caller. Being transient, they are left out of
	 * serialization, and COPY does not carry them.
	 */
	public transient Errors _ERRORS_;

 private final String _err_(ApplicationContext context, String _key_) {
		return Support.error(context, _ERRORS_, _key_);
}

	// ****************************** SUPPORT SECTION ******************************************************************

	// ===================================================================
	// LABES VALUES
	// ===================================================================

	public static String[] ACCEPT = { "Accept", "Accept", "Accept", "Accept" };

	// ===================================================================
	// Render section
	// ===================================================================
	@Override
	public void render(PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		// The language index selects an entry from the label arrays. The defaults hold four
		// entries, so it must stay within 0 to 3 unless init supplies longer arrays.
		final int langIndex = context.getLangIndex();

		
		writer.print("<form method=post id='accept_doc_form' class=\"form-horizontal\" action=''>");

		if (!Validator.empty(validation_error))
		{
			writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			// Both message panels pass their text through Misc.html, and each panel is printed
			// only when its text is non-empty.
			writer.print(Misc.html(validation_error));
			writer.print("</div></div>");
		}

		if (!Validator.empty(success_message))
		{
			writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			writer.print(Misc.html(success_message));
			writer.print("</div></div>");
		}

		writer.print("<div class=\"alert alert-info\">I have reviewed the <a href=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/user/");
		writer.print(this.project.getUid());
		writer.print("/project/");
		writer.print(this.project.getPid());
		writer.print("/documents?task_type=DOCUMENT_READY\"><b>documents</b></a> prepared by my attorney. By clicking the Accept button, I acknowledge that I am satisfied with the <a href=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/user/");
		writer.print(this.project.getUid());
		writer.print("/project/");
		writer.print(this.project.getPid());
		writer.print("/documents?task_type=DOCUMENT_READY\"><b>documents</b></a>.");
		
		writer.print("</div>");

		writer.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		// The button sends btn_submit, which is the parameter getInstance and GetInstance read
		// back.
		writer.print(ACCEPT[langIndex]);
		writer.print("</button> </div></div>\n");
		
		writer.print(Renderer.Util.ts(context));

		writer.print("</form>");

	}

	public static void init(I18N[] bundles)
	{
		// This replaces the static label array for all instances, using the key "ACCEPT" and
		// "Accept" as the fallback text.
		ACCEPT = I18N.Default.getStrings(bundles, "ACCEPT", "Accept");
	}

	// ===================================================================
	// STATIC
	// ===================================================================
	public static AcceptDocumentForm getInstance(HttpServletRequest request)
	{
		// btn_submit is read whether or not the request is a submission, so it is null when the
		// parameter is absent.
		AcceptDocumentForm form = new AcceptDocumentForm();

		form.btn_submit = request.getParameter("btn_submit");

		return form;
	}

	public static AcceptDocumentForm GetInstance(HttpServletRequest request)
	{
		AcceptDocumentForm form = new AcceptDocumentForm();

		

				// GetInstance reads the parameter only when Renderer.Util.isSubmit accepts the
				// request; otherwise the form is returned empty.
				if (Renderer.Util.isSubmit(request))
				{
				    form.btn_submit = request.getParameter("btn_submit");
				}

	return form;
	}

	/**
	 * The project is copied as a reference, so src and dst share the same Project object.
	 */
	public static void COPY(AcceptDocumentForm src, AcceptDocumentForm dst)
	{
		dst.validation_error = src.validation_error;

		dst.success_message = src.success_message;

		dst.project = src.project;

		dst.btn_submit = src.btn_submit;

	}

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		// Only btn_submit is listed, because it is the single field bound from the request.
		buf.append("btn_submit=" + btn_submit + "\n");

		return buf.toString();
	}

	public String asString()
	{
		try
		{
			// Any exception thrown while formatting becomes an "ERROR : " string instead of
			// propagating.
			return Renderer.Util.toString(this);

		}
		catch (Exception e)
		{
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println((new AcceptDocumentForm()).toString());
	}

}
