/*
 * Binds the activity_explore_join layout, rooted in a FrameLayout, to typed fields for a cancel
 * label, a count, an image, a join control, a progress bar and a title. inflate creates the tree
 * and hands it to bind. bind finds each child in order and builds the binding, or throws on the
 * first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityExploreJoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exploreGroupJoinCancel;

  @NonNull
  public final TextView groupCount;

  @NonNull
  public final ImageView groupImg;

  /**
   * Declared as a TextView even though it serves as the join control, so callers get only TextView
   * and View methods on it.
   */
  @NonNull
  public final TextView groupJoinButton;

  /**
   * The ProgressBar shares this tree with the join control; the binding keeps no state about which
   * of them is shown.
   */
  @NonNull
  public final ProgressBar groupJoinProgressExplore;

  @NonNull
  public final TextView groupTitle;

  /**
   * Private, so bind is the only place that builds an instance, after six non-null checks.
   */
  private ActivityExploreJoinBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exploreGroupJoinCancel, @NonNull TextView groupCount,
      @NonNull ImageView groupImg, @NonNull TextView groupJoinButton,
      @NonNull ProgressBar groupJoinProgressExplore, @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.exploreGroupJoinCancel = exploreGroupJoinCancel;
    this.groupCount = groupCount;
    this.groupImg = groupImg;
    this.groupJoinButton = groupJoinButton;
    this.groupJoinProgressExplore = groupJoinProgressExplore;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time, and attaching is done afterwards by addView; attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_explore_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreJoinBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, from explore_group_join_cancel to group_title. For example,
    // if group_img and group_title are both absent, the exception names group_img.
    missingId: {
      TextView exploreGroupJoinCancel = rootView.findViewById(R.id.explore_group_join_cancel);
      if (exploreGroupJoinCancel == null) {
        id = R.id.explore_group_join_cancel;
        break missingId;
      }
      TextView groupCount = rootView.findViewById(R.id.group_count);
      if (groupCount == null) {
        id = R.id.group_count;
        break missingId;
      }
      ImageView groupImg = rootView.findViewById(R.id.group_img);
      if (groupImg == null) {
        id = R.id.group_img;
        break missingId;
      }
      TextView groupJoinButton = rootView.findViewById(R.id.group_join_button);
      if (groupJoinButton == null) {
        id = R.id.group_join_button;
        break missingId;
      }
      ProgressBar groupJoinProgressExplore = rootView.findViewById(R.id.group_join_progress_explore);
      if (groupJoinProgressExplore == null) {
        id = R.id.group_join_progress_explore;
        break missingId;
      }
      TextView groupTitle = rootView.findViewById(R.id.group_title);
      if (groupTitle == null) {
        id = R.id.group_title;
        break missingId;
      }
      // The FrameLayout cast applies only to the root; a root of another type throws
      // ClassCastException after all six children were found.
      return new ActivityExploreJoinBinding((FrameLayout) rootView, exploreGroupJoinCancel,
          groupCount, groupImg, groupJoinButton, groupJoinProgressExplore, groupTitle);
    }
    // The recorded ID becomes a package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
