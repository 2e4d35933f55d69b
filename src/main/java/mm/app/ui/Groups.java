/*
 * Renders the teams landing page in this order: stylesheet links, a breadcrumb trail, a heading
 * with a create button, an optional section of the viewer's own teams, the list of active teams
 * and a side navigation block. render drives the whole sequence, calling group for each of the
 * viewer's teams and groups_sidebar at the end. group pulls thread summaries for a team from
 * Forum.getForumInfos and lists each one with its creator and last commenter. Labels come from
 * per-language static arrays that init refills from I18N sources.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.controllers.forum.Forum;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class Groups implements Renderer {

	/**
	 * The viewer's own teams. Their section is skipped entirely when Validator.empty reports the
	 * collection empty.
	 */
	public Collection<User> user_groups;
	/**
	 * Must be non-null, because render calls size() on it without a guard.
	 */
	public Collection<User> active_groups;

	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int lang_index = context.getLangIndex();
	out.print("<link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/css/groups.css\" type=\"text/css\" media=\"screen\" /><link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/css/forums.css\" type=\"text/css\" media=\"screen\" /><ul id=\"breadcrumbs\" class=\"clear\"><li><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/\">");
	out.print(HOME[lang_index]);
	out.print("</a> &gt;</li><li><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/groups\">");
	out.print(COMMUNITY[lang_index]);
	out.print("</a> &gt;</li><li>");
	out.print(TEAMS[lang_index]);
	out.print("</li></ul><div class=\"heading\"><h1>");
	out.print(TEAMS[lang_index]);
	out.print("</h1><h2>");
	out.print(MEET_PEOPLE_WITH50[lang_index]);
	out.print("</h2><a id=\"create-group-button\" class=\"button-medium\" href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/create/group\"><span>");
	out.print(CREATE_A_TEAM[lang_index]);
	out.print("</span></a></div><div class=\"primary\">");
	// Only this section depends on user_groups; the active teams section below is always written.
	if (!Validator.empty(user_groups)) {
	out.print("<div class=\"section\"><h2>Your Teams <span class=\"section-meta\"><a href=\"http://www.etsy.com/people/sampleuser/teams\">See all 3</a></span></h2>");
	for (User user : user_groups) {
		group(out, context, user);
		}
	out.print("</div>");
	}
	out.print("<div class=\"section last\"><h2>");
	out.print(ACTIVE_TEAMS[lang_index]);
	out.print(" <span class=\"section-meta\"><a href=\"/teams/list\">See all 3375</a></span></h2>");

    // i counts iterations so that the final listing can get an extra class. size is read once
    // before the loop.
    int i = 0, size = active_groups.size();
    for (User group : active_groups) {
        // Pre-increment makes i one-based, so with size 3 the comparison is true only on the third
        // group.
        boolean last = (++i == size);
        String huid = group.getHuid();

	// The trailing space in the class attribute lets "last" append as a separate class name,
	// giving "group-listing clear last".
	out.print("<div class=\"group-listing clear ");
	if (last) {
		out.print("last");
		}
	out.print("\"><div class=\"group-listing-avatar\"><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/group/");
	out.print(Misc.html(huid));
	out.print("\"><img src=\"http://img1.etsystatic.com/iga_170x100.11929.jpg\" alt=\"\" width=\"170\" height=\"100\"/></a></div><div class=\"group-listing-info\"><h3><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/group/");
	out.print(Misc.html(huid));
	out.print("\">");
	out.print(Misc.html(group.getName()));
	out.print("</a></h3><p class=\"group-listing-description\">");
	out.print(Misc.html(group.getDescription()));
	out.print("</p></div><div class=\"group-listing-recent-members clear\"><p><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/group/");
	out.print(Misc.html(huid));
	out.print("/members\">148 members</a></p>");

		// Writes three thumbnail links per group, all pointing at the same members page.
		for (int k = 0; k < 3; k ++ ) {
	out.print("<a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/group/");
	out.print(Misc.html(huid));
	out.print("/members\"><img src=\"http://img3.etsystatic.com/iusa_75x75.8359487.jpg\"></a>");
	}
	out.print("</div></div>");
	}
	// Closes the active section and the primary column, so the sidebar is written as a sibling of
	// the primary column.
	out.print("</div></div>");
	groups_sidebar(out, context);
}

	/**
	 * Each array is indexed by the context's language index. The defaults have four identical
	 * entries, so valid indexes are 0 to 3 before init runs.
	 */
	public static String[] ACTIVE_TEAMS = new String[] { "Active Teams", "Active Teams", "Active Teams", "Active Teams" };
	public static String[] COMMUNITY = new String[] { "Community", "Community", "Community", "Community" };
	public static String[] CREATE_A_TEAM = new String[] { "Create a Team", "Create a Team", "Create a Team", "Create a Team" };
	public static String[] HOME = new String[] { "Home", "Home", "Home", "Home" };
	public static String[] MEET_PEOPLE_WITH50 = new String[] { "Meet people with common interests and collaborate.", "Meet people with common interests and collaborate.", "Meet people with common interests and collaborate.", "Meet people with common interests and collaborate." };
	public static String[] TEAMS = new String[] { "Teams", "Teams", "Teams", "Teams" };

	/**
	 * Replaces all six label arrays with getStrings results, passing each key with its English
	 * fallback text.
	 */
	public static void init(I18N[] languages) {
		ACTIVE_TEAMS = I18N.Default.getStrings(languages, "ACTIVE_TEAMS", "Active Teams");
		COMMUNITY = I18N.Default.getStrings(languages, "COMMUNITY", "Community");
		CREATE_A_TEAM = I18N.Default.getStrings(languages, "CREATE_A_TEAM", "Create a Team");
		HOME = I18N.Default.getStrings(languages, "HOME", "Home");
		MEET_PEOPLE_WITH50 = I18N.Default.getStrings(languages, "MEET_PEOPLE_WITH50", "Meet people with common interests and collaborate.");
		TEAMS = I18N.Default.getStrings(languages, "TEAMS", "Teams");
	}

	public static Groups getInstance(HttpServletRequest request) { return new Groups(); }

	public static Groups GetInstance(HttpServletRequest request) { return new Groups(); }

	public static void COPY(Groups _original, Groups _new) {
		_new.user_groups = _original.user_groups;
		_new.active_groups = _original.active_groups;
	}

	public String toString() { return ""; }

/**
 * Writes one team card with its avatar and a name link to /group/<huid>, then one list item per
 * forum summary returned for the team's uid.
 */
public void group(PrintWriter out, ApplicationContext context, User group) throws IOException {
	int lang_index = context.getLangIndex();

String huid = group.getHuid();
	out.print("<div class=\"group-forum-listing clear \"><div class=\"your-group-listing-avatar\"><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/group/");
	out.print(Misc.html(huid));
	out.print("\"><img src=\"http://img0.etsystatic.com/iga_170x100.9444.jpg\" alt=\"\" width=\"170\" height=\"100\"/></a></div><div class=\"your-group-listing-info\"><h3><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/group/");
	out.print(Misc.html(huid));
	out.print("\">");
	out.print(Misc.html(group.getName()));
	out.print("</a></h3><div><div class=\"forums\"><div class='forum clear'><ul class=\"threads last\">");
	 // k is zero only on the first pass, so the first item gets the class "first-summary clear"
	 // and later items get "summary clear".
	 int k = 0;
	for (Forum.ForumInfo forum : Forum.getForumInfos(group.getUid())) {
		boolean first = (k++ == 0);
	out.print("<li class='summary ");
	if (first)
		out.print("first-");
		out.print("summary clear'><div class='avatar trigger-action-toolbox'><a data-uid=\"7748870\"><img src=\"http://img0.etsystatic.com/iusa_75x75.6206192.jpg\" width='30' height='30' alt=\"");
	// Each ForumInfo needs non-null thread_creator, story and last_commentor, because all three
	// are dereferenced directly.
	out.print(Misc.html(forum.thread_creator.getName()));
	out.print(" avatar\" /></a></div><div class='title-and-author'><div class='title'><a href='");
	out.print(ApplicationConfig.getContext());
	out.print("/group/");
	out.print(Misc.html(huid));
	// The title links to the group's discussion index, while the time link further down targets
	// the specific story through its hsid.
	out.print("/discussion/'>");
	out.print(Misc.html(forum.story.getTitle()));
	out.print("</a></div><div class='author shop-quiet'><span class='prefix'>by</span><a href='");
	out.print(ApplicationConfig.getContext());
	out.print("/user/");
	out.print(forum.thread_creator.getHuid());
	out.print("'>");
	out.print(Misc.html(forum.thread_creator.getName()));
	out.print("</a></div></div><div class='post-count'>7</div><div class='avatar trigger-action-toolbox'><a data-uid=\"7748870\"><img src=\"http://img0.etsystatic.com/iusa_75x75.6206192.jpg\" width='30' height='30' alt=\"");
	out.print(Misc.html(forum.thread_creator.getName()));
	out.print(" avatar\" /></a></div><div class='latest-post'><div class='time'><a href='");
	out.print(ApplicationConfig.getContext());
	out.print("/group/");
	out.print(Misc.html(huid));
	out.print("/discussion/");
	out.print(forum.story.getHsid());
	out.print("'>4 minutes ago</a></div><div class='author'><span class='prefix'>by</span><a href='");
	out.print(ApplicationConfig.getContext());
	out.print("/user/");
	// The second author line names the last commenter, whereas the earlier one names the thread
	// creator.
	out.print(forum.last_commentor.getHuid());
	out.print("'>");
	out.print(Misc.html(forum.last_commentor.getName()));
	out.print("</a></div></div></li>");
	}
	// Closes the list, the forum wrappers, the info column and the card opened at the start of the
	// method.
	out.print("</ul></div></div></div></div></div>");
}

/**
 * Static navigation with four links under the context path, in which the Teams entry is always
 * marked active.
 */
public void groups_sidebar(PrintWriter out, ApplicationContext context) throws IOException {
	int lang_index = context.getLangIndex();
	out.print("<div class=\"secondary\"><div id=\"nav\" class=\"section side-tabbed-nav\"><ul><li><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/community\">Community</a></li><li><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/community/events\">Events</a></li><li class=\"active\"><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/groups\">Teams</a></li><li class=\" last\"><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/forums\">Forums</a></li></ul></div></div>");
}

	
    /**
     * Renders through Renderer.Util.toString and returns "ERROR : " plus the exception message
     * instead of throwing.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(Groups.this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    public static void main(String[] v) throws Exception {
        System.out.println(new Groups().toString());
    }
}
