/*
 * Builds the shared request chain that turns raw responses into result strings. Each overload maps
 * the response through ServerResultFunction and converts any error through HttpResultFunction, so
 * subscribers receive the engine's exception type. The request runs on the io scheduler and
 * results arrive on the Android main thread. The lifecycle overloads put an RxLifecycle binding
 * between the map and the error conversion, which ends the stream with the provider's lifecycle or
 * at a chosen activity or fragment event. If the provider is null, they fall back to the unbound
 * chain.
 */
package com.welvenix.tidebox.http.observer;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvenix.tidebox.http.function.HttpResultFunction;
import com.welvenix.tidebox.http.function.ServerResultFunction;
import com.welvenix.tidebox.http.retrofit.HttpResponseBody;
import com.welvenix.tidebox.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HttpRxObservable {
    /**
     * The return type is the raw Observable, so callers can subscribe any observer. The tag only
     * reaches ServerResultFunction and the local update step.
     */
    public static Observable getObservable(Observable<HttpResponseBody> observable, String tag) {
        return observable.map(new ServerResultFunction(tag)).onErrorResumeNext(new HttpResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * bindToLifecycle lets the provider pick its own ending event, which here matches the current
     * lifecycle state instead of a fixed event.
     */
    public static Observable getObservable(Observable<HttpResponseBody> observable, LifecycleProvider provider, String tag) {
        return provider != null ? observable
                .map(new ServerResultFunction(tag)).compose(provider.bindToLifecycle())
                .onErrorResumeNext(new HttpResultFunction()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : getObservable(observable, tag);
    }

    /**
     * The chain ends when the activity emits the given event, for example PAUSE, as HttpsPresenter
     * passes.
     */
    public static Observable getObservable(Observable<HttpResponseBody> observable,
                                           LifecycleProvider<ActivityEvent> provider,
                                           ActivityEvent event, String tag) {
        return provider != null ? observable
                .map(new ServerResultFunction(tag)).compose(provider.bindUntilEvent(event))
                .onErrorResumeNext(new HttpResultFunction()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : getObservable(observable, tag);
    }

    public static Observable getObservable(Observable<HttpResponseBody> observable,
                                           LifecycleProvider<FragmentEvent> provider,
                                           FragmentEvent event, String tag) {
        return provider != null ? observable
                .map(new ServerResultFunction(tag)).compose(provider.bindUntilEvent(event))
                .onErrorResumeNext(new HttpResultFunction()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : getObservable(observable, tag);
    }

    /**
     * A null or empty map first logs the bare prefix. The JSON line is logged in every case, so an
     * empty map produces two lines.
     */
    private static void showLog(Map<String, Object> map) {
        if (map == null || map.size() == 0) LogUtils.e("[http request]:");
        LogUtils.e("[http request]:" + JSON.toJSONString(map));
    }
}
