/*
 * Binds a due-notice row: a side view, heading and subheading texts, a head icon, a drop icon, and
 * clear and pay buttons. Both the drop icon and the layout_minimal view send debounced taps to
 * onImageDropClick, so the whole minimal area acts like the drop control. Each clickable view is
 * stored in its own field, so unbind can remove both listeners after nulling the holder fields. A
 * second unbind throws.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseAdapter$CourseNotifyDueViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseNotifyDueViewHolder target;

  private View imgDropView;

  /**
   * layout_minimal has no holder field. This reference is the only one the binding keeps, and it
   * is used solely to clear the listener.
   */
  private View layoutMinimalView;

  public CourseAdapter$CourseNotifyDueViewHolder_ViewBinding(
      final CourseAdapter.CourseNotifyDueViewHolder target, View source) {
    this.target = target;

    View view;
    // vertView is a plain View with no type check.
    target.vertView = Utils.findRequiredView(source, R.id.vert_view, "field 'vertView'");
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txtHead'", TextView.class);
    target.txtSubHead = Utils.findRequiredViewAsType(source, R.id.txt_subhead, "field 'txtSubHead'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_drop, "field 'imgDrop' and method 'onImageDropClick'");
    target.imgDrop = Utils.castView(view, R.id.img_drop, "field 'imgDrop'", ImageView.class);
    imgDropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageDropClick();
      }
    });
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    // This view is found only for its click: the description names just the method, and the view
    // is not stored on the holder.
    view = Utils.findRequiredView(source, R.id.layout_minimal, "method 'onImageDropClick'");
    layoutMinimalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageDropClick();
      }
    });
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseNotifyDueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertView = null;
    target.txtHead = null;
    target.txtSubHead = null;
    target.imgHead = null;
    target.imgDrop = null;
    target.btnClear = null;
    target.btnPay = null;

    // Both listeners are removed, since either would otherwise keep calling into the unbound
    // holder.
    imgDropView.setOnClickListener(null);
    imgDropView = null;
    layoutMinimalView.setOnClickListener(null);
    layoutMinimalView = null;
  }
}
