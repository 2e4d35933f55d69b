/*
 * Renders a page header with the user's avatar and name, linked to that user's path under the
 * application context, above the node's name as a heading. Callers set node and user directly,
 * since getInstance and GetInstance take nothing from the request and return an empty instance.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.tree.TreeNode;

/**
<div class="row-fluid">
  <div class="pagehead span12">

      <p><a title="" href="${context()}/user/${user.getHuid()}"><span class="userImage"><img width="34" height="34" style="width:34px;height:34px;" src="${img(user)}" alt=""></span>${=html(user.getName())}</a></p>
      <h1>${=html(node.getName().replace('*', ' ').replace('/', ' ').replace('_', ' '))}</h1>
  </div>
</div>
**/

// ------------------------------------- EXPORTABLE DOCUMENTATION --
@SuppressWarnings({"unchecked"})
public class UserPageHead implements Renderer {

    public TreeNode	 node;
    public ApplicationUser	 user;


    // Both node and user must be set before this runs, because render dereferences each one
    // without a null check.
    public void render(PrintWriter _out, ApplicationContext context) throws IOException{
	_out.print("<div class=\"row-fluid\">");
	_out.print("<div class=\"pagehead span12\">");
	_out.print("<p><a title=\"\" href=\"");
	_out.print(ApplicationConfig.getContext());
	_out.print("/user/");
	_out.print(user.getHuid());
	_out.print("\"><span class=\"userImage\"><img width=\"34\" height=\"34\" style=\"width:34px;height:34px;\" src=\"");
	_out.print(mm.app.ui.UI.img(user));
	_out.print("\" alt=\"\"></span>");
	_out.print(Misc.html(user.getName()));
	_out.print("</a></p>");
	_out.print("<h1>");
	// Turns '*', '/' and '_' into spaces before escaping, so "team_docs/q1*" is shown as "team
	// docs q1 ".
	_out.print(Misc.html(node.getName().replace('*', ' ').replace('/', ' ').replace('_', ' ')));
	_out.print("</h1>");
	_out.print("</div>");
	_out.print("</div>");
    }

    public static UserPageHead getInstance(HttpServletRequest request){
	UserPageHead x = new UserPageHead();
	return x;
    }


    public static UserPageHead GetInstance(HttpServletRequest request){
	UserPageHead x = new UserPageHead();
	return x;
    }

    // Shares the node and user references between the two heads instead of cloning them.
    public static void COPY(UserPageHead x, UserPageHead d) {
	d.node = x.node;
	d.user = x.user;
    }

    // Always returns an empty string, so main prints a blank line.
    public String toString(){
	return "";
    }
    public String asString(){ try{ return Renderer.Util.toString(this); } catch(Exception e){ return "ERROR : " + e.getMessage(); } }
    public static void main(String[] args) throws Exception{  System.out.println(new UserPageHead().toString()); }
}
