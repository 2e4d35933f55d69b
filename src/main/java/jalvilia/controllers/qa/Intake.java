/*
 * Runs the start-of-intake flow for a docset. It renders a configurable start form, signs an
 * anonymous visitor in or creates an account over AJAX, and checks that a state plus case number
 * pair is free. It then stores the intake answers in the session, attaches or creates a project,
 * records an INTAKE_START action event, optionally emails a welcome message and redirects to the
 * interview. Links carrying a security token or user token skip the form and go straight to the
 * interview, or to a link-expired page. The session attribute _INTAKE_ is written by
 * store_intake_and_login, read by _get_intake and removed by __remove_intake.
 */
package jalvilia.controllers.qa;

import jalvilia.cfg.Configs;
import jalvilia.cfg.ProjectEmail;
import jalvilia.cfg.QA;
import jalvilia.components.ContactPerson;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.IntakeDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.controllers.admin.CompanyAdminContacts;
import jalvilia.services.Services;
import jalvilia.ui.Blocks;
import jalvilia.ui.GetPasswordForm;
import jalvilia.ui.StartIntakeForm;
import jalvilia.util.Permissions;
import jalvilia.util.Security;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import mm.app.components.ActionEvent;
import mm.app.components.ActionEventDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.controllers.AJAX;
import mm.app.controllers.Errors;
import mm.app.controllers.Login;
import mm.app.emails.Email;
import mm.app.emails.EmailConfigs;
import mm.app.services.UserService;
import mm.app.ui.Form;
import mm.app.ui.ModalProvider;
import mm.app.ui.ScriptProvider;
import mm.app.util.SES;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import qa.pages.ProjectEndIntakePage;
import qa.pages.ProjectLinkExpiredPage;

import sd.dd.Values;

/**
 * Collaborators are field-injected for the request handlers, while the static helpers reach DAOs
 * through Services so they can run without an instance.
 */
@Controller("docs.intake")
public class Intake
{
  static Logger LOG =LoggerFactory.getLogger(Intake.class);
  
  @Inject    private DocsetDAO docsetDAO;
  @Inject    private IntakeDAO intakeDAO;
  
  @Inject    private ProjectDAO projectDAO;
  @Inject    private UserDAO userDAO;
  @Inject    private ContactPersonDAO contactPersonDAO;
  
  @Inject    private PasswordEncoder passwordEncoder;
  @Inject    private ActionEventDAO actionEventDAO;
  
 
  /**
   * Answers with a plain status string that the client page reads: "user:<uid>" for a known
   * account that passes the ownership checks, "invalid user" when it fails them, and "no user"
   * otherwise.
   */
  @RequestMapping(value={"intake/check/user/email"})
  public @ResponseBody
  String check_email(ApplicationContext context){
    HttpServletRequest request =context.request();
    
    String email=request.getParameter("email");
    String email_username=request.getParameter("email_username");
    // email_username is only a fallback: with email blank and email_username "bob", the lookup
    // runs on "bob".
    if(Validator.empty(email) && !Validator.empty(email_username)){
      email = email_username;// use the same id
    }
    String pid=request.getParameter("pid");
    String contact=request.getParameter("contact");
    Project project = null;
    ContactPerson cperson = null;
    // pid and contact are optional, and a lookup that finds nothing leaves the value null, which
    // skips that ownership check below.
    if(!Validator.empty(pid)){
      project =this.projectDAO.findByPKPid(pid);
    }
    if(!Validator.empty(contact)){
      cperson = this.contactPersonDAO.findByPK(contact);
    }

    if(!Validator.empty(email)){   
      User ca=UserService.getUser(this.userDAO, email);
      if(ca!=null){
        LOG.debug(ca+" "+project+" "+cperson);
        // A found account must own both the project and the contact when they are given; for
        // example a project owned by U1 and a user U2 gives "invalid user" even if the contact
        // matches.
        if(project!=null && !ca.getUid().equals(project.getUid()))
          return "invalid user";
        if(cperson!=null && !ca.getUid().equals(cperson.getUid()))
          return "invalid user";
        
        return "user:"+ca.getUid();
      }
    }
    // Also returned when both email parameters are blank.
    return "no user";
  }
  
  /**
   * Serves the "intake" op route, which, unlike the start routes, needs no login and no
   * validation: a submit persists an Intake row and renders the end-of-intake page.
   */
  private final Renderer intake(QA qa, ApplicationContext c) throws IOException
  {
    StartIntakeForm form =StartIntakeForm.getInstance(c.request());
    customize(qa,form,c);
    if(!c.isSubmit()){
      return AJAX.send_html_only(c, qa.getDynamicUI(c, form,Configs.KEY_PAGE_START_INTAKE));
    }
    
    __store_intake(form,qa,c);

    ProjectEndIntakePage evtPage=qa.getInstance(ProjectEndIntakePage.class); 
    evtPage.setQA(qa);
    return AJAX.send_html_only(c, qa.getDynamicUI(c, evtPage,Configs.KEY_PAGE_END_INTAKE));
  }
  
  /**
   * Rebuilds the start URL from the current request's path variables, so a form posts back to the
   * same route it came from.
   */
  public final static String __start_url(ApplicationContext c)
  {
    return start_url(c.getString("company"),c.getString("docset"),c.getString("contact"),c.getString("project"));
  }
  /**
   * project takes precedence over contact: cid "c1", id "d1", contact "k", project "p" gives
   * CONTEXT + "/company/c1/start/d1/p/p", and with neither set it is CONTEXT +
   * "/company/c1/start/d1".
   */
  private final static String start_url(String cid, String id, String contact, String project)
  {
    if(Validator.empty(contact)&& Validator.empty(project)){
      return ApplicationConfig.CONTEXT+"/company/"+cid+"/start/"+id;
    }
    if(!Validator.empty(project)){
      return ApplicationConfig.CONTEXT+"/company/"+cid+"/start/"+id+"/p/"+project;
    }else{// contact
      return ApplicationConfig.CONTEXT+"/company/"+cid+"/start/"+id+"/contact/"+contact;
    }
 }
  /**
   * Same precedence as start_url, but the path is relative and has no CONTEXT; the AJAX branch
   * prepends CONTEXT itself, while context.redirect takes this relative form.
   */
  private final static String interview_url(String cid, String id, String contact, String project)
  {
    if(Validator.empty(contact)&& Validator.empty(project)){
      return "company/"+cid+"/interview/"+id;
    }
    if(!Validator.empty(project)){
      return "company/"+cid+"/interview/"+id+"/p/"+project;
    }else{// contact
      return "company/"+cid+"/interview/"+id+"/contact/"+contact;
    }
 }
  
  /**
   * op is bound only by the first route, and it diverts to intake(); the other three routes differ
   * only in which of contact and project they bind.
   */
  @RequestMapping(value=
    {
      "{sp:company}/{company}/{op:intake}/{docset}", 
      "{sp:company}/{company}/start/{docset}", 
      "{sp:company}/{company}/start/{docset}/contact/{contact}", 
      "{sp:company}/{company}/start/{docset}/p/{project}", 
    })
  public Renderer start_docset(final ApplicationContext context) throws IOException{
    HttpServletRequest r =context.request();

    String cid=context.getString("company");
    String id=context.getString("docset");
    // The lookup is keyed by company and docset id together, so a docset id under another company
    // is not found.
    Docset ds =this.docsetDAO.findByPKId(cid, id);
    if(ds==null){
      return new Renderer.Str("No such docset found ...");
    }

    QA qa=new QA(ds, null,context);
    // The intake op returns before any token check or login handling.
    if("intake".equals(context.getString("op"))){
      return intake(qa, context);
    }

    // The security token is checked before the user token, and each handler always ends the
    // request, either with a redirect or with the link-expired page.
    if(!Validator.empty(Security.st(r))){
      return handle_security_token(qa,context);
    }
    if(!Validator.empty(Security.ut(r))){
      return handle_u_token(qa,context);
    }

    String contact=context.getString("contact");
    String project=context.getString("project");
    ApplicationUser au=context.getLogin();

    // Sign-in or sign-up happens only on a submit from an anonymous visitor; a logged-in user goes
    // straight to form handling.
    if(context.isSubmit() &&au==null){// if is login, ignore..

      // A plain form post is sent to the login page, with a page parameter pointing back to this
      // start URL.
      if(!Misc.isAJAX(context.request())){
        return context.redirect("login?page="+start_url(cid,id,contact,project));
      }
      String known_uid=r.getParameter("known_uid");
      String email=r.getParameter("email");
      String email_id = r.getParameter("email_username");
      if(Validator.empty(email) && !Validator.empty(email_id))
        email = email_id;

      // A non-empty known_uid selects signing in with the supplied password; otherwise a new
      // account is created from the email and new_password.
      if(!Validator.empty(known_uid)){// not null
        String password=r.getParameter("password");
        au = Login.loginAccountByUsernameOrEmail(context, email,password, this.passwordEncoder, userDAO);
        if(au==null)return AJAX.send_html_only(context, "error:Can not login"); 
      }else{// new
        String new_button = r.getParameter("btn_submit_password");
        // btn_submit_password is the id of the Submit button in PasswordModal.getButtons, so
        // without it the request did not come from that modal, and the client gets a "redirect:"
        // instruction to the login page.
        if(new_button==null){
          LOG.info("@@@@@@@@should not happen in AJAX @@@@@@@@");
          return AJAX.send_html_only(context, "redirect:login?page="+start_url(cid,id,contact,project));
        }else {
          String new_password=r.getParameter("new_password");
          // New accounts need an address containing "@", even though signing in also accepts a
          // username.
          if(email.indexOf("@")<0){
            return AJAX.send_html_only(context, "Please use an email address to create an account"); 
          }
          au = Login.createAccountByEmail(context, email, null,new_password,this.passwordEncoder,userDAO);
          if(au==null)return AJAX.send_html_only(context, "error:Can not sigup"); 
        }
      }
    }
    // The form is built after any sign-in above, so customize sees the new login and fills
    // login_email rather than offering a password form.
    StartIntakeForm form =StartIntakeForm.getInstance(context.request());
    customize(qa,form,context);
    if(!context.isSubmit()){
      return AJAX.send_html_only(context, qa.getDynamicUI(context, form,Configs.KEY_PAGE_START_INTAKE));
    }
    else if(!validate(qa, form, context)){
      String url =start_url(cid,id,contact,project)+"?"+_params(form);
      if(Misc.isAJAX(r))
        return AJAX.send_html_only(context, "redirect:"+url);// already send
      else
        return context.redirect(url.substring(url.indexOf("company/")));
    }

    // Order matters: store_intake_and_login attaches a project to qa when none is set, so the
    // event call after it has a project; without one it would only save an error record.
    store_intake_and_login(qa, form, context,ds);
    store_evt_intake_started(qa.getProject(),ds, context);

    // The project now attached to qa is preferred, so the interview URL takes the /p/<pid> form
    // even when the route carried only a contact or nothing.
    project =qa.getProject()!=null ? qa.getProject().getPid() : project;
    if(Misc.isAJAX(r)){
      // The interview URL is built from the docset's uuid, not from the docset id in the route.
      return AJAX.send_html_only(context, "redirect:"+ApplicationConfig.CONTEXT +"/"+interview_url(cid,ds.getUuid(),contact,project));// already send
    }else
      return context.redirect(interview_url(cid,ds.getUuid(),contact,project));
  }
  
  /**
   * Fills the form from the login and from the docset's configs. By default username, member
   * number, case number and lead source are on and state is off. Anonymous visitors get a
   * GetPasswordForm, which add_intake_scripts then registers for scripts.
   */
  private final static void customize(QA qa, StartIntakeForm form, ApplicationContext c)
  {
    ApplicationUser au=c.getLogin();
    if(au!=null) form.login_email=((User)au).getEmail();
    else form.get_password_form=new GetPasswordForm();

    form.qa=qa;

    form.action=__start_url(c);
    
    form.company=Services.companyDAO().findByPKCid(form.qa.getDocset().getCid());
    Configs cfgs=qa.getConfigs();
    form.allow_username=cfgs.optContentBool("page_start_intake/allow_username",true);
    form.show_member_number=cfgs.optContentBool("page_start_intake/show_member_number",true);
    form.show_state=cfgs.optContentBool("page_start_intake/show_state",false);
    form.show_case_number=cfgs.optContentBool("page_start_intake/show_case_number",true);
    form.show_lead_source=cfgs.optContentBool("page_start_intake/show_lead_source",true);
    
    form.intro=cfgs.getBlock(qa,cfgs.optContentString("page_start_intake/intro",""),c);
    form.membership_number_title=cfgs.optContentString("page_start_intake/membership_number_title","Membership Number");
    form.state_title=cfgs.optContentString("page_start_intake/state_title","State");

    form.email_description=cfgs.optContentString("page_start_intake/email_description","");
    form.membership_number_description=cfgs.optContentString("page_start_intake/membership_number_description","");
    
    form.case_number_description=cfgs.optContentString("page_start_intake/case_number_description","");

    form.case_number_title=cfgs.optContentString("page_start_intake/case_number_title","Case Number");
    // Picks up the error that _params put into the redirect URL after a failed validation.
    form.validation_error=c.request().getParameter("error");
  }
  
  /**
   * A login is required. The uniqueness check runs only when state and case number are both shown,
   * and state defaults to hidden.
   */
  private static boolean validate(QA qa,StartIntakeForm form, ApplicationContext context)
  {
    if(context.getLogin()==null){
      form.validation_error="Not login in";
      return false;
    }
    if(form.show_state && form.show_case_number){
      // An existing project with this state and case number is accepted only if the current login
      // owns it; it is then attached to qa, so store_intake_and_login reuses it instead of
      // creating one.
      Project p =get_existing_project_by_state_case(form.state,form.case_number);
      if(p!=null){
        LOG.info("Checked project "+p+" "+context.getLogin().getUid());
        if(p.getUid().equals(context.getLogin().getUid())){
          LOG.info("Use same project "+p);
          qa.__set_project__(p, context);// set it
          return true;
        }else{
          form.validation_error="The intake number already exists. Please make sure you have the right intake number";
          return false;
        }
      }else{
        // With no such project, an existing upload directory for the pair still marks the number
        // as taken.
        if(!check_dir(context,qa.getDocset(),form.state,form.case_number,null)){
          form.validation_error="The intake number already exists. Please make sure you have the right intake number";
          return false;
        }
      }
    }
    return true;
  }
  
  /**
   * find the project with the given state + case numnber
   */
  public static Project get_existing_project_by_state_case(String state, String case_number)
  {
    // If either value is blank there is no lookup, so validate falls through to check_dir.
    if(Validator.empty(state) || Validator.empty(case_number))return  null;
    return Services.projectDAO().findByPKJurisdictionIntake(state, case_number);
  }
  /**
   * Joins only the non-empty fields with "&" in a fixed order: state "NY" and case_number "12 3"
   * give "state=NY&case_number=12+3", since URLEncoder turns a space into "+".
   */
  private static StringBuilder _params(StartIntakeForm form)
  {
    StringBuilder ret =new StringBuilder();
    
    if(!Validator.empty(form.state)) 
      ret.append("state=").append(URLEncoder.encode(form.state));
    if(!Validator.empty(form.case_number))
      ret.append(ret.length()>0?"&":"").append("case_number=").append(URLEncoder.encode(form.case_number));
    if(!Validator.empty(form.membership_number))
      ret.append(ret.length()>0?"&":"").append("membership_number=").append(URLEncoder.encode(form.membership_number));
    if(!Validator.empty(form.source))
      ret.append(ret.length()>0?"&":"").append("source=").append(URLEncoder.encode(form.source));
    if(!Validator.empty(form.referral_name))
      ret.append(ret.length()>0?"&":"").append("referral_name=").append(URLEncoder.encode(form.referral_name));
   
    if(!Validator.empty(form.validation_error))
      ret.append(ret.length()>0?"&":"").append("error=").append(URLEncoder.encode(form.validation_error));
   
    return ret;
  }

  /**
   * Builds an unsaved project that only gives the upload service a docset, company and owner to
   * resolve a directory; its name is the case name, which is null when called from validate.
   */
  private static final Project __dummy_project(ApplicationContext context,Docset ds, String case_number)
  {
    Project p=new Project();
    p.setName(case_number);
    p.setSid(ds.getUuid());
    p.setCid(ds.getCid());
    ApplicationUser u=context.getLogin();
    if(u!=null)
      p.setUid(u.getUid());
    return p;
  }
  /**
   * Returns true when no directory exists, meaning the state and number pair is free. The lookup
   * inputs are passed as context attributes, and they stay set on the context after the call.
   */
  public static boolean check_dir(ApplicationContext c, Docset ds, String intake_state, String intake_number, String case_name)
  {
    c.set("_DOCSET_", ds);
    
    c.set("_PROJECT_", __dummy_project(c,ds,case_name));
    
    c.set("intake_state",intake_state);
    c.set("intake_number",intake_number);

    return !mm.app.services.Services.uploadService().exists_dir(c);
  }
  
  /**
   * Saves only the fields the form shows, plus the docset uuid as sid, into the session. The
   * session must already exist, because getSession(false) does not create one.
   */
  private static void store_intake_and_login(QA qa, StartIntakeForm form, ApplicationContext c,Docset ds)
  {
    Values v =new Values();
    if(form.show_lead_source){
      v.put("lead_source", form.source);
      v.put("referral_name", form.referral_name);
    }
    if(form.show_case_number){
      v.put("intake_number", form.case_number);
    }
    if(form.show_state){
      v.put("intake_state", form.state);
    }
    if(form.show_member_number)
      v.put("membership_number", form.membership_number);
    v.put("sid",ds.getUuid());
    // This sid is what xxx_interview_check_intake compares with the docset uuid to treat the
    // intake as finished.
    c.request().getSession(false).setAttribute("_INTAKE_", v);
    {// if contact not there, add login contact
      // The returned contact person becomes the contact of any project created below.
      ContactPerson person=CompanyAdminContacts.add_contact_to_company(ds.getCid(),(User)c.getLogin(),Services.contactPersonDAO());
      // validate may already have attached a project. Otherwise an existing project with the
      // defined pid is reused, and only failing that is a new one created.
      if(qa.getProject()==null){// if not created 
        String pid =Interview.get_defined_pid(ds,c);
        Project p = pid==null? null : Services.projectDAO().findByPKPid(pid);
        if(p==null) p = Interview.new_project(c, ds, pid,null, null, person, v);
        qa.__set_project__(p, c);
      }
    }
    
    // Runs on every successful start submit, whether the project was reused or new.
    interview_send_init_welcome_email(c, qa);

  } 
  
  private void store_evt_intake_started(Project p,Docset ds, ApplicationContext context)
  {
    store_evt_intake_evt(p,ds,context,"INTAKE_START",this.actionEventDAO);
    
  }
  
  /**
   * store the event.
   */
  static void store_evt_intake_evt(Project p,Docset ds, ApplicationContext context,String stype,ActionEventDAO actionDao)
  {
    ApplicationUser login =context.getLogin();
    // Without a project, an error record is saved and no event is written.
    if(p==null){
      Errors.save_errors(null,"No Project","INTAKE."+stype,"",new RuntimeException(""));
      return;
    }
    actionDao.removeByPidStypeSid(p.getPid(), stype, ds.getUuid());

    ActionEvent evt =new ActionEvent();
    evt.setEid(ApplicationUtil.uuid());
    evt.setSid(ds.getUuid());
    evt.setCid(p.getCid());
    evt.setPid(p.getPid());
    // An _OP_ value in the context overrides the op; otherwise the op equals the type.
    String op=context.getString("_OP_");
    if(op==null) op=stype;
    evt.setOp(op);
    evt.setStype(stype);
    
    String t =stype.toLowerCase().replace('_', ' ');
    evt.setTitle("Intake : "+t);
    // The finished-intake title links to the answers view, built from the project pid and the
    // context's "sid" value.
    if("INTAKE_DONE".equals(stype)){
      String url =ApplicationConfig.CONTEXT+"/v/"+p.getPid()+"/i/"+context.getString("sid");
      evt.setTitle("Intake Done. <a target=_blank href='"+url+"'><i class='fa fa-external-link'></i> View Answers</a>.");
      
    }
    evt.setDescription("Intake : "+t);
    // An anonymous request records an empty creator.
    evt.setCreatedBy(login==null? "":login.getUid());
    actionDao.insert(evt);
  }
  
  /**
   * Sends only when email_intake_init_welcome is defined and its "send" option is not the literal
   * "false". Send failures are logged and not rethrown, so the intake still completes.
   */
  private static final void interview_send_init_welcome_email(ApplicationContext c, QA qa)
  {
    EmailConfigs emailCfgs =new EmailConfigs(qa.getConfigs().getEmailConfigs());
    Email.Type ec = emailCfgs.getDefined("email_intake_init_welcome");
    if(ec==null)return;// none
    if("false".equals(emailCfgs.optString(ec, "send", null)))return;

    ProjectEmail pe =new ProjectEmail(emailCfgs,qa);
    try{
      SES.send(pe, ec, c);   
    }catch(Exception e){
      LOG.error("Failed to send msg ",e);
    }
  }

  /**
   * Returns null to let the interview proceed, or a redirect to the start page. It proceeds when a
   * project is given, when the login is a company admin, or when the session intake's sid matches
   * this docset's uuid.
   */
  final static Renderer xxx_interview_check_intake(ApplicationContext c,Docset ds,Project p)
  {
    LOG.debug("===@@@@@@@@@@@@@@@@@@@@@@@@check intake@@@@@@@@@@@@@@@@@@@ ==="+p);

    if(p!=null) return null;// has project, skip intake
    String id =c.getString("docset");
    String contact=c.getString("contact");
    String project=c.getString("project");
    if(p!=null){
      try{
        if(Security.check_secure_token(c, p))// already secret token
          return null;
      }catch(Exception e){
        LOG.warn("Failed to check token ",e);
        return c.redirect("login?error="+URLEncoder.encode("Failed to check secure token"));
      }
    }
    
    if(Permissions.isCompanyAdmin(c.getLogin(), ds.getCid()))
      return null;// own docset
    // check if has intake
    Values v =_get_intake(c);
    if(v!=null && ds.getUuid().equals(v.get("sid")))// if finished intake, should has sid now
      return null;//
    
    LOG.warn("@@@@@@INTAKE IS NULL="+v);
    return c.redirect(start_url(ds.getCid(),ds.getSid(),contact,project));
  }
  
  /**
   * A failure to resolve the pid leaves the project null and the token is still checked against
   * it. A valid token records the start event and goes to the interview; a false result or any
   * exception shows the link-expired page.
   */
  private final Renderer handle_security_token(QA qa, ApplicationContext context) throws IOException
  {
    String contact=context.getString("contact");
    String project=context.getString("project");
    Docset ds=qa.getDocset();
    String cid=ds.getCid();
    
    try{
      String pid=null;
      try{
        pid =Interview.get_defined_pid(ds,context);
      }
      catch(Exception e){
        LOG.warn("@@@@Failed to get defined pid @@@",e);
      }
      Project p = pid==null? null : projectDAO.findByPKPid(pid);
      if(Security.check_secure_token(context, p)){
        this.store_evt_intake_started(p,ds,context);
        return context.redirect(interview_url(cid,ds.getUuid(),contact,project));
      }
    }catch(Exception e){
      LOG.warn("Failed to check token ",e);
    }
    ProjectLinkExpiredPage page =qa.getInstance(ProjectLinkExpiredPage.class); 
    page.setQA(qa);
    return AJAX.send_html_only(context, qa.getDynamicUI(context, page,Configs.KEY_PAGE_LINK_EXPIRED));
  }
  
  /**
   * After a valid user token, the route's project is used only if it belongs to this docset.
   * Otherwise a new project is created for the contact matching the uid held in the session's _u_d
   * JSON and this company.
   */
  private final Renderer handle_u_token(QA qa, ApplicationContext context) throws IOException
  {// link for 'u'ser
    String contact=context.getString("contact");
    String project=context.getString("project");
    Docset ds=qa.getDocset();
    String cid=ds.getCid();
    
    try{
      if(Security.check_u_token(context,ds.getUuid())){
        Project p =project==null?null : this.projectDAO.findByPKPid(project);
        if(p==null || !p.getSid().equals(ds.getUuid())){

          String uid =((JSONObject)context.request().getSession().getAttribute("_u_d")).getString("uid");
          ContactPerson cperson=contactPersonDAO.findByPKUidCid(uid, cid);
          
          p = Interview.init_project_with_contact(context,ds,null,null,Interview.get_project_name(ds, cperson, context),null,cperson);
          // The new pid replaces the route's project, so the redirect below points at the project
          // just created.
          project =p.getPid();
        }
        this.store_evt_intake_started(p,ds,context);
        return context.redirect(interview_url(cid,ds.getUuid(),contact,project));
      }
    }catch(Exception e){
      LOG.warn("Failed to check token ",e);
    }
    ProjectLinkExpiredPage page =qa.getInstance(ProjectLinkExpiredPage.class); 
    page.setQA(qa);
    return AJAX.send_html_only(context, qa.getDynamicUI(context, page,Configs.KEY_PAGE_LINK_EXPIRED));
  }
  
  /**
   * Does nothing when there is no session, and never creates one.
   */
  static final void __remove_intake(ApplicationContext c)
  {
    HttpSession s=c.request().getSession(false);
    if(s==null)return;
    s.removeAttribute("_INTAKE_");
  }
  /**
   * Returns null when there is no session or no stored intake; the cast relies on
   * store_intake_and_login being the writer of _INTAKE_.
   */
  private static final Values _get_intake(ApplicationContext c)
  {
    HttpSession s=c.request().getSession(false);
    if(s==null)return null;
    Object o=s.getAttribute("_INTAKE_");
    if(o==null)return null;
    return (Values)o;
  }
  /**
   * Registers the password form's scripts for anonymous visitors, then one provider that prints
   * the configured page_scripts block and a jQuery ready handler hiding the form groups of
   * switched-off fields. The referral name group is always hidden at load.
   */
  static public void add_intake_scripts(StartIntakeForm form, ApplicationContext c)
  {
    if(form.get_password_form!=null)
      c.registerScriptProvider(form.get_password_form);
    Configs cfgs=form.qa.getConfigs();
    final Renderer script=cfgs.getBlock(form.qa, cfgs.optContentString("page_start_intake/page_scripts", null),c);
    final StringBuilder ret=new StringBuilder("<script>$(function(){");
    if(!form.show_lead_source)
      ret.append("$('#id_source').closest('.form-group').hide();");
    if(!form.show_state)
      ret.append("$('#id_state').closest('.form-group').hide();");
    ret.append("$('#id_referral_name').closest('.form-group').hide();");
    if(!form.show_member_number)
      ret.append("$('#id_membership_number').closest('.form-group').hide();");
    if(!form.show_case_number)
      ret.append("$('#id_case_number').closest('.form-group').hide();");
    
    ret.append("})</script>");
    
    // The script text and block are built at registration, and the provider only prints them,
    // skipping the block when no page_scripts is configured.
    c.registerScriptProvider(new ScriptProvider(){
      @Override
      public void __scripts(PrintWriter out, ApplicationContext c) throws IOException
      {
        if(script!=null)
          script.render(out, c);
        out.print(ret);
      }
    });
  }
  
  /**
   * Persists one Intake row under a fresh uuid with only the shown fields; the email comes from
   * the submitted form, not from the login.
   */
  private void __store_intake(StartIntakeForm form, QA qa, ApplicationContext c)
  {
    jalvilia.components.Intake ie=new jalvilia.components.Intake();
    Docset ds =qa.getDocset();
    ie.setId(ApplicationUtil.uuid());
    ie.setCid(ds.getCid());
    if(form.show_lead_source){
      ie.setLead_source(form.source);
      ie.setReferral_name(form.referral_name);
    }
    if(form.show_case_number){
      ie.setIntake_number(form.case_number);
    }
    if(form.show_state){
      ie.setIntake_state(form.state);
    }
    if(form.show_member_number)
      ie.setMembership_number(form.membership_number);

    ie.setSid(ds.getUuid());
    ie.setEmail(form.email);
    
    intakeDAO.insert(ie);
  
  }
  
  /**
   * Base for a password dialog that starts hidden and can be closed; subclasses supply the form
   * itself.
   */
  public static abstract class PasswordModal extends Form implements ModalProvider,ScriptProvider
  {
   
    @Override
    public String getModalId()
    {
      return "alert_modal";
    }

    @Override
    public boolean isVisible()
    {
      return false;
    }
    @Override
    public Link[] getButtons()
    {
      // Index 0 dismisses the modal. Index 1 is the submit button whose id start_docset looks for
      // to tell a new-account request apart.
      Link[] l =new Link[2];
      l[0]=new Link("data-dismiss='modal'","Close");
      l[0].id="btn_close_password_modal";

      l[1]=new Link("","Submit");
      l[1].id="btn_submit_password";
      l[1].clazz="primary";
      l[1].set("type", "submit");
      return l;
    }
    @Override
    public String getTitle(ApplicationContext c) 
    {
      return "Please Provide A Password";
    }
    @Override
    public boolean isClosable(ApplicationContext c)
    {
      return true;
    }
    @Override
    public void __scripts(PrintWriter out, ApplicationContext c) throws IOException
    {
      Blocks.get_password_modal_script(out, c);
    }
  }
}
