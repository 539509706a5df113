/*
 * Binds the three children of the graduation_item_wronged layout, a button, a text view and a
 * LinearLayout, under a ConstraintLayout root. Both inflate overloads hand the inflated root to
 * bind, which requires each child by id and throws at the first one missing. The resulting fields
 * stay fixed for the life of the instance.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class GraduationItemWrongedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGraduationWronged;

  @NonNull
  public final TextView textView14;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout wrongedItemContainer;

  private GraduationItemWrongedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGraduationWronged, @NonNull TextView textView14,
      @NonNull LinearLayout wrongedItemContainer) {
    this.rootView = rootView;
    this.buttonGraduationWronged = buttonGraduationWronged;
    this.textView14 = textView14;
    this.wrongedItemContainer = wrongedItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraduationItemWrongedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationItemWrongedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is left to the flag check below
    // so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.graduation_item_wronged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationItemWrongedBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so that a break from the block reports that id.
    int id;
    missingId: {
      id = R.id.button_graduation_wronged;
      Button buttonGraduationWronged = rootView.findViewById(id);
      if (buttonGraduationWronged == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // The last required child. Reaching the constructor means all three lookups returned
      // non-null.
      id = R.id.wronged_item_container;
      LinearLayout wrongedItemContainer = rootView.findViewById(id);
      if (wrongedItemContainer == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout ties this binding to that root type.
      return new GraduationItemWrongedBinding((ConstraintLayout) rootView, buttonGraduationWronged,
          textView14, wrongedItemContainer);
    }
    // Reports the first missing view by resource name, for example the name of
    // button_graduation_wronged if the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
