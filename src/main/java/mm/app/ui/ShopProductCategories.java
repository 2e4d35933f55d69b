/*
 * Renders the direct children of a category tree node as a stacked list of links, one per child,
 * with the child's ID as the href and its escaped name as the text. A null or empty child array
 * writes nothing.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.tree.TreeNode;

public class ShopProductCategories implements Renderer {
	public TreeNode node;
	
	
	@Override
	public void render(PrintWriter out, final ApplicationContext context)
			throws IOException {
		
		// node must be set before render, since its children are read here without a null check.
		TreeNode[] children=node.getChildren();
		if(children==null || children.length==0)
			return;
		out.print("<ul class=\"nav nav-pills nav-stacked margin-bottom-20\">");
		for(TreeNode n : children) { boolean active=false;
			out.print("<li ");
			out.print(active?"class='active'":"");
			out.print("><a href=\"");
			// The href is the ID as it stands, without the application context prefix that other
			// renderers add.
			out.print( n.getID());
			out.print("\">");
			out.print(Misc.html(n.getName()));
			out.print("</a></li>");
		}
		out.print("</ul>");
	}


public static ShopProductCategories getInstance(HttpServletRequest req) {
return new ShopProductCategories(); }
public static ShopProductCategories GetInstance(HttpServletRequest req) {
return new ShopProductCategories(); }
/**
 * n receives the same node reference.
 */
public static void COPY(ShopProductCategories o, ShopProductCategories n) {
n.node=o.node;
} public ShopProductCategories(){}
@Override public String toString() { return ""; }public String asString() {try{return Renderer.Util.toString(this);}catch(Exception ex){

return "ERROR : "+ex.getMessage(); }}
public static void main(String[] args) throws Exception{System.out.println(new mm.app.ui.ShopProductCategories().toString());}
}
