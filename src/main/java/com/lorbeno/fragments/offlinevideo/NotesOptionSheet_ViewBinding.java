/*
 * Connects the two clickable rows of the notes option layout to the NotesOptionSheet handlers, and
 * removes those connections on unbind. Each row gets a debouncing listener, which ignores a second
 * click arriving in quick succession, so a double tap makes one call.
 */
package com.lorbeno.fragments.offlinevideo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class NotesOptionSheet_ViewBinding implements Unbinder {
  private NotesOptionSheet target;

  private View consEditView;

  private View consDeleteView;

  @UiThread
  public NotesOptionSheet_ViewBinding(final NotesOptionSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed id shows up at bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.cons_edit, "method 'onEditClick'");
    consEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_delete, "method 'onDeleteClick'");
    consDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    consEditView.setOnClickListener(null);
    consEditView = null;
    consDeleteView.setOnClickListener(null);
    consDeleteView = null;
  }
}
