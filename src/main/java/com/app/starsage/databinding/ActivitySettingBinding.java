/*
 * Binds the layout of the settings screen, with the avatar, the nickname, the cache size and the
 * update and logout rows as typed fields. inflate inflates without attaching, adds the root to the
 * parent only when asked, and then calls bind. bind resolves eight IDs in a fixed order and throws
 * with the name of the first one it cannot find. The root has to be a LinearLayout.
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
 * Binding for R.layout.activity_setting: the avatar, nickname, cache, update and logout rows.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one ImageView here; every other bound view is a TextView.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final TextView changeAvatar;

  @NonNull
  public final TextView changeNickname;

  @NonNull
  public final TextView checkVersion;

  @NonNull
  public final TextView clearCache;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView userName;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView cacheSize, @NonNull TextView changeAvatar, @NonNull TextView changeNickname,
      @NonNull TextView checkVersion, @NonNull TextView clearCache, @NonNull TextView logout,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cacheSize = cacheSize;
    this.changeAvatar = changeAvatar;
    this.changeNickname = changeNickname;
    this.checkVersion = checkVersion;
    this.clearCache = clearCache;
    this.logout = logout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root, which bind then searches.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The lookups follow the alphabetical order of the field names, so when avatar and user_name
    // are both absent, avatar is the one named.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cache_size;
      TextView cacheSize = rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.change_avatar;
      TextView changeAvatar = rootView.findViewById(id);
      if (changeAvatar == null) {
        break missingId;
      }

      id = R.id.change_nickname;
      TextView changeNickname = rootView.findViewById(id);
      if (changeNickname == null) {
        break missingId;
      }

      id = R.id.check_version;
      TextView checkVersion = rootView.findViewById(id);
      if (checkVersion == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      TextView clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, avatar, cacheSize, changeAvatar,
          changeNickname, checkVersion, clearCache, logout, userName);
    }
    // The numeric ID is turned into its full resource name only on this failure path, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
