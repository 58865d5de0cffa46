/*
 * Declares the server endpoints as a Retrofit interface and exposes them through a small wrapper
 * class. Only the wrapper is visible outside the package, and only code inside the package, such
 * as ApiUtils, can create one. Form requests return the parsed reply envelope, while uploads
 * return the raw response body.
 */
package com.welvenix.tidebox.http.Api;

import com.welvenix.tidebox.http.call.UploadFileRequestBody;
import com.welvenix.tidebox.http.retrofit.HttpResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The app's server calls: every request is a form POST to its path, with the token and the
 * client type ("app") as headers; a null token sends no token header.
 */
public class UserApi {

    interface Service {

        /**
         * encoded = true keeps slashes in path as they are, so "a/b" becomes two segments after
         * the base URL instead of one escaped segment.
         */
        @FormUrlEncoded
        @POST("{path}")
        Observable<HttpResponseBody> postRequest(@Header("token") String token, @Header("client") String type,
                                                 @Path(value = "path", encoded = true) String path,
                                                 @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("app/center/delete/address")
        Observable<HttpResponseBody> deleteAddress(@Header("token") String token, @Header("client") String type,
                                                   @Field("addressId") String id);

        @Multipart
        @POST
        Observable<ResponseBody> uploadFile(@Url String url, @PartMap Map<String, UploadFileRequestBody> map,
                                            @Part List<MultipartBody.Part> parts);
    }

    private final Service mService;

    UserApi(Service service) {
        this.mService = service;
    }

    /**
     * Retrofit refuses null field values, so keys whose value is null are left out.
     */
    public Observable<HttpResponseBody> postRequest(String token, String type, String path, Map<String, String> map) {
        // Copied into a new map so the caller's map stays untouched; {a=1, b=null} sends just a=1.
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        return mService.postRequest(token, type, path, fields);
    }

    public Observable<HttpResponseBody> deleteAddress(String token, String type, String id) {
        return mService.deleteAddress(token, type, id);
    }

    public Observable<ResponseBody> uploadFile(String url, Map<String, UploadFileRequestBody> map, List<MultipartBody.Part> parts) {
        return mService.uploadFile(url, map, parts);
    }
}
