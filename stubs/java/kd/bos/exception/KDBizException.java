/*
 * Stand-in for the host platform: a business error shown to the user, with one fixed error code.
 */
package kd.bos.exception;

public class KDBizException extends KDException {

    public static final String CODE = "BizException";

    public KDBizException(String message) {
        super(new ErrorCode(CODE, message), message);
    }
}
