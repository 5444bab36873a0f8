/*
 * Binds the video_layout_sample_ad layout, which requires ad_time, jump_ad and widget_container
 * besides the controls the other layouts share. inflate builds the root from the layout resource
 * and passes it to bind. bind looks up nineteen children in a fixed order, from ad_time first to
 * widget_container last, and builds the instance through the private constructor only when all of
 * them are found. The first missing child stops bind with a NullPointerException naming its
 * resource.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.R;

import moe.codeest.enviews.ENDownloadView;

/**
 * Nineteen final child references and a private root, all set once in the constructor, so the
 * fields never change after bind returns.
 */
public final class VideoLayoutSampleAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * adTime is the first view bind checks, so a layout missing it fails before any other lookup
     * runs.
     */
    @NonNull
    public final TextView adTime;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backTiny;

    @NonNull
    public final ProgressBar bottomProgressbar;

    @NonNull
    public final TextView current;

    @NonNull
    public final ImageView fullscreen;

    /**
     * jumpAd is typed TextView; the cast in bind requires the layout's jump_ad view to be a
     * TextView or a subclass.
     */
    @NonNull
    public final TextView jumpAd;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutTop;

    /**
     * ENDownloadView as in the custom binding, while start stays an ImageView, so this layout
     * mixes the custom loading type with the normal start type.
     */
    @NonNull
    public final ENDownloadView loading;

    @NonNull
    public final ImageView lockScreen;

    @NonNull
    public final SeekBar progress;

    @NonNull
    public final ImageView smallClose;

    @NonNull
    public final ImageView start;

    @NonNull
    public final RelativeLayout surfaceContainer;

    @NonNull
    public final RelativeLayout thumb;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView total;

    /**
     * widgetContainer is checked last, so reaching it means the other eighteen lookups succeeded;
     * its absence is reported only after all of them.
     */
    @NonNull
    public final RelativeLayout widgetContainer;

    /**
     * Argument order follows the lookup order in bind, which begins with adTime; swapping two
     * arguments of the same type, such as title and total, would still compile but fill the wrong
     * fields.
     */
    private VideoLayoutSampleAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView adTime,
            @NonNull ImageView back, @NonNull ImageView backTiny,
            @NonNull ProgressBar bottomProgressbar, @NonNull TextView current,
            @NonNull ImageView fullscreen, @NonNull TextView jumpAd,
            @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
            @NonNull ENDownloadView loading, @NonNull ImageView lockScreen,
            @NonNull SeekBar progress, @NonNull ImageView smallClose, @NonNull ImageView start,
            @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
            @NonNull TextView title, @NonNull TextView total,
            @NonNull RelativeLayout widgetContainer) {
        this.rootView = rootView;
        this.adTime = adTime;
        this.back = back;
        this.backTiny = backTiny;
        this.bottomProgressbar = bottomProgressbar;
        this.current = current;
        this.fullscreen = fullscreen;
        this.jumpAd = jumpAd;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.loading = loading;
        this.lockScreen = lockScreen;
        this.progress = progress;
        this.smallClose = smallClose;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.title = title;
        this.total = total;
        this.widgetContainer = widgetContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root comes back detached and built
     * without a container's layout parameters.
     */
    @NonNull
    public static VideoLayoutSampleAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutSampleAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root rather than parent;
        // attachment, when requested, happens on the next lines.
        View root = inflater.inflate(R.layout.video_layout_sample_ad, parent, false);
        // addView is called on parent without a null check, so requesting attachment with a null
        // parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so a missing child still throws
        // after the root has joined parent.
        return bind(root);
    }

    /**
     * Can be called directly on an existing view; that view must be a RelativeLayout holding every
     * id listed below.
     */
    @NonNull
    public static VideoLayoutSampleAdBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Returning from inside the labeled block is the success path; a break skips it and falls
        // through to the error lines, with id unchanged since the failed lookup.
        missingId: {
            id = R.id.ad_time;
            TextView adTime = (TextView) rootView.findViewById(id);
            if (adTime == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_tiny;
            ImageView backTiny = (ImageView) rootView.findViewById(id);
            if (backTiny == null) {
                break missingId;
            }

            id = R.id.bottom_progressbar;
            ProgressBar bottomProgressbar = (ProgressBar) rootView.findViewById(id);
            if (bottomProgressbar == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = (TextView) rootView.findViewById(id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = (ImageView) rootView.findViewById(id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.jump_ad;
            TextView jumpAd = (TextView) rootView.findViewById(id);
            if (jumpAd == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = (LinearLayout) rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.loading;
            ENDownloadView loading = (ENDownloadView) rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lock_screen;
            ImageView lockScreen = (ImageView) rootView.findViewById(id);
            if (lockScreen == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = (SeekBar) rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.small_close;
            ImageView smallClose = (ImageView) rootView.findViewById(id);
            if (smallClose == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = (ImageView) rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            RelativeLayout surfaceContainer = (RelativeLayout) rootView.findViewById(id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = (RelativeLayout) rootView.findViewById(id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = (TextView) rootView.findViewById(id);
            if (total == null) {
                break missingId;
            }

            id = R.id.widget_container;
            RelativeLayout widgetContainer = (RelativeLayout) rootView.findViewById(id);
            if (widgetContainer == null) {
                break missingId;
            }

            // The RelativeLayout cast can still throw ClassCastException after all lookups pass,
            // if rootView is another kind of view.
            return new VideoLayoutSampleAdBinding((RelativeLayout) rootView, adTime, back, backTiny,
                    bottomProgressbar, current, fullscreen, jumpAd, layoutBottom, layoutTop,
                    loading, lockScreen, progress, smallClose, start, surfaceContainer, thumb,
                    title, total, widgetContainer);
        }
        // getResourceName yields a package:id/name string, for example one ending in id/jump_ad
        // when the seventh lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
