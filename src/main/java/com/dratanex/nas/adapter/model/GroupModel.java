/*
 * Builds sample grouped lists for adapters. Each call makes groupCount groups, and each group
 * holds childCount ChildEntity items whose payload is a label string. Both methods share the same
 * loops and labels. They differ only in the group type they return, and the expandable variant
 * passes an extra true argument for every group.
 */
package com.dratanex.nas.adapter.model;

import com.dratanex.nas.adapter.entity.ChildEntity;
import com.dratanex.nas.adapter.entity.ExpandableGroupEntity;
import com.dratanex.nas.adapter.entity.GroupEntity;

import java.util.ArrayList;

public class GroupModel {
    /**
     * 测试数据：分组Model
     * @param groupCount 组数量
     * @param childCount 子数量
     */
    public static ArrayList<GroupEntity> getGroups(int groupCount, int childCount) {
        ArrayList<GroupEntity> groupList = new ArrayList<>();
        // A zero or negative groupCount returns an empty list. A zero childCount still builds
        // every group, each with an empty child list.
        for (int i = 0; i < groupCount; i++) {
            ArrayList<ChildEntity> childList = new ArrayList<>();
            for (int j = 0; j < childCount; j++) {
                // Labels are 1-based, so i = 1 and j = 2 give the text 第2组第3项. ChildEntity is used
                // as a raw type, so the String payload is not type-checked.
                ChildEntity child = new ChildEntity("第" + (i + 1) + "组第" + (j + 1) + "项");
                childList.add(child);
            }
            // The header and footer strings use the same 1-based group number as that group's
            // children.
            GroupEntity group = new GroupEntity("第" + (i + 1) + "组头部", "第" + (i + 1) + "组尾部", childList);
            groupList.add(group);
        }
        return groupList;
    }

    /**
     * 测试数据：可展开分组Model
     * @param groupCount 组数量
     * @param childCount 子数量
     */
    public static ArrayList<ExpandableGroupEntity> getExpandableGroups(int groupCount, int childCount) {
        ArrayList<ExpandableGroupEntity> groupList = new ArrayList<>();
        for (int i = 0; i < groupCount; i++) {
            ArrayList<ChildEntity> childList = new ArrayList<>();
            for (int j = 0; j < childCount; j++) {
                ChildEntity child = new ChildEntity("第" + (i + 1) + "组第" + (j + 1) + "项");
                childList.add(child);
            }
            // Apart from the group type, this mirrors getGroups, with true passed as the third
            // argument for every group built.
            ExpandableGroupEntity group = new ExpandableGroupEntity("第" + (i + 1) + "组头部", "第" + (i + 1) + "组尾部", true, childList);
            groupList.add(group);
        }
        return groupList;
    }
}
