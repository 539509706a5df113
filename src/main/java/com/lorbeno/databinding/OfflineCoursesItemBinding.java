/*
 * Holds typed references to the views of the offline_courses_item layout, whose root is a
 * CardView. inflate creates the layout and passes its root to bind, and bind can also be called on
 * a view inflated elsewhere. bind looks up each child by id and builds an instance only when every
 * lookup succeeds, so all public fields are non-null once an instance exists.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class OfflineCoursesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idAccessText;

  @NonNull
  public final ImageView idCrsImgIndividual;

  @NonNull
  public final AppCompatTextView idDuration;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up as a child.
   */
  @NonNull
  public final CardView idIndividualCourceItem;

  @NonNull
  public final TextView idIndividualCourceName;

  private OfflineCoursesItemBinding(@NonNull CardView rootView, @NonNull TextView idAccessText,
      @NonNull ImageView idCrsImgIndividual, @NonNull AppCompatTextView idDuration,
      @NonNull CardView idIndividualCourceItem, @NonNull TextView idIndividualCourceName) {
    this.rootView = rootView;
    this.idAccessText = idAccessText;
    this.idCrsImgIndividual = idCrsImgIndividual;
    this.idDuration = idDuration;
    this.idIndividualCourceItem = idIndividualCourceItem;
    this.idIndividualCourceName = idIndividualCourceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineCoursesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // makes inflate return the item root instead of parent, which is what bind needs; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.offline_courses_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineCoursesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before calling findViewById, so a break leaves id naming the first
    // absent view in the order checked here; e.g. if idAccessText is found but idCrsImgIndividual
    // is not, id ends as R.id.idCrsImgIndividual.
    missingId: {
      id = R.id.idAccessText;
      TextView idAccessText = rootView.findViewById(id);
      if (idAccessText == null) {
        break missingId;
      }

      id = R.id.idCrsImgIndividual;
      ImageView idCrsImgIndividual = rootView.findViewById(id);
      if (idCrsImgIndividual == null) {
        break missingId;
      }

      id = R.id.idDuration;
      AppCompatTextView idDuration = rootView.findViewById(id);
      if (idDuration == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException before the last lookup
      // runs.
      CardView idIndividualCourceItem = (CardView) rootView;

      id = R.id.idIndividualCourceName;
      TextView idIndividualCourceName = rootView.findViewById(id);
      if (idIndividualCourceName == null) {
        break missingId;
      }

      return new OfflineCoursesItemBinding((CardView) rootView, idAccessText, idCrsImgIndividual,
          idDuration, idIndividualCourceItem, idIndividualCourceName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
