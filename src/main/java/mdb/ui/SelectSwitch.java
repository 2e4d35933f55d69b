/*
 * Renders a dropdown whose selected value decides which of a set of page blocks is visible. render
 * prints an optional label, then the select with an optional leading null option and one option
 * per field, and registers the element as a script provider. __scripts writes a function that
 * finds the chosen value's position in that same order and shows only the block with that index.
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

public class SelectSwitch extends qa.elements.SelectSwitch implements Renderer, ScriptProvider {

  @Override
  public boolean needWrapper() {
    // Only the exact string "true" enables the wrapper; an unset option or any other value yields
    // false.
    return "true".equals(var.getOption("use_mdb"));
  }

  public void render(PrintWriter out, ApplicationContext context) throws IOException {
    // The label is shown unless show_name is exactly "false", so an unset option still prints it.
    if(!"false".equals(var.getOption("show_name"))) {
      String name = Configs.replace_qa_variables(_get_qa(), getName(), context);
      out.print("<label class=\"mb-0 mt-3 mr-3 grey-text\" for=\"");
      out.print(html_id());
      out.print("\">");
      out.print(Misc.html(name));
      out.print("</label>");
    }

    // Only this plain branch honours multi-select; the styled branch writes no MULTIPLE attribute
    // or size.
    if(!"true".equals(var.getOption("use_mdb"))) {
      out.print("<SELECT ");
      INS(out);
      if (isMultiSelect()) {
        out.print("MULTIPLE size=");
        out.print(Misc.html(getMultipleSize()));
        out.print(" ");
      }
      out.print("class=\"browser-default custom-select\">");
    } else {
      out.print("<SELECT ");
      INS(out);
      out.print("class=\"mdb-select md-form\">");
    }
    String nullLabel = getNullLabel();
    String nullValue = getNullValue();
    if (nullLabel != null) {
      out.print("<option value=\"");
      out.print(Misc.html(nullValue));
      out.print("\">");
      out.print(Misc.html(nullLabel));
      out.print("</option>");
    }
    for (Field op : getOptions()) {
      boolean select = isSelected(op);
      out.print("<OPTION value=\"");
      out.print(Misc.html(op.getValueAsString()));
      out.print("\" ");
      if (select) out.print("SELECTED");
      out.print(">");
      out.print(Misc.html(op.getValueAsDisplay()));
      out.print("</OPTION>");
    }
    out.print("</SELECT>");
    context.registerScriptProvider(this);
  }

  public final static SelectSwitch _INSTANCE_ = new SelectSwitch();

  public static SelectSwitch getInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static SelectSwitch GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static void COPY(SelectSwitch source, SelectSwitch target) {
  }

  public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
    // The value list must follow the order render used for options, null option first when a null
    // label exists, so the index found in the browser equals the option's position; for example
    // null value "n" and options "a", "b" give ["n", "a", "b"], and picking "b" shows
    // id_<id>__2_block.
    StringBuilder options = new StringBuilder();
    String nullLabel = getNullLabel();
    if (nullLabel != null) {
      options.append('"').append(jsString(getNullValue())).append('"');
    }
    for (Field op : getOptions()) {
      if (options.length() > 0) options.append(", ");
      options.append('"').append(jsString(op.getValueAsString())).append('"');
    }

    // shows the block whose index matches the selected option, hides the others
    out.print("<script>\n");
    out.print("function _block_function_");out.print(getId());out.print("(){\n");
      out.print("var opt = $(\"#");out.print(html_id());out.print("\").val();\n");
      out.print("var index = [");out.print(options);out.print("].indexOf(opt);\n");
      out.print("console.log(opt + \" \" +index);\n");
      // Every block of this switch is hidden first, then at most one is shown; a value missing
      // from the list gives index -1 and leaves all of them hidden.
      out.print("$('[id^=\"id_");out.print(getId());out.print("__\"][id$=_block]').hide();\n");
      out.print("if(index >= 0){\n");
        out.print("var id = \"id_");out.print(getId());out.print("__\"+index;\n");
        out.print("$('#'+id+\"_block\").show();\n");
      out.print("}\n");
    out.print("}\n");
    out.print("$('select[name=");out.print(getId());out.print("]').change(_block_function_");out.print(getId());out.print(");\n");
    out.print("$(_block_function_");out.print(getId());out.print("());\n");
    out.print("</script>");
  }

  /**
   * Escapes quotes, backslash, angle brackets, ampersand, control characters, DEL and the two
   * Unicode line separators as a backslash-u escape of four hex digits, so a value cannot close
   * its double-quoted literal or the script element; in a"b the quote becomes the escape for code
   * 0x22, and null becomes the text null.
   */
  private static String jsString(String value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  public String asString() {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String args[]) throws Exception {
    System.out.println(new SelectSwitch().toString());
  }
}
