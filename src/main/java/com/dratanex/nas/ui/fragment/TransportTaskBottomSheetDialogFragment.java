/*
 * Shows a bottom sheet listing text options, plus one extra entry that updateBottomSheetData
 * appends each time it is called. Callers fill the list before showing, setupDialog binds it, and
 * getOptions with refreshList lets them flip an option's enable flag and redraw. Disabled options
 * are drawn at 30% opacity and ignore taps; an enabled tap goes to the listener with its position
 * and closes the sheet.
 */
package com.dratanex.nas.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransportTaskBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private BaseQuickAdapter<BottomItemBean,BaseViewHolder> mAdapter;
    private RecyclerView rvContainer;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Backs both the adapter and the click check; it starts empty, so a sheet shown before
     * updateBottomSheetData lists nothing.
     */
    private java.util.ArrayList<TransportTaskBottomSheetDialogFragment.BottomItemBean> bottomItemBeans = new java.util.ArrayList<>();

    @Override
    public void setupDialog(Dialog dialog, int style) {
        final View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_transport_task_bottom_sheet_dialog,null);
        rvContainer = view.findViewById(R.id.rv_container);
        initRecyclerView();
        initData();
        dialog.setContentView(view);
    }

    private void initRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        // Puts 10dp above the last row only, which after updateBottomSheetData is the appended
        // entry.
        rvContainer.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view)==state.getItemCount()-1){
                    outRect.top = UIUtils.dp2px(10);
                }
            }
        });
        if (rvContainer.getItemAnimator()!=null) {
            ((SimpleItemAnimator)rvContainer.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mAdapter =  new BaseQuickAdapter<BottomItemBean, BaseViewHolder>(R.layout.item_transport_task_bottom_sheet_dialog) {
            @Override
            protected void convert(BaseViewHolder holder, BottomItemBean item) {
                holder.setText(R.id.tv_title,item.getName());
                // The last row takes a different text colour from the rest: with four rows only
                // position 3 matches getItemCount()-1.
                holder.setTextColor(R.id.tv_title, Color.parseColor(holder.getAdapterPosition()==this.getItemCount()-1?"#ff5b6066":"#ff20242a"));
                holder.findView(R.id.tv_title).setAlpha(item.enable?1.0f:0.3f);
            }
        };
        mAdapter.addChildClickViewIds(R.id.tv_title);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Looks up the fragment's own list by the clicked position, so it relies on the
            // adapter showing that list in the same order; a null or disabled entry returns here
            // and the sheet stays open.
            if (bottomItemBeans.get(position)==null||!bottomItemBeans.get(position).enable){
                return;
            }
            if (R.id.tv_title == view.getId()){
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(view,position);
                }
                dismiss();
            }

        });
        rvContainer.setAdapter(mAdapter);
    }

    /**
     * Clearing first means repeated calls do not stack extra entries: two options give three rows,
     * and an empty list gives only the appended entry.
     */
    public void updateBottomSheetData(List<BottomItemBean> datas){
        this.bottomItemBeans.clear();
        this.bottomItemBeans.addAll(datas);
        this.bottomItemBeans.add(new BottomItemBean("取消"));
    }
    private void initData() {
        setData(bottomItemBeans);
    }

    /**
     * Returns the live list, not a copy; changes made through it appear after refreshList.
     */
    public List<BottomItemBean> getOptions(){
        return bottomItemBeans;
    }

    public void refreshList(){
        setData(bottomItemBeans);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Must follow setupDialog, since mAdapter is created there.
     */
    public void setData(List<BottomItemBean> topSiteBeans) {
        mAdapter.setList(topSiteBeans);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
    public static class BottomItemBean implements Serializable {
        private String name;
        private boolean enable = true;

        /**
         * New options start enabled.
         */
        public BottomItemBean(String name) {
            this.name = name;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
