/*
 * Connects the views in PluginEditActivity's layout to that activity's fields and forwards clicks
 * on six of them to its handler methods. The constructor looks up each view by id in source and
 * casts it to the field's type. For each clickable view it installs a DebouncingOnClickListener
 * that calls the matching target method. The clickable views are kept in fields of this object, so
 * unbind can later detach their listeners and clear every bound target field. The one-argument
 * constructor binds against the activity's decor view, so the activity's layout must already be
 * set when it runs.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PluginEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private PluginEditActivity target;

  /**
   * Each ClickView field keeps the view whose listener was set, so unbind can remove that listener
   * after the target's own fields are nulled.
   */
  private View staticEditClickView;

  private View bigImageClickView;

  private View thumbImageClickView;

  private View deleteClickView;

  private View activateClickView;

  private View packagesEditClickView;

  public PluginEditActivity_ViewBinding(PluginEditActivity target) {
    // Searches the whole window's decor view, which holds the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public PluginEditActivity_ViewBinding(final PluginEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in its message, when the id is
    // missing or the view has another type, so every listed id must exist in the layout.
    target.mMemberListToolbar = Utils.findRequiredViewAsType(source, R.id.pluginSettingToolbar, "field 'mMemberListToolbar'", Toolbar.class);
    target.mPluginTitleEditText = Utils.findRequiredViewAsType(source, R.id.pluginName_edittext, "field 'mPluginTitleEditText'", EditText.class);
    target.mPluginTitleTextInput = Utils.findRequiredViewAsType(source, R.id.text_input_layout_plugin_name, "field 'mPluginTitleTextInput'", TextInputLayout.class);
    target.mPluginDescriptionTextInput = Utils.findRequiredViewAsType(source, R.id.text_input_layout_plugin_desc, "field 'mPluginDescriptionTextInput'", TextInputLayout.class);
    target.mPluginDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.pluginDescription_edittext, "field 'mPluginDescriptionEditText'", EditText.class);
    target.switchStatus = Utils.findRequiredViewAsType(source, R.id.plugin_status_txtview, "field 'switchStatus'", TextView.class);
    target.mToggleSwitch = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'mToggleSwitch'", ToggleButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mButtonAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mButtonAdd'", Button.class);
    // For clickable views, lookup and cast are separate steps, so the same View can be stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.imageButton_plugin_static_edit, "field 'staticEditButton' and method 'editStaticClick'");
    target.staticEditButton = Utils.castView(view, R.id.imageButton_plugin_static_edit, "field 'staticEditButton'", ImageButton.class);
    staticEditClickView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so fast
    // repeated taps do not each reach editStaticClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editStaticClick(p0);
      }
    });
    // Progress bars and containers get no listener and are only assigned.
    target.editStaticProgress = Utils.findRequiredViewAsType(source, R.id.progress_plugin_static_edit, "field 'editStaticProgress'", MaterialProgressBar.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.activity_plugin_edit, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_plugin_big, "field 'bigImage' and method 'bigImageClick'");
    target.bigImage = Utils.castView(view, R.id.imageView_plugin_big, "field 'bigImage'", ImageView.class);
    bigImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_plugin_thumb, "field 'thumbImage' and method 'thumbImageClick'");
    // The thumbnail is cast to CircleImageView, so the view with this id in the layout must be of
    // that type.
    target.thumbImage = Utils.castView(view, R.id.imageView_plugin_thumb, "field 'thumbImage'", CircleImageView.class);
    thumbImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thumbImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete_plugin, "field 'mButtonDelete' and method 'deleteButtonClick'");
    target.mButtonDelete = Utils.castView(view, R.id.button_delete_plugin, "field 'mButtonDelete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteButtonClick(p0);
      }
    });
    // The same button is bound for both directions; deactivateActivateClick on the target decides
    // which action applies.
    view = Utils.findRequiredView(source, R.id.button_activate_deactivate, "field 'mActivateDeactivate' and method 'deactivateActivateClick'");
    target.mActivateDeactivate = Utils.castView(view, R.id.button_activate_deactivate, "field 'mActivateDeactivate'", Button.class);
    activateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deactivateActivateClick(p0);
      }
    });
    target.cardEditStatic = Utils.findRequiredViewAsType(source, R.id.cardView_plugin_static_edit, "field 'cardEditStatic'", CardView.class);
    view = Utils.findRequiredView(source, R.id.imageButton_plugin_packages_edit, "field 'mPackagesEditButton' and method 'editPackagesClick'");
    target.mPackagesEditButton = Utils.castView(view, R.id.imageButton_plugin_packages_edit, "field 'mPackagesEditButton'", ImageButton.class);
    packagesEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPackagesClick(p0);
      }
    });
    target.mEditPackagesProgress = Utils.findRequiredViewAsType(source, R.id.progress_plugin_packages_edit, "field 'mEditPackagesProgress'", MaterialProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_Edit_Plugin, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PluginEditActivity target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer holds the activity even while the fields
    // are being reset.
    this.target = null;

    // Each bound field on the activity is set to null, so the activity stops referencing the
    // views.
    target.mMemberListToolbar = null;
    target.mPluginTitleEditText = null;
    target.mPluginTitleTextInput = null;
    target.mPluginDescriptionTextInput = null;
    target.mPluginDescriptionEditText = null;
    target.switchStatus = null;
    target.mToggleSwitch = null;
    target.mRecyclerView = null;
    target.mButtonAdd = null;
    target.staticEditButton = null;
    target.editStaticProgress = null;
    target.constraintLayout = null;
    target.bigImage = null;
    target.thumbImage = null;
    target.mButtonDelete = null;
    target.mActivateDeactivate = null;
    target.cardEditStatic = null;
    target.mPackagesEditButton = null;
    target.mEditPackagesProgress = null;
    target.nestedScrollView = null;

    // Listeners are removed through the stored views rather than the target's fields, which were
    // nulled above; each stored view is then dropped as well.
    staticEditClickView.setOnClickListener(null);
    staticEditClickView = null;
    bigImageClickView.setOnClickListener(null);
    bigImageClickView = null;
    thumbImageClickView.setOnClickListener(null);
    thumbImageClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    activateClickView.setOnClickListener(null);
    activateClickView = null;
    packagesEditClickView.setOnClickListener(null);
    packagesEditClickView = null;
  }
}
