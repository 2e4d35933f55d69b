/*
 * Renders a form for editing a photo's name and description and binds those values to and from a
 * request. render writes a text input and a textarea, each marked with has-error and followed by
 * its message when _err_ finds a Spring error for that field name, then one submit button labelled
 * from SAVE. Labels live in static per-language arrays: init loads them from I18N sources and
 * initDefaultI18N restores the built-in values.
 */
package mm.app.ui;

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

public class EditPhotoForm implements Renderer {

	public String validation_error;
	public String success_message;

	public String name;
	public String description;
	public String btn_submit;
	/**
	 * transient so Java serialization skips it; COPY does not carry it, so a copy keeps its own
	 * errors.
	 */
	public transient Errors _ERRORS_;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	private final String _err_(ApplicationContext cxt, String s) { return Support.error(cxt, this._ERRORS_, s); }

	/**
	 * Four identical entries, one per language index read from cxt.getLangIndex(); an index
	 * outside 0 to 3 throws until init supplies longer arrays.
	 */
	public static String[] PHOTO_DESCRIPTIO17 = { "图片描述", "图片描述", "图片描述", "图片描述" };
	public static String[] PHOTO_TITLE = { "图片标题", "图片标题", "图片标题", "图片标题" };
	public static String[] SAVE = { "Save", "Save", "Save", "Save" };

	@Override
	public void render(PrintWriter out, ApplicationContext cxt) throws IOException {
		int LANGNUM = cxt.getLangIndex();
		//Render Method
		out.print("<form method=post id='edit_photo_form' class=\"form-horizontal bordered\" action=''>");
		if(! Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		if(! Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(Misc.html(success_message));
			out.print("</div></div>");
		}
		// The class attribute is left open so the lookup below can append has-error before the
		// quote closes.
		out.print("<div class='form-group row ");
		String ERROR_TEXT = null;
		ERROR_TEXT = _err_(cxt, "name");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("has-error");
		}
		out.print("'>");
		out.print("<label class=\"col-sm-3 control-label\" for=\"id_name\">");
		out.print(PHOTO_TITLE[LANGNUM]);
		out.print("\n</label><div class=\"col-sm-9\" >");
		out.print("<input type=\"text\" value=\"");
		out.print(Misc.html(name));
		out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(ERROR_TEXT));
			out.print("</p>");
		}
		out.print("</div></div><div class='form-group row ");
		ERROR_TEXT = _err_(cxt, "description");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("has-error");
		}
		out.print("'>");
		out.print("<label class=\"col-sm-3 control-label\" for=\"id_description\">");
		out.print(PHOTO_DESCRIPTIO17[LANGNUM]);
		out.print("\n</label><div class=\"col-sm-9\" >");
		out.print("<textarea id=\"id_description\" name=\"description\" class=\"input-xlarge form-control\" >");
		out.print(Misc.html(description));
		out.print("</textarea>");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(ERROR_TEXT));
			out.print("</p>");
		}
		// The single submit button is named btn_submit, the parameter both factories read.
		out.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(SAVE[LANGNUM]);
		out.print("</button> </div></div>\n");
		out.print(Renderer.Util.ts(cxt));
		out.print("</form>");
	}

	/**
	 * Loads the static labels for every instance from the I18N sources, passing the built-in text
	 * as the default argument.
	 */
	public static void init(I18N[] i18ns) {
		PHOTO_DESCRIPTIO17 = I18N.Default.getStrings(i18ns, "PHOTO_DESCRIPTIO17", "图片描述");
		PHOTO_TITLE = I18N.Default.getStrings(i18ns, "PHOTO_TITLE", "图片标题");
		SAVE = I18N.Default.getStrings(i18ns, "SAVE", "Save");
	}

	/**
	 * Resets all three arrays to fresh copies of the built-in values, undoing any init for every
	 * form rendered afterwards.
	 */
	public static void initDefaultI18N() {
		PHOTO_DESCRIPTIO17 = new String[] { "图片描述", "图片描述", "图片描述", "图片描述" };
		PHOTO_TITLE = new String[] { "图片标题", "图片标题", "图片标题", "图片标题" };
		SAVE = new String[] { "Save", "Save", "Save", "Save" };
	}

	/**
	 * Reads all three parameters regardless of request type; absent parameters give null.
	 */
	public static EditPhotoForm getInstance(HttpServletRequest request) {
		EditPhotoForm object = new EditPhotoForm();
		object.btn_submit = request.getParameter("btn_submit");
		object.description = request.getParameter("description");
		object.name = request.getParameter("name");
		return object;
	}

	/**
	 * Fields stay null unless Renderer.Util.isSubmit accepts the request.
	 */
	public static EditPhotoForm GetInstance(HttpServletRequest request) {
		EditPhotoForm object = new EditPhotoForm();
		if (Renderer.Util.isSubmit(request)) {
			object.btn_submit = request.getParameter("btn_submit");
			object.description = request.getParameter("description");
			object.name = request.getParameter("name");
		}
		return object;
	}

	/**
	 * Overwrites itemB's messages and request fields with itemA's, nulls included.
	 */
	public static void COPY(EditPhotoForm itemA, EditPhotoForm itemB) {
		itemB.validation_error = itemA.validation_error;
		itemB.success_message = itemA.success_message;
		itemB.name = itemA.name;
		itemB.description = itemA.description;
		itemB.btn_submit = itemA.btn_submit;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("btn_submit=").append(btn_submit).append("\ndescription=").append(description).append("\nname=")
				.append(name).append("\n");
		return out.toString();
	}

	/**
	 * On any exception from Renderer.Util.toString, returns ERROR : followed by the message
	 * instead of throwing.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch(Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new EditPhotoForm().toString());
	}

}
