/*
 * Emits the transport manager's unfinished task count once per subscription, without calling
 * onComplete.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import com.dratanex.nas.task.TransportManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object UnfinishTaskCountSubscriber : ObservableOnSubscribe<Int> {
    override fun subscribe(e: ObservableEmitter<Int>) {
        e.onNext(TransportManager.getInstance().unfinishedTaskCount)
    }
}
