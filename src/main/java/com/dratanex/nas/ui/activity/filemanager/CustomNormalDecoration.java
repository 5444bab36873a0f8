/*
 * Groups RecyclerView items into sections and draws a header band above the first item of each
 * section. It also pins a floating header at the top for the section of the first visible child.
 * Sections come from the subclass's getHeaderName: an item starts a section when its name differs
 * from the previous item's, and a null name gets no header. getItemOffsets reserves headerHeight
 * above each section start. onDrawOver draws the in-list headers, records their bottom edges for
 * tap detection and pushes the floating header up as the next header arrives. A gesture detector
 * attached on the first draw turns taps on recorded headers into clicks. When an
 * OnDecorationHeadDraw is set, its view is measured once for the height and no built-in header is
 * drawn.
 */
package com.dratanex.nas.ui.activity.filemanager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.utils.FileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Param:  继承该类实现getHeaderName方法 将对应的偏移位置设定为title
 * Result: 悬浮吸顶类
 * Description: title点击事件通过抽象类的标准接口实例化点击事件
 * 性能：粘性吸顶
 */
public abstract class CustomNormalDecoration extends RecyclerView.ItemDecoration {

    /**
     * Indexed by adapter position in onDrawOver, so it must cover every on-screen position in
     * headerPaddingSet.
     */
    public List<HybridFileEntity> list;
    protected String TAG = "QDX";
    //HeaderView默认高度
    protected int headerHeight = ContextUtils.getDimension(R.dimen.headerHeight);
    //header与上个item的Y偏移
    private int yOffset = ContextUtils.getDimension(R.dimen.startY_offset);
    //偏移线的宽度
    private int widthOffset = ContextUtils.getDimension(R.dimen.line_width);
    //标题的左偏移量
    private int textPaddingLeft = 50;
    //标题的字号
    private int textSize = ContextUtils.getDimension(R.dimen.text_size_13sp);
    //标题的颜色
    private int textColor = Color.BLACK;
    //header的背景颜色
    private int headerContentColor = Color.WHITE;
    //分割线的颜色
    private int lineColor = 0x48797979;
    /**
     * Positions that get a header band even when their name matches the previous item's.
     * getItemOffsets reserves no gap for them, so the band is painted over whatever lies above the
     * item.
     */
    public Set<Integer> headerPaddingSet = new TreeSet<>();
    public Set<Integer> groupHeadPos = new TreeSet<>();
    public SparseArray<Integer> headerSpanArray = new SparseArray<>();
    //头部布局高度是否自适应
    private boolean isInitHeight = false;
    //ItemHeader坐标Y，用于监听HeaderClick
    private SparseArray<Integer> stickyHeaderPosArray = new SparseArray<>();
    private CustomNormalDecoration.OnHeaderClickListener headerClickEvent;
    private CustomNormalDecoration.OnDecorationHeadDraw headerDrawEvent;
    private RecyclerView mRecyclerView;
    private GestureDetector gestureDetector;
    float lastX = -1;
    float lastY = -1;

    private Paint mHeaderTxtPaint;
    private Paint mHeaderContentPaint;
    private Paint mHeaderLine;
    /**
     * Offset from a band's vertical center to the text baseline that centers the glyphs.
     */
    private float txtYAxis;
    private Map<Integer, View> headViewMap = new HashMap<>();

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false lets the RecyclerView handle the touch as usual, so scrolling still
            // works; the detector still sees later events through the touch listener.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A header covers the y range [bottom - headerHeight, bottom], and x is ignored. With
            // headerHeight 40 and a recorded bottom of 200, taps at y 160 to 200 hit it. Only
            // in-list headers are tested, not the floating one, and the first match consumes the
            // tap.
            for (int i = 0; i < stickyHeaderPosArray.size(); i++) {
                int headerPos = stickyHeaderPosArray.valueAt(i);
                float y = e.getY();
                if (headerPos - headerHeight <= y && y <= headerPos) {
                    if (headerClickEvent != null) {
                        headerClickEvent.headerClick(stickyHeaderPosArray.keyAt(i));
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };
    private Map<String, Drawable> imgDrawableMap = new HashMap<>();

    public CustomNormalDecoration() {
        mHeaderTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeaderTxtPaint.setColor(textColor);
        mHeaderTxtPaint.setTextSize(textSize);
        mHeaderTxtPaint.setTextAlign(Paint.Align.LEFT);
        mHeaderContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeaderContentPaint.setColor(headerContentColor);
        mHeaderLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeaderLine.setColor(lineColor);
        mHeaderLine.setStyle(Paint.Style.STROKE);
        mHeaderLine.setStrokeWidth(1);
        Paint.FontMetrics fontMetrics = mHeaderTxtPaint.getFontMetrics();
        // With ascent -30 and descent 8, this gives (30 + 8) / 2 - 8 = 11, so the baseline sits 11
        // px below the band's center.
        txtYAxis = ((-fontMetrics.ascent + fontMetrics.descent) / 2 - fontMetrics.descent);//计算text的y轴的坐标
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The RecyclerView is kept for loadImage, which needs its context and redraws it.
        if (null == mRecyclerView) {
            mRecyclerView = parent;
        }
        int position = parent.getChildAdapterPosition(view);
        if (headerDrawEvent != null) {
            // Measured once with unspecified specs; the result replaces headerHeight, including
            // any value set earlier with setHeaderHeight.
            if (!isInitHeight) {
                View headerView = headerDrawEvent.getHeaderView(0);
                headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                headerHeight = headerView.getMeasuredHeight();
                isInitHeight = true;
            }
        }
        String headerName = getHeaderName(position);
        if (headerName == null) {
            return;
        }
        // With names A, A, B, only positions 0 and 2 get the top gap. A previous name of null also
        // counts as different.
        if (position == 0) {
            outRect.top = headerHeight;
        } else {
            String preHeaderName = getHeaderName(position - 1);
            if (!headerName.equals(preHeaderName)) {
                outRect.top = headerHeight;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (null == mRecyclerView) {
            mRecyclerView = parent;
        }
        // Installed on the first draw; this replaces any OnTouchListener already set on the
        // RecyclerView.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(parent.getContext(), gestureListener);
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
        // Cleared each pass so taps are tested only against headers now on screen.
        stickyHeaderPosArray.clear();
        //头部左边距和右边距
        int left = parent.getLeft() + parent.getPaddingLeft();
        int right = parent.getRight() - parent.getPaddingRight();
        //当前child数量
        int childNum = parent.getLayoutManager().getChildCount();
        String currentHeaderTag = null;
        int stickyHeaderPosY = 0;
        //绘制需要悬浮的标签框
        for (int i = 0; i < childNum; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            String tag = getHeaderName(position);
            // The first attached child's section is the one shown in the floating header; if that
            // name is null, no floating header is drawn.
            if (i == 0) {
                currentHeaderTag = tag;
            }
            if (tag == null) {
                continue;
            }
            int viewTop = view.getTop() + parent.getPaddingTop();
            // A section start gets its band in the gap that getItemOffsets reserved above it.
            if (position == 0 || !tag.equals(getHeaderName(position - 1))) {
                if (headerDrawEvent == null) {
                    c.drawRect(left, viewTop - headerHeight, right, viewTop, mHeaderContentPaint);
                    c.drawText(tag, left + textPaddingLeft, viewTop - headerHeight / 2 + txtYAxis, mHeaderTxtPaint);
                }
                // A header whose bottom lies in (headerHeight, 2 * headerHeight] pushes the
                // floating header up. With headerHeight 40 and viewTop 60, the shift is -20, so
                // the floating header spans -20 to 20 and ends where the incoming band begins. If
                // several qualify, the last one in the loop wins.
                if (headerHeight < viewTop && viewTop <= headerHeight * 2) {
                    stickyHeaderPosY = viewTop - headerHeight * 2;
                }
                stickyHeaderPosArray.put(position, viewTop);
            } else {
                if (headerPaddingSet.contains(position)) {
                    if (headerDrawEvent == null) {
                        c.drawRect(left, viewTop - headerHeight, right, viewTop, mHeaderContentPaint);
                        c.drawText(tag, left + textPaddingLeft, viewTop - headerHeight / 2 + txtYAxis, mHeaderTxtPaint);
                        if (list.get(position).getFileType() != FileUtils.TYPE_IMAGE) {
                            list.get(position).getFileType();
                        }
                    }
                    if (headerHeight < viewTop && viewTop <= headerHeight * 2) {
                        stickyHeaderPosY = viewTop - headerHeight * 2;
                    }
                    stickyHeaderPosArray.put(position, viewTop);
                }
            }
        }
        if (currentHeaderTag == null) {
            return;
        }
        //绘制悬浮框
        c.save();
        c.translate(0, stickyHeaderPosY);
        if (headerDrawEvent == null) {
            // Drawn after the in-list headers so it covers any that have scrolled under the top.
            c.drawRect(left, 0, right, headerHeight, mHeaderContentPaint);
            c.drawText(currentHeaderTag, left + textPaddingLeft, headerHeight / 2 + txtYAxis, mHeaderTxtPaint);
        }
        c.restore();
    }

    public void setOnHeaderClickListener(CustomNormalDecoration.OnHeaderClickListener onHeaderClickListener) {
        this.headerClickEvent = onHeaderClickListener;
    }

    public void setOnDecorationHeadDraw(CustomNormalDecoration.OnDecorationHeadDraw listener) {
        this.headerDrawEvent = listener;
    }

    /**
     * 获取对应位置的header名称
     */
    public abstract String getHeaderName(int pos);

    /**
     * Drawables are cached by url. On a cache miss, Glide loads the image, the callback stores it,
     * removes pos from headViewMap and redraws the list. mImg is set only when a later call for
     * the same url finds the cached drawable. This needs mRecyclerView, which is set by the first
     * offset or draw pass and cleared by onDestory.
     */
    public void loadImage(String url, int pos, ImageView mImg) {
        if (getImg(url) != null) {
            Log.i("qdx", "Glide 加载完图片" + pos);
            mImg.setImageDrawable(getImg(url));
            return;
        }
        Glide.with(mRecyclerView.getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Log.i("qdx", "Glide回调" + pos);
                headViewMap.remove(pos);
                imgDrawableMap.put(url, resource);
                mRecyclerView.postInvalidate();
            }
        });
    }

    private Drawable getImg(String url) {
        return imgDrawableMap.get(url);
    }

    /**
     * Releases the caches, the RecyclerView reference and both listeners; loadImage cannot be used
     * afterwards.
     */
    public void onDestory() {
        headViewMap.clear();
        imgDrawableMap.clear();
        stickyHeaderPosArray.clear();
        mRecyclerView = null;
        setOnHeaderClickListener(null);
        setOnDecorationHeadDraw(null);
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setTextPaddingLeft(int textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
    }

    /**
     * The baseline offset depends on the font metrics, so it is recomputed whenever the size
     * changes.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        mHeaderTxtPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = mHeaderTxtPaint.getFontMetrics();
        txtYAxis = ((-fontMetrics.ascent + fontMetrics.descent) / 2 - fontMetrics.descent);//计算text的y轴的坐标
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        mHeaderTxtPaint.setColor(textColor);
    }

    public void setHeaderContentColor(int headerContentColor) {
        this.headerContentColor = headerContentColor;
        mHeaderContentPaint.setColor(headerContentColor);
    }

    /**
     * Only position 0 is ever requested, and the view is used just to measure the header height.
     */
    public interface OnDecorationHeadDraw {
        /**
         * 获取header的view来画
         */
        View getHeaderView(int position);
    }

    /**
     * Receives the adapter position of the item whose in-list header was tapped.
     */
    public interface OnHeaderClickListener {
        /**
         * @param pos ItemHeader的位置
         */
        void headerClick(int pos);
    }

}
