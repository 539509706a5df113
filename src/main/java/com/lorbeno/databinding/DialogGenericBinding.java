/*
 * Binds the dialog_generic layout, a LinearLayout with a title, a message, a single button and a
 * two-button row, to a typed holder. The inflate overloads build the tree and delegate to bind,
 * which finds all six views in a set order and fails on the first one that is not present. Both
 * the single button and the two-button row are required, so a layout without either cannot be
 * bound.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class DialogGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idButton;

  @NonNull
  public final TextView idLeftButton;

  @NonNull
  public final TextView idMessage;

  @NonNull
  public final TextView idRightButton;

  @NonNull
  public final TextView idTitle;

  /**
   * Unlike the five TextView fields this one is a LinearLayout, so the element with this id must
   * be a LinearLayout or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout idTwoButtonLayout;

  private DialogGenericBinding(@NonNull LinearLayout rootView, @NonNull TextView idButton,
      @NonNull TextView idLeftButton, @NonNull TextView idMessage,
      @NonNull TextView idRightButton, @NonNull TextView idTitle,
      @NonNull LinearLayout idTwoButtonLayout) {
    this.rootView = rootView;
    this.idButton = idButton;
    this.idLeftButton = idLeftButton;
    this.idMessage = idMessage;
    this.idRightButton = idRightButton;
    this.idTitle = idTitle;
    this.idTwoButtonLayout = idTwoButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here; attaching happens only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup so that a break carries the id of the view that was not
    // found.
    missingId: {
      id = R.id.idButton;
      TextView idButton = rootView.findViewById(id);
      if (idButton == null) {
        break missingId;
      }

      id = R.id.idLeftButton;
      TextView idLeftButton = rootView.findViewById(id);
      if (idLeftButton == null) {
        break missingId;
      }

      id = R.id.idMessage;
      TextView idMessage = rootView.findViewById(id);
      if (idMessage == null) {
        break missingId;
      }

      id = R.id.idRightButton;
      TextView idRightButton = rootView.findViewById(id);
      if (idRightButton == null) {
        break missingId;
      }

      id = R.id.idTitle;
      TextView idTitle = rootView.findViewById(id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.idTwoButtonLayout;
      LinearLayout idTwoButtonLayout = rootView.findViewById(id);
      if (idTwoButtonLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires a LinearLayout at the
      // top of the layout.
      return new DialogGenericBinding((LinearLayout) rootView, idButton, idLeftButton, idMessage,
          idRightButton, idTitle, idTwoButtonLayout);
    }
    // Example: with idTitle absent but all earlier views found, id equals R.id.idTitle and the
    // message ends in com.lorbeno:id/idTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
