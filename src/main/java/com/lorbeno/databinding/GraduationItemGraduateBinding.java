/*
 * Binds the graduation_item_graduate layout under a ConstraintLayout root: three buttons, a text
 * view, a Guideline, an image, a PDFView and a label. Both inflate overloads hand the inflated
 * root to bind. bind resolves eight ids in a fixed order and constructs the binding only when all
 * of them exist. A missing one ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorbeno.R;

public final class GraduationItemGraduateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGraduationEdit;

  @NonNull
  public final Button buttonGraduationGraduate;

  /**
   * Despite the id, this view is read as an AppCompatTextView, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final AppCompatTextView buttonGraduationLinkedin;

  @NonNull
  public final Button buttonGraduationShare;

  /**
   * Guideline is a ConstraintLayout helper view; it must still exist under this id, or bind fails
   * like for any other view.
   */
  @NonNull
  public final Guideline guidelineIdGVS;

  @NonNull
  public final ImageView imageGraduated;

  /**
   * The PDFView type comes from the com.github.barteksc.pdfviewer library; bind only finds the
   * view and loads no content into it.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView textView14;

  private GraduationItemGraduateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGraduationEdit, @NonNull Button buttonGraduationGraduate,
      @NonNull AppCompatTextView buttonGraduationLinkedin, @NonNull Button buttonGraduationShare,
      @NonNull Guideline guidelineIdGVS, @NonNull ImageView imageGraduated,
      @NonNull PDFView pdfView, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.buttonGraduationEdit = buttonGraduationEdit;
    this.buttonGraduationGraduate = buttonGraduationGraduate;
    this.buttonGraduationLinkedin = buttonGraduationLinkedin;
    this.buttonGraduationShare = buttonGraduationShare;
    this.guidelineIdGVS = guidelineIdGVS;
    this.imageGraduated = imageGraduated;
    this.pdfView = pdfView;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrowed to ConstraintLayout so callers can use its API without a cast.
    return rootView;
  }

  @NonNull
  public static GraduationItemGraduateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationItemGraduateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.graduation_item_graduate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationItemGraduateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order matters only for the error message. With button_graduation_share and
      // pdfView both absent, the exception names button_graduation_share.
      id = R.id.button_graduation_edit;
      Button buttonGraduationEdit = rootView.findViewById(id);
      if (buttonGraduationEdit == null) {
        break missingId;
      }

      id = R.id.button_graduation_graduate;
      Button buttonGraduationGraduate = rootView.findViewById(id);
      if (buttonGraduationGraduate == null) {
        break missingId;
      }

      id = R.id.button_graduation_linkedin;
      AppCompatTextView buttonGraduationLinkedin = rootView.findViewById(id);
      if (buttonGraduationLinkedin == null) {
        break missingId;
      }

      id = R.id.button_graduation_share;
      Button buttonGraduationShare = rootView.findViewById(id);
      if (buttonGraduationShare == null) {
        break missingId;
      }

      id = R.id.guideline_id_g_v_s;
      // The variable's declared type drives the implicit cast from findViewById, so a
      // non-Guideline view under this id throws ClassCastException rather than breaking out.
      Guideline guidelineIdGVS = rootView.findViewById(id);
      if (guidelineIdGVS == null) {
        break missingId;
      }

      id = R.id.image_graduated;
      ImageView imageGraduated = rootView.findViewById(id);
      if (imageGraduated == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new GraduationItemGraduateBinding((ConstraintLayout) rootView, buttonGraduationEdit,
          buttonGraduationGraduate, buttonGraduationLinkedin, buttonGraduationShare,
          guidelineIdGVS, imageGraduated, pdfView, textView14);
    }
    // Runs only after a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
