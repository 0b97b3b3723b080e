/*
 * Stand-in for the host platform: runtime exception carrying an ErrorCode. The message is the
 * code's message formatted with the args as resource texts are ({0} style, or %s style); a
 * Throwable among the args becomes the cause.
 */
package kd.bos.exception;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;

public class KDException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final ErrorCode errorCode;

    public KDException(ErrorCode errorCode, Object... args) {
        super(format(errorCode, args), findCause(args));
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    private static Throwable findCause(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                return (Throwable) arg;
            }
        }
        return null;
    }

    private static String format(ErrorCode errorCode, Object[] args) {
        List<Object> values = new ArrayList<>();
        for (Object arg : args) {
            if (!(arg instanceof Throwable)) {
                values.add(arg);
            }
        }
        return ResManager.format(errorCode.getMessage(), values.toArray());
    }
}
