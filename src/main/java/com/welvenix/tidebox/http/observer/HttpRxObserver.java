package com.welvenix.tidebox.http.observer;

import com.welvenix.tidebox.http.exception.ApiException;
import com.welvenix.tidebox.http.exception.ExceptionEngine;
import com.welvenix.tidebox.http.retrofit.HttpRequestListener;
import com.welvenix.tidebox.http.retrofit.RxActionManagerImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber of one request, kept in RxActionManagerImpl under its tag while it runs. Once it has
 * answered, failed or been cancelled it counts as disposed.
 */
public abstract class HttpRxObserver implements Observer<Object>, HttpRequestListener {

    private String mTag;
    private Disposable mDisposable;
    private boolean isFinished = false;

    public HttpRxObserver() {
    }

    public HttpRxObserver(String tag) {
        this.mTag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        RxActionManagerImpl.getInstance().add(mTag, d);
        onStart(d);
    }

    @Override
    public void onNext(Object o) {
        // A request answers once, so it counts as finished before the callback dismisses dialogs
        finish();
        onSuccess(o, mTag);
    }

    @Override
    public void onError(Throwable e) {
        finish();
        onError(ExceptionEngine.handleException(e), mTag);
    }

    @Override
    public void onComplete() {
        finish();
    }

    private void finish() {
        isFinished = true;
        RxActionManagerImpl.getInstance().remove(mTag);
    }

    public boolean isDisposed() {
        return isFinished || mDisposable == null || mDisposable.isDisposed();
    }

    @Override
    public void cancel() {
        if (!isDisposed()) {
            mDisposable.dispose();
        }
        finish();
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e, String tag);

    protected abstract void onSuccess(Object response, String tag);
}
