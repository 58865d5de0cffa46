package com.welvenix.tidebox.http.retrofit;

/**
 * Reply envelope; result keeps the raw JSON text of whatever the server put there.
 */
public class HttpResponseBody {

    private String code;
    private String message;
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
