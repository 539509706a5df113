package com.lorbeno.activity.course;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.fragments.courses.CourseNeedHelpSheet;
import com.lorbeno.interfaces.SendGmailListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.certificate_status.CertificateStatus;
import com.lorbeno.model.certificate_status.Data;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseGraduationRequest;
import com.lorbeno.model.course.CourseGraduationStatus;
import com.lorbeno.service.DownloadService;

import okhttp3.ResponseBody;
import retrofit2.Response;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Delivery of a course certificate (and kit, unless only_certi): requested, dispatched and
 * delivered steps with their dates and the courier's tracking details. The shipping details sheet
 * shows the e-mail, phone and address; the address is changed through the graduation details call,
 * a phone change and other problems go to support by e-mail.
 */
public class TrackActivity extends BaseActivity implements SendGmailListener {

    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String GROUP = "group";
    public static final String KEY_COURSE_TOKEN = "KEY_COURSE_TOKEN";
    public static final String KEY_CERTIFICATE_STATUS = "KEY_CERTIFICATE_STATUS";

    /**
     * Values of data.internal_status.
     */
    static final int STEP_REQUESTED = 1;
    static final int STEP_DISPATCHED = 2;
    static final int STEP_DELIVERED = 3;

    @BindView(R.id.idRequestReceived) TextView requestReceived;
    @BindView(R.id.idExpectedDate) TextView expectedDate;
    @BindView(R.id.idDeliveryStatus) TextView deliveryStatus;
    @BindView(R.id.idTrackingLayout) LinearLayout trackingLayout;
    @BindView(R.id.group_img) ImageView groupImg;
    @BindView(R.id.idCourseName) TextView courseName;
    @BindView(R.id.idBy) TextView certificateBy;
    @BindView(R.id.idNeedHelpBtn) TextView needHelpBtn;
    @BindView(R.id.idEditContact) TextView editContact;
    @BindView(R.id.idChangeAddress) TextView changeAddress;
    @BindView(R.id.idUserEmailId) TextView userEmailId;
    @BindView(R.id.idCertificateStatus) TextView certificateStatusText;
    @BindView(R.id.idReqRecDate) TextView reqRecDate;
    @BindView(R.id.idExpectedDateText) TextView expectedDateText;
    @BindView(R.id.idDeliveryDate) TextView deliveryDate;
    @BindView(R.id.idCourierName) TextView courierName;
    @BindView(R.id.idTrackingId) TextView trackingId;
    @BindView(R.id.idShippingDetailsTopic) TextView shippingDetailsTopic;
    @BindView(R.id.idSaveAddress) TextView saveAddress;
    @BindView(R.id.idEditMobile) EditText editMobile;
    @BindView(R.id.idEditAddress) EditText editAddress;
    @BindView(R.id.idFirstRoad) ImageView firstRoad;
    @BindView(R.id.idSecondCheckPoint) ImageView secondCheckPoint;
    @BindView(R.id.idSecondRoad) ImageView secondRoad;
    @BindView(R.id.idThirdCheckPoint) ImageView thirdCheckPoint;
    @BindView(R.id.idCloseViewDetails) ImageView closeViewDetails;
    @BindView(R.id.idCloseEditAddress) ImageView closeEditAddress;
    @BindView(R.id.idOverlay) View overlay;
    @BindView(R.id.idEditShippingAddress) TextView editShippingAddress;
    @BindView(R.id.textView_graduation_address1) EditText etaddress1;
    @BindView(R.id.textView_graduation_address2) EditText etaddress2;
    @BindView(R.id.textView_graduation_addressCity) EditText etaddressCity;
    @BindView(R.id.textView_graduation_addressState) EditText etaddressState;
    @BindView(R.id.textView_graduation_addressCountry) EditText etaddressCountry;
    @BindView(R.id.textView_graduation_addressPinCode) EditText etaddressPinCode;
    @BindView(R.id.idCourierInfoLayout) LinearLayout courierInfoLayout;
    @BindView(R.id.idViewDetailsBottomSheet) LinearLayout viewDetailsBottomSheet;
    @BindView(R.id.idEditAddressBottomSheet) LinearLayout editAddressBottomSheet;
    @BindView(R.id.idViewDetailBtn) TextView viewDetailBtn;

    private Course course;
    private Group group;
    private String courseToken;
    private CertificateStatus certificateStatus;
    private String profileId;
    private boolean isEditingContact;

    public static Intent newInstance(Context context, Course course, Group group, String courseToken,
                                     CertificateStatus certificateStatus) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(GROUP, group);
        intent.putExtra(KEY_COURSE_TOKEN, courseToken);
        intent.putExtra(KEY_CERTIFICATE_STATUS, certificateStatus);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        course = getIntent().getParcelableExtra(KEY_COURSE);
        group = getIntent().getParcelableExtra(GROUP);
        courseToken = getIntent().getStringExtra(KEY_COURSE_TOKEN);
        certificateStatus = (CertificateStatus) getIntent().getSerializableExtra(KEY_CERTIFICATE_STATUS);
        profileId = SharedPref.getCurrentProfile(this);
        if (course == null || certificateStatus == null || certificateStatus.getData() == null) {
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.track_title);
        }
        courseName.setText(course.getName());
        if (group != null) {
            certificateBy.setText(getString(R.string.track_by, group.getName()));
            Glide.with(this).load(SharedPref.getGroupPictureUrl(this, group.getId()))
                    .placeholder(R.drawable.ic_empty_group_rect).into(groupImg);
        }
        showStatus(certificateStatus.getData());
        editMobile.setText(SharedPref.getMobileNumber(this));
        overlay.setOnClickListener(v -> hideSheets());
        closeViewDetails.setOnClickListener(v -> hideSheets());
        closeEditAddress.setOnClickListener(v -> hideSheets());
        saveAddress.setOnClickListener(v -> onSaveAddressClick());
    }

    private void showStatus(Data data) {
        certificateStatusText.setText(data.getOnlyCerti() ? R.string.track_certificate_only : R.string.track_certificate_and_kit);
        int step = data.getInternalStatus() == null ? STEP_REQUESTED : data.getInternalStatus();
        trackingLayout.setVisibility(Boolean.FALSE.equals(data.getStatus()) ? View.GONE : View.VISIBLE);
        reqRecDate.setText(data.getAssignDate());

        expectedDateText.setText(step >= STEP_DISPATCHED ? R.string.track_dispatched : R.string.track_to_be_dispatched);
        expectedDate.setText(data.getDispatchDate());
        deliveryStatus.setText(step >= STEP_DELIVERED ? R.string.track_delivered : R.string.track_to_be_delivered);
        deliveryDate.setText(data.getDeliveryDate());

        int reached = ContextCompat.getColor(this, R.color.progress_green);
        int pending = ContextCompat.getColor(this, R.color.pale_grey);
        firstRoad.setColorFilter(step >= STEP_DISPATCHED ? reached : pending);
        secondCheckPoint.setColorFilter(step >= STEP_DISPATCHED ? reached : pending);
        secondRoad.setColorFilter(step >= STEP_DELIVERED ? reached : pending);
        thirdCheckPoint.setColorFilter(step >= STEP_DELIVERED ? reached : pending);

        boolean dispatched = step >= STEP_DISPATCHED && !TextUtils.isEmpty(data.getTrackingId());
        courierInfoLayout.setVisibility(dispatched ? View.VISIBLE : View.GONE);
        courierName.setText(getString(R.string.track_courier, data.getCourierName()));
        trackingId.setText(getString(R.string.track_tracking_id, data.getTrackingId()));
        // The address can change only until the parcel leaves.
        changeAddress.setVisibility(step >= STEP_DISPATCHED ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (overlay.getVisibility() == View.VISIBLE) {
            hideSheets();
            return;
        }
        super.onBackPressed();
    }

    private void hideSheets() {
        overlay.setVisibility(View.GONE);
        viewDetailsBottomSheet.setVisibility(View.GONE);
        editAddressBottomSheet.setVisibility(View.GONE);
        hideKeyboard();
    }

    @OnClick(R.id.idViewDetailBtn)
    void onViewDetailClick() {
        overlay.setVisibility(View.VISIBLE);
        viewDetailsBottomSheet.setVisibility(View.VISIBLE);
        fetchShippingDetails();
    }

    @OnClick(R.id.idNeedHelpBtn)
    void onNeedHelpClick() {
        CourseNeedHelpSheet.openSheet(getSupportFragmentManager(), group == null ? null : group.getId(), profileId, course,
                new ArrayList<>(), group, this, getString(R.string.track_help_subject, course.getName()));
    }

    /**
     * The first tap makes the number editable; the second sends the new number to support.
     */
    @OnClick(R.id.idEditContact)
    void onEditContactClick() {
        if (!isEditingContact) {
            isEditingContact = true;
            editMobile.setEnabled(true);
            editMobile.requestFocus();
            editContact.setText(R.string.track_save);
            return;
        }
        isEditingContact = false;
        editMobile.setEnabled(false);
        editContact.setText(R.string.track_edit);
        sendGmail(getString(R.string.support_email_address), getString(R.string.track_help_subject, course.getName()),
                getString(R.string.track_contact_change_subject), getString(R.string.track_contact_change_body, editMobile.getText()));
    }

    @OnClick(R.id.idChangeAddress)
    void onChangeAddressClick() {
        viewDetailsBottomSheet.setVisibility(View.GONE);
        editAddressBottomSheet.setVisibility(View.VISIBLE);
        overlay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.idDownloadCertificate)
    void downloadCertificate() {
        ServerInterface.doServerCall(this, Lorbeno.getCourseServer().applyCouseGraduation(getString(R.string.APPLY_GRADUATION_CERTIFICATE),
                courseToken, profileId, SharedPref.getAccountId(this), course.getId()), new Callback(this::downloadCertificate) {
            @Override
            public void onSuccess(Response response) {
                try {
                    ResponseBody body = (ResponseBody) response.body();
                    String url = new JSONObject(body.string()).getJSONObject("data").getString("crtf_file");
                    DownloadService.startDownload(TrackActivity.this, url, course.getName() + ".pdf");
                } catch (Exception e) {
                    failed();
                }
            }
        });
    }

    private void fetchShippingDetails() {
        ServerInterface.doServerCall(this, Lorbeno.getCourseServer().getCourseGraduationStatus(getString(R.string.GET_GRADUATION_DETAIL),
                courseToken, profileId, SharedPref.getAccountId(this), course.getId()), new Callback(this::fetchShippingDetails) {
            @Override
            public void onSuccess(Response response) {
                CourseGraduationStatus status = (CourseGraduationStatus) response.body();
                if (status == null || status.getData() == null) return;
                if (status.getData().getDetails() != null) {
                    userEmailId.setText(status.getData().getDetails().getEmail());
                }
                CourseGraduationStatus.CourseGraduationDataEntity.Address address = status.getData().getAddress();
                if (address != null) {
                    showAddress(address);
                }
            }
        });
    }

    private void showAddress(CourseGraduationStatus.CourseGraduationDataEntity.Address address) {
        etaddress1.setText(address.getAdrs1());
        etaddress2.setText(address.getAdrs2());
        etaddressCity.setText(address.getAdrs_cty());
        etaddressState.setText(address.getAdrs_ste());
        etaddressCountry.setText(address.getAdrs_cnty());
        etaddressPinCode.setText(address.getAdrs_p_code());
        editAddress.setText(TextUtils.join(", ", new String[]{address.getAdrs1(), address.getAdrs2(), address.getAdrs_cty(),
                address.getAdrs_ste(), address.getAdrs_cnty(), address.getAdrs_p_code()}).replace("null, ", ""));
    }

    private void onSaveAddressClick() {
        EditText[] required = {etaddress1, etaddressCity, etaddressState, etaddressCountry, etaddressPinCode};
        for (EditText field : required) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.track_required));
                field.requestFocus();
                return;
            }
        }
        CourseGraduationStatus.CourseGraduationDataEntity.Address address = new CourseGraduationStatus.CourseGraduationDataEntity.Address();
        address.setAdrs1(etaddress1.getText().toString().trim());
        address.setAdrs2(etaddress2.getText().toString().trim());
        address.setAdrs_cty(etaddressCity.getText().toString().trim());
        address.setAdrs_ste(etaddressState.getText().toString().trim());
        address.setAdrs_cnty(etaddressCountry.getText().toString().trim());
        address.setAdrs_p_code(etaddressPinCode.getText().toString().trim());
        postAddress(address);
    }

    private void postAddress(CourseGraduationStatus.CourseGraduationDataEntity.Address address) {
        CourseGraduationRequest request = new CourseGraduationRequest(course.getId(), profileId, SharedPref.getAccountId(this),
                null, address.getAdrs1(), address.getAdrs2(), address.getAdrs_cty(), address.getAdrs_cnty(),
                address.getAdrs_ste(), address.getAdrs_p_code(), null, null, null, null, null, null, true, null);
        ServerInterface.doServerCall(this, Lorbeno.getCourseServer().postGraduationDetails(getString(R.string.POST_GRADUATION_DETAIL),
                courseToken, request), new Callback(() -> postAddress(address)) {
            @Override
            public void onSuccess(Response response) {
                showAddress(address);
                hideSheets();
                Lorbeno.showSuccessSnackBar(TrackActivity.this, getString(R.string.track_address_saved));
            }
        });
    }

    @Override
    public void sendGmail(String gmailTo, String messageHead, String namePerson, String messageBody) {
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email_address)));
        email.putExtra(Intent.EXTRA_SUBJECT, messageHead);
        email.putExtra(Intent.EXTRA_TEXT, Lorbeno.getDeviceInfo() + "\n\nProfile Id: " + profileId + "\nAccount Id: "
                + SharedPref.getAccountId(this) + "\n" + Lorbeno.getGroupAndCourseInfo(group, course) + "\n\n"
                + namePerson + "\n" + messageBody);
        try {
            startActivity(email);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.track_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A refreshed token repeats the call; other failures show the generic message.
     */
    abstract class Callback extends SnackbarCallback {
        Callback(Runnable retry) {
            super(TrackActivity.this, retry);
        }
    }
}
