/*
 * Renders a collection of projects as an HTML table, one row per project, with links into the
 * application for each project and for its user. render passes the inherited company and the
 * projects field to the static show_projects, which can also be called directly with any company
 * and collection. A per-company configuration flag chooses between a State column and a Client
 * column. In Client mode the contact-person data access object is queried once for every row.
 */
package jalvilia.ui.lawyer;

import jalvilia.components.Company;
import jalvilia.components.ContactPerson;
import jalvilia.components.Project;
import jalvilia.services.Services;
import jalvilia.util.Config;

import fd.controllers.Outlook;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.UI;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class LawyerProjects extends LawyerAccountUI implements Renderer {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    public Collection<Project> projects;
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="render()">
    @Override
    public void render( final PrintWriter out,
                        final ApplicationContext context
                        ) throws IOException {
        
        
        // company is not declared here, so it comes from LawyerAccountUI; show_projects only uses
        // it when there are projects, so a null company throws only when the collection is
        // non-empty. projects stays null unless COPY or a direct assignment fills it.
        show_projects(out, context, company, projects);
        
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Static : Helper Methods">
    public static LawyerProjects getInstance( final HttpServletRequest r ) {
        // Ignores the request and returns a new instance whose projects field is null.
        return new LawyerProjects();
    }
    
    public static LawyerProjects GetInstance( final HttpServletRequest r ) {
        return new LawyerProjects();
    }
    
    public static void COPY( LawyerProjects A, LawyerProjects B ) {
        
        // Shares the collection reference, so later changes to A's collection are visible through
        // B.
        B.projects = A.projects;
        
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Static : show_projects()">
    public static void show_projects( final PrintWriter out,
                                      final ApplicationContext context,
                                      final Company company,
                                      final Collection<Project> items
                                     ) throws IOException {
        
        // When Validator.empty judges the collection empty, nothing is written at all, not even an
        // empty table, and neither the configuration nor the DAO is consulted.
        if( !Validator.empty(items) ) {
            
            // Only the exact string "true" turns this mode on; a missing setting, "TRUE" or any
            // other value leaves it off, and calling equals on the literal keeps a null setting
            // from throwing.
            boolean legalshield = "true".equals(Config.getMiscConfig(company, "is_legalshield"));
            
            out.print("<table class=\"table table-bordered table-striped\" id=\"project_list\">"
                    + "<thead>"
                    + "<th class=\"date_cell\">Date</th>");
            // Header cells here and body cells below test the same flag in the same order so
            // columns line up: Date, then State or nothing, then Name, then Client or nothing.
            if( legalshield ) {
                out.print("<th>State</th>");
            }
            out.print("<th>Name</th>");
            if( !legalshield ) {
                out.print("<th>Client</th>");
            }
            out.print("</thead>"
                    + "<tbody>");
            
            for( Project project : items ) {
                
                // Read once per row inside the loop; it becomes a path segment in every link the
                // row writes.
                String mode = Outlook.get_mode(context);
                
                // Row id is tr- followed by the project id, e.g. tr-42 for pid 42, giving page
                // scripts a handle on each row.
                out.print("<tr id=\"tr-");
                out.print(project.getPid());
                out.print("\">"
                        + "<td class=\"date_cell\">");
                // A next-step date, when set, is shown in bold; otherwise the created date is
                // shown plain, both formatted in the company's timezone, so bold marks a scheduled
                // step.
                if( project.getNext_step_date() != null ) {
                    out.print("<strong>");
                    out.print(UI.ts(project.getNext_step_date(), company.getTimezone()));
                    out.print("</strong>");
                } else {
                    out.print(UI.ts(project.getCreatedDate(), company.getTimezone()));
                    out.print("\n");
                }
                out.print("</td>");
                
                if( legalshield ) {
                    out.print("<td>");
                    out.print(Misc.html(fd.util.Config.get_state_code(project.getJurisdiction())));
                    out.print("</td>");
                }
                
                out.print("<td>"
                        + "<a href=\"");
                // Forms context/company/{cid}/{mode}/user/{uid}/project/{pid}; with cid 7, mode m,
                // uid 3 and pid 42 this ends in /company/7/m/user/3/project/42. Ids are printed as
                // they are, while mode and name pass through Misc.html.
                out.print(ApplicationConfig.getContext());
                out.print("/company/");
                out.print(company.getCid());
                out.print("/");
                out.print(Misc.html(mode));
                out.print("/user/");
                out.print(project.getUid());
                out.print("/project/");
                out.print(project.getPid());
                out.print("\">");
                out.print(Misc.html(project.getName()));
                out.print("</a>"
                        + "</td>");
                
                if( !legalshield ) {
                    Collection<ContactPerson> list = null;

                    final String primary_contact_msg = "Primary Contact";
                    // One lookup per row by the project's uid and cid; when none is found the
                    // value is the empty string, so the link is still written with empty text.
                    final ContactPerson primary_contact = Services.contactPersonDAO().findByPKUidCid(project.getUid(), project.getCid());
                    final String primary_contact_value = (primary_contact == null) ? "" : primary_contact.getName();

                    // Same path as the project link but stopping after the user id, so it opens
                    // the user page rather than the project.
                    out.print("<td>"
                            + "<a href=\"");
                    out.print(ApplicationConfig.getContext());
                    out.print("/company/");
                    out.print(company.getCid());
                    out.print("/");
                    out.print(Misc.html(mode));
                    out.print("/user/");
                    out.print(project.getUid());
                    out.print("\">");
                    out.print(Misc.html(primary_contact_value));
                    out.print("</a>");

                    if( list != null ) {
                        for( ContactPerson contact : list ) {
                            if( project.getUid().equals(contact.getUid()) ) continue;
                            out.print(", &nbsp;&nbsp;<a href=\"");
                            out.print(ApplicationConfig.getContext());
                            out.print("/company/");
                            out.print(company.getCid());
                            out.print("/");
                            out.print(Misc.html(mode));
                            out.print("/contact/");
                            out.print(contact.getId());
                            out.print("\">");
                            out.print(Misc.html(contact.getName()));
                            out.print("</a>");
                        }
                    }

                    out.print("</td>");
                }

                out.print("</tr>");
                
            }
            out.print("</tbody>"
                    + "</table>");
            
        } // if !empty(items)
        
    }
    // </editor-fold>
    
    @Override
    public String asString() {
        // Same guard as in the other renderers: any Exception from the conversion becomes a
        // returned "ERROR : " message instead of propagating.
        try {
            return Util.toString(this);
        } catch ( Exception e ) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    public static void main( String[] args ) throws Exception {
        System.out.println(( new LawyerProjects() ).toString());
    }
    
}
