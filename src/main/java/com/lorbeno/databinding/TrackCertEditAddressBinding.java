/*
 * Binds the track_cert_edit_address layout: a LinearLayout root holding a close image, two text
 * views, a nested LinearLayout and six AppCompatEditText address fields. inflate builds the tree
 * and passes it to bind, which looks up each child id in a fixed order and either returns an
 * instance with all fields set or throws naming the first id that was not found.
 * idEditAddressBottomSheet is not looked up at all: it is the root itself, so it and rootView
 * always refer to the same object.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class TrackCertEditAddressBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as idEditAddressBottomSheet; both are set from the view given to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idCloseEditAddress;

  /**
   * Refers to the root view rather than a child, so changes made through it affect the whole view
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout idEditAddressBottomSheet;

  @NonNull
  public final TextView idEditShippingAddress;

  @NonNull
  public final TextView idSaveAddress;

  @NonNull
  public final LinearLayout idViewDetailLayout;

  /**
   * The six address fields are typed AppCompatEditText, so the layout must declare that class or a
   * subclass for each, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText textViewGraduationAddress1;

  @NonNull
  public final AppCompatEditText textViewGraduationAddress2;

  @NonNull
  public final AppCompatEditText textViewGraduationAddressCity;

  @NonNull
  public final AppCompatEditText textViewGraduationAddressCountry;

  @NonNull
  public final AppCompatEditText textViewGraduationAddressPinCode;

  @NonNull
  public final AppCompatEditText textViewGraduationAddressState;

  private TrackCertEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idCloseEditAddress, @NonNull LinearLayout idEditAddressBottomSheet,
      @NonNull TextView idEditShippingAddress, @NonNull TextView idSaveAddress,
      @NonNull LinearLayout idViewDetailLayout,
      @NonNull AppCompatEditText textViewGraduationAddress1,
      @NonNull AppCompatEditText textViewGraduationAddress2,
      @NonNull AppCompatEditText textViewGraduationAddressCity,
      @NonNull AppCompatEditText textViewGraduationAddressCountry,
      @NonNull AppCompatEditText textViewGraduationAddressPinCode,
      @NonNull AppCompatEditText textViewGraduationAddressState) {
    this.rootView = rootView;
    this.idCloseEditAddress = idCloseEditAddress;
    this.idEditAddressBottomSheet = idEditAddressBottomSheet;
    this.idEditShippingAddress = idEditShippingAddress;
    this.idSaveAddress = idSaveAddress;
    this.idViewDetailLayout = idViewDetailLayout;
    this.textViewGraduationAddress1 = textViewGraduationAddress1;
    this.textViewGraduationAddress2 = textViewGraduationAddress2;
    this.textViewGraduationAddressCity = textViewGraduationAddressCity;
    this.textViewGraduationAddressCountry = textViewGraduationAddressCountry;
    this.textViewGraduationAddressPinCode = textViewGraduationAddressPinCode;
    this.textViewGraduationAddressState = textViewGraduationAddressState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackCertEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since the root is added
   * to it directly.
   */
  @NonNull
  public static TrackCertEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params, with attachment deferred, means the view returned here
    // is the inflated LinearLayout itself rather than parent.
    View root = inflater.inflate(R.layout.track_cert_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackCertEditAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below with id naming that view; e.g. a missing
    // idSaveAddress leaves id at R.id.idSaveAddress even though the close image and shipping text
    // were found.
    missingId: {
      id = R.id.idCloseEditAddress;
      ImageView idCloseEditAddress = rootView.findViewById(id);
      if (idCloseEditAddress == null) {
        break missingId;
      }

      // No lookup and no id update: the root carries this id, so a cast replaces the search. A
      // root that is not a LinearLayout throws ClassCastException here, before any later lookup
      // runs.
      LinearLayout idEditAddressBottomSheet = (LinearLayout) rootView;

      id = R.id.idEditShippingAddress;
      TextView idEditShippingAddress = rootView.findViewById(id);
      if (idEditShippingAddress == null) {
        break missingId;
      }

      id = R.id.idSaveAddress;
      TextView idSaveAddress = rootView.findViewById(id);
      if (idSaveAddress == null) {
        break missingId;
      }

      id = R.id.idViewDetailLayout;
      LinearLayout idViewDetailLayout = rootView.findViewById(id);
      if (idViewDetailLayout == null) {
        break missingId;
      }

      id = R.id.textView_graduation_address1;
      AppCompatEditText textViewGraduationAddress1 = rootView.findViewById(id);
      if (textViewGraduationAddress1 == null) {
        break missingId;
      }

      id = R.id.textView_graduation_address2;
      AppCompatEditText textViewGraduationAddress2 = rootView.findViewById(id);
      if (textViewGraduationAddress2 == null) {
        break missingId;
      }

      id = R.id.textView_graduation_addressCity;
      AppCompatEditText textViewGraduationAddressCity = rootView.findViewById(id);
      if (textViewGraduationAddressCity == null) {
        break missingId;
      }

      id = R.id.textView_graduation_addressCountry;
      AppCompatEditText textViewGraduationAddressCountry = rootView.findViewById(id);
      if (textViewGraduationAddressCountry == null) {
        break missingId;
      }

      id = R.id.textView_graduation_addressPinCode;
      AppCompatEditText textViewGraduationAddressPinCode = rootView.findViewById(id);
      if (textViewGraduationAddressPinCode == null) {
        break missingId;
      }

      id = R.id.textView_graduation_addressState;
      AppCompatEditText textViewGraduationAddressState = rootView.findViewById(id);
      if (textViewGraduationAddressState == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts see the same object, so once the
      // earlier one succeeds this one does too.
      return new TrackCertEditAddressBinding((LinearLayout) rootView, idCloseEditAddress,
          idEditAddressBottomSheet, idEditShippingAddress, idSaveAddress, idViewDetailLayout,
          textViewGraduationAddress1, textViewGraduationAddress2, textViewGraduationAddressCity,
          textViewGraduationAddressCountry, textViewGraduationAddressPinCode,
          textViewGraduationAddressState);
    }
    // Reached only through a break, and id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
