/*
 * Renders a table of feedback entries with per-row links and delete buttons, optional pagination,
 * and a delete script. render walks feedbacks and registers the object with the context as a
 * script provider; __scripts holds the script that turns each delete link into an AJAX POST. The
 * row id "feedback-<id>" ties the table and the script together. Only q and type come from the
 * request; the caller sets feedbacks, user, npages and page.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Feedback;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class FeedbackList implements Renderer,ScriptProvider{
/**
 * The pager is drawn only when this exceeds 1.
 */
public int npages;
public int page;
/**
 * Null or empty gives a table with headers and no rows.
 */
public Collection<Feedback>feedbacks;
public ApplicationUser user;
/**
 * Confirmation text shown before a delete, one entry per language index.
 */
public static String ARE_YOU_SURE_ABO33[]=new String[]{"Are you sure about deleting this?","Are you sure about deleting this?","Are you sure about deleting this?","Are you sure about deleting this?"};
public static String FEEDBACKS[]=new String[]{"Feedbacks","Feedbacks","Feedbacks","Feedbacks"};


public String q;
public String type;

@Override
public void render(PrintWriter out,ApplicationContext __ctx)throws IOException{
int __LANG__=__ctx.getLangIndex();
out.print("<table class=\"table table-striped table-bordered\"><caption>");
out.print(FEEDBACKS[__LANG__]);
out.print("</caption><thead><tr><th>Date</th><th>Name</th><th>Email</th><th>Feedback</th><th>Status</th><th>Actions</th></tr></thead><tbody>");
// links go to the admin pages, or to the user's own account pages
String prefix=user==null?"admin":("user/"+user.getHuid()+"/account");
if(!Validator.empty(feedbacks)){
// E.g. for a user with huid abc and a feedback with id 42, the title links to
// context/user/abc/account/feedback/42, and with no user to context/admin/feedback/42.
for(Feedback obj:feedbacks){
// The id "feedback-42" lets the delete script recover 42 from the text after the first hyphen.
out.print("<tr id=\"feedback-");
out.print(obj.getId());
out.print("\"><td>");
out.print(Misc.html(Formats.format_date(obj.getCreatedDate())));
out.print("</td><td>");
out.print(Misc.html(obj.getName()));
out.print("</td><td>");
out.print(Misc.html(obj.getEmail()));
out.print("</td><td><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(Misc.html(prefix));
out.print("/feedback/");
out.print(obj.getId());
out.print("\"><h5>");
out.print(Misc.html(obj.getTitle()));
out.print("</h5>\n");
out.print(Misc.html(obj.getDescription()));
out.print("</a></td><td>");
out.print(Misc.html(obj.getStatus()));
out.print("</td><td>");
// The edit button appears only when a user is set; with no user a row gets the delete button only.
if(user!=null){
out.print("<a class=\"btn btn-default btn-xs\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(Misc.html(prefix));
out.print("/edit/feedback/");
out.print(obj.getId());
out.print("\"><i class=\"fa fa-edit\"></i></a>");
out.print(" ");
}
out.print("<a class=\"btn btn-default btn-xs remove-feedback\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(Misc.html(prefix));
out.print("/remove/feedback/");
out.print(obj.getId());
out.print("?");
// Appends the query string from mm.spring.UI.csrf_action to the delete URL that the script posts
// to.
out.print(mm.spring.UI.csrf_action(__ctx));
out.print("\"><i class=\"fa fa-times\"></i></a></td></tr>");
}
}
out.print("</tbody></table>");
if(npages>1){
out.print("<ul class=\"pagination pull-right\"><li class=\"footable-page-arrow disabled\"><a data-page=\"first\" href=\"#first\">«</a></li><li class=\"footable-page-arrow disabled\"><a data-page=\"prev\" href=\"#prev\">‹</a></li><li class=\"footable-page active\"><a data-page=\"0\" href=\"#\">1</a></li><li class=\"footable-page\"><a data-page=\"1\" href=\"#\">2</a></li><li class=\"footable-page-arrow\"><a data-page=\"next\" href=\"#next\">›</a></li><li class=\"footable-page-arrow\"><a data-page=\"last\" href=\"#last\">»</a></li></ul><ul class=\"pagination pull-right\">");
// One link per page from 1 to npages, each carrying type and q so a search stays in force when
// paging; with npages 3 this prints three links.
for(int i=1;i<=npages;i++){
out.print("<li class=\"footable-page active\"><a href=\"?page=");
out.print(Misc.html(i));
out.print("&type=");
out.print(Misc.html(type));
out.print("&q=");
out.print(Misc.html(q));
out.print("\">");
out.print(Misc.html(i));
out.print("</a></li>");
}
out.print("</ul>");
}
{
// Hands this object to the context so it can call __scripts later.
__ctx.registerScriptProvider(this);
}

}

public static void init(I18N[] bundle){
ARE_YOU_SURE_ABO33=I18N.Default.getStrings(bundle,"ARE_YOU_SURE_ABO33","Are you sure about deleting this?");
FEEDBACKS=I18N.Default.getStrings(bundle,"FEEDBACKS","Feedbacks");
}

/**
 * Binds q and type without checks; absent parameters leave them null.
 */
public static FeedbackList getInstance(HttpServletRequest request){
FeedbackList __feedbackList=new FeedbackList();
__feedbackList.q=request.getParameter("q");
__feedbackList.type=request.getParameter("type");
return __feedbackList;
}
/**
 * Binds q and type only when Renderer.Util.isSubmit accepts the request, otherwise both stay null.
 */
public static FeedbackList GetInstance(HttpServletRequest request){
FeedbackList __feedbackList=new FeedbackList();
if(Renderer.Util.isSubmit(request)){
__feedbackList.q=request.getParameter("q");
__feedbackList.type=request.getParameter("type");
}
return __feedbackList;
}
/**
 * Shallow copy; feedbacks and user are shared by reference.
 */
public static void COPY(FeedbackList from,FeedbackList to){
to.npages=from.npages;
to.page=from.page;
to.feedbacks=from.feedbacks;
to.user=from.user;
to.q=from.q;
to.type=from.type;
}
public String toString(){
StringBuilder __strBuilder=new StringBuilder();
__strBuilder.append("q=").append(q).append('\n');
__strBuilder.append("type=").append(type).append('\n');
return __strBuilder.toString();
}
/**
 * A click on a remove-feedback link asks for confirmation, then POSTs the row id to the link's URL
 * expecting JSON; an error field in the reply is alerted, otherwise the row is removed. Returning
 * false stops the browser from following the link.
 */
public void __scripts(PrintWriter out,ApplicationContext __ctx) throws IOException{
int __LANG__=__ctx.getLangIndex();
out.print("<script>\n$(function(){\nfunction remove_elt(){\nvar elt_container = \"tr\";\nvar tr = $(this).closest(elt_container);\nvar href= $(this).attr(\"href\");\nvar id = tr.attr(\"id\");\nvar p = id.indexOf(\"-\");\nid = id.substring(p+1);\nif(confirm(\"");
out.print(ARE_YOU_SURE_ABO33[__LANG__]);
out.print("\")){\n$.ajax({\ntype: \"POST\",\nurl: href,\ndataType: \"json\",\ndata:{id:id},\nsuccess: function(data){\nif(data.error)alert(data.error);\nelse{\n$(tr).remove();\n}\n}\n})\n}\nreturn false;\n}\n$(\".remove-feedback\").click(remove_elt);\n})\n</script>");

}
public String asString(){
try{
return Renderer.Util.toString(this);
}catch(Exception e){
return "ERROR : "+ e.getMessage();
}
}
public static void main(String[] args)throws Exception{
FeedbackList __feedbackList=new FeedbackList();
System.out.println(__feedbackList.toString());
}
}
