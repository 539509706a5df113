/*
 * Gives typed access to the two children of the activity_scroll_multiple_image_preview_new layout,
 * a ScrollGalleryView and a Toolbar under a LinearLayout root. The inflate overloads build the
 * tree and defer to bind. bind resolves both children by id and either wraps them with the root or
 * throws a NullPointerException naming the first id not found.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

public final class ActivityScrollMultipleImagePreviewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollGalleryView scrollGalleryView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScrollMultipleImagePreviewNewBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollGalleryView scrollGalleryView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scrollGalleryView = scrollGalleryView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScrollMultipleImagePreviewNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added once by hand when attachToParent is true; that branch
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityScrollMultipleImagePreviewNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scroll_multiple_image_preview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScrollMultipleImagePreviewNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Checked before the toolbar, so when both are absent only scroll_gallery_view appears in
      // the error.
      id = R.id.scroll_gallery_view;
      ScrollGalleryView scrollGalleryView = rootView.findViewById(id);
      if (scrollGalleryView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing-id error.
      return new ActivityScrollMultipleImagePreviewNewBinding((LinearLayout) rootView,
          scrollGalleryView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
