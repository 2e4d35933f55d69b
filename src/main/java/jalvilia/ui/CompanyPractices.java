/*
 * Renders a company's practice-area list and the page heading above it. render computes the
 * viewer's admin flag once and hands it, with each JSON entry of practices, to
 * CompanyPracticeUI.practice. __breadcrumbs prints the localized title, a manage link for admins
 * only, and a Home breadcrumb. Both methods read company, so it must be set before either runs,
 * and render also needs practices to be non-null.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

import net.sf.json.JSONArray;

public class CompanyPractices implements Renderer,BreadcrumbProvider {

	public Company				company;
	public JSONArray			practices;
	

	/**
	 * Label tables indexed by the language index from the context; the four default entries cover
	 * indexes 0 to 3 until init swaps in bundle-derived arrays.
	 */
	public static String[]  MANAGE_PRACTICE_21=new String[]{"Manage Practice Areas","Manage Practice Areas","Manage Practice Areas","Manage Practice Areas"};
	public static String[]  PRACTICE_AREAS=new String[]{"Practice Areas","Practice Areas","Practice Areas","Practice Areas"};
	
  public void render(java.io.PrintWriter out,ApplicationContext ctx) throws java.io.IOException
  {ctx.getLangIndex();
{
            // The admin check is done once per render rather than once per practice, and the same
            // flag goes to every row.
            boolean admin=Permissions.isAdmin(ctx.getLogin(), company);
                    // L is read from the array once before the loop; each element is fetched as a
                    // JSON object, so a non-object entry would fail here.
                    int i,L=practices.size();for(i=0;i<L;i++){
    CompanyPracticeUI.practice(out,ctx,practices.getJSONObject(i),company,admin);
    }
    }
  }

/**
 * Replaces both label tables with strings looked up under the given keys, using the English text
 * as the fallback.
 */
public static void init(I18N[] bundle)
    {MANAGE_PRACTICE_21=I18N.Default.getStrings(bundle,"MANAGE_PRACTICE_21","Manage Practice Areas");
                     PRACTICE_AREAS=I18N.Default.getStrings(bundle,"PRACTICE_AREAS","Practice Areas");
}
/**
 * Both factory spellings ignore the request and return an empty instance whose fields the caller
 * fills.
 */
public static CompanyPractices getInstance(HttpServletRequest req)
    {
    return new CompanyPractices();
    }

public static CompanyPractices GetInstance(HttpServletRequest req)
    {
    return new CompanyPractices();
    }

/**
 * Copies references only, so both objects share the same Company and JSONArray afterwards.
 */
public static void COPY(CompanyPractices from,CompanyPractices to)
    { 
to.company = from.company;
    to.practices=from.practices;
    }

public String toString(){return "";}

  
  
  public void __breadcrumbs(java.io.PrintWriter out,ApplicationContext ctx) throws java.io.IOException
  {int li=ctx.getLangIndex();
  out.print("<h1 class=\"pull-left\">");
  out.print( PRACTICE_AREAS[li] );
  out.print("\n");
  // The manage link is emitted only for admins and sits inside the h1, next to the title.
  if(Permissions.isAdmin(ctx.getLogin(), company))
  {
  out.print("<a class=\"btn btn-sm btn-warning\" href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/company/");
  out.print( company.getCid() );
  out.print("/admin/edit/practices\"><i class=\"fa fa-gear\"></i> ");
  out.print( MANAGE_PRACTICE_21[li] );
  out.print("</a>");
   }// end if
  out.print("</h1><ul class=\"pull-right breadcrumb\"><li><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/company/");
  out.print( company.getCid() );
  out.print("\">Home</a></li><li class=\"active\">");
  out.print( PRACTICE_AREAS[li] );
  out.print("</li></ul>");
  }
  

    /**
     * Exceptions from rendering are caught and turned into an "ERROR : " string rather than
     * propagated.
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
    System.out.println(new CompanyPractices().toString());
       }

}
