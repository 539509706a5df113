/*
 * Binds the graduation_item_feedback layout: a button, a hint text, a label and an edit field
 * inside a LinearLayout. Both inflate overloads pass the inflated root to bind. bind searches four
 * ids in order and returns a binding only when every one resolves. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class GraduationItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGraduationFeedback;

  /**
   * A required plain TextView; bind fails if the layout lacks it.
   */
  @NonNull
  public final TextView minimumCharactersHint;

  /**
   * Typed TextView in this layout, unlike the AppCompatTextView used for the same id name in the
   * address and email bindings; code that shares logic across them must use the common TextView
   * type.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final AppCompatEditText textViewGraduationFeedback;

  private GraduationItemFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGraduationFeedback, @NonNull TextView minimumCharactersHint,
      @NonNull TextView textView14, @NonNull AppCompatEditText textViewGraduationFeedback) {
    this.rootView = rootView;
    this.buttonGraduationFeedback = buttonGraduationFeedback;
    this.minimumCharactersHint = minimumCharactersHint;
    this.textView14 = textView14;
    this.textViewGraduationFeedback = textViewGraduationFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraduationItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but attaching happens only through
    // addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.graduation_item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationItemFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_graduation_feedback;
      Button buttonGraduationFeedback = rootView.findViewById(id);
      if (buttonGraduationFeedback == null) {
        break missingId;
      }

      // If both minimum_characters_hint and textView_graduation_feedback were missing, the message
      // would name minimum_characters_hint, the earlier lookup.
      id = R.id.minimum_characters_hint;
      TextView minimumCharactersHint = rootView.findViewById(id);
      if (minimumCharactersHint == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView_graduation_feedback;
      AppCompatEditText textViewGraduationFeedback = rootView.findViewById(id);
      if (textViewGraduationFeedback == null) {
        break missingId;
      }

      // Reached only after all four views were found; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new GraduationItemFeedbackBinding((LinearLayout) rootView, buttonGraduationFeedback,
          minimumCharactersHint, textView14, textViewGraduationFeedback);
    }
    // Entered only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
