package com.lorbeno.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.course.CoursePaymentModeSelect;
import com.lorbeno.activity.course.CoursePaymentResultActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CoursePackage;
import com.lorbeno.model.gpl.GPLData;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Buying a course package: promo code, payment mode, the gateway stand-in (cancelled unless
 * the test says otherwise) and the result screen.
 */
public class CoursePurchaseTest extends LiveTestBase {

    private CoursePaymentModeSelect open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CoursePackage pkg = new CoursePackage();
        pkg.setId("cpkg_algebra_6m");
        pkg.setPrice("1999");
        CoursePaymentModeSelect.startActivity(host, MATH10, ASHA, course(), pkg, math10());
        return Robolectric.buildActivity(CoursePaymentModeSelect.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private void promo(CoursePaymentModeSelect modes, String code) throws Exception {
        ((EditText) modes.findViewById(R.id.etPromoName)).setText(code);
        modes.findViewById(R.id.promoCodeApplyButton).performClick();
        settle(500);
    }

    private void choose(CoursePaymentModeSelect modes) throws Exception {
        RecyclerView list = modes.findViewById(R.id.rvPayment);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        modes.findViewById(R.id.paymentNextButton).performClick();
        settle(800);
    }

    private CoursePaymentResultActivity pay(CoursePaymentModeSelect modes) throws Exception {
        choose(modes);
        return next(modes, CoursePaymentResultActivity.class);
    }

    /** The course server's status for Asha's authentication in a course (250 for a paid one not bought). */
    private int authenticate(String courseId) throws Exception {
        Request request = new Request.Builder().url("http://localhost:8090" + context().getString(R.string.COURSE_AUTHENTICATION))
                .post(RequestBody.create(MediaType.parse("application/json"), String.format(
                        "{\"tokn\":\"%s\",\"crs_id\":\"%s\",\"a_id\":\"%s\",\"g_id\":\"%s\",\"p_id\":\"%s\",\"d_id\":\"d\"}",
                        TokenSecurityUtility.getAccessToken(context()), courseId, SharedPref.getAccountId(context()), MATH10, ASHA))).build();
        return offMain(() -> {
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return response.code();
            }
        });
    }

    /**
     * The paid course Calculus of MATH10, from the group's plugin data: its page shows Subscribe,
     * the sheet its package, Continue the payment screen; the gateway answers cancelled and the
     * course stays closed until a payment the gateway took.
     */
    @Test
    public void paidCourseOfTheGroupStaysClosedWhenThePaymentIsCancelled() throws Exception {
        login();
        ServerInterface.silentGroupPluginCall(context(), ASHA, MATH10, args -> { }, args -> { });
        settle(800);
        GPLData data = GroupChatActivityNew.parseGPLData(SharedPref.getGroupPluginCache(context(), ASHA, MATH10));
        Course calculus = null;
        for (Course c : data.getCourses()) {
            calculus = c.getId().equals("crs_calculus") ? c : calculus;
        }
        assertFalse(data.getCourseStatus().containsKey("crs_calculus"));
        ArrayList<CoursePackage> packages = new ArrayList<>(data.getCoursePackages().get("crs_calculus"));
        assertEquals("1499", packages.get(0).getPrice());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class, GeneralWebViewActivity.newInstance(host,
                calculus.getCourseWebUrl(), ASHA, MATH10, calculus, packages, math10())).setup().get();
        page.findViewById(R.id.button_subscribe_webview).performClick();
        settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_course_package).performClick();
        CoursePaymentModeSelect modes = next(page, CoursePaymentModeSelect.class);
        CoursePaymentResultActivity result = pay(modes);
        assertFalse(result.getIntent().getBooleanExtra(CoursePaymentResultActivity.PAYMENT_RESULT, true));
        assertEquals(250, authenticate("crs_calculus"));
        // Tried again, and this time the gateway takes the payment: the course opens.
        result.findViewById(R.id.donePaymentButton).performClick();
        PaytmPGService.succeedNextTransaction();
        assertTrue(pay(modes).getIntent().getBooleanExtra(CoursePaymentResultActivity.PAYMENT_RESULT, false));
        assertEquals(200, authenticate("crs_calculus"));
    }

    @Test
    public void courseIsBoughtWithAPromoCode() throws Exception {
        login();
        // Its live lecture's meeting is only for those who bought the course.
        assertNull(details("live_alg_1").getData());
        CoursePaymentModeSelect modes = open();
        promo(modes, "ALG50");
        assertEquals("Total Rs. 1000", ((TextView) modes.findViewById(R.id.discount_amt_textview)).getText().toString());
        PaytmPGService.succeedNextTransaction();
        CoursePaymentResultActivity result = pay(modes);
        assertTrue(result.getIntent().getBooleanExtra(CoursePaymentResultActivity.PAYMENT_RESULT, false));
        // Done leads to the course's group.
        result.findViewById(R.id.donePaymentButton).performClick();
        assertEquals(GroupChatActivityNew.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals("81234567890", details("live_alg_1").getData().getMeeting_number());
        // The server knows of the payment: a second order of the course is refused.
        CoursePaymentModeSelect again = open();
        choose(again);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelledPaymentAndBadPromoCodes() throws Exception {
        login();
        CoursePaymentModeSelect modes = open();
        TextInputLayout field = modes.findViewById(R.id.promoNameContainer);
        promo(modes, "OLD10");
        assertEquals(modes.getString(R.string.promo_code_expired), field.getError().toString());
        promo(modes, "NOPE");
        assertEquals("This promo code is not valid for this course", field.getError().toString());

        CoursePaymentResultActivity result = pay(modes);
        assertFalse(result.getIntent().getBooleanExtra(CoursePaymentResultActivity.PAYMENT_RESULT, true));
        // Done returns to the payment screen for another try.
        result.findViewById(R.id.donePaymentButton).performClick();
        assertTrue(result.isFinishing());
    }
}
