/*
 * Shows picture addresses as a list: MyRecyclerViewAdapter holds the strings and supplies getItem
 * and getContext, each row inflates suggest_item, and Glide loads the row's string into that row's
 * image view.
 */
package com.dratanex.nas.ui.activity.suggest;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;

/**
 * The pictures attached to the feedback form, one uploaded picture address per row.
 */
public class SuggestAdapter extends MyRecyclerViewAdapter<String, SuggestAdapter.ItemViewHolder> {

    public SuggestAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.suggest_item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // into() on a recycled view replaces the earlier request, so a reused row does not show
        // the previous picture.
        Glide.with(getContext()).load(getItem(position)).into(holder.imageView);
    }

    public final class ItemViewHolder extends ViewHolder {

        final ImageView imageView;

        ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Looked up once per holder so binding does not search the row again.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
