/*
 * Error-resume function that maps any throwable through JsonExceptionUtil.handleException and
 * re-emits it as an error, still ending the stream.
 */
package com.dratanex.common.func;

import com.dratanex.common.util.JsonExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseBeanErrorFunc<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable e) throws Exception {

        return Observable.error(JsonExceptionUtil.handleException(e));
    }
}
