/*
 * Shows a fixed list of 30 rows whose layout depends only on position. getItemViewType assigns the
 * header layout to positions 0 and 3, the customize layout to 1, 2 and 4, and the file layout to
 * every position from 5 to 29. onCreateViewHolder maps each type to its holder class and layout.
 * onBindViewHolder puts no data into any row, so rows show their layouts as inflated.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;

public class ShareContentAdapter extends MyRecyclerViewAdapter<String,MyRecyclerViewAdapter.ViewHolder> {

    /**
     * These codes are returned by getItemViewType and matched in onCreateViewHolder; the two must
     * stay in step.
     */
    final int TYPE_HEADER = 1;
    final int TYPE_FILE = 2;
    final int TYPE_CUSTOMIZE = 3;

    public ShareContentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderItemViewHolder(parent, R.layout.share_content_header);
        }else if (viewType == TYPE_FILE ) {
            return new FileItemViewHolder(parent, R.layout.file_item);
        }else if (viewType == TYPE_CUSTOMIZE) {
            return new CustomizeItemViewHolder(parent, R.layout.customize_item);
        }

        // Only reached for a type other than 1 to 3, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 30 and does not depend on the adapter's data.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 3 gives a header, position 4 a customize row and position 7 a file
        // row.
        if (position == 0){
            return TYPE_HEADER;
        }else if (position == 1 || position == 2){
            return TYPE_CUSTOMIZE;
        }else if (position == 3){
            return TYPE_HEADER;
        }else if (position == 4){
            return TYPE_CUSTOMIZE;
        }
        return TYPE_FILE;
    }

    /**
     * The holder classes add nothing over ViewHolder; each only pairs a view type with its own
     * layout.
     */
    final class HeaderItemViewHolder extends ViewHolder{
        public HeaderItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

    final class FileItemViewHolder extends ViewHolder{
        public FileItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

    final class CustomizeItemViewHolder extends ViewHolder{
        public CustomizeItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
