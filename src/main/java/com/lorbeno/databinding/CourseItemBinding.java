/*
 * Holds typed references to the views of the course_item layout, so callers use fields instead of
 * repeated lookups. Instances come only from bind. It can be called on an already inflated view or
 * through the inflate overloads, which inflate R.layout.course_item and pass the result to bind.
 * bind looks up all twelve child ids under the root and throws a NullPointerException naming the
 * first id it cannot find. Otherwise it hands every view to the private constructor. The root must
 * be a RelativeLayout, because bind casts it.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.CircleProgressStateView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class CourseItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewCourseChapter;

  @NonNull
  public final CardView expandedViewCourse;

  @NonNull
  public final ImageView imageViewProjectStar;

  @NonNull
  public final ImageView imgChapterDownload;

  @NonNull
  public final ImageView imgCourseLock;

  @NonNull
  public final LinearLayout layoutBottomRound;

  @NonNull
  public final LinearLayout linearLayoutExpandedCourse;

  @NonNull
  public final CircleProgressStateView progressCourseChapterSummary;

  @NonNull
  public final TextView textViewCourseChapter;

  @NonNull
  public final TextView textViewCourseChapterSummary;

  @NonNull
  public final MaterialProgressBar vidDownloadProgress;

  @NonNull
  public final View viewTop;

  /**
   * Private, so every instance comes from bind after all twelve lookups have succeeded. All fields
   * are final and set once, so a binding never points at other views later.
   */
  private CourseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewCourseChapter, @NonNull CardView expandedViewCourse,
      @NonNull ImageView imageViewProjectStar, @NonNull ImageView imgChapterDownload,
      @NonNull ImageView imgCourseLock, @NonNull LinearLayout layoutBottomRound,
      @NonNull LinearLayout linearLayoutExpandedCourse,
      @NonNull CircleProgressStateView progressCourseChapterSummary,
      @NonNull TextView textViewCourseChapter, @NonNull TextView textViewCourseChapterSummary,
      @NonNull MaterialProgressBar vidDownloadProgress, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cardViewCourseChapter = cardViewCourseChapter;
    this.expandedViewCourse = expandedViewCourse;
    this.imageViewProjectStar = imageViewProjectStar;
    this.imgChapterDownload = imgChapterDownload;
    this.imgCourseLock = imgCourseLock;
    this.layoutBottomRound = layoutBottomRound;
    this.linearLayoutExpandedCourse = linearLayoutExpandedCourse;
    this.progressCourseChapterSummary = progressCourseChapterSummary;
    this.textViewCourseChapter = textViewCourseChapter;
    this.textViewCourseChapterSummary = textViewCourseChapterSummary;
    this.vidDownloadProgress = vidDownloadProgress;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attach to false lets the inflater build layout params from the
    // parent's type without adding the view. Attaching happens below only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks as for a view inflated elsewhere, so a layout lacking one of the
    // ids fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static CourseItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this labeled block by break means a lookup returned null, and id still holds that
    // lookup's resource id. Lookups run in field order, so if card_view_course_chapter and
    // view_top are both absent, only card_view_course_chapter is reported.
    missingId: {
      id = R.id.card_view_course_chapter;
      CardView cardViewCourseChapter = rootView.findViewById(id);
      if (cardViewCourseChapter == null) {
        break missingId;
      }

      id = R.id.expanded_view_course;
      CardView expandedViewCourse = rootView.findViewById(id);
      if (expandedViewCourse == null) {
        break missingId;
      }

      id = R.id.imageView_project_star;
      ImageView imageViewProjectStar = rootView.findViewById(id);
      if (imageViewProjectStar == null) {
        break missingId;
      }

      id = R.id.img_chapter_download;
      ImageView imgChapterDownload = rootView.findViewById(id);
      if (imgChapterDownload == null) {
        break missingId;
      }

      id = R.id.img_course_lock;
      ImageView imgCourseLock = rootView.findViewById(id);
      if (imgCourseLock == null) {
        break missingId;
      }

      id = R.id.layout_bottom_round;
      LinearLayout layoutBottomRound = rootView.findViewById(id);
      if (layoutBottomRound == null) {
        break missingId;
      }

      id = R.id.linear_layout_expanded_course;
      LinearLayout linearLayoutExpandedCourse = rootView.findViewById(id);
      if (linearLayoutExpandedCourse == null) {
        break missingId;
      }

      id = R.id.progress_course_chapter_summary;
      CircleProgressStateView progressCourseChapterSummary = rootView.findViewById(id);
      if (progressCourseChapterSummary == null) {
        break missingId;
      }

      id = R.id.textView_course_chapter;
      TextView textViewCourseChapter = rootView.findViewById(id);
      if (textViewCourseChapter == null) {
        break missingId;
      }

      id = R.id.textView_course_chapter_summary;
      TextView textViewCourseChapterSummary = rootView.findViewById(id);
      if (textViewCourseChapterSummary == null) {
        break missingId;
      }

      id = R.id.vid_download_progress;
      MaterialProgressBar vidDownloadProgress = rootView.findViewById(id);
      if (vidDownloadProgress == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new CourseItemBinding((RelativeLayout) rootView, cardViewCourseChapter,
          expandedViewCourse, imageViewProjectStar, imgChapterDownload, imgCourseLock,
          layoutBottomRound, linearLayoutExpandedCourse, progressCourseChapterSummary,
          textViewCourseChapter, textViewCourseChapterSummary, vidDownloadProgress, viewTop);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name,
    // so the message names the view, such as view_top, rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
