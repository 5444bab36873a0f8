/*
 * Receives the outcome of a Completable: completion, or the failure that ended it.
 */
package com.dratanex.nas.utils.apprx;

public interface CompletableCallBack {
    void complete();

    void error(Throwable e);
}
