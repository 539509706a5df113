/*
 * Connects the views of a course notify-request row to the fields of
 * CourseAdapter.CourseNotifyRequestViewHolder and wires two tap targets to its onImageInfoClick.
 * The constructor looks up each view by id in source and casts it to the field's declared type. It
 * keeps the two tapped views so unbind can detach their listeners. unbind then clears the holder
 * fields and can succeed only once per binding.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseAdapter$CourseNotifyRequestViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseNotifyRequestViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on the img_info view, since the holder's
   * imgInfo field is nulled separately.
   */
  private View viewImgInfo;

  /**
   * Holds the layout_minimal view, which has no field on the holder and is referenced only so its
   * listener can be removed later.
   */
  private View viewLayoutMinimal;

  @UiThread
  public CourseAdapter$CourseNotifyRequestViewHolder_ViewBinding(
      final CourseAdapter.CourseNotifyRequestViewHolder target, View source) {
    this.target = target;

    target.vertView = Utils.findRequiredView(source, R.id.vert_view, "field 'vertView'");
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txtHead'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // One lookup serves both the imgInfo field and its click handler, so the view is fetched
    // untyped first and cast afterwards.
    View view = Utils.findRequiredView(source, R.id.img_info, "field 'imgInfo' and method 'onImageInfoClick'");
    target.imgInfo = Utils.castView(view, R.id.img_info, "field 'imgInfo'", ImageView.class);
    viewImgInfo = view;
    // The debouncing listener drops repeated taps until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageInfoClick();
      }
    });
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
    target.txtRequest = Utils.findRequiredViewAsType(source, R.id.txtRequested, "field 'txtRequest'", TextView.class);
    // Tapping anywhere in layout_minimal triggers the same onImageInfoClick as the info icon does.
    view = Utils.findRequiredView(source, R.id.layout_minimal, "method 'onImageInfoClick'");
    viewLayoutMinimal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CourseNotifyRequestViewHolder target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertView = null;
    target.txtHead = null;
    target.imgHead = null;
    target.imgInfo = null;
    target.txtInfo = null;
    target.btnRequest = null;
    target.txtRequest = null;

    viewImgInfo.setOnClickListener(null);
    viewImgInfo = null;
    viewLayoutMinimal.setOnClickListener(null);
    viewLayoutMinimal = null;
  }
}
