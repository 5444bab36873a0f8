/*
 * Shows a detail screen for one server-side remote task, such as a copy, move or delete, passed in
 * through the intent. start packs the task bean as an extra. initView reads it back and, if
 * present, showRemoteTaskDetail maps the type and status codes to labels and fills the name,
 * source, destination, size and speed views. Those views are bound by the generated view binding.
 * Tapping the background view closes the screen.
 */
package com.dratanex.nas.ui.fragment.remote_task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.UIUtils;

import java.util.Locale;

public class TaskDetailActivity extends MyActivity {

    /**
     * start writes the task under this key and initView reads it back under the same key, so both
     * must use this constant.
     */
    public static final String EXTRA_REMOTE_TASK_BEAN = "extra_remote_task_bean";
    public static final String EXTRA_OKGO_TASK_BEAN = "extra_okgo_task_bean";
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.iv_task_icon)
    ImageView ivTaskIcon;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_task_from)
    TextView tvTaskFrom;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_task_to)
    TextView tvTaskTo;
    @BindView(R.id.tv_task_total)
    TextView tvTaskTotal;
    @BindView(R.id.tv_task_average_speed)
    TextView tvTaskAverageSpeed;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    /**
     * Filled in initView. It stays null if the extra is missing, and then no detail is shown.
     */
    private ServerRemoteTaskBean mRemoteTaskBean;

    public TaskDetailActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * initView reads the bean back with getSerializableExtra and a cast, so it must travel as a
     * Serializable extra.
     */
    public static void start(Context context, ServerRemoteTaskBean bean) {
        Intent router = new Intent(context, TaskDetailActivity.class);
        router.putExtra(EXTRA_REMOTE_TASK_BEAN, bean);
        context.startActivity(router);
    }

    @OnClick(R.id.background)
    public void onClick(View v) {
        // The binding attaches this handler only to the background view, so any click here
        // finishes the screen.
        if (v.getId() == R.id.background) finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A missing extra yields null, and the views keep their layout content.
        mRemoteTaskBean = (ServerRemoteTaskBean) getIntent().getSerializableExtra(EXTRA_REMOTE_TASK_BEAN);
        if (mRemoteTaskBean != null) {
            showRemoteTaskDetail(mRemoteTaskBean);
        }

    }

    private void showRemoteTaskDetail(ServerRemoteTaskBean bean) {
        String taskType = "";
        switch (bean.getType()) {
            case ServerRemoteTaskBean.Task_Copy:
                taskType = "复制";
                break;
            // The plain move type and the three crypto-related move types all show the same move
            // label.
            case ServerRemoteTaskBean.Task_Move:
            case ServerRemoteTaskBean.Task_Into_Crypto:
            case ServerRemoteTaskBean.Task_Out_Crypto:
            case ServerRemoteTaskBean.Task_Move_Crypto:
                taskType = "移动";
                break;
            case ServerRemoteTaskBean.Task_Delete:
                taskType = "删除";
                break;
            default:
                // Unknown types get the "other" label, which sends the name line to the fallback
                // form below.
                taskType = "其他";
                tvTaskType.setText(taskType);
                break;
        }
        //显示任务名称
        if (!TextUtils.isEmpty(taskType) && (!TextUtils.equals(taskType, "其他"))) {
            // Known types show counts. For example, a copy with total 10 and current 3 reads as
            // the copy label, 10 in all and 3 done.
            tvTaskName.setText(String.format(Locale.ENGLISH, "%s：共%s个，完成%s个", taskType, bean.getTotal_num(), bean.getCurr_num()));
        } else {
            // The fallback shows the raw type code and the task id instead of counts.
            tvTaskName.setText(String.format(Locale.ENGLISH, "%s，任务号：%s", bean.getType(), bean.getId()));
        }
        //显示任务类型
        tvTaskType.setText(taskType);
        //显示源文件
        if (!TextUtils.isEmpty(bean.getCurr_src_path())) {
            // showSelectName builds the shown name from the path and its uuid. An empty source
            // path hides the line instead.
            tvTaskFrom.setText(FileUtils.showSelectName(bean.getCurr_src_path(), bean.getCurr_src_uuid()));
            tvTaskFrom.setVisibility(View.VISIBLE);
        } else {
            tvTaskFrom.setVisibility(View.GONE);
        }
        //目标文件
        if (!TextUtils.isEmpty(bean.getCurr_dst_path())) {
            tvTaskTo.setText(FileUtils.showSelectName(bean.getCurr_dst_path(), bean.getCurr_dst_uuid()));
            tvTaskTo.setVisibility(View.VISIBLE);
        } else {
            tvTaskTo.setVisibility(View.GONE);
        }
        // The "to" caption follows the same empty-destination check as the destination text, so
        // both hide together.
        if (TextUtils.isEmpty(bean.getCurr_dst_path())) {
            tvTo.setVisibility(View.GONE);
        } else {
            tvTo.setVisibility(View.VISIBLE);
        }
        //显示完成大小
        String total = Formatter.formatFileSize(UIUtils.getContext(), bean.getTotal_size());
        String curr = Formatter.formatFileSize(UIUtils.getContext(), bean.getCurr_size());
        // Both values are byte counts, shown as total first and then the completed amount.
        tvTaskTotal.setText(String.format(Locale.CHINESE, "共%s,已完成%s", total, curr));
        //显示当前速度
        tvTaskAverageSpeed.setVisibility(View.GONE);
        tvTaskStatus.setTextColor(Color.parseColor("#fffffefe"));
        // Statuses not listed leave the status text as the layout had it.
        switch (bean.getStatus()) {
            case ServerRemoteTaskBean.TASK_STATUS_PRE_RUNNING:
                tvTaskStatus.setText("准备中");
                break;
            case ServerRemoteTaskBean.TASK_STATUS_COMPLETED:
                tvTaskStatus.setText("任务完成");
                tvTaskStatus.setTextColor(Color.parseColor("#ff2cd18a"));
                break;
            case ServerRemoteTaskBean.TASK_STATUS_ERROR:
                tvTaskStatus.setText(String.format("%s", "任务出错了"));
                break;
            case ServerRemoteTaskBean.TASK_STATUS_RUNNING:
                tvTaskStatus.setText("任务进行中");
                String speed = Formatter.formatFileSize(UIUtils.getContext(), bean.getSpeed());
                tvTaskAverageSpeed.setText(String.format(Locale.CHINESE, "当前平均速度%s", speed));
                tvTaskAverageSpeed.setVisibility(View.VISIBLE);
                break;
            case ServerRemoteTaskBean.TASK_STATUS_PAUSE:
                tvTaskStatus.setText("暂停中");
                break;


        }
    }

    private String getFormatterSize(long size) {
        return Formatter.formatFileSize(UIUtils.getContext(), size);
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
}
