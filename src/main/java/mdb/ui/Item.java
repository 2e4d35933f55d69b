/*
 * Static helpers that lay out a question's markup. start and end must be called as a pair around
 * an element's input with the same proc, because each works out the row and column from the
 * "column_class" option on its own. add_links writes an optional navigation menu whose links save
 * the form before leaving, and question_help writes a popover badge.
 */
package mdb.ui;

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

public class Item{
    /**
     * Returns an empty string, so printing an Item shows nothing.
     */
    public String toString(){
        return "";
    }    
    
    public static void start(PrintWriter out, ApplicationContext ctx, Element.Default proc) throws IOException{
        String instruction = Configs.replace_qa_variables(proc._get_qa(), proc.getInstruction(), ctx);
        String name = Configs.replace_qa_variables(proc._get_qa(), proc.getName(), ctx);
        String desc = Configs.replace_qa_variables(proc._get_qa(), proc.getDescription(), ctx);
        String col_class = proc.getVariableOption("column_class");
        // an explicit column class suppresses the instruction column
        boolean has_col_class = !Validator.empty(col_class);
        // With a column class such as "6 start", the class is made "col col-6 start" and a row div
        // is opened. The row stays open until an element whose class ends in "end" closes it in
        // end(). With no class, every element gets its own row.
        if(has_col_class){
            instruction = null;
        }
        else if(!Validator.empty(instruction)){
            // With no column class but a non-empty instruction, the section takes the left half of
            // the row. end() then writes the instruction in the right half.
            col_class="col col-6";
        }
        boolean t_column_end = has_col_class && col_class.endsWith("end");
        boolean t_row_end = !has_col_class || t_column_end;
        
        boolean t_column_start = has_col_class && col_class.endsWith("start");
        boolean t_row_start = !has_col_class || t_column_start;
        
        // A class starting with a digit is a column width, so "4" becomes "col col-4".
        boolean is_col_number = has_col_class && Character.isDigit(col_class.charAt(0));        
        if(is_col_number)
           col_class = "col col-" + col_class;

        if(t_row_start)
           out.print("<div class=\"row\">");
            
        out.print("<section id=\"q_");
        out.print(proc.getId());
        out.print("\" ");
        if(!Validator.empty(col_class))
            out.println(" class='" + col_class + "'");
        out.print("><label class=\"label\">");
        if(proc.isRequired())
            out.print("<em>*</em> ");
        out.print(Misc.html(name));
        out.print("\n");
        if(!Validator.empty(desc)){
          out.print("&nbsp;\n");
          out.print("<span class=\"badge popovers\" data-toggle=\"popover\" data-content=\"");
          out.print(Misc.html(desc));
          out.print("\"><i class=\"fa fa-question\"></i></span>");
        }
        if(!Validator.empty(proc.getPpt())){
          out.print("&nbsp;\n");
          out.print("<span style=\"cursor: pointer; cursor: hand;\" data-href=\""); 
          out.print(Misc.html(proc.getPpt()));
          out.print("\" class=\"badge ppt_help_link tooltips\" data-toggle=\"tooltip\" data-placement=\"bottom\" title=\"Click to show powerpoint help\"><i class=\"fa fa-file-powerpoint-o\"></i></span>");
        }
        if(!Validator.empty(proc.getVideo())){
          out.print("&nbsp;\n");
          out.print("<span style=\"cursor: pointer; cursor: hand;\" data-href=\"");
          out.print(Misc.html(proc.getVideo()));
          out.print("\" class=\"badge video_help_link tooltips\" data-toggle=\"tooltip\" data-placement=\"bottom\" title=\"Click to show video help\"><i class=\"fa fa-video-camera\"></i></span>");
        }
                               
        out.print("</label>");
        // When set, an extra label with this class wraps the input; end() closes it under the same
        // test.
        String ie = proc.getLabelInputElementType();
        if(ie != null){
         out.print("<label class=\"");
         out.print(Misc.html(ie));
         out.print("\"");
         proc.LS(out);
         out.print(">");
        }
     }    

    public static void end(PrintWriter out, ApplicationContext ctx, Element.Default proc) throws IOException{
        if(proc.getLabelInputElementType() != null)
         out.print("</label>");
        
        out.print("</section>");
        
        // Recomputed here rather than passed from start, so the column option must not change
        // between the two calls.
        String instruction = Configs.replace_qa_variables(proc._get_qa(), proc.getInstruction(), ctx);
        String col_class = proc.getVariableOption("column_class");
        boolean has_col_class = !Validator.empty(col_class);
        if(has_col_class){
            instruction = null;
        }
        
        boolean t_column_end = has_col_class && col_class.endsWith("end");
        boolean t_row_end = !has_col_class || t_column_end;
        
        if(!Validator.empty(instruction)){
            out.print("<div class=\"col col-6\">\n");
            // The instruction is written as given, not HTML-escaped.
            out.print(instruction);
            out.print("\n</div>");
	    }

        if(t_row_end)
            out.print("</div>");
    }
    
    public static void add_links(PrintWriter out, ApplicationContext ctx, Variable var, QA qa) throws IOException{
        String add_links = var.getOption("add_links");
        // With no "add_links" option, or when no links are resolved, nothing is written.
        NavLinks nav_links = Validator.empty(add_links)?null:UI.get_navlinks(add_links, var, qa);
        System.out.println(add_links + " " + nav_links);
	    if(nav_links == null)return;
        out.print("<nav class=\"navbar navbar-static-top\" role=\"navigation\" id='add_link_");
        out.print(var.getId());
        out.print("'><div class=\"navbar-collapse collapse\"><ul class=\"nav navbar-nav\">");
        Link[] links = nav_links.links;
        if(!Validator.empty(links)){
            // A single link with no title becomes one plain item without the submit_before_go
            // class, so clicking it navigates directly. Otherwise a dropdown titled
            // nav_links.title lists every link.
            if(links.length == 1 && Validator.empty(nav_links.title)){
               out.print("<li class=\"active\"><a aria-expanded=\"false\" style='background-color:#18a689;color:white' role=\"button\" href=\"");
               out.print(Misc.html(links[0].href));
               out.print("\"> ");
               out.print(Misc.html(links[0].text));
               out.print("</a></li>");
            }else{
               out.print("<li class=\"dropdown\"><a aria-expanded=\"false\" role=\"button\" href=\"#\" style='background-color:#18a689;color:white' class=\"dropdown-toggle\" data-toggle=\"dropdown\"> ");
               out.print(Misc.html(nav_links.title));
               out.print(" <span class=\"caret\"></span></a><ul role=\"menu\" class=\"dropdown-menu\">");
            for(Link link: links){
                out.print("<li><a class='submit_before_go' href=\"");
                out.print(Misc.html(link.href));
                out.print("\"> ");
                out.print(Misc.html(link.text));
                out.print("</a></li>");
            }
            out.print("</ul></li>");
            }
        }
	    out.print("</ul></div></nav><script>\n$('#add_link_");
        out.print(var.getId());
        // Clicking a submit_before_go link removes the "dirty" class from #qa_form, posts the
        // serialized form, and goes to the link only after the post succeeds.
        out.print(" .submit_before_go').click(function(e){\ne.preventDefault();\n$(\"#qa_form\" ).removeClass(\"dirty\");\nvar href= $(this).attr('href');\n$.ajax({\ntype: \"POST\",\ndata: $(\"#qa_form\" ).serialize(),\nsuccess: function(data){\nwindow.location.href=href;\n}\n});\n})\n</script>");        
    }

    
    public static void question_help(PrintWriter out, ApplicationContext ctx, String help) throws IOException{
        // Nothing is written for an empty help text.
        if(Validator.empty(help))
           return;
        out.print("<span class=\"badge badge-light ml-3\"><i class=\"fa fa-question popover-hover\" data-toggle=\"popover\" data-content=\"");
        out.print(Misc.html(help));
        out.print("\"></i></span>");
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new Item().toString());
    }
}
