/*
 * Picks the setup step named by the QA model's setup config and runs it. Three names map to
 * built-in singletons, any other name is created through Misc.call, and a failure there is logged
 * and treated as having no provider.
 */
package sd.qa;

import jalvilia.cfg.QA;

import mm.util.Misc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.components.Entity;
import sd.dd.Values;
import sd.dd.Variable;

public class Setup {
	public interface Provider {
		public void setupValues(QA qa);
	}

	static Logger LOG = LoggerFactory.getLogger(Setup.class);

	public static Provider getProvider(String name) {
		if (name == null)
			return null;
		if ("SetupWill".equals(name)) {
			return SetupWill.INSTANCE;
		}
		if ("SetupCouple".equals(name)) {
			return SetupCouple.INSTANCE;
		}
		if ("SetupClient".equals(name)) {
			return SetupClient.INSTANCE;
		}
		try {
			return (Provider) Misc.call(name, null, null);
		} catch (Exception e) {
			LOG.error("Error setup : " + name, e);
			return null;
		}
	}

	public static void setupValues(QA qa) {
		Provider provider = getProvider(qa.getModel().getSetupConfig());
		// Without a project nothing runs; the provider is looked up before this check.
		if (qa.getProject() == null) {
			LOG.error("\n!!! No project, can not setup data !!!\n");
			return;
		}
		if (provider != null) {
			provider.setupValues(qa);
		}
	}

	public static boolean use(Entity e, Values values, Variable v) {
		// Every call throws.
		throw new RuntimeException("Not used any more");
	}

}
