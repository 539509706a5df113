/*
 * Binds the dialog_edit_profile_pic layout, a LinearLayout with three TextView rows, to a holder
 * exposing them as fields. Callers either inflate through one of the overloads or bind an existing
 * tree. Both routes end in bind, which looks up each row by id and throws if any is missing, so a
 * returned binding always has all three fields set.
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

public final class DialogEditProfilePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idCancel;

  @NonNull
  public final TextView idRemoveUpdate;

  @NonNull
  public final TextView idUpdatePhoto;

  private DialogEditProfilePicBinding(@NonNull LinearLayout rootView, @NonNull TextView idCancel,
      @NonNull TextView idRemoveUpdate, @NonNull TextView idUpdatePhoto) {
    this.rootView = rootView;
    this.idCancel = idCancel;
    this.idRemoveUpdate = idRemoveUpdate;
    this.idUpdatePhoto = idUpdatePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent, so the root gets no parent layout
    // params and is not attached.
    View root = inflater.inflate(R.layout.dialog_edit_profile_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProfilePicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so the three rows may sit at any
      // depth in the layout.
      id = R.id.idCancel;
      TextView idCancel = rootView.findViewById(id);
      if (idCancel == null) {
        break missingId;
      }

      id = R.id.idRemoveUpdate;
      TextView idRemoveUpdate = rootView.findViewById(id);
      if (idRemoveUpdate == null) {
        break missingId;
      }

      id = R.id.idUpdatePhoto;
      TextView idUpdatePhoto = rootView.findViewById(id);
      if (idUpdatePhoto == null) {
        break missingId;
      }

      return new DialogEditProfilePicBinding((LinearLayout) rootView, idCancel, idRemoveUpdate,
          idUpdatePhoto);
    }
    // Only the break path reaches this; id is whichever of the three lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
