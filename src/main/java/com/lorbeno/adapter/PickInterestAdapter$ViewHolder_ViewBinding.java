/*
 * Connects the views of a PickInterestAdapter.ViewHolder to its fields in the constructor and
 * clears them again in unbind.
 */
package com.lorbeno.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class PickInterestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickInterestAdapter.ViewHolder target;

  public PickInterestAdapter$ViewHolder_ViewBinding(PickInterestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // type, so the layout must contain both views.
    target.textItem = Utils.findRequiredViewAsType(source, R.id.idPickInterestText, "field 'textItem'", CheckedTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.idPickInterestLayout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickInterestAdapter.ViewHolder target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
    target.layout = null;
  }
}
