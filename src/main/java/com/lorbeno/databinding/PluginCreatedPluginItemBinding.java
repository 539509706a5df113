/*
 * Inflates or wraps the plugin_created_plugin_item layout: a ConstraintLayout root with a
 * CircleImageView from the hdodenhof circleimageview library and four TextViews, exposed as final
 * fields. The inflate overloads build the tree and pass it to bind, which resolves all five
 * children in order and builds the binding only if each one exists. Several ids in the layout
 * differ in form from their fields: plugin_Image has a capital letter, and
 * textView__plugin_category and textView__plugin_isPaid have a double underscore. A rename in the
 * layout must keep the R.id names used in bind.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PluginCreatedPluginItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare this view as a CircleImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView pluginImage;

  @NonNull
  public final TextView pluginTitle;

  @NonNull
  public final TextView textViewPluginApproval;

  @NonNull
  public final TextView textViewPluginCategory;

  @NonNull
  public final TextView textViewPluginIsPaid;

  private PluginCreatedPluginItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView pluginImage, @NonNull TextView pluginTitle,
      @NonNull TextView textViewPluginApproval, @NonNull TextView textViewPluginCategory,
      @NonNull TextView textViewPluginIsPaid) {
    this.rootView = rootView;
    this.pluginImage = pluginImage;
    this.pluginTitle = pluginTitle;
    this.textViewPluginApproval = textViewPluginApproval;
    this.textViewPluginCategory = textViewPluginCategory;
    this.textViewPluginIsPaid = textViewPluginIsPaid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginCreatedPluginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the item detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginCreatedPluginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned binding around the item's own root; the
    // parent is added to by hand below and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.plugin_created_plugin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginCreatedPluginItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup to return null decides the reported id; for example, an item that has the
    // image and the title but lacks textView_plugin_approval reports that id.
    missingId: {
      id = R.id.plugin_Image;
      CircleImageView pluginImage = rootView.findViewById(id);
      if (pluginImage == null) {
        break missingId;
      }

      id = R.id.plugin_title;
      TextView pluginTitle = rootView.findViewById(id);
      if (pluginTitle == null) {
        break missingId;
      }

      id = R.id.textView_plugin_approval;
      TextView textViewPluginApproval = rootView.findViewById(id);
      if (textViewPluginApproval == null) {
        break missingId;
      }

      // Double underscore here, unlike textView_plugin_approval above, so the id and the field
      // name differ by more than case.
      id = R.id.textView__plugin_category;
      TextView textViewPluginCategory = rootView.findViewById(id);
      if (textViewPluginCategory == null) {
        break missingId;
      }

      id = R.id.textView__plugin_isPaid;
      TextView textViewPluginIsPaid = rootView.findViewById(id);
      if (textViewPluginIsPaid == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PluginCreatedPluginItemBinding((ConstraintLayout) rootView, pluginImage,
          pluginTitle, textViewPluginApproval, textViewPluginCategory, textViewPluginIsPaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
