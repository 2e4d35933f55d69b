/*
 * Renders the calviren login page: a company heading, an optional welcome message, the username
 * and password form, links to the forgot-password and signup pages, and an optional footer. The
 * four button and link labels come from static per-language arrays picked by the context's
 * language index. init can replace those arrays for every instance at once. One shared instance
 * serves every request.
 */
package calviren.ui;

public class Template_calviren_LoginForm extends mm.app.ui.LoginForm implements mm.servlet.Renderer
{

/*vlet_methods-b*/
    public String getCompanyName(mm.application.ApplicationContext context) { return "Company"; }
    /**
     * The header is built from getCompanyName, so a subclass that overrides only the name also
     * changes the header, for example "Acme" gives "Welcome to Acme".
     */
    public String getWelcomeMessageHeader(mm.application.ApplicationContext context) { return "Welcome to " + getCompanyName(context); }
    /**
     * Returning null skips the welcome block in render; a subclass can override this to supply
     * text.
     */
    public String getWelcomeMessage(mm.application.ApplicationContext context) { return null; }
    public String getFooterMessage(mm.application.ApplicationContext context) { return null; }

    /**
     * Each label array holds one entry per language slot, four by default, all in English until
     * init replaces them.
     */
    public static String[] CREATE_AN_ACCOUN17 = new String[] { "Create an account", "Create an account", "Create an account", "Create an account", };
    public static String[] DO_NOT_HAVE_AN_A22 = new String[] { "Do not have an account", "Do not have an account", "Do not have an account", "Do not have an account", };
    public static String[] FORGOT_PASSWORD = new String[] { "Forgot password", "Forgot password", "Forgot password", "Forgot password", };
    public static String[] LOGIN = new String[] { "Login", "Login", "Login", "Login", };
/*vlet_methods-e*/


    public void render(java.io.PrintWriter writer, mm.application.ApplicationContext context)
        throws java.io.IOException
    {
/*vrender-b*/
int langIndex = context.getLangIndex();

writer.print("<div><h1 class=\"logo-name\">");
writer.print(mm.util.Misc.html(getCompanyName(context)));
writer.print("</h1></div><h3>");
writer.print(mm.util.Misc.html(getWelcomeMessageHeader(context)));
writer.print("</h3>");
{
// A message that contains "<p>" is written as-is, as ready-made markup. Otherwise it is wrapped in
// a paragraph after passing through Misc.html, so "Hi" is written as a paragraph around the result
// of html("Hi").
String _msg=getWelcomeMessage(context);
if(_msg!=null){
if(_msg.indexOf("<p>")>=0){writer.print(_msg);}else{
writer.print("<p>\n");
writer.print(mm.util.Misc.html(getWelcomeMessage(context)));
writer.print("\n</p>");
}}
}
writer.print("<form class=\"m-t\" role=\"form\" action=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/login/authenticate\" method=\"post\"><div class=\"form-group\"><input type=\"email\" class=\"form-control\" placeholder=\"Username\" name=\"username\" value=\"");
// username is inherited from LoginForm and refills the field; the password field is always left
// empty.
writer.print(mm.util.Misc.html(username));
writer.print("\" required=\"\"></div><div class=\"form-group\"><input type=\"password\" class=\"form-control\" placeholder=\"Password\" name=\"password\" required=\"\"></div><button type=\"submit\" class=\"btn btn-primary block full-width m-b\">");
// langIndex must lie within the label arrays' bounds, or this lookup throws
// ArrayIndexOutOfBoundsException.
writer.print(LOGIN[langIndex]);
writer.print("</button><a href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/login/forgot_password\"><small>");
writer.print(FORGOT_PASSWORD[langIndex]);
writer.print(" ?</small></a><p class=\"text-muted text-center\"><small>");
writer.print(DO_NOT_HAVE_AN_A22[langIndex]);
writer.print(" ?</small></p><a class=\"btn btn-sm btn-white btn-block\" href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/signup\">");
writer.print(CREATE_AN_ACCOUN17[langIndex]);
writer.print("</a>\n");
writer.print(mm.servlet.Renderer.Util.ts(context));
writer.print("</form><p class=\"m-t\"><small>");
{
// A non-null footer is written without passing through Misc.html, unlike the other text on this
// page.
String _footer=getFooterMessage(context);
if(_footer!=null){writer.print(_footer);}
}
writer.print("</small></p>");
/*vrender-e*/
    }

/*vlet-b*/
    public static void init(mm.util.I18N _I18N[]) {
        // Replaces all four static label arrays, so the change reaches every render, including the
        // shared instance. The string passed last to each getStrings call is the fallback text for
        // that key.
        CREATE_AN_ACCOUN17 = mm.util.I18N.Default.getStrings(_I18N, "CREATE_AN_ACCOUN17", "Create an account");
        DO_NOT_HAVE_AN_A22 = mm.util.I18N.Default.getStrings(_I18N, "DO_NOT_HAVE_AN_A22", "Do not have an account");
        FORGOT_PASSWORD = mm.util.I18N.Default.getStrings(_I18N, "FORGOT_PASSWORD", "Forgot password");
        LOGIN = mm.util.I18N.Default.getStrings(_I18N, "LOGIN", "Login");
    }
/*vlet-e*/
    /*vget-b*/
    public static final Template_calviren_LoginForm _INSTANCE_ = new Template_calviren_LoginForm();
    /**
     * Both factories ignore the request and return the same singleton, so no per-request state
     * lives on it.
     */
    public static Template_calviren_LoginForm getInstance(javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }
    public static Template_calviren_LoginForm GetInstance(javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }
    /*vget-e*/
    /*vcpy-b*/
    public static void COPY(Template_calviren_LoginForm _from,Template_calviren_LoginForm _to){
    }
    /*vcpy-e*/
    /*vstring-b*/
    public String asString(){
        try { return mm.servlet.Renderer.Util.toString(this); }
        catch(Exception exception){ return "ERROR : " + exception.getMessage(); }
    }
    /*vstring-e*/
    /*vmain-b*/
    public static void main(String[] args)
        throws Exception
    {
        System.out.println(new Template_calviren_LoginForm().toString());
    }
    /*vmain-e*/
}
