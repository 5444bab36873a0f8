/*
 * Shows a task-list screen with two tabbed pages: download-to-device and upload-to-network-disk.
 * initView sets up the title bar, creates or reuses the two fragments, and fills the pager
 * adapter. It then links the TabLayout to the pager. The page listener keeps mCurrentPosition
 * equal to the selected page. The title bar's right button uses that index to forward the click to
 * the visible fragment's onMoreActionClick. The companion currentPosition copies that index while
 * the activity is resumed and is null after onPause.
 */
package com.dratanex.nas.ui.activity.baidu

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dratanex.base.BaseFragmentAdapter
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.fragment.DeviceDownloadFragment
import com.dratanex.nas.ui.activity.baidu.fragment.DiskUploadFragment
import com.dratanex.widget.NoScrollViewPager

class NetworkTaskActivity : MyKotlinActivity() {
    /**
     * The order matches mFragments: index 0 labels the download page and index 1 the upload page.
     */
    private val titleArray = arrayOf(R.string.download_to_device, R.string.upload_to_network_disk)
    /**
     * Only onPageSelected changes this. It starts at 0 to match the tab selected at the end of
     * initView.
     */
    private var mCurrentPosition: Int = 0
    private var mFragments: MutableList<MyFragment<NetworkTaskActivity>> = arrayListOf()

    companion object {
        // This is shared by every instance of the activity. It holds the selected page index
        // between onResume and onPause and is null otherwise.
        var currentPosition: Int? = null
    }

    override fun initView() {

        val titleTextView = findViewById<TextView>(R.id.tvTopIconTitle)
        titleTextView.text = getString(R.string.task_list)
        val ivMoreAction = findViewById<ImageButton>(R.id.ibTopIconRight)
        ivMoreAction.visibility = View.VISIBLE
        titleBar?.setLineVisible(true)
        initClick()

        // Clearing first keeps a repeated initView from adding duplicate fragments. After a
        // recreation the pager shows the pages the fragment manager restored: reuse them.
        mFragments.clear()
        // If a tag finds a fragment of the wrong type, the as? cast gives null and a fresh
        // instance is used in its place.
        mFragments.addAll(
            listOf(
                supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vpContent}:0") as? DeviceDownloadFragment ?: DeviceDownloadFragment.newInstance(),
                supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vpContent}:1") as? DiskUploadFragment ?: DiskUploadFragment.newInstance()
            )
        )
        // These tabs are short-lived: setupWithViewPager below removes all tabs and rebuilds them
        // from the adapter.
        findViewById<TabLayout>(R.id.tabLayout).run {
            this.tabGravity = TabLayout.GRAVITY_FILL
            titleArray.forEach {
                this.addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().apply { this.text = getString(it) })
            }
            this.tabMode = TabLayout.MODE_FIXED
        }
        findViewById<NoScrollViewPager>(R.id.vpContent).run {

            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches RESUMED.
            // The other page stops at STARTED.
            val mAdapter = BaseFragmentAdapter<MyFragment<NetworkTaskActivity>>(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            )

            for (mFragment in mFragments) {
                mAdapter.addFragment(mFragment)
            }

            adapter = mAdapter
            // With only two pages, a limit of 1 keeps both fragments attached whichever page is
            // showing.
            offscreenPageLimit = 1
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {


                // This is not called for the first page shown, which is why mCurrentPosition
                // defaults to 0.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mCurrentPosition = position
                    currentPosition = position

                }

            })
        }

        findViewById<TabLayout>(R.id.tabLayout).run {
            setupWithViewPager(this@NetworkTaskActivity.findViewById<NoScrollViewPager>(R.id.vpContent))
            // The rebuilt tabs are relabelled from titleArray. This assumes tabCount equals
            // titleArray's size; a third page would index past the array.
            for (i in 0 until tabCount) {
                getTabAt(i)?.text = getString(titleArray[i])
            }

            selectTab(findViewById<TabLayout>(R.id.tabLayout).getTabAt(0))
        }

    }

    private fun initClick() {

        findViewById<TextView>(R.id.tvTopIconBack).clickThrottle {
            finish()

        }
        findViewById<ImageButton>(R.id.ibTopIconRight).clickThrottle {
            // mCurrentPosition is a valid index because the adapter received the fragments in
            // mFragments order. A fragment of any other type gets no call.
            val fragment = mFragments[mCurrentPosition]
            when (fragment) {
                is DiskUploadFragment -> {
                    (fragment as DiskUploadFragment).onMoreActionClick(
                        findViewById<ImageButton>(R.id.ibTopIconRight)
                    )
                }
                is DeviceDownloadFragment -> {
                    (fragment as DeviceDownloadFragment).onMoreActionClick(
                        findViewById<ImageButton>(R.id.ibTopIconRight)
                    )
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing this while paused lets readers of currentPosition tell that no page of this
        // screen is in the foreground.
        currentPosition = null
    }

    override fun onResume() {
        super.onResume()
        // The companion value is restored from the instance field, so it is correct again after
        // the pause cleared it.
        currentPosition = mCurrentPosition
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_network_task
    }

    override fun initData() {

    }

}
