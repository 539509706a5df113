/*
 * Connects a CourseResourcesLinkPdfFragment to the views of its layout through ButterKnife. The
 * constructor finds the list, close icon, empty-state layout and its text by id and stores them in
 * the fragment's fields. It also sends close-icon clicks through a debouncing listener to
 * onImageCloseClick. If any of the four ids is missing from the layout, the constructor throws.
 * unbind() undoes all of this and works only once per binding.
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

public class CourseResourcesLinkPdfFragment_ViewBinding implements Unbinder {
  private CourseResourcesLinkPdfFragment target;

  private View view7f0a07b1;

  public CourseResourcesLinkPdfFragment_ViewBinding(final CourseResourcesLinkPdfFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.generic_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onImageCloseClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // The close view is kept here so that unbind can still remove its click listener after the
    // fragment's own field has been cleared.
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
    CourseResourcesLinkPdfFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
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
