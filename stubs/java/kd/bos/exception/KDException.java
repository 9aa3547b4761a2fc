/*
 * Stand-in for the host platform: an exception carrying an error code.
 */
package kd.bos.exception;

import kd.bos.util.ExceptionUtils;

public class KDException extends RuntimeException {

    private final ErrorCode errorCode;

    public KDException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getStackTraceMessage() {
        return ExceptionUtils.getExceptionStackTraceMessage(this);
    }
}
