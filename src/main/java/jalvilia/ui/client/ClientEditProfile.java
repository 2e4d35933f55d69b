/*
 * Writes a fixed profile-editing form as HTML: a completion bar, three tab panes for basic info,
 * settings and password, then Save and Reset buttons. Every label, field value and the completion
 * figure is a literal. The only thing read from the context is Renderer.Util.ts(ac), written just
 * before the form closes. The class keeps no state, so both getInstance methods hand out one
 * shared instance.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ClientEditProfile implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ac) throws IOException {
		out.print("<div class=\"user-profile row\" id=\"user-profile-3\">");
		out.print("<div class=\"col-sm-offset-1 col-sm-10\">");
		out.print("<div class=\"well well-sm\">");
		// '<' and '!-- ' are printed apart, yet together they open an HTML comment that runs to
		// the '-->' after the nbsp, so the browser never shows the close button inside it.
		out.print("<");			
		out.print("!-- -\n");
		out.print("<button type=\"button\" class=\"close\" data-dismiss=\"alert\">&times;</button>\n");			
		out.print("&nbsp; --");
		out.print(">");
		// The percentage in this text, in data-percent and in the inner bar's width are three
		// separate literals; changing the figure means editing all three.
		out.print("<div class=\"inline middle blue bigger-110\"> Your profile is 70% complete </div>");			
		out.print("\n");
		out.print("&nbsp; &nbsp; &nbsp;");			
		out.print("\n");
		out.print("<div class=\"inline middle no-margin progress progress-striped active pos-rel\" data-percent=\"70%\" style=\"width:200px;\">");
		out.print("<div style=\"width:70%\" class=\"progress-bar progress-bar-success\"></div>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space\"></div>");			
		// Inside the form the tabs come first, then the actions block, then the ts(ac) output, and
		// the form closes last.
		out.print("<form class=\"form-horizontal\">");
		out.print("<div class=\"tabbable\">");
		// Each tab link's href names the id of a pane below: #edit-basic, #edit-settings,
		// #edit-password. The first is marked active on both the tab and the pane, so it shows on
		// load.
		out.print("<ul class=\"nav nav-tabs padding-16\">");
		out.print("<li class=\"active\">");			
		out.print("<a href=\"#edit-basic\" data-toggle=\"tab\" aria-expanded=\"true\">");
		out.print("<i class=\"green ace-icon fa fa-pencil-square-o bigger-125\"></i>\n");			
		out.print("Basic Info\n");			
		out.print("</a>");
		out.print("</li>");
		out.print("<li class=\"\">");			
		out.print("<a href=\"#edit-settings\" data-toggle=\"tab\" aria-expanded=\"false\">");
		out.print("<i class=\"purple ace-icon fa fa-cog bigger-125\"></i>\n");			
		out.print("Settings\n");			
		out.print("</a>");
		out.print("</li>");
		out.print("<li class=\"\">");			
		out.print("<a href=\"#edit-password\" data-toggle=\"tab\" aria-expanded=\"false\">");
		out.print("<i class=\"blue ace-icon fa fa-key bigger-125\"></i>\n");			
		out.print("Password\n");			
		out.print("</a>");
		out.print("</li>");
		out.print("</ul>");
		out.print("<div class=\"tab-content profile-edit-tab-content\">");
		out.print("<div class=\"tab-pane active\" id=\"edit-basic\">");
		out.print("<h4 class=\"header blue bolder smaller\">General</h4>");
		out.print("<div class=\"row\">");
		out.print("<div class=\"col-xs-12 col-sm-4\">");
		// Avatar picker: a file input with no name attribute, wrapped in spans that give the
		// 'Change avatar' and 'No File ...' titles, plus a remove link pointing at '#'.
		out.print("<label class=\"ace-file-input ace-file-multiple\">");			
		out.print("<input type=\"file\">");
		out.print("<span class=\"ace-file-container\" data-title=\"Change avatar\">");
		out.print("<span data-title=\"No File ...\" class=\"ace-file-name\">");
		out.print("<i class=\" ace-icon ace-icon fa fa-picture-o\"></i>");
		out.print("</span>");
		out.print("</span>");
		out.print("<a href=\"#\" class=\"remove\">");
		out.print("<i class=\" ace-icon fa fa-times\"></i>");			
		out.print("</a>");
		out.print("</label>");
		out.print("</div>");
		out.print("<div class=\"vspace-12-sm\"></div>");			
		out.print("<div class=\"col-xs-12 col-sm-8\">");
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-username\" class=\"col-sm-4 control-label no-padding-right\">Username</label>");
		out.print("<div class=\"col-sm-8\">");
		// The username, name, email, website and social fields open with fixed literal values
		// rather than any data read from the context.
		out.print("<input type=\"text\" value=\"alexdoe\" placeholder=\"Username\" id=\"form-field-username\" class=\"col-xs-12 col-sm-10\">");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space-4\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-first\" class=\"col-sm-4 control-label no-padding-right\">Name</label>");
		out.print("<div class=\"col-sm-8\">");
		out.print("<input type=\"text\" value=\"Alex\" placeholder=\"First Name\" id=\"form-field-first\" class=\"input-small\">");
		out.print("<input type=\"text\" value=\"Doe\" placeholder=\"Last Name\" id=\"form-field-last\" class=\"input-small\">");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("<hr>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-date\" class=\"col-sm-3 control-label no-padding-right\">Birth Date</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<div class=\"input-medium\">");
		out.print("<div class=\"input-group\">");
		// The placeholder and data-date-format both give dd-mm-yyyy; keep the two in step if the
		// format changes.
		out.print("<input type=\"text\" placeholder=\"dd-mm-yyyy\" data-date-format=\"dd-mm-yyyy\" id=\"form-field-date\" class=\"input-medium date-picker\">");
		out.print("<span class=\"input-group-addon\">");
		out.print("<i class=\"ace-icon fa fa-calendar\"></i>");
		out.print("</span>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space-4\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label class=\"col-sm-3 control-label no-padding-right\">Gender</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<label class=\"inline\">");
		// Both gender radios share the name form-field-radio, so checking one clears the other;
		// neither starts checked.
		out.print("<input type=\"radio\" class=\"ace\" name=\"form-field-radio\">");
		out.print("<span class=\"lbl middle\"> Male</span>");
		out.print("</label>");
		out.print("\n");
		out.print("&nbsp; &nbsp; &nbsp;");			
		out.print("\n");
		out.print("<label class=\"inline\">");
		out.print("<input type=\"radio\" class=\"ace\" name=\"form-field-radio\">");
		out.print("<span class=\"lbl middle\"> Female</span>");
		out.print("</label>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space-4\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-comment\" class=\"col-sm-3 control-label no-padding-right\">Comment</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<textarea id=\"form-field-comment\"></textarea>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space\"></div>");			
		out.print("<h4 class=\"header blue bolder smaller\">Contact</h4>");			
		// Contact and social fields pair each label's 'for' with its input's id, so a click on the
		// label focuses the field.
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-email\" class=\"col-sm-3 control-label no-padding-right\">Email</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<span class=\"input-icon input-icon-right\">");
		out.print("<input type=\"email\" value=\"alexdoe@gmail.com\" id=\"form-field-email\">");
		out.print("<i class=\"ace-icon fa fa-envelope\"></i>");
		out.print("</span>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space-4\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-website\" class=\"col-sm-3 control-label no-padding-right\">Website</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<span class=\"input-icon input-icon-right\">");
		out.print("<input type=\"url\" value=\"http://www.alexdoe.com/\" id=\"form-field-website\"><i class=\"ace-icon fa fa-globe\"></i>");
		out.print("</span>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space-4\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-phone\" class=\"col-sm-3 control-label no-padding-right\">Phone</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<span class=\"input-icon input-icon-right\">");
		out.print("<input type=\"text\" id=\"form-field-phone\" class=\"input-medium input-mask-phone\">");
		out.print("<i class=\"ace-icon fa fa-phone fa-flip-horizontal\"></i>");			
		out.print("</span>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space\"></div>");			
		out.print("<h4 class=\"header blue bolder smaller\">Social</h4>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-facebook\" class=\"col-sm-3 control-label no-padding-right\">Facebook</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<span class=\"input-icon\">");
		out.print("<input type=\"text\" id=\"form-field-facebook\" value=\"facebook_alexdoe\">");
		out.print("<i class=\"ace-icon fa fa-facebook blue\"></i>");
		out.print("</span>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space-4\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-twitter\" class=\"col-sm-3 control-label no-padding-right\">Twitter</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<span class=\"input-icon\">");
		out.print("<input type=\"text\" id=\"form-field-twitter\" value=\"twitter_alexdoe\">");
		out.print("<i class=\"ace-icon fa fa-twitter light-blue\"></i>");			
		out.print("</span>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space-4\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-gplus\" class=\"col-sm-3 control-label no-padding-right\">Google+</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<span class=\"input-icon\">");
		out.print("<input type=\"text\" id=\"form-field-gplus\" value=\"google_alexdoe\">");
		out.print("<i class=\"ace-icon fa fa-google-plus red\"></i>");			
		out.print("</span>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		// Settings and password panes lack the 'active' class, so they stay hidden until their tab
		// link is chosen.
		out.print("<div class=\"tab-pane\" id=\"edit-settings\">");			
		out.print("<div class=\"space-10\"></div>");			
		out.print("<div>");
		out.print("<label class=\"inline\">");
		// The three settings checkboxes share the name form-field-checkbox and none starts
		// checked.
		out.print("<input type=\"checkbox\" class=\"ace\" name=\"form-field-checkbox\">");
		out.print("<span class=\"lbl\"> Make my profile public</span>");
		out.print("</label>");
		out.print("</div>");
		out.print("<div class=\"space-8\"></div>");			
		out.print("<div>");
		out.print("<label class=\"inline\">");
		out.print("<input type=\"checkbox\" class=\"ace\" name=\"form-field-checkbox\">");
		out.print("<span class=\"lbl\"> Email me new updates</span>");
		out.print("</label>");
		out.print("</div>");
		out.print("<div class=\"space-8\"></div>");			
		out.print("<div>");
		out.print("<label>");
		out.print("<input type=\"checkbox\" class=\"ace\" name=\"form-field-checkbox\">");
		out.print("<span class=\"lbl\"> Keep a history of my conversations</span>");
		out.print("</label>");
		out.print("<label>");
		out.print("<span class=\"space-2 block\"></span>\n");
		out.print("for\n");
		// maxlength 3 caps the day count at three characters, e.g. 365; nothing in this markup
		// limits it to digits.
		out.print("<input type=\"text\" maxlength=\"3\" class=\"input-mini\">\n");
		out.print("days\n");
		out.print("</label>");			
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"tab-pane\" id=\"edit-password\">");			
		out.print("<div class=\"space-10\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-pass1\" class=\"col-sm-3 control-label no-padding-right\">New Password</label>");
		out.print("<div class=\"col-sm-9\">");
		// Both password inputs are identified only by id and carry no name attribute.
		out.print("<input type=\"password\" id=\"form-field-pass1\">");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"space-4\"></div>");			
		out.print("<div class=\"form-group\">");
		out.print("<label for=\"form-field-pass2\" class=\"col-sm-3 control-label no-padding-right\">Confirm Password</label>");
		out.print("<div class=\"col-sm-9\">");
		out.print("<input type=\"password\" id=\"form-field-pass2\">");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		// These two closes end the tab-content block and the tabbable wrapper, before the actions
		// block opens.
		out.print("</div>");
		out.print("</div>");			
		out.print("<div class=\"clearfix form-actions\">");
		out.print("<div class=\"col-md-offset-3 col-md-9\">");
		// Save is type 'button', so clicking it does not submit the form; Reset is type 'reset'
		// and restores the literal starting values.
		out.print("<button type=\"button\" class=\"btn btn-info\">");
		out.print("<i class=\"ace-icon fa fa-check bigger-110\"></i>\n");			
		out.print("Save\n");			
		out.print("</button>\n");
		out.print("&nbsp; &nbsp;\n");			
		out.print("<button type=\"reset\" class=\"btn\">");
		out.print("<i class=\"ace-icon fa fa-undo bigger-110\"></i>\n");			
		out.print("Reset\n");			
		out.print("</button>");
		out.print("</div>");			
		out.print("</div>");
		out.print("\n");
		// The ts(ac) output goes inside the form, after the buttons and before '</form>', so
		// anything it emits is part of this form.
		out.print(Renderer.Util.ts(ac));
		out.print("</form>");			
		// Closes the column and the outer user-profile row opened at the start of render.
		out.print("</div>");			
		out.print("</div>");			
	}

	/**
	 * render reads no instance fields, so this one instance can serve every request.
	 */
	public static final ClientEditProfile _INSTANCE_ = new ClientEditProfile();
	public static ClientEditProfile getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}

	public static ClientEditProfile GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}


	/**
	 * Does nothing, because the class has no instance fields to copy.
	 */
	public static void COPY(ClientEditProfile src, ClientEditProfile dest) {

	}
	@Override
	public String toString() {
		return "";
	}

	/**
	 * Returns the rendered form as a string, or 'ERROR : ' plus the exception message if rendering
	 * throws.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints the result of toString, which is always empty, so the output is a blank line.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new ClientEditProfile().toString());
	}
}
