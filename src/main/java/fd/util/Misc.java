package fd.util;

import jalvilia.components.Company;
import jalvilia.ui.UI;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

public class Misc
{
	/** the "intake_state" select of a search form, with the company's states */
	public static void states_control(PrintWriter out, ApplicationContext context, String state, boolean all_us, Company company) throws IOException
	{
		out.print("<select name=\"intake_state\" class=\"form-control\">");
		// The selected state and the all_us choice are passed through. The company decides which
		// states are listed.
		UI.states_option(out, state, company, all_us);
		out.print("</select>");
	}
}
