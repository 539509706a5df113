/*
 * Binds the track_cert_view_details layout: a LinearLayout root with text views, an image, two
 * EditText fields and a nested LinearLayout. inflate builds the tree and hands it to bind, which
 * looks up eight child ids in field order and throws naming the first one missing, so a returned
 * instance never has a null field. The last field, idViewDetailsBottomSheet, is the root itself
 * and is taken by a cast rather than a lookup.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class TrackCertViewDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as idViewDetailsBottomSheet.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idChangeAddress;

  @NonNull
  public final ImageView idCloseViewDetails;

  @NonNull
  public final EditText idEditAddress;

  @NonNull
  public final TextView idEditContact;

  @NonNull
  public final EditText idEditMobile;

  @NonNull
  public final TextView idShippingDetailsTopic;

  @NonNull
  public final TextView idUserEmailId;

  @NonNull
  public final LinearLayout idViewDetailLayout;

  /**
   * Same object as rootView, since bind sets both from the view it receives.
   */
  @NonNull
  public final LinearLayout idViewDetailsBottomSheet;

  private TrackCertViewDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idChangeAddress, @NonNull ImageView idCloseViewDetails,
      @NonNull EditText idEditAddress, @NonNull TextView idEditContact,
      @NonNull EditText idEditMobile, @NonNull TextView idShippingDetailsTopic,
      @NonNull TextView idUserEmailId, @NonNull LinearLayout idViewDetailLayout,
      @NonNull LinearLayout idViewDetailsBottomSheet) {
    this.rootView = rootView;
    this.idChangeAddress = idChangeAddress;
    this.idCloseViewDetails = idCloseViewDetails;
    this.idEditAddress = idEditAddress;
    this.idEditContact = idEditContact;
    this.idEditMobile = idEditMobile;
    this.idShippingDetailsTopic = idShippingDetailsTopic;
    this.idUserEmailId = idUserEmailId;
    this.idViewDetailLayout = idViewDetailLayout;
    this.idViewDetailsBottomSheet = idViewDetailsBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackCertViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackCertViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; when attachToParent is true it must
    // be non-null, as the root is added to it next.
    View root = inflater.inflate(R.layout.track_cert_view_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackCertViewDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup, e.g. R.id.idEditMobile if the first four views were
    // found, and control goes straight to the throw.
    missingId: {
      id = R.id.idChangeAddress;
      TextView idChangeAddress = rootView.findViewById(id);
      if (idChangeAddress == null) {
        break missingId;
      }

      id = R.id.idCloseViewDetails;
      ImageView idCloseViewDetails = rootView.findViewById(id);
      if (idCloseViewDetails == null) {
        break missingId;
      }

      id = R.id.idEditAddress;
      EditText idEditAddress = rootView.findViewById(id);
      if (idEditAddress == null) {
        break missingId;
      }

      id = R.id.idEditContact;
      TextView idEditContact = rootView.findViewById(id);
      if (idEditContact == null) {
        break missingId;
      }

      id = R.id.idEditMobile;
      EditText idEditMobile = rootView.findViewById(id);
      if (idEditMobile == null) {
        break missingId;
      }

      id = R.id.idShippingDetailsTopic;
      TextView idShippingDetailsTopic = rootView.findViewById(id);
      if (idShippingDetailsTopic == null) {
        break missingId;
      }

      id = R.id.idUserEmailId;
      TextView idUserEmailId = rootView.findViewById(id);
      if (idUserEmailId == null) {
        break missingId;
      }

      id = R.id.idViewDetailLayout;
      LinearLayout idViewDetailLayout = rootView.findViewById(id);
      if (idViewDetailLayout == null) {
        break missingId;
      }

      // The root carries this id, so it is cast instead of searched for; this step cannot reach
      // the missing-view path, only throw ClassCastException for a root that is not a
      // LinearLayout.
      LinearLayout idViewDetailsBottomSheet = (LinearLayout) rootView;

      // Arguments are passed by position, so their order must match the constructor's parameter
      // list.
      return new TrackCertViewDetailsBinding((LinearLayout) rootView, idChangeAddress,
          idCloseViewDetails, idEditAddress, idEditContact, idEditMobile, idShippingDetailsTopic,
          idUserEmailId, idViewDetailLayout, idViewDetailsBottomSheet);
    }
    // Reached only via a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
