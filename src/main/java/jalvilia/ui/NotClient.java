/*
 * Renders a full-page notice telling the visitor that they are not a client of the company shown,
 * together with an unlock form. getLayout gives the framework a single layout map built once from
 * plan:only. render reads company, which callers must set first.
 */
package jalvilia.ui;

import jalvilia.components.Company;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.LayoutProvider;

public class NotClient extends mm.app.ui.LoginForm implements mm.servlet.Renderer, LayoutProvider{
	
	/**
	 * Built once, when the class loads; every call to getLayout returns this same map object,
	 * whatever the context.
	 */
	public static java.util.Map<String,String> _LAYOUT = mm.util.Misc.from("plan:only");
	public java.util.Map<String,String> getLayout(mm.application.ApplicationContext data){
		return _LAYOUT;
	}
	
	public Company company;
	
	/**
	 * company must be non-null, because its name is read without a check; the name is escaped into
	 * the heading. The form submits to index.html and carries whatever Renderer.Util.ts writes for
	 * this request.
	 */
	public void render(java.io.PrintWriter out,mm.application.ApplicationContext data) throws java.io.IOException {
		out.print("<body class=\"gray-bg\"><div class=\"lock-word animated fadeInDown\"><span class=\"first-word\">Not</span><span>Client</span></div><div class=\"middle-box text-center lockscreen animated fadeInDown\"><div><div class=\"m-b-md\"><img alt=\"image\" class=\"rounded-circle circle-border\" src=\"https://s3.amazonaws.com/uifaces/faces/twitter/ok/128.jpg\"></div><h3>");
		out.print(mm.util.Misc.html(company.getName()));
		out.print("</h3><p>Your are not a client of this law firm</p><form class=\"m-t\" role=\"form\" action=\"index.html\"><div class=\"form-group\"></div><button type=\"submit\" class=\"btn btn-primary block full-width\">Unlock</button>\n");
		out.print(mm.servlet.Renderer.Util.ts(data));
		out.print("</form></div></div></body></html>");
	}
	
	public NotClient(){
	}
	public static NotClient getInstance(HttpServletRequest request) {
		return new NotClient();
	}
	   
	public static NotClient GetInstance(HttpServletRequest request){
		return new NotClient();
	}
	
	// copies the fields of $it into $me
	public static void COPY(NotClient $it, NotClient $me){
	 $me.company = $it.company;
	}

	public String asString(){
		try{
			return mm.servlet.Renderer.Util.toString(this);
		}catch(Exception e){
			return "ERROR : "+e.getMessage();
		}
	}
	
	
	public static void main(String args[]) throws Exception {
		System.out.println(new NotClient().toString());
	}
	
}
