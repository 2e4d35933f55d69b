/*
 * Read and write contract for an attorney-to-language pair, with a text form and a field-filtered
 * JSON form.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_Attorney_Language
{
		public int getAttorneyID();
		public void setAttorneyID(int attorneyID);
		public int getLanguageID();
		public void setLanguageID(int languageID);
		public String toString();
		public JSONObject toJSONObject(String[] fields);
}
