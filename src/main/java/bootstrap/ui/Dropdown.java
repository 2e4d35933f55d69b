/*
 * Writes an HTML select for a choice question, framed by Item.start and Item.end, with one option
 * per entry of getOptions, each marked SELECTED when isSelected accepts it. At the end render
 * registers the element with the context as a script provider, and __scripts adds a select2 setup
 * for it when that mode is on.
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

@chapi.Entity
@chapi.ScriptProvider
public class Dropdown extends qa.elements.Dropdown implements Renderer, ScriptProvider {
	
	@Override
	public void render(PrintWriter ps, ApplicationContext context)
			throws IOException {
		
		Item.start(ps, context, this);
		
		ps.print("<SELECT ");INS(ps);
		
		// A multi-select adds MULTIPLE with the configured visible size and a full-height style.
		if(isMultiSelect()){
			ps.print("MULTIPLE size=");
			ps.print(Misc.html(getMultipleSize()));
			ps.print(" style=\"height:100%\" ");
		}
		
		ps.print(">");
		
		String null_label = getNullLabel();
		String null_value = getNullValue();
		
		
		/* show the empty choice line */
		if(null_label != null && !isMultiSelect()){
			ps.print("<option value=\"");
			ps.print(Misc.html(null_value));
			ps.print("\">");
			ps.print(Misc.html(null_label));
			ps.print("</option>");
		}
		
		for(Field field : getOptions()){
			boolean selected = isSelected(field);
			ps.print("<OPTION value=\"");ps.print(Misc.html(field.getValueAsString()));ps.print("\" ");
			if(selected){
				ps.print("SELECTED");
			}
			ps.print(">");
			ps.print(Misc.html(field.getValueAsDisplay()));
			ps.print("</OPTION>");
		}
		
		ps.print("</SELECT>");
		
		// The empty i element follows only a plain single select; select2 boxes and multi-select
		// lists get none.
		if (!isSelect2() && !isMultiSelect()){
			ps.print("<i></i>");
		}
		
		Item.end(ps, context, this);
		
		context.registerScriptProvider(this);
	}
	
    @Override
	@SuppressWarnings("all")
	public void __scripts(java.io.PrintWriter pw, ApplicationContext context) throws java.io.IOException {
			// Emits a jQuery ready handler that turns the element with id html_id() into a select2
			// box with the escaped placeholder; without isSelect2 nothing is written.
			if(isSelect2()){
			pw.print("<script>\n$(function(){\n$(\"#");pw.print(html_id());pw.print("\").select2({\nplaceholder: \"");pw.print(Misc.html(getPlaceholder()));pw.print("\"\n});\n});\n</script>");
		}
		
		
	}
	
	@SuppressWarnings("all")
	public static final Dropdown _INSTANCE_ = new Dropdown();;
	@SuppressWarnings("all")
	public static Dropdown getInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static Dropdown GetInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static void COPY(Dropdown source, Dropdown target){
	}
	
	@SuppressWarnings("all")
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}catch(Exception ex){
			return "ERROR : " + ex.getMessage();
		}
	}
	
	public static void main(String args[]) throws Exception {
		System.out.println((new Dropdown()).toString());
	}
	
}
