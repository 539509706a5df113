/*
 * Binds one explore list row under a LinearLayout root: group image, title, member count, a
 * divider and a join-group label. inflate loads row_explore_list_item and hands it to bind. bind
 * finds the children by id and throws with the resource name of the first one missing.
 * groupJoinButton is the root LinearLayout itself, so a click listener set on it covers the whole
 * row.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class RowExploreListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupImg;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final LinearLayout groupJoinButton;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final TextView groupTitle;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View idDivider;

  @NonNull
  public final TextView joinGroupTextview;

  private RowExploreListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupImg,
      @NonNull LinearLayout groupJoinButton, @NonNull TextView groupMemberCount,
      @NonNull TextView groupTitle, @NonNull View idDivider, @NonNull TextView joinGroupTextview) {
    this.rootView = rootView;
    this.groupImg = groupImg;
    this.groupJoinButton = groupJoinButton;
    this.groupMemberCount = groupMemberCount;
    this.groupTitle = groupTitle;
    this.idDivider = idDivider;
    this.joinGroupTextview = joinGroupTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attaching happens through addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_explore_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.group_img;
      ImageView groupImg = rootView.findViewById(id);
      if (groupImg == null) {
        break missingId;
      }

      // Not looked up: the root doubles as the join button. This cast sits between lookups, so a
      // missing group_img is reported before a wrong root type is noticed, and a wrong root type
      // throws ClassCastException before group_member_count is checked.
      LinearLayout groupJoinButton = (LinearLayout) rootView;

      id = R.id.group_member_count;
      TextView groupMemberCount = rootView.findViewById(id);
      if (groupMemberCount == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.idDivider;
      View idDivider = rootView.findViewById(id);
      if (idDivider == null) {
        break missingId;
      }

      id = R.id.join_group_textview;
      TextView joinGroupTextview = rootView.findViewById(id);
      if (joinGroupTextview == null) {
        break missingId;
      }

      return new RowExploreListItemBinding((LinearLayout) rootView, groupImg, groupJoinButton,
          groupMemberCount, groupTitle, idDivider, joinGroupTextview);
    }
    // For example, a row with no idDivider ends here with id set to R.id.idDivider, and the
    // message carries its full name of the form package:id/idDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
