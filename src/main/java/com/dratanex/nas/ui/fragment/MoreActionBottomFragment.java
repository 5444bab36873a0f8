/*
 * Bottom sheet that offers file actions (detail, collect, share, encrypt, rename, copy, send and
 * play) for the selected files. Before the sheet is shown, the caller sets list, path, startFlag,
 * isMe and the listener, and onCreate stores the fragment tag. setupDialog inflates the sheet,
 * points all eight rows at onClick, then runs initData to hide rows based on selection size,
 * folders, startFlag, path, ownership and tag. A click is forwarded to the listener, with the
 * collect and share direction flags where they apply, and the sheet is then dismissed.
 */
package com.dratanex.nas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/*底部文件操作显示fragment
* 根据文件是从哪里点击过来的，隐藏不必要的操作
* */
public class MoreActionBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    private LinearLayout collectLayout, detailLayout, shareLayout,encrptionLayout,renameLayout,copyLayout,sendToLayout,playLayout;
    private TextView title;
    private TextView tvCollect;
    private TextView tvShare;
    private View rootView ;
    /**
     * Empty by default. With an empty list, initData sets no title and hides nothing on count or
     * folder grounds.
     */
    private List<HybridFileEntity> list =new ArrayList<>();
    String path,tag;
    /**
     * Passed to collectTo and shareTo. initData sets each one to false where it switches that
     * row's label to the cancel text.
     */
    boolean isCollect =true;
    boolean isShare =true;
    MoreActionBottomListener moreActionBottomListener;
    private int startFlag;//控制底部弹出栏的显示样式
    boolean isMe = true;//是否是我的文件
    public interface MoreActionBottomListener{
        void collectTo(boolean isCollect);
        void shareTo(boolean isShare);
        void encrptionTo();
        void renaemTo();
        void copyFileTo();
        void showFileDetail();
        void sendFileToFriend();
        void playTo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is read here because initData later checks it for "fromEncrption" and
        // "isExternal".
        tag=getTag();
    }

    @SuppressLint("InflateParams")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_bottom_sheet, null);

        detailLayout = rootView.findViewById(R.id.formore_detail);
        collectLayout = rootView.findViewById(R.id.formore_collect);
        shareLayout = rootView.findViewById(R.id.formore_share);
        encrptionLayout = rootView.findViewById(R.id.formore_encrption);
        renameLayout = rootView.findViewById(R.id.formore_rename);
        copyLayout = rootView.findViewById(R.id.formore_copy);
        title = rootView.findViewById(R.id.bottom_title);
        tvCollect = rootView.findViewById(R.id.tv_collect);
        tvShare = rootView.findViewById(R.id.tv_share);
        playLayout = rootView.findViewById(R.id.formore_play);
        sendToLayout = rootView.findViewById(R.id.formore_send);

        detailLayout.setOnClickListener(this::onClick);
        collectLayout.setOnClickListener(this::onClick);
        shareLayout.setOnClickListener(this::onClick);
        encrptionLayout.setOnClickListener(this::onClick);
        renameLayout.setOnClickListener(this::onClick);
        copyLayout.setOnClickListener(this::onClick);
        playLayout.setOnClickListener(this::onClick);
        sendToLayout.setOnClickListener(this::onClick);
        // This must follow the findViewById calls above, because initData only changes the
        // visibility of those views.
        initData();
        dialog.setContentView(rootView);
    }


    /*初始化数据
     * 数据量大于一个的时候，title显示更多信息
     * */
    private void initData(){
        // The title formats the first file's name together with the count. For example, three
        // files starting with "a.jpg" give the arguments "a.jpg" and "3".
        if (list.size()>0){
            title.setText(getString(R.string.app_bottom_file,list.get(0).getFileName(),list.size()+""));
        }

        if (list.size()>1){
            //多个文件时没有详情
            detailLayout.setVisibility(View.GONE);
            renameLayout.setVisibility(View.GONE);
            sendToLayout.setVisibility(View.GONE);
        }

        if (hasFolder()){
            //有文件夹时，无“发送到”功能
            sendToLayout.setVisibility(View.GONE);
        }

        if (isAllAudio()||isAllImage()|| isAllVideo()){
        }

        // Every rule in initData only ever sets views to GONE, so a row hidden by any earlier or
        // later rule stays hidden. Flags other than 1, 2, 3 and 5 add no rules here.
        switch (startFlag){
            case 1:{
                /*非根目录下没有分享功能*/
                if (!TextUtils.isEmpty(path)&&!path.equals("/")){
                    shareLayout.setVisibility(View.GONE);
                }
                if (!isMe){
                    //非本人的文件夹，隐藏分享、收藏、重命名和加密
                    shareLayout.setVisibility(View.GONE);
                    collectLayout.setVisibility(View.GONE);
                    renameLayout.setVisibility(View.GONE);
                    encrptionLayout.setVisibility(View.GONE);
                }
                tvShare.setText(R.string.app_share_cancel);
                isShare =false;
                break;
            }
            case 2:{
                /*收藏页面的非根目录下隐藏收藏*/
                if (!TextUtils.isEmpty(path)&&!path.equals("/")){
                    collectLayout.setVisibility(View.GONE);
                }
                tvCollect.setText(R.string.app_cancel_collect);
                isCollect =false;
                break;
            }
            case 3:{
                /*根目录下不能重命名*/
                if (!TextUtils.isEmpty(path)&&path.equals("/")){
                    renameLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 5:{
                /*分享给我的文件不能重命名*/
                renameLayout.setVisibility(View.GONE);

                break;
            }
        }

        // The tag rules run after the startFlag rules and hide rows on top of them. setExternal
        // relies on the views found in setupDialog.
        if (!TextUtils.isEmpty(tag)&&tag.equals("fromEncrption")){
            /*加密文件不需要收藏、分享、加密、播放、复制*/
            collectLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            encrptionLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.GONE);
            copyLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tag)&&tag.equals("isExternal")){
            setExternal();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // With no listener, the method returns before dismiss, so the sheet stays open.
        if (getMoreActionBottomListener()==null){
            return;
        }
        switch (view.getId()) {
            case R.id.formore_collect:
               getMoreActionBottomListener().collectTo(isCollect);
                break;
            case R.id.formore_detail:
               getMoreActionBottomListener().showFileDetail();
                break;
            case R.id.formore_share:
                getMoreActionBottomListener().shareTo(isShare);
                break;
            case R.id.formore_encrption:
                getMoreActionBottomListener().encrptionTo();
                break;
            case R.id.formore_rename:
                getMoreActionBottomListener().renaemTo();
                break;
            case R.id.formore_copy:
                getMoreActionBottomListener().copyFileTo();
                break;
            case R.id.formore_send:
                getMoreActionBottomListener().sendFileToFriend();
                break;
            case R.id.formore_play:
                getMoreActionBottomListener().playTo();
                break;
            default:
                break;
        }
        // Reached for every click while a listener is set, including ids that match no case.
        dismiss();
    }

    public List<HybridFileEntity> getList() {
        return list;
    }

    /**
     * The list, like startFlag, path and isMe, is read only while setupDialog builds the sheet.
     * Changing it afterwards does not update row visibility.
     */
    public void setList(List<HybridFileEntity> list) {
        this.list = list;
    }

    public MoreActionBottomListener getMoreActionBottomListener() {
        return moreActionBottomListener;
    }

    public void setMoreActionBottomListener(MoreActionBottomListener moreActionBottomListener) {
        this.moreActionBottomListener = moreActionBottomListener;
    }

    public int getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(int startFlag) {
        this.startFlag = startFlag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    /**
     * 全是视频
     * @return true 是
     */
    public boolean isAllVideo(){
        // Returns false for a null or empty list, and stops at the first file that is not a video.
        boolean isAllVideo = false;
        if (list!=null&&list.size()>0){
            isAllVideo = true;
            for (HybridFileEntity hybridFileEntity :list){
                if (hybridFileEntity.getFileType()==FileUtils.TYPE_VIDEO){

                }else{
                    isAllVideo= false;
                    break;
                }
            }
        }
        return isAllVideo;
    }

    /**
     * 全是音频
     * @return true 是
     */
    public boolean isAllAudio(){
        boolean isAllAudio = false;
        if (list!=null&&list.size()>0){
            isAllAudio = true;
            for (HybridFileEntity hybridFileEntity :list){
                if (hybridFileEntity.getFileType()== FileUtils.TYPE_AUDIO){

                }else{
                    isAllAudio= false;
                    break;
                }
            }
        }
        return isAllAudio;
    }

    /**
     * 全是图片
     * @return true 是
     */
    public boolean isAllImage(){
        boolean isAllImage = false;
        if (list!=null&&list.size()>0){
            isAllImage = true;
            for (HybridFileEntity hybridFileEntity :list){
                // GIF files count as images here.
                if (hybridFileEntity.getFileType()== FileUtils.TYPE_IMAGE || hybridFileEntity.getFileType()== FileUtils.TYPE_GIF){

                }else{
                    isAllImage= false;
                    break;
                }
            }
        }
        return isAllImage;
    }

    /**
     * 是否包含文件夹，因为文件夹与文件的操作不同
     */
    public boolean hasFolder(){
        // True as soon as one entry is a directory. A null or empty list gives false.
        boolean hasF =false;
        if (list!=null&&list.size()>0){
            for (HybridFileEntity hybridFileEntity :list){
                if (hybridFileEntity.isDirectory()){
                    hasF = true;
                    break;
                }
            }
        }
        return hasF;
    }

    /**
     * 外链界面
     */
    public void setExternal(){
        /*隐藏外链的一些功能
         * 如分享，收藏*/

        shareLayout.setVisibility(View.GONE);
        collectLayout.setVisibility(View.GONE);
    }
}
