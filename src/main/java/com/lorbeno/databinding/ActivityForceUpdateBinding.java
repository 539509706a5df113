/*
 * Ties the force-update screen's layout to typed fields. inflate builds the view tree from the
 * layout resource, then bind finds the countdown text and the update button under the root and
 * wraps them together with the root. Callers keep the instance and reach the views through its
 * fields and getRoot.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * Auto-generated class
 */
public final class ActivityForceUpdateBinding implements ViewBinding {
    private final ScrollView rootView;

    public final TextView timeToUpdateText;

    public final Button updateButton;

    private ActivityForceUpdateBinding(ScrollView rootView, TextView timeToUpdateText,
            Button updateButton) {
        this.rootView = rootView;
        this.timeToUpdateText = timeToUpdateText;
        this.updateButton = updateButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityForceUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityForceUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root from the
        // parent's layout params, while attaching waits for the addView below. attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_force_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityForceUpdateBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out of this block leaves it naming
        // the first view not found.
        missingId: {
            id = R.id.time_to_update_text;
            TextView timeToUpdateText = rootView.findViewById(id);
            if (timeToUpdateText == null) {
                break missingId;
            }

            id = R.id.update_button;
            Button updateButton = rootView.findViewById(id);
            if (updateButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView.
            return new ActivityForceUpdateBinding((ScrollView) rootView, timeToUpdateText,
                    updateButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
