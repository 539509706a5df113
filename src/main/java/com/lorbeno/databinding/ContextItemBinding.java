/*
 * Wraps the context_item layout, whose root is itself the only bound view, a TextView.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * A view binding for the R.layout.context_item layout.
 */
public final class ContextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contextItemText;

  private ContextItemBinding(@NonNull TextView rootView, @NonNull TextView contextItemText) {
    this.rootView = rootView;
    this.contextItemText = contextItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.context_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextItemBinding bind(@NonNull View rootView) {
    // The explicit check is there because @NonNull is not enforced at run time; a null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the text view itself. contextItemText and getRoot
    // return the same object, and a root that is not a TextView throws ClassCastException here.
    TextView contextItemText = (TextView) rootView;

    return new ContextItemBinding((TextView) rootView, contextItemText);
  }
}
