/*
 * Renders a company's documents page: a stylesheet link, then either a warning that the company
 * has no documents or the document list, which is drawn by SearchResultsDocsets.docsets.
 * __breadcrumbs draws the page heading, an add-document button for admins, and a breadcrumb trail
 * back to the company home. The caller must set company and docsets before calling render or
 * __breadcrumbs, because both read company. Labels come from string arrays picked by the
 * application's language index, and init can replace those arrays from I18N bundles.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyDocuments
  implements
    Renderer,
    BreadcrumbProvider
{
  /**
   * Supplies the name shown in the empty-state warning, the cid used in every link, and the
   * subject of the admin checks.
   */
  public Company company;
  /**
   * When Validator.empty reports this empty, render shows the warning instead of the list.
   */
  public Collection<Docset> docsets;

  /**
   * One label per language index; the index from getLangIndex must fall inside each array that
   * init leaves in place.
   */
  public static       String[] ADD_A_DOCUMENT   = new String[] {      "Add a document"             ,      "Add a document"             ,      "Add a document"             ,      "Add a document"              };

  public static       String[] DOCUMENTS        = new String[] {      "Documents"                  ,      "Documents"                  ,      "Documents"                  ,      "Documents"                   };


  public static       String[] ONLINE_DOCUMENTS = new String[] {      "Online Documents"           ,      "Online Documents"           ,      "Online Documents"           ,      "Online Documents"            };


  /**
   * Printed after the escaped company name and a space, giving for example "Acme do not have any
   * documents yet."
   */
  public static       String[] DO_NOT_HAVE_ANY_30 = new String[] {      "do not have any documents yet.",      "do not have any documents yet.",      "do not have any documents yet.",      "do not have any documents yet."};


public void render(PrintWriter __out, ApplicationContext application) throws IOException {
int __langIndex__ = application.getLangIndex();
__out.print("<link rel=\"stylesheet\" type=\"text/css\" media=\"screen\" href=\"");

  __out.print(ApplicationConfig.getStaticHost());
  
__out.print("/assets/css/pages/page_search_inner.css\">");

  
  
  // Empty-state branch: a dismissable warning, plus an add link when the viewer administers this
  // company.
  if(Validator.empty(docsets)) {
    
__out.print("<div class=\"alert alert-warning alert-dismissable\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\" aria-hidden=\"true\">&times;</button><strong>");

      // The company name is HTML-escaped, unlike the fixed label strings.
      __out.print(Misc.html(company.getName() ));
      
__out.print(" ");

      __out.print(                  DO_NOT_HAVE_ANY_30[__langIndex__]  );
      
__out.print("</strong></div>");

      // Admin rights are checked against this specific company, not just the login.
      if(Permissions.isAdmin(application.getLogin(), company)) {
        
__out.print("<p><a class=\"btn btn-sm btn-warning\" href=\"");

        __out.print(ApplicationConfig.getContext());
        
__out.print("/company/");

        __out.print(company.getCid());
        
__out.print("/admin/add/docset\">");

          __out.print(                     ADD_A_DOCUMENT[__langIndex__]  );
          
__out.print("</a></p>");

      }
    
            // Returning here keeps the list renderer from running on an empty collection.
            return; 
      }
    // The list markup is delegated, so this class only decides between the empty state and the
    // list.
    jalvilia.ui.SearchResultsDocsets. 
        docsets(__out, application, docsets)
        ;
}

/**
 * Replaces all four label arrays; each key falls back to its English default when the bundles lack
 * it, so render shows translations only after this has run.
 */
public static void init(  I18N[] bundles) {ADD_A_DOCUMENT     =                          I18N.Default.getStrings(bundles, "ADD_A_DOCUMENT"  , "Add a document");
DOCUMENTS          =                          I18N.Default.getStrings(bundles, "DOCUMENTS"       , "Documents");
ONLINE_DOCUMENTS   =                          I18N.Default.getStrings(bundles, "ONLINE_DOCUMENTS", "Online Documents");
DO_NOT_HAVE_ANY_30 =                          I18N.Default.getStrings(bundles, "DO_NOT_HAVE_ANY_30", "do not have any documents yet.");
}

/**
 * Both factories ignore the request and return an instance whose fields are all null.
 */
public static CompanyDocuments getInstance(HttpServletRequest __R__) {
  return new CompanyDocuments();
}
public static CompanyDocuments GetInstance(HttpServletRequest __R__) {
  CompanyDocuments m = new CompanyDocuments();
  return  m;
}

/**
 * Shallow copy: target shares the same Company and docset collection as source.
 */
public static void COPY(CompanyDocuments source, CompanyDocuments target) {
  target.company = source.company;
  target.docsets = source.docsets;
}

/**
 * Appends no fields, so this always returns an empty string.
 */
public String toString() {
  StringBuilder sb = new StringBuilder();
return sb.toString();
}

/**
 * The admin button sits inside the h1 next to the title; the breadcrumb's Home link points to
 * /company/<cid>.
 */
public void __breadcrumbs(PrintWriter __out, ApplicationContext application) throws IOException {
int __langIndex__ = application.getLangIndex();


  __out.print("<h1 class=\"pull-left\">");

    __out.print(                   ONLINE_DOCUMENTS[__langIndex__]  );
    
__out.print("\n");

    if(Permissions.isAdmin(application.getLogin(), company)) {

      __out.print("<a class=\"btn btn-sm btn-warning\" href=\"");

      __out.print(ApplicationConfig.getContext());
      
__out.print("/company/");

      __out.print(company.getCid());
      
__out.print("/admin/add/docset\"><i class=\"fa fa-gear\"></i> ");

        __out.print(                   ADD_A_DOCUMENT[__langIndex__]  );
        
__out.print("</a>");

    }
  
__out.print("</h1><ul class=\"pull-right breadcrumb\"><li><a href=\"");

  __out.print(ApplicationConfig.getContext());
  
__out.print("/company/");

  __out.print(company.getCid());
  
__out.print("\">Home</a></li><li class=\"active\">");

    __out.print(                 DOCUMENTS[__langIndex__]  );
    
__out.print("</li></ul>");



}
/**
 * Any exception from Util.toString becomes an "ERROR : " message instead of propagating.
 */
public String asString() {
  try {
    return Util.toString(this);
  } catch(Exception e) {
    return "ERROR : " + e.getMessage();
  }
}
/**
 * Prints the empty toString result of a fresh instance.
 */
public static void main(String[] args) throws Exception {
  System.out.println((new CompanyDocuments()).toString());
}
}
