/*
 * Binds the tracking screen's views: status texts, checkpoint images, two bottom sheets, an
 * overlay, and the address and contact edit fields. Each is looked up by id under one source view
 * and written into an activity field. Five clickable views get debouncing listeners that call the
 * activity's handlers, and each is also kept in a view7f0a… field of this class so unbind can
 * remove its listener. All binding happens in the constructor. Unbind reverses it once: it nulls
 * every activity field it set, then detaches the five listeners, and a second call throws.
 */
package com.lorbeno.activity.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  /**
   * These five fields each hold one view that gets a listener. Unbind needs them after the
   * activity's fields are nulled, and one of the five has no activity field at all.
   */
  private View view7f0a05de;

  private View view7f0a0639;

  private View view7f0a0692;

  private View view7f0a060a;

  private View view7f0a0605;

  /**
   * Searching from the decor view requires the activity's layout to be set before this runs.
   */
  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type. A layout that drops any of these ids therefore fails here, at binding
    // time, not on first use.
    target.requestReceived = Utils.findRequiredViewAsType(source, R.id.idRequestReceived, "field 'requestReceived'", TextView.class);
    target.expectedDate = Utils.findRequiredViewAsType(source, R.id.idExpectedDate, "field 'expectedDate'", TextView.class);
    target.deliveryStatus = Utils.findRequiredViewAsType(source, R.id.idDeliveryStatus, "field 'deliveryStatus'", TextView.class);
    target.trackingLayout = Utils.findRequiredViewAsType(source, R.id.idTrackingLayout, "field 'trackingLayout'", LinearLayout.class);
    target.groupImg = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'groupImg'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.idCourseName, "field 'courseName'", TextView.class);
    target.certificateBy = Utils.findRequiredViewAsType(source, R.id.idBy, "field 'certificateBy'", TextView.class);
    // view is reused for each clickable view; its value is copied into the matching view7f0a…
    // field before the next lookup overwrites it.
    View view;
    // Finding and casting are split so one view serves both the field and the listener; the
    // description names both so error messages say which needed it.
    view = Utils.findRequiredView(source, R.id.idNeedHelpBtn, "field 'needHelpBtn' and method 'onNeedHelpClick'");
    target.needHelpBtn = Utils.castView(view, R.id.idNeedHelpBtn, "field 'needHelpBtn'", TextView.class);
    view7f0a0639 = view;
    // The anonymous listener captures target, hence the final parameter. Debouncing drops repeat
    // clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.idEditContact, "field 'editContact' and method 'onEditContactClick'");
    target.editContact = Utils.castView(view, R.id.idEditContact, "field 'editContact'", TextView.class);
    view7f0a060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.idChangeAddress, "field 'changeAddress' and method 'onChangeAddressClick'");
    target.changeAddress = Utils.castView(view, R.id.idChangeAddress, "field 'changeAddress'", TextView.class);
    view7f0a05de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAddressClick();
      }
    });
    // Plain lookups resume here. Each is independent of the others, so their order does not
    // matter.
    target.userEmailId = Utils.findRequiredViewAsType(source, R.id.idUserEmailId, "field 'userEmailId'", TextView.class);
    target.certificateStatusText = Utils.findRequiredViewAsType(source, R.id.idCertificateStatus, "field 'certificateStatusText'", TextView.class);
    target.reqRecDate = Utils.findRequiredViewAsType(source, R.id.idReqRecDate, "field 'reqRecDate'", TextView.class);
    target.expectedDateText = Utils.findRequiredViewAsType(source, R.id.idExpectedDateText, "field 'expectedDateText'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.idDeliveryDate, "field 'deliveryDate'", TextView.class);
    target.courierName = Utils.findRequiredViewAsType(source, R.id.idCourierName, "field 'courierName'", TextView.class);
    target.trackingId = Utils.findRequiredViewAsType(source, R.id.idTrackingId, "field 'trackingId'", TextView.class);
    target.shippingDetailsTopic = Utils.findRequiredViewAsType(source, R.id.idShippingDetailsTopic, "field 'shippingDetailsTopic'", TextView.class);
    target.saveAddress = Utils.findRequiredViewAsType(source, R.id.idSaveAddress, "field 'saveAddress'", TextView.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.idEditMobile, "field 'editMobile'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.idEditAddress, "field 'editAddress'", EditText.class);
    target.firstRoad = Utils.findRequiredViewAsType(source, R.id.idFirstRoad, "field 'firstRoad'", ImageView.class);
    target.secondCheckPoint = Utils.findRequiredViewAsType(source, R.id.idSecondCheckPoint, "field 'secondCheckPoint'", ImageView.class);
    target.secondRoad = Utils.findRequiredViewAsType(source, R.id.idSecondRoad, "field 'secondRoad'", ImageView.class);
    target.thirdCheckPoint = Utils.findRequiredViewAsType(source, R.id.idThirdCheckPoint, "field 'thirdCheckPoint'", ImageView.class);
    target.closeViewDetails = Utils.findRequiredViewAsType(source, R.id.idCloseViewDetails, "field 'closeViewDetails'", ImageView.class);
    target.closeEditAddress = Utils.findRequiredViewAsType(source, R.id.idCloseEditAddress, "field 'closeEditAddress'", ImageView.class);
    // overlay is taken as a plain View with no cast, so any view type with this id is accepted.
    target.overlay = Utils.findRequiredView(source, R.id.idOverlay, "field 'overlay'");
    target.editShippingAddress = Utils.findRequiredViewAsType(source, R.id.idEditShippingAddress, "field 'editShippingAddress'", TextView.class);
    target.etaddress1 = Utils.findRequiredViewAsType(source, R.id.textView_graduation_address1, "field 'etaddress1'", EditText.class);
    target.etaddress2 = Utils.findRequiredViewAsType(source, R.id.textView_graduation_address2, "field 'etaddress2'", EditText.class);
    target.etaddressCity = Utils.findRequiredViewAsType(source, R.id.textView_graduation_addressCity, "field 'etaddressCity'", EditText.class);
    target.etaddressState = Utils.findRequiredViewAsType(source, R.id.textView_graduation_addressState, "field 'etaddressState'", EditText.class);
    target.etaddressCountry = Utils.findRequiredViewAsType(source, R.id.textView_graduation_addressCountry, "field 'etaddressCountry'", EditText.class);
    target.etaddressPinCode = Utils.findRequiredViewAsType(source, R.id.textView_graduation_addressPinCode, "field 'etaddressPinCode'", EditText.class);
    target.courierInfoLayout = Utils.findRequiredViewAsType(source, R.id.idCourierInfoLayout, "field 'courierInfoLayout'", LinearLayout.class);
    target.viewDetailsBottomSheet = Utils.findRequiredViewAsType(source, R.id.idViewDetailsBottomSheet, "field 'viewDetailsBottomSheet'", LinearLayout.class);
    target.editAddressBottomSheet = Utils.findRequiredViewAsType(source, R.id.idEditAddressBottomSheet, "field 'editAddressBottomSheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.idViewDetailBtn, "field 'viewDetailBtn' and method 'onViewDetailClick'");
    target.viewDetailBtn = Utils.castView(view, R.id.idViewDetailBtn, "field 'viewDetailBtn'", TextView.class);
    view7f0a0692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDetailClick();
      }
    });
    // This clickable view has no activity field; the description names only the method. It is held
    // solely in view7f0a0605 so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.idDownloadCertificate, "method 'downloadCertificate'");
    view7f0a0605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadCertificate();
      }
    });
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any later call reach the throw above.
    this.target = null;

    // Nulls every activity field set in the constructor, including the four clickable views that
    // have fields; the download view has none to clear.
    target.requestReceived = null;
    target.expectedDate = null;
    target.deliveryStatus = null;
    target.trackingLayout = null;
    target.groupImg = null;
    target.courseName = null;
    target.certificateBy = null;
    target.needHelpBtn = null;
    target.editContact = null;
    target.changeAddress = null;
    target.userEmailId = null;
    target.certificateStatusText = null;
    target.reqRecDate = null;
    target.expectedDateText = null;
    target.deliveryDate = null;
    target.courierName = null;
    target.trackingId = null;
    target.shippingDetailsTopic = null;
    target.saveAddress = null;
    target.editMobile = null;
    target.editAddress = null;
    target.firstRoad = null;
    target.secondCheckPoint = null;
    target.secondRoad = null;
    target.thirdCheckPoint = null;
    target.closeViewDetails = null;
    target.closeEditAddress = null;
    target.overlay = null;
    target.editShippingAddress = null;
    target.etaddress1 = null;
    target.etaddress2 = null;
    target.etaddressCity = null;
    target.etaddressState = null;
    target.etaddressCountry = null;
    target.etaddressPinCode = null;
    target.courierInfoLayout = null;
    target.viewDetailsBottomSheet = null;
    target.editAddressBottomSheet = null;
    target.viewDetailBtn = null;

    // Removing listeners releases the captured target from views that may outlive the activity,
    // and each view7f0a… field is then nulled. The order differs from binding, but each pair is
    // independent.
    view7f0a0639.setOnClickListener(null);
    view7f0a0639 = null;
    view7f0a060a.setOnClickListener(null);
    view7f0a060a = null;
    view7f0a05de.setOnClickListener(null);
    view7f0a05de = null;
    view7f0a0692.setOnClickListener(null);
    view7f0a0692 = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
  }
}
