/*
 * Binds the views of the plugin_editing_cardview_item layout into final fields. The layout's root
 * is a CardView holding a guideline, a remove button, three edit texts each wrapped in a
 * TextInputLayout, and a duration spinner. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated card to bind. Both routes end in bind, which
 * looks up each view by id and builds the object through the private constructor. The fields never
 * change after construction, so a binding always refers to the one card it was built from.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

/**
 * Each public field points at a view inside the same card, so writing through one of them changes
 * what that card shows.
 */
public final class PluginEditingCardviewItemBinding implements ViewBinding {
  /**
   * The card itself is kept private and is reachable only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton ibRemove;

  @NonNull
  public final AppCompatEditText pluginAddPriceEdittext;

  @NonNull
  public final AppCompatEditText pluginDuarationEdittext;

  @NonNull
  public final AppCompatEditText pluginPackageNameEdittext;

  @NonNull
  public final AppCompatSpinner spinnerPluginDuration;

  @NonNull
  public final TextInputLayout textInputLayoutPackageDuration;

  @NonNull
  public final TextInputLayout textInputLayoutPackageName;

  @NonNull
  public final TextInputLayout textInputLayoutPackagePrice;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each argument was found.
   */
  private PluginEditingCardviewItemBinding(@NonNull CardView rootView,
      @NonNull Guideline guideline, @NonNull ImageButton ibRemove,
      @NonNull AppCompatEditText pluginAddPriceEdittext,
      @NonNull AppCompatEditText pluginDuarationEdittext,
      @NonNull AppCompatEditText pluginPackageNameEdittext,
      @NonNull AppCompatSpinner spinnerPluginDuration,
      @NonNull TextInputLayout textInputLayoutPackageDuration,
      @NonNull TextInputLayout textInputLayoutPackageName,
      @NonNull TextInputLayout textInputLayoutPackagePrice) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ibRemove = ibRemove;
    this.pluginAddPriceEdittext = pluginAddPriceEdittext;
    this.pluginDuarationEdittext = pluginDuarationEdittext;
    this.pluginPackageNameEdittext = pluginPackageNameEdittext;
    this.spinnerPluginDuration = spinnerPluginDuration;
    this.textInputLayoutPackageDuration = textInputLayoutPackageDuration;
    this.textInputLayoutPackageName = textInputLayoutPackageName;
    this.textInputLayoutPackagePrice = textInputLayoutPackagePrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginEditingCardviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginEditingCardviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit layout params to parent while
    // still returning the card rather than parent. bind needs the card as its root.
    View root = inflater.inflate(R.layout.plugin_editing_cardview_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginEditingCardviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are looked up in this fixed order, so if several are missing only the first one here
      // is reported.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ib_remove;
      ImageButton ibRemove = rootView.findViewById(id);
      if (ibRemove == null) {
        break missingId;
      }

      id = R.id.pluginAddPrice_edittext;
      AppCompatEditText pluginAddPriceEdittext = rootView.findViewById(id);
      if (pluginAddPriceEdittext == null) {
        break missingId;
      }

      id = R.id.pluginDuaration_edittext;
      AppCompatEditText pluginDuarationEdittext = rootView.findViewById(id);
      if (pluginDuarationEdittext == null) {
        break missingId;
      }

      id = R.id.plugin_package_name_edittext;
      AppCompatEditText pluginPackageNameEdittext = rootView.findViewById(id);
      if (pluginPackageNameEdittext == null) {
        break missingId;
      }

      id = R.id.spinner_plugin_duration;
      AppCompatSpinner spinnerPluginDuration = rootView.findViewById(id);
      if (spinnerPluginDuration == null) {
        break missingId;
      }

      id = R.id.text_input_layout_package_duration;
      TextInputLayout textInputLayoutPackageDuration = rootView.findViewById(id);
      if (textInputLayoutPackageDuration == null) {
        break missingId;
      }

      id = R.id.text_input_layout_package_name;
      TextInputLayout textInputLayoutPackageName = rootView.findViewById(id);
      if (textInputLayoutPackageName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_package_price;
      TextInputLayout textInputLayoutPackagePrice = rootView.findViewById(id);
      if (textInputLayoutPackagePrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a CardView, for example if
      // bind is handed a child view instead of the card.
      return new PluginEditingCardviewItemBinding((CardView) rootView, guideline, ibRemove,
          pluginAddPriceEdittext, pluginDuarationEdittext, pluginPackageNameEdittext,
          spinnerPluginDuration, textInputLayoutPackageDuration, textInputLayoutPackageName,
          textInputLayoutPackagePrice);
    }
    // getResourceName turns the numeric id into its package:type/name form, ending in id/ib_remove
    // for example, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
