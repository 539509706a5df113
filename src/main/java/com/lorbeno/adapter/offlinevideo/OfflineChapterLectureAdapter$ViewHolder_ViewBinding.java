/*
 * Binds an OfflineChapterLectureAdapter.ViewHolder to its chapter layout with ButterKnife. The
 * constructor looks up each required child view by id and stores it in the holder's fields. It
 * also routes clicks on the chapter card to the holder's onMainCardClick through a
 * DebouncingOnClickListener. unbind releases those references again and may run only once per
 * binding.
 */
package com.lorbeno.adapter.offlinevideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class OfflineChapterLectureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfflineChapterLectureAdapter.ViewHolder target;

  private View view7f0a0287;

  @UiThread
  public OfflineChapterLectureAdapter$ViewHolder_ViewBinding(
      final OfflineChapterLectureAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with the quoted description. The view is also
    // kept in view7f0a0287 so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.card_view_course_chapter, "field 'mainCardView' and method 'onMainCardClick'");
    target.mainCardView = Utils.castView(view, R.id.card_view_course_chapter, "field 'mainCardView'", CardView.class);
    view7f0a0287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainCardClick(p0);
      }
    });
    target.textChapter = Utils.findRequiredViewAsType(source, R.id.textView_course_chapter, "field 'textChapter'", TextView.class);
    target.expandedCardView = Utils.findRequiredViewAsType(source, R.id.expanded_view_course, "field 'expandedCardView'", CardView.class);
    target.expandedLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_expanded_course, "field 'expandedLinearLayout'", LinearLayout.class);
    target.checboxChapter = Utils.findRequiredViewAsType(source, R.id.checkbox_chapter, "field 'checboxChapter'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineChapterLectureAdapter.ViewHolder target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCardView = null;
    target.textChapter = null;
    target.expandedCardView = null;
    target.expandedLinearLayout = null;
    target.checboxChapter = null;

    // Detaching the listener drops the anonymous listener's hold on the old holder.
    view7f0a0287.setOnClickListener(null);
    view7f0a0287 = null;
  }
}
