/*
 * Turns a document key into a one-line title that names the client or the spouse, written to a
 * servlet PrintWriter. doc_name does the work: it matches the key against fixed strings and prints
 * the title, with client_name or spouse_name passed through Misc.html. An unknown or null key
 * writes nothing. render calls doc_name with null, so a title comes out only when doc_name is
 * called directly with one of the keys.
 */
package jalvilia.ui;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class LegalDocs implements Renderer {
    
    
    /**
     * The two names are set by the caller; both factory methods leave them null.
     */
    public String spouse_name;
    public String client_name;
    public List<String> documents; 
   
    
    /**
     * Render the document
     */
    public void render (PrintWriter out, ApplicationContext ctx) 
        throws java.io.IOException {
        
        // Null matches none of the keys in doc_name, so this call prints nothing.
        doc_name (out, ctx, null);
    }
    
    /**
     * Create and populate from request
     */
    public static LegalDocs getInstance (final HttpServletRequest request) { 
        // The request is not read, so every field starts out null.
        return new LegalDocs ();
    }
    
    /**
     * Create and populate from request
     */
    public static LegalDocs GetInstance (final HttpServletRequest request) {
        final LegalDocs ref = new LegalDocs ();
        return ref;
    }

    /**
     * Copy to
     */
    public static void COPY (LegalDocs from, LegalDocs to) {
        to.spouse_name = from.spouse_name; 
        to.client_name = from.client_name; 
        // All three assignments copy references, so afterwards both instances share one documents
        // list.
        to.documents = from.documents; 
        
    }
    
    /**
     * Returns string representation
     */
    public String toString () {
        final StringBuilder out = new StringBuilder ();
        return out.toString ();
    }
    
    /**
     * Render document name
     */
    public void doc_name (PrintWriter out, ApplicationContext ctx, String name) 
        throws java.io.IOException {
        
        // The literal comes first in each equals call, so a null name simply fails every test
        // instead of throwing.
        if ("client_will".equals (name)) {
            out.print ("Will for ");
            out.print (mm.util.Misc.html(client_name) );
            out.print ("\n");
            
        } else
        if ("spouse_will".equals (name)) {
            out.print ("Will for ");
            out.print (mm.util.Misc.html(spouse_name) );
            out.print ("\n");
            
        } else
        if ("2_trust".equals (name)) {
            // The spouse part is optional. With client X and an empty spouse_name the output is
            // "Two-settlor inter vivos trust for X " with a trailing space; with spouse Y it is
            // "...for X and Y". Unlike the other titles, this one ends without a newline.
            out.print ("Two-settlor inter vivos trust for ");
            out.print (mm.util.Misc.html(client_name) );
            out.print (" ");
            if (!mm.util.Validator.empty(spouse_name )) {
                out.print ("and ");
                out.print (mm.util.Misc.html(spouse_name) );
            }
            
        } else
        if ("client_poa".equals (name)) {
            out.print ("Property management durable power of attorney for ");
            out.print (mm.util.Misc.html(client_name) );
            out.print ("\n");
            
        } else
        if ("spouse_poa".equals (name)) {
            out.print ("Property management durable power of attorney for ");
            out.print (mm.util.Misc.html(spouse_name) );
            out.print ("\n");
            
        } else
        if ("client_health".equals (name)) {
            out.print ("Advanced Health Care Directive for ");
            out.print (mm.util.Misc.html(client_name) );
            out.print ("\n");
            
        } else
        if ("spouse_health".equals (name)) {
            out.print ("Advanced Health Care Directive for ");
            out.print (mm.util.Misc.html(spouse_name) );
            out.print ("\n");
            
        }

    
    }
    
    /** 
     * Returns HTML representation 
     */
    public String asString () { 
        try { 
            return Renderer.Util.toString (this); 
        } catch (Exception ex) { 
            return "ERROR : " + ex.getMessage (); 
        } 
    } 

    /**
     * Test program
     */
    public static void main (String[] argv) 
        throws Exception {
        
        // Prints the empty string that toString returns, so the output is a blank line.
        System.out.println (new LegalDocs ().toString ());
    }
}
