package com.lorbeno.activity.course;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.MenuItem;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.ExoPlayerBaseActivity;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.helper.OkHttpManager;
import com.lorbeno.helper.course.CourseStatusCallHelper;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.assignment.AssignmnetStatus;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;
import com.lorbeno.model.feed.FeedMediaTokenBase;
import com.lorbeno.service.CourseUploadService;
import com.lorbeno.service.DownloadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.ImagePicker;
import com.lorbeno.views.ProgressStateView;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;
import icepick.State;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An assignment or project of a course: its instructions, material, link or explanation video,
 * the review of the last submission (status, grade, remarks), and the form to submit text and a
 * file. The file goes up through CourseUploadService (UploadEvent type 3) and the submission
 * carries its masked URL.
 */
public class CourseAssignmentActivity extends ExoPlayerBaseActivity implements ImagePicker.ImagePickerListener {

    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String KEY_COURSE_TOKEN = "KEY_COURSE_TOKEN";
    public static final String GROUP = "group";
    public static final String KEY_ASSIGNMENT = "KEY_ASSIGNMENT";
    public static final String KEY_IS_ASSIGNMENT = "KEY_IS_ASSIGNMENT";

    /**
     * Values of data.assignment_status.
     */
    static final int STATUS_IN_REVIEW = 1;
    static final int STATUS_REVIEWED = 2;
    static final int STATUS_RESUBMIT = 3;
    private static final int REQUEST_DOCUMENT = 6564;

    @BindView(R.id.course_project_description) TextView description;
    @BindView(R.id.container_assignment_base) FrameLayout baseContainer;
    @BindView(R.id.upload_assignment_card) LinearLayout cardUploadAssignment;
    @BindView(R.id.assignment_description_card) LinearLayout cardDescription;
    @BindView(R.id.container_course_upload_assignment) Button uploadAssignmentButton;
    @BindView(R.id.course_upload_form_text) AppCompatEditText formEditText;
    @BindView(R.id.course_upload_form_attach) TextView formAttach;
    @BindView(R.id.course_upload_form_submit) Button formSubmit;
    @BindView(R.id.course_upload_form_text_file_name) AppCompatTextView fileNameText;
    @BindView(R.id.course_label_instructor_notes) TextView intructor_notes_textview;
    @BindView(R.id.assignment_last_card_head) CardView submissionCardHead;
    @BindView(R.id.assignment_last_card) LinearLayout submissionCard;
    @BindView(R.id.progress_bar_course_upload_form) ProgressStateView uploadProgressView;
    @BindView(R.id.course_ass_download_material) CardView downloadButton;
    @BindView(R.id.course_ass_open_web_link) CardView webLinkButton;
    @BindView(R.id.videoView_webview_backupAss) VideoEnabledWebView backupVideoWebView;
    @BindView(R.id.videoLayoutForFullScreenAss) LinearLayout videoAllContainerBase;
    @BindView(R.id.video_container_base_otherAss) RelativeLayout videoOthersContainerBase;
    @BindView(R.id.container_assignment_video) RelativeLayout container_assignment_video;
    @BindView(R.id.progressBar_cyclic_ass) ProgressBar loader;
    @BindView(R.id.youtube_fragment_containerAss) LinearLayout youtubeFragmentContainer;
    @BindView(R.id.idDateOfSubmission) TextView dateOfSubmission;
    @BindView(R.id.idMyAssignment) TextView myAssignment;
    @BindView(R.id.idMyAssignment2) TextView myAssignment2;
    @BindView(R.id.idVideoDuration) TextView idVideoDuration;
    @BindView(R.id.idReSubmitAssignment) Button reSubmitAssignment;
    @BindView(R.id.idChooserOverlay) View chooserOverlay;
    @BindView(R.id.idFileChooserLayout) CardView fileChooserLayout;
    @BindView(R.id.idDocumentChoosers) AppCompatTextView documentChooser;
    @BindView(R.id.idCameraChooser) AppCompatTextView cameraChooser;
    @BindView(R.id.idGalleryChooser) AppCompatTextView galleryChooser;
    @BindView(R.id.idUploadProgressLayout) FrameLayout uploadProgressLayout;
    @BindView(R.id.idProgressCount) TextView progressCount;
    @BindView(R.id.idUploadedFileName) AppCompatTextView uploadedFileName;
    @BindView(R.id.idSubmittedAssText) TextView submittedAssText;
    @BindView(R.id.idAssignmentStatusLayout) LinearLayout assignmentStatusLayout;
    @BindView(R.id.idPaleBlueDivider) View paleBlueDivider;
    @BindView(R.id.idBeingReviewedNotice) TextView beingReviewedNotice;
    @BindView(R.id.idAssignmentStatus) TextView assignmentStatus;
    @BindView(R.id.idAssignmentGrade) TextView assignmentGrade;
    @BindView(R.id.idInstructorRemarks) TextView instructorRemarks;
    @BindView(R.id.idViewAssignment) AppCompatButton viewAssignment;
    @BindView(R.id.idInstructorRemarksLabel) TextView instructorRemarksLabel;
    @BindView(R.id.idDateOfSubmissionShifted) TextView dateOfSubmissionShifted;
    @BindView(R.id.idFileChangeLayout) LinearLayout fileChangeLayout;
    @BindView(R.id.idChangeFile) ImageView changeFile;
    @BindView(R.id.idImagePreview) ImageView imagePreview;
    @BindView(R.id.idPreviewLayout) CardView previewLayout;
    @BindView(R.id.idClearAll) TextView clearAll;
    @BindView(R.id.idAssignmentViewLayout) ScrollView assignmentViewLayout;
    @BindView(R.id.idAttachmentDownloadLayout) LinearLayout attachmentDownloadLayout;
    @BindView(R.id.idAttachmentDownloadLayout2) LinearLayout attachmentDownloadLayout2;
    @BindView(R.id.idLoadingLayout) FrameLayout loadingLayout;
    @BindView(R.id.txt_deadline_bar) TextView txtDeadlineBar;
    @BindView(R.id.txt_deadline) TextView txtDeadline;
    @BindView(R.id.cons_in_review) ConstraintLayout consInReviewLayout;
    @BindView(R.id.videoView_network_container) RelativeLayout nativePlayerContainer;
    @BindView(R.id.video_not_ready_container) FrameLayout videoNotReadyContainer;
    @BindView(R.id.video_not_ready_retry) TextView videoNotReadyRetry;
    @BindView(R.id.video_not_ready_loader) ProgressBar videoNotReadyloader;

    @State String profileId;
    @State String groupId;
    @State Course course;
    @State CourseAssignmentPdfLinkProject assignment;
    @State String courseToken;
    @State Group group;
    /**
     * Layout of the upload and description cards before the form opened, put back when it closes.
     */
    @State int cardUploadAssignmentHeight;
    @State int cardDescriptionHeight;
    @State int uploadLeftMargin;
    @State int uploadRightMargin;
    @State int uploadTopMargin;
    @State float uploadCardElevation;
    /**
     * Masked URL of the uploaded file, sent with the submission.
     */
    @State String maskUrl;
    /**
     * A chapter or lecture assignment (its status counts for the course progress); false for a
     * course project.
     */
    @State boolean isAssignment;
    @State boolean isSubmitted;

    private AssignmnetStatus.Data status;
    private String selectedFilePath;

    public static Intent newInstance(Context context, String profileId, String groupId, Course course, String courseToken,
                                     Group group, CourseAssignmentPdfLinkProject assignment, boolean isAssignment) {
        Intent intent = new Intent(context, CourseAssignmentActivity.class);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_COURSE_TOKEN, courseToken);
        intent.putExtra(GROUP, group);
        intent.putExtra(KEY_ASSIGNMENT, (Parcelable) assignment);
        intent.putExtra(KEY_IS_ASSIGNMENT, isAssignment);
        return intent;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_course_project;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            profileId = getIntent().getStringExtra(PROFILE_ID);
            groupId = getIntent().getStringExtra(GROUP_ID);
            course = getIntent().getParcelableExtra(KEY_COURSE);
            courseToken = getIntent().getStringExtra(KEY_COURSE_TOKEN);
            group = getIntent().getParcelableExtra(GROUP);
            assignment = getIntent().getParcelableExtra(KEY_ASSIGNMENT);
            isAssignment = getIntent().getBooleanExtra(KEY_IS_ASSIGNMENT, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (assignment == null || course == null) {
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(assignment.getNm());
        }
        description.setText(assignment.getDsc());
        showMaterial();
        backupVideoWebView.getSettings().setJavaScriptEnabled(true);
        videoNotReadyRetry.setOnClickListener(v -> showMaterial());
        formAttach.setOnClickListener(v -> showChooser(true));
        changeFile.setOnClickListener(v -> showChooser(true));
        chooserOverlay.setOnClickListener(v -> showChooser(false));
        documentChooser.setOnClickListener(v -> pickDocument());
        cameraChooser.setOnClickListener(v -> pickImage(ImagePicker.SOURCE_CAMERA));
        galleryChooser.setOnClickListener(v -> pickImage(ImagePicker.SOURCE_GALLERY));
        clearAll.setOnClickListener(v -> clearForm());
        formSubmit.setOnClickListener(v -> submit());
        viewAssignment.setOnClickListener(v -> openSubmittedFile());
        fetchStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (fileChooserLayout.getVisibility() == View.VISIBLE) {
            showChooser(false);
            return;
        }
        super.onBackPressed();
    }

    /* ---------------------------------------------------------------- material */

    /**
     * A video address plays in the screen's player; any other link opens in the web screen. The
     * attached file is offered for download.
     */
    private void showMaterial() {
        downloadButton.setVisibility(TextUtils.isEmpty(assignment.getFile()) ? View.GONE : View.VISIBLE);
        downloadButton.setOnClickListener(v -> resolveMediaUrl(assignment.getFile(),
                url -> DownloadService.startDownload(this, url, assignment.getNm() + ".pdf")));
        String url = assignment.getUrl();
        videoNotReadyContainer.setVisibility(View.GONE);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (host.contains("youtube.com") || host.contains("youtu.be") || host.contains("vimeo.com")) {
            container_assignment_video.setVisibility(View.VISIBLE);
            youtubeFragmentContainer.setVisibility(View.VISIBLE);
            nativePlayerContainer.setVisibility(View.GONE);
            backupVideoWebView.loadUrl(host.contains("vimeo.com") ? "https://player.vimeo.com/video/" + uri.getLastPathSegment() : url);
        } else if (path.endsWith(".mp4") || path.endsWith(".m3u8")) {
            container_assignment_video.setVisibility(View.VISIBLE);
            nativePlayerContainer.setVisibility(View.VISIBLE);
            setExoUri(uri);
            try {
                initializePlayer(path.endsWith(".m3u8"));
            } catch (Exception e) {
                videoNotReadyContainer.setVisibility(View.VISIBLE);
            }
        } else {
            webLinkButton.setVisibility(View.VISIBLE);
            webLinkButton.setOnClickListener(v -> startActivity(GeneralWebViewActivity.newInstance(this, url, profileId, groupId)));
        }
    }

    @Override
    protected void onExoVideoReady() {
        if (exoPlayer != null && exoPlayer.getDuration() > 0) {
            long seconds = exoPlayer.getDuration() / 1000;
            idVideoDuration.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        }
    }

    @Override
    protected void onExoVideoEnded() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        releasePlayer();
        videoNotReadyContainer.setVisibility(View.VISIBLE);
        videoNotReadyloader.setVisibility(View.GONE);
    }

    /* ---------------------------------------------------------------- review state */

    private void fetchStatus() {
        loadingLayout.setVisibility(View.VISIBLE);
        Call<AssignmnetStatus> call = api().getAssignmentStatus(getString(R.string.COURSE_ASSIGNMENT_STATUS), courseToken,
                profileId, SharedPref.getAccountId(this), course.getId(), assignment.getId());
        ServerInterface.doServerCall(this, call, new Callback(this::fetchStatus) {
            @Override
            public void onSuccess(Response response) {
                loadingLayout.setVisibility(View.GONE);
                AssignmnetStatus body = (AssignmnetStatus) response.body();
                status = body == null ? null : body.getData();
                showStatus();
            }
        });
    }

    private void showStatus() {
        boolean noSubmission = status != null && Boolean.TRUE.equals(status.getNoSubmissionAssignment());
        int state = status == null || status.getAssignmentStatus() == null ? 0 : status.getAssignmentStatus();
        isSubmitted = state != 0;

        if (status != null && Boolean.TRUE.equals(status.getDeadlineSet())) {
            txtDeadline.setVisibility(View.VISIBLE);
            txtDeadline.setText(getString(R.string.assignment_deadline, status.getLastDt()));
            txtDeadlineBar.setVisibility(View.VISIBLE);
            txtDeadlineBar.setText(getString(R.string.assignment_deadline, status.getLastDt()));
        }
        formAttach.setVisibility(status != null && Boolean.FALSE.equals(status.getUploadAssignment()) ? View.GONE : View.VISIBLE);

        if (noSubmission) {
            // Nothing to hand in: opening the item completes it.
            cardUploadAssignment.setVisibility(View.GONE);
            postProgress();
            return;
        }
        consInReviewLayout.setVisibility(state == STATUS_IN_REVIEW ? View.VISIBLE : View.GONE);
        submissionCardHead.setVisibility(isSubmitted ? View.VISIBLE : View.GONE);
        beingReviewedNotice.setVisibility(state == STATUS_IN_REVIEW ? View.VISIBLE : View.GONE);
        reSubmitAssignment.setVisibility(state == STATUS_IN_REVIEW || state == STATUS_RESUBMIT ? View.VISIBLE : View.GONE);
        cardUploadAssignment.setVisibility(isSubmitted ? View.GONE : View.VISIBLE);
        if (isSubmitted) {
            dateOfSubmission.setText(getString(R.string.assignment_submitted_on, status.getSubmissionDate(), status.getSubmissionTime()));
            AssignmnetStatus.AssignmentData data = status.getAssignmentData();
            String text = data == null ? null : data.getText();
            String file = data == null ? null : data.getFile();
            attachmentDownloadLayout2.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            myAssignment.setText(text);
            attachmentDownloadLayout.setVisibility(TextUtils.isEmpty(file) ? View.GONE : View.VISIBLE);
            myAssignment2.setText(file == null ? null : Uri.parse(file).getLastPathSegment());
        }
        boolean reviewed = (state == STATUS_REVIEWED || state == STATUS_RESUBMIT)
                && !Boolean.FALSE.equals(status.getShowAssignmentDetails());
        assignmentStatusLayout.setVisibility(reviewed ? View.VISIBLE : View.GONE);
        if (reviewed) {
            assignmentStatus.setText(state == STATUS_RESUBMIT ? R.string.assignment_status_resubmit : R.string.assignment_status_reviewed);
            assignmentGrade.setText(status.getGrades() == null ? null : getString(R.string.assignment_grade, status.getGrades()));
            boolean hasRemarks = !TextUtils.isEmpty(status.getRemarks());
            instructorRemarksLabel.setVisibility(hasRemarks ? View.VISIBLE : View.GONE);
            instructorRemarks.setText(status.getRemarks());
        }
    }

    private void openSubmittedFile() {
        if (status == null || status.getAssignmentData() == null || status.getAssignmentData().getFile() == null) return;
        String file = status.getAssignmentData().getFile();
        resolveMediaUrl(file, url -> DownloadService.startDownload(this, url, Uri.parse(file).getLastPathSegment()));
    }

    /* ---------------------------------------------------------------- submission form */

    @OnClick(R.id.container_course_upload_assignment)
    void onUploadButtonClick() {
        findViewById(R.id.idSubmitOnLayout).setVisibility(View.VISIBLE);
        uploadAssignmentButton.setVisibility(View.GONE);
        // The form takes the whole width and is raised while it is open.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardUploadAssignment.getLayoutParams();
        cardUploadAssignmentHeight = params.height;
        cardDescriptionHeight = cardDescription.getLayoutParams().height;
        uploadLeftMargin = params.leftMargin;
        uploadRightMargin = params.rightMargin;
        uploadTopMargin = params.topMargin;
        uploadCardElevation = cardUploadAssignment.getElevation();
        params.setMargins(0, 0, 0, 0);
        cardUploadAssignment.setLayoutParams(params);
        cardUploadAssignment.setElevation(getResources().getDisplayMetrics().density * 8);
        formEditText.requestFocus();
        assignmentViewLayout.post(() -> assignmentViewLayout.smoothScrollTo(0, cardUploadAssignment.getTop()));
    }

    @OnClick(R.id.idReSubmitAssignment)
    void onReSubmitClick() {
        submissionCardHead.setVisibility(View.GONE);
        cardUploadAssignment.setVisibility(View.VISIBLE);
        onUploadButtonClick();
    }

    private void closeForm() {
        findViewById(R.id.idSubmitOnLayout).setVisibility(View.GONE);
        uploadAssignmentButton.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardUploadAssignment.getLayoutParams();
        params.setMargins(uploadLeftMargin, uploadTopMargin, uploadRightMargin, params.bottomMargin);
        params.height = cardUploadAssignmentHeight;
        cardUploadAssignment.setLayoutParams(params);
        cardUploadAssignment.setElevation(uploadCardElevation);
        cardDescription.getLayoutParams().height = cardDescriptionHeight;
        clearForm();
    }

    private void showChooser(boolean show) {
        chooserOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        fileChooserLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void pickDocument() {
        showChooser(false);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/zip", "text/plain"});
        startActivityForResult(intent, REQUEST_DOCUMENT);
    }

    private void pickImage(int source) {
        showChooser(false);
        Intent intent = ImagePicker.getImagePickerIntent(this, "assignment.jpg", source);
        if (intent != null) {
            startActivityForResult(intent, ImagePicker.PICK_IMAGE_ID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DOCUMENT) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                String path = copyToCache(data.getData());
                if (path != null) startUpload(path, false);
            }
            return;
        }
        ImagePicker.onActivityResult(this, requestCode, resultCode, data, this);
    }

    /**
     * The upload service reads a file path, so a picked document is copied into the cache under
     * its display name.
     */
    private String copyToCache(Uri uri) {
        String name = "assignment_" + System.currentTimeMillis();
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception ignored) {
        }
        File file = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Toast.makeText(this, R.string.graduation_upload_failed, Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    public void onImagePickerSuccess(String filePath) {
        startUpload(filePath, true);
    }

    @Override
    public void onImagePickerError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openCropImageActivity(Crop crop) {
        crop.start(this);
    }

    private void startUpload(String path, boolean isImage) {
        selectedFilePath = path;
        maskUrl = null;
        String name = new File(path).getName();
        fileNameText.setText(name);
        uploadedFileName.setText(name);
        fileChangeLayout.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (isImage) imagePreview.setImageBitmap(BitmapFactory.decodeFile(path));
        uploadProgressLayout.setVisibility(View.VISIBLE);
        uploadProgressView.setValues(0, 0, 100);
        progressCount.setText(getString(R.string.assignment_upload_progress, 0));
        formSubmit.setEnabled(false);
        CourseUploadService.startUpload(this, profileId, groupId, path, UploadEvent.TYPE_ASSIGNMENT);
    }

    public void onEventMainThread(UploadEvent event) {
        if (event.getType() != UploadEvent.TYPE_ASSIGNMENT) return;
        if (event.isInProgress()) {
            uploadProgressView.setCurrent(event.getProgress());
            progressCount.setText(getString(R.string.assignment_upload_progress, event.getProgress()));
            return;
        }
        formSubmit.setEnabled(true);
        if (event.isSuccess()) {
            maskUrl = event.getData();
            uploadProgressView.setCurrent(100);
            progressCount.setText(R.string.assignment_uploaded);
        } else {
            uploadProgressLayout.setVisibility(View.GONE);
            fileChangeLayout.setVisibility(View.GONE);
            Toast.makeText(this, R.string.graduation_upload_failed, Toast.LENGTH_LONG).show();
        }
    }

    private void clearForm() {
        formEditText.setText(null);
        maskUrl = null;
        selectedFilePath = null;
        fileNameText.setText(null);
        fileChangeLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        uploadProgressLayout.setVisibility(View.GONE);
        formSubmit.setEnabled(true);
    }

    private void submit() {
        String text = formEditText.getText() == null ? "" : formEditText.getText().toString().trim();
        if (selectedFilePath != null && maskUrl == null) {
            Toast.makeText(this, R.string.assignment_wait_upload, Toast.LENGTH_SHORT).show();
            return;
        }
        if (text.isEmpty() && maskUrl == null) {
            formEditText.setError(getString(R.string.assignment_empty));
            return;
        }
        Integer minWords = status == null ? null : status.getWordCount();
        if (maskUrl == null && minWords != null && minWords > 0 && text.split("\\s+").length < minWords) {
            formEditText.setError(getString(R.string.assignment_min_words, minWords));
            return;
        }
        hideKeyboard();
        loadingLayout.setVisibility(View.VISIBLE);
        Call<ResponseBody> call = api().submitAssignment(getString(R.string.COURSE_ASSIGNMENT_SUBMIT), courseToken, profileId,
                SharedPref.getAccountId(this), course.getId(), assignment.getId(), text, maskUrl);
        ServerInterface.doServerCall(this, call, new Callback(this::submit) {
            @Override
            public void onSuccess(Response response) {
                if (selectedFilePath != null) {
                    CourseUploadService.hideNotification(CourseAssignmentActivity.this, selectedFilePath.hashCode());
                }
                Lorbeno.showSuccessSnackBar(CourseAssignmentActivity.this, getString(R.string.assignment_submitted));
                closeForm();
                postProgress();
                fetchStatus();
            }
        });
    }

    private void postProgress() {
        if (isAssignment) {
            CourseStatusCallHelper.postCourseLectureAssignmentStatus(this, courseToken, profileId, groupId, course.getId(), assignment);
        }
    }

    /* ---------------------------------------------------------------- server */

    interface UrlListener {
        void onUrl(String url);
    }

    /**
     * Masked paths are exchanged for a signed address first; full URLs are used as they are.
     */
    private void resolveMediaUrl(String url, UrlListener listener) {
        if (Uri.parse(url).getScheme() != null) {
            listener.onUrl(url);
            return;
        }
        ServerInterface.doServerCall(this, Lorbeno.getCourseServer().getCourseMediaUrl(getString(R.string.COURSE_GET_MEDIA_URL),
                TokenSecurityUtility.getAccessToken(this), profileId, groupId, url), new Callback(() -> resolveMediaUrl(url, listener)) {
            @Override
            public void onSuccess(Response response) {
                FeedMediaTokenBase body = (FeedMediaTokenBase) response.body();
                if (body != null && body.getData() != null && body.getData().getSignedUrl() != null) {
                    listener.onUrl(body.getData().getSignedUrl());
                }
            }
        });
    }

    /**
     * Assignment calls of the course server that the shared interface does not define. tokn is
     * the course token.
     */
    interface AssignmentApi {
        @GET
        Call<AssignmnetStatus> getAssignmentStatus(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId,
                                                   @Query("a_id") String accountId, @Query("crs_id") String courseId,
                                                   @Query("asgn_id") String assignmentId);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> submitAssignment(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                            @Field("a_id") String accountId, @Field("crs_id") String courseId,
                                            @Field("asgn_id") String assignmentId, @Field("text") String text,
                                            @Field("file") String file);
    }

    private AssignmentApi api() {
        String baseUrl = String.format("%s://%s:%s/", getString(R.string.API_SERVER_PROTOCOL),
                getString(R.string.COURSE_FEATURE_API_SERVER_HOST), getString(R.string.API_HOST_PORT));
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpManager.getInstance().getClient()).build().create(AssignmentApi.class);
    }

    /**
     * Failure handling shared by the calls above: a refreshed token repeats the call, anything
     * else hides the loader and tells the user.
     */
    abstract class Callback extends SnackbarCallback {
        Callback(Runnable retry) {
            super(CourseAssignmentActivity.this, retry);
        }

        @Override
        void showError(int message) {
            loadingLayout.setVisibility(View.GONE);
            super.showError(message);
        }
    }
}
