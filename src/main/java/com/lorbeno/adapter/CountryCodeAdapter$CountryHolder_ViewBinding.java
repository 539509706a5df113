/*
 * Lets ButterKnife wire a CountryCodeAdapter.CountryHolder: the constructor finds the required
 * countryCodeText view in the row and stores it in the holder's textView, and unbind nulls that
 * field. Since unbind clears its target first, a second call throws IllegalStateException.
 */
package com.lorbeno.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CountryCodeAdapter$CountryHolder_ViewBinding implements Unbinder {
  private CountryCodeAdapter.CountryHolder target;

  public CountryCodeAdapter$CountryHolder_ViewBinding(CountryCodeAdapter.CountryHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.countryCodeText, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryCodeAdapter.CountryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
