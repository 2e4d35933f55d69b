/*
 * Renders an entity picker as a SELECT of entities filtered by EntityUtils.use, and when editing
 * is allowed adds an "Add new" option plus a nested fieldset of sub-elements with a view panel.
 * render stores the chosen entity in cur_value and its id in select_val, then registers the object
 * as a script provider. __scripts reads those fields to emit jQuery that restores the selection.
 * It also defines a map_..._vals_ function that copies fields of the picked entity, fetched as
 * JSON, into mapped form inputs.
 */
package mdb.ui;

import jalvilia.cfg.EntityUtils;
import jalvilia.controllers.qa.Interview;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import qa.Element;

import sd.dd.Value;
import sd.dd.Values;

public class EntityDropdown extends qa.elements.EntityDropdown implements Renderer, ScriptProvider
{	
	/**
	 * Id of the last option marked selected during render, empty when none; with a multiple select
	 * it ends as the last match in list order.
	 */
	public String select_val = "";
	public sd.components.Entity cur_value  = null;

	@Override
	public void render(PrintWriter out, ApplicationContext cxt) throws IOException 
	{						
		Item.start(out, cxt, this);
		
		Value.Type entity_type 		 = getEntityType();
		_get_qa().getProject().getUid();
		java.util.List selected_items = null;
		// A multiple select expects a List of entities as its current value; anything else is only
		// logged and leaves nothing selected.
		if(isMultiple()) 
		{
			Object obj = getCurrentValue();
			if(obj instanceof java.util.List) selected_items = (java.util.List)obj; 
			else System.out.println(getId() + "@@@@@ NOT List @@@@@@" + obj);

		}	
		else
		{
			Object obj = getCurrentValue();
			Values vs = _get_qa().getCurrentValues();	
			// For a single select the element's own value wins; only when it is null does the qa's
			// current Values object serve, and only if it is itself an Entity.
			if(obj != null) 
			{
				if(obj instanceof sd.components.Entity) cur_value = (sd.components.Entity)obj;
				else System.out.println(getId() + "@@@@@@@@@@@ NOT ENTITY @@@@@@@@@@@@");
			}
			else if(vs instanceof sd.components.Entity) cur_value = (sd.components.Entity) vs;

			if(cur_value != null) System.out.println(getId() + " >>> current value=" + cur_value.toJS());

		}
		
		out.print("<SELECT class=\"form-control ");


		if(hasSubsection()) out.print("ays-ignore");
		out.print("\" ");
		INS(out);
		if(isMultiple())
		{
			out.print("MULTIPLE size=");
			out.print(Misc.html(getMultipleSize()));	
		}
		
		if(Interview.is_editing(cxt.request()))
		{
			out.println(" style='display:none' ");
		}
		
		// A blank first option is always written, so eq(0) in the scripts picks this empty choice.
		out.print("><option value=\"\"></option>");
		 
		if(entity_list != null) 
		{
			for(sd.components.Entity e : entity_list)
			{						
				String name = e.name();
				String eid  = e.id();
				boolean selected = false;
				// Entities rejected by EntityUtils.use for the current values and variable are
				// left out entirely.
				if(!EntityUtils.use(e, _get_qa().getValues(), var)) continue;							
			
				// Single mode matches by id against cur_value; multiple mode scans selected_items,
				// casting each to Entity.
				if(cur_value != null) selected = eid.equals(cur_value.id());
				else if(selected_items != null) 
				{
					for(Object o : selected_items)	if(eid.equals(((sd.components.Entity)o).id())) 
					{ selected = true; break;}					
				}					 
				
				out.print("<OPTION id='");
					out.print(Misc.html(eid));
				out.print("' value=\"");
					out.print(Misc.html(eid));
				out.print("\" ");
				if(selected) 
				{
					select_val = eid;
					out.print("SELECTED=1");
				}

				out.print(">");
					out.print(Misc.html(name));
				out.print("</OPTION>");		
			}
		}		
		
		if(can_edit())
		{
			
			// The __ADD_NEW__ id is what the map function checks to switch into add mode.
			out.print("<option id=\"__ADD_NEW__\" value=\"__ADD_NEW__\"> -- Add new ");
			out.print(Misc.html(entity_type));
			out.print(" -- </option>");
		}
		
		
		out.print("</SELECT><i></i>");
		
		Item.end(out, cxt, this);
		
		if(can_edit()) 
		{
			// Two fieldsets share info_id(): the "_view" one starts hidden and holds fetched html
			// plus an Edit link that swaps back to the edit fieldset.
			out.print("<fieldset class=\"inner_step\" id=\"");
			out.print(info_id());		
			
			out.print("_view\" style='display:none'><a href='javascript:void(0)' onclick='$(\"#");
			out.print(info_id());
			
			out.print("\").show();$(\"#");
			out.print(info_id());
			
			out.print("_view\").hide();' class='btn btn-sm btn-default'><i class='fa fa-edit'></i> Edit</a><div id=\"");
			out.print(info_id());			
			
			out.print("_view_content\"> </div></fieldset><fieldset class=\"inner_step\" id=\"");
			
			out.print(info_id());
			
			out.print("\">");
			
			// Pushing cur_value before rendering the sub-elements lets them read the selected
			// entity's values; the pop afterwards restores the previous values, so the pair must
			// stay balanced.
			_get_qa().push_current_values(cur_value);
			for(Element e: elements) 
			{				
				
				e.render(out, cxt);			
				
			}
			_get_qa().pop_current_values();
			out.print("</fieldset>");
			
		}
 
		// __scripts depends on select_val and cur_value set above, so its output reflects this
		// render only once render has run.
		cxt.registerScriptProvider(this);
		
	}

	@Override
	public void __scripts(PrintWriter out, ApplicationContext cxt) throws IOException 
	{		
		// Select2 setup is written even when editing is not allowed; everything after the can_edit
		// check is not.
		if(isSelect2())
		{
			out.print("<script>\n$(function(){\n$(\"#");
			out.print(html_id());
			out.print("\").select2({\nplaceholder: \"");
			out.print(Misc.html(getPlaceholder()));
			out.print("\"\n});\n});\n</script>");

		}
		
		if(!can_edit()) return;
		
		
		Value.Type entity_type 		 = getEntityType();
		
		out.print("<script>\n$(function(){\n");
		String eid = cxt.request().getParameter("added_eid");
		// The selection reset runs for a single select, or for a multiple one with nothing
		// selected; an added_eid request parameter takes priority and selects the option whose DOM
		// id equals it, escaped by js_string.
		boolean run = !isMultiple() || Validator.empty(select_val);
		if(!Validator.empty(eid))
		{
			out.print("$(\"select[name='");
			out.print(getId());
			out.print("'] option:selected\").removeAttr(\"selected\");\n$(document.getElementById(\"");
			out.print(js_string(eid));
			out.print("\")).prop('selected', true).change();\n");
		}
		else if(run)
		{
			out.print("$(\"select[name='");
			out.print(getId());
			out.print("'] option:selected\").removeAttr(\"selected\");\n");
			// The test is decided in the browser: with no cur_value it reads if(""==""), choosing
			// the preselect option or the blank first option; otherwise if(""=="1") fails and the
			// else branch sets the value to select_val.
			out.print("if(\"\"==\"");
			out.print(Misc.html(cur_value == null ? "" : "1"));
			out.print("\"){\n");
			if(!Validator.empty(getPreselectOption()))
			{
				out.print("$('#");
				out.print(html_id());
				out.print("').val('");
				out.print(Misc.html(getPreselectOption()));
				out.print("').change();\n");
			}
			else
			{
				out.print("$('#");
					out.print(html_id());
				out.print(" option').eq(0).prop('selected', true).change();\n");
			}
			out.print("}else{");		
			out.print("$(\"#");
			out.print(html_id());
			out.print("\").val(\"");
			out.print(Misc.html(select_val));			
			
			out.print("\").change(); }\n");
			
		}
		
		// The map function reads a comma list of mappings, each "field" or "dataField=>formField";
		// spaces in the form field become underscores and the target input id is "id_" plus it, so
		// "name=>client name" writes data.name into #id_client_name. On __ADD_NEW__ it clears each
		// target to its section reset value or "", unchecks matching radios and returns without
		// fetching.
		out.print("});\njQuery.fn.exists = function(){return this.length>0;}\nfunction map_");
		out.print(Misc.html(entity_type));
		out.print("_vals_");
		out.print(getId());
		out.print("(selectname, mapping){\nvar id = $(\"select[name='\"+selectname+\"'] option:selected\").attr(\"id\");\n//if(!mapping || mapping.length < 1 )return;\nif(!mapping)mapping=\"\";\nif(\"__ADD_NEW__\" == id){\n");
		out.print("$(\"#");
		out.print(info_id());
		out.print("_view\").hide();\n");		
		out.print("var resets = "); 
		out.print(getSectionResets());
		out.print(";\nvar mapa = mapping.split(',');\nfor(var i = 0 ; i < mapa.length; i++){\nvar map = $.trim(mapa[i]);\nvar df = map;\nvar fname = map;\nvar p = map.indexOf(\"=>\");\nif(p > 0){\ndf = $.trim(map.substring(0, p));\nfname = $.trim(map.substring(p+2)).replace(/\\s/g, \"_\");\n}\nvar ff = \"id_\" + fname;\nvar reset = resets[fname];\n$(\"#\"+ff).val(reset || \"\");\nif($('input:radio[name='+fname+']').exists()){\n$('input:radio[name='+fname+']').attr(\"checked\", false);\n}\n}\n");
		// With the client_address prefill, the person address inputs are filled from the qa value
		// "client" when present, each passed through js_value.
		if("client_address".equals(getPrefillOption()))
		{
			sd.components.Entity p = (sd.components.Entity)_get_qa().getValues().getValue("client");
			if(p != null)
			{
				out.print("$(\"#id_person__address_street\").val(\"");
				out.print(js_value(p.get("address_street")));
				out.print("\");\n$(\"#id_person__address_county\").val(\"");
				out.print(js_value(p.get("address_county")));
				out.print("\");\n$(\"#id_person__address_country\").val(\"");
				out.print(js_value(p.get("address_country")));
				out.print("\");\n$(\"#id_person__address_city\").val(\"");
				out.print(js_value(p.get("address_city")));
				out.print("\");\n$(\"#id_person__address_state\").val(\"");
				out.print(js_value(p.get("address_state")));
				out.print("\");\n$(\"#id_person__address_zip_code\").val(\"");
				out.print(js_value(p.get("address_zip_code")));
				out.print("\");\n");
			}
		}
		
		out.print("return;\n");
		// Any other option fetches the entity's JSON from the project data URL; a data field
		// carrying __id_ is replaced by that id before being written to its input and to the
		// matching radio.
		out.print("}\nif(id)$.getJSON( \"");		
		out.print(ApplicationConfig.getContext());
		out.print("/project/");		
		out.print(_get_qa().getProject().getPid());
		out.print("/v/data/\"+id, function(data){\n");
		out.print("var mapa = mapping.split(',');\n");
		out.print("var html = data.html;\n");
		// Only outside editing mode does returned html hide the edit fieldset and show the html in
		// the view panel.
		if(!Interview.is_editing(cxt.request()))
		{
			out.print("if(html){\n");
			out.print("$(\"#");
			out.print(info_id());
			out.print("\").hide();\n");		
			out.print("$(\"#");
			out.print(info_id());
			out.print("_view\").show();\n");		
			out.print("$(\"#");
			out.print(info_id());
			out.print("_view_content\").html(html);\n}\n");
		}
		out.print("for(var i = 0 ; i < mapa.length; i++){\nvar map = $.trim(mapa[i]);\nvar df = map;\nvar fname = map;\nvar p = map.indexOf(\"=>\");\nif(p > 0){\ndf = $.trim(map.substring(0, p));\nfname = $.trim(map.substring(p+2)).replace(/\\s/g, \"_\");\n}\nvar ff = \"id_\" + fname;\n//if($(\"#\"+ff).val() && $(\"#\"+ff).val()!=\"\")continue;\nvar id = !data[df]? null : data[df].__id_;\nif(id)data[df] = id;\n$(\"#\"+ff).val(data[df]).change();\nconsole.log(ff+\":\"+$(\"#\"+ff).length+\" = \"+data[df]);\nif($('input:radio[name='+fname+']').exists()){\nvar radios = $('input:radio[name='+fname+']');\nradios.filter('[value='+data[df]+']').attr(\"checked\", true).change();\n}\n}\n})\n");
		
		out.print("}\n</script>");
		
	}
	 
	private static String js_string(String s)
	{
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-') sb.append(c);
			else sb.append(String.format("\\u%04x", (int)c));
		}
		return sb.toString();
	}
	
	/**
	 * Null becomes an empty string rather than reaching js_string.
	 */
	private static String js_value(Object o)
	{
		return o == null ? "" : js_string(o.toString());
	}
	 
	public String asString()
	{
		try { return Renderer.Util.toString(this); }
		catch(Exception e) { return "ERROR : " + e.getMessage(); }
	}
	/**
	 * Copies only the two per-render fields, select_val and cur_value.
	 */
	public static void COPY(EntityDropdown from, EntityDropdown to)
	{
		to.select_val = from.select_val;
		to.cur_value  = from.cur_value;
	}
	public static EntityDropdown GetInstance(HttpServletRequest request)
	{
		// Each call builds a new instance, so the per-render fields are not shared between
		// callers.
		EntityDropdown me = new EntityDropdown();
		
		return me;
	}
	static public EntityDropdown getInstance(HttpServletRequest request)
	{
		EntityDropdown me = new EntityDropdown();				
		return me;
	}
	public static void main(String[] args) throws Exception
	{
		System.out.println((Renderer)new EntityDropdown());		
	}
	
}
