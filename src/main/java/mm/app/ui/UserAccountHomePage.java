/*
 * Renders the user account home page by handing all output to ProfileHome. The class itself adds
 * only the two request factories, an empty COPY and a string helper.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class UserAccountHomePage extends ProfileHome implements Renderer{

	@Override
	public void render(PrintWriter writer, ApplicationContext context) throws IOException {
		// All markup comes from ProfileHome; this override writes nothing before or after it.
		super.render(writer, context);
	}

	/**
	 * Each request gets its own page, because ProfileHome keeps the request's user and addresses.
	 */
	public static final UserAccountHomePage _INSTANCE_ = new UserAccountHomePage();
    /**
     * Both factories ignore the request and return a new page each time instead of _INSTANCE_.
     */
    public 
    	static UserAccountHomePage getInstance(HttpServletRequest req){
    	return new UserAccountHomePage();
        }
    public 
        static UserAccountHomePage GetInstance(HttpServletRequest req){
    	return new UserAccountHomePage();
        }
    /**
     * Copies nothing, because this class declares no fields of its own.
     */
    public
        static void COPY(UserAccountHomePage f,UserAccountHomePage to){}
    /**
     * An exception during rendering is returned as text beginning with "ERROR : " and its message
     * instead of being thrown.
     */
    public String asString(){
        try{
            return Renderer.Util.toString(this);
        }catch(Exception e){
            return "ERROR : "+e.getMessage();
        }
    }
    public static void main(String[] args)
            throws Exception{
            System.out.println(new UserAccountHomePage().toString());
    }
}
