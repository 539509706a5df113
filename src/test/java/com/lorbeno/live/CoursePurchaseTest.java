package com.lorbeno.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.course.CoursePaymentModeSelect;
import com.lorbeno.activity.course.CoursePaymentResultActivity;
import com.lorbeno.model.course.CoursePackage;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * J13: buying a course package: promo code, payment mode, the gateway stand-in (cancelled unless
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

    @Test
    public void courseIsBoughtWithAPromoCode() throws Exception {
        login();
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
