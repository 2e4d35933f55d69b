/*
 * Keeps client and spouse entities in the QA values, building each from contact records only when
 * it is absent and storing it under "client" or "spouse". The spouse is found through the contact
 * relationship service from the QA's contact.
 */
package sd.qa;

import jalvilia.cfg.QA;
import jalvilia.components.ContactPerson;
import jalvilia.components.ContactRelationship;
import jalvilia.services.Services;

import java.util.List;

import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.components.Entity;
import sd.dd.Values;

public class SetupClient implements sd.qa.Setup.Provider {
	static Logger LOG = LoggerFactory.getLogger(SetupClient.class);
	private static boolean DEBUG = true;

	@Override
	public void setupValues(QA qa) {
		ensure_client(qa);
	}

	static SetupClient INSTANCE = new SetupClient();

	public static Entity ensure_client(QA qa) {
		Values values = qa.getValues();
		// A client already present in values is returned as is; otherwise one is built from the QA
		// contact and stored.
		Entity client = (Entity) values.get("client");
		if (client == null) {
			client = Entity.contact2entity(qa.getContact());
			values.put("client", client);
		}

		return client;
	}

	public static Entity ensure_spouse(QA qa) {
		Values values = qa.getValues();
		Entity spouse = (Entity) values.get("spouse");
		// When no spouse contact is found nothing is stored and null is returned, so the next call
		// looks it up again.
		if (spouse == null) {
			ContactPerson contact_spouse = get_spouse(qa.getContact());
			if (contact_spouse != null) {
				spouse = Entity.contact2entity(contact_spouse);
				values.put("spouse", spouse);
			}
		}

		return spouse;
	}

	public static ContactPerson get_spouse(ContactPerson contact) {
		if (contact == null)
			return null;
		String cid = contact.getCid();
		String me_id = contact.getId();
		// Spouse relationships are queried by the contact's id and cid; an empty or null result
		// gives null.
		List<ContactRelationship> spouses = Services.contactRelationshipDAO().getSpouse(me_id, cid);
		if (Validator.empty(spouses)) {
			return null;
		}
		if (spouses.size() > 1)
			LOG.warn("More than one sponses");

		String sp_id = null;
		// Only the first relationship is used, and the spouse is its end whose id differs from the
		// contact's own id.
		ContactRelationship rs = spouses.get(0);
		if (me_id.equals(rs.getId_from()))
			sp_id = rs.getId_to();
		else
			sp_id = rs.getId_from();
		return Services.contactPersonDAO().findByPK(sp_id);
	}
}
