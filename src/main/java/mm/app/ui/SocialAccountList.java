/*
 * Renders a table with one row per provider id. When connectionMap holds connections for that
 * provider, the row shows the first connection's display name and a disconnect link; otherwise it
 * shows a connect link. Both fields must be set before render, which iterates providerIds and
 * looks each id up in connectionMap. Row order follows the iteration order of the providerIds set,
 * and the labels come from the static per-language arrays that init replaces.
 */
package mm.app.ui;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.social.connect.Connection;
import org.springframework.util.MultiValueMap;

public class SocialAccountList implements Renderer
{
    /**
     * Maps each provider id to its list of connections; Spring's MultiValueMap returns null from
     * get for an id it has no entry for.
     */
    public MultiValueMap<String, Connection<?>> connectionMap;
    public Set<String> providerIds;
    public static void COPY( SocialAccountList src, SocialAccountList out )
    {
        out.providerIds = src.providerIds;
        out.connectionMap = src.connectionMap;
    }

    public SocialAccountList()
    {
        super();
    }

    public void render( java.io.PrintWriter out, ApplicationContext application ) throws java.io.IOException
    {
        final int li = application.getLangIndex();
        out.print("<div class=page-header><h3>");
        out.print(YOUR_SOCIAL_ACCO20[li]);
        out.print("</h3></div>");
        out.print("<table class=\"table table-hover\"><tbody id='social_uc_list'>");
        for (String providerId : this.providerIds)
        {
            final String providerName = providerId;
        List<Connection<?>> connections = this.connectionMap.get(providerId);
            out.print("<tr><td>");
            out.print(Misc.html(providerName));
            out.print("</td>");
            // connections may be null here; conn decides on its own whether get(0) below is
            // reached, and only the connected branch reads from the list.
            boolean conn = !Validator.empty(connections);
            if(conn)
            {
                out.print("<td>");
                out.print(CONNECTED[li]);
                out.print(" ");
                out.print(Misc.html(providerName));
                out.print(" as ");
                // Only the first connection's display name is shown, even if the provider has
                // several.
                out.print(Misc.html(connections.get(0).getDisplayName()));
                // The href is "#", and the onclick returns the result of action(...) called with
                // the disconnect path, which decides whether the browser follows the link.
                out.print("</td><td><a class=\"btn btn-danger btn-sm\" href=\"#\" onclick=\"return action('");
                out.print(ApplicationConfig.getContext());
                out.print("/disconnect/");
                out.print(Misc.html(providerId));
                out.print("')\"><i class='icon-remove'></i> ");
                out.print(DISCONNECT[li]);
                out.print("</a></td>");
            }
            else
            {
                out.print("<td>You are not yet connected to ");
                out.print(Misc.html(providerName));
                // Connecting is a plain link to /connect/ plus the provider id, with no script
                // involved.
                out.print(" </td><td><a class=\"btn btn-info btn-sm\" href=\"");
                out.print(ApplicationConfig.getContext());
                out.print("/connect/");
                out.print(Misc.html(providerId));
                out.print("\"><i class='icon-share'></i> ");
                out.print(CONNECT[li]);
                out.print("</a></td>");
            }
            out.print("</tr>");
        }
        out.print("</tbody></table>");
    }

    public static String[] CONNECT = { "Connect","Connect","Connect","Connect" };
    public static String[] CONNECTED = { "Connected","Connected","Connected","Connected" };
    public static String[] DISCONNECT = { "Disconnect","Disconnect","Disconnect","Disconnect" };
    /**
     * Holds the table heading, one string per language index.
     */
    public static String[] YOUR_SOCIAL_ACCO20 = { "Your Social Accounts","Your Social Accounts","Your Social Accounts","Your Social Accounts" };

    public static void init(I18N[] ns)
    {
        CONNECT = I18N.Default.getStrings(ns, "CONNECT", "Connect");
        CONNECTED = I18N.Default.getStrings(ns, "CONNECTED", "Connected");
        DISCONNECT = I18N.Default.getStrings(ns, "DISCONNECT", "Disconnect");
        YOUR_SOCIAL_ACCO20 = I18N.Default.getStrings(ns, "YOUR_SOCIAL_ACCO20", "Your Social Accounts");
    }

    public static SocialAccountList getInstance(HttpServletRequest request)
    {
        SocialAccountList _INSTANCE_ = new SocialAccountList();
        return _INSTANCE_;
    }

    public static SocialAccountList GetInstance(HttpServletRequest request)
    {
        SocialAccountList _INSTANCE_ = new SocialAccountList();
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

  public String toString()
  {
    return "";
  }

  public static void main(String[] args) throws Exception
  {
    System.out.println(new SocialAccountList().toString());
  }
}
