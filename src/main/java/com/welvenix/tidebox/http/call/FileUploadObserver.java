/*
 * Routes an upload stream's result and failure into named callbacks and turns byte counts into a
 * percentage.
 */
package com.welvenix.tidebox.http.call;

import io.reactivex.observers.DefaultObserver;

/**
 * Upload result plus progress; UploadFileRequestBody reports the bytes written.
 */
public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public void onProgressChange(long bytesWritten, long contentLength) {
        // Multiplying before dividing keeps whole-number precision: 512 of 2048 bytes gives 51200
        // / 2048 = 25.
        onProgress((int) (bytesWritten * 100 / contentLength));
    }

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);
}
