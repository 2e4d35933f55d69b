/*
 * Renders a page template: first the attached content renderer when one is set, then a form when
 * the inherited pages collection is non-empty. Both factory methods return one shared instance
 * whatever the request, so state set on it is seen by every caller.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mdb.ui.Template;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

public class QARequestTemplate extends Template implements Renderer 
{
	

@Override
public void render(PrintWriter out, ApplicationContext context)  throws IOException
{
	if (content != null) 
	{
		content.render(out,context);
	}

	if (!Validator.empty(pages)) 
	{
		show__form(out, context);
	}
	
	
}

public static final QARequestTemplate _INSTANCE_ = new QARequestTemplate();
public static QARequestTemplate getInstance(HttpServletRequest request) {  return _INSTANCE_; }
public static QARequestTemplate GetInstance(HttpServletRequest request) {  return _INSTANCE_; }
/**
 * Copies nothing, so the target keeps all of its own state.
 */
public static void COPY(QARequestTemplate from, QARequestTemplate to) {  }    

/**
 * Renders this template into a string; any failure becomes "ERROR : " followed by the exception
 * message instead of being thrown.
 */
@Override
public String asString()
   { try { return  Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); }}
   
    public static void main(String a[]) throws Exception
    {
		
		System.out.println(new QARequestTemplate().toString());
		
	}
	

}
