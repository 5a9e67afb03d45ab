/*
 * Exposes the fifteen views of fragment_user_center as final fields: one avatar ImageView, ten
 * LinearLayout rows and four TextViews. inflate creates the tree and passes it to bind, which
 * looks up every ID in field order and returns a binding only when all fifteen are present. The
 * root must itself be a LinearLayout, separate from the ten row layouts.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * Binding for R.layout.fragment_user_center: the user's avatar, nickname, counters and menu rows.
 */
public final class FragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the ID name iv_avatar with the item_comment layout; each binding searches only under
   * its own root, so the two do not interfere.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * The rows are typed as LinearLayout; if a layout changes one of them to another container
   * class, bind throws ClassCastException for that row.
   */
  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutContactUs;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutPosts;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutUserAgreement;

  /**
   * The count fields are plain TextViews; the binding sets no text and holds no numbers of its
   * own.
   */
  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPostCount;

  /**
   * Takes sixteen parameters, the root first and then the fields in declaration order, and bind
   * passes them in that same order. Adding a view means updating the fields, this signature and
   * the call in bind together.
   */
  private FragmentUserCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutContactUs, @NonNull LinearLayout layoutFeedback,
      @NonNull LinearLayout layoutHelp, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutPosts, @NonNull LinearLayout layoutPrivacyPolicy,
      @NonNull LinearLayout layoutSetting, @NonNull LinearLayout layoutUserAgreement,
      @NonNull TextView tvCollectCount, @NonNull TextView tvHistoryCount,
      @NonNull TextView tvNickname, @NonNull TextView tvPostCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutCollect = layoutCollect;
    this.layoutContactUs = layoutContactUs;
    this.layoutFeedback = layoutFeedback;
    this.layoutHelp = layoutHelp;
    this.layoutHistory = layoutHistory;
    this.layoutPosts = layoutPosts;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutSetting = layoutSetting;
    this.layoutUserAgreement = layoutUserAgreement;
    this.tvCollectCount = tvCollectCount;
    this.tvHistoryCount = tvHistoryCount;
    this.tvNickname = tvNickname;
    this.tvPostCount = tvPostCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the view returned is the fragment layout's root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      // ViewGroup.addView with a single argument appends the root after parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Fifteen lookups run in sequence and each one traverses the tree from rootView, so the cost
    // grows with both the number of IDs and the size of the tree.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      LinearLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout layoutCollect = rootView.findViewById(id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_contact_us;
      LinearLayout layoutContactUs = rootView.findViewById(id);
      if (layoutContactUs == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = rootView.findViewById(id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_help;
      LinearLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_posts;
      LinearLayout layoutPosts = rootView.findViewById(id);
      if (layoutPosts == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      LinearLayout layoutPrivacyPolicy = rootView.findViewById(id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_user_agreement;
      LinearLayout layoutUserAgreement = rootView.findViewById(id);
      if (layoutUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      TextView tvCollectCount = rootView.findViewById(id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_history_count;
      TextView tvHistoryCount = rootView.findViewById(id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all fifteen views were found.
      id = R.id.tv_post_count;
      TextView tvPostCount = rootView.findViewById(id);
      if (tvPostCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentUserCenterBinding((LinearLayout) rootView, ivAvatar, layoutAboutUs,
          layoutCollect, layoutContactUs, layoutFeedback, layoutHelp, layoutHistory, layoutPosts,
          layoutPrivacyPolicy, layoutSetting, layoutUserAgreement, tvCollectCount, tvHistoryCount,
          tvNickname, tvPostCount);
    }
    // id holds the first ID that failed; for instance, if iv_avatar is found but layout_about_us
    // is not, the name resolved is the one for layout_about_us.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying the resource name in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
