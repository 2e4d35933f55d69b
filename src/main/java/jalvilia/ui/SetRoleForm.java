/*
 * Binds and renders a POST form with three text inputs named huid, role and cid, labelled from the
 * USER, ROLE and CID arrays, plus a submit button and optional error and success panels.
 * getInstance or GetInstance fill a new bean from the request, and the caller sets the message
 * fields and _ERRORS_. render then writes the form, looking up each field's error through _err_ to
 * decide its has-error class and help block. Label text is chosen by the context's language index
 * from static arrays that init can replace with text from I18N bundles.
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

import org.springframework.validation.Errors;

/**
 * Form to set user role of a company. 
 */
public class SetRoleForm implements Renderer {
	/**
	 * The caller sets these; each produces a panel only when non-empty.
	 */
	public String validation_error,success_message;
	/**
	 * Bound from the request parameter of the same name, and written back as the input's value
	 * through Misc.html.
	 */
	public String huid;
	public String role;
	public String cid;
	public String getHuid() {
		return huid;
	}

	public void setHuid(String huid) {
		this.huid = huid;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String btn_submit;
	/**
	 * render reads this through _err_ for each of the three fields. It is marked transient, so
	 * Java serialization skips it.
	 */
	public transient Errors _ERRORS_; 
	/**
	 * Delegates to Support.error with _ERRORS_. render calls it once per field, in the order huid,
	 * role, cid.
	 */
	private final String _err_(ApplicationContext context, String field) {
		return Support.error(context, _ERRORS_, field);
	}
		/**
		 * Default label text, one entry per language index. With these four-entry arrays, the
		 * context's language index must be 0 to 3.
		 */
		public static String [] ROLE={"Role","Role","Role","Role"};
		public static String [] SUBMIT={"Submit","Submit","Submit","Submit"};
		public static String [] USER={"User","User","User","User"};
		public static String [] CID={"cid","cid","cid","cid"};
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
	// Index into USER, ROLE, CID and SUBMIT. An index outside an array's length makes the lookup
	// throw ArrayIndexOutOfBoundsException.
	int sys_context___id=context.getLangIndex();
		out.print("<form method=");
		out.print("post");
		out.print(" id='set_role_form' class=");
		out.print('"');
		out.print("form-horizontal");
		out.print('"');
		out.print(" action=");
		out.print('\'');
		// The action attribute is an empty string, so the browser posts the form back to the
		// current page URL.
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
		out.print("<div class=");
		out.print('\'');
		out.print("form-group row ");
	// The error is fetched once and used for both the has-error class and the help block, so they
	// always agree. The role and cid blocks below repeat this pattern with their own variables.
	String _err_0=_err_(context,"huid");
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
		out.print("id_huid");
		out.print('"');
		out.print(">");
out.print(USER[sys_context___id]);
		out.print("\n");
		out.print("</label><div class=");
		out.print('"');
		out.print("col-md-10");
		out.print('"');
		out.print(" ><input type=");
		out.print('"');
		out.print("text");
		out.print('"');
		out.print(" value=");
		out.print('"');
		out.print(Misc.html(huid));
		out.print('"');
		out.print(" name=");
		out.print('"');
		out.print("huid");
		out.print('"');
		out.print(" id=");
		out.print('"');
		out.print("id_huid");
		out.print('"');
		out.print(" class=");
		out.print('"');
		out.print(" form-control");
		out.print('"');
		out.print(" />");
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
		out.print("form-group row ");
	// The error for role, looked up after the huid block has already been written.
	String _err_1=_err_(context,"role");
		if(!Validator.empty(_err_1)){
		out.print("has-error");
		}
		out.print('\'');
		out.print("><label class=");
		out.print('"');
		out.print("col-md-2 control-label");
		out.print('"');
		out.print(" for=");
		out.print('"');
		out.print("id_role");
		out.print('"');
		out.print(">");
out.print(ROLE[sys_context___id]);
		out.print("\n");
		out.print("</label><div class=");
		out.print('"');
		out.print("col-md-10");
		out.print('"');
		out.print(" ><input type=");
		out.print('"');
		out.print("text");
		out.print('"');
		out.print(" value=");
		out.print('"');
		out.print(Misc.html(role));
		out.print('"');
		out.print(" name=");
		out.print('"');
		out.print("role");
		out.print('"');
		out.print(" id=");
		out.print('"');
		out.print("id_role");
		out.print('"');
		out.print(" class=");
		out.print('"');
		out.print(" form-control");
		out.print('"');
		out.print(" />");
 if(!Validator.empty(_err_1)){ 
		out.print("<p class=");
		out.print('"');
		out.print("help-block");
		out.print('"');
		out.print(">");
out.print(Misc.html(_err_1));
		out.print("</p>");
 } 
		out.print("</div></div><div class=");
		out.print('\'');
		out.print("form-group row ");
	// The error for cid, the last of the three field lookups.
	String _err_2=_err_(context,"cid");
		if(!Validator.empty(_err_2)){
		out.print("has-error");
		}
		out.print('\'');
		out.print("><label class=");
		out.print('"');
		out.print("col-md-2 control-label");
		out.print('"');
		out.print(" for=");
		out.print('"');
		out.print("id_cid");
		out.print('"');
		out.print(">");
out.print(CID[sys_context___id]);
		out.print("\n");
		out.print("</label><div class=");
		out.print('"');
		out.print("col-md-10");
		out.print('"');
		out.print(" ><input type=");
		out.print('"');
		out.print("text");
		out.print('"');
		out.print(" value=");
		out.print('"');
		out.print(Misc.html(cid));
		out.print('"');
		out.print(" name=");
		out.print('"');
		out.print("cid");
		out.print('"');
		out.print(" id=");
		out.print('"');
		out.print("id_cid");
		out.print('"');
		out.print(" class=");
		out.print('"');
		out.print(" form-control");
		out.print('"');
		out.print(" />");
 if(!Validator.empty(_err_2)){ 
		out.print("<p class=");
		out.print('"');
		out.print("help-block");
		out.print('"');
		out.print(">");
out.print(Misc.html(_err_2));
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
out.print(SUBMIT[sys_context___id]);
		out.print("</button> </div></div>");
		out.print("\n");
// The output of Renderer.Util.ts(context) is written inside the form, just before it closes.
out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}
	
	/**
	 * Replaces the four label arrays with strings looked up under the keys ROLE, SUBMIT, USER and
	 * CID, with the built-in text as the fallback. The arrays are static, so every later render
	 * sees the change.
	 */
	public static void init(I18N[] bundles) {
		ROLE=I18N.Default.getStrings(bundles, "ROLE", "Role");
		SUBMIT=I18N.Default.getStrings(bundles, "SUBMIT", "Submit");
		USER=I18N.Default.getStrings(bundles, "USER", "User");
		CID=I18N.Default.getStrings(bundles, "CID", "cid");
	}
	
	/** Instantiate the bean. Initialize from request */
	public static SetRoleForm getInstance(HttpServletRequest request){
		// Copies btn_submit, cid, huid and role from the request whether or not it is a
		// submission. A missing parameter becomes null.
		SetRoleForm _BEAN_=new SetRoleForm();
		_BEAN_.btn_submit=(request.getParameter("btn_submit"));
		_BEAN_.cid=(request.getParameter("cid"));
		_BEAN_.huid=(request.getParameter("huid"));
		_BEAN_.role=(request.getParameter("role"));
		return _BEAN_;
	}
	
	/** Copy form to bean */
	public static SetRoleForm GetInstance(HttpServletRequest request) {
		// Unlike getInstance, binds the four parameters only when Renderer.Util.isSubmit reports a
		// submission; otherwise they stay null.
		SetRoleForm _BEAN_=new SetRoleForm();
		if(Renderer.Util.isSubmit(request)){
			_BEAN_.btn_submit=request.getParameter("btn_submit");
			_BEAN_.cid=request.getParameter("cid");
			_BEAN_.huid=request.getParameter("huid");
			_BEAN_.role=request.getParameter("role");
		}
		return _BEAN_;
	}
	
	/** Copy source form to target for all attributes. */
	public static void COPY(SetRoleForm _SRC_, SetRoleForm _TGT_){
			// Copies every instance field except _ERRORS_, so the target keeps whatever errors it
			// already had.
			_TGT_.validation_error=_SRC_.validation_error;
			_TGT_.success_message=_SRC_.success_message;
			_TGT_.huid=_SRC_.huid;
			_TGT_.role=_SRC_.role;
			_TGT_.cid=_SRC_.cid;
			_TGT_.btn_submit=_SRC_.btn_submit;
	}
	
	/** Return the bean attributes and their values. */
	public String toString() {
		// Lists only the request-bound fields, one "name=value" line each, with null shown as
		// "null".
		String result="btn_submit="+btn_submit+"\n";
		result+="cid="+cid+"\n";
		result+="huid="+huid+"\n";
		result+="role="+role+"\n";
		return result;
	}		
	/**
	 * Returns "ERROR : " plus the exception message if Renderer.Util.toString throws an Exception.
	 */
	public String asString(){
		try{return Renderer.Util.toString(this);}
		catch(Exception e) { return "ERROR : "+e.getMessage();}
	}
	
	public static void main(String[] args)throws Exception{
		// Prints four lines ending in "=null" for a fresh instance.
		System.out.println(new SetRoleForm());
	}
}//class
