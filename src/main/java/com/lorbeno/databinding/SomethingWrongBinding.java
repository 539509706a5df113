/*
 * Binds the something_wrong layout, whose FrameLayout root also serves as idSomethingWrong and
 * contains a Button found by id. Both inflate overloads end in bind. bind casts the root, looks up
 * the button, and throws naming the button id if it is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class SomethingWrongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout idSomethingWrong;

  @NonNull
  public final Button idTryAgainSWW;

  private SomethingWrongBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idSomethingWrong, @NonNull Button idTryAgainSWW) {
    this.rootView = rootView;
    this.idSomethingWrong = idSomethingWrong;
    this.idTryAgainSWW = idTryAgainSWW;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SomethingWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomethingWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.something_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomethingWrongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root frame itself is the error container.
      FrameLayout idSomethingWrong = (FrameLayout) rootView;

      // The root cast has already run, so a root that is not a FrameLayout fails before this
      // lookup. The button is the only searched child, so a break always leaves id at
      // R.id.idTryAgainSWW.
      id = R.id.idTryAgainSWW;
      Button idTryAgainSWW = (Button) rootView.findViewById(id);
      if (idTryAgainSWW == null) {
        break missingId;
      }

      // The root is cast again for the constructor; it is the same object as idSomethingWrong.
      return new SomethingWrongBinding((FrameLayout) rootView, idSomethingWrong, idTryAgainSWW);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
