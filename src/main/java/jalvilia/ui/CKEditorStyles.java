/*
 * Writes one fixed block of CSS, wrapped in a style element, for the editor's content area (the
 * .cke_ classes and plain tags inside it). render simply forwards to the static styles method, so
 * callers can use either the shared instance or call styles directly. The output never depends on
 * the ApplicationContext, and the class holds no state.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class CKEditorStyles implements Renderer{

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		styles(out,ctx);
	}

/**
 * One shared instance is enough because the class has no fields; both factory methods return it
 * and ignore the request.
 */
public static final CKEditorStyles _INSTANCE_ = new CKEditorStyles();
public static CKEditorStyles getInstance(HttpServletRequest request) {
	return _INSTANCE_;
}
public  static CKEditorStyles GetInstance(HttpServletRequest request) {
	return _INSTANCE_;
}
/**
 * Nothing is copied, since there are no fields to copy.
 */
public static void COPY(CKEditorStyles source, CKEditorStyles target) {
}

  
  
    /**
     * Returns an empty string, so main prints an empty line; the CSS comes only from render or
     * styles.
     */
    public String toString(){
		return "";
	}

/**
 * The whole style sheet is one literal printed in a single call; the ltr and rtl blockquote rules
 * mirror padding and border side, so a quote is indented from the reading edge in either text
 * direction.
 */
public static void styles(PrintWriter  out, ApplicationContext ctx)
      throws IOException {
	out.print("<style>\nbody\n{\n/* Font */\nfont-family: sans-serif, Arial, Verdana, \"Trebuchet MS\";\nfont-size: 12px;\n/* Text color */\ncolor: #333;\n/* Remove the background color to make it transparent */\nbackground-color: #fff;\nmargin: 20px;\n}\n.cke_editable\n{\nfont-size: 13px;\nline-height: 1.6em;\n}\nblockquote\n{\nfont-style: italic;\nfont-family: Georgia, Times, \"Times New Roman\", serif;\npadding: 2px 0;\nborder-style: solid;\nborder-color: #ccc;\nborder-width: 0;\n}\n.cke_contents_ltr blockquote\n{\npadding-left: 20px;\npadding-right: 8px;\nborder-left-width: 5px;\n}\n.cke_contents_rtl blockquote\n{\npadding-left: 8px;\npadding-right: 20px;\nborder-right-width: 5px;\n}\na\n{\ncolor: #0782C1;\n}\nol,ul,dl\n{\n/* IE7: reset rtl list margin. (#7334) */\n*margin-right: 0px;\n/* preserved spaces for list items with text direction other than the list. (#6249,#8049)*/\npadding: 0 40px;\n}\nh1,h2,h3,h4,h5,h6\n{\nfont-weight: normal;\nline-height: 1.2em;\n}\nhr\n{\nborder: 0px;\nborder-top: 1px solid #ccc;\n}\nimg.right {\nborder: 1px solid #ccc;\nfloat: right;\nmargin-left: 15px;\npadding: 5px;\n}\nimg.left {\nborder: 1px solid #ccc;\nfloat: left;\nmargin-right: 15px;\npadding: 5px;\n}\nimg:hover {\nopacity: .9;\nfilter: alpha(opacity = 90);\n}\npre\n{\nwhite-space: pre-wrap; /* CSS 2.1 */\nword-wrap: break-word; /* IE7 */\n}\n.marker {\nbackground-color: Yellow;\n}\n</style>");
}

/**
 * Any exception from Renderer.Util.toString becomes an "ERROR : " string with its message, so
 * callers always get text back instead of a thrown exception.
 */
public String asString() {
  try {
    return Renderer.Util.toString(this);
  } catch (Exception  e) {
    return "ERROR : " + e.getMessage();
  } 
}

public static void main(String args[]) throws Exception  {
  System.out.println(new CKEditorStyles().toString());
}




}
