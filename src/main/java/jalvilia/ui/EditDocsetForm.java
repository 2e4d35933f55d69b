/*
 * Renders an edit form for a docset and binds its fields back from a servlet request. The form
 * carries id as a hidden input and offers name, description, parent and submit_disclaim for
 * editing. render reads validation_error, success_message and _ERRORS_ from the public fields, so
 * these must be set after getInstance or GetInstance creates the instance and before render runs.
 * Labels are static per-language arrays that init replaces for every instance at once. COPY
 * assigns all twelve public fields from one form to another, including the Docset reference.
 */
package jalvilia.ui;

import jalvilia.components.Docset;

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

public class EditDocsetForm implements Renderer
{

    public String  validation_error;
    public String  success_message;
    public String  practice_tags;
    public String  industry_tags;
    public String  states;
    public Docset  docset;
    /**
     * Sent as a hidden input so its value returns with the next submission, where both factory
     * methods read it back under the name id.
     */
    public String  id;
    public String  name;
    public String  description;
    /**
     * Edited as plain text under the PARENT label; its errors are looked up under the key parent.
     */
    public String  parent;
    /**
     * Edited in a textarea labelled SUBMIT_DISCLAIM_21; its errors are looked up under the key
     * submit_disclaim.
     */
    public String  submit_disclaim;
    public String  btn_submit;

    /**
     * Validation results consulted by _err_ for name, description, parent and submit_disclaim;
     * being transient, it is skipped by Java serialization, and COPY does not assign it.
     */
    public transient Errors _ERRORS_;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getParent()
    {
        return parent;
    }

    public void setParent(String parent)
    {
        this.parent = parent;
    }

    public String getSubmit_disclaim()
    {
        return submit_disclaim;
    }

    public void setSubmit_disclaim(String submit_disclaim)
    {
        this.submit_disclaim = submit_disclaim;
    }

    /**
     * Returns Support.error's message for one field; render adds has-error and a help block only
     * when this is non-empty.
     */
    private final String _err_( ApplicationContext context, String field )
    {
        return Support.error( context, this._ERRORS_, field );
    }


    // Localized labels, one entry per language index
    public static String[] DESCRIPTION = { "Description", "Description", "Description", "Description" };
    public static String[] DOCSET_NAME = { "Docset Name", "Docset Name", "Docset Name", "Docset Name" };
    public static String[] SUBMIT_DISCLAIM_21 = { "Submit Disclaim Block", "Submit Disclaim Block", "Submit Disclaim Block", "Submit Disclaim Block" };
    public static String[] UPDATE = { "Update", "Update", "Update", "Update" };
    public static String[] PARENT = { "parent", "parent", "parent", "parent" };

    @Override
    public void render( PrintWriter out, ApplicationContext context ) throws IOException
    {
        // Index into each label array; the four-entry defaults accept 0 to 3, and a larger index
        // throws ArrayIndexOutOfBoundsException.
        final int LN = context.getLangIndex();
        // The empty action attribute makes the browser post back to the URL of the page that
        // rendered the form.
        out.print( "<form method=post id='edit_docset_form' class=\"form-horizontal\" action=''>" );
        if ( !Validator.empty( validation_error ) ) { out.print( "<div class=\"panel panel-danger\"><div class=\"panel-heading\">" );out.print( Misc.html(validation_error) );out.print( "</div></div>" );  }
        if ( !Validator.empty( success_message ) ) { out.print( "<div class=\"panel panel-success\"><div class=\"panel-heading\">" );out.print( Misc.html(success_message) );out.print( "</div></div>" );  }
        // The output order is hidden id, name text input, description textarea, parent text input,
        // submit_disclaim textarea, then the button labelled UPDATE. Each group computes its error
        // before closing the class attribute, so has-error lands inside the open quote; an error
        // on parent, for example, gives class 'form-group row has-error' and a help-block
        // paragraph under that input.
        out.print( "<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"" ); out.print( Misc.html( id ) ); out.print( "\"/>" );out.print( "<div class='form-group row " ); String nameErr = _err_( context, "name" ); if ( !Validator.empty( nameErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_name\">" ); out.print( DOCSET_NAME[ LN ] ); out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print( Misc.html(name) ); out.print( "\" name=\"name\" id=\"id_name\" class=\" form-control\" />" ); { if ( !Validator.empty( nameErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(nameErr) );out.print( "</p>" );}}out.print( "</div></div>" );out.print( "<div class='form-group row " ); String descriptionErr = _err_( context, "description" ); if ( !Validator.empty( descriptionErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_description\">" ); out.print( DESCRIPTION[ LN ] ); out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >"); out.print( Misc.html(description) ); out.print( "</textarea>" ); { if ( !Validator.empty( descriptionErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(descriptionErr) );out.print( "</p>" );}}out.print( "</div></div>" );out.print( "<div class='form-group row " ); String parentErr = _err_( context, "parent" ); if ( !Validator.empty( parentErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_parent\">" ); out.print( PARENT[ LN ] ); out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print( Misc.html(parent) ); out.print( "\" name=\"parent\" id=\"id_parent\" class=\" form-control\" />" ); { if ( !Validator.empty( parentErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(parentErr) );out.print( "</p>" );}}out.print( "</div></div>" );out.print( "<div class='form-group row " ); String disclaimErr = _err_( context, "submit_disclaim" ); if ( !Validator.empty( disclaimErr ) ) {out.print( "has-error" );}out.print( "'><label class=\"col-md-2 control-label\" for=\"id_submit_disclaim\">" ); out.print( SUBMIT_DISCLAIM_21[ LN ] ); out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_submit_disclaim\" name=\"submit_disclaim\" class=\" form-control\" >"); out.print( Misc.html(submit_disclaim) ); out.print( "</textarea>" ); { if ( !Validator.empty( disclaimErr ) ) {out.print( "<p class=\"help-block\">" );out.print( Misc.html(disclaimErr) );out.print( "</p>" );}}out.print( "</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >"); out.print( UPDATE[ LN ] ) ; out.print( "</button> </div></div>\n" );
        // Written last inside the form element, after the button and before the closing tag.
        out.print( Renderer.Util.ts( context ) );
        out.print( "</form>" );
    }

    /**
     * Replaces each static label array with I18N.Default.getStrings for its key; the fallbacks
     * repeat the defaults, including the lower-case parent, so labels stay the same when no
     * translation is found.
     */
    public static void init( I18N[] i18n )
    {
        DESCRIPTION = I18N.Default.getStrings( i18n, "DESCRIPTION", "Description" );
        DOCSET_NAME = I18N.Default.getStrings( i18n, "DOCSET_NAME", "Docset Name" );
        SUBMIT_DISCLAIM_21 = I18N.Default.getStrings( i18n, "SUBMIT_DISCLAIM_21", "Submit Disclaim Block" );
        UPDATE = I18N.Default.getStrings( i18n, "UPDATE", "Update" );
        PARENT = I18N.Default.getStrings( i18n, "PARENT", "parent" );
    }

    /**
     * Reads the six request-bound fields whether or not the request was a submission; absent
     * parameters leave their fields null.
     */
    public static EditDocsetForm getInstance( HttpServletRequest request )
    {
        EditDocsetForm form = new EditDocsetForm();
        form.btn_submit = request.getParameter( "btn_submit" );
        form.description = request.getParameter( "description" );
        form.id = request.getParameter( "id" );
        form.name = request.getParameter( "name" );
        form.parent = request.getParameter( "parent" );
        form.submit_disclaim = request.getParameter( "submit_disclaim" );
        return form;
    }

    /**
     * Binds the same six fields only when Renderer.Util.isSubmit reports a submission; otherwise
     * it returns a form whose fields are all null.
     */
    public static EditDocsetForm GetInstance( HttpServletRequest request )
    {
        EditDocsetForm form = new EditDocsetForm();
        if ( Renderer.Util.isSubmit( request ) )
        {
            form.btn_submit = request.getParameter( "btn_submit" );
            form.description = request.getParameter( "description" );
            form.id = request.getParameter( "id" );
            form.name = request.getParameter( "name" );
            form.parent = request.getParameter( "parent" );
            form.submit_disclaim = request.getParameter( "submit_disclaim" );
        }
        return form;
    }

    /**
     * Plain assignment of each public field, so String values and the Docset are shared rather
     * than duplicated.
     */
    public static void COPY( EditDocsetForm source, EditDocsetForm target )
    {
        target.validation_error = source.validation_error;
        target.success_message = source.success_message;
        target.practice_tags = source.practice_tags;
        target.industry_tags = source.industry_tags;
        target.states = source.states;
        // After this line, source and target point to the same Docset object, so a change made
        // through one form shows through the other.
        target.docset = source.docset;
        target.id = source.id;
        target.name = source.name;
        target.description = source.description;
        target.parent = source.parent;
        target.submit_disclaim = source.submit_disclaim;
        target.btn_submit = source.btn_submit;
    }

    @Override
    public String toString()
    {
        // One name=value line per request-bound field, in alphabetical order; null values print as
        // null.
        return "btn_submit" + "=" + btn_submit + "\n" + "description" + "=" + description + "\n" + "id" + "=" + id + "\n" + "name" + "=" + name + "\n" + "parent" + "=" + parent + "\n" + "submit_disclaim" + "=" + submit_disclaim + "\n" ;
    }

    /**
     * Delegates to Renderer.Util.toString; any exception becomes a string starting with ERROR :
     * followed by its message instead of being thrown.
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

    public static void main( String[] args ) throws Exception
    {
        // A fresh form prints six lines, such as id=null, since no field has been set.
        System.out.println( new EditDocsetForm().toString() );
    }
}
