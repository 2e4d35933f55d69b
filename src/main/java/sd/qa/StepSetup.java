/*
 * Maps a step's setup name to a Provider and runs it against the QA session. One name is bound
 * directly to a shared instance; any other name is handed to Misc.call, and the result must be a
 * Provider.
 */
package sd.qa;

import jalvilia.cfg.QA;

import mm.util.Misc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StepSetup {
    static Logger LOG = LoggerFactory.getLogger(StepSetup.class);


    public static interface Provider {
        void setupValues(QA qa);
    }

    public static Provider getProvider(String name) {
        if (name==null) return null;
        if ("SetupSpouseRepList".equals(name))
        {
            return SetupSpouseRepList.INSTANCE;
        }
        try {
            // The cast sits inside the try, so a wrong return type is logged and treated the same
            // as a failed call, giving null.
            return (Provider) Misc.call(name, null, null);
        } catch (Exception e) {
            LOG.error("Error setup : " + name, e);
        }
        return null;
    }

    /**
     * A step with no setup name, or one whose provider cannot be resolved, is skipped with no
     * error.
     */
    public static void setupValues(QA qa, SectionDataModel step) {
        Provider setupProvider = getProvider(step.getSetupConfig());
        if (setupProvider != null) {
            setupProvider.setupValues(qa);
        }
    }

}
