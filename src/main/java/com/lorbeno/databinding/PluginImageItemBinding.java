/*
 * Wraps the plugin_image_item layout, whose root ImageView is also its only bound view, and builds
 * the binding either from a fresh inflation or from an existing root passed to bind.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class PluginImageItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView pluginViewpagerImageView;

  private PluginImageItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView pluginViewpagerImageView) {
    this.rootView = rootView;
    this.pluginViewpagerImageView = pluginViewpagerImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ImageView itself rather than parent,
    // which bind then casts.
    View root = inflater.inflate(R.layout.plugin_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginImageItemBinding bind(@NonNull View rootView) {
    // bind makes no call on rootView before casting, and casting null succeeds, so without this
    // check a null root would produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the image view, so pluginViewpagerImageView and getRoot return the same object;
    // the cast throws ClassCastException if the root is not an ImageView.
    ImageView view = (ImageView) rootView;

    return new PluginImageItemBinding((ImageView) rootView, view);
  }
}
