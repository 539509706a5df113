/*
 * Binds the ivq response dialog layout: a LinearLayout root holding the question text, a status
 * image and text, containers for the given and actual answers, an inner main container and a
 * continue button. inflate creates the tree from fragment_ivq_response_dialog and hands it to
 * bind. bind may also take a tree inflated elsewhere. bind checks all seven children in a fixed
 * order, and the object exists only if every one was found, so callers can use each field without
 * null checks.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentIvqResponseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idActualAnswerLL;

  @NonNull
  public final Button idContinue;

  @NonNull
  public final LinearLayout idGivenAnswerLL;

  @NonNull
  public final LinearLayout idMainLayoutInner;

  @NonNull
  public final TextView idQuestion;

  @NonNull
  public final ImageView idStatusImage;

  @NonNull
  public final TextView idStatusText;

  /**
   * The constructor is private, so the only way in is through bind. Several parameters share a
   * type, with four LinearLayouts counting the root and two TextViews. Argument order in bind must
   * therefore match this signature, or views land in the wrong fields without a compile error.
   */
  private FragmentIvqResponseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idActualAnswerLL, @NonNull Button idContinue,
      @NonNull LinearLayout idGivenAnswerLL, @NonNull LinearLayout idMainLayoutInner,
      @NonNull TextView idQuestion, @NonNull ImageView idStatusImage,
      @NonNull TextView idStatusText) {
    this.rootView = rootView;
    this.idActualAnswerLL = idActualAnswerLL;
    this.idContinue = idContinue;
    this.idGivenAnswerLL = idGivenAnswerLL;
    this.idMainLayoutInner = idMainLayoutInner;
    this.idQuestion = idQuestion;
    this.idStatusImage = idStatusImage;
    this.idStatusText = idStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvqResponseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvqResponseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and a non-null parent lends it layout parameters. Attaching
    // happens below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ivq_response_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvqResponseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out leaves that ID for the error message.
    // For example, with idQuestion and idStatusText both absent, the message names idQuestion,
    // which is checked earlier.
    missingId: {
      id = R.id.idActualAnswerLL;
      LinearLayout idActualAnswerLL = (LinearLayout) rootView.findViewById(id);
      if (idActualAnswerLL == null) {
        break missingId;
      }

      id = R.id.idContinue;
      Button idContinue = (Button) rootView.findViewById(id);
      if (idContinue == null) {
        break missingId;
      }

      id = R.id.idGivenAnswerLL;
      LinearLayout idGivenAnswerLL = (LinearLayout) rootView.findViewById(id);
      if (idGivenAnswerLL == null) {
        break missingId;
      }

      id = R.id.idMainLayoutInner;
      LinearLayout idMainLayoutInner = (LinearLayout) rootView.findViewById(id);
      if (idMainLayoutInner == null) {
        break missingId;
      }

      id = R.id.idQuestion;
      TextView idQuestion = (TextView) rootView.findViewById(id);
      if (idQuestion == null) {
        break missingId;
      }

      id = R.id.idStatusImage;
      ImageView idStatusImage = (ImageView) rootView.findViewById(id);
      if (idStatusImage == null) {
        break missingId;
      }

      id = R.id.idStatusText;
      TextView idStatusText = (TextView) rootView.findViewById(id);
      if (idStatusText == null) {
        break missingId;
      }

      return new FragmentIvqResponseDialogBinding((LinearLayout) rootView, idActualAnswerLL,
          idContinue, idGivenAnswerLL, idMainLayoutInner, idQuestion, idStatusImage, idStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
