/*
 * Writes the wrapper markup around one question element. start opens an optional row div, a
 * section with the question label and help badges, and optionally an inner label; end closes them,
 * may add an instruction column and may close the row. Both derive the layout from the element's
 * column_class option and instruction, so they are called as a pair around the element's own
 * markup with the same element and context. add_links writes an optional navigation bar whose
 * dropdown links save the form before leaving.
 */
package bootstrap.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;

import fd.ui.UI;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

import qa.Element;

import sd.dd.Variable;

public class Item {

  

  @Override
  public String toString()
  {
    return "";
  }

  public static void start(PrintWriter __out, ApplicationContext ctx, Element.Default item) throws IOException {
    String instruction = Configs.replace_qa_variables(item._get_qa(),item.getInstruction(), ctx);
    String name = Configs.replace_qa_variables(item._get_qa(),item.getName(), ctx);
    String desc = Configs.replace_qa_variables(item._get_qa(),item.getDescription(), ctx);
    String column_class = item.getVariableOption("column_class");
    
    boolean has_custom_class = !Validator.empty(column_class);
    
    // A custom column class drops the instruction. With no custom class, a non-empty instruction
    // sets the question to half width so end can fill the other half with it.
    if (has_custom_class) {
      instruction = null;
    } else if (!Validator.empty(instruction)) {
      column_class="col col-6";
    }
    
    boolean is_last_column = has_custom_class ? column_class.endsWith("end") :false;
    
    boolean add_row = has_custom_class ? is_last_column:true;
    
    boolean is_first_column = has_custom_class ? column_class.endsWith("start"):false;
    
    // Without a custom class each item opens and closes its own row. With one, only a class ending
    // in "start" opens a row and only one ending in "end" closes it, so items such as "6 start"
    // then "6 end" share one row.
    boolean add_container = has_custom_class ? is_first_column:true;
    
    // charAt(0) is reached only for a non-empty class. A leading digit marks a bare width, so "4
    // end" becomes "col col-4 end", while "col-md-3" passes unchanged.
    boolean is_generic_div = has_custom_class && Character.isDigit(column_class.charAt(0));
    String column_class_final = is_generic_div ? "col col-" + column_class :column_class;
    if (add_container) {
    __out.print("<div class=\"row\">");
    }
    {
      __out.print("<section id=\"q_");
      __out.print(item.getId());
      __out.print("\" ");
      if (!Validator.empty(column_class_final))
      {
                __out.println(" class='" + column_class_final + "'");
      }
      __out.print("><label class=\"label\">");
      if (item.isRequired())
      {
        __out.print("<em>*</em> ");
      }
      __out.print(Misc.html(name));
      __out.print("\n");
      if (!Validator.empty(desc))
      {
        __out.print("&nbsp;\n<span class=\"badge popovers\" data-toggle=\"popover\" data-content=\"");
        __out.print(Misc.html(desc));
        __out.print("\"><i class=\"fa fa-question\"></i></span>");
      }
      if (!Validator.empty(item.getPpt()))
      {
        __out.print("&nbsp;\n<span style=\"cursor: pointer; cursor: hand;\" data-href=\"");
        __out.print(Misc.html(item.getPpt()));
        __out.print("\" class=\"badge ppt_help_link tooltips\" data-toggle=\"tooltip\" data-placement=\"bottom\" title=\"Click to show powerpoint help\"><i class=\"fa fa-file-powerpoint-o\"></i></span>");
      }
      if (!Validator.empty(item.getVideo()))
      {
        __out.print("&nbsp;\n<span style=\"cursor: pointer; cursor: hand;\" data-href=\"");
        __out.print(Misc.html(item.getVideo()));
        __out.print("\" class=\"badge video_help_link tooltips\" data-toggle=\"tooltip\" data-placement=\"bottom\" title=\"Click to show video help\"><i class=\"fa fa-video-camera\"></i></span>");
      }
      __out.print("</label>");
      
      // An inner label opened here stays open around the element's input and is closed by end
      // under the same null check.
      String etype = item.getLabelInputElementType();
      if (etype != null)
      {
        __out.print("<label class=\"");
        __out.print(Misc.html(etype));
        __out.print("\"");
        item.LS(__out);
        __out.print(">");
      }
      
    }
  }

  /**
   * Needs the same element as start: it repeats start's column_class test to decide whether to
   * write the instruction column and whether to close the row that start or an earlier item
   * opened.
   */
  public static void end(PrintWriter __out, ApplicationContext ctx, Element.Default item) throws IOException {
    if (item.getLabelInputElementType() != null)
      __out.print("</label>");
    __out.print("</section>");
    String instruction = Configs.replace_qa_variables(item._get_qa(),item.getInstruction(), ctx);
    
    String column_class = item.getVariableOption("column_class");
    
    boolean has_custom_class = !Validator.empty(column_class);
    
    if (has_custom_class) {
      instruction = null;
    } 

  
    boolean is_last_column = has_custom_class ? column_class.endsWith("end") :false;
    
    boolean add_row = has_custom_class ? is_last_column:true;
    
    if (!Validator.empty(instruction)) {
        __out.print("<div class=\"col col-6\">\n");
        __out.print(instruction);
        __out.print("\n</div>");
    }
    if (add_row) {
    __out.print("</div>");
    }
  }
  /**
   * Writes nothing when the variable has no add_links option or UI.get_navlinks returns null; an
   * empty link array still yields an empty bar and the script.
   */
  public static void add_links(PrintWriter __out,ApplicationContext ctx,Variable var,QA qa)  throws IOException 
  {
    String add_link = var.getOption("add_links");
    NavLinks ln = Validator.empty(add_link) ? null : UI.get_navlinks(add_link,var,qa);
    
    System.out.println(add_link + " " + ln);
    if (ln == null)
            return;
    __out.print("<nav class=\"navbar navbar-static-top\" role=\"navigation\" id='add_link_");
    __out.print(var.getId());
    __out.print("'><div class=\"navbar-collapse collapse\"><ul class=\"nav navbar-nav\">");

    Link[] links = ln.links;
    if (!Validator.empty(links)) {
      
    if (links.length == 1 && Validator.empty(ln.title)) {
      // A single link with no title becomes one plain active item; it lacks submit_before_go, so
      // following it does not save the form first.
      __out.print("<li class=\"active\"><a aria-expanded=\"false\" style='background-color:#18a689;color:white' role=\"button\" href=\"");
      __out.print(links[0].href);
      __out.print("\"> ");
      __out.print(links[0].text);
      __out.print("</a></li>");
    }
    else {
      __out.print("<li class=\"dropdown\"><a aria-expanded=\"false\" role=\"button\" href=\"#\" style='background-color:#18a689;color:white' class=\"dropdown-toggle\" data-toggle=\"dropdown\"> ");
      __out.print(ln.title);
      __out.print(" <span class=\"caret\"></span></a><ul role=\"menu\" class=\"dropdown-menu\">");
      for (Link l : links) {
        __out.print("<li><a class='submit_before_go' href=\"");
        __out.print(l.href);
        __out.print("\"> ");
        __out.print(l.text);
        __out.print("</a></li>");
      }
      __out.print("</ul></li>");
    }
      }
    // The script, scoped to this bar's id, cancels navigation on dropdown links, clears the dirty
    // class from qa_form, POSTs the serialized form and goes to the link only once the post
    // succeeds.
    __out.print("</ul></div></nav><script>\n$('#add_link_");
    __out.print(var.getId());
    __out.print(" .submit_before_go').click(function(e){\ne.preventDefault();\n$(\"#qa_form\" ).removeClass(\"dirty\");\nvar href= $(this).attr('href');\n$.ajax({\ntype: \"POST\",\ndata: $(\"#qa_form\" ).serialize(),\nsuccess: function(data){\nwindow.location.href=href;\n}\n});\n})\n</script>");
  }

  public static void main(String[] args) throws Exception {
    Item t = new Item();
    System.out.println(t.toString());
  }
  
}
