/*
 * Binds the views of the fragment_popup layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves each child ID in a set order and either returns a fully populated binding or throws.
 * The root is a ConstraintLayout and is exposed twice, through getRoot and as popupLayout. Fields
 * are final, so a binding never changes once built.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonPopupClose;

  @NonNull
  public final Guideline guidelinePopupBottom;

  @NonNull
  public final Guideline guidelinePopupTop;

  @NonNull
  public final CardView popupCard;

  @NonNull
  public final Button popupDontShowAgain;

  @NonNull
  public final ImageView popupImage;

  /**
   * Same object as the private root, held here under the layout's own ID name as well.
   */
  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final TextView popupText;

  @NonNull
  public final TextView popupTitle;

  private FragmentPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonPopupClose, @NonNull Guideline guidelinePopupBottom,
      @NonNull Guideline guidelinePopupTop, @NonNull CardView popupCard,
      @NonNull Button popupDontShowAgain, @NonNull ImageView popupImage,
      @NonNull ConstraintLayout popupLayout, @NonNull TextView popupText,
      @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.buttonPopupClose = buttonPopupClose;
    this.guidelinePopupBottom = guidelinePopupBottom;
    this.guidelinePopupTop = guidelinePopupTop;
    this.popupCard = popupCard;
    this.popupDontShowAgain = popupDontShowAgain;
    this.popupImage = popupImage;
    this.popupLayout = popupLayout;
    this.popupText = popupText;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view. The inflater then returns the layout's own root rather than
    // the parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_popup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means every required view exists.
    missingId: {
      id = R.id.button_popup_close;
      ImageButton buttonPopupClose = rootView.findViewById(id);
      if (buttonPopupClose == null) {
        break missingId;
      }

      id = R.id.guideline_popup_bottom;
      Guideline guidelinePopupBottom = rootView.findViewById(id);
      if (guidelinePopupBottom == null) {
        break missingId;
      }

      id = R.id.guideline_popup_top;
      Guideline guidelinePopupTop = rootView.findViewById(id);
      if (guidelinePopupTop == null) {
        break missingId;
      }

      id = R.id.popup_card;
      CardView popupCard = rootView.findViewById(id);
      if (popupCard == null) {
        break missingId;
      }

      id = R.id.popup_dont_show_again;
      Button popupDontShowAgain = rootView.findViewById(id);
      if (popupDontShowAgain == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView popupImage = rootView.findViewById(id);
      if (popupImage == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for; a root of another type fails here with
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout popupLayout = (ConstraintLayout) rootView;

      id = R.id.popup_text;
      TextView popupText = rootView.findViewById(id);
      if (popupText == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = rootView.findViewById(id);
      if (popupTitle == null) {
        break missingId;
      }

      return new FragmentPopupBinding((ConstraintLayout) rootView, buttonPopupClose,
          guidelinePopupBottom, guidelinePopupTop, popupCard, popupDontShowAgain, popupImage,
          popupLayout, popupText, popupTitle);
    }
    // Example: if popup_title is absent, id still holds R.id.popup_title and the message ends with
    // a name of the form package:id/popup_title. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
