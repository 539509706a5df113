/*
 * Looks up the four search-bar views of a GroupActivityMain under the given root: the layout, the
 * back icon, the cancel icon and the text field. It writes each into the matching field, and
 * unbind nulls them all again.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GroupActivityMain_ViewBinding implements Unbinder {
  private GroupActivityMain target;

  public GroupActivityMain_ViewBinding(GroupActivityMain target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivityMain_ViewBinding(GroupActivityMain target, View source) {
    this.target = target;

    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.linearLayoutSearch, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    target.mSearchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'mSearchCancel'", ImageView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_Edit_Text, "field 'mSearchEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupActivityMain target = this.target;
    // Reading and clearing the target before touching any field makes unbind one-shot. A repeated
    // call finds null and throws rather than clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mSearchBack = null;
    target.mSearchCancel = null;
    target.mSearchEditText = null;
  }
}
