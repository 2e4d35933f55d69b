/*
 * Renders a post form whose textarea the CKEditor library turns into a rich editor, and later
 * writes the script that does that replacement. render fills in a default id and empty content,
 * then writes a noscript notice, the escaped textarea, a localized submit button and the output of
 * Renderer.Util.ts. It then registers the instance as a script provider. __scripts passes the same
 * id to script, so the CKEDITOR.replace target matches the textarea. wrap__content places any
 * renderer inside a minimal standalone page.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

/**
 * Form with a textarea that is turned into a CKEditor instance.
 */
public class CKEditor implements Renderer,ScriptProvider{
        /**
         * Field name of the textarea. getInstance and GetInstance always read the "content"
         * parameter, so they only pick up the text while name keeps this default.
         */
        public String name = "content";
        /**
         * Links the textarea to the CKEDITOR.replace call; if it is set to null, render derives it
         * from name, so name "body" gives "id_body".
         */
        public String id = "id_content";
        public String content;

        @Override
        public void render(PrintWriter out, ApplicationContext aContext)
                        throws IOException {
                int lang = aContext.getLangIndex();
                // The derived id is stored back in the field because __scripts reads this.id after
                // render returns.
                if (id==null) {
                        id = "id_" + name;
                }
                // Replaces null with an empty string in the field itself, so toString after
                // rendering shows "content=" rather than "content=null".
                if (content==null) {
                        content = "";
                }

                out.print("<noscript><div class=\"alert alert-danger\"><strong>");
                // lang must be a valid index into every label array; the built-in defaults have
                // four entries, and init swaps in whatever I18N.Default.getStrings returns.
                out.print(CKEDITOR_REQUIRE35[lang]);
                out.print("</strong>. ");
                out.print(IN_A_BROWSER_WIT175[lang]);
                out.print("\n</div></noscript>");
                out.print("<form action=\"\" method=\"post\"><p><textarea class=\"ckeditor\" cols=\"80\" id=\"");
                out.print(Misc.html(id));
                out.print("\" name=\"");
                out.print(Misc.html(name));
                out.print("\" rows=\"10\">");
                // The content is HTML-escaped, so markup becomes the textarea's text value instead
                // of page elements, and the editor then loads that text as HTML.
                out.print(Misc.html(content));
                out.print("</textarea></p>");
                out.print("<p><input type=\"submit\" value=\"");
                out.print(SUBMIT[lang]);
                out.print("\"></p>\n");
                // The Renderer.Util.ts output sits inside the form, so whatever it writes is
                // posted along with the content.
                out.print(Renderer.Util.ts(aContext));
                out.print("</form>");
                // Registration comes last, after the id default is settled, so the script written
                // later targets the id that was actually rendered.
                aContext.registerScriptProvider(this);
        }

        public static String [] CKEDITOR_REQUIRE35 = new String[]{
		"CKEditor requires JavaScript to run",
		"CKEditor requires JavaScript to run",
		"CKEditor requires JavaScript to run",
		"CKEditor requires JavaScript to run",
		};

        public static String [] IN_A_BROWSER_WIT175 = new String[]{
		"In a browser with no JavaScript support, like yours, you should still see the contents (HTML data) and you should be able to edit it normally, without a rich editor interface.",
		"In a browser with no JavaScript support, like yours, you should still see the contents (HTML data) and you should be able to edit it normally, without a rich editor interface.",
		"In a browser with no JavaScript support, like yours, you should still see the contents (HTML data) and you should be able to edit it normally, without a rich editor interface.",
		"In a browser with no JavaScript support, like yours, you should still see the contents (HTML data) and you should be able to edit it normally, without a rich editor interface.",
		};

        public static String [] SUBMIT = new String[]{
		"Submit",
		"Submit",
		"Submit",
		"Submit",
		};

        /**
         * Rebuilds all three label arrays from the I18N sources, passing each key with its English
         * text; run it before rendering with language indexes beyond the built-in entries.
         */
        public static void init(I18N[] i18n) {
                CKEDITOR_REQUIRE35= I18N.Default.getStrings(i18n,"CKEDITOR_REQUIRE35","CKEditor requires JavaScript to run");
                IN_A_BROWSER_WIT175= I18N.Default.getStrings(i18n,"IN_A_BROWSER_WIT175","In a browser with no JavaScript support, like yours, you should still see the contents (HTML data) and you should be able to edit it normally, without a rich editor interface.");
                SUBMIT= I18N.Default.getStrings(i18n,"SUBMIT","Submit");
        }


        /**
         * Always copies the "content" parameter, which is null when absent. GetInstance below
         * copies it only when Renderer.Util.isSubmit accepts the request, so a first visit renders
         * an empty editor.
         */
        public static CKEditor getInstance(HttpServletRequest aRequest) {
		CKEditor form = new CKEditor();
                form.content = aRequest.getParameter("content");
		return form;
	}

        public static CKEditor GetInstance(HttpServletRequest aRequest) {
		CKEditor form = new CKEditor();
                if (Renderer.Util.isSubmit(aRequest)) {
                        form.content = aRequest.getParameter("content");
                }
		return form;
	}

	/**
	 * Copy data to another object.
	 *
	 * @param aSource the object to copy from
	 * @param aTarget the object to copy into
	 */
	public static void COPY(CKEditor aSource,CKEditor aTarget) {
		// Shallow copy: the target shares the source's String references.
		aTarget.name = aSource.name;
		aTarget.id = aSource.id;
		aTarget.content = aSource.content;
	}

        public String toString() {
                StringBuilder b = new StringBuilder();
                b.append("content");b.append("=");b.append(this.content);b.append("\n");
                return b.toString();
        }

        @Override
        public void __scripts(PrintWriter out, ApplicationContext aContext) throws IOException {
                aContext.getLangIndex();
                // Delegates to the static script with this instance's id, which must still equal
                // the textarea id that render wrote.
                script(out,aContext,this.id);
        }

        public static void script(PrintWriter out, ApplicationContext aContext, String id)
                  throws IOException {
                aContext.getLangIndex();
                // The library script and the CKEDITOR.replace call are written together; the
                // settings let the editor grow up to 800 pixels from startup, drop the manual
                // resize handle and define six toolbar button groups.
                out.print("<script type=\"text/javascript\" src=\"//cdnjs.cloudflare.com/ajax/libs/ckeditor/4.3.2/ckeditor.js\"></script>");
                out.print("<script type=\"text/javascript\">\nCKEDITOR.replace( '");
                out.print(Misc.html(id));
                out.print("',{\n");
                out.print("autoGrow_maxHeight : 800,\n");
                out.print("autoGrow_onStartup : true,\n");
                out.print("removePlugins : 'resize',\n");
                out.print("toolbar : [\n");
                out.print("['Source', '-', 'Save','Undo','Redo'],\n");
                out.print("['Find','Replace','-','SelectAll','RemoveFormat'],\n");
                out.print("['Link', 'Unlink', 'Image'],\n");
                out.print("['FontSize', 'Bold', 'Italic','Underline'],\n");
                out.print("['NumberedList','BulletedList','-','Blockquote'],\n");
                out.print("['TextColor', '-', 'SpecialChar', '-', 'Maximize']\n");
                out.print("],\n");
                out.print("})\n");
                out.print("</script>");
        }

        public static void wrap__content(PrintWriter out, ApplicationContext aContext,Renderer renderer, String extra_css)
                  throws IOException {
                aContext.getLangIndex();
                // Writes a full HTML document around the renderer's output: a base stylesheet, an
                // input style that shows text and password fields with only a bottom border, then
                // extra_css HTML-escaped inside the style element.
                out.print("<!DOCTYPE html><html lang=\"en\" dir=\"ltr\"><head><title></title>");
                out.print("<link href=\"http://netdna.bootstrapcdn.com/twitter-bootstrap/2.3.2/css/bootstrap-combined.no-icons.min.css\" rel=\"stylesheet\" type=\"text/css\">");
                out.print("<style>\n");
                out.print("input[type=\"text\"], input[type=\"password\"]{\nbackground: none repeat scroll 0 0;\nborder-color: #DEE3EA;\nborder-radius: 0 0 0 0;\nborder-style: none;\nborder-width: 0 0 1px 0;\nbox-shadow: none;\n}\n");
                out.print(Misc.html(extra_css));
                out.print("\n</style>");
                out.print("</head><body>");
                renderer.render(out,aContext);
                out.print("</body></html>");
        }

        public String asString() {
                try {
                        // Errors from Renderer.Util.toString are turned into an "ERROR : " string
                        // instead of being thrown.
                        return Renderer.Util.toString(this);
                } catch (Exception e) {
                        return "ERROR : " + e.getMessage();
                }
        }

        public static void main(String[] args) throws Exception {
                System.out.println(new CKEditor().toString());
        }

}
