/*
 * Single-method callback interface for reacting to a cancelled request.
 */
package com.welvenix.tidebox.http.retrofit;

public interface HttpRequestListener {

    // 请求取消监听回调
    public void cancel();

}
