/*
 * Connects GraduationNpsFragment's rating strip, number text, face image, card, label, content
 * layout and next button to their views under the layout root. Only the next button gets a click
 * listener, which debounces clicks and forwards them to onFeedbackSubmitClick. unbind clears every
 * field and that listener and may run only once.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.NumberStripHandleView;

public class GraduationNpsFragment_ViewBinding implements Unbinder {
    private GraduationNpsFragment target;

    /**
     * Keeps the next button so its listener can be removed after the fragment's mNextButton is
     * nulled.
     */
    private View view7f0a024f;

    @UiThread
    public GraduationNpsFragment_ViewBinding(final GraduationNpsFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, because this one view serves as the
        // button field and the click source.
        view = Utils.findRequiredView(source, R.id.button_graduation_nps, "field 'mNextButton' and method 'onFeedbackSubmitClick'");
        target.mNextButton = Utils.castView(view, R.id.button_graduation_nps, "field 'mNextButton'", Button.class);
        view7f0a024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedbackSubmitClick();
            }
        });
        // The remaining views are fields only. The strip's value listener is set by the fragment
        // itself, not here.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.nps_card_view, "field 'mCardView'", CardView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'label'", TextView.class);
        target.numberStripHandleView = Utils.findRequiredViewAsType(source, R.id.number_handler_nps_graduation, "field 'numberStripHandleView'", NumberStripHandleView.class);
        target.ratedTextView = Utils.findRequiredViewAsType(source, R.id.text_graduation_nps_rated, "field 'ratedTextView'", TextView.class);
        target.faceImage = Utils.findRequiredViewAsType(source, R.id.image_graduation_nps_face, "field 'faceImage'", ImageView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.graduation_nps_content_layout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GraduationNpsFragment target = this.target;
        // Clearing target right after the check makes any later unbind call throw instead of
        // acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextButton = null;
        target.mCardView = null;
        target.label = null;
        target.numberStripHandleView = null;
        target.ratedTextView = null;
        target.faceImage = null;
        target.contentLayout = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        view7f0a024f.setOnClickListener(null);
        view7f0a024f = null;
    }
}
