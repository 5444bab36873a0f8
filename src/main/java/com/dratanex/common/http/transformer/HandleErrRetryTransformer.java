/*
 * Wraps an Observable so that, when a retry function was supplied, errors go to retryWhen, which
 * resubscribes to the upstream as that function's returned source directs; with a null function
 * the stream passes through unchanged.
 */
package com.dratanex.common.http.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class HandleErrRetryTransformer<T> implements ObservableTransformer<T, T> {

    private Function<Observable<Throwable>, ObservableSource<?>> mRetryFunction;

   public HandleErrRetryTransformer(Function<Observable<Throwable>, ObservableSource<?>> function){
       this.mRetryFunction=function;
   }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        if(mRetryFunction!=null){
            return upstream.retryWhen(mRetryFunction);
        }else {
            return upstream;
        }
    }
}
