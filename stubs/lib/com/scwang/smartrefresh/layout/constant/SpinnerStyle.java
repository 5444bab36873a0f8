// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout v1 is not
// served): how a header or footer moves with the content. values[] is indexed by ordinal, as a
// layout attribute stores it.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {

    /** Moves along with the content. */
    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    /** Stays behind the content, which slides over it. */
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(1);
    /** Stays in front of the content. */
    public static final SpinnerStyle FixedFront = new SpinnerStyle(2);

    public static final SpinnerStyle[] values = {Translate, FixedBehind, FixedFront};

    public final int ordinal;

    private SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
