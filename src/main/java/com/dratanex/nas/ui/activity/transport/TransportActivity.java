/*
 * Task-list screen with three tabs, for upload, download and remote tasks, each backed by a lazy
 * fragment in a ViewPager. initView builds the tabs, creates the fragments in the same order as
 * titleResIds and attaches the adapter. It then links the TabLayout to the pager and selects the
 * tab requested through start, using the first tab if that index is out of range. showLoading and
 * showComplete manage one reusable, non-cancelable wait dialog.
 */
package com.dratanex.nas.ui.activity.transport;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseFragmentAdapter;
import com.dratanex.base.BaseLazyFragment;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.transport.download.TransportDownloadTaskFragment;
import com.dratanex.nas.ui.activity.transport.remote.RemoteTaskFragment;
import com.dratanex.nas.ui.activity.transport.upload.TransportUploadTaskFragment;
import com.dratanex.nas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TransportActivity extends BaseButterKnifeActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private TitleBar mTitleBar;
    /**
     * The order must match initFragments: tab i is titled titleResIds[i] and shows
     * mFragments.get(i).
     */
    private int[] titleResIds = {R.string.page_transport_upload,
            R.string.page_transport_download,
            R.string.page_transport_remote,

    };
    private List<BaseLazyFragment> mFragments = new ArrayList<>();
    /**
     * Index of the page last selected, updated by the page-change listener.
     */
    private int mCurrentPosition = 0;
    private BaseDialog mDialog;

    public static final String EXTRA_TAB_POSITION = "EXTRA_TAB_POSITION";

    /**
     * The position travels as an intent extra; initView resets an invalid value to 0.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, TransportActivity.class);
        intent.putExtra(EXTRA_TAB_POSITION, position);
        context.startActivity(intent);
    }



    @Override
    protected void initTitleBar(TitleBar mTitleBar) {
        this.mTitleBar = mTitleBar;
        mTitleBar.setTitle("任务列表");
        mTitleBar.setLineVisible(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        int tabIndex = intent.getIntExtra(EXTRA_TAB_POSITION, 0);

        // Tabs and fragments are created first because the pager adapter is filled from mFragments
        // before the TabLayout is linked to it.
        initTabLayout();
        initFragments();
        intViewPager();

        // setupWithViewPager rebuilds the tabs from the adapter, so their titles are set again
        // from titleResIds right after.
        tabLayout.setupWithViewPager(vpContent);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Assumes no more tabs than titles; a fourth fragment without a fourth title would
            // index past the end of titleResIds.
            tabLayout.getTabAt(i).setText(titleResIds[i]);
        }

        // For example, start(context, 5) with three fragments opens tab 0, and start(context, 2)
        // opens the remote tab.
        if (tabIndex >= mFragments.size() || tabIndex < 0) {
            tabIndex = 0;
        }

        tabLayout.selectTab(tabLayout.getTabAt(tabIndex));
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_transport;
    }

    private void initTabLayout() {

        // The tab bar gets a fixed height of 40 dp converted to pixels and fills the parent's
        // width.
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dp2px(40)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (int index = 0; index < titleResIds.length; index++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titleResIds[index]);
            tabLayout.addTab(tab);
        }
        // Fixed mode with fill gravity spreads the three tabs evenly across the bar.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initFragments() {
        mFragments.add(TransportUploadTaskFragment.newInstance("upload"));
        mFragments.add(TransportDownloadTaskFragment.newInstance("download"));
        mFragments.add(RemoteTaskFragment.newInstance("remoteTask"));
    }

    private void intViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed;
        // the other pages held by the pager stay started.
        final BaseFragmentAdapter<BaseLazyFragment> pagerAdapter =
                new BaseFragmentAdapter<>(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (BaseLazyFragment fragment : mFragments) {
            pagerAdapter.addFragment(fragment);
        }
        vpContent.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive. With three pages, selecting the
        // middle tab keeps all three.
        vpContent.setOffscreenPageLimit(1);
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
            }
        });
    }

    /**
     * The dialog is built once and reused. It is shown only if it is not already visible and the
     * activity is neither finishing nor destroyed, so show() is never called on a closing
     * activity.
     */
    public void showLoading() {
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .create();
        }
        if (!mDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            mDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so it may be called at
     * any time.
     */
    public void showComplete() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
