/*
 * Binds the views of a course project card to CourseAdapter.CourseProjectViewHolder. The outer
 * card_view_course_chapter card becomes mainCardView and forwards debounced clicks, with the
 * clicked view, to onMainCardClick. The remaining views (chapter text, expanded card and layout,
 * progress indicator, star icon) are only assigned. unbind nulls every field and removes the
 * card's listener through viewMainCard, which is kept for that purpose.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.CircleProgressStateView;

public class CourseAdapter$CourseProjectViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseProjectViewHolder target;

  /**
   * Untyped reference to the main card, retained only so unbind can detach its listener after
   * mainCardView is cleared.
   */
  private View viewMainCard;

  @UiThread
  public CourseAdapter$CourseProjectViewHolder_ViewBinding(final CourseAdapter.CourseProjectViewHolder target,
      View source) {
    this.target = target;

    // Fetched once as a plain View so the same instance both fills mainCardView after the CardView
    // cast and receives the listener.
    View view = Utils.findRequiredView(source, R.id.card_view_course_chapter, "field 'mainCardView' and method 'onMainCardClick'");
    target.mainCardView = Utils.castView(view, R.id.card_view_course_chapter, "field 'mainCardView'", CardView.class);
    viewMainCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click handlers in these bindings, this one passes the clicked view p0
        // through to the holder.
        target.onMainCardClick(p0);
      }
    });
    target.textChapter = Utils.findRequiredViewAsType(source, R.id.textView_course_chapter, "field 'textChapter'", TextView.class);
    target.expandedCardView = Utils.findRequiredViewAsType(source, R.id.expanded_view_course, "field 'expandedCardView'", CardView.class);
    target.expandedLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_expanded_course, "field 'expandedLinearLayout'", LinearLayout.class);
    target.progressStateView = Utils.findRequiredViewAsType(source, R.id.progress_course_chapter_summary, "field 'progressStateView'", CircleProgressStateView.class);
    target.projectIcon = Utils.findRequiredViewAsType(source, R.id.imageView_project_star, "field 'projectIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CourseProjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCardView = null;
    target.textChapter = null;
    target.expandedCardView = null;
    target.expandedLinearLayout = null;
    target.progressStateView = null;
    target.projectIcon = null;

    // Listener removal comes after the holder fields are nulled, which works because viewMainCard
    // holds its own reference to the card.
    viewMainCard.setOnClickListener(null);
    viewMainCard = null;
  }
}
