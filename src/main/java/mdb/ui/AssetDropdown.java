/*
 * Renders a select list of entities for a form element, in MDB-styled or browser-default markup
 * chosen by the use_mdb option. get_asset_list fetches the candidate values for the current user
 * from Plan, using the element's ontology and type options. render takes the options from
 * getOptions, casts each field value to sd.components.Entity and writes its id and name. Both
 * branches end by registering the instance as a script provider.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.Field;
import jalvilia.cfg.QA;

import fd.ep.controllers.Plan;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class AssetDropdown extends qa.elements.AssetDropdown implements Renderer, ScriptProvider
{
  public boolean needWrapper()
  {
    return false;
  }

  /**
   * An empty ontology option falls back to "business_resources". The type option is passed on
   * unchanged, and the user id comes from ApplicationContext.get() rather than from a parameter.
   */
  public Collection get_asset_list(QA qa) throws Exception
  {
    String ontology = var.getOption("ontology");
    if (Validator.empty(ontology))
      ontology = "business_resources";
    String type = var.getOption("type");
    return Plan.get_values_list(ApplicationContext.get().getUser().getUid(), ontology, type);
  }

  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    // Only the exact value "top" puts a label above the list; its text has QA variables
    // substituted by Configs.replace_qa_variables before escaping.
    if ("top".equals(var.getOption("show_label")))
    {
      String label = Configs.replace_qa_variables(_get_qa(), getName(), app);
      out.print("<label class=\"mb-0 grey-text\" for=\"");
      out.print(html_id());
      out.print("\">");
      out.print(Misc.html(label));
      out.print("</label>");
    }
    // Only "true" selects the MDB markup; any other value, or none, falls through to the
    // browser-default select wrapped in an input-group div.
    if ("true".equals(var.getOption("use_mdb")))
    {
      out.print("<SELECT ");
      INS(out);
      if (isMultiSelect())
      {
        out.print("MULTIPLE size=");
        out.print(Misc.html(getMultipleSize()));
        out.print(" ");
      }
      out.print("class=\"mdb-select md-form\">");

      String nullLabel = getNullLabel();
      String defaultValue = getNullValue();
      // The placeholder option is written only for a single select with a non-null null label.
      // Here it is disabled so it cannot be picked, unlike the placeholder in the browser-default
      // branch.
      if (nullLabel != null && !isMultiSelect())
      {
        out.print("<option value=\"");
        out.print(Misc.html(defaultValue));
        out.print("\" disabled>");
        out.print(Misc.html(nullLabel));
        out.print("</option>");
      }
      for (Field field : getOptions())
      {
        boolean s = isSelected(field);
        // The cast expects every option value to be an Entity; any other value throws
        // ClassCastException.
        sd.components.Entity v = (sd.components.Entity)field.getValue();

        out.print("<OPTION value=\"");
        // The entity id and its name are both escaped.
        out.print(Misc.html(String.valueOf(v.id())));
        out.print("\" ");
        if (s)
          out.print("SELECTED");
        out.print(">");
        out.print(Misc.html(v.name()));
        out.print("</OPTION>");
      }
      out.print("</SELECT>");
      // The MDB markup carries its label after the select, holding the element name; the
      // browser-default branch writes none.
      out.print("<label class=\"mdb-main-label\">");
      out.print(Misc.html(getName()));
      out.print("</label>");
    }
    else
    {
      out.print("<div class=\"md-form input-group\">");
      out.print("<SELECT ");
      INS(out);
      if (isMultiSelect())
      {
        out.print("MULTIPLE size=");
        out.print(Misc.html(getMultipleSize()));
        out.print(" ");
      }
      out.print("class=\"browser-default custom-select\">");

      String nullLabel = getNullLabel();
      String defaultValue = getNullValue();
      if (nullLabel != null && !isMultiSelect())
      {
        out.print("<option value=\"");
        out.print(Misc.html(defaultValue));
        out.print("\" >");
        out.print(Misc.html(nullLabel));
        out.print("</option>");
      }
      for (Field field : getOptions())
      {
        boolean s = isSelected(field);
        sd.components.Entity v = (sd.components.Entity)field.getValue();

        out.print("<OPTION value=\"");
        out.print(Misc.html(String.valueOf(v.id())));
        out.print("\" ");
        if (s)
          out.print("SELECTED");
        out.print(">");
        out.print(Misc.html(v.name()));
        out.print("</OPTION>");
      }
      out.print("</SELECT>");
      out.print("</div>");
    }
    app.registerScriptProvider(this);
  }

  /**
   * One instance serves every getInstance and GetInstance call; the request argument is not
   * consulted.
   */
  public static final AssetDropdown _INSTANCE_ = new AssetDropdown();
  public static AssetDropdown getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static AssetDropdown GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(AssetDropdown from, AssetDropdown to)
  {
  }

  public void __scripts(PrintWriter out, ApplicationContext app) throws IOException
  {
  }

  public String asString()
  {
    try
    {
      return Renderer.Util.toString(this);
    }
    catch (Exception ex)
    {
      return "ERROR : " + ex.getMessage();
    }

  }

  public static void main(String[] args) throws Exception
  {
    AssetDropdown obj = new AssetDropdown();
    System.out.println(obj.toString());
  }
}
