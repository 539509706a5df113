/*
 * Inflates R.layout.layout_pdf_loading and binds a Lottie animation view, a progress bar and two
 * text views. The root ConstraintLayout is also exposed as layoutPdfLoading, so that field and
 * getRoot() share one object. inflate delegates to bind, which searches the four child IDs in a
 * fixed order. Callers drive the loading display through these fields. A missing child makes bind
 * throw a NullPointerException with that view's resource name rather than return a partly filled
 * binding.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbeno.R;

public final class LayoutPdfLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animPlaying;

  @NonNull
  public final ConstraintLayout layoutPdfLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtPercentage;

  private LayoutPdfLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animPlaying, @NonNull ConstraintLayout layoutPdfLoading,
      @NonNull ProgressBar progressBar, @NonNull TextView txtFileName,
      @NonNull TextView txtPercentage) {
    this.rootView = rootView;
    this.animPlaying = animPlaying;
    this.layoutPdfLoading = layoutPdfLoading;
    this.progressBar = progressBar;
    this.txtFileName = txtFileName;
    this.txtPercentage = txtPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pdf_loading, parent, false);
    // addView runs only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: anim_playing, progressBar, txt_file_name, txtPercentage. id is updated
    // before each, so on a break it names the first absent one; for example, with anim_playing and
    // progressBar present but txt_file_name absent, the message names txt_file_name.
    missingId: {
      id = R.id.anim_playing;
      LottieAnimationView animPlaying = rootView.findViewById(id);
      if (animPlaying == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, so this field can't fail the ID check; the
      // cast requires a ConstraintLayout root.
      ConstraintLayout layoutPdfLoading = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = rootView.findViewById(id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtPercentage;
      TextView txtPercentage = rootView.findViewById(id);
      if (txtPercentage == null) {
        break missingId;
      }

      // All four looked-up views are non-null by this point, which keeps every @NonNull field
      // true.
      return new LayoutPdfLoadingBinding((ConstraintLayout) rootView, animPlaying,
          layoutPdfLoading, progressBar, txtFileName, txtPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
