/*
 * Renders a matrix question as a table whose columns and rows come from cols and rows, pairs of
 * key s1 and title s2, with the child element for each row key and column key in its cell. Rows
 * from index init_shown_rows on start hidden behind a show-all button. A row keyed "total" and any
 * row keyed with prefix sum_total_ stay visible and receive totals from generated script that sums
 * the columns whose key ends in _val. render__as_values writes the same layout without inputs or
 * script, and switches to render__as_values_grids when the grids option gives enough widths.
 */
package bootstrap.ui;

import jalvilia.cfg.Configs;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SS;

import qa.Element;

public class Matrix extends qa.elements.Matrix implements Renderer {

  @Override
  public void render(PrintWriter __out, ApplicationContext __ctx) throws IOException {
    
    String instruction = Configs.replace_qa_variables(_get_qa(),getInstruction(), __ctx);
    String name = Configs.replace_qa_variables(_get_qa(),getName(), __ctx);
    String desc = Configs.replace_qa_variables(_get_qa(),getDescription(), __ctx);
    
    // The heading label is written only when a name exists; the description adds a popover to it.
    if (!Validator.empty(name)) {
      __out.print("<label class=\"label\">");
      if (isRequired()) {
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
      __out.print("</label>");
      
    }
    // A failure while writing the links is printed and swallowed, so the table is still written.
    try {
      Item.add_links(__out, __ctx, var,this._get_qa());
    } catch (Exception e) {
       e.printStackTrace();
    }
    __out.print("<table class='table' id=\"matrix_");
    __out.print(var.getId());
    __out.print("\"><thead><tr><th style=\"");
    __out.print(Misc.html(var.getOption("style-title")));
    __out.print("\"></th>");
    


    // Holds the key of the last row whose key starts with sum_total_; the script below writes the
    // grand total into that row's input.
    String sum_total_k = null;
    for (SS c : cols) 
    {
      String title = Configs.replace_qa_variables(_get_qa(),c.s2, __ctx);
      
      __out.print("<th style=\"");
      __out.print(Misc.html(var.getOption("col-style-" + c.s1)));
      __out.print("\" >");
      __out.print(Misc.html(title));
      __out.print("</th>");
    }
    
    __out.print("</tr></thead><tbody>");
    
    boolean has_total = false;
    
    int max_rows = rows.size();
    
    for (int i =0; i< max_rows;++i) {
      SS row = rows.get(i);
      boolean is_total_row = "total".equals(row.s1);
      boolean is_sum_total = row.s1.startsWith("sum_total_");
      if (is_total_row) {
        has_total = true;
      }
      else if (is_sum_total) {
        sum_total_k = row.s1;
      }
      String row_title = Configs.replace_qa_variables(_get_qa(),row.s2, __ctx);
      
      // With init_shown_rows 3 and five ordinary rows, rows at index 3 and 4 start hidden; a total
      // or sum_total_ row is never hidden, whatever its index.
      boolean hide_row = i >= this.init_shown_rows && !is_total_row && !is_sum_total;
      
      __out.print("<tr class='matrix_row' ");
      __out.print(hide_row ? "style='display:none'" : "");
      __out.print("><th style=\"");
      __out.print(Misc.html(var.getOption("style-title")));
      __out.print("\">");
      __out.print(Misc.html(row_title));
      __out.print("</th>");
      
      if (is_sum_total) {
        // A sum_total_ row has no per-column cells: one spacer spans the first cols.size()-1
        // columns and the last cell holds the element keyed by the row key alone, so with 4
        // columns the spacer spans 3.
        __out.print("<td colspan=");__out.print(Misc.html(cols.size()-1));__out.print("></td><td>");
        Element ele = getElement(sum_total_k);
        if (ele != null)
          ele.render(__out, __ctx);
        __out.print("</td>");
        
      }
      else {
        int max_cols= cols.size();
        
        for (int j=0;j<max_cols;++j) {
          SS col = cols.get(j);
          
          // Each cell gets two classes, such as "m_row_r1 m_col_a_val" in an ordinary row or
          // "t_row_total t_col_a_val" in the total row; the script selects inputs through the
          // _col_ classes, so total-row inputs are never summed into themselves.
          __out.print("<td class='");__out.print(Misc.html(is_total_row ? "t" : "m"));__out.print("_row_");__out.print(Misc.html(row.s1));__out.print(" ");__out.print(Misc.html(is_total_row ? "t" : "m"));__out.print("_col_");__out.print(Misc.html(col.s1));
          __out.print("' style=\"");
          __out.print(Misc.html(var.getOption("col-style-" + col.s1)));
          __out.print("\">");
          Element ele = getElement(row.s1,col.s1);
          if (ele != null) {
            ele.render(__out, __ctx);
          }
          __out.print("</td>");
        }
      }
      
      
      __out.print("</tr>");
    }
    
    __out.print("</tbody></table>");
    
    /**
     * Add button for show all.
     */
    if (rows.size() > init_shown_rows) {
      // The paragraph id matrix_ plus the variable id plus _expand is what show_all_rows hides
      // once clicked.
      __out.print("<p id='matrix_");__out.print(var.getId());__out.print("_expand' style='padding-left:10em'><button class='btn btn-default btn-md' type=\"button\" onclick='show_all_rows(\"matrix_");
      __out.print(var.getId());
      __out.print("\")'>");__out.print(this.getShowAllRowsText());
      __out.print("</button></p>");
    }
    
    
    __out.print("<SCRIPT>");
    //  SHOW all rows routine 
    if (rows.size() > init_shown_rows) {
      // Written only when this matrix has hidden rows, and repeated for every such matrix on the
      // page.
      __out.print("function show_all_rows(m){\n$(\"#\"+m +\"_expand\").hide();\n$(\"#\"+m +\" .matrix_row\").show();\n}\n");
    }
    
    
    // The helpers and handlers are written only when a row keyed "total" exists. parse_float
    // strips everything but digits, dots and minus signs, so "1,234.50" reads as 1234.5 and empty
    // or blank text as 0.
    if (has_total) {
    __out.print("Number.prototype.formatMoney = function(c, d, t){\nvar n = this,\nc = isNaN(c = Math.abs(c)) ? 2 : c,\nd = d == undefined ? \".\" : d,\nt = t == undefined ? \",\" : t,\ns = n < 0 ? \"-\" : \"\",\ni = parseInt(n = Math.abs(+n || 0).toFixed(c)) + \"\",\nj = (j = i.length) > 3 ? j % 3 : 0;\nreturn s + (j ? i.substr(0, j) + t : \"\") + i.substr(j).replace(/(\\d{3})(?=\\d)/g, \"$1\" + t) + (c ? d + Math.abs(n - i).toFixed(c).slice(2) : \"\");\n};\n");
    __out.print("function parse_float(str){\nif(!str)return 0;\nstr = str.replace(/[^\\d\\.\\-]/g, \"\");\nif(str == \"\")return 0;\nreturn parseFloat(str);\n}\n");
    
    
    // For each _val column, a keyup handler sums that column's m_col inputs into its t_col input
    // with two decimals; inputs 2, 3.5 and blank give 5.00 plus 0.50, written as "5.50". When a
    // sum_total_ row exists, the same handler also adds the inputs of every _val column and writes
    // that sum to the element with id id_ plus the row key.
    for (SS s : cols) {
      if (!s.s1.endsWith("_val"))
        continue;
      
      __out.print("$('.m_col_");__out.print(Misc.html(s.s1));__out.print(" input').bind('keyup', function(e) {\nvar val_");__out.print(Misc.html(s.s1));__out.print(" = 0;\n$('.m_col_");__out.print(Misc.html(s.s1));__out.print(" input').each(function() {\nval_");__out.print(Misc.html(s.s1));__out.print(" += parse_float($(this).val());\n});\n$(\".t_col_");__out.print(Misc.html(s.s1));__out.print(" input\").val(val_");
      __out.print(Misc.html(s.s1));__out.print(".toFixed(2));\n");
      if (sum_total_k != null) {
        __out.print("var sum_total = 0;\n");
        for (SS q : cols) {
          if (!q.s1.endsWith("_val"))
            continue;
          __out.print("$('.m_col_");__out.print(Misc.html(q.s1));__out.print(" input').each(function() {\nsum_total += parse_float($(this).val());\n});\n");
        }
        __out.print("$(\"#id_");__out.print(Misc.html(sum_total_k));__out.print("\").val(sum_total.toFixed(2));\n");
      }
      __out.print("})\n");
    }
    }
    
    __out.print("</SCRIPT>");
  }

  
  

  public static final Matrix _INSTANCE_ = new Matrix();

  public static Matrix getInstance(HttpServletRequest request) {
      return _INSTANCE_;
  }

  public static Matrix GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static void COPY(Matrix s, Matrix d) {
  }

  public String asString()
  {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String[] args) throws Exception {
    Matrix t = new Matrix();
    System.out.println(t.toString());
  }
  

   /**
    * The grid layout needs more grids entries than columns; with three columns, "3, 3,3,3" splits
    * into four trimmed widths and uses the grids, while "4,4" falls back to the table. Without a
    * grids option the table is always used.
    */
   @Override public void render__as_values(PrintWriter __out, ApplicationContext __ctx, boolean render_block) throws IOException
  {
    String grids = var.getOption("grids");
    
    if (!Validator.empty(grids)) {
      String sar[] = grids.split(",");
      // one width for the title column plus one per column
      if (sar.length <= this.cols.size()) {
        
      }
      else
      { 
        for(int i =0;i<sar.length;++i) 
          sar[i] = sar[i].trim();
        render__as_values_grids(__out, __ctx, render_block,sar);
        return;  
      }
    }
    __out.print("<table class='table' id=\"matrix_");
    __out.print(var.getId());
    __out.print("\"><tbody><thead><tr><td style=\"");
    __out.print(Misc.html(var.getOption("style-title")));
    __out.print("\"></td>");
    


    String sum_total_k = null;
    for (SS c : cols) 
    {
      String title = Configs.replace_qa_variables(_get_qa(),c.s2, __ctx);
      
      __out.print("<td style=\"");
      __out.print(Misc.html(var.getOption("col-style-" + c.s1)));
      __out.print("\" >");
      __out.print(Misc.html(title));
      __out.print("</td>");
    }
    
    __out.print("</tr></thead>");
    
    boolean has_total = false;
    
    int max_rows = rows.size();

    // Unlike render, every row is shown, no button or script is written, and child elements are
    // written as values with render_block false.
    for (int i =0; i< max_rows;++i) {
      SS row = rows.get(i);
      boolean is_total_row = "total".equals(row.s1);
      boolean is_sum_total = row.s1.startsWith("sum_total_");
      if (is_total_row) {
        has_total = true;
      }
      else if (is_sum_total) {
        sum_total_k = row.s1;
      }
      String row_title = Configs.replace_qa_variables(_get_qa(),row.s2, __ctx);
      
      
      __out.print("<tr class='matrix_row' >");
      __out.print("<td style=\"");
      __out.print(Misc.html(var.getOption("style-title")));
      __out.print("\">");
      __out.print(Misc.html(row_title));
      __out.print("</td>");
      
      if (is_sum_total) {
        __out.print("<td colspan=");__out.print(Misc.html(cols.size()-1));__out.print("></td><td>");
        Element ele = getElement(sum_total_k);
        if (ele != null)
          ele.render__as_values(__out, __ctx,false);
        __out.print("</td>");
        
      }
      else {
        int max_cols= cols.size();
        
        for (int j=0;j<max_cols;++j) {
          SS col = cols.get(j);
          
          __out.print("<td class='");__out.print(Misc.html(is_total_row ? "t" : "m"));__out.print("_row_");__out.print(Misc.html(row.s1));__out.print(" ");__out.print(Misc.html(is_total_row ? "t" : "m"));__out.print("_col_");__out.print(Misc.html(col.s1));
          __out.print("' style=\"");
          __out.print(Misc.html(var.getOption("col-style-" + col.s1)));
          __out.print("\">");
          Element ele = getElement(row.s1,col.s1);
          if (ele != null) {
            ele.render__as_values(__out, __ctx,false);
          }
          __out.print("</td>");
          
          
        }
        
      }
      
      
      __out.print("</tr>");
    }
    
    __out.print("</tbody></table>");
    
    
  }
   
   /**
    * Writes one Bootstrap row for the header and one per data row, with sar[0] as the col-xs width
    * of the title column and sar[j+1] for column j, so sar needs at least cols.size()+1 entries,
    * which render__as_values checks. With sar {"3","3","3","3"} and three columns, every div is
    * col-xs-3.
    */
   public void render__as_values_grids(PrintWriter __out, ApplicationContext __ctx, boolean render_block,String sar[]) throws IOException 
   {
     __out.print("<div class='row'><div class='col-xs-");
     __out.print(Misc.html(sar[0]));
     __out.print("'></div>");


     String sum_total_k = null;
     
     int max_cols= cols.size();
     for (int i =0;i < max_cols ;++i) 
     {
       SS c = cols.get(i);
       String title = Configs.replace_qa_variables(_get_qa(),c.s2, __ctx);
      
       __out.print("<div class=\"col-xs-");
       __out.print(Misc.html(sar[i+1]));
       __out.print("\"><b>");
       __out.print(Misc.html(title));
       __out.print("</b></div>");
     }
    
    __out.print("</div>");
    
    boolean has_total = false;
    
    int max_rows = rows.size();

    for (int i =0; i< max_rows;++i) {
      SS row = rows.get(i);
      boolean is_total_row = "total".equals(row.s1);
      boolean is_sum_total = row.s1.startsWith("sum_total_");
      if (is_total_row) {
        has_total = true;
      }
      else if (is_sum_total) {
        sum_total_k = row.s1;
      }
      String row_title = Configs.replace_qa_variables(_get_qa(),row.s2, __ctx);
      
      
      __out.print("<DIV class='row'>");
      __out.print("<div class=\"col-xs-");
      __out.print(Misc.html(sar[0]));
      __out.print("\"><b>");
      __out.print(Misc.html(row_title));
      __out.print("</b></div>");
      if (is_sum_total) {
        // A sum_total_ row gets only its title and one div sized with the last column's width,
        // sar[cols.size()], holding the element keyed by the row key.
        __out.print("<div class='col-xs-");__out.print(Misc.html(sar[cols.size()]));__out.print("'>");
        Element ele = getElement(sum_total_k);
        if (ele != null)
          ele.render__as_values(__out, __ctx,false);
        __out.print("</div>");
        
      }
      else {
        int qmax = cols.size();
        for ( int j = 0; j < qmax;++j) { 
          SS col = cols.get(j);
          __out.print("<div class=\"col-xs-");
          __out.print(Misc.html(sar[j+1]));
          __out.print("\">");
          Element ele = getElement(row.s1,col.s1);
          if (ele != null) {
            ele.render__as_values(__out, __ctx,false);
          }
          __out.print("</div>");
        }
      }
      
      
      __out.print("</DIV>");
    }
  }
}
