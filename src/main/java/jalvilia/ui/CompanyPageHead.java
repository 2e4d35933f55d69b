/*
 * Holds a tree node and a company for a page header, but render writes nothing, so rendering an
 * instance adds no markup. The factories return blank instances, COPY shares both references, and
 * toString returns an empty string.
 */
package jalvilia.ui;

import jalvilia.components.Company;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.tree.TreeNode;

public class CompanyPageHead implements Renderer {
	public TreeNode					node;
	public Company					company;

	public void render(PrintWriter out, ApplicationContext context) throws IOException {

	}

	public static CompanyPageHead getInstance(HttpServletRequest request) {
		CompanyPageHead CompanyPageHead = new CompanyPageHead();
		return CompanyPageHead;
	}

	public static CompanyPageHead GetInstance(HttpServletRequest request) {
		CompanyPageHead CompanyPageHead = new CompanyPageHead();
		return CompanyPageHead;
	}

	public static void COPY(CompanyPageHead from, CompanyPageHead to) {
		to.node = from.node;
		to.company = from.company;
	}

	public String toString() {
		return "";
	}

	/**
	 * Returns whatever Renderer.Util.toString yields for this instance, or an "ERROR : " message
	 * if it throws.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String args[]) throws Exception {
		CompanyPageHead o = new CompanyPageHead();
		System.out.println(o.toString());
	}
}
