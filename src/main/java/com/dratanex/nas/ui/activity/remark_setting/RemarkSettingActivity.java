/*
 * Shows a file's name and its tags, and opens the tag editor when the tag area or the add-tag
 * label is tapped. initView reads the file entity from the "file_entity" intent extra and creates
 * and starts the presenter, and initData then fills in the name. Each onResume asks the presenter
 * for the file's tags, and the presenter replies through getTagsFromFileSuccess, which rebuilds
 * the tag views. Because the query runs on every resume, tags changed in the tag editor show up
 * when the user returns.
 */
package com.dratanex.nas.ui.activity.remark_setting;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.apprequest.GetTagsFromFileRequest;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.activity.tagseting.TagSettingActivity;
import com.dratanex.nas.widget.TagFlowLayout;

import java.util.ArrayList;

/**
 * 文件备注
 *
 */
public class RemarkSettingActivity extends MyActivity implements RemarkSettingContract.View {

    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tv_addTag)
    TextView addTag;
    @BindView(R.id.fileName)
    TextView fileName;
    HybridFileEntity hybridFileEntity;

    RemarkSettingsPresenter remarkSettingsPresenter;
    /**
     * Shared by every tag view: wrap content, with a left and top margin of 30 pixels.
     */
    LinearLayout.LayoutParams params;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark_setting;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        // Can be null if the extra is absent; onResume then sends the request without a path or
        // uuid.
        hybridFileEntity = getIntent().getParcelableExtra("file_entity");
        remarkSettingsPresenter = new RemarkSettingsPresenter(this);
        remarkSettingsPresenter.onStart();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 30, 0, 0);
    }

    @Override
    protected void initData() {
        fileName.setText(hybridFileEntity.getFileName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request on each resume, so the list reflects edits made in the tag editor.
        GetTagsFromFileRequest bean = new GetTagsFromFileRequest();
        if (hybridFileEntity != null) {
            bean.setPath(hybridFileEntity.getF_name());
            bean.setUuid(hybridFileEntity.getUuid());

        }
        remarkSettingsPresenter.getTagsFromFile(bean);
    }

    /**
     * Builds one tag chip with 12sp text and the normal tag background and color, using the shared
     * layout params.
     */
    private TextView getTag(String tag) {
        TextView textView = new TextView(this);
        textView.setTextSize(12);
        textView.setBackgroundResource(R.drawable.tag_normal);
        textView.setTextColor(ContextUtils.getColor(R.color.tag_normal));
        textView.setText(tag);
        textView.setLayoutParams(params);
        return textView;
    }


    @OnClick({R.id.tagFlowLayout, R.id.tv_addTag})
    public void onClick(View view) {
        int id = view.getId();
        Log.i("YQBFF", "id ==== " + id);
        // Both bound ids open the tag editor, passing the file entity under the same extra key
        // this screen reads.
        if (id == R.id.tagFlowLayout || id == R.id.tv_addTag) {
            Intent intent = new Intent();
            intent.putExtra("file_entity", (Parcelable) hybridFileEntity);
            intent.setClass(RemarkSettingActivity.this, TagSettingActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getTagsFromFileSuccess(ArrayList<String> tags) {
        // Old chips are cleared first so repeated resumes don't stack duplicates; a null or empty
        // list leaves the layout empty and shows the add-tag label instead.
        tagFlowLayout.removeAllViews();
        if (tags == null||tags.size()==0) {
            addTag.setVisibility(View.VISIBLE);
            return;
        }
        addTag.setVisibility(View.GONE);
        for (int i = 0; i < tags.size(); i++) {
            tagFlowLayout.addView(getTag(tags.get(i)));
        }
    }
}
