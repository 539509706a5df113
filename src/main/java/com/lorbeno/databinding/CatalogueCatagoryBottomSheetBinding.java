/*
 * Binds the catalogue_catagory_bottom_sheet layout: a title, a close icon, an apply text, and a
 * radio group with a radio button, all under a LinearLayout root. inflate creates the tree and
 * hands it to bind, which finds the five views by id in a fixed order. The first missing view
 * stops bind with a NullPointerException naming its resource. Otherwise the views are kept in
 * final fields set once by the private constructor.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * bind is the only factory, and it throws before construction if any view is missing, so each
 * field is non-null.
 */
public final class CatalogueCatagoryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idApplyCat;

  /**
   * findViewById returns one match, so if several radio buttons share this id, only the first one
   * found is bound.
   */
  @NonNull
  public final RadioButton idCatagoryText;

  @NonNull
  public final ImageView idClose;

  /**
   * Checked after idCatagoryText, even though it may be that button's container; the order only
   * affects which missing id is reported.
   */
  @NonNull
  public final RadioGroup idRadioGroup;

  @NonNull
  public final TextView idTitle;

  private CatalogueCatagoryBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idApplyCat, @NonNull RadioButton idCatagoryText,
      @NonNull ImageView idClose, @NonNull RadioGroup idRadioGroup, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idApplyCat = idApplyCat;
    this.idCatagoryText = idCatagoryText;
    this.idClose = idClose;
    this.idRadioGroup = idRadioGroup;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogueCatagoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static CatalogueCatagoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is this layout's root and can be cast in
    // bind.
    View root = inflater.inflate(R.layout.catalogue_catagory_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover rootView and all of its descendants, in the order idApplyCat, idCatagoryText,
   * idClose, idRadioGroup, idTitle.
   */
  @NonNull
  public static CatalogueCatagoryBottomSheetBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found; id names it.
    int id;
    missingId: {
      TextView idApplyCat = rootView.findViewById(R.id.idApplyCat);
      if (idApplyCat == null) {
        id = R.id.idApplyCat;
        break missingId;
      }

      // The generic findViewById assigns straight to RadioButton, so a view of another class with
      // this id throws ClassCastException.
      RadioButton idCatagoryText = rootView.findViewById(R.id.idCatagoryText);
      if (idCatagoryText == null) {
        id = R.id.idCatagoryText;
        break missingId;
      }

      ImageView idClose = rootView.findViewById(R.id.idClose);
      if (idClose == null) {
        id = R.id.idClose;
        break missingId;
      }

      // Skipped entirely if any earlier lookup failed, because each failure leaves the block at
      // once.
      RadioGroup idRadioGroup = rootView.findViewById(R.id.idRadioGroup);
      if (idRadioGroup == null) {
        id = R.id.idRadioGroup;
        break missingId;
      }

      TextView idTitle = rootView.findViewById(R.id.idTitle);
      if (idTitle == null) {
        id = R.id.idTitle;
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new CatalogueCatagoryBottomSheetBinding((LinearLayout) rootView, idApplyCat,
          idCatagoryText, idClose, idRadioGroup, idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails here, at bind time, with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
