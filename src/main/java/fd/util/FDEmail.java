package fd.util;

import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;

import mm.application.ApplicationContext;
import mm.util.Validator;

public class FDEmail
{
	/** the docset's "detailed_title" setting filled with the answers, null without one */
	public static String getDetailedTitle(QA qa)
	{
		String cfg = qa.getConfigs().optString("detailed_title", null);
		// An unset or empty setting gives null, not an empty title.
		if (Validator.empty(cfg)) return null;
		return Configs.replace_qa_variables(qa, cfg, ApplicationContext.get());
	}
}
