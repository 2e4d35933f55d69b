/*
 * Renders the wrapped content, then a style-options panel with theme swatches, wide and boxed
 * layout buttons, and pattern and background thumbnails. It ends with an inline script that
 * applies a choice to the page body and posts it back to the server. The three label arrays are
 * static, indexed by the context's language index, and replaced all at once by init. Each image
 * URL is built from ApplicationConfig.getStaticHost() plus a fixed asset path.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

public class StyleSwitcher implements Renderer {

	/**
	 * Each label array holds one entry per language index; these defaults hold four copies of the
	 * English text.
	 */
	public static String[] CHOOSE_YOUR_LAYO24 = new String[] { "CHOOSE YOUR LAYOUT STYLE",
			"CHOOSE YOUR LAYOUT STYLE", "CHOOSE YOUR LAYOUT STYLE", "CHOOSE YOUR LAYOUT STYLE" };
	public static String[] IMAGES_FOR_BOXED24 = new String[] { "Images for Boxed Version", "Images for Boxed Version",
			"Images for Boxed Version", "Images for Boxed Version" };
	public static String[] PATTERNS_FOR_BOX26 = new String[] { "Patterns for Boxed Version",
			"Patterns for Boxed Version", "Patterns for Boxed Version", "Patterns for Boxed Version" };
	public transient Renderer content = Renderer.NULL;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// One index selects from all three label arrays. An index at or beyond an array's length
		// throws ArrayIndexOutOfBoundsException.
		int i18n = ctx.getLangIndex();
		// The wrapped content comes first, and the panel is appended after it.
		content.render(out,ctx);

		out.print(
				"\n<div class=\"style-switcher animated fadeInRight\" style=\"display:block;position:relative\"><h4>STYLE OPTIONS</h4>");
		// The default theme is marked theme-active in the markup; the other swatches only carry
		// their data-style and data-header values.
		out.print(
				"<ul class=\"list-unstyled\"><li class=\"theme-default theme-active\" data-style=\"default\" data-header=\"light\"> </li>"
						+ "</li><li class=\"theme-blue\" data-style=\"blue\" data-header=\"light\"> </li>"
						+ "<li class=\"theme-orange\" data-style=\"orange\" data-header=\"light\"> </li>"
						+ "<li class=\"theme-red\" data-style=\"red\" data-header=\"light\"> </li>"
						+ "<li class=\"theme-light last\" data-style=\"light\" data-header=\"light\"> </li>"
						+ "<li class=\"theme-purple\" data-style=\"purple\" data-header=\"light\"> </li>"
						+ "<li class=\"theme-aqua\" data-style=\"aqua\" data-header=\"light\"> </li>"
						+ "<li class=\"theme-brown\" data-style=\"brown\" data-header=\"light\"> </li>"
						+ "<li class=\"theme-dark-blue\" data-style=\"dark-blue\" data-header=\"light\"> </li>"
						+ "<li class=\"theme-light-green last\" data-style=\"light-green\" data-header=\"light\"> </li>"
						+ "</ul>");
		out.print("<p>");
		out.print(CHOOSE_YOUR_LAYO24[i18n]);
		out.print("</p><div class=\"theme-heading\">Layouts</div><div class=\"text-center\">"
				+ "<a href=\"javascript:void(0);\" class=\"btn-u btn-u-green btn-block active-switcher-btn wide-layout-btn\">Wide</a>"
				+ "<a href=\"javascript:void(0);\" class=\"btn-u btn-u-green btn-block boxed-layout-btn\">Boxed</a></div>");
		out.print("<p>");
		out.print(PATTERNS_FOR_BOX26[i18n]);
		// Each pattern button passes a name that matches its image file base name, so
		// pattern_switch can rebuild the URL as host/assets/img/patterns/name.png. The 'none'
		// button shows none.jpg as its thumbnail, but its name makes the script clear the pattern.
		out.print(
				"</p><div><button onclick=\"pattern_switch('none');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/none.jpg\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"pattern_switch('pattern2');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/pattern2.png\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"pattern_switch('pattern3');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/pattern3.png\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"pattern_switch('pattern4');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/pattern4.png\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"pattern_switch('pattern5');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print(
				"/assets/img/patterns/pattern5.png\" width=\"27\" height=\"27\" alt=\"\" /></button></div>"
						+ "<div><button onclick=\"pattern_switch('pattern6');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/pattern6.png\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"pattern_switch('pattern7');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/pattern7.png\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"pattern_switch('pattern8');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/pattern8.png\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"pattern_switch('pattern9');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/pattern9.png\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"pattern_switch('pattern10');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print(
				"/assets/img/patterns/pattern10.png\" width=\"27\" height=\"27\" alt=\"\" /></button></div><p>");
		out.print(IMAGES_FOR_BOXED24[i18n]);
		out.print("</p>");
		// The 'none' background passes the bare word, while each numbered button passes a full
		// image URL, because background_switch hands its argument straight to backstretch.
		out.print("<button onclick=\"background_switch('none');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/bg/none.jpg\" width=\"27\" height=\"27\" alt=\"\" /></button>");

		out.print("<button onclick=\"background_switch('");
		out.print(ApplicationConfig.getStaticHost());
		out.print(
				"/assets/img/bg/1.jpg');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/bg/1.jpg\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"background_switch('");
		out.print(ApplicationConfig.getStaticHost());
		out.print(
				"/assets/img/bg/2.jpg');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/bg/2.jpg\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"background_switch('");
		out.print(ApplicationConfig.getStaticHost());
		out.print(
				"/assets/img/bg/3.jpg');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/bg/3.jpg\" width=\"27\" height=\"27\" alt=\"\" /></button>"
				+ "<button onclick=\"background_switch('");
		out.print(ApplicationConfig.getStaticHost());
		out.print(
				"/assets/img/bg/4.jpg');\" class=\"pointer switcher_thumb\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/bg/4.jpg\" width=\"27\" height=\"27\" alt=\"\" /></button></div>");
		// pattern_switch treats 'none' or an empty name as removal. Otherwise it clicks the
		// boxed-layout button when the body lacks boxed-layout, records data-pattern, sets a
		// repeating pattern image as the body background and drops any backstretch image. Both
		// branches then save the choice.
		out.print("<script>\n/**\nPattern Background\n**/\nfunction pattern_switch(pattern) {\n");
		out.print("if(pattern == 'none' || pattern == '') {\nremove_pattern();\n} else {\n");
		out.print("if(!jQuery('body').hasClass('boxed-layout')) {\n");
		out.print("//jQuery('body').addClass('boxed');\njQuery(\".boxed-layout-btn\").trigger('click');\n}\njQuery('body').attr('data-pattern', pattern);\n");
		out.print("jQuery('body').css(\"background\","
				+ " \"url('");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/patterns/\"+pattern+\".png') repeat scroll 0 0 rgba(0, 0, 0, 0)\");\n");
		out.print("jQuery('.backstretch').remove();\n//jQuery('body').removeClass('transparent');\n}\n");
		out.print("update_theme_cfg(\"pattern\",pattern);");
		out.print("\n}\n/**\nImage Background\n**/\n");
		// background_switch clears data-background and the backstretch element for 'none' or
		// empty. Otherwise it forces the boxed layout as above, stores the URL and stretches it
		// behind the page with the transparent class. Both branches then save the choice.
		out.print("function background_switch(imgbkg) {\n");
		out.print("if(imgbkg == 'none' || imgbkg == '') {\njQuery('body').attr('data-background', '');\njQuery('.backstretch').remove();\n");
		out.print("//jQuery('body').removeClass('transparent');\n//remove_pattern();\n} else {\n");
		out.print("if(!jQuery('body').hasClass('boxed-layout')) {\n//jQuery('body').addClass('boxed');\n");
		out.print("jQuery(\".boxed-layout-btn\").trigger('click');\n}\njQuery('body').attr('data-background', imgbkg);\n//remove_pattern();\nvar data_background = jQuery('body').attr('data-background');\n");
		out.print("if(data_background) {\njQuery.backstretch(data_background);\njQuery('body').addClass('transparent'); // remove backround color of boxed class\n}\n}\n");
		out.print("update_theme_cfg(\"bg\", imgbkg);\n}\n");
		// Posts a one-key object to the current page with the csrf_action query and op=update. For
		// example, choosing pattern3 posts pattern=pattern3, and picking the second background
		// posts bg with its full URL.
		out.print("function update_theme_cfg(name,val){\nvar data = {}\ndata[name]=val;\n$.post(\"?");
		out.print(mm.spring.UI.csrf_action(ctx));
		out.print("&op=update\", data);\n}\n");
		out.print("</script>");

	}

	// Defaults Localizations
	public static void init(I18N[] dct) {
		// Swaps all three arrays for dictionary lookups, keyed by the field names with English
		// fallbacks. Labels stay at the defaults until this runs.
		CHOOSE_YOUR_LAYO24 = I18N.Default.getStrings(dct, "CHOOSE_YOUR_LAYO24", "CHOOSE YOUR LAYOUT STYLE");
		IMAGES_FOR_BOXED24 = I18N.Default.getStrings(dct, "IMAGES_FOR_BOXED24", "Images for Boxed Version");
		PATTERNS_FOR_BOX26 = I18N.Default.getStrings(dct, "PATTERNS_FOR_BOX26", "Patterns for Boxed Version");
	}

	// Component Boilerplate, do not modify
	public StyleSwitcher() {
	}

	/**
	 * The request is ignored; each call returns a fresh instance with an empty content renderer.
	 */
	public static StyleSwitcher getInstance(HttpServletRequest req) {
		return new StyleSwitcher();
	}

	public static StyleSwitcher GetInstance(HttpServletRequest req) {
		return new StyleSwitcher();
	}

	/**
	 * Copies only the content reference, which both instances then share.
	 */
	public static void COPY(StyleSwitcher o, StyleSwitcher copy) {
		copy.content = o.content;
	}

	public String toString() {
		return "";
	}

	/**
	 * Renders through Renderer.Util.toString and returns "ERROR : " plus the message instead of
	 * throwing.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints the toString() result, which is always empty.
	 */
	public static void main(String as[]) throws Exception {
		StyleSwitcher page = new StyleSwitcher();
		System.out.println(page.toString());
	}
}
