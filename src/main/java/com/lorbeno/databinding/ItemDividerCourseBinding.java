/*
 * Wraps the item_divider_course layout, which exposes only its root; inflate creates it and bind
 * checks it for null.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemDividerCourseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemDividerCourseBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root rather than the parent because false is passed; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_divider_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerCourseBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since nothing else here dereferences rootView; the name is the
    // exception's message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is applied, so any View type is accepted as the root.
    return new ItemDividerCourseBinding(rootView);
  }
}
