/*
 * Gives typed access to the activity_scroll_multiple_images_preview layout: a LinearLayout root
 * with an image-index TextView, a Toolbar and a ViewPager. Inflation produces the tree, and bind
 * looks up the three children by id in that order. It returns a binding holding all three, or
 * throws a NullPointerException naming the first one missing.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorbeno.R;

public final class ActivityScrollMultipleImagesPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageIndex;

  @NonNull
  public final Toolbar multipleImagesToolbar;

  @NonNull
  public final ViewPager viewPagerPreview;

  private ActivityScrollMultipleImagesPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageIndex, @NonNull Toolbar multipleImagesToolbar,
      @NonNull ViewPager viewPagerPreview) {
    this.rootView = rootView;
    this.imageIndex = imageIndex;
    this.multipleImagesToolbar = multipleImagesToolbar;
    this.viewPagerPreview = viewPagerPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScrollMultipleImagesPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the detached root to parent, which then must not be null.
   */
  @NonNull
  public static ActivityScrollMultipleImagesPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scroll_multiple_images_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants and casts the match to the declared type. A
   * view with the right id but another class therefore throws ClassCastException rather than
   * taking the break path.
   */
  @NonNull
  public static ActivityScrollMultipleImagesPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.image_index;
      TextView imageIndex = rootView.findViewById(id);
      if (imageIndex == null) {
        break missingId;
      }

      id = R.id.multiple_images_toolbar;
      Toolbar multipleImagesToolbar = rootView.findViewById(id);
      if (multipleImagesToolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_preview;
      ViewPager viewPagerPreview = rootView.findViewById(id);
      if (viewPagerPreview == null) {
        break missingId;
      }

      return new ActivityScrollMultipleImagesPreviewBinding((LinearLayout) rootView, imageIndex,
          multipleImagesToolbar, viewPagerPreview);
    }
    // Example: with only view_pager_preview absent, id equals R.id.view_pager_preview here and the
    // message ends in :id/view_pager_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
