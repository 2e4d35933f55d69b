/*
 * Extends Choice with two configurator flags and a script for every input named by the element id.
 * The script shows the input's _on_block and hides its _off_block when it is checked, and does the
 * reverse otherwise. It runs on change and once on page load.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Choice whose inputs show the "_on_block" and hide the "_off_block" of each checked option.
 */
public class Switch extends Choice implements Renderer, ScriptProvider
{
  @Override
  public boolean isCheckbox()
  {
    // indexOf > 0 needs :checkbox after at least one character, so a configurator starting with it
    // does not count.
    return var.getConfigurator().indexOf(":checkbox") > 0;
  }

  @Override
  public boolean isInline()
  {
    // The element is inline unless :block appears anywhere in the configurator.
    return var.getConfigurator().indexOf(":block") < 0;
  }

  @Override
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    // super.render draws the inputs, and registering afterwards adds the toggle script.
    super.render(out, context);
    context.registerScriptProvider(this);
  }

  public void __scripts(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<script>\nfunction _block_function_");out.print(getId());out.print("(){\n");
    out.print("$('input[name=");out.print(getId());out.print("]').each(function(){\n");
    out.print("var id = $(this).attr('id'), on = $(this).is(':checked');\n");
    out.print("$('#'+id+'_on_block').toggle(on);\n$('#'+id+'_off_block').toggle(!on);\n});\n}\n");
    out.print("$('input[name=");out.print(getId());out.print("]').change(_block_function_");out.print(getId());out.print(");\n");
    out.print("$(_block_function_");out.print(getId());out.print(");\n</script>");
  }
}
