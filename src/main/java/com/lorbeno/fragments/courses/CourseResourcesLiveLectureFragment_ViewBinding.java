/*
 * Binds the fields of CourseResourcesLiveLectureFragment to views of its inflated layout through
 * ButterKnife. The constructor looks up the list, close icon, empty-state layout and its text by
 * id, and throws if any of them is absent. It also attaches a debouncing click listener that calls
 * the fragment's onImageCloseClick. unbind() nulls those fields and detaches the listener, and it
 * may be called only once.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseResourcesLiveLectureFragment_ViewBinding implements Unbinder {
  private CourseResourcesLiveLectureFragment target;

  private View view7f0a07b1;

  public CourseResourcesLiveLectureFragment_ViewBinding(
      final CourseResourcesLiveLectureFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.generic_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onImageCloseClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // Kept so that unbind can still reach the close view and clear its listener after imgClose has
    // been nulled.
    view7f0a07b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCloseClick();
      }
    });
    target.layoutNothing = Utils.findRequiredViewAsType(source, R.id.layout_nothing, "field 'layoutNothing'", ConstraintLayout.class);
    target.txtNothing = Utils.findRequiredViewAsType(source, R.id.txt_nothing, "field 'txtNothing'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseResourcesLiveLectureFragment target = this.target;
    // A cleared binding has no target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgClose = null;
    target.layoutNothing = null;
    target.txtNothing = null;

    view7f0a07b1.setOnClickListener(null);
    view7f0a07b1 = null;
  }
}
