/*
 * Default methods let any implementer show a toast from text, an int id or any object, each passed
 * to ToastUtils.show.
 */
package com.dratanex.nas.common;

import com.hjq.toast.ToastUtils;

/**
 * 吐司交互意图
 *
 */
public interface ToastAction {

    /**
     * 显示土司
     */
    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
        ToastUtils.show(object);
    }
}
