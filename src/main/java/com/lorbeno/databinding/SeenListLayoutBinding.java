/*
 * Binds the seen_list_layout screen. inflate builds it from R.layout.seen_list_layout and passes
 * the CardView root to bind, which resolves six descendant views by ID into public fields for the
 * toolbar, list, count, empty and progress views. Binding is all-or-nothing: the first absent view
 * stops it with a NullPointerException naming that resource.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class SeenListLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout centerProgress;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView seenListRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private SeenListLayoutBinding(@NonNull CardView rootView,
      @NonNull FrameLayout centerProgress, @NonNull TextView countText,
      @NonNull TextView emptyView, @NonNull FrameLayout progress,
      @NonNull RecyclerView seenListRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.centerProgress = centerProgress;
    this.countText = countText;
    this.emptyView = emptyView;
    this.progress = progress;
    this.seenListRecyclerView = seenListRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeenListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeenListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; adding to parent is the separate addView
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.seen_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeenListLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups run top to bottom, and id is overwritten before each one, so after a break it names
    // the first view not found. For example, with centerProgress and countText present but
    // empty_view absent, the message names empty_view.
    missingId: {
      id = R.id.centerProgress;
      FrameLayout centerProgress = (FrameLayout) rootView.findViewById(id);
      if (centerProgress == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The layout ID empty_view is read into the field emptyView; the lookup uses the ID form.
      id = R.id.empty_view;
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = (FrameLayout) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seenListRecyclerView;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the CardView.
      RecyclerView seenListRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (seenListRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a CardView.
      return new SeenListLayoutBinding((CardView) rootView, centerProgress, countText, emptyView,
          progress, seenListRecyclerView, toolbar);
    }
    // This runs only after a break, and getResourceName gives the package:type/name text used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
