/*
 * Binds the activity_deep_sign_up layout, rooted in a ScrollView, to typed fields for six
 * EditTexts, a CircleImageView, a Spinner and three TextViews. inflate creates the tree and
 * forwards it to bind. bind resolves all eleven children in declaration order and constructs the
 * binding only when none is missing. Otherwise it throws a NullPointerException that names the
 * first absent ID. Field values never change after construction, so one instance stays tied to the
 * tree it was built from.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDeepSignUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText contactNumber;

  /**
   * countryCode and countryCodeEditText are separate required views with their own IDs, and bind
   * fails if either one is absent.
   */
  @NonNull
  public final EditText countryCode;

  @NonNull
  public final EditText countryCodeEditText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText edittextChildName;

  /**
   * The assignment from findViewById casts to CircleImageView, so the view under
   * imageView_deep_sign_group must be that library type or a subclass, or a ClassCastException
   * results.
   */
  @NonNull
  public final CircleImageView imageViewDeepSignGroup;

  @NonNull
  public final TextView otpMessage;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textViewJoinDescription;

  @NonNull
  public final TextView textViewJoinGroupName;

  @NonNull
  public final EditText userName;

  /**
   * Private, so construction happens only at the end of bind, when all eleven lookups have
   * returned non-null.
   */
  private ActivityDeepSignUpBinding(@NonNull ScrollView rootView, @NonNull EditText contactNumber,
      @NonNull EditText countryCode, @NonNull EditText countryCodeEditText,
      @NonNull EditText editText, @NonNull EditText edittextChildName,
      @NonNull CircleImageView imageViewDeepSignGroup, @NonNull TextView otpMessage,
      @NonNull Spinner spinner, @NonNull TextView textViewJoinDescription,
      @NonNull TextView textViewJoinGroupName, @NonNull EditText userName) {
    this.rootView = rootView;
    this.contactNumber = contactNumber;
    this.countryCode = countryCode;
    this.countryCodeEditText = countryCodeEditText;
    this.editText = editText;
    this.edittextChildName = edittextChildName;
    this.imageViewDeepSignGroup = imageViewDeepSignGroup;
    this.otpMessage = otpMessage;
    this.spinner = spinner;
    this.textViewJoinDescription = textViewJoinDescription;
    this.textViewJoinGroupName = textViewJoinGroupName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which gives a detached tree sized by its own
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, and the addView below is optional; it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deep_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepSignUpBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from contactNumber to userName. The first null stores its ID and jumps past
    // the return, so a layout missing both spinner and userName reports spinner.
    missingId: {
      EditText contactNumber = rootView.findViewById(R.id.contactNumber);
      if (contactNumber == null) {
        id = R.id.contactNumber;
        break missingId;
      }
      EditText countryCode = rootView.findViewById(R.id.countryCode);
      if (countryCode == null) {
        id = R.id.countryCode;
        break missingId;
      }
      EditText countryCodeEditText = rootView.findViewById(R.id.countryCodeEditText);
      if (countryCodeEditText == null) {
        id = R.id.countryCodeEditText;
        break missingId;
      }
      EditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        id = R.id.editText;
        break missingId;
      }
      EditText edittextChildName = rootView.findViewById(R.id.edittextChildName);
      if (edittextChildName == null) {
        id = R.id.edittextChildName;
        break missingId;
      }
      CircleImageView imageViewDeepSignGroup = rootView.findViewById(R.id.imageView_deep_sign_group);
      if (imageViewDeepSignGroup == null) {
        id = R.id.imageView_deep_sign_group;
        break missingId;
      }
      TextView otpMessage = rootView.findViewById(R.id.otpMessage);
      if (otpMessage == null) {
        id = R.id.otpMessage;
        break missingId;
      }
      // A plain Spinner field; its adapter and selection are left to the caller.
      Spinner spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        id = R.id.spinner;
        break missingId;
      }
      TextView textViewJoinDescription = rootView.findViewById(R.id.textView_join_description);
      if (textViewJoinDescription == null) {
        id = R.id.textView_join_description;
        break missingId;
      }
      TextView textViewJoinGroupName = rootView.findViewById(R.id.textView_join_group_name);
      if (textViewJoinGroupName == null) {
        id = R.id.textView_join_group_name;
        break missingId;
      }
      EditText userName = rootView.findViewById(R.id.userName);
      if (userName == null) {
        id = R.id.userName;
        break missingId;
      }
      // Reached only if all eleven views were found; the cast to ScrollView throws
      // ClassCastException if the root is another type.
      return new ActivityDeepSignUpBinding((ScrollView) rootView, contactNumber, countryCode,
          countryCodeEditText, editText, edittextChildName, imageViewDeepSignGroup, otpMessage,
          spinner, textViewJoinDescription, textViewJoinGroupName, userName);
    }
    // Converts the recorded numeric ID to its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
