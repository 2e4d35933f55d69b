/*
 * Renders a complete post form for adding a sub document set: name, sid and description inputs,
 * practice and industry tag inputs, a states control, a submit button and the output of
 * Renderer.Util.ts. Unlike the two Form subclasses here, it writes its own form tag and emits no
 * validation script. getInstance and GetInstance read only name, sid, description and btn_submit,
 * so practice_tags, industry_tags, states and action have to be assigned directly before render.
 * Labels come from static arrays shared by all instances, which init replaces and ctx.getLangIndex
 * indexes.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

/**
 * @macro formClass { sid="add_subdocset_form" }
 */
@SuppressWarnings({"unused","serial"})
public class AddSubDocsetForm implements Renderer{


	public String validation_error;
	public String success_message;
	// Passed unchanged to UI.practice_tag_input during render; neither request reader fills it.
	public String practice_tags;
	public String industry_tags;
	// Handed to Blocks.states_control, which writes the control inside the states group.
	public String states;
	/**
	 * @label { Name }
	 */
	public String name;
	/**
	 * @label { Document Set ID }
	 */
	public String sid;
	/**
	 * @label { Description }
	 */
	public String description;
	public String btn_submit;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	// Looked up for each field by _err_ during render, so it has to be assigned first. The field
	// is transient, so Java serialization skips it.
	public transient Errors _ERRORS_;

	private final String _err_(ApplicationContext ctx , String field) {
		return Support.error(ctx, _ERRORS_ , field);
	}



	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		int lang = ctx.getLangIndex();
		// The action value goes through Misc.html before it is placed in the single-quoted action
		// attribute. The form id matches the sid in the class annotation.
		out.print("<form method=post id='add_subdocset_form' class=\"form-horizontal\" action='");out.print(Misc.html(this.action));out.print("'>");
		if(!Validator.empty(this.validation_error)){
		out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print( Misc.html(this.validation_error));out.print("</div></div>");
		}
		if(!Validator.empty(this.success_message)){
		out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print( Misc.html(this.success_message));out.print("</div></div>");
		}
		 {
		 String error = _err_(ctx,"name");
		// With the error "required", the group becomes form-group row has-error and a help-block
		// paragraph follows the input. Otherwise, the class list ends in a bare space.
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-2 control-label\" for=\"id_name\">");out.print(this.NAME[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-10\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(this.name) );out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		 {
		 String error = _err_(ctx,"sid");
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-2 control-label\" for=\"id_sid\">");out.print(this.DOCUMENT_SET_ID[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-10\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(this.sid) );out.print("\" name=\"sid\" id=\"id_sid\" class=\" form-control\" />");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		 {
		 String error = _err_(ctx,"description");
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-2 control-label\" for=\"id_description\">");out.print(this.DESCRIPTION[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-10\" >");
		out.print("<textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");out.print(Misc.html(this.description) );out.print("</textarea>");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		 // These two tag inputs get no label, group or error block from this method, unlike the
		 // name, sid, description and states rows.
		 UI.practice_tag_input(practice_tags).render(out,ctx);
		 UI.industry_tag_input(industry_tags).render(out,ctx);
		 {
		 // Only the label and the error block come from this form; Blocks.states_control writes
		 // the control between them.
		 String error = _err_(ctx,"states");
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-2 control-label\" for=\"id_states\">");out.print(this.STATES[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-10\" >");
		jalvilia.ui.Blocks.states_control(out,ctx,this.states);
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");out.print(this.ADD[lang]);out.print("</button> </div></div>\n");
		// Printed just before the closing tag, so whatever ts returns stays inside the form.
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");

	}

	// Default label tables with four identical entries. Until init replaces them, a language index
	// outside 0..3 throws ArrayIndexOutOfBoundsException.
	public static String[] ADD = new String[]{"Add" ,"Add" ,"Add" ,"Add"};
	public static String[] DESCRIPTION = new String[]{"Description" ,"Description" ,"Description" ,"Description"};
	public static String[] DOCUMENT_SET_ID = new String[]{"Document Set ID" ,"Document Set ID" ,"Document Set ID" ,"Document Set ID"};
	public static String[] NAME = new String[]{"Name" ,"Name" ,"Name" ,"Name"};
	public static String[] STATES = new String[]{"States" ,"States" ,"States" ,"States"};

	// Reassigns the shared static arrays, so the change applies to every instance rendered
	// afterwards.
	public static void init(I18N[] langs) {
		ADD = I18N.Default.getStrings( langs , "ADD" , "Add");
		DESCRIPTION = I18N.Default.getStrings( langs , "DESCRIPTION" , "Description");
		DOCUMENT_SET_ID = I18N.Default.getStrings( langs , "DOCUMENT_SET_ID" , "Document Set ID");
		NAME = I18N.Default.getStrings( langs , "NAME" , "Name");
		STATES = I18N.Default.getStrings( langs , "STATES" , "States");
	}

	// Always reads the four parameters, whether or not the request is a submit. An absent
	// parameter leaves its field null.
	public static AddSubDocsetForm getInstance(HttpServletRequest request) {
		AddSubDocsetForm o = new AddSubDocsetForm();

			o.btn_submit = request.getParameter( "btn_submit" );
			o.description = request.getParameter( "description" );
			o.name = request.getParameter( "name" );
			o.sid = request.getParameter( "sid" );

		return o;
	}

	// Reads the parameters only when the request is a form submit.
	public static AddSubDocsetForm GetInstance(HttpServletRequest request) {
		AddSubDocsetForm o = new AddSubDocsetForm();
		// When this is false, all fields stay null and the form renders with empty inputs.
		if( Renderer.Util.isSubmit(request)){

			o.btn_submit = request.getParameter( "btn_submit" );
			o.description = request.getParameter( "description" );
			o.name = request.getParameter( "name" );
			o.sid = request.getParameter( "sid" );

		}
		return o;
	}
	// Assigns every field declared here except _ERRORS_, action included, from my to copy by
	// reference.
	public static void COPY( AddSubDocsetForm my , AddSubDocsetForm copy ){

			copy.validation_error = my.validation_error;
			copy.success_message = my.success_message;
			copy.practice_tags = my.practice_tags;
			copy.industry_tags = my.industry_tags;
			copy.states = my.states;
			copy.name = my.name;
			copy.sid = my.sid;
			copy.description = my.description;
			copy.btn_submit = my.btn_submit;

			copy.action = my.action;
	}

	@Override
	public String toString() {
			StringBuffer sb = new StringBuffer();

			sb.append( "btn_submit=" ).append( this.btn_submit ).append( '\n' );
			sb.append( "description=" ).append( this.description ).append( '\n' );
			sb.append( "name=" ).append( this.name ).append( '\n' );
			sb.append( "sid=" ).append( this.sid ).append( '\n' );
		return sb.toString();
	}
	// The only source of the form's action attribute; no request reader sets it.
	public String action;

	// Any exception becomes "ERROR : " plus its message.
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		AddSubDocsetForm sample = new AddSubDocsetForm();
		System.out.println(sample.toString());
	}
}
