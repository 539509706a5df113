/*
 * Binds the show_image layout: a LinearLayout root holding a TouchImageView from the app's utility
 * package and an AppCompat Toolbar. Both inflate overloads end in bind. bind looks up the image
 * first and then the toolbar, and it throws naming whichever id is absent first.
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
import com.lorbeno.utility.TouchImageView;

public final class ShowImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchImageView imageShow;

  @NonNull
  public final Toolbar imageShowToolbar;

  private ShowImageBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView imageShow,
      @NonNull Toolbar imageShowToolbar) {
    this.rootView = rootView;
    this.imageShow = imageShow;
    this.imageShowToolbar = imageShowToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only; addView needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_show;
      // The cast is applied before the null check, so a view with this id but of another type
      // throws ClassCastException, not the missing-view error.
      TouchImageView imageShow = (TouchImageView) rootView.findViewById(id);
      if (imageShow == null) {
        break missingId;
      }

      id = R.id.imageShowToolbar;
      Toolbar imageShowToolbar = (Toolbar) rootView.findViewById(id);
      if (imageShowToolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or this cast
      // fails.
      return new ShowImageBinding((LinearLayout) rootView, imageShow, imageShowToolbar);
    }
    // For example, if image_show exists but imageShowToolbar does not, id holds
    // R.id.imageShowToolbar at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
