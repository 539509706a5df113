/*
 * Gives typed, null-checked access to the views of the activity_course_project layout. The layout
 * describes an assignment screen with several video containers, a file upload form with chooser
 * and preview areas, status and review panels, and a toolbar. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated tree to bind. Both paths
 * end in bind. It looks up every child by resource id, requires each one to exist and hold the
 * declared type, and then hands all of them to the private constructor in one call. The resulting
 * object holds final references only, so it never changes after bind returns.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorbeno.R;
import com.lorbeno.helper.ReadMoreTextView;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;
import com.lorbeno.views.ProgressStateView;

/**
 * Each instance is fixed once built: every public field is final, is set exactly once in the
 * constructor and points into the single view tree rooted at rootView. The instance stays valid
 * only as long as that tree is in use; re-inflating the layout needs a new binding.
 */
public final class ActivityCourseProjectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast to
   * LinearLayout, so the layout's top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field types come from the local variables in bind. If the layout declares a view of an
   * incompatible class under the same id, the implicit cast from findViewById fails with
   * ClassCastException during bind, not later when the field is used.
   */
  @NonNull
  public final LinearLayout assignmentDescriptionCard;

  @NonNull
  public final LinearLayout assignmentLastCard;

  @NonNull
  public final CardView assignmentLastCardHead;

  @NonNull
  public final ConstraintLayout consInReview;

  @NonNull
  public final FrameLayout containerAssignmentBase;

  @NonNull
  public final RelativeLayout containerAssignmentVideo;

  /**
   * Declared as a plain Button. A caller that needs a more specific subclass must cast it itself,
   * because bind checks only that the view can be assigned to Button.
   */
  @NonNull
  public final Button containerCourseUploadAssignment;

  @NonNull
  public final CardView courseAssDownloadMaterial;

  @NonNull
  public final CardView courseAssOpenWebLink;

  @NonNull
  public final TextView courseLabelInstructorNotes;

  /**
   * Typed as the app's own ReadMoreTextView, so the layout must use that exact class (or a
   * subclass) for course_project_description, or bind throws a ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView courseProjectDescription;

  @NonNull
  public final AppCompatTextView courseUploadFormAttach;

  @NonNull
  public final Button courseUploadFormSubmit;

  @NonNull
  public final AppCompatEditText courseUploadFormText;

  @NonNull
  public final AppCompatTextView courseUploadFormTextFileName;

  @NonNull
  public final TextView idAssignmentGrade;

  @NonNull
  public final TextView idAssignmentStatus;

  @NonNull
  public final LinearLayout idAssignmentStatusLayout;

  @NonNull
  public final ScrollView idAssignmentViewLayout;

  @NonNull
  public final LinearLayout idAttachmentDownloadLayout;

  @NonNull
  public final LinearLayout idAttachmentDownloadLayout2;

  @NonNull
  public final TextView idBeingReviewedNotice;

  @NonNull
  public final AppCompatTextView idCameraChooser;

  @NonNull
  public final ImageView idChangeFile;

  /**
   * Typed only as View, so a caller can reach just the base View methods (visibility, click
   * listeners, background) unless it casts.
   */
  @NonNull
  public final View idChooserOverlay;

  @NonNull
  public final TextView idClearAll;

  @NonNull
  public final TextView idDateOfSubmission;

  @NonNull
  public final TextView idDateOfSubmissionShifted;

  @NonNull
  public final AppCompatTextView idDocumentChoosers;

  @NonNull
  public final LinearLayout idFileChangeLayout;

  @NonNull
  public final CardView idFileChooserLayout;

  @NonNull
  public final AppCompatTextView idGalleryChooser;

  @NonNull
  public final ImageView idImagePreview;

  @NonNull
  public final TextView idInstructorRemarks;

  @NonNull
  public final TextView idInstructorRemarksLabel;

  @NonNull
  public final FrameLayout idLoadingLayout;

  @NonNull
  public final TextView idMyAssignment;

  @NonNull
  public final TextView idMyAssignment2;

  /**
   * Like the chooser overlay, this divider is held as a bare View, and bind accepts any view class
   * under this id.
   */
  @NonNull
  public final View idPaleBlueDivider;

  @NonNull
  public final CardView idPreviewLayout;

  @NonNull
  public final TextView idProgressCount;

  @NonNull
  public final Button idReSubmitAssignment;

  @NonNull
  public final LinearLayout idSubmitOnLayout;

  @NonNull
  public final TextView idSubmittedAssText;

  @NonNull
  public final FrameLayout idUploadProgressLayout;

  @NonNull
  public final AppCompatTextView idUploadedFileName;

  @NonNull
  public final TextView idVideoDuration;

  @NonNull
  public final AppCompatButton idViewAssignment;

  @NonNull
  public final ImageView imgInReview;

  /**
   * Uses the app's ProgressStateView rather than a platform ProgressBar. The upload form's
   * progress is therefore driven through that class's own methods, unlike progressBarCyclicAss and
   * videoNotReadyLoader below.
   */
  @NonNull
  public final ProgressStateView progressBarCourseUploadForm;

  @NonNull
  public final ProgressBar progressBarCyclicAss;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDeadline;

  @NonNull
  public final TextView txtDeadlineBar;

  @NonNull
  public final TextView txtInReview;

  @NonNull
  public final LinearLayout uploadAssignmentCard;

  @NonNull
  public final RelativeLayout videoContainerBaseOtherAss;

  @NonNull
  public final LinearLayout videoLayoutForFullScreenAss;

  @NonNull
  public final FrameLayout videoNotReadyContainer;

  @NonNull
  public final ProgressBar videoNotReadyLoader;

  @NonNull
  public final TextView videoNotReadyRetry;

  /**
   * A PlayerView from the ExoPlayer UI library. This field only holds the view; attaching a player
   * to it is left to the code using the binding.
   */
  @NonNull
  public final PlayerView videoViewExo;

  @NonNull
  public final RelativeLayout videoViewNetworkContainer;

  /**
   * Typed as the app's VideoEnabledWebView, so any WebView-based playback on this screen goes
   * through that subclass.
   */
  @NonNull
  public final VideoEnabledWebView videoViewWebviewBackupAss;

  @NonNull
  public final LinearLayout youtubeFragmentContainerAss;

  /**
   * Private, so bind is the only way to obtain an instance. Many parameters share a type (dozens
   * are TextView or LinearLayout), so the compiler cannot catch two of them swapped. The argument
   * list in bind must stay in exactly this order, or fields will silently point at the wrong
   * views.
   */
  private ActivityCourseProjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assignmentDescriptionCard, @NonNull LinearLayout assignmentLastCard,
      @NonNull CardView assignmentLastCardHead, @NonNull ConstraintLayout consInReview,
      @NonNull FrameLayout containerAssignmentBase,
      @NonNull RelativeLayout containerAssignmentVideo,
      @NonNull Button containerCourseUploadAssignment, @NonNull CardView courseAssDownloadMaterial,
      @NonNull CardView courseAssOpenWebLink, @NonNull TextView courseLabelInstructorNotes,
      @NonNull ReadMoreTextView courseProjectDescription,
      @NonNull AppCompatTextView courseUploadFormAttach, @NonNull Button courseUploadFormSubmit,
      @NonNull AppCompatEditText courseUploadFormText,
      @NonNull AppCompatTextView courseUploadFormTextFileName, @NonNull TextView idAssignmentGrade,
      @NonNull TextView idAssignmentStatus, @NonNull LinearLayout idAssignmentStatusLayout,
      @NonNull ScrollView idAssignmentViewLayout,
      @NonNull LinearLayout idAttachmentDownloadLayout,
      @NonNull LinearLayout idAttachmentDownloadLayout2,
      @NonNull TextView idBeingReviewedNotice, @NonNull AppCompatTextView idCameraChooser,
      @NonNull ImageView idChangeFile, @NonNull View idChooserOverlay, @NonNull TextView idClearAll,
      @NonNull TextView idDateOfSubmission, @NonNull TextView idDateOfSubmissionShifted,
      @NonNull AppCompatTextView idDocumentChoosers, @NonNull LinearLayout idFileChangeLayout,
      @NonNull CardView idFileChooserLayout, @NonNull AppCompatTextView idGalleryChooser,
      @NonNull ImageView idImagePreview, @NonNull TextView idInstructorRemarks,
      @NonNull TextView idInstructorRemarksLabel, @NonNull FrameLayout idLoadingLayout,
      @NonNull TextView idMyAssignment, @NonNull TextView idMyAssignment2,
      @NonNull View idPaleBlueDivider, @NonNull CardView idPreviewLayout,
      @NonNull TextView idProgressCount, @NonNull Button idReSubmitAssignment,
      @NonNull LinearLayout idSubmitOnLayout, @NonNull TextView idSubmittedAssText,
      @NonNull FrameLayout idUploadProgressLayout, @NonNull AppCompatTextView idUploadedFileName,
      @NonNull TextView idVideoDuration, @NonNull AppCompatButton idViewAssignment,
      @NonNull ImageView imgInReview, @NonNull ProgressStateView progressBarCourseUploadForm,
      @NonNull ProgressBar progressBarCyclicAss, @NonNull Toolbar toolbar,
      @NonNull TextView txtDeadline, @NonNull TextView txtDeadlineBar, @NonNull TextView txtInReview,
      @NonNull LinearLayout uploadAssignmentCard,
      @NonNull RelativeLayout videoContainerBaseOtherAss,
      @NonNull LinearLayout videoLayoutForFullScreenAss,
      @NonNull FrameLayout videoNotReadyContainer, @NonNull ProgressBar videoNotReadyLoader,
      @NonNull TextView videoNotReadyRetry, @NonNull PlayerView videoViewExo,
      @NonNull RelativeLayout videoViewNetworkContainer,
      @NonNull VideoEnabledWebView videoViewWebviewBackupAss,
      @NonNull LinearLayout youtubeFragmentContainerAss) {
    // Plain field stores with no checks. Non-null values are guaranteed by bind's lookups, not by
    // this constructor.
    this.rootView = rootView;
    this.assignmentDescriptionCard = assignmentDescriptionCard;
    this.assignmentLastCard = assignmentLastCard;
    this.assignmentLastCardHead = assignmentLastCardHead;
    this.consInReview = consInReview;
    this.containerAssignmentBase = containerAssignmentBase;
    this.containerAssignmentVideo = containerAssignmentVideo;
    this.containerCourseUploadAssignment = containerCourseUploadAssignment;
    this.courseAssDownloadMaterial = courseAssDownloadMaterial;
    this.courseAssOpenWebLink = courseAssOpenWebLink;
    this.courseLabelInstructorNotes = courseLabelInstructorNotes;
    this.courseProjectDescription = courseProjectDescription;
    this.courseUploadFormAttach = courseUploadFormAttach;
    this.courseUploadFormSubmit = courseUploadFormSubmit;
    this.courseUploadFormText = courseUploadFormText;
    this.courseUploadFormTextFileName = courseUploadFormTextFileName;
    this.idAssignmentGrade = idAssignmentGrade;
    this.idAssignmentStatus = idAssignmentStatus;
    this.idAssignmentStatusLayout = idAssignmentStatusLayout;
    this.idAssignmentViewLayout = idAssignmentViewLayout;
    this.idAttachmentDownloadLayout = idAttachmentDownloadLayout;
    this.idAttachmentDownloadLayout2 = idAttachmentDownloadLayout2;
    this.idBeingReviewedNotice = idBeingReviewedNotice;
    this.idCameraChooser = idCameraChooser;
    this.idChangeFile = idChangeFile;
    this.idChooserOverlay = idChooserOverlay;
    this.idClearAll = idClearAll;
    this.idDateOfSubmission = idDateOfSubmission;
    this.idDateOfSubmissionShifted = idDateOfSubmissionShifted;
    this.idDocumentChoosers = idDocumentChoosers;
    this.idFileChangeLayout = idFileChangeLayout;
    this.idFileChooserLayout = idFileChooserLayout;
    this.idGalleryChooser = idGalleryChooser;
    this.idImagePreview = idImagePreview;
    this.idInstructorRemarks = idInstructorRemarks;
    this.idInstructorRemarksLabel = idInstructorRemarksLabel;
    this.idLoadingLayout = idLoadingLayout;
    this.idMyAssignment = idMyAssignment;
    this.idMyAssignment2 = idMyAssignment2;
    this.idPaleBlueDivider = idPaleBlueDivider;
    this.idPreviewLayout = idPreviewLayout;
    this.idProgressCount = idProgressCount;
    this.idReSubmitAssignment = idReSubmitAssignment;
    this.idSubmitOnLayout = idSubmitOnLayout;
    this.idSubmittedAssText = idSubmittedAssText;
    this.idUploadProgressLayout = idUploadProgressLayout;
    this.idUploadedFileName = idUploadedFileName;
    this.idVideoDuration = idVideoDuration;
    this.idViewAssignment = idViewAssignment;
    this.imgInReview = imgInReview;
    this.progressBarCourseUploadForm = progressBarCourseUploadForm;
    this.progressBarCyclicAss = progressBarCyclicAss;
    this.toolbar = toolbar;
    this.txtDeadline = txtDeadline;
    this.txtDeadlineBar = txtDeadlineBar;
    this.txtInReview = txtInReview;
    this.uploadAssignmentCard = uploadAssignmentCard;
    this.videoContainerBaseOtherAss = videoContainerBaseOtherAss;
    this.videoLayoutForFullScreenAss = videoLayoutForFullScreenAss;
    this.videoNotReadyContainer = videoNotReadyContainer;
    this.videoNotReadyLoader = videoNotReadyLoader;
    this.videoNotReadyRetry = videoNotReadyRetry;
    this.videoViewExo = videoViewExo;
    this.videoViewNetworkContainer = videoViewNetworkContainer;
    this.videoViewWebviewBackupAss = videoViewWebviewBackupAss;
    this.youtubeFragmentContainerAss = youtubeFragmentContainerAss;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
   * root without casting. It returns the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent, for example before setContentView. Passing a
   * null parent means the root's own layout_* attributes cannot be turned into LayoutParams here.
   * The container that later receives the root supplies them.
   */
  @NonNull
  public static ActivityCourseProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * directly when adding the view. When attachToParent is false, parent may be null and serves
   * only to build LayoutParams for the root.
   */
  @NonNull
  public static ActivityCourseProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when the caller wants the view attached. With true, LayoutInflater
    // returns the parent instead of the inflated root, and bind would then search and cast the
    // wrong view. Attaching is done manually below so the root stays in hand.
    View root = inflater.inflate(R.layout.activity_course_project, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the parent's last child, using the LayoutParams
      // built from parent during inflation.
      parent.addView(root);
    }
    // Lookups search the inflated subtree only, so binding works the same whether or not the root
    // was just attached.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, such as one from a layout inflated elsewhere. It performs
   * 65 id lookups in a fixed order, then builds the binding. The rootView argument itself must be
   * a LinearLayout, because it is cast when the constructor is called.
   */
  @NonNull
  public static ActivityCourseProjectBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found ends the lookup and is reported.
    int id;
    // The labeled block turns each failed lookup into a jump past the return to the code below it.
    // The id variable is declared outside the block so it still holds the failing id there.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both toolbar and txt_deadline are absent, only toolbar appears in the message, because its
      // lookup comes first and ends the block.
      id = R.id.assignment_description_card;
      LinearLayout assignmentDescriptionCard = rootView.findViewById(id);
      if (assignmentDescriptionCard == null) {
        break missingId;
      }

      id = R.id.assignment_last_card;
      LinearLayout assignmentLastCard = rootView.findViewById(id);
      if (assignmentLastCard == null) {
        break missingId;
      }

      id = R.id.assignment_last_card_head;
      CardView assignmentLastCardHead = rootView.findViewById(id);
      if (assignmentLastCardHead == null) {
        break missingId;
      }

      id = R.id.cons_in_review;
      ConstraintLayout consInReview = rootView.findViewById(id);
      if (consInReview == null) {
        break missingId;
      }

      id = R.id.container_assignment_base;
      FrameLayout containerAssignmentBase = rootView.findViewById(id);
      if (containerAssignmentBase == null) {
        break missingId;
      }

      id = R.id.container_assignment_video;
      RelativeLayout containerAssignmentVideo = rootView.findViewById(id);
      if (containerAssignmentVideo == null) {
        break missingId;
      }

      id = R.id.container_course_upload_assignment;
      Button containerCourseUploadAssignment = rootView.findViewById(id);
      if (containerCourseUploadAssignment == null) {
        break missingId;
      }

      id = R.id.course_ass_download_material;
      CardView courseAssDownloadMaterial = rootView.findViewById(id);
      if (courseAssDownloadMaterial == null) {
        break missingId;
      }

      id = R.id.course_ass_open_web_link;
      CardView courseAssOpenWebLink = rootView.findViewById(id);
      if (courseAssOpenWebLink == null) {
        break missingId;
      }

      id = R.id.course_label_instructor_notes;
      TextView courseLabelInstructorNotes = rootView.findViewById(id);
      if (courseLabelInstructorNotes == null) {
        break missingId;
      }

      id = R.id.course_project_description;
      ReadMoreTextView courseProjectDescription = rootView.findViewById(id);
      if (courseProjectDescription == null) {
        break missingId;
      }

      id = R.id.course_upload_form_attach;
      AppCompatTextView courseUploadFormAttach = rootView.findViewById(id);
      if (courseUploadFormAttach == null) {
        break missingId;
      }

      id = R.id.course_upload_form_submit;
      Button courseUploadFormSubmit = rootView.findViewById(id);
      if (courseUploadFormSubmit == null) {
        break missingId;
      }

      id = R.id.course_upload_form_text;
      AppCompatEditText courseUploadFormText = rootView.findViewById(id);
      if (courseUploadFormText == null) {
        break missingId;
      }

      id = R.id.course_upload_form_text_file_name;
      AppCompatTextView courseUploadFormTextFileName = rootView.findViewById(id);
      if (courseUploadFormTextFileName == null) {
        break missingId;
      }

      id = R.id.idAssignmentGrade;
      TextView idAssignmentGrade = rootView.findViewById(id);
      if (idAssignmentGrade == null) {
        break missingId;
      }

      id = R.id.idAssignmentStatus;
      TextView idAssignmentStatus = rootView.findViewById(id);
      if (idAssignmentStatus == null) {
        break missingId;
      }

      id = R.id.idAssignmentStatusLayout;
      LinearLayout idAssignmentStatusLayout = rootView.findViewById(id);
      if (idAssignmentStatusLayout == null) {
        break missingId;
      }

      id = R.id.idAssignmentViewLayout;
      ScrollView idAssignmentViewLayout = rootView.findViewById(id);
      if (idAssignmentViewLayout == null) {
        break missingId;
      }

      id = R.id.idAttachmentDownloadLayout;
      LinearLayout idAttachmentDownloadLayout = rootView.findViewById(id);
      if (idAttachmentDownloadLayout == null) {
        break missingId;
      }

      id = R.id.idAttachmentDownloadLayout2;
      LinearLayout idAttachmentDownloadLayout2 = rootView.findViewById(id);
      if (idAttachmentDownloadLayout2 == null) {
        break missingId;
      }

      id = R.id.idBeingReviewedNotice;
      TextView idBeingReviewedNotice = rootView.findViewById(id);
      if (idBeingReviewedNotice == null) {
        break missingId;
      }

      id = R.id.idCameraChooser;
      AppCompatTextView idCameraChooser = rootView.findViewById(id);
      if (idCameraChooser == null) {
        break missingId;
      }

      id = R.id.idChangeFile;
      ImageView idChangeFile = rootView.findViewById(id);
      if (idChangeFile == null) {
        break missingId;
      }

      // No type requirement beyond View, so any element with this id passes the check; only its
      // presence matters.
      id = R.id.idChooserOverlay;
      View idChooserOverlay = rootView.findViewById(id);
      if (idChooserOverlay == null) {
        break missingId;
      }

      id = R.id.idClearAll;
      TextView idClearAll = rootView.findViewById(id);
      if (idClearAll == null) {
        break missingId;
      }

      id = R.id.idDateOfSubmission;
      TextView idDateOfSubmission = rootView.findViewById(id);
      if (idDateOfSubmission == null) {
        break missingId;
      }

      id = R.id.idDateOfSubmissionShifted;
      TextView idDateOfSubmissionShifted = rootView.findViewById(id);
      if (idDateOfSubmissionShifted == null) {
        break missingId;
      }

      id = R.id.idDocumentChoosers;
      AppCompatTextView idDocumentChoosers = rootView.findViewById(id);
      if (idDocumentChoosers == null) {
        break missingId;
      }

      id = R.id.idFileChangeLayout;
      LinearLayout idFileChangeLayout = rootView.findViewById(id);
      if (idFileChangeLayout == null) {
        break missingId;
      }

      id = R.id.idFileChooserLayout;
      CardView idFileChooserLayout = rootView.findViewById(id);
      if (idFileChooserLayout == null) {
        break missingId;
      }

      id = R.id.idGalleryChooser;
      AppCompatTextView idGalleryChooser = rootView.findViewById(id);
      if (idGalleryChooser == null) {
        break missingId;
      }

      id = R.id.idImagePreview;
      ImageView idImagePreview = rootView.findViewById(id);
      if (idImagePreview == null) {
        break missingId;
      }

      id = R.id.idInstructorRemarks;
      TextView idInstructorRemarks = rootView.findViewById(id);
      if (idInstructorRemarks == null) {
        break missingId;
      }

      id = R.id.idInstructorRemarksLabel;
      TextView idInstructorRemarksLabel = rootView.findViewById(id);
      if (idInstructorRemarksLabel == null) {
        break missingId;
      }

      id = R.id.idLoadingLayout;
      FrameLayout idLoadingLayout = rootView.findViewById(id);
      if (idLoadingLayout == null) {
        break missingId;
      }

      id = R.id.idMyAssignment;
      TextView idMyAssignment = rootView.findViewById(id);
      if (idMyAssignment == null) {
        break missingId;
      }

      id = R.id.idMyAssignment2;
      TextView idMyAssignment2 = rootView.findViewById(id);
      if (idMyAssignment2 == null) {
        break missingId;
      }

      id = R.id.idPaleBlueDivider;
      View idPaleBlueDivider = rootView.findViewById(id);
      if (idPaleBlueDivider == null) {
        break missingId;
      }

      id = R.id.idPreviewLayout;
      CardView idPreviewLayout = rootView.findViewById(id);
      if (idPreviewLayout == null) {
        break missingId;
      }

      id = R.id.idProgressCount;
      TextView idProgressCount = rootView.findViewById(id);
      if (idProgressCount == null) {
        break missingId;
      }

      id = R.id.idReSubmitAssignment;
      Button idReSubmitAssignment = rootView.findViewById(id);
      if (idReSubmitAssignment == null) {
        break missingId;
      }

      id = R.id.idSubmitOnLayout;
      LinearLayout idSubmitOnLayout = rootView.findViewById(id);
      if (idSubmitOnLayout == null) {
        break missingId;
      }

      id = R.id.idSubmittedAssText;
      TextView idSubmittedAssText = rootView.findViewById(id);
      if (idSubmittedAssText == null) {
        break missingId;
      }

      id = R.id.idUploadProgressLayout;
      FrameLayout idUploadProgressLayout = rootView.findViewById(id);
      if (idUploadProgressLayout == null) {
        break missingId;
      }

      id = R.id.idUploadedFileName;
      AppCompatTextView idUploadedFileName = rootView.findViewById(id);
      if (idUploadedFileName == null) {
        break missingId;
      }

      id = R.id.idVideoDuration;
      TextView idVideoDuration = rootView.findViewById(id);
      if (idVideoDuration == null) {
        break missingId;
      }

      id = R.id.idViewAssignment;
      AppCompatButton idViewAssignment = rootView.findViewById(id);
      if (idViewAssignment == null) {
        break missingId;
      }

      id = R.id.img_in_review;
      ImageView imgInReview = rootView.findViewById(id);
      if (imgInReview == null) {
        break missingId;
      }

      // The custom type is enforced at this lookup, so a plain ProgressBar in the layout under
      // this id would fail here with ClassCastException rather than a missing-view error.
      id = R.id.progress_bar_course_upload_form;
      ProgressStateView progressBarCourseUploadForm = rootView.findViewById(id);
      if (progressBarCourseUploadForm == null) {
        break missingId;
      }

      id = R.id.progressBar_cyclic_ass;
      ProgressBar progressBarCyclicAss = rootView.findViewById(id);
      if (progressBarCyclicAss == null) {
        break missingId;
      }

      // Typed as the AppCompat Toolbar, not the platform one, so the layout must use the AppCompat
      // class for this id or the assignment fails.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_deadline;
      TextView txtDeadline = rootView.findViewById(id);
      if (txtDeadline == null) {
        break missingId;
      }

      id = R.id.txt_deadline_bar;
      TextView txtDeadlineBar = rootView.findViewById(id);
      if (txtDeadlineBar == null) {
        break missingId;
      }

      id = R.id.txt_in_review;
      TextView txtInReview = rootView.findViewById(id);
      if (txtInReview == null) {
        break missingId;
      }

      id = R.id.upload_assignment_card;
      LinearLayout uploadAssignmentCard = rootView.findViewById(id);
      if (uploadAssignmentCard == null) {
        break missingId;
      }

      id = R.id.video_container_base_otherAss;
      RelativeLayout videoContainerBaseOtherAss = rootView.findViewById(id);
      if (videoContainerBaseOtherAss == null) {
        break missingId;
      }

      id = R.id.videoLayoutForFullScreenAss;
      LinearLayout videoLayoutForFullScreenAss = rootView.findViewById(id);
      if (videoLayoutForFullScreenAss == null) {
        break missingId;
      }

      id = R.id.video_not_ready_container;
      FrameLayout videoNotReadyContainer = rootView.findViewById(id);
      if (videoNotReadyContainer == null) {
        break missingId;
      }

      id = R.id.video_not_ready_loader;
      ProgressBar videoNotReadyLoader = rootView.findViewById(id);
      if (videoNotReadyLoader == null) {
        break missingId;
      }

      id = R.id.video_not_ready_retry;
      TextView videoNotReadyRetry = rootView.findViewById(id);
      if (videoNotReadyRetry == null) {
        break missingId;
      }

      // A failure to find this player view is reported the same way as any other missing id. There
      // is no fallback to the web or network containers looked up nearby.
      id = R.id.video_view_exo;
      PlayerView videoViewExo = rootView.findViewById(id);
      if (videoViewExo == null) {
        break missingId;
      }

      id = R.id.videoView_network_container;
      RelativeLayout videoViewNetworkContainer = rootView.findViewById(id);
      if (videoViewNetworkContainer == null) {
        break missingId;
      }

      id = R.id.videoView_webview_backupAss;
      VideoEnabledWebView videoViewWebviewBackupAss = rootView.findViewById(id);
      if (videoViewWebviewBackupAss == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 65 views were found and
      // each matched its declared type.
      id = R.id.youtube_fragment_containerAss;
      LinearLayout youtubeFragmentContainerAss = rootView.findViewById(id);
      if (youtubeFragmentContainerAss == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView is the final type check. The
      // arguments follow the constructor's parameter order one for one, which must be kept in step
      // with any added or removed view.
      return new ActivityCourseProjectBinding((LinearLayout) rootView, assignmentDescriptionCard,
          assignmentLastCard, assignmentLastCardHead, consInReview, containerAssignmentBase,
          containerAssignmentVideo, containerCourseUploadAssignment, courseAssDownloadMaterial,
          courseAssOpenWebLink, courseLabelInstructorNotes, courseProjectDescription,
          courseUploadFormAttach, courseUploadFormSubmit, courseUploadFormText,
          courseUploadFormTextFileName, idAssignmentGrade, idAssignmentStatus,
          idAssignmentStatusLayout, idAssignmentViewLayout, idAttachmentDownloadLayout,
          idAttachmentDownloadLayout2, idBeingReviewedNotice, idCameraChooser, idChangeFile,
          idChooserOverlay, idClearAll, idDateOfSubmission, idDateOfSubmissionShifted,
          idDocumentChoosers, idFileChangeLayout, idFileChooserLayout, idGalleryChooser,
          idImagePreview, idInstructorRemarks, idInstructorRemarksLabel, idLoadingLayout,
          idMyAssignment, idMyAssignment2, idPaleBlueDivider, idPreviewLayout, idProgressCount,
          idReSubmitAssignment, idSubmitOnLayout, idSubmittedAssText, idUploadProgressLayout,
          idUploadedFileName, idVideoDuration, idViewAssignment, imgInReview,
          progressBarCourseUploadForm, progressBarCyclicAss, toolbar, txtDeadline, txtDeadlineBar,
          txtInReview, uploadAssignmentCard, videoContainerBaseOtherAss,
          videoLayoutForFullScreenAss, videoNotReadyContainer, videoNotReadyLoader,
          videoNotReadyRetry, videoViewExo, videoViewNetworkContainer, videoViewWebviewBackupAss,
          youtubeFragmentContainerAss);
    }
    // Runs only after a break. getResourceName turns the int id back into its full resource name,
    // in the form package:id/entry_name, so the message names the missing view readably. An id
    // with no resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, so every binding a caller
    // holds has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
