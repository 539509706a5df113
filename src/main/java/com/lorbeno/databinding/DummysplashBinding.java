/*
 * Binds the dummysplash layout, a RelativeLayout with a single ImageView, to a typed holder
 * exposing that image as eckovationLogoImageView. The inflate overloads and bind follow one path:
 * build or accept the tree, find the image by id, and fail with a named error if it is missing.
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

public final class DummysplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eckovationLogoImageView;

  private DummysplashBinding(@NonNull RelativeLayout rootView,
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
  public static DummysplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummysplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as passed by the one-argument overload, leaves the root with no parent layout
    // params and unattached.
    View root = inflater.inflate(R.layout.dummysplash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummysplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.eckovationLogoImageView;
      ImageView eckovationLogoImageView = rootView.findViewById(id);
      if (eckovationLogoImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DummysplashBinding((RelativeLayout) rootView, eckovationLogoImageView);
    }
    // With one lookup, id here can only be R.id.eckovationLogoImageView, giving a message that
    // ends in com.lorbeno:id/eckovationLogoImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
