/*
 * Contract for keeping Disposables under a tag, so they can later be forgotten or disposed.
 */
package com.welvenix.tidebox.http.retrofit;

import io.reactivex.disposables.Disposable;

public interface RxActionManager<T> {
    public void add(T tag, Disposable disposable);

    public void remove(T tag);

    public void cancel(T tag);
}
