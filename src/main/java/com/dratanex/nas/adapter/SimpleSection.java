package com.dratanex.nas.adapter;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of a sectioned list: a section header (object is its title) or an item (object is the
 * item).
 */
public class SimpleSection extends JSectionEntity {

    private final boolean isHeader;
    private final Object object;

    public SimpleSection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
}
