/*
 * Renders a question matrix as an HTML table: an optional label and description, a header row of
 * columns, then one row per row entry. Each cell holds the child element looked up by row key and
 * column key. A column or row can carry a Velocity condition in the options, and any result other
 * than "true" drops it. As rows go by, render records has_total and sum_total_field, and render
 * registers this object so that __scripts runs afterwards. __scripts reads those two fields to
 * decide which JavaScript to emit for totals. render__as_values prints each element's value form,
 * either in a similar table or in Bootstrap-style grid rows when the "grids" option has enough
 * entries.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.util.VelocityProjectContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SS;

import qa.Element;

public class Matrix extends qa.elements.Matrix implements Renderer, ScriptProvider {

	
	/**
	 * Returns true only when option use_mdb is exactly "true". A missing option or any other value
	 * gives false.
	 */
	@Override
	public boolean needWrapper() {
		return "true".equals(var.getOption("use_mdb"));
	}
	/**
	 * Set to true when a row keyed "total" is rendered, and __scripts then emits the
	 * column-summing script. Nothing in this class sets it back to false.
	 */
	public boolean has_total = false;
	/**
	 * Holds the key of the last rendered row whose key starts with "sum_total_". That row shows
	 * one element, and the script writes the grand sum into the input with id "id_" plus this key.
	 */
	public String sum_total_field = null;
	@Override
	public void render(PrintWriter out, ApplicationContext context)
			throws IOException {
		
		Configs.replace_qa_variables(_get_qa(), this.getInstruction(), context);				
		// The description, with qa variables replaced, is printed escaped inside an info
		// paragraph, and only when it is non-empty.
		String desc = Configs.replace_qa_variables(_get_qa(), this.getDescription(), context);				
		// The label is shown unless option show_name is exactly "false".
		if(!"false".equals(var.getOption("show_name"))){
			String form_text = Configs.replace_qa_variables(_get_qa(), this.getName(), context);				
			out.print("<label class=\"mb-0 grey-text\" for=\"");
			out.print(html_id());
			out.print("\">");
			out.print(Misc.html(form_text));
			out.print("</label>");
		}
		
		if(!Validator.empty(desc)){
			out.print("<p class=\"alert alert-info\">");
			out.print(Misc.html(desc));
			out.print("</p>");
		}
			
		out.print("<table class='table' id=\"matrix_");
		out.print(var.getId());
		out.print("\"><thead><tr><th style=\"");
		out.print(Misc.html(var.getOption("style-title")));
		out.print("\"></th>");
		
		// Collects the keys of columns whose condition did not render to "true". The row loop
		// skips cells for these keys, so body cells stay aligned with the header.
		Set<String> ignores = new HashSet<String>();
		// columns headers
		for(SS ss : cols){
			// The condition option key is "condition_" plus the column key, so column q1 reads
			// condition_q1.
			String condition = var.getOption("condition_" + ss.s1);
						
			if(!Validator.empty(condition)){
				String ret = null;
				// Each condition is rendered as a Velocity template in a fresh context. If
				// rendering throws, ret stays null, which is not "true", so the column is hidden.
				VelocityProjectContext pcontext = VelocityProjectContext.newContext(null, _get_qa());
				
				try {
					ret = pcontext.renderAsString(condition);
				} catch (Exception e) {
					e.printStackTrace();					
				}
				
				if(!"true".equals(ret)){
					ignores.add(ss.s1);
					continue;
				}
			}
			
			String s2 = Configs.replace_qa_variables(_get_qa(), ss.s2, context);				
			out.print("<th style=\"");
			out.print(Misc.html(var.getOption("col-style-" + ss.s1)));
			out.print("\" >");
			// Header text is escaped, so any markup in the column title is shown as text.
			out.print(Misc.html(s2));
			out.print("</th>");
		}
		out.print("</tr></thead><tbody>");
		
		int n = rows.size();
		// rows
		for(int i=0;i<n;i++){
			
			// Row conditions are keyed by row index, not row key, so the third row reads
			// condition_row_2. A skipped row still advances the index.
			String condition_row = var.getOption("condition_row_" + i);
			if(!Validator.empty(condition_row)){
				String ret_row = null;
				VelocityProjectContext pcontext_row = VelocityProjectContext.newContext(null, _get_qa());
				
				try {
					ret_row = pcontext_row.renderAsString(condition_row);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(!"true".equals(ret_row))continue;
			}
			
			SS ss = rows.get(i);
			
			// The "total" row gets cell classes t_row_ and t_col_ instead of m_row_ and m_col_.
			// The generated script uses these classes as the targets for column sums.
			boolean is_total = "total".equals(ss.s1);
			boolean is_sum_total = ss.s1.startsWith("sum_total_");
			if(is_total){
				has_total = true;
			}else if(is_sum_total){
				this.sum_total_field = ss.s1;
			}
			
			String s2 = Configs.replace_qa_variables(_get_qa(), ss.s2, context);				
			// Rows at index init_shown_rows or beyond start hidden, except total and sum-total
			// rows. With init_shown_rows 3, the row at index 3 is hidden. The index counts rows
			// skipped by conditions too.
			boolean hide = i>=init_shown_rows && !is_total && !is_sum_total; 
			out.print("<tr class='matrix_row' "); 
			out.print(hide?"style='display:none'":"");
			out.print("><th style=\"");
			out.print(Misc.html(var.getOption("style-title")));
			out.print("\">");
			out.print(Misc.html(s2));
			out.print("</th>");
			
			if(is_sum_total){
				out.print("<td colspan=");
				// The empty cell spans the visible columns minus one. With 4 columns and 1
				// ignored, colspan is 2, and together with the element cell the row covers the 3
				// visible columns.
				out.print(Misc.html(cols.size()-1-ignores.size()));
				out.print("></td><td>");
				Element el = this.getElement(this.sum_total_field);
				if(el!=null){
					el.render(out, context);
				}
				out.print("</td>");
				
			}else{
				
				int k = cols.size();
				for(int j=0;j<k;j++){
					SS col = cols.get(j);
					
					if(ignores.contains(col.s1)){
						continue;
					}
					
					out.print("<td class='");
					out.print(Misc.html(is_total ? "t" : "m"));
					out.print("_row_");			
					out.print(Misc.html(ss.s1));
					out.print(" ");			
					out.print(Misc.html(is_total ? "t" : "m"));
					out.print("_col_");			
					out.print(Misc.html(col.s1));
					out.print("' style=\"");
					out.print(Misc.html(var.getOption("col-style-" + col.s1)));
					out.print("\">");
					
					// A cell element is found by row key and column key, and a missing element
					// leaves the cell empty.
					Element e = this.getElement(ss.s1, col.s1);
					if(e!=null){
						e.render(out, context);
					}
					out.print("</td>");
				}
			
			}	
			
			out.print("</tr>");
		}
		
		out.print("</tbody></table>");
	
		
		// The expand button appears when rows.size() exceeds init_shown_rows, counting rows
		// skipped by conditions. Its onclick calls show_all_rows, which __scripts defines under
		// the same test.
		if(rows.size() > init_shown_rows){
			out.print("<p id='matrix_");out.print(var.getId());out.print("_expand' style='padding-left:10em'><button class='btn btn-default btn-md' type=\"button\" onclick='show_all_rows(\"matrix_");
			out.print(var.getId());
			out.print("\")'>");
			out.print(this.getShowAllRowsText());
			out.print("</button></p>");
		}
		
		context.registerScriptProvider(this);
	
	}

	/**
	 * Unlike the singleton renderers, each call returns a new Matrix, so has_total and
	 * sum_total_field belong to each instance.
	 */
	public static Matrix getInstance(HttpServletRequest request) {
		return new Matrix();
	}

	public static Matrix GetInstance(HttpServletRequest request) {
		return new Matrix();
	}

	/**
	 * COPY transfers only the two totals fields, from o1 to o2.
	 */
	public static void COPY(Matrix o1, Matrix o2) {
		o2.has_total = o1.has_total;
		o2.sum_total_field = o1.sum_total_field;
	}

	@Override
	public void render__as_values(PrintWriter out, ApplicationContext context, boolean no_autogenerated_value) throws IOException {
		
		
		
		// if grid values exist (first entry is the title column, then one per column)
		String grids = var.getOption("grids");
		// The grid layout is used only when "grids" has more comma-separated entries than there
		// are columns. Entry 0 sizes the title column and entry j+1 sizes column j. For example, 3
		// columns need at least 4 entries, such as "4,2,2,2", and fewer entries fall back to the
		// table.
		if(!Validator.empty(grids)){
			String[] grids_array = grids.split(",");
			
			if(grids_array.length > cols.size()){
				for(int ii=0;ii<grids_array.length;ii++){
					// Entries are trimmed so that "4, 2" yields col-xs-2 rather than "col-xs- 2".
					grids_array[ii] = grids_array[ii].trim();
				}
				
				render__as_values_grids(out, context, no_autogenerated_value, grids_array);
				return;
			}				
		}		
		
		// The table form uses the same column and row conditions as render, but every row is
		// visible and each cell shows its element's value form.
		out.print("<table class='table' id=\"matrix_");
		out.print(var.getId());
		out.print("\"><tbody><thead><tr><td style=\"");
		out.print(Misc.html(var.getOption("style-title")));
		out.print("\"></td>");
		
		Set<String> ignores = new HashSet<String>();
		// columns headers
		for(SS ss : cols){
			String condition = var.getOption("condition_" + ss.s1);
			
			if(!Validator.empty(condition)){
				String ret = null;
				VelocityProjectContext pcontext = VelocityProjectContext.newContext(null, _get_qa());
				
				try {
					ret = pcontext.renderAsString(condition);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(!"true".equals(ret)){
					ignores.add(ss.s1);
					continue;
				}
			}
			
			String s2 = Configs.replace_qa_variables(_get_qa(), ss.s2, context);			
			out.print("<td style=\"");
			out.print(Misc.html(var.getOption("col-style-" + ss.s1)));
			out.print("\" >");
			out.print(Misc.html(s2));
			out.print("</td>");
		}
		out.print("</tr></thead>");
		
		int n = rows.size();
		// rows
		for(int i=0;i<n;i++){
			
			String condition_row = var.getOption("condition_row_" + i);
			if(!Validator.empty(condition_row)){
				String ret_row = null;
				VelocityProjectContext pcontext_row = VelocityProjectContext.newContext(null, _get_qa());
				
				try {
					ret_row = pcontext_row.renderAsString(condition_row);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(!"true".equals(ret_row))continue;
			}
			
			SS ss = rows.get(i);
			
			boolean is_total = "total".equals(ss.s1);
			boolean is_sum_total = ss.s1.startsWith("sum_total_");
			if(is_total){
				// Value rendering also records has_total and sum_total_field, just as render does.
				has_total = true;
			}else if(is_sum_total){
				this.sum_total_field = ss.s1;
			}
			
			String s2 = Configs.replace_qa_variables(_get_qa(), ss.s2, context);							
			out.print("<tr class='matrix_row' "); 
			out.print("><td style=\"");
			out.print(Misc.html(var.getOption("style-title")));
			out.print("\">");
			out.print(Misc.html(s2));
			out.print("</td>");
			
			if(is_sum_total){
				out.print("<td colspan=");
				out.print(Misc.html(cols.size()-1));
				out.print("></td><td>");
				Element el = this.getElement(this.sum_total_field);
				if(el!=null){
					el.render__as_values(out, context, false);
				}
				out.print("</td>");
				
			}else{
			
				int k = cols.size();
				for(int j=0;j<k;j++){
					SS col = cols.get(j);
					
					if(ignores.contains(col.s1)){
						continue;
					}			
					
					out.print("<td class='");
					out.print(Misc.html(is_total ? "t" : "m"));				
					out.print("_row_");
					out.print(Misc.html(ss.s1));
					out.print(" ");
					out.print(Misc.html(is_total ? "t" : "m"));					
					out.print("_col_");
					out.print(Misc.html(col.s1));
					out.print("' style=\"");
					out.print(Misc.html(var.getOption("col-style-" + col.s1)));
					out.print("\">");
					
					Element e = this.getElement(ss.s1, col.s1);
					if(e!=null){
						e.render__as_values(out, context, false);
					}
					out.print("</td>");
				}
			
			}	
			
			out.print("</tr>");
		}
		
		out.print("</tbody></table>");
	
	}
	
	/**
	 * In grid form, a header row of column titles is followed by one row per row entry, and each
	 * cell is a div whose col-xs- width comes from grids_array. Unlike the table forms, no column
	 * or row conditions are evaluated here and every row is shown.
	 */
	public void render__as_values_grids(PrintWriter out, ApplicationContext context,
			boolean no_autogenerated_value, String[] grids_array) throws IOException {
						
			out.print("<div class='row'><div class='col-xs-");
			out.print(Misc.html(grids_array[0]));
			out.print("'></div>");
			
			for(int i=0;i<this.cols.size();i++){
				SS ss2 = cols.get(i);					
				String s2 = Configs.replace_qa_variables(_get_qa(), ss2.s2, context);	
				
				out.print("<div class=\"col-xs-");
				out.print(Misc.html(grids_array[i + 1]));
				out.print("\"><b>");
				out.print(Misc.html(s2));
				out.print("</b>");
				out.print("</div>");
			}
			
			out.print("</div>");
			
			int n = rows.size();
			for(int i=0;i<n;i++){
				
				
				SS ss = rows.get(i);
				
				boolean is_total = "total".equals(ss.s1);
				boolean is_sum_total = ss.s1.startsWith("sum_total_");
				if(is_total){
					has_total = true;
				}else if(is_sum_total){
					this.sum_total_field = ss.s1;
				}
				
				String s2 = Configs.replace_qa_variables(_get_qa(), ss.s2, context);
								
				out.print("<DIV class='row'><div class=\"col-xs-");	
				out.print(Misc.html(grids_array[0]));
				out.print("\"><b>");
				out.print(Misc.html(s2));
				out.print("</b></div>");
					
				if(is_sum_total){					
					
					out.print("<div class='col-xs-");
					// The sum-total value sits in a single div sized by entry cols.size() of
					// grids_array. With 3 columns that is grids_array[3], the width of the last
					// column.
					out.print(Misc.html(grids_array[this.cols.size()]));
					out.print("'>");
					Element el = this.getElement(this.sum_total_field);
					if(el!=null){
						el.render__as_values(out, context, false);
					}
					out.print("</div>");
					
				}else{
				
					int k = cols.size();
					for(int j=0;j<k;j++){
						SS col = cols.get(j);						
																
						out.print("<div class=\"col-xs-");
						out.print(Misc.html(grids_array[j + 1]));
						out.print("\">");						
						
						Element e = this.getElement(ss.s1, col.s1);
						if(e!=null){
							e.render__as_values(out, context, false);
						}
						out.print("</div>");
					}
				
				}	
				
				out.print("</DIV>");
			}
			
		
	}

	@Override
	public void __scripts(PrintWriter out, ApplicationContext context)
			throws IOException {
		
		
		// All output goes into one SCRIPT block. render must run first, because the branches below
		// read has_total and sum_total_field, which render sets.
		out.print("<SCRIPT>");
	
		if(rows.size() > init_shown_rows){				
			// show_all_rows takes the table id, hides the paragraph whose id is that id plus
			// "_expand", and shows every matrix_row in the table.
			out.print("function show_all_rows(m){\n$(\"#\"+m +\"_expand\").hide();\n$(\"#\"+m +\" .matrix_row\").show();\n}\n");	
		}
		
		if(has_total){			
			
			// formatMoney formats a number with c decimals (default 2), a "." decimal point and
			// "," thousands separators. For 1234.5: i is "1234", j is 4 % 3 = 1, and the result is
			// "1" + "," + "234" + ".50", giving "1,234.50".
			out.print("Number.prototype.formatMoney = function(c, d, t){\n" + 
					"var n = this,\n" +			    
			    "c = isNaN(c = Math.abs(c)) ? 2 : c,\n" +
			    "d = d == undefined ? \".\" : d,\n" +
			    "t = t == undefined ? \",\" : t,\n" +
			    "s = n < 0 ? \"-\" : \"\",\n" +
			    "i = parseInt(n = Math.abs(+n || 0).toFixed(c)) + \"\",\n" +
			    "j = (j = i.length) > 3 ? j % 3 : 0;\n" +
			   "return s + (j ? i.substr(0, j) + t : \"\") + i.substr(j).replace(/(\\d{3})(?=\\d)/g, \"$1\" + t) + (c ? d + Math.abs(n - i).toFixed(c).slice(2) : \"\");\n" +
			 "};\n");		
			// parse_float strips every character except digits, dot and minus, then parses the
			// rest. Empty or missing input gives 0, so "$1,200.5" gives 1200.5.
			out.print("function parse_float(str){\n");
			out.print("if(!str)return 0;\n");
			out.print("str = str.replace(/[^\\d\\.\\-]/g, \"\");\n");
			out.print("if(str == \"\")return 0;\n");
			out.print("return parseFloat(str);\n");
			out.print("}\n");
			
								
			for(SS ss : cols){
				// Only columns whose key ends in "_val" get a keyup handler. Each keystroke sums
				// that column's m_col_ inputs and writes the sum, to two decimals, into the total
				// row's input for the same column.
				if(!ss.s1.endsWith("_val"))continue;
					
				out.print("$('#matrix_");out.print(var.getId());out.print(" .m_col_");out.print(Misc.html(ss.s1));out.print(" input').bind('keyup', function(e) {\n");				
				out.print("var val_");out.print(Misc.html(ss.s1));out.print(" = 0;\n");
				out.print("$('#matrix_");out.print(var.getId());out.print(" .m_col_");out.print(Misc.html(ss.s1));out.print(" input').each(function() {\n");				
				out.print("val_");out.print(Misc.html(ss.s1));out.print(" += parse_float($(this).val());\n");
				out.print("});\n");
				out.print("$(\"#matrix_");out.print(var.getId());out.print(" .t_col_");out.print(Misc.html(ss.s1));out.print(" input\").val(val_");out.print(Misc.html(ss.s1));out.print(".toFixed(2));\n");
				
				// When a sum-total row was rendered, the handler also sums the inputs of all
				// "_val" columns. It writes the result into the element with id "id_" plus
				// sum_total_field.
				if(this.sum_total_field!=null){
					out.print("var sum_total = 0;\n");
					
					for(SS ss2 : cols){
						if(!ss2.s1.endsWith("_val"))continue;
						
						out.print("$('#matrix_");out.print(var.getId());out.print(" .m_col_");out.print(Misc.html(ss2.s1));out.print(" input').each(function() {\n");
						out.print("sum_total += parse_float($(this).val());\n");
						out.print("});\n");
					}	
					out.print("$(\"#id_");out.print(Misc.html(this.sum_total_field));out.print("\").val(sum_total.toFixed(2));\n");
				}
				
				out.print("})\n");	
			}
			
		}
		
		out.print("</SCRIPT>");
		
	}
	

	/**
	 * Returns the rendered text from Renderer.Util.toString, or "ERROR : " plus the exception
	 * message if rendering throws.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new Matrix().toString());
	}
}
