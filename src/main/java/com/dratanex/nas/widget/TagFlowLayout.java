/*
 * Lays out children left to right and wraps to a new row when the next one would pass the right
 * padding edge. onMeasure measures the children and calls compute, which stores each child's final
 * Rect in its view tag and returns the total width and height. onLayout then places each child
 * from that tag, so a measure pass has to come before layout. Each child's layout params must be
 * MarginLayoutParams, because the margins are read through that cast.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class TagFlowLayout extends ViewGroup {
    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //测量onlayout获取子view的宽高位置
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec,heightMeasureSpec);//测量子view
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);//获取父布局宽度
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);//获取父布局宽度测量模式
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);//获取父布局高度测量模式
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);//获取测量后的父布局高度
        // The right edge available to children is the width minus the right padding; the left
        // padding is added inside compute.
        Map<String,Integer> map = compute(parentWidth-getPaddingRight());//测量相应的子view位置信息，其用于onlyout
        int width;//定义本空间测量后的宽度
        int height;//定义该控件测量后的高度
        switch (parentWidthMode){
            case MeasureSpec.EXACTLY://确切宽度 取父布局给出的宽度
                width = parentWidth;
                break;
            case MeasureSpec.AT_MOST://当前控件测量后宽度不能超过父布局给出的宽度
                width = map.get("allChildWidth");
                break;
            case MeasureSpec.UNSPECIFIED://没有限制
                width = 0;
                break;
            default://不会有其他模式
                width = 0;
            break;
        }
        switch (parentHeightMode){
            case MeasureSpec.EXACTLY://确切高度 取父布局给出的高度
                height = parentHeight;
                break;
            case MeasureSpec.AT_MOST://当前控件测量后高度不能超过父布局给出的高度
                // AT_MOST and UNSPECIFIED both use the computed content height as it is.
                height = map.get("allChildHeight");
                break;
            case MeasureSpec.UNSPECIFIED://没有限制
                height = map.get("allChildHeight");
                break;
            default:
                height = 0;
                break;
        }
        //根据动态计算的width，height设置测量后的宽高
        setMeasuredDimension(width,height);
    }

    //onlayout
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //每一个布局都有自己的一套布局方式，因此不用写super代办原来的内容，其为所有子View重新布局
        for(int i =0 ;i<getChildCount();i++){
            View childView = getChildAt(i);
            // Positions come from the Rect that compute stored in the tag during measure, not from
            // l, t, r and b.
            Rect rect = (Rect) getChildAt(i).getTag();
            childView.layout(rect.left,rect.top,rect.right,rect.bottom);

        }
    }

    /**
     * 返回所有子控件总宽高
     */
    private Map<String, Integer> compute(int parentWidth){

        int width = getPaddingLeft();//子控件距离父控件左边距离
        int height = getPaddingTop();//子控件距离父控件顶部距离
        int heightW = 0;//每一行的高度
        boolean newline = true;//为true表示还没有换过行
        int left;//子控件左侧位置
        int top;//子控件顶部位置
        int right;//子控件右侧位置
        int bottom;//子控件底部位置
        for(int i =0;i<getChildCount();i++){
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();//子控件宽度
            int childHeight = childView.getMeasuredHeight();//子控件高度
            MarginLayoutParams params = (MarginLayoutParams)childView.getLayoutParams();
            int realChildWidth = params.leftMargin+params.rightMargin+childWidth;//子控件所占的宽度
            int realChildHeight = params.topMargin+params.bottomMargin+childHeight;//子控件所占的高度



            // A child wider than the whole row still wraps, so it ends up alone on its own row.
            // For the very first child heightW is still 0, so no blank row is added.
            if(width+realChildWidth>parentWidth){//需要换行
                width = getPaddingLeft();
                height+=heightW;//因为在换行，所以只需要加上换行前的高度
                heightW = realChildHeight;
                newline = false;
            }

            heightW =Math.max(heightW,realChildHeight);//获取一行里面最高的控件，该值用于换行时更新高度

            width +=realChildWidth;//当前控件计算完毕后自增获取到下一个控件的位置
            // Worked example with no padding or margins, a 300 px limit and children 100×40,
            // 150×60 and 120×50. The first two fit in row one at 0–100 and 100–250. The third
            // would reach 370, so it wraps to left 0, top 60, bottom 110. The result is width 300
            // and height 60 + 50 = 110.
            left = width - realChildWidth+params.leftMargin;
            top = height+params.topMargin;//子控件顶部位置的坐标就是控件与父控件顶部的高度和控件自身顶部的高度
            right = width-params.rightMargin;
            // Children are top-aligned in their row; a shorter child is not stretched to the row's
            // height.
            bottom=height+realChildHeight-params.bottomMargin;
            Rect rect = new Rect(left,top,right,bottom);
            childView.setTag(rect);
        }
        Map<String,Integer> map = new HashMap<>();
        //判断是否换行，没换行以宽度为测量值，否则用获取的父view宽度
        if(newline){
            map.put("allChildWidth",width);
        }else{
            map.put("allChildWidth",parentWidth);
        }
        map.put("allChildHeight",height+heightW+getPaddingBottom());
        return map;
    }

}
