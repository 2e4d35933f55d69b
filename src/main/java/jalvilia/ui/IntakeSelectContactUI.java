/*
 * Lets a user pick a contact person for an intake. The intake summary comes from IntakeUI.render,
 * and content then adds a contact search form and a list of matching contacts. The listing is
 * delegated to CompanyUsers.show_clients together with the shared company and a link pattern built
 * from the inherited intake.
 */
package jalvilia.ui;

import jalvilia.components.ContactPerson;

import fd.ui.ms.CompanyUsers;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

public class IntakeSelectContactUI extends IntakeUI implements Renderer {

	public Collection<ContactPerson> contacts;
	public String base_link;	
	/**
	 * The search form is rendered on every call, so it must be assigned a usable renderer before
	 * render runs.
	 */
	public transient Renderer search_contacts_form = NULL;
		
	public void content(PrintWriter __writer, ApplicationContext __context)
			throws IOException {
		search_contacts_form.render(__writer,__context);
		__writer.print("\n");
		// When no contacts are set, only the search form appears.
		if (!Validator.empty(contacts)){
			if(base_link==null){
				// Built once and stored on the field. For cid 7 and id 42 it becomes
				// "company/7/admin/intake/42/set/contact/UID", with no context prefix, and the
				// literal UID segment is passed to show_clients as it stands.
				base_link = "company/" + intake.getCid() + "/admin/intake/" + intake.getId() + "/set/contact/UID";
			}
			CompanyUsers.show_clients(__writer,__context,company,contacts, base_link);
		}
	}



	public static IntakeSelectContactUI getInstance(HttpServletRequest $request_) {
		IntakeSelectContactUI $_ = new IntakeSelectContactUI();
		
		return $_;
	}

	public static IntakeSelectContactUI GetInstance(HttpServletRequest $request_){
		IntakeSelectContactUI $_ = new IntakeSelectContactUI();
		
		return $_;
	}

	/**
	 * Copies only the fields declared here; intake, company and content from IntakeUI are left
	 * unchanged on the target.
	 */
	public static void COPY(IntakeSelectContactUI $from_, IntakeSelectContactUI $to_){
		$to_.contacts = $from_.contacts;
		$to_.base_link = $from_.base_link;
		$to_.search_contacts_form = $from_.search_contacts_form;
	}
	
	
	
	public String asString(){
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e){
			return "ERROR : " + e.getMessage();
		}
	}
	
	
	
	public static void main(String[] $args) throws Exception {
		System.out.println(new IntakeSelectContactUI().toString());
	}

}
