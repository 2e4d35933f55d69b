/*
 * Fills default representative lists in the QA values: an empty reps_list gets the spouse, and an
 * empty spouse_reps_list gets the client. The client and spouse are fetched first when needed.
 */
package sd.qa;

import jalvilia.cfg.QA;

import java.util.ArrayList;

import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Values;

class SetupSpouseRepList implements StepSetup.Provider{
	static Logger LOG = LoggerFactory.getLogger(SetupSpouseRepList.class);
	private static boolean DEBUG = true;

	private SetupSpouseRepList() {

	}
	static SetupSpouseRepList INSTANCE = new SetupSpouseRepList();
	
	@Override
	public void setupValues(QA qa) {
		for (int i = 0; i < 3; ++i)
			System.out.println("=========");
		
		Values values = qa.getValues();
		ArrayList<Values> reps = (ArrayList<Values>) values.get("reps_list");
		ArrayList<Values> spouse_reps = (ArrayList<Values>) values
				.get("spouse_reps_list");
		Values spouse = (Values) values.get("spouse");
		Values client = (Values) values.get("client");
		Boolean Client_is_married = (Boolean) values.get("Client_is_married");
		String UID = (String) values.get("__UID__");
		
		if(client==null) {
			client = SetupClient.ensure_client(qa);
			values.put("client", client);
		}

		// The spouse is looked up only when Client_is_married holds Boolean.TRUE; a null result
		// from ensure_spouse is still stored.
		if (Boolean.TRUE.equals(Client_is_married) && spouse == null) {
			spouse = SetupClient.ensure_spouse(qa);
			values.put("spouse", spouse);
		}

		// A non-empty list is left as it is, while an existing empty list is reused and filled.
		// The spouse is added only when one is known.
		if (Validator.empty(reps)) {
			if (reps == null)
				reps = new ArrayList<Values>();

			if (spouse != null) {
				reps.add(spouse);
			}
			values.put("reps_list", reps);
		}

		// Mirrors reps_list: the client becomes the default representative for the spouse.
		if (Validator.empty(spouse_reps)) {
			if (spouse_reps == null)
				spouse_reps = new ArrayList<Values>();

			if (client != null) {
				spouse_reps.add(client);
			}
			values.put("spouse_reps_list", spouse_reps);
		}
		
		return;
	}

}
