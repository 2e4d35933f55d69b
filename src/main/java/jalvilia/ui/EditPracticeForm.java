/*
 * Renders and binds a form that adds or edits an item with an id, a name and a content text.
 * edit_id chooses the mode. When it is null, render shows the id input and an Add button named
 * btn_submit_add; otherwise it hides the id input and shows a Save button named btn_submit_edit.
 * Neither factory method reads edit_id from the request, so the caller sets it, and COPY carries
 * it between instances. Field errors come from _ERRORS_ through _err_, and labels come from static
 * per-language arrays that init can replace.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import org.springframework.validation.Errors;

public class EditPracticeForm implements mm.servlet.Renderer {

	public String getId() { return id; }
	public void setId(String _xx_) { this.id= _xx_; }
	public String getName() { return name; }
	public void setName(String _xx_) { this.name= _xx_; }
	public String getContent() { return content; }
	public void setContent(String _xx_) { this.content= _xx_; }

	/**
	 * Returns the bound error text for field n. When it is non-empty, that field's group gets
	 * has-error and the text is printed below the input.
	 */
	final private String _err_(mm.application.ApplicationContext ac,String n) { return mm.spring.Support.error(ac,_ERRORS_,n); } 

	public String id;

	public String name;

	public String content;

	/**
	 * Null means add mode. Any non-null value, even an empty string, means edit mode.
	 */
	public String edit_id;

	public String btn_submit_add;

	public String btn_submit_edit;

	// TEMPLATE
	public static void init(mm.util.I18N[] i18n) {
		ADD=mm.util.I18N.Default.getStrings(i18n,"ADD","Add");
		CONTENT=mm.util.I18N.Default.getStrings(i18n,"CONTENT","Content");
		ID=mm.util.I18N.Default.getStrings(i18n,"ID","Id");
		NAME=mm.util.I18N.Default.getStrings(i18n,"NAME","Name");
		SAVE=mm.util.I18N.Default.getStrings(i18n,"SAVE","Save");
	}

	/**
	 * Four default entries, indexed by the language index in render; a larger index throws unless
	 * init has installed longer arrays.
	 */
	public static String[] ADD={ "Add","Add","Add","Add" };
	public static String[] CONTENT={ "Content","Content","Content","Content" };
	public static String[] ID={ "Id","Id","Id","Id" };
	public static String[] NAME={ "Name","Name","Name","Name" };
	public static String[] SAVE={ "Save","Save","Save","Save" };

	transient public Errors _ERRORS_;
	public String validation_error;
	public String success_message;

	public void render(PrintWriter out,mm.application.ApplicationContext _ac_) throws IOException {
		int _lx_ = _ac_.getLangIndex();

		out.print("<form method=post id='edit_practice_form' class=\"form-horizontal\" action=''>");
		if (!mm.util.Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(mm.util.Misc.html(validation_error));
			out.print("</div></div>");
		}
		if (!mm.util.Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(mm.util.Misc.html(success_message));
			out.print("</div></div>");
		}
		// In edit mode the id input is not printed, so a post from that page carries no id
		// parameter and binding leaves id null.
		if (edit_id==null) {
			String _err = _err_(_ac_,"id");
			out.print("<div class='form-group row "); if (!mm.util.Validator.empty(_err)) { out.print("has-error"); } out.print("'><label class=\"col-md-2 control-label\" for=\"id_id\">"); out.print(ID[_lx_]); out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print(mm.util.Misc.html(id)); out.print("\" name=\"id\" id=\"id_id\" class=\" form-control\" />"); if (!mm.util.Validator.empty(_err)) { out.print("<p class=\"help-block\">"); out.print(mm.util.Misc.html(_err)); out.print("</p>"); }
			out.print("</div></div>");
		}
		{
			String _err = _err_(_ac_,"name");
			out.print("<div class='form-group row "); if (!mm.util.Validator.empty(_err)) { out.print("has-error"); } out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">"); out.print(NAME[_lx_]); out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print(mm.util.Misc.html(name)); out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />"); if (!mm.util.Validator.empty(_err)) { out.print("<p class=\"help-block\">"); out.print(mm.util.Misc.html(_err)); out.print("</p>"); }
			out.print("</div></div>");
		}
		{
			String _err = _err_(_ac_,"content");
			// Content goes into the textarea body rather than a value attribute, so line breaks in
			// the text are kept.
			out.print("<div class='form-group row "); if (!mm.util.Validator.empty(_err)) { out.print("has-error"); } out.print("'><label class=\"col-md-2 control-label\" for=\"id_content\">"); out.print(CONTENT[_lx_]); out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_content\" name=\"content\" class=\" form-control\" >"); out.print(mm.util.Misc.html(content)); out.print("</textarea>"); if (!mm.util.Validator.empty(_err)) { out.print("<p class=\"help-block\">"); out.print(mm.util.Misc.html(_err)); out.print("</p>"); }
			out.print("</div></div>");
		}
		// The two checks on edit_id are mutually exclusive, so exactly one button is printed: a
		// null edit_id gives Add, and a value such as "7" gives Save.
		if (edit_id==null) {
			out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit_add\" >"); out.print(ADD[_lx_]); out.print("</button> </div></div>");
		}
		if (edit_id!=null) {
			out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit_edit\" >"); out.print(SAVE[_lx_]); out.print("</button> </div></div>");
		}
	out.print(mm.servlet.Renderer.Util.ts(_ac_));	out.print("</form>");
	}
	// FORM


	public static EditPracticeForm getInstance(HttpServletRequest _r_) {
		EditPracticeForm _frm_=new EditPracticeForm();
		// Only the clicked submit button's name is sent. After pressing Add, btn_submit_add holds
		// the button's value and btn_submit_edit stays null, which lets a handler tell the modes
		// apart.
		_frm_.btn_submit_add=_r_.getParameter("btn_submit_add");
		_frm_.btn_submit_edit=_r_.getParameter("btn_submit_edit");
		_frm_.content=_r_.getParameter("content");
		_frm_.id=_r_.getParameter("id");
		_frm_.name=_r_.getParameter("name");
		return _frm_;
	}

	public static EditPracticeForm GetInstance(HttpServletRequest _r_) {
		EditPracticeForm _frm_=new EditPracticeForm();
		// Binding happens only when isSubmit accepts the request; otherwise all five fields stay
		// null.
		if (mm.servlet.Renderer.Util.isSubmit(_r_)) {
			_frm_.btn_submit_add=_r_.getParameter("btn_submit_add");
			_frm_.btn_submit_edit=_r_.getParameter("btn_submit_edit");
		_frm_.content=_r_.getParameter("content");
		_frm_.id=_r_.getParameter("id");
		_frm_.name=_r_.getParameter("name");
		}
		return _frm_;
	}

	/**
	 * edit_id is copied along with the values, so the target form renders in the same mode as the
	 * source.
	 */
	public static void COPY(EditPracticeForm f0,EditPracticeForm f1) {
		f1.validation_error=f0.validation_error;
		f1.success_message=f0.success_message;
		f1.edit_id=f0.edit_id;
		f1.id=f0.id;
		f1.name=f0.name;
		f1.content=f0.content;
		f1.btn_submit_add=f0.btn_submit_add;
		f1.btn_submit_edit=f0.btn_submit_edit;
	}


	/**
	 * Leaves out edit_id and the messages; a new form prints all five bound fields as null.
	 */
	public String toString() { return "btn_submit_add="+btn_submit_add+"\nbtn_submit_edit="+btn_submit_edit+"\ncontent="+content+"\nid="+id+"\nname="+name+"\n"; }
	public String asString() {
		// Failures from Util.toString come back as "ERROR : " plus the exception message rather
		// than being thrown.
		try { return mm.servlet.Renderer.Util.toString(this); }
		catch(Exception x) { return "ERROR : "+x.getMessage(); }
	}
	public static void main(String[] argv) throws Exception {
		System.out.println(new EditPracticeForm().toString());
	}
}
