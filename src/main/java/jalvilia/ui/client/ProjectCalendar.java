/*
 * Writes a project's appointments as one escaped paragraph per title. When the appointments
 * collection is empty it writes a localized alert instead. The alert text comes from
 * THERE_ARE_NO_APP26, which init replaces with I18N resources. content registers the object as a
 * script provider on both branches.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Appointment;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

 public class ProjectCalendar extends ProjectUI implements Renderer  { 

  /**
   * Looked up by language index. The default has four entries, so indexes 0 to 3 are valid until
   * init replaces the array.
   */
  public static String[] THERE_ARE_NO_APP26 = new String[] { "There are no appointments.", "There are no appointments.", "There are no appointments.", "There are no appointments." };

  public void content(PrintWriter out, ApplicationContext context) throws IOException {
  
		int locale = context.getLangIndex();

		if (Validator.empty(this.appointments)) {
			out.print("<p class=\"alert alert-info\">\n");
			out.print(THERE_ARE_NO_APP26[locale]);
			out.print("\n</p>");
		} else {

			// appointments comes from ProjectUI. Titles are escaped and written in the
			// collection's iteration order, with no sorting here.
			for (Appointment appointment : this.appointments) {
				out.print("<p> ");
				out.print(Misc.html(appointment.getTitle()));
				out.print(" </p>");

			}
		}

		context.registerScriptProvider(this);

  
  }
  
  /* Language Resources */

	public static void init(I18N[] i18n) {
		// Replaces the array wholesale, so call it before content for the translated message to be
		// used.
		THERE_ARE_NO_APP26 = I18N.Default.getStrings(i18n, "THERE_ARE_NO_APP26", "There are no appointments.");
	}

 // begin copy code
 public ProjectCalendar() { 
  } 

 // CODE : ProjectCalendar members

		/* this is a singleton */
		final static public ProjectCalendar _INSTANCE_ = new ProjectCalendar();
		/**
		 * Each call returns a new instance, so appointments set on it are seen only by that caller.
		 */
		public static ProjectCalendar getInstance(HttpServletRequest request) {
			return new ProjectCalendar();
		}
		/**
		 * Like getInstance, this returns a new instance on every call, not the _INSTANCE_ field.
		 */
		public static ProjectCalendar GetInstance(HttpServletRequest request) {
			return new ProjectCalendar();
		}

		// END CODE


  public static void COPY(ProjectCalendar src, ProjectCalendar dest) { 
 // CODE : ProjectCalendar COPY
 // END CODE
  }
 // end copy code

	@Override
 public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {

		int locale = context.getLangIndex();
	
}
 public String asString() { 
  try { 
  return Renderer.Util.toString(this); 
  } catch (Exception e) { 
  return "ERROR : "+e.getMessage(); 
  } 
  } 

  public static void main(String[] args) throws Exception {  
  System.out.println(new ProjectCalendar().toString());  
  } 
  }
