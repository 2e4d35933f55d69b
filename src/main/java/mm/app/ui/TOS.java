/*
 * Renders the site's terms-of-use agreement as one fixed run of HTML headings and paragraphs,
 * inserting a company name and a host name wherever the text mentions them. render looks up both
 * values once, at its start, and reuses them in every section. __breadcrumbs prints the page title
 * from the static TERMS_OF_SERVICE array, indexed by the request's language index, and init can
 * replace that array with translated titles. The class has no instance state, so both factory
 * methods hand out one shared instance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

/**
 * Serves two roles: the page body through render, and the page title through __breadcrumbs.
 */
public class TOS implements Renderer, BreadcrumbProvider
{

	/**
	 * Writes the whole agreement in a single pass with no branching, so the output changes only
	 * with the company name message, the configured host constant and the contact details message.
	 * Each inserted company or host value goes through Misc.html; only the contact details at the
	 * end are printed without it.
	 */
	public void render(PrintWriter __out__, ApplicationContext __context__) throws IOException
	{
		__context__.getLangIndex();
		// The company name comes from the context's message lookup under the key company_name, so
		// it can differ per language. It must not be null: the liability disclaimer calls
		// toUpperCase on it, and that call would throw a NullPointerException part way through the
		// output.
		String company=__context__.msg("company_name");
		// The host comes from a configuration constant, so every request and language sees the
		// same value. The text uses it both as the site's name and as the domain of the support
		// mailbox.
		String host=Config.COMPANY_HOST;
		// Opens the agreement heading. Every section heading repeats the same inline style, so a
		// change to the heading look has to be made in each literal.
		__out__.print("<h4 style=\"color:black; padding:1em 0\">Agreement between user and ");
		__out__.print(Misc.html(company));
		// The literal closes the heading and opens the welcome paragraph, which names the company
		// and then the host as the Site.
		__out__.print(".</h4><p>Welcome to ");
		__out__.print(Misc.html(company));
		__out__.print(". The ");
		__out__.print(Misc.html(host));
		__out__.print(" website (the \"Site\") is comprised of various web pages operated by ");
		__out__.print(Misc.html(company));
		// This single literal finishes the welcome paragraph and also opens the Privacy section.
		// Section boundaries fall inside the string literals, not between print calls, so check
		// the whole literal when you edit a section.
		__out__.print(" and is offered to you conditioned on your acceptance without modification of the terms, conditions, and notices contained herein (the \"Terms\"). Your use of the site constitutes your agreement to all such Terms. Please read these terms carefully, and keep a copy of them for your reference.</p><h4 style=\"color:black; padding:1em 0\">Privacy</h4><p>Your use of ");
		__out__.print(Misc.html(host));
		__out__.print(" is subject to ");
		__out__.print(Misc.html(company));
		// Ends the Privacy paragraph and starts the Electronic Communications section, which names
		// both the host and the company.
		__out__.print("'s Privacy Policy. Please review our Privacy Policy, which also governs the Site and informs users of our data collection practices.</p><h4 style=\"color:black; padding:1em 0\">Electronic Communications</h4><p>Visiting ");
		__out__.print(Misc.html(host));
		__out__.print(" or sending emails to ");
		__out__.print(Misc.html(company));
		// Covers the account section: the user's duties over credentials and the ban on
		// transferring an account. The literal stops just before the company name is inserted.
		__out__.print(" constitutes electronic communications. You consent to receive electronic communications and you agree that all agreements, notices, disclosures and other communications that we provide to you electronically, via email and on the Site, satisfy any legal requirement that such communications be in writing.</p><h4 style=\"color:black; padding:1em 0\">Your account</h4><p>If you use this site, you are responsible for maintaining the confidentiality of your account and password and for restricting access to your computer, and you agree to accept responsibility for all activities that occur under your account or password. You may not assign or otherwise transfer your account to any other person or entity. You acknowledge that ");
		__out__.print(Misc.html(company));
		__out__.print(" is not responsible for third party access to your account that results from theft or misappropriation of your account. ");
		__out__.print(Misc.html(company));
		// Closes the account paragraph and opens a new one, which continues straight after the
		// next company insertion.
		__out__.print(" and its associates reserve the right to refuse or cancel service, terminate accounts, or remove or edit content in our sole discretion.</p><p>");
		__out__.print(Misc.html(company));
		// The age paragraph has two limits: no knowing collection of data below thirteen, and use
		// below eighteen only with a parent's or guardian's permission.
		__out__.print(" does not knowingly collect, either online or offline, personal information from persons under the age of thirteen. If you are under 18, you may use ");
		__out__.print(Misc.html(host));
		// In the Refund Policy text, the contact mailbox is built by appending the host to a fixed
		// mailbox prefix ending in @. Whatever form the host constant has appears exactly as it is
		// after the @.
		__out__.print(" only with permission of a parent or guardian.</p><h4 style=\"color:black; padding:1em 0\">Refund Policy</h4><p>We want you to be completely satisfied with your order. If you’re not, let us know at support@");
		__out__.print(Misc.html(host));
		// Starts the third-party section. Its first paragraph opens directly with the host name.
		__out__.print(" and we’ll make it right.</p><h4 style=\"color:black; padding:1em 0\">Links to third party sites/Third party services</h4><p>");
		__out__.print(Misc.html(host));
		__out__.print(" may contain links to other websites (\"Linked Sites\"). The Linked Sites are not under the control of ");
		__out__.print(Misc.html(company));
		__out__.print(" and ");
		__out__.print(Misc.html(company));
		__out__.print(" is not responsible for the contents of any Linked Site, including without limitation any link contained in a Linked Site, or any changes or updates to a Linked Site. ");
		__out__.print(Misc.html(company));
		__out__.print(" is providing these links to you only as a convenience, and the inclusion of any link does not imply endorsement by ");
		__out__.print(Misc.html(company));
		// The second third-party paragraph covers data sharing with contracted parties. It
		// interleaves host and company several times, so keep the argument order when you edit.
		__out__.print(" of the site or any association with its operators.</p><p>Certain services made available via ");
		__out__.print(Misc.html(host));
		__out__.print(" are delivered by third party sites and organizations. By using any product, service or functionality originating from the ");
		__out__.print(Misc.html(host));
		__out__.print(" domain, you hereby acknowledge and consent that ");
		__out__.print(Misc.html(company));
		__out__.print(" may share such information and data with any third party with whom ");
		__out__.print(Misc.html(company));
		__out__.print(" has a contractual relationship to provide the requested product, service or functionality on behalf of ");
		__out__.print(Misc.html(host));
		// Opens the prohibited-use and intellectual-property section with the licence grant. The
		// next several literals continue that section across three paragraphs.
		__out__.print(" users and customers.</p><h4 style=\"color:black; padding:1em 0\">No unlawful or prohibited use/Intellectual Property</h4><p>You are granted a non-exclusive, non-transferable, revocable license to access and use ");
		__out__.print(Misc.html(host));
		__out__.print(" strictly in accordance with these terms of use. As a condition of your use of the Site, you warrant to ");
		__out__.print(Misc.html(company));
		__out__.print(" that you will not use the Site for any purpose that is unlawful or prohibited by these Terms. You may not use the Site in any manner which could damage, disable, overburden, or impair the Site or interfere with any other party's use and enjoyment of the Site. You may not obtain or attempt to obtain any materials or information through any means not intentionally made available or provided for through the Site.</p><p>All content included as part of the Service, such as text, graphics, logos, images, as well as the compilation thereof, and any software used on the Site, is the property of ");
		__out__.print(Misc.html(company));
		__out__.print(" or its suppliers and protected by copyright and other laws that protect intellectual property and proprietary rights. You agree to observe and abide by all copyright and other proprietary notices, legends or other restrictions contained in any such content and will not make any changes thereto.</p><p>You will not modify, publish, transmit, reverse engineer, participate in the transfer or sale, create derivative works, or in any way exploit any of the content, in whole or in part, found on the Site without prior written permission from ");
		__out__.print(Misc.html(company));
		// Here the company name stands where the host name would also fit ("Products available on
		// ..."). Keep the variable as written unless the wording changes too.
		__out__.print(". Products available on ");
		__out__.print(Misc.html(company));
		__out__.print(" are not intended for resale. Your use of the Site does not entitle you to make any unauthorized use of any protected content, and in particular you will not delete or alter any proprietary rights or attribution notices in any content. You will use protected content solely for your personal use, and will make no other use of the content without the express written permission of ");
		__out__.print(Misc.html(company));
		__out__.print(" and the copyright owner. You agree that you do not acquire any ownership rights in any protected content. We do not grant you any licenses, express or implied, to the intellectual property of ");
		__out__.print(Misc.html(company));
		// One literal holds the whole communication-services section, including the long list of
		// forbidden conduct, with no inserted values. Editing it needs care with the escaped
		// quotes and the closing paragraph tag.
		__out__.print(" or our licensors except as expressly authorized by these Terms.</p><h4 style=\"color:black; padding:1em 0\">Use of communication services</h4><p>The Site may contain bulletin board services, chat areas, news groups, forums, communities, personal web pages, calendars, and/or other message or communication facilities designed to enable you to communicate with the public at large or with a group (collectively, \"Communication Services\"), you agree to use the Communication Services only to post, send and receive messages and material that are proper and related to the particular Communication Service.</p><p>By way of example, and not as a limitation, you agree that when using a Communication Service, you will not: defame, abuse, harass, stalk, threaten or otherwise violate the legal rights (such as rights of privacy and publicity) of others; publish, post, upload, distribute or disseminate any inappropriate, profane, defamatory, infringing, obscene, indecent or unlawful topic, name, material or information; upload files that contain software or other material protected by intellectual property laws (or by rights of privacy of publicity) unless you own or control the rights thereto or have received all necessary consents; upload files that contain viruses, corrupted files, or any other similar software or programs that may damage the operation of another's computer; advertise or offer to sell or buy any goods or services for any business purpose, unless such Communication Service specifically allows such messages; conduct or forward surveys, contests, pyramid schemes or chain letters; download any file posted by another user of a Communication Service that you know, or reasonably should know, cannot be legally distributed in such manner; falsify or delete any author attributions, legal or other proper notices or proprietary designations or labels of the origin or source of software or other material contained in a file that is uploaded, restrict or inhibit any other user from using and enjoying the Communication Services; violate any code of conduct or other guidelines which may be applicable for any particular Communication Service; harvest or otherwise collect information about others, including e-mail addresses, without their consent; violate any applicable laws or regulations.</p><p>");
		__out__.print(Misc.html(company));
		// The monitoring paragraph alternates fixed text and the company name across the next few
		// prints. Each print ends mid-sentence, ready for the next insertion.
		__out__.print(" has no obligation to monitor the Communication Services. However, ");
		__out__.print(Misc.html(company));
		__out__.print(" reserves the right to review materials posted to a Communication Service and to remove any materials in its sole discretion. ");
		__out__.print(Misc.html(company));
		__out__.print(" reserves the right to terminate your access to any or all of the Communication Services at any time without notice for any reason whatsoever.</p><p>");
		__out__.print(Misc.html(company));
		// The sentence ends with the company name followed by a possessive, so the possessive is
		// the first thing in the literal that follows.
		__out__.print(" reserves the right at all times to disclose any information as necessary to satisfy any applicable law, regulation, legal process or governmental request, or to edit, refuse to post or to remove any information or materials, in whole or in part, in ");
		__out__.print(Misc.html(company));
		__out__.print("'s sole discretion.</p><p>Always use caution when giving out any personally identifying information about yourself or your children in any Communication Service. ");
		__out__.print(Misc.html(company));
		__out__.print(" does not control or endorse the content, messages or information found in any Communication Service and, therefore, ");
		__out__.print(Misc.html(company));
		// Closes the caution paragraph, adds the usage-limitations paragraph, and opens the
		// Submissions paragraph, which begins with the company name.
		__out__.print(" specifically disclaims any liability with regard to the Communication Services and any actions resulting from your participation in any Communication Service.</p><p>Materials uploaded to a Communication Service may be subject to posted limitations on usage, reproduction and/or dissemination. You are responsible for adhering to such limitations if you upload the materials.</p><p>");
		__out__.print(Misc.html(company));
		__out__.print(" does not claim ownership of the materials you provide to ");
		__out__.print(Misc.html(host));
		// The company name here reads as an adjective ("any ... Site"), so the literals on each
		// side supply the surrounding spaces.
		__out__.print(" (including feedback and suggestions) or post, upload, input or submit to any ");
		__out__.print(Misc.html(company));
		__out__.print(" Site or our associated services (collectively \"Submissions\"). However, by posting, uploading, inputting, providing or submitting your Submission you are granting ");
		__out__.print(Misc.html(company));
		__out__.print(", our affiliated companies and necessary sublicensees permission to use your Submission in connection with the operation of their Internet businesses including, without limitation, the rights to: copy, distribute, transmit, publicly display, publicly perform, reproduce, edit, translate and reformat your Submission; and to publish your name in connection with your Submission.</p><p>No compensation will be paid with respect to the use of your Submission, as provided herein. ");
		__out__.print(Misc.html(company));
		__out__.print(" is under no obligation to post or use any Submission you may provide and may remove any Submission at any time in ");
		__out__.print(Misc.html(company));
		// After the Submissions warranty paragraph, this literal opens the International Users
		// section, which names the company as the operator.
		__out__.print("'s sole discretion.</p><p>By posting, uploading, inputting, providing or submitting your Submission you warrant and represent that you own or otherwise control all of the rights to your Submission as described in this section including, without limitation, all the rights necessary for you to provide, post, upload, input or submit the Submissions.</p><h4 style=\"color:black; padding:1em 0\">International Users</h4><p>The Service is controlled, operated and administered by ");
		__out__.print(Misc.html(company));
		__out__.print(" from our offices within the USA. If you access the Service from a location outside the USA, you are responsible for compliance with all local laws. You agree that you will not use the ");
		__out__.print(Misc.html(company));
		__out__.print(" Content accessed through ");
		__out__.print(Misc.html(host));
		// Starts the Indemnification section. Its two sentences each bring in the company name,
		// and the second names it twice.
		__out__.print(" in any country or in any manner prohibited by any applicable laws, restrictions or regulations.</p><h4 style=\"color:black; padding:1em 0\">Indemnification</h4><p>You agree to indemnify, defend and hold harmless ");
		__out__.print(Misc.html(company));
		__out__.print(", its officers, directors, employees, agents and third parties, for any losses, costs, liabilities and expenses (including reasonable attorneys' fees) relating to or arising out of your use of or inability to use the Site or services, any user postings made by you, your violation of any terms of this Agreement or your violation of any rights of a third party, or your violation of any applicable laws, rules or regulations. ");
		__out__.print(Misc.html(company));
		__out__.print(" reserves the right, at its own cost, to assume the exclusive defense and control of any matter otherwise subject to indemnification by you, in which event you will fully cooperate with ");
		__out__.print(Misc.html(company));
		// The liability disclaimer is written in capitals. From here the company name is also
		// upper-cased so it matches the surrounding text.
		__out__.print(" in asserting any available defenses.</p><h4 style=\"color:black; padding:1em 0\">Liability disclaimer</h4><p>THE INFORMATION, SOFTWARE, PRODUCTS, AND SERVICES INCLUDED IN OR AVAILABLE THROUGH THE SITE MAY INCLUDE INACCURACIES OR TYPOGRAPHICAL ERRORS. CHANGES ARE PERIODICALLY ADDED TO THE INFORMATION HEREIN. ");
		// toUpperCase without an argument uses the JVM's default locale, so the capitalised name
		// can differ between servers with different locale settings. A null company name fails
		// here.
		__out__.print(Misc.html(company.toUpperCase()));
		__out__.print(" AND/OR ITS SUPPLIERS MAY MAKE IMPROVEMENTS AND/OR CHANGES IN THE SITE AT ANY TIME.</p><p>");
		__out__.print(Misc.html(company.toUpperCase()));
		__out__.print(" AND/OR ITS SUPPLIERS MAKE NO REPRESENTATIONS ABOUT THE SUITABILITY, RELIABILITY, AVAILABILITY, TIMELINESS, AND ACCURACY OF THE INFORMATION, SOFTWARE, PRODUCTS, SERVICES AND RELATED GRAPHICS CONTAINED ON THE SITE FOR ANY PURPOSE. TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW, ALL SUCH INFORMATION, SOFTWARE, PRODUCTS, SERVICES AND RELATED GRAPHICS ARE PROVIDED \"AS IS\" WITHOUT WARRANTY OR CONDITION OF ANY KIND. ");
		__out__.print(Misc.html(company.toUpperCase()));
		__out__.print(" AND/OR ITS SUPPLIERS HEREBY DISCLAIM ALL WARRANTIES AND CONDITIONS WITH REGARD TO THIS INFORMATION, SOFTWARE, PRODUCTS, SERVICES AND RELATED GRAPHICS, INCLUDING ALL IMPLIED WARRANTIES OR CONDITIONS OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, TITLE AND NON-INFRINGEMENT. </p><p>TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW, IN NO EVENT SHALL ");
		__out__.print(Misc.html(company.toUpperCase()));
		__out__.print(" AND/OR ITS SUPPLIERS BE LIABLE FOR ANY DIRECT, INDIRECT, PUNITIVE, INCIDENTAL, SPECIAL, CONSEQUENTIAL DAMAGES OR ANY DAMAGES WHATSOEVER INCLUDING, WITHOUT LIMITATION, DAMAGES FOR LOSS OF USE, DATA OR PROFITS, ARISING OUT OF OR IN ANY WAY CONNECTED WITH THE USE OR PERFORMANCE OF THE SITE, WITH THE DELAY OR INABILITY TO USE THE SITE OR RELATED SERVICES, THE PROVISION OF OR FAILURE TO PROVIDE SERVICES, OR FOR ANY INFORMATION, SOFTWARE, PRODUCTS, SERVICES AND RELATED GRAPHICS OBTAINED THROUGH THE SITE, OR OTHERWISE ARISING OUT OF THE USE OF THE SITE, WHETHER BASED ON CONTRACT, TORT, NEGLIGENCE, STRICT LIABILITY OR OTHERWISE, EVEN IF ");
		__out__.print(Misc.html(company.toUpperCase()));
		// Ends the disclaimer in capitals and switches back to normal case for the Termination
		// section. This is why the insertions that follow use the name unchanged again.
		__out__.print(" OR ANY OF ITS SUPPLIERS HAS BEEN ADVISED OF THE POSSIBILITY OF DAMAGES. BECAUSE SOME STATES/JURISDICTIONS DO NOT ALLOW THE EXCLUSION OR LIMITATION OF LIABILITY FOR CONSEQUENTIAL OR INCIDENTAL DAMAGES, THE ABOVE LIMITATION MAY NOT APPLY TO YOU. IF YOU ARE DISSATISFIED WITH ANY PORTION OF THE SITE, OR WITH ANY OF THESE TERMS OF USE, YOUR SOLE AND EXCLUSIVE REMEDY IS TO DISCONTINUE USING THE SITE.</p><h4 style=\"color:black; padding:1em 0\">Termination/access restriction</h4><p>");
		__out__.print(Misc.html(company));
		// This paragraph also carries the governing-law and jurisdiction clause, along with the
		// start of the no-relationship paragraph.
		__out__.print(" reserves the right, in its sole discretion, to terminate your access to the Site and the related services or any portion thereof at any time, without notice. To the maximum extent permitted by law, this agreement is governed by the laws of the State of California and you hereby consent to the exclusive jurisdiction and venue of courts in California in all disputes arising out of or relating to the use of the Site. Use of the Site is unauthorized in any jurisdiction that does not give effect to all provisions of these Terms, including, without limitation, this section.</p><p>You agree that no joint venture, partnership, employment, or agency relationship exists between you and ");
		__out__.print(Misc.html(company));
		__out__.print(" as a result of this agreement or use of the Site. ");
		__out__.print(Misc.html(company));
		__out__.print("'s performance of this agreement is subject to existing laws and legal process, and nothing contained in this agreement is in derogation of ");
		__out__.print(Misc.html(company));
		__out__.print("'s right to comply with governmental, court and law enforcement requests or requirements relating to your use of the Site or information provided to or gathered by ");
		__out__.print(Misc.html(company));
		// Holds the severability clause and opens the entire-agreement paragraph. The company name
		// follows straight after.
		__out__.print(" with respect to such use. If any part of this agreement is determined to be invalid or unenforceable pursuant to applicable law including, but not limited to, the warranty disclaimers and liability limitations set forth above, then the invalid or unenforceable provision will be deemed superseded by a valid, enforceable provision that most closely matches the intent of the original provision and the remainder of the agreement shall continue in effect.</p><p>Unless otherwise specified herein, this agreement constitutes the entire agreement between the user and ");
		__out__.print(Misc.html(company));
		__out__.print(" with respect to the Site and it supersedes all prior or contemporaneous communications and proposals, whether electronic, oral or written, between the user and ");
		__out__.print(Misc.html(company));
		// Finishes the entire-agreement paragraph, including the English-language clause, and
		// opens the Changes to Terms section.
		__out__.print(" with respect to the Site. A printed version of this agreement and of any notice given in electronic form shall be admissible in judicial or administrative proceedings based upon or relating to this agreement to the same extent an d subject to the same conditions as other business documents and records originally generated and maintained in printed form. It is the express wish to the parties that this agreement and all related documents be written in English.</p><h4 style=\"color:black; padding:1em 0\">Changes to Terms</h4><p>");
		__out__.print(Misc.html(company));
		__out__.print(" reserves the right, in its sole discretion, to change the Terms under which ");
		__out__.print(Misc.html(host));
		__out__.print(" is offered. The most current version of the Terms will supersede all previous versions. ");
		__out__.print(Misc.html(company));
		// Closes the changes section and opens the Contact Us block. The company name follows in
		// bold inside an address element.
		__out__.print(" encourages you to periodically review the Terms to stay informed of our updates.</p><h4 style=\"color:black; padding:1em 0\">Contact Us</h4><p>We welcome your questions or comments regarding the Terms:</p><address><strong>");
		__out__.print(Misc.html(company));
		__out__.print("</strong><br>\n");
		// The contact details message is printed without Misc.html, unlike every other inserted
		// value. Whatever text or markup the message holds reaches the page exactly as it is.
		__out__.print(__context__.msg("footer_contact_details"));
		// Closes the address element and ends the page with a fixed italic effective-date line.
		// Both are literal text, so changing them means editing this string.
		__out__.print("\n</address><i>\nEffective as of January 01, 2013\n</i>");
	}

	/**
	 * Built-in page titles, one per language index; the four entries are the same until init
	 * replaces the array. The field is public, static and not final, so any code can swap the
	 * whole array, and the swap affects every request.
	 */
	public static String[] TERMS_OF_SERVICE={"Terms of Service","Terms of Service","Terms of Service","Terms of Service"};
	/**
	 * Replaces the title array with the strings that I18N.Default.getStrings returns for the key
	 * TERMS_OF_SERVICE across the given translation tables. The English title passed as the last
	 * argument matches the built-in entries.
	 */
	public static void init(I18N []trans)
	{
		TERMS_OF_SERVICE=I18N.Default.getStrings(trans,"TERMS_OF_SERVICE","Terms of Service");
	}
	/**
	 * Prints the page heading as the title for the current language. The language index must be a
	 * valid position in TERMS_OF_SERVICE; for example, index 4 against the four built-in entries
	 * throws ArrayIndexOutOfBoundsException. The title is printed without Misc.html.
	 */
	public void __breadcrumbs(PrintWriter __out__, ApplicationContext __context__) throws IOException
	{
		int lang=__context__.getLangIndex();
		__out__.print("<h1 class=\"pull-left\">");
		__out__.print(TERMS_OF_SERVICE[lang]);
		__out__.print("</h1>");
	}

	/**
	 * Has no fields to set up, which is what lets one instance serve every request.
	 */
	public TOS()
	{

	}

	/**
	 * A single shared instance works here because render and __breadcrumbs read everything from
	 * their arguments and from static values.
	 */
	public static final TOS _INSTANCE_=new TOS();
	/**
	 * Ignores the request and always returns the shared instance.
	 */
	public static TOS getInstance(final HttpServletRequest request)
	{
		return TOS._INSTANCE_;
	}
	/**
	 * Does the same as getInstance: the request is not used and the shared instance is returned.
	 */
	public static TOS GetInstance(final HttpServletRequest request)
	{
		return TOS._INSTANCE_;
	}
	/**
	 * Has nothing to copy, since the class holds no instance fields.
	 */
	public static void COPY(TOS src,TOS dst)
	{

	}

	/**
	 * Returns an empty string rather than the page text. Use asString to get the rendered
	 * agreement.
	 */
	public String toString()
	{
		return "";
	}
	/**
	 * Delegates to Renderer.Util.toString. Any exception is turned into a string that starts with
	 * "ERROR : " followed by the exception message, so callers never see the exception itself.
	 */
	public String asString()
	{
		try
		{
			return Renderer.Util.toString(this);
		}catch(Exception e)
		{
			return "ERROR : "+e.getMessage();
		}
	}

	/**
	 * Prints toString, which is empty, so running it outputs only a blank line.
	 */
	public static void main(String []args)throws Exception
	{
		System.out.println(new TOS().toString());
	}
}
