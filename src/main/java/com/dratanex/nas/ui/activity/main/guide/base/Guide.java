/*
 * show builds a MaskView over the window's decor view and adds each component. It then adds either
 * a bottom button or a close-on-tap layer, plus an optional skip button, and reports onShown.
 * dismiss removes the layer and reports onDismiss. MaskView recomputes the target's rectangle from
 * window positions on every layout and draw, so the hole and the components follow the target
 * view. isShowing, true while the layer is attached, guards both show and dismiss, so repeated
 * calls do nothing.
 */
package com.dratanex.nas.ui.activity.main.guide.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.dratanex.nas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One coach mark: a dimmed layer over the activity with a hole around the target view, the
 * builder's components placed beside the hole, and optionally a bottom button and a skip button.
 */
public class Guide {
    /**
     * Its fields decide the target, the padding, the shape, the dim, the extra buttons and the
     * callbacks.
     */
    private final GuideBuilder builder;
    /**
     * Null until show, and null again after dismiss.
     */
    private MaskView maskView;
    private ViewGroup parent;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public boolean isShowing() {
        return maskView != null && maskView.getParent() != null;
    }

    public void show(Activity activity) {
        if (isShowing() || activity == null || activity.isFinishing()) {
            return;
        }
        // Added to the decor view so the layer covers the whole window above the activity's
        // content.
        parent = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity, builder);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Components are added before the bottom and skip views, so those draw on top wherever
        // they overlap.
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            maskView.addComponent(view, component);
        }
        // The dp sizes below are converted to pixels with this factor; at density 3, the 48 dp
        // bottom margin is 144 px.
        float density = activity.getResources().getDisplayMetrics().density;
        if (builder.bottom) {
            LinearLayout bottomLayout = new LinearLayout(activity);
            bottomLayout.setOrientation(LinearLayout.VERTICAL);
            bottomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // An id of 0 adds no image; the button below is added either way.
            if (builder.bottomImageId != 0) {
                ImageView image = new ImageView(activity);
                image.setImageResource(builder.bottomImageId);
                bottomLayout.addView(image);
            }
            TextView button = new TextView(activity);
            button.setId(R.id.guide_bottom_button);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            int pad = (int) (12 * density);
            // Horizontal padding is twice the vertical: 24 dp by 12 dp.
            button.setPadding(pad * 2, pad, pad * 2, pad);
            if (builder.bottomTextId != 0) {
                button.setText(builder.bottomTextId);
            }
            // With a bottom button, only it and skip close the layer; taps elsewhere are swallowed
            // because the layer is clickable.
            button.setOnClickListener(v -> dismiss());
            bottomLayout.addView(button);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = (int) (48 * density);
            maskView.addView(bottomLayout, lp);
        } else {
            maskView.setOnClickListener(v -> dismiss());
        }
        if (builder.showSkip) {
            View skipLayout = inflater.inflate(R.layout.guide_mainpage_skip, maskView, false);
            TextView skip = skipLayout.findViewById(R.id.tvSkip);
            skip.setText(R.string.guide_skip);
            skip.setTextColor(Color.WHITE);
            skip.setOnClickListener(v -> {
                // The skipGuide flag is written to the default MMKV store before closing; if no
                // default store is available, the layer just closes.
                MMKV mmkv = MMKV.defaultMMKV();
                if (mmkv != null) {
                    mmkv.encode("skipGuide", true);
                }
                dismiss();
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END);
            lp.topMargin = (int) (40 * density);
            lp.rightMargin = (int) (16 * density);
            maskView.addView(skipLayout, lp);
        }
        // The layer takes every touch, so the page under it cannot be used while it shows.
        maskView.setClickable(true);
        // Attaching the layer is what makes isShowing true.
        parent.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onShown fires after attachment, so the listener already sees isShowing as true.
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // parent keeps its value after dismiss; the next show replaces it.
        parent.removeView(maskView);
        // Clearing maskView makes isShowing false, so a second dismiss returns early and onDismiss
        // fires once per show.
        maskView = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    /** The dimmed layer; lays the components out around the target's rectangle. */
    static class MaskView extends FrameLayout {
        private final GuideBuilder builder;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF target = new RectF();
        private final List<View> componentViews = new ArrayList<>();
        private final List<Component> components = new ArrayList<>();
        /**
         * Reused buffer for getLocationInWindow, filled twice on each targetRect call.
         */
        private final int[] location = new int[2];

        MaskView(Context context, GuideBuilder builder) {
            super(context);
            this.builder = builder;
            // FrameLayout skips onDraw by default; without this, the dim layer and the hole would
            // not be drawn.
            setWillNotDraw(false);
            // builder.alpha is the 0 to 255 opacity of the black dim.
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            paint.setStyle(Paint.Style.FILL);
        }

        void addComponent(View view, Component component) {
            componentViews.add(view);
            components.add(component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        /** The target's rectangle in this layer's coordinates, with the builder's padding. */
        RectF targetRect() {
            // The view's position and size are read on every call, so the rectangle follows the
            // view if it moves or resizes.
            View view = builder.targetView;
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // Subtracting the layer's own window position turns window coordinates into layer
            // coordinates. A target at (100, 300) in a layer at (0, 50) gives left 100 and top 250
            // before padding.
            getLocationInWindow(location);
            left -= location[0];
            top -= location[1];
            target.set(left - builder.paddingLeft, top - builder.paddingTop,
                    left + view.getWidth() + builder.paddingRight,
                    top + view.getHeight() + builder.paddingBottom);
            return target;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // super places the children by their FrameLayout gravity first; the components are
            // then moved by hand, which overrides that for them.
            super.onLayout(changed, l, t, r, b);
            RectF rect = targetRect();
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < componentViews.size(); i++) {
                View view = componentViews.get(i);
                Component component = components.get(i);
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                float x;
                float y;
                int anchor = component.getAnchor();
                int fit = component.getFitPosition();
                // Left and right anchors place the view beside the hole and align it vertically.
                // Top, over and bottom place it above, inside from the top, or below, and align it
                // horizontally. Any fit other than START or END centres it.
                if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                    // Example: ANCHOR_RIGHT with FIT_CENTER, a rectangle spanning x 100 to 300 and
                    // y 200 to 260, and an 80 by 40 view give x = 300 and y = 230 - 20 = 210.
                    x = anchor == Component.ANCHOR_LEFT ? rect.left - w : rect.right;
                    y = fit == Component.FIT_START ? rect.top
                            : fit == Component.FIT_END ? rect.bottom - h : rect.centerY() - h / 2f;
                } else {
                    // ANCHOR_BOTTOM, like any unmatched anchor value, falls through to
                    // rect.bottom.
                    y = anchor == Component.ANCHOR_TOP ? rect.top - h
                            : anchor == Component.ANCHOR_OVER ? rect.top : rect.bottom;
                    x = fit == Component.FIT_START ? rect.left
                            : fit == Component.FIT_END ? rect.right - w : rect.centerX() - w / 2f;
                }
                // Offsets are in dp: an x offset of 10 at density 2.5 shifts the view 25 px.
                x += component.getXOffset() * density;
                y += component.getYOffset() * density;
                // Sizes come from the measure pass; positions are truncated to whole pixels.
                view.layout((int) x, (int) y, (int) x + w, (int) y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF rect = targetRect();
            path.reset();
            // EVEN_ODD makes the hole cut out of the full-size rectangle, so only the area outside
            // it is dimmed.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (builder.graphStyle == GuideBuilder.GRAPH_STYLE_CIRCLE) {
                // The radius is half the longer side: a 200 by 80 rectangle gives radius 100, so
                // the circle reaches its left and right edges.
                float radius = Math.max(rect.width(), rect.height()) / 2f;
                path.addCircle(rect.centerX(), rect.centerY(), radius, Path.Direction.CW);
            } else {
                // corner is used as both the x and y corner radius, in pixels.
                path.addRoundRect(rect, builder.corner, builder.corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
