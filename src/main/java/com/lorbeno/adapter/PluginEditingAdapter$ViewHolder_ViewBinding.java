/*
 * Connects a PluginEditingAdapter.ViewHolder to its inflated row view. The constructor looks up
 * five views by resource id and stores them in the holder's fields. It also attaches listeners
 * that forward text edits and spinner selections to the holder's handler methods. Each view that
 * gets a listener is kept in a field here, and so is each text watcher, so that unbind can detach
 * those same objects later. unbind may run once after construction; a second call throws
 * IllegalStateException because the first call clears target.
 */
package com.lorbeno.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class PluginEditingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PluginEditingAdapter.ViewHolder target;

  private View view7f0a16c5;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view7f0a16c5TextWatcher;

  private View view7f0a16af;

  private TextWatcher view7f0a16afTextWatcher;

  private View view7f0a16c3;

  private TextWatcher view7f0a16c3TextWatcher;

  /**
   * For the spinner only the view is kept, since unbind clears its listener by passing null rather
   * than by instance.
   */
  private View view7f0a16be;

  public PluginEditingAdapter$ViewHolder_ViewBinding(final PluginEditingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.plugin_package_name_edittext, "field 'mName' and method 'handleNameChange'");
    // castView throws if the found view is not an EditText, so a layout change to another widget
    // type fails here at bind time.
    target.mName = Utils.castView(view, R.id.plugin_package_name_edittext, "field 'mName'", EditText.class);
    view7f0a16c5 = view;
    // Only onTextChanged forwards, so handleNameChange runs once per text change. castParam turns
    // the CharSequence into the Editable the handler takes; the before and after callbacks stay
    // empty.
    view7f0a16c5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleNameChange(
            Utils.castParam(p0, "onTextChanged", 0, "handleNameChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a16c5TextWatcher);
    // Same pattern as the name field: the duration field gets a watcher that forwards each change
    // to handleDurationChange.
    view = Utils.findRequiredView(source, R.id.pluginDuaration_edittext, "field 'mDuration' and method 'handleDurationChange'");
    target.mDuration = Utils.castView(view, R.id.pluginDuaration_edittext, "field 'mDuration'", EditText.class);
    view7f0a16af = view;
    view7f0a16afTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleDurationChange(
            Utils.castParam(p0, "onTextChanged", 0, "handleDurationChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a16afTextWatcher);
    // Same pattern again for the price field, forwarding to handlePriceChange.
    view = Utils.findRequiredView(source, R.id.pluginAddPrice_edittext, "field 'mPrice' and method 'handlePriceChange'");
    target.mPrice = Utils.castView(view, R.id.pluginAddPrice_edittext, "field 'mPrice'", EditText.class);
    view7f0a16c3 = view;
    view7f0a16c3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handlePriceChange(
            Utils.castParam(p0, "onTextChanged", 0, "handlePriceChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a16c3TextWatcher);
    // The spinner listener passes the selected index p2 to spinnerItemSelected; onNothingSelected
    // is empty, so the package keeps its last stored unit.
    view = Utils.findRequiredView(source, R.id.spinner_plugin_duration, "field 'typeSpinner' and method 'spinnerItemSelected'");
    target.typeSpinner = Utils.castView(view, R.id.spinner_plugin_duration, "field 'typeSpinner'", AppCompatSpinner.class);
    view7f0a16be = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerItemSelected(
            Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The remove button gets no listener here; its click handler is set in the ViewHolder
    // constructor.
    target.mRemoveButton = Utils.findRequiredViewAsType(source, R.id.ib_remove, "field 'mRemoveButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be cleared first, so a second unbind fails fast at the check.
    PluginEditingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are cleared first. The listeners are then removed from the views still held in
    // this object, and only after that are the stored view and watcher references dropped, since
    // removal needs both.
    target.mName = null;
    target.mDuration = null;
    target.mPrice = null;
    target.typeSpinner = null;
    target.mRemoveButton = null;

    ((TextView) view7f0a16c5).removeTextChangedListener(view7f0a16c5TextWatcher);
    view7f0a16c5TextWatcher = null;
    view7f0a16c5 = null;
    ((TextView) view7f0a16af).removeTextChangedListener(view7f0a16afTextWatcher);
    view7f0a16afTextWatcher = null;
    view7f0a16af = null;
    ((TextView) view7f0a16c3).removeTextChangedListener(view7f0a16c3TextWatcher);
    view7f0a16c3TextWatcher = null;
    view7f0a16c3 = null;
    ((AdapterView<?>) view7f0a16be).setOnItemSelectedListener(null);
    // The spinner's listener was cleared by setting null, so only the view reference remains to
    // drop.
    view7f0a16be = null;
  }
}
