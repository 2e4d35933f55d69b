/*
 * Writes small standalone HTML pages used as PDF headers and footers: a generic logo header, a
 * generic footer, and company-specific versions of each. The footers carry a script that, when the
 * page loads, copies query-string values such as page and topage into the elements of the matching
 * class, which produces the page-number text. Each method is static and stands alone, and the
 * company methods take their company or project data from the caller.
 */
package jalvilia.ui;

import jalvilia.cfg.QA;
import jalvilia.components.Company;
import jalvilia.util.UserValues;

import mm.util.Validator;

public class PdfHeaderFooter{
	public PdfHeaderFooter(){
	}
static	public void header(java.io.PrintWriter out,mm.application.ApplicationContext data,String Buttons) throws java.io.IOException {out.print("<a href=\"https://www.vendor.example\"><img style=\"max-height: 80px;\" src=\"http://test.docsite.example/_images/docsite_logo.jpg\"/></a>");}
	
	/**
	 * Example: loaded with ?page=2&topage=5, subst splits each pair at its first equals sign and
	 * sets every element of class page to 2 and every element of class topage to 5, giving Page 2
	 * of 5.
	 */
	static public void footer(java.io.PrintWriter out,mm.application.ApplicationContext data,String Buttons) throws java.io.IOException {
		out.print("<html><head><script>\nfunction subst() {\nvar vars={};\nvar x=document.location.search.substring(1).split('&');\nfor (var i in x) {var z=x[i].split('=',2);vars[z[0]] = unescape(z[1]);}\nvar x=['frompage','topage','page','webpage','section','subsection','subsubsection'];\nfor (var i in x) {\nvar y = document.getElementsByClassName(x[i]);\nfor (var j=0; j<y.length; ++j) y[j].textContent = vars[x[i]];\n}\n}\n</script></head><body style=\"border:0; margin: 0;\" onload=\"subst()\"><table style=\"width: 100%\"><tr><td class=\"section\"></td><td style=\"text-align:right\">\nPage <span class=\"page\"></span> of <span class=\"topage\"></span></td></tr><tr><td colspan=\"2\"><p>Powered By <a href=\"https://www.vendor.example\" style=\"color:black;font-weight:bold;text-decoration: none;\">Vendor</a>.<p></td></tr></table></body></html>");
	}
	
	/**
	 * One hard-coded company id gets a fixed header image. Other companies use their
	 * company_pdf_header site property, printed as is when non-empty, or else a default logo. Both
	 * image variants link to the company's escaped website value, and company must be non-null.
	 */
	static public void company_header(java.io.PrintWriter out,mm.application.ApplicationContext data,Company company,String Buttons) throws java.io.IOException {
		out.print("<!DOCTYPE HTML><html lang='en-US'><body>");
		if("fftlaw".equals(company.getCid())) {
		out.print("<a href=\"");
		out.print(mm.util.Misc.html(company.GET("website")));
		out.print("\"><img style=\"max-height: 80px;\" src=\"http://www.docsite.example/");
		out.print(mm.util.Misc.html("STATIC"));
		out.print("/partner/partnerfirm/header.png\"/></a>");}
		else {
		String header = mm.app.services.Services.getSiteProperty(company.getCid(),"company_pdf_header");
		if(!Validator.empty(header)) {
		out.println(header);}
		else {
		out.print("<a href=\"");
		out.print(mm.util.Misc.html(company.GET("website")));
		out.print("\"><img style=\"max-height: 80px;\" src=\"https://www.vendor.example/wp-content/uploads/2018/12/vendor_logo.png\"/></a>");}}
		out.print("</body></html>");
	}
	
	/**
	 * Uses the same page-number script as footer, but the left cell shows the escaped project
	 * details built from qa, and the page count moves to the second row.
	 */
	static public void company_footer(java.io.PrintWriter out,mm.application.ApplicationContext data,Company profile,QA qa) throws java.io.IOException {
		out.print("<html><head><script>\nfunction subst() {\nvar vars={};\nvar x=document.location.search.substring(1).split('&');\nfor (var i in x) {var z=x[i].split('=',2);vars[z[0]] = unescape(z[1]);}\nvar x=['frompage','topage','page','webpage','section','subsection','subsubsection'];\nfor (var i in x) {\nvar y = document.getElementsByClassName(x[i]);\nfor (var j=0; j<y.length; ++j) y[j].textContent = vars[x[i]];\n}\n}\n</script></head><body style=\"border:0; margin: 0;\" onload=\"subst()\"><table style=\"width: 100%\"><tr><td>\n");
		out.print(mm.util.Misc.html(UserValues.project_details(qa)));
		out.print("\n</td><td class=\"section\"></td></tr><tr><td><p>\nPowered By <a href=\"https://www.vendor.example\" style=\"color:black;font-weight:bold;text-decoration: none;\">Vendor</a>.\n<p></td><td style=\"text-align:right;color:#aaa;font-weight:bold;\">\nPage <span class=\"page\"></span> of <span class=\"topage\"></span></td></tr></table></body></html>");
	}
	
	
public	String toString(){return "";}

public static void main(String args[]) throws Exception {
		System.out.println(new PdfHeaderFooter().toString());
	}
	
}
