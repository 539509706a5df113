/*
 * Inflates R.layout.material_drawer_image_item and wraps its RelativeLayout root. No child views
 * are bound, so the binding only exposes getRoot().
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class MaterialDrawerImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MaterialDrawerImageItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialDrawerImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDrawerImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_drawer_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialDrawerImageItemBinding bind(@NonNull View rootView) {
    // With no ID lookups, a null root is the only case reported; it throws a NullPointerException
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout; any other view class throws ClassCastException here.
    return new MaterialDrawerImageItemBinding((RelativeLayout) rootView);
  }
}
