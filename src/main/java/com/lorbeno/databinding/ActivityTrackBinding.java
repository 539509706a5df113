/*
 * Gives typed access to the 23 required child views of the activity_track layout under a
 * CoordinatorLayout root. An activity can fill its text views, image views, layouts and download
 * button without doing its own lookups. Both inflate overloads produce the tree and hand its root
 * to bind. bind walks a fixed list of ids through findViewById and, on the first absent view,
 * jumps past construction to throw a NullPointerException carrying that id's resource name. When
 * all views are present, it passes them in one long argument list to the private constructor,
 * whose parameter order must match that call exactly.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityTrackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView groupImg;

  @NonNull
  public final TextView idBy;

  @NonNull
  public final TextView idCertificateStatus;

  @NonNull
  public final LinearLayout idCourierInfoLayout;

  @NonNull
  public final TextView idCourierName;

  @NonNull
  public final TextView idCourseName;

  @NonNull
  public final TextView idDeliveryDate;

  @NonNull
  public final TextView idDeliveryStatus;

  /**
   * Typed as AppCompatButton, so the layout view with this id must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton idDownloadCertificate;

  @NonNull
  public final TextView idExpectedDate;

  @NonNull
  public final TextView idExpectedDateText;

  @NonNull
  public final ImageView idFirstRoad;

  /**
   * Held as a TextView despite the Btn suffix, so code using it gets only TextView methods.
   */
  @NonNull
  public final TextView idNeedHelpBtn;

  /**
   * Plain View type: any widget with the idOverlay id satisfies the lookup, and callers can only
   * use View methods on it.
   */
  @NonNull
  public final View idOverlay;

  @NonNull
  public final TextView idReqRecDate;

  @NonNull
  public final TextView idRequestReceived;

  @NonNull
  public final ImageView idSecondCheckPoint;

  @NonNull
  public final ImageView idSecondRoad;

  @NonNull
  public final ImageView idThirdCheckPoint;

  @NonNull
  public final TextView idTrackingId;

  @NonNull
  public final LinearLayout idTrackingLayout;

  @NonNull
  public final TextView idViewDetailBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus 23 views. Many share the TextView or ImageView type, so swapping two
   * arguments in bind's call still compiles but points fields at the wrong views.
   */
  private ActivityTrackBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView groupImg,
      @NonNull TextView idBy, @NonNull TextView idCertificateStatus,
      @NonNull LinearLayout idCourierInfoLayout, @NonNull TextView idCourierName,
      @NonNull TextView idCourseName, @NonNull TextView idDeliveryDate,
      @NonNull TextView idDeliveryStatus, @NonNull AppCompatButton idDownloadCertificate,
      @NonNull TextView idExpectedDate, @NonNull TextView idExpectedDateText,
      @NonNull ImageView idFirstRoad, @NonNull TextView idNeedHelpBtn, @NonNull View idOverlay,
      @NonNull TextView idReqRecDate, @NonNull TextView idRequestReceived,
      @NonNull ImageView idSecondCheckPoint, @NonNull ImageView idSecondRoad,
      @NonNull ImageView idThirdCheckPoint, @NonNull TextView idTrackingId,
      @NonNull LinearLayout idTrackingLayout, @NonNull TextView idViewDetailBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupImg = groupImg;
    this.idBy = idBy;
    this.idCertificateStatus = idCertificateStatus;
    this.idCourierInfoLayout = idCourierInfoLayout;
    this.idCourierName = idCourierName;
    this.idCourseName = idCourseName;
    this.idDeliveryDate = idDeliveryDate;
    this.idDeliveryStatus = idDeliveryStatus;
    this.idDownloadCertificate = idDownloadCertificate;
    this.idExpectedDate = idExpectedDate;
    this.idExpectedDateText = idExpectedDateText;
    this.idFirstRoad = idFirstRoad;
    this.idNeedHelpBtn = idNeedHelpBtn;
    this.idOverlay = idOverlay;
    this.idReqRecDate = idReqRecDate;
    this.idRequestReceived = idRequestReceived;
    this.idSecondCheckPoint = idSecondCheckPoint;
    this.idSecondRoad = idSecondRoad;
    this.idThirdCheckPoint = idThirdCheckPoint;
    this.idTrackingId = idTrackingId;
    this.idTrackingLayout = idTrackingLayout;
    this.idViewDetailBtn = idViewDetailBtn;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout type rather than View, so callers can use its methods without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout parameters and is not added
   * anywhere.
   */
  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added once by hand when attachToParent is true. That
   * branch requires a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call performs 23 separate findViewById searches, each covering the root and its
   * descendants, so keeping the returned binding avoids repeating them.
   */
  @NonNull
  public static ActivityTrackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The id is group_img while the field is groupImg; the layout id, not the field name, drives
      // the lookup.
      id = R.id.group_img;
      ImageView groupImg = rootView.findViewById(id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.idBy;
      TextView idBy = rootView.findViewById(id);
      if (idBy == null) {
        break missingId;
      }

      id = R.id.idCertificateStatus;
      TextView idCertificateStatus = rootView.findViewById(id);
      if (idCertificateStatus == null) {
        break missingId;
      }

      id = R.id.idCourierInfoLayout;
      LinearLayout idCourierInfoLayout = rootView.findViewById(id);
      if (idCourierInfoLayout == null) {
        break missingId;
      }

      id = R.id.idCourierName;
      TextView idCourierName = rootView.findViewById(id);
      if (idCourierName == null) {
        break missingId;
      }

      id = R.id.idCourseName;
      TextView idCourseName = rootView.findViewById(id);
      if (idCourseName == null) {
        break missingId;
      }

      id = R.id.idDeliveryDate;
      TextView idDeliveryDate = rootView.findViewById(id);
      if (idDeliveryDate == null) {
        break missingId;
      }

      id = R.id.idDeliveryStatus;
      TextView idDeliveryStatus = rootView.findViewById(id);
      if (idDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.idDownloadCertificate;
      AppCompatButton idDownloadCertificate = rootView.findViewById(id);
      if (idDownloadCertificate == null) {
        break missingId;
      }

      id = R.id.idExpectedDate;
      TextView idExpectedDate = rootView.findViewById(id);
      if (idExpectedDate == null) {
        break missingId;
      }

      id = R.id.idExpectedDateText;
      TextView idExpectedDateText = rootView.findViewById(id);
      if (idExpectedDateText == null) {
        break missingId;
      }

      id = R.id.idFirstRoad;
      ImageView idFirstRoad = rootView.findViewById(id);
      if (idFirstRoad == null) {
        break missingId;
      }

      id = R.id.idNeedHelpBtn;
      TextView idNeedHelpBtn = rootView.findViewById(id);
      if (idNeedHelpBtn == null) {
        break missingId;
      }

      id = R.id.idOverlay;
      // Because the target type is View, this lookup fails only when the id is absent, never
      // because of the view's class.
      View idOverlay = rootView.findViewById(id);
      if (idOverlay == null) {
        break missingId;
      }

      id = R.id.idReqRecDate;
      TextView idReqRecDate = rootView.findViewById(id);
      if (idReqRecDate == null) {
        break missingId;
      }

      id = R.id.idRequestReceived;
      TextView idRequestReceived = rootView.findViewById(id);
      if (idRequestReceived == null) {
        break missingId;
      }

      id = R.id.idSecondCheckPoint;
      ImageView idSecondCheckPoint = rootView.findViewById(id);
      if (idSecondCheckPoint == null) {
        break missingId;
      }

      id = R.id.idSecondRoad;
      ImageView idSecondRoad = rootView.findViewById(id);
      if (idSecondRoad == null) {
        break missingId;
      }

      id = R.id.idThirdCheckPoint;
      ImageView idThirdCheckPoint = rootView.findViewById(id);
      if (idThirdCheckPoint == null) {
        break missingId;
      }

      id = R.id.idTrackingId;
      TextView idTrackingId = rootView.findViewById(id);
      if (idTrackingId == null) {
        break missingId;
      }

      id = R.id.idTrackingLayout;
      LinearLayout idTrackingLayout = rootView.findViewById(id);
      if (idTrackingLayout == null) {
        break missingId;
      }

      id = R.id.idViewDetailBtn;
      TextView idViewDetailBtn = rootView.findViewById(id);
      if (idViewDetailBtn == null) {
        break missingId;
      }

      // R.id.toolbar is one shared constant, but the search is limited to this root's tree, so a
      // toolbar in another layout cannot satisfy it.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every lookup succeeds, so a wrong root type
      // fails here with ClassCastException.
      return new ActivityTrackBinding((CoordinatorLayout) rootView, groupImg, idBy,
          idCertificateStatus, idCourierInfoLayout, idCourierName, idCourseName, idDeliveryDate,
          idDeliveryStatus, idDownloadCertificate, idExpectedDate, idExpectedDateText, idFirstRoad,
          idNeedHelpBtn, idOverlay, idReqRecDate, idRequestReceived, idSecondCheckPoint,
          idSecondRoad, idThirdCheckPoint, idTrackingId, idTrackingLayout, idViewDetailBtn,
          toolbar);
    }
    // Example: if idSecondRoad is missing but all earlier ids exist, id still equals
    // R.id.idSecondRoad, later ids are never checked, and the message ends in :id/idSecondRoad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
