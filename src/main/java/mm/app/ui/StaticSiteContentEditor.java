/*
 * Renders the create or edit form for a static site page: a title, an identifier and rich-text
 * content, posted back to the same URL. The page pulls uni-form styles from the static host and
 * inlines a small jQuery plugin that highlights the focused field. It also loads CKEditor to turn
 * the content textarea into a rich editor. is_editing decides whether the identifier is a fixed
 * hidden value or an editable field. The request readers bind title, hsid and content, while
 * is_editing and error_message are set only by assignment or by COPY.
 */
package mm.app.ui;

/**
 * Create and Edit static sites
 */
public class StaticSiteContentEditor implements  mm.servlet.Renderer {
    /**
     * Defaults to false, so a bean built by a request reader renders the editable identifier
     * field.
     */
    public boolean is_editing;
    /**
     * Built-in default labels, four entries each, indexed by language.
     */
    public static String SAVE[] = { "\u63d0\u4ea4", "\u63d0\u4ea4", "\u63d0\u4ea4", "\u63d0\u4ea4"};
    public static String TITLE[] = { "\u6807\u9898", "\u6807\u9898", "\u6807\u9898", "\u6807\u9898"};
    public String content;

    public String error_message;

    public String hsid;

    public String title;

    @Override
    public void render(java.io.PrintWriter out, mm.application.ApplicationContext $)  throws java.io.IOException{
        int          $ln = $.getLangIndex();
        out.print("<form method=post class=\"uniForm\" action=''><style type=\"text/css\" media=\"all\">@import \"");
        out.print(mm.application.ApplicationConfig.getStaticHost());
        out.print("/css/uni-form.css\";</style><style type=\"text/css\" media=\"all\">@import \"");
        out.print(mm.application.ApplicationConfig.getStaticHost());
        // The inlined plugin reacts when a field gains focus: it adds the focused class to the
        // nearest ancestor whose class name contains ctrlHolder. It clears that class on blur, and
        // it is applied to every uniForm form once the document is ready.
        out.print("/css/default.uni-form.css\";</style><script>\njQuery.fn.uniform = function(settings) {\nsettings = jQuery.extend({\nvalid_class : 'valid',\ninvalid_class : 'invalid',\nfocused_class : 'focused',\nholder_class : 'ctrlHolder',\nfield_selector : 'input, select, textarea'\n}, settings);\nreturn this.each(function() {\nvar form = jQuery(this);\n// Focus specific control holder\nvar focusControlHolder = function(element) {\nvar parent = element.parent();\nwhile(typeof(parent) == 'object') {\nif(parent) {\nif(parent[0] && (parent[0].className.indexOf(settings.holder_class) >= 0)) {\nparent.addClass(settings.focused_class);\nreturn;\n} // if\n} // if\nparent = jQuery(parent.parent());\n} // while\n};\n// Select form fields and attach them higlighter functionality\nform.find(settings.field_selector).focus(function() {\nform.find('.' + settings.focused_class).removeClass(settings.focused_class);\nfocusControlHolder(jQuery(this));\n}).blur(function() {\nform.find('.' + settings.focused_class).removeClass(settings.focused_class);\n});\n});\n};\n// Auto set on page load...\n$(document).ready(function() {\njQuery('form.uniForm').uniform();\n});\n</script>");
        if(!mm.util.Validator.empty(error_message)) {
            out.print("<div id=\"errorMsg\"><h3>");
            out.print(mm.util.Misc.html(error_message));
            out.print("</h3></div>");
        }
        out.print("<fieldset class=\"inlineLabels\"><legend></legend>");
        do {
            out.print("<div class='ctrlHolder '><label for=\"title\">");
            out.print(TITLE[$ln]);
            out.print("</label><input type=\"text\" value=\"");
            out.print(mm.util.Misc.html(title));
            out.print("\" name=\"title\" id=\"title\" class=\"textInput\" /></div><!--#title-->");
        } while (false);
        // When editing, the identifier travels only as a hidden value, so the form offers no way
        // to change it. When creating, the user types it in like the title.
        if(is_editing) {
            out.print("<input type=hidden value=\"");
            out.print(mm.util.Misc.html(hsid));
            out.print("\" name=\"hsid\">");
        }
        else   {
            out.print("<div class='ctrlHolder '><label for=\"title\">ID</label><input type=\"text\" value=\"");
            out.print(mm.util.Misc.html(hsid));
            out.print("\" name=\"hsid\" id=\"title\" class=\"textInput\" /></div><!--#title-->");
        }
        out.print("<div class='ctrlHolder '><script type=\"text/javascript\" src=\"");
        out.print(mm.application.ApplicationConfig.getStaticHost());
        out.print("/ckeditor/ckeditor.js\"></script><div id=\"alerts\"><noscript><p><strong>CKEditor requires JavaScript to run</strong>. In a browser with no JavaScript\nsupport, like yours, you should still see the contents (HTML data) and you should\nbe able to edit it normally, without a rich editor interface.\n</p></noscript></div><p><textarea class=\"ckeditor\" cols=\"80\" id=\"blog_content\" name=\"content\" rows=\"10\">");
        // The content is HTML-escaped so that stored markup appears as text inside the textarea,
        // which CKEditor then loads as the editor's content.
        out.print(mm.util.Misc.html(content));
        // The inline script replaces the blog_content textarea with an auto-growing editor capped
        // at 800 pixels and a fixed toolbar.
        out.print("</textarea></p><script type=\"text/javascript\">\nCKEDITOR.replace( 'blog_content',\n{\nextraPlugins : 'autogrow,tableresize',\nautoGrow_maxHeight : 800,\nautoGrow_onStartup : true,\nremovePlugins : 'resize',\ntoolbar :\n[\n['Source', '-', 'Save','Undo','Redo'],\n['Find','Replace','-','SelectAll','RemoveFormat'],\n['Link', 'Unlink', 'Image'],\n['FontSize', 'Bold', 'Italic','Underline'],\n['NumberedList','BulletedList','-','Blockquote'],\n['TextColor', '-', 'SpecialChar', '-', 'Maximize']\n],\n});\n</script></div><!--#content--><div class=\"buttonHolder\"><input type=\"submit\" name=\"submit\" value=\"");
        out.print(SAVE[$ln]);
        out.print("\" /></div><!--#submit--></fieldset>\n");
        out.print(mm.servlet.Renderer.Util.ts($));
        out.print("</form></div>");
    }

    /**
     * The keys match the field names, and the fallbacks equal the built-in defaults.
     */
    public static void init(mm.util.I18N[] $id) {
        SAVE = mm.util.I18N.Default.getStrings($id, "SAVE", "\u63d0\u4ea4");
        TITLE = mm.util.I18N.Default.getStrings($id, "TITLE", "\u6807\u9898");
    }

    /**
     * Restores the built-in default label arrays, undoing any earlier init.
     */
    public static void initDefaultI18N() {
        {
            String $x[] = {"\u63d0\u4ea4", "\u63d0\u4ea4", "\u63d0\u4ea4", "\u63d0\u4ea4"};
            SAVE = $x;
            String $y[] = {"\u6807\u9898", "\u6807\u9898", "\u6807\u9898", "\u6807\u9898"};
            TITLE = $y;
        }
    }

    /**
     * Binds content, hsid and title whether or not the request is a submission; a missing
     * parameter leaves its field null.
     */
    public static StaticSiteContentEditor getInstance(javax.servlet.http.HttpServletRequest request)  {
        StaticSiteContentEditor form = new  StaticSiteContentEditor();
        form.content = request.getParameter("content");
        form.hsid = request.getParameter("hsid");
        form.title = request.getParameter("title");

        return form;
    }
    /** reads the request parameters only when the form was submitted */
    public static StaticSiteContentEditor GetInstance(javax.servlet.http.HttpServletRequest request)  {
        StaticSiteContentEditor form = new StaticSiteContentEditor();
        // For a non-submission the bean comes back with all text fields null and is_editing false.
        if(!mm.servlet.Renderer.Util.isSubmit(request)) return form;

        form.content = request.getParameter("content");
        form.hsid = request.getParameter("hsid");
        form.title = request.getParameter("title");

        return form;
    }

    /**
     * Unlike toString, this also carries is_editing and error_message, so a rendered copy keeps
     * the edit mode and the message.
     */
    public static void COPY(StaticSiteContentEditor from, StaticSiteContentEditor to) {
        to.is_editing = from.is_editing;
        to.error_message = from.error_message;
        to.title = from.title;
        to.hsid = from.hsid;
        to.content = from.content;
    }

    public String toString() {
        return "content="+content+"\n"+"hsid="+hsid+"\n"+"title="+title+"\n";
    }
    /**
     * Renders through the shared utility; any exception is returned as an "ERROR : " string with
     * its message instead of propagating.
     */
    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    public static void main(String args[]) throws Exception {
        System.out.println(new StaticSiteContentEditor().toString());
    }
}
