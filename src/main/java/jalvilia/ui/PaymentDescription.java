/*
 * Renders a payment panel: an explanatory text, the amount shown as separate whole and fractional
 * boxes, and, when allowed, a coupon field. Everything sits in a form that posts back with
 * op=coupon. Callers fill amount, description, can_coupon and coupon before render, and COPY
 * carries over all four.
 */
package jalvilia.ui;

import javax.servlet.http.HttpServletRequest;

import mm.util.Validator;

public class PaymentDescription implements mm.servlet.Renderer{
	
	public float amount;
	public boolean can_coupon;
	public String coupon;
	
	public String description;
	
	public void render(java.io.PrintWriter out,mm.application.ApplicationContext data) throws java.io.IOException {
		// split the formatted amount into whole and fractional parts
		String amt = mm.app.ui.Formats.format_money(amount);
		// The text is split at its last dot, so an amount formatted as 1,234.50 shows 1,234 and
		// 50. If format_money returns text with no dot, lastIndexOf gives -1 and substring(0,-1)
		// throws.
		int pt = amt.lastIndexOf(".");
		String amt1 = amt.substring(0,pt);
		String amt2 = amt.substring(pt+1);
		out.print("<h4>Payment</h4><div class=\"alert alert-info\">");
		// When the description is empty, the fallback text is fixed and does not use amount.
		if(!Validator.empty(description)) {
		out.print(mm.util.Misc.html(description));
		out.print("\n");}
		else {
		out.print("Please pay $99 to submit your information to an attorney. If you have a coupon code, please use it now.\n");}
		out.print("</div><form class=\"form-horizontal\" action=\"\" method=\"post\" ><input type=\"hidden\" name=\"op\" value=\"coupon\"><div class=\"control-group\"><label class=\"control-label\">Amount</label><div class=\"controls\"><div class=\"input-prepend input-append\"><span class=\"add-on\">$</span><span class=\"input-small uneditable-input\" >");
		out.print(mm.util.Misc.html(amt1));
		out.print(" . </span><span class=\"add-on\">");
		out.print(mm.util.Misc.html(amt2));
		out.print("</span></div></div></div>");
		// The coupon input appears only when can_coupon is true, and it is prefilled with the
		// escaped coupon field.
		if(can_coupon) {
		out.print("<div class=\"control-group\"><label class=\"control-label\">Coupon</label><div class=\"controls\"><div class=\"input-append\"><input class=\"input-small\" type=\"text\" name=\"coupon\" value=\"");
		out.print(mm.util.Misc.html(coupon));
		out.print("\" placeholder=\"Coupon Code\"><button class=\"btn\" type=\"submit\">Apply Coupon</button></div></div></div>");}
		out.print(mm.servlet.Renderer.Util.ts(data));
		out.print("</form>");
	}
	
	public PaymentDescription(){
	}
	public static PaymentDescription getInstance(HttpServletRequest request) {
		return new PaymentDescription();
	}
	   
	public static PaymentDescription GetInstance(HttpServletRequest request){
		return new PaymentDescription();
	}
	
	// copies the fields of $it into $me
	public static void COPY(PaymentDescription $it, PaymentDescription $me){
	 $me.amount = $it.amount;
	 $me.can_coupon = $it.can_coupon;
	 $me.description = $it.description;
	 $me.coupon = $it.coupon;
	}

	public String toString(){
		return "";
	}
	
	

	public String asString(){
		try{
			return mm.servlet.Renderer.Util.toString(this);
		}catch(Exception e){
			return "ERROR : "+e.getMessage();
		}
	}
	
	
	public static void main(String args[]) throws Exception {
		System.out.println(new PaymentDescription().toString());
	}
	
}
