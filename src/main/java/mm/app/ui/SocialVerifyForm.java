/*
 * Backs a verification page that greets a user by name, shows their email and asks for a password
 * before logging in. getInstance or GetInstance binds email, password and submit from the request.
 * render also reads user_name, the two message fields and _ERRORS_, which neither reader fills in.
 * The hidden email field and the password input post back under the same parameter names the
 * readers use. Button and label text come from per-language arrays that init can replace.
 */
package mm.app.ui;

/** bean for form input */
public class SocialVerifyForm implements  mm.servlet.Renderer {

    /* begin: common control validation */
    public String validation_error;

    public String success_message;

    public String user_name;

    /* end: common control validation */
    public String email;

    public String getEmail() { return email; }
    public void setEmail(String value) { this.email = value; }


    public String password;

    public String getPassword() { return password; }
    public void setPassword(String value) { this.password = value; }


    public String submit;



    /* client validation errors.  */
    public transient org.springframework.validation.Errors _ERRORS_;
    /**
     * Looks up the error text for field f in _ERRORS_ through the Spring support helper; render
     * treats an empty result as no error for that field.
     */
    private final String _err_(mm.application.ApplicationContext $, String f)
    { return mm.spring.Support.error($, _ERRORS_, f); }

    public static String LOGIN_ME_IN[] = { "Login me in", "Login me in", "Login me in", "Login me in"};
    public static String PASSWORD[] = { "Password", "Password", "Password", "Password"};
    @Override
    public void render(java.io.PrintWriter out, mm.application.ApplicationContext $)  throws java.io.IOException{
        int          $ln = $.getLangIndex();
        out.print("<div class=\"page-header\"><h3>Welcome, ");
        out.print(mm.util.Misc.html(user_name));
        out.print("!</h3></div>");
        out.print("<form method=post id='verify_form' class=\"form-horizontal bordered\" action=''>");
        // Both messages are HTML-escaped, and each panel appears only when its text is non-empty,
        // so both panels can show at once.
        if(!mm.util.Validator.empty(validation_error)) {
            out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print(mm.util.Misc.html(validation_error));
            out.print("</div></div>");
        }
        if(!mm.util.Validator.empty(success_message)) {
            out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            out.print(mm.util.Misc.html(success_message));
            out.print("</div></div>");
        }
        // The visible email line is skipped for a null email, but the hidden field below is always
        // written so the address posts back with the password.
        if (email!= null)   {
            out.print("Your Email : ");
            out.print(mm.util.Misc.html(email));
            out.print("\n");
        }
        out.print("<input type=\"hidden\" id=\"id_email\" name=\"email\" value=\"");
        out.print(mm.util.Misc.html(email));
        out.print("\"/>");
        // The do/while(false) runs exactly once; it only scopes $d to this field.
        do {
            String     $d = _err_($, "password");
            out.print("<div class='form-group row ");
            if(!mm.util.Validator.empty($d)) {
                out.print("has-error");
            }
            out.print("'><label class=\"col-sm-3 control-label\" for=\"id_password\">");
            out.print(PASSWORD[$ln]);
            // The password input has no value attribute, so a failed attempt never writes the
            // typed password back into the page.
            out.print("\n</label><div class=\"col-sm-9\" ><input type=\"password\" name=\"password\" id=\"id_password\" class=\" form-control\" />");
            if(!mm.util.Validator.empty($d)) {
                out.print("<p class=\"help-block\">");
                out.print(mm.util.Misc.html($d));
                out.print("</p>");
            }
            out.print("</div></div>");
        } while (false);
        out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
        out.print(LOGIN_ME_IN[$ln]);
        out.print("</button> </div></div>\n");
        out.print(mm.servlet.Renderer.Util.ts($));
        out.print("</form>");
    }

    public static void init(mm.util.I18N[] $id) {
        LOGIN_ME_IN = mm.util.I18N.Default.getStrings($id, "LOGIN_ME_IN", "Login me in");
        PASSWORD = mm.util.I18N.Default.getStrings($id, "PASSWORD", "Password");
    }

    /**
     * Copies the three parameters whether or not the request is a submission; any parameter that
     * is absent leaves its field null.
     */
    public static SocialVerifyForm getInstance(javax.servlet.http.HttpServletRequest request)  {
        SocialVerifyForm form = new  SocialVerifyForm();
        form.email = request.getParameter("email");
        form.password = request.getParameter("password");
        form.submit = request.getParameter("submit");

        return form;
    }
    /** reads the request parameters only when the form was submitted */
    public static SocialVerifyForm GetInstance(javax.servlet.http.HttpServletRequest request)  {
        SocialVerifyForm form = new SocialVerifyForm();
        // For a non-submission the bean comes back with every field null.
        if(!mm.servlet.Renderer.Util.isSubmit(request)) return form;

        form.email = request.getParameter("email");
        form.password = request.getParameter("password");
        form.submit = request.getParameter("submit");

        return form;
    }

    /**
     * Copies the six public fields by reference; the transient _ERRORS_ is not carried over.
     */
    public static void COPY(SocialVerifyForm from, SocialVerifyForm to) {
        to.validation_error = from.validation_error;
        to.success_message = from.success_message;
        to.user_name = from.user_name;
        to.email = from.email;
        to.password = from.password;
        to.submit = from.submit;
    }

    /**
     * Lists only the three request-bound fields, one name=value pair per line.
     */
    public String toString() {
        return "email="+email+"\n"+"password="+password+"\n"+"submit="+submit+"\n";
    }
    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    public static void main(String args[]) throws Exception {
        System.out.println(new SocialVerifyForm().toString());
    }
}
