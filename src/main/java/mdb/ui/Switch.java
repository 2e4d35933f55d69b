/*
 * Renders a titled group of radio buttons or checkboxes, one per configured option, plus a script
 * that shows or hides blocks tied to each input. render reads the configurator string to choose
 * input type and layout, prints the heading with help text, then the inputs, and registers the
 * element as a script provider. The script from __scripts toggles each input's _on_block and
 * _off_block elements by its checked state, once when it runs and on every change.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class Switch extends qa.elements.Choice implements Renderer, ScriptProvider {

  @Override
  public boolean needWrapper() {
    // Always false, whatever the options say.
    return false;
  }

  public void render(PrintWriter out, ApplicationContext context) throws IOException {
    String configurator = var.getConfigurator();
    // The checkbox token must appear after the first character: "q:checkbox" gives checkbox, while
    // a string starting with ":checkbox" gives radio because indexOf returns 0. Any ":block"
    // occurrence, at any position, switches from inline to stacked layout.
    String type = configurator.indexOf(":checkbox") > 0 ? "checkbox" : "radio";
    boolean inline = configurator.indexOf(":block") < 0;

    String name = Configs.replace_qa_variables(_get_qa(), getName(), context);
    String description = Configs.replace_qa_variables(_get_qa(), getDescription(), context);

    out.print("<section class=\"mb-4\">");
    out.print("<h6 class=\"h6 mb-3 mt-3 mr-3 grey-text\">\n");
    out.print(Misc.html(name));
    out.print("\n");
    Item.question_help(out, context, description);
    out.print("</h6>");

    // Both branches print the same markup apart from the input type, already fixed to checkbox in
    // the second, and the casing of the checked attribute.
    if ("radio".equals(type)) {
      for (Field field : getOptions()) {
        boolean select = isSelected(field);

        out.print("<div class=\"form-check ");
        out.print(Misc.html(inline ? "form-check-inline" : ""));
        out.print("\">");

        out.print("<input type=\"");
        out.print(Misc.html(type));
        out.print("\" class=\"form-check-input\" id=\"");
        out.print(field.getId());
        out.print("\"");

        out.print(" name=\"");
        // Inputs are named by the field key, while the script selects inputs by name equal to
        // getId(), so toggling only reaches inputs whose key matches that id.
        out.print(Misc.html(field.getKey()));
        out.print("\" value=\"");
        out.print(Misc.html(field.getValueAsString()));
        out.print("\" ");
        out.print(Misc.html(select ? "CHECKED" : ""));
        out.print(">");

        out.print("<label class=\"form-check-label\" for=\"");
        out.print(field.getId());
        out.print("\">");
        out.print(field.getValueAsDisplay());
        out.print("</label>");

        out.print("</div>");
      }
    } else {
      for (Field field : getOptions()) {
        boolean select = isSelected(field);

        out.print("<div class=\"form-check ");
        out.print(Misc.html(inline ? "form-check-inline" : ""));
        out.print("\">");

        out.print("<input type=\"checkbox\" class=\"form-check-input\" id=\"");
        out.print(field.getId());
        out.print("\"");

        out.print(" name=\"");
        out.print(Misc.html(field.getKey()));
        out.print("\" value=\"");
        out.print(Misc.html(field.getValueAsString()));
        out.print("\" ");
        out.print(Misc.html(select ? "checked" : ""));
        out.print(">");

        out.print("<label class=\"form-check-label\" for=\"");
        out.print(field.getId());
        out.print("\">");
        out.print(field.getValueAsDisplay());
        out.print("</label>");

        out.print("</div>");
      }
    }
    out.print("</section>");

    context.registerScriptProvider(this);
  }

  public final static Switch _INSTANCE_ = new Switch();

  public static Switch getInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static Switch GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static void COPY(Switch source, Switch target) {
  }

  public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
    // toggles the "_on_block" / "_off_block" of each input by its checked state
    out.print("<script>\n");
    out.print("function _block_function_");out.print(getId());out.print("(){\n");
      // Each input's id, written from field.getId() in render, is the prefix of the block ids it
      // toggles; an input with id x shows x_on_block and hides x_off_block when checked.
      out.print("$('input[name=");out.print(getId());out.print("]').each(function(){\n");
        out.print("var id = $(this).attr('id');\n");
        out.print("if($(this).is(\":checked\")){\n");
          out.print("$(\"#\"+id+\"_on_block\").show();\n");
          out.print("$(\"#\"+id+\"_off_block\").hide();\n");
        out.print("}else{\n");
          out.print("$(\"#\"+id+\"_on_block\").hide();\n");
          out.print("$(\"#\"+id+\"_off_block\").show();\n");
        out.print("}\n");
      out.print("})\n");
    out.print("}\n");
    out.print("$('input[name=");out.print(getId());out.print("]').change(_block_function_");out.print(getId());out.print(");\n");
    // Calls the function at once as the script runs, so the blocks match the initial checked state
    // before any change event.
    out.print("$(_block_function_");out.print(getId());out.print("());\n");
    out.print("</script>");
  }

  public String asString() {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String args[]) throws Exception {
    System.out.println(new Switch().toString());
  }
}
