/*
 * Renders a standalone HTML page that loads CKEditor from the application's static host and writes
 * the content field verbatim inside a container div for inline editing. The embedded script
 * listens for every editor instance the page creates. For h1 to h3 headings and the element with
 * id taglist, it removes a set of plugins and regroups the toolbar before that editor initializes.
 * Neither factory reads the request, so callers assign content before render.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class CKEditorInline implements Renderer {
        /**
         * HTML placed inside the container div; nothing in this class sets it apart from COPY.
         */
        public String content;
        public CKEditorInline() {
        }

        @Override
        public void render(PrintWriter out, ApplicationContext aContext) throws IOException {
                out.print("<!DOCTYPE html><html><head>");
                out.print("<link href=\"//netdna.bootstrapcdn.com/twitter-bootstrap/2.3.2/css/bootstrap-combined.no-icons.min.css\" rel=\"stylesheet\">");
                out.print("<title>Edit</title><meta charset=\"utf-8\">");
                out.print("<script type=\"text/javascript\" src=\"");
                // The script address is the static host followed by /ckeditor/ckeditor.js, so that
                // host must serve the editor files under this path.
                out.print(ApplicationConfig.getStaticHost());
                out.print("/ckeditor/ckeditor.js\"></script>");
                out.print("<script>\n");
                out.print("// This code is generally not necessary, but it is here to demonstrate\n");
                out.print("// how to customize specific editor instances on the fly. This fits well\n");
                out.print("// this demo because we have editable elements (like headers) that\n");
                out.print("// require less features.\n");
                out.print("// The \"instanceCreated\" event is fired for every editor instance created.\n");
                // Printed right after the library script, so the instanceCreated hook exists
                // before any editable element becomes an editor.
                out.print("CKEDITOR.on( 'instanceCreated', function( event ) {\n");
                out.print("var editor = event.editor,\n");
                out.print("element = editor.element;\n");
                out.print("// Customize editors for headers and tag list.\n");
                out.print("// These editors don't need features like smileys, templates, iframes etc.\n");
                // Other editable elements get no handler here and keep the default configuration.
                out.print("if ( element.is( 'h1', 'h2', 'h3' ) || element.getAttribute( 'id' ) == 'taglist' ) {\n");
                out.print("// Customize the editor configurations on \"configLoaded\" event,\n");
                out.print("// which is fired after the configuration file loading and\n");
                out.print("// execution. This makes it possible to change the\n");
                out.print("// configurations before the editor initialization takes place.\n");
                out.print("editor.on( 'configLoaded', function() {\n");
                out.print("// Remove unnecessary plugins to make the editor simpler.\n");
                // The plugin names are joined into one comma-separated string across three
                // concatenated JavaScript literals.
                out.print("editor.config.removePlugins = 'colorbutton,find,flash,font,' +\n");
                out.print("'forms,iframe,image,newpage,removeformat,' +\n");
                out.print("'smiley,specialchar,stylescombo,templates';\n");
                out.print("// Rearrange the layout of the toolbar.\n");
                out.print("editor.config.toolbarGroups = [\n");
                out.print("{ name: 'editing', groups: [ 'basicstyles', 'links' ] },\n");
                out.print("{ name: 'undo' },\n");
                out.print("{ name: 'clipboard', groups: [ 'selection', 'clipboard' ] },\n");
                out.print("{ name: 'about' }\n");
                out.print("];\n");
                out.print("});\n");
                out.print("}\n");
                out.print("});\n");
                out.print("</script>");
                out.print("<style>\n");
                // Text and password inputs inside an inline-input element, or carrying that class
                // themselves, show as a yellow field with only a bottom border.
                out.print(".inline-input input[type=\"text\"], .inline-input input[type=\"password\"], input.inline-input[type=\"text\"], input.inline-input[type=\"password\"] {\nbackground: none repeat scroll 0 0 yellow;\nborder-color: #DEE3EA;\nborder-radius: 0 0 0 0;\nborder-style: none none solid;\nborder-width: 0 0 1px;\nbox-shadow: none;\n}\n");
                out.print("</style>");
                out.print("</head>");
                out.print("<body>");
                out.print("<div id=\"container\">\n");
                // PrintWriter.print writes the text "null" when content is null.
                out.print(content);
                out.print("\n</div>");
                out.print("</body>");
                out.print("</html>");
        }

	/**
	 * Both factories return a fresh instance with content null; the request argument is ignored.
	 */
	public static CKEditorInline getInstance(HttpServletRequest aRequest) {
		CKEditorInline form = new CKEditorInline();
		return form;
	}

        public static CKEditorInline GetInstance(HttpServletRequest aRequest) {
		CKEditorInline form = new CKEditorInline();
		return form;
	}
	/**
	 * Copy data to another object.
	 *
	 * @param aSource the object to copy from
	 * @param aTarget the object to copy into
	 */
	public static void COPY(CKEditorInline aSource,CKEditorInline aTarget) {
		// content is the only field, so this copies the whole state.
		aTarget.content = aSource.content;
	}

        /**
         * Always returns an empty string, so main prints a blank line.
         */
        public String toString() {
                StringBuilder b = new StringBuilder();
                return b.toString();
        }

        public String asString() {
                try {
                        // Failures from Renderer.Util.toString come back as an "ERROR : " message
                        // rather than an exception.
                        return Renderer.Util.toString(this);
                } catch (Exception e) {
                        return "ERROR : " + e.getMessage();
                }
        }

        public static void main(String[] args) throws Exception {
                System.out.println(new CKEditorInline().toString());
        }
}
