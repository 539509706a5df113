/*
 * Inflates R.layout.layout_empty_gradebook and binds its image and text view to final fields,
 * keeping the ConstraintLayout root for getRoot(). Both inflate overloads end in bind, so a view
 * tree built elsewhere can be bound the same way. A view missing from the tree makes bind throw
 * instead of leaving a null field.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class LayoutEmptyGradebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView txtEmpty;

  private LayoutEmptyGradebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyGradebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyGradebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_gradebook, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyGradebookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the ID just searched, so if imageView4 is
    // missing txtEmpty is never looked up and the error names imageView4.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = rootView.findViewById(id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Both children were checked non-null above, which keeps the @NonNull fields true; the root
      // cast requires a ConstraintLayout.
      return new LayoutEmptyGradebookBinding((ConstraintLayout) rootView, imageView4, txtEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
