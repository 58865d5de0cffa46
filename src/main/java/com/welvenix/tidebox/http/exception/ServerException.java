/*
 * Unchecked, so it can be thrown inside stream operators; ExceptionEngine turns it into an
 * ApiException with the same code and message.
 */
package com.welvenix.tidebox.http.exception;

/**
 * A reply whose code is not "0".
 */
public class ServerException extends RuntimeException {

    private String code;
    private String msg;

    public ServerException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
