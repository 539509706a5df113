/*
 * Binds the item_course_detail layout, whose root is a LinearLayout, to an object exposing five
 * child views: a nested LinearLayout, two images and two text views. The inflate overloads create
 * the root view and delegate to bind. bind finds every child under that root, stops at the first
 * absent one and throws naming its ID. Every field is final and set once in the private
 * constructor, so an instance exists only after all five views were found.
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

public final class ItemCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expandedViewCourseBase;

  @NonNull
  public final ImageView expandedViewCourseCompleteTick;

  @NonNull
  public final ImageView expandedViewCourseIcon;

  @NonNull
  public final TextView expandedViewCourseText;

  @NonNull
  public final TextView expandedViewCourseTime;

  private ItemCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandedViewCourseBase,
      @NonNull ImageView expandedViewCourseCompleteTick,
      @NonNull ImageView expandedViewCourseIcon, @NonNull TextView expandedViewCourseText,
      @NonNull TextView expandedViewCourseTime) {
    this.rootView = rootView;
    this.expandedViewCourseBase = expandedViewCourseBase;
    this.expandedViewCourseCompleteTick = expandedViewCourseCompleteTick;
    this.expandedViewCourseIcon = expandedViewCourseIcon;
    this.expandedViewCourseText = expandedViewCourseText;
    this.expandedViewCourseTime = expandedViewCourseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the addView below attaches it only on request, so bind
    // always gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it, with id
    // left at the ID just tried. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.expanded_view_course_base;
      LinearLayout expandedViewCourseBase = rootView.findViewById(id);
      if (expandedViewCourseBase == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_complete_tick;
      ImageView expandedViewCourseCompleteTick = rootView.findViewById(id);
      if (expandedViewCourseCompleteTick == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_icon;
      ImageView expandedViewCourseIcon = rootView.findViewById(id);
      if (expandedViewCourseIcon == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_text;
      TextView expandedViewCourseText = rootView.findViewById(id);
      if (expandedViewCourseText == null) {
        break missingId;
      }

      // This is the last lookup, so a layout missing only the time view still gets through the
      // four earlier checks before failing here.
      id = R.id.expanded_view_course_time;
      TextView expandedViewCourseTime = rootView.findViewById(id);
      if (expandedViewCourseTime == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the layout's root has another type.
      return new ItemCourseDetailBinding((LinearLayout) rootView, expandedViewCourseBase,
          expandedViewCourseCompleteTick, expandedViewCourseIcon, expandedViewCourseText,
          expandedViewCourseTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
