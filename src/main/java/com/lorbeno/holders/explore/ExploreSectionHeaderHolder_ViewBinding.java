/*
 * Looks up the heading and more button for ExploreSectionHeaderHolder and nulls both on unbind.
 * The lookup fails if either id is missing or the view is not a TextView.
 */
package com.lorbeno.holders.explore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ExploreSectionHeaderHolder_ViewBinding implements Unbinder {
  private ExploreSectionHeaderHolder target;

  public ExploreSectionHeaderHolder_ViewBinding(ExploreSectionHeaderHolder target, View source) {
    this.target = target;

    target.sectionHeading = Utils.findRequiredViewAsType(source, R.id.titleTag, "field 'sectionHeading'", TextView.class);
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'moreButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreSectionHeaderHolder target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionHeading = null;
    target.moreButton = null;

  }
}
