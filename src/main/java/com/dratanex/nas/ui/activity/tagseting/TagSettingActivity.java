/*
 * Runs a two-area tag editor. The upper flow layout (`layout`) holds the tags currently set,
 * followed by an inline EditText, and the lower one (`showTagLayout`) lists every known tag,
 * highlighted when it is also set. Adding, deleting and renaming tags on the server go through
 * TagSettingsPresenter, which reports back through the View callbacks below; removing a tag from
 * the set area only changes local state. The parallel lists tagView/tagViewState/tagText and
 * tagShowView/tagShowText must stay index-aligned, because every lookup finds a position in one
 * list and reads the same position in another. The right title-bar click either returns tagText to
 * the caller or sends it as the file's complete tag set.
 */
package com.dratanex.nas.ui.activity.tagseting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.GetTagsFromFileResponseBean;
import com.dratanex.business_app.apprequest.AddTagsRequest;
import com.dratanex.business_app.apprequest.DelTagsRequest;
import com.dratanex.business_app.apprequest.UpdataAllTagsRequest;
import com.dratanex.business_app.apprequest.UpdateTagRequest;
import com.dratanex.dialog.InputDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.widget.TagFlowLayout;

import java.util.ArrayList;

/**
 * deleteTag and modifyTag come from TagActionBottomFragment.TagActionListener (they are not in the
 * View contract); the other overrides receive presenter results.
 */
public class TagSettingActivity extends MyActivity implements TagActionBottomFragment.TagActionListener, TagSettingContract.View {

    @BindView(R.id.tag_container)
    TagFlowLayout layout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    LinearLayout.LayoutParams params;
    EditText editText;
    HybridFileEntity hybridFileEntity;
    TagActionBottomFragment tagActionBottomFragment;
    /**
     * Index i across these three lists describes one set tag: its view, whether it is marked for
     * deletion (shown with " ×"), and its plain text without the marker.
     */
    final ArrayList<TextView> tagView = new ArrayList<>();
    final ArrayList<Boolean> tagViewState = new ArrayList<>();
    final ArrayList<String> tagText = new ArrayList<>();

    /**
     * Index-aligned pair for the lower "all tags" area; entries are appended together in
     * addShowingTag and cleared together in clearShowTagLayout.
     */
    final ArrayList<String> tagShowText = new ArrayList<>();
    final ArrayList<TextView> tagShowView = new ArrayList<>();
    @BindView(R.id.show_all_tag)
    TagFlowLayout showTagLayout;

    TagSettingsPresenter tagSettingsPresenter;
    /**
     * When true, the right click returns the tags to the caller even if a file entity was passed.
     */
    boolean isUpdate=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_setting;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        hybridFileEntity = getIntent().getParcelableExtra("file_entity");
        isUpdate=getIntent().getBooleanExtra("isUpdate",false);
        tagSettingsPresenter = new TagSettingsPresenter(this);
        tagSettingsPresenter.onStart();
        // One LayoutParams instance is shared by the EditText and every tag view; setMargins takes
        // pixels, not dp.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(30,30,0,0);

        editText = new EditText(this);
        editText.setHint("添加标签");
        editText.setMinEms(4);
        editText.setTextSize(12);
        editText.setBackgroundResource(R.drawable.tag_edit);
        editText.setHintTextColor(Color.parseColor("#b4b4b4"));
        editText.setTextColor(Color.parseColor("#000000"));
        editText.setLayoutParams(params);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Caps typed tags at 10 characters, the same limit modifyTag enforces on renamed tags.
        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        editText.setFilters(filters);

        layout.addView(editText);

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only key-down is handled, so each key press acts once.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // 是否是回车键
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Enter is always consumed, so the IME never inserts a newline. Empty
                        // input and names already set or shown are rejected; otherwise the view
                        // only reaches the layout in addTagSuccess.
                        String content = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            return true;
                        }

                        if (tagShowText.contains(content)||tagText.contains(content)){
                            toast(R.string.tag_repeat);
                            return true;
                        }
                        final TextView textView = getTag(content);
                        addTags(content, textView);
                        return true;
                    }
                    // Delete on empty input works in two steps on the last set tag: the first
                    // press marks it, and the second removes it locally. Returning false lets the
                    // EditText still delete characters normally.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        int pos = tagView.size() - 1;
                        // With no set tags, pos is -1 and the key is passed on untouched.
                        if (pos < 0) {
                            return false;
                        }
                        final TextView textView = tagView.get(pos);
                        if (tagViewState.get(pos)) {
                            deleteFromSettingTag(textView);
                        } else {
                            if (editText.getText().toString().equals("")) {
                                textView.setText(textView.getText() + " ×");

                                textView.setBackgroundResource(R.drawable.tag_selected);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                                tagViewState.set(pos, true);
                            }
                        }
                    }
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text change, including setText("") in addSettingTag, unmarks all marked
                // tags, so a half-finished Delete sequence is cancelled by typing.
                recoverySettingTag();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Set tags come from the "tagList" extra when there is no file entity, or from the entity's
     * own tags; either way all server tags are then fetched. Set tags are placed in the lower area
     * first through addSettingTag, and the fetched list skips them as duplicates.
     */
    @Override
    protected void initData() {

        if (hybridFileEntity == null) {
            ArrayList<String> tagList=getIntent().getStringArrayListExtra("tagList");
            if (tagList!=null&&tagList.size()>0){
                for (int i=0;i<tagList.size();i++){
                    TextView textView = getTag(tagList.get(i));
                    addSettingTag(textView);
                }
            }
            tagSettingsPresenter.getTags();
        }else{
            if (hybridFileEntity.getTags()!=null&&hybridFileEntity.getTags().size()>0){
                for (int i = 0; i < hybridFileEntity.getTags().size(); i++) {
                    TextView textView = getTag(hybridFileEntity.getTags().get(i));
                    addSettingTag(textView);
                }
                tagSettingsPresenter.getTags();
            }else{
                tagSettingsPresenter.getTags();
            }
        }
    }

    /**
     * Wraps one tag in a request and hands the pre-built view to the presenter so the success
     * callback can place it.
     */
    private void addTags(String content, final TextView textView) {
        AddTagsRequest addTagsRequest = new AddTagsRequest();
        ArrayList<String> tags = new ArrayList<>();
        tags.add(content);
        addTagsRequest.setTags(tags);
        tagSettingsPresenter.addTag(textView, addTagsRequest);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside the focused EditText's vertical band, pending text is
        // committed through hideSoftInput.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(TagSettingActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 提交输入框中尚未添加的标签
    public void hideSoftInput(Activity activity, IBinder token) {
        // A null token means no focused view was found. Repeated taps can send the same add
        // request more than once before a reply, and addTagSuccess drops the duplicates.
        if (token != null) {
            String content = editText.getText().toString().trim();
            if (content.equals("")) {

            } else {
                if (tagShowText.contains(content)||tagText.contains(content)){
                    toast(R.string.tag_repeat);
                }else {
                    TextView textView = getTag(content);
                    addTags(content, textView);
                }

            }
        }

    }

    /**
     * Only the vertical extent is compared, and raw screen Y is compared with window coordinates.
     * Example: a field at top 200 with height 60 returns false for Y 230 and true for Y 300, even
     * at the same X. Returns false when focus is null or not an EditText.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = leftTop[1] + v.getHeight();
            if (event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // With no file, or with isUpdate set, the tag names go back as result 768. Otherwise a
        // loading state is shown until updateAllTagsSuccess or updateAllTagError closes it.
        if (hybridFileEntity==null||isUpdate){
            Intent intent=new Intent();
            intent.putStringArrayListExtra("tags",tagText);
            finishResult(768,intent);
        }else {
            showLoading();
            UpdataAllTagsRequest updataAllTagsRequest = new UpdataAllTagsRequest();
            updataAllTagsRequest.setPath(hybridFileEntity.getF_name());
            updataAllTagsRequest.setUuid(hybridFileEntity.getUuid());
            updataAllTagsRequest.setTags(tagText);
            tagSettingsPresenter.updateAllTagsOfFile(updataAllTagsRequest);
        }

    }

    /**
     * Reverts every marked tag: strips " ×", clears its flag and restores the normal colours.
     */
    private void recoverySettingTag() {
        for (int i = 0; i < tagViewState.size(); i++) {
            if (tagViewState.get(i)) {
                TextView textView = tagView.get(i);
                textView.setText(textView.getText().toString().replace(" ×", ""));

                tagViewState.set(i, false);
                textView.setBackgroundResource(R.drawable.tag_normal);
                textView.setTextColor(Color.parseColor("#66CDAA"));
            }
        }
    }

    /**
     * Appends the view to all three parallel lists at the same new index, so the lists stay
     * aligned.
     */
    private void addSettingTag(final TextView textView) {
        tagView.add(textView);
        tagText.add(textView.getText().toString());
        tagViewState.add(false);

        textView.setOnClickListener(v -> {
            // The position is looked up at click time because earlier deletions shift indices. The
            // first click marks the tag, and the second click removes it.
            int indexOf = tagView.indexOf(textView);
            if (!tagViewState.get(indexOf)) {
                textView.setText(textView.getText() + " ×");
                textView.setBackgroundResource(R.drawable.tag_selected);
                textView.setTextColor(Color.parseColor("#ffffff"));
                tagViewState.set(indexOf, true);
            } else {

                deleteFromSettingTag(textView);
            }

        });
        // Makes sure the tag also appears, highlighted, in the lower area; addShowingTag already
        // highlights it because tagText now contains it.
        if (!tagShowText.contains(textView.getText().toString())) {
            addShowingTag(textView.getText().toString());
            int indexOfShow = tagShowText.indexOf(textView.getText().toString());
            if (indexOfShow > -1) {
                TextView textView1 = tagShowView.get(indexOfShow);
                setShowTagStatus(textView1, true);
            }
        }
        layout.addView(textView);
        // Moves the EditText to the end of the children so it stays after the newest tag; clearing
        // it also triggers recoverySettingTag through the watcher.
        editText.bringToFront();
        editText.setText("");
        editText.requestFocus();
    }

    /**
     * Does nothing for a name already shown. Clicking the new view toggles the tag's membership in
     * the set area, and a long press opens the bottom sheet for server-side delete or rename.
     */
    private void addShowingTag(String t) {
        if (tagShowText.contains(t)) {
            return;
        }
        TextView textView = getTag(t);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackgroundResource(R.drawable.tag_normal_show);
        int indexOfSet = tagText.indexOf(t);
        //设置是否选中
        if (indexOfSet > -1) {
            setShowTagStatus(textView, true);
        }
        //设置点击事件
        textView.setOnClickListener(v -> {
            // Views in the lower area never carry " ×", so their text matches tagText entries
            // directly.
            if (tagText.contains(textView.getText().toString())) {
                int indexofText = tagText.indexOf(textView.getText().toString());
                TextView settingtextView = tagView.get(indexofText);
                deleteFromSettingTag(settingtextView);
                setShowTagStatus(textView, false);
            } else {
                setShowTagStatus(textView, true);
                // A fresh view is built because this one already has a parent in showTagLayout.
                addSettingTag(getTag(textView.getText().toString()));
            }
        });
//设置长按事件
        textView.setOnLongClickListener(view -> {
            // Marks are cleared first so no set tag keeps a " ×" while the sheet is open; the
            // fragment is created once and reused.
            recoverySettingTag();
            if (tagActionBottomFragment == null) {
                tagActionBottomFragment = new TagActionBottomFragment();
            }
            tagActionBottomFragment.setTagActionListener(this, textView);
            tagActionBottomFragment.show(getSupportFragmentManager(), "");
            return true;
        });
        tagShowView.add(textView);
        showTagLayout.addView(textView);
        tagShowText.add(textView.getText().toString());
    }

    private void clearShowTagLayout() {
        tagShowView.clear();
        showTagLayout.removeAllViews();
        tagShowText.clear();
    }

    /**
     * Removes a set tag locally only. textView must be in tagView, or delpos is -1 and tagText.get
     * throws. The text is read before the three removals at the same index.
     */
    private void deleteFromSettingTag(TextView textView) {
        int delpos = tagView.indexOf(textView);
        int showPos = tagShowText.indexOf(tagText.get(delpos));
        if (showPos > -1) {
            TextView textView1 = tagShowView.get(showPos);
            setShowTagStatus(textView1, false);
        }
        tagView.remove(delpos);
        tagViewState.remove(delpos);
        layout.removeView(textView);
        tagText.remove(delpos);
    }


    private void createTags(ArrayList<String> tags) {
        for (int i = 0; i < tags.size(); i++) {
            addShowingTag(tags.get(i));
        }
    }

    /**
     * The selected style reuses the set-tag colours; the unselected style is black on
     * tag_normal_show.
     */
    private void setShowTagStatus(TextView textView, boolean selected) {
        if (selected) {
            textView.setTextColor(ContextUtils.getColor(R.color.tag_normal));
            textView.setBackgroundResource(R.drawable.tag_normal);
        } else {
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.tag_normal_show);
        }
    }

    /**
     * Builds an unattached tag view in the default set-tag style; callers restyle or attach it.
     */
    private TextView getTag(String content) {
        TextView textView = new TextView(this);
        textView.setTextSize(12);
        textView.setBackgroundResource(R.drawable.tag_normal);
        textView.setTextColor(ContextUtils.getColor(R.color.tag_normal));
        textView.setText(content);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Sends a single-name delete for the long-pressed tag; the result arrives in delTagSuccess or
     * delTagError.
     */
    @Override
    public void deleteTag(TextView textView) {
        DelTagsRequest delTagsRequest = new DelTagsRequest();
        ArrayList<String> tags = new ArrayList<>();
        tags.add(textView.getText().toString());
        delTagsRequest.setTags(tags);
        tagSettingsPresenter.delTag(delTagsRequest);
    }

    @Override
    public void modifyTag(TextView textView) {
        // With auto-dismiss off, a rejected name keeps the dialog open, and confirm or cancel
        // dismiss it explicitly. The old name is read from the view and the new one from the
        // dialog.
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.edit_tag))

                .setContent(textView.getText().toString())
                // 确定文本
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                // 设置点击按钮后不关闭对话框
                .setAutoDismiss(false)
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        if (content.length() > 10) {
                            toast(R.string.app_tag_too_long);
                            return;
                        }
                        UpdateTagRequest updateTagRequest = new UpdateTagRequest();
                        updateTagRequest.setTag_name_old(textView.getText().toString());
                        updateTagRequest.setTag_name_new(content);
                        tagSettingsPresenter.updateOneTags(textView, updateTagRequest);
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void getTagsSuccess(ArrayList<String> tags) {
        createTags(tags);
    }

    @Override
    public void getTagsFromFileSuccess(GetTagsFromFileResponseBean getTagsFromFileResponseBean) {
        // Adds the file's tags to the set area and then reloads the full tag list; a null or empty
        // response only triggers the reload.
        if (getTagsFromFileResponseBean!=null&&getTagsFromFileResponseBean.getTags()!=null&&getTagsFromFileResponseBean.getTags().size()>0){
            for (int i = 0; i < getTagsFromFileResponseBean.getTags().size(); i++) {
                TextView textView = getTag(getTagsFromFileResponseBean.getTags().get(i));
                addSettingTag(textView);
            }
        }
        tagSettingsPresenter.getTags();
    }

    @Override
    public void updateOneTagSuccess(TextView textView, String newTagName) {
        // textView is the lower-area view that was long-pressed. indexSet must be found from the
        // old text before any setText changes it: renaming "work" to "job" first finds "work" in
        // tagText, then updates the list entry and the matching set view.
        int indexShow = tagShowView.indexOf(textView);
        int indexSet = tagText.indexOf(textView.getText().toString());
        if (indexShow > -1) {
            tagShowText.set(indexShow,newTagName);
            textView.setText(newTagName);
        }
        if (indexSet > -1) {
            tagText.set(indexSet, newTagName);
            TextView textView1 = tagView.get(indexSet);
            textView1.setText(newTagName);
        }
        textView.setText(newTagName);

    }

    @Override
    public void updateOneTagError(String msg, String errorCode) {
        toast(R.string.app_update_tag_error);
    }

    @Override
    public void updateAllTagError() {
        showComplete();
        toast(R.string.app_tag_setting_error);
    }

    @Override
    public void getTagsError() {
        toast(R.string.app_get_tag_error);
    }

    @Override
    public void getFileTagsError() {
        toast(R.string.app_get_tag_error);
    }

    @Override
    public void addTagSuccess(TextView targetView) {
        // Guards against duplicates when several add requests for the same name succeed.
        if (!tagText.contains(targetView.getText().toString())) {
            addSettingTag(targetView);
        }

    }

    @Override
    public void addTagError() {
        toast(R.string.app_add_tag_error);
    }

    @Override
    public void delTagSuccess(String delTagName) {
        toast("删除成功!");
        // The lower area is rebuilt from scratch. Because it is cleared first,
        // deleteFromSettingTag finds no shown view to restyle. The list is then refetched, and if
        // no tags remain, getTagsSuccess is not called and the area stays empty.
        clearShowTagLayout();
        if (tagText.indexOf(delTagName) > -1) {
            deleteFromSettingTag(tagView.get(tagText.indexOf(delTagName)));
        }
        tagSettingsPresenter.getTags();
    }

    @Override
    public void delTagError() {
        toast(R.string.app_delete_tag_error);
    }

    @Override
    public void toastIt(int string) {
        toast(string);
    }

    @Override
    public void updateAllTagsSuccess() {
        // Closes the loading state started in onRightClick and finishes without setting a result.
        showComplete();
        finish();
    }
}
