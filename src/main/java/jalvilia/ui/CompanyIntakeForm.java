/*
 * Renders a POST form that asks for an email and, unless it is a will questionnaire, an intake
 * number, and then adds client-side jQuery Validate rules. Before render, the caller sets
 * validation_error, success_message, is_will, show_desc and _ERRORS_; render turns these into
 * panels, an info block and per-field error styling. getInstance and GetInstance build a form from
 * request parameters, and GetInstance binds them only when Util.isSubmit accepts the request.
 * Labels come from static per-language arrays indexed by the context's language index, and init
 * replaces them from I18N bundles.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class CompanyIntakeForm 	implements  Renderer
{
	/**
	 * When non-empty, passed through Misc.html and shown in a red panel above the fields;
	 * success_message works the same way in a green panel.
	 */
	public String validation_error  ;
public String success_message  ;
/**
 * Switches the form into will mode: this hides the intake field, adds extra help text under the
 * email field, and, together with show_desc, shows the information block.
 */
public boolean is_will  ;
public boolean show_desc  ;
	public String email ; 
public String getEmail(){ return email ;} 
public void setEmail(String value){ email = value ; } 
	public String intake ; 
public String getIntake(){ return intake ;} 
public void setIntake(String value){ intake = value ; } 
/**
 * Filled from the request's "btn_submit" parameter by getInstance and GetInstance; render does not
 * read it.
 */
public String btn_submit ; 

/**
 * Looks up the field's error text in _ERRORS_ through Support.error. render calls it once per
 * field and reuses the result, both to add has-error and to print the message.
 */
private final String _err_(ApplicationContext cntx, String field_name) { return Support.error(cntx,_ERRORS_, field_name); }
    /**
     * transient keeps the Spring Errors object out of Java serialization, and COPY does not copy
     * it either.
     */
    transient public Errors _ERRORS_ ;
 static public  String[] EMAIL = { "Email", "Email", "Email", "Email",  } ;
/**
 * This text contains HTML markup and is printed without Misc.html, so its link is rendered as
 * markup rather than shown as text.
 */
static public  String[] IF_YOU_HAVE_NOT_335 = { 
            "If you have not yet received an Intake or File # from our office, regarding your legal matter, please call and speak with a representative. Our office is open from 8:30am to 5pm Monday through Friday. <A href='http://www.example-firm.example/index.php?page=offices'>Visit our website to find the phone number for our office in your state</A>.", 
            "If you have not yet received an Intake or File # from our office, regarding your legal matter, please call and speak with a representative. Our office is open from 8:30am to 5pm Monday through Friday. <A href='http://www.example-firm.example/index.php?page=offices'>Visit our website to find the phone number for our office in your state</A>.", 
            "If you have not yet received an Intake or File # from our office, regarding your legal matter, please call and speak with a representative. Our office is open from 8:30am to 5pm Monday through Friday. <A href='http://www.example-firm.example/index.php?page=offices'>Visit our website to find the phone number for our office in your state</A>.", 
            "If you have not yet received an Intake or File # from our office, regarding your legal matter, please call and speak with a representative. Our office is open from 8:30am to 5pm Monday through Friday. <A href='http://www.example-firm.example/index.php?page=offices'>Visit our website to find the phone number for our office in your state</A>.", 
};
static public  String[] INTAKE_NUMBER = { "Intake Number", "Intake Number", "Intake Number", "Intake Number",  } ;
static public  String[] START = { "Start", "Start", "Start", "Start",  } ;
static public  String[] YOUR_EMAIL_ADDRE18 = { "Your Email Address", "Your Email Address", "Your Email Address", "Your Email Address",  } ;
static public  String[] YOUR_INTAKE_NUMB18 = { "Your Intake Number", "Your Intake Number", "Your Intake Number", "Your Intake Number",  } ;



	public CompanyIntakeForm(){}
    
 @Override
 public void render(PrintWriter out,ApplicationContext env) throws IOException{        
        int lang = env.getLangIndex() ;
        // An empty action posts back to the page's own URL. The form's id is the selector that
        // js_validate_only attaches its rules to.
        out.print("<form method=post id='company_intake_form' class=\"form-horizontal\" action=''>");
        if( !Validator.empty(validation_error) ){
            out.print("<div class=\"panel panel-danger\">" + 
                   "<div class=\"panel-heading\">") ; out.print(Misc.html(validation_error)) ; out.print("</div>" + 
                   "</div>");
        }
        if(!Validator.empty(success_message)){
            out.print("<div class=\"panel panel-success\">" + 
                     "<div class=\"panel-heading\">") ; out.print(Misc.html(success_message)) ; out.print("</div>" + 
                     "</div>");
        }
        // The information block appears only when is_will and show_desc are both true; is_will
        // alone only changes the field layout and help text.
        if( is_will && show_desc){
            
            out.print("<div class='alert alert-info'>" + 
                "<h4>FOR YOUR INFORMATION</h4>" +
                "<p>A great deal of personal information is requested in your Will Questionnaire. Without all of the information requested, your Provider Law Firm can’t ensure your wishes will occur or that the most comprehensive estate planning options have been advised. All information you provide them will remain strictly confidential.</p> " + 
                "<h4>WHAT YOU'LL NEED TO FILL THIS OUT:</h4>" + 
                "<ul><li>Copy of your Prenuptial Agreement (if applicable)</li>" + 
                "<li>Names and birth dates of your children and grandchildren (if applicable)</li>" + 
                "<li>The name and contact information of the person you’ve chosen to be guardian of your child(ren), the trustee(s) of their estate, and your personal representative/executor</li>" + 
                "<li>To best serve you in completing you Will for estate tax purposes, you’ll be asked to provide the approximate dollar amount of such items as: your home, other real estate, bank accounts, vehicles, retirement plans, life insurance policies, and debts such as mortgages, loans, medical or others over $5,000.</li></ul> " + 
                "<h4>HELPFUL INFORMATION BEFORE YOU GET STARTED!</h4>" + 
                "<ul><li>This Will Questionnaire is NOT your Will. It will help your Provider Law Firm prepare your Will. All questions applicable to you MUST be completed in their entirety in order to have your Will prepared.</li>" + 
                "<li>If you have questions while filling out this form, don’t hesitate to call your Provider Law Firm at the number on your membership card. We can add specific state numbers later.</li>" + 
                "<li>If you need the number to you firm call Member Services at 1-800-555-0100 (7 am - 7 pm, Mon-Fri, Central Time).</li></ul> " + 

                "<p><b>estate</b> n. Everything that you own at your passing after payment of debts and taxes. You will make decisions regarding the percentage share of your estate that you wish to give to your beneficiaries. And if you wish, you may leave specific items of property (car, investments, heirlooms, etc.) or sums of money to your beneficiaries.</p> " + 

                "<p><b>will</b> n. A document which provides who is to receive your property, who will administer your estate, who will serve as guardian of your children, if applicable, and other provisions.</p> " + 

                "<p><b>peace of mind</b> n. The wonderful feeling you get as a PlanCo member after having your Will prepared by a qualified law firm at a reasonable price.</p>" + 
                "</div>");
        }
        // If Support.error reports an error for "email", the group gets has-error and the message
        // is printed under the field's help text.
        out.print("<div class='form-group row "); String err_email = _err_(env,"email"); if( !Validator.empty(err_email))out.print("has-error") ; out.print("'>" + 
               "<label class=\"col-md-2 control-label\" for=\"id_email\">") ; out.print(EMAIL[lang]) ; out.print("\n" +
               "</label>" + 
               "<div class=\"col-md-10\" >" + 
               "<input type=\"text\" value=\"") ; out.print(Misc.html(email)) ; out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" placeholder=\"") ; out.print(YOUR_EMAIL_ADDRE18[lang]) ; out.print("\" style='width:18em'/>" + 
               "<p class=\"help-block\">") ;if( is_will) out.print("We understand that the will questionnaire requires a great deal of information and you may not be able to complete it on your first visit. We will send a link to the email address your provide so that you may return and complete the questionnaire at a later date. ") ; out.print("</p>");if( !Validator.empty(err_email)){ out.print("<p class=\"help-block\">") ; out.print(Misc.html(err_email)) ; out.print("</p>");}out.print("" + 
               "</div>" + 
               "</div>");
        // In will mode no intake input is rendered, so the request carries only email and
        // btn_submit, and the intake rule in the script has nothing to check.
        if( !is_will) {
        out.print("<div class='form-group row "); String err_intake = _err_(env,"intake"); if( !Validator.empty(err_intake))out.print("has-error") ; out.print("'>" + 
               "<label class=\"col-md-2 control-label\" for=\"id_intake\">") ; out.print(INTAKE_NUMBER[lang]) ; out.print("\n" +
               "</label>" + 
               "<div class=\"col-md-10\" >" + 
               "<input type=\"text\" value=\"") ; out.print(Misc.html(intake)) ; out.print("\" name=\"intake\" id=\"id_intake\" class=\" form-control\" placeholder=\"") ; out.print(YOUR_INTAKE_NUMB18[lang]) ; out.print("\" style='width:18em'/>" + 
               "<p class=\"help-block\">") ; out.print(IF_YOU_HAVE_NOT_335[lang]) ; out.print("</p>");if( !Validator.empty(err_intake)){ out.print("<p class=\"help-block\">") ; out.print(Misc.html(err_intake)) ; out.print("</p>");}out.print("" + 
               "</div>" + 
               "</div>" + 
         "");
         }
         // The button's name is btn_submit, so a submit through it sends a "btn_submit" parameter
         // that getInstance and GetInstance read back.
         out.print("<div class='form-group'>" +
         "<div class='offset-md-2 col-md-10'>" +
         "<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >") ; out.print(START[lang]) ; out.print("</button> " +
         "</div>" + 
         "</div>\n" + 
        "");
        // Whatever Util.ts produces for the context is written inside the form, just before it
        // closes.
        out.print(Util.ts(env)) ; out.print("</form>");
         // The script is printed after the form and wrapped in a document-ready handler, so the
         // selector finds the form either way.
         js_validate(out,env);
        
    }
   /**
    * Replaces all six label arrays with bundle lookups, using the English text as the fallback.
    * Because they are static, the change applies to every form.
    */
   public static void init(I18N[] bundles) {
        EMAIL = I18N.Default.getStrings(bundles,"EMAIL","Email") ;
IF_YOU_HAVE_NOT_335 = I18N.Default.getStrings(bundles,"IF_YOU_HAVE_NOT_335","If you have not yet received an Intake or File # from our office, regarding your legal matter, please call and speak with a representative. Our office is open from 8:30am to 5pm Monday through Friday. <A href='http://www.example-firm.example/index.php?page=offices'>Visit our website to find the phone number for our office in your state</A>.") ;
INTAKE_NUMBER = I18N.Default.getStrings(bundles,"INTAKE_NUMBER","Intake Number") ;
START = I18N.Default.getStrings(bundles,"START","Start") ;
YOUR_EMAIL_ADDRE18 = I18N.Default.getStrings(bundles,"YOUR_EMAIL_ADDRE18","Your Email Address") ;
YOUR_INTAKE_NUMB18 = I18N.Default.getStrings(bundles,"YOUR_INTAKE_NUMB18","Your Intake Number") ;
   }
  /**
   * Binds btn_submit, email and intake from the request without any check, so a first GET simply
   * leaves them null.
   */
  public static CompanyIntakeForm getInstance(HttpServletRequest req) { 
       CompanyIntakeForm dto = new CompanyIntakeForm() ; 
         dto.btn_submit = req.getParameter("btn_submit") ; 
 dto.email = req.getParameter("email") ; 
 dto.intake = req.getParameter("intake") ; 
 

         return dto ;
		}

        /**
         * Binds the three parameters only when Util.isSubmit(req) is true; otherwise it returns a
         * form whose fields are all null.
         */
        public static CompanyIntakeForm GetInstance(HttpServletRequest req) { 
		CompanyIntakeForm dto = new CompanyIntakeForm() ;
	
        if ( Util.isSubmit(req) ) { 
         dto.btn_submit = req.getParameter("btn_submit") ; 
 dto.email = req.getParameter("email") ; 
 dto.intake = req.getParameter("intake") ; 
 

        }
		return dto ;
		}

	/**
	 * Copies the display flags, messages and bound values, but not _ERRORS_, so the target keeps
	 * its own field errors.
	 */
	public static void COPY(CompanyIntakeForm from,CompanyIntakeForm to){
												        to.validation_error = from.validation_error ;
										        to.success_message = from.success_message ;
										        to.is_will = from.is_will ;
										        to.show_desc = from.show_desc ;
										        to.email = from.email ;
										        to.intake = from.intake ;
										        to.btn_submit = from.btn_submit ;
								}		

	@Override
	public String toString() {
           StringBuffer sb = new StringBuffer() ;
	   	        
		sb.append("btn_submit=") ;
		sb.append(btn_submit) ;
		sb.append("\n") ;
	 
		sb.append("email=") ;
		sb.append(email) ;
		sb.append("\n") ;
	 
		sb.append("intake=") ;
		sb.append(intake) ;
		sb.append("\n") ;
		
		return sb.toString() ;
	}
     
      /**
       * Wraps js_validate_only in a script tag and a jQuery document-ready function; use
       * js_validate_only directly when the caller already has a script block open.
       */
      public void js_validate(PrintWriter out,ApplicationContext env) throws IOException{        
        env.getLangIndex() ;
        out.print("<script>\n" +
            "$(function(){\n");
                js_validate_only(out,env) ;
        out.print("})\n" +
            "</script>");
   }
   /**
    * The rules require intake to be numeric and at least three characters long; for example, "12"
    * fails minlength and "12a" fails number, and email has no client rule. highlight and
    * unhighlight toggle the same has-error class that render sets on the server side. Errors go
    * after the input's parent when the input sits in an .input-group. submitHandler disables every
    * submit button on the page before submitting, to prevent a second submit.
    */
   public static void js_validate_only(PrintWriter out,ApplicationContext env)throws IOException{
            env.getLangIndex() ;
            out.print("$('#company_intake_form').validate({\n" +
                     "rules:{intake:{number:true,minlength:3}},\n" +
                     "highlight: function(element) {\n" +
                     "$(element).closest('.form-group').addClass('has-error');\n" +
                     "},\n" +
                     "unhighlight: function(element) {\n" +
                     "$(element).closest('.form-group').removeClass('has-error');\n" +
                     "},\n" +
                     "errorElement: 'span',\n" +
                     "errorClass: 'help-block',\n" +
                     "errorPlacement: function(error, element) {\n" +
                     "if(element.parent('.input-group').length) {\n" +
                     "error.insertAfter(element.parent());\n" +
                     "} else {\n" +
                     "error.insertAfter(element);\n" +
                     "}\n" +
                     "},\n" +
                     "submitHandler: function(form) {\n" +
                     "$(\"[type='submit']\").attr(\"disabled\", true);\n" +
                     "form.submit();\n" +
                     "}\n" +
                     "})\n" +
                    "");
                 
    }

    /**
     * Any exception from Util.toString becomes "ERROR : " followed by its message, so callers
     * always get a string back.
     */
    public String asString() {
        try{
            return Util.toString(this) ;
        }catch( Exception ex){
           return "ERROR : " + ex.getMessage(); 
        }
    }

	/**
	 * Prints the toString of an empty form, which is "btn_submit=null", "email=null" and
	 * "intake=null" on separate lines.
	 */
	public static void main(String[] args) throws Exception {

        System.out.println(new CompanyIntakeForm().toString()) ;
	}

    
}
