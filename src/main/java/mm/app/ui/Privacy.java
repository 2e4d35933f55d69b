/*
 * Renders the site's privacy-policy page as HTML written straight into a PrintWriter, plus a
 * localized page heading for the breadcrumb area. render prints a fixed text in which every
 * mention of the company takes the name from the context's "company_name" message and every link
 * or support address takes the host from Config. __breadcrumbs prints one entry of the static
 * PRIVACY_POLICY array, chosen by the context's language index; init can replace that array, and
 * until it runs the four built-in English entries are used. The class keeps no per-instance state,
 * so one shared instance serves every request.
 */
package mm.app.ui;

import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * A stateless page: as a Renderer it writes the body, and as a BreadcrumbProvider it writes the
 * heading shown above it.
 */
public class Privacy implements Renderer, BreadcrumbProvider
{	
	/**
	 * Writes the policy as one h2 title followed by h4 sections, in a fixed order. Each section
	 * begins by closing the paragraph the previous one left open, then opens its own. The only
	 * inputs are the company name and host, so every request gets the same page apart from those
	 * two values.
	 */
	public void render(java.io.PrintWriter out, ApplicationContext ctx) throws java.io.IOException
	{
		final int l = ctx.getLangIndex();
		
		// Looked up once per call through ctx.msg and reused for every mention, so the whole page
		// shows one name.
		final String COMPANY_NAME = ctx.msg("company_name"); 
		final String COMPANY_HOST = Config.COMPANY_HOST;
		
		// This opens the first paragraph. That paragraph, like each later one, stays open until
		// the next section's leading "</p>" closes it.
		out.print("<h2>");   out.print("What This Privacy Policy Covers"); out.print("</h2><p>\n");
		
		// The link's href is just "#", so the host appears only as visible text and the link goes
		// nowhere. The literal ", Inc." is printed straight after the first mention of the name.
		out.print("This privacy policy covers the use of the web site located at <a href=\"#\">http://"); out.print(Misc.html(COMPANY_HOST)); out.print("</a> and the services provided by "); out.print(Misc.html(COMPANY_NAME)); out.print(", Inc. (\""); out.print(Misc.html(COMPANY_NAME)); out.print("\"), including how "); out.print(Misc.html(COMPANY_NAME)); out.print(" treats personal information that "); out.print(Misc.html(COMPANY_NAME)); out.print(" collects and receives. Pursuant to "); out.print(Misc.html(COMPANY_NAME)); out.print("'s Terms of Use, you must be 18 years and older to use this site or have permission from a legal guardian. Therefore, this policy makes no provision for individuals under 18 years old. This policy does not apply to the practices of third parties that "); out.print(Misc.html(COMPANY_NAME)); out.print(" does not own or control, or individuals that "); out.print(Misc.html(COMPANY_NAME)); out.print(" does not employ or manage. This policy is effective on September 1, 2009.\n");
		
		// Within a single paragraph, a bold label is followed by bullet lines. Each bullet is the
		// &#8226; entity plus text and ends with <br/>, so the bullets stack without list markup.
		out.print("</p><h4>");   out.print("Information Collection and How it is Used"); out.print("</h4><p><b>");  out.print("General Information:"); out.print("</b><br/>\n");		 
		out.print("&#8226; "); out.print(Misc.html(COMPANY_NAME)); out.print(" will not sell or disclose your name or email address to third parties without your explicit consent, except as specified in this privacy policy.<br/>\n");		 
		out.print("&#8226; "); out.print(Misc.html(COMPANY_NAME)); out.print(" collects personal information when you register to use "); out.print(Misc.html(COMPANY_NAME)); out.print(" services or to post content on "); out.print(Misc.html(COMPANY_NAME)); out.print(". At registration you are asked for your email address and certain other optional information.<br/>\n");		 
		out.print("&#8226; If you would like to obtain a Seller account, "); out.print(Misc.html(COMPANY_NAME)); out.print(" will ask for your business address, phone number, and payment information.<br/>\n");		 
		out.print("&#8226; "); out.print(Misc.html(COMPANY_NAME)); out.print(" automatically receives and records information on our server logs from your browser, including your IP address, cookies, and the pages you request.<br/>\n");		 
		// The last bullet ends with <br/> and no newline. Its paragraph is still closed by the
		// next section's "</p>".
		out.print("&#8226; "); out.print(Misc.html(COMPANY_NAME)); out.print(" uses information for the following general purposes: products and services provisioning, billing, identification and authentication, services improvement, contact, research, and anonymous reporting. IP addresses are automatically reported by your browser each time you view a web page. Your IP address is stored in "); out.print(Misc.html(COMPANY_NAME)); out.print("'s user registration databases when you register with "); out.print(Misc.html(COMPANY_NAME)); out.print(". IP addresses may be used for various research purposes, and/or delivering unique functionality in the "); out.print(Misc.html(COMPANY_NAME)); out.print(" Marketplace.<br/>"); 
		
		// The welcome-email and announcement sentences, and the opt-out sentence after them, are
		// separated only by "\n". They therefore run together in one paragraph.
		out.print("</p><h4>");   out.print("Service Announcements"); out.print("</h4><p>");  out.print(Misc.html(COMPANY_NAME)); out.print(" will send you a welcome email when you sign up for "); out.print(Misc.html(COMPANY_NAME)); out.print("'s services.\n");		 
		out.print(Misc.html(COMPANY_NAME)); out.print(" will send you service announcements on rare occasions when it is necessary to do so.\n");		 
		out.print("You may not opt-out of service-related communications, which are not promotional in nature. If you do not wish to receive them, you have the option to deactivate your account by emailing <a href=\"mailto:support@"); out.print(Misc.html(COMPANY_HOST)); out.print("\">support@"); out.print(Misc.html(COMPANY_HOST)); out.print("</a> from the email address you signed up with.");
		
		// In this link and the opt-out link that follows, the closing "</a>" comes after the
		// period, so the period is part of the linked text.
		out.print("</p><h4>");   out.print("Administrative Messages"); out.print("</h4><p>");    out.print(Misc.html(COMPANY_NAME)); out.print(" may periodically email you with administrative messages. ");   out.print(Misc.html(COMPANY_NAME));  out.print(" will not sell or rent your personal information to third parties for their marketing purposes without your explicit consent. Your information may be combined with information "); out.print(Misc.html(COMPANY_NAME)); out.print(" collects from other companies and used to improve and personalize services, content and advertising. If you don't wish to receive administrative messages or participate in these programs, simply opt-out by emailing <a href=\"mailto:support@"); out.print(Misc.html(COMPANY_HOST)); out.print("\">support@"); out.print(Misc.html(COMPANY_HOST)); out.print(".</a>"); 
		
		// This paragraph is not closed at the end of the statement. The Password, Account
		// Information and Account Transfer notes that follow are appended to it.
		out.print("</p><h4>");   out.print("Choice/Opt-out"); out.print("</h4><p>"); out.print("If you no longer wish to receive administrative messages, you may opt-out by emailing "); out.print("<a href=\"mailto:support@"); out.print(Misc.html(COMPANY_HOST)); out.print("\">support@"); out.print(Misc.html(COMPANY_HOST)); out.print(".</a>"); out.print(" Please note that if you do not wish to receive administrative messages from us, those notices will still govern your use of the "); out.print(Misc.html(COMPANY_NAME)); out.print(" website and service, and you are responsible for reviewing such notices for changes."); 
		
		// Only Password is preceded by <br/>. It starts a new line inside the opt-out paragraph
		// rather than a new section.
		out.print("<br/><b>"); out.print("Password:"); out.print("</b> ");    out.print("Keep your password secure. You are fully responsible for all activity, liability and damage resulting from your failure to maintain password confidentiality. You agree to immediately notify "); out.print(Misc.html(COMPANY_NAME)); out.print(" of any unauthorized use of your password or any breach of security. You also agree that "); out.print(Misc.html(COMPANY_NAME)); out.print(" cannot and will not be liable for any loss or damage arising from your failure to keep your password secure."); 
		
		// Only "\n", not <br/>, comes before this label. The browser treats that as a space, so
		// this note runs on after the Password text.
		out.print("\n"); out.print("<b>"); out.print("Account Information:"); out.print("</b> ");    out.print("You must keep your account information up-to-date and accurate at all times, including a valid email address.");
		
		// Like the previous note, this one is joined with "\n" and stays in the same paragraph.
		// The next section's "</p>" closes the whole block.
		out.print("\n"); out.print("<b>"); out.print("Account Transfer:"); out.print("</b> ");   out.print("You may not transfer or sell your "); out.print(Misc.html(COMPANY_NAME)); out.print(" account and User ID to another party. If you are registering as a business entity, you personally guarantee that you have the authority to bind the entity to this Agreement.");
		
		// From here on, each section uses the same pattern: "</p>", an h4 title, then an opening
		// "<p>".
		out.print("</p><h4>");   out.print("Newsletter Emails"); out.print("</h4><p>");   out.print(Misc.html(COMPANY_NAME)); out.print(" offers subscriptions to "); out.print(Misc.html(COMPANY_NAME)); out.print(" email newsletters. To opt-in, ");   out.print(Misc.html(COMPANY_NAME)); out.print(" will ask for your email address and the newsletter(s) you wish to receive. This email address will only be used for this feature. You may change your subscription or unsubscribe at any time by following the instructions contained in the email."); 
		
		// The two sentences about the share feature are joined by "\n" and stay in one paragraph.
		out.print("</p><h4>");   out.print("Friend Features"); out.print("</h4><p>");   out.print("\"Share with a Friend\" allows members to share information about a seller or a specific item listed on "); out.print(Misc.html(COMPANY_NAME)); out.print(" by sending a personalized email message.\n");		 
		out.print("If you choose to use "); out.print(Misc.html(COMPANY_NAME)); out.print("'s \"Share with a Friend\" feature, "); out.print(Misc.html(COMPANY_NAME)); out.print(" will ask for the information needed to send the message, such as your friend's email address. "); out.print(Misc.html(COMPANY_NAME)); out.print(" will then automatically send your friend an email, inviting your friend to visit the site. "); out.print(Misc.html(COMPANY_NAME)); out.print(" does not store \"Share with a Friend\" information on our servers.");
		
		// The name is printed through Misc.html at each of its many places in this paragraph, the
		// same as everywhere else in render.
		out.print("</p><h4>");   out.print("Cookies"); out.print("</h4><p>");   out.print("A cookie is a small amount of data, which often includes an anonymous unique identifier, that is sent to your browser from a web site's computers and stored on your computer's hard drive. You can configure your browser to accept all cookies, reject all cookies, or notify you when a cookie is set. If you reject all cookies, you may not be able to take full advantage of the "); out.print(Misc.html(COMPANY_NAME)); out.print(" service. "); out.print(Misc.html(COMPANY_NAME)); out.print(" uses its own cookies for a number of purposes, including to: Access your information when you \"sign in\"; keep track of preferences you specify while you are using "); out.print(Misc.html(COMPANY_NAME)); out.print("'s services; display local product offerings; estimate and report "); out.print(Misc.html(COMPANY_NAME)); out.print("'s total audience size and traffic; conduct research to improve "); out.print(Misc.html(COMPANY_NAME)); out.print("'s content and services. "); out.print(Misc.html(COMPANY_NAME)); out.print(" cookies do not collect personal information, and "); out.print(Misc.html(COMPANY_NAME)); out.print(" does not combine information collected through cookies with other personal information to tell us who you are or what your username or email address is.");
		
		// This section is split over several statements. Each ends with "\n" and none opens a new
		// paragraph, so all of its passages render as one continuous block.
		out.print("</p><h4>");   out.print("Information Sharing and Disclosure"); out.print("</h4><p>When you post a message, your "); out.print(Misc.html(COMPANY_NAME)); out.print(" ID or alias is visible to other users. If you post personal information online that is accessible to the public, you may receive unsolicited messages from other parties in return. "); out.print(Misc.html(COMPANY_NAME)); out.print(" may be required to disclose personally identifiable information under special circumstances, such as to comply with subpoenas or when your actions violate the "); out.print(Misc.html(COMPANY_NAME)); out.print(" Terms of Use. "); out.print(Misc.html(COMPANY_NAME)); out.print(" may disclose personally identifiable information to parties in compliance with "); out.print(Misc.html(COMPANY_NAME)); out.print("'s Copyright and Intellectual Property Policy, as "); out.print(Misc.html(COMPANY_NAME)); out.print(" in "); out.print(Misc.html(COMPANY_NAME)); out.print("'s sole discretion believes necessary or appropriate in connection with an investigation of fraud, intellectual property infringement, piracy, or other unlawful activity. In such events, "); out.print(Misc.html(COMPANY_NAME)); out.print(" may disclose name, street address, city, state, zip code, country, phone number, email address and company name. "); out.print(Misc.html(COMPANY_NAME)); out.print(" may share aggregated demographic information with business partners.\n");		 
		out.print(Misc.html(COMPANY_NAME)); out.print(" is affiliated with a variety of businesses and works closely with them. These businesses may operate stores on the "); out.print(Misc.html(COMPANY_NAME)); out.print(" website or sell items to you from the "); out.print(Misc.html(COMPANY_NAME)); out.print(" website. "); out.print(Misc.html(COMPANY_NAME)); out.print(" may also provide services or sell products jointly with affiliated businesses. Due to the nature of "); out.print(Misc.html(COMPANY_NAME)); out.print("'s business model, when an affiliated business is associated with your transaction, you will share customer information that is related to such transaction with that affiliated business.\n");		 
		out.print(Misc.html(COMPANY_NAME)); out.print(" employs other companies and people to perform tasks on our behalf and needs to share your information with them to provide products and services to you. Examples include but are not limited to fulfilling orders, handling billing disputes, analyzing data, providing marketing assistance and providing customer service.\n");		 
		// The longest passage, covering asset transfers and mergers. It still interpolates only
		// the company name.
		out.print(Misc.html(COMPANY_NAME)); out.print(" will not rent, sell, or share personal information about you with nonaffiliated parties except as specified in this Privacy Policy to provide products or services you have requested or when "); out.print(Misc.html(COMPANY_NAME)); out.print(" has your permission. It may be necessary to share information in order to investigate, prevent, or take action regarding illegal activities, suspected fraud, situations involving potential threats to the physical safety of any person, violations of "); out.print(Misc.html(COMPANY_NAME)); out.print("'s Terms of Use, as specified in this Privacy Policy or as otherwise required by law. In some cases, "); out.print(Misc.html(COMPANY_NAME)); out.print(" may choose to buy or sell assets. In these types of transactions, customer information is typically one of the business assets that is transferred. "); out.print(Misc.html(COMPANY_NAME)); out.print(" will transfer information about you if "); out.print(Misc.html(COMPANY_NAME)); out.print(" is acquired by or merged with another company. In this event, "); out.print(Misc.html(COMPANY_NAME)); out.print(" will notify you by email or by putting a prominent notice on the "); out.print(Misc.html(COMPANY_NAME)); out.print(" web site before information about you is transferred and becomes subject to a different privacy policy.\n");		 
		out.print("As part of the buying and selling process, you may obtain another "); out.print(Misc.html(COMPANY_NAME)); out.print(" user's email address, shipping address and/or other information. Pursuant to "); out.print(Misc.html(COMPANY_NAME)); out.print("'s Terms of Use, you have a limited license to use this information. This information should only be used for "); out.print(Misc.html(COMPANY_NAME)); out.print("-related communications or for "); out.print(Misc.html(COMPANY_NAME)); out.print("-facilitated transactions. "); out.print(Misc.html(COMPANY_NAME)); out.print(" has not granted you a license to use the information for unsolicited commercial messages. Without limiting the foregoing, without express consent from the user, you are not licensed to add any "); out.print(Misc.html(COMPANY_NAME)); out.print(" user to your email or physical mail list.");
		
		// A single-paragraph section with one mention of the company name.
		out.print("</p><h4>");   out.print("Forums"); out.print("</h4><p>");  out.print("If you use a forum on this site, you should be aware that any personally identifiable information you submit there can be read, collected, or used by others or could be used to send you unsolicited messages. "); out.print(Misc.html(COMPANY_NAME)); out.print(" is not responsible for the personally identifiable information you choose to submit in these forums.");
		
		// A single statement makes up this section, and it leaves its paragraph open for the next
		// section to close.
		out.print("</p><h4>");   out.print("Third Parties"); out.print("</h4><p>");   out.print("Except as otherwise expressly included in this Privacy Policy, this document addresses only the use and disclosure of information "); out.print(Misc.html(COMPANY_NAME)); out.print(" collects from you. If you disclose your information to others, whether they are buyers or sellers on "); out.print(Misc.html(COMPANY_NAME)); out.print(" or throughout the internet, different rules may apply to their use or disclosure of the information you disclose to them. "); out.print(Misc.html(COMPANY_NAME)); out.print(" does not control the privacy policies of third parties, and you are subject to the privacy policies of those third parties where applicable. "); out.print(Misc.html(COMPANY_NAME)); out.print(" is not responsible for the privacy or security practices of other websites on the Internet, even those linked to or from the "); out.print(Misc.html(COMPANY_NAME)); out.print(" site. "); out.print(Misc.html(COMPANY_NAME)); out.print(" encourages you to ask questions before you disclose your personal information to others.");
		
		// This is the first of three passages in this section, all joined by "\n" inside one
		// paragraph. It contains its own support mail link.
		out.print("</p><h4>");   out.print("Editing and Deleting Account Information"); out.print("</h4><p>");    out.print("You can change your "); out.print(Misc.html(COMPANY_NAME)); out.print(" Account Information (except your username), at any time. "); out.print(Misc.html(COMPANY_NAME)); out.print(" may send you certain communications relating to the "); out.print(Misc.html(COMPANY_NAME)); out.print(" service, such as service announcements and administrative messages that are considered part of your "); out.print(Misc.html(COMPANY_NAME)); out.print(" account. You can delete your "); out.print(Misc.html(COMPANY_NAME)); out.print(" account by emailing <a href=\"mailto:support@"); out.print(Misc.html(COMPANY_HOST)); out.print("\">support@"); out.print(Misc.html(COMPANY_HOST)); out.print("</a>. Please note that your identification, billing and contact information may remain in "); out.print(Misc.html(COMPANY_NAME)); out.print("'s records for some period.\n");		 
		out.print(Misc.html(COMPANY_NAME)); out.print(" limits access to personal information about you to employees who "); out.print(Misc.html(COMPANY_NAME)); out.print(" believes reasonably need to come into contact with that information to provide products or services to you or in order to do their jobs. Your "); out.print(Misc.html(COMPANY_NAME)); out.print(" Account Information is password-protected.\n");		 
		// Another mail link built from the host in the same two-place form.
		out.print("If your personally identifiable information changes you may correct or update it by making the change on your "); out.print(Misc.html(COMPANY_NAME)); out.print(" account page. You may delete or deactivate your account by emailing Customer Support at <a href=\"mailto:support@"); out.print(Misc.html(COMPANY_HOST)); out.print("\">support@"); out.print(Misc.html(COMPANY_HOST)); out.print("</a>. "); out.print(Misc.html(COMPANY_NAME)); out.print(" will respond to your request within 10-20 business days.");
		
		// The closing mailto sentence uses the same href-and-text pair as the other support links.
		out.print("</p><h4>");   out.print("Security"); out.print("</h4><p>");   out.print("The security of your personal information is important to us. Your "); out.print(Misc.html(COMPANY_NAME)); out.print(" account information is protected by a password for your privacy and security. You need to work to protect against unauthorized access to your password and to your computer by signing off once you have finished using a shared computer. When you enter sensitive information (such as credit card number) for registration "); out.print(Misc.html(COMPANY_NAME)); out.print(" encrypts that information using secure socket layer technology (SSL). "); out.print(Misc.html(COMPANY_NAME)); out.print(" follows generally accepted industry standards to protect the personal information submitted to us, both during transmission and once "); out.print(Misc.html(COMPANY_NAME)); out.print(" receives it. No method of transmission over the Internet, or method of electronic storage, is 100% secure. Therefore, while "); out.print(Misc.html(COMPANY_NAME)); out.print(" strives to use commercially acceptable means to protect your personal information, "); out.print(Misc.html(COMPANY_NAME)); out.print(" cannot guarantee its absolute security. If you have any questions about security on "); out.print(Misc.html(COMPANY_NAME)); out.print("'s Web site, you can email "); out.print(Misc.html(COMPANY_NAME)); out.print(" at <a href=\"mailto:support@"); out.print(Misc.html(COMPANY_HOST)); out.print("\">support@"); out.print(Misc.html(COMPANY_HOST)); out.print("</a>.");
		
		// Only the company name is interpolated in this section, and no links are printed.
		out.print("</p><h4>");   out.print("Changes to this Privacy Policy"); out.print("</h4><p>");   out.print("If this privacy policy is changed, "); out.print(Misc.html(COMPANY_NAME)); out.print(" will post changes so that you are aware of those changes. "); out.print(Misc.html(COMPANY_NAME)); out.print(" reserves the right to modify this privacy statement at any time, so please review it frequently. If "); out.print(Misc.html(COMPANY_NAME)); out.print(" makes material changes to this policy you will be notified here, by email, or other places "); out.print(Misc.html(COMPANY_NAME)); out.print(" deems appropriate.");
		
		// The last section leaves its paragraph open after the postal line. The next statement
		// closes it.
		out.print("</p><h4>"); out.print("Questions"); out.print("</h4><p>");   out.print("If you have questions or suggestions you can submit them to <a href=\"mailto:support@"); out.print(Misc.html(COMPANY_HOST)); out.print("\">support@"); out.print(Misc.html(COMPANY_HOST)); out.print("</a> or by postal mail to "); out.print(Misc.html(COMPANY_NAME)); out.print(" Attn: Customer Support; 12 Sample Road, Exampletown, ST 00000.");
		
		// This closes the Questions paragraph. Without it the page would end with an open <p>, and
		// so would whatever the caller prints after it.
		out.print("</p>"); 
	}
	
	/**
	 * Holds one heading label per language index. __breadcrumbs indexes it directly, so the index
	 * must be below the array's length; with these defaults that means 0 to 3. The field is
	 * public, static and not final so that init can swap in a whole new array.
	 */
	public static String[] PRIVACY_POLICY = new String[] {"Privacy Policy", "Privacy Policy", "Privacy Policy", "Privacy Policy"};
	/**
	 * Replaces the whole array with the strings I18N.Default.getStrings returns for key
	 * "PRIVACY_POLICY" across the given locales. "Privacy Policy", the same text the defaults
	 * hold, is passed as the third argument. Headings rendered before this call use the built-in
	 * array.
	 */
	public static void init(mm.util.I18N[] locales) {
		PRIVACY_POLICY = mm.util.I18N.Default.getStrings(locales, "PRIVACY_POLICY", "Privacy Policy");
	}

	
	/**
	 * There is one shared instance. That is sound only because the class has no instance fields;
	 * adding any would make them shared across requests.
	 */
	public static final Privacy _INSTANCE_ = new Privacy();	
	/**
	 * The request is ignored and the shared instance is returned. GetInstance below behaves
	 * exactly the same way.
	 */
	public static Privacy getInstance(final javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }
	public static Privacy GetInstance(final javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }
	/**
	 * Does nothing, because there is no instance state to copy.
	 */
	public static void COPY(final Privacy from, final Privacy to) {}
	/**
	 * Returns an empty string, not the rendered page. asString is the method that produces the
	 * HTML.
	 */
	public String toString() { return ""; }
	
	/**
	 * Writes the page heading: an h1 with the pull-left class containing the label for the current
	 * language.
	 */
	public void __breadcrumbs(java.io.PrintWriter out, ApplicationContext ctx) throws java.io.IOException
	{
		// The language index picks the PRIVACY_POLICY entry. An index at or beyond the array's
		// length throws ArrayIndexOutOfBoundsException.
		final int l = ctx.getLangIndex();
		
		out.print("<h1 class=\"pull-left\">");    out.print(PRIVACY_POLICY[l]);  out.print("</h1>");
		
		
	}

	/**
	 * Delegates to Renderer.Util.toString. Any Exception is caught and turned into "ERROR : " plus
	 * its message, so callers always get a string; an exception with no message yields "ERROR :
	 * null".
	 */
	public String asString() { try { return mm.servlet.Renderer.Util.toString(this); } catch(Exception ex) { return "ERROR : "+ex.getMessage(); } }
	/**
	 * Prints toString of a fresh instance. Because toString returns "", this prints a blank line.
	 */
	public static void main(String[] args) throws Exception { System.out.println(new Privacy().toString()); }
}
