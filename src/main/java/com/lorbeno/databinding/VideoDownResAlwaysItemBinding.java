/*
 * Binds the video_down_res_always_item layout: a ConstraintLayout root holding a button, two
 * checkboxes, three text views and a plain View. inflate builds the tree and passes it to bind,
 * which looks up all seven child ids in field order and either returns an instance with every
 * field set or throws naming the first absent id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class VideoDownResAlwaysItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final CheckBox checkAlwaysAsk;

  @NonNull
  public final CheckBox checkRemChoice;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtNoRes;

  @NonNull
  public final TextView txtNoResDetail;

  /**
   * Typed only as View, so any view class with this id satisfies bind's lookup.
   */
  @NonNull
  public final View view3;

  private VideoDownResAlwaysItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull CheckBox checkAlwaysAsk, @NonNull CheckBox checkRemChoice,
      @NonNull TextView textView3, @NonNull TextView txtNoRes, @NonNull TextView txtNoResDetail,
      @NonNull View view3) {
    this.rootView = rootView;
    this.btn = btn;
    this.checkAlwaysAsk = checkAlwaysAsk;
    this.checkRemChoice = checkRemChoice;
    this.textView3 = textView3;
    this.txtNoRes = txtNoRes;
    this.txtNoResDetail = txtNoResDetail;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDownResAlwaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDownResAlwaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attachment, when asked for, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_down_res_always_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDownResAlwaysItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a break, id names the lookup that failed; e.g. a missing txt_no_res leaves id at
    // R.id.txt_no_res after btn, both checkboxes and textView3 were found.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.checkAlwaysAsk;
      CheckBox checkAlwaysAsk = rootView.findViewById(id);
      if (checkAlwaysAsk == null) {
        break missingId;
      }

      id = R.id.checkRemChoice;
      CheckBox checkRemChoice = rootView.findViewById(id);
      if (checkRemChoice == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txt_no_res;
      TextView txtNoRes = rootView.findViewById(id);
      if (txtNoRes == null) {
        break missingId;
      }

      id = R.id.txt_no_res_detail;
      TextView txtNoResDetail = rootView.findViewById(id);
      if (txtNoResDetail == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The root must be the androidx ConstraintLayout imported here; any other root type throws
      // ClassCastException at this cast.
      return new VideoDownResAlwaysItemBinding((ConstraintLayout) rootView, btn, checkAlwaysAsk,
          checkRemChoice, textView3, txtNoRes, txtNoResDetail, view3);
    }
    // Turns the failing id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
