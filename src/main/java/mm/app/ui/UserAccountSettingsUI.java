/*
 * Builds the account settings page for the context's user: a header, then a card holding a profile
 * summary and five hidden edit dialogs (name, email, image, address, password). Each dialog is a
 * ModalProvider form, filled from the user where it has fields, and is wrapped in shared modal
 * markup by modal__form. The summary's edit buttons open those dialogs by their modal ids. The
 * page registers itself with the context as a script provider, and its __scripts forwards to every
 * provider held in script_providers.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.controllers.UserAccountSettings;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class UserAccountSettingsUI implements Renderer, ScriptProvider{
public
	void render(PrintWriter writer, ApplicationContext context) throws java.io.IOException{
		int langIndex = context.getLangIndex();		
		writer.print("<div class=\"row mb-1\"><div class=\"col-md-9\"><h4 class=\"h4-responsive mb-4\">Account</h4></div></div>"
		+ "<div class='card pb-3'>");
		// The summary and all five dialogs are written inside the card div opened above and closed
		// on the next line.
		basic__info(writer, context);
		writer.print("</div>");
		// Registration comes after the markup is written; it lets the context call __scripts on
		// this page later.
		context.registerScriptProvider(this);
	}

	/**
	 * Providers whose scripts __scripts writes, in list order.
	 */
	public Collection<ScriptProvider> script_providers = new LinkedList<ScriptProvider>();
	/**
	 * Written verbatim as each modal's aria-hidden value. init replaces the array with what
	 * I18N.Default.getStrings returns for the key, with "m.isVisible()" as the fallback text.
	 */
	public static String[] M_ISVISIBLE__ = {"m.isVisible()","m.isVisible()","m.isVisible()","m.isVisible()"};
public
	static void init(I18N[] i18n){
            M_ISVISIBLE__ = I18N.Default.getStrings(i18n, "M_ISVISIBLE__", "m.isVisible()");
          }
          /**
           * Neither factory reads the request, because the page has no request-bound fields.
           */
          public static UserAccountSettingsUI getInstance(HttpServletRequest req){
            UserAccountSettingsUI obj = new UserAccountSettingsUI();
            return obj;
          }
          public static UserAccountSettingsUI GetInstance(HttpServletRequest req){
            UserAccountSettingsUI obj = new UserAccountSettingsUI();
            return obj;
          }
          /**
           * Assigns the reference, so both instances then share one provider list and a change
           * made through either is seen by both.
           */
          public static void COPY(UserAccountSettingsUI f,UserAccountSettingsUI to){
          to.script_providers = f.script_providers;
          }
          public String toString(){
            return "";
          }
public
	void basic__info(PrintWriter writer, ApplicationContext context) throws java.io.IOException{
		int langIndex = context.getLangIndex();
		// The cast requires the context's user to be a User; any other type throws
		// ClassCastException, and a null user makes the getter calls below throw
		// NullPointerException.
		User user = (User) context.getUser();
		UserAccountSettingsUI_EditName_Form name_form = new UserAccountSettingsUI_EditName_Form();
		name_form.user_first_name = user.getFirstname();
		name_form.user_middle_name = user.getMiddlename();
		name_form.user_last_name = user.getLastname();
		// Each form is filled from the user and then written as a hidden modal; the summary below
		// opens it through data-target set to "#" plus its getModalId().
		modal__form(writer, context, name_form);
		UserAccountSettingsUI_EditEmail_Form email_form = new UserAccountSettingsUI_EditEmail_Form();
		email_form.user_email = user.getEmail();
		modal__form(writer, context, email_form);
		// The image form is written with no values filled in.
		UserAccountSettingsUI_EditImage_Form image_form= new UserAccountSettingsUI_EditImage_Form();
		modal__form(writer, context, image_form);
		UserAccountSettingsUI_EditAddress_Form address_form = new UserAccountSettingsUI_EditAddress_Form();
		address_form.user = user;
		modal__form(writer, context, address_form);
		UserAccountSettingsUI_EditPassword_Form password_form = new UserAccountSettingsUI_EditPassword_Form();
		modal__form(writer, context, password_form);
		// The password button is shown only when the displayed user's uid equals the logged-in
		// uid, so the user's getUid() must not be null here. The span id_user_email is where the
		// email form's script writes the saved address.
		writer.print("<div class=\"row mt-5\"><div class=\"col-lg-6\"><img id='profile_img' src='"); writer.print(UI.img(user)); writer.print("' class=\"img-thumbnail mx-auto d-block mb-5\" style=\"width: 200px\"/><button class='btn-sm btn-light-blue btn-rounded mx-auto d-block' data-toggle=\"modal\" data-target=\"#"); writer.print(image_form.getModalId()); writer.print("\">Edit Image</button></div><div class=\"col-lg-6 text-center text-md-left\"><h2 class=\"h2-responsive text-center text-md-left product-name font-weight-bold dark-grey-text mb-1 ml-xl-0 ml-4\"><strong id='id_user_name'>");writer.print(Misc.html(user.getName())); writer.print("</strong></h2><button class=\"btn-sm btn-light-blue btn-rounded mb-4\" data-toggle=\"modal\" data-target=\"#"); writer.print(name_form.getModalId()); writer.print("\">Edit</button><p class=\"ml-xl-0 ml-4\"><strong>Address: </strong> <span id='id_user_address'>\n"); writer.print(Misc.html(UserAccountSettings.address(user))); writer.print("\n</span> <button class='btn-sm btn-light-blue btn-rounded' data-toggle=\"modal\" data-target=\"#"); writer.print(address_form.getModalId()); writer.print("\"><i class='fa fa-pencil-alt'></i></button></p><p class=\"ml-xl-0 ml-4\"><strong>Email: </strong> <span id='id_user_email'>");writer.print(Misc.html(user.getEmail())); writer.print("</span> <button class='btn-sm btn-light-blue btn-rounded' data-toggle=\"modal\" data-target=\"#"); writer.print(email_form.getModalId()); writer.print("\"><i class='fa fa-pencil-alt'></i></button></p>");if(user.getUid().equals(context.getLogin().getUid())){ writer.print("<hr><strong>Password: </strong> *************** <button class='btn-sm btn-light-blue btn-rounded' data-toggle=\"modal\" data-target=\"#"); writer.print(password_form.getModalId()); writer.print("\"><i class='fa fa-pencil-alt'></i></button>");} writer.print("</div></div>");
	}

/**
 * Wraps any ModalProvider in modal markup: the dialog div takes getModalId(), and the form, submit
 * button and spinner take that id with "_form", "submit_" and "spinner_" added, which are the ids
 * each provider's script selects. The form is novalidate, so the browser never blocks a submit and
 * the checkValidity call in the script decides instead. The provider's own render output forms the
 * body, and Renderer.Util.ts output is written just before the form closes.
 */
public
	static void modal__form(PrintWriter writer, ApplicationContext context, ModalProvider provider) throws java.io.IOException{
		int langIndex = context.getLangIndex();
		writer.print("<div class=\"modal fade\" id=\""); writer.print(provider.getModalId()); writer.print("\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\""); writer.print(M_ISVISIBLE__[langIndex]); writer.print("\"><div class=\"modal-dialog\" role=\"document\"><div class=\"modal-content\"><FORM id='"); writer.print(provider.getModalId()); writer.print("_form' class=\"needs-validation\" novalidate><div class=\"modal-header text-center\"><h4 class=\"modal-title w-100 font-weight-bold\">"); writer.print(Misc.html(provider.getTitle(context))); writer.print("</h4><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\"><span aria-hidden=\"true\">&times;</span></button></div><div class=\"modal-body mx-3\">");provider.render(writer, context);writer.print("</div><div class=\"modal-footer d-flex justify-content-center\"><button class=\"btn btn-sm btn-rounded btn-cyan\" id='submit_"); writer.print(provider.getModalId()); writer.print("'>Submit</button><div class=\"preloader-wrapper small active\" style='display:none' id='spinner_"); writer.print(provider.getModalId()); writer.print("'><div class=\"spinner-layer spinner-blue-only\"><div class=\"circle-clipper left\"><div class=\"circle\"></div></div><div class=\"gap-patch\"><div class=\"circle\"></div></div><div class=\"circle-clipper right\"><div class=\"circle\"></div></div></div></div></div>\n");writer.print(Renderer.Util.ts(context));writer.print("</form></div></div></div>");
	}

/**
 * Writes each provider's scripts in list order; an empty list writes nothing.
 */
public
	void __scripts(PrintWriter writer, ApplicationContext context) throws java.io.IOException{
		int langIndex = context.getLangIndex();		
		for(ScriptProvider provider : script_providers){
		provider.__scripts(writer, context);
		}
}
/**
 * An exception during rendering is returned as "ERROR : " plus its message.
 */
public
  String asString(){
    try{
      return Renderer.Util.toString(this);
    }catch(Exception e){
      return "ERROR : "+e.getMessage();
    }
  }

/**
 * toString returns "", so this prints an empty line.
 */
public static void main(String[] args)
    throws Exception{
    System.out.println(new UserAccountSettingsUI().toString());
    }
}
