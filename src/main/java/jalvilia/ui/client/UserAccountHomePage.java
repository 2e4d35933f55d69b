/*
 * Builds the client account home page as HTML: a two-column section with the user's matters and
 * documents on the left, and the firm card, uploaded documents and two matter-selection modals on
 * the right. The four public fields are not loaded here and must be filled before render, either
 * directly or through COPY. Render itself loads only the matter list for the modals, by user id
 * and the request's company value. After writing its markup it registers the page as a script
 * provider, whose script hook writes nothing. The company-picker modal is a separate method that
 * render does not call.
 */
package jalvilia.ui.client;

import jalvilia.components.Company;
import jalvilia.components.Project;
import jalvilia.controllers.client.ClientAccount;
import jalvilia.controllers.client.ClientProject;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Media;
import mm.app.components.User;
import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class UserAccountHomePage extends mm.app.ui.UserAccountHomePage implements Renderer ,ScriptProvider, LayoutProvider
   {
     /**
      * Every request gets the same static map, built from the string plan:nobox.
      */
     @Override
	 public  Map<String,String> getLayout(ApplicationContext context) 
      { return _LAYOUT; }

    public static Map<String,String> _LAYOUT = Misc.from("plan:nobox");
	
	/**
	 * Firm shown in the right-hand card; show__company reads its logo_url, description and address
	 * entries.
	 */
	public Company   company;
	/**
	 * Listed in the Documents card; each row reads the item's submitter, sid and id.
	 */
	public Collection<Media> user_documents;
	/**
	 * Listed in the Uploaded Documents card with the same row layout as user_documents.
	 */
	public Collection<Media> uploaded_documents;
	/**
	 * Listed in the Matters card, one linked row per project.
	 */
	public Collection<Project>  user_projects;
     
	 
    @Override
	public void render(PrintWriter out, ApplicationContext context)  throws IOException
	{
	   // A user must be logged in, since its uid is read for the matter lookup.
	   ApplicationUser user = context.getUser();
       String display = " true ";
	   String exclude_display = " d.display !='archived' ";
	   
	   int limit =10;
	   int offset =0;

	   // Matters for this user in the company named by the context's company value; the same list
	   // feeds both modals, so the compose and upload dialogs offer the same choices.
	   List matter = Services.projectDAO().findByUidCid(user.getUid(),context.getString("company"));

	   String  home_url = ClientAccount.home_url(context);
                                    
	   // Each column is half width from large screens up and full width below, so the two stacks
	   // sit side by side or one above the other.
	   out.print("<section class=\"pb-3\"><div class=\"row\"><div class=\"col-lg-6 col-md-12\">");
	   show__projects(out, context, user_projects);         
	   show__documents(out, context, user_documents);         
	   out.print("</div><div class=\"col-lg-6 col-md-12\">");
	   show__company(out, context,company);
	   // The Contact button written by show__company opens this modal through the data-target
	   // #compose__select_matter_modal.
	   ClientCommunicationUI.compose__select_matter_modal(out,context,matter);
	   show__uploaded_documents(out, context, uploaded_documents);
	   // The Upload buttons in the uploaded-documents card target #upload__select_matter_modal and
	   // open this modal.
	   ClientCommunicationUI.upload__select_matter_modal(out,context,matter);
	   
	   out.print("</div></div></section>");
   	
		// Registered after the markup is written so the page's __scripts hook can run later in the
		// response.
		context.registerScriptProvider(this);
	}
     /**
      * Unlike the template singleton, each call builds a new page, so fields set for one request
      * stay on that request's page.
      */
     public static UserAccountHomePage getInstance(HttpServletRequest request){ return new UserAccountHomePage();}
     public static UserAccountHomePage GetInstance(HttpServletRequest request){ return new UserAccountHomePage();}
     /**
      * Shallow copy: the target shares the source's company and collections by reference, so
      * changing one collection shows in both pages.
      */
     public static void COPY(UserAccountHomePage src, UserAccountHomePage trg)
     {
       trg.company = src.company;
	   trg.user_documents = src.user_documents;
	   trg.uploaded_documents = src.uploaded_documents;
	   trg.user_projects = src.user_projects;
       
     }

   
	/**
	 * Writes the Matters card, with an info alert when projects is null or empty. Otherwise each
	 * row links to the context path, a slash and ClientProject.home_url; a context of /app and a
	 * url of p/5 give the href /app/p/5.
	 */
	public static void show__projects(PrintWriter out, ApplicationContext context, Collection<Project> projects) throws IOException
	{
		out.print("<div class=\"card card-cascade narrower z-depth-0 mb-4\"><div class=\"card-header white-text grey lighten-1\"><h5 class=\"font-weight-500 my-1\">Matters</h5></div><div class=\"card-body\">");
		if (Validator.empty(projects)) 
		{
			out.print("<p class='alert alert-info'>There are no matters yet</p>");
		}
		else
		{   
			out.print("<div class=\"table-responsive\"><table class=\"table\"><thead><tr><th class=\"font-weight-bold dark-grey-text\">Matter</th><th class=\"font-weight-bold dark-grey-text\">Date</th></tr></thead><tbody>");
			for (Project project : projects) 
			{
				String url = ClientProject.home_url(project);
				
				out.print("<tr><td><a href='");
		        out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(url);
				out.print("'>\n");
				out.print(Misc.html(project.getName()));
				out.print("\n</a></td><td class=\"hour\"><span class=\"grey-text\"><i class=\"far fa-clock-o\" aria-hidden=\"true\"></i> 12 min\n</span></td></tr>");
					
			}
		   out.print("</tbody></table></div>");
		}   
		
		out.print("</div></div>");
		
	}
	/**
	 * The company must be set; each of the three entries is cast to String, so a value of another
	 * type throws ClassCastException.
	 */
	public static void show__company(PrintWriter out, ApplicationContext context, Company company) throws IOException
	{
		String logo_url =  (String) company.GET("logo_url"); 
		String description = (String) company.GET("description"); 
		String address =  (String) company.GET("address");
		
		out.print("<div class=\"card card-cascade narrower z-depth-0 mb-5\"><div class=\"card-body\">");
		out.print("<div class='row'>");
		out.print("<div class='col-3'>");
		// A missing or empty logo_url falls back to a fixed default image.
		if (!Validator.empty(logo_url)) 
		{
			out.print("<img alt=\"image\" class=\"img-fluid\" src=\"");
			out.print(Misc.html(logo_url));
			out.print("\">");
		}
		else 
		{
			out.print("<img alt=\"image\" class=\"img-fluid\" src=\"https://www.firm.example/wp-content/uploads/2018/12/logo.png\">");
		}
		out.print("<br>");
		out.print("<button class='btn btn-sm btn-primary btn-rounded p-1' data-toggle=\"modal\" data-target=\"#compose__select_matter_modal\"><i class=\"fas fa-envelope mt-0\"></i> Contact</button>");
		out.print("</div>");
		out.print("<div class='col-9'>");
		
		// The address and description paragraphs appear only when non-empty, so a firm with
		// neither leaves the right column blank.
		if (!Validator.empty(address)) 
		{
			out.print("<p><i class=\"fa fa-map-marker\"></i> ");
			out.print(Misc.html(address));
			out.print("</p>");
	    }	
		if (!Validator.empty(description)) 
		{
			out.print("<p>\n");
			out.print(Misc.html(description));
			out.print("\n</p>");
		}	
		out.print("</div>");
		out.print("</div>");	
		out.print("</div></div>");
	}
	/**
	 * Each document row resolves its uploader and matter; a row whose user lookup returns null
	 * fails the whole render, and a row without a dot or a matter gets no matter link.
	 */
	public void show__documents(PrintWriter out, ApplicationContext context, Collection<Media> documents) throws IOException
	{
		out.print("<div class=\"card mb-4\"><div class=\"card-header white-text grey lighten-1\"><h5 class=\"font-weight-500 my-1\">Documents</h5></div><div class=\"card-body\">");
		if (Validator.empty(documents)) 
		{
			out.print("<p class='alert alert-info'>There are no new documents</p>");
		}
		else
		{   
			out.print("<div class=\"table-responsive\"><table class=\"table\"><thead><tr><th class=\"font-weight-bold dark-grey-text\">Status</th><th class=\"font-weight-bold dark-grey-text\">Title</th><th class=\"font-weight-bold dark-grey-text\">User</th><th class=\"font-weight-bold dark-grey-text\">Date</th></tr></thead><tbody>");
			// Worked out once before the loop because every row's download link shares it:
			// context, slash, home_url, /documents/download/ and the media id.
			String  home_url = ClientAccount.home_url(context);
			
			for (Media m: documents) 
			{
				
				User user = mm.app.services.Services.getUser(m.getSubmitBy());
				String sid = m.getSid();
				
				// the project id is the part of the sid before the first dot
				int pos = sid.indexOf(".");
			    // A sid of 42.7 gives pos 2 and the project lookup for 42; a sid of 42 gives pos
			    // -1, no lookup and an empty matter cell.
			    Project matter = pos < 0 ? null : Services.getProject(sid.substring(0,pos));
				
				out.print("<tr>"); 
				out.print("<td>");
				out.print("<a href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(home_url);
				out.print("/documents/download/");
				out.print(m.getId());
				out.print("\">\n");
				out.print(Misc.html(m.getName()));
				out.print(" <i class='fa fa-download'></i>");
				out.print("</a>");
				out.print("</td>");
				out.print("<td>");
				// A lookup that finds no project also leaves the cell empty instead of failing.
				if (matter != null) {
				out.print("<a href='");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(ClientProject.home_url(matter));
				out.print("'>\n");
				out.print(Misc.html(matter.getName()));
				out.print("\n</a>");
				}
				out.print("</td>");
				out.print("<td>\n");
				
				out.print(Misc.html(user.getName()));
				out.print("\n</td>");
				out.print("</tr>");
					
			}
		   out.print("</tbody></table></div>");
		}   
		
		out.print("</div></div>");
	}
	/**
	 * Same rows as show__documents, but static, with an upload icon in the card header and an
	 * Upload button under the list, both opening the upload matter modal.
	 */
	public static void show__uploaded_documents(PrintWriter out, ApplicationContext context, Collection<Media> uploads) throws IOException
	{
		out.print("<div class=\"card card-cascade narrower z-depth-0 mb-4\"><div class=\"grey lighten-1 view view-cascade narrower py-2 mx-4 mb-3 d-flex justify-content-between align-items-center\"><span class=\"white-text mx-3\">Uploaded Documents</span><div>");
		out.print("<a href=\"javascript:void(0)\" data-toggle=\"modal\" data-target=\"#upload__select_matter_modal\" class=\"btn btn-outline-white btn-rounded btn-sm px-2\"><i class=\"fas fa-cloud-upload-alt mt-0\"></i></a>");
		out.print("</div></div>");
		
		out.print("<div class=\"card-body\">");
		if (Validator.empty(uploads)) 
		{
			out.print("<p class='alert alert-info'>There is no uploaded documents</p>");
		}
		else 
		{   
			
			out.print("<div class=\"table-responsive\"><table class=\"table\"><thead><tr><th class=\"font-weight-bold dark-grey-text\">Status</th><th class=\"font-weight-bold dark-grey-text\">Title</th><th class=\"font-weight-bold dark-grey-text\">User</th><th class=\"font-weight-bold dark-grey-text\">Date</th></tr></thead><tbody>");
		    // Shared by every row's download link, so it is worked out once before the loop.
		    String  home_url = ClientAccount.home_url(context);
		    
	        for (Media u: uploads) 
			{
				
				
				// The submitter is looked up once per row, so a list of n uploads makes n user
				// lookups plus up to n project lookups.
				User user = mm.app.services.Services.getUser(u.getSubmitBy());
				String sid = u.getSid();
				
				// Same rule as in show__documents: the text before the sid's dot is the project id;
				// an upload without a dot or a matter gets no matter link.
				int pos = sid.indexOf(".");
				Project matter = pos < 0 ? null : Services.getProject(sid.substring(0,pos));
				
				out.print("<tr>"); 
				out.print("<td>");
				out.print("<a href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(home_url);
				out.print("/documents/download/");
				out.print(u.getId());
				out.print("\">\n");
				out.print(Misc.html(u.getName()));
				out.print(" <i class='fa fa-download'></i>");
				out.print("</a>");
				out.print("</td>");
				out.print("<td>");
				if (matter != null) {
				out.print("<a href='");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(ClientProject.home_url(matter));
				out.print("'>\n");
				out.print(Misc.html(matter.getName()));
				out.print("\n</a>");
				}
				out.print("</td>");
				out.print("<td>\n");
				
				out.print(Misc.html(user.getName()));
				out.print("\n</td>");
				out.print("</tr>");
					
			}
		
		   out.print("</tbody></table></div>");
		}   
		// Written outside the empty check, so the Upload button shows even when there are no
		// uploads.
		out.print("<button class='btn btn-sm btn-primary btn-rounded p-1' data-toggle=\"modal\" data-target=\"#upload__select_matter_modal\"><i class=\"fas fa-cloud-upload-alt mt-0\"></i> Upload</button>");
		out.print("</div></div>");
	}

		
	
	/**
	 * Writes nothing, so registering the page in render adds no script output.
	 */
	@Override 
	public void __scripts(PrintWriter out, ApplicationContext context) throws IOException
	{
	}
	
	
	/**
	 * Writes a firm-picker modal with id myModal; a user with no companies gets no markup at all.
	 * Each firm links to the context path, then company, cid, user, uid and account: context /app,
	 * cid 3 and uid 9 give /app/company/3/user/9/account.
	 */
	public void __select_company_modal(PrintWriter out, ApplicationContext context)  throws IOException
	{
		ApplicationUser user = context.getUser();
	    Collection<Company>  companies = ClientAccount.getUserCompanies(user.getUid());   
		if (Validator.empty(companies)) return;
		                                    
		out.print("<div class=\"modal inmodal\" id=\"myModal\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\"><div class=\"modal-dialog\"><div class=\"modal-content animated flipInY\"><div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\"><span aria-hidden=\"true\">&times;</span><span class=\"sr-only\">Close</span></button><h4 class=\"modal-title\">Select Company</h4><small class=\"font-bold\">Please select a law firm</small></div>");
		out.print("<div class=\"modal-body\">");
	    for (Company c : companies)
        {
    		out.print("<p>");
    	    out.print("<a href=\"");
    	    out.print(ApplicationConfig.getContext());
    	    out.print("/company/");
    	    out.print(c.getCid());
    	    out.print("/user/");
    	    out.print(user.getUid());
    	    out.print("/account");

    	    out.print("\">");
    	    out.print(Misc.html(c.getName()));
    	    out.print("</a>");
    	    out.print("</p>");
        }  		
	   
		out.print("</div>");
		out.print("<div class=\"modal-footer\"><button type=\"button\" class=\"btn btn-white\" data-dismiss=\"modal\">Close</button><button type=\"button\" class=\"btn btn-primary\">Save changes</button></div></div></div></div>");

	}
	
	/**
	 * Renders the page into a string; any exception is returned as "ERROR : " plus its message
	 * instead of being thrown.
	 */
	@Override
	public String asString()
   { try { return  Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); }}
   
    /**
     * Prints toString of a fresh page whose fields are all unset; render is never called.
     */
    public static void main(String a[]) throws Exception
    {
		
		System.out.println(new UserAccountHomePage().toString());
		
	}
	
}
