/*
 * Renders the sidebar header of a user's profile page. The header holds an avatar and name that
 * link to the profile, then a row of action buttons that depends on who is viewing, then a stacked
 * pill navigation and a hidden message dialog form. render reads the profiled user and the
 * signed-in viewer from the context and computes the self, following, favorite and artist flags
 * once. It hands those flags to the static helpers action_user, action_favorite, action_follow and
 * convo_form. Every helper picks its labels from the static per-language arrays by
 * ctx.getLangIndex(), so those arrays must be populated, by default or through init, for every
 * index the context can return.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.services.Services;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.ui.NAV;
import mm.util.Misc;

public class ProfileSide implements Renderer
{
    /**
     * Defaults to Renderer.NULL rather than null. Being transient keeps it out of Java
     * serialization, and COPY is the only member here that carries it between instances.
     */
    public transient Renderer side = Renderer.NULL;
    /**
     * Each label array holds one entry per language index and starts with the English text in
     * every slot; init replaces the whole array with translated strings.
     */
    public static String[] ADD_TO_CIRCLE={"Add to Circle","Add to Circle","Add to Circle","Add to Circle"};
    public static String[] CLOSE={"Close","Close","Close","Close"};
    public static String[] FOLLOW={"Follow","Follow","Follow","Follow"};
    public static String[] FOLLOW_ARTIST={"Follow Artist","Follow Artist","Follow Artist","Follow Artist"};
    public static String[] FOLLOWING={"Following","Following","Following","Following"};
    public static String[] MESSAGE={"Message","Message","Message","Message"};
    public static String[] SEND_MESSAGE={"Send Message","Send Message","Send Message","Send Message"};
    public static String[] UPLOAD_ART={"Upload Art","Upload Art","Upload Art","Upload Art"};
    public static String[] WRITE_BLOG={"Write Blog","Write Blog","Write Blog","Write Blog"};
    public void render(PrintWriter output, ApplicationContext ctx) throws IOException
    {
        int lang = ctx.getLangIndex();
        {
            // user is the profile being viewed and login is the signed-in viewer, which is null
            // for an anonymous visitor. Each dereference of login below sits behind a null check,
            // while user is dereferenced directly.
            ApplicationUser user = ctx.getUser();
            ApplicationUser login = ctx.getLogin();
            String uid = user.getUid();
            String Huid = user.getHuid();
            // True only when a viewer is signed in and has the same uid as the profile. An
            // anonymous visitor therefore always gets the non-owner view.
            boolean is_self = ((login!=null)&&login.getUid().equals(user.getUid()));
            if (is_self)
            {
                boolean can_create_shop = Permissions.canCreateShop(login);
            }
            boolean following = false;
            // The follow lookup is skipped for anonymous viewers, so following stays false and
            // action_follow renders the plain Follow link.
            if ((login!=null)&&Services.isFollowing(login.getUid(),user.getUid()))
            {
                following=true;
            }
            String op = ctx.getString("op");
            int counter=0;
            // The stacked flag must be set before side2.render runs. The nav key comes from the
            // utype request parameter first: utype=artist selects artist_nav even on the owner's
            // own page. Otherwise the owner gets user_self_nav and everyone else gets user_nav.
            final PillNav side2 = ctx.getInstance(PillNav.class);
            side2.stacked = true;
            side2.nav = NAV.nav_sidebar(ctx,"artist".equals(ctx.getString("utype"))?"artist_nav":(is_self?"user_self_nav":"user_nav"));
            // The profile uid is passed first and the viewer's uid second, with the kind "shop".
            // An anonymous viewer is treated as not having favorited.
            boolean is_favorite = (login==null?false:Services.isFavorite(uid,login.getUid(),"shop"));
            // This checks the viewer's type, not the profiled user's, and casts login to User.
            // action_user reads the flag only inside its is_self branch, where viewer and profile
            // are the same account.
            boolean is_artist = (login==null?false:"artist".equals(((User)login).getType()));
            // The avatar and the heading both link to the application context plus the path from
            // UI.link(user). The user's name is HTML-escaped both in the title attribute and in
            // the link text.
            output.print("<DIV><a href=\"");
            output.print(ApplicationConfig.getContext());
            output.print("/");
            output.print(UI.link(user));
            {
                output.print("\" title=\"");
                output.print(Misc.html(user.getName()));
                output.print("\"><img src=");
                output.print(UI.img(user));
                output.print(" style=\"height:56px\"></a><div><h4 style=\"line-height:20px;margin:0 0 7px 0\"><a href=\"");
                output.print(ApplicationConfig.getContext());
                output.print("/");
                output.print(UI.link(user));
                output.print("\" title=\"");
                output.print(Misc.html(user.getName()));
                output.print("\">");
                output.print(Misc.html(user.getName()));
                output.print("</a></h4>");
                action_user(output,ctx,uid,is_artist,is_self,is_favorite,following);
                output.print("</div></DIV>\n");
                {
                    // The nav and the message dialog are written after the header. The Message
                    // button's #ConvoModal target is the dialog that convo_form emits here.
                    side2.render(output,ctx);
                    output.print("\n");
                    convo_form(output,ctx,user,login);
                }
            }
        }
    }
    public static void init(mm.util.I18N[] X)
    {
        // Each array is replaced with the strings that I18N.Default.getStrings returns for its
        // key, with the English text given as the fallback. Until init runs, every language shows
        // English.
        ADD_TO_CIRCLE=mm.util.I18N.Default.getStrings(X,"ADD_TO_CIRCLE","Add to Circle");
        CLOSE=mm.util.I18N.Default.getStrings(X,"CLOSE","Close");
        FOLLOW=mm.util.I18N.Default.getStrings(X,"FOLLOW","Follow");
        FOLLOW_ARTIST=mm.util.I18N.Default.getStrings(X,"FOLLOW_ARTIST","Follow Artist");
        FOLLOWING=mm.util.I18N.Default.getStrings(X,"FOLLOWING","Following");
        MESSAGE=mm.util.I18N.Default.getStrings(X,"MESSAGE","Message");
        SEND_MESSAGE=mm.util.I18N.Default.getStrings(X,"SEND_MESSAGE","Send Message");
        UPLOAD_ART=mm.util.I18N.Default.getStrings(X,"UPLOAD_ART","Upload Art");
        WRITE_BLOG=mm.util.I18N.Default.getStrings(X,"WRITE_BLOG","Write Blog");
    }
    /**
     * Both factories return a fresh instance and never read the request.
     */
    public static ProfileSide getInstance(HttpServletRequest request)
    {
        ProfileSide T = new ProfileSide(); 
        return T;
    }
    public static ProfileSide GetInstance(HttpServletRequest request)
    {
        ProfileSide T = new ProfileSide(); 
        return T;
    }
    /**
     * Copies only side, the one instance field.
     */
    public static void COPY(ProfileSide src,ProfileSide tgt)
    {
        tgt.side = src.side;
    }
    public String toString()
    {
        return "";
    }
    /**
     * The owner sees Write Blog, plus Upload Art when is_artist is set. Any other viewer sees
     * Favorite, Follow and Message. The list item ids add_fav_artist and add_follow are the same
     * ids that action_favorite and action_follow pass to the client-side action() call.
     */
    public static void action_user(PrintWriter output,ApplicationContext ctx,String uid,boolean is_artist,boolean is_self,boolean is_favorite,boolean following)throws IOException
    {
        final int lang = ctx.getLangIndex();
        output.print("<ul class=\"list-unstyled list-inline\" style=\"margin:0\">");
        if (is_self)
        {
            if (is_artist)
            {
                {
                    {
                        output.print("<li><a href=\"");
                        output.print(ApplicationConfig.getContext());
                        // The upload link is built as context + "/shop/" + escaped uid +
                        // "/admin/add/item". For example, uid "u7" gives
                        // "<context>/shop/u7/admin/add/item".
                        output.print("/shop/");
                        output.print(Misc.html(uid));
                        {
                            output.print("/admin/add/item\" class=\"btn btn-xs btn-primary\">");
                            output.print(UPLOAD_ART[lang]);
                            output.print("</a></li>");
                        }
                    }
                }
            }
            output.print("<li><a href=\"");
            output.print(ApplicationConfig.getContext());
            output.print("/new/blog\" class=\"btn btn-default btn-xs\">");
            output.print(WRITE_BLOG[lang]);
            output.print("</a></li>");
        }
        else 
        {
            output.print("<li id=\"add_fav_artist\">");
            action_favorite(output,ctx,uid,is_favorite);
            output.print("</li><li id=\"add_follow\">");
            action_follow(output,ctx,following,uid);
            // The Message button opens the #ConvoModal dialog emitted by convo_form through
            // Bootstrap's data-toggle="modal".
            output.print("</li><li><a href=\"#ConvoModal\" role=\"button\" data-toggle=\"modal\"><i class=\"icon-envelope\"></i>");
            output.print(MESSAGE[lang]);
            output.print("</a></li>");
        }
        output.print("</ul>");
    }
    public static void action_favorite(PrintWriter output,ApplicationContext ctx,String uid,boolean is_favorite)throws IOException
    {
        final int lang = ctx.getLangIndex();
        // When is_favorite is set, the link calls /remove/favorite and shows a filled heart
        // labelled Remove. Otherwise it calls /add/favorite with an empty heart labelled Favorite.
        // Both pass shop=uid, escaped.
        if (is_favorite)
        {
            {
                {
                    output.print("<a title=\"Remove from Favorites\" href=\"javascript:void(0)\" class=\"mm-favorite mm-quick-tip\" onclick=\"action('");
                    output.print(ApplicationConfig.getContext());
                    output.print("/remove/favorite?shop=");
                    output.print(Misc.html(uid));
                    {
                        output.print("', ['add_fav_artist'])\"><i class=\"icon-heart\"></i> Remove</a>");
                    }
                }
            }
        }
        else 
        {
            output.print("<a class=\"mm-favorite\" alt=\"");
            output.print(ADD_TO_CIRCLE[lang]);
            output.print("\" href=\"javascript:void(0)\" onclick=\"action('");
            output.print(ApplicationConfig.getContext());
            output.print("/add/favorite?shop=");
            output.print(Misc.html(uid));
            output.print("', ['add_fav_artist'])\"><i class=\"icon-heart-empty\"></i> Favorite</a>");
        }
    }
    public static void action_follow(PrintWriter output,ApplicationContext ctx,boolean following,String uid)throws IOException
    {
        final int lang = ctx.getLangIndex();
        // When following, the link calls /ajax/unfollow and shows a red icon with the FOLLOWING
        // label. Otherwise it calls /ajax/follow with the FOLLOW label. Both links use
        // FOLLOW_ARTIST as their title.
        if (following)
        {
            {
                output.print("<a title=\"");
                output.print(FOLLOW_ARTIST[lang]);
                output.print("\" href=\"javascript:void(0)\" class=\"mm-spr-friend mm-quick-tip\" onclick=\"action('");
                output.print(ApplicationConfig.getContext());
                output.print("/ajax/unfollow?uid=");
                output.print(Misc.html(uid));
                output.print("', ['add_follow'])\"><i style=\"color:red\" class=\"icon-user\"></i> ");
                output.print(FOLLOWING[lang]);
                output.print("</a>");
            }
        }
        else 
        {
            output.print("<a title=\"");
            output.print(FOLLOW_ARTIST[lang]);
            output.print("\" href=\"javascript:void(0)\" class=\"mm-spr-friend mm-quick-tip\" onclick=\"action('");
            output.print(ApplicationConfig.getContext());
            output.print("/ajax/follow?uid=");
            output.print(Misc.html(uid));
            output.print("', ['add_follow'])\"><i class=\"icon-user\"></i> ");
            output.print(FOLLOW[lang]);
            output.print("</a>");
        }
    }
    /**
     * The form opens before the modal div, so the PMForm fields sit inside it, and it posts to
     * /user/{huid}/send_message. The modal div closes before Renderer.Util.ts(ctx) is written, and
     * that output still lands inside the form. The script binds jQuery ajaxForm, so submission
     * expects a JSON reply and fades in #message_sent on success. The login argument is not read
     * here.
     */
    public static void convo_form(PrintWriter output,ApplicationContext ctx,ApplicationUser user,ApplicationUser login)throws IOException
    {
        final int lang = ctx.getLangIndex();
        output.print("<FORM id=\"ConvoForm\" method=\"post\" action=\"");
        output.print(ApplicationConfig.getContext());
        output.print("/user/");
        output.print(user.getHuid());
        output.print("/send_message\" class=\"form-horizontal\"><div id=\"ConvoModal\" class=\"modal hide fade\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"ConvoModalLabel\" aria-hidden=\"true\"><div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-hidden=\"true\">\u00d7</button><h3 id=\"ConvoModalLabel\">Talk to ");
        output.print(Misc.html(user.getName()));
        output.print("</h3></div><div class=\"modal-body\">");
        {
            new PMForm().form(output,ctx);
            output.print("</div><div class=\"modal-footer\"><button class=\"btn\" data-dismiss=\"modal\" aria-hidden=\"true\">");
            output.print(CLOSE[lang]);
            output.print("</button><button class=\"btn btn-primary\">");
            output.print(SEND_MESSAGE[lang]);
            output.print("</button></div></div>\n");
            output.print(Renderer.Util.ts(ctx));
            output.print("</form>");
            {
                output.print("<script>\n$(function() {\n// bind form using ajaxForm\n$('#ConvoForm').ajaxForm({\ndataType: 'json',\ntarget: '#message_sent',\nsuccess: function(data){\n$('#message_sent').fadeIn('slow');\n}\n});\n})\n</script>");
            }
        }
    }

/**
 * Delegates to Util.toString. Any exception becomes the string "ERROR : " plus its message instead
 * of propagating.
 */
public String asString()
{ try { return Util.toString(this); } catch (Exception err) { return "ERROR : "+err.getMessage(); }}
    /**
     * Prints the result of toString, which is always the empty string, so this prints a blank
     * line.
     */
    public static void main(String[] args)throws Exception
    {
        System.out.println(new ProfileSide().toString());
    }
}
