/*
 * Binds the seen_list_item layout. inflate builds the hierarchy from R.layout.seen_list_item and
 * passes the root to bind, which finds five descendant views by ID and stores them with the
 * LinearLayout root as public fields. The first required view that cannot be found stops binding
 * with a NullPointerException naming its resource.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class SeenListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView iconIdentifier;

  @NonNull
  public final TextView memberTypeLabelTextView;

  @NonNull
  public final TextView primaryName;

  @NonNull
  public final TextView secondaryName;

  private SeenListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImageView,
      @NonNull ImageView iconIdentifier, @NonNull TextView memberTypeLabelTextView,
      @NonNull TextView primaryName, @NonNull TextView secondaryName) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.iconIdentifier = iconIdentifier;
    this.memberTypeLabelTextView = memberTypeLabelTextView;
    this.primaryName = primaryName;
    this.secondaryName = secondaryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeenListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the separate addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seen_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeenListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in declared order, and a null result breaks to the error path, so only the first
    // missing view is reported. For example, if avatarImageView is found but iconIdentifier is
    // not, id holds R.id.iconIdentifier when the block exits.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = (ImageView) rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.iconIdentifier;
      ImageView iconIdentifier = (ImageView) rootView.findViewById(id);
      if (iconIdentifier == null) {
        break missingId;
      }

      id = R.id.memberTypeLabelTextView;
      TextView memberTypeLabelTextView = (TextView) rootView.findViewById(id);
      if (memberTypeLabelTextView == null) {
        break missingId;
      }

      id = R.id.primaryName;
      TextView primaryName = (TextView) rootView.findViewById(id);
      if (primaryName == null) {
        break missingId;
      }

      id = R.id.secondaryName;
      TextView secondaryName = (TextView) rootView.findViewById(id);
      if (secondaryName == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new SeenListItemBinding((LinearLayout) rootView, avatarImageView, iconIdentifier,
          memberTypeLabelTextView, primaryName, secondaryName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
