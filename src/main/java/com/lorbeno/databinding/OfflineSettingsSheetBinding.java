/*
 * Holds typed references to the views of the offline_settings_sheet layout, whose root is a
 * ConstraintLayout. Every public field is a descendant found by id, and the root is reachable only
 * through getRoot. inflate builds the layout and delegates to bind, which checks the thirteen ids
 * in order and either returns a fully populated instance or throws NullPointerException naming the
 * first id it could not find. The root is cast only after all lookups succeed.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class OfflineSettingsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consAvailStorage;

  @NonNull
  public final ConstraintLayout consDeleteAll;

  @NonNull
  public final ConstraintLayout consQuality;

  @NonNull
  public final ImageView imgFree;

  @NonNull
  public final ImageView imgUsed;

  /**
   * Typed as the MaterialProgressBar library class, so the view with this id must be that class or
   * a subclass.
   */
  @NonNull
  public final MaterialProgressBar progressStorage;

  @NonNull
  public final TextView txtAvail;

  @NonNull
  public final TextView txtDeleteAll;

  @NonNull
  public final TextView txtFree;

  @NonNull
  public final TextView txtQ;

  @NonNull
  public final TextView txtQuality;

  @NonNull
  public final TextView txtUsed;

  @NonNull
  public final TextView txtbar;

  private OfflineSettingsSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consAvailStorage, @NonNull ConstraintLayout consDeleteAll,
      @NonNull ConstraintLayout consQuality, @NonNull ImageView imgFree, @NonNull ImageView imgUsed,
      @NonNull MaterialProgressBar progressStorage, @NonNull TextView txtAvail,
      @NonNull TextView txtDeleteAll, @NonNull TextView txtFree, @NonNull TextView txtQ,
      @NonNull TextView txtQuality, @NonNull TextView txtUsed, @NonNull TextView txtbar) {
    this.rootView = rootView;
    this.consAvailStorage = consAvailStorage;
    this.consDeleteAll = consDeleteAll;
    this.consQuality = consQuality;
    this.imgFree = imgFree;
    this.imgUsed = imgUsed;
    this.progressStorage = progressStorage;
    this.txtAvail = txtAvail;
    this.txtDeleteAll = txtDeleteAll;
    this.txtFree = txtFree;
    this.txtQ = txtQ;
    this.txtQuality = txtQuality;
    this.txtUsed = txtUsed;
    this.txtbar = txtbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, the view a caller places in a container; the fields below all lie
    // inside it.
    return rootView;
  }

  @NonNull
  public static OfflineSettingsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineSettingsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but returns
    // the root itself, which bind requires; attaching is done separately with addView.
    View root = inflater.inflate(R.layout.offline_settings_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineSettingsSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the first missing view; e.g. if the
    // three ConstraintLayouts and img_free are found but img_used is not, id is R.id.img_used.
    missingId: {
      id = R.id.cons_avail_storage;
      ConstraintLayout consAvailStorage = rootView.findViewById(id);
      if (consAvailStorage == null) {
        break missingId;
      }

      id = R.id.cons_delete_all;
      ConstraintLayout consDeleteAll = rootView.findViewById(id);
      if (consDeleteAll == null) {
        break missingId;
      }

      id = R.id.cons_quality;
      ConstraintLayout consQuality = rootView.findViewById(id);
      if (consQuality == null) {
        break missingId;
      }

      id = R.id.img_free;
      ImageView imgFree = rootView.findViewById(id);
      if (imgFree == null) {
        break missingId;
      }

      id = R.id.img_used;
      ImageView imgUsed = rootView.findViewById(id);
      if (imgUsed == null) {
        break missingId;
      }

      id = R.id.progress_storage;
      // The generic findViewById casts at this assignment, so a view with this id that is not a
      // MaterialProgressBar throws ClassCastException here, not a missing-view error.
      MaterialProgressBar progressStorage = rootView.findViewById(id);
      if (progressStorage == null) {
        break missingId;
      }

      id = R.id.txt_avail;
      TextView txtAvail = rootView.findViewById(id);
      if (txtAvail == null) {
        break missingId;
      }

      id = R.id.txt_delete_all;
      TextView txtDeleteAll = rootView.findViewById(id);
      if (txtDeleteAll == null) {
        break missingId;
      }

      id = R.id.txt_free;
      TextView txtFree = rootView.findViewById(id);
      if (txtFree == null) {
        break missingId;
      }

      id = R.id.txt_q;
      TextView txtQ = rootView.findViewById(id);
      if (txtQ == null) {
        break missingId;
      }

      id = R.id.txt_quality;
      TextView txtQuality = rootView.findViewById(id);
      if (txtQuality == null) {
        break missingId;
      }

      id = R.id.txt_used;
      TextView txtUsed = rootView.findViewById(id);
      if (txtUsed == null) {
        break missingId;
      }

      id = R.id.txtbar;
      TextView txtbar = rootView.findViewById(id);
      if (txtbar == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups pass, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new OfflineSettingsSheetBinding((ConstraintLayout) rootView, consAvailStorage,
          consDeleteAll, consQuality, imgFree, imgUsed, progressStorage, txtAvail, txtDeleteAll,
          txtFree, txtQ, txtQuality, txtUsed, txtbar);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
