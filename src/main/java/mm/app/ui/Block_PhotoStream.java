/*
 * Renders a photo strip of eight fixed images, each wrapped in a link to "#", under a headline
 * taken from the PHOTOS array at the context's language index. Each image address is built from
 * the configured static host plus a fixed asset path, and init swaps in translated headline text.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

public class Block_PhotoStream  extends CustomizableRenderer implements Renderer {
/**Renderers interface method
    */
    public void render(PrintWriter w, ApplicationContext Context) throws IOException {
        // L selects the PHOTOS entry; the default array holds four entries, so only indexes 0 to 3
        // work before init runs.
        int L = Context.getLangIndex();
// Each src is getStaticHost() followed by the asset path, so a host value H gives
// "H/assets/img/sliders/elastislide/5.jpg". The images appear in the order 5, 6, 8, 10, 11, 1, 2,
// 7.
w.print("<div class=\"headline headline-md\"><h2>");w.print(PHOTOS[L] );w.print("</h2></div>" +
"<ul class=\"list-unstyled blog-photos margin-bottom-30\">" +
"<li><a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");w.print(ApplicationConfig.getStaticHost());w.print("/assets/img/sliders/elastislide/5.jpg\"></a></li>" +
"<li><a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");w.print(ApplicationConfig.getStaticHost());w.print("/assets/img/sliders/elastislide/6.jpg\"></a></li>" +
"<li><a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");w.print(ApplicationConfig.getStaticHost());w.print("/assets/img/sliders/elastislide/8.jpg\"></a></li>" +
"<li><a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");w.print(ApplicationConfig.getStaticHost());w.print("/assets/img/sliders/elastislide/10.jpg\"></a></li>" +
"<li><a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");w.print(ApplicationConfig.getStaticHost());w.print("/assets/img/sliders/elastislide/11.jpg\"></a></li>" +
"<li><a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");w.print(ApplicationConfig.getStaticHost());w.print("/assets/img/sliders/elastislide/1.jpg\"></a></li>" +
"<li><a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");w.print(ApplicationConfig.getStaticHost());w.print("/assets/img/sliders/elastislide/2.jpg\"></a></li>" +
"<li><a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");w.print(ApplicationConfig.getStaticHost());w.print("/assets/img/sliders/elastislide/7.jpg\"></a></li>" +
"</ul>\n" +
"");
}//render(PrintWriter,ApplicationContext)
/**
 * Replaced as a whole by init, so render sees either the default array or the complete looked-up
 * one.
 */
public static String[] PHOTOS =  {  "Photos" ,  "Photos" ,  "Photos" ,  "Photos" } ;


public static void init(I18N[] I18Ns) {
// Looks up the "PHOTOS" key across the given I18N sets, with "Photos" as the fallback text.
PHOTOS = I18N.Default.getStrings(I18Ns,"PHOTOS","Photos");
}//init(I18N[])

    /**Returns an instance of Block_PhotoStream
    */
public static final Block_PhotoStream _INSTANCE_ = new Block_PhotoStream();
/**
 * The request is not used, and the same field-free instance is returned every time.
 */
public static Block_PhotoStream getInstance(HttpServletRequest Request) { return _INSTANCE_; }
public static Block_PhotoStream GetInstance(HttpServletRequest Request) { return _INSTANCE_; }

    /**Copies source Block_PhotoStream to target Block_PhotoStream
    */
public static void COPY(Block_PhotoStream Source, Block_PhotoStream Target) {
}//COPY(Block_PhotoStream,Block_PhotoStream)

    /**String representation of this
    */
public String asString() {
    try {
	return Util.toString(this);
    } catch (Exception E) {
	return "ERROR : "+E.getMessage();
    }
}//asString()
public static void main(String[] ArgList) throws Exception {
    System.out.println((new Block_PhotoStream()).toString());
}//main()
}
