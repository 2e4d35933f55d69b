/*
 * Renders a project's questionnaire answers as printable HTML: one tab pane per active section of
 * the data model, then an optional signature line and the project's notes. render walks the
 * sections held by qa_2 and picks one of four outputs for each: a template call named by the
 * "values_view" option, a page class built from a "custom:" configurator, a recursive question
 * list, or a flat list of collected values. step_no__list recurses through subsections, and
 * show__person formats person entities. qa_2 must be assigned before render runs, and current_step
 * chooses which pane is marked active.
 */
package jalvilia.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;
import jalvilia.cfg.ValueUtils;
import jalvilia.components.ContactPerson;
import jalvilia.components.Project;
import jalvilia.controllers.projects.Notes;
import jalvilia.services.Services;
import jalvilia.util.Config;
import jalvilia.util.VelocityProjectContext;

import fd.ep.controllers.Contacts;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import qa.Element;
import qa.PageTemplate;

import sd.components.Entity;
import sd.dd.Value;
import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.DataModel;
import sd.qa.SectionDataModel;
import sd.util.TemplateUtils;

public class ProjectValues implements Renderer
{
/**
 * Supplies the values, model, project and contact used by render; render dereferences it with no
 * null check.
 */
public QA qa_2;
/**
 * Id of the section whose pane gets the "active" class; null leaves every pane inactive.
 */
public String current_step;
public boolean is_print, is_editable=true;
/**
 * Resolves QA placeholders in the variable's name against qa_2; step_no__list and the values
 * branch use the result as section headings.
 */
public String get_name(Variable v, ApplicationContext ctx){
	return Configs.replace_qa_variables(qa_2, v.getName(), ctx);
}
public String get_description(Variable v, ApplicationContext ctx){
	return Configs.replace_qa_variables(qa_2, v.getDescription(), ctx);
}
public void render(PrintWriter out,ApplicationContext ctx) throws IOException 
{
ctx.getLogin();
Values data = qa_2.getValues();
DataModel model = qa_2.getModel();
Project p = qa_2.getProject();
String uid = p.getUid();
String sid = p.getSid();
String project_url = "p/"+p.getPid()+"/i/"+sid;
String create_url = "create/"+sid;
ArrayList sections = model.getSections();
// The stylesheet links are printed once, before any pane, so every section shares them.
out.print("<link href=\"https://cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/3.3.6/css/bootstrap.min.css\" rel=\"stylesheet\"><link href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\" rel=\"stylesheet\"><link rel=\"stylesheet\" href=\"https://www.docs-portal.example/STA");out.print(Misc.html(""));out.print("TIC/assets/plugins/sky-forms-pro/skyforms/css/sky-forms.css\">");
int len = sections.size();
for(int i=0;i<len;i++){
	PageTemplate page = null;
	SectionDataModel step = (SectionDataModel)sections.get(i);
	// the last active step gets no page break after it
	if(!"true".equals(step.getOption("nobr"))){
		// The look-ahead runs before this section's own active check, so even an inactive section
		// can be marked. Example: sections A, B and C with only A and B active; at B no later
		// section is active, so B gets "nobr" and step_no__list ends it with a rule instead of a
		// page break. The option is written onto the shared model and stays set afterwards.
		boolean last = true;
		for(int ii=i+1;ii<len;ii++){
			Variable next_step = (Variable)sections.get(ii);
			if(!DataModel.isActive(next_step, data, null)) continue;
			last = false;
			break;
		}
		if(last) step.setOption("nobr", "true");
	}
	// Inactive sections and ids starting with "__" produce no pane at all.
	if(!DataModel.isActive(step, data, null)) continue;
	if(step.getId().startsWith("__")) continue;
	// step_no stays 0 here, so the values branch always prints its heading.
	int step_no = 0;
	String step_id = step.getId();
	String list = step.getList();

    String configurator = step.getConfigurator();
    
	String call_str = step.getOption("values_view");
	System.out.println("CALL STR ================############======="+call_str);
	// A section with this configurator and no values_view is routed to the contact list view.
	if(Validator.empty(call_str) && 
	  "custom:fd.ui.UI:estate_planning_contacts".equals(step.getConfigurator())) 
		call_str = "fd.ep.ui.ContactListView";
	
	
	// "custom:" is seven characters long, and the remainder is taken as a class name built through
	// its no-arg constructor. On failure the error is logged, page stays null, and the section
	// falls through to the list or values branch.
	if(configurator!=null && configurator.startsWith("custom:") && Validator.empty(call_str)){
		String ds_t = configurator.substring(7).trim();
		try{
			page = (PageTemplate)Class.forName(ds_t).newInstance();
			
			// The QA is set before init so that init can read it.
			page.setQA(qa_2);
			page.init(ctx);
			
		}catch(Exception e){
			System.err.println("Error "+configurator);
			e.printStackTrace();
		}
	}

	boolean selected = step.getId().equals(current_step);
    	
	out.print("<div class=\"tab-pane ");if(selected) out.print("active");out.print("\" id=\"tab_");out.print(step.getId());out.print("\">");

	
	// Priority order: template call, then custom page, then the question list when no list name is
	// set, else the collected values.
	if(!Validator.empty(call_str)){
		VelocityProjectContext vctx = VelocityProjectContext.newContext(qa_2.getContact(), qa_2);
		// These context entries let the called view read the current section and QA, and they stay
		// set after this section.
		ctx.set("_STEP_", step);
		ctx.set("_QA_", qa_2);
		System.out.println("CALL "+call_str);
		Object o = new TemplateUtils.CallTool(vctx).call(call_str);
		
		// A Renderer result streams into the same writer; any other result is printed as text, and
		// null prints "null".
		if(o instanceof Renderer){
			((Renderer)o).render(out, ctx);
		}else{
			out.println(o);
		}
	}else if(page!=null){
		page.render(out, ctx);
	}else if(Validator.empty(list)){
    	step_no__list(out, ctx, step, data, null, uid, step_no, 0, step_id);
    }else{  // values
    	
    	if(step_no == 0 ){
			out.print("<hr style=\"margin:10px;\"><p>");out.print(Misc.html(get_name(step, ctx)));out.print("\n");
    	}   
    	int ii = 0;
		// When data is null or has no entry under the list name, only the heading is printed.
		java.util.Collection values = data==null ? null : (java.util.Collection)data.get(list);
		if(values!=null) for(Iterator it = values.iterator();it.hasNext();ii++){
			Values v = (Values)it.next();
			// Person entities get the full detail block, other entities only their name, and
			// non-entity values their toString, right-aligned.
			if(v instanceof Entity){
				Entity entity = (Entity)v;
				if(entity.getEntityType()==Value.Type.PERSON){
					show__person(out, ctx, step, entity);
				}else{
					out.print("<strong>"+Misc.html(entity.name())+"</strong>");
				}
			}else{
				out.print("<strong class='pull-right'>");
				out.print(Misc.html(v.toString()));
				out.print("</strong><br>");
			}
		}
    }
    
	out.print("</div>");
    
}

out.print("<br/>");
{
	// The signature block needs the model option to be exactly "true" and a contact found by the
	// project's uid and cid.
	ContactPerson cp = Services.contactPersonDAO().findByPKUidCid(p.getUid(), p.getCid());
	if("true".equals(model.get_option("_force_show_signature")) && cp != null){
    	String pid = p.getPid();
    	String uid2 = p.getUid();
    	out.print("Signature <img alt=\"\" src=\"https://www.docs-portal.example/signature/");out.print(Misc.html(pid));out.print("/");out.print(Misc.html(uid2));out.print("\" style=\"height:39px; width:134px\" /> Print name <strong>");out.print(Misc.html(String.join(" ", cp.getFirst_name(),cp.getLast_name())));out.print(" </strong><br />");
    }
}
    		
// Notes come after all panes and the signature.
show__questions(out, ctx, p.getPid());

}
/**
 * Both factories ignore the request and return an instance whose qa_2 is null.
 */
public static ProjectValues getInstance(HttpServletRequest request){ return new ProjectValues(); }
public static ProjectValues GetInstance(HttpServletRequest request){ return new ProjectValues(); }
/**
 * Copies the four fields as a shallow copy, so both instances share the same QA.
 */
public static void COPY(ProjectValues src, ProjectValues c) {
c.qa_2 = src.qa_2;
c.current_step = src.current_step;
c.is_print = src.is_print;
c.is_editable = src.is_editable;
}
/**
 * Returns an empty string; asString gives the rendered HTML.
 */
public String toString(){

return "";
}
/**
 * The Client_ or Spouse_ prefix selects the citizenship keys. Example: relationship "spouse" reads
 * "Spouse_is_us_citizen"; any other relationship reads the unprefixed keys.
 */
public static void show__person(PrintWriter out, ApplicationContext ctx, SectionDataModel m, Entity v) throws IOException{
	String prefix = "";
	if("self".equals(v.get("relationship"))) prefix = "Client_";
	if("spouse".equals(v.get("relationship"))) prefix = "Spouse_";
    String dob = (String)v.get("dob");
    String sex = (String)v.get("sex");
    String suffix_to_name = "";
    Object oo = v.get("suffix");
	String suffix = (String) oo;
	// The suffix is joined to the name with a leading comma.
	if(!Validator.empty(suffix)) suffix_to_name = ","+suffix;  
	
    String alt_names = (String)v.get("alt_names");
    String email = (String)v.get("personal_email");
    String home_phone = (String)v.get("home_phone");
    String work_phone = (String)v.get("work_phone");
    String address_mailing = (String)v.get("address_mailing");
    Object o = v.get(prefix+"is_us_citizen");
    // Only Boolean.TRUE counts as a citizen; the Citizen item appears whenever any value is
    // stored, and the country appears only when that value is not TRUE.
    boolean is_us_citizen = Boolean.TRUE.equals(o);
    String relationship = (String)v.get("relationship");
    String country_of_citizen = (String)v.get(prefix+"country_of_citizen");
    String address = v.getAddress();
    
    String show_ans = m == null ? null : m.getOption("show_answer_fields");
    // Entries are separated by commas, and each is either one variable id shown on its own line or
    // ids joined by "|" shown on a shared line. Example: "ssn,employer|occupation" gives an ssn
    // line, then employer and occupation together. A null section leaves this array null, so m is
    // never dereferenced.
    String show_answers[] = Validator.empty(show_ans) ? null : show_ans.split(",");
        	  

    boolean cr = true;
    boolean empty;
	out.print("<p><strong>\n");out.print(Misc.html(TemplateUtils.FormatTool.concat(" ",(String)v.get("first_name"),(String)v.get("middle_name"),(String)v.get("last_name"),suffix_to_name)));out.print("\n</strong>");   
	if(!Validator.empty(dob)){out.print(", <i>DOB</i> <strong>");out.print(Misc.html(dob));out.print(" </strong>\n(Age ");out.print(Misc.html(TemplateUtils.NumTool.age(dob)));out.print(")\n");}
   	if(!Validator.empty(sex)){out.print(", <i>Gender</i> <strong>");out.print(Misc.html(sex));out.print(" </strong>");}
   	if(!Validator.empty(relationship)){out.print(", <i>Relationship</i> <strong>");out.print(Misc.html(relationship));out.print(" </strong>");}
	if(o != null) {out.print(", <i>Citizen</i> <strong>");out.print(Misc.html(is_us_citizen ? "Yes" : "No"));out.print("</strong>");}
	if(!is_us_citizen && !Validator.empty(country_of_citizen)){out.print(", <i>Country of citizenship:</i> <strong>");out.print(Misc.html(country_of_citizen));out.print("</strong>");}
    out.print("<br/>");
	if(!Validator.empty(address)){out.print("<i>Address:</i> ");out.print(Misc.html(address));out.print("\n<br/>");}
	if(!Validator.empty(address_mailing)){out.print("<i>Mailing Address:</i> ");out.print(Misc.html(address_mailing));out.print("\n<br/>");}
	// The flag makes sure the break is printed only when some phone or email was shown.
	empty = true;
	if(!Validator.empty(home_phone)){empty=false;out.print("<i>Home</i> <strong>");out.print(Misc.html(home_phone));out.print("</strong> &nbsp;\n");}
	if(!Validator.empty(work_phone)){empty=false;out.print("<i>Work</i> <strong>");out.print(Misc.html(work_phone));out.print("</strong> &nbsp;\n");}
	if(!Validator.empty(email)){empty=false;out.print("<i>Email</i> <strong>");out.print(Misc.html(email));out.print("</strong>");}
	if(!empty) out.print("<br>");

	empty = true;
	if(!Validator.empty(alt_names)){empty=false;out.print("<i>AKA</i> <strong> ");out.print(Misc.html(alt_names));out.print("</strong>");}
	// The break after AKA is printed only when answer fields follow.
	if(!empty) if(!Validator.empty(show_answers)) out.print("<br>");
	
	if(!Validator.empty(show_answers)){
		Variable v2;
		for(String s2 : show_answers) if(!Validator.empty(s2)){
			if(s2.indexOf("|")<0){
				v2 = m.getVariableRecursive(s2.trim());
				if(v2==null) continue;
				oo = v.getVisibleValue(v2);
				if(Validator.empty(oo)) continue;
				out.print("<i>"+v2.getName()+"</i> <strong>"+Misc.html(oo)+"</strong><br>");
			}else{
				String s3[] = s2.split("\\|");
				empty = true;
				for(String s4 : s3){
					v2 = m.getVariableRecursive(s4.trim());
					if(v2==null) continue;
					oo = v.getVisibleValue(v2);
					if(Validator.empty(oo)) continue;
					empty = false;
					out.print("<i>"+v2.getName()+"</i> <strong>"+Misc.html(oo)+"</strong> ");
				}
				if(!empty) out.print("<br>");
			}
		}
	}
	Contacts.getContactOntology(null);
	// The grandchildren of the relationship's default asset node name the entity keys to show,
	// each labelled with its node name and skipped when empty.
	TreeNode default_asset = Contacts.get_default_asset_node(relationship);
	
	System.out.println(relationship+" @@@@@@@@@ "+v.toJS()+" @@@@@@@@@ "+default_asset);
	if(default_asset!=null){
		TreeNode child[] = default_asset.getChildren();
			
		if(child!=null) for(TreeNode t1 : child){
			TreeNode ch2[] = t1.getChildren();
			if(ch2==null) continue;
			for(TreeNode t2 : ch2){
				oo = v.get(t2.getID());
				if(Validator.empty(oo)) continue;
				out.print("<i>"+t2.getName()+"</i> <strong>"+Misc.html(oo)+"</strong><br>");
			}
				
		}
	}
			
	out.print("</p>");
}
/**
 * Prints nothing when the project has no notes; otherwise it prints a page break and then the
 * notes, escaped, as an ordered list.
 */
public static void show__questions(PrintWriter out, ApplicationContext ctx, String pid) throws IOException{
	java.util.Collection<Comment> notes = Notes.getNotes(pid);
	if(Validator.empty(notes)) return;
	out.print("<div style=\"page-break-after: always;\"><span style=\"display: none;\">&nbsp;</span></div><h3>Questions/Comments</h3><OL>");
	for(Comment n : notes){
		out.print("<li>\n");out.print(Misc.html(n.getContent()));out.print("\n</li>");
	}
	out.print("</OL>");
}
/**
 * Only the top level (indent 0) prints a heading and a closing separator; active subsections
 * recurse with indent+1 and share the same data and parent_data.
 */
public void step_no__list(PrintWriter out, ApplicationContext ctx, SectionDataModel model, Values data, Values parent_data, String uid, int step_no, int indent, String step_id) throws IOException{
	// show questions
	
	boolean show_separator = true;
	if("true".equals(model.getOption("nobr")))
		show_separator = false;
	if(indent == 0 ){out.print("<h3>");
		out.print(Misc.html(get_name(model, ctx)));out.print(" </h3>");
	}    	
	out.print("<ul style=\"list-style-type: none;\">");
	if(model.getVariables()!=null) for(Variable v : model.getVariables()){
		
		
		DataModel model2 = qa_2.getModel(); 
		SectionDataModel subsection = model.getSubsectionModel(v);
		if(subsection ==null){
			Object value = null;
			// The value is read from parent_data first, and data is consulted only when that gives
			// null.
			if(parent_data!=null) value = parent_data.getVisibleValue(v);
			if(value==null && data != null) value = data.getVisibleValue(v);
			
			// Comments are keyed by project pid and by variable id plus "_" plus step id, so
			// variable "age" in step "s1" uses "age_s1"; they are shown only for non-entity
			// values.
			java.util.Collection v2 = Services.getCommentsBySidTid(qa_2.getProject().getPid(), v.getId()+"_"+step_id);
			if(value instanceof Entity){
				Set no_fields = ValueUtils.split_set(v.getOption("no_fields"));
				Entity entity = (Entity)value;
				// An entity's fields come from the LEGAL_ENTITIES child named by its type in
				// lowercase. Each field value is read from data at "variableId.fieldId", and
				// fields listed in no_fields, empty or equal to "self" are skipped.
				TreeNode children[] = Config.LEGAL_ENTITIES.getChild(entity.getEntityType().toString().toLowerCase()).getChildren();
				for(TreeNode t : children){
					if(no_fields != null && no_fields.contains(t.getID())) continue;
					// A model option "_name_" plus the field id overrides the node's label.
					String name = (String)model2.get_option("_name_"+t.getID());
					if(name == null) name = t.getName();
										
					Object v3 = data.get(v.getId()+"."+t.getID());
					if(Validator.empty(v3) || "self".equals(v3)) continue;
					out.print("<li><div class=row style='border-bottom:1px dotted #aaa'><div class='col-xs-8'>");
					out.print(Misc.html(name));
					out.print("</div><div class='col-xs-4'><strong>");out.print(Misc.html(v3));out.print("</strong></div></div></li>");
				}
			}else {
				out.print("<li>");
				Element.render__as_values(out, ctx, v, qa_2, true);
				if(!Validator.empty(v2))for(mm.app.components.Comment n : (Collection<Comment>)v2){
					out.print("<br/><i>Comment</i>: ");out.print(Misc.html(n.getContent()));out.print("\n");
				}
				out.print("</li>");
			}
		}else{
			if(DataModel.isActive(subsection, data, parent_data))
				step_no__list(out, ctx, subsection,  data, parent_data, uid, 0, indent+1, step_id);
		}
	}	
	
	out.print("</ul>");
	if(indent == 0 ){
		// After the top-level list comes a page break, or a rule when the section is marked
		// "nobr".
		if(show_separator)
			out.print("<div style=\"page-break-after: always;\"><span style=\"display: none;\">&nbsp;</span></div>");
		else
			out.print("<hr style=\"margin:10px;\">");
	}
	
}
/**
 * Any exception during rendering becomes "ERROR : " followed by its message, not a thrown error.
 */
public String asString(){
	try{
		return Renderer.Util.toString(this);
	}catch(Exception e){
		return "ERROR : "+e.getMessage();	
	}
}
public static void main(String args[])throws Exception
{
	// Prints the empty string that toString returns.
	System.out.println(new ProjectValues().toString());
}
}
