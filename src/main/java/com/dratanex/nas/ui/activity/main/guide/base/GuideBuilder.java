package com.dratanex.nas.ui.activity.main.guide.base;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of one coach mark: the view to highlight, the dimming, the shape and
 * padding of the highlight, the components placed beside it and the bottom button. createGuide
 * turns them into a {@link Guide}.
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /** Highlight drawn as a rectangle with rounded corners. */
    public static final int GRAPH_STYLE_RECT = 0;
    /** Highlight drawn as a circle around the target. */
    public static final int GRAPH_STYLE_CIRCLE = 1;

    View targetView;
    int alpha = 255;
    int corner;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    int graphStyle = GRAPH_STYLE_RECT;
    boolean bottom;
    int bottomTextId;
    int bottomImageId;
    boolean showSkip;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Alpha of the dimming over the page, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /** Corner radius of the highlight, in px. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Padding added around the target on each side, in px; a negative value shrinks the highlight. */
    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        this.paddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        this.paddingTop = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        this.paddingRight = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        this.paddingBottom = padding;
        return this;
    }

    /** {@link #GRAPH_STYLE_RECT} or {@link #GRAPH_STYLE_CIRCLE}. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.graphStyle = style;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /** Shows a button at the bottom of the screen that closes the guide. */
    public GuideBuilder setBottom(boolean bottom) {
        this.bottom = bottom;
        return this;
    }

    public GuideBuilder setBottomText(@StringRes int textId) {
        this.bottomTextId = textId;
        return this;
    }

    /** Picture shown above the bottom button (the step indicator). */
    public GuideBuilder setBottomImage(@DrawableRes int imageId) {
        this.bottomImageId = imageId;
        return this;
    }

    /** Shows a skip button that turns every later guide off ("skipGuide") and closes this one. */
    public GuideBuilder setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
        return this;
    }

    public Guide createGuide() {
        if (targetView == null) {
            throw new IllegalStateException("no target view");
        }
        return new Guide(this);
    }
}
