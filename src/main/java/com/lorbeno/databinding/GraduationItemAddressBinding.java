/*
 * Holds typed references to the views of the graduation_item_address layout: three buttons, a
 * nested LinearLayout, a label and six edit fields. Both inflate overloads delegate to bind. bind
 * looks up eleven ids in a fixed order under the root and constructs the binding only if every
 * lookup succeeds. A missing view stops the search at that id, and its resource name goes into a
 * NullPointerException. The root must also be a LinearLayout for the final cast.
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

public final class GraduationItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGraduationAddress;

  @NonNull
  public final Button buttonGraduationAddressNo;

  @NonNull
  public final Button buttonGraduationAddressYes;

  /**
   * Found by id under the root like the other children; the root itself is taken as given and
   * never searched for.
   */
  @NonNull
  public final LinearLayout idAddressLayout;

  /**
   * Typed AppCompatTextView here; other layouts in this package reuse the id name textView14,
   * sometimes with other view types, and each binding searches only its own root.
   */
  @NonNull
  public final AppCompatTextView textView14;

  /**
   * The six address fields are all AppCompatEditText and are all required; bind fails if any one
   * of them is absent.
   */
  @NonNull
  public final AppCompatEditText textViewGraduationAddress1;

  @NonNull
  public final AppCompatEditText textViewGraduationAddress2;

  @NonNull
  public final AppCompatEditText textViewGraduationAddressCity;

  @NonNull
  public final AppCompatEditText textViewGraduationAddressCountry;

  @NonNull
  public final AppCompatEditText textViewGraduationAddressPinCode;

  @NonNull
  public final AppCompatEditText textViewGraduationAddressState;

  private GraduationItemAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGraduationAddress, @NonNull Button buttonGraduationAddressNo,
      @NonNull Button buttonGraduationAddressYes, @NonNull LinearLayout idAddressLayout,
      @NonNull AppCompatTextView textView14, @NonNull AppCompatEditText textViewGraduationAddress1,
      @NonNull AppCompatEditText textViewGraduationAddress2,
      @NonNull AppCompatEditText textViewGraduationAddressCity,
      @NonNull AppCompatEditText textViewGraduationAddressCountry,
      @NonNull AppCompatEditText textViewGraduationAddressPinCode,
      @NonNull AppCompatEditText textViewGraduationAddressState) {
    this.rootView = rootView;
    this.buttonGraduationAddress = buttonGraduationAddress;
    this.buttonGraduationAddressNo = buttonGraduationAddressNo;
    this.buttonGraduationAddressYes = buttonGraduationAddressYes;
    this.idAddressLayout = idAddressLayout;
    this.textView14 = textView14;
    this.textViewGraduationAddress1 = textViewGraduationAddress1;
    this.textViewGraduationAddress2 = textViewGraduationAddress2;
    this.textViewGraduationAddressCity = textViewGraduationAddressCity;
    this.textViewGraduationAddressCountry = textViewGraduationAddressCountry;
    this.textViewGraduationAddressPinCode = textViewGraduationAddressPinCode;
    this.textViewGraduationAddressState = textViewGraduationAddressState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraduationItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the inflater's caller, not the inflater, so that bind always receives
    // the inflated layout root rather than the parent; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.graduation_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationItemAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both the yes button and the state field are
      // absent, the message names button_graduation_address_yes, because the search breaks out
      // there first.
      id = R.id.button_graduation_address;
      Button buttonGraduationAddress = rootView.findViewById(id);
      if (buttonGraduationAddress == null) {
        break missingId;
      }

      id = R.id.button_graduation_address_no;
      Button buttonGraduationAddressNo = rootView.findViewById(id);
      if (buttonGraduationAddressNo == null) {
        break missingId;
      }

      id = R.id.button_graduation_address_yes;
      Button buttonGraduationAddressYes = rootView.findViewById(id);
      if (buttonGraduationAddressYes == null) {
        break missingId;
      }

      id = R.id.idAddressLayout;
      LinearLayout idAddressLayout = rootView.findViewById(id);
      if (idAddressLayout == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView_graduation_address1;
      // findViewById takes its result type from this variable, so a view of another class under
      // this id throws ClassCastException here before the null check is reached.
      AppCompatEditText textViewGraduationAddress1 = rootView.findViewById(id);
      if (textViewGraduationAddress1 == null) {
        break missingId;
      }

      id = R.id.textView_graduation_address2;
      AppCompatEditText textViewGraduationAddress2 = rootView.findViewById(id);
      if (textViewGraduationAddress2 == null) {
        break missingId;
      }

      id = R.id.textView_graduation_addressCity;
      AppCompatEditText textViewGraduationAddressCity = rootView.findViewById(id);
      if (textViewGraduationAddressCity == null) {
        break missingId;
      }

      id = R.id.textView_graduation_addressCountry;
      AppCompatEditText textViewGraduationAddressCountry = rootView.findViewById(id);
      if (textViewGraduationAddressCountry == null) {
        break missingId;
      }

      id = R.id.textView_graduation_addressPinCode;
      AppCompatEditText textViewGraduationAddressPinCode = rootView.findViewById(id);
      if (textViewGraduationAddressPinCode == null) {
        break missingId;
      }

      id = R.id.textView_graduation_addressState;
      AppCompatEditText textViewGraduationAddressState = rootView.findViewById(id);
      if (textViewGraduationAddressState == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new GraduationItemAddressBinding((LinearLayout) rootView, buttonGraduationAddress,
          buttonGraduationAddressNo, buttonGraduationAddressYes, idAddressLayout, textView14,
          textViewGraduationAddress1, textViewGraduationAddress2, textViewGraduationAddressCity,
          textViewGraduationAddressCountry, textViewGraduationAddressPinCode,
          textViewGraduationAddressState);
    }
    // Runs only after a break, with id holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
