/*
 * Binds the item_onboarding_interest layout, whose root LinearLayout is also exposed as
 * idPickInterestLayout, next to a CheckedTextView child. inflate creates the tree and hands it to
 * bind. bind checks the single child id before building the instance.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemOnboardingInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idPickInterestLayout;

  @NonNull
  public final CheckedTextView idPickInterestText;

  private ItemOnboardingInterestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idPickInterestLayout, @NonNull CheckedTextView idPickInterestText) {
    this.rootView = rootView;
    this.idPickInterestLayout = idPickInterestLayout;
    this.idPickInterestText = idPickInterestText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_onboarding_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingInterestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root itself is this layout, so it is cast instead of looked up and can never be
      // reported missing. idPickInterestLayout and getRoot() therefore return the same object. A
      // root that is not a LinearLayout throws ClassCastException here, before any id lookup.
      LinearLayout idPickInterestLayout = (LinearLayout) rootView;

      // This is the only lookup, so any failure reports idPickInterestText.
      id = R.id.idPickInterestText;
      CheckedTextView idPickInterestText = rootView.findViewById(id);
      if (idPickInterestText == null) {
        break missingId;
      }

      return new ItemOnboardingInterestBinding((LinearLayout) rootView, idPickInterestLayout,
          idPickInterestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
