/*
 * Renders an entity choice as Bootstrap form-check inputs, checkboxes or radios, one per option
 * field, each valued with the id of that field's entity. The contact list comes from the current
 * user's uid, and both factory methods hand out the one shared _INSTANCE_ whatever the request.
 */
package mdb.ui;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;

import fd.ep.controllers.UserContacts;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class EntityChoice extends qa.elements.EntityChoice implements Renderer
{
	@Override
	public boolean needWrapper() 
	{
		return false;
	}
	@Override
	public Collection get_contact_list(QA qa) throws java.lang.Exception
	{
		// Ignores the qa argument and looks the user up through the current ApplicationContext.
		return UserContacts.get_contact_list(ApplicationContext.get().getUser().getUid());
	}
	@Override
	public void render(PrintWriter out, ApplicationContext cxt) throws IOException 
	{			
		is_pdf_view(cxt);
		// The label shows unless show_name is exactly "false", so a missing option still shows it;
		// an empty name prints nothing.
		if(!"false".equals(var.getOption("show_name")))
		{
			String name = getName();
			if(!Validator.empty(name))out.print("<label class=\"mb-0 mt-3 mr-3 grey-text\">"+ Misc.html(name) + "</label>");			
		}		
		String inp_type = isCheckbox() ? "checkbox" : "radio";
		// c_inline is true when the element is not inline, giving no extra class and no trailing
		// <br>; when inline, each option gets form-check-inline and a <br> follows the group.
		boolean c_inline = !isInline();
		boolean cur_null = (getCurrentValue() == null);
		boolean fist_option = true;
		for(Field field : getOptions())
		{
			sd.components.Entity v = (sd.components.Entity)field.getValue();			
			boolean selected = isSelected(field);			
			
			// With no current value, "default_select" may preselect every option ("true") or only the first ("first")
			if(!selected && cur_null)
			{
				boolean ds = "true".equals(getVariableOption("default_select"));
				if(!ds && fist_option && "first".equals(getVariableOption("default_select")))ds = true;
				if(ds)selected = true;				
 
			}			 
			// Cleared after the first pass so "first" can only preselect option one: with three
			// options and no current value, only the first is CHECKED.
			fist_option = false;
			out.print("<div class=\"form-check ");					
				
			out.print(Misc.html(c_inline ? "" : "form-check-inline"));
			out.print("\"><input type=\"");				
				
				out.print(Misc.html(inp_type));
				out.print("\" class=\"form-check-input\" ");
			
			out.print("id=\"");
				
				out.print(Misc.html(field.getId()));
				
			out.print("\" name=\"");
				
				out.print(Misc.html(field.getKey()));
				
			out.print("\" value=\"");
				
				out.print(Misc.html(v.id()));
				
			out.print("\" ");
			
			out.print(Misc.html(selected ? "CHECKED" : ""));
			out.print("><label class=\"form-check-label\" for=\"");
				
				out.print(Misc.html(field.getId()));
				
			out.print("\">");
				
				out.print(Misc.html(field.getValueAsDisplay()));
				
			out.print("</label></div>");
			
		}
			
		
		out.print(c_inline ? "" : "<br>");
	}
	 
	public String asString()
	{
		// Returns "ERROR : " plus the exception message instead of throwing.
		try { return Renderer.Util.toString(this); }
		catch(Exception e) { return "ERROR : " + e.getMessage(); }
	}
	public static void COPY(EntityChoice from, EntityChoice to)
	{		
		
	}

	public static EntityChoice GetInstance(HttpServletRequest request)
	{
		
		return _INSTANCE_;		
	}
	static public EntityChoice getInstance(HttpServletRequest request)
	{
		return _INSTANCE_;
	}

	static public final EntityChoice _INSTANCE_ = new EntityChoice();

	public static void main(String[] args) throws Exception
	{
		System.out.println((Renderer)new EntityChoice());		
	}	
}
