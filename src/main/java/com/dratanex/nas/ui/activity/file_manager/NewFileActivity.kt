package com.dratanex.nas.ui.activity.file_manager

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.dratanex.nas.R
import com.dratanex.nas.task.TransportManager
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.utils.AnimatorUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

open class NewFileActivity {

    object UnfinishedTaskCountSubscriber : ObservableOnSubscribe<Int> {
        override fun subscribe(emitter: ObservableEmitter<Int>) {
            // Emits the current unfinished task count once per subscription.
            emitter.onNext(TransportManager.getInstance().unfinishedTaskCount)
        }
    }

    //移动view
    class AnimatorTouchListener(val activity: NewFileActivity) : View.OnTouchListener {

        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            // The translation animation runs only while the fab is shown.
            if (activity.showFab) {
                AnimatorUtil.execTranslationAnimation(event, activity.mTranslateAnimatorRunnable, activity.animatorEnd, activity) { activity.execAnim(it) }
            }
            // Returning false leaves the touch unconsumed, so the view still handles its own
            // clicks and scrolls.
            return false
        }
    }

    class SortClickListener(private val activity: NewFileActivity) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            // Sorting is ignored while the adapter is in select mode.
            if (!activity.fileAdapter.selectMode) {
                // The start flag goes to the dialog only for offline download, otherwise null.
                val dialog = SortBottomDialog(if (activity.startFlag == StartFlag.OFFLINEDOWNLOAD) activity.startFlag else null, fun() {
                    NewFileUtil.initSortUI(activity.findViewById<ImageView>(R.id.ivSortAesc))
                    activity.refreshPage()
                })
                dialog.show(activity.supportFragmentManager, "")
            }
        }
    }

    class DifferenceClickListener(private val activity: NewFileActivity) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            NewFileUtil.addShareFile(activity,fun() {
                activity.refreshPage()
            }
            )
        }
    }


}
