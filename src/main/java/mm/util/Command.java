package mm.util;

import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Runs an operating-system command line. */
public class Command {

    static Logger LOG = LoggerFactory.getLogger(Command.class);

    /**
     * Splits cmd at white space (no quoting), runs it with the server's stdout/stderr and waits
     * until it ends. Failures are logged; the caller checks the command's output itself.
     */
    public static void run(String cmd) {
        // An empty command gives no arguments; start() then throws, and that is logged below.
        StringTokenizer st = new StringTokenizer(cmd);
        String[] args = new String[st.countTokens()];
        for (int i = 0; i < args.length; i++) args[i] = st.nextToken();
        try {
            // inheritIO sends the child's output to the server's own streams, so no unread pipe
            // can fill up and block it.
            Process p = new ProcessBuilder(args).inheritIO().start();
            int rc = p.waitFor();
            // A non-zero exit is only logged; nothing is thrown to the caller.
            if (rc != 0) LOG.warn("exit " + rc + ": " + cmd);
        } catch (Exception e) {
            LOG.error("Can not run " + cmd, e);
        }
    }
}
