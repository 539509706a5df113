/*
 * Binds the item_course_live_lectures layout, whose root is a ConstraintLayout rather than a card,
 * to sixteen public final view references. One of them is a MaterialProgressBar from the
 * me.zhanghai library. inflate creates the tree from the layout resource and bind walks it, so a
 * caller holding a binding can reach every listed view without further lookups. bind checks the
 * ids one by one and throws a NullPointerException naming the first missing one. The class holds
 * no state beyond these references.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ItemCourseLiveLecturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImgHolder;

  /**
   * Plain View type, so no particular widget class is required at this id.
   */
  @NonNull
  public final View cardView;

  /**
   * Looked up by its own id, unlike rootView, which is simply the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout expandedViewCourseBase;

  @NonNull
  public final ImageView expandedViewCourseDownload;

  /**
   * Declared as the library's MaterialProgressBar, so the element at that id must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialProgressBar expandedViewCourseDownloadProgress;

  @NonNull
  public final TextView idbtn;

  @NonNull
  public final ImageView imgCompleteTick;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView txtClass;

  @NonNull
  public final TextView txtLec;

  @NonNull
  public final TextView txtLecId;

  @NonNull
  public final TextView txtRecordedClassTag;

  @NonNull
  public final TextView txtTimeEnd;

  @NonNull
  public final TextView txtTimeStart;

  private ItemCourseLiveLecturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImgHolder, @NonNull View cardView,
      @NonNull ConstraintLayout expandedViewCourseBase,
      @NonNull ImageView expandedViewCourseDownload,
      @NonNull MaterialProgressBar expandedViewCourseDownloadProgress, @NonNull TextView idbtn,
      @NonNull ImageView imgCompleteTick, @NonNull ImageView imgLive, @NonNull ImageView imgLock,
      @NonNull ImageView imgPlay, @NonNull TextView txtClass, @NonNull TextView txtLec,
      @NonNull TextView txtLecId, @NonNull TextView txtRecordedClassTag,
      @NonNull TextView txtTimeEnd, @NonNull TextView txtTimeStart) {
    this.rootView = rootView;
    this.cardImgHolder = cardImgHolder;
    this.cardView = cardView;
    this.expandedViewCourseBase = expandedViewCourseBase;
    this.expandedViewCourseDownload = expandedViewCourseDownload;
    this.expandedViewCourseDownloadProgress = expandedViewCourseDownloadProgress;
    this.idbtn = idbtn;
    this.imgCompleteTick = imgCompleteTick;
    this.imgLive = imgLive;
    this.imgLock = imgLock;
    this.imgPlay = imgPlay;
    this.txtClass = txtClass;
    this.txtLec = txtLec;
    this.txtLecId = txtLecId;
    this.txtRecordedClassTag = txtRecordedClassTag;
    this.txtTimeEnd = txtTimeEnd;
    this.txtTimeStart = txtTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseLiveLecturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseLiveLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned View is always the layout root, which bind needs.
    // When attachToParent is true, the root is then added through addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_course_live_lectures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseLiveLecturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and each sets id first, so the break leaves id pointing at
    // the absent view. For example, with img_lock missing, card_img_holder through img_live are
    // found, nothing after img_lock is searched, and the throw names img_lock.
    missingId: {
      id = R.id.card_img_holder;
      CardView cardImgHolder = rootView.findViewById(id);
      if (cardImgHolder == null) {
        break missingId;
      }

      id = R.id.card_view;
      View cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_base;
      ConstraintLayout expandedViewCourseBase = rootView.findViewById(id);
      if (expandedViewCourseBase == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_download;
      ImageView expandedViewCourseDownload = rootView.findViewById(id);
      if (expandedViewCourseDownload == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_download_progress;
      MaterialProgressBar expandedViewCourseDownloadProgress = rootView.findViewById(id);
      if (expandedViewCourseDownloadProgress == null) {
        break missingId;
      }

      id = R.id.idbtn;
      TextView idbtn = rootView.findViewById(id);
      if (idbtn == null) {
        break missingId;
      }

      id = R.id.img_complete_tick;
      ImageView imgCompleteTick = rootView.findViewById(id);
      if (imgCompleteTick == null) {
        break missingId;
      }

      id = R.id.img_live;
      ImageView imgLive = rootView.findViewById(id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = rootView.findViewById(id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.txt_class;
      TextView txtClass = rootView.findViewById(id);
      if (txtClass == null) {
        break missingId;
      }

      id = R.id.txt_lec;
      TextView txtLec = rootView.findViewById(id);
      if (txtLec == null) {
        break missingId;
      }

      id = R.id.txt_lec_id;
      TextView txtLecId = rootView.findViewById(id);
      if (txtLecId == null) {
        break missingId;
      }

      id = R.id.txt_recorded_class_tag;
      TextView txtRecordedClassTag = rootView.findViewById(id);
      if (txtRecordedClassTag == null) {
        break missingId;
      }

      id = R.id.txt_time_end;
      TextView txtTimeEnd = rootView.findViewById(id);
      if (txtTimeEnd == null) {
        break missingId;
      }

      id = R.id.txt_time_start;
      TextView txtTimeStart = rootView.findViewById(id);
      if (txtTimeStart == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. The cast throws ClassCastException unless the root given to
      // bind is a ConstraintLayout.
      return new ItemCourseLiveLecturesBinding((ConstraintLayout) rootView, cardImgHolder, cardView,
          expandedViewCourseBase, expandedViewCourseDownload, expandedViewCourseDownloadProgress,
          idbtn, imgCompleteTick, imgLive, imgLock, imgPlay, txtClass, txtLec, txtLecId,
          txtRecordedClassTag, txtTimeEnd, txtTimeStart);
    }
    // Converts the integer id to its resource name for the message, so a missing view is reported
    // as, say, a name ending in id/img_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
