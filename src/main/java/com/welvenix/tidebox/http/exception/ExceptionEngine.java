package com.welvenix.tidebox.http.exception;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any request failure into an ApiException. Server codes pass through unchanged, an HTTP
 * error keeps its status as code, and the client's own failures use the 9xxx codes below.
 */
public class ExceptionEngine {

    public static final String PARSE_ERROR = "9001";
    public static final String NETWORK_ERROR = "9002";
    public static final String TIMEOUT_ERROR = "9003";
    public static final String UNKNOWN = "9999";

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            return new ApiException(se, se.getCode(), se.getMsg());
        } else if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            return new ApiException(e, String.valueOf(status), "网络错误（" + status + "）");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        } else if (e instanceof JSONException) {
            return new ApiException(e, PARSE_ERROR, "数据解析错误");
        }
        return new ApiException(e, UNKNOWN, "未知错误");
    }
}
