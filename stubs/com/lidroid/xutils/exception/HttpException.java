// Stand-in for xUtils 2 (com.lidroid.xutils): the failure HttpUtils reports to a RequestCallBack.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /** The HTTP status code, or 0 when the request failed before an answer. */
    private final int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable throwable) {
        super(throwable);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
