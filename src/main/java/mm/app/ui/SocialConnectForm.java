/*
 * Renders and binds a form that posts a chosen social account type (facebook, twitter or
 * pinterest) to /connect/social. getInstance always copies the btn_submit and type request
 * parameters, while GetInstance copies them only when Renderer.Util.isSubmit says the request is a
 * submission. Before render, a caller can attach Spring Errors in _ERRORS_ and set
 * validation_error or success_message. render shows each non-empty message as its own panel, and
 * marks the type field with "has-error" and help text when Support.error returns a message for
 * "type". toString lists the two bound fields.
 */
package mm.app.ui;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class SocialConnectForm implements Renderer
{
    /**
     * transient, so it is not serialized with the form; _err_ looks up a field's message in it
     * through Support.error.
     */
    public transient Errors _ERRORS_;
    private final String _err_(ApplicationContext application, String field)
    {
        return Support.error(application,_ERRORS_,field);
    }

    public String btn_submit;
    public String type;
    public String validation_error;
    public String success_message;


          
    public String getType()
    {
        return type;
    }
    public void setType(String s)
    {
        type = s;
    }

    /**
     * Copies the four string fields but not _ERRORS_, so errors must be attached again to the
     * target.
     */
    public static void COPY( SocialConnectForm src, SocialConnectForm out )
    {
       out.btn_submit = src.btn_submit;
       out.type = src.type;
       out.validation_error = src.validation_error;
       out.success_message = src.success_message;
    }

    public SocialConnectForm()
    {
        super();
    }

    public void render( java.io.PrintWriter out, ApplicationContext application ) throws java.io.IOException
    {
        final int li = application.getLangIndex();
        out.print("<form method=post id='social_connect_form' class=\"form-horizontal bordered\" action='");
        out.print(ApplicationConfig.getContext());
out.print("/connect/social");
        out.print("'>");
       // Each message panel is written only when its text is non-empty.
       final boolean __h__validation_error = !Validator.empty(validation_error);
       if(__h__validation_error)
       {
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
out.print(Misc.html(validation_error));
out.print("</div></div>");
       }
       final boolean __h__success_message = !Validator.empty(success_message);
       if(__h__success_message)
       {
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
out.print(Misc.html(success_message));
out.print("</div></div>");
       }



out.print("<div class='form-group row ");
        // The error text is fetched once and used twice: for the has-error class here and for the
        // help block after the select.
        String err_type = _err_(application,"type");
		
        boolean __h_type = !Validator.empty(err_type);
        if(__h_type)
			out.print("has-error");
        out.print("'>");


out.print("<label class=\"col-sm-3 control-label\" for=\"id_type\">");
out.print(ACCOUNT_TYPE[li]);
out.print("\n");
// The value attribute on the select does not choose an option; that is done by SELECTED below. A
// type outside the three listed values marks no option, so the browser shows Facebook, the first
// one.
out.print("</label><div class=\"col-sm-3\" ><select id=\"id_type\" value=\"");
out.print(Misc.html(type));
out.print("\" name=\"type\" class=\" form-control\" >");
		
            out.print("<option value=\"facebook\" ");
            if("facebook".equals(type))
                out.print("SELECTED");
out.print(">Facebook</option>");

            out.print("<option value=\"twitter\" ");
            if("twitter".equals(type))
                out.print("SELECTED");
out.print(">Twitter</option>");

            out.print("<option value=\"pinterest\" ");
            if("pinterest".equals(type))
                out.print("SELECTED");
out.print(">Pinterest</option>");

out.print("</select>");
        if(__h_type)
        {
out.print("<p class=\"help-block\">");
out.print(Misc.html(err_type));
out.print("</p>");
        }
out.print("</div></div>");

// The button is named btn_submit, so a submission sends it and the binding methods copy it into
// btn_submit.
out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" ");
out.print(">");
out.print(CONNECT_ACCOUNT[li]);
out.print("</button> </div></div>\n");
        out.print(Renderer.Util.ts(application));
        out.print("</form>");
    }

    public static String[] ACCOUNT_TYPE = { "Account Type","Account Type","Account Type","Account Type" };
    public static String[] CONNECT_ACCOUNT = { "Connect Account","Connect Account","Connect Account","Connect Account" };

    public static void init(I18N[] ns)
    {
        ACCOUNT_TYPE = I18N.Default.getStrings(ns, "ACCOUNT_TYPE", "Account Type");
        CONNECT_ACCOUNT = I18N.Default.getStrings(ns, "CONNECT_ACCOUNT", "Connect Account");
    }

    /**
     * Reads both parameters whether or not the request is a submission; an absent parameter leaves
     * its field null.
     */
    public static SocialConnectForm getInstance(HttpServletRequest request)
    {
      SocialConnectForm _INSTANCE_ = new SocialConnectForm();
        _INSTANCE_.btn_submit = request.getParameter("btn_submit");
        _INSTANCE_.type = request.getParameter("type");
        return _INSTANCE_;
    }

    public static SocialConnectForm GetInstance(HttpServletRequest request)
    {
      SocialConnectForm _INSTANCE_ = new SocialConnectForm();
        // parameters are read only for a submitted form
        if(Renderer.Util.isSubmit(request))
        {
            _INSTANCE_.btn_submit = request.getParameter("btn_submit");
            _INSTANCE_.type = request.getParameter("type");
        }
        return _INSTANCE_;
    }

  public String asString()
  {
    String s;

    try
    {
      s = Renderer.Util.toString(this);
    }
    catch(Exception e)
    {
      s = "ERROR : " + e.getMessage();
    }

    return s;
  }

  /**
   * Lists only the bound request fields, for example "btn_submit=null\ntype=twitter\n".
   */
  public String toString()
  {
    String s = "";
       s+=("btn_submit=" + btn_submit + "\n");
       s+=("type=" + type + "\n");
    return s;
  }

  public static void main(String[] args) throws Exception
  {
    System.out.println(new SocialConnectForm().toString());
  }
}
