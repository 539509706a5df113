/*
 * Fills JoinGroupBottomSheet's seven view fields from its inflated content view and nulls them
 * again in unbind. No click handling is wired here, since the sheet sets the join button's
 * listener itself in setupDialog. Each lookup throws when its id is missing or the view has
 * another class, so the layout must provide all seven.
 */
package com.lorbeno.fragments.generic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class JoinGroupBottomSheet_ViewBinding implements Unbinder {
  private JoinGroupBottomSheet target;

  public JoinGroupBottomSheet_ViewBinding(JoinGroupBottomSheet target, View source) {
    this.target = target;

    // The quoted description only names the field in the error raised when the lookup or type
    // check fails.
    target.groupCodeText = Utils.findRequiredViewAsType(source, R.id.text_view_group_code, "field 'groupCodeText'", TextView.class);
    target.groupNameText = Utils.findRequiredViewAsType(source, R.id.text_view_group_name, "field 'groupNameText'", TextView.class);
    target.textLabel = Utils.findRequiredViewAsType(source, R.id.textView_label_join_group, "field 'textLabel'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_view_group_join_error, "field 'textError'", TextView.class);
    target.imageViewGroup = Utils.findRequiredViewAsType(source, R.id.group_image_bottom_sheet, "field 'imageViewGroup'", ImageView.class);
    target.buttonJoinGroup = Utils.findRequiredViewAsType(source, R.id.button_join_group_sheet, "field 'buttonJoinGroup'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.button_join_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    JoinGroupBottomSheet target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the sheet's view fields are null until it is bound again.
    target.groupCodeText = null;
    target.groupNameText = null;
    target.textLabel = null;
    target.textError = null;
    target.imageViewGroup = null;
    target.buttonJoinGroup = null;
    target.progressBar = null;
  }
}
