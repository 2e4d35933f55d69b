/*
 * Builds and renders the HTML form for editing a product item, and carries the form's values
 * between the request and the page. getInstance or GetInstance fill a new object from request
 * parameters. A caller may then set the message, unit, category and file fields and attach Spring
 * Errors in _ERRORS_. render writes the form, looking up each field's error text through _err_ so
 * the failing group is marked and its message shown. Labels come from static per-language arrays
 * that init replaces, and render ends by emitting the validation and upload scripts after the
 * closing form tag.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

import org.springframework.validation.Errors;

public class EditItemForm implements Renderer {

	/**
	 * Page-level messages set by the caller: render shows each in its own panel only when
	 * Validator.empty rejects it, and neither factory reads them from the request.
	 */
	public String validation_error;
	public String success_message;
	/**
	 * unit, sub_category and sub_sub_category are passed to the shared category and price blocks
	 * in render and are not filled by either factory.
	 */
	public String unit;
	public String other_unit;
	public String sub_category;
	public String sub_sub_category;
	/**
	 * Existing image files handed with pid to Upload_files.show_files; COPY shares this same
	 * collection reference rather than copying its elements.
	 */
	public Collection<SSS> files_images;

	/**
	 * Request-bound fields: getInstance reads each of these from the parameter of the same name,
	 * and pid and section go back out as hidden inputs so the next post carries them.
	 */
	public String pid;
	public String section;
	public String title;
	public String description;
	public String category;
	public String images; //The Item Image
	public String price;
	public String save;
	/**
	 * Spring errors for this submission, looked up per field name through _err_; transient so Java
	 * serialization skips it, and COPY does not carry it.
	 */
	public transient Errors _ERRORS_;

	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getSection() {
		return section;
	}
	public void setSection(String section) {
		this.section = section;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getImages() {
		return images;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * Passes this form's Errors and a field name to Support.error; render treats an empty result
	 * as no error for that field.
	 */
	private final String _err_(ApplicationContext cxt, String s) { return Support.error(cxt, this._ERRORS_, s); }

	/**
	 * Per-language labels indexed by cxt.getLangIndex(); the built-in arrays hold four equal
	 * entries, so an index outside 0 to 3 throws ArrayIndexOutOfBoundsException unless init has
	 * supplied longer arrays.
	 */
	public static String[] DESCRIPTION = { "Description", "Description", "Description", "Description" };
	public static String[] IMAGES = { "Images", "Images", "Images", "Images" };
	public static String[] PRODUCT_NAME = { "Product Name", "Product Name", "Product Name", "Product Name" };

	@Override
	public void render(PrintWriter out, ApplicationContext cxt) throws IOException {
		int LANGNUM = cxt.getLangIndex();
		//Render Method
		out.print("<form method=post id='edit_item_form' class=\"form-horizontal bordered\" action=''>");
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
		out.print("<input type=\"hidden\" id=\"id_pid\" name=\"pid\" value=\"");
		out.print(Misc.html(pid));
		out.print("\"/>");
		out.print("<input type=\"hidden\" id=\"id_section\" name=\"section\" value=\"");
		out.print(Misc.html(section));
		out.print("\"/>");
		// The class attribute is left open so the error lookup below can add has-error before the
		// quote closes; the same ERROR_TEXT then decides whether a help-block paragraph follows
		// the input.
		out.print("<div class='form-group row ");
		String ERROR_TEXT = null;
		ERROR_TEXT = _err_(cxt, "title");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("has-error");
		}
		out.print("'>");
		out.print("<label class=\"col-sm-3 control-label\" for=\"id_title\">");
		out.print(PRODUCT_NAME[LANGNUM]);
		out.print("\n</label><div class=\"col-sm-9\" >");
		out.print("<input type=\"text\" value=\"");
		out.print(Misc.html(title));
		out.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" />");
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
		out.print(DESCRIPTION[LANGNUM]);
		out.print("\n</label><div class=\"col-sm-9\" >");
		out.print("<textarea id=\"id_description\" name=\"description\" class=\"span9 form-control\" >");
		out.print(Misc.html(description));
		out.print("</textarea>");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(ERROR_TEXT));
			out.print("</p>");
		}
		out.print("</div></div>");
		Blocks.show_categories(out, cxt, category, sub_category, sub_sub_category);
		out.print("<div class='form-group row ");
		ERROR_TEXT = _err_(cxt, "images");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("has-error");
		}
		out.print("'>");
		out.print("<label class=\"col-sm-3 control-label\" for=\"id_images\">");
		out.print(IMAGES[LANGNUM]);
		out.print("\n</label><div class=\"col-sm-9\" >");
		// The image field is the upload widget for files_images under the name product.images,
		// keyed by pid; its script is written by Upload_files.show_script after the form.
		Upload_files.show_files(out, cxt, files_images, pid, "product.images", null);
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(ERROR_TEXT));
			out.print("</p>");
		}
		out.print("</div></div>");
		// The price group comes from Blocks.show_price, so unlike title or description this method
		// does no _err_ lookup for price.
		Blocks.show_price(out, cxt, price, unit, null);
		out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_save\" value=\"save\" name=\"publish\" >Publish</button>&nbsp;<button class=\"btn btn-default\" type=\"submit\" id=\"id_save\" value=\"save\" name=\"draft\" >Save As Draft</button></div></div>\n");
		out.print(Renderer.Util.ts(cxt));
		out.print("</form>");
		// js_validate finds the form by the id edit_item_form, so that id and the one in the
		// opening tag must stay equal.
		js_validate(out, cxt);
		Upload_files.show_script(out, cxt);
	}

	/**
	 * Replaces the three label arrays with lookups from the given I18N sources, passing the
	 * English text as the default argument; the arrays are static, so this changes labels for
	 * every instance rendered afterwards.
	 */
	public static void init(I18N[] i18ns) {
		DESCRIPTION = I18N.Default.getStrings(i18ns, "DESCRIPTION", "Description");
		IMAGES = I18N.Default.getStrings(i18ns, "IMAGES", "Images");
		PRODUCT_NAME = I18N.Default.getStrings(i18ns, "PRODUCT_NAME", "Product Name");
	}

	/**
	 * Reads every request-bound field regardless of request type; the servlet API yields null for
	 * an absent parameter, and message, unit, category-level and file fields stay null.
	 */
	public static EditItemForm getInstance(HttpServletRequest request) {
		EditItemForm object = new EditItemForm();
		object.category = request.getParameter("category");
		object.description = request.getParameter("description");
		object.images = request.getParameter("images");
		object.pid = request.getParameter("pid");
		object.price = request.getParameter("price");
		object.save = request.getParameter("save");
		object.section = request.getParameter("section");
		object.title = request.getParameter("title");
		return object;
	}

	/**
	 * Reads the same parameters as getInstance, but only when Renderer.Util.isSubmit accepts the
	 * request; otherwise it returns a form with every field null.
	 */
	public static EditItemForm GetInstance(HttpServletRequest request) {
		EditItemForm object = new EditItemForm();
		if (Renderer.Util.isSubmit(request)) {
			object.category = request.getParameter("category");
			object.description = request.getParameter("description");
			object.images = request.getParameter("images");
			object.pid = request.getParameter("pid");
			object.price = request.getParameter("price");
			object.save = request.getParameter("save");
			object.section = request.getParameter("section");
			object.title = request.getParameter("title");
		}
		return object;
	}

	/**
	 * Copies every field except _ERRORS_ from itemA onto itemB by reference, overwriting itemB's
	 * values even with nulls.
	 */
	public static void COPY(EditItemForm itemA, EditItemForm itemB) {
		itemB.validation_error = itemA.validation_error;
		itemB.success_message = itemA.success_message;
		itemB.unit = itemA.unit;
		itemB.other_unit = itemA.other_unit;
		itemB.sub_category = itemA.sub_category;
		itemB.sub_sub_category = itemA.sub_sub_category;
		itemB.files_images = itemA.files_images;
		itemB.pid = itemA.pid;
		itemB.section = itemA.section;
		itemB.title = itemA.title;
		itemB.description = itemA.description;
		itemB.category = itemA.category;
		itemB.images = itemA.images;
		itemB.price = itemA.price;
		itemB.save = itemA.save;
	}

	/**
	 * Lists only the request-bound fields, in alphabetical order; StringBuilder prints a null
	 * field as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("category=").append(category).append("\ndescription=").append(description)
				.append("\nimages=").append(images).append("\npid=").append(pid).append("\nprice=").append(price)
				.append("\nsave=").append(save).append("\nsection=").append(section).append("\ntitle=").append(title)
				.append("\n");
		return out.toString();
	}

	/**
	 * The jQuery ready callback attaches the validator only once the page's markup, including this
	 * form, exists.
	 */
	public void js_validate(PrintWriter out, ApplicationContext cxt) throws IOException {
		int LANGNUM = cxt.getLangIndex();
		out.print("<script>");
		out.print("\n");
		out.print("$(function(){");
		out.print("\n");
		js_validate_only(out, cxt);
		out.print("})");
		out.print("\n");
		out.print("</script>");
	}

	/**
	 * Emits the bare jQuery Validation call without a script tag. Only price has a rule, number,
	 * so 12.5 passes in the browser while 12a is flagged; every other check comes from _ERRORS_ on
	 * the server.
	 */
	public static void js_validate_only(PrintWriter out, ApplicationContext cxt) throws IOException {
		int LANGNUM = cxt.getLangIndex();
		out.print("$('#edit_item_form').validate({");
		out.print("\n");
		out.print("rules:{price:{number:true}},");
		out.print("\n");
		out.print("highlight: function(element) {");
		out.print("\n");
		// highlight and unhighlight toggle the same has-error class render sets from server
		// errors, so both kinds of marking look alike.
		out.print("$(element).closest('.form-group').addClass('has-error');");
		out.print("\n");
		out.print("},");
		out.print("\n");
		out.print("unhighlight: function(element) {");
		out.print("\n");
		out.print("$(element).closest('.form-group').removeClass('has-error');");
		out.print("\n");
		out.print("},");
		out.print("\n");
		out.print("errorElement: 'span',");
		out.print("\n");
		out.print("errorClass: 'help-block',");
		out.print("\n");
		out.print("errorPlacement: function(error, element) {");
		out.print("\n");
		// Inside an input group the message goes after the group wrapper, not between the input
		// and its add-on.
		out.print("if(element.parent('.input-group').length) {");
		out.print("\n");
		out.print("error.insertAfter(element.parent());");
		out.print("\n");
		out.print("} else {");
		out.print("\n");
		out.print("error.insertAfter(element);");
		out.print("\n");
		out.print("}");
		out.print("\n");
		out.print("},");
		out.print("\n");
		out.print("submitHandler: function(form) {");
		out.print("\n");
		// Every submit button on the page is disabled before the native submit, so a second click
		// cannot post the form again.
		out.print("$(\"[type='submit']\").attr(\"disabled\", true);");
		out.print("\n");
		out.print("form.submit();");
		out.print("\n");
		out.print("}");
		out.print("\n");
		out.print("})");
		out.print("\n");
	}

	/**
	 * Returns Renderer.Util.toString of this form, or on any exception a string starting with
	 * ERROR : followed by its message.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch(Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new EditItemForm().toString());
	}

}
