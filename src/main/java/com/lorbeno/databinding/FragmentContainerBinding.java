/*
 * Binds the fragment_container layout, whose root FrameLayout is itself the contentBase container,
 * so no child lookups are needed; inflate creates the layout and passes its root to bind.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentBase;

  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentBase) {
    this.rootView = rootView;
    this.contentBase = contentBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored in both fields; here it
    // fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentBase and rootView are the same object, and the cast throws ClassCastException for a
    // root that is not a FrameLayout.
    FrameLayout contentBase = (FrameLayout) rootView;

    return new FragmentContainerBinding((FrameLayout) rootView, contentBase);
  }
}
