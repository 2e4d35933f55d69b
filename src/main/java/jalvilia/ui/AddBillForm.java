/*
 * Renders the charge-entry fields for a bill and binds them back from a request. render prints any
 * error or success panel, then form(), then js_validate. form() writes hidden pid and mtype inputs
 * plus the name and amount groups, marking a group has-error when _ERRORS_ holds a message for it.
 * No form element is written here, so the caller must supply the enclosing form. Because the
 * script targets #add_activity_form, client-side checks apply only when the enclosing form has
 * that id.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Form;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

// ****************************** FORM ******************************************************************
// Form Fields

public class AddBillForm extends Form implements Renderer
{

	// Validator Text holder
	public String				validation_error;

	public String	success_message;

	/**
	 * pid and mtype are not shown to the user; they round-trip as hidden inputs.
	 */
	public String	pid;

	public String	getPid()
	{
		return pid;
	}

	public void setPid(String pid)
	{
		this.pid = pid;
	}

	public String	mtype;

	public String	getMtype()
	{
		return mtype;
	}

	public void setMtype(String mtype)
	{
		this.mtype = mtype;
	}

	public String	name;

	public String	getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String	amount;

	public String	getAmount()
	{
		return amount;
	}

	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	/**
	 * These are the errors behind _err_, keyed by field name, such as "name" or "amount". Being
	 * transient, they are left out of serialization, and COPY does not carry them.
	 */
	public transient Errors _ERRORS_;

	private final String _err_(ApplicationContext context, String _key_) {
		return Support.error(context, _ERRORS_, _key_);
}

	// ****************************** SUPPORT SECTION ******************************************************************

	// ===================================================================
	// LABES VALUES
	// ===================================================================

	public static String[] AMOUNT = { "Amount", "Amount", "Amount", "Amount" };
	/**
	 * Label arrays are indexed by the context's language index, and init replaces them for every
	 * instance at once.
	 */
	public static String[] CHARGE_NAME = { "Charge Name", "Charge Name", "Charge Name", "Charge Name" };

	// ===================================================================
	// Render section
	// ===================================================================
	@Override
	public void render(PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		// The language index is not needed here, because labels are printed only inside form().
		@SuppressWarnings("unused")
		final int langIndex = context.getLangIndex();


		if (!Validator.empty(validation_error))
		{
			writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			writer.print(Misc.html(validation_error));
			writer.print("</div></div>");
		}

		if (!Validator.empty(success_message))
		{
			writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			writer.print(Misc.html(success_message));
			writer.print("</div></div>");
		}

		// Output order is panels, then fields, then script, so messages appear above the inputs.
		form(writer, context);

		// print JS for validation
		js_validate(writer, context);
	}

	public static void init(I18N[] bundles)
	{
		AMOUNT = I18N.Default.getStrings(bundles, "AMOUNT", "Amount");
		CHARGE_NAME = I18N.Default.getStrings(bundles, "CHARGE_NAME", "Charge Name");
	}

	// ===================================================================
	// STATIC
	// ===================================================================
	public static AddBillForm getInstance(HttpServletRequest request)
	{
		AddBillForm form = new AddBillForm();

		// All four parameters are read even when the request is not a submission; absent
		// parameters stay null.
		form.amount = request.getParameter("amount");

		form.mtype = request.getParameter("mtype");

		form.name = request.getParameter("name");

		form.pid = request.getParameter("pid");

		return form;
	}

	public static AddBillForm GetInstance(HttpServletRequest request)
	{
		AddBillForm form = new AddBillForm();

		// Fields are bound only when Renderer.Util.isSubmit accepts the request; otherwise every
		// field stays null.
		if (Renderer.Util.isSubmit(request))
		{
			 form.amount = request.getParameter("amount");

			 form.mtype = request.getParameter("mtype");

			 form.name = request.getParameter("name");

			 form.pid = request.getParameter("pid");

		}

		return form;
	}

	/**
	 * COPY transfers the data fields and both messages.
	 */
	public static void COPY(AddBillForm src, AddBillForm dst)
	{
		dst.validation_error = src.validation_error;

		dst.success_message = src.success_message;

		dst.pid = src.pid;

		dst.mtype = src.mtype;

		dst.name = src.name;

		dst.amount = src.amount;

	}

	@Override
	public void form(PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		final int langIndex = context.getLangIndex();

		// field_error is reassigned for each group, so the name error never carries over to
		// amount.
		String field_error = null;

		

		// +++ BEGIN RENDER GROUP +++

		writer.print("<input type=\"hidden\" id=\"id_pid\" name=\"pid\" value=\"");
		writer.print(Misc.html(this.pid));

		writer.print("\"/>");
		writer.print("<input type=\"hidden\" id=\"id_mtype\" name=\"mtype\" value=\"");
		writer.print(Misc.html(this.mtype));

		writer.print("\"/>");

		// +++ END RENDER GROUP +++

		writer.print("<div class='form-group row ");
		// The error lookup happens before the tag is closed so that has-error can be added to the
		// group's class list.
		field_error = _err_(context, "name");
		if (!Validator.empty(field_error))
		{
			writer.print("has-error");
		}
		writer.print("'>");

		writer.print("<label class=\"col-md-2 control-label\" for=\"id_name\">");
		writer.print(CHARGE_NAME[langIndex]);
		writer.print("\n</label>");

		writer.print("<div class=\"col-md-10\" >");

		// name is written back into its value so the user's entry survives a failed submit.
		writer.print("<input type=\"text\" value=\"");
		writer.print(Misc.html(this.name));
		writer.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
		if (!Validator.empty(field_error))
		{
			writer.print("<p class=\"help-block\">");
			writer.print(Misc.html(field_error));
			writer.print("</p>");
		}
		writer.print("</div></div>");
		// --------------------------------------------------------------
		writer.print("<div class='form-group row ");
		field_error = _err_(context, "amount");
		if (!Validator.empty(field_error))
		{
			writer.print("has-error");
		}
		writer.print("'>");

		writer.print("<label class=\"col-md-2 control-label\" for=\"id_amount\">");
		writer.print(AMOUNT[langIndex]);
		writer.print("\n</label>");

		writer.print("<div class=\"col-md-10\" >");

		// amount is echoed back the same way and kept as a String; the only check shown here is
		// the script's required rule, and no numeric check is made.
		writer.print("<input type=\"text\" value=\"");
		writer.print(Misc.html(this.amount));
		writer.print("\" name=\"amount\" id=\"id_amount\" class=\" form-control\" />");
		if (!Validator.empty(field_error))
		{
			writer.print("<p class=\"help-block\">");
			writer.print(Misc.html(field_error));
			writer.print("</p>");
		}
		writer.print("</div></div>");

	}

	@Override
	public void js_validate(PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		@SuppressWarnings("unused")
		final int langIndex = context.getLangIndex();

		writer.print("<script>\n$(function(){\n");

		js_validate_only(writer, context);

		writer.print("})\n</script>");

	}

	public static void js_validate_only(PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		@SuppressWarnings("unused")
		final int langIndex = context.getLangIndex();

		// The rules require name and amount. Errors are shown as help-block spans, and has-error
		// is toggled on the closest .form-group. After validation passes, all submit buttons on
		// the page are disabled before submitting.
		writer.print("$('#add_activity_form').validate({\nrules:{name:{required:true},amount:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");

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
		// Prints the string form of a freshly built form with all fields null.
		System.out.println((new AddBillForm()).toString());
	}

}
