/*
 * Draws a load-more footer for the SmartRefresh layout from three views: an arrow image, a
 * progress image and a title line, all changing with the refresh state. The constructor inflates
 * the views and applies sizes, colors, icons and labels from the ClassicsFooter attributes. Labels
 * missing from the attributes fall back to the public static fields, then to string resources.
 * Afterwards onStateChanged, onFinish and onStartAnimator update the same three views as the
 * layout changes state. The mNoMoreData flag, set through setNoMoreData, stops all of them so the
 * no-more-data text stays in place.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.dratanex.nas.R;

public class DratanexFooter extends InternalClassics<DratanexFooter> implements RefreshFooter {

    /**
     * Default labels used when the matching XML attribute is absent. They are public and
     * non-final, so a value assigned before a footer is built changes the label for every footer
     * constructed afterwards. A null value sends the constructor on to the string resource.
     */
    public static String REFRESH_FOOTER_PULLING = "上拉加载";
    public static String REFRESH_FOOTER_RELEASE = "释放加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载";
    /**
     * Has no initial value, so unless it is assigned elsewhere the refreshing label comes from
     * R.string.srl_footer_refreshing.
     */
    public static String REFRESH_FOOTER_REFRESHING;
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected String mTextPulling;
    protected String mTextRelease;
    protected String mTextLoading;
    protected String mTextRefreshing;
    protected String mTextFinish;
    protected String mTextFailed;
    protected String mTextNothing;//没有更多数据了
    /**
     * When true, the state, finish and start-animation callbacks leave the views alone, so the
     * no-more-data text and hidden arrow stay put; only setNoMoreData changes it.
     */
    protected boolean mNoMoreData = false;

    public DratanexFooter(Context context) {
        this(context, null);
    }

    public DratanexFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The inflated layout has to provide srl_classics_arrow, srl_classics_progress and
        // srl_classics_title, because every later step works on these three views.
        View.inflate(context, R.layout.dratanex_header, this);
        mArrowView = findViewById(R.id.srl_classics_arrow);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText =  findViewById(R.id.srl_classics_title);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        // ImageView的尺寸
        RelativeLayout.LayoutParams lpArrowView = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgressView = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        // The right margin is read once into the progress view and copied to the arrow, so both
        // icons keep the same gap; without the attribute it is 20dp.
        lpProgressView.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, SmartUtil.dp2px(20));
        lpArrowView.rightMargin = lpProgressView.rightMargin;
        // When a size attribute is absent, the width or height from the inflated layout stays as
        // it was.
        lpArrowView.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrowView.width);
        lpArrowView.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrowView.height);

        lpProgressView.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgressView.width);
        lpProgressView.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgressView.height);

        // srlDrawableSize is read after the arrow and progress sizes, so when set it overrides both.
        lpArrowView.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrowView.width);
        lpArrowView.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrowView.height);

        lpProgressView.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgressView.width);
        lpProgressView.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgressView.height);


        mFinishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // The attribute holds an ordinal into SpinnerStyle.values; without it the style already
        // set by the base class is kept.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // Drawable箭头视图
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            // An arrow drawable from XML takes priority; otherwise the bundled arrow is used only
            // when the layout gave the view no image.
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow));
        } else if (mArrowView.getDrawable() == null) {
            //设置箭头图标为此图片
            mArrowView.setImageResource(R.mipmap.bg_header_arrow);
        }
        // 进度视图
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            //设置刷新图标为此
            mProgressView.setImageResource(R.mipmap.bg_header_loading);
        }

        // 主要字体大小
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            // The size is applied in pixels because getDimensionPixelSize has already converted
            // it; the 16dp default never applies, since hasValue was checked first.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        // Set before srlAccentColor is read, so the attribute overrides it when present.
        this.setAccentColor(0xFF20242A);//黑色
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }

        // 载入字体
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextPulling)) {
            // Each label below is chosen in the same order: XML attribute, then the static default
            // if not null, then the string resource.
            mTextPulling = ta.getString(R.styleable.ClassicsFooter_srlTextPulling);
        } else {
            if (REFRESH_FOOTER_PULLING != null) {
                mTextPulling = REFRESH_FOOTER_PULLING;
            } else {
                mTextPulling = context.getString(R.string.srl_footer_pulling);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.ClassicsFooter_srlTextRelease);
        } else {
            if (REFRESH_FOOTER_RELEASE != null) {
                mTextRelease = REFRESH_FOOTER_RELEASE;
            } else {
                mTextRelease = context.getString(R.string.srl_footer_release);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextLoading)) {
            mTextLoading = ta.getString(R.styleable.ClassicsFooter_srlTextLoading);
        } else {
            if (REFRESH_FOOTER_LOADING != null) {
                mTextLoading = REFRESH_FOOTER_LOADING;
            } else {
                mTextLoading = context.getString(R.string.srl_footer_loading);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.ClassicsFooter_srlTextRefreshing);
        } else {
            if (REFRESH_FOOTER_REFRESHING != null) {
                mTextRefreshing = REFRESH_FOOTER_REFRESHING;
            } else {
                mTextRefreshing = context.getString(R.string.srl_footer_refreshing);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextFinish)) {
            mTextFinish = ta.getString(R.styleable.ClassicsFooter_srlTextFinish);
        } else {
            if (REFRESH_FOOTER_FINISH != null) {
                mTextFinish = REFRESH_FOOTER_FINISH;
            } else {
                mTextFinish = context.getString(R.string.srl_footer_finish);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextFailed)) {
            mTextFailed = ta.getString(R.styleable.ClassicsFooter_srlTextFailed);
        } else {
            if (REFRESH_FOOTER_FAILED != null) {
                mTextFailed = REFRESH_FOOTER_FAILED;
            } else {
                mTextFailed = context.getString(R.string.srl_footer_failed);
            }
        }

        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextNothing)) {
            mTextNothing = ta.getString(R.styleable.ClassicsFooter_srlTextNothing);
        } else {
            if (REFRESH_FOOTER_NOTHING != null) {
                mTextNothing = REFRESH_FOOTER_NOTHING;
            } else {
                mTextNothing = context.getString(R.string.srl_footer_nothing);
            }
        }

        // The typed array is recycled only after every attribute has been read from it.
        ta.recycle();
        mProgressView.animate().setInterpolator(null);
        // In the layout editor the footer previews its loading look with the arrow hidden; at
        // runtime it starts with the pulling text and the progress view hidden.
        mTitleText.setText(isInEditMode() ? mTextLoading : mTextPulling);
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        // With no more data, the base class's start handling is skipped entirely.
        if (!mNoMoreData) {
            super.onStartAnimator(refreshLayout, headerHeight, extendHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // On success the arrow is turned upright and switched to the success icon; the next None
        // or PullUpToLoad state puts the arrow image back. A failure changes only the title.
        if (!mNoMoreData) {
            if (success) {
                mArrowView.setRotation(0);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setImageResource(R.mipmap.bg_header_refresh_success);
            }
            mTitleText.setText(success ? mTextFinish : mTextFailed);
            return super.onFinish(layout, success);
        }
        // With no more data, nothing is changed and 0 is returned instead of the base class's
        // result.
        return 0;
    }

    /**
     * @deprecated 已经废弃
     */
    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        // Colors are passed on only for the FixedBehind spinner style; for every other style the
        // call does nothing.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public boolean setNoMoreData(boolean Nothing) {
        // Only a real change updates the views, so repeated calls with the same value do nothing;
        // true is returned either way. Example: setNoMoreData(true) shows mTextNothing and hides
        // the arrow, and a later setNoMoreData(false) restores the pulling text and the arrow.
        if (mNoMoreData != Nothing) {
            mNoMoreData = Nothing;
            View arrowView = mArrowView;
            if (Nothing) {
                mTitleText.setText(mTextNothing);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Nothing here runs while mNoMoreData is set, so the no-more-data text survives state
        // changes.
        View arrowView = mArrowView;
        if (!mNoMoreData) {
            switch (newState) {
                case None:
                    // None has no break: it makes the arrow visible again, then shares the
                    // PullUpToLoad handling of icon, text and rotation.
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad://上拉
                    // The arrow image is set again because onFinish may have replaced it with the
                    // success icon.
                    mArrowView.setImageResource(R.mipmap.bg_header_arrow);
                    mTitleText.setText(mTextPulling);
                    // PullUpToLoad turns the arrow to 180 degrees and ReleaseToLoad turns it back
                    // to 0, animating each time the state flips between them.
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    // Both loading states hide the arrow and show the loading text.
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(mTextLoading);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    // Refreshing shows its own label and hides the arrow as well.
                    mTitleText.setText(mTextRefreshing);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }

    }
}
