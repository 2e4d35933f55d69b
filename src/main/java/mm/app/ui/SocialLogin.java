/*
 * Writes a small styled HTML list with two social sign-in links. Each link points to a connect
 * endpoint under the application context path and shows an icon from the static host. The link
 * labels come from per-language string arrays, picked by the context's language index, and init
 * can replace those arrays with localized lookups. The class holds no instance state, so one
 * shared instance serves every request.
 */
package mm.app.ui;

/**
 * Template for social login
 *
 */
public class SocialLogin implements  mm.servlet.Renderer {

    /**
     * The default label arrays have four entries each, so language indexes 0 to 3 are valid until
     * init swaps in other arrays.
     */
    public static String CONNECT_WITH_FAC21[] = { "Connect with Facebook", "Connect with Facebook", "Connect with Facebook", "Connect with Facebook"};
    public static String CONNECT_WITH_TWI20[] = { "Connect with Twitter", "Connect with Twitter", "Connect with Twitter", "Connect with Twitter"};
    @Override
    public void render(java.io.PrintWriter out, mm.application.ApplicationContext $)  throws java.io.IOException{
        int          $ln = $.getLangIndex();
        out.print("<style>\nul.sns-connect{margin-left:5px;}\n.sns-connect li { margin-top:1em;list-style: none;font-size:16px;}\n.sns-connect li a{ text-decoration: none;color:#999;}\n.sns-connect li a:hover {color:#333;}\n.sns-connect li img{width:30px; height:30px;}\n</style><ul class=\"sns-connect\"><li><a href=\"");
        out.print(mm.application.ApplicationConfig.getContext());
        out.print("/connect/facebook\" class=\"fb-social-link\"><img src=");
        out.print(mm.application.ApplicationConfig.getStaticHost());
        out.print("/img/facebook_icon.png> ");
        out.print(CONNECT_WITH_FAC21[$ln]);
        out.print("</a></li><li><a href=\"");
        out.print(mm.application.ApplicationConfig.getContext());
        out.print("/connect/twitter\" class=\"twitter-social-link\"><img src=");
        out.print(mm.application.ApplicationConfig.getStaticHost());
        out.print("/img/twitter_icon.png> ");
        out.print(CONNECT_WITH_TWI20[$ln]);
        out.print("</a></li></ul>");
    }
    /**
     * Each lookup is keyed by the field's own name, with the English text as its fallback. Renders
     * after this call use the returned arrays instead of the defaults.
     */
    public static void init(mm.util.I18N[] $id) {
        CONNECT_WITH_FAC21 = mm.util.I18N.Default.getStrings($id, "CONNECT_WITH_FAC21", "Connect with Facebook");
        CONNECT_WITH_TWI20 = mm.util.I18N.Default.getStrings($id, "CONNECT_WITH_TWI20", "Connect with Twitter");
    }
    public final static SocialLogin _INSTANCE_ = new SocialLogin();
    public static SocialLogin getInstance(javax.servlet.http.HttpServletRequest request)  { return _INSTANCE_; }
    public static SocialLogin GetInstance(javax.servlet.http.HttpServletRequest request)  { return _INSTANCE_; }
    /**
     * Nothing is copied because the class has no instance fields.
     */
    public static void COPY(SocialLogin s, SocialLogin t) {}
    public String toString() { return "";}
    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    public static void main(String args[]) throws Exception {
        System.out.println(new SocialLogin().toString());
    }
}
