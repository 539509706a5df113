package com.lorbeno.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbeno.R;
import com.lorbeno.activity.course.TrackActivity;
import com.lorbeno.model.certificate_status.CertificateStatus;
import com.lorbeno.model.course.Course;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Tracking a requested certificate and kit; the new address is kept by the server. */
public class TrackTest extends LiveTestBase {

    private TrackActivity open() throws Exception {
        Course course = course();
        course.setName("Algebra live");
        CertificateStatus status = new Gson().fromJson("{\"success\":true,\"data\":{\"status\":true,\"internal_status\":1,"
                + "\"assign_date\":\"01 Dec 2026\",\"only_certi\":false,\"c_name\":\"Algebra live\"}}", CertificateStatus.class);
        Intent intent = TrackActivity.newInstance(context(), course, math10(),
                TokenSecurityUtility.getAccessToken(context()), status);
        return Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
    }

    private static void type(TrackActivity track, int id, String text) {
        ((EditText) track.findViewById(id)).setText(text);
    }

    @Test
    public void addressIsChangedBeforeDispatch() throws Exception {
        login();
        TrackActivity track = open();
        assertEquals("01 Dec 2026", ((TextView) track.findViewById(R.id.idReqRecDate)).getText().toString());
        assertEquals(View.VISIBLE, track.findViewById(R.id.idChangeAddress).getVisibility());

        track.findViewById(R.id.idChangeAddress).performClick();
        type(track, R.id.textView_graduation_address1, "12 Lake Road");
        track.findViewById(R.id.idSaveAddress).performClick();
        settle(50);
        // Every field but the second line is needed.
        assertEquals(View.VISIBLE, track.findViewById(R.id.idEditAddressBottomSheet).getVisibility());
        type(track, R.id.textView_graduation_address2, "Near the park");
        type(track, R.id.textView_graduation_addressCity, "Pune");
        type(track, R.id.textView_graduation_addressState, "Maharashtra");
        type(track, R.id.textView_graduation_addressCountry, "India");
        type(track, R.id.textView_graduation_addressPinCode, "411001");
        track.findViewById(R.id.idSaveAddress).performClick();
        settle(300);
        assertEquals(View.GONE, track.findViewById(R.id.idEditAddressBottomSheet).getVisibility());

        // Opened again, the shipping details come from the server.
        TrackActivity again = open();
        again.findViewById(R.id.idViewDetailBtn).performClick();
        settle(300);
        assertEquals("12 Lake Road, Near the park, Pune, Maharashtra, India, 411001",
                ((TextView) again.findViewById(R.id.idEditAddress)).getText().toString());
    }

    @Test
    public void contactChangeGoesToSupportByMail() throws Exception {
        login();
        TrackActivity track = open();
        assertEquals("9876543210", ((EditText) track.findViewById(R.id.idEditMobile)).getText().toString());
        track.findViewById(R.id.idEditContact).performClick();
        type(track, R.id.idEditMobile, "9123456789");
        settle(50);
        track.findViewById(R.id.idEditContact).performClick();
        Intent mail = shadowOf(track).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("9123456789"));
    }
}
