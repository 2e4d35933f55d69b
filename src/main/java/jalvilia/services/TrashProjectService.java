/*
 * Deletes a project together with the records kept for it: activity log entries, media, emails,
 * action events, postal mail, project contacts, signatures and SendGrid events, then optionally
 * its SharePoint list, and finally the project row itself. remove_project drives the sequence,
 * calling one public remove_project_* method per record kind with the same Project and then
 * delete_sp when asked. Each remove_project_* method finds its rows by the project's pid. Those
 * methods can also be called on their own, and each one leaves the project row in place.
 */
package jalvilia.services;

import com.independentsoft.share.List;

import jalvilia.components.PostalMail;
import jalvilia.components.PostalMailDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectContactDAO;
import jalvilia.components.ProjectDAO;
import jalvilia.components.SendgridEvent;
import jalvilia.components.SendgridEventDAO;
import jalvilia.components.Signature;
import jalvilia.components.SignatureDAO;

import fd.util.SPFileStrategy;

import java.util.Collection;

import javax.inject.Inject;

import mm.app.components.ActionEvent;
import mm.app.components.ActionEventDAO;
import mm.app.components.ActivityLogDAO;
import mm.app.components.Email;
import mm.app.components.EmailDAO;
import mm.app.components.Media;
import mm.app.components.MediaDAO;
import mm.app.services.UploadService;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("jalvilia.trashProjectService")
public class TrashProjectService {
    static Logger LOG = LoggerFactory.getLogger(TrashProjectService.class);
    @Inject private UploadService uploadService;
    @Inject private ProjectDAO projectDAO;
    @Inject private ActivityLogDAO activityLogDAO;
    @Inject private MediaDAO mediaDAO;
    @Inject private ProjectContactDAO projectContactDAO;
    @Inject private EmailDAO emailDAO; 
    @Inject private PostalMailDAO postalMailDAO; 
    @Inject private ActionEventDAO actionEventDAO;
    @Inject private SignatureDAO signatureDAO; 
    @Inject private SendgridEventDAO sendgridEventDAO;
    
    /**
     * The activity log is removed first and the project row last. Each step in between sits in its
     * own try/catch for Throwable that only logs, so a failing step does not stop the later steps
     * or the project removal. The activity-log removal and projectDAO.remove are not wrapped, so
     * an exception there propagates; at the start, that stops everything else.
     */
    public void remove_project(final Project project, final boolean rm_shpt) { 
        // first remove activitylog
        activityLogDAO.removeByKey(project.getPid());
        // media
        LOG.info("Remove media"); 
        try{
            remove_project_Media(project); 
        } catch(Throwable t){
            LOG.error("Error remove media :" + project, t);
        }
        
        // emails 
        LOG.info("Remove emails");
        try{
            remove_project_Email(project); 
        } catch(Throwable t){
            LOG.error("Error remove emails :" + project, t);
        } 

        // action events
        LOG.info("Remove actionEvent");
        try{
            remove_project_ActionEvent(project);
        } catch(Throwable t){
            LOG.error("Error remove action event :" + project, t);
        }
        
        //postalmail
        LOG.info("Remove actionEvent");
        try{
            remove_project_PostalMail(project);
        } catch(Throwable t){
            LOG.error("Error remove postmail:" + project, t);
        }
        
        // projectContact
        LOG.info("Remove project contacts");
        try{
            remove_project_Contacts(project);
        } catch(Throwable t){
            LOG.error("Error remove postmail:" + project, t);
        }
        

        // Signature
        LOG.info("Remove Signature");
        try{
            remove_project_Signature(project);
        } catch(Throwable t){
            LOG.error("Error remove Signature:" + project, t);
        }
               

        // SendgridEvent
        LOG.info("Remove SendgridEvent");
        try{
            remove_project_SendgridEvent(project);
        } catch(Throwable t){
            LOG.error("Error remove SendgridEvent:" + project, t);
        }
           

        // The SharePoint list is deleted only when rm_shpt is true, and its errors are logged like
        // those of the other steps.
        if(rm_shpt){
            try{
                delete_sp(project);
            } catch(Throwable t){
                LOG.error("Error remove SharePoint:" + project, t);
            } 
        }
        
        // remove project
        projectDAO.remove(project);
    }       
    
    public void remove_project_Media(final Project project){
        // Project media keys are the pid, a '.' and more, so the pattern pid + ".%" matches this
        // project's media only, not those of another pid that begins with this pid.
        String prex = project.getPid() + ".%";
        Collection<Media> media = mediaDAO.getMediaObjectsByPrefix(prex);
        // Nothing is removed when Validator.empty reports no media; otherwise each media object is
        // removed with its own DAO call.
        if(Validator.empty(media)) return; 
        for(Media med: media){
            mediaDAO.remove(med);
        }
    }
    
    public void remove_project_Contacts(final Project project){  
        // Removes all contacts of the pid in one DAO call, without loading them first.
        projectContactDAO.removeByPid(project.getPid());
    }
    public void remove_project_Email(final Project project){
        // Loads the project's emails in one call, with 1000000 and 0 as its last two arguments,
        // then removes them one by one.
        Collection<Email> email = emailDAO.getEmails4Project(project.getPid(), 1000000, 0);
        if(Validator.empty(email)) return; 
        for(Email obj: email){
            emailDAO.remove(obj);
        }
    }
    public void remove_project_PostalMail(final Project project){
        // Uses the same load-then-remove pattern as the media step, keyed by pid; the
        // action-event, signature and SendgridEvent steps below work the same way.
        Collection<PostalMail> mails = postalMailDAO.findByPid(project.getPid()); 
        if(Validator.empty(mails)) return; 
        for(PostalMail mail: mails){
            postalMailDAO.remove(mail);
        } 
    }
    public void remove_project_ActionEvent(final Project project){
        Collection<ActionEvent> events = actionEventDAO.findByPid(project.getPid());
        if(Validator.empty(events)) return; 
        for(ActionEvent event: events){
            actionEventDAO.remove(event);
        } 
    }
    public void remove_project_Signature(final Project project){
        Collection<Signature> signatures = signatureDAO.findByPid(project.getPid());
        if(Validator.empty(signatures)) return; 
        for(Signature signature: signatures){
            signatureDAO.remove(signature);
        } 
    }
    public void remove_project_SendgridEvent(final Project project){
        Collection<SendgridEvent> events = sendgridEventDAO.findByPid(project.getPid());
        if(Validator.empty(events)) return; 
        for(SendgridEvent event: events){
            sendgridEventDAO.remove(event);
        } 
    }
    private static void delete_sp(final Project project) throws Exception{
        // Builds the SharePoint info for the project with null for its other two arguments, gets
        // the project's list through that info's SharePoint service, and deletes the list by id
        // only when one is found. Any exception goes up to remove_project, which logs it.
        SPFileStrategy.Info info = SPFileStrategy.Info.getInfo(null, project, null);
        List list = info.getList(info.getSPService());
        if(list!=null){
            info.getSPService().deleteList(list.getId());
        }
    }
}
