/*
 * Gives typed access to the views of the course_select_bottomsheet layout, whose root is a
 * LinearLayout. It holds a close button, a RecyclerView and a loading ProgressBar. The inflate
 * overloads inflate the layout and call bind. bind finds those three views by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CourseSelectBottomsheetBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout so callers can place it without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton idCloseButton;

  @NonNull
  public final RecyclerView idRecyclerView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private CourseSelectBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton idCloseButton, @NonNull RecyclerView idRecyclerView,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.idCloseButton = idCloseButton;
    this.idRecyclerView = idRecyclerView;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSelectBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSelectBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. The addView below attaches only when
    // requested and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.course_select_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSelectBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run idCloseButton, idRecyclerView, loading_progress_bar. A null result breaks out
    // with id still set to that lookup, so only the first absent view is reported.
    missingId: {
      id = R.id.idCloseButton;
      ImageButton idCloseButton = rootView.findViewById(id);
      if (idCloseButton == null) {
        break missingId;
      }

      id = R.id.idRecyclerView;
      RecyclerView idRecyclerView = rootView.findViewById(id);
      if (idRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Reached when all three views exist. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new CourseSelectBottomsheetBinding((LinearLayout) rootView, idCloseButton,
          idRecyclerView, loadingProgressBar);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
