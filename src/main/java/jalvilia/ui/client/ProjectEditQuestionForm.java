/*
 * Renders the form that creates or edits a question: a title, a type select filled by
 * ClientProjectTasks.question_type_options, a chip box for dropdown options, a help-text area and
 * a hidden dropdown_options field. render registers the form so that __scripts runs. The script
 * toggles the chip box when the type changes, seeds chips from the stored options, and rewrites
 * the hidden field each time a chip is added or removed. The hidden field is what gets submitted.
 * The factories read the four text fields; request and is_series pass only through COPY.
 */
package jalvilia.ui.client;

import jalvilia.components.ClientTask;
import jalvilia.controllers.client.ClientProjectTasks;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectEditQuestionForm implements Renderer, ScriptProvider{

	/**
	 * The parent request
	 */
	public ClientTask request;

	public boolean is_series;

	/**
	 * dropdown_options holds the option texts joined with "||", the same form the script writes
	 * back into the hidden field.
	 */
	public String description, dropdown_options, title,  type;

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<form>");
		out.print("<div class=\"md-form\">" + 
				"<input name=\"title\" id='id_title' class=\"form-control\" type=\"text\" value=\"");out.print(Misc.html(title));out.print("\" required>" + 
				"<label for=id_title>Name of the question</label>" + 
				"</div>");
		// The placeholder is selected only when type is empty, so an existing question keeps the
		// option that question_type_options marks.
		out.print("<select class=\"mdb-select md-form\" name=\"type\" id='id_type' required value=\"");out.print(Misc.html(type));out.print("\">" + 
				"<option value=\"\" disabled ");out.print(Misc.html(Validator.empty(type) ? "selected" : ""));out.print(">Choose Question Type</option>");
		ClientProjectTasks.question_type_options(out, type);
		out.print("</select>" + 
				"<div class=\"chips dropdown-options\" ");if(!"dropdown".equals(type))out.print("style='display:none'");out.print("></div>"); 
		out.print("<div class=\"md-form\">" + 
				"<textarea name=\"description\" id='id_desc' class=\"md-textarea form-control\">");out.print(Misc.html(description));out.print("</textarea>" + 
				"<label for=id_desc>Help Text</label>" + 
				"</div>");

		out.print("<div class=\"text-center\"><button class=\"btn btn-primary btn-sm btn-rounded\" type=\"submit\">Save</button><button class=\"btn btn-default btn-sm btn-rounded\" type=\"button\" onclick='window.history.go(-1)'>Cancel</button></div>");

		// The hidden field starts with the stored options; update() in the script overwrites it
		// after every chip change.
		out.print("<input type=hidden name=\"dropdown_options\" id=\"id_dropdown_options\" value=\"");out.print(Misc.html(dropdown_options));out.print("\">");

		out.print("\n" + Util.ts(context) + "</form>");

		context.registerScriptProvider(this);
	}

	public static ProjectEditQuestionForm getInstance(HttpServletRequest request) {
		ProjectEditQuestionForm ui = new ProjectEditQuestionForm();

		ui.description = request.getParameter("description");

		ui.dropdown_options = request.getParameter("dropdown_options");

		ui.title = request.getParameter("title");

		ui.type = request.getParameter("type");

		return ui;
	}


	public static ProjectEditQuestionForm GetInstance(HttpServletRequest request) {
		ProjectEditQuestionForm ui = new ProjectEditQuestionForm();

		// Fields are read only when Util.isSubmit reports a submission, so a first visit renders
		// empty inputs.
		if(Util.isSubmit(request)){
			ui.description = request.getParameter("description");

			ui.dropdown_options = request.getParameter("dropdown_options");

			ui.title = request.getParameter("title");

			ui.type = request.getParameter("type");
		}

		return ui;
	}

	public static void COPY(ProjectEditQuestionForm src, ProjectEditQuestionForm dest) {
		dest.request = src.request;
		dest.is_series = src.is_series;
		dest.title = src.title;
		dest.type = src.type;
		dest.description = src.description;
		dest.dropdown_options = src.dropdown_options;
	}

	/**
	 * Lists only the four text fields; request and is_series are left out.
	 */
	@Override
	public String toString() {
		return "description=" + description + "\n" + "dropdown_options=" + dropdown_options + "\n" + "title=" + title + "\n" + "type=" + type + "\n";
	}


	@Override 
	public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<script>\n" + 
				"$(\"#id_type\").change(function(){\n" + 
				"if($(\"#id_type\").val() == \"dropdown\"){\n" + 
				"$(\".dropdown-options\").show();\n" + 
				"}else{\n" + 
				"$(\".dropdown-options\").hide();\n" + 
				"}\n" + 
				"})\n" + 
				"$('.dropdown-options').materialChip({\n" + 
				"placeholder: 'Enter option',\n" + 
				"secondaryPlaceholder: \"+ Options\",\n" + 
				"");
		// Chips are seeded only when options are stored. ApplicationUtil.split11 splits them, and
		// each piece becomes one tag in materialChip's data array.
		if(!Validator.empty(dropdown_options)){
			String arr[] = ApplicationUtil.split11(dropdown_options);
			out.print("data: [\n");
			for(String i : arr){
				out.print("{tag: \"");
				out.print(Misc.html(i));
				out.print("\",},\n");
			}
			out.print("],\n");
		}
		// update() rebuilds the string from the chips currently in the box, joining them with "||"
		// in their on-page order. Chips "Yes" and "No" give "Yes||No", and deleting "Yes" leaves
		// "No".
		out.print("});\n" + 
				"function update(){\n" + 
				"var options = \"\";\n" + 
				"$('.dropdown-options .chip').each(function(index){\n" + 
				"if(options != \"\")options+=\"||\";\n" + 
				"options+= $(this).text();\n" + 
				"})\n" + 
				"console.log(\"OPTIONS=\"+options);\n" + 
				"$(\"#id_dropdown_options\").val(options);\n" + 
				"}\n" + 
				"$('.dropdown-options').on('chip.add', function(e, chip){ update();});\n" + 
				"$('.dropdown-options').on('chip.delete', function(e, chip){ update();});\n" + 
				"</script>");
	}

	public String asString() {
		try{
			return Util.toString(this);
		}catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}



	public static void main(String[] args) throws Exception {
		System.out.println(new ProjectEditQuestionForm().toString());
	}
}
