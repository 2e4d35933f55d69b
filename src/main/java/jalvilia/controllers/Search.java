/*
 * Public search and question pages. The home and lawyers views each list the first 12 users of
 * type "lawyer", and docsets lists every docset from the DAO. Asking a question stores a new Story
 * and redirects to its preview, which loads the story again by sid.
 */
package jalvilia.controllers;

import jalvilia.components.DocsetDAO;
import jalvilia.ui.AskLawyerForm;
import jalvilia.ui.HomePage;
import jalvilia.ui.SearchResultsContent;
import jalvilia.ui.SearchResultsDocsets;
import jalvilia.ui.SearchResultsLawyers;

import javax.inject.Inject;

import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.components.UserDAO;
import mm.app.ui.SiteContentUI;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("docs.search")
public class Search {
	static Logger LOG = LoggerFactory.getLogger(Search.class);
	
	@Inject private UserDAO userDAO;
	
	@Inject private DocsetDAO docsetDAO;
	
	@Inject private StoryDAO storyDAO;
	
	/**
	 * This handler has no RequestMapping of its own, so it is reached only by whatever calls it
	 * directly.
	 */
	public Renderer home(ApplicationContext context) {
		HomePage instance = new HomePage();
		instance.users = userDAO.getUsersByType("lawyer", 12, 0);
		return instance;
	}
	
	@RequestMapping("lawyers")
	public Renderer lawyers(ApplicationContext context) {
		SearchResultsLawyers instance = new SearchResultsLawyers();
		instance.users = userDAO.getUsersByType("lawyer", 12, 0);
		return instance;
	}

	@RequestMapping(value="ask", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer ask(ApplicationContext context) {
		AskLawyerForm instance = context.getInstance(AskLawyerForm.class);
		
		// The unsubmitted form is returned as-is. On submit, the story gets a fresh UUID as its
		// sid and a hashed id derived from that sid, so setHsid must follow setSid. It is stored
		// with type "QUESTION", and the browser is sent to "preview/question/<sid>".
		if (!context.isSubmit()) return instance;
			
		Story story = new Story();
		story.setSid(ApplicationUtil.uuid());
		story.setHsid(Misc.toHid(story.getSid()));
		
		story.setType("QUESTION");
		story.setTitle(instance.title);
		story.setContent(instance.description);
		
		storyDAO.insert(story);
		
		return context.redirect("preview/question/" + story.getSid());
	}

	@RequestMapping("preview/question/{sid}")
	public Renderer preview_question(ApplicationContext context) {
		SiteContentUI instance = new SiteContentUI();
		// The sid comes from the path, and the story is null when no story has that sid.
		instance.story = storyDAO.findByPKSid(context.getString("sid"));
		return instance;
	}

	@RequestMapping("read")
	public Renderer read(ApplicationContext context) {
		return new SearchResultsContent();
	}

	@RequestMapping("docsets")
	public Renderer docsets(ApplicationContext context) {
		SearchResultsDocsets instance = new SearchResultsDocsets();
		instance.docsets = docsetDAO.selectAll();
		return instance;
	}
}
