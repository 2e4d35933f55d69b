package jalvilia.ui;

import jalvilia.components.UserValue;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import sd.components.Entity;
import sd.dd.Value;

/**
<div class="row">
  <!-- NEW COL START -->
  <div class="col-sm-12">

  <div class="tab-content bg-color-white padding-10">
  <div class="tab-pane fade in active" id="s1">


  <table class="table table-bordered">
  <thead>
  <tr>
  <th>name</th>
  <c count=0>
  <for node in config.getChildren()>
  <if node.getString("condition") == null>
  <if !(count++ > 5)>
  <th>${=html(node.getName())}</th>
  </if>
  </if>
  </for>
  </c>
  <th></th>
  </tr>
  </thead>
  <tbody>
  <if !empty(list)>
  <for data in list>
  <c entity=Entity.newInstance(Value.getType(config.getID(), Type.DATA), JSONObject.fromObject(data.getValue()))>
  <tr>
  <td>${=html(entity.get("name"))}</td>
  <c count=0>
  <for node in config.getChildren()>
  <if node.getString("condition") == null>
  <if !(count++ > 5)>
  <td>${=html(entity.get(node.getID()))}</td>
  </if>
  </if>
  </for>
  </c>
  <td>
  <div class="btn-group">
  <a class="btn btn-mini" href="${context()}/user/${user.getHuid()}/account/edit/data/${=html(type)}?id=${data.getId()}"><i class="icon-pencil"></i> Edit</a></a>
  <a class="btn btn-mini dropdown-toggle" data-toggle="dropdown" href="#"><span class="caret"></span></a>
  <ul class="dropdown-menu">
  <li><a href="${context()}/user/${user.getHuid()}/account/remove/data/${=html(type)}?id=${data.getId()}"><i class="icon-trash"></i> Delete</a></li>
  </ul>
  </div>
  </td>
  </tr>
  </c>
  </for>
  </if>
  </tbody>
  </table>

  <p><A class="btn btn-primary" href="${context()}/user/${user.getHuid()}/account/add/data/${=html(type)}">Add</a></p>

  </div><!-- END: TAB #s1 -->
  </div><!-- END: TAB CONTENT -->

  </div><!-- END: NEW COL -->

  </div>
**/

// ------------------------------------- EXPORTABLE DOCUMENTATION --
@SuppressWarnings({"unchecked"})
public class UserValueList implements Renderer {

    public Collection<UserValue>	 list;
    public TreeNode	 config;
    public String	 type;


    // Needs config, type and a logged-in user from the context. A null user fails on the first
    // link.
    public void render(PrintWriter _out, ApplicationContext context) throws IOException{
	ApplicationUser user = context.getUser();
	_out.print("<div class=\"row\">");
	_out.print("<div class=\"col-sm-12\">");
	_out.print("<div class=\"tab-content bg-color-white padding-10\">");
	_out.print("<div class=\"tab-pane fade in active\" id=\"s1\">");
	_out.print("<table class=\"table table-bordered\">");
	_out.print("<thead>");
	_out.print("<tr>");
	_out.print("<th>");
	_out.print("name");
	_out.print("</th>");
	int count = 0;
	// Only children without a "condition" attribute become columns. The post-increment check
	// allows at most six: counts 0 to 5 pass, and at 6 the loop stops.
	for (TreeNode node : config.getChildren()) {
	if (node.getString("condition") == null) {
	if (count++ > 5) break;
	_out.print("<th>");
	_out.print(Misc.html(node.getName()));
	_out.print("</th>");
	}
	}
	_out.print("<th>");
	_out.print("</th>");
	_out.print("</tr>");
	_out.print("</thead>");
	_out.print("<tbody>");
	// An empty or null list still renders the header and the Add button, just with no rows.
	if (!Validator.empty(list)){
	for (UserValue data : list) {
	// Parses each stored value as JSON into an entity typed by the config ID. Malformed JSON
	// throws here and aborts the whole table.
	Entity entity=Entity.newInstance(Value.getType(config.getID(), Value.Type.DATA), JSONObject.fromObject(data.getValue()));
	_out.print("<tr>");
	_out.print("<td>");
	_out.print(Misc.html(entity.get("name")));
	_out.print("</td>");
	int count2 = 0;
	// This must apply exactly the same filter and limit as the header loop, or cells stop lining
	// up with their headings.
	for (TreeNode node : config.getChildren()) {
	if (node.getString("condition") == null) {
	if (count2++ > 5) break;
	_out.print("<td>");
	_out.print(Misc.html(entity.get(node.getID())));
	_out.print("</td>");
	}
	}
	_out.print("<td>");
	_out.print("<div class=\"btn-group\">");
	_out.print("<a class=\"btn btn-mini\" href=\"");
	_out.print(ApplicationConfig.getContext());
	_out.print("/user/");
	_out.print(user.getHuid());
	_out.print("/account/edit/data/");
	// Type is HTML-escaped inside the href. The id is printed as it is.
	_out.print(Misc.html(type));
	_out.print("?id=");
	_out.print(data.getId());
	_out.print("\"><i class=\"icon-pencil\"></i> Edit</a></a>");
	_out.print("<a class=\"btn btn-mini dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a>");
	_out.print("<ul class=\"dropdown-menu\">");
	_out.print("<li>");
	_out.print("<a href=\"");
	_out.print(ApplicationConfig.getContext());
	_out.print("/user/");
	_out.print(user.getHuid());
	_out.print("/account/remove/data/");
	_out.print(Misc.html(type));
	_out.print("?id=");
	_out.print(data.getId());
	_out.print("\"><i class=\"icon-trash\"></i> Delete</a>");
	_out.print("</li>");
	_out.print("</ul>");
	_out.print("</div>");
	_out.print("</td>");
	_out.print("</tr>");
	}
	}
	_out.print("</tbody>");
	_out.print("</table>");
	_out.print("<p><A class=\"btn btn-primary\" href=\"");
	_out.print(ApplicationConfig.getContext());
	_out.print("/user/");
	_out.print(user.getHuid());
	_out.print("/account/add/data/");
	_out.print(Misc.html(type));
	_out.print("\">Add</a>");
	_out.print("</p>");
	_out.print("</div>");
	_out.print("</div>");
	_out.print("</div>");
	_out.print("</div>");
    }

    public static UserValueList getInstance(HttpServletRequest request){
	UserValueList x = new UserValueList();
	return x;
    }


    public static UserValueList GetInstance(HttpServletRequest request){
	UserValueList x = new UserValueList();
	// Both factories ignore the request. The caller must set list, config and type.
	return x;
    }

    // Shares the same collection and node references instead of copying them.
    public static void COPY(UserValueList x, UserValueList d) {
	d.list = x.list;
	d.config = x.config;
	d.type = x.type;
    }

    public String toString(){
	return "";
    }
    public String asString(){ try{ return Renderer.Util.toString(this); } catch(Exception e){ return "ERROR : " + e.getMessage(); } }
    public static void main(String[] args) throws Exception{  System.out.println(new UserValueList().toString()); }
}
