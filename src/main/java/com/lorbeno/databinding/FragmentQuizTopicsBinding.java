/*
 * Binds the fragment_quiz_topics layout, whose root is a SwipeRefreshLayout holding a
 * ConstraintLayout list container, a list, a progress bar, a no-content image and text, and a
 * button. bind resolves each child ID in order and takes the root itself as swiperefresh. It then
 * returns a binding with final fields, or throws naming the first ID not found. Callers reach the
 * refresh control through either getRoot or swiperefresh, which hold the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentQuizTopicsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button buttonSubscriptionEnded;

  @NonNull
  public final ConstraintLayout containerGenericList;

  @NonNull
  public final ImageView imageViewNoContent;

  @NonNull
  public final ProgressBar progressBarQuizTopic;

  @NonNull
  public final RecyclerView recyclerViewQuizTopic;

  /**
   * Same instance as the private root; it is cast from the root, not looked up by ID.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewNoContent;

  private FragmentQuizTopicsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button buttonSubscriptionEnded, @NonNull ConstraintLayout containerGenericList,
      @NonNull ImageView imageViewNoContent, @NonNull ProgressBar progressBarQuizTopic,
      @NonNull RecyclerView recyclerViewQuizTopic, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textViewNoContent) {
    this.rootView = rootView;
    this.buttonSubscriptionEnded = buttonSubscriptionEnded;
    this.containerGenericList = containerGenericList;
    this.imageViewNoContent = imageViewNoContent;
    this.progressBarQuizTopic = progressBarQuizTopic;
    this.recyclerViewQuizTopic = recyclerViewQuizTopic;
    this.swiperefresh = swiperefresh;
    this.textViewNoContent = textViewNoContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the call returns the inflated root rather than parent. parent only
    // supplies layout params, and the manual addView below needs it non-null.
    View root = inflater.inflate(R.layout.fragment_quiz_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw after this block, so the constructor only ever sees
    // non-null views.
    missingId: {
      id = R.id.button_subscription_ended;
      Button buttonSubscriptionEnded = rootView.findViewById(id);
      if (buttonSubscriptionEnded == null) {
        break missingId;
      }

      id = R.id.container_generic_list;
      ConstraintLayout containerGenericList = rootView.findViewById(id);
      if (containerGenericList == null) {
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

      // The cast happens after five lookups have succeeded; a root of another type throws
      // ClassCastException here rather than the missing-ID error.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.textView_no_content;
      TextView textViewNoContent = rootView.findViewById(id);
      if (textViewNoContent == null) {
        break missingId;
      }

      return new FragmentQuizTopicsBinding((SwipeRefreshLayout) rootView, buttonSubscriptionEnded,
          containerGenericList, imageViewNoContent, progressBarQuizTopic, recyclerViewQuizTopic,
          swiperefresh, textViewNoContent);
    }
    // Example: with textView_no_content absent, the last assignment was R.id.textView_no_content,
    // so that name is reported even though the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
