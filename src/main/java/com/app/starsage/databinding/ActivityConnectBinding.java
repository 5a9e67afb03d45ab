/*
 * Binds the activity_connect layout, whose root is a NestedScrollView, to typed fields for two
 * connect buttons, a title, a selection LinearLayout and a top View. The inflate overloads build
 * the tree and pass its root to bind, which looks each child up by ID in a fixed order and calls
 * the private constructor only when all five exist. A missing child ends binding with a
 * NullPointerException naming its resource.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.view.CommonTitle;

public final class ActivityConnectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button usbConnectButton;

  @NonNull
  public final CommonTitle titleView;

  @NonNull
  public final LinearLayout connectSelectLayout;

  @NonNull
  public final Button wifiConnectButton;

  @NonNull
  public final View topView;

  /**
   * Parameter order differs from field declaration order; bind passes arguments in this order, so
   * a new view must be added at the matching position.
   */
  private ActivityConnectBinding(@NonNull NestedScrollView rootView,
      @NonNull Button usbConnectButton, @NonNull Button wifiConnectButton,
      @NonNull CommonTitle titleView, @NonNull LinearLayout connectSelectLayout,
      @NonNull View topView) {
    this.rootView = rootView;
    this.usbConnectButton = usbConnectButton;
    this.wifiConnectButton = wifiConnectButton;
    this.titleView = titleView;
    this.connectSelectLayout = connectSelectLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated alone and not attached; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Any failed lookup breaks here straight to the error path with id unchanged; btn_connect_usb
    // is checked first, so it is reported before any other missing ID.
    missingId: {
      id = R.id.btn_connect_usb;
      Button usbConnectButton = rootView.findViewById(id);
      if (usbConnectButton == null) {
        break missingId;
      }

      id = R.id.btn_connect_wifi;
      Button wifiConnectButton = rootView.findViewById(id);
      if (wifiConnectButton == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.layout_connect_select;
      LinearLayout connectSelectLayout = rootView.findViewById(id);
      if (connectSelectLayout == null) {
        break missingId;
      }

      id = R.id.view_connect_top;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The cast needs the bound root to be a NestedScrollView; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new ActivityConnectBinding((NestedScrollView) rootView, usbConnectButton,
          wifiConnectButton, titleView, connectSelectLayout, topView);
    }
    // Only reached through a break; the resource name turns the numeric id into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
