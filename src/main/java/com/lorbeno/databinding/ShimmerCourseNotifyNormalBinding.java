/*
 * Wraps the shimmer_course_notify_normal layout, whose root is a CardView, and exposes four
 * descendants as plain View fields. Both inflate overloads finish in bind. bind resolves the
 * children in a fixed order and either builds the binding or throws, naming the first id it did
 * not find.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ShimmerCourseNotifyNormalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View imgHead;

  @NonNull
  public final View imgInfo;

  @NonNull
  public final View txtHead;

  @NonNull
  public final View vertView;

  private ShimmerCourseNotifyNormalBinding(@NonNull CardView rootView, @NonNull View imgHead,
      @NonNull View imgInfo, @NonNull View txtHead, @NonNull View vertView) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgInfo = imgInfo;
    this.txtHead = txtHead;
    this.vertView = vertView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCourseNotifyNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCourseNotifyNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it while attachToRoot
    // stays false. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.shimmer_course_notify_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCourseNotifyNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves the failing id here. For
    // example, a layout that lacks vert_view passes three checks, and the error then names
    // vert_view.
    missingId: {
      id = R.id.img_head;
      View imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_info;
      View imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.txt_head;
      View txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.vert_view;
      View vertView = rootView.findViewById(id);
      if (vertView == null) {
        break missingId;
      }

      // This cast is reached only after all four lookups succeed. A root that is not a CardView
      // fails here with ClassCastException.
      return new ShimmerCourseNotifyNormalBinding((CardView) rootView, imgHead, imgInfo, txtHead,
          vertView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
