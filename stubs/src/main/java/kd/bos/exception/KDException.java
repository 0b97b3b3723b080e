/*
 * Stand-in for the host platform: runtime exception carrying an ErrorCode. The message is the
 * code's message formatted with the args (%s style, or {0} style); a Throwable among the args
 * becomes the cause.
 */
package kd.bos.exception;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class KDException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final ErrorCode errorCode;
    private final Object[] args;

    public KDException(ErrorCode errorCode, Object... args) {
        super(format(errorCode, args), findCause(args));
        this.errorCode = errorCode;
        this.args = args;
    }

    public KDException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(format(errorCode, args), cause);
        this.errorCode = errorCode;
        this.args = args;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public Object[] getArgs() {
        return args;
    }

    private static Throwable findCause(Object[] args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    return (Throwable) arg;
                }
            }
        }
        return null;
    }

    private static String format(ErrorCode errorCode, Object[] args) {
        if (errorCode == null) {
            return null;
        }
        String message = errorCode.getMessage();
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        List<Object> values = new ArrayList<>();
        for (Object arg : args) {
            if (!(arg instanceof Throwable)) {
                values.add(arg);
            }
        }
        if (values.isEmpty()) {
            return message;
        }
        try {
            if (message.contains("{0}")) {
                return MessageFormat.format(message, values.toArray());
            }
            return String.format(message, values.toArray());
        } catch (IllegalArgumentException e) {
            return message;
        }
    }
}
