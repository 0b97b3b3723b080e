/* Stand-in for the host platform: business-rule exception, from a plain message or an ErrorCode with args. */
package kd.bos.exception;

public class KDBizException extends KDException {

    private static final long serialVersionUID = 1L;

    public static final String BIZ_CODE = "BizException";

    public KDBizException(String message) {
        super(new ErrorCode(BIZ_CODE, message));
    }

    public KDBizException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }

    public KDBizException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause, errorCode, args);
    }
}
