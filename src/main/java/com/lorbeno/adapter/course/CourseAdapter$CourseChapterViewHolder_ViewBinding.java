/*
 * Wires a course chapter row. It finds the chapter card, texts, expanded section, progress view,
 * icons and spacer inside the root view, stores them on the holder, and routes taps on the main
 * card to the holder's onMainCardClick. The click listener captures the holder, so the binding
 * keeps its own reference to the card view in order to detach that listener during unbind. unbind
 * nulls the holder fields and then removes the listener; calling it twice throws.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.CircleProgressStateView;

public class CourseAdapter$CourseChapterViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseChapterViewHolder target;

  /**
   * This is kept apart from target.mainCardView because unbind nulls the holder field before it
   * needs the view to clear its click listener.
   */
  private View mainCardViewRef;

  public CourseAdapter$CourseChapterViewHolder_ViewBinding(
      final CourseAdapter.CourseChapterViewHolder target, View source) {
    this.target = target;

    View view;
    // The card is fetched as an untyped View first, so the same reference can be cast for the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.card_view_course_chapter, "field 'mainCardView' and method 'onMainCardClick'");
    target.mainCardView = Utils.castView(view, R.id.card_view_course_chapter, "field 'mainCardView'", CardView.class);
    mainCardViewRef = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap reaches onMainCardClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the holder receives the card itself.
        target.onMainCardClick(p0);
      }
    });
    target.textChapter = Utils.findRequiredViewAsType(source, R.id.textView_course_chapter, "field 'textChapter'", TextView.class);
    target.textChapterSummary = Utils.findRequiredViewAsType(source, R.id.textView_course_chapter_summary, "field 'textChapterSummary'", TextView.class);
    target.expandedCardView = Utils.findRequiredViewAsType(source, R.id.expanded_view_course, "field 'expandedCardView'", CardView.class);
    target.expandedLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_expanded_course, "field 'expandedLinearLayout'", LinearLayout.class);
    target.progressStateView = Utils.findRequiredViewAsType(source, R.id.progress_course_chapter_summary, "field 'progressStateView'", CircleProgressStateView.class);
    target.projectIcon = Utils.findRequiredViewAsType(source, R.id.imageView_project_star, "field 'projectIcon'", ImageView.class);
    target.layoutBottomRound = Utils.findRequiredViewAsType(source, R.id.layout_bottom_round, "field 'layoutBottomRound'", LinearLayout.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_course_lock, "field 'imgLock'", ImageView.class);
    // viewTop is kept as a plain View, and no type is checked for it.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.imgChapterDownload = Utils.findRequiredViewAsType(source, R.id.img_chapter_download, "field 'imgChapterDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseChapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCardView = null;
    target.textChapter = null;
    target.textChapterSummary = null;
    target.expandedCardView = null;
    target.expandedLinearLayout = null;
    target.progressStateView = null;
    target.projectIcon = null;
    target.layoutBottomRound = null;
    target.imgLock = null;
    target.viewTop = null;
    target.imgChapterDownload = null;

    // Removing the listener stops a later tap from calling into a holder that has been unbound.
    // This relies on mainCardViewRef still being set, which holds after one successful constructor
    // run.
    mainCardViewRef.setOnClickListener(null);
    mainCardViewRef = null;
  }
}
