/*
 * Keeps one UserApi, with its OkHttp client and Retrofit instance, for the whole process; the
 * method is synchronized so parallel callers never build two at once.
 */
package com.welvenix.tidebox.http.Api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.welvenix.tidebox.config.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the server API. The base address is the system property tidebox.base_url when set, else
 * Constant.BASE_URL; the API is built again whenever that address changes.
 */
public class ApiUtils {

    private static UserApi userApi;
    private static String userApiBaseUrl;

    public static synchronized UserApi getUserApi() {
        // Read on every call, so a changed property takes effect at the next getUserApi without a
        // restart.
        String baseUrl = System.getProperty("tidebox.base_url", Constant.BASE_URL);
        if (userApi == null || !baseUrl.equals(userApiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Constant.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(Constant.WRITE_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(Constant.READ_TIME_OUT, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            userApi = new UserApi(retrofit.create(UserApi.Service.class));
            // Stored only after a successful build: if Retrofit rejects the address (a base URL
            // must end in "/"), the exception leaves the previous API and address in place.
            userApiBaseUrl = baseUrl;
        }
        return userApi;
    }
}
