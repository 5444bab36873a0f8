/*
 * Shows a titled list of setting entries passed in through the launching intent. start puts a
 * title and a serializable list into extras. initView builds the RecyclerView with a divider and
 * an adapter, and initData then reads the extras, sets the title on the bar captured in
 * initTitleBar and hands a non-empty list to the adapter. initData uses mTitleBar and mAdapter, so
 * initTitleBar and initView must run before it.
 */
package com.dratanex.nas.ui.activity.device_simple_setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.DeviceSimpleSettingAdapter;
import com.dratanex.nas.bean.SimpleDeviceSettingBean;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.widget.flexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeviceSimpleSettingActivity extends BaseButterKnifeActivity {
  /**
   * Extra keys shared by start and initData; both sides must use these same constants.
   */
  public static final String EXTRA_SETTING_TITLE = "extra_setting_title";
  public static final String EXTRA_SETTING_DATA = "extra_setting_data";

  private String mTitle;
  private ArrayList<SimpleDeviceSettingBean> mData;

  private TitleBar mTitleBar;

  @BindView(R.id.rv_content)
  RecyclerView rvContent;

  private DeviceSimpleSettingAdapter mAdapter;

  /**
   * The list travels as a Serializable extra, so every SimpleDeviceSettingBean in it must be
   * serializable for the intent to be delivered.
   */
  public static void start(Context context, String title, ArrayList<SimpleDeviceSettingBean> data) {
    Intent intent = new Intent(context, DeviceSimpleSettingActivity.class);
    intent.putExtra(EXTRA_SETTING_TITLE, title);
    intent.putExtra(EXTRA_SETTING_DATA, data);
    context.startActivity(intent);
  }


  @Override
  protected void initTitleBar(TitleBar titleBar) {
    mTitleBar = titleBar;
  }

  @Override
  public int tellMeLayout() {
    // The reused layout must contain rv_content, since the binding requires that view.
    return R.layout.activity_device_user_manager;
  }

  @Override
  protected void initView() {
    super.initView();
    initRecyclerView();
  }

  private void initRecyclerView() {
    MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    rvContent.setLayoutManager(linearLayoutManager);
    // Divider of size 1 with a margin of 60, grey, and also drawn after the last row.
    HorizontalDividerItemDecoration mDivider = new HorizontalDividerItemDecoration.Builder(this)
        .size(1)
        .margin(60)
        .color(Color.parseColor("#999999"))
        .showLastDivider()
        .build();
    rvContent.addItemDecoration(mDivider);
    mAdapter = new DeviceSimpleSettingAdapter(this);
    // Change animations are turned off so updated rows redraw in place. The null check covers a
    // removed animator, and the cast relies on the default animator being a SimpleItemAnimator.
    if (rvContent.getItemAnimator() != null) {
      ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }
    mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView parent, View view, int position) {
      }
    });

    rvContent.setAdapter(mAdapter);

  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    // Without an intent nothing is read, and the title and list keep their defaults.
    if (intent != null) {
      mTitle = intent.getStringExtra(EXTRA_SETTING_TITLE);
      // Yields null when the extra is absent; the unchecked cast assumes start put an ArrayList of
      // beans here.
      mData = (ArrayList<SimpleDeviceSettingBean>) intent.getSerializableExtra(EXTRA_SETTING_DATA);
      // A null or empty title leaves the title bar's current text unchanged.
      if (!TextUtils.isEmpty(mTitle)) {
        mTitleBar.setTitle(mTitle);
      }

      if (mData != null) {
        refreshData(mData);
      }

    }
  }

  private void refreshData(List<SimpleDeviceSettingBean> data) {
    // An empty list is ignored, so the adapter keeps whatever data it already holds.
    if (data != null && !data.isEmpty()) {
      mAdapter.setData(data);
    }
  }
}
