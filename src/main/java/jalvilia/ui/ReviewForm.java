/*
 * Holds a review message and writes it as a form with a textarea. getInstance or GetInstance fills
 * the message from the request. render prints it back together with any validation, success or
 * field error. The REVIEW and SUBMIT labels are chosen by language index from arrays that init
 * replaces.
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

public class ReviewForm implements Renderer {

    public String validation_error;
    public String success_message;
    /**
     * star is neither read from the request nor rendered; only COPY carries it.
     */
    public String star;
    public String message;
    public String btn_submit;
    /**
     * This field is transient and COPY does not copy it, so set it on the form that renders.
     */
    public transient Errors _ERRORS_;
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Returns the message for one field in _ERRORS_ through Support.error; an empty result means
     * no error styling.
     */
    private final String _err_(ApplicationContext ctx, String field) {
        return Support.error(ctx, _ERRORS_, field);
    }

	/**
	 * Each array has four default entries, so a language index outside 0–3 fails until init swaps
	 * the arrays.
	 */
	public static String[] REVIEW = { "Review", "Review", "Review", "Review" };
	public static String[] SUBMIT = { "Submit", "Submit", "Submit", "Submit" };

    public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
        
        final int lang = ctx.getLangIndex();
        
        out.print("<form method=post id='review_form' class=\"form-horizontal\" action=''>");
        
        if (!Validator.empty(validation_error)) {
            out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print(Misc.html(validation_error));
            out.print("</div></div>");
        }
        
        if (!Validator.empty(success_message)) {
            out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            out.print(Misc.html(success_message));
            out.print("</div></div>");
        }
        
        out.print("<div class='form-group row ");
        // The error key message matches the textarea name and the parameter that getInstance
        // reads.
        String error = _err_(ctx, "message");
        if (!Validator.empty(error)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_message\">");
        out.print(REVIEW[lang]);
        // The message is written between the textarea tags rather than into a value attribute, and
        // it is escaped by Misc.html.
        out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_message\" name=\"message\" class=\" form-control\" style='width:70%'>");
        out.print(Misc.html(message));
        out.print("</textarea>");
            if (!Validator.empty(error)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(error));
                out.print("</p>");
            }
        out.print("</div></div>");


        out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        out.print(SUBMIT[lang]);
        out.print("</button> </div></div>\n");
        // The output of Renderer.Util.ts goes inside the form, so it is posted with the message.
        out.print(Renderer.Util.ts(ctx));
        out.print("</form>");
    }

	/**
	 * Replaces both label arrays from the I18N properties, with the English text as fallback, for
	 * every instance at once.
	 */
	public static void init(I18N[] properties) {
		REVIEW = I18N.Default.getStrings(properties, "REVIEW", "Review");
		SUBMIT = I18N.Default.getStrings(properties, "SUBMIT", "Submit");
	}

    /**
     * Reads btn_submit and message whether or not the request is a submission.
     */
    public static ReviewForm getInstance(HttpServletRequest request) {
        ReviewForm form = new ReviewForm();
        form.btn_submit = request.getParameter("btn_submit");
        form.message    = request.getParameter("message");
        return form;
    }

    /**
     * Leaves both fields null unless Renderer.Util.isSubmit accepts the request.
     */
    public static ReviewForm GetInstance(HttpServletRequest request) {
        ReviewForm form = new ReviewForm();
        if (Renderer.Util.isSubmit(request)) {
            form.btn_submit = request.getParameter("btn_submit");
            form.message    = request.getParameter("message");
        }
        return form;
    }

    /**
     * Copies the five string fields from f1 to f2, star included; _ERRORS_ is left unchanged.
     */
    public static void COPY(ReviewForm f1, ReviewForm f2) {
        f2.validation_error = f1.validation_error;
        f2.success_message = f1.success_message;
        f2.star = f1.star;
        f2.message = f1.message;
        f2.btn_submit = f1.btn_submit;
    }

    public String toString() {
        return (new StringBuffer())
            .append("btn_submit=")
                .append(btn_submit)
                .append("\nmessage=")
                .append(message)
                .append("\n").toString();
    }

    /**
     * Any exception from Renderer.Util.toString is returned as ERROR : followed by its message.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    public static void main(String[] args) throws Exception {
        System.out.println((new ReviewForm()).toString());
    }

}
