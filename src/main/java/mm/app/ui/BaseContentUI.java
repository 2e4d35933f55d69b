/*
 * Builds the page body by running __before__content, then content either alone or beside a sidebar
 * column, then __after__content. Subclasses may override the before and after hooks as well as
 * content. __breadcrumbs separately prints a heading chosen from the context's "type" value.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Lays out content beside optional sidebar blocks in a grid row. Subclasses change the column
 * classes through the get_*_class hooks and hook in by overriding content, which by default writes
 * nothing.
 */
public class BaseContentUI extends CustomizableRenderer implements Renderer,BreadcrumbProvider{public boolean	is_sidebar_left;

/**
 * Blocks appear in the sidebar column in this collection's iteration order.
 */
public Collection<Renderer>	sidebar_blocks;public BaseContentUI() {}


/**
 * The defaults col-md-9 and col-md-3 together fill the 12 columns of a Bootstrap row, so an
 * override that changes one width must change the other to match.
 */
protected String get_row_extra_class(){return "";}protected String get_wide_side_class(){return "col-md-9";}protected String get_narrow_side_class(){return "col-md-3";}public void content(final PrintWriter out,final ApplicationContext __ctx) throws IOException {}

/**
 * Both factories ignore the request and return a default instance with no sidebar.
 */
public static BaseContentUI getInstance(HttpServletRequest request){BaseContentUI me=new BaseContentUI();return me;
}


public static BaseContentUI GetInstance(HttpServletRequest request){BaseContentUI me=new BaseContentUI();return me;
}


/**
 * The target shares the same sidebar collection rather than a copy.
 */
public static void COPY(BaseContentUI from,BaseContentUI to) {
to.is_sidebar_left=from.is_sidebar_left;
to.sidebar_blocks=from.sidebar_blocks;
}public void render(final PrintWriter out,final ApplicationContext __ctx) throws IOException {
     // With no sidebar blocks, content is written bare: there is no row wrapper and none of the
     // column hooks are called.
     __before__content(out,__ctx);if (Validator.empty(sidebar_blocks)){content(out,__ctx);
} else if (is_sidebar_left){out.print("<div class=\"row ");
out.print(Misc.html(get_row_extra_class()));out.print("\"><div class=\"");
out.print(Misc.html(get_narrow_side_class()));
out.print("\">");__content__sidebar(out,__ctx);out.print("</div><div class=\"");
out.print(Misc.html(get_wide_side_class()));
out.print("\">");content(out,__ctx);out.print("</div></div>");
} else {out.print("<div class=\"row ");
out.print(Misc.html(get_row_extra_class()));out.print("\"><div class=\"");
out.print(Misc.html(get_wide_side_class()));
out.print("\">");content(out,__ctx);out.print("</div><div class=\"");
out.print(Misc.html(get_narrow_side_class()));
out.print("\">");__content__sidebar(out,__ctx);out.print("</div></div>");
    }

     // The after hook runs in all three layouts, just as the before hook did.
     __after__content(out,__ctx);}public void __before__content(final PrintWriter out,final ApplicationContext __ctx) throws IOException{}
public void __after__content(final PrintWriter out,final ApplicationContext __ctx) throws IOException{}
/**
 * __content__sidebar is reached only when the collection is non-empty; __breadcrumbs prints
 * nothing when the context has no type.
 */
public void __content__sidebar(final PrintWriter out,final ApplicationContext __ctx) throws IOException {for(Renderer block: sidebar_blocks){block.render(out,__ctx);}}public void __breadcrumbs(final PrintWriter out,final ApplicationContext __ctx) throws IOException {final java.lang.String type=__ctx.getString("type");if (Validator.empty(type)){return;}out.print("<h1 class=\"pull-left\">");
// The heading comes from the message key "content-name-" plus the type, so type "news" looks up
// "content-name-news".
out.print(__ctx.msg("content-name-" + type));out.print("</h1>");
}public String asString() {try{return Renderer.Util.toString(this);}catch(Exception e){return "ERROR : "+e.getMessage();}}public static void main(String[] args) throws Exception {System.out.println((new BaseContentUI()).toString());}}
