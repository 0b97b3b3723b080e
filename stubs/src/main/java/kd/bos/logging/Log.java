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

    public void debug(String msg, Object... args) {
        log(Level.FINE, msg, args);
    }

    public void info(String msg) {
        log(Level.INFO, msg);
    }

    public void info(String msg, Object... args) {
        log(Level.INFO, msg, args);
    }

    public void warn(String msg) {
        log(Level.WARNING, msg);
    }

    public void warn(String msg, Throwable e) {
        write(Level.WARNING, msg, e);
    }

    public void warn(String msg, Object... args) {
        log(Level.WARNING, msg, args);
    }

    public void error(String msg) {
        log(Level.SEVERE, msg);
    }

    public void error(Throwable e) {
        write(Level.SEVERE, e == null ? null : String.valueOf(e.getMessage()), e);
    }

    public void error(String msg, Throwable e) {
        write(Level.SEVERE, msg, e);
    }

    public void error(String msg, Object... args) {
        log(Level.SEVERE, msg, args);
    }

    private void log(Level level, String msg, Object... args) {
        if (!logger.isLoggable(level)) {
            return;
        }
        Throwable thrown = null;
        StringBuilder sb = new StringBuilder();
        int next = 0;
        if (msg != null) {
            int from = 0;
            int at;
            while ((at = msg.indexOf("{}", from)) >= 0 && args != null && next < args.length) {
                sb.append(msg, from, at).append(args[next++]);
                from = at + 2;
            }
            sb.append(msg.substring(from));
        } else {
            sb.append("null");
        }
        if (args != null && next < args.length && args[args.length - 1] instanceof Throwable) {
            thrown = (Throwable) args[args.length - 1];
        }
        write(level, sb.toString(), thrown);
    }

    private void write(Level level, String msg, Throwable thrown) {
        logger.logp(level, logger.getName(), null, msg, thrown);
    }
}
