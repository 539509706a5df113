/*
 * Binds the graduation_item_identiy layout under a ConstraintLayout root. The layout holds a
 * button, two text views used like buttons or labels, two LinearLayouts, an image, a progress
 * text, a ProgressStateView and a file-name text. Both inflate overloads pass their inflated root
 * to bind. bind looks up nine ids in order and builds the binding only if each one resolves. The
 * first id that comes back null is reported by resource name in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public final class GraduationItemIdentiyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGraduationIdentity;

  /**
   * Held as an AppCompatTextView, not a Button, so it offers only TextView methods without a cast.
   */
  @NonNull
  public final AppCompatTextView buttonGraduationIdentityUpload;

  /**
   * Both this and idBeforeUploadLayout are required children; bind fails if either is absent.
   */
  @NonNull
  public final LinearLayout idAfterUploadLayout;

  @NonNull
  public final LinearLayout idBeforeUploadLayout;

  /**
   * An ImageView under the idStopService id; bind only finds it and attaches no behaviour to it.
   */
  @NonNull
  public final ImageView idStopService;

  @NonNull
  public final TextView idUploadProgress;

  /**
   * A ProgressStateView from com.lorbeno.views; only its reference is kept here, and its behaviour
   * lives in that class.
   */
  @NonNull
  public final ProgressStateView progressBarGraduationIdentity;

  @NonNull
  public final AppCompatTextView textGraduationIdentityFile;

  /**
   * Typed AppCompatTextView here, while the feedback and graduate bindings read the same id name
   * as a plain TextView.
   */
  @NonNull
  public final AppCompatTextView textView14;

  private GraduationItemIdentiyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGraduationIdentity,
      @NonNull AppCompatTextView buttonGraduationIdentityUpload,
      @NonNull LinearLayout idAfterUploadLayout, @NonNull LinearLayout idBeforeUploadLayout,
      @NonNull ImageView idStopService, @NonNull TextView idUploadProgress,
      @NonNull ProgressStateView progressBarGraduationIdentity,
      @NonNull AppCompatTextView textGraduationIdentityFile, @NonNull AppCompatTextView textView14) {
    this.rootView = rootView;
    this.buttonGraduationIdentity = buttonGraduationIdentity;
    this.buttonGraduationIdentityUpload = buttonGraduationIdentityUpload;
    this.idAfterUploadLayout = idAfterUploadLayout;
    this.idBeforeUploadLayout = idBeforeUploadLayout;
    this.idStopService = idStopService;
    this.idUploadProgress = idUploadProgress;
    this.progressBarGraduationIdentity = progressBarGraduationIdentity;
    this.textGraduationIdentityFile = textGraduationIdentityFile;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrowed to ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static GraduationItemIdentiyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationItemIdentiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.graduation_item_identiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationItemIdentiyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If idStopService and
      // textView14 were both missing, only idStopService would be named.
      id = R.id.button_graduation_identity;
      Button buttonGraduationIdentity = rootView.findViewById(id);
      if (buttonGraduationIdentity == null) {
        break missingId;
      }

      id = R.id.button_graduation_identity_upload;
      AppCompatTextView buttonGraduationIdentityUpload = rootView.findViewById(id);
      if (buttonGraduationIdentityUpload == null) {
        break missingId;
      }

      id = R.id.idAfterUploadLayout;
      LinearLayout idAfterUploadLayout = rootView.findViewById(id);
      if (idAfterUploadLayout == null) {
        break missingId;
      }

      id = R.id.idBeforeUploadLayout;
      LinearLayout idBeforeUploadLayout = rootView.findViewById(id);
      if (idBeforeUploadLayout == null) {
        break missingId;
      }

      id = R.id.idStopService;
      ImageView idStopService = rootView.findViewById(id);
      if (idStopService == null) {
        break missingId;
      }

      id = R.id.idUploadProgress;
      TextView idUploadProgress = rootView.findViewById(id);
      if (idUploadProgress == null) {
        break missingId;
      }

      // The ProgressStateView type comes from com.lorbeno.views. If the view with this id is of
      // another class, the assignment throws ClassCastException.
      id = R.id.progress_bar_graduation_identity;
      ProgressStateView progressBarGraduationIdentity = rootView.findViewById(id);
      if (progressBarGraduationIdentity == null) {
        break missingId;
      }

      id = R.id.text_graduation_identity_file;
      AppCompatTextView textGraduationIdentityFile = rootView.findViewById(id);
      if (textGraduationIdentityFile == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new GraduationItemIdentiyBinding((ConstraintLayout) rootView, buttonGraduationIdentity,
          buttonGraduationIdentityUpload, idAfterUploadLayout, idBeforeUploadLayout, idStopService,
          idUploadProgress, progressBarGraduationIdentity, textGraduationIdentityFile, textView14);
    }
    // Only reachable through a break, so id is the lookup that returned null, and getResourceName
    // gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
