/*
 * Sets the section holder's three fields from a row view and clears them on unbind. Only the title
 * is required; the other two may be left null. unbind works once.
 */
package com.lorbeno.holders.mycourses;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class MyCoursesSectionHolder_ViewBinding implements Unbinder {
  private MyCoursesSectionHolder target;

  public MyCoursesSectionHolder_ViewBinding(MyCoursesSectionHolder target, View source) {
    this.target = target;

    // Throws if the row has no TextView with R.id.titleTag.
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTag, "field 'title'", TextView.class);
    // Optional lookups return null instead of throwing when the id is absent, so one holder class
    // fits header layouts with or without these views.
    target.more_button = Utils.findOptionalViewAsType(source, R.id.more_button, "field 'more_button'", TextView.class);
    target.sectionLayout = Utils.findOptionalViewAsType(source, R.id.idSectionLayout, "field 'sectionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCoursesSectionHolder target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more_button = null;
    target.sectionLayout = null;
  }
}
