/*
 * Declares the storage operations for BankAccount rows keyed by one String id. insert, update and
 * remove take a whole bean, while removeByKey and existsByKey take only the id.
 */
package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Bank accounts (table BankAccount); JdbcBankAccountDAO implements it.
 */
public interface BankAccountDAO{
	int insert(BankAccount bankAccount) throws DataAccessException;
	boolean select(BankAccount bankAccount) throws DataAccessException;
	int update(BankAccount bankAccount) throws DataAccessException;
	int remove(BankAccount bankAccount) throws DataAccessException;
	int removeByKey(String id) throws DataAccessException;
	int existsByKey(String id) throws DataAccessException;
	List<BankAccount> selectAll() throws DataAccessException;
	/**
	 * Full-field factory whose parameters follow the field order of BankAccount; the one-argument
	 * overload below takes only the key.
	 */
	BankAccount create(String id, String name, String type, String holder, String institution, String domicile_branch, String account_number, String transit_number, String swift, String currency, double balance, String is_default) throws DataAccessException;
	BankAccount create(String id) throws DataAccessException;
}
