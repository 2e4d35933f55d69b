/*
 * Attorney-language bean that joins the data class to the interface; the public constructor sets
 * both IDs through the inherited init.
 */
package sd.components;

import mm.db.DAOException;

public class FL_Attorney_LanguageBean extends FL_Attorney_LanguageData implements FL_Attorney_Language
{
	protected FL_Attorney_LanguageBean()
	{
		super();
	}

	public FL_Attorney_LanguageBean(int attorneyID, int languageID) throws DAOException
	{
		super();
		init(attorneyID, languageID);
	}

	static FL_Attorney_LanguageBean create(int attorneyID, int languageID) throws DAOException
	{
		return null;
	}
}
