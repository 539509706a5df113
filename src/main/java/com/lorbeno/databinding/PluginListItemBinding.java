/*
 * Binds the plugin_list_item layout: a LinearLayout root holding a circular image and two text
 * views for a title and secondary text. inflate builds the layout and passes its root to bind.
 * bind finds the three children by id and throws if any is missing; otherwise it returns a binding
 * that exposes them as final fields.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds no state beyond the four view references, all set once in the constructor.
 */
public final class PluginListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView pluginImage;

  @NonNull
  public final TextView pluginSecondaryText;

  @NonNull
  public final TextView pluginTitle;

  private PluginListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView pluginImage, @NonNull TextView pluginSecondaryText,
      @NonNull TextView pluginTitle) {
    this.rootView = rootView;
    this.pluginImage = pluginImage;
    this.pluginSecondaryText = pluginSecondaryText;
    this.pluginTitle = pluginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the LinearLayout itself, with layout
    // params fitted to parent.
    View root = inflater.inflate(R.layout.plugin_list_item, parent, false);
    // Passing true with a null parent fails here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches only the root passed in and its descendants, so the same
      // plugin_Image id used by other layouts does not clash.
      id = R.id.plugin_Image;
      CircleImageView pluginImage = rootView.findViewById(id);
      if (pluginImage == null) {
        break missingId;
      }

      id = R.id.plugin_secondaryText;
      TextView pluginSecondaryText = rootView.findViewById(id);
      if (pluginSecondaryText == null) {
        break missingId;
      }

      id = R.id.plugin_title;
      TextView pluginTitle = rootView.findViewById(id);
      if (pluginTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new PluginListItemBinding((LinearLayout) rootView, pluginImage, pluginSecondaryText,
          pluginTitle);
    }
    // The thrown message carries the full resource name of the first missing id, such as one
    // ending in id/plugin_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
