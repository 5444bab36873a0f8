/*
 * Binds the video_layout_standard layout. Unlike the other layouts here, its layoutTop is a
 * ConstraintLayout and its loading view is a StatusView, and it also requires dlnaScreen and
 * mediaCode. inflate creates the root from the layout resource and hands it to bind, which
 * resolves eighteen children by id in a fixed order and passes them to the private constructor.
 * The first child that cannot be found ends bind with a NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.R;

import moe.codeest.enviews.StatusView;

/**
 * Eighteen final child references and the private root, fixed by the constructor and never
 * reassigned.
 */
public final class VideoLayoutStandardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backTiny;

    @NonNull
    public final ProgressBar bottomProgressbar;

    @NonNull
    public final TextView current;

    /**
     * dlnaScreen and mediaCode are required like every other child, so a standard layout lacking
     * either one fails in bind.
     */
    @NonNull
    public final ImageView dlnaScreen;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final LinearLayout layoutBottom;

    /**
     * layoutTop is a ConstraintLayout here but a LinearLayout in the other bindings, so code that
     * stores this field in a LinearLayout variable would not compile.
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * StatusView appears only in this binding; the layout must declare that class under id
     * loading, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final StatusView loading;

    @NonNull
    public final ImageView lockScreen;

    @NonNull
    public final TextView mediaCode;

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
     * Parameter order matches the lookups in bind; several neighbours share a type, such as title
     * and total, so a swapped argument would compile yet bind the wrong view.
     */
    private VideoLayoutStandardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
            @NonNull TextView current, @NonNull ImageView dlnaScreen,
            @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
            @NonNull ConstraintLayout layoutTop, @NonNull StatusView loading,
            @NonNull ImageView lockScreen, @NonNull TextView mediaCode, @NonNull SeekBar progress,
            @NonNull ImageView smallClose, @NonNull ImageView start,
            @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
            @NonNull TextView title, @NonNull TextView total) {
        this.rootView = rootView;
        this.back = back;
        this.backTiny = backTiny;
        this.bottomProgressbar = bottomProgressbar;
        this.current = current;
        this.dlnaScreen = dlnaScreen;
        this.fullscreen = fullscreen;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.loading = loading;
        this.lockScreen = lockScreen;
        this.mediaCode = mediaCode;
        this.progress = progress;
        this.smallClose = smallClose;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.title = title;
        this.total = total;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutStandardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutStandardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the new root instead of parent, which is
        // what bind expects; parent still supplies the type of layout parameters for that root.
        View root = inflater.inflate(R.layout.video_layout_standard, parent, false);
        // A true flag with a null parent throws NullPointerException at addView, the only place
        // parent is dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also callable on a view inflated elsewhere; that view must be a RelativeLayout containing
     * all eighteen ids.
     */
    @NonNull
    public static VideoLayoutStandardBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Success returns from inside this labeled block, so the two lines after it are reached
        // only through a break, with id still set to the failed lookup.
        missingId: {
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

            // This shows the stop-at-first-miss order: if dlnaScreen and mediaCode are both
            // absent, this fifth lookup fails first and the message names dlnaScreen only.
            id = R.id.dlnaScreen;
            ImageView dlnaScreen = (ImageView) rootView.findViewById(id);
            if (dlnaScreen == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = (ImageView) rootView.findViewById(id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            // The cast is to ConstraintLayout, so a layout_top declared as another class makes
            // bind throw ClassCastException rather than the missing-view error.
            ConstraintLayout layoutTop = (ConstraintLayout) rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.loading;
            StatusView loading = (StatusView) rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lock_screen;
            ImageView lockScreen = (ImageView) rootView.findViewById(id);
            if (lockScreen == null) {
                break missingId;
            }

            id = R.id.mediaCode;
            TextView mediaCode = (TextView) rootView.findViewById(id);
            if (mediaCode == null) {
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

            // Casting rootView can still throw ClassCastException here, after every child was
            // found, if the root is not a RelativeLayout.
            return new VideoLayoutStandardBinding((RelativeLayout) rootView, back, backTiny,
                    bottomProgressbar, current, dlnaScreen, fullscreen, layoutBottom, layoutTop,
                    loading, lockScreen, mediaCode, progress, smallClose, start, surfaceContainer,
                    thumb, title, total);
        }
        // Resolves id to a package:id/name string so the message names the view, for example one
        // ending in id/mediaCode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
