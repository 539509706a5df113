package com.lorbeno.activity.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.ExoPlayerBaseActivity;
import com.lorbeno.activity.quiz.QuizWebViewActivity;
import com.lorbeno.adapter.course.CourseVideoResolutionAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.db.Note;
import com.lorbeno.db.NoteDatabase;
import com.lorbeno.eventbus.note.OnNoteItemClickEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.fragments.courses.CourseResourcesFragment;
import com.lorbeno.fragments.courses.CourseResourcesLinkPdfFragment;
import com.lorbeno.fragments.courses.CourseResourcesLiveLectureFragment;
import com.lorbeno.fragments.courses.notes.AddNotesBookamrkVideoSheet;
import com.lorbeno.fragments.courses.notes.ViewNotesBookmarkSheet;
import com.lorbeno.helper.course.CourseSequenceHelper;
import com.lorbeno.helper.course.CourseStatusCallHelper;
import com.lorbeno.helper.course.LiveVideoHelper;
import com.lorbeno.helper.course.zoom.ZoomLectureDetails;
import com.lorbeno.helper.encryptionhelper.DownloadAndEncryptFileWorker;
import com.lorbeno.helper.encryptionhelper.DownloadViewModel;
import com.lorbeno.helper.encryptionhelper.EncryptionHelper;
import com.lorbeno.helper.encryptionhelper.HandleUriAndResolution;
import com.lorbeno.helper.encryptionhelper.InitialiazeEncryption;
import com.lorbeno.helper.encryptionhelper.InitializeEncryptionObject;
import com.lorbeno.helper.encryptionhelper.VideoFileModel;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.jobs.PostOfflineLectureStatusJob;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseDocumentAsLectures;
import com.lorbeno.model.course.CourseLiveLectures;
import com.lorbeno.model.course.CourseQuiz;
import com.lorbeno.model.course.CourseSequenceItem;
import com.lorbeno.model.feed.FeedMediaTokenBase;
import com.lorbeno.model.offlinevideo.OfflineDataStoreModel;
import com.lorbeno.model.offlinevideo.OthersObject;
import com.lorbeno.model.others.Others;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;
import icepick.State;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One item of a course: a lecture video (online, or decrypted from an offline download), a live
 * class (join, countdown or its recording), a quiz, an assignment or a document. Previous / next
 * walk the course chapter by chapter. Lecture videos can be bookmarked with a note, downloaded for
 * offline use, and show their resources and bookmarks under the "More" tab.
 */
public class CourseDetailActivity extends ExoPlayerBaseActivity implements
        HandleUriAndResolution.EncryptedDownloadListner, CourseVideoResolutionAdapter.VideoDownloadListener {

    public static final int MODE_LECTURE = 1;
    public static final int MODE_ASSIGNMENT = 4;
    public static final int MODE_QUIZ = 5;
    public static final int MODE_DOC_LECTURE = 6;
    public static final int MODE_LIVE = 7;

    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String KEY_COURSE_CONTENT = "KEY_COURSE_CONTENT";
    public static final String KEY_COURSE_TOKEN = "KEY_COURSE_TOKEN";
    public static final String GROUP = "group";
    public static final String KEY_CONTENT_ID = "KEY_CONTENT_ID";
    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_IS_OFFLINE = "KEY_IS_OFFLINE";

    /**
     * Which player a bookmark paused; the sheet callback resumes the same one.
     */
    final int TYPE_BOOKMARK_EXO = 1;
    final int TYPE_BOOKMARK_WEB = 2;
    private static final int REQUEST_QUIZ = 5501;
    private static final int NEXT_COUNTDOWN_SECONDS = 5;

    @BindView(R.id.button_previous_video) ImageView previousButtonImage;
    @BindView(R.id.button_next_video) ImageView nextButtonImage;
    @BindView(R.id.button_previous_text) TextView previousButtonText;
    @BindView(R.id.button_next_text) TextView nextButtonText;
    @BindView(R.id.button_previous_video_base) LinearLayout previousButtonBase;
    @BindView(R.id.button_next_video_base) LinearLayout nextButtonBase;
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.videoView_network_container) RelativeLayout nativePlayerContainer;
    @BindView(R.id.youtube_fragment_container) LinearLayout youtubeFragmentContainer;
    @BindView(R.id.layout_video_title_buttons) ConstraintLayout layoutVideoButtons;
    @BindView(R.id.video_not_ready_container) FrameLayout videoNotReadyContainer;
    @BindView(R.id.videoLayoutForFullScreen) LinearLayout videoAllContainerBase;
    @BindView(R.id.video_container_base_other) RelativeLayout videoOthersContainerBase;
    @BindView(R.id.video_not_ready_retry) TextView videoNotReadyRetry;
    @BindView(R.id.video_not_ready_loader) ProgressBar videoNotReadyloader;
    @BindView(R.id.videoView_webview_backup) VideoEnabledWebView backupVideoWebView;
    @BindView(R.id.container_course_others) RelativeLayout containerOtherModes;
    @BindView(R.id.button_start_content_course) Button buttonOtherModesStart;
    @BindView(R.id.container) ViewPager mViewPager;
    @BindView(R.id.tab_course_resources) TabLayout tabLayout;
    @BindView(R.id.idPlayNext) Button playNextWhenEnd;
    @BindView(R.id.idCurrentTopic) TextView currentTopicTextView;
    @BindView(R.id.layout_under_process) ConstraintLayout layoutUnderProcessing;
    @BindView(R.id.layout_join_zoom) ConstraintLayout layoutJoinZoom;
    @BindView(R.id.cons_join_live) ConstraintLayout layoutJoinLive;
    @BindView(R.id.cons_scheduled) ConstraintLayout layoutScheduled;
    @BindView(R.id.txt_class_live_details) TextView txtLiveClassDetails;
    @BindView(R.id.txtTimer) TextView txtTimer;
    @BindView(R.id.animation_live) LottieAnimationView animationView;
    @BindView(R.id.txtTimerHead) TextView txtTimerHead;
    @BindView(R.id.img_download) ImageView imgDownload;
    @BindView(R.id.txtDownload) TextView downloadBtn;
    @BindView(R.id.progress_loading) MaterialProgressBar progressLoading;
    @BindView(R.id.layout_youtube_bookmarks) LinearLayout layoutBookmark;
    @BindView(R.id.bookmark_time) TextView txtBookmarkSeekTime;

    @State String profileId, groupId;
    @State Course course;
    @State CourseContent courseContent;
    @State String courseToken;
    @State Group group;
    @State String contentId;
    @State int mode;
    /**
     * Mode of the item shown before the current one; a change of kind rebuilds the tabs.
     */
    @State int prevMode;
    @State float appBarDefaultElevation;
    /**
     * Playable address of the current video once resolved (signed, extracted or as given).
     */
    @State String mediaUrl;
    /**
     * The "More" tab was the selected one.
     */
    @State boolean isResourcesOpened;
    /**
     * Index of the current item in the course order built by buildSequence.
     */
    @State int currentPosition;
    @State CourseChapterLecture lecture;
    @State CourseLiveLectures liveLecture;

    boolean isOffline;
    NoteDatabase noteDatabase;
    /**
     * Controls the web fallback player (YouTube, Vimeo and other pages).
     */
    WebVideoPlayer youtubePlayer;

    /**
     * Every navigable item in course order: {mode, id}.
     */
    private final List<Object[]> sequence = new ArrayList<>();
    private CountDownTimer timer;
    private DownloadViewModel downloadViewModel;
    private ContentPagerAdapter pagerAdapter;

    public static Intent newInstance(Context context, String profileId, String groupId, Course course,
                                     CourseContent courseContent, String courseToken, Group group,
                                     String contentId, int mode, boolean isOffline) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_COURSE_CONTENT, courseContent);
        intent.putExtra(KEY_COURSE_TOKEN, courseToken);
        intent.putExtra(GROUP, group);
        intent.putExtra(KEY_CONTENT_ID, contentId);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_IS_OFFLINE, isOffline);
        return intent;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
        isOffline = getIntent().getBooleanExtra(KEY_IS_OFFLINE, false);
        if (savedInstanceState == null) {
            profileId = getIntent().getStringExtra(PROFILE_ID);
            groupId = getIntent().getStringExtra(GROUP_ID);
            course = getIntent().getParcelableExtra(KEY_COURSE);
            courseContent = getIntent().getParcelableExtra(KEY_COURSE_CONTENT);
            courseToken = getIntent().getStringExtra(KEY_COURSE_TOKEN);
            group = getIntent().getParcelableExtra(GROUP);
            contentId = getIntent().getStringExtra(KEY_CONTENT_ID);
            mode = getIntent().getIntExtra(KEY_MODE, MODE_LECTURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (course == null || courseContent == null || courseContent.getData() == null) {
            Toast.makeText(this, R.string.course_content_missing, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(course.getName());
        }
        if (savedInstanceState == null) {
            appBarDefaultElevation = appBarLayout.getElevation();
        }
        noteDatabase = NoteDatabase.getInstance(this);
        youtubePlayer = new WebVideoPlayer(backupVideoWebView);
        backupVideoWebView.getSettings().setJavaScriptEnabled(true);

        downloadViewModel = ViewModelProviders.of(this).get(DownloadViewModel.class);
        downloadViewModel.getDownloadStatus().observe(this, model -> {
            if (model == null || lecture == null || model.getLecture() == null
                    || !lecture.getId().equals(model.getLecture().getId())) return;
            showDownloadProgress((int) model.getProgress());
        });

        previousButtonBase.setOnClickListener(v -> moveBy(-1));
        nextButtonBase.setOnClickListener(v -> moveBy(1));
        playNextWhenEnd.setOnClickListener(v -> moveBy(1));
        findViewById(R.id.idCancel).setOnClickListener(v -> hideVideoEndLayout());
        videoNotReadyRetry.setOnClickListener(v -> showContent());
        layoutBookmark.setOnClickListener(v -> onBookmarkClick());
        imgDownload.setOnClickListener(v -> onLectureVideoDownloadClick());
        buttonOtherModesStart.setOnClickListener(v -> onStartOtherModeClick());

        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                isResourcesOpened = position == 1;
            }
        });

        buildSequence();
        showContent();
        if (isResourcesOpened) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        youtubePlayer.pause();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by CourseResourcesFragment and the sheets: 0 flattens the app bar, any other value
     * puts back the elevation it had when the screen opened.
     */
    public void setAppBarElevation(int elevation) {
        appBarLayout.setElevation(elevation == 0 ? 0 : appBarDefaultElevation);
    }

    /* ---------------------------------------------------------------- course order */

    /**
     * The items of each chapter, chapter by chapter, in the chapter's content order ("sequence",
     * as course home lists them). Offline, only lectures whose download is complete are listed.
     */
    private void buildSequence() {
        sequence.clear();
        CourseContent.CourseData data = courseContent.getData();
        if (data.getChapters() == null) return;
        for (CourseChapterLecture chapter : data.getChapters()) {
            if (isOffline || data.getSequence() == null || !data.getSequence().containsKey(chapter.getId())) {
                addAll(chapter.getLec(), MODE_LECTURE);
                continue;
            }
            for (CourseSequenceItem item : data.getSequence().get(chapter.getId())) {
                int itemMode = modeOf(CourseSequenceHelper.INSTANCE.getSequenceType(item.getType()));
                if (itemMode != 0) sequence.add(new Object[]{itemMode, item.getFid()});
            }
        }
        currentPosition = -1;
        for (int i = 0; i < sequence.size(); i++) {
            if ((int) sequence.get(i)[0] == mode && sequence.get(i)[1].equals(contentId)) {
                currentPosition = i;
            }
        }
    }

    /**
     * The screen's mode for a sequence type; 0 for a type it does not show.
     */
    private static int modeOf(int sequenceType) {
        switch (sequenceType) {
            case CourseSequenceHelper.LECTURE:
                return MODE_LECTURE;
            case CourseSequenceHelper.ASSIGNMENT:
                return MODE_ASSIGNMENT;
            case CourseSequenceHelper.QUIZ:
                return MODE_QUIZ;
            case CourseSequenceHelper.DOC_AS_LECTURE:
                return MODE_DOC_LECTURE;
            case CourseSequenceHelper.LIVE_LECTURE:
                return MODE_LIVE;
            default:
                return 0;
        }
    }

    private void addAll(List<String> ids, int itemMode) {
        if (ids == null) return;
        for (String id : ids) {
            if (isOffline && !EncryptionHelper.isFileCompleteDownloaded(EncryptionHelper.getFileKey(id))) continue;
            sequence.add(new Object[]{itemMode, id});
        }
    }

    private void moveBy(int step) {
        int target = currentPosition + step;
        if (currentPosition < 0 || target < 0 || target >= sequence.size()) return;
        currentPosition = target;
        prevMode = mode;
        mode = (int) sequence.get(target)[0];
        contentId = (String) sequence.get(target)[1];
        // A new item starts from its beginning.
        rewindPlayer();
        showContent();
    }

    private void updateNavigation() {
        boolean hasPrevious = currentPosition > 0;
        boolean hasNext = currentPosition >= 0 && currentPosition < sequence.size() - 1;
        previousButtonBase.setVisibility(hasPrevious ? View.VISIBLE : View.INVISIBLE);
        nextButtonBase.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
    }

    private String getChapterIdOf(String id) {
        for (CourseChapterLecture chapter : courseContent.getData().getChapters()) {
            if ((chapter.getLec() != null && chapter.getLec().contains(id))
                    || (chapter.getLiveLec() != null && chapter.getLiveLec().contains(id))) {
                return chapter.getId();
            }
        }
        return null;
    }

    /* ---------------------------------------------------------------- showing an item */

    private void resetViews() {
        cancelTimer();
        hideVideoEndLayout();
        youtubePlayer.stop();
        youtubeFragmentContainer.setVisibility(View.GONE);
        nativePlayerContainer.setVisibility(View.GONE);
        videoNotReadyContainer.setVisibility(View.GONE);
        layoutUnderProcessing.setVisibility(View.GONE);
        layoutJoinZoom.setVisibility(View.GONE);
        containerOtherModes.setVisibility(View.GONE);
        progressLoading.setVisibility(View.GONE);
        layoutBookmark.setVisibility(View.GONE);
        imgDownload.setVisibility(View.GONE);
        downloadBtn.setVisibility(View.GONE);
        setExoUri(null);
        lecture = null;
        liveLecture = null;
    }

    private void showContent() {
        resetViews();
        CourseContent.CourseData data = courseContent.getData();
        String name = null;
        String description = null;
        switch (mode) {
            case MODE_LECTURE:
                lecture = data.getLectures() == null ? null : data.getLectures().get(contentId);
                if (lecture != null) {
                    lecture.setChapterId(getChapterIdOf(contentId));
                    name = lecture.getNm();
                    description = lecture.getDsc();
                    showLectureVideo();
                }
                break;
            case MODE_LIVE:
                liveLecture = LiveVideoHelper.getLiveLecture(contentId, courseContent);
                if (liveLecture.getId() != null) {
                    name = liveLecture.getNm();
                    description = liveLecture.getDsc();
                    showLiveLecture();
                }
                break;
            case MODE_QUIZ:
                CourseQuiz quiz = data.getQuizzes() == null ? null : data.getQuizzes().get(contentId);
                if (quiz != null) {
                    name = quiz.getNm();
                    description = quiz.getDsc();
                    showStartButton(R.string.course_start_quiz);
                }
                break;
            case MODE_ASSIGNMENT:
                CourseAssignmentPdfLinkProject assignment = data.getAssignments() == null ? null : data.getAssignments().get(contentId);
                if (assignment != null) {
                    name = assignment.getNm();
                    description = assignment.getDsc();
                    showStartButton(R.string.course_open_assignment);
                }
                break;
            case MODE_DOC_LECTURE:
                CourseDocumentAsLectures doc = data.getDocumentAsLectures() == null ? null : data.getDocumentAsLectures().get(contentId);
                if (doc != null) {
                    name = doc.getNm();
                    description = doc.getDsc();
                    showStartButton(R.string.course_open_document);
                }
                break;
            default:
                break;
        }
        if (name == null) {
            Toast.makeText(this, R.string.course_content_missing, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        currentTopicTextView.setText(name);
        updateNavigation();
        pagerAdapter.setContent(description, buildMoreFragment());
        tabLayout.setVisibility(View.VISIBLE);
    }

    private void showStartButton(int textRes) {
        containerOtherModes.setVisibility(View.VISIBLE);
        buttonOtherModesStart.setText(textRes);
    }

    private void showLectureVideo() {
        layoutBookmark.setVisibility(View.VISIBLE);
        txtBookmarkSeekTime.setText(AddNotesBookamrkVideoSheet.getCurrentPlaybackTime(0));
        if (isOffline) {
            playOffline();
            return;
        }
        imgDownload.setVisibility(View.VISIBLE);
        downloadBtn.setVisibility(View.VISIBLE);
        boolean downloaded = EncryptionHelper.isFileCompleteDownloaded(EncryptionHelper.getFileKey(lecture.getId()));
        downloadBtn.setText(downloaded ? R.string.course_downloaded : R.string.course_download);
        if (TextUtils.isEmpty(lecture.getUrl())) {
            layoutUnderProcessing.setVisibility(View.VISIBLE);
            return;
        }
        playUrl(lecture.getUrl());
    }

    private void showLiveLecture() {
        txtLiveClassDetails.setText(getString(R.string.course_live_details, liveLecture.getNm(),
                LiveVideoHelper.getTimeAndDate(liveLecture.getStm())));
        int status = LiveVideoHelper.getLiveVideoStatus(liveLecture, courseContent.getData().getPreWaitTimeInSeconds());
        if (status == LiveVideoHelper.LIVE_PAST) {
            if (TextUtils.isEmpty(liveLecture.getRecurl())) {
                layoutUnderProcessing.setVisibility(View.VISIBLE);
                return;
            }
            // The recording plays like a lecture, so bookmarks and downloads work on it too.
            lecture = OfflineCoursesDataHelper.convertLiveLecturesIntoLectureObject(liveLecture, liveLecture.getChpid());
            layoutBookmark.setVisibility(View.VISIBLE);
            imgDownload.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.VISIBLE);
            playUrl(liveLecture.getRecurl());
            return;
        }
        layoutJoinZoom.setVisibility(View.VISIBLE);
        boolean canJoin = status == LiveVideoHelper.LIVE_PRESENT || status == LiveVideoHelper.LIVE_SOON_TO_BE;
        layoutJoinLive.setVisibility(canJoin ? View.VISIBLE : View.GONE);
        layoutScheduled.setVisibility(canJoin ? View.GONE : View.VISIBLE);
        if (!canJoin) {
            long joinableAt = liveLecture.getStm() - courseContent.getData().getPreWaitTimeInSeconds() * 1000L;
            startTimer(joinableAt - System.currentTimeMillis(),
                    millis -> txtTimer.setText(formatDuration(millis)), this::showContent);
        }
    }

    @OnClick(R.id.cons_join_live)
    void onLiveClassJoinClick() {
        if (liveLecture == null) return;
        int status = LiveVideoHelper.getLiveVideoStatus(liveLecture, courseContent.getData().getPreWaitTimeInSeconds());
        String classType = getString(status == LiveVideoHelper.LIVE_SOON_TO_BE
                ? R.string.string_ongoing_soon_live : R.string.string_ongoing_live_class);
        new ZoomLectureDetails(this, liveLecture, course, groupId, profileId, classType).initZoom();
    }

    private void onStartOtherModeClick() {
        CourseContent.CourseData data = courseContent.getData();
        if (mode == MODE_QUIZ) {
            CourseQuiz quiz = data.getQuizzes().get(contentId);
            QuizTest.TestDataEntity.TestsEntity test = new QuizTest.TestDataEntity.TestsEntity();
            test.setId(quiz.getTestId());
            test.setName(quiz.getNm());
            test.setCourseQuiz(quiz);
            startActivityForResult(QuizWebViewActivity.newInstanceForCourse(this, profileId, quiz.getGid(),
                    quiz.getPlid(), 789, test), REQUEST_QUIZ);
        } else if (mode == MODE_ASSIGNMENT) {
            startActivity(CourseAssignmentActivity.newInstance(this, profileId, groupId, course, courseToken,
                    group, data.getAssignments().get(contentId), true));
        } else if (mode == MODE_DOC_LECTURE) {
            CourseDocumentAsLectures doc = data.getDocumentAsLectures().get(contentId);
            startActivity(CoursePDFViewActivity.newInstance(this, profileId, groupId, course, courseToken, group, doc));
            CourseStatusCallHelper.postCourseDocumentLectureStatus(this, courseToken, profileId, groupId, course.getId(), doc);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUIZ && resultCode == RESULT_OK && mode == MODE_QUIZ) {
            CourseQuiz quiz = courseContent.getData().getQuizzes().get(contentId);
            CourseStatusCallHelper.postCourseChapterQuizStatus(this, courseToken, profileId, groupId, course.getId(), quiz);
        }
    }

    /* ---------------------------------------------------------------- playback */

    private void playOffline() {
        String fileKey = EncryptionHelper.getFileKey(lecture.getId());
        File file = EncryptionHelper.getEncryptedVideoFile(fileKey);
        if (!EncryptionHelper.isFileCompleteDownloaded(fileKey) || !file.exists()) {
            showVideoNotReady();
            return;
        }
        // For a completed download the key and IV are the stored pair the file was written with.
        InitialiazeEncryption encryption = new InitialiazeEncryption(this, fileKey);
        setExoDataSourceFactory(ExoPlayerBaseActivity.EncryptedFileDataSource.factory(file, encryption.getKey(), encryption.getIv()));
        playWithExo(Uri.fromFile(file));
    }

    /**
     * YouTube streams are extracted and played natively; other pages (Vimeo and the like) play in
     * the web view; a masked path is first exchanged for a signed address.
     */
    private void playUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost();
        if (uri.getScheme() == null) {
            fetchSignedUrl(url);
        } else if (host.contains("youtube.com") || host.contains("youtu.be")) {
            showLoading();
            new YoutubeLookup(this, url).extract(url, true, true);
        } else if (host.contains("vimeo.com")) {
            playInWebView("https://player.vimeo.com/video/" + uri.getLastPathSegment());
        } else {
            playWithExo(uri);
        }
    }

    private void fetchSignedUrl(String maskUrl) {
        showLoading();
        String token = TokenSecurityUtility.getAccessToken(this);
        ServerInterface.doServerCall(this, Lorbeno.getCourseServer().getCourseMediaUrl(getString(R.string.COURSE_GET_MEDIA_URL),
                token, profileId, groupId, maskUrl), new CourseCall(this, response -> {
                    FeedMediaTokenBase body = (FeedMediaTokenBase) response.body();
                    if (body == null || body.getData() == null || body.getData().getSignedUrl() == null) {
                        showVideoNotReady();
                    } else {
                        playUrl(body.getData().getSignedUrl());
                    }
                }, () -> fetchSignedUrl(maskUrl)));
    }

    void playWithExo(Uri uri) {
        if (isFinishing()) return;
        mediaUrl = uri.toString();
        nativePlayerContainer.setVisibility(View.VISIBLE);
        videoNotReadyContainer.setVisibility(View.GONE);
        String path = uri.getPath() == null ? "" : uri.getPath();
        setExoUri(uri);
        try {
            initializePlayer(path.endsWith(".m3u8"));
        } catch (Exception e) {
            showVideoNotReady();
        }
    }

    void playInWebView(String url) {
        if (isFinishing()) return;
        mediaUrl = url;
        videoNotReadyContainer.setVisibility(View.GONE);
        youtubeFragmentContainer.setVisibility(View.VISIBLE);
        backupVideoWebView.loadUrl(url);
        // The page cannot report its end, so the item counts as seen once it opens.
        postWatchedStatus();
    }

    private void showLoading() {
        videoNotReadyContainer.setVisibility(View.VISIBLE);
        videoNotReadyloader.setVisibility(View.VISIBLE);
        videoNotReadyRetry.setVisibility(View.GONE);
    }

    void showVideoNotReady() {
        if (isFinishing()) return;
        nativePlayerContainer.setVisibility(View.GONE);
        videoNotReadyContainer.setVisibility(View.VISIBLE);
        videoNotReadyloader.setVisibility(View.GONE);
        videoNotReadyRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        releasePlayer();
        showVideoNotReady();
    }

    @Override
    protected void onExoVideoReady() {
        videoNotReadyContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onExoVideoEnded() {
        postWatchedStatus();
        if (currentPosition < 0 || currentPosition >= sequence.size() - 1) return;
        // Counts down to the next item unless the user cancels.
        findViewById(R.id.idVideoEndLayout).setVisibility(View.VISIBLE);
        startTimer(TimeUnit.SECONDS.toMillis(NEXT_COUNTDOWN_SECONDS), millis -> ((TextView) findViewById(R.id.idTickingTextview))
                .setText(getString(R.string.course_next_in, (int) Math.ceil(millis / 1000.0))), () -> moveBy(1));
    }

    private void hideVideoEndLayout() {
        cancelTimer();
        findViewById(R.id.idVideoEndLayout).setVisibility(View.GONE);
    }

    /**
     * Online the status goes to the course server at once; offline a job sends it later.
     */
    private void postWatchedStatus() {
        if (mode == MODE_LIVE && liveLecture != null && !isOffline) {
            CourseStatusCallHelper.postCourseLiveLectureStatus(this, courseToken, profileId, groupId, course.getId(),
                    liveLecture.getChpid(), liveLecture.getId());
        } else if (lecture != null && isOffline) {
            Lorbeno.getInstance().getJobManager().addJob(new PostOfflineLectureStatusJob(groupId, profileId,
                    course.getId(), lecture.getChapterId(), lecture.getId()));
        } else if (lecture != null) {
            CourseStatusCallHelper.postCourseLectureStatus(this, courseToken, profileId, groupId, course.getId(), lecture);
        }
    }

    private void startTimer(long millis, TickListener onTick, Runnable onFinish) {
        cancelTimer();
        timer = new Ticker(Math.max(millis, 0), onTick, onFinish).start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /* ---------------------------------------------------------------- bookmarks */

    /**
     * Pauses the player and opens the note sheet for the current position; an existing note at
     * that position is edited instead of adding a second one.
     */
    @SuppressLint("CheckResult")
    private void onBookmarkClick() {
        if (lecture == null) return;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            openBookmarkSheet(TYPE_BOOKMARK_EXO, exoPlayer.getCurrentPosition());
        } else if (youtubeFragmentContainer.getVisibility() == View.VISIBLE) {
            youtubePlayer.pause();
            youtubePlayer.currentPosition(millis -> openBookmarkSheet(TYPE_BOOKMARK_WEB, millis));
        }
    }

    @SuppressLint("CheckResult")
    private void openBookmarkSheet(int type, long millis) {
        txtBookmarkSeekTime.setText(AddNotesBookamrkVideoSheet.getCurrentPlaybackTime(millis));
        final CourseChapterLecture current = lecture;
        noteDatabase.getNoteDao().getPresentNote(current.getId(), millis)
                .onErrorReturnItem(new Note("", current.getId(), millis, "", current.getNm(), ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(note -> AddNotesBookamrkVideoSheet.openDialog(getSupportFragmentManager(),
                        AddNotesBookamrkVideoSheet.class.getName(), current, millis, note.getNoteString(),
                        new BookmarkNoteSheetListener(this, type, note)));
    }

    /**
     * A note picked in the bookmark list jumps to its position, opening its lecture first when
     * another one is showing.
     */
    public void onEventMainThread(OnNoteItemClickEvent event) {
        Note note = event.getNote();
        if (note == null) return;
        if (lecture == null || !note.getLecId().equals(lecture.getId())) {
            if (courseContent.getData().getLectures() == null || !courseContent.getData().getLectures().containsKey(note.getLecId())) return;
            for (int i = 0; i < sequence.size(); i++) {
                if ((int) sequence.get(i)[0] == MODE_LECTURE && sequence.get(i)[1].equals(note.getLecId())) {
                    moveBy(i - currentPosition);
                    break;
                }
            }
        }
        if (exoPlayer != null) {
            exoPlayer.seekTo(note.getMillis());
            exoPlayer.setPlayWhenReady(true);
        } else {
            youtubePlayer.seekTo(note.getMillis());
        }
    }

    /* ---------------------------------------------------------------- offline download */

    @OnClick(R.id.txtDownload)
    void onLectureVideoDownloadClick() {
        if (lecture == null || isOffline) return;
        String fileKey = EncryptionHelper.getFileKey(lecture.getId());
        if (EncryptionHelper.isFileCompleteDownloaded(fileKey)) {
            Toast.makeText(this, R.string.course_downloaded, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Lorbeno.isNetworkAvailable((android.net.ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found_longer));
            return;
        }
        CourseChapterLecture chapter = null;
        String chapterId = lecture.getChapterId();
        for (CourseChapterLecture each : courseContent.getData().getChapters()) {
            if (each.getId().equals(chapterId)) chapter = each;
        }
        if (chapter == null) return;
        chapter.setOfflinePosition(OfflineCoursesDataHelper.getChapterPositionInCourseContent(courseContent, chapter));
        InitialiazeEncryption encryption = new InitialiazeEncryption(this, fileKey);
        InitializeEncryptionObject encryptionObject = new InitializeEncryptionObject("", encryption.getmEncryptedFile(),
                encryption.getmEncryptedFile().getPath(), encryption.getIv(), encryption.getKey(), fileKey);
        OfflineDataStoreModel model = new OfflineDataStoreModel(lecture, chapter, course, profileId, groupId, fileKey,
                encryptionObject, new OthersObject(course.getId(), courseContent.getData().getOthers()));
        new HandleUriAndResolution(this, model, this, this).handleUri();
    }

    @Override
    public void onResolutionClick(int position, ArrayList<VideoFileModel> videoFiles, String videoName,
                                  BottomSheetDialog bottomSheetDialog, OfflineDataStoreModel model, boolean remember) {
        if (bottomSheetDialog != null) bottomSheetDialog.dismiss();
        String resolution = String.format("%dp", videoFiles.get(position).getHeight());
        SharedPref.setVideoDownloadResolution(getApplicationContext(), remember ? resolution : "");
        onEncryptedDownloadListener(Uri.parse(videoFiles.get(position).getUrl()), model);
    }

    @Override
    public void onEncryptedDownloadListener(Uri uri, OfflineDataStoreModel model) {
        model.getInitializeEncryptionObject().setmUrl(String.valueOf(uri));
        downloadViewModel.setDataJSON(DownloadAndEncryptFileWorker.serializeToJson(model.getInitializeEncryptionObject()));
        downloadViewModel.setOfflineDataStoreString(DownloadAndEncryptFileWorker.serializeToJsonOfflineDataStoreModel(model));
        downloadViewModel.startDownload();
        showDownloadProgress(0);
    }

    @Override
    public void onEncryptedDownloadURIResponseError() {
        Lorbeno.showErrorSnackBar(this, getString(R.string.course_download_failed));
    }

    @Override
    public void onResolutionBottomSheetVisible() {
    }

    private void showDownloadProgress(int progress) {
        boolean done = progress >= 100;
        progressLoading.setVisibility(done ? View.GONE : View.VISIBLE);
        progressLoading.setProgress(progress);
        downloadBtn.setText(done ? R.string.course_downloaded : R.string.course_downloading);
    }

    /* ---------------------------------------------------------------- tabs */

    private Fragment buildMoreFragment() {
        ArrayList<Others> resources = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (lecture != null && lecture.getPdf() != null) ids.addAll(lecture.getPdf());
        if (liveLecture != null && liveLecture.getPdf() != null) ids.addAll(liveLecture.getPdf());
        if (liveLecture != null && liveLecture.getLnk() != null) ids.addAll(liveLecture.getLnk());
        if (courseContent.getData().getOthers() != null) {
            for (String id : ids) {
                Others others = courseContent.getData().getOthers().get(id);
                if (others != null) resources.add(others);
            }
        }
        return CourseMoreFragment.newInstance(profileId, groupId, course, courseContent, courseToken, group,
                contentId, mode, lecture, liveLecture, resources);
    }

    /**
     * "About" and "More" for the current item. Pages are rebuilt whenever the item changes.
     */
    class ContentPagerAdapter extends FragmentStatePagerAdapter {
        private String description;
        private Fragment more;

        ContentPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        void setContent(String description, Fragment more) {
            this.description = description;
            this.more = more;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? CourseResourcesFragment.CourseAboutFragment.newInstance(description) : more;
        }

        @Override
        public int getCount() {
            return more == null ? 0 : 2;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.course_tab_about : R.string.course_tab_more);
        }
    }

    /* ---------------------------------------------------------------- helpers */

    interface TickListener {
        void onTick(long millisLeft);
    }

    interface ResponseHandler {
        void handle(Response response);
    }

    /**
     * CountDownTimer with its callbacks passed in.
     */
    static class Ticker extends CountDownTimer {
        private final TickListener onTick;
        private final Runnable onFinish;

        Ticker(long millis, TickListener onTick, Runnable onFinish) {
            super(millis, 1000);
            this.onTick = onTick;
            this.onFinish = onFinish;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            onTick.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            onFinish.run();
        }
    }

    /**
     * ServerCallListener for the course calls of this screen: success goes to the handler, a
     * refreshed token repeats the call, anything else shows the retry view.
     */
    static class CourseCall implements ServerCallListener {
        private final CourseDetailActivity activity;
        private final ResponseHandler onSuccess;
        private final Runnable retry;

        CourseCall(CourseDetailActivity activity, ResponseHandler onSuccess, Runnable retry) {
            this.activity = activity;
            this.onSuccess = onSuccess;
            this.retry = retry;
        }

        @Override
        public void onSuccess(Response response) {
            onSuccess.handle(response);
        }

        @Override
        public void onTokenRefreshed() {
            retry.run();
        }

        @Override
        public void onGenericFailure(GenericException genericException) {
            activity.showVideoNotReady();
        }

        @Override
        public void onFailedCustom(GeneralException generalException) {
            activity.showVideoNotReady();
        }

        @Override
        public void onNoNetworkFound() {
            activity.showVideoNotReady();
        }

        @Override
        public void onSpecialSuccess(String json) {
            activity.showVideoNotReady();
        }
    }

    /**
     * Finds the best mp4 stream with sound; without one the page itself plays in the web view.
     */
    static class YoutubeLookup extends YouTubeExtractor {
        private final CourseDetailActivity activity;
        private final String pageUrl;

        YoutubeLookup(CourseDetailActivity activity, String pageUrl) {
            super(activity);
            this.activity = activity;
            this.pageUrl = pageUrl;
        }

        @Override
        protected void onExtractionComplete(SparseArray<YtFile> streams, VideoMeta videoMeta) {
            YtFile best = null;
            for (int i = 0; streams != null && i < streams.size(); i++) {
                YtFile file = streams.valueAt(i);
                if ("mp4".equalsIgnoreCase(file.getFormat().getExt()) && file.getFormat().getAudioBitrate() != -1
                        && (best == null || file.getFormat().getHeight() > best.getFormat().getHeight())) {
                    best = file;
                }
            }
            if (best != null) {
                activity.playWithExo(Uri.parse(best.getUrl()));
            } else {
                activity.playInWebView(pageUrl);
            }
        }
    }

    /**
     * Drives the HTML5 video element of the page in the web view.
     */
    static class WebVideoPlayer {
        private final VideoEnabledWebView webView;

        WebVideoPlayer(VideoEnabledWebView webView) {
            this.webView = webView;
        }

        public void play() {
            run("v.play();");
        }

        public void pause() {
            run("v.pause();");
        }

        void seekTo(long millis) {
            run("v.currentTime=" + millis / 1000.0 + ";v.play();");
        }

        void stop() {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }

        void currentPosition(TickListener result) {
            webView.evaluateJavascript("(function(){var v=document.querySelector('video');return v?v.currentTime:0;})()",
                    value -> {
                        long millis = 0;
                        try {
                            millis = (long) (Double.parseDouble(value) * 1000);
                        } catch (NumberFormatException ignored) {
                        }
                        result.onTick(millis);
                    });
        }

        private void run(String script) {
            webView.evaluateJavascript("(function(){var v=document.querySelector('video');if(v){" + script + "}})()", null);
        }
    }

    /**
     * The "More" tab: the current item's bookmarks (lectures and recordings) and its resources
     * (notes, PDFs and links), each opening its bottom sheet.
     */
    public static class CourseMoreFragment extends BaseFragment {
        private static final String ARG_RESOURCES = "ARG_RESOURCES";
        private static final String ARG_LECTURE = "ARG_LECTURE";
        private static final String ARG_LIVE_LECTURE = "ARG_LIVE_LECTURE";

        @State ArrayList<Others> resources;
        @State String profileId, groupId;
        @State Course course;
        @State CourseContent courseContent;
        @State String courseToken;
        @State Group group;
        @State String contentId;
        @State int mode;
        @State CourseChapterLecture lecture;
        @State CourseLiveLectures liveLecture;

        public CourseMoreFragment() {
        }

        static CourseMoreFragment newInstance(String profileId, String groupId, Course course, CourseContent courseContent,
                                              String courseToken, Group group, String contentId, int mode,
                                              CourseChapterLecture lecture, CourseLiveLectures liveLecture,
                                              ArrayList<Others> resources) {
            Bundle args = new Bundle();
            args.putString(PROFILE_ID, profileId);
            args.putString(GROUP_ID, groupId);
            args.putParcelable(KEY_COURSE, course);
            args.putParcelable(KEY_COURSE_CONTENT, courseContent);
            args.putString(KEY_COURSE_TOKEN, courseToken);
            args.putParcelable(GROUP, group);
            args.putString(KEY_CONTENT_ID, contentId);
            args.putInt(KEY_MODE, mode);
            args.putParcelable(ARG_LECTURE, lecture);
            args.putParcelable(ARG_LIVE_LECTURE, liveLecture);
            args.putParcelableArrayList(ARG_RESOURCES, resources);
            CourseMoreFragment fragment = new CourseMoreFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The pager recreates this page with the previous item's saved state; the arguments
            // name the current item.
            Bundle args = getArguments();
            if (args != null) {
                profileId = args.getString(PROFILE_ID);
                groupId = args.getString(GROUP_ID);
                course = args.getParcelable(KEY_COURSE);
                courseContent = args.getParcelable(KEY_COURSE_CONTENT);
                courseToken = args.getString(KEY_COURSE_TOKEN);
                group = args.getParcelable(GROUP);
                contentId = args.getString(KEY_CONTENT_ID);
                mode = args.getInt(KEY_MODE);
                lecture = args.getParcelable(ARG_LECTURE);
                liveLecture = args.getParcelable(ARG_LIVE_LECTURE);
                resources = args.getParcelableArrayList(ARG_RESOURCES);
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_course_more, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            TextView bookmarks = view.findViewById(R.id.txt_bkmrk);
            TextView resourcesView = view.findViewById(R.id.txt_resources);
            boolean hasBookmarks = lecture != null;
            bookmarks.setVisibility(hasBookmarks ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.view_bkmrk).setVisibility(hasBookmarks ? View.VISIBLE : View.GONE);
            resourcesView.setText(getString(R.string.course_resources_count, resources == null ? 0 : resources.size()));
            // On the screen's own manager, not this page's: the page's saved state goes to the next
            // item's page, which would bring the notes sheets back without the listeners they were
            // given (NotesOptionSheet, the edit sheet).
            bookmarks.setOnClickListener(v -> ViewNotesBookmarkSheet.openDialog(requireActivity().getSupportFragmentManager(), course, lecture, groupId, profileId));
            resourcesView.setOnClickListener(v -> openResources());
        }

        private void openResources() {
            if (resources == null || resources.isEmpty()) {
                Toast.makeText(getContext(), R.string.course_no_resources, Toast.LENGTH_SHORT).show();
            } else if (mode == MODE_LIVE) {
                CourseResourcesLiveLectureFragment.openSheet(getChildFragmentManager(), profileId, groupId, course,
                        courseContent, courseToken, group, contentId, mode, resources);
            } else {
                CourseResourcesLinkPdfFragment.openSheet(getChildFragmentManager(), profileId, groupId, course,
                        courseContent, courseToken, group, contentId, mode, resources);
            }
        }
    }
}
