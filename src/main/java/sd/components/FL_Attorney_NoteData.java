package sd.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/** This class is one of a set of generated utility classes to help with database transactions
 * corresponding to SQL tables in the MM Database library.
 * <p>Entity classes do not provide many operations. Rather, there are get/set methods as well  
 * as the standard Object method toString().
 * They generally do not perform any database operations.
 * 
 * @columns AttorneyID,NoteDate,Notes,DisplayOnWeb
 */

public class FL_Attorney_NoteData implements Serializable, GS
{
  /**
   * Both constructors and both init methods leave the fields with Java defaults unless set: 0 for
   * the ints and null for NoteDate and Notes.
   */
  public FL_Attorney_NoteData() { }
  protected int AttorneyID;
  protected Timestamp NoteDate;
  protected String Notes;
  protected int DisplayOnWeb;

  public FL_Attorney_NoteData(int attorneyID, Timestamp noteDate, String notes, int displayOnWeb) { init(attorneyID, noteDate, notes, displayOnWeb); }
  public FL_Attorney_NoteData(int attorneyID, Timestamp noteDate) { init(attorneyID, noteDate); }

  protected void init(int attorneyID, Timestamp noteDate, String notes, int displayOnWeb)
  {
    this.AttorneyID=attorneyID;
    this.NoteDate=noteDate;
    this.Notes=notes;
    this.DisplayOnWeb=displayOnWeb;
  }
  /**
   * The two-argument form sets only the key fields AttorneyID and NoteDate and leaves Notes and
   * DisplayOnWeb as they were.
   */
  protected void init(int attorneyID, Timestamp noteDate)
  {
    this.AttorneyID=attorneyID;
    this.NoteDate=noteDate;
  }

  public int getAttorneyID( ) { return this.AttorneyID; }
  public void setAttorneyID(int attorneyID) { this.AttorneyID = attorneyID; }

  public Timestamp getNoteDate( ) { return this.NoteDate; }
  public void setNoteDate(Timestamp noteDate) { this.NoteDate = noteDate; }

  public String getNotes( ) { return this.Notes; }
  public void setNotes(String notes) { this.Notes = notes; }

  public int getDisplayOnWeb( ) { return this.DisplayOnWeb; }
  public void setDisplayOnWeb(int displayOnWeb) { this.DisplayOnWeb = displayOnWeb; }

  /**
   * Renders the fields as name=value pairs separated by '|' inside braces, with null fields shown
   * as "null", for example {AttorneyID=7|NoteDate=null|Notes=null|DisplayOnWeb=0}.
   */
  public String toString()
  {
    StringBuffer ret = new StringBuffer("{");
    ret.append("AttorneyID").append('=').append(this.AttorneyID).append('|');
    ret.append("NoteDate").append('=').append(this.NoteDate).append('|');
    ret.append("Notes").append('=').append(this.Notes).append('|');
    ret.append("DisplayOnWeb").append('=').append(this.DisplayOnWeb).append('}');
    return ret.toString();
  }

  /**
   * Each attribute is passed together with attrName to Misc.toJS, which decides what is written
   * into the JSON object.
   */
  public JSONObject toJSONObject(String[] attrName)
  {
    JSONObject json = new JSONObject( );
    Misc.toJS(json, attrName, "AttorneyID", this.AttorneyID);
    Misc.toJS(json, attrName, "NoteDate", this.NoteDate);
    Misc.toJS(json, attrName, "Notes", this.Notes);
    Misc.toJS(json, attrName, "DisplayOnWeb", this.DisplayOnWeb);
    return json;
  }

}
