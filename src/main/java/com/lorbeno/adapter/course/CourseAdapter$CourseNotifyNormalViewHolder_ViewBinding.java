/*
 * Binds a normal notice row: a side view, heading text, head icon, info icon and info text. Taps
 * on the info icon and on the layout_minimal view both go through a debounced listener to
 * ImgInfoClick. The two clickable views are kept in private fields, so unbind can detach their
 * listeners once the holder fields are nulled. unbind throws if called twice.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseAdapter$CourseNotifyNormalViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseNotifyNormalViewHolder target;

  private View imgInfoView;

  /**
   * layout_minimal is bound only for its click, so this is the sole reference to it.
   */
  private View layoutMinimalView;

  public CourseAdapter$CourseNotifyNormalViewHolder_ViewBinding(
      final CourseAdapter.CourseNotifyNormalViewHolder target, View source) {
    this.target = target;

    View view;
    target.vertView = Utils.findRequiredView(source, R.id.vert_view, "field 'vertView'");
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txtHead'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // The view is fetched untyped, so one reference serves the cast to ImageView, the listener and
    // imgInfoView.
    view = Utils.findRequiredView(source, R.id.img_info, "field 'imgInfo' and method 'ImgInfoClick'");
    target.imgInfo = Utils.castView(view, R.id.img_info, "field 'imgInfo'", ImageView.class);
    imgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImgInfoClick();
      }
    });
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    // A tap anywhere on the minimal layout runs ImgInfoClick, the same handler as the info icon.
    view = Utils.findRequiredView(source, R.id.layout_minimal, "method 'ImgInfoClick'");
    layoutMinimalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImgInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseNotifyNormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertView = null;
    target.txtHead = null;
    target.imgHead = null;
    target.imgInfo = null;
    target.txtInfo = null;

    // Clearing both listeners means no tap reaches ImgInfoClick after unbind.
    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
    layoutMinimalView.setOnClickListener(null);
    layoutMinimalView = null;
  }
}
