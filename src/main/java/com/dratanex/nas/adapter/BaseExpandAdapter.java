/*
 * Base for grouped, collapsible lists: each ExpandableGroupEntity is shown as a header row with an
 * arrow, followed by its ChildEntity rows while it is expanded, and subclasses supply the child
 * rows. A group's open state is kept in two places. One is the entity's own flag, which
 * getChildrenCount and the header binding read. The other is mSparseArray, keyed by group index,
 * which setList copies back into freshly loaded entities. Expanding or collapsing writes both,
 * then refreshes either the whole list or only that group's children.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;

import com.dratanex.nas.R;
import com.dratanex.nas.adapter.entity.ChildEntity;
import com.dratanex.nas.adapter.entity.ExpandableGroupEntity;
import com.dratanex.widget.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.dratanex.widget.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public abstract class BaseExpandAdapter extends GroupedRecyclerViewAdapter {

    protected ArrayList<ExpandableGroupEntity> mGroups;
    //这个map就是记录组是否被打开的
    private SparseArray<Boolean> mSparseArray = new SparseArray<>();
    public BaseExpandAdapter(Context context) {
        super(context);
    }

    public BaseExpandAdapter(Context context, ArrayList<ExpandableGroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    public ArrayList<ExpandableGroupEntity> getGroups() {
        return mGroups;
    }

    public void setList(ArrayList<ExpandableGroupEntity> entities){
        mGroups = entities;
        // Example: after collapseGroup(1) the map holds {1:false}, so a new list of three groups
        // gets groups 0 and 2 expanded and group 1 collapsed.
        for (int i = 0; i < entities.size(); i++) {
            Boolean expand = false;
            if (i == 0) {
                expand = mSparseArray.get(i, true);
            } else {
                expand = mSparseArray.get(i,true);
            }
            entities.get(i).setExpand(expand);
        }
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returning 0 for a collapsed group is what hides its rows; the child list itself is left
        // intact.
        if (!isExpand(groupPosition)) {
            return 0;
        }else {
            ArrayList<ChildEntity> children = mGroups.get(groupPosition).getChildren();
            // A group with a null child list counts as having no children.
            return  children != null ? children.size():0;
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_layout_transport_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ExpandableGroupEntity groupEntity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_header, groupEntity.getHeader());
        ImageView arrowIv = holder.get(R.id.iv_arrow);
        if (groupEntity.isExpand()) {
            // The arrow sits at 0 degrees when open and is turned back a quarter turn when closed;
            // both cases are set because header holders are reused.
            arrowIv.setRotation(0);
        } else {
            arrowIv.setRotation(-90);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    public boolean isExpand(int groupPosition) {
        // Reads the entity flag, not mSparseArray; the two stay in step only while changes go
        // through setList, expandGroup or collapseGroup.
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The entity flag is set before notifying so that getChildrenCount already reports the new
        // count when the list re-queries it; the map entry keeps the state for the next setList.
        mGroups.get(groupPosition).setExpand(true);
        mSparseArray.put(groupPosition,true);
        // With animate true only this group's child rows are announced as inserted so they can
        // animate in; otherwise the whole list is redrawn.
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(false);
        // The map entry records the collapse so a later setList does not reopen this group by
        // default.
        mSparseArray.put(groupPosition,false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
}
