/*
 * Renders a boxed panel: an outer ibox div, a title bar with a heading and fixed tool links, then
 * a content div. render chooses the body source. When content is set, that Renderer fills the
 * body. Otherwise the box's own content method does, and a subclass can override it. Both paths go
 * through ibox__title, so the heading always comes from get_ibox_title. The box registers itself
 * as a ScriptProvider on each render, so a page template that later walks the registered providers
 * will call its __scripts.
 */
package calviren.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class IBOX implements Renderer, ScriptProvider { 

	/**
	 * Optional body; when null, render falls back to content(), whose base version writes nothing
	 * to out.
	 */
	public  Renderer content; 

public void render(  PrintWriter out, ApplicationContext _ctx) throws IOException {
	_ctx.registerScriptProvider ( this );
	
    if ( content != null ) wrap__renderer(out, _ctx, content); else wrap__content(out, _ctx, this );

}

/**
 * Default heading; ibox__title passes it through Misc.html before printing, so overriding this
 * changes the h5 text.
 */
protected String get_ibox_title ( ) { return  "Headings"; }

public void content( PrintWriter out, ApplicationContext _ctx ) throws IOException { 
		_ctx.registerScriptProvider( this ); 
 } 

 
  ; public static   IBOX getInstance ( HttpServletRequest request )  { return  new IBOX()   ; }

 
  ; public static   IBOX GetInstance ( HttpServletRequest request )  { return  new IBOX()   ; }

 
  /**
   * Copies only the reference, so both boxes then render the same Renderer instance.
   */
  ; public static   void COPY ( IBOX from , IBOX to )  {  to.content = from.content  ; }

 
public  String toString () { return  "" ; }
 
/**
 * The title comes from this box and the body from box, so a caller can reuse this heading around
 * another IBOX's body.
 */
public  void wrap__content( PrintWriter out, ApplicationContext _ctx, IBOX  box)  throws IOException { 
	out.print( "<div class=\"ibox float-e-margins\">" );
 this .ibox__title(out, _ctx) ;
 out.print( "<div class=\"ibox-content\">" );
 box.content(out, _ctx) ;
 out.print( "</div></div>" );
 } 

 
public  void wrap__renderer( PrintWriter out, ApplicationContext _ctx, Renderer  content)  throws IOException { 
	out.print( "<div class=\"ibox float-e-margins\">" );
 this .ibox__title(out, _ctx) ;
 out.print( "<div class=\"ibox-content\">" );
 content.render(out, _ctx) ;
 out.print( "</div></div>" );
 } 

 
public  void ibox__title( PrintWriter out, ApplicationContext _ctx)  throws IOException { 
	out.print( "<div class=\"ibox-title\"><h5>" );
 out.print( Misc.html( get_ibox_title() ) );
 out.print( "</h5>" );
 this .ibox__tools(out, _ctx) ;
 out.print( "</div>" );
 } 

 
public  void ibox__tools( PrintWriter out, ApplicationContext _ctx)  throws IOException { 
	out.print( "<div class=\"ibox-tools\"><a class=\"collapse-link\"><i class=\"fa fa-chevron-up\"></i></a><a href=\"#\" data-toggle=\"dropdown\" class=\"dropdown-toggle\"><i class=\"fa fa-wrench\"></i></a><ul class=\"dropdown-menu dropdown-user\"><li><a href=\"#\">Config option 1</a></li><li><a href=\"#\">Config option 2</a></li></ul><a class=\"close-link\"><i class=\"fa fa-times\"></i></a></div>" );
 } 

 
/**
 * Called from the page template's script pass for each registered provider; empty here, so a plain
 * box adds no script.
 */
public  void __scripts( PrintWriter out, ApplicationContext _ctx)  throws IOException { 
	 } 

 
/**
 * An exception from Util.toString is turned into an "ERROR : " string instead of propagating.
 */
public  String asString () { try { return  Util.toString (this) ; } catch ( Exception e ) { return  "ERROR : " + e . getMessage() ; }}
 
public static void main ( String[] args)  throws Exception { 
	IBOX template =  new IBOX()  ;
 System.out.println ( template . toString() ) ;
 } 
}
