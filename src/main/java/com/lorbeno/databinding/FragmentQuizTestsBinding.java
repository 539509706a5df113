/*
 * Binds the fragment_quiz_tests layout, whose ConstraintLayout root holds a toolbar, a list, a
 * progress bar, a no-content image and text, and a FrameLayout. The inflate overloads build the
 * tree and pass its root to bind. bind looks up the six children in order and returns a binding
 * with final fields, or throws NullPointerException naming the first ID it could not find.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentQuizTestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentQuiz;

  @NonNull
  public final ImageView imageViewNoContent;

  @NonNull
  public final ProgressBar progressBarQuizTopic;

  @NonNull
  public final RecyclerView recyclerViewQuizTopic;

  @NonNull
  public final TextView textViewNoContent;

  @NonNull
  public final Toolbar toolbar;

  private FragmentQuizTestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentQuiz, @NonNull ImageView imageViewNoContent,
      @NonNull ProgressBar progressBarQuizTopic, @NonNull RecyclerView recyclerViewQuizTopic,
      @NonNull TextView textViewNoContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentQuiz = contentQuiz;
    this.imageViewNoContent = imageViewNoContent;
    this.progressBarQuizTopic = progressBarQuizTopic;
    this.recyclerViewQuizTopic = recyclerViewQuizTopic;
    this.textViewNoContent = textViewNoContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizTestsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the inflater returns the layout's root, not the parent.
    // Attaching is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizTestsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block early; only when all six views are found does control
    // reach the return.
    missingId: {
      id = R.id.content_quiz;
      FrameLayout contentQuiz = rootView.findViewById(id);
      if (contentQuiz == null) {
        break missingId;
      }

      id = R.id.imageView_no_content;
      ImageView imageViewNoContent = rootView.findViewById(id);
      if (imageViewNoContent == null) {
        break missingId;
      }

      id = R.id.progressBar_quiz_topic;
      ProgressBar progressBarQuizTopic = rootView.findViewById(id);
      if (progressBarQuizTopic == null) {
        break missingId;
      }

      id = R.id.recycler_view_quiz_topic;
      RecyclerView recyclerViewQuizTopic = rootView.findViewById(id);
      if (recyclerViewQuizTopic == null) {
        break missingId;
      }

      id = R.id.textView_no_content;
      TextView textViewNoContent = rootView.findViewById(id);
      if (textViewNoContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast last, after all lookups; a root that is not a ConstraintLayout therefore
      // passes every check and then throws ClassCastException here.
      return new FragmentQuizTestsBinding((ConstraintLayout) rootView, contentQuiz,
          imageViewNoContent, progressBarQuizTopic, recyclerViewQuizTopic, textViewNoContent,
          toolbar);
    }
    // id still holds the failed lookup, e.g. R.id.toolbar if only the toolbar is absent, so the
    // message ends with its resource name such as package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
