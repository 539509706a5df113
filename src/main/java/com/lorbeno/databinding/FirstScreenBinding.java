/*
 * Wraps the first_screen layout, whose RelativeLayout root must contain an ImageView with id
 * eckovationLogoImageView, and exposes it as a field. The inflate overloads and bind all end in
 * the private constructor, so the field is never null.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FirstScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eckovationLogoImageView;

  private FirstScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView eckovationLogoImageView) {
    this.rootView = rootView;
    this.eckovationLogoImageView = eckovationLogoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.first_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any missing-view failure reports eckovationLogoImageView; a root that
    // is not a RelativeLayout fails at the cast with ClassCastException instead.
    missingId: {
      id = R.id.eckovationLogoImageView;
      ImageView eckovationLogoImageView = rootView.findViewById(id);
      if (eckovationLogoImageView == null) {
        break missingId;
      }

      return new FirstScreenBinding((RelativeLayout) rootView, eckovationLogoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
