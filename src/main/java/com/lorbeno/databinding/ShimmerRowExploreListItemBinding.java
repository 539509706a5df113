/*
 * Binds the shimmer_row_explore_list_item layout, whose root CardView is exposed both through
 * getRoot and as idComboCourseItem. bind performs no id lookups; it checks the root for null,
 * casts it, and wraps it. Both inflate overloads end there.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ShimmerRowExploreListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same card as rootView, not a child inside it.
   */
  @NonNull
  public final CardView idComboCourseItem;

  private ShimmerRowExploreListItemBinding(@NonNull CardView rootView,
      @NonNull CardView idComboCourseItem) {
    this.rootView = rootView;
    this.idComboCourseItem = idComboCourseItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerRowExploreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerRowExploreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shimmer_row_explore_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerRowExploreListItemBinding bind(@NonNull View rootView) {
    // The explicit null check replaces the missing-view error used in bindings that search for
    // children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    CardView idComboCourseItem = (CardView) rootView;

    return new ShimmerRowExploreListItemBinding((CardView) rootView, idComboCourseItem);
  }
}
