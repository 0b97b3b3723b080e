/*
 * Stand-in for the host platform: a plain logger over java.util.logging. Messages may hold {}
 * placeholders filled from the args in order; a Throwable left over is logged with its stack.
 */
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

    private final Logger logger;

    Log(String name) {
        this.logger = Logger.getLogger(name);
    }

    public void info(String msg, Object... args) {
        log(Level.INFO, msg, args);
    }

    public void warn(String msg, Object... args) {
        log(Level.WARNING, msg, args);
    }

    public void error(Throwable e) {
        write(Level.SEVERE, e == null ? null : String.valueOf(e.getMessage()), e);
    }

    public void error(String msg, Object... args) {
        log(Level.SEVERE, msg, args);
    }

    private void log(Level level, String msg, Object[] args) {
        if (!logger.isLoggable(level)) {
            return;
        }
        String text = String.valueOf(msg);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int from = 0;
        int at;
        while ((at = text.indexOf("{}", from)) >= 0 && next < args.length) {
            sb.append(text, from, at).append(args[next++]);
            from = at + 2;
        }
        sb.append(text.substring(from));
        Throwable thrown = null;
        if (next < args.length && args[args.length - 1] instanceof Throwable) {
            thrown = (Throwable) args[args.length - 1];
        }
        write(level, sb.toString(), thrown);
    }

    private void write(Level level, String msg, Throwable thrown) {
        logger.logp(level, logger.getName(), null, msg, thrown);
    }
}
