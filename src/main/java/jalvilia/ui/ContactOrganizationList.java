/*
 * Renders the organization tab of a company's contact admin page: Persons/Companies tabs, an
 * optional Add button, and a table of organizations. render writes one row per organization
 * through contact, then registers itself as a script provider so that __scripts also contributes
 * the modal container, the form handling and the remove_contact function. The rows and the script
 * are linked by element ids: each row's id is "tr" plus the organization id, and that is what the
 * remove script deletes. The company segment of the tab and remove URLs is read from the context
 * value "company", whereas row links use each organization's own cid.
 */
package jalvilia.ui;

import jalvilia.components.ContactOrganization;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class ContactOrganizationList implements Renderer,ScriptProvider{

	/**
	 * May be null; render then writes an empty tbody with no header row.
	 */
	public Collection      <ContactOrganization>   contacts;
	/**
	 * Controls three things together: the Add button, the Actions header and the per-row action
	 * cell, so all three appear or disappear as one.
	 */
	public boolean         can_actions=true;


	/**
	 * Label tables indexed by language index; the defaults have four entries until init replaces
	 * them.
	 */
	public static String[]  ADD_COMPANIES=new String[]{"Add Companies","Add Companies","Add Companies","Add Companies"};
	public static String[]  COMPANIESS=new String[]{"Companiess","Companiess","Companiess","Companiess"};
	public static String[]  EDIT=new String[]{"Edit","Edit","Edit","Edit"};
	public static String[]  PERSONS=new String[]{"Persons","Persons","Persons","Persons"};

  public void render(java.io.PrintWriter out,ApplicationContext ctx) throws java.io.IOException
  {int li=ctx.getLangIndex();
    String company=ctx.getString("company");
  out.print("<ul class=\"nav nav-tabs\"><li><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/company/");
  out.print( Misc.html(company) );
  out.print("/admin/contacts/person\" >");
  out.print( PERSONS[li] );
  out.print("</a></li><li class=\"active\"><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/company/");
  out.print( Misc.html(company) );
  out.print("/admin/contacts/organization\">");
  out.print( COMPANIESS[li] );
  out.print("</a></li></ul>");
  // The Add link opens inside #modal-singleton, the container that __scripts emits and whose shown
  // event binds the add form.
  if(can_actions){
  out.print("<div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/company/");
  out.print( Misc.html(ctx.getString("company")) );
  out.print("/admin/contacts/add/contact/organization\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-gear\"></i> ");
  out.print( ADD_COMPANIES[li] );
  out.print("</a></div>");
  }
  out.print("<table class=\"table table-bordered table-striped\" id=\"organization_list\">");
  // The header row is printed only when there are contacts, so an empty list yields a headerless
  // table.
  if(!Validator.empty(contacts)){
  out.print("<thead><tr><th class=\"date_cell\">Date</th><th>Name</th>");
  if(can_actions){
  out.print("<th>Actions</th>");
  }
  out.print("</tr></thead>");
  }
  out.print("<tbody>");
  // A plain null check is used here, unlike the Validator.empty check above; an empty collection
  // simply runs the loop zero times.
  if(contacts!=null) {
                for(ContactOrganization p: contacts){
                                	contact(out,ctx,p,can_actions);
                }
  }

  out.print("</tbody></table>");
  
  // Registering at the end ties this render to a later __scripts call; without it the modal and
  // remove_contact would not be emitted.
  ctx.registerScriptProvider(this);
  }
  

/**
 * Replaces all four label tables from the bundle, with the English strings as fallbacks.
 */
public static void init(I18N[] bundle)
    {ADD_COMPANIES=I18N.Default.getStrings(bundle,"ADD_COMPANIES","Add Companies");
                     COMPANIESS=I18N.Default.getStrings(bundle,"COMPANIESS","Companiess");
                     EDIT=I18N.Default.getStrings(bundle,"EDIT","Edit");
                     PERSONS=I18N.Default.getStrings(bundle,"PERSONS","Persons");
}
public static ContactOrganizationList getInstance(HttpServletRequest req)
    {
    return new ContactOrganizationList();
    }

public static ContactOrganizationList GetInstance(HttpServletRequest req)
    {
    return new ContactOrganizationList();
    }

/**
 * Copies the collection reference and the actions flag.
 */
public static void COPY(ContactOrganizationList from,ContactOrganizationList to)
    { 
to.contacts = from.contacts;
    to.can_actions=from.can_actions;
    }

public String toString(){return "";}

		
			/**
			 * The can_actions parameter hides the field, so callers can render a row with or
			 * without actions independently of this list's setting.
			 */
			public void   contact(PrintWriter out,ApplicationContext ctx,ContactOrganization u,boolean can_actions) throws IOException {
                        int li=ctx.getLangIndex();
			// The "tr" + id row id is the hook remove_contact uses to delete the row after a
			// successful POST.
			out.print("<tr id=\"tr");
			out.print( u.getId() );
			out.print("\"><td class=\"date_cell\">");
			out.print( UI.ts(u.getCreatedDate()) );
			out.print("</td><td><a href=\"");
			out.print( ApplicationConfig.getContext() );
			out.print("/company/");
			out.print( u.getCid() );
			out.print("/admin/contact_organization/");
			out.print( u.getId() );
			out.print("\">");
			out.print( Misc.html(u.getName()) );
			out.print("</a></td>");
			// Edit opens in #modal-organization, a separate container from the add modal; Remove
			// calls the script function with the organization id.
			if(can_actions){
			out.print("<td><div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
			out.print( ApplicationConfig.getContext() );
			out.print("/company/");
			out.print( u.getCid() );
			out.print("/admin/contact_organizations/edit?id=");
			out.print( u.getId() );
			out.print("\" data-target=\"#modal-organization\" data-toggle=\"modal\"><i class=\"fa fa-edit\"></i> ");
			out.print( EDIT[li] );
			out.print("</a><a class=\"btn btn-sm btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu\"><li><a href=\"#\" onclick=\"remove_contact('");
			out.print( u.getId() );
			out.print("')\"><i class=\"fa fa-remove\"></i> Remove</a></li></ul></div></td>");
			}
			out.print("</tr>");
		}
		
  /**
   * Emits the singleton modal container and shared modal scripts, then a ready handler that
   * re-binds the add form each time the modal is shown, because its content is loaded only when
   * the modal opens.
   */
  public void __scripts(java.io.PrintWriter out,ApplicationContext ctx) throws java.io.IOException
  {ctx.getLangIndex();
  ProjectUI.modal__container(out,ctx,"modal-singleton");
  ProjectUI.modal__scripts(out,ctx);
  out.print("<script>\n$(function(){\n");
  ProjectUI.jqform__scripts(out,ctx,"organization");
  out.print("$('#modal-singleton').on('shown.bs.modal', function(e){\n$('#add_contact_organization_form').ajaxForm(options);\n");
  AddOrganizationForm.js_validate_only(out,ctx);
  // remove_contact asks for confirmation, POSTs the id to the remove URL with the CSRF query
  // string, and on any reply other than "error" removes row "#tr"+id from the table.
  out.print("})\n})\nfunction remove_contact(id){\nif(!confirm(\"Are you sure to remove organization?\"))return;\n$.post('");
  out.print( ApplicationConfig.getContext() );
  out.print("/company/");
  out.print( Misc.html(ctx.getString("company")) );
  out.print("/admin/remove/contact/organization/'+id+'?");
  out.print( mm.spring.UI.csrf_action(ctx) );
  out.print("',{\"id\":id}, function(data){\nif(\"error\" == data)alert(\"Failed to remove organization\");\nelse $(\"#tr\"+id).remove();\n})\n}\n</script>");
  }
    /**
     * Rendering failures come back as an "ERROR : " string.
     */
    public String asString()
      {try{
      return Renderer.Util.toString(this);
      }catch(Exception e)
      {
      return "ERROR : "+e.getMessage();
      } }

  public static void main(String[] args)
        throws Exception
        {
    System.out.println(new ContactOrganizationList().toString());
       }

}
