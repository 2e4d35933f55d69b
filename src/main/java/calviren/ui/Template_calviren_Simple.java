/*
 * Wraps a content renderer in a complete HTML page with a top navigation bar, using the shared
 * head and scripts of Template_calviren. The static show__content method does all the work and
 * uses its content parameter, not the instance field. The instance render method writes nothing.
 * The bar's brand link comes from the context's "overview_link" entry, and the menu is built from
 * a collection of link groups.
 */
package calviren.ui;

public class Template_calviren_Simple implements mm.servlet.Renderer
{
    /**
     * Defaults to Renderer.NULL rather than null, so code that renders this field without setting
     * it never hits a null reference; it is transient and copied by COPY.
     */
    public transient mm.servlet.Renderer content = mm.servlet.Renderer.NULL;


    public void render(java.io.PrintWriter writer, mm.application.ApplicationContext context)
        throws java.io.IOException
    {
    }

    /*vget-b*/
    public static Template_calviren_Simple getInstance(javax.servlet.http.HttpServletRequest request){ return new Template_calviren_Simple(); }
    public static Template_calviren_Simple GetInstance(javax.servlet.http.HttpServletRequest request){ return new Template_calviren_Simple(); }
    /*vget-e*/
    /*vcpy-b*/
    public static void COPY(Template_calviren_Simple _from,Template_calviren_Simple _to){
        _to.content = _from.content ;
    }
    /*vcpy-e*/


    /**
     * Renders a full page with top navigation around the given content.
     */
    public static void show__content(java.io.PrintWriter writer, mm.application.ApplicationContext context,
                                     java.util.Collection<mm.util.nav.NavLinks> navigation_links, mm.servlet.Renderer content)
        throws java.io.IOException
    {
        writer.print("<!DOCTYPE html><html><head>");
        Template_calviren.head(writer,context);
        writer.print("</head><body class=\"top-navigation\"><div id=\"wrapper\"><div id=\"page-wrapper\" class=\"gray-bg\">");
        // A null or empty collection leaves out the whole nav bar, brand link included, and the
        // page starts directly with the content box.
        if(!mm.util.Validator.empty(navigation_links)){
        writer.print("<div class=\"row border-bottom white-bg\"><nav class=\"navbar navbar-expand-lg navbar-static-top\"" +
                         " role=\"navigation\">");
        {
        // The context value must be a Link or absent; any other type makes the cast throw
        // ClassCastException. Without it, neither the brand link nor the collapse toggle is
        // written.
        mm.util.nav.Link overview_link = (mm.util.nav.Link)context.get("overview_link");
        if(overview_link!=null){
        writer.print("<a href=\"");
        writer.print(overview_link.href);
        writer.print("\" class=\"navbar-brand\">");
        writer.print(overview_link.text);
        writer.print("</a>");
        writer.print("<button class=\"navbar-toggler\" type=\"button\" data-toggle=\"collapse\"" +
                         " data-target=\"#navbar\" aria-expanded=\"false\" aria-label=\"Toggle navigation\">" +
                         "<i class=\"fa fa-reorder\"></i></button>");
        }}
        writer.print("<div class=\"navbar-collapse collapse\" id=\"navbar\">");
        writer.print("<ul class=\"nav navbar-nav mr-auto\">");
         for(mm.util.nav.NavLinks nav_links : navigation_links){
        mm.util.nav.Link[] _links = nav_links.links;
        // Groups with no links are skipped, so they produce no menu item, not even an empty
        // dropdown.
        if(mm.util.Validator.empty(_links)){continue;}
        // One link with no title becomes a plain active item, while a titled group or one with two
        // or more links becomes a dropdown headed by the title. For example {title "", 1 link}
        // gives a plain item, and {title "Admin", 2 links} gives a dropdown with two entries.
        if(_links.length==1 && mm.util.Validator.empty(nav_links.title)){
        writer.print("<li class=\"active\"><a aria-expanded=\"false\" role=\"button\" href=\"");
        writer.print(_links[0].href);
        writer.print("\"> ");
        writer.print(_links[0].text);
        writer.print("</a></li>");
        }else{
        writer.print("<li class=\"dropdown\"><a aria-expanded=\"false\" role=\"button\" href=\"#\"" +
                         " class=\"dropdown-toggle\" data-toggle=\"dropdown\"> ");
        writer.print(nav_links.title);
        writer.print("</a><ul role=\"menu\" class=\"dropdown-menu\">");
        for(mm.util.nav.Link link : _links){
        writer.print("<li><a href=\"");
        writer.print(link.href);
        writer.print("\"> ");
        writer.print(link.text);
        writer.print("</a></li>");
        } ;
        writer.print("</ul></li>");
        }
         } ;
        writer.print("</ul>");
        writer.print("</div></nav></div>");
        }
        writer.print("<div class=\"wrapper wrapper-content\" style='padding:15px'>");
        writer.print("<DIV class=\"row\">");
        writer.print("<DIV class=\"col-lg-12\">");
        writer.print("<div class=\"ibox float-e-margins\">");
        writer.print("<div class=\"ibox-content\">\n");
        // The content writes into the open ibox-content div; the closing tags after it match the
        // five divs opened above, plus the two from the page wrapper.
        content.render(writer, context);
        writer.print("\n</div>");
        writer.print("</div>");
        writer.print("</DIV>");
        writer.print("</DIV>");
        writer.print("</div></div></div>");
        // The shared scripts go after all the page markup, just before the body closes.
        Template_calviren.scripts(writer,context,true);
        writer.print("</body></html>");
    }




    /*vstring-b*/
    public String asString(){
        try { return mm.servlet.Renderer.Util.toString(this); }
        catch(Exception exception){ return "ERROR : " + exception.getMessage(); }
    }
    /**
     * toString always returns an empty string, so main prints only a blank line.
     */
    public String toString(){ return ""; }
    /*vstring-e*/
    /*vmain-b*/
    public static void main(String[] args)
        throws Exception
    {
        System.out.println(new Template_calviren_Simple().toString());
    }
    /*vmain-e*/
}
