/*
 * Writes one fixed HTML fragment for a team's "new topic" forum page: stylesheet links,
 * breadcrumbs, overlay forms for joining, leaving, flagging and digest subscription, a sidebar,
 * the new-thread form, event-logging data and client-side script loaders. Nearly all of the markup
 * is string literals. Only two kinds of value are computed while writing: the static host from
 * ApplicationConfig, placed before each stylesheet path, and the text Renderer.Util.ts returns for
 * the context, printed just before each of the five forms closes. Both factory methods return one
 * shared instance, and asString captures the output as text through Renderer.Util.toString.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * The class declares no instance fields, so render's output depends only on the context passed in
 * and on ApplicationConfig. Sharing a single object between callers therefore changes nothing
 * about what gets written.
 */
public class CreateThread
	implements Renderer {

	/**
	 * The one shared instance that both getInstance and GetInstance hand back; it is public, so
	 * callers may also use it directly.
	 */
	public static final CreateThread _INSTANCE_ = new CreateThread();

	/**
	 * The request argument is never read, so every request receives the same object.
	 */
	public static CreateThread getInstance(HttpServletRequest request) {
		return _INSTANCE_;
	}

	/**
	 * Behaves exactly like getInstance under a capitalised name: the request is ignored and the
	 * shared instance is returned.
	 */
	public static CreateThread GetInstance(HttpServletRequest request) {
		return _INSTANCE_;
	}

	public static void COPY(CreateThread source, CreateThread target) {
	}

	/**
	 * Output is written strictly in document order, and each literal often closes tags opened by
	 * the one before it, so prints cannot be reordered or dropped one at a time. The writer is
	 * neither flushed nor closed here; that stays with the caller. PrintWriter.print never throws
	 * IOException; it records errors, which the caller can read with checkError.
	 */
	@Override
	public void render(PrintWriter writer,
						ApplicationContext context)
		throws IOException {
		writer.print("<link rel=\"stylesheet\" href=\"");
		// The host is joined directly to a path that starts with a slash, so a host value H yields
		// H/css/group.css; the same pattern repeats for every stylesheet below.
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/css/group.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/css/forums.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/css/new-topic.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"");
		writer.print(ApplicationConfig.getStaticHost());
		// The breadcrumb list opens here, and each following print closes the previous item before
		// opening the next. The five segments must stay in this sequence for the list to close
		// correctly at "New Topic".
		writer.print("/css/forms.css\" type=\"text/css\" media=\"screen\" /><ul id=\"breadcrumbs\" class=\"clear\"><li><a href=\"/\">Home</a> &gt; ");
		writer.print("</li><li><a href=\"/community\">Community</a> &gt; ");
		writer.print("</li><li><a href=\"/teams\">Teams</a> &gt; ");
		writer.print("</li><li><a href=\"/teams/8238/jewelry-shops\">Jewelry Shops</a> &gt; ");
		writer.print("</li><li><a href=\"/teams/8238/jewelry-shops/discuss/\">Discussions</a> &gt; ");
		// Three hidden inputs with empty values come before the script. The script body that
		// follows sits inside a function that receives jQuery as $.
		writer.print("</li><li>\nNew Topic\n</li></ul><input type=\"hidden\" id=\"show-respond-overlay\" value=\"\" /><input type=\"hidden\" id=\"show-flag-overlay\" value=\"\" /><input type=\"hidden\" id=\"show-subscribe-overlay\" value=\"\" /><script type=\"text/javascript\">\n");
		writer.print("(function($) {\n");
		writer.print("Etsy.loader.require('thread-head');\n");
		writer.print("Etsy.loader.require('jquery.scrollto.min');\n");
		writer.print("Etsy.loader.require('thread');\n");
		writer.print("Etsy.loader.require('new-thread');\n");
		writer.print("Etsy.loader.require('group');\n");
		// Group init is wrapped in jQuery's ready handler, and that handler is passed to the
		// loader's complete callback, so the init cannot run before the DOM is ready.
		writer.print("Etsy.loader.complete(function() {\n");
		writer.print("$(function() {\n");
		writer.print("Etsy.GroupsGroup.init();\n");
		writer.print("});\n});\n})(jQuery);\n");
		// The group header's h1 stays open across the next print, which adds the subheading and an
		// empty button group before the heading closes.
		writer.print("</script><div id=\"group-head\" class=\"section\"><h1>\nJewelry Shops\n");
		writer.print("<span class='subheading'>\nCreate a New Thread\n</span><div class=\"btn-group\">");
		// The left column opens here. It holds the side navigation, the link panels and all the
		// overlay forms written before the primary column begins.
		writer.print("</div></h1></div><div class=\"secondary secondary-left\"><script type=\"text/javascript\">\n");
		writer.print("Etsy.loader.complete(function() {\n");
		writer.print("Etsy.loader.require('respond', function() {\n");
		writer.print("$(function() {\n");
		writer.print("Etsy.GroupsRespond.init();\n");
		writer.print("});\n});\n");
		// The respond overlay form posts to the team's respond path. Its requirements paragraph is
		// followed directly by the closing tag of the overlay body, so no requirement entries
		// appear.
		writer.print("});\n</script><div id=\"group-respond-overlay\" class=\"overlay overlay-narrow\"><div class=\"overlay-content\"><form id=\"group-respond-overlay-form\" action=\"/teams/8238/jewelry-shops/respond\" method=\"post\"><div class=\"overlay-header\"><h2> Who can join?\n</h2></div><div class=\"overlay-body\"><p>Jewelry Shops has the following requirements:</p>");
		writer.print("</div><div class=\"overlay-footer\"><div class=\"primary-actions\"><input type=\"hidden\" id=\"respondAction\" name=\"respondAction\" value=\"\"><input type=\"hidden\" name=\"from_url\" value=\"/teams/8238/jewelry-shops/discuss/new/\"><span id=\"group-respond-overlay-buttons\"></span><span class=\"button-medium button-medium-grey\"><span><input value=\"Cancel\" class=\"close\" type=\"button\"></span></span><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_NONCE_PLACEHOLDER\" class=\"hidden csrf\" /></div></div>\n");
		// The per-request text from Renderer.Util.ts is written inside the form just before it
		// closes. The same call comes before the end of the leave, flag, subscribe and new-thread
		// forms, so every form carries it.
		writer.print(Renderer.Util.ts(context));
		// The join trigger's rel names the respond overlay by its id, #group-respond-overlay,
		// which ties the button to the form written above. The tab list marks Discussions as the
		// active tab.
		writer.print("</form></div></div><div id=\"nav\" class=\"section side-tabbed-nav\"><p id=\"group-avatar\"><a href=\"/teams/7718/site-help\"><img src=\"http://img2.etsystatic.com/iga_170x100.9442.jpg\" alt=\"\" width=\"170\" height=\"100\" /></a></p><a rel=\"#group-respond-overlay\" id=\"group-respond-trigger\" class=\"button-medium group-respond-overlay-trigger\"><span>\nJoin this Team\n</span></a><ul><li><a href=\"/teams/7718/site-help\">Home</a></li>");
		writer.print("<li><a href=\"/teams/7718/site-help/members\">Members</a></li><li class=\"active\"><a href=\"/teams/7718/site-help/discuss/\">Discussions</a></li>");
		// Each tag links to the team search path with the tag text appended. A space becomes a
		// plus sign, as in jewelry+shop.
		writer.print("<li id=\"group-founded\"><span>Founded Feb 3, 2011</span></li></ul></div><div class=\"section panel panel-quiet\" id=\"tags\"><h2>Tags</h2><div class=\"tags last\"><a class=\"tag\" href=\"/teams/search/join\">join</a><a class=\"tag\" href=\"/teams/search/ring\">ring</a><a class=\"tag\" href=\"/teams/search/sales\">sales</a><a class=\"tag\" href=\"/teams/search/anyone\">anyone</a><a class=\"tag\" href=\"/teams/search/jewelry\">jewelry</a><a class=\"tag\" href=\"/teams/search/bracelet\">bracelet</a><a class=\"tag\" href=\"/teams/search/earrings\">earrings</a><a class=\"tag\" href=\"/teams/search/necklace\">necklace</a><a class=\"tag\" href=\"/teams/search/jewelry+shop\">jewelry shop</a>");
		writer.print("</div></div><div class=\"section panel panel-quiet\"><ul class=\"last\"><li><a href=\"/teams\">Teams</a></li>");
		writer.print("<li><a href=\"/forums\">Forums</a></li><li class=\"last\"><a href=\"/forums_user_threads.php?mode=posted\">Your Threads</a></li>");
		// This panel's list begins with a script that only requires the digest module. The list
		// items follow in the next print.
		writer.print("</ul></div><div class=\"section panel panel-quiet\"><ul class=\"last\"><script type=\"text/javascript\">\n");
		writer.print("(function() {\n");
		writer.print("Etsy.loader.require('digest');\n");
		// The status-message templates sit in script elements of type text/html, so the browser
		// neither shows nor runs them and client code can read their contents. Each overlay
		// trigger names its overlay through rel: digest-link opens #subscribe-team-overlay,
		// flagGroupTrigger opens #flag-group-overlay, and the leave link opens
		// #leave-group-overlay, which is defined later in this same string.
		writer.print("})();\n</script><li class=\"subscribe-link \"><script id=\"status-message-template\" type=\"text/html\"><div id=\"status-message\" class=\"msg hide subscribe-msg\"><p></p></div></script><script id=\"subscribed-success-msg\" type=\"text/html\"><p class=\"status-message\">Awesome! You're now subscribed.</p></script><script id=\"unsubscribed-success-msg\" type=\"text/html\"><p class=\"status-message\">You're now unsubscribed.</p></script><script id=\"subscribed-error-msg\" type=\"text/html\"><p>Whoopsie daisy! We had some problems completing this action. Please try again.</p></script><a href=\"#\" class=\"overlay-trigger\" id=\"digest-link\" rel=\"#subscribe-team-overlay\"><span class=\"subscribe\">Unsubscribe from digest</span><span class=\"unsubscribe\">Subscribe to email digest</span></a></li><li><a href=\"#\" rel=\"#flag-group-overlay\" class=\"overlay-trigger\" id=\"flagGroupTrigger\">\nReport this team to Etsy\n</a></li><li><a\nrel=\"#convo-overlay\"\nclass=\"convo-overlay-trigger inline-overlay-trigger contact-action\"\ndata-to_username=\"SampleCaptain\"\ndata-to_user_id=\"9307829\"\ndata-to_user_display_name=\"SampleCaptain\"\nhref=\"/conversations/new?with_id=9307829\" %}>Contact the Captain</a></li><li class=\"last\"><a href=\"#\" rel=\"#leave-group-overlay\" class=\"overlay-trigger\">\nLeave this team\n</a></li></ul></div><div id=\"leave-group-overlay\" class=\"overlay\"><div class=\"overlay-content\"><form action=\"/teams/8238/jewelry-shops/members/16460887/quit\" method=\"post\"><input type=\"hidden\" name=\"from_url\" value=\"/teams/8238/jewelry-shops/discuss/new/\"><div class=\"overlay-header\"><h2>Leave this team</h2></div><div class=\"overlay-body\"><p> Are you sure you want to leave this team?</p></div><div class=\"overlay-footer\"><div class=\"primary-actions\"><span class=\"button-medium\"><span><input type=\"submit\" name=\"leaveGroup\" value=\"Leave Team\" /></span></span><span class=\"button-medium button-medium-grey\"><span><input class=\"close\" type=\"button\" name=\"cancel\" value=\"Cancel\" /></span></span></div></div><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_NONCE_PLACEHOLDER\" class=\"hidden csrf\" />\n");
		writer.print(Renderer.Util.ts(context));
		// The flagging init is passed to the require callback, and that require runs inside the
		// loader's complete callback, so the flag overlay's handlers are bound only after loading
		// finishes.
		writer.print("</form></div></div><script type=\"text/javascript\">\n");
		writer.print("(function($) {\n");
		writer.print("Etsy.loader.complete(function() {\n");
		writer.print("Etsy.loader.require('flagging', function() { Etsy.GroupFlagging.init(); });\n");
		// The message about the 250-character limit is stored in a hidden input's value for client
		// code to read. The flag button is a plain button rather than a submit input, so
		// submitting this form depends on script.
		writer.print("});\n})(jQuery);\n</script><div id=\"flag-group-overlay\" class=\"overlay\"><div class=\"overlay-content\"><form id =\"flagGroupForm\" action=\"/teams/8238/jewelry-shops/flag\" method=\"post\"><div class=\"overlay-header\"><h2>Report this team to Etsy</h2></div><div class=\"overlay-body\"><p id=\"flagGroupQuestion\">Please type a brief note explaining why you are reporting this team:</p><input type=\"hidden\" id=\"flagGroupReasonTooLong\" value=\"Please limit your note to 250 characters:\" /><textarea id=\"flagGroupReason\" name=\"flagGroupReason\"></textarea></div><div class=\"overlay-footer\"><div id=\"flagGroupAjaxWait\"><img src=\"/images/ajax-loader.gif\" /></div><div class=\"primary-actions\"><span class=\"button-medium\"><span><input type=\"button\" id=\"flagGroup\" name=\"flagGroup\" value=\"Flag Team\" /></span></span><span class=\"button-medium button-medium-grey\"><span><input class=\"close\" type=\"button\" name=\"cancel\" value=\"Cancel\" /></span></span></div></div><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_NONCE_PLACEHOLDER\" class=\"hidden csrf\" />\n");
		writer.print(Renderer.Util.ts(context));
		// The digest form starts with subscribedToDigest set to '0'. Both wordings of each heading
		// and paragraph are printed, marked with the subscribe and unsubscribe classes, and which
		// one the page shows is left to styling or script.
		writer.print("</form></div></div><div id=\"subscribe-team-overlay\" class=\"overlay \"><form method=\"post\" action=\"/teams/8238/jewelry-shops/subscribe\" id=\"subscribe-team-digest\"><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_NONCE_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"subscribe_to_team_discussions\"><input type='hidden' name='subscribedToDigest' class=\"subscribedToDigest\" value='0' /><div class=\"overlay-content\"><div class=\"overlay-header\"><h2><span class=\"subscribe\">Unsubscribe from email digest</span><span class=\"unsubscribe\">Subscribe to email digest for Jewelry Shops</span></h2></div><div class=\"overlay-body\"><p class=\"subscribe\">Are you sure you want to unsubscribe from this daily email digest?</p><p class=\"unsubscribe\">Subscribe and receive a daily digest of all new posts and threads created by your team. Once you subscribe you should see your first email within 24 hours. You can manage your email subscriptions <a href=\"/your/account/email\">here</a>.</p>");
		writer.print("</div><div class=\"overlay-footer\"><div id=\"digestAjaxWait\"><img src=\"/images/ajax-loader.gif\" /></div><div class=\"primary-actions\"><span class=\"button-medium subscribe\"><span><input type=\"submit\" value=\"Unsubscribe\" class=\"submit-digest\"/></span></span><span class=\"button-medium unsubscribe\"><span><input type=\"submit\" value=\"Subscribe\" class=\"submit-digest\" /></span></span><span class=\"button-medium button-medium-grey\"><span><input class=\"close\" type=\"button\" name=\"cancel\" value=\"Cancel\" /></span></span></div></div>\n");
		writer.print(Renderer.Util.ts(context));
		// The primary column opens after the left column has closed. The new-thread form's action
		// is empty, which under HTML rules submits to the page's own URL. Its hidden forum_id and
		// the privacy radios (Public value 1, checked by default; Private value 2) are sent with
		// the title and post.
		writer.print("</form></div></div></div><div class=\"primary primary-right\"><div class='section panel' id=\"sidebar-guidelines\"><h2>Forum Guidelines</h2><p>Before posting, review our <a href=\"/policy/dosdonts#thecommunity\">guidelines</a>.</p><p>Please begin discussions in the <a href=\"/help/article/360\">appropriate section</a>.</p><p class=\"last\">Contact <a href=\"/help/contact\">Etsy Support</a> to discuss specific transactions or account details.</p></div> <div class='new-topic clear'><div class='top'><img src='http://www.etsy.com/images/avatars/default_avatar_75px.png' alt='sampleuser avatar' class=\"avatar\"><div class='username'><a href=' http://www.etsy.com/shop/sampleuser'>sampleuser</a></div></div><form id='new-thread-form' method='post' action=\"\"><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_NONCE_PLACEHOLDER\" class=\"hidden csrf\" /><input type='hidden' name='forum_id' value=\"5002278\" /><div class='middle'><div class='privacy radio-group'><div class='row clear'><input type='radio' id='privacy-protected' checked name='privacy_type' value='1' /><label for='privacy-protected'><strong>Public</strong> (Any Etsy member can read, but only team members can post.)</label>");
		writer.print("</div><div class='row clear'><input type='radio' id='privacy-private' name='privacy_type' value='2' /><label for='privacy-private'><strong>Private</strong> (Only team members can read and post.)</label>");
		// maxlength limits the title to 200 characters in the browser. The submit button's id,
		// new-thread-submit, is the selector that one of the event-logging entries below watches.
		writer.print("</div></div><div class='input-group'><div class='left'><label for='title'>Title:</label></div><div class='right'><input type='text' maxlength=\"200\" class='text' name='title' /></div></div></div><div class='bottom input-group'><div class='left'><label for='post'>Post:</label></div><div class='right'><textarea class='text' cols='20' rows='6' name='post'></textarea><br /><br /><p id=\"submit-paragraph\"><span id='new-thread-submit-span' class=\"button-medium button-medium-blue\"><span><input id='new-thread-submit' type=\"submit\" value=\"Create Topic\"/></span></span></p></div></div>\n");
		writer.print(Renderer.Util.ts(context));
		// The guard creates the array only when it is missing, so the concat that follows works
		// whether or not earlier script defined it.
		writer.print("</form></div></div><script type=\"text/javascript\">if (!Etsy.eventLoggerEvents) { Etsy.eventLoggerEvents = []; }");
		// Three logging entries are added, keyed by selector and event type: document ready, a
		// click on #new-thread-submit, and a click on the leaveGroup input. concat returns a new
		// array, which is why the result is assigned back.
		writer.print("Etsy.eventLoggerEvents = Etsy.eventLoggerEvents.concat([{\"selector\":\"document\",\"type\":\"ready\",\"attributes\":{\".user_id\":16460887,\"php_event_name\":null,\"php_unique_id\":\"4e75a319916113.79583254\",\"php_event_date\":\"18\\/Sep\\/2011:03:51:53\",\"locale_currency_code\":\"USD\",\"pref_language\":\"en-US\",\"region\":\"US\",\"detected_region\":\"US\",\"accept-languages\":\"en-us,en\",\"isMobileDevice\":\"0\",\"isMobileSupported\":\"0\",\"isTabletSupported\":\"0\",\"isTouch\":\"0\",\"primary_event\":true,\"php_ab_test_names\":\"log_attacks;translations_SITE_de;mobile_detector_all_blackberry;new_header;translations_live_translations;rawsql_close_statement;teams_discussion_subscription;identity_real_names_everywhere;newrelic;header_css;buttons_css;inline_listing_hearts;new_seller_reg;search_shops;community_nav_popout;your_account_reorg;your_account_nav_popout;refactored_feedback_pages;search_ads_ui_edit;new_etsy_mini;new_convos_recipient_autosuggest\",\"php_ab_var_names\":\"1;1;0;1;0;1;1;0;0;1;1;1;0;1;1;0;1;1;0;1;0\"}},{\"selector\":\"#new-thread-submit\",\"type\":\"click\",\"attributes\":{\".user_id\":16460887,\"php_event_name\":\"group_forum_new_thread\",\"php_unique_id\":\"4e75a319916ab2.23854219\",\"php_event_date\":\"18\\/Sep\\/2011:03:51:53\",\"group_id\":8238,\"php_ab_test_names\":\"log_attacks;translations_SITE_de;mobile_detector_all_blackberry;new_header;translations_live_translations;rawsql_close_statement;teams_discussion_subscription;identity_real_names_everywhere;newrelic;header_css;buttons_css;inline_listing_hearts;new_seller_reg;search_shops;community_nav_popout;your_account_reorg;your_account_nav_popout;refactored_feedback_pages;search_ads_ui_edit;new_etsy_mini;new_convos_recipient_autosuggest\",\"php_ab_var_names\":\"1;1;0;1;0;1;1;0;0;1;1;1;0;1;1;0;1;1;0;1;0\"}},{\"selector\":\"input[name='leaveGroup']\",\"type\":\"click\",\"attributes\":{\".user_id\":16460887,\"php_event_name\":\"group_quit\",\"php_unique_id\":\"4e75a319949263.76529070\",\"php_event_date\":\"18\\/Sep\\/2011:03:51:53\",\"group_id\":8238,\"php_ab_test_names\":\"log_attacks;translations_SITE_de;mobile_detector_all_blackberry;new_header;translations_live_translations;rawsql_close_statement;teams_discussion_subscription;identity_real_names_everywhere;newrelic;header_css;buttons_css;inline_listing_hearts;new_seller_reg;search_shops;community_nav_popout;your_account_reorg;your_account_nav_popout;refactored_feedback_pages;search_ads_ui_edit;new_etsy_mini;new_convos_recipient_autosuggest\",\"php_ab_var_names\":\"1;1;0;1;0;1;1;0;0;1;1;1;0;1;1;0;1;1;0;1;0\"}}]);");
		// These requires only name modules. The next script block is what binds one of them to
		// elements.
		writer.print("</script><script type=\"text/javascript\">\n");
		writer.print("Etsy.loader.require('etsy.link-form-submitter');\n");
		writer.print("Etsy.loader.require('etsy.favorite_button');\n");
		writer.print("Etsy.loader.require('forums');\n</script><script type=\"text/javascript\">\n");
		// The LinkFormSubmitterVariableURL call is passed to depends, so it runs only once the
		// link-form-submitter module is available. It binds the form#action-form selector to
		// a.manageaction links.
		writer.print("Etsy.loader.depends('etsy.link-form-submitter', function() {\n");
		writer.print("Etsy.LinkFormSubmitterVariableURL('form#action-form', 'a.manageaction');\n});\n");
		// The tooltips stylesheet gets the same host prefix as the stylesheets at the top of the
		// output.
		writer.print("</script><link rel=\"stylesheet\" href=\"");
		writer.print(ApplicationConfig.getStaticHost());
		// The <% %> and <%= %> markers go out verbatim inside a text/html script for a client-side
		// template engine; Java does not interpret them. The remove-confirm overlay carries fixed
		// username text that client code is left to fill in.
		writer.print("/css/tooltips.css\" type=\"text/css\" media=\"screen\" /><script type=\"text/html\" id=\"action-toolbox-template\"><div class=\"action-toolbox\"><div class=\"action-toolbox-inner\"><% if(loading) { %><div class=\"action-toolbox-heading loading\"><div class=\"spinner-small spinner-small-tan\"></div></div><% } else { %><div class=\"action-toolbox-heading\"><h3><a href=\"<%= member.profile_url %>\"><%= member.display_name %></a></h3><% if (member.show_secondary_name) { %><h4><a href=\"<%= member.profile_url %>\"><%= member.login_name %></a></h4><% } %></div><div class=\"action-toolbox-content\"><ul class=\"actions\"><% if (member.is_seller) { %><li><a href=\"<%= member.store_url %>\">Shop</a></li><% } %><li><a href=\"<%= member.profile_url %>\">Profile</a></li><% if (!member.is_logged) { %><li><a data-to_user_id=\"<%= member.user_id %>\" rel=\"#convo-overlay\" data-to_user_display_name=\"<%= member.display_name %>\"\nclass=\"convo-overlay-trigger inline-overlay-trigger contact-action\" href=\"/conversations/new?with_id=<%= member.user_id %>\">Contact</a></li><% if (!member.is_anonymous) { %><li> <div class=\"add-to-circle-button as-link<% if (member.connected) { %> add-to-circle-in<% } %>\"><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_NONCE_PLACEHOLDER\" class=\"hidden csrf\" /><a href=\"<%= member.circle_add_url %>\"\nclass=\"add-to-circle-link\"\ndata-source=\"<%= source %>\"\nalt=\"Add to Circle\"><span>Add to Circle</span><div class=\"spinner spinner-small\"><span>loading</span></div></a><div class=\"in-circle\"><span>In your circle</span><a href=\"<%= member.circle_remove_url %>\"\ndata-username=\"<%= member.real_or_login_name %>\"\ndata-user-url=\"<%= member.profile_url %>\"\ndata-uid=\"<%= member.user_id %>\"\ntitle=\"Remove member from Your Circle\" rel=\"#remove-confirm-overlay\"\nclass=\"button-remove\"><span>remove</span></a></div></div></li><% } else { %><li> <div class=\"as-link\"><input type=\"hidden\" class=\"circled-user-id\" value=\"<%= member.user_id %>\" /><a href=\"https://www.etsy.com/signin?from_page=http%3A%2F%2Fwww.etsy.com%2Fteams%2F8238%2Fjewelry-shops%2Fdiscuss%2Fnew%2F\"\nclass=\"add-to-circle-link inline-overlay-trigger add-to-circle-action\"\nalt=\"Add to Circle\"><span>Add to Circle</span></a></div></li><% } %><% } %></ul></div><% } %></div><div class=\"action-toolbox-arrow\"></div></div></script><div id=\"remove-confirm-overlay\" class=\"overlay overlay-narrow\"><div class=\"overlay-content\"><div class=\"overlay-header\"><h2 class=\"standard\">Remove <span class=\"username\">username</span>?</h2></div><div class=\"overlay-body\"><div class=\"standard\">\nAre you sure you want to remove\n<a class=\"username\" href=\"/people/\">this person</a> from your circle?\n</div></div><div class=\"overlay-footer\"><div class=\"primary-actions\"><span class=\"button-medium\"><span><input type=\"submit\" name=\"save\" value=\"Yes\"></span></span><span class=\"button-medium button-medium-grey\"><span> <input type=\"submit\" name=\"cancel\" value=\"No thanks\"></span></span></div><div class=\"spinner-small spinner-small-tan\"><span>loading</span></div></div></div></div><script>\n");
		// The output ends with this closing script tag; nothing is written after the
		// action-toolbox require.
		writer.print("Etsy.loader.require('etsy.action_toolbox');\n</script>");
	}

	/**
	 * Returns an empty string, never the page markup; asString is the way to get the rendered
	 * text.
	 */
	@Override
	public String toString() {
		return "";
	}

	/**
	 * Renders this page into a string, or an error text if rendering fails.
	 */
	public String asString() {
		// Any exception, checked or unchecked, is caught. Callers therefore always get a String
		// and can tell a failure only by the "ERROR : " prefix.
		try { return Renderer.Util.toString(this); }
		catch (final Exception e) {
			// getMessage may be null, and Java string concatenation then yields "ERROR : null".
			return "ERROR : " + e.getMessage();
		}
	}

	/**
	 * Builds a fresh instance rather than using the shared one and prints its toString. Because
	 * toString returns an empty string, the output is a single empty line.
	 */
	public static void main(final String[] args) throws Exception {
		System.out.println(new CreateThread().toString());
	}
}
