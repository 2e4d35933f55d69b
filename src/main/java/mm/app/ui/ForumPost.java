/*
 * Builds one fixed HTML fragment for a forum discussion page and writes it to a PrintWriter
 * supplied by the caller. Nearly all of the markup is literal text: breadcrumbs, overlay dialogs,
 * the posts and the reply box. Only two kinds of value come from outside. The configured static
 * host prefixes four stylesheet links, and the text Renderer.Util.ts yields for the application
 * context is printed inside each of the eleven forms, just before its closing tag. The static
 * accessors hand out one shared instance no matter what the request is. toString yields an empty
 * string, while asString goes through Renderer.Util.toString.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * ForumPost holds no instance fields, so one object can serve every caller. Everything render
 * writes depends only on its two parameters, the static host from ApplicationConfig and the result
 * of Renderer.Util.ts; every other byte is a literal.
 */
public class ForumPost implements Renderer{

    /**
     * Writes the whole fragment as a sequence of print calls on _out_ and then returns. It never
     * flushes or closes the writer, so both are left to the caller. PrintWriter.print does not
     * throw IOException: a failed write only sets the writer's error flag, which the caller can
     * read with checkError. applicationContext is never inspected here; it is only passed on to
     * Renderer.Util.ts at the end of each form.
     */
    @Override
    public void render(PrintWriter _out_, ApplicationContext applicationContext) throws IOException 
   {
    	// writes a fixed snapshot of a forum thread page
    	_out_.print("<link rel=\"stylesheet\" href=\"");
		// Each stylesheet href is the configured static host followed by a path that begins with
		// "/css/". The host value should therefore carry no trailing slash: a host H gives
		// H/css/group.css, while H/ would give H//css/group.css.
		_out_.print(ApplicationConfig.getStaticHost());
		// This literal finishes one stylesheet link and opens the next one, ending inside the next
		// href attribute. The host must be printed between the two literals; without it the next
		// href would start with the bare "/css/..." path.
		_out_.print("/css/group.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"");
		// The static host is read again for each link instead of once for all four. If its value
		// could change between calls, the links in a single fragment could point at different
		// hosts.
		_out_.print(ApplicationConfig.getStaticHost());
		// This literal follows the same split as the others: it closes the thread stylesheet link
		// and stops inside the href of the forums stylesheet, which is completed by the next host
		// print.
		_out_.print("/css/thread.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"");
		_out_.print(ApplicationConfig.getStaticHost());
		// After the forums stylesheet, this literal opens the last of the four host-prefixed
		// links, the one for pagination.
		_out_.print("/css/forums.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"");
		// This is the fourth and final static-host read. Any later stylesheet in the fragment is
		// written as a fixed absolute address and does not use this prefix.
		_out_.print(ApplicationConfig.getStaticHost());
		// Finishes the pagination link, then in one literal emits the breadcrumb trail, two empty
		// hidden inputs and a script block. That script asks a global loader for modules and runs
		// its init only after the loader reports completion and jQuery signals the document is
		// ready. The literal goes on with the team heading and opens the join overlay form. It
		// stops right after that form's last hidden input, so the next print lands inside the
		// form.
		_out_.print("/css/pagination.css\" type=\"text/css\" media=\"screen\" /><ul id=\"breadcrumbs\" class=\"clear\"><li><a href=\"/\">Home</a> &gt; </li><li><a href=\"/community\">Community</a> &gt; </li><li><a href=\"/teams\">Teams</a> &gt; </li><li><a href=\"/forums\">Forums</a> &gt; </li><li><a href=\"/teams/7718/site-help\">Site Help</a> &gt; </li><li><a href=\"/teams/7718/site-help/discuss/\">Discussions</a> &gt; </li><li>\n"
				+ "Good memory for avis, bad memory for names\n"
				+ "</li></ul><input type=\"hidden\" id=\"show-respond-overlay\" value=\"\" /><input type=\"hidden\" id=\"show-flag-overlay\" value=\"\" /><script type=\"text/javascript\">\n"
				+ "(function($) {\n"
				+ "Etsy.loader.require('thread-head');\n"
				+ "Etsy.loader.require('jquery.scrollto.min');\n"
				+ "Etsy.loader.require('thread');\n"
				+ "Etsy.loader.require('new-thread');\n"
				+ "Etsy.loader.require('group');\n"
				+ "Etsy.loader.complete(function() {\n"
				+ "$(function() {\n"
				+ "Etsy.GroupsGroup.init();\n"
				+ "});\n"
				+ "});\n"
				+ "})(jQuery);\n"
				+ "</script><div id=\"group-head\" class=\"section\"><h1>\n"
				+ "Site Help\n"
				+ "<span class='subheading'>\n"
				+ "Good memory for avis, bad memory for names\n"
				+ "</span><div class=\"btn-group\"></div></h1></div><div class=\"secondary secondary-left\"><script type=\"text/javascript\">\n"
				+ "Etsy.loader.complete(function() {\n"
				+ "Etsy.loader.require('respond', function() {\n"
				+ "$(function() {\n"
				+ "Etsy.GroupsRespond.init();\n"
				+ "});\n"
				+ "});\n"
				+ "});\n"
				+ "</script><div id=\"group-respond-overlay\" class=\"overlay overlay-narrow\"><div class=\"overlay-content\"><form id=\"group-respond-overlay-form\" action=\"/teams/7718/site-help/respond\" method=\"post\"><div class=\"overlay-header\"><h2> Join this Team\n"
				+ "</h2></div><div class=\"overlay-body\"><p>Before you join Site Help, please note the team charter:</p><p id=\"respond-overlay-charter\">\n"
				+ "If you have an Etsy account, you can post here!\n"
				+ "</p></div><div class=\"overlay-footer\"><div class=\"primary-actions\"><input type=\"hidden\" id=\"respondAction\" name=\"respondAction\" value=\"\"><input type=\"hidden\" name=\"from_url\" value=\"/teams/7718/site-help/discuss/8998600/\"><span id=\"group-respond-overlay-buttons\"> <input type=\"hidden\" id=\"application-essay-required\" value=\"\"><span class=\"button-medium\"><span><input data-action=\"action_join\" value=\"Join this Team\" id=\"group-respond-affirm\" type=\"submit\"></span></span></span><span class=\"button-medium button-medium-grey\"><span><input value=\"Cancel\" class=\"close\" type=\"button\"></span></span><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /></div></div>\n");
				// Prints Renderer.Util.ts for the current context after the join form's buttons
				// and hidden fields, but before the "</form>" that starts the next literal, so its
				// text sits inside that form. The same call comes back at the end of each of the
				// other ten forms. Keeping every call between a form's contents and its closing
				// tag is what puts the text in the right form; moving one would leak it outside.
				_out_.print(Renderer.Util.ts(applicationContext));
				// Closes the join form, then emits the side navigation, an external-link overlay,
				// the link and tag panels and the contact link. It then opens the main column and
				// the report-post form, whose post_id field is emitted empty. A ts call follows
				// that form's footer. After it, the close-topic form is opened, and the literal
				// ends before its closing tag.
				_out_.print("</form></div></div> <div id=\"nav\" class=\"section side-tabbed-nav\"><p id=\"group-avatar\"><a href=\"/teams/7718/site-help\"><img src=\"http://img2.etsystatic.com/iga_170x100.9442.jpg\" alt=\"\" width=\"170\" height=\"100\" /></a></p><a rel=\"#group-respond-overlay\" id=\"group-respond-trigger\" class=\"button-medium group-respond-overlay-trigger\"><span>\n"
				+ "Join this Team\n"
				+ "</span></a><ul><li><a href=\"/teams/7718/site-help\">Home</a></li><li><a href=\"/teams/7718/site-help/members\">Members</a></li><li class=\"active\"><a href=\"/teams/7718/site-help/discuss/\">Discussions</a></li><li id=\"group-founded\"><span>Founded Feb 3, 2011</span></li></ul></div><script type=\"text/javascript\">\n"
				+ "Etsy.loader.require('external-link');\n"
				+ "</script><div id=\"external-link-overlay\" class=\"overlay\"><input type=\"hidden\" id=\"external-link\" value=\"\"><div class=\"overlay-content\"><div class=\"overlay-header\"><h2>You are now leaving Etsy.com</h2></div><div class=\"overlay-body\"><p>You are going to the following link: <span id=\"external-link-text\"></span></p><p><strong>Security reminder:</strong> Do not give out your Etsy username or password to anyone.</p></div><div class=\"overlay-footer\"><div class=\"primary-actions\"><span class=\"button-medium\"><span><input class=\"close\" id=\"open-external-link\" type=\"button\" value=\"Go to Site\" /></span></span><span class=\"button-medium button-medium-grey\"><span><input class=\"close\" type=\"button\" name=\"cancel\" value=\"Cancel\" /></span></span></div></div></div></div><div class=\"section panel panel-quiet\"><h2>Elsewhere</h2><ul class=\"last\"><li class=\"Etsy&#39;s FAQs\"><a href=\"http://www.etsy.com/help\" target=\"_blank\">Etsy&#39;s FAQs</a></li><li class=\"Dos and Don&#39;ts\"><a href=\"http://www.etsy.com/help/article/483\" target=\"_blank\">Dos and Don&#39;ts</a></li><li class=\"Terms of Use last\"><a href=\"http://www.etsy.com/help/article/479\" target=\"_blank\">Terms of Use</a></li></ul></div><div class=\"section panel panel-quiet\" id=\"tags\"><h2>Tags</h2><div class=\"tags last\"><a class=\"tag\" href=\"/teams/search/support\">support</a><a class=\"tag\" href=\"/teams/search/help\">help</a><a class=\"tag\" href=\"/teams/search/service\">service</a><a class=\"tag\" href=\"/teams/search/questions\">questions</a><a class=\"tag\" href=\"/teams/search/site+help\">site help</a><a class=\"tag\" href=\"/teams/search/assistance\">assistance</a><a class=\"tag\" href=\"/teams/search/help+center\">help center</a><a class=\"tag\" href=\"/teams/search/member+help\">member help</a></div></div><div class=\"section panel panel-quiet\"><ul class=\"last\"><li><a href=\"/teams\">Teams</a></li><li><a href=\"/forums\">Forums</a></li><li class=\"last\"><a href=\"/forums_user_threads.php?mode=posted\">Your Threads</a></li></ul></div><div class=\"section panel panel-quiet\"><ul class=\"last\"><li><a\n"
				+ "rel=\"#convo-overlay\"\n"
				+ "class=\"convo-overlay-trigger inline-overlay-trigger contact-action\"\n"
				+ "data-to_username=\"captainuser\"\n"
				+ "data-to_user_id=\"5185257\"\n"
				+ "data-to_user_display_name=\"captainuser\"\n"
				+ "href=\"/conversations/new?with_id=5185257\" %}>Contact the Captain</a></li></ul></div></div><div class=\"primary primary-right\"><div class='forums'><input type='hidden' id='favorite-error-msg' value=\"Could not add to your favorites please try again later\"><script type=\"text/javascript\">\n"
				+ "Etsy.loader.require('external-link');\n"
				+ "</script><div id=\"external-link-overlay\" class=\"overlay\"><input type=\"hidden\" id=\"external-link\" value=\"\"><div class=\"overlay-content\"><div class=\"overlay-header\"><h2>You are now leaving Etsy.com</h2></div><div class=\"overlay-body\"><p>You are going to the following link: <span id=\"external-link-text\"></span></p><p><strong>Security reminder:</strong> Do not give out your Etsy username or password to anyone.</p></div><div class=\"overlay-footer\"><div class=\"primary-actions\"><span class=\"button-medium\"><span><input class=\"close\" id=\"open-external-link\" type=\"button\" value=\"Go to Site\" /></span></span><span class=\"button-medium button-medium-grey\"><span><input class=\"close\" type=\"button\" name=\"cancel\" value=\"Cancel\" /></span></span></div></div></div></div><div id='report-post-overlay' class='overlay'><div class='overlay-content'><form id='report-post-overlay-form' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' method='post'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"report_post\"><div class='overlay-header'><h2>Report a post</h2></div><div class='overlay-body'><p>Thank you for taking time to help Etsy! Please note that you will not receive a personal response about this report. We will review this post privately...</p><p><span class='orange-text'>Why are you reporting this post?</span></p><ul><li><input id=\"reason-wrong-section\" type='radio' name='report_type' value='Wrong Section'><label for=\"reason-wrong-section\">Thread is in the wrong section of the forums.</label></li><li><input id=\"reason-private-matter\" type='radio' name='report_type' value='Private Matter'><label for=\"reason-private-matter\">Post discusses private matters (transaction details, feedback, copying, etc).</label></li><li><input id=\"reason-abuse\" type='radio' name='report_type' value='Abuse'><label for=\"reason-abuse\">Post is abusive or insulting to another member.</label></li><li><input id=\"reason-calling-out\" type='radio' name='report_type' value='Calling Out'><label for=\"reason-calling-out\">Post negatively \"calls out\" a specific user by name or identifiable hints.</label></li><li><input id=\"reason-sock-puppet\" type='radio' name='report_type' value='Sock Puppet '><label for=\"reason-sock-puppet\">Post is from an alternate or \"sock puppet\" account.</label></li><li><input id=\"reason-spam\" type='radio' name='report_type' value='Spam'><label for=\"reason-spam\">Post is an unsolicited promotion, advertisement, or spam.</label></li></ul><p><span class='orange-text'>Any additional comments?</span></p><textarea name='comment' rows=6></textarea></div><div class='overlay-footer'><div class='primary-actions'><input type='hidden' id='report-post-id' name='post_id' value='' /><input type='hidden' name='thread_id' value='8998600' /><input type='hidden' name='forum_id' value='5001821' /><input type='hidden' name='page' value='1' /><span class=\"button-medium\"><span><input type='submit' value=\"Report Post\" id='report-post-affirm'></span></span><span class=\"button-medium button-medium-grey\"><span><input type='button' value=\"Cancel\" class='close' id='report-post-reject' name='cancel'></span></span></div></div>\n"); _out_.print(Renderer.Util.ts(applicationContext));_out_.print("</form></div></div><div id='close-forum-topic-overlay' class='overlay'><div class='overlay-content'><form id='close-forum-topic-overlay-form' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' method='post'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"close_topic\"><div class='overlay-header'><h2>Close topic</h2></div><div class='overlay-body'><p>After closing, this topic will remain visible, but no new posts will be permitted.</p><p>Enter the reason that you are closing the topic. This will be the final post.</p><textarea name=reason></textarea></div><div class='overlay-footer'><div class='primary-actions'><input type='hidden' id='close-forum-topic-id' name='thread_id' value='8998600' /><input type='hidden' name='page' value='1' /><span class='button-medium'><span><input type='submit' value=\"Close Topic\" id='close-forum-topic-affirm'></span></span><span class='button-medium button-medium-grey'><span><input type=\"button\" value=\"Cancel\" class=\"close\" id='close-forum-topic-reject' name='cancel'></span></span></div></div>\n");
				// Context text for the close-topic form. It goes after the form's footer divs, and
				// the next literal then closes the form.
				_out_.print(Renderer.Util.ts(applicationContext));
				// Closes the close-topic form and emits the delete, restore and edit forms. Each
				// posts back to the thread path and carries its own respondAction value, fixed
				// thread and page fields and an empty post_id field. Delete and restore get their
				// ts call inline in this same statement. Their forms sit inside the footer, so
				// each closing form tag is followed by four closing divs.
				_out_.print("</form></div></div><div id='delete-forum-post-overlay' class='overlay'><div class='overlay-content'><div class='overlay-header'><h2>Delete Post</h2></div><div class='overlay-body'>Are you sure that you want to delete this post?</div><div class='overlay-footer'><div class='primary-actions'><form id='delete-forum-post-overlay-form' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' method='post'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"delete_post\"><input type='hidden' id='delete-forum-post-id' name='post_id' value='' /><input type='hidden' name='thread_id' value='8998600' /><input type='hidden' name='forum_id' value='5001821' /><input type='hidden' name='page' value='1' /><span class='button-medium'><span><input type='submit' value=\"Delete Post\" id='delete-forum-post-affirm'></span></span><span class=\"button-medium button-medium-grey\"><span><input class=\"close\" type='button' value=\"Cancel\" id='delete-forum-post-reject' name='cancel'></span></span>\n"); _out_.print(Renderer.Util.ts(applicationContext));_out_.print("</form></div></div></div></div><div id='undelete-forum-post-overlay' class='overlay'><div class='overlay-content'><div class='overlay-header'><h2>Restore Post</h2></div><div class='overlay-body'>Are you sure that you want to restore this deleted post?</div><div class='overlay-footer'><div class='primary-actions'><form id='undelete-forum-post-overlay-form' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' method='post'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"restore_post\"><input type='hidden' id='undelete-forum-post-id' name='post_id' value='' /><input type='hidden' name='page' value='1' /><input type='hidden' name='thread_id' value='8998600' /><input type='hidden' name='forum_id' value='5001821' /><span class='button-medium'><span><input type='submit' value=\"Restore Post\" id='undelete-forum-post-affirm'></span></span><span class='button-medium button-medium-grey'><span><input class=\"close\" type=\"button\" value=\"Cancel\" id='undelete-forum-post-reject' name='cancel'></span></span>\n"); _out_.print(Renderer.Util.ts(applicationContext));_out_.print("</form></div></div></div></div><div id='edit-forum-post-overlay' class='overlay'><div class='overlay-content'><form id='edit-forum-post-overlay-form' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' method='post'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"edit_post\"><div class='overlay-header'><h2>Edit Post</h2></div><div class='overlay-body'><p>Edit your post below. After editing, the post will be marked as edited and the date & time of the last edit displayed.</p><textarea id='edited-post' name=edited_post></textarea></div><div class='overlay-footer'><div class='primary-actions'><input type='hidden' id='edit-forum-post-id' name='post_id' value='' /><input type='hidden' name='page' value='1' /><input type='hidden' name='thread_id' value='8998600' /><input type='hidden' name='forum_id' value='5001821' /><span class='button-medium'><span><input type='submit' value=\"Edit Post\" id='close-forum-topic-affirm'></span></span><span class='button-medium button-medium-grey'><span><input type=\"button\" value=\"Cancel\" class=\"close\" id='edit-post-reject' name='cancel'></span></span></div></div>\n");
				// ts call for the edit form. This form wraps its header, body and footer, so the
				// following "</form>" is followed by only two closing divs, unlike delete and
				// restore.
				_out_.print(Renderer.Util.ts(applicationContext));
				// Opens the highlight form with respondAction officiate_post. Like the other
				// per-post forms it submits thread_id, forum_id and page as fixed values while
				// post_id is emitted empty, so a submission carries whatever post_id value the
				// field holds when it is submitted.
				_out_.print("</form></div></div><div id='officiate-forum-post-overlay' class='overlay'><div class='overlay-content'><form id='officiate-forum-post-overlay-form' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' method='post'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"officiate_post\"><div class='overlay-header'><h2>Highlight Post</h2></div><div class='overlay-body'><p>Highlighted posts are displayed on the top of every page.</p></div><div class='overlay-footer'><div class='primary-actions'><input type='hidden' id='officiate-forum-post-id' name='post_id' value='' /><input type='hidden' name='page' value='1' /><input type='hidden' name='thread_id' value='8998600' /><input type='hidden' name='forum_id' value='5001821' /><span class='button-medium'><span><input type='submit' value=\"Highlight\" id='officiate-forum-post-affirm'></span></span><span class='button-medium button-medium-grey'><span><input type=\"button\" value=\"Cancel\" class=\"close\" id='officiate-forum-post-reject' name='cancel'></span></span></div></div>\n");
				// ts call for the highlight form, placed before its closing tag so the text is
				// submitted inside that form's markup.
				_out_.print(Renderer.Util.ts(applicationContext));
				// Closes the highlight form and opens the remove-highlight form. It has the same
				// fixed fields but respondAction unofficiate_post and its own element ids, so both
				// dialogs can exist on the page at once.
				_out_.print("</form></div></div><div id='unofficiate-forum-post-overlay' class='overlay'><div class='overlay-content'><form id='unofficiate-forum-post-overlay-form' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' method='post'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"unofficiate_post\"><div class='overlay-header'><h2>Remove Highlight</h2></div><div class='overlay-body'><p>Highlighted posts are displayed on the top of every page.</p></div><div class='overlay-footer'><div class='primary-actions'><input type='hidden' id='unofficiate-forum-post-id' name='post_id' value='' /><input type='hidden' name='page' value='1' /><input type='hidden' name='thread_id' value='8998600' /><input type='hidden' name='forum_id' value='5001821' /><span class='button-medium'><span><input type='submit' value=\"Remove\" id='unofficiate-forum-post-affirm'></span></span><span class='button-medium button-medium-grey'><span><input type=\"button\" value=\"Cancel\" class=\"close\" id='unofficiate-forum-post-reject' name='cancel'></span></span></div></div>\n");
				// Last ts call that has a line of its own. The remaining four forms (unmark, mark,
				// reply) get theirs inline in the long statement that follows.
				_out_.print(Renderer.Util.ts(applicationContext));
				// Closes the remove-highlight form. Then come the right panel, with unmark and
				// mark forms each getting an inline ts call, the original post and seven
				// responses, and the reply form. That form has an empty action, so it posts to the
				// current page address, and it gets the last ts call. After that come an
				// event-list script that appends to any existing list instead of replacing it,
				// module loading, a fixed-address tooltip stylesheet, an HTML template held in a
				// non-executing script tag, and the remove-confirm overlay.
				_out_.print("</form></div></div> <div id=\"right\"><div class='panel clear'><p class=\"privacy\">\n"
				+ "This discussion is\n"
				+ "public.\n"
				+ "</p><a id=\"reply-box-button\" class=\"button-medium\" href=\"#post_reply\"><span>\n"
				+ "Post a reply\n"
				+ "</span></a><a id=\"mark-thread-button\" status=\"mark\" alternate_text=\"Unmark\" class=\"button-medium button-medium-grey last\" href=\"#\"><span>\n"
				+ "Mark\n"
				+ "</span></a><form method='post' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' id='unmark-thread-form'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"unmark_thread\"><input type='hidden' name='page' value='1' /><input type='hidden' name='thread_id' value='8998600' />\n"); _out_.print(Renderer.Util.ts(applicationContext));_out_.print("</form><form method='post' action=' /teams/7718/site-help/discuss/8998600/\n"
				+ "' id='mark-thread-form'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><input type=\"hidden\" name=\"respondAction\" value=\"mark_thread\"><input type='hidden' name='page' value='1' /><input type='hidden' name='thread_id' value='8998600' />\n"); _out_.print(Renderer.Util.ts(applicationContext));_out_.print("</form></div></div> <div class='thread clear'><div class='group-posts first-post'><h2>Original Post</h2><div id='post100137627' class=\"forum-post first\" rel=\"100137627\"><div class='left trigger-action-toolbox' ><a href=' http://www.etsy.com/shop/shopuserone\n"
				+ "' data-uid=\"9601039\"><img src='http://img1.etsystatic.com/iusa_75x75.8356429.jpg' width='75' height='75' alt=\"shopuserone avatar\"></a></div><div class='right'><p class='from'><a href=' http://www.etsy.com/shop/shopuserone\n"
				+ "'>shopuserone</a>\n"
				+ "says\n"
				+ "</p><p class='body'>\n"
				+ "Do you find yourself remembering shops/people you meet here on the forums by their avis or their names? I am really bad with names but I recognize avis right away. Thus, when people change their avis, I don&#39;t know whether I &quot;know&quot; them or not sometimes. Does anyone else have that problem?<br /><br />\n"
				+ "Do you have an all time favorite avi from the forums? I have 2 that I can see clearly in my mind but I can&#39;t remember their names. :) Maybe they will post here and I can tell them. LOL.\n"
				+ "</p><p class='foot last'>\n"
				+ "Posted at\n"
				+ "<a href=\"/teams/7718/site-help/discuss/8998600/page/1/?post_id=100137627\">12:47 pm Sep 19, 2011 EDT</a> -\n"
				+ "<a post_id='100137627' rel=\"#report-post-overlay\" class=\"report-post-trigger overlay-nonfixed-trigger\" href=\"#\"><span>Report this post</span></a></p></div></div></div><div class='group-posts last responses'><h2>Responses</h2><div id='post100139103' class=\"forum-post\" rel=\"100139103\"><div class='left trigger-action-toolbox' ><a href=' http://www.etsy.com/shop/shopusertwo\n"
				+ "' data-uid=\"9328133\"><img src='http://img3.etsystatic.com/iusa_75x75.8395579.jpg' width='75' height='75' alt=\"shopusertwo avatar\"></a></div><div class='right'><p class='from'><a href=' http://www.etsy.com/shop/shopusertwo\n"
				+ "'>shopusertwo</a>\n"
				+ "says\n"
				+ "</p><p class='body'>\n"
				+ "I am the opposite! I remember names much better. But I think in the context of a shop it&#39;s not good to change your avatar a lot. Or at all. Some people really do make that connection with the avatar.\n"
				+ "</p><p class='foot last'>\n"
				+ "Posted at\n"
				+ "<a href=\"/teams/7718/site-help/discuss/8998600/page/1/?post_id=100139103\">12:57 pm Sep 19, 2011 EDT</a> -\n"
				+ "<a post_id='100139103' rel=\"#report-post-overlay\" class=\"report-post-trigger overlay-nonfixed-trigger\" href=\"#\"><span>Report this post</span></a></p></div></div><div id='post100161106' class=\"forum-post\" rel=\"100161106\"><div class='left trigger-action-toolbox' ><a href=' http://www.etsy.com/shop/shopuserthree\n"
				+ "' data-uid=\"5438239\"><img src='http://img0.etsystatic.com/iusa_75x75.8443584.jpg' width='75' height='75' alt=\"shopuserthree avatar\"></a></div><div class='right'><p class='from'><a href=' http://www.etsy.com/shop/shopuserthree\n"
				+ "'>shopuserthree</a>\n"
				+ "says\n"
				+ "</p><p class='body'>\n"
				+ "I think I&#39;m 50/50 on that. Sometimes the name is really catch or the avi is really eyec atching\n"
				+ "</p><p class='foot last'>\n"
				+ "Posted at\n"
				+ "<a href=\"/teams/7718/site-help/discuss/8998600/page/1/?post_id=100161106\">12:58 pm Sep 19, 2011 EDT</a> -\n"
				+ "<a post_id='100161106' rel=\"#report-post-overlay\" class=\"report-post-trigger overlay-nonfixed-trigger\" href=\"#\"><span>Report this post</span></a></p></div></div><div id='post100139367' class=\"forum-post\" rel=\"100139367\"><div class='left trigger-action-toolbox' ><a href=' http://www.etsy.com/shop/shopuserfour\n"
				+ "' data-uid=\"5582103\"><img src='http://img3.etsystatic.com/iusa_75x75.8072427.jpg' width='75' height='75' alt=\"shopuserfour avatar\"></a></div><div class='right'><p class='from'><a href=' http://www.etsy.com/shop/shopuserfour\n"
				+ "'>shopuserfour</a>\n"
				+ "says\n"
				+ "</p><p class='body'>\n"
				+ "Remember???\n"
				+ "</p><p class='foot last'>\n"
				+ "Posted at\n"
				+ "<a href=\"/teams/7718/site-help/discuss/8998600/page/1/?post_id=100139367\">12:59 pm Sep 19, 2011 EDT</a> -\n"
				+ "<a post_id='100139367' rel=\"#report-post-overlay\" class=\"report-post-trigger overlay-nonfixed-trigger\" href=\"#\"><span>Report this post</span></a></p></div></div><div id='post100139389' class=\"forum-post\" rel=\"100139389\"><div class='left trigger-action-toolbox' ><a href=' http://www.etsy.com/shop/shopuserfive\n"
				+ "' data-uid=\"5841328\"><img src='http://img1.etsystatic.com/iusa_75x75.8244177.jpg' width='75' height='75' alt=\"shopuserfive avatar\"></a></div><div class='right'><p class='from'><a href=' http://www.etsy.com/shop/shopuserfive\n"
				+ "'>shopuserfive</a>\n"
				+ "says\n"
				+ "</p><p class='body'>\n"
				+ "Totally avatars! It throws me off when people change their avatars and takes me a second to figure out who they are.\n"
				+ "</p><p class='foot last'>\n"
				+ "Posted at\n"
				+ "<a href=\"/teams/7718/site-help/discuss/8998600/page/1/?post_id=100139389\">12:59 pm Sep 19, 2011 EDT</a> -\n"
				+ "<a post_id='100139389' rel=\"#report-post-overlay\" class=\"report-post-trigger overlay-nonfixed-trigger\" href=\"#\"><span>Report this post</span></a></p></div></div><div id='post100139555' class=\"forum-post\" rel=\"100139555\"><div class='left trigger-action-toolbox' ><a href=' http://www.etsy.com/shop/shopusersix\n"
				+ "' data-uid=\"9502004\"><img src='http://img2.etsystatic.com/iusa_75x75.8011034.jpg' width='75' height='75' alt=\"shopusersix avatar\"></a></div><div class='right'><p class='from'><a href=' http://www.etsy.com/shop/shopusersix\n"
				+ "'>shopusersix</a>\n"
				+ "says\n"
				+ "</p><p class='body'>\n"
				+ "Both, but I tend to lean more towards their names.\n"
				+ "</p><p class='foot last'>\n"
				+ "Posted at\n"
				+ "<a href=\"/teams/7718/site-help/discuss/8998600/page/1/?post_id=100139555\">1:01 pm Sep 19, 2011 EDT</a> -\n"
				+ "<a post_id='100139555' rel=\"#report-post-overlay\" class=\"report-post-trigger overlay-nonfixed-trigger\" href=\"#\"><span>Report this post</span></a></p></div></div><div id='post100139607' class=\"forum-post\" rel=\"100139607\"><div class='left trigger-action-toolbox' ><a href=' http://www.etsy.com/shop/shopuserseven\n"
				+ "' data-uid=\"9455304\"><img src='http://img1.etsystatic.com/iusa_75x75.8343757.jpg' width='75' height='75' alt=\"shopuserseven avatar\"></a></div><div class='right'><p class='from'><a href=' http://www.etsy.com/shop/shopuserseven\n"
				+ "'>shopuserseven</a>\n"
				+ "says\n"
				+ "</p><p class='body'>\n"
				+ "Yes - by their avatars! I&#39;m with @shopuserfive - when they change their avi&#39;s I get all messed up!\n"
				+ "</p><p class='foot last'>\n"
				+ "Posted at\n"
				+ "<a href=\"/teams/7718/site-help/discuss/8998600/page/1/?post_id=100139607\">1:01 pm Sep 19, 2011 EDT</a> -\n"
				+ "<a post_id='100139607' rel=\"#report-post-overlay\" class=\"report-post-trigger overlay-nonfixed-trigger\" href=\"#\"><span>Report this post</span></a></p></div></div><div id='post100161662' class=\"forum-post\" rel=\"100161662\"><div class='left trigger-action-toolbox' ><a href=' http://www.etsy.com/shop/shopusereight\n"
				+ "' data-uid=\"12378468\"><img src='http://img1.etsystatic.com/iusa_75x75.8443301.jpg' width='75' height='75' alt=\"shopusereight avatar\"></a></div><div class='right'><p class='from'><a href=' http://www.etsy.com/shop/shopusereight\n"
				+ "'>shopusereight</a>\n"
				+ "says\n"
				+ "</p><p class='body'>\n"
				+ "&lt;~~~~~~~I changed my Avi every day this week (wedding pics) in honor of my anniversary...but I agree, it gets hard to know people, so now I&#39;m back to little red, over here.\n"
				+ "</p><p class='foot last'>\n"
				+ "Posted at\n"
				+ "<a href=\"/teams/7718/site-help/discuss/8998600/page/1/?post_id=100161662\">1:03 pm Sep 19, 2011 EDT</a> -\n"
				+ "<a post_id='100161662' rel=\"#report-post-overlay\" class=\"report-post-trigger overlay-nonfixed-trigger\" href=\"#\"><span>Report this post</span></a></p></div></div></div></div><div class='reply clear'><h2 id=\"post_reply\">Post a reply</h2><div class='forum-post'><div class='left' ><a href=' http://www.etsy.com/shop/vieweruser\n"
				+ "'><img src='http://www.etsy.com/images/avatars/default_avatar_75px.png' width='75' height='75' alt=\"vieweruser avatar\"></a></div><div class='right'><div class=\"right-sub clear\"><form id='new-post-form' action='' method='post'><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><div class='from'><a href=' http://www.etsy.com/shop/vieweruser\n"
				+ "'>vieweruser</a>\n"
				+ "says:\n"
				+ "</div><div class='body'><p id=\"reply-paragraph\"><textarea cols='20' rows='6' name='post'></textarea></p><input type='hidden' name='page' value='1' /><input type='hidden' name='respondAction' value='make_post' /><p id=\"submit-paragraph\" class=\"clear\"><span id='new-post-submit-span' class=\"button-medium button-medium-blue\"><span><input id='new-post-submit' type=\"submit\" value=\"Post a reply\"/></span></span></p><span class='thread-privacy-description'>\n"
				+ "All Etsy members will be able to see your reply, not just members of this team!\n"
				+ "</span></div>\n"); _out_.print(Renderer.Util.ts(applicationContext));_out_.print("</form></div></div></div></div> </div></div><script type=\"text/javascript\">if (!Etsy.eventLoggerEvents) { Etsy.eventLoggerEvents = []; }Etsy.eventLoggerEvents = Etsy.eventLoggerEvents.concat([{\"selector\":\"document\",\"type\":\"ready\",\"attributes\":{\".user_id\":16460887,\"php_event_name\":\"forum_thread\",\"php_unique_id\":\"4e7776457734f2.17432886\",\"php_event_date\":\"19\\/Sep\\/2011:13:05:09\",\"thread_id\":8998600,\"page\":1,\"locale_currency_code\":\"USD\",\"pref_language\":\"en-US\",\"region\":\"US\",\"detected_region\":\"US\",\"accept-languages\":\"en-us,en\",\"isMobileDevice\":\"0\",\"isMobileSupported\":\"0\",\"isTabletSupported\":\"0\",\"isTouch\":\"0\",\"primary_event\":true,\"php_ab_test_names\":\"log_attacks;translations_SITE_de;mobile_detector_all_blackberry;new_header;translations_live_translations;rawsql_close_statement;teams_discussion_subscription;identity_real_names_everywhere;identity_shop_user_split_inline_shop_icon;newrelic;header_css;buttons_css;inline_listing_hearts;new_seller_reg;search_shops;community_nav_popout;your_account_reorg;your_account_nav_popout;refactored_feedback_pages;search_ads_ui_edit;new_etsy_mini;new_convos_recipient_autosuggest\",\"php_ab_var_names\":\"1;1;0;1;0;1;1;0;0;0;1;1;1;0;1;1;0;1;1;0;1;0\"}},{\"selector\":\"#new-post-submit\",\"type\":\"click\",\"attributes\":{\".user_id\":16460887,\"php_event_name\":\"group_forum_new_post\",\"php_unique_id\":\"4e777645aa5519.77192238\",\"php_event_date\":\"19\\/Sep\\/2011:13:05:09\",\"group_id\":7718,\"php_ab_test_names\":\"log_attacks;translations_SITE_de;mobile_detector_all_blackberry;new_header;translations_live_translations;rawsql_close_statement;teams_discussion_subscription;identity_real_names_everywhere;identity_shop_user_split_inline_shop_icon;newrelic;header_css;buttons_css;inline_listing_hearts;new_seller_reg;search_shops;community_nav_popout;your_account_reorg;your_account_nav_popout;refactored_feedback_pages;search_ads_ui_edit;new_etsy_mini;new_convos_recipient_autosuggest\",\"php_ab_var_names\":\"1;1;0;1;0;1;1;0;0;0;1;1;1;0;1;1;0;1;1;0;1;0\"}},{\"selector\":\"#group-respond-affirm\",\"type\":\"click\",\"attributes\":{\".user_id\":16460887,\"php_event_name\":\"group_join\",\"php_unique_id\":\"4e777645aacb94.90357844\",\"php_event_date\":\"19\\/Sep\\/2011:13:05:09\",\"group_id\":7718,\"php_ab_test_names\":\"log_attacks;translations_SITE_de;mobile_detector_all_blackberry;new_header;translations_live_translations;rawsql_close_statement;teams_discussion_subscription;identity_real_names_everywhere;identity_shop_user_split_inline_shop_icon;newrelic;header_css;buttons_css;inline_listing_hearts;new_seller_reg;search_shops;community_nav_popout;your_account_reorg;your_account_nav_popout;refactored_feedback_pages;search_ads_ui_edit;new_etsy_mini;new_convos_recipient_autosuggest\",\"php_ab_var_names\":\"1;1;0;1;0;1;1;0;0;0;1;1;1;0;1;1;0;1;1;0;1;0\"}}]);</script><script type=\"text/javascript\">\n"
				+ "Etsy.loader.require('etsy.link-form-submitter');\n"
				+ "Etsy.loader.require('etsy.favorite_button');\n"
				+ "Etsy.loader.require('forums');\n"
				+ "</script><script type=\"text/javascript\">\n"
				+ "Etsy.loader.depends('etsy.link-form-submitter', function() {\n"
				+ "Etsy.LinkFormSubmitterVariableURL('form#action-form', 'a.manageaction');\n"
				+ "});\n"
				+ "</script><link rel=\"stylesheet\" href=\"http://site.etsystatic.com/assets/dist/201109191316449264/css/modules/tooltips.css\" type=\"text/css\" media=\"screen\" /><script type=\"text/html\" id=\"action-toolbox-template\"><div class=\"action-toolbox\"><div class=\"action-toolbox-inner\"><% if(loading) { %><div class=\"action-toolbox-heading loading\"><div class=\"spinner-small spinner-small-tan\"></div></div><% } else { %><div class=\"action-toolbox-heading\"><h3><a href=\"<%= member.profile_url %>\"><%= member.display_name %></a></h3><% if (member.show_secondary_name) { %><h4><a href=\"<%= member.profile_url %>\"><%= member.login_name %></a></h4><% } %></div><div class=\"action-toolbox-content\"><ul class=\"actions\"><% if (member.is_seller) { %><li><a href=\"<%= member.store_url %>\">Shop</a></li><% } %><li><a href=\"<%= member.profile_url %>\">Profile</a></li><% if (!member.is_logged) { %><li><a data-to_user_id=\"<%= member.user_id %>\" rel=\"#convo-overlay\" data-to_user_display_name=\"<%= member.display_name %>\"\n"
				+ "class=\"convo-overlay-trigger inline-overlay-trigger contact-action\" href=\"/conversations/new?with_id=<%= member.user_id %>\">Contact</a></li><% if (!member.is_anonymous) { %><li> <div class=\"add-to-circle-button as-link<% if (member.connected) { %> add-to-circle-in<% } %>\"><input type=\"hidden\" name=\"_nnc\" value=\"CSRF_TOKEN_PLACEHOLDER\" class=\"hidden csrf\" /><a href=\"<%= member.circle_add_url %>\"\n"
				+ "class=\"add-to-circle-link\"\n"
				+ "data-source=\"<%= source %>\"\n"
				+ "alt=\"Add to Circle\"><span>Add to Circle</span><div class=\"spinner spinner-small\"><span>loading</span></div></a><div class=\"in-circle\"><span>In your circle</span><a href=\"<%= member.circle_remove_url %>\"\n"
				+ "data-username=\"<%= member.real_or_login_name %>\"\n"
				+ "data-user-url=\"<%= member.profile_url %>\"\n"
				+ "data-uid=\"<%= member.user_id %>\"\n"
				+ "title=\"Remove member from Your Circle\" rel=\"#remove-confirm-overlay\"\n"
				+ "class=\"button-remove\"><span>remove</span></a></div></div></li><% } else { %><li> <div class=\"as-link\"><input type=\"hidden\" class=\"circled-user-id\" value=\"<%= member.user_id %>\" /><a href=\"https://www.etsy.com/signin?from_page=http%3A%2F%2Fwww.etsy.com%2Fteams%2F7718%2Fsite-help%2Fdiscuss%2F8998600%2F\"\n"
				+ "class=\"add-to-circle-link inline-overlay-trigger add-to-circle-action\"\n"
				+ "alt=\"Add to Circle\"><span>Add to Circle</span></a></div></li><% } %><% } %></ul></div><% } %></div><div class=\"action-toolbox-arrow\"></div></div></script><div id=\"remove-confirm-overlay\" class=\"overlay overlay-narrow\"><div class=\"overlay-content\"><div class=\"overlay-header\"><h2 class=\"standard\">Remove <span class=\"username\">username</span>?</h2></div><div class=\"overlay-body\"><div class=\"standard\">\n"
				+ "Are you sure you want to remove\n"
				+ "<a class=\"username\" href=\"/people/\">this person</a> from your circle?\n"
				+ "</div></div><div class=\"overlay-footer\"><div class=\"primary-actions\"><span class=\"button-medium\"><span><input type=\"submit\" name=\"save\" value=\"Yes\"></span></span><span class=\"button-medium button-medium-grey\"><span> <input type=\"submit\" name=\"cancel\" value=\"No thanks\"></span></span></div><div class=\"spinner-small spinner-small-tan\"><span>loading</span></div></div></div></div><script>\n"
				+ "Etsy.loader.require('etsy.action_toolbox');\n"
				+ "</script>");
    }
    /**
     * Created eagerly when the class initialises. Because ForumPost has no fields, sharing this
     * one object across concurrent requests involves no mutable state inside it.
     */
    public static final ForumPost _INSTANCE_=new ForumPost();
    /**
     * Ignores its request argument, which may even be null, and returns _INSTANCE_, so every
     * caller gets the same object.
     */
    public static ForumPost getInstance(HttpServletRequest request)
    {
    	// No per-request object is built, so any two results of getInstance compare equal by
    	// reference.
    	return _INSTANCE_;
    }
    /**
     * Differs from getInstance only in its capitalised name. Both ignore the argument and return
     * _INSTANCE_.
     */
    public static ForumPost GetInstance(HttpServletRequest request){return _INSTANCE_;}
    /**
     * ForumPost has no instance fields, so there is nothing to transfer between objects. The empty
     * body accepts any arguments, null included, and has no effect.
     */
    public static void COPY(ForumPost from, ForumPost to) {}
    
    /**
     * Yields an empty string instead of the rendered page, so concatenating or logging a ForumPost
     * shows nothing. asString is the method that goes through Renderer.Util.
     */
    @Override
    public String toString(){ return "";}
    
    /**
     * Passes this renderer to Renderer.Util.toString and hands back its result. Any Exception it
     * throws is turned into a returned string instead of being propagated.
     */
    public String asString()
    {
    	try {
    		// The result of Renderer.Util.toString is passed back unchanged on success.
    		return Renderer.Util.toString(this);
    	} catch (Exception e) {
    		// Callers can tell a failure only by the "ERROR : " prefix. When the exception has no
    		// message, concatenation turns the null into text, giving "ERROR : null". Throwables
    		// that are not Exceptions are not caught here and still propagate.
    		return "ERROR : " + e.getMessage();
    	}
    }
    
    /**
     * Entry point for running the class on its own. It takes no arguments into account and never
     * calls render.
     */
    public static void main(String []args) throws Exception
    {
    	// Uses a fresh instance rather than _INSTANCE_. Because toString yields an empty string,
    	// the program prints only a line separator.
    	System.out.println(new ForumPost().toString());
    }    
}
