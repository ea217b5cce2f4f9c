package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException (not served by any registry): a failed request, with the
 * HTTP status code the server sent, or 0 when no response came.
 */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
