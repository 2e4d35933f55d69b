/*
 * Renders the inputs for adding a message as a fragment for the Form base class. render prints any
 * message panels, then calls form for the inputs and js_validate for the client-side checks. form
 * writes no form element of its own, while the jQuery validation script targets #add_msg_form, so
 * the check attaches only if the page wraps this output in an element with that id. pid and mtype
 * travel as hidden inputs, and binding, copying and labels follow the same pattern as the other
 * form classes here.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Form;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class AddMessageForm extends Form implements mm.servlet.Renderer 
{
    /**
     * toSelected is neither bound from the request nor rendered; only COPY touches it. The other
     * text fields hold raw request strings, or null when absent.
     */
    public java.lang.String validation_error, success_message, toSelected[], pid, mtype, subject, toList, cont;

    public java.lang.String getPid() {
        return pid;
    }
    public void setPid(java.lang.String pid) {
        this.pid = pid;
    }
    public java.lang.String getMtype() {
        return mtype;
    }
    public void setMtype(java.lang.String mtype) {
        this.mtype = mtype;
    }
    public java.lang.String getSubject() {
        return subject;
    }
    public void setSubject(java.lang.String subject) {
        this.subject = subject;
    }
    public java.lang.String getToList() {
        return toList;
    }
    public void setToList(java.lang.String toList) {
        this.toList = toList;
    }
    public java.lang.String getCont() {
        return cont;
    }
    public void setCont(java.lang.String cont) {
        this.cont = cont;
    }

    
    /**
     * Field errors read by _err_; transient, and COPY does not carry it over.
     */
    transient public Errors _ERRORS_;
    private final String _err_(ApplicationContext ac, String k) 
    {
        return Support.error(ac, _ERRORS_, k);
    }

    /**
     * Four default slots each, replaced by init; a language index past the end of an array throws.
     */
    public static String[] CONTENT = new String[] { "Content", "Content", "Content", "Content" };
    public static String[] SUBJECT = new String[] { "Subject", "Subject", "Subject", "Subject" };
    public static String[] TO = new String[] { "To", "To", "To", "To" };
    
    public static void init(I18N[] resources)
    {
        CONTENT = I18N.Default.getStrings(resources, "CONTENT", "Content");
        SUBJECT = I18N.Default.getStrings(resources, "SUBJECT", "Subject");
        TO = I18N.Default.getStrings(resources, "TO", "To");
    }

    /**
     * Binds the five text fields without checking for a submit; toSelected and the messages stay
     * null.
     */
    public static AddMessageForm getInstance(HttpServletRequest request) 
    {
        AddMessageForm f = new AddMessageForm();
                f.cont = request.getParameter("cont");
        f.mtype = request.getParameter("mtype");
        f.pid = request.getParameter("pid");
        f.subject = request.getParameter("subject");
        f.toList = request.getParameter("toList");

        return f;
    }
    
          /**
           * Returns an unbound form unless Renderer.Util.isSubmit accepts the request.
           */
          public static AddMessageForm GetInstance(HttpServletRequest request) 
    {
        AddMessageForm f = new AddMessageForm();
        if (Renderer.Util.isSubmit(request)) 
        {
                        f.cont = request.getParameter("cont");
        f.mtype = request.getParameter("mtype");
        f.pid = request.getParameter("pid");
        f.subject = request.getParameter("subject");
        f.toList = request.getParameter("toList");

        }
        return f;
    }
    
    /**
     * Copies references, so f and src end up sharing one toSelected array, and a change to its
     * elements shows in both.
     */
    public static void COPY(AddMessageForm src, AddMessageForm f) 
    {
        f.validation_error = src.validation_error;
        f.success_message = src.success_message;
        f.toSelected = src.toSelected;
        f.pid = src.pid;
        f.mtype = src.mtype;
        f.subject = src.subject;
        f.toList = src.toList;
        f.cont = src.cont;
    }
    
/*
* METHODS TO RENDER THE FORM -------------------------------------------------*/
    public AddMessageForm() {}

    /**
     * The panels are printed first, then the inputs, with the script written after the fields it
     * validates.
     */
    @Override
    public void render(PrintWriter out, ApplicationContext ac) throws IOException 
    {
        ac.getLangIndex();
        if (!Validator.empty(validation_error)) 
        {
            out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print(Misc.html(validation_error));
            out.print("</div></div>");
        }
        if (!Validator.empty(success_message)) 
        {
            out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            out.print(Misc.html(success_message));
            out.print("</div></div>");
        }
        form(out, ac);
        js_validate(out, ac);
    }

     /**
      * Prints a heading with the escaped mtype, then hidden pid and mtype inputs that carry those
      * values into the next post, then the subject, recipient and content groups. Each group's
      * error is fetched before its class attribute is closed, so has-error lands inside it.
      */
     @Override
     public void form(PrintWriter out, ApplicationContext ac) throws IOException 
    {
        int lang_dx = ac.getLangIndex();
    out.print("<h6>Add ");
    out.print(Misc.html(mtype));
    out.print("</h6><input type=\"hidden\" id=\"id_pid\" name=\"pid\" value=\"");
    out.print(Misc.html(pid));
    out.print("\"/><input type=\"hidden\" id=\"id_mtype\" name=\"mtype\" value=\"");
    out.print(Misc.html(mtype));
    out.print("\"/><div class='form-group row ");
    String _errs_1_ = _err_(ac, "subject");
    if(!Validator.empty(_errs_1_)) out.print("has-error");
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_subject\">"); out.print(SUBJECT[lang_dx]); out.print("\n");out.print("</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print(Misc.html(subject));out.print("\" name=\"subject\" id=\"id_subject\" class=\" form-control\" />");if(!Validator.empty(_errs_1_)){out.print("<p class=\"help-block\">");out.print(Misc.html(_errs_1_));out.print("</p>");}out.print("</div></div><div class='form-group row ");
    _errs_1_ = _err_(ac, "toList");
    if(!Validator.empty(_errs_1_)) out.print("has-error");
    // The select is written with no options and the escaped toList goes into its value attribute;
    // this method produces no option elements.
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_toList\">"); out.print(TO[lang_dx]); out.print("\n");out.print("</label><div class=\"col-md-10\" ><select id=\"id_toList\" value=\""); out.print(Misc.html(toList));out.print("\" name=\"toList\" class=\" form-control\" ></select>");if(!Validator.empty(_errs_1_)){out.print("<p class=\"help-block\">");out.print(Misc.html(_errs_1_));out.print("</p>");}out.print("</div></div><div class='form-group row ");
    _errs_1_ = _err_(ac, "cont");
    if(!Validator.empty(_errs_1_)) out.print("has-error");
    // Content is a textarea of 4 rows and 40 columns, with its escaped text between the tags.
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_cont\">"); out.print(CONTENT[lang_dx]); out.print("\n");out.print("</label><div class=\"col-md-10\" ><textarea id=\"id_cont\" name=\"cont\" class=\" form-control\" rows='4' cols='40'>"); out.print(Misc.html(cont));out.print("</textarea>");if(!Validator.empty(_errs_1_)){out.print("<p class=\"help-block\">");out.print(Misc.html(_errs_1_));out.print("</p>");}out.print("</div></div>");    }

    /**
     * Wraps the rules in a jQuery document-ready callback so they bind once the page has loaded.
     */
    @Override
    public void js_validate(PrintWriter out, ApplicationContext ac) throws IOException 
    {
        ac.getLangIndex();
    out.print("<script>\n$(function(){\n");
    js_validate_only(out, ac);
    out.print("})\n</script>");    }

    /**
     * Static and free of instance state, so the bare validate call can be placed inside another
     * script block.
     */
    public static void js_validate_only(PrintWriter out, ApplicationContext ac) throws IOException 
    {
        ac.getLangIndex();
    // Only subject is required. highlight and unhighlight toggle has-error on the enclosing
    // form-group, the same class render uses, and errors go after the input or after its
    // .input-group wrapper. submitHandler disables every submit-type element on the page before
    // submitting, which blocks a second click.
    out.print("$('#add_msg_form').validate({\nrules:{subject:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");    }

    /**
     * Any exception from Renderer.Util.toString becomes the text ERROR : plus its message.
     */
    public String asString() 
    {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }   
    
    /**
     * This class defines no toString, so this prints the inherited one.
     */
    public static void main(String[] args) throws Exception{System.out.println(new AddMessageForm().toString());}
    
}
