/*
 * Binds the fragment_quiz_home layout: a LinearLayout root holding a FrameLayout content area and
 * a bottom navigation bar. bind casts the root, looks up the two children by ID, and either
 * returns the binding or throws naming the first absent ID.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbeno.R;

public final class FragmentQuizHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentQuiz;

  @NonNull
  public final BottomNavigationView navigation;

  private FragmentQuizHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout contentQuiz,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.container = container;
    this.contentQuiz = contentQuiz;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below keeps the return value the
    // inflated root, which bind needs, and requires parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.fragment_quiz_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, so a non-LinearLayout root throws ClassCastException before
      // any ID lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content_quiz;
      FrameLayout contentQuiz = rootView.findViewById(id);
      if (contentQuiz == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      return new FragmentQuizHomeBinding((LinearLayout) rootView, container, contentQuiz,
          navigation);
    }
    // Reached only through a break, with id holding content_quiz or navigation, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
