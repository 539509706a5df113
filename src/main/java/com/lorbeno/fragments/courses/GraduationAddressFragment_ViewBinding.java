/*
 * Connects a GraduationAddressFragment to its inflated layout. The constructor looks up six
 * address inputs, three buttons, a heading and the address layout in the source view, writes them
 * into the fragment's fields, and routes each button's click to a fragment method. The three
 * button views are also kept here so unbind can detach their listeners. The constructor needs the
 * layout to exist already, and unbind may run only once after it.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GraduationAddressFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared and makes a second unbind
   * throw.
   */
  private GraduationAddressFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those fields first and still needs
   * these views to remove their click listeners.
   */
  private View yesButtonView;
  private View noButtonView;
  private View addressButtonView;

  public GraduationAddressFragment_ViewBinding(final GraduationAddressFragment  target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException quoting the field text when the id is
    // missing from source or the view is not an AppCompatEditText, so a layout change fails here
    // rather than later as a null field.
    target.mAddressEdit1 = Utils.findRequiredViewAsType(source, R.id.textView_graduation_address1, "field 'mAddressEdit1'", AppCompatEditText.class);
    target.mAddressEdit2 = Utils.findRequiredViewAsType(source, R.id.textView_graduation_address2, "field 'mAddressEdit2'", AppCompatEditText.class);
    target.mAddressEditCity = Utils.findRequiredViewAsType(source, R.id.textView_graduation_addressCity, "field 'mAddressEditCity'", AppCompatEditText.class);
    target.mAddressEditState = Utils.findRequiredViewAsType(source, R.id.textView_graduation_addressState, "field 'mAddressEditState'", AppCompatEditText.class);
    target.mAddressEditCountry = Utils.findRequiredViewAsType(source, R.id.textView_graduation_addressCountry, "field 'mAddressEditCountry'", AppCompatEditText.class);
    target.mAddressEditPinCode = Utils.findRequiredViewAsType(source, R.id.textView_graduation_addressPinCode, "field 'mAddressEditPinCode'", AppCompatEditText.class);

    View view;
    // One lookup serves both the field and the click binding, so the description names both;
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.button_graduation_address_yes, "field 'mButtonYes' and method 'onYesButtonClick'");
    target.mButtonYes = Utils.castView(view, R.id.button_graduation_address_yes, "field 'mButtonYes'", Button.class);
    yesButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been handled, so a quick double tap calls onYesButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesButtonClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.button_graduation_address_no, "field 'mButtonNo' and method 'onNoButtonClick'");
    target.mButtonNo = Utils.castView(view, R.id.button_graduation_address_no, "field 'mButtonNo'", Button.class);
    noButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoButtonClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.button_graduation_address, "field 'mAddressButton' and method 'onAddressSubmitClick'");
    target.mAddressButton = Utils.castView(view, R.id.button_graduation_address, "field 'mAddressButton'", Button.class);
    addressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressSubmitClick();
      }
    });

    target.mTextHeading = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'mTextHeading'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.idAddressLayout, "field 'addressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GraduationAddressFragment target = this.target;
    // Copying target to a local before clearing it lets the rest of the method null the fragment's
    // fields while this binding already reads as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressEdit1 = null;
    target.mAddressEdit2 = null;
    target.mAddressEditCity = null;
    target.mAddressEditState = null;
    target.mAddressEditCountry = null;
    target.mAddressEditPinCode = null;
    target.mButtonYes = null;
    target.mButtonNo = null;
    target.mAddressButton = null;
    target.mTextHeading = null;
    target.addressLayout = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable or call into it.
    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
    noButtonView.setOnClickListener(null);
    noButtonView = null;
    addressButtonView.setOnClickListener(null);
    addressButtonView = null;
  }
}
