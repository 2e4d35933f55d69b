/*
 * Renders a SELECT whose options carry each field's string value and display label, then registers
 * a script that shows only the block of the selected option. The script finds the selected value's
 * position in a list built in the same order as the options, with the null value first when a null
 * label exists. That keeps positions aligned with the block numbers. The function runs on change
 * and once on page load.
 */
package bootstrap.ui;

import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Dropdown that shows the block "id_<id>__<n>_block" of the selected option n and hides the others.
 */
public class SelectSwitch extends qa.elements.SelectSwitch implements Renderer, ScriptProvider {

	@Override
	public void render(PrintWriter ps, ApplicationContext context) throws IOException {
		Item.start(ps, context, this);

		ps.print("<SELECT ");INS(ps);
		if(isMultiSelect()){
			ps.print("MULTIPLE size=");
			ps.print(Misc.html(getMultipleSize()));
			ps.print(" style=\"height:100%\" ");
		}
		ps.print(">");

		String null_label = getNullLabel();
		// As in render, multi-selects never get the null option, yet __scripts still puts the null
		// value first whenever a null label exists.
		if(null_label != null && !isMultiSelect()){
			ps.print("<option value=\"");ps.print(Misc.html(getNullValue()));ps.print("\">");
			ps.print(Misc.html(null_label));
			ps.print("</option>");
		}
		for(Field field : getOptions()){
			ps.print("<OPTION value=\"");ps.print(Misc.html(field.getValueAsString()));ps.print("\" ");
			if(isSelected(field)){
				ps.print("SELECTED");
			}
			ps.print(">");
			ps.print(Misc.html(field.getValueAsDisplay()));
			ps.print("</OPTION>");
		}
		ps.print("</SELECT>");

		// Every single select gets the trailing <i></i>, since there is no select2 variant here.
		if (!isMultiSelect()){
			ps.print("<i></i>");
		}
		Item.end(ps, context, this);
		context.registerScriptProvider(this);
	}

	public void __scripts(PrintWriter pw, ApplicationContext context) throws IOException {
		// option values in order, as in the mdb skin: the null value first when there is a null label
		net.sf.json.JSONArray values = new net.sf.json.JSONArray();
		if(getNullLabel() != null) values.add(getNullValue());
		for(Field field : getOptions()) values.add(field.getValueAsString());

		pw.print("<script>\nfunction _block_function_");pw.print(getId());pw.print("(){\n");
		pw.print("var index = ");pw.print(values.toString().replace("<", "\\u003c"));pw.print(".indexOf($(\"#");pw.print(html_id());pw.print("\").val());\n");
		// Every block id starting with id_<id>__ and ending with _block is hidden first, so an
		// earlier choice's block does not stay visible.
		pw.print("$('[id^=\"id_");pw.print(getId());pw.print("__\"][id$=_block]').hide();\n");
		pw.print("if(index >= 0) $('#id_");pw.print(getId());pw.print("__'+index+'_block').show();\n}\n");
		// The change handler is bound by name=getId(), while the value is read through html_id().
		pw.print("$('select[name=");pw.print(getId());pw.print("]').change(_block_function_");pw.print(getId());pw.print(");\n");
		pw.print("$(_block_function_");pw.print(getId());pw.print(");\n</script>");
	}
}
