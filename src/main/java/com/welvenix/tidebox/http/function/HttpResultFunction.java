/*
 * Turns any upstream error into an error observable carrying whatever
 * ExceptionEngine.handleException builds from it, for use with onErrorResumeNext.
 */
package com.welvenix.tidebox.http.function;

import com.welvenix.tidebox.http.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpResultFunction<T> implements Function<Throwable, Observable<T>>{

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
