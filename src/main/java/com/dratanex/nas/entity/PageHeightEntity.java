package com.dratanex.nas.entity;

/**
 * The height of one page of a HomeViewPager.
 */
public class PageHeightEntity {

    private final int position;
    private final int height;

    public PageHeightEntity(int position, int height) {
        this.position = position;
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public int getHeight() {
        return height;
    }
}
