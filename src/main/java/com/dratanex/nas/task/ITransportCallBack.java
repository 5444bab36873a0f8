/*
 * Callback that reports whether adding a transfer task succeeded.
 */
package com.dratanex.nas.task;

public interface ITransportCallBack {
    void onTaskAdd(boolean success);
}
