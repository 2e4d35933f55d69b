/*
 * Serves a client's project documents: listing folders and files from a remote share service,
 * uploading into the "from_client" directory, deleting or downloading uploaded media, and
 * streaming a remote file. Folder listings come from SPFileStrategy for the project's
 * "from_client" and "to_client" sides, and getFiles resolves each folder's files through the
 * Info's share service. Uploads and downloads go through UploadService and UploadFile. Delete and
 * download first check that the media belongs to the current project. An upload form opened
 * without a login can sign the visitor in as the project owner.
 */
package jalvilia.controllers.client;

import com.independentsoft.share.File;
import com.independentsoft.share.Folder;
import com.independentsoft.share.Service;

import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.controllers.projects.Documents;
import jalvilia.services.Services;
import jalvilia.ui.client.ProjectDocumentUpload;
import jalvilia.ui.client.ProjectDocuments;
import jalvilia.util.Security;

import fd.util.SPFileStrategy;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.Media;
import mm.app.components.MediaDAO;
import mm.app.components.User;
import mm.app.controllers.UploadFile;
import mm.app.security.SecurityUtils;
import mm.app.services.UploadService;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller("jalvilia.clientProjectDocuments")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}/project/{pid}/{op:documents}")
public class ClientProjectDocuments {
	static Logger LOG = LoggerFactory.getLogger( ClientProjectDocuments.class) ;
	
	@Inject private ProjectDAO projectDAO ;
	@Inject private MediaDAO mediaDAO ;
	@Inject private UploadService uploadService ;
	
        @RequestMapping("")
        public Renderer project_home(ApplicationContext context) throws Exception {
            ProjectDocuments page = new ProjectDocuments();
            ClientProject.init(context, page);
            // Every from_client folder is kept in the list, while to_client folders are added
            // below only when they hold files.
            page.from_client_folders = SPFileStrategy.getFolders(page.company, null, (User) context.getUser(), page.project, "from_client") ;
            List<Folder> to_client_folders = SPFileStrategy.getFolders(page.company, null, (User) context.getUser(), page.project, "to_client") ;
            // One Info is reused for every folder lookup below.
            SPFileStrategy.Info spinfo = new SPFileStrategy.Info(page.project, page.company, null, page.user, null ) ;
            if ( page.from_client_folders != null ) {
                for ( Folder folder : page.from_client_folders ) {
                    List<File> files = getFiles(spinfo, "from_client", folder );
                    // A from_client folder with no files stays in the folder list but gets no
                    // files_map entry.
                    if ( !Validator.empty(files) ) {
                        page.files_map.put(folder, files) ;
                    }
                }
            }

            if ( to_client_folders != null ) {
                for ( Folder folder : to_client_folders ) {
                    List<File> files = getFiles(spinfo, "to_client", folder );
                    // An empty to_client folder is skipped entirely, so it appears neither in the
                    // list nor in the map.
                    if ( Validator.empty(files) ) continue;
                    page.to_client_folders.add( folder ) ;
                    page.files_map.put(folder, files) ;
                }
            }
            return page;
	}
        
	@SuppressWarnings("rawtypes")
	private static List<File> getFiles( SPFileStrategy.Info spinfo, String from_to_client, Folder folder ) throws Exception {
            Service spservice = spinfo.getSPService() ;
            
            String spfolder = spinfo.getSPFolder() ;
            String dir_url = spinfo.sp_abs_dir_url( spfolder ) ;
            if ( dir_url == null ) {
                    LOG.warn( "Not found sp path " + spfolder) ;
                    return null ;
            }
            
            LOG.info( "Get SP files " + dir_url ) ;
            
            return spservice.getFiles( dir_url + "/" + from_to_client + "/" + folder.getName() );
	}
 
	/**
	 * upload files
	 */
	@RequestMapping(value="upload", method = {RequestMethod.GET } )
	public Renderer upload_get( ApplicationContext context ) throws Exception {
		ApplicationUser login = context.getLogin() ;
		
		String selected_folder = context.request().getParameter("selected_folder") ;
		
		// With no login, the project must pass Security.check_access and the secure-token check,
		// or an IOException is thrown.
		if ( login == null ) {
			Project project = Security.check_access( Services.getProject(context), context) ;
			// only a visitor holding this project's secure token is signed in as its owner
			if ( !Security.has_secure_token(context, project) ) throw new java.io.IOException("Login required") ;
			// The owner is loaded by the project's uid and set both in the security context and as
			// the context login, so ClientProject.init and getUser see the owner.
			User user = mm.app.services.Services.getUser(project.getUid()) ;
			SecurityUtils.context_auth(user) ;
			context.__set_login__(user) ;
			System.out.println( project.getPid() + " => " + user.getName() + " =>" + context.getLogin()) ;
		}
		
		ProjectDocumentUpload page = context.getInstance(ProjectDocumentUpload.class) ;
		ClientProject.init(context, page) ;
		// The upload sid joins pid and uid with a dot, so pid 12 and uid 5 give "12.5".
		page.sid = page.project.getPid() + "." + page.project.getUid() ;
		// With a folder already chosen, the folder list is not loaded.
		if ( !Validator.empty(selected_folder) ) {
			page.selected_folder = selected_folder ;
		} else {
			page.folders = SPFileStrategy.getFolders(page.company, null, (User) context.getUser(), page.project, "from_client") ;
		}
		
		return page;
	}

	@RequestMapping(value="upload", method = { RequestMethod.POST } )
	public Renderer upload_post( ApplicationContext context,  @RequestParam("file") MultipartFile file, MultipartHttpServletRequest request) throws Exception {
		// The multipart request replaces the context's request, so later reads see the multipart
		// form fields.
		context.set_request(request);
		String selected_folder = request.getParameter("selected_folder") ;
		// The "folder" parameter is the fallback when selected_folder is empty.
		if ( Validator.empty(selected_folder) ) {
			selected_folder = request.getParameter("folder") ;
		}
		// "Invoices" gives "from_client/Invoices"; with no folder, the upload goes straight into
		// "from_client".
		String dir = Validator.empty(selected_folder) ? "from_client" : ( "from_client" + "/" + selected_folder ) ;
		LOG.info("UPLOAD DIR====" + dir ) ;
		
		UploadFile.__upload_file(uploadService, context, dir, file, request) ;
		
		return context.redirect(ClientProject.home_url(context) + "/documents") ;
	}
	
	/**
	 * delete uploaded file
	 */
	@RequestMapping("remove/upload/{id}")
	public Renderer del( ApplicationContext context ) throws Exception {
		Project project = Services.getProject(context) ;
		
		String id = context.getString("id") ;
		Media media = mediaDAO.findByPKId(id) ;
		// Media from another project, or not submitted by the login, just redirects back, and
		// nothing is deleted.
		if ( !Documents.is_project_media(media, project) || !user_can_delete_media(context.getLogin(), media) ) return context.redirect( ClientProject.home_url(context) + "/documents") ;
		
		// The stored file is removed before its database row, so the row is still there if removal
		// throws.
		uploadService.removeFile(context, id) ;
		mediaDAO.delete(id) ;
		
		return context.redirect( ClientProject.home_url(context) + "/documents") ;
	}
	
	
	/**
	 * download file
	 */
	@RequestMapping("download/{id}")
	public Renderer download( ApplicationContext context ) throws Exception {
		LOG.info( "Download " + context.getString("id") ) ;
		// Media outside the project gets a null Renderer and nothing is served.
		if ( !Documents.is_project_media(mediaDAO.findByPKId(context.getString("id")), Services.getProject(context)) ) return null ;
		return UploadFile.download(context, context.getString("id"), mediaDAO, uploadService);
	}
		
	/**
	 * Only the media's submitter may delete it; a null user or media gives false.
	 */
	public static boolean user_can_delete_media( ApplicationUser user, Media media ) {
		if ( user == null || media == null ) return false ;
			
		return user.getUid().equals( media.getSubmitBy() ) ;
	}
	
	
	@RequestMapping("document")
	public Renderer document( ApplicationContext context) throws Exception {
            ProjectDocuments page = new ProjectDocuments();
            ClientProject.init(context, page);
            SPFileStrategy.Info spinfo = SPFileStrategy.Info.getInfo(null, page.project, context ) ;
            
            // The "file" parameter is an absolute file URL, and the name is the text after its
            // last "/", so ".../Reports/a.pdf" gives "a.pdf". With no slash, lastIndexOf returns
            // -1 and the whole string is used.
            String abs_media_url = context.request().getParameter("file") ;
            String name = abs_media_url.substring(abs_media_url.lastIndexOf("/") + 1) ;
            
            InputStream in = spinfo.getSPService().getFileStream(abs_media_url) ;
            
            HttpServletResponse response = context.response() ;
            
            // The octet-stream type and attachment disposition make the browser download the file
            // rather than display it.
            response.setHeader( "Content-Type", "application/octet-stream") ;
            String fileName = name ;
            response.setHeader( "Content-Disposition", "attachment; filename=\"" + fileName+ "\"; filename*=" + fileName ) ;
            
            ServletOutputStream ops = response.getOutputStream() ;
            // The response is written directly, and both streams are closed quietly, which is why
            // null is returned instead of a view.
            IOUtils.copy(in, ops);
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(ops);
            
            return null ;
	}
}
