/*
 * Renders one feedback entry as an HTML blog-style block with its title, creation date, an
 * optional author link, status, description and attached documents. When an edit form is attached,
 * it also renders a modal dialog that wraps that form. The caller sets the public fields before
 * calling render: feedback must be non-null, while admin, docs and form are optional. Labels come
 * from static per-language arrays indexed by the context's language index, and init replaces those
 * arrays with translated strings.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.Feedback;
import mm.app.components.User;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

public class FeedbackUI implements Renderer {
        
/**
 * When true, render adds a button that opens the element with id admin_edit_feedback, which is the
 * modal emitted further down only when form is set.
 */
public boolean admin;
			
public Feedback feedback;

public AdminEditFeedbackForm form;	

public Collection<SSS> docs;

public Collection<Comment> comments;


/**
 * One entry per language, read with the index from ApplicationContext.getLangIndex(); until init
 * runs, all four entries hold the same English text.
 */
public static String[] CLOSE = {
	"Close",
	"Close",
	"Close",
	"Close"};

public static String[] EDIT_FEEDBACK = {
	"Edit Feedback",
	"Edit Feedback",
	"Edit Feedback",
	"Edit Feedback"};

public static String[] SAVE = {
	"Save",
	"Save",
	"Save",
	"Save"};

public static String[] UPATE_FEEDBACK = {
	"Upate Feedback",
	"Upate Feedback",
	"Upate Feedback",
	"Upate Feedback"};

public void render(PrintWriter 	_out,    
                  ApplicationContext	_context) throws IOException {
	int langIndex = _context.getLangIndex();
_out.print("<DIV class=\"blog-page blog-item\"><div class=\"blog margin-bottom-30\">");



User 			user = null;

// A null uid means the author is not looked up and the author list item is skipped; the item is
// also skipped if the lookup yields null.
user = (feedback.getUid() == null) ? null : Services.getUser(feedback.getUid());




_out.print("<h2>");
// The title, date, author name, status and description each pass through Misc.html before they
// reach the page.
_out.print(Misc.html(feedback.getTitle()));
_out.print("</h2><div class=\"blog-post-tags\"><ul class=\"list-unstyled list-inline blog-info\"><li><i class=\"fa fa-calendar\"></i> ");
_out.print(Misc.html(Formats.format(_context, feedback.getCreatedDate())));
_out.print("</li>");
if (user != null) {
_out.print("<li><a href=\"");
_out.print(ApplicationConfig.getContext());
_out.print("/");
_out.print(UI.link(user));
_out.print("\"><i class=\"fa fa-user\"></i> ");
_out.print(Misc.html(user.getName()));
_out.print("</a></li>");
}
_out.print("<li>");
_out.print(Misc.html(feedback.getStatus()));
_out.print("</a></li>");
if (admin) {
_out.print("<li><a href=\"#admin_edit_feedback\" role=\"button\" class=\"btn btn-sm btn-warning\" data-toggle=\"modal\">");
_out.print(UPATE_FEEDBACK[langIndex]);
_out.print("</a></li>");
}
_out.print("</ul></div><p>");
_out.print(Misc.html(feedback.getDescription()));
_out.print("</p></div><hr />");



// The documents block is written inside the outer DIV, so it sits below the description and above
// the edit dialog.
if (!Validator.empty(docs)) {
	Upload_files.files(_out, 
		                _context, 
		                docs,	
		                feedback.getId(),
		                true);
}


_out.print("</DIV>");

// the edit dialog is only rendered when an edit form is attached
if (Validator.empty(form)) return;


// The action joins the context path and the form's URL with a slash; for example, context "/app"
// and URL "feedback/edit" give "/app/feedback/edit".
_out.print("<FORM method=\"POST\" action=\"");
_out.print(ApplicationConfig.getContext());
_out.print("/");
_out.print(form.getActionURL());
_out.print("\" class=\"form-horizontal\" id=\"edit_feedback_form\"><DIV id=\"admin_edit_feedback\" class=\"modal fade\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"edit_feedback_Label\" aria-hidden=\"true\"><div class=\"modal-dialog\"><div class=\"modal-content\"><div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\"><span aria-hidden=\"true\">&times;</span><span class=\"sr-only\">Close</span></button><h4 id=\"edit_feedback_Label\">");
_out.print(EDIT_FEEDBACK[langIndex]);
_out.print("</h4></div><div class=\"modal-body\"><p class=\"text-error\" id=\"edit_addr_error\" style=\"display:none\"></p>");
if (form != null) {form.form(_out, _context);}
_out.print("</div><div class=\"modal-footer\"><button class=\"btn\" data-dismiss=\"modal\" aria-hidden=\"true\">");
_out.print(CLOSE[langIndex]);
_out.print("</button><button class=\"btn btn-primary\" type=\"submit\">");
_out.print(SAVE[langIndex]);
_out.print("</button></div></div></div></DIV>\n");
_out.print(mm.servlet.Renderer.Util.ts(_context));
_out.print("</form>");
// The validation script is printed after the closing form tag, so the form markup it targets
// already exists in the page.
form.js_validate(_out, _context);
}

/**
 * Each array is rebuilt from the given languages, with the key and its English fallback; render
 * uses whatever arrays are current.
 */
public static void init(I18N[] langs) {
	CLOSE = I18N.Default.getStrings(langs, "CLOSE", "Close");
	EDIT_FEEDBACK = I18N.Default.getStrings(langs, "EDIT_FEEDBACK", "Edit Feedback");
	SAVE = I18N.Default.getStrings(langs, "SAVE", "Save");
	UPATE_FEEDBACK = I18N.Default.getStrings(langs, "UPATE_FEEDBACK", "Upate Feedback");
}


/**
 * Returns a fresh instance with every field at its default; the caller must fill in feedback
 * before calling render.
 */
public static FeedbackUI getInstance(HttpServletRequest req) {

	FeedbackUI _FeedbackUI_ = new FeedbackUI();


	return _FeedbackUI_;
}

	public static FeedbackUI GetInstance(HttpServletRequest req) {

	FeedbackUI _FeedbackUI_ = new FeedbackUI();
	
	
			return _FeedbackUI_;
	}

/**
 * Copies field references, so both objects then share the same feedback, form and collections.
 */
public static void COPY(FeedbackUI from, FeedbackUI to) {
to.admin = from.admin;
to.feedback = from.feedback;
to.form = from.form;
to.docs = from.docs;
to.comments = from.comments;
}

public String toString() {
	String _STRING_ = "";
	
	
	
			 return _STRING_;
}
		
/**
 * Any exception during rendering becomes a string of the form "ERROR : " followed by its message,
 * instead of propagating.
 */
public String asString() {
			try {
return mm.servlet.Renderer.Util.toString(this);
            } catch (Exception e) {
                 return "ERROR : " + e.getMessage();
            }
	}
	
public static void main(String[] args) throws java.lang.Exception{
                            System.out.println((new FeedbackUI()).toString());
				}
			

}
