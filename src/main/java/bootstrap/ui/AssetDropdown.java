/*
 * Renders a SELECT of the current user's entities from one ontology. Each option's value is the
 * entity's id and its label is the entity's name. select2 can be applied to it on page load.
 * get_asset_list fetches those entities through Plan.get_values_list, keyed by the user's uid and
 * the ontology and type options. render writes the markup and then registers this element, which
 * lets __scripts add the select2 script.
 */
package bootstrap.ui;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;

import fd.ep.controllers.Plan;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Dropdown of the user's assets of an ontology ("business_resources" unless the "ontology" option
 * names one).
 */
public class AssetDropdown extends qa.elements.AssetDropdown implements Renderer, ScriptProvider {

	public Collection get_asset_list(QA qa) throws Exception {
		String ontology = var.getOption("ontology");
		if (Validator.empty(ontology)) ontology = "business_resources";
		// An empty type option is passed on unchanged, and Plan.get_values_list then uses the
		// ASSET type.
		return Plan.get_values_list(ApplicationContext.get().getUser().getUid(), ontology, var.getOption("type"));
	}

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
		// Only single selects get the null option, because a multi-select can simply have nothing
		// selected.
		if(null_label != null && !isMultiSelect()){
			ps.print("<option value=\"");ps.print(Misc.html(getNullValue()));ps.print("\">");
			ps.print(Misc.html(null_label));
			ps.print("</option>");
		}
		for(Field field : getOptions()){
			// Every option field must hold an sd.components.Entity value, since any other value
			// type fails this cast.
			sd.components.Entity v = (sd.components.Entity)field.getValue();
			ps.print("<OPTION value=\"");ps.print(Misc.html(v.id()));ps.print("\" ");
			if(isSelected(field)){
				ps.print("SELECTED");
			}
			ps.print(">");
			ps.print(Misc.html(v.name()));
			ps.print("</OPTION>");
		}
		ps.print("</SELECT>");

		// Select2 and multi-selects get no trailing <i></i>; only a plain single select does.
		if (!isSelect2() && !isMultiSelect()){
			ps.print("<i></i>");
		}
		Item.end(ps, context, this);
		// Registering after the markup is written is what gives __scripts a chance to add the
		// select2 call for this element.
		context.registerScriptProvider(this);
	}

	public void __scripts(PrintWriter pw, ApplicationContext context) throws IOException {
		if(isSelect2()){
			// Runs on DOM ready, finds the select by html_id() and attaches select2 with the
			// element's placeholder.
			pw.print("<script>\n$(function(){\n$(\"#");pw.print(html_id());pw.print("\").select2({\nplaceholder: \"");pw.print(Misc.html(getPlaceholder()));pw.print("\"\n});\n});\n</script>");
		}
	}
}
