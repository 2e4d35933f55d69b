/*
 * Renders a group page as a header band showing the group's first name, followed by a centered
 * container. The container holds either a supplied Renderer or this object's own content, which
 * comes with the pending alert messages. render registers the instance as a script provider,
 * writes the header and then picks one of the two wrappers. Both wrappers open and close the same
 * container markup around their body.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class GroupUI implements Renderer, BreadcrumbProvider, ScriptProvider {

	/**
	 * Supplies the heading text through getFirstname(), so it must be set before render, because
	 * group__top dereferences it without a null check.
	 */
	public User group;
    /**
     * Optional body. When null, render falls back to wrap__content with this instance, which adds
     * the alert messages.
     */
    public Renderer content;

	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		context.registerScriptProvider(this);
		GroupUI.this.group__top(out, context);

		if (content!=null) {
			GroupUI.this.wrap__renderer(out, context, content);
        } else {
    		GroupUI.this.wrap__content(out, context, GroupUI.this);
        }
    }
    
	public void content(PrintWriter out, ApplicationContext context) throws IOException {
		context.registerScriptProvider(this);
	}



	public static GroupUI getInstance(HttpServletRequest request) { return new GroupUI(); }

	public static GroupUI GetInstance(HttpServletRequest request) { return new GroupUI(); }

	/**
	 * Copies both field references, so the two instances then share the same User and Renderer
	 * objects.
	 */
	public static void COPY(GroupUI _original, GroupUI _new) {
		_new.group = _original.group;
		_new.content = _original.content;
	}

	/**
	 * Returns an empty string, so main prints only a blank line. asString is the method that
	 * produces the rendered HTML.
	 */
	public String toString() { return ""; }

	public void group__top(PrintWriter out, ApplicationContext context) throws IOException {
	out.print("<section class=\"g-bg-gray-light-v5 g-py-50\"><div class=\"container\"><div class=\"d-sm-flex text-center\"><div class=\"align-self-center\"><h2 class=\"h3 g-font-weight-300 w-100 g-mb-10 g-mb-0--md\">");
	out.print(Misc.html(group.getFirstname()));
	out.print("</h2></div><div class=\"align-self-center ml-auto\"><ul class=\"u-list-inline\"><li class=\"list-inline-item g-mr-5\"><a class=\"u-link-v5 g-color-main g-color-primary--hover\" href=\"#\">Home</a><i class=\"g-color-gray-light-v2 g-ml-5\">/</i></li><li class=\"list-inline-item g-mr-5\"><a class=\"u-link-v5 g-color-main g-color-primary--hover\" href=\"#\">Pages</a><i class=\"g-color-gray-light-v2 g-ml-5\">/</i></li><li class=\"list-inline-item g-color-primary\"><span>About Me</span></li></ul></div></div></div></section>");
}


	/**
	 * Looks up the message first as a request parameter named by type, then through
	 * context.getString(type). If both are empty, nothing is written. Both the CSS suffix and the
	 * message pass through Misc.html, so cls "danger" yields the class "alert-danger".
	 */
	public static void alert__msg(PrintWriter out, ApplicationContext context, String type, String cls) throws IOException {
		String msg = context.request().getParameter(type);
		if (Validator.empty(msg)) msg = context.getString(type);

		if (Validator.empty(msg)) return;
		out.print("<div class=\"alert alert-");
		out.print(Misc.html(cls));
		out.print(" alert-dismissible\" role=\"alert\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\" aria-label=\"Close\"><span aria-hidden=\"true\">&times;</span></button>\n");
		out.print(Misc.html(msg));
		out.print("\n</div>");
	}
	/**
	 * Emits up to three independent alerts in fixed order: error, success, info. Each appears only
	 * if its own message is non-empty.
	 */
	public static void context__msgs(PrintWriter out, ApplicationContext context) throws IOException {
		alert__msg(out, context, "error_msg", "danger");
		alert__msg(out, context, "success_msg", "success");
		alert__msg(out, context, "info_msg", "info");
	}

/**
 * Unlike wrap__renderer, this wrapper prints the context messages before the body.
 */
public void wrap__content(PrintWriter out, ApplicationContext context, GroupUI ui) throws IOException {
	out.print("<section class=\"container g-py-100\"><div class=\"row justify-content-center\"><div class=\"col-lg-12\">");
	GroupUI.this.context__msgs(out, context);
	ui.content(out, context);
	// The two divs are closed first, then the opening section tag.
	out.print("</div></div></section>");
}
public void wrap__renderer(PrintWriter out, ApplicationContext context, Renderer renderer) throws IOException {
	out.print("<section class=\"container g-py-100\"><div class=\"row justify-content-center\"><div class=\"col-lg-12\">");
	renderer.render(out, context);
	out.print("</div></div></section>");
}

public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {}
public void __breadcrumbs(PrintWriter out, ApplicationContext context) throws IOException {}


    /**
     * Renders through Renderer.Util.toString and turns any exception into a string starting with
     * "ERROR : " instead of throwing.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(GroupUI.this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    public static void main(String[] v) throws Exception {
        System.out.println(new GroupUI().toString());
    }
}
