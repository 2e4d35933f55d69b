package sd.components;

import java.sql.Timestamp;

import net.sf.json.JSONObject;

/** This interface is a mixture of bean get/set methods plus the toJSONObject
 * and toString methods.
 * One can use this interface to define a contract on what behaviors the
 * bean will exhibit, this is a "layer of indirection".
 */

public interface FL_Attorney_Note
{
  public int getAttorneyID( );
  public void setAttorneyID(int attorneyID);

  public Timestamp getNoteDate( );
  public void setNoteDate(Timestamp NoteDate);

  public String getNotes( );
  public void setNotes(String Notes);

  /**
   * Held as an int rather than a boolean; the shown code puts no limit on its range.
   */
  public int getDisplayOnWeb( );
  public void setDisplayOnWeb(int displayOnWeb);

  public String toString();
  /**
   * The fields argument is handed on to Misc.toJS for each attribute.
   */
  public JSONObject toJSONObject(String[] fields);

}
