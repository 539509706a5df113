/*
 * Binds the item_course_expanded layout, a ConstraintLayout row holding icons, a download image
 * with a MaterialProgressBar, three text views and three plain views, to typed fields. The inflate
 * overloads create the root and pass it to bind. bind reuses the root as expandedViewCourseBase,
 * looks up the other ten children in order and throws for the first absent one. All fields are
 * final and set once by the private constructor, so a returned binding always has every view
 * present.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ItemCourseExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout expandedViewCourseBase;

  @NonNull
  public final ImageView expandedViewCourseCompleteTick;

  @NonNull
  public final ImageView expandedViewCourseDownload;

  /**
   * The view found under this ID must be a MaterialProgressBar, or the implicit cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialProgressBar expandedViewCourseDownloadProgress;

  @NonNull
  public final ImageView expandedViewCourseIcon;

  @NonNull
  public final TextView expandedViewCourseText;

  @NonNull
  public final TextView expandedViewCourseTime;

  @NonNull
  public final TextView txtLecId;

  /**
   * v1, v2 and viewBox are held as plain Views, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View viewBox;

  private ItemCourseExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandedViewCourseBase,
      @NonNull ImageView expandedViewCourseCompleteTick,
      @NonNull ImageView expandedViewCourseDownload,
      @NonNull MaterialProgressBar expandedViewCourseDownloadProgress,
      @NonNull ImageView expandedViewCourseIcon, @NonNull TextView expandedViewCourseText,
      @NonNull TextView expandedViewCourseTime, @NonNull TextView txtLecId, @NonNull View v1,
      @NonNull View v2, @NonNull View viewBox) {
    this.rootView = rootView;
    this.expandedViewCourseBase = expandedViewCourseBase;
    this.expandedViewCourseCompleteTick = expandedViewCourseCompleteTick;
    this.expandedViewCourseDownload = expandedViewCourseDownload;
    this.expandedViewCourseDownloadProgress = expandedViewCourseDownloadProgress;
    this.expandedViewCourseIcon = expandedViewCourseIcon;
    this.expandedViewCourseText = expandedViewCourseText;
    this.expandedViewCourseTime = expandedViewCourseTime;
    this.txtLecId = txtLecId;
    this.v1 = v1;
    this.v2 = v2;
    this.viewBox = viewBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added only if asked. Passing attachToParent true with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_course_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseExpandedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The first step casts the root and does not assign id. A root of the wrong type throws
      // ClassCastException here, before any lookup. id is first set just below, before any break,
      // which lets the error path read it.
      ConstraintLayout expandedViewCourseBase = (ConstraintLayout) rootView;

      id = R.id.expanded_view_course_complete_tick;
      ImageView expandedViewCourseCompleteTick = rootView.findViewById(id);
      if (expandedViewCourseCompleteTick == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_download;
      ImageView expandedViewCourseDownload = rootView.findViewById(id);
      if (expandedViewCourseDownload == null) {
        break missingId;
      }

      // If the download image is present but this progress bar is not, the break leaves id at
      // R.id.expanded_view_course_download_progress.
      id = R.id.expanded_view_course_download_progress;
      MaterialProgressBar expandedViewCourseDownloadProgress = rootView.findViewById(id);
      if (expandedViewCourseDownloadProgress == null) {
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

      id = R.id.expanded_view_course_time;
      TextView expandedViewCourseTime = rootView.findViewById(id);
      if (expandedViewCourseTime == null) {
        break missingId;
      }

      id = R.id.txt_lec_id;
      TextView txtLecId = rootView.findViewById(id);
      if (txtLecId == null) {
        break missingId;
      }

      // The IDs v_1 and v_2 map to the fields v1 and v2.
      id = R.id.v_1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all ten children were found.
      id = R.id.view_box;
      View viewBox = rootView.findViewById(id);
      if (viewBox == null) {
        break missingId;
      }

      // The root is cast again here; it is the same instance already held in
      // expandedViewCourseBase, so both constructor arguments are one object.
      return new ItemCourseExpandedBinding((ConstraintLayout) rootView, expandedViewCourseBase,
          expandedViewCourseCompleteTick, expandedViewCourseDownload,
          expandedViewCourseDownloadProgress, expandedViewCourseIcon, expandedViewCourseText,
          expandedViewCourseTime, txtLecId, v1, v2, viewBox);
    }
    // id holds the ID of the failed lookup, which getResourceName turns into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
