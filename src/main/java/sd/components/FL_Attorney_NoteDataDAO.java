package sd.components;

import java.sql.Timestamp;
import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

/** This interface defines routines for manipulating {@link FL_Attorney_NoteData} objects
 * in the database.
 * One can use this interface to define a contract on what behaviors the
 * data access object will exhibit, this is a "layer of indirection".
 * @see DBManager
 * @see DAOException
 */

public interface FL_Attorney_NoteDataDAO extends DBMS.DAO
{
/** Mirror the SQL insert method. 
 * @throws DAOException if the <code>insert</code> has an error to report
 * @return <code>true</code> if the DBMS returns a success code
 */
  public boolean insert(FL_Attorney_NoteData x) throws DAOException;

/** Mirror the SQL select method. 
 * @throws DAOException if the <code>select</code> has an error to report
 * @return <code>true</code> if the DBMS returns a success code
 */
  public boolean select(FL_Attorney_NoteData x) throws DAOException;

/** Mirror the SQL update method. 
 * @throws DAOException if the <code>update</code> has an error to report
 * @return <code>true</code> if the DBMS returns a success code
 */
  public boolean update(FL_Attorney_NoteData x) throws DAOException;

/** Mirror the SQL remove method. 
 * @throws DAOException if the <code>remove</code> has an error to report
 * @return <code>true</code> if the DBMS returns a success code
 */
  public boolean remove(FL_Attorney_NoteData x) throws DAOException;

  /**
   * The key is AttorneyID together with NoteDate, so the timestamp has to match the stored value
   * for a row to be found.
   */
  public boolean removeByKey(int attorneyID, Timestamp noteDate) throws DAOException;

  public boolean existsByKey(int attorneyID, Timestamp noteDate) throws DAOException;

  /**
   * Returns beans for every row in the table.
   */
  public List<FL_Attorney_NoteBean> selectAll() throws DAOException;

  /**
   * Inserts a row from the given values and returns it as a bean; the four-argument form sets all
   * columns.
   */
  public FL_Attorney_NoteBean create(int attorneyID, Timestamp noteDate, String notes, int displayOnWeb) throws DAOException;

  /**
   * Sets only the key columns AttorneyID and NoteDate.
   */
  public FL_Attorney_NoteBean create(int attorneyID, Timestamp noteDate) throws DAOException;

/** Factory method to return a Data DAO implementation working through
 *  the given {@link DBManager}.
 */
  public static class Factory
  {
    /**
     * A new DAO is built on every call and works through the caller's manager, which the caller
     * still owns and must close.
     */
    public static FL_Attorney_NoteDataDAO getDAO(DBManager dbm)
    { return new FL_Attorney_NoteDataDAOImpl(dbm); }
  } // end of Factory class
}
