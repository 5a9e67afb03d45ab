/*
 * Binds the video player layout: a RelativeLayout root with sixteen named children covering top
 * and bottom bars, seek and progress bars, time texts, title, lock and close icons, thumbnail and
 * preview containers, a surface container, and ENPlayView and ENDownloadView widgets from
 * moe.codeest.enviews. bind resolves all sixteen inside one labeled block and builds the binding
 * only after every lookup succeeds. Callers therefore get either a complete set of references or a
 * NullPointerException naming the first missing id. Both inflate methods route through bind, so
 * the same check applies to freshly inflated and to existing views.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

/**
 * A view binding for the layout file "sample_video.xml".
 */
public final class SampleVideoBinding implements ViewBinding {
    /**
     * bind casts the view it is given to RelativeLayout, so sample_video's outermost element must
     * be one.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backTiny;

    /**
     * A plain ProgressBar, kept apart from the SeekBar in progress; the two fields differ in both
     * id and type.
     */
    @NonNull
    public final ProgressBar bottomProgressbar;

    @NonNull
    public final TextView current;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutTop;

    /**
     * Looked up with the generic findViewById, so the element with id loading must be an
     * ENDownloadView, and the one with id start must be an ENPlayView, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ENDownloadView loading;

    @NonNull
    public final ImageView lockScreen;

    @NonNull
    public final RelativeLayout previewLayout;

    /**
     * If the element with id progress were a plain ProgressBar rather than a SeekBar, the
     * assignment in bind would throw ClassCastException.
     */
    @NonNull
    public final SeekBar progress;

    @NonNull
    public final ImageView smallClose;

    @NonNull
    public final ENPlayView start;

    /**
     * A FrameLayout rather than a RelativeLayout like thumb and previewLayout; the field type must
     * match the element type in the layout.
     */
    @NonNull
    public final FrameLayout surfaceContainer;

    @NonNull
    public final RelativeLayout thumb;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView total;

    /**
     * There are four ImageView, three TextView, three RelativeLayout and two LinearLayout
     * parameters, so swapping two arguments of the same type still compiles. The argument order in
     * bind has to match this list exactly.
     */
    private SampleVideoBinding(@NonNull RelativeLayout root, @NonNull ImageView back,
            @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
            @NonNull TextView current, @NonNull LinearLayout layoutBottom,
            @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
            @NonNull ImageView lockScreen, @NonNull RelativeLayout previewLayout,
            @NonNull SeekBar progress, @NonNull ImageView smallClose, @NonNull ENPlayView start,
            @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
            @NonNull TextView title, @NonNull TextView total) {
        this.root = root;
        this.back = back;
        this.backTiny = backTiny;
        this.bottomProgressbar = bottomProgressbar;
        this.current = current;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.loading = loading;
        this.lockScreen = lockScreen;
        this.previewLayout = previewLayout;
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
        return root;
    }

    @NonNull
    public static SampleVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Sixteen lookups run in field order, and a null breaks out with id left on that lookup.
        // If lock_screen and title are both missing, the message names lock_screen, because the
        // block stops at the eighth lookup and never reaches title.
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_tiny;
            ImageView backTiny = rootView.findViewById(id);
            if (backTiny == null) {
                break missingId;
            }

            id = R.id.bottom_progressbar;
            ProgressBar bottomProgressbar = rootView.findViewById(id);
            if (bottomProgressbar == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = rootView.findViewById(id);
            if (current == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.loading;
            ENDownloadView loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lock_screen;
            ImageView lockScreen = rootView.findViewById(id);
            if (lockScreen == null) {
                break missingId;
            }

            id = R.id.preview_layout;
            RelativeLayout previewLayout = rootView.findViewById(id);
            if (previewLayout == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.small_close;
            ImageView smallClose = rootView.findViewById(id);
            if (smallClose == null) {
                break missingId;
            }

            id = R.id.start;
            ENPlayView start = rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = rootView.findViewById(id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = rootView.findViewById(id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = rootView.findViewById(id);
            if (total == null) {
                break missingId;
            }

            // Reached only after all sixteen checks pass. The RelativeLayout cast happens here, so
            // a missing child is reported before a wrong root type.
            return new SampleVideoBinding((RelativeLayout) rootView, back, backTiny, bottomProgressbar,
                    current, layoutBottom, layoutTop, loading, lockScreen, previewLayout, progress,
                    smallClose, start, surfaceContainer, thumb, title, total);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SampleVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SampleVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off so the parent's layout params apply, then adds the root itself
        // when attachToParent is true; a null parent then fails at addView.
        View root = inflater.inflate(R.layout.sample_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
