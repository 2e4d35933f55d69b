/*
 * Renders the detail page of one contact organization: a header with its name, a fixed row of six
 * tabs, and a body that delegates to whatever Renderer is held in content. Each tab's URL slug is
 * derived from its label, and the tab whose slug equals op is marked active. data must be set
 * before render, because both the header and every tab link read from it.
 */
package jalvilia.ui;

import jalvilia.components.ContactOrganization;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ContactOrganizationUI implements Renderer
                {public                    ContactOrganization                     data;
			/**
			 * Slug of the selected tab; if it is null or matches no slug, no tab is marked active,
			 * since equals against null returns false.
			 */
			public                                         String                op;
			        /**
			         * Defaults to Renderer.NULL so render works even when no body was supplied;
			         * transient keeps it out of Java serialization.
			         */
			        public transient          Renderer       content=Renderer.NULL;
                          public void render(PrintWriter out,ApplicationContext ctx)
                          throws IOException{String[] tabs=new String[]{"Projects", "Related Projects", "Employees", "Transactions", "Notes", "Communications"};
  out.print("<div class=\"page-header\"><h4>");
  out.print( Misc.html(data.getName()) );
  out.print(" </h4></div><ul class=\"nav nav-tabs\">");
  for (int i = 0; i < tabs.length; i++) {
                                                                                                                                                                                // The slug is the lowercased label with spaces
                                                                                                                                                                                // turned into underscores, e.g. "Related Projects"
                                                                                                                                                                                // becomes "related_projects", and it is used both as
                                                                                                                                                                                // the URL's last segment and for the op comparison.
                                                                                                                                                                                String t = tabs[i].toLowerCase().replace(' ', '_');
  out.print("<li ");
  if (t.equals(op))
    out.print("class=\"active\"");
  out.print("><a href=\"");
  out.print( ApplicationConfig.getContext() );
  out.print("/company/");
  out.print( data.getCid() );
  out.print("/admin/contact_organization/");
  out.print( data.getId() );
  out.print("/");
  out.print( Misc.html(t) );
  out.print("\">");
  out.print( Misc.html(tabs[i]) );
  out.print("</a></li>");
  }
  out.print("</ul><div class=row-fluid><DIV class=span9>\n");
  // The tab body is rendered inside the span9 column; the span3 column after it holds an empty
  // table.
  content.render(out,ctx);
  out.print("\n</DIV><DIV class=\"span3 nav-collapse\"><table class=\"table\"><tbody></tbody></table></DIV></div>");
  }
  

public static ContactOrganizationUI getInstance(HttpServletRequest req)
    {
    return new ContactOrganizationUI();
    }

public static ContactOrganizationUI GetInstance(HttpServletRequest req)
    {
    return new ContactOrganizationUI();
    }

/**
 * Copies all three references, including the content renderer.
 */
public static void COPY(ContactOrganizationUI from,ContactOrganizationUI to)
    { 
to.data = from.data;
    to.op=from.op;
    to.content=from.content;
    }

public String toString(){return "";}

        
                  /**
                   * Errors from rendering are returned as an "ERROR : " string rather than thrown.
                   */
                  public String asString(){
        try{
        return Renderer.Util.toString(this);
        }catch(Exception e){
        return "ERROR : "+e.getMessage();
        }}

  public static void main(String[] args)
        throws Exception
        {
                System.out.println(new ContactOrganizationUI().toString());
        }

        }
