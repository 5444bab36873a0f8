/*
 * Collects a feedback form with message text, contact details and up to four images, and submits
 * it through SuggestPresenter. Picked images are compressed with Luban into the cache directory,
 * each compressed file is uploaded on its own, and every URL returned to uploadFileSuccess is
 * added to suggestAdapter, which also backs the thumbnail row. The adapter's item count drives the
 * picker's selection limit, the image count label and whether the add button shows. The title
 * bar's right action validates the form, joins the image URLs with commas and submits it; success
 * closes the screen.
 */
package com.dratanex.nas.ui.activity.suggest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.apprequest.SuggestRequest;
import com.dratanex.dialog.MenuDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.constants.AppConstant;
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.widget.RequireTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SuggestActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, SuggestContract.View {

    @BindView(R.id.suggest)
    RadioButton suggest;
    @BindView(R.id.complaint)
    RadioButton complaint;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.suggest_content)
    EditText suggestContent;
    @BindView(R.id.title1)
    RequireTextView title1;
    @BindView(R.id.suggest_name)
    EditText suggestName;
    @BindView(R.id.title2)
    RequireTextView title2;
    @BindView(R.id.title3)
    RequireTextView title3;
    @BindView(R.id.suggest_contract)
    EditText suggestContract;
    @BindView(R.id.title5)
    RequireTextView title5;
    @BindView(R.id.title4)
    TextView title4;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Holds the uploaded image URLs; its item count is compared against 4 to limit picking and
     * hide the add button.
     */
    SuggestAdapter suggestAdapter;
    MyLinearLayoutManager linearLayoutManager;
    List<String> list = new ArrayList<>();
    SuggestPresenter suggestPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        suggestPresenter = new SuggestPresenter(this);
        suggestPresenter.onStart();
    }

    void initRecyclerView() {
        linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        suggestAdapter = new SuggestAdapter(this);
        suggestAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(suggestAdapter);
        suggestContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, read from a dimension resource when the decoration is created.
         */
        private int left = getResources().getDimensionPixelOffset(R.dimen.newhome_little_item_margin_top);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Only items after the first get a left gap, so the row starts flush; a view reporting
            // NO_POSITION (-1) gets none.
            if (pos > 0) {
                outRect.left = left;
            }
        }
    }

    @OnClick({R.id.imageView})
    public void onClick(View view) {
        if (view.getId() == R.id.imageView) {
            //相册
            initImagePicker(4 - suggestAdapter.getItemCount());
            // The picker is limited to the slots still free, e.g. one uploaded image leaves room
            // for 3.
            Intent intent = new Intent();
            intent.putExtra("selectMode", true);
            intent.setClass(this, ImageGridSelectActivity.class);
            startActivityForResult(intent, (resultCode, data) -> {
                // Only a result carrying picked items proceeds; any other result code is ignored.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    // The picked images arrive as a serialized ImageItem list, and only their
                    // paths are passed on to compression.
                    ArrayList<ImageItem> serializableExtra = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    List<String> pathList = new ArrayList<>();
                    for (ImageItem imageItem : serializableExtra) {
                        pathList.add(imageItem.path);
                    }
                    // Creates the cache directory first, since compressed files are written there.
                    new File(AppConstant.CACHE_FILE_PATH).mkdirs();
                    Luban.with(this).setRenameListener(filePath -> {
                        try {
                            // Names the output after the source file's last path segment, keeping
                            // the separator, e.g. "/photos/a.jpg" gives "/a.jpg"; without a
                            // separator, or on an exception, a millisecond timestamp with ".jpg"
                            // is used.
                            int indexOf = filePath.lastIndexOf(File.separator);
                            if (indexOf != -1) {
                                String postfix = filePath.substring(indexOf);
                                if (!TextUtils.isEmpty(postfix)) {
                                    return postfix;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return System.currentTimeMillis() + ".jpg";
                    }).load(pathList).ignoreBy(100).setTargetDir(AppConstant.CACHE_FILE_PATH).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.i("YQBFF", " 文件 = " + file.getAbsolutePath());
                            // Each compressed file starts its own loading state and upload, which
                            // uploadFileSuccess or uploadFileError later clears.
                            if (file.exists()) {
                                showLoading();
                                suggestPresenter.uploadFile(file.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A failed compression only shows a toast; no upload is started for
                            // that image.
                            Toast.makeText(SuggestActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                        }
                    }).launch();

                }
            });
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The menu holds a single entry, so any selection means delete.
        List<String> list = new ArrayList<>();
        list.add("删除");
        new MenuDialog.Builder(this)
                .setCancel(getString(R.string.cancel))
                .setList(list)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int resultCode, String data) {
                        // Removes by the position captured when the item was clicked, then
                        // refreshes the count label and shows the add button unless four images
                        // remain.
                        suggestAdapter.removeItem(position);
                        title4.setText(getString(R.string.app_suggest_pic, "" + suggestAdapter.getItemCount()));
                        if (suggestAdapter.getItemCount() == 4) {
                            imageView.setVisibility(View.INVISIBLE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    /**
     * Sets up the shared ImagePicker singleton for multi-select without camera or crop before each
     * pick.
     */
    private void initImagePicker(int limit) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);//多选
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不进行裁剪
        imagePicker.setSelectLimit(limit);
        imagePicker.setUploadMode(true);

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        SuggestRequest suggestRequest = new SuggestRequest();
        // Checks run in order, message first and contact second; the first failure shows its
        // warning and stops. The name field is not checked.
        if (TextUtils.isEmpty(suggestContent.getText().toString().trim())) {
            toast(R.string.app_suggest_warning);
            return;
        }

        if (TextUtils.isEmpty(suggestContract.getText().toString().trim())) {
            toast(R.string.app_suggest_warning3);
            return;
        }

        // Stays null when there are no images; otherwise URLs are joined with commas, e.g.
        // ["u1","u2"] gives "u1,u2".
        String total = null;
        if (suggestAdapter.getItemCount() > 0) {
            for (String url : suggestAdapter.getData()) {
                if (TextUtils.isEmpty(total)) {
                    total = url;
                } else {
                    total += "," + url;
                }
            }
        }
        Log.i("YQBFF", " total == " + total);

        suggestRequest.setTitle(getString(R.string.app_title_suggest));
        suggestRequest.setContext(suggestContent.getText().toString().trim());
        suggestRequest.setContAddr(suggestContract.getText().toString().trim());
        suggestRequest.setType(1);
        suggestRequest.setLinkUrl(total);
        suggestRequest.setDratanexNo(DratanexServerDataManager.getInstance().getCurrentUserDratanexNo());
        // The loading state is cleared by submitSuccess or submitError.
        showLoading();
        suggestPresenter.submit(suggestRequest);
    }

    @Override
    public void uploadFileSuccess(String url) {
        showComplete();
        // Appends the uploaded URL; the label and add button are then refreshed from the new
        // count.
        suggestAdapter.addData(new ArrayList<String>(Arrays.asList(url)));
        if (suggestAdapter == null || suggestAdapter.getData() == null) return;
        title4.setText(getString(R.string.app_suggest_pic, "" + suggestAdapter.getItemCount()));
        // Hides the add button at exactly four images; any other count shows it.
        if (suggestAdapter.getItemCount() == 4) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uploadFileError() {
        showComplete();
    }

    @Override
    public void submitSuccess() {
        showComplete();
        toast(R.string.app_submit_success);
        // Closes the form only after a successful submission; on error it stays open with its
        // input for another try.
        finish();
    }

    @Override
    public void submitError() {
        showComplete();
        toast(R.string.app_submit_error);
    }
}
