/*
 * Renders an admin table of a company's site settings, one row per setting, each showing the
 * current value and an Edit link. The logo, header background colour and welcome message come from
 * Services.getSiteProperty keyed by the company id, while the four contact fields come from
 * company.GET. Every Edit link has the form context + "/edit/site/company/" + cid + "/" + kind +
 * "/" + key, where kind is file, string, text or attr and tells the edit handler which input to
 * offer.
 */
package jalvilia.ui;

import jalvilia.components.Company;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class CompanySiteEdit implements Renderer{

	/**
	 * Must be set before render; every row reads its id or attributes.
	 */
	public Company				company;

  public void render(PrintWriter out,ApplicationContext ctx) throws java.io.IOException
  {{  out.print("<table class=\"table table-bordered table-striped\"><thead><th class=\"date_cell\">Name</th><th>Value</th><th>Action</th></thead><tbody><tr><td>Logo</td><td><img class=\"img-responsive\" src='");
  out.print( ApplicationConfig.getContext() );
  out.print("/img/");
  // The stored logo value is used as a path segment, giving an image URL like context + "/img/" +
  // value + "/icon.jpg"; for a stored value of abc this is ".../img/abc/icon.jpg".
  out.print( Misc.html( Services.getSiteProperty(company.getCid(),"site.logo.file")) );
  out.print("/icon.jpg'/></td><td><a href=\"");
  out.print( ApplicationConfig.getContext() );
  // The "file" kind in this link pairs with site.logo.file, so the editor treats the logo as an
  // upload.
  out.print("/edit/site/company/");
  out.print( company.getCid() );
  out.print("/file/site.logo.file\">Edit</a></td></tr><tr><td>Header Backgroud Color</td><td>");
  out.print( Misc.html(Services.getSiteProperty(company.getCid(),"site.header.bgcolor")) );
  out.print("</td><td><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/edit/site/company/");
  out.print( company.getCid() );
  // "text" is used for the welcome message while the colour uses "string", which lets the editor
  // choose between a multi-line and a single-line input.
  out.print("/string/site.header.bgcolor\">Edit</a></td></tr><tr><td>Welcome Message</td><td>");
  out.print( Misc.html( Services.getSiteProperty(company.getCid(),"site.welcome")) );
  out.print("</td><td><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/edit/site/company/");
  out.print( company.getCid() );
  out.print("/text/site.welcome\">Edit</a></td></tr><tr><td>Company Address</td><td>");
  // Contact rows read company attributes directly rather than site properties, and their links use
  // the "attr" kind to match.
  out.print( Misc.html( company.GET("contact.address")) );
  out.print("</td><td><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/edit/site/company/");
  out.print( company.getCid() );
  out.print("/attr/contact.address\">Edit</a></td></tr><tr><td>Email Address</td><td>");
  out.print( Misc.html( company.GET("contact.email")) );
  out.print("</td><td><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/edit/site/company/");
  out.print( company.getCid() );
  out.print("/attr/contact.email\">Edit</a></td></tr><tr><td>Company Address</td><td>");
  out.print( Misc.html( company.GET("contact.phone")) );
  out.print("</td><td><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/edit/site/company/");
  out.print( company.getCid() );
  out.print("/attr/contact.phone\">Edit</a></td></tr><tr><td>Company Web</td><td>");
  out.print( Misc.html( company.GET("contact.website")) );
  out.print("</td><td><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/edit/site/company/");
  out.print( company.getCid() );
  out.print("/attr/contact.website\">Edit</a></td></tr></tbody></table>");
  
  
  
  }}



/**
 * Both factory spellings ignore the request and return an instance with company still null.
 */
public static CompanySiteEdit getInstance(HttpServletRequest req)
    {
    return new CompanySiteEdit();
    }

public static CompanySiteEdit GetInstance(HttpServletRequest req)
    {
    return new CompanySiteEdit();
    }

/**
 * Shares the same Company reference between the two objects.
 */
public static void COPY(CompanySiteEdit from,CompanySiteEdit to)
    { 
to.company = from.company;
    }

public String toString(){return "";}
  
  
    /**
     * Any exception while rendering becomes an "ERROR : " message string instead of being thrown.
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
    System.out.println(new CompanySiteEdit().toString());
       }

}
