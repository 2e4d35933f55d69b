/*
 * Contract for a law firm record: an integer ID and a name, plus string and JSON views.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_LawFirm {

	int getLawFirmID();
	void setLawFirmID(int value);

	String getLawFirmName();
	void setLawFirmName(String value);

	String toString();

	JSONObject toJSONObject(String[] properties);
}
