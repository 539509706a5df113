/*
 * Binds the activity_deep_join_group layout, whose root is a NestedScrollView, to typed fields for
 * two guidelines, an image, a button, a toolbar and three text views. The single-argument inflate
 * delegates to the three-argument form. That form inflates the tree and passes it to bind. bind
 * resolves the children in a fixed order and either constructs the binding or throws, naming the
 * first ID it could not find. After a successful bind, every public field holds a non-null view
 * from that one tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityDeepJoinGroupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imageViewDeepSignGroup;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final NestedScrollView joinGroup;

  @NonNull
  public final Button joinGroupButton;

  @NonNull
  public final Toolbar joinGroupToolbar;

  @NonNull
  public final TextView textViewJoinDescription;

  @NonNull
  public final TextView textViewJoinGroupName;

  @NonNull
  public final TextView textiewJoinGroupCode;

  /**
   * Private, so instances exist only after bind has checked that every child is present.
   */
  private ActivityDeepJoinGroupBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull ImageView imageViewDeepSignGroup, @NonNull NestedScrollView joinGroup,
      @NonNull Button joinGroupButton, @NonNull Toolbar joinGroupToolbar,
      @NonNull TextView textViewJoinDescription, @NonNull TextView textViewJoinGroupName,
      @NonNull TextView textiewJoinGroupCode) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.imageViewDeepSignGroup = imageViewDeepSignGroup;
    this.joinGroup = joinGroup;
    this.joinGroupButton = joinGroupButton;
    this.joinGroupToolbar = joinGroupToolbar;
    this.textViewJoinDescription = textViewJoinDescription;
    this.textViewJoinGroupName = textViewJoinGroupName;
    this.textiewJoinGroupCode = textiewJoinGroupCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no layout params from a parent and the tree is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the optional addView below is done separately, so an
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_deep_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepJoinGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each check that finds null stores its ID and leaves the block, so only the first gap in this
    // order is reported. For example, if guideline1 and joinGroupButton are both missing, the
    // message names guideline1.
    missingId: {
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        id = R.id.guideline1;
        break missingId;
      }
      ImageView imageViewDeepSignGroup = rootView.findViewById(R.id.imageView_deep_sign_group);
      if (imageViewDeepSignGroup == null) {
        id = R.id.imageView_deep_sign_group;
        break missingId;
      }
      // There is no lookup for this field; the root itself is cast. The cast runs before the
      // button, toolbar and text-view checks, so a root of the wrong type throws
      // ClassCastException even when those views are also missing.
      NestedScrollView joinGroup = (NestedScrollView) rootView;
      Button joinGroupButton = rootView.findViewById(R.id.joinGroupButton);
      if (joinGroupButton == null) {
        id = R.id.joinGroupButton;
        break missingId;
      }
      Toolbar joinGroupToolbar = rootView.findViewById(R.id.joinGroupToolbar);
      if (joinGroupToolbar == null) {
        id = R.id.joinGroupToolbar;
        break missingId;
      }
      TextView textViewJoinDescription = rootView.findViewById(R.id.textView_join_description);
      if (textViewJoinDescription == null) {
        id = R.id.textView_join_description;
        break missingId;
      }
      TextView textViewJoinGroupName = rootView.findViewById(R.id.textView_join_group_name);
      if (textViewJoinGroupName == null) {
        id = R.id.textView_join_group_name;
        break missingId;
      }
      TextView textiewJoinGroupCode = rootView.findViewById(R.id.textiew_join_group_code);
      if (textiewJoinGroupCode == null) {
        id = R.id.textiew_join_group_code;
        break missingId;
      }
      // The root is cast a second time for the private rootView field, so rootView and joinGroup
      // refer to the same view.
      return new ActivityDeepJoinGroupBinding((NestedScrollView) rootView, guideline, guideline1,
          imageViewDeepSignGroup, joinGroup, joinGroupButton, joinGroupToolbar,
          textViewJoinDescription, textViewJoinGroupName, textiewJoinGroupCode);
    }
    // getResourceName gives the ID in package:type/name form, so the exception names the layout
    // entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
