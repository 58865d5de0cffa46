/*
 * A checked failure that carries a string code and a message next to its cause; the message is
 * also what getMessage() returns.
 */
package com.welvenix.tidebox.http.exception;

public class ApiException extends Exception {

    private String code;
    private String msg;

    public ApiException(Throwable cause, String code, String msg) {
        super(msg, cause);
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
