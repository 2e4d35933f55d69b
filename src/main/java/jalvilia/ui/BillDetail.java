/*
 * Shows one bill's requested amount after a dollar sign, and its description under a Note heading
 * when the description is non-empty. The caller has to set data before render, because both
 * request factories leave it null and render dereferences it at once.
 */
package jalvilia.ui;

import jalvilia.components.Bill;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class BillDetail implements Renderer{


	public Bill data;

	/** 
	 ** Renders the bill amount and its note.
	 ** @param out Output PrintWriter
	 ** @param ctx The application context
	 ** @throws IOException If an I/O error occurs.
	*/
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
			out.print("<h5>Amount</h5>\n$");
			out.print(Misc.html(data.getAsk_amount()));
			out.print("\n");

				// An empty description skips the Note heading as well, so no empty section is
				// printed.
				if(!Validator.empty(data.getDescription())){
			out.print("<h5>Note</h5>\n");
			out.print(Misc.html(data.getDescription()));
			out.print("\n");
				}
	}
                        
	public static BillDetail getInstance(HttpServletRequest __req__) {
		
		BillDetail form = new BillDetail();

		return form;
	}

	public static BillDetail GetInstance(HttpServletRequest __req__){
		
		BillDetail form = new BillDetail();

		return form;
	}

	/**
	 * The target shares the same Bill object; the bill itself is not duplicated.
	 */
	public static void COPY(BillDetail source, BillDetail target){
		 	target.data = source.data;

	}

	/**
	 * Always returns an empty string, so main prints a blank line.
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();

		return sb.toString();
	}


    /**
     * Return string representation of everything ...
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch(Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
	public static void main(String[] args) throws Exception {
		System.out.println(new BillDetail().toString());
	}

}
