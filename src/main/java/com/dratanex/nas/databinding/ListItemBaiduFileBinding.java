/*
 * Declares the typed view fields for the file list item layout list_item_baidu_file on top of
 * ViewDataBinding; a concrete subclass supplies the views. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the data binding library
 * returns the subclass registered for the layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The class declares no variables, so the binding only
 * exposes views.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class ListItemBaiduFileBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clFile;

    @NonNull
    public final ConstraintLayout clMsg;

    @NonNull
    public final ImageButton ibSelect;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvTime;

    /**
     * _localFieldCount sizes the table of observed fields. The concrete subclass passes 0 because
     * it watches none.
     */
    protected ListItemBaiduFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clFile, ConstraintLayout clMsg, ImageButton ibSelect, ImageView ivIcon,
        TextView tvName, TextView tvSize, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFile = clFile;
        this.clMsg = clMsg;
        this.ibSelect = ibSelect;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ListItemBaiduFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the item is added to root, but the returned binding still
        // refers to the item's own views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemBaiduFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemBaiduFileBinding>inflateInternal(inflater, R.layout.list_item_baidu_file, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemBaiduFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row has no container layout params until something
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemBaiduFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemBaiduFileBinding>inflateInternal(inflater, R.layout.list_item_baidu_file, null, false, component);
    }

    /**
     * view must come from list_item_baidu_file, because the layout id passed on decides which
     * binding class is built.
     */
    public static ListItemBaiduFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBaiduFileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the subclass registered for this layout id.
        return (ListItemBaiduFileBinding)bind(component, view, R.layout.list_item_baidu_file);
    }
}
