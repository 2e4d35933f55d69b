package fd.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

import sd.dd.Variable;

public class UI {

	/**
	 * The links of a variable's "add_links" option, "[title|]text:href,text:href…", with the
	 * answers filled in; null when it names none.
	 */
	public static NavLinks get_navlinks(String add_links, Variable var, QA qa) {
		// Answers are filled in before the parsing below. An answer that holds ',', '|' or ':'
		// changes how the string splits.
		String s = Configs.replace_qa_variables(qa, add_links, ApplicationContext.get());
		NavLinks ret = new NavLinks();
		ret.id = var.getId();
		// Only the first '|' splits off the title. "Docs|Will:/will,Trust:/trust" gives the title
		// "Docs" and two links.
		int bar = s.indexOf('|');
		if (bar >= 0) {
			ret.title = s.substring(0, bar).trim();
			s = s.substring(bar + 1);
		}
		ArrayList<Link> links = new ArrayList<Link>();
		for (String l : s.split(",")) {
			int c = l.indexOf(':');
			// Entries with no ':', or with nothing before it, are skipped.
			if (c <= 0) continue;
			Link link = new Link();
			link.text = l.substring(0, c).trim();
			link.href = l.substring(c + 1).trim();
			links.add(link);
		}
		if (links.isEmpty()) return null;
		ret.links = links.toArray(new Link[links.size()]);
		return ret;
	}

	/** seconds a session lasts: setting SESSION_TIMEOUT, else the session's own; 0 without a session */
	public static int get_session_timeout(ApplicationContext ctx) {
		String s = ApplicationConfig.getString("SESSION_TIMEOUT", null);
		// Integer.parseInt throws on a setting that is not a whole number.
		if (!Validator.empty(s)) return Integer.parseInt(s.trim());
		// getSession(false) reads an existing session without creating one.
		HttpSession session = ctx.request() == null ? null : ctx.request().getSession(false);
		return session == null ? 0 : session.getMaxInactiveInterval();
	}
}
