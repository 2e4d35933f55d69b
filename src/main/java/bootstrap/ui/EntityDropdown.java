/*
 * Renders a select listing entities of one type, marks the current entity or entities as selected
 * and, when editing is allowed, adds an Add new option plus a nested form of child elements.
 * render stores the selected key in select_val and the resolved entity in cur_value, then
 * registers the element so __scripts can use both to set the client-side selection and define the
 * map_..._vals_ function that clears mapped fields when Add new is chosen. Because these fields
 * carry state from render to __scripts, the accessors build a new instance on each call instead of
 * sharing one.
 */
package bootstrap.ui;

import jalvilia.cfg.EntityUtils;
import jalvilia.controllers.qa.Interview;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import qa.Element;

import sd.dd.Value;
import sd.dd.Values;

@chapi.Entity
@chapi.ScriptProvider
public class EntityDropdown extends qa.elements.EntityDropdown implements Renderer, ScriptProvider {
	
	public EntityDropdown() {
	}
	@Override
	public void render(PrintWriter ps, ApplicationContext context)
			throws IOException {
		Item.start(ps,context,this);
		
		final Value.Type type = getEntityType();
		_get_qa().getProject().getUid();
		
		java.util.List<sd.components.Entity> selected_values = null;
		// A multiple select expects the current value to be a List of entities; any other value is
		// only logged to standard output and leaves selected_values null, so no option is marked.
		if( isMultiple() ){
			Object val = getCurrentValue();
			if( val instanceof java.util.List ){
				selected_values = (java.util.List)val;
			}else{
				System.out.println(getId()+"@@@@@ NOT List @@@@@@"+val);
			}
		}else{
			
			// A single select takes the current value when it is an entity, and when that value is
			// null falls back to the question set's current values if that object is itself an
			// entity.
			Object val = getCurrentValue();
			Values values = _get_qa().getCurrentValues();
			if( val != null ){
				if( val instanceof sd.components.Entity ){
					cur_value = (sd.components.Entity)val;
				}else System.out.println(getId()+"@@@@@@@@@@@ NOT ENTITY @@@@@@@@@@@@");
			}else if( values instanceof sd.components.Entity ){
				cur_value = (sd.components.Entity)values;
			}
			if( cur_value != null ){
				System.out.println(getId()+" >>> current value="+cur_value.toJS());
			}
			
		}
		ps.print("<SELECT class=\"form-control ");if(hasSubsection()){ps.print("ays-ignore");}ps.print("\" ");INS(ps);
		
		if(isMultiple()) {
		ps.print("MULTIPLE size=");ps.print(Misc.html(getMultipleSize()));
		}
		// While an interview is being edited, the select is written hidden with display:none.
		if( Interview.is_editing(context.request()) ){
			ps.println(" style='display:none' ");
		}
		ps.print("><option value=\"\"></option>");
		{
			/*** CREATE STANDARD HTML SELECT ELEMENT ***/
			if(entity_list != null) {
				for (sd.components.Entity entity : entity_list) {
					String label = entity.name();
					String key = entity.id();
					
					sd.dd.Variable mo = var;
					// Entities that EntityUtils.use rejects for the question values and the
					// variable var are left out of the list.
					boolean _if = !EntityUtils.use(entity, _get_qa().getValues(), mo);
					if(_if)continue;
					
					boolean source_selected = false;
					if (cur_value != null) {
						String uid = cur_value.id();
						source_selected = key.equals(uid);
					}else if( selected_values != null ){
						for( sd.components.Entity s : selected_values ){
							if( key.equals(s.id()) ){
								source_selected = true; break;
							}
						}
					}
					
					// The option id is the entity key, which lets the script find a newly added
					// entry with a #id selector.
					ps.print("<OPTION id='");
					ps.print(Misc.html(key));
					ps.print("' value=\"");
					ps.print(Misc.html(key));
					ps.print("\" ");
					// select_val keeps the key of the selected option; when a multiple select has
					// several, it ends up holding the last one written.
					if (source_selected) {
						select_val = key;
						ps.print("SELECTED=1");
					}
					ps.print(">");ps.print(Misc.html(label));ps.print("</OPTION>");
					
				}
			}
			
			/*** ADD ENTITY
			 *
			 */
			if (can_edit()) {
				// The __ADD_NEW__ id is what the generated map function compares against to detect
				// the Add new choice.
				ps.print("<option id=\"__ADD_NEW__\" value=\"__ADD_NEW__\"> -- Add new ");
				ps.print(Misc.html(type));
				ps.print(" -- </option>");
			}
		}
		ps.print("</SELECT><i></i>");
		
		Item.end(ps,context,this);
		
		if (can_edit()) {
			// A hidden view fieldset with an Edit link comes first; clicking the link shows the
			// info_id() fieldset and hides this view.
			ps.print("<fieldset class=\"inner_step\" id=\"");ps.print(info_id());ps.print("_view\" style='display:none'><a href='javascript:void(0)' onclick='$(\"#");ps.print(info_id());ps
					.print("\").show();$(\"#");ps.print(info_id());ps.print("_view\").hide();' class='btn btn-sm btn-default'><i class='fa fa-edit'></i> Edit</a><div id=\"");ps.print(info_id());ps.print("_view_content\"> </div></fieldset>");
			
			ps.print("<fieldset class=\"inner_step\" id=\"");ps.print(info_id());ps.print("\">");
			// The children render with cur_value, possibly null, pushed as the current values; the
			// pop must stay paired with this push.
			_get_qa().push_current_values(cur_value);
			
			for(Element element : elements){
				element.render(ps, context);
			}
			
			_get_qa().pop_current_values();
			ps.print("</fieldset>");
		}
		
		context.registerScriptProvider(this);
	}
	public String select_val = "";
	
	public sd.components.Entity cur_value = null;
	
	/**
	 * Returns a fresh instance on every call because select_val and cur_value hold per-render
	 * state.
	 */
	@SuppressWarnings("all")
	public static EntityDropdown getInstance(HttpServletRequest request){
		return new EntityDropdown();
	}
	
	@SuppressWarnings("all")
	public static EntityDropdown GetInstance(HttpServletRequest request){
		return new EntityDropdown();
	}
	
	@SuppressWarnings("all")
	public static void COPY(EntityDropdown source, EntityDropdown target){
		target.select_val = source.select_val;
		target.cur_value = source.cur_value;
	}
	
	@Override
	@SuppressWarnings("all")
	public void __scripts(final PrintWriter pw, ApplicationContext ac) throws IOException {
		if(isSelect2()){
			pw.print("<script>\n$(function(){\n$(\"#");pw.print(html_id());pw.print("\").select2({\nplaceholder: \"");pw.print(Misc.html(getPlaceholder()));pw.print("\"\n});\n});\n</script>");
		}
		
		String map_fn_name = "map_";
		
		if(!can_edit()){
			return;
		}
		
		Value.Type type = getEntityType();
		
		pw.print("<script>\n$(function(){\n");
		String added_newone = ac.request().getParameter("added_eid");
		boolean has_been_added = !Validator.empty(added_newone);
		// The preselection script is written for every single select, and for a multiple select
		// only when render marked nothing.
		boolean show_var = !isMultiple() || Validator.empty(select_val);
		
		// An added_eid request parameter wins: all selections are cleared and the option whose id
		// equals it, escaped by js_string, is selected and a change event fired.
		if(has_been_added){
			/*** REMOVE ALL SELECTED ***/
			pw.print("$(\"select[name='");pw.print(getId());pw.print("'] option:selected\").removeAttr(\"selected\");\n");
			/*** SELECT THE NEWLY ADDED ENTRY ***/
			pw.print("$(\"#");pw.print(js_string(added_newone));pw.print("\").prop('selected', true).change();\n");
		}else if(show_var){
			/*** REMOVE ALL SELECTED ***/
			pw.print("$(\"select[name='");pw.print(getId());pw.print("'] option:selected\").removeAttr(\"selected\");\n");
			/** SELECT PRESET OR FIRST OPTION WHEN NOTHING IS CURRENT **/
			String call = "\"\"==\"" + Misc.html(cur_value==null?"":"1") + "\"";
			// The test is settled on the server: with cur_value null the script gets if(""==""),
			// which is true, and picks the preselect option or else option 0, the empty one; with
			// a current entity it gets ""=="1", which is false, and sets the value to select_val.
			pw.print("if(");pw.print(call);pw.print("){\n");
			String ps = getPreselectOption();
			if(!Validator.empty(ps)){
				pw.print("$('#");pw.print(html_id());pw.print("').val('");pw.print(Misc.html(ps));pw.print("').change();\n");
			}else{
				pw.print("$('#");pw.print(html_id());pw.print(" option').eq(0).prop('selected', true).change();\n");
			}
			pw.print("}else{$(\"#");pw.print(html_id());pw.print("\").val(\"");pw.print(Misc.html(select_val));pw.print("\").change(); }\n");
		}
		
		pw.print("});\n");
		
		pw.print("jQuery.fn.exists = function(){return this.length>0;}\n");
		
		
		pw.print("function ");pw.print(map_fn_name);pw.print(Misc.html(type));pw.print("_vals_");pw.print(getId());pw.print("(selectname, mapping){\n");
		pw.print("var id = $(\"select[name='\"+selectname+\"'] option:selected\").attr(\"id\");\n");
		pw.print("//if(!mapping || mapping.length < 1 )return;\n");
		pw.print("if(!mapping)mapping=\"\";\n");
		
		pw.print("if(\"__ADD_NEW__\" == id){\n");
		pw.print("$(\"#");pw.print(info_id());pw.print("_view\").hide();\n");
		
		// getSectionResets is printed as a raw JavaScript expression and must yield an object
		// keyed by field name.
		pw.print("var resets = ");pw.print(getSectionResets());pw.print(";\n");
		
		// Each comma-separated mapping entry is a field name or source => field, and the field
		// part has whitespace turned into underscores, so name => Full Name resets the input
		// id_Full_Name to its reset value or empty and unchecks radios named Full_Name.
		pw.print("var mapa = mapping.split(',');\n");
		pw.print("for(var i = 0 ; i < mapa.length; i++){\n");
		pw.print("var map = $.trim(mapa[i]);\n");
		pw.print("var df = map;\n");
		pw.print("var fname = map;\n");
		pw.print("var p = map.indexOf(\"=>\");\n");
		pw.print("if(p > 0){\n");
		pw.print("df = $.trim(map.substring(0, p));\n");
		pw.print("fname = $.trim(map.substring(p+2)).replace(/\\s/g, \"_\");\n");
		pw.print("}\n");
		pw.print("var ff = \"id_\" + fname;\n");
		pw.print("var reset = resets[fname];\n");
		pw.print("$(\"#\"+ff).val(reset || \"\");\n");
		pw.print("if($('input:radio[name='+fname+']').exists()){\n");
		pw.print("$('input:radio[name='+fname+']').attr(\"checked\", false);\n");
		pw.print("}\n");
		pw.print("}\n");
		
		{
			
			// The client_address prefill lands inside the Add new branch and copies the address
			// fields of the client entity into the person address inputs; with no client entity
			// nothing is written.
			String p_option = getPrefillOption();
			if("client_address".equals(p_option)){
				
				sd.components.Entity current = (sd.components.Entity)_get_qa().getValues().getValue("client");
				if(current != null){
					pw.print("$(\"#id_person__address_street\").val(\"");pw.print(js_string((String)current.get("address_street")));pw.print("\");\n");
					pw.print("$(\"#id_person__address_county\").val(\"");pw.print(js_string((String)current.get("address_county")));pw.print("\");\n");
					pw.print("$(\"#id_person__address_country\").val(\"");pw.print(js_string((String)current.get("address_country")));pw.print("\");\n");
					pw.print("$(\"#id_person__address_city\").val(\"");pw.print(js_string((String)current.get("address_city")));pw.print("\");\n");
					pw.print("$(\"#id_person__address_state\").val(\"");pw.print(js_string((String)current.get("address_state")));pw.print("\");\n");
					pw.print("$(\"#id_person__address_zip_code\").val(\"");pw.print(js_string((String)current.get("address_zip_code")));pw.print("\");\n");
				}
				
			}
			
		}
		
		pw.print("return;\n");
		pw.print("}\n}\n</script>");
		
	}
	
	static String js_string(String s){
		if(s == null){
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for(char c : s.toCharArray()){
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-'){
				sb.append(c);
			}else{
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	
	@SuppressWarnings("all")
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}catch(Exception ex){
			return "ERROR : " + ex.getMessage();
		}
	}
	
	public static void main(String args[]) throws Exception {
		System.out.println((new EntityDropdown()).toString());
	}
	
}
