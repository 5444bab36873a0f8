/*
 * Builds one SMB-related list row by inflating a layout into this RelativeLayout: a start icon, a
 * title, a bottom divider and a trailing area that shows a description (with an end arrow in arrow
 * mode) or a switch, picked by the mode. Construction runs initStyle to copy XML attributes into
 * fields, initViews to inflate and apply the mode, initListener to route clicks and switch
 * changes, then refreshView to push the fields into the children. Setters update field and child
 * together, but setMode only changes fields, so refreshView must follow it. Callbacks are read
 * from fields when an event fires, so they can be set after construction.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratanex.nas.R;
import com.dratanex.nas.bean.DeviceSettingBean;
import com.dratanex.widget.SwitchButton;

public class SmbItemView extends RelativeLayout {


    /**
     * Matched against the sivMode attribute; in refreshView every value other than 1 and 2 shows
     * the plain description.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_BACK_RIGHT_ARROW = 1;
    public static final int MODE_SWITCH_BUTTON = 2;
    private static final int TITLE_COLOR_DEFAULT = Color.BLACK;
    private static final int DESCRIPTION_COLOR_DEFAULT = Color.parseColor("#ff999999");
    private Context mContext;
    private int mMode;
    private String mTitleString;
    private String mDescription;
    private int mTitleColor;
    private Drawable mTitleStartDrawable;
    private int mDescriptionColor;
    private OnItemClickListener mOnItemClickListener;
    private SwitchButton.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Whatever sivDescriptionEndDrawable supplies is replaced when initViews calls setMode, which
     * sets this to the arrow icon or null.
     */
    private Drawable mDescriptionEndDrawable;
    private boolean mUnderLine;
    /**
     * Cached switch state, kept in step by the switch listener, the setters and
     * isSwitchButtonChecked, and reapplied by refreshView.
     */
    private boolean mSwitchButtonChecked;


    /**
     * inflate with this as root attaches the layout and returns this view, so this field is the
     * row itself and its click listener covers the whole row.
     */
    private View mFootView;
    private AppCompatImageView ivStartDrawable;
    private AppCompatTextView tvTitle;
    private View divider;
    private AppCompatTextView tvDescription;
    private SwitchButton switchButton;
    //标题是否可点击
    private boolean titleClickEnable = false;

    /**
     * Held for callers to tag the row with its data; this class only stores and returns it.
     */
    private DeviceSettingBean itemBean;

    public SmbItemView(Context context) {
        // Both shorter constructors funnel into the three-argument one with defStyle 0.
        this(context,null);
    }

    public SmbItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmbItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    /**
     * The order matters: initViews calls setMode, which reads the mMode filled by initStyle, and
     * initListener and refreshView need the child views that initViews looks up.
     */
    private void init(AttributeSet attrs, int defStyle) {
        initStyle(attrs, defStyle);
        initViews();
        initListener();
        initData();
        refreshView();
    }

    private void initStyle(AttributeSet attrs, int defStyle) {
        //初始化属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.SmbItemView, defStyle, R.style.SettingItemView_Default_TitleOnly);

        mMode = ta.getInt(R.styleable.SmbItemView_sivMode, MODE_NONE);
        mTitleString = ta.getString(R.styleable.SmbItemView_sivTitle);
        mTitleColor = ta.getColor(R.styleable.SmbItemView_sivTitleColor, TITLE_COLOR_DEFAULT);
        mTitleStartDrawable = ta.getDrawable(R.styleable.SmbItemView_sivTitleStartDrawable);

        mDescription = ta.getString(R.styleable.SmbItemView_sivDescription);
        mDescriptionColor = ta.getColor(R.styleable.SmbItemView_sivDescriptionColor, DESCRIPTION_COLOR_DEFAULT);
        mDescriptionEndDrawable = ta.getDrawable(R.styleable.SmbItemView_sivDescriptionEndDrawable);

        mUnderLine = ta.getBoolean(R.styleable.SmbItemView_sivUnderLine, false);

        mSwitchButtonChecked = ta.getBoolean(R.styleable.SmbItemView_sivSwitchButtonChecked, false);

        ta.recycle();
    }

    private void initViews() {
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.custom_view_setting_item2, this);
        ivStartDrawable = mFootView.findViewById(R.id.iv_title_start_drawable);
        tvTitle = mFootView.findViewById(R.id.tv_title);
        divider = mFootView.findViewById(R.id.view_divider);
        tvDescription = mFootView.findViewById(R.id.tv_description);
        switchButton = mFootView.findViewById(R.id.sbtn);

        // Chooses the description end drawable from the mode read from XML.
        setMode(mMode);
    }

    private void initListener() {

        // titleClickEnable is false during construction, so no title listener is attached here;
        // setTitleClickable attaches it later.
        tvTitle.setClickable(titleClickEnable);
        if (titleClickEnable){
            tvTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListener)
                        mOnItemClickListener.onTitleClick();
                }
            });
        }

        ivStartDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemClickListener)
                    mOnItemClickListener.onStartDrawableClick();
            }
        });

        // A tap on the row body reports onSettingItemClick, while taps on the start icon report
        // onStartDrawableClick instead.
        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemClickListener)
                    mOnItemClickListener.onSettingItemClick();
            }
        });

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // The cache is updated before the outside callback runs, so the callback sees the
                // new state through isSwitchButtonChecked.
                mSwitchButtonChecked = isChecked;
                if (null != mOnCheckedChangeListener)
                    mOnCheckedChangeListener.onCheckedChanged(button, isChecked);
            }
        });
    }

    private void initData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes every event to the default RelativeLayout dispatch unchanged.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 刷新视图状态(样式)
     */
    public void refreshView() {

        //标题
        tvTitle.setText(mTitleString);
        // Title text and color are taken from the fields; a null start drawable hides the icon
        // with GONE so it takes no space.
        tvTitle.setTextColor(mTitleColor);
        if (null != mTitleStartDrawable) {
            ivStartDrawable.setVisibility(VISIBLE);
            ivStartDrawable.setImageDrawable(mTitleStartDrawable);
        } else {
            ivStartDrawable.setVisibility(GONE);
            ivStartDrawable.setImageDrawable(null);
        }

        //线
        divider.setVisibility(mUnderLine ? VISIBLE : INVISIBLE);

        //预留区
        tvDescription.setVisibility(GONE);
        // Both trailing views are hidden first, then the mode picks one: 1 shows the description
        // with the end drawable, 2 shows only the switch at the cached state, and any other value,
        // MODE_NONE included, shows the description text without setting an end drawable.
        switchButton.setVisibility(GONE);

        if (MODE_BACK_RIGHT_ARROW == mMode) {
            tvDescription.setVisibility(VISIBLE);
            tvDescription.setText(mDescription);
            tvDescription.setTextColor(mDescriptionColor);
            tvDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mDescriptionEndDrawable, null);
        } else if (MODE_SWITCH_BUTTON == mMode) {
            switchButton.setVisibility(VISIBLE);
            switchButton.setChecked(mSwitchButtonChecked);
        }else{
            tvDescription.setVisibility(VISIBLE);
            tvDescription.setText(mDescription);
            tvDescription.setTextColor(mDescriptionColor);
        }

    }

    /**
     * 设置SmbItemView模式
     *
     * @param mode 模式 一般为 MODE_NONE MODE_BACK_RIGHT_ARROW MODE_SWITCH_BUTTON
     */
    public void setMode(int mode) {
        // Only the mode and end drawable fields change here; the visible trailing views stay as
        // they are until refreshView runs.
        mMode = mode;
        if (SmbItemView.MODE_BACK_RIGHT_ARROW == mMode) {
            mDescriptionEndDrawable = getResources().getDrawable(R.mipmap.icon_arrow_right);
        } else {
            mDescriptionEndDrawable = null;
        }
    }

    public DeviceSettingBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(DeviceSettingBean itemBean) {
        this.itemBean = itemBean;
    }

    /**
     * Passing true attaches a title listener that reports onTitleClick; passing false makes the
     * title non-clickable but leaves any listener attached earlier in place.
     */
    public void setTitleClickable(boolean clickable){
        this.titleClickEnable = clickable;
        tvTitle.setClickable(titleClickEnable);
        if (titleClickEnable){
            tvTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListener)
                        mOnItemClickListener.onTitleClick();
                }
            });
        }
    }

    /**
     * Updates only the title text; the color and icon stay as last refreshed.
     */
    public void setTitleString(String title) {
        mTitleString = title;
        tvTitle.setText(mTitleString);
    }

    public void setTitleString(int stringRes) {
        mTitleString = mContext.getString(stringRes);
        tvTitle.setText(mTitleString);
    }

    public void setTitleSize(int size) {
        // The int is passed to TextView.setTextSize(float), which treats it as scaled pixels; the
        // size is not stored, so refreshView leaves it alone.
        tvTitle.setTextSize(size);
    }

    public void setTitleStartDrawable(int drawableRes) {
        // The icon is shown when the resource resolves to a drawable and hidden with GONE
        // otherwise.
        mTitleStartDrawable = mContext.getDrawable(drawableRes);
        if (null != mTitleStartDrawable) {
            ivStartDrawable.setVisibility(VISIBLE);
            ivStartDrawable.setImageDrawable(mTitleStartDrawable);
        } else {
            ivStartDrawable.setVisibility(GONE);
            ivStartDrawable.setImageDrawable(null);
        }
    }

    public void setTitleStartDrawable(Drawable drawable) {
        mTitleStartDrawable = drawable;
        if (null != mTitleStartDrawable) {
            ivStartDrawable.setVisibility(VISIBLE);
            ivStartDrawable.setImageDrawable(mTitleStartDrawable);
        } else {
            ivStartDrawable.setVisibility(GONE);
            ivStartDrawable.setImageDrawable(null);
        }
    }

    /**
     * Sets the text only; whether the description is visible still depends on the mode applied in
     * refreshView.
     */
    public void setTvDescription(String description) {
        mDescription = description;
        tvDescription.setText(mDescription);

    }

    public void setTvDescriptionTextSize(int size){
        // Scaled-pixel size applied directly to the view and not stored in a field.
        tvDescription.setTextSize(size);
    }

    public void setTvDescription(int stringRes) {
        mDescription = mContext.getString(stringRes);
        tvDescription.setText(mDescription);
    }


    public void setTvDescriptionColor(int color){
         // Stored as well as applied, so a later refreshView keeps this color instead of the XML
         // one.
         mDescriptionColor = color;
         tvDescription.setTextColor(mDescriptionColor);
    }

    public void showBottomDivider(boolean show) {
        mUnderLine = show;
        // INVISIBLE keeps the divider's space in the layout, so toggling it does not shift the row
        // height.
        divider.setVisibility(mUnderLine ? VISIBLE : INVISIBLE);
    }

    public void setSwitchButtonChecked(boolean checked) {
        mSwitchButtonChecked = checked;
        switchButton.setChecked(mSwitchButtonChecked);
    }

    public void setSwitchButtonChecked(boolean checked,boolean animation) {
        mSwitchButtonChecked = checked;
        // Caches the state and passes the animation flag through to the switch.
        switchButton.setChecked(mSwitchButtonChecked,animation);
    }

    public boolean isSwitchButtonChecked() {
        // Reads the live switch state back into the cache before returning it.
        mSwitchButtonChecked = switchButton.isChecked();
        return mSwitchButtonChecked;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Replaces both callbacks at once; a null argument clears that callback, since each event
     * checks for null.
     */
    public void setOnSettingItemListener(OnItemClickListener onItemClickListener, SwitchButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Wraps one listener so every callback receives this row, replacing any listeners set before;
     * settingItemListener must be non-null, because the wrappers call it without a check.
     */
    public void setOnSettingItemListener(final SettingItemListener settingItemListener) {
        this.mOnItemClickListener = new OnItemClickListener() {
            @Override
            public void onTitleClick() {
                settingItemListener.onTitleClick(SmbItemView.this);
            }

            @Override
            public void onSettingItemClick() {
                settingItemListener.onSettingItemClick(SmbItemView.this);
            }

            @Override
            public void onStartDrawableClick() {
                settingItemListener.onStartDrawableClick(SmbItemView.this);
            }
        };

        this.mOnCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                settingItemListener.onCheckedChanged(SmbItemView.this, button, isChecked);
            }
        };
    }

    public interface OnItemClickListener {
        void onTitleClick();
        void onSettingItemClick();

        void onStartDrawableClick();
    }

    public interface SettingItemListener {
        void onTitleClick(SmbItemView itemView);
        void onSettingItemClick(SmbItemView itemView);

        void onStartDrawableClick(SmbItemView itemView);

        void onCheckedChanged(SmbItemView itemView, SwitchButton button, boolean isChecked);
    }

    /**
     * Empty implementations, so a subclass overrides only the callbacks it needs.
     */
    public static abstract class SettingItemClickAdapter implements OnItemClickListener {
        @Override
        public void onTitleClick() {

        }

        @Override
        public void onSettingItemClick() {

        }

        @Override
        public void onStartDrawableClick() {

        }

    }
}
