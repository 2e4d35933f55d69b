/*
 * Renders one radio button or checkbox per option of an entity choice question, each input
 * submitting the id of the entity held in that option's field. In the PDF view the Item frame, the
 * label wrapper and the styling icon are left out, leaving bare inputs followed by their text.
 */
package bootstrap.ui;

import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

@chapi.Entity
public class EntityChoice extends qa.elements.EntityChoice implements Renderer{
	
	@Override
	public void render(PrintWriter ps, ApplicationContext context)
			throws IOException {
		
		boolean is_pdf = is_pdf_view(context);
		if (!is_pdf){
			Item.start(ps, context, this);
		}
		
		String type = isCheckbox() ? "checkbox" : "radio";
		
		boolean block = !isInline();
		boolean isnull = getCurrentValue() == null;
		
		ps.print("<div class=\"row\"><div class=\"col col-12\">");
		
		for (Field field : getOptions()) {
			
			// Each option value must be an sd.components.Entity; its id() becomes the submitted
			// value, while the visible text comes from getValueAsDisplay.
			sd.components.Entity v = (sd.components.Entity) field.getValue();
			
			boolean selected = isSelected(field);
			
			// With no current value and the variable option default_select equal to the string
			// true, every option is marked, not just one: three options with no answer give three
			// CHECKED inputs.
			if (!selected && isnull && "true".equals(getVariableOption("default_select"))) {
				selected = true;
			}
			
			// The non-inline layout wraps each option in its own section element.
			if (block) {
				ps.print("<section>");
			}
			if (!is_pdf){
				ps.print("<label class=\"");
				ps.print(Misc.html(type));
				ps.print("\">");
			}
			
			ps.print("<input type=\"");
			ps.print(Misc.html(type));
			ps.print("\" id=\"");
			ps.print(Misc.html(field.getId()));
			ps.print("\" name=\"");
			ps.print(Misc.html(field.getKey()));
			ps.print("\" value=\"");
			ps.print(Misc.html(v.id()));
			ps.print("\" ");
			ps.print(Misc.html(selected ? "CHECKED" : ""));
			ps.print(">");
			if (!is_pdf){
				ps.print("<i ");
				// Only radio buttons get the rounded-x class on their icon.
				if(!isCheckbox()){
					ps.print("class=\"rounded-x\"");
				}
				ps.print("></i>");
			}
			
			ps.print(Misc.html(field.getValueAsDisplay()));
			ps.print("\n");
			if (!is_pdf){
				ps.print("</label>");
			}
			if (block) {
				ps.print("</section>");
			}
		}
		
		ps.print("</div></div>");
		
		if(!is_pdf){
			Item.end(ps, context, this);
		}
		
	}
	
	@SuppressWarnings("all")
	public static final EntityChoice _INSTANCE_ = new EntityChoice();;
	@SuppressWarnings("all")
	public static EntityChoice getInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static EntityChoice GetInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static void COPY(EntityChoice source, EntityChoice target){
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
		System.out.println((new EntityChoice()).toString());
	}
	
}
