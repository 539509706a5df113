/*
 * Gives typed access to the views of the graduation-name layout: a LinearLayout root holding a
 * button, a TextInputLayout, a text view and an edit text. inflate creates the tree from
 * fragment_graduation_name and passes it to bind. bind may also be called directly on a tree
 * inflated elsewhere. bind checks the four required views in a fixed order and stops at the first
 * one that is absent.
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

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public final class FragmentGraduationNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGraduationName;

  @NonNull
  public final TextInputLayout idNameLayout;

  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatEditText textViewGraduationName;

  private FragmentGraduationNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGraduationName, @NonNull TextInputLayout idNameLayout,
      @NonNull AppCompatTextView textView14,
      @NonNull AppCompatEditText textViewGraduationName) {
    this.rootView = rootView;
    this.buttonGraduationName = buttonGraduationName;
    this.idNameLayout = idNameLayout;
    this.textView14 = textView14;
    this.textViewGraduationName = textViewGraduationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGraduationNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraduationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_graduation_name, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true
    // or addView cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGraduationNameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID being looked up. For example, if textView14 is absent, id equals
    // R.id.textView14 and the message names that resource.
    missingId: {
      id = R.id.button_graduation_name;
      Button buttonGraduationName = (Button) rootView.findViewById(id);
      if (buttonGraduationName == null) {
        break missingId;
      }

      id = R.id.idNameLayout;
      TextInputLayout idNameLayout = (TextInputLayout) rootView.findViewById(id);
      if (idNameLayout == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView14 = (AppCompatTextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView_graduation_name;
      AppCompatEditText textViewGraduationName = (AppCompatEditText) rootView.findViewById(id);
      if (textViewGraduationName == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentGraduationNameBinding((LinearLayout) rootView, buttonGraduationName,
          idNameLayout, textView14, textViewGraduationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
