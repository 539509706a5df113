/*
 * Connects the sheet's annotated fields to the views in its inflated layout and routes clicks on
 * the close icon to onCloseClick. The constructor requires every view to be present, and unbind
 * clears the fields and the click listener. unbind may run once only.
 */
package com.lorbeno.fragments.courses.notes;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ViewNotesBookmarkSheet_ViewBinding implements Unbinder {
  private ViewNotesBookmarkSheet target;

  /**
   * Keeps the close view so that unbind can remove its click listener.
   */
  private View view7f0a07b1;

  public ViewNotesBookmarkSheet_ViewBinding(final ViewNotesBookmarkSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onCloseClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f0a07b1 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.txtCourse = Utils.findRequiredViewAsType(source, R.id.txt_course, "field 'txtCourse'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutNothing = Utils.findRequiredViewAsType(source, R.id.layout_nothing, "field 'layoutNothing'", ConstraintLayout.class);
    target.txtNothing = Utils.findRequiredViewAsType(source, R.id.txt_nothing, "field 'txtNothing'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
    target.spinnerSort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinnerSort'", Spinner.class);
  }

  @Override
  public void unbind() {
    ViewNotesBookmarkSheet target = this.target;
    // A second call throws instead of failing silently, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first ensures that any later call to unbind fails the check above.
    this.target = null;

    target.imgClose = null;
    target.txtCourse = null;
    target.recyclerView = null;
    target.layoutNothing = null;
    target.txtNothing = null;
    target.progressBar = null;
    target.spinnerType = null;
    target.spinnerSort = null;

    view7f0a07b1.setOnClickListener(null);
    view7f0a07b1 = null;
  }
}
