package jalvilia.ui;

import javax.servlet.http.HttpServletRequest;

/**
 * The tabs of mm.app.ui.TabNav, remembering the name of the nav section they were built from.
 */
public class TabNav extends mm.app.ui.TabNav {
	public String navname;
	public boolean show_icon_only;

	/**
	 * Both spellings return a fresh instance on every call; the request is never read.
	 */
	public static TabNav getInstance(final HttpServletRequest request)
	{
		return new TabNav();
	}
	public static TabNav GetInstance(final HttpServletRequest request)
	{
		return new TabNav();
	}
}
