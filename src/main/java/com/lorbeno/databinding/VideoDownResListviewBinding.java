/*
 * Binds the video_down_res_listview layout, a LinearLayout root with two text views and a radio
 * button. bind looks up those three children, takes listItem from the root itself, and throws
 * naming the first absent id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class VideoDownResListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idItem;

  @NonNull
  public final TextView idSubItem;

  /**
   * Same object as rootView, because the root carries this id.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final RadioButton radioRes;

  private VideoDownResListviewBinding(@NonNull LinearLayout rootView, @NonNull TextView idItem,
      @NonNull TextView idSubItem, @NonNull LinearLayout listItem, @NonNull RadioButton radioRes) {
    this.rootView = rootView;
    this.idItem = idItem;
    this.idSubItem = idSubItem;
    this.listItem = listItem;
    this.radioRes = radioRes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDownResListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDownResListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root parent-specific layout params while returning the root itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_down_res_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDownResListviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a break, id holds the failed lookup; a missing radio_res leaves id at R.id.radio_res
    // after both text views were found.
    missingId: {
      id = R.id.idItem;
      TextView idItem = rootView.findViewById(id);
      if (idItem == null) {
        break missingId;
      }

      id = R.id.idSubItem;
      TextView idSubItem = rootView.findViewById(id);
      if (idSubItem == null) {
        break missingId;
      }

      // A cast, not a search, so id is not updated here; if this cast fails it throws
      // ClassCastException, not the missing-view message.
      LinearLayout listItem = (LinearLayout) rootView;

      id = R.id.radio_res;
      RadioButton radioRes = rootView.findViewById(id);
      if (radioRes == null) {
        break missingId;
      }

      return new VideoDownResListviewBinding((LinearLayout) rootView, idItem, idSubItem, listItem,
          radioRes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
