/*
 * Renders a company's document-template admin page: a button group for adding PDF, Excel or ANX
 * templates, then a table with one row per template. render resolves the admin base path once
 * through CompanyAdminDocset.home_url and passes it to show_template, so every link has the form
 * context + "/" + home + action path. show_template adds buttons for downloading, editing,
 * uploading, configuring and setting up each template. Some of those buttons depend on the
 * template's own fields.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.Template;
import jalvilia.controllers.admin.CompanyAdminDocset;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyTemplates implements Renderer{
	/**
	 * May be null or empty; render then prints the table header with no rows.
	 */
	public Collection         <Template>              templates;
	/**
	 * Copied by COPY but not read by either render method, which take their base path from the
	 * context instead.
	 */
	public Company company;


	public void render(PrintWriter out,ApplicationContext ctx) throws IOException
	{String home=CompanyAdminDocset.home_url(ctx);
	out.print("<P><div class=\"btn-group\"><A class='btn btn-primary' HREF=\"");
	out.print( ApplicationConfig.getContext() );
	out.print("/");
	out.print( home );
	out.print("/add/template/pdf\">Add PDF Template</a><button type=\"button\" class=\"btn btn-primary dropdown-toggle dropdown-toggle-split\" data-toggle=\"dropdown\" aria-haspopup=\"true\" aria-expanded=\"false\"><span class=\"sr-only\">Toggle Dropdown</span></button><div class=\"dropdown-menu\"><a class=\"dropdown-item\" href=\"");
	out.print( ApplicationConfig.getContext() );
	out.print("/");
	out.print( home );
	out.print("/add/template/spreadsheet\">Add Excel Template</a><a class=\"dropdown-item\" href=\"");
	out.print( ApplicationConfig.getContext() );
	out.print("/");
	out.print( home );
	out.print("/add/template/anx\">Add ANX Template</a></div></div></p><table class=\"table table-hover\" id=\"file_list\"><thead><tr><th>Template Name</th><th></th><th colspan=4></th></tr></thead><tbody>");
	// Validator.empty guards both null and empty collections before iterating.
	if(!Validator.empty(templates)){
	for(Template t: templates){
	show_template(out,ctx,home,t);
	}
	}
	out.print("</table>");
	}
	
	/**
	 * Writes one table row of five cells, using the template's uutid as the identifier in every
	 * action URL.
	 */
	public void show_template(PrintWriter out,ApplicationContext ctx,String home,Template t)throws IOException
	{out.print("<tr><td><strong>");
	out.print( Misc.html(t.getTitle()) );
	out.print("</strong></td><td>");
	// The download cell stays empty when the template has no input file name, so the button only
	// appears once a file has been uploaded.
	if (!Validator.empty(t.getInput_file_name())){
	out.print("<a class='btn btn-sm btn-default' href='");
	out.print( ApplicationConfig.getContext() );
	out.print("/");
	out.print( home );
	out.print("/download/template/");
	out.print( t.getUutid() );
	out.print("'>\nDownload ");
	out.print( Misc.html(t.getInput_file_name()) );
	out.print("\n</a>");
	}
	out.print("</td><td><a class='btn btn-sm btn-default' href='");
	out.print( ApplicationConfig.getContext() );
	out.print("/");
	out.print( home );
	out.print("/edit/template/");
	out.print( t.getUutid() );
	out.print("'>Edit</a></td><td><a class='btn btn-sm btn-primary' href='");
	out.print( ApplicationConfig.getContext() );
	out.print("/");
	out.print( home );
	out.print("/upload/template/");
	out.print( t.getUutid() );
	out.print("'>Upload Template</a></td><td>");
	// The literal is the receiver of equals, so a template with a null type simply gets an empty
	// Config cell instead of failing.
	if("pdf".equals(t.getType())){
	out.print("<a class='btn btn-sm btn-default' href='");
	out.print( ApplicationConfig.getContext() );
	out.print("/");
	out.print( home );
	out.print("/edit/template/");
	out.print( t.getUutid() );
	out.print("/config'>Config</a>");
	}
	out.print("</td><td><a class='btn btn-sm btn-default' href='");
	out.print( ApplicationConfig.getContext() );
	out.print("/");
	out.print( home );
	// Setup links always append "/setup/text" after the uutid, whatever the template type.
	out.print("/edit/template/");
	out.print( t.getUutid() );
	out.print("/setup/text'>Setup</a></td></tr>");
	}
	
/**
 * Both factory spellings ignore the request and return an instance with null fields.
 */
public static CompanyTemplates getInstance(HttpServletRequest req)
    {
    return new CompanyTemplates();
    }

public static CompanyTemplates GetInstance(HttpServletRequest req)
    {
    return new CompanyTemplates();
    }

/**
 * Copies references, so both objects then share one collection.
 */
public static void COPY(CompanyTemplates from,CompanyTemplates to)
    { 
to.templates = from.templates;
    to.company = from.company;
    }

public String toString(){return "";}



    /**
     * Rendering errors are caught and reported as an "ERROR : " string.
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
    System.out.println(new CompanyTemplates().toString());
       }

}
