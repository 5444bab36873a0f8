/*
 * Holds a single child value of any type, which can be read and replaced through its getter and
 * setter.
 */
package com.dratanex.nas.adapter.entity;

/**
 * 子项实体类
 */
public class ChildEntity<T> {
    private T child;

    public ChildEntity(T child) {
        this.child = child;
    }

    public T getChild() {
        return child;
    }

    public void setChild(T child) {
        this.child = child;
    }
}
