/*
 * Binds the plugin_setting_cardview_item layout: a CardView root with a circular plugin image and
 * two text views for name and description. Callers inflate through inflate, which delegates to
 * bind, or call bind directly on an existing card. bind checks each view in turn and stops at the
 * first missing one.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Apart from the view references set in the private constructor, the binding keeps no state, and
 * each field refers to a view inside the root card.
 */
public final class PluginSettingCardviewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView pluginImage;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtName;

  private PluginSettingCardviewItemBinding(@NonNull CardView rootView,
      @NonNull CircleImageView pluginImage, @NonNull TextView txtDescription,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.pluginImage = pluginImage;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginSettingCardviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginSettingCardviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the card itself; attaching, when
    // asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.plugin_setting_cardview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginSettingCardviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order of image, then description, then name, so when several views
      // are absent the image id is reported first.
      id = R.id.plugin_Image;
      CircleImageView pluginImage = rootView.findViewById(id);
      if (pluginImage == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new PluginSettingCardviewItemBinding((CardView) rootView, pluginImage, txtDescription,
          txtName);
    }
    // Turns the numeric id back into its resource name for the exception message, so the missing
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
