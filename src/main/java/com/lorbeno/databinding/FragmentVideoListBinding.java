/*
 * Holds typed references to the ten views of the fragment_video_list layout under a
 * CoordinatorLayout root: a Toolbar, an AppBarLayout, a SwipeRefreshLayout, a RecyclerView, a
 * FloatingActionButton, two Buttons, an ImageView, a TextView and a ProgressBar. inflate creates
 * the tree from the layout resource and passes the root to bind, and bind can also be called on a
 * tree produced elsewhere. bind resolves the ten ids in a fixed order beneath the root and returns
 * a binding holding every view, or throws naming the first missing id. All references are final,
 * so a binding stays tied to the one tree it was built from.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addNewTutorial;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonRefreshContent;

  @NonNull
  public final Button buttonSubscriptionEnded;

  @NonNull
  public final ImageView imageViewNoContent;

  @NonNull
  public final ProgressBar progressBarQuizTopic;

  @NonNull
  public final RecyclerView recyclerViewVideoTuts;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewNoContent;

  @NonNull
  public final Toolbar toolbar;

  private FragmentVideoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addNewTutorial, @NonNull AppBarLayout appBarLayout,
      @NonNull Button buttonRefreshContent, @NonNull Button buttonSubscriptionEnded,
      @NonNull ImageView imageViewNoContent, @NonNull ProgressBar progressBarQuizTopic,
      @NonNull RecyclerView recyclerViewVideoTuts,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView textViewNoContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addNewTutorial = addNewTutorial;
    this.appBarLayout = appBarLayout;
    this.buttonRefreshContent = buttonRefreshContent;
    this.buttonSubscriptionEnded = buttonSubscriptionEnded;
    this.imageViewNoContent = imageViewNoContent;
    this.progressBarQuizTopic = progressBarQuizTopic;
    this.recyclerViewVideoTuts = recyclerViewVideoTuts;
    this.swiperefresh = swiperefresh;
    this.textViewNoContent = textViewNoContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout attributes are not
    // turned into LayoutParams until the caller adds it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding manually still lets the parent shape the
    // root's LayoutParams; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so the views after an absent one are
      // never searched.
      id = R.id.add_new_tutorial;
      FloatingActionButton addNewTutorial = rootView.findViewById(id);
      if (addNewTutorial == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_refresh_content;
      Button buttonRefreshContent = rootView.findViewById(id);
      if (buttonRefreshContent == null) {
        break missingId;
      }

      id = R.id.button_subscription_ended;
      Button buttonSubscriptionEnded = rootView.findViewById(id);
      if (buttonSubscriptionEnded == null) {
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

      id = R.id.recycler_view_video_tuts;
      RecyclerView recyclerViewVideoTuts = rootView.findViewById(id);
      if (recyclerViewVideoTuts == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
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

      // Reached only when all ten lookups succeeded; the cast requires the view passed to bind to
      // be a CoordinatorLayout itself, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new FragmentVideoListBinding((CoordinatorLayout) rootView, addNewTutorial, appBarLayout,
          buttonRefreshContent, buttonSubscriptionEnded, imageViewNoContent, progressBarQuizTopic,
          recyclerViewVideoTuts, swiperefresh, textViewNoContent, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so any caller that handles failures
    // from bind has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
