/*
 * Binds the activity's three view fields (list, empty layout, title) by resource id and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * is required, so a missing or wrongly typed view fails at bind time. unbind works once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.lorbeno.activity.mycourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ComboCourseActivity_ViewBinding implements Unbinder {
   private ComboCourseActivity target;

   public ComboCourseActivity_ViewBinding(ComboCourseActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public ComboCourseActivity_ViewBinding(ComboCourseActivity target, View source) {
      this.target = target;

      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'recyclerView'", RecyclerView.class);
      target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.idEmpty, "field 'emptyLayout'", FrameLayout.class);
      target.title = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'title'", TextView.class);
   }

   @Override
   public void unbind() {
      ComboCourseActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.recyclerView = null;
      target.emptyLayout = null;
      target.title = null;
   }
}
