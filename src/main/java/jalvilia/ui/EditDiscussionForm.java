/*
 * Renders an edit form for a discussion with a title and a description, and binds those two fields
 * plus btn_submit back from a servlet request. Instances are created by getInstance or
 * GetInstance. render then reads validation_error, success_message and _ERRORS_ from the public
 * fields and writes the HTML to a PrintWriter. Labels come from static per-language arrays that
 * init replaces for every instance at once.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class EditDiscussionForm implements Renderer
{

    /**
     * When non-empty, this becomes a danger panel at the top of the form, and success_message
     * below becomes a success panel; neither factory method reads these from the request.
     */
    public String  validation_error;
    public String  success_message;
    public String  title;
    public String  description;
    public String  btn_submit;

    /**
     * Field errors read by _err_ under the keys title and description; being transient, it is
     * skipped by Java serialization, and COPY does not assign it.
     */
    public transient Errors _ERRORS_;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Gets one field's message from Support.error; an empty result means render adds no has-error
     * class and no help block for that field.
     */
    private final String _err_( ApplicationContext context, String field )
    {
        return Support.error( context, this._ERRORS_, field );
    }


    // Localized labels, one entry per language index
    public static String[] ADD_DISCUSSION = { "Add Discussion", "Add Discussion", "Add Discussion", "Add Discussion" };
    public static String[] DISCRIPTION = { "Discription", "Discription", "Discription", "Discription" };
    public static String[] TITLE = { "Title", "Title", "Title", "Title" };


    @Override
    public void render( PrintWriter out, ApplicationContext context ) throws IOException
    {
        // Selects the entry used from each label array; the four-entry defaults accept 0 to 3
        // only.
        final int LN = context.getLangIndex();
        // With an empty action attribute, the browser posts the form back to the URL of the page
        // that rendered it.
        out.print( "<form method=post id='edit_discussion_form' class=\"form-horizontal\" action=''>" );
        if ( !Validator.empty( validation_error ) ) { out.print( "<div class=\"panel panel-danger\"><div class=\"panel-heading\">" );out.print( Misc.html(validation_error) );out.print( "</div></div>" );  }
        if ( !Validator.empty( success_message ) ) { out.print( "<div class=\"panel panel-success\"><div class=\"panel-heading\">" );out.print( Misc.html(success_message) );out.print( "</div></div>" );  }
        // Both fields are single-line text inputs, the description one labelled DISCRIPTION. Each
        // group fetches its error before closing the class attribute, so an error on title yields
        // class 'form-group row has-error' plus a help-block paragraph under the input. The submit
        // button is labelled ADD_DISCUSSION.
        out.print( "<div class='form-group row " ); String titleErr = _err_( context, "title" ); if ( !Validator.empty( titleErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_title\">" ); out.print( TITLE[ LN ] ); out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print( Misc.html(title) ); out.print( "\" name=\"title\" id=\"id_title\" class=\" form-control\" />" ); { if ( !Validator.empty( titleErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(titleErr) );out.print( "</p>" );}}out.print( "</div></div>" );out.print( "<div class='form-group row " ); String descriptionErr = _err_( context, "description" ); if ( !Validator.empty( descriptionErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_description\">" ); out.print( DISCRIPTION[ LN ] ); out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print( Misc.html(description) ); out.print( "\" name=\"description\" id=\"id_description\" class=\" form-control\" />" ); { if ( !Validator.empty( descriptionErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(descriptionErr) );out.print( "</p>" );}}out.print( "</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >"); out.print( ADD_DISCUSSION[ LN ] ) ; out.print( "</button> </div></div>\n" );
        // Written last inside the form element, before the closing tag.
        out.print( Renderer.Util.ts( context ) );
        out.print( "</form>" );
    }

    /**
     * Swaps in the arrays that I18N.Default.getStrings returns for each key, with the English text
     * as the fallback; since the arrays are static, this affects all instances.
     */
    public static void init( I18N[] i18n )
    {
        ADD_DISCUSSION = I18N.Default.getStrings( i18n, "ADD_DISCUSSION", "Add Discussion" );
        DISCRIPTION = I18N.Default.getStrings( i18n, "DISCRIPTION", "Discription" );
        TITLE = I18N.Default.getStrings( i18n, "TITLE", "Title" );
    }

    /**
     * Reads all three request fields unconditionally; a missing parameter gives null.
     */
    public static EditDiscussionForm getInstance( HttpServletRequest request )
    {
        EditDiscussionForm form = new EditDiscussionForm();
        form.btn_submit = request.getParameter( "btn_submit" );
        form.description = request.getParameter( "description" );
        form.title = request.getParameter( "title" );
        return form;
    }

    /**
     * Binds the request only when Renderer.Util.isSubmit reports a submission; otherwise title,
     * description and btn_submit all stay null.
     */
    public static EditDiscussionForm GetInstance( HttpServletRequest request )
    {
        EditDiscussionForm form = new EditDiscussionForm();
        if ( Renderer.Util.isSubmit( request ) )
        {
            form.btn_submit = request.getParameter( "btn_submit" );
            form.description = request.getParameter( "description" );
            form.title = request.getParameter( "title" );
        }
        return form;
    }

    /**
     * Assigns each of the five String fields from source to target.
     */
    public static void COPY( EditDiscussionForm source, EditDiscussionForm target )
    {
        target.validation_error = source.validation_error;
        target.success_message = source.success_message;
        target.title = source.title;
        target.description = source.description;
        target.btn_submit = source.btn_submit;
    }

    @Override
    public String toString()
    {
        // One name=value line per request field, in alphabetical order; null values print as null.
        return "btn_submit" + "=" + btn_submit + "\n" + "description" + "=" + description + "\n" + "title" + "=" + title + "\n" ;
    }

    public String asString()
    {
        try
        {
            return Renderer.Util.toString( this );
        }
        catch (Exception ex)
        {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main( String[] args ) throws Exception
    {
        // A fresh form prints three lines, each ending in =null.
        System.out.println( new EditDiscussionForm().toString() );
    }
}
