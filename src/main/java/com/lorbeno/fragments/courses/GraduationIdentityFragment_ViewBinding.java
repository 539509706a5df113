/*
 * Connects a GraduationIdentityFragment's view fields and click handlers to the views under a
 * layout root, and disconnects them later. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it on the fragment. It keeps the three clickable views
 * in private fields so their listeners can still be detached after the fragment's fields are
 * nulled. Clicks pass through ButterKnife's debouncing listener and then go to the fragment's
 * handler methods. unbind works once per binding, and a second call throws IllegalStateException.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public class GraduationIdentityFragment_ViewBinding implements Unbinder {
    private GraduationIdentityFragment target;

    /**
     * These hold the clickable views themselves, not fragment fields, so unbind can still reach
     * them after nulling the target's references.
     */
    private View view7f0a024c;

    private View view7f0a024b;

    private View view7f0a0674;

    @UiThread
    public GraduationIdentityFragment_ViewBinding(final GraduationIdentityFragment target,
                                                  View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error when the id is absent from the layout, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.button_graduation_identity_upload, "field 'mIdentityUploadButton' and method 'onIdentitySubmitClick'");
        target.mIdentityUploadButton = Utils.castView(view, R.id.button_graduation_identity_upload, "field 'mIdentityUploadButton'", AppCompatTextView.class);
        view7f0a024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIdentitySubmitClick();
            }
        });
        target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.text_graduation_identity_file, "field 'mFileNameView'", AppCompatTextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'label'", TextView.class);
        target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.idUploadProgress, "field 'uploadProgress'", TextView.class);
        target.mUploadProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar_graduation_identity, "field 'mUploadProgress'", ProgressStateView.class);
        view = Utils.findRequiredView(source, R.id.button_graduation_identity, "field 'mNextButton' and method 'onIdNextSubmitClick'");
        target.mNextButton = Utils.castView(view, R.id.button_graduation_identity, "field 'mNextButton'", Button.class);
        view7f0a024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIdNextSubmitClick();
            }
        });
        target.beforeUploadLayout = Utils.findRequiredViewAsType(source, R.id.idBeforeUploadLayout, "field 'beforeUploadLayout'", LinearLayout.class);
        target.afterUploadLayout = Utils.findRequiredViewAsType(source, R.id.idAfterUploadLayout, "field 'afterUploadLayout'", LinearLayout.class);
        // The stop view has no field on the fragment and is bound only so that its click reaches
        // stopUpload.
        view = Utils.findRequiredView(source, R.id.idStopService, "method 'stopUpload'");
        view7f0a0674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopUpload();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GraduationIdentityFragment target = this.target;
        // Clearing target first makes a repeated unbind hit this check instead of touching views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdentityUploadButton = null;
        target.mFileNameView = null;
        target.label = null;
        target.uploadProgress = null;
        target.mUploadProgress = null;
        target.mNextButton = null;
        target.beforeUploadLayout = null;
        target.afterUploadLayout = null;

        // Listeners are detached through the retained views because the fragment's button fields
        // were already set to null above.
        view7f0a024c.setOnClickListener(null);
        view7f0a024c = null;
        view7f0a024b.setOnClickListener(null);
        view7f0a024b = null;
        view7f0a0674.setOnClickListener(null);
        view7f0a0674 = null;
    }
}
