/*
 * Wraps the search_list_item layout, whose root is itself a TextView, so the binding holds one
 * view reachable under two fields. The inflate overloads build the hierarchy and pass it to bind,
 * which casts the root instead of searching for children.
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

public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView autoCompleteSearchTextView;

  private SearchListItemBinding(@NonNull TextView rootView,
      @NonNull TextView autoCompleteSearchTextView) {
    this.rootView = rootView;
    this.autoCompleteSearchTextView = autoCompleteSearchTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the only attach step is the addView below, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null root from producing a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so both fields point to the same TextView; a root of another type
    // throws ClassCastException.
    TextView autoCompleteSearchTextView = (TextView) rootView;

    return new SearchListItemBinding((TextView) rootView, autoCompleteSearchTextView);
  }
}
