/*
 * Binds and renders a POST form for sending a quote: a dollar-prefixed price input, a note
 * textarea and a submit button, preceded by optional error and success panels and a description
 * block. getInstance or GetInstance copy request values into a new bean, and the caller fills in
 * the message, description and price_error fields. render then writes the form, picking label text
 * by the context's language index from static arrays that init can replace with text from I18N
 * bundles. The note field's error comes from the _ERRORS_ object, while the price field's error
 * comes from the price_error field.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.springframework.validation.Errors;

/**
 * Form for sending a quote.
 */
public class SendQuoteForm implements Renderer {
	/**
	 * The caller sets these rather than the request. validation_error and success_message each
	 * produce a panel only when non-empty, and description is written directly after the panels.
	 */
	public String validation_error,success_message,description;
	public String cid,client_name,spouse_name;
	public JSONObject client_info;
	public String note;
	public String btn_submit;
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * render reads this through _err_ to find the message for a field. It is marked transient, so
	 * Java serialization skips it.
	 */
	public transient Errors _ERRORS_; 
	/**
	 * Looks up the message for one field name in _ERRORS_ through Support.error.
	 */
	private final String _err_(ApplicationContext context, String field) {
		return Support.error(context, _ERRORS_, field);
	}
		/**
		 * Default label text, one entry per language index. With these four-entry arrays, the
		 * context's language index must be 0 to 3.
		 */
		public static String [] PRICE={"Price","Price","Price","Price"};
		public static String [] SEND_QUOTE={"Send Quote","Send Quote","Send Quote","Send Quote"};
		public static String [] NOTE={"note","note","note","note"};
	public String price,price_error;
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
	// Index into PRICE, NOTE and SEND_QUOTE for the current language. An index outside an array's
	// length makes the lookup throw ArrayIndexOutOfBoundsException.
	int sys_context___id=context.getLangIndex();
		out.print("<form method=");
		out.print("post");
		out.print(" id='send_quote_form' class=");
		out.print('"');
		out.print("form-horizontal");
		out.print('"');
		// The action attribute is an empty string, so the browser posts the form back to the
		// current page URL.
		out.print(" action=");
		out.print('\'');
		out.print('\'');
		out.print('>');
  if(!Validator.empty(validation_error)) { 
		out.print("<div class=");
		out.print('"');
		out.print("panel panel-danger");
		out.print('"');
		out.print("><div class=");
		out.print('"');
		out.print("panel-heading");
		out.print('"');
		out.print(">");
out.print(Misc.html(validation_error));
		out.print("</div></div>");
  } 
  if(!Validator.empty(success_message)) { 
		out.print("<div class=");
		out.print('"');
		out.print("panel panel-success");
		out.print('"');
		out.print("><div class=");
		out.print('"');
		out.print("panel-heading");
		out.print('"');
		out.print(">");
out.print(Misc.html(success_message));
		out.print("</div></div>");
  } 
out.print(description);
		out.print("\n");
		out.print("<div class=");
		out.print('\'');
		out.print("control-group ");
		// A non-empty price_error adds the error class to this control group. Further down, it
		// also adds a help block holding the message.
		if(!Validator.empty(price_error)){
		out.print("error");
		}
		out.print('\'');
		out.print("><label class=");
		out.print('"');
		out.print("control-label");
		out.print('"');
		out.print(" for=");
		out.print('"');
		out.print("price");
		out.print('"');
		out.print(">");
out.print(PRICE[sys_context___id]);
		out.print("</label><div class=");
		out.print('"');
		out.print("controls");
		out.print('"');
		out.print("> <div class=");
		out.print('"');
		out.print("input-prepend ");
		out.print('"');
		out.print("> <span class=");
		out.print('"');
		out.print("add-on");
		out.print('"');
		out.print(">$</span><input type=");
		out.print('"');
		out.print("text");
		out.print('"');
		out.print(" value=");
		out.print('"');
		// The bound price, passed through Misc.html, refills the input after a round trip.
		out.print(Misc.html(price));
		out.print('"');
		out.print(" name=");
		out.print('"');
		out.print("price");
		out.print('"');
		out.print(" id=");
		out.print('"');
		out.print("price");
		out.print('"');
		out.print(" class=");
		out.print('"');
		out.print("input-mini");
		out.print('"');
		out.print(" /> </div>");
 if(!Validator.empty(price_error)){ 
		out.print("<p class=");
		out.print('"');
		out.print("help-block");
		out.print('"');
		out.print(">");
out.print(Misc.html(price_error));
		out.print("</p>");
 } 
		out.print("</div></div><div class=");
		out.print('\'');
		out.print("form-group row ");
	// The error is fetched once and used twice below, so the has-error class and the help block
	// always agree.
	String _err_0=_err_(context,"note");
		if(!Validator.empty(_err_0)){
		out.print("has-error");
		}
		out.print('\'');
		out.print("><label class=");
		out.print('"');
		out.print("col-md-2 control-label");
		out.print('"');
		out.print(" for=");
		out.print('"');
		out.print("id_note");
		out.print('"');
		out.print(">");
out.print(NOTE[sys_context___id]);
		out.print("\n");
		out.print("</label><div class=");
		out.print('"');
		out.print("col-md-10");
		out.print('"');
		out.print(" ><textarea id=");
		out.print('"');
		out.print("id_note");
		out.print('"');
		out.print(" name=");
		out.print('"');
		out.print("note");
		out.print('"');
		out.print(" class=");
		out.print('"');
		out.print(" form-control");
		out.print('"');
		out.print(" style=width:60%;>");
out.print(Misc.html(note));
		out.print("</textarea>");
 if(!Validator.empty(_err_0)){ 
		out.print("<p class=");
		out.print('"');
		out.print("help-block");
		out.print('"');
		out.print(">");
out.print(Misc.html(_err_0));
		out.print("</p>");
 } 
		out.print("</div></div><div class=");
		out.print('\'');
		out.print("form-group");
		out.print('\'');
		out.print("><div class=");
		out.print('\'');
		out.print("offset-md-2 col-md-10");
		out.print('\'');
		out.print("><button class=");
		out.print('"');
		out.print("btn btn-default");
		out.print('"');
		out.print(" type=");
		out.print('"');
		out.print("submit");
		out.print('"');
		out.print(" name=");
		out.print('"');
		out.print("btn_submit");
		out.print('"');
		out.print(" >");
out.print(SEND_QUOTE[sys_context___id]);
		out.print("</button> </div></div>");
		out.print("\n");
// The output of Renderer.Util.ts(context) is written inside the form, just before it closes.
out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}
	
	/**
	 * Replaces the three label arrays with strings looked up under the keys PRICE, SEND_QUOTE and
	 * NOTE, with the built-in English text as the fallback. The arrays are static, so the change
	 * applies to every instance rendered afterwards.
	 */
	public static void init(I18N[] bundles) {
		PRICE=I18N.Default.getStrings(bundles, "PRICE", "Price");
		SEND_QUOTE=I18N.Default.getStrings(bundles, "SEND_QUOTE", "Send Quote");
		NOTE=I18N.Default.getStrings(bundles, "NOTE", "note");
	}
	
	/** Instantiate the bean. Initialize from request */
	public static SendQuoteForm getInstance(HttpServletRequest request){
		// Copies btn_submit, note and price from the request whether or not it is a submission. A
		// missing parameter becomes null.
		SendQuoteForm _BEAN_=new SendQuoteForm();
		_BEAN_.btn_submit=(request.getParameter("btn_submit"));
		_BEAN_.note=(request.getParameter("note"));
		_BEAN_.price=(request.getParameter("price"));
		return _BEAN_;
	}
	
	/** Copy form to bean */
	public static SendQuoteForm GetInstance(HttpServletRequest request) {
		// Unlike getInstance, binds the three parameters only when Renderer.Util.isSubmit reports
		// a submission; otherwise they stay null.
		SendQuoteForm _BEAN_=new SendQuoteForm();
		if(Renderer.Util.isSubmit(request)){
			_BEAN_.btn_submit=request.getParameter("btn_submit");
			_BEAN_.note=request.getParameter("note");
			_BEAN_.price=request.getParameter("price");
		}
		return _BEAN_;
	}
	
	/** Copy source form to target for all attributes. */
	public static void COPY(SendQuoteForm _SRC_, SendQuoteForm _TGT_){
			// Copies every instance field except _ERRORS_. Objects are shared by reference, so
			// both forms then point at the same client_info JSONObject.
			_TGT_.validation_error=_SRC_.validation_error;
			_TGT_.success_message=_SRC_.success_message;
			_TGT_.description=_SRC_.description;
			_TGT_.cid=_SRC_.cid;
			_TGT_.client_name=_SRC_.client_name;
			_TGT_.spouse_name=_SRC_.spouse_name;
			_TGT_.client_info=_SRC_.client_info;
			_TGT_.note=_SRC_.note;
			_TGT_.btn_submit=_SRC_.btn_submit;
			_TGT_.price=_SRC_.price;
			_TGT_.price_error=_SRC_.price_error;
	}
	
	/** Return the bean attributes and their values. */
	public String toString() {
		// Lists only the request-bound fields, one "name=value" line each, with null shown as
		// "null".
		String result="btn_submit="+btn_submit+"\n";
		result+="note="+note+"\n";
		result+="price="+price+"\n";
		return result;
	}		
	public String asString(){
		// Returns "ERROR : " plus the exception message if Renderer.Util.toString throws an
		// Exception.
		try{return Renderer.Util.toString(this);}
		catch(Exception e) { return "ERROR : "+e.getMessage();}
	}
	
	public static void main(String[] args)throws Exception{
		// Prints three lines ending in "=null", because no field of a fresh instance is set.
		System.out.println(new SendQuoteForm());
	}
}//class
