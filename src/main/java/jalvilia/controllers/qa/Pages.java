/*
 * Spring controller for the pages a project's questionnaire shows after the interview, under
 * project/{pid}: payment, submit, custom pages, and the success, error, done and locked pages that
 * only render. Each handler resolves a QA through get_project_qa and looks up its state node in
 * the QA configs. It renders the page through Interview.render until the form is submitted without
 * errors, then redirects to the state that nextState finds. The redirect_url overloads keep an
 * optional "/i/{sid}" suffix so the chosen docset follows the user across redirects. Static state
 * shared by all requests is the two sentinel nodes, compared by identity, and the save strategy
 * that getSaveStrategy creates on first use.
 */
package jalvilia.controllers.qa;

import jalvilia.cfg.Configs;
import jalvilia.cfg.ProjectEmail;
import jalvilia.cfg.QA;
import jalvilia.components.Bill;
import jalvilia.components.BillDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocumentDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.components.ProjectMember;
import jalvilia.services.PaymentService;
import jalvilia.ui.PaymentDescription;
import jalvilia.util.ContextSetup;

import fd.ep.controllers.Q;
import fd.util.FDEmail;

import javax.inject.Inject;

import mm.app.components.GroupDAO;
import mm.app.components.User;
import mm.app.emails.Email;
import mm.app.emails.EmailConfigs;
import mm.app.services.Services;
import mm.app.ui.StripePayment;
import mm.app.util.Permissions;
import mm.app.util.SES;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import qa.AbstractPageTemplate;
import qa.pages.ProjectDonePage;
import qa.pages.ProjectErrorPage;
import qa.pages.ProjectLockedPage;
import qa.pages.ProjectSubmitPage;
import qa.pages.ProjectSuccessPage;

import sd.qa.Setup;

@Controller("docs.pages")
@RequestMapping(value = "project/{pid}")
public class Pages {
  static Logger LOG = LoggerFactory.getLogger ( Pages.class );

  /**
   * Bills are stored under the project pid, which is the key payment uses to find the bill to
   * charge.
   */
  @Inject private BillDAO billDAO;
  @Inject private ProjectDAO projectDAO;
  @Inject private DocumentDAO documentDAO;
  @Inject private GroupDAO groupDAO;

  @Inject private PaymentService paymentService;
  
  /**
   * Skips straight to the next state when the project already has payment details or has no bill.
   * Otherwise it asks the payment service to attempt a Stripe charge and re-renders the payment
   * page while no charge has completed. A completed charge is recorded on the project and the bill
   * before redirecting.
   */
  @RequestMapping ( value = { "payment" , "payment/i/{sid}" } )
  public Renderer payment ( ApplicationContext context ) throws Exception {
    QA qa = get_project_qa ( context );

    // nextState walks forward from this node, so the redirects below land on whatever state the
    // configs put after payment.
    TreeNode state = qa.getConfigs().getStateNode ( "payment" , null , false );
    User customer = mm.app.services.Services.getUser ( qa.getProject().getUid() );
    context.getString ( "pid" );

    Project project = qa.getProject();

	// Check if has paid already
    if ( !Validator.empty (  paymentService.get_payment_details ( project.getCharge_detail() ) ) ) {
        return context.redirect ( redirect_url ( qa , nextState ( qa , state ) , context ) );
    }

    jalvilia.services.Services.getQAModel ( project.getSid() );

    String secret_key = qa.getConfigs().optString ( Configs.KEY_PAYMENT_PRIVATE_KEY , "" );
    String public_key = qa.getConfigs().optString ( Configs.KEY_PAYMENT_PUBLIC_KEY , "" );

    // The keys are put into the context under these names so the rendered payment page can use
    // them.
    context.set("_STRIPE_SK_" , secret_key );
    context.set("_STRIPE_PK_" , public_key );

    // Must get a bill for payment
    Bill bill = billDAO.findByPK ( project.getPid() );
    // Without a bill there is nothing to charge, so the flow moves on as if the payment step did
    // not apply.
    if ( bill == null ) {
      LOG.warn("@@@@@@@@@@@@@@@@@Get no bill when trying to payment@@@@@@@@@@@@@@@");
      return context.redirect ( redirect_url ( qa , nextState ( qa , state ) , context ) );
    }
    // The same ask amount is shown, charged and later written to the bill by billDAO.pay.
    float amount = bill.getAsk_amount();
    PaymentDescription paymentDescription = new PaymentDescription();
    paymentDescription.description = "Please pay the following amount";
    paymentDescription.can_coupon = false;
    paymentDescription.amount = amount;
    String card_id = "FD"; 
    String card_description = "PROJECT=" + project.getPid() +  "  Customer=" + customer.getName() + " Email=" + customer.getEmail();
    String receipt_email = "";
    // Test mode is chosen when the secret key contains "_test_" past its first character.
    boolean is_test = secret_key.indexOf("_test_") > 0;
    StripePayment stripe = paymentService.stripe_charge ( context , Renderer.NULL , paymentDescription, amount , card_description , card_id, receipt_email , customer , is_test );
    LOG.info ( "ChargeInfo=" + stripe.charge_info );
    if ( stripe.charge_info == null ) {
      // No completed charge yet, for example on first view: the Stripe object itself is rendered
      // as the payment page, so the form posts back to this handler.
      return Interview.render ( qa.getProject() , qa , qa.getDynamicUI ( context , stripe , "payment" ) , context );
    } else {
      // Mark bill PAID
      stripe.charge_info.put ( "FD_PAY_TYPE" , "PROCESS_FEE" );
      // The charge is tagged as a process fee and appended to the project's payment details; the
      // returned array is written into the bill together with the ask amount and status "PAID".
      JSONArray payment_details = paymentService.add_charge ( project , stripe.charge_info );
      billDAO.pay ( bill.getId() , bill.getAsk_amount(), payment_details.toString() , "PAID" );
    }
    return context.redirect ( redirect_url ( qa , nextState ( qa , state ) , context ) );    
  }
  
  /**
   * On submit it first sets up values, then checks signature and agreement, and re-renders with
   * all collected errors. Otherwise it stores an optional SMS number, saves answers, sends the
   * success email and redirects to the next state.
   */
  @RequestMapping ( value = { "submit" , "submit/i/{sid}" } )
  public Renderer submit ( ApplicationContext context ) throws Exception { 
    QA qa = get_project_qa ( context );
    TreeNode state = qa.getConfigs().getStateNode ( "submit" , null , false );

    ApplicationUser user = context.getLogin();
    LOG.debug( " ==== " + qa.getProject().getUid() + " " + state );
    // Only a logged-in user who is not the project owner can be sent away by an admin_redirect
    // rule; anonymous users and the owner always continue.
    if ( user != null && !user.getUid().equals ( qa.getProject().getUid() ) ) {
   	   String admin_redirect = get_admin_submit_redirect_url ( qa , state , user );
       if ( !Validator.empty ( admin_redirect ) ) { 
    	 return context.redirect ( admin_redirect );
       }
    }

    ProjectSubmitPage ret = qa.getInstance ( ProjectSubmitPage.class );
    ret.setQA ( qa );
    // A plain view, or a page that already reports errors, is shown again instead of being
    // processed.
    if ( !context.isSubmit() || has_error ( ret ) ) {
        LOG.info ( ret.toString() );
        return Interview.render ( qa.getProject() , qa , qa.getDynamicUI ( context , ret , "submit" ) , context );
    }

    if ( context.isSubmit() ) {
      Setup.setupValues ( qa );
      if ( qa.getConfigs().needSignature(qa) ) {
	    // A signature is satisfied by either the fax or the SVG parameter; the error is set only
	    // when both are empty.
	    if ( Validator.empty ( context.request().getParameter ( "signature_fax" ) ) ) {
	      if ( Validator.empty ( context.request().getParameter ( "signature_svg" ) ) ) {
	         ret.setError ( "signature" , "Please provide your signature" );
	      }
	    }
      }
      if ( ret.opt_need_agreed_review() ) {
        if ( Validator.empty ( context.request().getParameter ( "agreed" ) ) ) {
          ret.setError ( "agreed" , "You must agree to review the data before sending to attorney" );    
        }
      }
      // Both checks run before this test so the user sees every missing item in one render.
      if ( !Validator.empty ( ret.getErrors() ) ) {
        return Interview.render ( qa.getProject() , qa , qa.getDynamicUI ( context , ret , "submit" ) , context );
      }
      // When the SMS box is ticked, the number is stored as a project attribute and persisted with
      // updateAttrs.
      if ( !Validator.empty ( context.request().getParameter ( "yes_sms" ) ) ) {
        qa.getProject().SET ( "notification_number" , context.request().getParameter ( "notification_number" ) );
        projectDAO.updateAttrs ( qa.getProject() );
      }

      // The title is captured before saving so a change caused by the save or the email can be
      // detected below.
      String orig_detailed_title = FDEmail.getDetailedTitle ( qa );
      save_answers ( qa , context );
      Email email = new ProjectEmail ( new EmailConfigs ( qa.getConfigs().getEmailConfigs() ) , qa );
      Email.Type emailType = email.getConfigs().getDefined ( "email_qa_success" ); 
      // A failed email is only logged; the submission still completes and redirects.
      try {
   		SES.send ( email , emailType , context );
  	  } catch ( Exception e ) {
          LOG.error("Failed to send msg " , e );
      }

      // Save the answers again if the detailed title changed meanwhile
      String detailed_title = FDEmail.getDetailedTitle ( qa );
      // A null title after the email never triggers the second save.
      if ( detailed_title != null && !detailed_title.equals ( orig_detailed_title ) ) {
        save_answers ( qa , context );
      }
    }
    return context.redirect ( redirect_url ( qa , nextState ( qa , state ) , context ) );
  }


  /**
   * The page segment of the URL selects a "custom" state node; an unknown page redirects to the
   * error state. The node's content names a block that the configs turn into a renderer, and a
   * null renderer counts as an error, so it is rendered instead of redirected.
   */
  @RequestMapping ( value = { "page/{page}" , "page/{page}/i/{sid}" } )
  public Renderer custom ( ApplicationContext context ) throws Exception { 
    QA qa = get_project_qa ( context );
    TreeNode state = qa.getConfigs().getStateNode ( "custom" , context.getString ( "page" ) , false );
    if ( state == null ) { return redirect ( qa , QA.State.ERROR , context ); }
    String cmd = state.getString ( "content" );
    Renderer ret = qa.getConfigs().getBlock ( qa , cmd , context );
    LOG.info( "CONTENT=" + cmd + " " + ret.getClass() );

    if ( !context.isSubmit() || has_error ( ret ) ) {
       return Interview.render ( qa.getProject() , qa , qa.getDynamicUI ( context , ret , state ) , context );
    }

    return context.redirect ( redirect_url ( qa , nextState ( qa , state ) , context ) );
  }
  
  /**
   * Success, error, done and locked pages only render their page object with the QA set; none of
   * them redirects or reads submitted data.
   */
  @RequestMapping ( value = { "success" , "success/i/{sid}" } )
  public Renderer success ( ApplicationContext context ) throws Exception { 
    QA qa = get_project_qa ( context );    
    ProjectSuccessPage ret = qa.getInstance ( ProjectSuccessPage.class );
    ret.setQA ( qa );
    return Interview.render ( qa.getProject() , qa , qa.getDynamicUI ( context , ret , "success" ) , context );
  }

  @RequestMapping ( value = { "error" , "error/i/{sid}" } )
  public Renderer error ( ApplicationContext context ) throws Exception {
    QA qa = get_project_qa ( context );
    ProjectErrorPage ret = qa.getInstance ( ProjectErrorPage.class );
    ret.setQA ( qa );
    return Interview.render ( qa.getProject() , qa , qa.getDynamicUI ( context , ret , "error" ) , context );
  }
  
  @RequestMapping ( value = { "done" , "done/i/{sid}" } )
  public Renderer done ( ApplicationContext context ) throws Exception { 
    QA qa = get_project_qa ( context );
    ProjectDonePage ret = qa.getInstance ( ProjectDonePage.class );
    ret.setQA ( qa );
    return Interview.render ( qa.getProject() , qa , qa.getDynamicUI ( context , ret , "done" ) , context );
  }
  
  @RequestMapping ( value = { "locked" , "locked/i/{sid}" } )
  public Renderer locked ( ApplicationContext context ) throws Exception { 
    QA qa = get_project_qa ( context );
    ProjectLockedPage ret = qa.getInstance ( ProjectLockedPage.class );
    ret.setQA ( qa );
    return Interview.render ( qa.getProject() , qa , qa.getDynamicUI ( context , ret , "locked" ) , context );
  }
  
  /**
   * The sid comes from the URL, or from the project when absent. A sid with "__" after its first
   * character is handed to Q. Otherwise a "member-" prefix is split off, so "m42-abc" gives member
   * "m42" and docset sid "abc". An empty remainder, as in "m42-", falls back to the project's own
   * docset.
   */
  public static final QA get_project_qa ( ApplicationContext context ) {
    Project project = jalvilia.services.Services.getProject ( context );
    String sid = context.getString ( "sid" );
    if ( sid == null ) { sid = project.getSid(); }


    // Q Def
    if ( sid.indexOf("__") > 0 ) {
       try {
       // Any checked exception from Q is wrapped because this method declares none.
       return Q.get_project_qa ( context , project );
       } catch (Exception e) { throw new RuntimeException(e); }
    } 

    // sid may be prefixed with a project member id
    ProjectMember project_member = null;
    int idx = sid.indexOf("-");
    if ( idx > 0 ) {
      String project_member_id = sid.substring ( 0 , idx );
      sid = sid.substring ( idx + 1 );
      project_member = jalvilia.services.Services.projectMemberDAO().findByPK ( project_member_id );
    }
    Docset docset = null;

    // qa is based on project member sid
    if ( !Validator.empty ( sid ) ) { 
      docset = jalvilia.services.Services.docsetDAO().findByPKUUID ( sid ); 
      // Only when no view_type is given is the project repointed at the requested docset; viewing
      // with a view_type leaves the project unchanged.
      if ( Validator.empty ( context.getString ( "view_type" ) ) ) {
    	reset_to_same_docset ( project , docset );
      }
    } else { 
      // QA def based on project sid
      docset = jalvilia.services.Services.docsetDAO().findByPKUUID ( project.getSid() ); 
    }
    
    // The company-interview flag is set from the docset's cid and uuid before the QA is built from
    // the same docset.
    ContextSetup.set_is_company_interview ( context , docset.getCid() , docset.getUuid() );
    QA qa = new QA ( docset , project , context );
    if ( project_member != null ) {
       // The member is attached after construction, so the QA is first built for the docset alone.
       qa.__set_project_member ( project_member , context );
    }    
    return qa;
  }

  /**
   * Does nothing when the docset is the project's current docset or a child of it. Otherwise the
   * project's sid becomes the docset's parent, or the docset's own uuid when it has no parent.
   * Example: project sid P, docset D with parent Q → the project sid becomes Q.
   */
  private static void reset_to_same_docset ( Project project , Docset docset ) {
    if ( !docset.getUuid().equals ( project.getSid() ) 
      && !project.getSid().equals ( docset.getParent() ) )
    {
      String docset_sid = docset.getUuid();
      if ( !Validator.empty ( docset.getParent() ) ) {
        docset_sid = docset.getParent();
      }
   	  LOG.warn ( "RESET docset from " + project.getSid() + " " + docset_sid );
      jalvilia.services.Services.projectDAO().setSid ( project.getPid() , docset_sid );
    }
  }

  /**
   * A null renderer counts as an error; only AbstractPageTemplate pages can report errors, so any
   * other renderer type never does.
   */
  private static boolean has_error ( Renderer ret ) {
    if ( ret == null ) { return true; }
    if ( ret instanceof AbstractPageTemplate ) {
      return !Validator.empty ( ( ( AbstractPageTemplate ) ret ).getErrors() );
    }
    return false; 
  }

  /**
   * Example: pid 7, sid "abc", state id "success" gives "project/7/success/i/abc". CUSTOM reuses
   * the current request's page parameter.
   */
  public static final String redirect_url ( QA qa , QA.State state , ApplicationContext context ) {
    String sid = context.getString ( "sid" );
    if ( Validator.empty ( sid ) ) {
      sid = "";
    } else {
      sid = "/i/" + sid;
    }
    if ( state == QA.State.CUSTOM ) {
      return "project/" + qa.getProject().getPid() + "/page/" + context.getString ( "page" ) + sid;
    }
    return "project/" + qa.getProject().getPid() + "/" + state.getId() + sid;
  }

  /**
   * The sentinel nodes are empty, so they are recognised by identity and mapped to the done and
   * error routes. Custom nodes go under page/ with their id. Other node ids are used directly as
   * route names such as "payment" or "submit".
   */
  static final String redirect_url ( QA qa , TreeNode node , ApplicationContext context ) {
    String sid = context.getString ( "sid" );
    if ( Validator.empty ( sid ) ) {
      sid = "";
    } else {
      sid = "/i/" + sid;
    }
    LOG.info( "Redirect @@@@ " + node );
    if ( node == DUMMY_DONE_NODE ) {
      return "project/" + qa.getProject().getPid() + "/done" + sid;
    }
    if ( node == DUMMY_ERROR_NODE ) {
      return "project/" + qa.getProject().getPid() + "/error" + sid;
    }
    if ( "custom".equals ( node.getType() ) ) {
      return "project/" + qa.getProject().getPid() + "/page/" + node.getID() + sid;
    }
    return "project/" + qa.getProject().getPid() + "/" + node.getID() + sid;
  }

  /**
   * The state is a raw route segment, appended as given.
   */
  public static final String redirect_url ( Project project , String state , ApplicationContext context ) {
    String sid = context.getString ( "sid" );
    if ( Validator.empty ( sid ) ) {
      sid = "";
    } else {
      sid = "/i/" + sid;
    }
    return "project/" + project.getPid() + "/" + state + sid;
  }

  /**
   * admin_redirect holds comma-separated "roles:url" rules; the first rule whose roles match the
   * user's role wins, with _UID_ and _PID_ replaced. Example: "admin:/u/_UID_" with uid 5 gives
   * "/u/5". Null means no rule matched.
   */
  private static final String get_admin_submit_redirect_url ( QA qa , TreeNode state , ApplicationUser user ) {
     String redirect = state.getString ( "admin_redirect" );
     if ( Validator.empty ( redirect ) ) { return null; }
     for ( String rule : redirect.split ( "," ) ) {
        int pos = rule.indexOf ( ":" );
        String roles = rule.substring ( 0 , pos ).trim();
        String url = rule.substring ( pos + 1 ).trim();
        if ( !Permissions.contains ( user.getRole() , roles ) ) { continue; }
        return url.replaceAll ( "_UID_" , qa.getProject().getUid() ).replaceAll ( "_PID_" , qa.getProject().getPid() );
     }
     return null;
  }

  private static Renderer redirect ( QA qa , QA.State state , ApplicationContext context ) {
    return context.redirect ( redirect_url ( qa , state , context ) );
  }

  /**
   * Falling back to the sentinel makes redirect_url send the user to the error route even when no
   * error state is configured.
   */
  private static TreeNode getErrorStateNode ( QA qa ) {
	TreeNode node = qa.getConfigs().getStateNode ( "error" , null , false );
	return ( node != null ) ? node : DUMMY_ERROR_NODE;
  }

  private static boolean isPaid ( Bill b ) {
	if ( b == null ) { return true; }
	return false;
  }

  /**
   * Returns the first configured state, or done when there is none. When that state is payment, a
   * positive amount from the payment script creates a bill; if a bill is returned, the user stays
   * on payment, otherwise the following state is used. A failure while creating the bill or
   * evaluating the amount leads to the error node.
   */
  static TreeNode getStateAfterInterview ( QA qa ) {
    TreeNode state = qa.getConfigs().getFirstStateNode();
    if ( state == null ) { return DUMMY_DONE_NODE; }
    if ( state.getID().equals ( "payment" ) ) {
      try {
        float amount = getPaymentAmount ( qa );
        if ( amount > 0f ) {
       	  String item = "FIXME";
       	  Bill bill = null;
          try {     
        	bill = jalvilia.services.Services.paymentService().bill ( qa.getProject() , amount , item );
          } catch(Exception e) {
            LOG.error ( "Can not create bill " , e );
            return getErrorStateNode ( qa );
          }
          if ( bill != null ) {
        	 if ( !isPaid ( bill ) ) {
        		 return state;
        	 }
          }
        }
        state = nextState ( qa , state );
        LOG.info("@@@@@@@@@@@@ NO PAYMENT Goes to ==" + state);
        return state;
      } catch ( Exception e ) {
    	LOG.error ( "Can not getPaymentAmount " , e );  
    	return getErrorStateNode ( qa );    	
    	}
    }
    return state;
  }

  /**
   * Asks the configs for the node after the current one, with the true flag, and skips nodes
   * QA.is_state rejects. Running past the last node gives the done sentinel.
   */
  private static TreeNode nextState ( QA qa , TreeNode current ) {
	TreeNode nxt = current;
	do {
      nxt = qa.getConfigs().getStateNode ( nxt.getID() ,  nxt.getType() , true ); 
      if ( nxt == null ) return DUMMY_DONE_NODE; 
      LOG.debug( "@@NEXT " + current + " ====>" + nxt + "  type=" + nxt.getType() );
      if ( QA.is_state ( nxt ) ) { return nxt; }
	} while(true);      
  }

  /**
   * A missing script or a null result gives 0, which skips payment. The result is cast to Number,
   * so another type throws and getStateAfterInterview turns that into the error node.
   */
  private static float getPaymentAmount ( QA qa ) throws Exception {
    String payment_script = qa.getConfigs().optString ( "payment_script" , null );
    if ( Validator.empty ( payment_script ) ) { return 0f; }
    Number amount = ( Number ) qa.eval ( payment_script );
    return ( amount == null ) ? 0f : amount.floatValue();
  }
  
  /**
   * These nodes are never configured; they serve only as identity markers for redirect_url.
   */
  private static TreeNode DUMMY_DONE_NODE = new TreeNode();
  private static TreeNode DUMMY_ERROR_NODE = new TreeNode();

  /**
   * Shared by all requests; set once by getSaveStrategy and reused afterwards.
   */
  private static SaveAnswerStrategy __save_strategy;

  /**
   * Answers are saved only when the configs ask for it for this QA.
   */
  private void save_answers ( QA qa , ApplicationContext context ) {
    if ( qa.getConfigs().needSaveAnswer ( qa ) ) {
        getSaveStrategy().save_answer ( qa , context );
    }
  }

  /**
   * Empty implementation, used when no strategy class is configured or the configured class cannot
   * be loaded.
   */
  public static class DefaultSaveAnswerStrategy implements SaveAnswerStrategy {
	@Override
	public void save_answer(QA qa, ApplicationContext context) {	  
	}
	@Override
	public void sync(Project project, ApplicationContext context) {
	} 
  };

  /**
   * submit calls save_answer.
   */
  public static interface SaveAnswerStrategy {
	public void save_answer ( QA qa , ApplicationContext context );
	public void sync ( Project project , ApplicationContext context );
  }

  /**
   * SAVE_ANSWER_STRATEGY names a class that is created by reflection through its no-argument
   * constructor. A failed load is logged and the default is cached, so the load is not tried
   * again.
   */
  public static SaveAnswerStrategy getSaveStrategy() {
	if ( __save_strategy != null ) { return __save_strategy; }
	String save_strategy = Services.getEnv("SAVE_ANSWER_STRATEGY");
	LOG.info("SAVE_ANSWER_STRATEGY=" + save_strategy );
	if ( !Validator.empty ( save_strategy ) ) {
	   try {
		  __save_strategy = ( SaveAnswerStrategy ) (Class.forName ( save_strategy ).newInstance());
	   } catch ( Exception e ) { 
		  LOG.error("Fail to save answer strategy " + save_strategy , e); 
	   }
	}
	if ( __save_strategy == null ) { __save_strategy = new DefaultSaveAnswerStrategy(); }
	return __save_strategy;
  } 

}
