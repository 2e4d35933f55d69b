/*
 * The full create overload takes the key plus counters task_0day through task_7day, task_beyond
 * and task_other. The three-argument overload takes only type, sid and period.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Persistence operations for ActionEventStats rows, keyed by type, sid and an int period.
 */
public interface ActionEventStatsDAO {

	public int insert(ActionEventStats instance) throws DataAccessException;

	public boolean select(ActionEventStats instance) throws DataAccessException;

	public int update(ActionEventStats instance) throws DataAccessException;

	public int remove(ActionEventStats instance) throws DataAccessException;

	/**
	 * Every key-based method takes the same three values, with period as an int.
	 */
	public int removeByKey(String type, String sid, int period) throws DataAccessException;
	
	public int existsByKey(String type, String sid, int period) throws DataAccessException;

	public List<ActionEventStats> selectAll() throws DataAccessException;

	public ActionEventStats create(String type, String sid, int period, int task_0day, int task_1day, int task_2day, 
                int task_3day, int task_4day, int task_5day, int task_6day, int task_7day, int task_beyond, int task_other) throws DataAccessException;

	public ActionEventStats create(String type, String sid, int period) throws DataAccessException;
}
