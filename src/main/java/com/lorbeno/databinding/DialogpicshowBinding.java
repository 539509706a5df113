/*
 * Binds the dialogpicshow layout, a RelativeLayout holding one ImageView, to a typed holder.
 * Inflating with or without a parent ends in bind, which looks the image up by id and throws if it
 * is absent, so nameEdit is never null on a returned binding.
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

public final class DialogpicshowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nameEdit;

  private DialogpicshowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView nameEdit) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogpicshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogpicshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the flag only controls the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogpicshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogpicshowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.nameEdit;
      ImageView nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, matching the type that getRoot returns.
      return new DialogpicshowBinding((RelativeLayout) rootView, nameEdit);
    }
    // With a single lookup, id here can only be R.id.nameEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
