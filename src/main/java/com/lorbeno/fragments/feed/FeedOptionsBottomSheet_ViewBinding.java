/*
 * Binds the four option rows of FeedOptionsBottomSheet's layout into its fields and routes a click
 * on each row to the sheet's matching handler. ButterKnife.bind(this, contentView) in the sheet's
 * setupDialog creates this binding. Each row is looked up once and used both as the typed field
 * and as the click source. unbind clears the fields and removes the listeners, and it may run only
 * once.
 */
package com.lorbeno.fragments.feed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class FeedOptionsBottomSheet_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FeedOptionsBottomSheet target;

  private View view7f090198;

  private View view7f090197;

  private View view7f09019b;

  private View view7f09019a;

  public FeedOptionsBottomSheet_ViewBinding(final FeedOptionsBottomSheet target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.feed_options_edit, "field 'optionEdit' and method 'onEditClick'");
    // castView checks that the found view is a LinearLayout and throws if it is not, before the
    // field is assigned.
    target.optionEdit = Utils.castView(view, R.id.feed_options_edit, "field 'optionEdit'", LinearLayout.class);
    // The raw view is kept so that unbind can detach the listener after the sheet's fields have
    // been nulled.
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_options_delete, "field 'optionDelete' and method 'onDeleteClick'");
    target.optionDelete = Utils.castView(view, R.id.feed_options_delete, "field 'optionDelete'", LinearLayout.class);
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_options_report, "field 'optionReport' and method 'onReportClick'");
    target.optionReport = Utils.castView(view, R.id.feed_options_report, "field 'optionReport'", LinearLayout.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_options_share, "field 'optionShare' and method 'onShareClick'");
    target.optionShare = Utils.castView(view, R.id.feed_options_share, "field 'optionShare'", LinearLayout.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedOptionsBottomSheet target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionEdit = null;
    target.optionDelete = null;
    target.optionReport = null;
    target.optionShare = null;

    // Listeners are removed so the rows no longer keep the sheet reachable through the anonymous
    // click handlers.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
  }
}
