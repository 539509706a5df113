/*
 * Binds the shimmer_individual_course_item layout. The root CardView is exposed twice, through
 * getRoot and as idComboCourseItem, and a single descendant, prtv, is looked up by id. Both
 * inflate overloads pass the new root to bind, which throws if prtv is absent.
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

public final class ShimmerIndividualCourseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same card object as rootView rather than to a separate child, so changes through
   * either reference affect one view.
   */
  @NonNull
  public final CardView idComboCourseItem;

  @NonNull
  public final View prtv;

  private ShimmerIndividualCourseItemBinding(@NonNull CardView rootView,
      @NonNull CardView idComboCourseItem, @NonNull View prtv) {
    this.rootView = rootView;
    this.idComboCourseItem = idComboCourseItem;
    this.prtv = prtv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerIndividualCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerIndividualCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.shimmer_individual_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerIndividualCourseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card itself is the combo course item.
      CardView idComboCourseItem = (CardView) rootView;

      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException before prtv is searched. prtv is the only lookup here, so when the
      // throw below is reached, id is R.id.prtv.
      id = R.id.prtv;
      View prtv = rootView.findViewById(id);
      if (prtv == null) {
        break missingId;
      }

      return new ShimmerIndividualCourseItemBinding((CardView) rootView, idComboCourseItem, prtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
