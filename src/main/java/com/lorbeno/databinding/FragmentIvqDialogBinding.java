/*
 * Binds the ivq dialog layout, exposing its inner idDialogLayout container and a progress bar
 * beside the LinearLayout root. inflate builds the tree from fragment_ivq_dialog and passes it to
 * bind. bind resolves the two children in order and throws if either one is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentIvqDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idDialogLayout;

  @NonNull
  public final ProgressBar progressBarCyclic;

  private FragmentIvqDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idDialogLayout, @NonNull ProgressBar progressBarCyclic) {
    this.rootView = rootView;
    this.idDialogLayout = idDialogLayout;
    this.progressBarCyclic = progressBarCyclic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvqDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvqDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ivq_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvqDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the missing view. If both views
    // are missing, only idDialogLayout is reported, because it is checked first.
    missingId: {
      id = R.id.idDialogLayout;
      LinearLayout idDialogLayout = (LinearLayout) rootView.findViewById(id);
      if (idDialogLayout == null) {
        break missingId;
      }

      id = R.id.progressBar_cyclic;
      ProgressBar progressBarCyclic = (ProgressBar) rootView.findViewById(id);
      if (progressBarCyclic == null) {
        break missingId;
      }

      return new FragmentIvqDialogBinding((LinearLayout) rootView, idDialogLayout,
          progressBarCyclic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
