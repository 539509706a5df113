/*
 * Binds the views of the app_bar_group_activity_main layout, whose root is a CoordinatorLayout: a
 * search row with back and cancel icons and a text field, plus a toolbar. The inflate methods
 * create the tree and delegate to bind, which looks up the five views by id in a fixed order. The
 * first missing view raises a NullPointerException that names its resource. Otherwise the views
 * are stored once in final fields of an instance only bind can create.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * Each field is non-null once bind returns, because bind throws before construction if any lookup
 * fails.
 */
public final class AppBarGroupActivityMainBinding implements ViewBinding {
  /**
   * Cast from the layout root in bind, so the layout must have a CoordinatorLayout at its top.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutSearch;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final EditText searchEditText;

  /**
   * This is the AndroidX Toolbar. bind's generic findViewById assigns it to this type, so a view
   * of another class under R.id.toolbar throws ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private AppBarGroupActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout linearLayoutSearch, @NonNull ImageView searchBack,
      @NonNull ImageView searchCancel, @NonNull EditText searchEditText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.linearLayoutSearch = linearLayoutSearch;
    this.searchBack = searchBack;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the root gets no layout parameters from a container.
   */
  @NonNull
  public static AppBarGroupActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarGroupActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the call returns this layout's root, which bind
    // needs, instead of the parent.
    View root = inflater.inflate(R.layout.app_bar_group_activity_main, parent, false);
    // parent.addView throws a NullPointerException if attaching is asked for without a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id. The linearLayoutSearch check runs first, so
   * its absence is the one reported even if others are missing too.
   */
  @NonNull
  public static AppBarGroupActivityMainBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found; id names it.
    int id;
    missingId: {
      LinearLayout linearLayoutSearch = rootView.findViewById(R.id.linearLayoutSearch);
      if (linearLayoutSearch == null) {
        id = R.id.linearLayoutSearch;
        break missingId;
      }

      ImageView searchBack = rootView.findViewById(R.id.search_back);
      if (searchBack == null) {
        id = R.id.search_back;
        break missingId;
      }

      ImageView searchCancel = rootView.findViewById(R.id.search_cancel);
      if (searchCancel == null) {
        id = R.id.search_cancel;
        break missingId;
      }

      EditText searchEditText = rootView.findViewById(R.id.search_Edit_Text);
      if (searchEditText == null) {
        id = R.id.search_Edit_Text;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new AppBarGroupActivityMainBinding((CoordinatorLayout) rootView, linearLayoutSearch,
          searchBack, searchCancel, searchEditText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing id, not the bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
