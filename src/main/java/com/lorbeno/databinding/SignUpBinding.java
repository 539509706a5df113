/*
 * Binds the sign_up layout, a ScrollView root containing five EditText fields, a TextView and an
 * ImageButton, each found by id. Both inflate overloads end in bind. bind checks the seven ids in
 * a fixed order, stops at the first one not found, and otherwise passes all seven views and the
 * root to the private constructor. A returned instance therefore has no null fields.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class SignUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText contactNumber;

  @NonNull
  public final EditText countryCode;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText edittextChildName;

  @NonNull
  public final TextView otpMessage;

  @NonNull
  public final ImageButton signUpButton;

  @NonNull
  public final EditText userName;

  private SignUpBinding(@NonNull ScrollView rootView, @NonNull EditText contactNumber,
      @NonNull EditText countryCode, @NonNull EditText editText,
      @NonNull EditText edittextChildName, @NonNull TextView otpMessage,
      @NonNull ImageButton signUpButton, @NonNull EditText userName) {
    this.rootView = rootView;
    this.contactNumber = contactNumber;
    this.countryCode = countryCode;
    this.editText = editText;
    this.edittextChildName = edittextChildName;
    this.otpMessage = otpMessage;
    this.signUpButton = signUpButton;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even with a parent; addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the failing id is still known
    // below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing: the
      // earliest one in this sequence wins.
      id = R.id.contactNumber;
      // Each result is cast before its null check, so a view with a matching id but a different
      // type throws ClassCastException instead of the missing-view error.
      EditText contactNumber = (EditText) rootView.findViewById(id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.countryCode;
      EditText countryCode = (EditText) rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edittextChildName;
      EditText edittextChildName = (EditText) rootView.findViewById(id);
      if (edittextChildName == null) {
        break missingId;
      }

      id = R.id.otpMessage;
      TextView otpMessage = (TextView) rootView.findViewById(id);
      if (otpMessage == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      ImageButton signUpButton = (ImageButton) rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = (EditText) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails at this cast.
      return new SignUpBinding((ScrollView) rootView, contactNumber, countryCode, editText,
          edittextChildName, otpMessage, signUpButton, userName);
    }
    // For example, if only userName is absent, the six earlier lookups succeed, id is left at
    // R.id.userName, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
