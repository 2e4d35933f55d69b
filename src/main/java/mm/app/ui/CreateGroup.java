/*
 * Builds the group-creation form page and holds the six free-text values a user typed into it, so
 * the form can be drawn with those values already filled in. The request-reading factories fill
 * the instance fields from parameters of the same names. render then writes the stylesheet links,
 * breadcrumbs, scripts and the multipart form, passing each field through Misc.html. Every visible
 * label is picked from a static string array by the language index of the ApplicationContext. init
 * swaps those arrays for localized ones, and because they are static, the swap affects every
 * instance at once.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

/**
 * Acts both as a value holder and as a Renderer. The six instance fields are public and
 * unsynchronized, while the label arrays further down are static and shared by all instances.
 */
public class CreateGroup implements Renderer {

	/**
	 * The six public fields hold raw request text and match the form's field names: about, name,
	 * question, requirements, statement and tags. Any of them is null when its parameter was
	 * absent or the instance was made with new.
	 */
	public String about;
	public String name;
	public String question;
	public String requirements;
	public String statement;
	public String tags;

	/**
	 * Writes the page fragment to out in three prints, in document order. Nothing is buffered
	 * here, so anything printed before a failure has already reached out.
	 */
	public void render(PrintWriter out, ApplicationContext actx) throws IOException {
		// lang indexes every label array below. The built-in arrays have four entries, so before
		// init only indexes 0 to 3 work. After init the valid range is whatever length
		// I18N.Default.getStrings returned. An index outside it throws
		// ArrayIndexOutOfBoundsException partway through writing.
		int lang = actx.getLangIndex();
		// One print covers everything up to the related-links section. Only the six instance
		// fields come from the user, and each passes through Misc.html before it goes into a value
		// attribute or a textarea body. The city and link inputs start empty, the hidden lat, lon
		// and zoom inputs carry fixed starting values, and the membership radio with value 0 is
		// pre-checked, so a redrawn form does not restore the user's choices for these. The form
		// posts multipart data to the context path plus /create/group, which lets the avatar file
		// input upload.
		out.print(
				"<link rel=\"stylesheet\" href=\"" + ApplicationConfig.getStaticHost() + "/css/forms.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"" + ApplicationConfig.getStaticHost() + "/css/groups.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"" + ApplicationConfig.getStaticHost() + "/css/group_forms.css\" type=\"text/css\" media=\"screen\" /><ul id=\"breadcrumbs\" class=\"clear\"><li><a href=\"" + ApplicationConfig.getContext() + "/\">" + HOME[lang] + "</a> &gt;</li><li><a href=\"/wwww/community\">" + COMMUNITY[lang] + "</a>&gt;</li><li><a href=\"" + ApplicationConfig.getContext() + "/groups\">" + TEAMS[lang] + "</a> &gt;</li><li>" + CREATE[lang] + "</li></ul><script type=\"text/javascript\" src=\"http://maps.google.com/maps/api/js?sensor=false\"></script><script type=\"text/javascript\">Etsy.loader.require('groups/create', function() { Etsy.GroupsCreate.init(); });</script><div class=\"primary clear\">" +
				"<div id=\"groups-head\"><h1>" + CREATE_A_GROUP[lang] + "</h1></div><form id=\"eg-f-edit-form\" class=\"" +
				"eg-f-form" + "\" action=\"" + ApplicationConfig.getContext() + "/create/group\" method=\"post\" enctype=\"multipart/form-data\"><div class=\"section\"><h2>" + SET_THE_BASICS[lang] + "</h2><div class=\"body eg-f-basics clear\"><div class=\"input-group eg-f-name clear\"><label for=\"eg-f-name\">" + NAME[lang] + "</label><input maxlength=\"100\" type=\"text\" class=\"text\" name=\"name\" id=\"eg-f-name\" value=\"" + Misc.html(name) + "\" required=\"required\" /><p>Your URL will be http://site.example/group/123/<strong id=\"eg-f-slug\"></strong></p></div><div class=\"eg-f-validate\" id=\"eg-f-validate-name\"></div><div class=\"eg-f-map \"><div class=\"input-group eg-f-find-location\"><label for=\"eg-f-city\">City / Region <span class=\"subtext\">required</span></label><input disabled=\"disabled\" type=\"text\" maxlength=\"255\" class=\"text\" name=\"city\" id=\"eg-f-city\" value=\"\" /></div><div class=\"eg-f-validate\" id=\"eg-f-validate-city\"></div><div class=\"input-group clear\"><label>Map</label><input type=\"hidden\" name=\"lat\" id=\"eg-f-lat\" value=\"40.7028\"><input type=\"hidden\" name=\"lon\" id=\"eg-f-lon\" value=\"-73.9889\"><input type=\"hidden\" name=\"zoom\" id=\"eg-f-zoom\" value=\"8\"><div id=\"eg-f-map-canvas\"></div><div id=\"eg-f-reverse-geocode\"><p>Is this...</p><ul></ul></div></div></div><div id=\"eg-f-is-location-section\"><div class=\"input-group eg-f-is-location-label\"><label>Team type</label></div><div class=\"radio-group eg-f-is-location\"><input type=\"checkbox\" id=\"eg-f-is-location\" name=\"is-location-based\" /><label for=\"eg-f-is-location\">This is a location-based team</label></div></div></div></div><div class=\"section\"><h2>" + WRITE_A_DESCRIPT19[lang] + "</h2><div class=\"body eg-f-description clear\"><div class=\"input-group eg-f-short-description\"><label for=\"eg-f-short-description\">Short description <span class=\"subtext\">required, 140 characters maximum</span></label><textarea id=\"eg-f-short-description\" name=\"statement\" maxlength=\"140\" class=\"text\" required=\"required\">" + Misc.html(statement) + "</textarea></div><div class=\"eg-f-validate\" id=\"eg-f-validate-short-description\"></div><div class=\"input-group eg-f-long-description\"><label for=\"eg-f-long-description\">Long description <span class=\"subtext\">optional</span></label><textarea id=\"eg-f-long-description\" name=\"about\" maxlength=\"10000\" class=\"text\">" + Misc.html(about) + "</textarea></div><div class=\"eg-f-validate\" id=\"eg-f-validate-long-description\"></div></div></div><div class=\"section\"><h2>" + SET_THE_RULES[lang] + "</h2><div class=\"body\"><div class=\"input-group eg-f-charter\"><label for=\"eg-f-charter\">" + WHO_CAN_JOIN_[lang] + " <span class=\"subtext\">optional</span></label><textarea id=\"eg-f-charter\" name=\"requirements\" maxlength=\"10000\" class=\"text\">" + Misc.html(requirements) + "</textarea></div><div class=\"eg-f-validate\" id=\"eg-f-validate-charter\"></div><div class=\"input-group eg-f-rules-label\"><label>" + TEAM_ACCESS[lang] + "</label></div><div class=\"radio-group eg-f-rules\"><input type=\"radio\" id=\"eg-f-group-open\" name=\"membership\" value=\"0\" checked=\"checked\" /><label for=\"eg-f-group-open\"><strong>" + OPEN[lang] + "</strong> (" + ANYONE_MAY_JOIN[lang] + ")</label><br><input type=\"radio\" id=\"eg-f-group-moderated\" name=\"membership\" value=\"1\" /><label for=\"eg-f-group-moderated\"><strong>" + MODERATED[lang] + "</strong> (" + MEMBERS_MUST_BE_24[lang] + ")</label><br></div></div></div><div class=\"section\"><h2>" + GATHER_INFORMATI18[lang] + "</h2><div class=\"body\"><div class=\"input-group eg-f-question\"><label for=\"eg-f-question\">" + APPLICATION_QUES21[lang] + "<span class=\"subtext\">optional</span></label><textarea id=\"eg-f-question\" name=\"question\" maxlength=\"10000\" class=\"text\">" + Misc.html(question) + "</textarea></div><div class=\"radio-group eg-f-question-required\"><input type=\"checkbox\" id=\"eg-f-question-required\" name=\"question-required\" /><label for=\"eg-f-question-required\">" + REQUIRE_PROSPECT53[lang] + "</label></div><div class=\"input-group\"><p>" + DO_YOU_WANT_PROS122[lang] + "</p></div></div></div><div class=\"section\"><h2>" + CHOOSE_A_LOGO[lang] + "</h2><div class=\"body eg-f-images clear\"><div class=\"input-group\"><label for=\"eg-f-logo\">" + LOGO_IMAGE[lang] + "<span class=\"subtext\">170x100, jpg/png/gif</span></label></div><img id=\"eg-f-logo-preview\" src=\"/images/grey.gif\" /><input id=\"eg-f-logo\" name=\"avatar\" type=\"file\" class=\"file\" value=\"" + CHOOSE_PHOTO[lang] + "\"></div></div><div class=\"section\"><h2>" + ADD_TAGS[lang] + "</h2><div class=\"body clear\"><div class=\"input-group eg-f-tags\"><label for=\"eg-f-tags\">" + TAGS[lang] + " <span class=\"subtext\">optional</span></label><textarea id=\"eg-f-tags\" name=\"tags\" class=\"text\">" + Misc.html(tags) + "</textarea></div><div class=\"eg-f-validate\" id=\"eg-f-validate-tags\"></div><div class=\"input-group\"><p>" + TAGS_ARE_IMPORTA108[lang] + "</p></div></div></div><div class=\"section\"><h2>" + ADD_RELATED_LINK17[lang] + "</h2><div class=\"body eg-f-related-links clear\">");
		// Emits exactly three link rows, and index builds both the ids and the parameter names.
		// For example, index 2 gives ids eg-f-link2-title and eg-f-link2-url, names link-title-2
		// and link-2, and the message box eg-f-validate-link2. Changing the bound changes which
		// link-N parameters a handler receives.
		for (int index = 1; index <= 3; index++) {
			out.print("<div class=\"input-group clear\"><label for=\"eg-f-link" + Misc.html(index) + "-title\">" + DISPLAY_TEXT[lang] + "</label><input id=\"eg-f-link" + Misc.html(index) + "-title\" class=\"eg-f-link-title text\" type=\"text\" maxlength=\"140\" class=\"text\" name=\"link-title-" + Misc.html(index) + "\" value=\"\" /><label for=\"eg-f-link" + Misc.html(index) + "-url\" class=\"eg-f-link-url-label\">Link</label><input id=\"eg-f-link" + Misc.html(index) + "-url\" class=\"eg-f-link-url text\" type=\"text\" class=\"text\" name=\"link-" + Misc.html(index) + "\" value=\"\" /></div><div class=\"eg-f-validate\" id=\"eg-f-validate-link" + Misc.html(index) + "\"></div>");
		}

		// Closes the links section and adds the submit area, whose problem paragraph carries the
		// fixed text from THERE_WERE_ISSUE39. Renderer.Util.ts(actx) is written just before the
		// closing form tag, so whatever it outputs sits inside the form and is sent with the post.
		out.print("</div></div><div class=\"eg-f-submit\"><p id=\"eg-f-problems\">" + THERE_WERE_ISSUE39[lang] + "</p><p class=\"eg-f-disclaimer\">By creating this team, you are agreeing to the Example <a href=\"/dosdonts.php#community_teams\">DOs and DON'Ts for Teams</a>, and you're promising that you've read the <a href=\"/help/article/332\">Teams Handbook</a>.<br>If you want to start a team to promote an outside service, website or other product, first contact <a href=\"mailto:partners@site.example\">partners@site.example</a> for permission.</p><span class=\"button-large\"><span><input id=\"eg-f-affirm\" type=\"submit\" name=\"submit\" value=\"" + CREATE_GROUP[lang] + "\" /></span></span></div>\n" + Renderer.Util.ts(actx) + "</form></div>");
	}

	/**
	 * Label tables indexed by language. Each starts with the same English text in all four slots,
	 * so output is English for any index from 0 to 3 until init replaces them. They are public,
	 * static and non-final, so they are shared by every instance and thread.
	 */
	public static String[] ADD_RELATED_LINK17 = { "Add Related links", "Add Related links", "Add Related links", "Add Related links" };
	public static String[] ADD_TAGS = { "Add Tags", "Add Tags", "Add Tags", "Add Tags" };
	public static String[] APPLICATION_QUES21 = { "Application questions", "Application questions", "Application questions", "Application questions" };
	public static String[] CHOOSE_PHOTO = { "Choose Photo", "Choose Photo", "Choose Photo", "Choose Photo" };
	public static String[] CHOOSE_A_LOGO = { "Choose a Logo", "Choose a Logo", "Choose a Logo", "Choose a Logo" };
	public static String[] COMMUNITY = { "Community", "Community", "Community", "Community" };
	public static String[] CREATE = { "Create", "Create", "Create", "Create" };
	public static String[] CREATE_GROUP = { "Create Group", "Create Group", "Create Group", "Create Group" };
	public static String[] CREATE_A_GROUP = { "Create a Group", "Create a Group", "Create a Group", "Create a Group" };
	public static String[] DISPLAY_TEXT = { "Display text", "Display text", "Display text", "Display text" };
	public static String[] DO_YOU_WANT_PROS122 = { "Do you want prospective members to introduce themselves to you or provide you with any details? Write your questions here.", "Do you want prospective members to introduce themselves to you or provide you with any details? Write your questions here.", "Do you want prospective members to introduce themselves to you or provide you with any details? Write your questions here.", "Do you want prospective members to introduce themselves to you or provide you with any details? Write your questions here." };
	public static String[] GATHER_INFORMATI18 = { "Gather Information", "Gather Information", "Gather Information", "Gather Information" };
	public static String[] HOME = { "Home", "Home", "Home", "Home" };
	public static String[] LOGO_IMAGE = { "Logo image", "Logo image", "Logo image", "Logo image" };
	public static String[] MODERATED = { "Moderated", "Moderated", "Moderated", "Moderated" };
	public static String[] NAME = { "Name", "Name", "Name", "Name" };
	public static String[] OPEN = { "Open", "Open", "Open", "Open" };
	public static String[] REQUIRE_PROSPECT53 = { "Require prospective members to answer your questions.", "Require prospective members to answer your questions.", "Require prospective members to answer your questions.", "Require prospective members to answer your questions." };
	public static String[] SET_THE_BASICS = { "Set the Basics", "Set the Basics", "Set the Basics", "Set the Basics" };
	public static String[] SET_THE_RULES = { "Set the Rules", "Set the Rules", "Set the Rules", "Set the Rules" };
	public static String[] TAGS = { "Tags", "Tags", "Tags", "Tags" };
	public static String[] TAGS_ARE_IMPORTA108 = { "Tags are important keywords that help people search for your team. Enter up to 10 tags, separated by commas.", "Tags are important keywords that help people search for your team. Enter up to 10 tags, separated by commas.", "Tags are important keywords that help people search for your team. Enter up to 10 tags, separated by commas.", "Tags are important keywords that help people search for your team. Enter up to 10 tags, separated by commas." };
	public static String[] TEAM_ACCESS = { "Team access", "Team access", "Team access", "Team access" };
	public static String[] TEAMS = { "Teams", "Teams", "Teams", "Teams" };
	public static String[] THERE_WERE_ISSUE39 = { "There were issues with your submission.", "There were issues with your submission.", "There were issues with your submission.", "There were issues with your submission." };
	public static String[] WHO_CAN_JOIN_ = { "Who can join?", "Who can join?", "Who can join?", "Who can join?" };
	public static String[] WRITE_A_DESCRIPT19 = { "Write a Description", "Write a Description", "Write a Description", "Write a Description" };
	public static String[] ANYONE_MAY_JOIN = { "anyone may join", "anyone may join", "anyone may join", "anyone may join" };
	public static String[] MEMBERS_MUST_BE_24 = { "members must be approved", "members must be approved", "members must be approved", "members must be approved" };

	/**
	 * Replaces every label array with one from I18N.Default.getStrings, keyed by the field's own
	 * name and given the English text as a fallback. The assignments are plain static writes with
	 * no locking, so running this while pages render can mix old and new arrays within one page.
	 * After it runs, render's lang index must fit the returned arrays.
	 */
	public static void init(I18N[] langs) {
		ADD_RELATED_LINK17 = I18N.Default.getStrings(langs, "ADD_RELATED_LINK17", "Add Related links");
		ADD_TAGS = I18N.Default.getStrings(langs, "ADD_TAGS", "Add Tags");
		APPLICATION_QUES21 = I18N.Default.getStrings(langs, "APPLICATION_QUES21", "Application questions");
		CHOOSE_PHOTO = I18N.Default.getStrings(langs, "CHOOSE_PHOTO", "Choose Photo");
		CHOOSE_A_LOGO = I18N.Default.getStrings(langs, "CHOOSE_A_LOGO", "Choose a Logo");
		COMMUNITY = I18N.Default.getStrings(langs, "COMMUNITY", "Community");
		CREATE = I18N.Default.getStrings(langs, "CREATE", "Create");
		CREATE_GROUP = I18N.Default.getStrings(langs, "CREATE_GROUP", "Create Group");
		CREATE_A_GROUP = I18N.Default.getStrings(langs, "CREATE_A_GROUP", "Create a Group");
		DISPLAY_TEXT = I18N.Default.getStrings(langs, "DISPLAY_TEXT", "Display text");
		DO_YOU_WANT_PROS122 = I18N.Default.getStrings(langs, "DO_YOU_WANT_PROS122", "Do you want prospective members to introduce themselves to you or provide you with any details? Write your questions here.");
		GATHER_INFORMATI18 = I18N.Default.getStrings(langs, "GATHER_INFORMATI18", "Gather Information");
		HOME = I18N.Default.getStrings(langs, "HOME", "Home");
		LOGO_IMAGE = I18N.Default.getStrings(langs, "LOGO_IMAGE", "Logo image");
		MODERATED = I18N.Default.getStrings(langs, "MODERATED", "Moderated");
		NAME = I18N.Default.getStrings(langs, "NAME", "Name");
		OPEN = I18N.Default.getStrings(langs, "OPEN", "Open");
		REQUIRE_PROSPECT53 = I18N.Default.getStrings(langs, "REQUIRE_PROSPECT53", "Require prospective members to answer your questions.");
		SET_THE_BASICS = I18N.Default.getStrings(langs, "SET_THE_BASICS", "Set the Basics");
		SET_THE_RULES = I18N.Default.getStrings(langs, "SET_THE_RULES", "Set the Rules");
		TAGS = I18N.Default.getStrings(langs, "TAGS", "Tags");
		TAGS_ARE_IMPORTA108 = I18N.Default.getStrings(langs, "TAGS_ARE_IMPORTA108", "Tags are important keywords that help people search for your team. Enter up to 10 tags, separated by commas.");
		TEAM_ACCESS = I18N.Default.getStrings(langs, "TEAM_ACCESS", "Team access");
		TEAMS = I18N.Default.getStrings(langs, "TEAMS", "Teams");
		THERE_WERE_ISSUE39 = I18N.Default.getStrings(langs, "THERE_WERE_ISSUE39", "There were issues with your submission.");
		WHO_CAN_JOIN_ = I18N.Default.getStrings(langs, "WHO_CAN_JOIN_", "Who can join?");
		WRITE_A_DESCRIPT19 = I18N.Default.getStrings(langs, "WRITE_A_DESCRIPT19", "Write a Description");
		ANYONE_MAY_JOIN = I18N.Default.getStrings(langs, "ANYONE_MAY_JOIN", "anyone may join");
		MEMBERS_MUST_BE_24 = I18N.Default.getStrings(langs, "MEMBERS_MUST_BE_24", "members must be approved");
	}

	/**
	 * Reads all six fields unconditionally. getParameter returns null for an absent parameter, so
	 * a request without them yields all nulls. For a repeated parameter only its first value is
	 * kept.
	 */
	public static CreateGroup getInstance(HttpServletRequest req) {
		CreateGroup cgo = new CreateGroup();
		cgo.about = req.getParameter("about");
		cgo.name = req.getParameter("name");
		cgo.question = req.getParameter("question");
		cgo.requirements = req.getParameter("requirements");
		cgo.statement = req.getParameter("statement");
		cgo.tags = req.getParameter("tags");
		return cgo;
	}
	/**
	 * Same as getInstance, except that the parameters are read only when Util.isSubmit(req)
	 * returns true. Otherwise the fresh instance keeps all six fields null, and render then passes
	 * null to Misc.html for each of them.
	 */
	public static CreateGroup GetInstance(HttpServletRequest req) {
		CreateGroup cgo = new CreateGroup();
		if (Util.isSubmit(req)) {
			cgo.about = req.getParameter("about");
			cgo.name = req.getParameter("name");
			cgo.question = req.getParameter("question");
			cgo.requirements = req.getParameter("requirements");
			cgo.statement = req.getParameter("statement");
			cgo.tags = req.getParameter("tags");
		}
		return cgo;
	}
	/**
	 * Overwrites all six fields of dst with src's references, nulls included. Later reassigning a
	 * field on one object does not change the other. A null src or dst throws NullPointerException
	 * at the first assignment.
	 */
	public static void COPY(CreateGroup src, CreateGroup dst) {
		dst.name = src.name;
		dst.statement = src.statement;
		dst.about = src.about;
		dst.requirements = src.requirements;
		dst.question = src.question;
		dst.tags = src.tags;
	}
	/**
	 * Writes the fields in alphabetical order, one per line, each with a trailing newline. A null
	 * field prints as the word null, because StringBuilder.append(String) does that.
	 */
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("about=").append(this.about).append("\n");
		out.append("name=").append(this.name).append("\n");
		out.append("question=").append(this.question).append("\n");
		out.append("requirements=").append(this.requirements).append("\n");
		out.append("statement=").append(this.statement).append("\n");
		out.append("tags=").append(this.tags).append("\n");
		return out.toString();
	}
	/**
	 * Delegates to Util.toString and turns any exception into a string that starts with "ERROR : "
	 * followed by its message, so callers never see a throw. An exception without a message gives
	 * "ERROR : null".
	 */
	public String asString() {
		try {
			return Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}
	/**
	 * Prints a new instance, so the output is six lines from about=null to tags=null. No request
	 * or context is needed.
	 */
	public static void main(String[] args) throws Exception {
		CreateGroup cgo = new CreateGroup();
		System.out.println(cgo.toString());
	}
}
