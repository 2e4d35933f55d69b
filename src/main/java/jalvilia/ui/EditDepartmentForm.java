/*
 * Builds an HTML edit form for a department and binds the same fields back from a servlet request.
 * Instances come from getInstance or GetInstance. render then reads validation_error,
 * success_message, _ERRORS_, action and the tag and state strings straight from the public fields,
 * so these must be set before render is called to appear. Labels come from static per-language
 * arrays that every instance shares; init replaces them all at once, and render picks one entry
 * using the context's language index. The getters and setters cover only name, cid, did and
 * description, while COPY and toString use the fields directly.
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

public class EditDepartmentForm implements Renderer
{

    /**
     * Whenever it is non-empty, this is shown at the top of the form in a danger panel;
     * success_message below works the same way with a success panel.
     */
    public String  validation_error;
    public String  success_message;
    /**
     * practice_tags and industry_tags are passed unchanged to UI.practice_tag_input and
     * UI.industry_tag_input in render; neither factory method fills them, so they stay null unless
     * set directly.
     */
    public String  practice_tags;
    public String  industry_tags;
    /**
     * Handed to Blocks.states_control, which writes the states control itself; errors for it are
     * looked up under the key states.
     */
    public String  states;
    public String  name;
    /**
     * cid and did are written as hidden inputs, so a submitted form carries the same values back
     * for getInstance to read.
     */
    public String  cid;
    public String  did;
    public String  description;
    public String  btn_submit;

    /**
     * Per-field validation results consulted by _err_; being transient, it is skipped by Java
     * serialization, and COPY does not assign it to the target.
     */
    public transient Errors _ERRORS_;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getCid()
    {
        return cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getDid()
    {
        return did;
    }

    public void setDid(String did)
    {
        this.did = did;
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
     * Returns what Support.error yields for one field name from _ERRORS_; render treats an empty
     * result as meaning that field has no error.
     */
    private final String _err_( ApplicationContext context, String field )
    {
        return Support.error( context, this._ERRORS_, field );
    }


    // Localized labels, one entry per language index
    public static String[] DEPARTMENT_NAME = { "Department Name", "Department Name", "Department Name", "Department Name" };
    public static String[] DESCRIPTION = { "Description", "Description", "Description", "Description" };
    public static String[] SAVE = { "Save", "Save", "Save", "Save" };
    public static String[] STATES = { "States", "States", "States", "States" };

    /**
     * Written into the form's action attribute; neither factory reads it from the request, so it
     * is set directly or through COPY.
     */
    public String action;

    @Override
    public void render( PrintWriter out, ApplicationContext context ) throws IOException
    {
        // Index into every label array; with the four-entry defaults the valid values are 0 to 3,
        // and 4 would throw ArrayIndexOutOfBoundsException.
        final int LN = context.getLangIndex();
        out.print( "<form method=post id='edit_department_form' class=\"form-horizontal\" action='" ); out.print( Misc.html( action ) ); out.print( "'>" );
        if ( !Validator.empty( validation_error ) ) { out.print( "<div class=\"panel panel-danger\"><div class=\"panel-heading\">" );out.print( Misc.html(validation_error) );out.print( "</div></div>" );  }
        if ( !Validator.empty( success_message ) ) { out.print( "<div class=\"panel panel-success\"><div class=\"panel-heading\">" );out.print( Misc.html(success_message) );out.print( "</div></div>" );  }
        // Each field group fetches its error before closing the class attribute, so has-error can
        // be appended inside the open quote: with an error on name the div gets class 'form-group
        // row has-error', and a help-block paragraph follows the input. The output order is name,
        // hidden cid and did, the description textarea, practice tags, industry tags, states, then
        // the submit button labelled SAVE.
        out.print( "<div class='form-group row " ); String nameErr = _err_( context, "name" ); if ( !Validator.empty( nameErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_name\">" ); out.print( DEPARTMENT_NAME[ LN ] ); out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print( Misc.html(name) ); out.print( "\" name=\"name\" id=\"id_name\" class=\" form-control\" />" ); { if ( !Validator.empty( nameErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(nameErr) );out.print( "</p>" );}}out.print( "</div></div>" );out.print( "<input type=\"hidden\" id=\"id_cid\" name=\"cid\" value=\"" ); out.print( Misc.html( cid ) ); out.print( "\"/>" );out.print( "<input type=\"hidden\" id=\"id_did\" name=\"did\" value=\"" ); out.print( Misc.html( did ) ); out.print( "\"/>" );out.print( "<div class='form-group row " ); String descriptionErr = _err_( context, "description" ); if ( !Validator.empty( descriptionErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_description\">" ); out.print( DESCRIPTION[ LN ] ); out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >"); out.print( Misc.html(description) ); out.print( "</textarea>" ); { if ( !Validator.empty( descriptionErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(descriptionErr) );out.print( "</p>" );}}out.print( "</div></div>" );UI.practice_tag_input( practice_tags ).render( out, context );UI.industry_tag_input( industry_tags ).render( out, context );out.print( "<div class='form-group row " ); String statesErr = _err_( context, "states" ); if ( !Validator.empty( statesErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_states\">" ); out.print( STATES[ LN ] ); out.print("\n</label><div class=\"col-md-10\" >"); Blocks.states_control( out, context, states ); { if ( !Validator.empty( statesErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(statesErr) );out.print( "</p>" );}}out.print( "</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >"); out.print( SAVE[ LN ] ) ; out.print( "</button> </div></div>\n" );
        // The output of Renderer.Util.ts is written last inside the form element, after the button
        // and before the closing tag.
        out.print( Renderer.Util.ts( context ) );
        out.print( "</form>" );
    }

    /**
     * Replaces each static label array with what I18N.Default.getStrings returns for its key,
     * passing the English text as the fallback; because the arrays are static, every instance
     * rendered afterwards uses the new labels.
     */
    public static void init( I18N[] i18n )
    {
        DEPARTMENT_NAME = I18N.Default.getStrings( i18n, "DEPARTMENT_NAME", "Department Name" );
        DESCRIPTION = I18N.Default.getStrings( i18n, "DESCRIPTION", "Description" );
        SAVE = I18N.Default.getStrings( i18n, "SAVE", "Save" );
        STATES = I18N.Default.getStrings( i18n, "STATES", "States" );
    }

    /**
     * Reads btn_submit, cid, description, did and name whether or not the request was a
     * submission; an absent parameter leaves its field null, and every other field also stays
     * null.
     */
    public static EditDepartmentForm getInstance( HttpServletRequest request )
    {
        EditDepartmentForm form = new EditDepartmentForm();
        form.btn_submit = request.getParameter( "btn_submit" );
        form.cid = request.getParameter( "cid" );
        form.description = request.getParameter( "description" );
        form.did = request.getParameter( "did" );
        form.name = request.getParameter( "name" );
        return form;
    }

    /**
     * Same as getInstance, except that it binds the request only when Renderer.Util.isSubmit
     * reports a submission; otherwise every field of the returned form is null.
     */
    public static EditDepartmentForm GetInstance( HttpServletRequest request )
    {
        EditDepartmentForm form = new EditDepartmentForm();
        if ( Renderer.Util.isSubmit( request ) )
        {
            form.btn_submit = request.getParameter( "btn_submit" );
            form.cid = request.getParameter( "cid" );
            form.description = request.getParameter( "description" );
            form.did = request.getParameter( "did" );
            form.name = request.getParameter( "name" );
        }
        return form;
    }

    /**
     * Assigns field by field, so the target shares the source's String references; _ERRORS_ is not
     * assigned, and the static label arrays need no copying.
     */
    public static void COPY( EditDepartmentForm source, EditDepartmentForm target )
    {
        target.validation_error = source.validation_error;
        target.success_message = source.success_message;
        target.practice_tags = source.practice_tags;
        target.industry_tags = source.industry_tags;
        target.states = source.states;
        target.name = source.name;
        target.cid = source.cid;
        target.did = source.did;
        target.description = source.description;
        target.btn_submit = source.btn_submit;
        target.action = source.action;
    }

    @Override
    public String toString()
    {
        // Lists only the request-bound fields, in alphabetical order, one name=value per line; a
        // null field prints as null.
        return "btn_submit" + "=" + btn_submit + "\n" + "cid" + "=" + cid + "\n" + "description" + "=" + description + "\n" + "did" + "=" + did + "\n" + "name" + "=" + name + "\n" ;
    }

    /**
     * Delegates to Renderer.Util.toString and turns any exception into a string beginning with
     * ERROR : followed by the exception message, so the exception never reaches the caller.
     */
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

    /**
     * Prints a fresh form, in which every request field is null, giving five lines such as
     * name=null.
     */
    public static void main( String[] args ) throws Exception
    {
        System.out.println( new EditDepartmentForm().toString() );
    }
}
