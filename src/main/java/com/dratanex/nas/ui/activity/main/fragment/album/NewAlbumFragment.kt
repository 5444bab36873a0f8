/*
 * Shows the user's personal and shared albums in a two-column grid with pull-to-refresh, and
 * slides the upload button sideways while the list is touched. Each resume shows a loading dialog
 * and asks the view model for album info. The observer set up in initData turns each result into a
 * flat item list, or into a network error page when the result is a Boolean, and submits the list
 * to the adapter. The button's two positions are measured once after the first layout, and
 * execAnim slides it between them only after that measurement has set fabReady.
 */
package com.dratanex.nas.ui.activity.main.fragment.album

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.AlbumListBean
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.databinding.FragmentNewAlbumBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.album.AlbumEditActivity
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.ui.activity.main.guide.GuideUtils
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity
import com.dratanex.nas.utils.AnimatorUtil
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.UIUtils

class NewAlbumFragment : MyFragment<MainActivity>() {

    private val binding: FragmentNewAlbumBinding by FragmentViewBinding(FragmentNewAlbumBinding::class.java, this)
    private val viewModel: NewAlbumViewModel by viewModels()

    /**
     * Becomes true once the layout listener has filled leftPos and rightPos. Until then execAnim
     * returns early, because both positions would still be zero.
     */
    private var fabReady = false

    companion object {
        fun newInstance(): NewAlbumFragment {
            return NewAlbumFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_album
    }

    override fun initView() {
        initSrlRefresh()
        
        initRv()

        initAnimatorListener()

        initClick()
    }

    /**
     * Pulling to refresh runs the same query as onResume, and the observer ends the refresh
     * animation. Load-more is turned off.
     */
    private fun initSrlRefresh() = with(binding.viewRefresh) {
        srlRefresh.apply {
            setOnRefreshListener {
                viewModel.queryAlbumInfo()
            }
            setEnableLoadMore(false)
        }
    }

    private lateinit var mAdapter: NewAlbumAdapter
    private lateinit var mLayoutManager: GridLayoutManager

    private fun initRv() {
        // The adapter's callback value is handed to the create-album guide through post, so the
        // guide is not shown from inside the current call.
        mAdapter = NewAlbumAdapter(requireContext()) {
            post { GuideUtils.showCreateAlbumGuide(it, attachActivity) }
        }

        mLayoutManager = MyGridLayoutManager(requireContext(), 2)
        // Empty items and category headers fill both columns, while album items and any other item
        // fill one. For example, a header followed by three albums lays out as a header row, a row
        // of two albums, then one album alone.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The position indexes the adapter's mDataList, so the list must match what the
                // RecyclerView currently shows.
                val itemBean = mAdapter.mDataList[position] as BaseAdapterItem
                return when (itemBean) {
                    is AlbumEmptyItem -> {
                        2
                    }
                    else -> {
                        when (itemBean) {
                            is AlbumItem -> {
                                1
                            }
                            is AlbumCategoryItem -> {
                                2
                            }
                            else -> {
                                1
                            }
                        }
                    }
                }
            }

        }
        binding.viewRefresh.rvRefresh.apply {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
    }

    private fun initClick() = with(binding) {
        // Throttled so that quick repeated taps do not log several statistics events or open
        // several edit screens.
        ivUpload.clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000024")
            AlbumEditActivity.launch(requireContext(), true, false, null)
        }
    }

    override fun initData() {
        // Every result first hides the dialog shown in onResume and stops the refresh animation. A
        // Boolean, whatever its value, takes the error path. Results of any other type change
        // nothing more.
        viewModel.albumResult.observe(this, Observer {
            hideDialog()
            binding.viewRefresh.srlRefresh.finishRefresh()
            when (it) {
                is Boolean -> {
                    updateAdapterView(null)
                }
                is AlbumListBean -> {
                    updateAdapterView(it)
                }
            }
        })
    }

    /**
     * These lists are reused for every result and cleared at the start of each successful update.
     */
    private val itemList = mutableListOf<BaseAdapterItem>()
    private val personList = mutableListOf<AlbumItemBean>()
    private val shareList = mutableListOf<AlbumItemBean>()

    /**
     * Tracks whether any album is shown. While it is false, the touch handler skips the button
     * animation.
     */
    private var showFab: Boolean = false

    private fun updateAdapterView(data: AlbumListBean?) {
        if (data == null) {
            //异常页面 网络出错
            showFab = false
            // On failure the adapter keeps its previous items, but the button is hidden. The error
            // page's action opens the network exception screen.
            showError(ERROR_NETWORK_EXCEPTION, {
                startActivity(Intent(requireContext(), NetworkExceptionDirectionActivity::class.java))
            })
        } else {
            showComplete()
            itemList.clear()
            personList.clear()
            shareList.clear()
            // A null or empty source list leaves the matching local list empty.
            if (!data.personalList.isNullOrEmpty()) data.personalList?.let { personList.addAll(it) }
            if (!data.shareList.isNullOrEmpty()) data.shareList?.let { shareList.addAll(it) }

            if (personList.isNullOrEmpty() && shareList.isNullOrEmpty()) {
                showFab = false
                itemList.add(AlbumEmptyItem())
            } else {
                showFab = true

                // The header gets the full count and full list, but at most four albums appear
                // below it. For example, 7 personal albums give a header reporting 7, then items
                // for the first four with indexes 0 to 3.
                if (!personList.isEmpty()) {
                    itemList.add(AlbumCategoryItem(true, personList.size, personList))

                    if (personList.size > 4) {
                        personList.take(4).forEachIndexed { index, albumItemBean ->
                            itemList.add(AlbumItem(albumItemBean, index))
                        }
                    } else {
                        personList.forEachIndexed { index, albumItemBean ->
                            itemList.add(AlbumItem(albumItemBean, index))
                        }
                    }
                }

                if (!shareList.isEmpty()) {
                    // Shared albums are numbered again from 0, so indexes are unique only within
                    // one group.
                    itemList.add(AlbumCategoryItem(false, shareList.size, shareList))

                    if (shareList.size > 4) {
                        shareList.take(4).forEachIndexed { index, albumItemBean ->
                            itemList.add(AlbumItem(albumItemBean, index))
                        }
                    } else {
                        shareList.forEachIndexed { index, albumItemBean ->
                            itemList.add(AlbumItem(albumItemBean, index))
                        }
                    }
                }
            }

            // Reached only on success, whether the result is the empty item or real groups.
            mAdapter.submitShowList(itemList)
        }

        binding.ivUpload.visibility = if (showFab) View.VISIBLE else View.GONE
    }

    /**
     * Queries on every resume, so returning from AlbumEditActivity reloads the albums.
     */
    override fun onResume() {
        super.onResume()
        showDialog()
        viewModel.queryAlbumInfo()
    }

    //region 动画
    private fun initAnimatorListener() {
        // Records the button's laid-out window position as leftPos, the fully visible spot.
        binding.ivUpload.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                fabReady = true
                binding.ivUpload.getLocationInWindow(leftPos)

                // The tucked-away x is the screen width minus a third of the button's width, so
                // only a third stays on screen. For example, a 1080 screen and a 150 wide button
                // give padding 50 and rightPos x 1030. The y position stays the same.
                val padding = binding.ivUpload.width / 3
                rightPos[0] = CommonUtil.getScreenWidth(requireContext()) - padding
                rightPos[1] = leftPos[1]

                // Removed after the first call, so later layouts cannot overwrite leftPos with a
                // position taken mid-animation.
                binding.ivUpload.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        //滑动动画
        binding.viewRefresh.rvRefresh.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Always returns false, so the RecyclerView still receives the touch and scrolls.
                if (!showFab) return false

                // Passes the runnable and the current value of animatorEnd to AnimatorUtil. Any
                // animation it asks for goes through execAnim.
                AnimatorUtil.execTranslationAnimation(event, mTranslateAnimatorRunnable, animatorEnd, requireActivity()) {
                    execAnim(it)
                }
                return false
            }
        })
    }

    private var leftPos = IntArray(2)
    private var rightPos = IntArray(2)
    private var startPos = IntArray(2)
    private var animatorEnd = true
    /**
     * Slides the button back out to leftPos, unless the fragment is being removed or is detached.
     */
    private val mTranslateAnimatorRunnable = Runnable {
        if (this@NewAlbumFragment.isRemoving || this@NewAlbumFragment.isDetached) return@Runnable
        execAnim(true)
    }

    /**
     * isOut true moves the button to leftPos, where it is fully visible, and false moves it to
     * rightPos, where it is tucked away.
     */
    fun execAnim(isOut: Boolean) {
        if (this@NewAlbumFragment.isRemoving || this@NewAlbumFragment.isDetached) return

        if (!fabReady) return

        // Stays false while a slide is in progress. It becomes true again when the slide ends or
        // when no move is needed.
        animatorEnd = false
        binding.ivUpload.getLocationInWindow(startPos)
        // Only x is compared. If the button already sits at its target, the flag is restored and
        // no animator is created.
        if ((isOut && startPos[0] == leftPos[0]) || (!isOut && startPos[0] == rightPos[0])) {
            animatorEnd = true
            return
        }

        val translateXAnimator = ObjectAnimator.ofFloat(
            binding.ivUpload, "X", startPos[0].toFloat(),
            if (isOut) leftPos[0].toFloat() else rightPos[0].toFloat()
        )

        val animatorSet = AnimatorSet()
        animatorSet.play(translateXAnimator)
        // Each slide lasts 500 ms.
        animatorSet.duration = 500
        animatorSet.start()

        translateXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animatorEnd = false
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        translateXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Resetting animatorEnd here lets the next gesture start a new slide.
            override fun onAnimationEnd(animation: Animator) {
                animatorEnd = true

                translateXAnimator.cancel()
                animatorSet.cancel()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * Removes mTranslateAnimatorRunnable so it cannot run execAnim after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        UIUtils.removeCallbacks(mTranslateAnimatorRunnable)
    }
    //endregion
}
