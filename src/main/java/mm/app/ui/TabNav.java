/*
 * Renders a NavLinks collection as a tab list. The entry whose index equals the collection's
 * current field is marked active, and each link's sub-links follow it as further list items at the
 * same level. The two-argument render uses the nav field, which callers set directly or copy in
 * with COPY. Both factory methods return a fresh instance, so nav belongs to each instance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.Parameters;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

/** tab navigation */
public class TabNav extends Parameters.Renderer.Base implements Renderer, NavLinks.Wrapper
{

	public void render(PrintWriter __out__, ApplicationContext __context__) throws IOException
	{
		// Uses the nav field, so nav must be set before this call. If it is empty, nothing is
		// printed.
		render(__out__, __context__, nav);
	}

	public static TabNav getInstance(final HttpServletRequest request)
	{
		return new TabNav();
	}
	public static TabNav GetInstance(final HttpServletRequest request)
	{
		return new TabNav();
	}
	public static void COPY(TabNav src,TabNav dst)
	{
		// Copies only the reference, so both objects then share the same NavLinks.
		dst.nav=src.nav;
	}

	public TabNav()
	{

	}

	public NavLinks nav;

	//
	// CUSTOM METHODS
	//
	public void render(PrintWriter __out__, ApplicationContext __context__, NavLinks links) throws IOException
	{
		// Returns before writing anything for empty links, so there is no empty list element
		// either.
		if(NavLinks.empty(links)) return;
		__out__.print("<ul class=\"nav nav-tabs margin-bottom-20\">");
		int len=links.links.length;
		for(int i=0;i<len;i++)
		{
			Link l=links.links[i];
			NavLinks sl=l.subLinks;
			String id=l.id,attrid="";
			// The id attribute is added only for a non-empty id, and the id is inserted without
			// Misc.html.
			if(!Validator.empty(id)) attrid=" id='" + id + "' ";
			__out__.print("<li ");
			// Compares current with the loop index; for example, current 1 makes the second tab
			// active.
			__out__.print(class2html(links.current == i ? "active": null));
			__out__.print("><a href=\"");
			__out__.print(Misc.html(l.href));
			__out__.print("\" ");
			__out__.print(attrid);
			__out__.print(">");
			__out__.print(Misc.html(l.text));
			__out__.print("</a></li>");
			// Sub-links become sibling items directly after their parent, not a nested list. They
			// get no id attribute, and their active state uses the sub-collection's own current
			// index.
			if(sl!=null&&!Validator.empty(sl.links))
			{
				for(int j=0;j<sl.links.length;j++)
				{
					Link sll=sl.links[j];
					__out__.print("<li ");
					__out__.print(class2html(sl.current==j?"active":null));
					__out__.print("><a href=\"");
					__out__.print(Misc.html(sll.href));
					__out__.print("\">");
					__out__.print(Misc.html(sll.text));
					__out__.print("</a></li>");
				}
			}
		}
		__out__.print("</ul>");
	}
	public String asString()
	{
		try
		{
			return Renderer.Util.toString(this);
		}catch(Exception e)
		{
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String []args)throws Exception
	{
		System.out.println(new TabNav().toString());
	}
}
