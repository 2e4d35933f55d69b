/*
 * Renders a project's contacts as a table and supplies the script for adding and removing them.
 * Each ProjectContact is resolved by its type through the organization or person DAO to a display
 * name, an icon and a link to that contact's admin page. Admins and lawyers also get an
 * add-actions bar above the table and edit actions on each row. __scripts includes the
 * message-form script, binds ajaxForm and validation to three contact forms in the shared modal,
 * and defines remove_contact, which deletes the row whose id is "tr" plus the contact id.
 */
package jalvilia.ui;

import jalvilia.components.ContactOrganization;
import jalvilia.components.ContactPerson;
import jalvilia.components.Project;
import jalvilia.components.ProjectContact;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectContacts extends ProjectUI implements Renderer
{
    /**
     * Contacts to list. A null value leaves the table body empty and omits the header.
     */
    public Collection<ProjectContact> contacts;

    public void content(PrintWriter out, ApplicationContext app) throws IOException {
        boolean is_admin_or_lawyer = is_admin_or_lawyer(app);
        if(is_admin_or_lawyer)
        	contact_actions(out,app,project.getPid(),"",true);
        out.print("<table class=\"table table-bordered table-striped\" id=\"contact_list\">");
        if(!Validator.empty(contacts))
        {
        	out.print("<thead><tr><th class=\"icon_cell\"></th><th>Relationship</th><th>Name</th>");
        	if(is_admin_or_lawyer) out.print("<th>Actions</th>");
        	out.print("</tr></thead>");	
        }
        out.print("<tbody>");
        if(contacts != null) {
            for(ProjectContact c: contacts)
                contact(out,app,project,c,is_admin_or_lawyer);
        }
        out.print("</tbody></table>");
        app.registerScriptProvider(this);
    }
    public static ProjectContacts getInstance(HttpServletRequest req) {
        return new ProjectContacts();
    }

    public static ProjectContacts GetInstance(HttpServletRequest req) {
        return new ProjectContacts();
    }

    public static void COPY(ProjectContacts src, ProjectContacts tgt) {
        tgt.contacts = src.contacts;
    }
    /**
     * A type of exactly "ORG" selects organization and the sitemap icon. Any other value,
     * including null, falls to person and the user icon. The type word also forms the link path,
     * so contact 42 of type ORG links to /company/{cid}/admin/contact/organization/42.
     */
    public void contact(PrintWriter out, ApplicationContext app,Project project,ProjectContact c,boolean is_admin_or_lawyer) throws IOException {
    	 String name = "";
         String type = "person";
         String ico = "user";
         if("ORG".equals(c.getType())){
        	 type = "organization";
             ico = "sitemap";
        	 // An organization or person that is not found leaves name empty and the link text
        	 // blank.
        	 ContactOrganization org = Services.contactOrganizationDAO().findByPK(c.getContact_id());
             if(org != null)name = org.getName();
         }else{
        	 ContactPerson p = Services.contactPersonDAO().findByPK(c.getContact_id());
             if(p != null)name = p.getFirst_name()+" "+p.getLast_name();
         }
         // This id is what remove_contact removes after a successful post.
         out.print("<tr id='tr");out.print(c.getContact_id());
         out.print("'><td class=\"icon_cell\">");
         out.print("<i class=\"fa fa-");out.print(Misc.html(ico));out.print(" tip-top\" data-original-title='");out.print(Misc.html(type));out.print("'></i>");
         out.print("</td><td>");out.print(Misc.html(c.getRole()));out.print("</td><td>");
         out.print("<a href=\"");out.print(ApplicationConfig.getContext());out.print("/company/");out.print(project.getCid());out.print("/admin/contact/");out.print(Misc.html(type));out.print("/");out.print(c.getContact_id());out.print("\">");out.print(Misc.html(name));out.print("</a>");
         out.print("</td>");
         // The extra cell matches the Actions header that content adds for the same flag.
         if(is_admin_or_lawyer) {
        	 out.print("<td>");
        	 edit_contact_actions(out,app,project.getPid(),c.getContact_id());
        	 out.print("</td>");
         }
         out.print("</tr>"); 
    }
    public void __scripts(PrintWriter out, ApplicationContext app) throws IOException {
        modal__scripts(out, app);
        // Emits the message-form script block as well, so the message modal form is wired on this
        // page too.
        ProjectCommunications.scripts(out,app);
        out.print("<script>\n" +
        		"$(function(){\n");
                jqform__scripts(out, app, "contact");
                out.print("$('#modal-singleton').on('shown.bs.modal', function(e){\n" +
                "$('#add_contact_form').ajaxForm(options);\n" +
                "$('#add_contact_person_form').ajaxForm(options);\n" +
                "$('#add_contact_organization_form').ajaxForm(options);\n");
                AddContactForm.js_validate_only(out, app);
                AddPersonForm.js_validate_only(out, app);
                AddOrganizationForm.js_validate_only(out, app);
                out.print("})\n" +
				"})\n" +
				"function remove_contact(uid){\n" +
				"if(!confirm(\"Are you sure to remove contact ?\"))return;\n" +
				"$.post('");out.print(ApplicationConfig.getContext());out.print("/project/");out.print(project.getPid());out.print("/contacts/remove/contact/'+uid+'?");out.print(mm.spring.UI.csrf_action(app));out.print("',{\"uid\":uid}, function(data){\n" +
				"if(\"error\" == data)alert(\"Failed to remove contact\");\n" +
				"else $(\"#tr\"+uid).remove();\n" +
				"})\n" +
				"}\n" +
				"</script>");
    }
    /**
     * Returns an "ERROR : " message instead of throwing when rendering fails.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch(Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }

    public static void main(String [] args) throws Exception {
        System.out.println((new ProjectContacts()).toString());
    }
}
