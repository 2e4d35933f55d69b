/*
 * Contract for a language record: an integer ID and a description, plus string and JSON views.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_Language {

	int getLanguageID();
	void setLanguageID(int value);

	String getLanguageDesc();
	void setLanguageDesc(String value);

	String toString();

	JSONObject toJSONObject(String[] properties);
}
