/*
 * Turns an inflated activity_star_detail view tree into an object holding twelve typed view
 * references plus the root, so callers reach views through fields instead of repeated lookups.
 * Either inflate overload builds the tree and hands it to bind, or a caller passes an existing
 * tree to bind directly. bind resolves every ID before anything is constructed, so an instance
 * only exists once all its fields are non-null. The fields are final and written only in the
 * private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.StatusView;

/**
 * Binding for R.layout.activity_star_detail: the star's picture and text, its parameter list and
 * the two section tabs.
 */
public final class ActivityStarDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arSearch;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView firstTab;

  /**
   * Typed as the app's StatusView; if the view holding loading_view is of another class, the
   * assignment in bind throws ClassCastException rather than reporting a missing ID.
   */
  @NonNull
  public final StatusView loadingView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView parameterList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextView typeText;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already passed
   * its null check.
   */
  private ActivityStarDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView arSearch,
      @NonNull TextView back, @NonNull TextView descText, @NonNull TextView firstTab,
      @NonNull StatusView loadingView, @NonNull TextView nameText,
      @NonNull RecyclerView parameterList, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout secondSection, @NonNull TextView secondTab,
      @NonNull ImageView starImage, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.arSearch = arSearch;
    this.back = back;
    this.descText = descText;
    this.firstTab = firstTab;
    this.loadingView = loadingView;
    this.nameText = nameText;
    this.parameterList = parameterList;
    this.scrollView = scrollView;
    this.secondSection = secondSection;
    this.secondTab = secondTab;
    this.starImage = starImage;
    this.typeText = typeText;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the same object bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching is done by hand below, because
    // LayoutInflater returns the parent when it attaches, and bind must receive the layout root
    // itself.
    View root = inflater.inflate(R.layout.activity_star_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; calling with attachToParent true and a null parent throws
      // NullPointerException here, before any lookup.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown but the tree
    // stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStarDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.ar_search;
      // findViewById searches rootView and its descendants and returns the first match, so with a
      // duplicate ID whichever copy is found first is bound.
      TextView arSearch = rootView.findViewById(id);
      if (arSearch == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.first_tab;
      TextView firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.loading_view;
      StatusView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.parameter_list;
      RecyclerView parameterList = rootView.findViewById(id);
      if (parameterList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_section;
      LinearLayout secondSection = rootView.findViewById(id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.second_tab;
      TextView secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.star_image;
      ImageView starImage = rootView.findViewById(id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityStarDetailBinding((LinearLayout) rootView, arSearch, back, descText,
          firstTab, loadingView, nameText, parameterList, scrollView, secondSection, secondTab,
          starImage, typeText);
    }
    // getResourceName gives the name in package:type/entry form; for example, if arSearch is found
    // but back is not, id is R.id.back and the message ends with the app package followed by
    // :id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is cached on failure, so a later bind on the same tree repeats every lookup from the
    // start.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
