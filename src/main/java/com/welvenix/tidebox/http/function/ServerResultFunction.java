/*
 * Maps a server response body to its result string. A code other than "0" is thrown as a
 * ServerException, and an empty result becomes "". Any other result is first handed to
 * UpdateManager under this function's tag and then returned.
 */
package com.welvenix.tidebox.http.function;

import com.welvenix.tidebox.database.UpdateManager;
import com.welvenix.tidebox.http.exception.ServerException;
import com.welvenix.tidebox.http.retrofit.HttpResponseBody;
import com.welvenix.tidebox.utils.Common;

import io.reactivex.functions.Function;

public class ServerResultFunction implements Function<HttpResponseBody, Object>{
    private String mTag;

    public ServerResultFunction(String tag) {
        this.mTag = tag;
    }

    @Override
    public Object apply(HttpResponseBody httpResult) throws Exception {
        if (!httpResult.getCode().equals("0")) {
            throw new ServerException(httpResult.getCode(), httpResult.getMessage());
        }

        if (Common.empty(httpResult.getResult())) {
            return "";
        }

        final String response = httpResult.getResult();
        // This runs inside the stream's map step, so it runs before any subscriber sees the
        // response.
        UpdateManager.newUpdateManager().updateLocalDataBefore(response, mTag);
        return response;
    }
}
