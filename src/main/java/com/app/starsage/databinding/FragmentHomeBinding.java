/*
 * Binds the home layout's views into typed fields. The inflate overloads create the tree from the
 * layout and delegate to bind. bind looks up twelve required views by ID and either throws a
 * NullPointerException naming the first missing one or returns a fully populated instance. The
 * root must be a RelativeLayout, and the fields include a ViewPager and a plain View alongside
 * buttons, images, layouts and text views.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.starsage.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnConnect;
    /**
     * btnFinderscope and btnLearn are typed as ImageView despite their prefix, so the layout must
     * declare those IDs on ImageView-compatible elements; otherwise the assignment from
     * findViewById's generic result in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView btnFinderscope;
    @NonNull
    public final ImageView btnLearn;
    @NonNull
    public final ImageView ivHomeLogo;
    @NonNull
    public final RelativeLayout layoutCurrentModel;
    @NonNull
    public final LinearLayout layoutSpots;
    @NonNull
    public final ConstraintLayout layoutToConnect;
    @NonNull
    public final TextView tvCurrentModel;
    @NonNull
    public final TextView tvHowToConnect;
    @NonNull
    public final TextView tvSelectModelTip;
    /**
     * Typed as plain View, so bind only checks that the ID exists, not what kind of element
     * carries it.
     */
    @NonNull
    public final View viewExpand;
    /**
     * The binding holds the pager view only and assigns it no adapter.
     */
    @NonNull
    public final ViewPager vpPic;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConnect,
            @NonNull ImageView btnFinderscope, @NonNull ImageView btnLearn,
            @NonNull ImageView ivHomeLogo, @NonNull RelativeLayout layoutCurrentModel,
            @NonNull LinearLayout layoutSpots, @NonNull ConstraintLayout layoutToConnect,
            @NonNull TextView tvCurrentModel, @NonNull TextView tvHowToConnect,
            @NonNull TextView tvSelectModelTip, @NonNull View viewExpand,
            @NonNull ViewPager vpPic) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnFinderscope = btnFinderscope;
        this.btnLearn = btnLearn;
        this.ivHomeLogo = ivHomeLogo;
        this.layoutCurrentModel = layoutCurrentModel;
        this.layoutSpots = layoutSpots;
        this.layoutToConnect = layoutToConnect;
        this.tvCurrentModel = tvCurrentModel;
        this.tvHowToConnect = tvHowToConnect;
        this.tvSelectModelTip = tvSelectModelTip;
        this.viewExpand = viewExpand;
        this.vpPic = vpPic;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout params are not resolved against a
     * container and nothing is attached.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true with a null parent dereferences null when adding the view.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind expects; a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so missing IDs surface at inflation time.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        // A break from any failed check lands after this block, with id set to the ID just tried.
        missingId: {
            id = R.id.btn_connect;
            Button btnConnect = rootView.findViewById(id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.btn_finderscope;
            ImageView btnFinderscope = rootView.findViewById(id);
            if (btnFinderscope == null) {
                break missingId;
            }

            id = R.id.btn_learn;
            ImageView btnLearn = rootView.findViewById(id);
            if (btnLearn == null) {
                break missingId;
            }

            id = R.id.iv_home_logo;
            ImageView ivHomeLogo = rootView.findViewById(id);
            if (ivHomeLogo == null) {
                break missingId;
            }

            id = R.id.layout_current_model;
            RelativeLayout layoutCurrentModel = rootView.findViewById(id);
            if (layoutCurrentModel == null) {
                break missingId;
            }

            id = R.id.layout_spots;
            LinearLayout layoutSpots = rootView.findViewById(id);
            if (layoutSpots == null) {
                break missingId;
            }

            id = R.id.layout_to_connect;
            ConstraintLayout layoutToConnect = rootView.findViewById(id);
            if (layoutToConnect == null) {
                break missingId;
            }

            id = R.id.tv_current_model;
            TextView tvCurrentModel = rootView.findViewById(id);
            if (tvCurrentModel == null) {
                break missingId;
            }

            id = R.id.tv_how_to_connect;
            TextView tvHowToConnect = rootView.findViewById(id);
            if (tvHowToConnect == null) {
                break missingId;
            }

            id = R.id.tv_select_model_tip;
            TextView tvSelectModelTip = rootView.findViewById(id);
            if (tvSelectModelTip == null) {
                break missingId;
            }

            id = R.id.view_expand;
            View viewExpand = rootView.findViewById(id);
            if (viewExpand == null) {
                break missingId;
            }

            // This is the last lookup; if both view_expand and vp_pic were absent, only
            // view_expand would be reported, because checks run top to bottom.
            id = R.id.vp_pic;
            ViewPager vpPic = rootView.findViewById(id);
            if (vpPic == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException if bind is given a view of
            // another type.
            return new FragmentHomeBinding((RelativeLayout) rootView, btnConnect, btnFinderscope,
                    btnLearn, ivHomeLogo, layoutCurrentModel, layoutSpots, layoutToConnect,
                    tvCurrentModel, tvHowToConnect, tvSelectModelTip, viewExpand, vpPic);
        }
        // getResourceName yields a readable name for the exception message, for example
        // com.app.starsage:id/vp_pic when the pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
