/*
 * Renders a form text field as either a multi-line textarea or a single-line text input with
 * optional icons, wrapped between Item.start and Item.end, and then registers itself with the
 * context as a script provider. Its __scripts method writes jQuery setup for the field: a date or
 * date-time picker when isDate is true, a summernote rich-text editor when the configurator
 * mentions "richtext", and a typeahead suggestion list built from the options. Both static lookup
 * methods return one shared instance and ignore the request.
 */
package bootstrap.ui;

import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Textbox extends qa.elements.Textbox  implements Renderer, ScriptProvider{

	public void render(PrintWriter out, ApplicationContext var)  throws IOException {
	Item.start(out, var, this);

		Object val = getCurrentValue();
				
		// The element type "textarea" selects the multi-line box, and the current value is
		// HTML-escaped as its body text; a null value becomes empty.
		if ("textarea".equals(this.getLabelInputElementType())) {
			out.print("<textarea class=\"open\" ");
			INS(out); 
			out.print(">\n");
			out.print(Misc.html(val == null ? "":val.toString()));
			out.print("\n</textarea>");
		} else {
			String append = this.getAppendIcon();
			String prepend = this.getPrependIcon();
			if(prepend != null){
				// A value wrapped in angle brackets is printed as raw markup; any other value is
				// used as a Font Awesome name, so "calendar" gives class "icon-prepend fa
				// fa-calendar".
				if(prepend.startsWith("<") && prepend.endsWith(">")){
					out.print(prepend);					
				}else{
					out.print("<i class=\"icon-prepend fa fa-");
					out.print(Misc.html(prepend));
					out.print("\"></i>");
				}
			}
			if(append != null){
				if(append.startsWith("<") && append.endsWith(">")){
					out.print(append);					
				}else{
					out.print("<i class=\"icon-append fa fa-");
					out.print(Misc.html(append));
					out.print("\"></i>");
				}
			}
			out.print("<input type=\"text\" value=\"");
			out.print(Misc.html(val == null ? "":val.toString()));
			out.print("\" ");
			INS(out); 
			out.print(">");
		}
					
	Item.end(out, var, this);

	var.registerScriptProvider(this);
	}

	/**
	 * One shared instance, so per-request state cannot be kept on it.
	 */
	public final static Textbox _INSTANCE_ = new Textbox();

	public static Textbox getInstance(HttpServletRequest request){
		return _INSTANCE_;
	}

	public static Textbox GetInstance(HttpServletRequest request){
		return _INSTANCE_;
	}

	public static void COPY(Textbox src, Textbox dst){
	}
	
	@Override
	public void __scripts(PrintWriter out, ApplicationContext var) throws IOException {
		if(this.isDate()){
			out.print("<script>"
 +"\n$(function(){\n");
						
			String date_type = this.var.getConfigurator();
			
			// A configurator starting with "date_time" gets a datetimepicker with no options;
			// every other date field gets a jQuery UI datepicker.
			if(date_type != null && date_type.startsWith("date_time")){
				out.print("$('#id_");
				out.print(getId());
				out.print("').datetimepicker({\n"
				+"});\n");
			} else {
			
			out.print("$('#id_");
			out.print(getId());
out.print("').datepicker({\n"
+"changeMonth: true,\n"
+"changeYear: true,\n"
);
			String year_range = this.var.getOption("year_range");
			
			// With no year_range option and the "dob" configurator, the year dropdown spans one
			// hundred years back to the current year.
			if(Validator.empty(year_range) && "dob".equals(this.var.getConfigurator())){
				year_range = "-100:+0";
			}
	
			if(!Validator.empty(year_range)){
				out.print("yearRange: '");
				out.print(Misc.html(year_range));
				out.print("',\n");
			}
			
			out.print("dateFormat: '");
			out.print(Misc.html(this.getDateFormat()));
			out.print("',\n"
+"prevText: '<i class=\"fa fa-angle-left\"></i>',\n"
+"nextText: '<i class=\"fa fa-angle-right\"></i>',\n"
+"});\n");
			}
			out.print("})\n"
+"</script>");
		}
		String type = this.var.getConfigurator();
		if(type!= null && type.indexOf("richtext") >= 0){
			out.print("<link href=\"https://cdnjs.cloudflare.com/ajax/libs/summernote/0.8.1/summernote.css\" rel=\"stylesheet\">");
			out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/summernote/0.8.1/summernote.min.js\"></script>");
			out.print("<script>\n"
+"$(function(){\n");

			out.print("$('#id_");
			out.print(getId());
			out.print("').summernote(\n"
+")\n"
+"})\n"
+"</script>");
		}
		
		java.util.List<Field> aux = this.getOptions();
		if(!Validator.empty(aux)){
out.print("<script>\n" 
+"$(function() {\n"
+"var availableTags = [\n"
);
			// The flag skips the comma before the first entry, so options A and B print "A","B".
			boolean pad = true;
			for(Field f:aux){
				if(pad) pad = false;
				else out.print(",");
					out.print('"');
					out.print(EntityDropdown.js_string(String.valueOf(f.getValueAsDisplay())));
					out.print('"');
			}
out.print("];\n"
+"$(\"#id_");
			out.print(getId());
			out.print("\").typeahead({source: availableTags});\n"
+"});\n"
+"</script>");
		}		
	}
	
	/**
	 * Rendering failures come back as text starting with "ERROR : " instead of being thrown.
	 */
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		} catch(Exception ex){
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		Textbox temp = new Textbox();
		System.out.println(temp.toString());

	}
}
