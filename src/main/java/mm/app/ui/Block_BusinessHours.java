/*
 * Writes a fixed HTML block of opening hours to the given writer. The context is not read, so the
 * headline and the hours are the same for every language. Both static factories return one shared,
 * field-free instance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Unlike the tag block, this class extends CustomizableRenderer while still implementing Renderer
 * directly.
 */
public class Block_BusinessHours  extends CustomizableRenderer implements Renderer {
/**Renderers interface method
    */
    public void render(PrintWriter w, ApplicationContext Context) throws IOException {
w.print("<div class=\"headline\"><h2>Business Hours</h2></div>" +
"<ul class=\"list-unstyled margin-bottom-30\">" +
"<li><strong>Monday-Friday:</strong> 10am to 8pm</li>" +
"<li><strong>Saturday:</strong> 11am to 3pm</li>" +
"<li><strong>Sunday:</strong> Closed</li>" +
"</ul>" +
"");
}//render(PrintWriter,ApplicationContext)

    /**Returns an instance of Block_BusinessHours
    */
public static final Block_BusinessHours _INSTANCE_ = new Block_BusinessHours();
public static Block_BusinessHours getInstance(HttpServletRequest Request) { return _INSTANCE_; }
public static Block_BusinessHours GetInstance(HttpServletRequest Request) { return _INSTANCE_; }

    /**Copies source Block_BusinessHours to target Block_BusinessHours
    */
public static void COPY(Block_BusinessHours Source, Block_BusinessHours Target) {
}//COPY(Block_BusinessHours,Block_BusinessHours)

    /**String representation of this
    */
public String asString() {
    try {
	return Util.toString(this);
    } catch (Exception E) {
	// The message is appended as is, so an exception without a message yields "ERROR : null".
	return "ERROR : "+E.getMessage();
    }
}//asString()
public static void main(String[] ArgList) throws Exception {
    // Prints the inherited toString, since this class defines none.
    System.out.println((new Block_BusinessHours()).toString());
}//main()
}
