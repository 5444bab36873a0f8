/*
 * Error-resume function that maps any throwable through ExceptionUtil.handleException and re-emits
 * it, so subscribers still receive an error.
 */
package com.dratanex.common.func;

import com.dratanex.common.util.ExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class UGHttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable e) throws Exception {
        //自定义错误解析
        return Observable.error(ExceptionUtil.handleException(e));
    }
}
