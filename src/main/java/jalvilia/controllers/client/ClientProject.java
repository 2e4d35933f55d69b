/*
 * Serves a client's pages for one project under the company, user, account and project path. The
 * bare path and the access entry only redirect, while the activities, calendar and answer-download
 * handlers first pass a UI object through the static init. init loads the company, project,
 * project owner and contact onto that object, sets navigation and admin flags in the context, and
 * throws AccessDeniedException when the login may not access the project. The home_url helpers
 * build the relative project path used in redirects.
 */
package jalvilia.controllers.client;

import com.independentsoft.share.File;
import com.independentsoft.share.Service;

import jalvilia.cfg.QA;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.controllers.qa.Pages;
import jalvilia.services.Services;
import jalvilia.ui.client.ProjectCalendar;
import jalvilia.ui.client.ProjectTimeline;
import jalvilia.ui.client.ProjectUI;

import fd.util.SPFileStrategy;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.AppointmentDAO;
import mm.app.components.MediaDAO;
import mm.app.components.User;
import mm.app.services.UploadService;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.clientProject")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}/project/{pid}")
public class ClientProject {
	static Logger LOG = LoggerFactory.getLogger( ClientProject.class) ;
	
	@Inject private ProjectDAO projectDAO ;
	@Inject private MediaDAO mediaDAO ;
	@Inject private DocsetDAO docsetDAO ;
	@Inject private AppointmentDAO appointmentDAO ;
	@Inject private UploadService uploadService ;
		
	/**
	 * The bare project path has no page of its own, so it sends the client to the tasks page under
	 * the same project path.
	 */
	@RequestMapping("")	
	public Renderer project_home( ApplicationContext context ){
		// this page doesn't exists as special one - redirect to default instead
		return context.redirect( home_url(context) + "/tasks" ) ;
	}
	
	/**
	 * if you own the project and have an active questionnaire - redirect to questionnaire landing page
	 * otherwise - redirect to the project page
	 */
	@RequestMapping("access")	
	public Renderer project_access( ApplicationContext context ){
		ApplicationUser login = context.GetLogin() ;
        Project project = Services.getProject(context);
        
	    // Only the project owner with at least one active questionnaire entry goes to the
	    // questionnaire landing page "p/" plus the pid.
	    if ( login.getUid().equals(project.getUid()) ) {
	        // owner of the project
	        QA qa = Pages.get_project_qa(context) ;
            if ( qa.getModel().numActive(qa.getValues()) > 0 ) {
                return context.redirect( "p/" + project.getPid() ) ;
            }
	    }
	    
		// With a user in the context, company "acme", user huid "h7" and pid 42 give
		// "company/acme/user/h7/account/project/42"; without one the target is just "project/42".
		ApplicationUser redirectUser = context.getUser() ;
		return context.redirect( 
		    ( redirectUser != null ? "company/" + context.getString("company") + "/user/" + redirectUser.getHuid() + "/account/" : "" ) +
		    "project/" + project.getPid()
		) ;
	}
	
	@RequestMapping("activities")
	public Renderer project_activities(ApplicationContext context) {
		ProjectTimeline page = new ProjectTimeline() ;
		ClientProject.init(context, page) ;
		return page;
	}
	
	@RequestMapping("{op:calendar}")
	public Renderer project_calendar( ApplicationContext context ){
		ProjectCalendar view = new ProjectCalendar() ;
        ClientProject.init(context, view) ;

        // Requires init to have set view.contact, since appointments are looked up by that
        // contact's id as attendee.
        view.appointments = appointmentDAO.getAppointmentsByAttendee(view.contact.getId(), 10000, 0 ) ;
        
		return view;
	}
	
	/**
	 * Prefers the context user's huid and falls back to the "uid" request value; company and pid
	 * come from the request values.
	 */
	public static String home_url(ApplicationContext context) {
		ApplicationUser user = (ApplicationUser) context.getUser() ;
		String uid = context.getString("uid") ;
		if ( user != null ) uid = user.getHuid() ;
		return "company/" + context.getString("company") + "/user/" + uid + "/account/" + "project/" + context.getString("pid") ;
	}
	
	/**
	 * Built from the project's stored cid and uid, so it needs no request context.
	 */
	public static String home_url(Project project ) {
		return "company/" + project.getCid() + "/user/" + project.getUid() + "/account/" + "project/" + project.getPid() ;
	}
	
    public static void init(ApplicationContext context, ProjectUI ui) {
        ui.company = ClientAccount.GetCompany( context ) ; 
        ApplicationUser login = context.GetLogin() ;
        
        String pid = context.getString("pid") ;    
        // The project is loaded only for a non-empty pid, and ui.user starts as the project's
        // owner rather than the login.
        if ( !Validator.empty(pid) ) {
            ui.project = Services.getProject(pid) ;
            if ( ui.project != null ) {
                ui.user = mm.app.services.Services.getUser( ui.project.getUid() ) ;
            }
        }

        if ( ui.project != null ) {
            // Due invoices are always cleared here, and the appointments are those filed under the
            // project's pid.
            ui.xero_due_invoices = null ;
            ui.appointments = mm.app.services.Services.appointmentDAO().findByPid( ui.project.getPid() ) ;
        }

        // list of projects
        context.set("company_account_admin_nav_user_NODE_ID", "company/*/user/*/account/projects" ) ;

        if ( Permissions.isAdmin( context.getLogin()) ) {
                context.set("must_show_project_requests", true ) ;
                context.set("must_show_project_todosets", true ) ;
                context.set("must_show_project_schedule", true ) ;
                context.set("must_show_project_documents", true ) ;
                context.set("must_show_project_timeline", true ) ;
        }

        // Runs after the lookups and the context flags, so ui.project may still be null when
        // canAccess decides.
        if ( !jalvilia.util.Permissions.canAccess( login, ui.project ) ) {
            throw new AccessDeniedException("NotAllowed") ;
        }

        // Without a project owner, the user falls back to the user in the context.
        if ( ui.user == null ) {
                ui.user = (User) context.getUser() ;
        }

        // A contact already set on the UI is kept; otherwise it is found from the user's uid and
        // the company's cid.
        if ( ui.contact == null && ui.user != null ) {
                ui.contact = Services.contactPersonDAO().findByPKUidCid(ui.user.getUid(), ui.company.getCid()) ;
        }
    }
    
    /**
     * download latest answers
     */
    @SuppressWarnings("rawtypes")
    @RequestMapping("download/answer/{sid}")
    public Renderer download_answer(ApplicationContext context) throws Exception {
        // The ProjectTimeline serves only to carry the data and access check from init.
        ProjectUI ui = new ProjectTimeline() ;
        init(context, ui) ;
        
        String doc_id = context.getString("sid") ;
        
        // The sid path value is the docset's UUID.
        Docset docset = docsetDAO.findByPKUUID( doc_id ) ;
        
        SPFileStrategy.Info spinfo = new SPFileStrategy.Info(ui.project, ui.company, docset, ui.user, null ) ;
        Service spService = spinfo.getSPService() ;
        String dir_url = spinfo.sp_abs_dir_url( spinfo.getSPFolder() ) ;
        // Only files in the "intake" subfolder of the project's folder on the service are looked
        // at.
        List<File> files = spService.getFiles( dir_url + "intake" ) ;
        if ( Validator.empty(files) ) return null ;
        
        Date latest = null ; File latest_file = null ;
        // Keeps the newest file whose name starts with "Answers_": files created at t1 and then t2
        // with t2 later leave the t2 file; equal times keep the one seen first.
        for ( File f : files ) {
            if ( !f.getName().startsWith("Answers_")) continue ;
            if ( latest_file == null || f.getCreatedTime().after(latest_file.getCreatedTime()) ) {
                latest_file = f ;
                latest = f.getCreatedTime() ;
            }
        }
        
        // No matching file ends the request without writing a body.
        if ( latest_file == null ) return null ;
        
        
       InputStream mediaStream = spService.getFileStream(latest_file.getServerRelativeUrl()) ;
        HttpServletResponse response = context.response() ;
        
        response.setHeader( "Content-Type", "application/octet-stream") ;
        // The download is always named answers.pdf, whatever the stored file is called.
        String fileName = "answers.pdf" ;
        response.setHeader( "Content-Disposition", "attachment; filename=\"" + fileName+ "\"; filename*=" + fileName ) ;
        
        ServletOutputStream ops = response.getOutputStream() ;
        // The file is streamed straight into the response, and both streams are closed before
        // returning.
        IOUtils.copy(mediaStream, ops);
        IOUtils.closeQuietly(mediaStream);
        IOUtils.closeQuietly(ops);
                
        return null ;
    }
}
