/*
 * Binds a pager, its step indicator and a previous button from the activity's layout, and routes
 * clicks on that button to the activity's onPreviousButtonClick. The clicked view is also kept in
 * view7f0a0252 so unbind can detach the listener. That listener captures target, so while it stays
 * attached the view keeps the activity reachable.
 */
package com.lorbeno.activity.course;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.StepProgressPagerIndicator;

public class GraduationActivity_ViewBinding implements Unbinder {
  private GraduationActivity target;

  private View view7f0a0252;

  public GraduationActivity_ViewBinding(GraduationActivity target) {
    // The decor view as root means this only works after the activity's content has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  public GraduationActivity_ViewBinding(final GraduationActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_course_graduation, "field 'viewPager'", ViewPager.class);
    target.pagerIndicatorSteps = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDotsSteps, "field 'pagerIndicatorSteps'", StepProgressPagerIndicator.class);
    View view;
    // The description names both the field and the method so the error thrown for a missing id
    // says what needed it; castView then checks the type on its own.
    view = Utils.findRequiredView(source, R.id.button_graduation_previous, "field 'previousButton' and method 'onPreviousButtonClick'");
    target.previousButton = Utils.castView(view, R.id.button_graduation_previous, "field 'previousButton'", Button.class);
    view7f0a0252 = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    GraduationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerIndicatorSteps = null;
    target.previousButton = null;

    // The listener is removed only after the fields are nulled; view7f0a0252 is the one handle
    // left to the button at that point.
    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
  }
}
