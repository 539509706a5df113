/*
 * Gives typed access to the activity_share_group layout, whose root is a ScrollView. The inflate
 * overloads build the tree and pass the root to bind. bind finds six required children by id, one
 * after another, and either builds the binding from them or throws a NullPointerException naming
 * the first id absent. The fields are final and public, so callers read views directly and the set
 * never changes after construction.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityShareGroupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView groupCode;

  @NonNull
  public final Toolbar groupToolbar;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final ImageView qrCodeOpenIcon;

  /**
   * Required like every other field; removing textView11 or textView9 from the layout makes bind
   * fail even if nothing reads them.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  private ActivityShareGroupBinding(@NonNull ScrollView rootView, @NonNull TextView groupCode,
      @NonNull Toolbar groupToolbar, @NonNull Button inviteButton,
      @NonNull ImageView qrCodeOpenIcon, @NonNull TextView textView11, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.groupCode = groupCode;
    this.groupToolbar = groupToolbar;
    this.inviteButton = inviteButton;
    this.qrCodeOpenIcon = qrCodeOpenIcon;
    this.textView11 = textView11;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is added by hand only when attachToParent is true;
    // that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.groupCode;
      TextView groupCode = rootView.findViewById(id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.groupToolbar;
      Toolbar groupToolbar = rootView.findViewById(id);
      if (groupToolbar == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      Button inviteButton = rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      // The layout id is qrCode_Open_Icon while the field is qrCodeOpenIcon; renaming the id in
      // the layout means changing this lookup.
      id = R.id.qrCode_Open_Icon;
      ImageView qrCodeOpenIcon = rootView.findViewById(id);
      if (qrCodeOpenIcon == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all six lookups have
      // passed.
      return new ActivityShareGroupBinding((ScrollView) rootView, groupCode, groupToolbar,
          inviteButton, qrCodeOpenIcon, textView11, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
