/*
 * Renders a group of child elements, inside a fieldset carrying the element's html id unless the
 * group is set to display inline.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import qa.Element;

@chapi.Entity
public class Entity extends qa.elements.Entity implements Renderer {
	
	@Override
	public void render(PrintWriter pw, ApplicationContext context)
			throws IOException {
		
		boolean show_frames = !isDisplayInline();
		
		if(show_frames){
			pw.print("<fieldset class=\"inner_step\" id=\"");pw.print(html_id());pw.print("\">");
		}
		
		// Pushes this entity as the current values of the question set while the children render,
		// so their values resolve against it; the pop below must stay paired with this push and
		// come after every child.
		_get_qa().push_current_values(this);
		
		
		for(Element element : elements){
			element.render(pw, context);
		}
		
		_get_qa().pop_current_values();
		
		if(show_frames){
			pw.print("</fieldset>");
		}
		
	}
	
	@SuppressWarnings("all")
	public static final Entity _INSTANCE_ = new Entity();;
	@SuppressWarnings("all")
	public static Entity getInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static Entity GetInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static void COPY(Entity source, Entity target){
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
		System.out.println((new Entity()).toString());
	}
	
}
