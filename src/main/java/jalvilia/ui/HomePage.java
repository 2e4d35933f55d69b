package jalvilia.ui;

import javax.servlet.http.HttpServletRequest;

/**
 * The site's home page: the "for lawyers" home page with a set of lawyers.
 */
public class HomePage extends ForLawyerHomePage {
	public static HomePage GetInstance(HttpServletRequest request) {
		// Each request gets a new instance, unlike the shared testimonials page.
		return new HomePage();
	}
}
