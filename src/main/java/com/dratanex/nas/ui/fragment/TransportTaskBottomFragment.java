/*
 * Shows a bottom sheet for one transfer task: a header with a file thumbnail and name, then a
 * tappable list of action rows, each an icon and a label. Callers store the header bean with
 * setTitle and can replace the rows with updateData, then show the fragment. setupDialog inflates
 * the layout and builds the list, and only then does initData read those stored values. Tapping a
 * row's label reports its position to the registered listener and closes the sheet.
 */
package com.dratanex.nas.ui.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransportTaskBottomFragment extends BottomSheetDialogFragment {

    private BaseQuickAdapter<BottomItemBean,BaseViewHolder> mAdapter;
    private RecyclerView rvContainer;
    private OnItemClickListener mOnItemClickListener;
    private TextView mtvTitle;
    private ImageView mIvTitle;

    /**
     * The list setup runs before initData because initData fills mAdapter, which initRecyclerView
     * creates; swapping the two calls would dereference a null adapter.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        final View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_transport_task_bottom_dialog,null);
        mIvTitle = view.findViewById(R.id.iv_title);
        mtvTitle = view.findViewById(R.id.tv_title);
        rvContainer = view.findViewById(R.id.rv_container);
        initRecyclerView();
        initData();
        dialog.setContentView(view);
    }

    private void initRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        // Only the last row gets 10dp of bottom offset; with three rows, position 2 equals
        // getItemCount()-1 and is the one padded.
        rvContainer.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view)==state.getItemCount()-1){
                    outRect.bottom = UIUtils.dp2px(10);
                }
            }
        });
        // With change animations off, a rebound row redraws in place instead of cross-fading.
        if (rvContainer.getItemAnimator()!=null) {
            ((SimpleItemAnimator)rvContainer.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mAdapter =  new BaseQuickAdapter<BottomItemBean, BaseViewHolder>(R.layout.item_transport_task_bottom_dialog) {
            @Override
            protected void convert(BaseViewHolder holder, BottomItemBean item) {
                holder.setText(R.id.tv_title,item.getName());
                holder.setImageResource(R.id.iv_title,item.getDrawableResId());
            }
        };
        // Only the label view is registered for child clicks, so taps elsewhere on a row trigger
        // nothing.
        mAdapter.addChildClickViewIds(R.id.tv_title);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.tv_title == view.getId()){
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(view,position);
                }
                // Dismissal happens even when no listener is set, so a label tap always closes the
                // sheet.
                dismiss();
            }

        });
        rvContainer.setAdapter(mAdapter);
    }

    /**
     * Stays null until updateData is called or initData fills in two default rows.
     */
    private ArrayList<BottomItemBean> mDialogBeans;
    private BottomItemBean mTitle;

    private void initData() {
        if(mDialogBeans ==null) {
            BottomItemBean recycleItem = new BottomItemBean(R.mipmap.newbottom_detail, "任务详情");
            BottomItemBean recoverItem = new BottomItemBean(R.mipmap.icon_delete, "删除任务");
            mDialogBeans = new ArrayList<>();
            mDialogBeans.add(recycleItem);
            mDialogBeans.add(recoverItem);
        }
        setData(mDialogBeans);
        // The header uses the bean's file info and thumbnail flag, not its drawableResId.
        if(mTitle!=null){
            FileUtils.loadBaiDuImage(mIvTitle,mTitle.baiDuFileInfoBean,mTitle.showBaiDuThumbs);
            mtvTitle.setText(mTitle.getName());
        }
    }

    /**
     * Only stores the bean; it is read when setupDialog runs, so a call made after the sheet is
     * built does not change the header.
     */
    public void setTitle(BottomItemBean bottomItemBean){
        mTitle = bottomItemBean;
    }
    /**
     * Keeps the caller's list by reference and is read only during setupDialog.
     */
    public void updateData(ArrayList<BottomItemBean> datas){
        mDialogBeans = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Valid only after setupDialog has created mAdapter; an earlier call throws
     * NullPointerException.
     */
    public void setData(List<BottomItemBean> topSiteBeans) {
        mAdapter.setList(topSiteBeans);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
    /**
     * Serves both as a menu row, built from an icon resource and a label, and as the header, built
     * from a file name, file info and thumbnail flag; a header bean leaves drawableResId at 0.
     */
    public static class BottomItemBean implements Serializable {
        private String name;
        private int drawableResId;
        private BaiDuFileInfoBean baiDuFileInfoBean;
        private boolean showBaiDuThumbs;


        public BottomItemBean(int drawableResId, String name) {
            this.name = name;
            this.drawableResId = drawableResId;
        }

        /**
         * The Boolean argument is unboxed on assignment, so passing null throws
         * NullPointerException.
         */
        public BottomItemBean(String fileName, BaiDuFileInfoBean fileInfoBean, Boolean showBaiDuThumbs) {
            this.name = fileName;
            this.baiDuFileInfoBean = fileInfoBean;
            this.showBaiDuThumbs = showBaiDuThumbs;

        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public void setDrawableResId(int drawableResId) {
            this.drawableResId = drawableResId;
        }

        public BaiDuFileInfoBean getBaiDuFileInfoBean() {
            return baiDuFileInfoBean;
        }

        public void setBaiDuFileInfoBean(BaiDuFileInfoBean baiDuFileInfoBean) {
            this.baiDuFileInfoBean = baiDuFileInfoBean;
        }

        public boolean isShowBaiDuThumbs() {
            return showBaiDuThumbs;
        }

        public void setShowBaiDuThumbs(boolean showBaiDuThumbs) {
            this.showBaiDuThumbs = showBaiDuThumbs;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
