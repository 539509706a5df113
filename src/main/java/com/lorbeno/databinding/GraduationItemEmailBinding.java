/*
 * Binds the graduation_item_email layout: a button, a label and one edit field under a
 * LinearLayout root. bind checks the three ids in order. It either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find. Both inflate
 * overloads finish in bind.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class GraduationItemEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGraduationEmail;

  /**
   * Uses the same id name as in the address layout, but is looked up only within this binding's
   * root.
   */
  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatEditText textViewGraduationEmail;

  private GraduationItemEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGraduationEmail, @NonNull AppCompatTextView textView14,
      @NonNull AppCompatEditText textViewGraduationEmail) {
    this.rootView = rootView;
    this.buttonGraduationEmail = buttonGraduationEmail;
    this.textView14 = textView14;
    this.textViewGraduationEmail = textViewGraduationEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraduationItemEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationItemEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below rather than by the inflater, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.graduation_item_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationItemEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // With several ids absent, the message names whichever comes first in this order: button,
      // then textView14, then the edit field.
      id = R.id.button_graduation_email;
      Button buttonGraduationEmail = rootView.findViewById(id);
      if (buttonGraduationEmail == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView_graduation_email;
      AppCompatEditText textViewGraduationEmail = rootView.findViewById(id);
      if (textViewGraduationEmail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all lookups have succeeded.
      return new GraduationItemEmailBinding((LinearLayout) rootView, buttonGraduationEmail,
          textView14, textViewGraduationEmail);
    }
    // Only reachable through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
