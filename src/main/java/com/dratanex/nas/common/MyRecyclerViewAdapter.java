package com.dratanex.nas.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.dratanex.base.BaseRecyclerViewAdapter;

/**
 * Adapter whose row holders bind their views with ButterKnife. A subclass either names its own
 * holder type as VH and binds it, or names MyRecyclerViewAdapter.ViewHolder and overrides
 * onBindViewHolder(ViewHolder, int).
 */
@SuppressWarnings("rawtypes")
public abstract class MyRecyclerViewAdapter<T, VH extends BaseRecyclerViewAdapter.ViewHolder>
        extends BaseRecyclerViewAdapter<T, VH> {

    public MyRecyclerViewAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    /** Binds a row whose holder is a ViewHolder of this adapter. */
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    public class ViewHolder extends BaseRecyclerViewAdapter<T, VH>.ViewHolder {

        public ViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
