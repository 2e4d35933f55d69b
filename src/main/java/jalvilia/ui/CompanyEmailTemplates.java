/*
 * Renders the admin table of a company's email templates. It prints a heading linked to
 * sp_config_dir and an Add New Template button under /company/<cid>/admin/email_templates/add,
 * then one row per template through show_template. Each row links to edit, read from SharePoint,
 * optionally save to SharePoint, rename and delete, all under /company/<template
 * cid>/admin/email_template/<id>/. The caller must set company and sp_config_dir, while templates
 * may be empty.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.EmailTemplate;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyEmailTemplates
  implements
    Renderer
{
  public Collection<EmailTemplate> templates;
  public Company company;
  /**
   * Printed into the heading icon's href as given.
   */
  public String sp_config_dir;

public void render(PrintWriter __out, ApplicationContext application) throws IOException {

  
__out.print("<h3>Email Templates <a href=\"");

  __out.print(sp_config_dir);
  
__out.print("\"><i class='fa fa-database'></i></a></h3><p><a class='btn btn-default btn-sm' href=\"");

  __out.print(ApplicationConfig.getContext());
  
__out.print("/company/");

  __out.print(company.getCid());
  
__out.print("/admin/email_templates/add\"><i class='fa fa-plus'></i> Add New Template</a></p><table class=\"table table-hover\" id=\"file_list\"><thead><tr><th>Template Name</th><th></th></tr></thead><tbody>");

    // With no templates the table keeps its header and shows no rows.
    if(!Validator.empty(templates)) {
      for(EmailTemplate t: templates) {
        show_template(__out, application,  t);
      }
    }
  
__out.print("</table>");

}

/**
 * Builds every link from the template's own cid rather than the page's company, so a row always
 * addresses the company the template belongs to.
 */
public void show_template(PrintWriter __out, ApplicationContext application,EmailTemplate t) throws IOException {
  
__out.print("<tr><td><a href=\"");

  __out.print(ApplicationConfig.getContext());
  
__out.print("/company/");

  __out.print(t.getCid());
  
__out.print("/admin/email_template/");

  __out.print(t.getId());
  
__out.print("/edit\"><i class='fa fa-edit'></i> ");

  __out.print(Misc.html(t.getName()) );
  
__out.print(" </a></td><td><a class=\"btn btn-xs btn-default\" href=\"");

  __out.print(ApplicationConfig.getContext());
  
__out.print("/company/");

  __out.print(t.getCid());
  
__out.print("/admin/email_template/");

  __out.print(t.getId());
  
__out.print("/sync_from_sp\" >Read from Share Point </a>");

  // The Save to SharePoint button appears only when the template has never been synced; it
  // points at sync_to_sp.
  if(!(t.getLastSync()!=null)) {

    __out.print("<a class=\"btn btn-xs btn-primary\" href=\"");

    __out.print(ApplicationConfig.getContext());
    
__out.print("/company/");

    __out.print(t.getCid());
    
__out.print("/admin/email_template/");

    __out.print(t.getId());
    
__out.print("/sync_to_sp\" >Save to SharePoint</a>");

  }

  
__out.print("</td><td><a href=\"");

  __out.print(ApplicationConfig.getContext());
  
__out.print("/company/");

  __out.print(t.getCid());
  
__out.print("/admin/email_template/");

  __out.print(t.getId());
  
// The inline confirm returns false when the user cancels, and that stops the browser from
// following the delete link.
__out.print("/edit/name\"><i class='fa fa-pencil'></i></a>&nbsp;<a onclick ='return confirm(\"Are you sure about removing this template?\")' href=\"");

  __out.print(ApplicationConfig.getContext());
  
__out.print("/company/");

  __out.print(t.getCid());
  
__out.print("/admin/email_template/");

  __out.print(t.getId());
  
__out.print("/delete\"><i class='fa fa-times'></i></a></td></tr>");


}

/**
 * Both factories ignore the request; the caller fills the fields.
 */
public static CompanyEmailTemplates getInstance(HttpServletRequest __R__) {
  return new CompanyEmailTemplates();
}
public static CompanyEmailTemplates GetInstance(HttpServletRequest __R__) {
  CompanyEmailTemplates m = new CompanyEmailTemplates();
  return  m;
}

/**
 * Shallow copy; the template collection is shared, not duplicated.
 */
public static void COPY(CompanyEmailTemplates source, CompanyEmailTemplates target) {
  target.templates = source.templates;
  target.company = source.company;
  target.sp_config_dir = source.sp_config_dir;
}

public String toString() {
  StringBuilder sb = new StringBuilder();
return sb.toString();
}

public String asString() {
  try {
    return Util.toString(this);
  } catch(Exception e) {
    return "ERROR : " + e.getMessage();
  }
}
public static void main(String[] args) throws Exception {
  System.out.println((new CompanyEmailTemplates()).toString());
}
}
