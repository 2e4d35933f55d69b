/*
 * Renders a practice-area tree as a nested, draggable list, together with the script that posts a
 * reordered tree back to the server. render writes a heading with an Add link and then calls kids
 * on the top-level array. kids writes an <ol> and calls item for each node; item recurses back
 * into kids for the node's "children", so the list nests as deeply as the data does. render also
 * registers the instance as a script provider, and __scripts then emits jQuery Nestable setup
 * that, on every change, serializes the list and POSTs it as JSON to post_url with a CSRF query
 * string. The add and edit links both use the "company" string from the application context.
 */
package mm.app.ui;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SiteTreeEditor implements Renderer, ScriptProvider
{
    /**
     * Holds the top-level nodes, each an object with "id" and "name" and an optional "children"
     * array of the same shape.
     */
    public JSONArray kids;

    public static String[] ADD = { "Add","Add","Add","Add" };
    public static String[] EDIT = { "Edit","Edit","Edit","Edit" };
    public static String[] PRACTICE_AREAS = { "Practice Areas","Practice Areas","Practice Areas","Practice Areas" };
    /**
     * A path relative to the application context; __scripts appends it after the context and a
     * slash.
     */
    public String post_url;
    public static void COPY( SiteTreeEditor src, SiteTreeEditor out )
    {
        out.kids = src.kids;
        out.post_url = src.post_url;
    }

    public SiteTreeEditor()
    {
        super();
    }

    public void render( java.io.PrintWriter out, ApplicationContext application ) throws java.io.IOException
    {
        final int li = application.getLangIndex();
        out.print("<h6>");
        out.print(PRACTICE_AREAS[li]);
        out.print(" <a class=\"btn btn-sm btn-warning pull-right\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/company/");
        out.print(Misc.html(application.getString("company")));
        out.print("/admin/add/practice\"><i class=\"fa fa-plus-square\"> </i> ");
        out.print(ADD[li]);
        out.print("</a></h6>");
        out.print("<div class=\"dd\" id=\"nestable\">");
        kids(out,application,kids);
        out.print("</div><style>\n");
        out.print(".dd3-handle:before{content: \"\\f047\";}\n");
        out.print("</style>");
        // Registration happens during render, so the script output comes from the same instance
        // and reads its post_url.
        application.registerScriptProvider(this);
    }

    public static void init(I18N[] ns)
    {
        ADD = I18N.Default.getStrings(ns, "ADD", "Add");
        EDIT = I18N.Default.getStrings(ns, "EDIT", "Edit");
        PRACTICE_AREAS = I18N.Default.getStrings(ns, "PRACTICE_AREAS", "Practice Areas");
    }

    public void kids( java.io.PrintWriter out, ApplicationContext application, JSONArray _kids_ ) throws java.io.IOException
    {
        final int li = application.getLangIndex();
        // A null or empty array writes nothing at all, not even an empty <ol>, so leaf nodes get
        // no empty list.
        if(_kids_==null||_kids_.size()==0)
        {
        }
        else
        {
            out.print("<ol class=\"dd-list\">");
            int size = _kids_.size();
            for(int i=0; i<size; i++)
            {
                JSONObject _kid = _kids_.getJSONObject(i);
                // JSON null entries in the array are skipped.
                if(_kid.isNullObject())
                {
                }
                else
                {
                    item(out,application,_kid);
                }
            }
            out.print("</ol>");
        }
    }

    public void item( java.io.PrintWriter out, ApplicationContext application, JSONObject _kid_ ) throws java.io.IOException
    {
        final int li = application.getLangIndex();
        // json-lib getString throws when the key is missing, so every node needs both "id" and
        // "name".
        String _sid = _kid_.getString("id");
        String name = _kid_.getString("name");
        JSONArray _kns = _kid_.optJSONArray("children");
        // Passing this lets the static item recurse into children through kids.
        item(out,application,_sid,name,_kns,this);
    }

    static public void item( java.io.PrintWriter out, ApplicationContext application, String _sid, String name, JSONArray kids, SiteTreeEditor comp ) throws java.io.IOException
    {
        final int li = application.getLangIndex();
        out.print("<li class=\"dd-item dd3-item\" data-id=\"");
        out.print(Misc.html(_sid));
        out.print("\" data-name=\"");
        // data-name carries the URL-encoded name into Nestable's serialized data; for example,
        // "Tax Law" becomes "Tax+Law".
        out.print(Misc.html(URLEncoder.encode(name)));
        out.print("\"><div class=\"dd-handle dd3-handle\">\n");
        out.print("&nbsp;\n");
        out.print("</div><div class=\"dd3-content\">\n");
        out.print(Misc.html(name));
        out.print(" <a class=\"pull-right\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/company/");
        out.print(Misc.html(application.getString("company")));
        out.print("/admin/edit/practice/");
        out.print(Misc.html(_sid));
        out.print("\"><i class=\"fa fa-edit\"></i> ");
        out.print(EDIT[li]);
        out.print("</a></div>");
        // children are nested only when an editor instance is given
        if(comp != null&&kids != null)
        {
            comp.kids(out,application,kids);
        }
        out.print("</li>");
    }

  public void __scripts( java.io.PrintWriter out, ApplicationContext application ) throws java.io.IOException
  {
    final int li = application.getLangIndex();
    out.print("<script src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/smartadmin/js/plugin/jquery-nestable/jquery.nestable.js\"></script>");
    out.print("<script type=\"text/javascript\">\n");
    out.print("$(function(){\n");
    // Builds the POST target as context + "/" + post_url + "?" + the CSRF action string, so
    // post_url should not contain its own query string.
    out.print("var post_url = \"");
    out.print(ApplicationConfig.getContext());
    out.print("/");
    out.print(Misc.html(post_url));
    out.print("?");
    out.print(mm.spring.UI.csrf_action(application));
    out.print("\";\n");
    // The server's reply is ignored.
    out.print("var on_success = function(data){\n");
    out.print("}\n");
    out.print("var updateOutput = function(e){\n");
    out.print("var js = $('#nestable').nestable('serialize');\n");
    out.print("var data = JSON.stringify(js);\n");
    out.print("$.ajax({type:\"POST\",url:post_url,data:data,success:on_success, processData:false,contentType:'application/json'});\n");
    out.print("};\n");
    // Each drag that changes the order fires updateOutput, which posts the whole serialized tree
    // rather than only the move.
    out.print("$('#nestable').nestable({group : 1}).on('change', updateOutput);\n");
    out.print("})\n");
    out.print("</script>");
  }


    public static SiteTreeEditor getInstance(HttpServletRequest request)
    {
        SiteTreeEditor _INSTANCE_ = new SiteTreeEditor();
        return _INSTANCE_;
    }

    public static SiteTreeEditor GetInstance(HttpServletRequest request)
    {
        SiteTreeEditor _INSTANCE_ = new SiteTreeEditor();
        return _INSTANCE_;
    }

  public String asString()
  {
    String s;

    try
    {
      s = Renderer.Util.toString(this);
    }
    catch(Exception e)
    {
      s = "ERROR : " + e.getMessage();
    }

    return s;
  }

  public String toString()
  {
    return "";
  }

  public static void main(String[] args) throws Exception
  {
    System.out.println(new SiteTreeEditor().toString());
  }
}
