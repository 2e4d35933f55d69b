/*
 * Renders the header of a docset page: the docset name as a heading, a Get Started button for
 * docsets whose sid lacks the nimbus__ prefix, and the escaped description. A side column holds
 * the same action menu that DocsetList.actions writes for list rows. company and docset must be
 * set before render because both are dereferenced; render does not read department or reviews.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.Department;
import jalvilia.components.Docset;
import jalvilia.controllers.admin.CompanyAdminDocset;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public  class DocsetOverview implements Renderer {
  public Company company;
  public Department department;
  public Docset docset;
  public Collection<Comment> reviews;
  /**
   * One label per language index, replaced by init with translated text.
   */
  public static String GET_STARTED[] = {"Get Started","Get Started","Get Started","Get Started"};
public DocsetOverview  (
){
}
public void render(final PrintWriter out,final ApplicationContext context) throws IOException {
    final int _I_18N_ = context.getLangIndex();
// Nimbus docsets get no Get Started link; the test looks only at the sid prefix.
final boolean is_nimbus = docset.getSid().startsWith("nimbus__");
final String docset_home_url = CompanyAdminDocset.home_url(docset);
  out.print("<DIV class=row><DIV class=col-sm-9><div class=headline>");
  out.print("<h2>");
  out.print(Misc.html(docset.getName()));
  out.print("</h2>");
  if(! is_nimbus){
  out.print("<a class=\"btn btn-sm btn-primary pull-right\" href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/company/");
  out.print(company.getCid());
  // The start path combines the company cid and the docset sid, e.g. company/c1/start/s1 under the
  // application context.
  out.print("/start/");
  out.print(docset.getSid());
  out.print("\"> ");
  out.print(GET_STARTED[_I_18N_]);
  out.print(" </a>");
  }
  out.print("</div><p> ");
  out.print(Misc.html(docset.getDescription()));
  out.print("</p></DIV>");
  out.print("<DIV class=\"col-sm-3\">");
// Reuses the list's action menu, so the overview and the list rows offer identical actions and
// permission checks.
DocsetList.actions(out,context,docset);
  out.print("</DIV></div>");
}
	public static void init(final I18N ri18n[]){
		GET_STARTED = I18N.Default.getStrings(ri18n,"GET_STARTED","Get Started");
	}
	public static DocsetOverview getInstance (final HttpServletRequest request){
	final DocsetOverview instance = new DocsetOverview() ;
		return instance;	
	}
	public static DocsetOverview GetInstance(final HttpServletRequest request){
	final DocsetOverview instance = new DocsetOverview() ;
		return instance;	
	}
  public static void COPY(final DocsetOverview from,final DocsetOverview to){
    to.company = from.company;  
    to.department = from.department;  
    to.docset = from.docset;  
    to.reviews = from.reviews;  
  }
	public String toString() {    
	final StringBuffer sb = new StringBuffer(); 
	return sb.toString();
	}
public String asString() {
   try{
     return Renderer.Util.toString(this);
    }catch(final Exception err){
       return "ERROR : " + err.getMessage();
   }
}
	public static void main(final String[] args) throws Exception{
		final DocsetOverview unmarshals=  new DocsetOverview();
		System.out.println(unmarshals.toString());
	}
}
