/*
 * Shows first-run coach-mark overlays. Each overlay is a GuideBuilder that highlights one target
 * view, adds one component and is shown over the given activity. The main page and the mine page
 * each run a three-step chain: dismissing a step calls the next method with the remaining views,
 * and only the last step writes that page's shown flag to the default MMKV store. The switch-disk
 * and create-album guides are single steps that write their own flag when dismissed. Every method
 * first reads the global "skipGuide" flag and its page flag, and does nothing if either is true.
 */
package com.dratanex.nas.ui.activity.main.guide

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventDismissAlbumGuide
import com.dratanex.nas.ui.activity.main.guide.base.GuideBuilder
import com.dratanex.nas.utils.UIUtils

/**
 * Holds no state of its own, because all persistence lives in the MMKV boolean keys. Once a key is
 * set to true, that guide stays off on every later launch until the key is cleared.
 */
object GuideUtils {
    /**
     * Step one of the main-page chain: it highlights deviceLayout and, when dismissed, hands
     * nextView and finalView on to showFunctionGuide. The caller must pass all three views up
     * front, because the later steps receive them only through these listener closures.
     */
    fun showDeviceLayoutGuide(
        deviceLayout: View,
        activity: FragmentActivity,
        nextView: View,
        finalView: View
    ) {
        // Both keys read as false when absent, so a fresh install shows the guide. The !! throws
        // if no default MMKV instance is returned, while the dismiss writes below use a safe call
        // and are skipped instead.
        if (!MMKV.defaultMMKV()!!.decodeBool("skipGuide", false)
            && !MMKV.defaultMMKV()!!.decodeBool("hasShowGuideMainpage", false)
        ) {
            val builder = GuideBuilder()
            // Alpha 128 is shared by every guide in this object. Changing one overlay's alpha
            // without the others makes consecutive steps of a chain look different.
            builder.setTargetView(deviceLayout)
                .setAlpha(128)
                .setHighTargetCorner(UIUtils.dp2px(16))
                .setHighTargetPaddingLeft(-UIUtils.dp2px(8))
                .setHighTargetPaddingRight(-UIUtils.dp2px(8))
                .setHighTargetPaddingBottom(UIUtils.dp2px(8))
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    // This runs on any dismissal of this step. The next step re-reads both flags,
                    // so if skipGuide has become true by then, the chain ends here without writing
                    // hasShowGuideMainpage.
                    showFunctionGuide(nextView, activity, finalView)
                }
            })
            val component = MainPageDeviceLayoutComponent()
            builder.addComponent(component)
            builder.setBottom(true)
            // Steps that lead on use the guide_next label and allow skipping. The last step of
            // each chain uses guide_i_know with skipping turned off.
            builder.setBottomText(R.string.guide_next)
            builder.setBottomImage(R.mipmap.mainpage_diyiye)
            builder.setShowSkip(true)
            val guide = builder.createGuide()
            guide.show(activity)
        }
    }

    /**
     * It is public and repeats the flag check, so it can start the chain at step two; it still
     * needs finalView for step three.
     */
    fun showFunctionGuide(view: View, activity: FragmentActivity, finalView: View) {
        if (!MMKV.defaultMMKV()!!.decodeBool("skipGuide", false)
            && !MMKV.defaultMMKV()!!.decodeBool("hasShowGuideMainpage", false)
        ) {
            val builder = GuideBuilder()
            // Unlike step one, this highlight also sets a top padding, so all four sides are
            // adjusted.
            builder.setTargetView(view)
                .setAlpha(128)
                .setHighTargetCorner(UIUtils.dp2px(16))
                .setHighTargetPaddingLeft(-UIUtils.dp2px(8))
                .setHighTargetPaddingRight(-UIUtils.dp2px(8))
                .setHighTargetPaddingBottom(UIUtils.dp2px(8))
                .setHighTargetPaddingTop(UIUtils.dp2px(8))
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                override fun onDismiss() {
                    showUploadGuide(finalView, activity)
                }
            })
            val component = MainPageFunctionLayoutComponent()
            builder.addComponent(component)
            builder.setBottom(true)
            builder.setBottomText(R.string.guide_next)
            builder.setBottomImage(R.mipmap.mainpage_dierye)
            builder.setShowSkip(true)
            val guide = builder.createGuide()
            guide.show(activity)
        }
    }

    /**
     * Final main-page step. Only its dismissal persists hasShowGuideMainpage, so if the app stops
     * during step one or two, the whole chain is shown again next time.
     */
    fun showUploadGuide(view: View, activity: FragmentActivity) {
        if (!MMKV.defaultMMKV()!!.decodeBool("skipGuide", false)
            && !MMKV.defaultMMKV()!!.decodeBool("hasShowGuideMainpage", false)
        ) {
            val builder = GuideBuilder()
            builder.setTargetView(view)
                .setAlpha(128)
                .setHighTargetPaddingTop(UIUtils.dp2px(4))
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                override fun onDismiss() {
                    MMKV.defaultMMKV()?.encode("hasShowGuideMainpage", true)
                }
            })
            val component = MainPageUploadButtonComponent()
            builder.addComponent(component)
            builder.setBottom(true)
            builder.setBottomText(R.string.guide_i_know)
            builder.setBottomImage(R.mipmap.mainpage_disanye)
            builder.setShowSkip(false)
            // This is the only guide here that sets a graph style for the highlight; the others
            // keep whatever the builder uses otherwise.
            builder.setHighTargetGraphStyle(1)
            val guide = builder.createGuide()
            guide.show(activity)
        }
    }

    /**
     * Single-step guide for the file screen, gated by hasShowGuideFile and recorded as shown when
     * dismissed. It sets no bottom image and no skip option.
     */
    fun showSwtichDiskGuide(view:View,activity: FragmentActivity){
        if (!MMKV.defaultMMKV()!!.decodeBool("skipGuide", false)
            && !MMKV.defaultMMKV()!!.decodeBool("hasShowGuideFile", false)
        ) {
            val builder = GuideBuilder()
            // All four paddings here are positive, unlike the negative left and right values used
            // for the main-page and mine-page targets.
            builder.setTargetView(view)
                .setAlpha(128)
                .setHighTargetCorner(UIUtils.dp2px(16))
                .setHighTargetPaddingLeft(UIUtils.dp2px(8))
                .setHighTargetPaddingRight(UIUtils.dp2px(8))
                .setHighTargetPaddingBottom(UIUtils.dp2px(4))
                .setHighTargetPaddingTop(UIUtils.dp2px(4))

            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                override fun onDismiss() {
                    MMKV.defaultMMKV()?.encode("hasShowGuideFile", true)
                }
            })
            val component = FileFragmentSwitchDiskComponent()
            builder.addComponent(component)
            builder.setBottom(true)
            builder.setBottomText(R.string.guide_i_know)
            val guide = builder.createGuide()
            guide.show(activity)
        }
    }

    /**
     * Single-step guide for the album screen, gated and recorded through hasShowGuideAlbum.
     * Besides the user's own dismissal, it can be closed from elsewhere through the event bus.
     */
    fun showCreateAlbumGuide(view: View,activity: FragmentActivity){
        if (!MMKV.defaultMMKV()!!.decodeBool("skipGuide", false)
            && !MMKV.defaultMMKV()!!.decodeBool("hasShowGuideAlbum", false)
        ) {
            val builder = GuideBuilder()
            builder.setTargetView(view)
                .setAlpha(128)
                .setHighTargetCorner(UIUtils.dp2px(16))

            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                override fun onDismiss() {
                    MMKV.defaultMMKV()?.encode("hasShowGuideAlbum", true)
                }
            })
            val component = AlbumFragmentCreateComponent()
            builder.addComponent(component)
            builder.setBottom(true)
            builder.setBottomText(R.string.guide_i_know)
            // The guide is kept in a local so the bus observer can close it. The observer is bound
            // to the activity's lifecycle, so it is dropped once the activity is destroyed.
            val guide =  builder.createGuide()
            guide.show(activity)
            // Close the guide when a dismiss event is posted on the bus
            LiveEventBus.get("tag_dismiss_ablum_guide", EventDismissAlbumGuide::class.java)
                .observe(activity, Observer<EventDismissAlbumGuide> { event ->
                    guide?.dismiss()
                })
        }
    }

    /**
     * Step one of the mine-page chain. It is built like showDeviceLayoutGuide, but it is gated by
     * hasShowGuideMine and hands on to showMineDeviceInfoGuide.
     */
    fun showMineUserInfoLayoutGuide(deviceLayout: View, activity: FragmentActivity,nextView: View, finalView: View) {
        if (!MMKV.defaultMMKV()!!.decodeBool("skipGuide", false)
            && !MMKV.defaultMMKV()!!.decodeBool("hasShowGuideMine", false)
        ) {
            val builder = GuideBuilder()
            builder.setTargetView(deviceLayout)
                .setAlpha(128)
                .setHighTargetCorner(UIUtils.dp2px(16))
                .setHighTargetPaddingLeft(-UIUtils.dp2px(8))
                .setHighTargetPaddingRight(-UIUtils.dp2px(8))
                .setHighTargetPaddingBottom(UIUtils.dp2px(8))
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    showMineDeviceInfoGuide(nextView, activity, finalView)
                }
            })
            val component = MineUserComponent()
            builder.addComponent(component)
            builder.setBottom(true)
            builder.setBottomText(R.string.guide_next)
            builder.setBottomImage(R.mipmap.mainpage_diyiye)
            builder.setShowSkip(true)
            val guide = builder.createGuide()
            guide.show(activity)
        }
    }

    /**
     * Middle step of the mine-page chain. Its target gets negative padding on all four sides, and
     * dismissal moves on to showMineUserListGuide with finalView.
     */
    fun showMineDeviceInfoGuide(view: View, activity: FragmentActivity, finalView: View) {
        if (!MMKV.defaultMMKV()!!.decodeBool("skipGuide", false)
            && !MMKV.defaultMMKV()!!.decodeBool("hasShowGuideMine", false)
        ) {
            val builder = GuideBuilder()
            builder.setTargetView(view)
                .setAlpha(128)
                .setHighTargetCorner(UIUtils.dp2px(16))
                .setHighTargetPaddingLeft(-UIUtils.dp2px(10))
                .setHighTargetPaddingRight(-UIUtils.dp2px(10))
                .setHighTargetPaddingTop(-UIUtils.dp2px(10))
                .setHighTargetPaddingBottom(-UIUtils.dp2px(10))
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                override fun onDismiss() {
                    showMineUserListGuide(finalView, activity)
                }
            })
            val component = MineDeviceInfoComponent()
            builder.addComponent(component)
            builder.setBottom(true)
            builder.setBottomText(R.string.guide_next)
            builder.setBottomImage(R.mipmap.mainpage_dierye)
            builder.setShowSkip(true)
            val guide = builder.createGuide()
            guide.show(activity)
        }
    }

    /**
     * Last mine-page step. It turns skipping off and is the only place hasShowGuideMine is set, so
     * the mine chain repeats until this step is dismissed.
     */
    fun showMineUserListGuide(view: View, activity: FragmentActivity) {
        if (!MMKV.defaultMMKV()!!.decodeBool("skipGuide", false)
            && !MMKV.defaultMMKV()!!.decodeBool("hasShowGuideMine", false)
        ) {
            val builder = GuideBuilder()
            builder.setTargetView(view)
                .setAlpha(128)
                .setHighTargetCorner(UIUtils.dp2px(16))
                .setHighTargetPaddingLeft(-UIUtils.dp2px(10))
                .setHighTargetPaddingRight(-UIUtils.dp2px(10))
                .setHighTargetPaddingTop(-UIUtils.dp2px(10))
                .setHighTargetPaddingBottom(-UIUtils.dp2px(10))
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                override fun onDismiss() {
                    MMKV.defaultMMKV()?.encode("hasShowGuideMine", true)
                }
            })
            val component = MineMyUserComponent()
            builder.addComponent(component)
            builder.setBottom(true)
            builder.setBottomText(R.string.guide_i_know)
            builder.setBottomImage(R.mipmap.mainpage_disanye)
            builder.setShowSkip(false)
            val guide = builder.createGuide()
            guide.show(activity)
        }
    }

}
