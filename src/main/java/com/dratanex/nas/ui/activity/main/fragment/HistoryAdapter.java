/*
 * Shows a list of history groups. Each row is a MyArrayList of files with its own type and time,
 * and it is rendered through a nested RecyclerView with a fresh HistoryDetailAdapter. Type 1
 * groups get a four-column grid. Other groups get a vertical list, plus a "more" label when they
 * hold over four files. Taps in any nested list come back to onItemClick here, which opens
 * folders, passes other entries to itemOnClickListener, or starts image, video or audio viewing,
 * going through fragmentX when it is set so that fragment can receive results.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity;
import com.dratanex.nas.ui.activity.file_manager.StartFlag;
import com.dratanex.nas.ui.activity.main.mvp.ListProvider;
import com.dratanex.nas.ui.activity.picture.PictureActivity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends MyRecyclerViewAdapter<MyArrayList<HybridFileEntity>, MyRecyclerViewAdapter.ViewHolder>
        implements BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Gets taps on non-folder entries of type-2 groups instead of this adapter opening them; when
     * it is null, such taps do nothing.
     */
    ItemOnClickListener itemOnClickListener;//替代item的点击事件
    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(viewGroup, R.layout.newhome_history_item);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        List<HybridFileEntity> entityList = getData().get(i);
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder1 = (ItemViewHolder) viewHolder;
            int itemDecorationCount = ((ItemViewHolder) viewHolder).recyclerView.getItemDecorationCount();
            for (int j = 0; j < itemDecorationCount; j++) {
                viewHolder1.recyclerView.removeItemDecorationAt(j);
            }
            MyArrayList<HybridFileEntity> list = (MyArrayList<HybridFileEntity>) entityList;
            RecyclerView.LayoutManager layoutManager;
            // Four is the grid column count and also the "more" threshold: a list group of 5 files
            // shows the label and one of 4 hides it, matching the four items HistoryDetailAdapter
            // displays.
            int spanCount = 4;
            if (list.getType() == 1) {
                layoutManager = new GridLayoutManager(getContext(), spanCount);
                viewHolder1.recyclerView.setLayoutManager(layoutManager);
                viewHolder1.moreForyou.setVisibility(View.GONE);
            } else {
                layoutManager = new MyLinearLayoutManager(getContext());
                viewHolder1.recyclerView.setLayoutManager(layoutManager);
                if (entityList.size() > spanCount) {
                    viewHolder1.moreForyou.setVisibility(View.VISIBLE);
                } else {
                    viewHolder1.moreForyou.setVisibility(View.GONE);
                }
            }
            // A new detail adapter per bind keeps nothing from the row's previous group; its
            // clicks reach onItemClick below with the nested RecyclerView as parent.
            HistoryDetailAdapter detailAdapter = new HistoryDetailAdapter(getContext());
            detailAdapter.setOnItemClickListener(this::onItemClick);
            viewHolder1.recyclerView.setAdapter(detailAdapter);
            detailAdapter.setData(entityList);
            //最后一个item不显示底部的长分隔线
            if (i == mDataSet.size() - 1) {
                viewHolder1.longLine.setVisibility(View.GONE);
            } else {
                viewHolder1.longLine.setVisibility(View.VISIBLE);
            }

            String time = list.getTime();
            viewHolder1.time.setText(ContextUtils.getString(R.string.home_app_upload, time));

        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        // The entity comes from the tag set in HistoryDetailAdapter.onBindViewHolder and the group
        // comes from the nested adapter, so parent must hold a HistoryDetailAdapter.
        HybridFileEntity fileEntity = (HybridFileEntity) itemView.getTag();
        //如果第四个图片和视频单独界面展示
        HistoryDetailAdapter adapter = (HistoryDetailAdapter) parent.getAdapter();
        List<HybridFileEntity> list = adapter.getData();
        // Type-2 groups stop here: folders open NewFileActivity in remote mode with the entity's
        // uuid, f_name and file name, and other entries go to itemOnClickListener if it is set.
        if (((MyArrayList) list).getType() == 2) {
            if (fileEntity.isDirectory()) {
                String uuid = fileEntity.getUuid();
                String path = fileEntity.getF_name();
                String fileName = fileEntity.getFileName();
                NewFileActivity.Companion.launchActivity(getContext(), uuid, path, fileName, StartFlag.REMOTE, false);
            } else {
                if (getItemOnClickListener() != null) {
                    getItemOnClickListener().itemOnClickLine(fileEntity);
                }
            }
            return;
        }

        // Other groups open the file directly for a tap on one of the first three items, or for
        // any tap when the group holds at most four files; e.g. position 3 of a 4-file group still
        // opens directly.
        if (fileEntity != null && position < 3 || list.size() <= 4) {
            if (fileEntity.getFileType() == FileUtils.TYPE_IMAGE || fileEntity.getFileType() == FileUtils.TYPE_GIF) {
                List<HybridFileEntity> imageList = new ArrayList<>();
                // The result of getImageList is the start index handed to the viewer, and the
                // viewer opens only if imageList received at least one entry.
                int clickIndex = FileUtils.getImageList(list, fileEntity, imageList);
                if (imageList.size() > 0) {
                    if (fragmentX != null) {
                        IntentUtils.playImageLastlyFirst(getContext(), imageList, clickIndex, true, fragmentX, 12);
                    } else {
                        IntentUtils.playImageLastly(getContext(), imageList, clickIndex, true, 12);
                    }
                }
            } else if (fileEntity.getFileType() == FileUtils.TYPE_VIDEO) {
                // These casts need the adapter's context to be a FragmentActivity; any other
                // Context throws ClassCastException.
                IntentUtils.playVideo((FragmentActivity) getContext(), fileEntity);
            } else if (fileEntity.getFileType() == FileUtils.TYPE_AUDIO) {
                IntentUtils.playAudio((FragmentActivity) getContext(), fileEntity);
            }
        } else {
            // The fourth slot of a larger group opens PictureActivity when it holds an image,
            // video or GIF. It passes type_flag 4, and the whole group is handed over through the
            // ListProvider singleton rather than the intent.
            if (position == 3 && (fileEntity.getFileType() == FileUtils.TYPE_IMAGE || fileEntity.getFileType() == FileUtils.TYPE_VIDEO || fileEntity.getFileType() == FileUtils.TYPE_GIF)) {
                ListProvider.getInstance().setList(list);
                Intent intent = new Intent();
                intent.putExtra("type_flag", 4);
                intent.setClass(getContext(), PictureActivity.class);
                if (fragmentX != null) {
                    // Request code 999 routes the result to fragmentX; without a fragment the
                    // activity starts with no result expected.
                    fragmentX.startActivityForResult(intent, 999);
                } else {
                    getContext().startActivity(intent);
                }
            }
        }

    }
    //分隔线
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int top = getResources().getDimensionPixelOffset(R.dimen.newhome_little_item_margin_top);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Every child but the first gets the top offset, giving spacing between items with
            // none above the first.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = top;
            }

        }
    }
    /**
     * Optional host fragment; when it is set, image viewing and PictureActivity launches go
     * through it so it receives their results.
     */
    Fragment fragmentX;
    public Fragment getFragmentX() {
        return fragmentX;
    }

    public void setFragmentX(Fragment fragmentX) {
        this.fragmentX = fragmentX;
    }


    public interface ItemOnClickListener {
        public void itemOnClickLine(HybridFileEntity fileEntity);
    }

    public ItemOnClickListener getItemOnClickListener() {
        return itemOnClickListener;
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * Its fields are package-visible so HistoryAdapter$ItemViewHolder_ViewBinding can assign and
     * clear them.
     */
    final class ItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.longLine)
        ImageView longLine;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        RecyclerView recyclerView;
        @BindView(R.id.rootView)
        ConstraintLayout rootView;
        @BindView(R.id.more_for_you)
        TextView moreForyou;

        ItemViewHolder(ViewGroup parent, int id) {
            super(parent, id);
        }
    }
}
