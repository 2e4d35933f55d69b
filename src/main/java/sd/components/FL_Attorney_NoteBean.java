package sd.components;

import java.sql.Timestamp;

import mm.db.DAOException;

/** This class is one of a set of generated utility classes to help with database transactions
 * corresponding to SQL tables in the MM Database library.
 * <p>Entity classes do not provide many operations. Rather, there are get/set methods as well  
 * as the standard Object method toString().
 * They generally do not perform any database operations.
 */

public class FL_Attorney_NoteBean extends FL_Attorney_NoteData implements FL_Attorney_Note
{
/** Implements a default no-argument constructor.  */
  protected FL_Attorney_NoteBean() { }

  /**
   * These constructors declare DAOException, yet they only call the inherited init methods.
   */
  public FL_Attorney_NoteBean(int attorneyID, Timestamp noteDate, String notes, int displayOnWeb) throws DAOException { init(attorneyID, noteDate, notes, displayOnWeb); }
  public FL_Attorney_NoteBean(int attorneyID, Timestamp noteDate) throws DAOException { init(attorneyID, noteDate); }

  /**
   * Both static create methods always return null and do no database work.
   */
  static FL_Attorney_NoteBean create(int attorneyID, Timestamp noteDate, String notes, int displayOnWeb) throws DAOException { return null; }
  static FL_Attorney_NoteBean create(int attorneyID, Timestamp noteDate) throws DAOException { return null; }
}
