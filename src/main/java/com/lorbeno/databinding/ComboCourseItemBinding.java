/*
 * Inflates or binds the combo_course_item layout, keeping its FrameLayout root plus a duration
 * text, an image, a name text and three CardViews. Callers go through inflate or bind. bind walks
 * the six required ids in a fixed order, and the first one not found under the root aborts with a
 * NullPointerException that names it. On success the private constructor stores each view in a
 * final field, so a returned binding has all six references set.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ComboCourseItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView idComboCourseDuration;

  @NonNull
  public final ImageView idComboCourseImage;

  @NonNull
  public final CardView idComboCourseItem;

  @NonNull
  public final CardView idComboCourseItemBack1;

  @NonNull
  public final CardView idComboCourseItemBack2;

  @NonNull
  public final TextView idComboCourseName;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private ComboCourseItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView idComboCourseDuration, @NonNull ImageView idComboCourseImage,
      @NonNull CardView idComboCourseItem, @NonNull CardView idComboCourseItemBack1,
      @NonNull CardView idComboCourseItemBack2, @NonNull TextView idComboCourseName) {
    this.rootView = rootView;
    this.idComboCourseDuration = idComboCourseDuration;
    this.idComboCourseImage = idComboCourseImage;
    this.idComboCourseItem = idComboCourseItem;
    this.idComboCourseItemBack1 = idComboCourseItemBack1;
    this.idComboCourseItemBack2 = idComboCourseItemBack2;
    this.idComboCourseName = idComboCourseName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with false the root stays detached, and a null
    // parent is allowed as long as attachToParent is false.
    View root = inflater.inflate(R.layout.combo_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboCourseItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that could not be found.
    int id;
    // Checks run in field order, so if both idComboCourseItemBack1 and idComboCourseName are
    // absent, the message names idComboCourseItemBack1.
    missingId: {
      id = R.id.idComboCourseDuration;
      AppCompatTextView idComboCourseDuration = rootView.findViewById(id);
      if (idComboCourseDuration == null) {
        break missingId;
      }

      id = R.id.idComboCourseImage;
      ImageView idComboCourseImage = rootView.findViewById(id);
      if (idComboCourseImage == null) {
        break missingId;
      }

      id = R.id.idComboCourseItem;
      // The three CardView lookups use separate ids; finding one says nothing about the others, so
      // each one is checked on its own.
      CardView idComboCourseItem = rootView.findViewById(id);
      if (idComboCourseItem == null) {
        break missingId;
      }

      id = R.id.idComboCourseItemBack1;
      CardView idComboCourseItemBack1 = rootView.findViewById(id);
      if (idComboCourseItemBack1 == null) {
        break missingId;
      }

      id = R.id.idComboCourseItemBack2;
      CardView idComboCourseItemBack2 = rootView.findViewById(id);
      if (idComboCourseItemBack2 == null) {
        break missingId;
      }

      id = R.id.idComboCourseName;
      TextView idComboCourseName = rootView.findViewById(id);
      if (idComboCourseName == null) {
        break missingId;
      }

      return new ComboCourseItemBinding((FrameLayout) rootView, idComboCourseDuration,
          idComboCourseImage, idComboCourseItem, idComboCourseItemBack1, idComboCourseItemBack2,
          idComboCourseName);
    }
    // id still holds the last value assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
