/*
 * Binds a CourseAssignmentActivity to its layout with ButterKnife. The constructor first lets the
 * ExoPlayerBaseActivity binding attach its views. It then looks up each required view by id, casts
 * it to the field's type and stores it on the activity. It also gives the upload and resubmit
 * buttons debounced click handlers. unbind undoes this: it nulls every field, detaches both
 * listeners and calls the superclass unbind last. A second unbind throws, because target is
 * already null by then. The activity must be bound before it touches these fields and unbound at
 * most once.
 */
package com.lorbeno.activity.course;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.activity.ExoPlayerBaseActivity_ViewBinding;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;
import com.lorbeno.views.ProgressStateView;

public class CourseAssignmentActivity_ViewBinding extends ExoPlayerBaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind uses its null value to detect a
   * repeated call.
   */
  private CourseAssignmentActivity target;

  /**
   * Holds the raw clicked view so that unbind can remove its listener after the activity's own
   * field has been nulled.
   */
  private View uploadAssignmentButtonView;

  /**
   * Same role as uploadAssignmentButtonView, for the resubmit button.
   */
  private View reSubmitAssignmentView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated or the first required lookup throws.
   */
  public CourseAssignmentActivity_ViewBinding(CourseAssignmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseAssignmentActivity_ViewBinding(final CourseAssignmentActivity target, View source) {
    // The superclass binds the shared player views before any of this class's lookups run; unbind
    // reverses this order.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class; the
    // quoted text only names the field in that error.
    target.description = Utils.findRequiredViewAsType(source, R.id.course_project_description, "field 'description'", TextView.class);
    target.baseContainer = Utils.findRequiredViewAsType(source, R.id.container_assignment_base, "field 'baseContainer'", FrameLayout.class);
    target.cardUploadAssignment = Utils.findRequiredViewAsType(source, R.id.upload_assignment_card, "field 'cardUploadAssignment'", LinearLayout.class);
    target.cardDescription = Utils.findRequiredViewAsType(source, R.id.assignment_description_card, "field 'cardDescription'", LinearLayout.class);
    // Reused for the two views that need both a field and a listener, since each needs the uncast
    // view kept as well.
    View view;
    // Split into a lookup and a separate castView so that the uncast view stays available for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.container_course_upload_assignment, "field 'uploadAssignmentButton' and method 'onUploadButtonClick'");
    target.uploadAssignmentButton = Utils.castView(view, R.id.container_course_upload_assignment, "field 'uploadAssignmentButton'", Button.class);
    uploadAssignmentButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // re-enable has been posted, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not the field, so nulling this.target
        // in unbind does not affect it; unbind removes the listener instead.
        target.onUploadButtonClick();
      }
    });
    target.formEditText = Utils.findRequiredViewAsType(source, R.id.course_upload_form_text, "field 'formEditText'", AppCompatEditText.class);
    target.formAttach = Utils.findRequiredViewAsType(source, R.id.course_upload_form_attach, "field 'formAttach'", TextView.class);
    target.formSubmit = Utils.findRequiredViewAsType(source, R.id.course_upload_form_submit, "field 'formSubmit'", Button.class);
    target.fileNameText = Utils.findRequiredViewAsType(source, R.id.course_upload_form_text_file_name, "field 'fileNameText'", AppCompatTextView.class);
    target.intructor_notes_textview = Utils.findRequiredViewAsType(source, R.id.course_label_instructor_notes, "field 'intructor_notes_textview'", TextView.class);
    target.submissionCardHead = Utils.findRequiredViewAsType(source, R.id.assignment_last_card_head, "field 'submissionCardHead'", CardView.class);
    target.submissionCard = Utils.findRequiredViewAsType(source, R.id.assignment_last_card, "field 'submissionCard'", LinearLayout.class);
    // A project view type, checked like the platform widgets; a layout that uses a different class
    // here fails at bind time.
    target.uploadProgressView = Utils.findRequiredViewAsType(source, R.id.progress_bar_course_upload_form, "field 'uploadProgressView'", ProgressStateView.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.course_ass_download_material, "field 'downloadButton'", CardView.class);
    target.webLinkButton = Utils.findRequiredViewAsType(source, R.id.course_ass_open_web_link, "field 'webLinkButton'", CardView.class);
    target.backupVideoWebView = Utils.findRequiredViewAsType(source, R.id.videoView_webview_backupAss, "field 'backupVideoWebView'", VideoEnabledWebView.class);
    target.videoAllContainerBase = Utils.findRequiredViewAsType(source, R.id.videoLayoutForFullScreenAss, "field 'videoAllContainerBase'", LinearLayout.class);
    target.videoOthersContainerBase = Utils.findRequiredViewAsType(source, R.id.video_container_base_otherAss, "field 'videoOthersContainerBase'", RelativeLayout.class);
    target.container_assignment_video = Utils.findRequiredViewAsType(source, R.id.container_assignment_video, "field 'container_assignment_video'", RelativeLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar_cyclic_ass, "field 'loader'", ProgressBar.class);
    target.youtubeFragmentContainer = Utils.findRequiredViewAsType(source, R.id.youtube_fragment_containerAss, "field 'youtubeFragmentContainer'", LinearLayout.class);
    target.dateOfSubmission = Utils.findRequiredViewAsType(source, R.id.idDateOfSubmission, "field 'dateOfSubmission'", TextView.class);
    target.myAssignment = Utils.findRequiredViewAsType(source, R.id.idMyAssignment, "field 'myAssignment'", TextView.class);
    target.myAssignment2 = Utils.findRequiredViewAsType(source, R.id.idMyAssignment2, "field 'myAssignment2'", TextView.class);
    target.idVideoDuration = Utils.findRequiredViewAsType(source, R.id.idVideoDuration, "field 'idVideoDuration'", TextView.class);
    // Same pattern as the upload button: kept view, cast field and debounced handler.
    view = Utils.findRequiredView(source, R.id.idReSubmitAssignment, "field 'reSubmitAssignment' and method 'onReSubmitClick'");
    target.reSubmitAssignment = Utils.castView(view, R.id.idReSubmitAssignment, "field 'reSubmitAssignment'", Button.class);
    reSubmitAssignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSubmitClick();
      }
    });
    // Plain findRequiredView with no cast, so chooserOverlay only needs to be some View.
    target.chooserOverlay = Utils.findRequiredView(source, R.id.idChooserOverlay, "field 'chooserOverlay'");
    target.fileChooserLayout = Utils.findRequiredViewAsType(source, R.id.idFileChooserLayout, "field 'fileChooserLayout'", CardView.class);
    target.documentChooser = Utils.findRequiredViewAsType(source, R.id.idDocumentChoosers, "field 'documentChooser'", AppCompatTextView.class);
    target.cameraChooser = Utils.findRequiredViewAsType(source, R.id.idCameraChooser, "field 'cameraChooser'", AppCompatTextView.class);
    target.galleryChooser = Utils.findRequiredViewAsType(source, R.id.idGalleryChooser, "field 'galleryChooser'", AppCompatTextView.class);
    target.uploadProgressLayout = Utils.findRequiredViewAsType(source, R.id.idUploadProgressLayout, "field 'uploadProgressLayout'", FrameLayout.class);
    target.progressCount = Utils.findRequiredViewAsType(source, R.id.idProgressCount, "field 'progressCount'", TextView.class);
    target.uploadedFileName = Utils.findRequiredViewAsType(source, R.id.idUploadedFileName, "field 'uploadedFileName'", AppCompatTextView.class);
    target.submittedAssText = Utils.findRequiredViewAsType(source, R.id.idSubmittedAssText, "field 'submittedAssText'", TextView.class);
    target.assignmentStatusLayout = Utils.findRequiredViewAsType(source, R.id.idAssignmentStatusLayout, "field 'assignmentStatusLayout'", LinearLayout.class);
    // Untyped like chooserOverlay; any View subclass satisfies this lookup.
    target.paleBlueDivider = Utils.findRequiredView(source, R.id.idPaleBlueDivider, "field 'paleBlueDivider'");
    target.beingReviewedNotice = Utils.findRequiredViewAsType(source, R.id.idBeingReviewedNotice, "field 'beingReviewedNotice'", TextView.class);
    target.assignmentStatus = Utils.findRequiredViewAsType(source, R.id.idAssignmentStatus, "field 'assignmentStatus'", TextView.class);
    target.assignmentGrade = Utils.findRequiredViewAsType(source, R.id.idAssignmentGrade, "field 'assignmentGrade'", TextView.class);
    target.instructorRemarks = Utils.findRequiredViewAsType(source, R.id.idInstructorRemarks, "field 'instructorRemarks'", TextView.class);
    target.viewAssignment = Utils.findRequiredViewAsType(source, R.id.idViewAssignment, "field 'viewAssignment'", AppCompatButton.class);
    target.instructorRemarksLabel = Utils.findRequiredViewAsType(source, R.id.idInstructorRemarksLabel, "field 'instructorRemarksLabel'", TextView.class);
    target.dateOfSubmissionShifted = Utils.findRequiredViewAsType(source, R.id.idDateOfSubmissionShifted, "field 'dateOfSubmissionShifted'", TextView.class);
    target.fileChangeLayout = Utils.findRequiredViewAsType(source, R.id.idFileChangeLayout, "field 'fileChangeLayout'", LinearLayout.class);
    target.changeFile = Utils.findRequiredViewAsType(source, R.id.idChangeFile, "field 'changeFile'", ImageView.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.idImagePreview, "field 'imagePreview'", ImageView.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.idPreviewLayout, "field 'previewLayout'", CardView.class);
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.idClearAll, "field 'clearAll'", TextView.class);
    target.assignmentViewLayout = Utils.findRequiredViewAsType(source, R.id.idAssignmentViewLayout, "field 'assignmentViewLayout'", ScrollView.class);
    target.attachmentDownloadLayout = Utils.findRequiredViewAsType(source, R.id.idAttachmentDownloadLayout, "field 'attachmentDownloadLayout'", LinearLayout.class);
    target.attachmentDownloadLayout2 = Utils.findRequiredViewAsType(source, R.id.idAttachmentDownloadLayout2, "field 'attachmentDownloadLayout2'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.idLoadingLayout, "field 'loadingLayout'", FrameLayout.class);
    target.txtDeadlineBar = Utils.findRequiredViewAsType(source, R.id.txt_deadline_bar, "field 'txtDeadlineBar'", TextView.class);
    target.txtDeadline = Utils.findRequiredViewAsType(source, R.id.txt_deadline, "field 'txtDeadline'", TextView.class);
    target.consInReviewLayout = Utils.findRequiredViewAsType(source, R.id.cons_in_review, "field 'consInReviewLayout'", ConstraintLayout.class);
    // These four video-state views are the last lookups; a missing id here still throws, after all
    // the earlier fields have been assigned.
    target.nativePlayerContainer = Utils.findRequiredViewAsType(source, R.id.videoView_network_container, "field 'nativePlayerContainer'", RelativeLayout.class);
    target.videoNotReadyContainer = Utils.findRequiredViewAsType(source, R.id.video_not_ready_container, "field 'videoNotReadyContainer'", FrameLayout.class);
    target.videoNotReadyRetry = Utils.findRequiredViewAsType(source, R.id.video_not_ready_retry, "field 'videoNotReadyRetry'", TextView.class);
    target.videoNotReadyloader = Utils.findRequiredViewAsType(source, R.id.video_not_ready_loader, "field 'videoNotReadyloader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CourseAssignmentActivity target = this.target;
    // The guard makes a repeated unbind fail loudly instead of walking null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, any further unbind call hits the guard.
    this.target = null;

    // Dropping each view reference stops the activity from holding on to its layout after
    // unbinding.
    target.description = null;
    target.baseContainer = null;
    target.cardUploadAssignment = null;
    target.cardDescription = null;
    target.uploadAssignmentButton = null;
    target.formEditText = null;
    target.formAttach = null;
    target.formSubmit = null;
    target.fileNameText = null;
    target.intructor_notes_textview = null;
    target.submissionCardHead = null;
    target.submissionCard = null;
    target.uploadProgressView = null;
    target.downloadButton = null;
    target.webLinkButton = null;
    target.backupVideoWebView = null;
    target.videoAllContainerBase = null;
    target.videoOthersContainerBase = null;
    target.container_assignment_video = null;
    target.loader = null;
    target.youtubeFragmentContainer = null;
    target.dateOfSubmission = null;
    target.myAssignment = null;
    target.myAssignment2 = null;
    target.idVideoDuration = null;
    // Only the field is cleared here; its listener is removed further down through
    // reSubmitAssignmentView.
    target.reSubmitAssignment = null;
    target.chooserOverlay = null;
    target.fileChooserLayout = null;
    target.documentChooser = null;
    target.cameraChooser = null;
    target.galleryChooser = null;
    target.uploadProgressLayout = null;
    target.progressCount = null;
    target.uploadedFileName = null;
    target.submittedAssText = null;
    target.assignmentStatusLayout = null;
    target.paleBlueDivider = null;
    target.beingReviewedNotice = null;
    target.assignmentStatus = null;
    target.assignmentGrade = null;
    target.instructorRemarks = null;
    target.viewAssignment = null;
    target.instructorRemarksLabel = null;
    target.dateOfSubmissionShifted = null;
    target.fileChangeLayout = null;
    target.changeFile = null;
    target.imagePreview = null;
    target.previewLayout = null;
    target.clearAll = null;
    target.assignmentViewLayout = null;
    target.attachmentDownloadLayout = null;
    target.attachmentDownloadLayout2 = null;
    target.loadingLayout = null;
    target.txtDeadlineBar = null;
    target.txtDeadline = null;
    target.consInReviewLayout = null;
    target.nativePlayerContainer = null;
    target.videoNotReadyContainer = null;
    target.videoNotReadyRetry = null;
    target.videoNotReadyloader = null;

    // Listeners are detached through the saved views, which are still non-null, because the
    // matching activity fields were just nulled.
    uploadAssignmentButtonView.setOnClickListener(null);
    uploadAssignmentButtonView = null;
    reSubmitAssignmentView.setOnClickListener(null);
    reSubmitAssignmentView = null;

    // The superclass unbinds last, the reverse of the constructor, which bound the superclass
    // first.
    super.unbind();
  }
}
