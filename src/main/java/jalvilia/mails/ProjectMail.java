/*
 * A PostalMail that also carries a QA object, handed in at construction and exposed unchanged.
 */
package jalvilia.mails;

import jalvilia.cfg.QA;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProjectMail extends PostalMail
{
	static Logger	LOG	= LoggerFactory.getLogger(ProjectMail.class);

	private QA	qa;

	public QA getQA()
	{
		return this.qa;
	}

	public ProjectMail(final PostalMailConfigs configs, final QA qa)
	{
		super(configs);
		this.qa = qa;
	}

}
