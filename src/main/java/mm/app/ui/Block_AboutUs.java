/*
 * Renders a fixed About Us block of static HTML that takes no input and keeps no state.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Block_AboutUs extends CustomizableRenderer implements Renderer {

	@Override
	public void render(PrintWriter out, ApplicationContext context) 
	throws IOException
	{
		
                out.print("<div class=\"margin-bottom-30\"><div class=\"headline\"><h2>About Us</h2></div><p>Fusce condimentum eleifend enim a feugiat. Pellentesque viverra vehicula sem ut volutpat. Lorem ipsum dolor sit amet, conse cteturse adipiscing elit magna.</p><ul class=\"list-unstyled\"><li><i class=\"fa fa-check color-green\"></i> Consectetur adipiscing elit</li><li><i class=\"fa fa-check color-green\"></i> Ipsum dolor sit amet</li><li><i class=\"fa fa-check color-green\"></i> Personal and effective approach</li><li><i class=\"fa fa-check color-green\"></i> Ut non libero magna sedot</li></ul></div>");
	}

	/**
	 * One shared instance is reused for every request, which works because render reads no fields.
	 */
	public final static Block_AboutUs _INSTANCE_ = new Block_AboutUs();

	/**
	 * Both lookup methods ignore the request and return the shared instance.
	 */
	public static Block_AboutUs getInstance(HttpServletRequest request) {
		return _INSTANCE_;
	}


	public static Block_AboutUs GetInstance(HttpServletRequest request) {
		return _INSTANCE_;
	}


	/**
	 * Has nothing to copy, since the class declares no fields.
	 */
	public static void COPY(Block_AboutUs $src, Block_AboutUs $dst) {
	} 




	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return new StringBuilder().append("ERROR : ")
						  .append(e.getMessage())
						  .toString();
		}
	}

	/**
	 * Prints toString of a new instance; this class does not override toString.
	 */
	public static void main(String args[]) throws Exception {
		System.out.println(new Block_AboutUs().toString());
	}

}
