/*
 * Renders a form with one radio-button group per entry of the options JSON array, and checks the
 * current choice for each group from the value object, keyed by option id. Each option gives an
 * id, an optional display name and an optional array of {n, v} choices; an option without choices
 * gets Yes/No with values 1 and 0. Both fields must be set before render, because it reads
 * options.size() and value directly. The radios are named "select_" plus the option id, and the
 * form ends with a localized submit button and the output of Renderer.Util.ts.
 */
package mm.app.ui;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SiteOptionsEditor implements Renderer
{
    public JSONObject value;
    public JSONArray options;

    public static void COPY( SiteOptionsEditor src, SiteOptionsEditor out )
    {
        out.options = src.options;
        out.value = src.value;
    }

    public SiteOptionsEditor()
    {
        super();
    }

    public void render( java.io.PrintWriter out, ApplicationContext application ) throws java.io.IOException
    {
        final int li = application.getLangIndex();
        out.print("<FORM class=\"form-horizontal\" role=\"form\">");
        int size = options.size();
        for(int i=0; i<size; i++)
        {
            JSONObject opt = options.getJSONObject(i);
            String oid = opt.getString("id");
            // optString yields "" when value has no entry for this id, so no radio in the group
            // gets checked.
            String sel = value.optString(oid);
            String text = opt.optString("name",null);
            // If there is no "name", the label shows the raw id instead.
            if(text == null) text = oid;
            JSONArray vals = opt.optJSONArray("options");
            // without explicit choices the option is a yes/no switch
            if(vals == null) vals = JSONArray.fromObject("[{n:'Yes',v:1},{n:'No',v:0}]");
            out.print("<div class=\"form-group\"><label class=\"col-sm-2\">");
            out.print(Misc.html(text));
            out.print(" ");
            // The label shows the current value after the name, for example "Notify 1".
            out.print(Misc.html(sel));
            out.print("</label><div class=\"col-sm-10\">");
            int jsize = vals.size();
            for(int j=0; j<jsize; j++)
            {
                JSONObject jo = vals.getJSONObject(j);
                out.print("<label class=\"radio-inline\"><input type=\"radio\" name=\"select_");
                out.print(Misc.html(oid));
                out.print("\" value=\"");
                out.print(Misc.html(jo.getString("v")));
                out.print("\" ");
                // The match is a string comparison: a numeric v of 1 reads as "1", so value
                // {"notify":"1"} checks the Yes radio of the default pair.
                if(jo.getString("v").equals(sel))
                {
                    out.print("CHECKED=1");
                }
                out.print("> ");
                out.print(Misc.html(jo.getString("n")));
                out.print("\n");
                out.print("</label>");
            }
            out.print("</div></div>");
        }
        out.print("<button type=\"submit\" class=\"btn btn-primary\">");
        out.print(SUBMIT[li]);
        out.print("</button>\n");
        out.print(Renderer.Util.ts(application));
        out.print("</form>");
    }

    /**
     * Holds one submit label per language index and is replaced by init.
     */
    public static String[] SUBMIT = { "Submit","Submit","Submit","Submit" };

    public static void init(I18N[] ns)
    {
        SUBMIT = I18N.Default.getStrings(ns, "SUBMIT", "Submit");
    }

    public static SiteOptionsEditor getInstance(HttpServletRequest request)
    {
        SiteOptionsEditor _INSTANCE_ = new SiteOptionsEditor();
        return _INSTANCE_;
    }

    public static SiteOptionsEditor GetInstance(HttpServletRequest request)
    {
        SiteOptionsEditor _INSTANCE_ = new SiteOptionsEditor();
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
    System.out.println(new SiteOptionsEditor().toString());
  }
}
