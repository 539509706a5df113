/*
 * Builds the scrolling course home screen as a RecyclerView adapter. Each position gets a row
 * type: course summary card, subscribe card, notifications, kit delivery, live class, EMI,
 * internship, expandable chapters, a see-more toggle, projects, a certificate row or spacers.
 * Content arrives through swapAdapter or setCourseContent, and getItemCount derives the row count
 * and the completion, lock and chapter-limit flags from it. getItemViewType then builds a
 * CourseAdapterHelper and the pos_shift offset that binds use to turn adapter positions into list
 * indexes, so binding relies on RecyclerView asking for the view type first. onBindViewHolder
 * sends each holder to a bind method that fills views from courseContent and wires taps to the
 * CourseClickListener.
 */
package com.lorbeno.adapter.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.fragments.courses.CourseNeedHelpSheet;
import com.lorbeno.gradebook.data.responses.GradeBookModel;
import com.lorbeno.helper.course.CourseAdapterHelper;
import com.lorbeno.helper.course.CourseSequenceHelper;
import com.lorbeno.helper.course.LiveVideoHelper;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.interfaces.SendGmailListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseChapterStatus;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseDocumentAsLectures;
import com.lorbeno.model.course.CourseEMIStatus;
import com.lorbeno.model.course.CourseInternship;
import com.lorbeno.model.course.CourseKit;
import com.lorbeno.model.course.CourseLiveLectures;
import com.lorbeno.model.course.CourseNotifications;
import com.lorbeno.model.course.CourseQuiz;
import com.lorbeno.model.course.CourseSequenceItem;
import com.lorbeno.views.CircleProgressStateView;
import com.lorbeno.views.FlatHorizontalStepsIndicator;
import com.lorbeno.views.RatingBarVectorFix;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import static com.lorbeno.Lorbeno.showErrorSnackBar;
import static com.lorbeno.fragments.courses.CourseHomeFragment.isSeeMoreClicked;
import static com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper.isOfflineLectureAvailable;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = CourseAdapter.class.getCanonicalName();
    /**
     * View type ints returned by getItemViewType and matched in onCreateViewHolder; chapter rows
     * find their chapter by subtracting pos_shift from the adapter position.
     */
    public static final int TYPE_CHAPTER = 1;
    public static final String TEXT_TYPE_NOTFI_NORMAL = "normal";
    public static final String TEXT_TYPE_NOTFI_DUE = "due";
    public static final String TEXT_TYPE_NOTFI_REQUEST = "request";
    /**
     * Shares the value 5 with TYPE_CERTIFICATE_AVAILABLE, but the two never meet: view types are
     * compared only with view types, and the certificate values only with the result of
     * getCertificateType.
     */
    public static final int TYPE_SUBSCRIBE = 5;
    public static final int TYPE_PROJECT = 2;
    public static final int TYPE_GRADUATE = 3;
    /**
     * Certificate availability codes returned by getCertificateType; bindGraduateHolder hides the
     * certificate button when the result equals TYPE_CERTIFICATE_NOT_AVAILABLE. They are instance
     * fields, not view types, even though their values 4 and 5 equal TYPE_COURSE and
     * TYPE_SUBSCRIBE.
     */
    private int TYPE_CERTIFICATE_NOT_AVAILABLE = 4;
    private int TYPE_CERTIFICATE_AVAILABLE = 5;
    /**
     * TYPE_COURSE inflates the summary card with progress and resume controls, while
     * TYPE_COURSE_OLD inflates the smaller card that only carries the course switcher;
     * getItemViewType returns whichever the helper picks.
     */
    public static final int TYPE_COURSE = 4;
    public static final int TYPE_SEE_MORE = 6;
    /**
     * The three notification bind methods index getNotifications() with the raw adapter position,
     * so notification rows must sit at positions 0 upward in the same order as that list.
     */
    public static final int TYPE_NOTIFY_NORMAL = 71;
    public static final int TYPE_NOTIFY_DUE = 72;
    public static final int TYPE_NOTIFY_REQUEST = 73;
    public static final int TYPE_KIT = 8;
    public static final int TYPE_INTERNSHIP = 9;
    public static final int TYPE_EMI = 10;
    /**
     * Live rows and kit rows find their list index by subtracting
     * getPosShiftForAdapter(isCourseCompleted, type) from the adapter position.
     */
    public static final int TYPE_LIVE = 11;
    /**
     * onCreateViewHolder has no branch for this value: it reaches the final else, which inflates
     * the spacer layout for it and for any other unlisted type.
     */
    public static final int TYPE_SPACE = 12;
    /**
     * Compared with CourseNotifications.getColorState(). Only NOTIFY_COLOR_ORANGE is tested in
     * this class; any other state tints due rows red and normal rows green.
     */
    public static final int NOTIFY_COLOR_GREEN = 1;
    public static final int NOTIFY_COLOR_ORANGE = 2;
    public static final int NOTIFY_COLOR_RED = 3;
    /**
     * Chapters listed before the see-more row while the course is in progress. Example: with 6
     * chapters and see-more not clicked, getItemCount counts 4 chapter rows plus the see-more row.
     */
    public static int CHAPTER_COUNT_INIT = 4;
    /**
     * Chapter limit for a completed course. It is a static int without an initializer, so it
     * starts at 0; with 0 and see-more not clicked, a completed course counts only the see-more
     * row, and that row reads View Videos.
     */
    public static int CHAPTER_COUNT_COMPLETED;
    public static final int TYPE_COURSE_OLD = 44;
    public int notifyColor = 2;
    /**
     * Used for resources, inflation and Glide; the help sheets cast it to AppCompatActivity and
     * the download snackbar to Activity, so those taps need an activity context.
     */
    private final Context context;
    /**
     * Supplies the name, rating, isiPaid() and isAdaptive_course() flags, and is handed back to
     * the listener with download requests and help sheets.
     */
    private Course course;
    /**
     * Not set by the constructor: it stays null until swapAdapter or setCourseContent, and
     * getItemCount then reports 1 or 2 rows. getItemCount and getResumableChapterItem may replace
     * its chapter list with getAll_chapters().
     */
    private CourseContent courseContent;
    private CourseClickListener clickListener;
    /**
     * Loaded once in the constructor and applied to the course name and every chapter title.
     */
    private Typeface fontBold;
    SendGmailListener sendGmailListener;
    /**
     * With 1 or fewer courses both course cards hide the switch button and show the heading
     * instead.
     */
    private int noOfCourses;
    /**
     * Read by getItemCount for the no-content row count and passed to the helper for view-type
     * choice.
     */
    private boolean isSubscribed;
    /**
     * Offset from adapter position to chapter index: chapter index = position - pos_shift. It is
     * assigned only in getItemViewType from the helper, so binds and taps read whatever the most
     * recent view-type call left.
     */
    private int pos_shift = 0;
    /**
     * Chapter index left by getResumableChapterItem: the chapter of the returned item, or the last
     * chapter when nothing is found. bindCourseHolder compares resumablePosition + 1 with
     * courseLockStartCount, and the resume tap reads it again when pressed.
     */
    private int resumablePosition = 0;
    /**
     * Adapter position of the see-more row when it was expanded; the later See Less tap reports
     * this saved position rather than the current one.
     */
    private int seelLessOldPos = 0;
    /**
     * True only when the content percentage string equals "100" ignoring case; set in getItemCount
     * and read by view-type choice, binds and labels.
     */
    private boolean isCourseCompleted = false;
    /**
     * CHAPTER_COUNT_COMPLETED for a completed course, otherwise CHAPTER_COUNT_INIT; passed to the
     * helper and, when 0, makes the collapsed see-more label read View Videos.
     */
    private int mChapterCount = 0;
    /**
     * Rebuilt on every getItemViewType call; the kit and live binds call getPosShiftForAdapter on
     * it, so they depend on a view type having been requested before binding, which RecyclerView
     * does before it creates or binds a holder.
     */
    CourseAdapterHelper courseAdapterHelper;
    boolean getKit = true;
    /**
     * Set from the first EMI entry's getHideCourseContent() in getItemCount, with null counting as
     * false. While true, chapters numbered above courseLockStartCount are dimmed and not
     * clickable, and the resume button can be disabled.
     */
    boolean isCourseLock = false;
    /**
     * Chapters kept open while locked, from getNoOfVisibleChapters(); default 3. Example: 3 keeps
     * chapters 1 to 3 open and locks chapter 4 onward.
     */
    int courseLockStartCount = 3;
    /**
     * Running 1-based number for rows inside a chapter's sublist. bindChaptersHolder resets it to
     * 0, each caller increments it before adding a row, and assignments and quizzes nested under a
     * lecture continue the same count.
     */
    private int sublistPos;
    /**
     * When false, getItemCount returns one row fewer; the flag is also passed to the helper's
     * view-type methods.
     */
    boolean cert_enable = true;
    /**
     * May be null. When set, its data decides whether a certificate is already generated and
     * whether it counts as available.
     */
    private GradeBookModel gradeBookModel;

    /**
     * Stores the inputs and loads the semibold font from assets. courseContent is left null, so
     * getItemCount reports 1 or 2 rows until content is supplied.
     */
    public CourseAdapter(Context c,
                         Course course,
                         CourseClickListener clickListener,
                         int noOfCourses,
                         boolean isSubscribed,
                         SendGmailListener sendGmailListener,
                         boolean m_certi_enable, GradeBookModel mGradeBookModel) {
        this.context = c;
        this.course = course;
        this.clickListener = clickListener;
        this.noOfCourses = noOfCourses;
        this.isSubscribed = isSubscribed;
        this.fontBold = Typeface.createFromAsset(c.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        this.sendGmailListener = sendGmailListener;
        cert_enable=m_certi_enable;
        gradeBookModel=mGradeBookModel;
        Log.d(TAG, "CourseAdapter: Constructor Called " + isSeeMoreClicked);
    }

    /**
     * Maps each view type to its layout and holder class. Holders bind their views with
     * ButterKnife in their constructors, so each layout must contain every id its holder binds.
     * Any type not listed, TYPE_SPACE included, yields an empty spacer row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
//        If View Type is TYPE_CHAPTER then inflate the course item layout
        if (viewType == TYPE_CHAPTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item, parent, false);
            return new CourseChapterViewHolder(view);
        } else if (viewType == TYPE_PROJECT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_project, parent, false);
            return new CourseProjectViewHolder(view);
        } else if (viewType == TYPE_COURSE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_card_small, parent, false);
            return new CourseCardViewHolder(view);
        } else if (viewType == TYPE_COURSE_OLD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_card_old_small, parent, false);
            return new CourseCardViewOldHolder(view);
        } else if (viewType == TYPE_SUBSCRIBE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_subscribe_layout, parent, false);
            return new CourseSubscribeCardViewHolder(view);
        } else if (viewType == TYPE_SEE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_see_more, parent, false);
            return new CourseSeeMoreViewHolder(view);
        } else if (viewType == TYPE_NOTIFY_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_notify_normal, parent, false);
            return new CourseNotifyNormalViewHolder(view);
        } else if (viewType == TYPE_NOTIFY_DUE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_notify_due, parent, false);
            return new CourseNotifyDueViewHolder(view);
        } else if (viewType == TYPE_NOTIFY_REQUEST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_notify_request, parent, false);
            return new CourseNotifyRequestViewHolder(view);
        } else if (viewType == TYPE_KIT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_kit_delivery, parent, false);
            return new CourseKitDeliveryViewHolder(view);
        } else if (viewType == TYPE_INTERNSHIP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_internship, parent, false);
            return new CourseInternShipViewHolder(view);
        } else if (viewType == TYPE_EMI) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_emi, parent, false);
            return new CourseEMIViewHolder(view);
        } else if (viewType == TYPE_LIVE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_live_class, parent, false);
            return new CourseOngoingLiveViewHolder(view);
        } else if (viewType == TYPE_GRADUATE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_graduate_button, parent, false);
            return new CourseGraduationViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_space, parent, false);
            return new CourseSpaceViewHolder(view);
        }
    }

    /**
     * Partial rebind for the Boolean payload sent by the expand and shrink paths: for a chapter
     * holder it only shows or hides the expanded card from the chapter's isExpanded flag. The
     * sublist rows are built on every full bind whether or not the chapter is expanded, so
     * changing visibility is enough. Any other payload, an empty list or a non-chapter holder
     * falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty() && payloads.get(0) instanceof Boolean && holder instanceof CourseChapterViewHolder) {
            // Same index rule as the full bind: adapter position minus pos_shift.
            CourseChapterLecture chapter = courseContent.getData().getChapters().get(position - pos_shift);
            if (!chapter.isExpanded())
                ((CourseChapterViewHolder) holder).expandedCardView.setVisibility(View.GONE);
            else ((CourseChapterViewHolder) holder).expandedCardView.setVisibility(View.VISIBLE);
        } else onBindViewHolder(holder, position);
    }

    /**
     * Binds the item at the given position to its view holder
     *
     * @param holder   A holder variable - RecyclerView.ViewHolder
     * @param position A position variable - int
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every bind runs inside this try: any exception is logged and reported through
        // onAdapterCrash, and the holder keeps whatever views had already been set.
        try {
            if (holder instanceof CourseCardViewHolder) {
                bindCourseHolder((CourseCardViewHolder) holder, course);
            } else if (holder instanceof CourseCardViewOldHolder) {
                bindCourseOldHolder((CourseCardViewOldHolder) holder, course);
            } else if (holder instanceof CourseChapterViewHolder) {
                // The chapter index is position - pos_shift and the displayed number is one more.
                // Example: pos_shift 3 and adapter position 3 give chapter 0, shown as 1.
                CourseChapterLecture chapter = courseContent.getData().getChapters().get(position - pos_shift);
                bindChaptersHolder((CourseChapterViewHolder) holder, chapter, position - pos_shift + 1);
            } else if (holder instanceof CourseProjectViewHolder) {
                // Projects follow the chapter rows, so the index subtracts the chapter count and
                // one more row; a null chapter list counts as 0. Example: 4 chapters and adapter
                // position 5 give project 0.
                int chapterSize = (courseContent.getData().getChapters() == null) ? 0 : courseContent.getData().getChapters().size();
                CourseAssignmentPdfLinkProject project = courseContent.getData().getProjects().get(position - chapterSize - 1);
                bindProjectsHolder((CourseProjectViewHolder) holder, project, position);
            } else if (holder instanceof CourseGraduationViewHolder) {
                bindGraduateHolder((CourseGraduationViewHolder) holder, position);
            } else if (holder instanceof CourseSeeMoreViewHolder) {
                bindSeeMoreHolder((CourseSeeMoreViewHolder) holder, position);
            } else if (holder instanceof CourseSubscribeCardViewHolder) {
                bindCourseSubscribeHolder((CourseSubscribeCardViewHolder) holder, course);
            } else if (holder instanceof CourseNotifyNormalViewHolder) {
                bindCourseNotifyNormalHolder((CourseNotifyNormalViewHolder) holder, course, position);
            } else if (holder instanceof CourseNotifyDueViewHolder) {
                bindCourseNotifyDueHolder((CourseNotifyDueViewHolder) holder, course, position);
            } else if (holder instanceof CourseNotifyRequestViewHolder) {
                bindCourseNotifyRequestHolder((CourseNotifyRequestViewHolder) holder, course, position);
            } else if (holder instanceof CourseKitDeliveryViewHolder) {
                bindCourseKitDeliveryHolder((CourseKitDeliveryViewHolder) holder, course, position);
            } else if (holder instanceof CourseEMIViewHolder) {
                bindCourseEMIHolder((CourseEMIViewHolder) holder, course);
            } else if (holder instanceof CourseOngoingLiveViewHolder) {
                bindOngoingLiveHolder((CourseOngoingLiveViewHolder) holder, course, position);
            } else if (holder instanceof CourseInternShipViewHolder) {
                bindInternshipHolder((CourseInternShipViewHolder) holder, course);
            } else {
                // Any holder not matched above is a CourseSpaceViewHolder, the only class left
                // that onCreateViewHolder can produce.
                bindSpaceHolder((CourseSpaceViewHolder) holder, course);
            }
        } catch (Exception e) {
            Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            e.printStackTrace();
            if (clickListener != null) clickListener.onAdapterCrash();
        }
    }

    /**
     * Fills a live-class row from getOngoinglive() and starts a once-per-second countdown stored
     * in the holder.
     */
    private void bindOngoingLiveHolder(CourseOngoingLiveViewHolder holder, Course course, int position) {
        // Live rows start after the offset the helper reports for TYPE_LIVE, so subtracting it
        // gives the index into getOngoinglive().
        int pos = position - courseAdapterHelper.getPosShiftForAdapter(isCourseCompleted, TYPE_LIVE);
        CourseLiveLectures liveLectures = courseContent.getData().getOngoinglive().get(pos);
        // The chapter name comes from the first chapter whose id matches getChpid() ignoring case;
        // with no match it stays empty.
        String chapterName = "";
        for (CourseChapterLecture lecture : courseContent.getData().getChapters()) {
            if (lecture.getId().equalsIgnoreCase(liveLectures.getChpid())) {
                chapterName = lecture.getNm();
                break;
            }
        }
        int status = LiveVideoHelper.getLiveVideoStatus(liveLectures, courseContent.getData().getPreWaitTimeInSeconds());
        // Status LIVE_SOON_TO_BE selects the "soon live" text, the scheduled background and a countdown to the
        // start time. Every other status counts down to the end time.
        int stsTxtId = status == LiveVideoHelper.LIVE_SOON_TO_BE ? R.string.string_ongoing_soon_live:R.string.string_ongoing_live_class;
        holder.txtLive.setText(context.getResources().getString(stsTxtId));
        long stime = liveLectures.getStm();
        // A getEtm() of 0 puts etime 15 minutes, 900000 ms, after stime; addLectureViews' live
        // sibling addLiveLectureViews uses the same rule.
        long etime = liveLectures.getEtm() == 0 ? stime + TimeUnit.MINUTES.toMillis(15) : liveLectures.getEtm();

        holder.txtStartDateTime.setText(String.format("%s | %s", LiveVideoHelper.getTimeAndDate(stime), LiveVideoHelper.getTimeAndDate(etime)));

        holder.txtLecture.setText(String.format("%s", chapterName));
        holder.txtTopic.setText(String.format("%s\n%s", liveLectures.getNm(), liveLectures.getDsc()));
        holder.btnLive.setText("Join");

        GlideApp.with(context).load(liveLectures.getThumbUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.empty_thumb_live).into(holder.imgLive);
        // This row always passes isOngoing true and the adapter position; the lecture argument is
        // null.
        holder.btnLive.setOnClickListener(v -> clickListener.onCourseLiveLectureClick(position, v, null, LiveVideoHelper.getLiveLectureChapter(courseContent, liveLectures), liveLectures, true));

        // Remaining time runs from now to stime for a soon-live class and to etime otherwise.
        // Example: etime 90 s ahead gives 90000 ms, and the first tick shows 01 m 30 s.
        long timeLeft = status == LiveVideoHelper.LIVE_SOON_TO_BE ? stime - System.currentTimeMillis() : etime - System.currentTimeMillis();
        int timeIndiBg = status == LiveVideoHelper.LIVE_SOON_TO_BE ? R.drawable.bg_scheduled_live_round : R.drawable.bg_ongoing_live_round;
        holder.txtTimer.setBackgroundResource(timeIndiBg);
        holder.txtTimerHead.setText(context.getResources().getString(status == LiveVideoHelper.LIVE_SOON_TO_BE ? R.string.live_starts_in : R.string.live_ends_in));
        // A recycled holder may still run the timer of its previous row; cancelling it first keeps
        // two timers from writing to the same text view.
        if (holder.countDownTimer != null) holder.countDownTimer.cancel();
        // The timer views stay hidden until the first tick, so a timer whose timeLeft is already
        // zero or negative finishes at once and never shows them.
        holder.txtTimer.setVisibility(View.GONE);
        holder.txtTimerHead.setVisibility(View.GONE);
        // The holder keeps the timer so a rebind and the detach listener can cancel it.
        holder.countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long milliUntilFinished) {
                NumberFormat f = new DecimalFormat("00");
                // Hours, minutes and seconds come from the remaining milliseconds by integer
                // division and remainders. Example: 3725000 ms gives 1, 2 and 5, shown as 01 h 02
                // m 05 s. Hours wrap at 24, so 25 hours show as 01 h.
                long hour = (milliUntilFinished / 3600000) % 24;
                long min = (milliUntilFinished / 60000) % 60;
                long sec = (milliUntilFinished / 1000) % 60;
                String time = "";
                // Leading units are dropped: hours when hour is 0, and minutes too when both hour
                // and min are 0, so 65000 ms shows 01 m 05 s and 9000 ms shows 09 s.
                if (hour == 0 && min == 0)
                    time = f.format(sec) + " s";
                else if (hour == 0)
                    time = f.format(min) + " m " + f.format(sec) + " s";
                else time = f.format(hour) + " h " + f.format(min) + " m " + f.format(sec) + " s";
                holder.txtTimer.setText(time);
                // Reveals the timer and its heading on the first tick only.
                if (holder.txtTimer.getVisibility() == View.GONE) {
                    holder.txtTimer.setVisibility(View.VISIBLE);
                    holder.txtTimerHead.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends only the listener is told; the row itself is left as it
                // is.
                if (clickListener != null) clickListener.onCountDownTimerFinish();
            }
        }.start();
    }

    /**
     * Uses only the first internship entry. getInternship() true enables the button and hides the
     * lock; false disables it and shows the lock. The help link shows only when isiPaid() is true,
     * and INVISIBLE keeps its space.
     */
    private void bindInternshipHolder(CourseInternShipViewHolder holder, Course course) {
        holder.txtHelp.setVisibility(course.isiPaid() ? View.VISIBLE : View.INVISIBLE);
        holder.loader.setVisibility(View.GONE);
        CourseInternship courseInternship = courseContent.getData().getInternship().get(0);
        holder.txtLock.setText(courseInternship.getText());
        holder.btnInternship.setText(courseInternship.getBtn());
        if (courseInternship.getInternship()) {
            CourseAdapterHelper.enableButton(holder.btnInternship);
            holder.imgLock.setVisibility(View.GONE);
        } else {
            CourseAdapterHelper.disableButton(holder.btnInternship);
            holder.imgLock.setVisibility(View.VISIBLE);
        }
        holder.btnInternship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCourseWebViewRedirectClick(courseInternship.getGetUrl());
            }
        });
    }

    /**
     * The index into getKit() comes from the TYPE_KIT offset. A kit not yet requested gets the
     * filled button and its description; a requested kit gets the outlined button with its status
     * text and date on two lines. The tap opens getViewDetailsUrl() for a requested kit and
     * getGetUrl() otherwise.
     */
    private void bindCourseKitDeliveryHolder(CourseKitDeliveryViewHolder holder, Course course, int position) {
        int pos = position - courseAdapterHelper.getPosShiftForAdapter(isCourseCompleted, TYPE_KIT);
        CourseKit courseKit = courseContent.getData().getKit().get(pos);
        holder.txtHelp.setVisibility(course.isiPaid() ? View.VISIBLE : View.INVISIBLE);
        holder.loader.setVisibility(View.GONE);
        if (!courseKit.getRequested()) {
            holder.btn.setBackgroundResource(R.drawable.blue_full_button);
            holder.btn.setText(courseKit.getBtn());
            holder.btn.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.txtDescription.setText(courseKit.getDsc());
        } else {
            holder.btn.setBackgroundResource(R.drawable.button_bg_white_border_primary);
            holder.btn.setText(courseKit.getBtn());
            holder.btn.setTextColor(context.getResources().getColor(R.color.primary));
            holder.txtDescription.setText(String.format("%s\n%s", courseKit.getStatusText(), courseKit.getDate()));
        }
        holder.btn.setOnClickListener(v -> {
            clickListener.onCourseWebViewRedirectClick(courseKit.getRequested() ? courseKit.getViewDetailsUrl() : courseKit.getGetUrl());
        });
    }

    /**
     * Each bind starts collapsed, hiding the request text, button and info, because a recycled
     * holder may have been left open; the header and info icons toggle them.
     */
    private void bindCourseNotifyRequestHolder(CourseNotifyRequestViewHolder holder, Course course, int position) {
        CourseNotifications notifications = courseContent.getData().getNotifications().get(position);
        holder.txtRequest.setVisibility(View.GONE);
        holder.btnRequest.setVisibility(View.GONE);
        holder.txtInfo.setVisibility(View.GONE);

        holder.txtHead.setText(notifications.getHeadText());
        holder.txtInfo.setText(notifications.getSubText());
        holder.btnRequest.setText(notifications.getStatusText());

        // The help sheet gets the notification's status text as its last argument and the
        // activity's fragment manager, so context must be an AppCompatActivity.
        holder.btnRequest.setOnClickListener(v -> CourseNeedHelpSheet.openSheet(((AppCompatActivity) context).getSupportFragmentManager(), "", "", course, null, new Group(), sendGmailListener, notifications.getStatusText()));
    }

    /**
     * Each bind resets the drop arrow to 0 degrees and hides both buttons, the collapsed state
     * that onImageDropClick toggles from.
     */
    private void bindCourseNotifyDueHolder(CourseNotifyDueViewHolder holder, Course course, int position) {
        CourseNotifications notifications = courseContent.getData().getNotifications().get(position);
        holder.imgDrop.animate().rotation(0).setDuration(100).start();
        holder.btnClear.setVisibility(View.GONE);
        holder.btnPay.setVisibility(View.GONE);

        holder.txtHead.setText(notifications.getHeadText());
        holder.txtSubHead.setText(notifications.getSubText());
        // NOTIFY_COLOR_ORANGE gives orange and every other state red. Tints are set only from API
        // 21, the level where setBackgroundTintList and setImageTintList exist.
        int colorId = notifications.getColorState() == NOTIFY_COLOR_ORANGE ? R.color.colorOrange : R.color.colorRed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.vertView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(colorId)));
            holder.imgHead.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(colorId)));
        }

        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCourseWebViewRedirectClick(notifications.getPayUrl());
            }
        });
        holder.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCourseWebViewRedirectClick(notifications.getClearUrl());
            }
        });

        // With EMI data the pay button shows the first entry's amount; without it the button keeps
        // the layout's text.
        if (courseContent.getData().getEmiStatus() != null && courseContent.getData().getEmiStatus().size() > 0) {
            CourseEMIStatus emiStatus = courseContent.getData().getEmiStatus().get(0);
            //Update final due amount
            holder.btnPay.setText("Pay ₹" + emiStatus.getEmiAmount());
        }
    }

    /**
     * The info text starts hidden on each bind and the header or info icon toggles it; the color
     * is orange for NOTIFY_COLOR_ORANGE and green for any other state.
     */
    private void bindCourseNotifyNormalHolder(CourseNotifyNormalViewHolder holder, Course course, int position) {
        CourseNotifications notifications = courseContent.getData().getNotifications().get(position);
        holder.txtInfo.setVisibility(View.GONE);
        holder.txtHead.setText(notifications.getHeadText());
        holder.txtInfo.setText(notifications.getSubText());
        int colorId = notifications.getColorState() == NOTIFY_COLOR_ORANGE ? R.color.colorOrange : R.color.cert_green;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.vertView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(colorId)));
            holder.imgHead.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(colorId)));
        }
    }

    /**
     * The label follows the static isSeeMoreClicked first, then completion: See Less when
     * expanded, View Videos for a completed course, See More otherwise.
     */
    private void bindSeeMoreHolder(CourseSeeMoreViewHolder holder, int position) {
        holder.txtBtnSeeMore.setText(
                isSeeMoreClicked
                        ? "See Less"
                        : isCourseCompleted ? "View Videos" : "See More");
    }

    /**
     * Binds the first EMI entry and resets the row to collapsed, since a recycled holder may have
     * been left open: pay button shown, details hidden, heading Fee Paid with the paid-over-needed
     * count.
     */
    private void bindCourseEMIHolder(CourseEMIViewHolder holder, Course course) {
        CourseEMIStatus emiStatus = courseContent.getData().getEmiStatus().get(0);
        //Update final due amount
        holder.btnEMIPay.setText("Pay ₹" + emiStatus.getEmiAmount());
        holder.btnEMIPay.setVisibility(View.VISIBLE);
        holder.emiExpandLayout.setVisibility(View.GONE);
        holder.txtMore.setText("View More");
        holder.txtFeeOrTotalHead.setText("Fee Paid");

        // Example: getEmiPaid() 2 and getEmiNeededToPay() 6 set the step indicator to 2 of 6 and
        // the text to 2/6.
        holder.stepProgressIndicator.setProgress(emiStatus.getEmiPaid(), emiStatus.getEmiNeededToPay());
        holder.txtFeeOrTotal.setText(String.format("%s/%s", emiStatus.getEmiPaid(), emiStatus.getEmiNeededToPay()));
        holder.txtDueDate.setText(emiStatus.getEmiDueDate());
        holder.txtLastPaid.setText(emiStatus.getLastEmiPaidDate());
        holder.txtEMI.setText("₹" + String.valueOf(emiStatus.getEmiAmount()));

        // The toggle reads the details' current visibility on each tap; opening hides the main pay
        // button and swaps the heading to Total Amount with getTotalAmount(), closing restores the
        // paid count.
        holder.txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (holder.emiExpandLayout.getVisibility() == View.VISIBLE) {
                        holder.txtMore.setText("View More");
                        holder.btnEMIPay.setVisibility(View.VISIBLE);
                        holder.emiExpandLayout.setVisibility(View.GONE);
                        holder.txtFeeOrTotalHead.setText("Fee Paid");
                        holder.txtFeeOrTotal.setText(String.format("%s/%s", emiStatus.getEmiPaid(), emiStatus.getEmiNeededToPay()));
                    } else {
                        holder.txtMore.setText("View Less");
                        holder.btnEMIPay.setVisibility(View.GONE);
                        holder.emiExpandLayout.setVisibility(View.VISIBLE);
                        holder.txtFeeOrTotalHead.setText("Total Amount");
                        holder.txtFeeOrTotal.setText("₹" + emiStatus.getTotalAmount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The main pay button and the pay-next button open the same getPayUrl(); pay-off opens
        // getPayOffUrl().
        holder.btnEMIPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCourseWebViewRedirectClick(emiStatus.getPayUrl());
            }
        });
        holder.btnPayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCourseWebViewRedirectClick(emiStatus.getPayUrl());
            }
        });
        holder.btnPayOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCourseWebViewRedirectClick(emiStatus.getPayOffUrl());
            }
        });
    }

    /**
     * Bind Course Subscribe Holder by providing the Subscribers Course Holder and Course @param course
     *
     * @param holder
     * @param course
     */
    private void bindCourseSubscribeHolder(CourseSubscribeCardViewHolder holder, Course course) {
        GlideApp.with(context).load(course.getCourseImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_empty_thumbnail).into(holder.groupPic);
        holder.title.setText(course.getName());
        holder.rating.setText(course.getRatings());
        // The rating string feeds both the text and the bar; a null or non-numeric value sets the
        // bar to 0 instead of ending the bind.
        try {
            holder.ratingBar.setRating(Float.parseFloat(course.getRatings()));
        } catch (Exception ex) {
            holder.ratingBar.setRating(0f);
        }
        // Adaptive courses get the start_course string and call onAdaptiveCourseStart; others read
        // Subscribe and call onCourseSubscribeClick. The tap checks isAdaptive_course() again when
        // pressed.
        if (course.isAdaptive_course()) {
            holder.submitBtn.setText(context.getString(R.string.start_course));
        } else {
            holder.submitBtn.setText("Subscribe");
        }
        holder.submitBtn.setOnClickListener(v -> {
            if (course.isAdaptive_course()) {
                clickListener.onAdaptiveCourseStart();
            } else clickListener.onCourseSubscribeClick();
        });
    }

    /**
     * Respective View Holder : CourseCardViewOldHolder
     * A card view holder for the Course reprensenting on which course user is currently on
     *
     * @param holder - CourseCardViewOldHolder type variable
     * @param course - Course type variable
     */
    private void bindCourseOldHolder(CourseCardViewOldHolder holder, Course course) {
        try {
            // With one course or none the switcher is GONE and the Course heading shows; with
            // more, the switcher takes the heading's place.
            if (noOfCourses <= 1) {
                holder.btnCourseSwitch.setVisibility(View.GONE);
                holder.txtGradHead.setVisibility(View.VISIBLE);
            } else {
                holder.btnCourseSwitch.setVisibility(View.VISIBLE);
                holder.txtGradHead.setVisibility(View.GONE);
            }
            holder.txtGradHead.setText("Course");
            // If the user has clicked on course switcher (Drop down button)
            holder.btnCourseSwitch.setOnClickListener(v -> {
                clickListener.onCourseDropDownClick();
            });
        } catch (Exception e) {
            Log.d("CourseAdapter", e.getMessage());
        }
    }

    /**
     * Respective View Holder : CourseCardViewHolder
     * A card view holder for the Course reprensenting on which course user is currently on
     *
     * @param holder - CourseCardViewHolder type variable
     * @param course - Course type variable
     */

    private void bindCourseHolder(CourseCardViewHolder holder, Course course) {
        try {
            int percentageCompleted;
            // The percentage arrives as a string and null is treated as "0". Integer.valueOf
            // throws on a non-numeric string, which ends the bind in the catch at the bottom.
            if (courseContent != null) {
                percentageCompleted = Integer.valueOf(courseContent.getData().getPercentage() == null ? "0" : courseContent.getData().getPercentage());
                holder.progressText.setText(courseContent.getData().getPercentage() + "%");
                // The circle shows the percentage out of 100. Example: "45" gives 45 of 100.
                holder.progressStateView.setValues(percentageCompleted, 100);
                holder.progressStateView.hideOnCompletionTick(true);
                holder.courseLayout.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams cardParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cardParam.setMargins(0, 0, 0, 0);
                holder.progressText.setVisibility(View.GONE);
                holder.progressStateView.setVisibility(View.GONE);
                holder.progressTitle.setVisibility(View.GONE);
                holder.courseLayout.setVisibility(View.GONE);
            }
            // Here the switcher becomes INVISIBLE rather than GONE, so it keeps its space, unlike
            // the old card.
            if (noOfCourses <= 1) {
                holder.btnCourseSwitch.setVisibility(View.INVISIBLE);
                holder.txtGradHead.setVisibility(View.VISIBLE);
            } else {
                holder.btnCourseSwitch.setVisibility(View.VISIBLE);
                holder.txtGradHead.setVisibility(View.GONE);
            }
            holder.courseName.setTypeface(fontBold);
            holder.courseName.setText(course.getName());

            // If the user has clicked on course switcher (Drop down button)
            holder.btnCourseSwitch.setOnClickListener(v -> {
                clickListener.onCourseDropDownClick();
            });
            holder.txtWatchedTime.setText(courseAdapterHelper.getWatchedTime(courseContent) + " watched");
            // The exact strings "0" and "100" choose Start Course and View Videos; any other
            // value, such as "45", reads Resume Course.
            if (courseContent.getData().getPercentage().equalsIgnoreCase("0")) {
                holder.btnResume.setText("Start Course");
                holder.txtStatus.setText("Start On");
            } else if (courseContent.getData().getPercentage().equalsIgnoreCase("100")) {
                holder.btnResume.setText("View Videos");
                holder.txtStatus.setText("Status");
            } else {
                holder.btnResume.setText("Resume Course");
                holder.txtStatus.setText("Resume Next");
            }
            // res_type records which kind of item the resume button opens: 1 lecture, 5 quiz, 7
            // live lecture, 6 document. These codes are local to this method and differ from the
            // sequence codes, where 5 is a document.
            int res_type = 1;
            // getResumableChapterItem also moves resumablePosition to the chapter of the returned
            // item, which the lock check and the tap below depend on.
            final Object object = getResumableChapterItem();
            Log.d(TAG, "bindCourseHolder: " + object);
            // The nested checks test lecture, quiz, live lecture, then document. Only null reaches
            // the innermost branch, because getResumableChapterItem returns one of these four
            // types or null.
            if (object == null || !(object instanceof CourseChapterLecture)) {
                if (object == null || !(object instanceof CourseQuiz)) {
                    if (object == null || !(object instanceof CourseLiveLectures)) {
                        if (object == null || !(object instanceof CourseDocumentAsLectures)) {
                            // A null item hides the whole resume area; on a completed course the
                            // watched text also changes to Watched all videos.
                            if (object == null && !isCourseCompleted) {
                                holder.txtStatus.setVisibility(View.GONE);
                                holder.txtStatusDes.setVisibility(View.GONE);
                                holder.txtVidTime.setVisibility(View.GONE);
                                holder.btnResume.setVisibility(View.GONE);
                                holder.viewSpace.setVisibility(View.GONE);
                                holder.imgCourse.setVisibility(View.GONE);
                            } else {
                                holder.txtWatchedTime.setText("Watched all videos");
                                holder.txtStatus.setVisibility(View.GONE);
                                holder.txtStatusDes.setVisibility(View.GONE);
                                holder.txtVidTime.setVisibility(View.GONE);
                                holder.btnResume.setVisibility(View.GONE);
                                holder.viewSpace.setVisibility(View.GONE);
                                holder.imgCourse.setVisibility(View.GONE);
                            }
                        } else {
                            CourseDocumentAsLectures lectures = (CourseDocumentAsLectures) object;
                            holder.txtStatusDes.setText(lectures.getNm());
                            res_type = 6;
                            holder.txtVidTime.setVisibility(View.INVISIBLE);
                            holder.btnResume.setVisibility(View.VISIBLE);
                            holder.viewSpace.setVisibility(View.GONE);
                            holder.imgCourse.setImageResource(R.drawable.ic_pdficon);

                        }
                    } else {
                        CourseLiveLectures lectures = (CourseLiveLectures) object;
                        holder.txtStatusDes.setText(lectures.getNm());
                        res_type = 7;
                        holder.txtVidTime.setVisibility(View.INVISIBLE);
                        holder.btnResume.setVisibility(View.VISIBLE);
                        holder.viewSpace.setVisibility(View.GONE);
                        holder.imgCourse.setImageResource(R.drawable.ic_course_video_resume);
                    }
                } else {
                    CourseQuiz quiz = (CourseQuiz) object;
                    holder.txtStatusDes.setText(quiz.getNm());
                    res_type = 5;
                    holder.txtVidTime.setVisibility(View.INVISIBLE);
                    holder.btnResume.setVisibility(View.VISIBLE);
                    holder.viewSpace.setVisibility(View.GONE);
                    holder.imgCourse.setImageResource(R.drawable.ic_course_quiz_resume);
                }
            } else {
                CourseChapterLecture lectures = (CourseChapterLecture) object;
                holder.txtStatusDes.setText(lectures.getNm());
                holder.txtVidTime.setText(lectures.getVideoLength());
                holder.txtVidTime.setVisibility(View.VISIBLE);
                holder.btnResume.setVisibility(View.VISIBLE);
                holder.viewSpace.setVisibility(View.GONE);
                holder.imgCourse.setImageResource(R.drawable.ic_course_video_resume);
                res_type = 1;
            }

            // The lock compares the 1-based chapter number of the resumable item with
            // courseLockStartCount. Example: count 3 and resumablePosition 3, the fourth chapter,
            // give 4 > 3, so the button is disabled.
            if (isCourseLock && resumablePosition + 1 > courseLockStartCount)
                CourseAdapterHelper.disableButton(holder.btnResume);
            else CourseAdapterHelper.enableButton(holder.btnResume);

            int finalRes_type = res_type;
            // The tap reads resumablePosition when pressed, not when bound, and passes it as a
            // 1-based number with the chapter at that index; a null item only shows a toast.
            holder.btnResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener == null) return;
                    if (object == null) {
                        Toast.makeText(context, "Expand all videos list", Toast.LENGTH_SHORT).show();
                    } else {
                        if (finalRes_type == 1) {
                            CourseChapterLecture lectures = (CourseChapterLecture) object;
                            clickListener.onCourseLectureClick(resumablePosition + 1, v, lectures, courseContent.getData().getChapters().get(resumablePosition));
                        } else if (finalRes_type == 5) {
                            CourseQuiz quiz = (CourseQuiz) object;
                            clickListener.onCourseQuizClick(resumablePosition + 1, v, quiz, courseContent.getData().getChapters().get(resumablePosition), quiz.getId(), null, false);
                        } else if (finalRes_type == 7) {
                            CourseLiveLectures lectures = (CourseLiveLectures) object;
                            clickListener.onCourseLiveLectureClick(resumablePosition + 1, v, null, courseContent.getData().getChapters().get(resumablePosition), lectures, false);
                        } else if (finalRes_type == 6) {
                            CourseDocumentAsLectures lectures = (CourseDocumentAsLectures) object;
                            clickListener.onCourseDocLectureClick(resumablePosition + 1, v, lectures, courseContent.getData().getChapters().get(resumablePosition), lectures.getId(), null, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.d("CourseAdapter", e.getMessage());
        }
    }

    /**
     * Holder for spacer rows; it binds no views and bindSpaceHolder leaves it untouched.
     */
    public class CourseSpaceViewHolder extends RecyclerView.ViewHolder {

        public CourseSpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Respective View Holder : CourseCardViewOldHolder
     * A card view holder for the Course reprensenting on which course user is currently on (older course card layout)
     */

    public class CourseCardViewOldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_graduate_head)
        TextView txtGradHead;
        @BindView(R.id.btn_courses_switch)
        Button btnCourseSwitch;

        public CourseCardViewOldHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Respective View Holder : CourseCardViewHolder
     * A card view holder for the Course reprensenting on which course user is currently on
     */

    public class CourseCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_course)
        ImageView imgCourse;
        @BindView(R.id.txt_graduate_head)
        TextView txtGradHead;
        @BindView(R.id.btn_courses_switch)
        Button btnCourseSwitch;
        @BindView(R.id.txtStatusDes)
        TextView txtStatusDes;
        @BindView(R.id.vid_time)
        TextView txtVidTime;
        @BindView(R.id.view_space)
        View viewSpace;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.txt_watched_time)
        TextView txtWatchedTime;
        @BindView(R.id.course_card_completion_percentage)
        TextView progressText;
        @BindView(R.id.course_card_completion_bar)
        CircleProgressStateView progressStateView;
        @BindView(R.id.btn_resume)
        Button btnResume;
        @BindView(R.id.idCourseName)
        TextView courseName;
        @BindView(R.id.idProgressText)
        TextView progressTitle;
        @BindView(R.id.course_layout)
        ConstraintLayout courseLayout;

        public CourseCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class CourseSubscribeCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.idGroupPic)
        public ImageView groupPic;
        @BindView(R.id.idTitle)
        public TextView title;
        @BindView(R.id.idRating)
        public TextView rating;
        @BindView(R.id.idRatingBar)
        public RatingBarVectorFix ratingBar;
        @BindView(R.id.idSubmitBtn)
        TextView submitBtn;

        public CourseSubscribeCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Respective View Section: ChapterListView Secthion
     * A Card Views secion for the Chapters and Projects contained in the course
     */

    /**
     * Respective View Holder : CourseProjectViewHolder
     * A card view holder for the projects represensting in the Course
     */
    public class CourseProjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_course_chapter)
        TextView textChapter;
        @BindView(R.id.imageView_project_star)
        ImageView projectIcon;
        @BindView(R.id.card_view_course_chapter)
        CardView mainCardView;
        @BindView(R.id.expanded_view_course)
        CardView expandedCardView;
        @BindView(R.id.linear_layout_expanded_course)
        LinearLayout expandedLinearLayout;
        @BindView(R.id.progress_course_chapter_summary)
        CircleProgressStateView progressStateView;

        public CourseProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * define onProjectClick Click Listener for when user is has clicked on Projects presented in course
         * CourseClickListener from the parent activity/fagment
         *
         * @param view Type Variable - View
         */
        @OnClick(R.id.card_view_course_chapter)
        void onMainCardClick(View view) {
            // Ignores taps while the holder has no adapter position. The project index uses the
            // bind's rule: position minus chapter count minus 1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            int chapterSize = (courseContent.getData().getChapters() == null) ? 0 : courseContent.getData().getChapters().size();
            CourseAssignmentPdfLinkProject project = courseContent.getData().getProjects().get((getAdapterPosition() - 1 - chapterSize));
            if (clickListener != null)
                clickListener.onProjectClick(getAdapterPosition(), view, project);
            else {
                // A listener is needed here: without one the tap throws
                // ExceptionInInitializerError out of the click handler.
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
        }
    }

    /**
     * Respective View Holder : CourseChapterViewHolder
     * A card view holder for the Chapters represensting in the Course
     */
    public class CourseChapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_course_chapter)
        TextView textChapter;
        @BindView(R.id.imageView_project_star)
        ImageView projectIcon;
        @BindView(R.id.card_view_course_chapter)
        CardView mainCardView;
        @BindView(R.id.progress_course_chapter_summary)
        CircleProgressStateView progressStateView;
        @BindView(R.id.expanded_view_course)
        CardView expandedCardView;
        @BindView(R.id.linear_layout_expanded_course)
        LinearLayout expandedLinearLayout;
        @BindView(R.id.layout_bottom_round)
        LinearLayout layoutBottomRound;
        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.textView_course_chapter_summary)
        TextView textChapterSummary;
        @BindView(R.id.img_chapter_download)
        ImageView imgChapterDownload;
        @BindView(R.id.img_course_lock)
        ImageView imgLock;

        /**
         * The star icon is hidden for chapters, and the sublist container is emptied so it holds
         * only rows added by bindChaptersHolder.
         */
        public CourseChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            projectIcon.setVisibility(View.GONE);
            expandedLinearLayout.removeAllViews();
        }

        /**
         * define onMainCardViewClick Click Listener for when user has clicked on chapter presented in course
         * CourseClickListener from the parent activity/fagment
         *
         * @param view Type Variable - View
         */
        @OnClick(R.id.card_view_course_chapter)
        void onMainCardClick(View view) {
            // Order matters in both branches. Collapsing flips the flag before shrinkView, whose
            // end callback sends the false payload, so the partial bind sees the chapter
            // collapsed; expanding flips it before sending the true payload. The partial bind
            // reads isExpanded, not the payload value.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            try {
                CourseChapterLecture chapter = courseContent.getData().getChapters().get(getAdapterPosition() - pos_shift);
                if (chapter.isExpanded()) {
                    chapter.toggleExpanded();
                    shrinkView(mainCardView, expandedCardView, getAdapterPosition(), expandedLinearLayout);
                } else {
                    expandView(mainCardView, expandedCardView, expandedLinearLayout);
                    chapter.toggleExpanded();
                    notifyItemChanged(getAdapterPosition(), true);
                }
                // A null listener ends the click in the catch (Exception) below.
                if (clickListener == null)
                    throw new IllegalStateException("Click LinkedInBottomListener not Initialized");
                // The listener gets the chapter after its flag has flipped, so isExpanded already
                // shows the new state.
                clickListener.onCourseChapterClick(getAdapterPosition(), view, chapter);
            } catch (Exception e) {
                Log.d("CourseAdapter", "onMainCardClick: " + e.getMessage());
            }
        }
    }

    /**
     * Respective View Holder : CourseSeeMoreViewHolder
     * A card view holder for the See More button
     */
    public class CourseSeeMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_button_see_more)
        TextView txtBtnSeeMore;

        public CourseSeeMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * define onSeeMoreClick Click Listener for when user has clicked on See More / See Less
         * CourseClickListener from the parent activity/fagment
         */

        @OnClick(R.id.textView_button_see_more)
        void onBtnSeeMoreClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Flips the shared static isSeeMoreClicked and reports it. Opening saves the current
            // position and passes false; closing passes the saved position and true.
            if (!isSeeMoreClicked) {
                isSeeMoreClicked = true;
                txtBtnSeeMore.setText("See Less");
                seelLessOldPos = getAdapterPosition();
                if (clickListener != null) clickListener.onSeeMoreClick(getAdapterPosition(), false);
            } else {
                isSeeMoreClicked = false;
                // mChapterCount is 0 for a completed course while CHAPTER_COUNT_COMPLETED is 0,
                // and then the collapsed label reads View Videos.
                txtBtnSeeMore.setText(mChapterCount == 0 ? "View Videos" : "See More");
                if (clickListener != null) clickListener.onSeeMoreClick(seelLessOldPos, true);
            }
        }
    }

    public class CourseInternShipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_help)
        TextView txtHelp;
        @BindView(R.id.idLoader)
        ProgressBar loader;
        @BindView(R.id.img_lock)
        ImageView imgLock;
        @BindView(R.id.txt_lock)
        TextView txtLock;
        @BindView(R.id.btn_internship)
        Button btnInternship;

        public CourseInternShipViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txt_help)
        void onTxtHelpClick() {
            // The help sheets opened from internship, certificate and kit rows differ only in
            // their last argument; each cast needs an AppCompatActivity context.
            CourseNeedHelpSheet.openSheet(((AppCompatActivity) context).getSupportFragmentManager(), "", "", course, null, new Group(), sendGmailListener, "INTERNSHIP");
        }
    }

    public class CourseGraduationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_help)
        TextView txtHelp;
        @BindView(R.id.idLoader)
        ProgressBar loader;
        @BindView(R.id.txt_grad)
        TextView txtGrad;
        @BindView(R.id.img_lock)
        ImageView imgLock;
        @BindView(R.id.btn_grad)
        Button btnGrad;

        public CourseGraduationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txt_help)
        void onTxtHelpClick() {
            CourseNeedHelpSheet.openSheet(((AppCompatActivity) context).getSupportFragmentManager(), "", "", course, null, new Group(), sendGmailListener, "CERTIFICATE");
        }
    }

    public class CourseEMIViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_more)
        TextView txtMore;
        @BindView(R.id.steps_indicator)
        FlatHorizontalStepsIndicator stepProgressIndicator;
        @BindView(R.id.txtFeeOrTotal)
        TextView txtFeeOrTotal;
        @BindView(R.id.txtduedate)
        TextView txtDueDate;
        @BindView(R.id.txtLastPaid)
        TextView txtLastPaid;
        @BindView(R.id.txtEMI)
        TextView txtEMI;
        @BindView(R.id.idLoader)
        ProgressBar idLoader;
        @BindView(R.id.btn_emi_pay)
        Button btnEMIPay;
        @BindView(R.id.btn_pay_next)
        Button btnPayNext;
        @BindView(R.id.btn_pay_off)
        Button btnPayOff;
        @BindView(R.id.item_course_emi_expand)
        ConstraintLayout emiExpandLayout;
        @BindView(R.id.txtFeeOrTotalHead)
        TextView txtFeeOrTotalHead;

        public CourseEMIViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class CourseKitDeliveryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_help)
        TextView txtHelp;
        @BindView(R.id.idLoader)
        ProgressBar loader;
        @BindView(R.id.txt_desc)
        TextView txtDescription;
        @BindView(R.id.btn)
        Button btn;

        public CourseKitDeliveryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txt_help)
        void onTxtHelpClick() {
            CourseNeedHelpSheet.openSheet(((AppCompatActivity) context).getSupportFragmentManager(), "", "", course, null, new Group(), sendGmailListener, "KIT DELIVERY");
        }
    }

    public class CourseOngoingLiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_live)
        ImageView imgLive;
        @BindView(R.id.txt_lecture)
        TextView txtLecture;
        @BindView(R.id.txt_date_time)
        TextView txtStartDateTime;
        @BindView(R.id.animation_live)
        LottieAnimationView animationView;
        @BindView(R.id.txt_live)
        TextView txtLive;
        @BindView(R.id.txt_topic)
        TextView txtTopic;
        @BindView(R.id.idLoader)
        ProgressBar idLoader;
        @BindView(R.id.btn_live)
        Button btnLive;
        @BindView(R.id.txtTimer)
        TextView txtTimer;
        @BindView(R.id.txtTimerHead)
        TextView txtTimerHead;
        /**
         * Null means no countdown is running, which the attach listener uses to decide whether to
         * bind again.
         */
        private CountDownTimer countDownTimer;

        public CourseOngoingLiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The countdown stops when the row leaves the window, including when the screen's
            // views are torn down, and a row that comes back without a new bind is bound again.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // getAdapterPosition() is NO_POSITION while the row is being removed, and then
                    // no bind happens.
                    if (countDownTimer == null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        onBindViewHolder(CourseOngoingLiveViewHolder.this, getAdapterPosition());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null) countDownTimer.cancel();
                    // Clearing the field after cancel lets the next attach start a fresh
                    // countdown.
                    countDownTimer = null;
                }
            });
        }
    }

    public class CourseNotifyNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vert_view)
        View vertView;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.txt_head)
        TextView txtHead;
        @BindView(R.id.img_info)
        ImageView imgInfo;
        @BindView(R.id.txt_info)
        TextView txtInfo;

        public CourseNotifyNormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.img_info, R.id.img_head})
        void ImgInfoClick() {
            // Toggles only the info text; nothing is stored, so the next bind hides it again.
            txtInfo.setVisibility(txtInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public class CourseNotifyDueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vert_view)
        View vertView;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.txt_head)
        TextView txtHead;
        @BindView(R.id.txt_subhead)
        TextView txtSubHead;
        @BindView(R.id.img_drop)
        ImageView imgDrop;
        @BindView(R.id.btn_pay)
        Button btnPay;
        @BindView(R.id.btn_clear)
        Button btnClear;

        public CourseNotifyDueViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.img_drop, R.id.img_head})
        void onImageDropClick() {
            // btnClear's visibility serves as the open state; the arrow turns to 180 degrees when
            // open and back to 0 when closed, over 100 ms.
            if (btnClear.getVisibility() == View.VISIBLE) {
                btnClear.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                imgDrop.animate().rotation(0).setDuration(100).start();
            } else {
                btnClear.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                imgDrop.animate().rotation(180).setDuration(100).start();
            }
        }
    }

    public class CourseNotifyRequestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vert_view)
        View vertView;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.txt_head)
        TextView txtHead;
        @BindView(R.id.img_info)
        ImageView imgInfo;
        @BindView(R.id.txt_info)
        TextView txtInfo;
        @BindView(R.id.txtRequested)
        TextView txtRequest;
        @BindView(R.id.btn_request)
        Button btnRequest;

        public CourseNotifyRequestViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.img_head, R.id.img_info})
        void onImageInfoClick() {
            // btnRequest's visibility serves as the open state; txtRequest stays hidden in both
            // branches.
            if (btnRequest.getVisibility() == View.VISIBLE) {
                btnRequest.setVisibility(View.GONE);
                txtInfo.setVisibility(View.GONE);
                txtRequest.setVisibility(View.GONE);
            } else {
                btnRequest.setVisibility(View.VISIBLE);
                txtInfo.setVisibility(View.VISIBLE);
                txtRequest.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides counting rows, this updates isCourseCompleted, mChapterCount, isCourseLock and
     * courseLockStartCount and may replace the content's chapter list, so every call has side
     * effects that view-type choice and binds read.
     */
    @Override
    public int getItemCount() {
        isCourseCompleted = (courseContent != null && courseContent.getData() != null
                && courseContent.getData().getPercentage() != null
                && courseContent.getData().getPercentage().equalsIgnoreCase("100"));

        mChapterCount = isCourseCompleted ? CHAPTER_COUNT_COMPLETED : CHAPTER_COUNT_INIT;

        final CourseContent.CourseData data = courseContent == null ? null : courseContent.getData();

        // size starts at 1 when the data has a chapter or project list and at 0 otherwise,
        // including null content or null data.
        int size = (courseContent != null) ? (data != null && (data.getChapters() != null ||
                data.getProjects() != null)) ? 1 : 0 : 0;
        if (size == 0) {
            // Without content the list has 1 row, or 2 when the user is not subscribed and
            // isiPaid() is true, or the course is adaptive.
            if ((!isSubscribed && course.isiPaid()) || course.isAdaptive_course()) {
                return 2;
            } else {
                return 1;
            }
        } else {
            // Each optional list adds its size and a null list adds nothing. A non-null chapter
            // list adds one more row on top of the starting 1.
            size += data.getNotifications() != null ? data.getNotifications().size() : 0;//Add Notification Size
            size += data.getKit() != null ? data.getKit().size() : 0;//Add Kit delivery size
            size += data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
            size += data.getEmiStatus() != null ? data.getEmiStatus().size() : 0;
            size += data.getInternship() != null ? data.getInternship().size() : 0;
            size += data.getChapters() != null ? 1 : 0;
            size += data.getProjects() != null ? data.getProjects().size() : 0;
        }

        // This is reached only with non-null data, because every null case returned at size 0
        // above. A null getEmiStatus() is treated like an empty list. The
        // first EMI entry decides whether content is locked and how many chapters stay open.
        if (data != null && data.getEmiStatus() != null && data.getEmiStatus().size() >= 1) {
            CourseEMIStatus emiStatus = data.getEmiStatus().get(0);
            isCourseLock = Boolean.TRUE.equals(emiStatus.getHideCourseContent());
            courseLockStartCount = emiStatus.getNoOfVisibleChapters();
            // In both branches a non-null getAll_chapters() becomes the chapter list. This happens
            // after the chapter-list row was counted above and before the chapter rows are counted
            // below.
            data.setChapters(data.getAll_chapters() != null ? data.getAll_chapters() : data.getChapters());
        } else if (data.getAll_chapters() != null) {
            data.setChapters(data.getAll_chapters());
        }

        // Chapter rows follow these cases, plus one see-more row whenever the list is cut or
        // expanded. Example, in progress: 6 chapters closed add 4 + 1, open add 6 + 1; 3 chapters
        // add 3. With one notification, two projects and 6 closed chapters, size is 1 + 1 + 1 + 2
        // = 5 before this block and 10 after it.
        if (data.getChapters() != null) {
            if (data.getChapters().size() <= CHAPTER_COUNT_INIT && !isCourseCompleted) size += data.getChapters().size();
            else if (data.getChapters().size() <= CHAPTER_COUNT_INIT && isCourseCompleted && isSeeMoreClicked)
                size += (data.getChapters().size()) + 1;
            else if (data.getChapters().size() > CHAPTER_COUNT_INIT && !isCourseCompleted && !isSeeMoreClicked)
                size += CHAPTER_COUNT_INIT + 1;
            else if (data.getChapters().size() > CHAPTER_COUNT_INIT && !isCourseCompleted && isSeeMoreClicked)
                size += (data.getChapters().size()) + 1;
            else if (data.getChapters().size() > CHAPTER_COUNT_COMPLETED && isCourseCompleted && !isSeeMoreClicked)
                size += CHAPTER_COUNT_COMPLETED + 1;
            else if (data.getChapters().size() > CHAPTER_COUNT_COMPLETED && isCourseCompleted && isSeeMoreClicked)
                size += data.getChapters().size() + 1;
        }

        // With certificates disabled one row is dropped, so 10 becomes 9 in the example above.
        final int finalSize = (cert_enable == false) ? size - 1 : size;
        Log.d(TAG, "getItemCount: zeroCheck " + cert_enable);
        return finalSize;
    }

    /**
     * Returns type of view to inflate it based on the position of the items as well as the data to be rendered inside the items
     *
     * @param position - Returns position of item
     * @return - item view type
     */

    @Override
    public int getItemViewType(int position) {
        // A fresh helper is built for every position. Java evaluates arguments left to right, so
        // isCourseCompleted, isSeeMoreClicked and mChapterCount are read before the getItemCount()
        // argument updates them, while the ternary below reads isCourseCompleted after that
        // update.
        courseAdapterHelper = new CourseAdapterHelper(
                isSubscribed, course.isiPaid(),
                course.isAdaptive_course(),
                isCourseCompleted, isSeeMoreClicked,
                mChapterCount,
                getItemCount(),
                courseContent == null ? null : courseContent.getData());
        return isCourseCompleted ?
                getItemViewTypeOnCourseCompletion(position, courseAdapterHelper, cert_enable)
                :
                getItemViewTypeOnCourseProgress(position, courseAdapterHelper, cert_enable);
    }

    private Integer getItemViewTypeOnCourseProgress(int position, CourseAdapterHelper helper, boolean cet_enable) {
        // The helper derives the new pos_shift from the previous one; the stored value is what
        // later binds and taps subtract from adapter positions.
        pos_shift = helper.getPosShiftOnCourseProgress(pos_shift);
        return helper.getReturnTypeOnCourseProgress(position, pos_shift, cet_enable);
    }

    private Integer getItemViewTypeOnCourseCompletion(int position, CourseAdapterHelper helper, boolean cert_enable) {
        // The completion variant also receives cert_enable when it computes the shift.
        pos_shift = helper.getPosShiftOnCourseCompletion(pos_shift, cert_enable);
        return helper.getReturnTypeOnCourseCompletion(position, pos_shift,cert_enable);
    }

    /**
     * Starts disabled with the get_certificate label. Nothing else changes unless
     * getEnableTracking() is non-null; with null the button stays disabled and the loader keeps
     * its visibility.
     */
    private void bindGraduateHolder(CourseGraduationViewHolder holder, final int position) {
        holder.loader.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        CourseAdapterHelper.disableButton(holder.btnGrad);
        holder.txtHelp.setVisibility(course.isiPaid() ? View.VISIBLE : View.INVISIBLE);
        holder.btnGrad.setText(context.getString(R.string.get_certificate));
        if (courseContent.getData().getEnableTracking() != null) {
            holder.loader.setVisibility(View.GONE);
            CourseAdapterHelper.enableButton(holder.btnGrad);

            // A null gradeBookModel counts as no certificate generated.
            boolean isCertiGenerated = gradeBookModel == null ?
                    false
                    :
                    gradeBookModel.getData().getGenerated();

            // Eligibility or an already generated certificate unlocks the button and hides the
            // lock; otherwise the button stays disabled with the locked text.
            if (courseContent.getData().isCertificateEligible() || isCertiGenerated) {
                CourseAdapterHelper.enableButton(holder.btnGrad);
                holder.imgLock.setVisibility(View.GONE);
                holder.txtGrad.setText(context.getString(isCertiGenerated ?
                        R.string.certificate_unlocked_text
                        :
                        R.string.generate_cert_detail));

                // Label rules: tracking on with getCertiOnly() true, or tracking off, shows
                // view_certificate or generate_certificate by isCertiGenerated; tracking on
                // without certi-only shows track_certificate.
                if ((courseContent != null) && (courseContent.getData() != null) &&
                        (courseContent.getData().getEnableTracking() != null)
                        && ((courseContent.getData().getEnableTracking()) &&
                        ((courseContent.getData().getCertiOnly())))) {
                    holder.btnGrad.setText(isCertiGenerated ? R.string.view_certificate : R.string.generate_certificate);
                } else if (courseContent.getData().getEnableTracking()) {
                    holder.btnGrad.setText(context.getString(R.string.track_certificate));
                } else {
                    holder.btnGrad.setText(isCertiGenerated ? R.string.view_certificate : R.string.generate_certificate);
                }
            } else {
                CourseAdapterHelper.disableButton(holder.btnGrad);
                holder.txtGrad.setText(context.getString(R.string.certificate_locked_text));
            }
            // getCertificateType reads gradeBookModel without a null check, so it is only asked
            // when the model is set. "Not available" hides the button whatever
            // was decided above.
            if (gradeBookModel != null && getCertificateType() == TYPE_CERTIFICATE_NOT_AVAILABLE) {
                holder.btnGrad.setVisibility(View.GONE);
                holder.imgLock.setVisibility(View.GONE);
                holder.txtGrad.setText(context.getResources().getString(R.string.certificate_not_available));
            }
            // The tap mirrors the label: tracking on without certi-only calls onTrackClick, any
            // other non-null tracking value calls onGraduateClick. position is the one captured at
            // bind, not read again when pressed.
            holder.btnGrad.setOnClickListener(v -> {
                if (position == RecyclerView.NO_POSITION) return;
                if (clickListener != null) {
                    if ((courseContent != null) && (courseContent.getData() != null)
                            && (courseContent.getData().getEnableTracking() != null)) {
                        if (courseContent.getData().getEnableTracking() && !courseContent.getData().getCertiOnly())
                            clickListener.onTrackClick(position, v);
                        else
                            clickListener.onGraduateClick(position, v);
                    }
                    else {
                        holder.loader.setVisibility(View.GONE);
                        CourseAdapterHelper.disableButton(holder.btnGrad);
                    }
                } else {
                    Log.d("CourseAdapter", "Click LinkedInBottomListener not Initialized");
                    holder.loader.setVisibility(View.GONE);
                    CourseAdapterHelper.disableButton(holder.btnGrad);
                }
            });
        }
    }

    /**
     * Available when auto-publish is on, or when it is off but the certificate is published;
     * otherwise not available. Example: auto-publish false and published false give
     * TYPE_CERTIFICATE_NOT_AVAILABLE.
     */
    private Integer getCertificateType() {
        if (gradeBookModel.getData().getAuto_publish())
            return TYPE_CERTIFICATE_AVAILABLE;
        else if (!gradeBookModel.getData().getAuto_publish() && gradeBookModel.getData().getPublished()) {
            return TYPE_CERTIFICATE_AVAILABLE;
        }
        return TYPE_CERTIFICATE_NOT_AVAILABLE;
    }

    /**
     * Maps the project's status code to the circle: 4 is 100 of 100, 3 is 75, 2 is 50, and
     * anything else, including no entry, is 0 of 0. A null project leaves the holder unchanged.
     */
    private void bindProjectsHolder(CourseProjectViewHolder holder, CourseAssignmentPdfLinkProject project, int position) {
        if (project != null) {
            holder.textChapter.setText(project.getNm());
            HashMap<String, CourseChapterStatus> status = courseContent.getData().getStatus();
            if (status.containsKey(project.getId()) && status.get(project.getId()).getStatus() == 4) {
                holder.progressStateView.setValues(100, 100);
            } else if (status.containsKey(project.getId()) && status.get(project.getId()).getStatus() == 3) {
                holder.progressStateView.setValues(75, 100);
            } else if (status.containsKey(project.getId()) && status.get(project.getId()).getStatus() == 2) {
                holder.progressStateView.setValues(50, 100);
            } else {
                holder.progressStateView.setValues(0, 0);
            }
            // Project rows do not expand, so their expanded card is hidden on each bind.
            holder.expandedCardView.setVisibility(View.GONE);
        }
    }

    /**
     * position here is the 1-based chapter number, not the adapter position. The sublist is
     * rebuilt on every full bind whether or not the chapter is expanded.
     */
    private void bindChaptersHolder(CourseChapterViewHolder holder, CourseChapterLecture chapter, int position) {
        if (chapter == null) return;
        sublistPos = 0;
        int size = courseContent.getData().getChapters().size();
        // On a completed course chapter 1 hides viewTop; otherwise every chapter shows it.
        if (isCourseCompleted)
            holder.viewTop.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        else holder.viewTop.setVisibility(View.VISIBLE);
        // The bottom rounding appears only on the last chapter of a short list in progress.
        // Example: 3 chapters, position 3. With more than CHAPTER_COUNT_INIT chapters, or a
        // completed course, no chapter shows it.
        if (size <= CHAPTER_COUNT_INIT && position == size && !isCourseCompleted)
            holder.layoutBottomRound.setVisibility(View.VISIBLE);
        else
            holder.layoutBottomRound.setVisibility(View.GONE);

        // While locked, chapter numbers above courseLockStartCount are disabled and dimmed to 40%;
        // example: count 3 locks chapter 4. Both branches set every affected view so a recycled
        // holder drops the other state.
        if (isCourseLock && position > courseLockStartCount) {
            holder.mainCardView.setEnabled(false);
            holder.mainCardView.setClickable(false);
            holder.imgLock.setVisibility(View.VISIBLE);
            holder.progressStateView.setVisibility(View.INVISIBLE);
            holder.textChapter.setAlpha(0.4F);
            holder.textChapterSummary.setAlpha(0.4F);
            holder.imgChapterDownload.setVisibility(View.INVISIBLE);
        } else {
            holder.mainCardView.setEnabled(true);
            holder.mainCardView.setClickable(true);
            holder.imgLock.setVisibility(View.GONE);
            holder.progressStateView.setVisibility(View.VISIBLE);
            holder.textChapter.setAlpha(1.0F);
            holder.textChapterSummary.setAlpha(1.0F);
            holder.imgChapterDownload.setVisibility(course.isiPaid() ? View.VISIBLE : View.INVISIBLE);
        }
        // The summary comes from the chapter's sequence; a chapter with no sequence entry gets an
        // empty summary.
        String desc = "";
        if (courseContent.getData() != null) {
            if (courseContent.getData().getSequence() != null) {
                if (courseContent.getData().getSequence().containsKey(chapter.getId())) {
                    List<CourseSequenceItem> sequenceItems = courseContent.getData().getSequence().get(chapter.getId());
                    desc = CourseSequenceHelper.INSTANCE.getChapterSummary(sequenceItems);
                }
            }
        }

        holder.textChapter.setText(String.format("%d. %s", position, chapter.getNm()));
        holder.textChapterSummary.setText(desc);
        holder.textChapter.setTypeface(fontBold);

        if (!chapter.isExpanded())
            holder.expandedCardView.setVisibility(View.GONE);
        else holder.expandedCardView.setVisibility(View.VISIBLE);
        HashMap<String, CourseChapterStatus> status = courseContent.getData().getStatus();

        HashMap<String, String> chapterPercentages = courseContent.getData().getChapterPercentages();

        // Chapter percentages are strings: a present value such as "60" draws 60 of 100, an absent
        // one draws 0 of 0.
        if (chapterPercentages != null && chapterPercentages.containsKey(chapter.getId())) {
            holder.progressStateView.setValues(Integer.valueOf(chapterPercentages.get(chapter.getId())), 100);
        } else holder.progressStateView.setValues(0, 0);

        // Clears rows left from the holder's previous chapter before the sequence loop appends new
        // ones.
        holder.expandedLinearLayout.removeAllViews();

        // The result picks the icon and the tap: when everything is offline the tap only shows a
        // snackbar, otherwise the listener gets the chapter download with the chapter number.
        boolean finalIsAllLecDown = isAllLecDownloaded(chapter);
        // Shown for isiPaid() courses with lectures or live lectures in this chapter. This runs
        // after the lock branch and sets the icon's final visibility.
        if (course.isiPaid() && ((chapter.getLec() != null && !chapter.getLec().isEmpty()) ||
                (courseContent != null && courseContent.getData() != null &&
                courseContent.getData().getLivlec() != null &&
                courseContent.getData().getLivlec().get(chapter.getId()) != null &&
                        !courseContent.getData().getLivlec().get(chapter.getId()).isEmpty()))) {
            holder.imgChapterDownload.setVisibility(View.VISIBLE);
        }
        else {
            holder.imgChapterDownload.setVisibility(View.INVISIBLE);
        }
        holder.imgChapterDownload.setImageResource(finalIsAllLecDown ?
                R.drawable.ic_video_downloaded : R.drawable.ic_video_download);
        holder.imgChapterDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsAllLecDown) {
                    // The snackbar needs context to be an Activity.
                    showErrorSnackBar((Activity) context
                            , context.getResources().getString(R.string.nothing_to_download));
                } else
                    clickListener.onCourseChapterDownloadClick(position, chapter, course);
            }
        });

        // Makes the progress circle visible again after the lock branch; only a chapter missing
        // from the sequence map hides it below, and a null sequence map leaves it visible.
        holder.progressStateView.setVisibility(View.VISIBLE);
        if (courseContent.getData() != null) {
            if (courseContent.getData().getSequence() != null) {

                if (courseContent.getData().getSequence().containsKey(chapter.getId())) {
                    List<CourseSequenceItem> sequenceItems = courseContent.getData().getSequence().get(chapter.getId());
                    // Sequence items are added in order and sublistPos is advanced before each
                    // add, so numbering follows the sequence; items attached to a lecture are
                    // numbered right after it inside addLectureViews.
                    for (CourseSequenceItem sItem : sequenceItems) {
                        String id = sItem.getFid();
                        int type = CourseSequenceHelper.INSTANCE.getSequenceType(sItem.getType());
                        // 1 video, 2 assignment, 3 quiz, 7 live video, 5 document
                        switch (type) {
                            case 1:
                                CourseChapterLecture lecture = courseContent.getData().getLectures().get(id);
                                if (lecture != null) lecture.setId(id);
                                sublistPos++;
                                addLectureViews(holder, lecture, chapter, position, status);
                                break;
                            case 2:

                                CourseAssignmentPdfLinkProject assignment = courseContent.getData().getAssignments().get(id);
                                if (assignment != null) assignment.setId(id);
                                sublistPos++;
                                addAssignmentViews(holder, assignment, chapter, position, null, false, status);

                                break;
                            case 3:
                                CourseQuiz quiz = courseContent.getData().getQuizzes().get(id);
                                if (quiz != null) quiz.setId(id);
                                sublistPos++;
                                addQuizViews(holder, quiz, position, chapter, id, null, false, status);

                                break;
                            case 7:
                                // Live lectures are found by scanning the chapter's getLivlec()
                                // list for the id; each match adds a row and uses a number.
                                for (CourseLiveLectures liveLecture : courseContent.getData().getLivlec().get(chapter.getId())) {
                                    if (liveLecture.getId().equalsIgnoreCase(id)) {
                                        sublistPos++;
                                        addLiveLectureViews(holder, liveLecture, position, chapter, null, null, false, status);
                                    }
                                }
                                break;
                            case 5:
                                CourseDocumentAsLectures documentAsLectures = courseContent.getData().getDocumentAsLectures().get(id);
                                if (documentAsLectures != null) documentAsLectures.setId(id);
                                sublistPos++;
                                addDocLectureViews(holder, documentAsLectures, position, chapter, id, null, false, status);

                                break;
                            // Unknown sequence types add no row and use no number.
                            default:
                                break;
                        }
                    }
                } else {
                    holder.progressStateView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True unless some lecture id, or some live lecture with a non-empty getRecurl(), is missing
     * offline. A chapter with no lectures and no live lectures returns true, so its icon shows as
     * downloaded.
     */
    private boolean isAllLecDownloaded(CourseChapterLecture chapter) {
        boolean result = true;
        if (chapter.getLec() != null)
            for (final String lecId : chapter.getLec()) {
                if (!isOfflineLectureAvailable(chapter, lecId)) {
                    result = false;
                    break;
                }
            }
        if (courseContent != null && courseContent.getData() != null &&
        courseContent.getData().getLivlec() != null &&
        courseContent.getData().getLivlec().containsKey(chapter.getId())) {
            for (final CourseLiveLectures liveLectures : courseContent.getData().getLivlec().get(chapter.getId())) {
                if (liveLectures.getRecurl()!= null && !liveLectures.getRecurl().isEmpty() && !isOfflineLectureAvailable(chapter, liveLectures.getId())){
                    result = false;
                    break;
                }
            }
        }


        return result;
    }

    /**
     * Builds one lecture row, then rows for its assignments and quizzes. The row is inflated
     * without attaching and added only after the null check, so a null lecture adds nothing though
     * its caller has already advanced sublistPos.
     */
    private void addLectureViews(CourseChapterViewHolder holder, final CourseChapterLecture sItem, final CourseChapterLecture chapter, final int position, HashMap<String, CourseChapterStatus> status) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_expanded, holder.expandedLinearLayout, false);
        if (sItem == null) return;
        ImageView imgView = view.findViewById(R.id.expanded_view_course_icon);
        ImageView tickView = view.findViewById(R.id.expanded_view_course_complete_tick);
        TextView txtView = view.findViewById(R.id.expanded_view_course_text);
        TextView lecIdText = view.findViewById(R.id.txt_lec_id);
        ConstraintLayout btnBase = view.findViewById(R.id.expanded_view_course_base);
        TextView lenView = view.findViewById(R.id.expanded_view_course_time);
        View boxView = view.findViewById(R.id.view_box);
        txtView.setText(String.valueOf(sublistPos) + ". " + sItem.getNm());
        lenView.setText(sItem.getVideoLength() == null ? "" : sItem.getVideoLength());
        imgView.setImageResource(R.drawable.ic_play_button);
        lecIdText.setText(sItem.getId());
        tickView.setVisibility(View.GONE);
        // Status 4 swaps the play icon for the done icon; otherwise the tick keeps its empty
        // circle and stays hidden, and the icon is tinted dark.
        if (status != null && status.containsKey(sItem.getId()) && status.get(sItem.getId()).getStatus() == 4) {
            imgView.setImageResource(R.drawable.ic_done_outline);
        } else {
            tickView.setImageResource(R.drawable.circle_without_selected_state);
            imgView.setColorFilter(ContextCompat.getColor(context, R.color.dark),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        btnBase.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCourseLectureClick(position, v, sItem, chapter);
            }
        });
        // The lecture's own row is added before its nested rows so they appear beneath it.
        holder.expandedLinearLayout.addView(view);
        // Nested items continue the chapter's numbering: a lecture numbered 2 with one assignment
        // and one quiz gives 2, 3 and 4, and they reach the listener with isFromLecture true and
        // this lecture.
        for (String assId : sItem.getAsgn()) {
            CourseAssignmentPdfLinkProject assignment = courseContent.getData().getAssignments().get(assId);
            assignment.setId(assId);
            sublistPos++;
            addAssignmentViews(holder, assignment, chapter, position, sItem, true, status);
        }
        for (String qiuzId : sItem.getQuiz()) {
            CourseQuiz quiz = courseContent.getData().getQuizzes().get(qiuzId);
            quiz.setId(qiuzId);
            sublistPos++;
            addQuizViews(holder, quiz, position, chapter, qiuzId, sItem, true, status);
        }

        ImageView imgDownload = view.findViewById(R.id.expanded_view_course_download);
        MaterialProgressBar downloadProgressBar = view.findViewById(R.id.expanded_view_course_download_progress);
        // Download controls appear only for isiPaid() courses; the box becomes GONE but the icon
        // INVISIBLE, so only the icon keeps its space.
        boxView.setVisibility(course.isiPaid() ? View.VISIBLE : View.GONE);
        imgDownload.setVisibility(course.isiPaid() ? View.VISIBLE : View.INVISIBLE);
        downloadProgressBar.setVisibility(View.GONE);
        final boolean lecDownloaded = isOfflineLectureAvailable(chapter, sItem.getId());
        imgDownload.setImageResource(lecDownloaded ?
                R.drawable.ic_video_downloaded : R.drawable.ic_video_download);
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position + pos_shift - 1 turns the 1-based chapter number back into the adapter
                // position. Example: pos_shift 3 and chapter 1 give 3. pos_shift is read when
                // tapped.
                clickListener.onCourseLectureDownloadClick(position + pos_shift - 1, sItem,
                        chapter, course);
                // The listener is told first in every case; the icon switches to the waiting image
                // only when the lecture was not downloaded at bind time and the network is
                // available.
                if (lecDownloaded)
                    ;
                else if (Lorbeno.isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))) {
                    imgDownload.setImageResource(R.drawable.ic_waiting_submitted);
                }
                Log.d(TAG, "updateDownloadingItemViewsAdapter: " + String.valueOf(position + pos_shift - 1));
            }
        });
    }

    /**
     * Status 4 shows the done tick, 3 the waiting tick, and anything else an invisible empty
     * circle. lecture and isFromLecture tell the listener whether the assignment sits under a
     * lecture.
     */
    private void addAssignmentViews(CourseChapterViewHolder holder, final CourseAssignmentPdfLinkProject sItem, final CourseChapterLecture chapter, final int position, final CourseChapterLecture lecture, final boolean isFromLecture, HashMap<String, CourseChapterStatus> status) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_course_expanded, holder.expandedLinearLayout, false);
        if (sItem == null) return;
        TextView txtView = view.findViewById(R.id.expanded_view_course_text);
        ImageView tickView = view.findViewById(R.id.expanded_view_course_complete_tick);
        ConstraintLayout btnBase = view.findViewById(R.id.expanded_view_course_base);
        ImageView imgView = view.findViewById(R.id.expanded_view_course_icon);
        if (status != null && status.containsKey(sItem.getId()) && status.get(sItem.getId()).getStatus() == 4) {
            tickView.setImageResource(R.drawable.ic_done_outline);
            tickView.setVisibility(View.VISIBLE);
        } else if (status != null && status.containsKey(sItem.getId()) && status.get(sItem.getId()).getStatus() == 3) {
            tickView.setImageResource(R.drawable.ic_waiting_submitted);
            tickView.setVisibility(View.VISIBLE);
        } else {
            tickView.setImageResource(R.drawable.circle_without_selected_state);
            tickView.setVisibility(View.INVISIBLE);
        }
        imgView.setImageResource(R.drawable.ic_assignment);
        imgView.setColorFilter(ContextCompat.getColor(context, R.color.dark),
                android.graphics.PorterDuff.Mode.MULTIPLY);
        txtView.setText(String.valueOf(sublistPos) + ". " + sItem.getNm());
        holder.expandedLinearLayout.addView(view);
        btnBase.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCourseAssignmentClick(position, v, sItem, chapter, lecture, isFromLecture);
            }
        });
    }

    /**
     * Same row layout as assignments with the quiz icon; only status 4 shows a tick, so there is
     * no waiting state.
     */
    private void addQuizViews(CourseChapterViewHolder holder, final CourseQuiz sItem, final int position, final CourseChapterLecture chapter, final String id, final CourseChapterLecture lecture, final boolean isFromLecture, HashMap<String, CourseChapterStatus> status) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_course_expanded, holder.expandedLinearLayout, false);
        if (sItem == null) return;
        TextView txtView = view.findViewById(R.id.expanded_view_course_text);
        ImageView tickView = view.findViewById(R.id.expanded_view_course_complete_tick);
        ConstraintLayout btnBase = view.findViewById(R.id.expanded_view_course_base);
        ImageView imgView = view.findViewById(R.id.expanded_view_course_icon);
        if (status != null && status.containsKey(sItem.getId()) && status.get(sItem.getId()).getStatus() == 4) {
            tickView.setImageResource(R.drawable.ic_done_outline);
            tickView.setVisibility(View.VISIBLE);
        } else {
            tickView.setImageResource(R.drawable.circle_without_selected_state);
            tickView.setVisibility(View.INVISIBLE);
        }
        imgView.setImageResource(R.drawable.ic_quiz);
        imgView.setColorFilter(ContextCompat.getColor(context, R.color.dark),
                android.graphics.PorterDuff.Mode.MULTIPLY);
        txtView.setText(String.valueOf(sublistPos) + ". " + sItem.getNm());
        holder.expandedLinearLayout.addView(view);
        btnBase.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCourseQuizClick(position, v, sItem, chapter, id, lecture, isFromLecture);
            }
        });
    }

    /**
     * Document rows use the PDF icon, mark status 4 with a tick, and pass the sequence id with the
     * tap.
     */
    private void addDocLectureViews(CourseChapterViewHolder holder, final CourseDocumentAsLectures sItem, final int position, final CourseChapterLecture chapter, final String id, final CourseChapterLecture lecture, final boolean isFromLecture, HashMap<String, CourseChapterStatus> status) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_course_expanded, holder.expandedLinearLayout, false);
        if (sItem == null) return;
        TextView txtView = view.findViewById(R.id.expanded_view_course_text);
        ImageView tickView = view.findViewById(R.id.expanded_view_course_complete_tick);
        ConstraintLayout btnBase = view.findViewById(R.id.expanded_view_course_base);
        ImageView imgView = view.findViewById(R.id.expanded_view_course_icon);
        if (status != null && status.containsKey(sItem.getId()) && status.get(sItem.getId()).getStatus() == 4) {
            tickView.setImageResource(R.drawable.ic_done_outline);
            tickView.setVisibility(View.VISIBLE);
        } else {
            tickView.setImageResource(R.drawable.circle_without_selected_state);
            tickView.setVisibility(View.INVISIBLE);
        }
        imgView.setImageResource(R.drawable.ic_pdficon);
        imgView.setColorFilter(ContextCompat.getColor(context, R.color.dark),
                android.graphics.PorterDuff.Mode.MULTIPLY);
        txtView.setText(String.valueOf(sublistPos) + ". " + sItem.getNm());
        holder.expandedLinearLayout.addView(view);
        btnBase.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCourseDocLectureClick(position, v, sItem, chapter, id, lecture, isFromLecture);
            }
        });
    }

    /**
     * Builds a live-lecture row from its own layout. The row is freshly inflated on each bind, so
     * views changed in one status branch need no reset in the others.
     */
    private void addLiveLectureViews(CourseChapterViewHolder holder, final CourseLiveLectures sItem, final int position, final CourseChapterLecture chapter, final String id, final CourseChapterLecture lecture, final boolean isFromLecture, HashMap<String, CourseChapterStatus> status) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_live_lectures, holder.expandedLinearLayout, false);
        if (sItem == null) return;
        ConstraintLayout btnBase = view.findViewById(R.id.expanded_view_course_base);
        ImageView imgLive = view.findViewById(R.id.img_live);
        TextView txtLec = view.findViewById(R.id.txt_lec);
        TextView txtClass = view.findViewById(R.id.txt_class);
        TextView txtStart = view.findViewById(R.id.txt_time_start);
        TextView txtEnd = view.findViewById(R.id.txt_time_end);
        TextView btnJoin = view.findViewById(R.id.idbtn);
        ImageView imgPlay = view.findViewById(R.id.img_play);
        ImageView imgLock = view.findViewById(R.id.img_lock);
        TextView txtTag = view.findViewById(R.id.txt_recorded_class_tag);
        ImageView tickView = view.findViewById(R.id.img_complete_tick);
        TextView lecIdText = view.findViewById(R.id.txt_lec_id);
        ImageView imgDownload = view.findViewById(R.id.expanded_view_course_download);
        MaterialProgressBar downloadProgressBar = view.findViewById(R.id.expanded_view_course_download_progress);
        // Download stays hidden unless the past-status branch below finds a recording on an
        // isiPaid() course.
        imgDownload.setVisibility(View.INVISIBLE);
        downloadProgressBar.setVisibility(View.GONE);
        lecIdText.setText(sItem.getId());

        GlideApp.with(holder.itemView)
                .load(sItem.getThumbUrl())
                .transforms(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.keyline_4x)))
                .placeholder(R.drawable.empty_thumb_live)
                .into(imgLive);

        txtLec.setText(String.format("%d . %s", sublistPos, sItem.getNm()));

        long cTime = System.currentTimeMillis();
        long stime = sItem.getStm();
        // A getEtm() of 0 puts etime 15 minutes, 900000 ms, after stime.
        long etime = sItem.getEtm() == 0 ? stime + TimeUnit.MINUTES.toMillis(15) : sItem.getEtm();

        txtStart.setText("Start: " + LiveVideoHelper.getTimeAndDate(stime));
        txtEnd.setText("End: " + LiveVideoHelper.getTimeAndDate(etime));


        // These strings are joined in pairs and parsed with Html.fromHtml to build the class
        // label.
        final String html_liveClass = context.getResources().getString(R.string.string_html_live_class);
        final String html_wasClass = context.getResources().getString(R.string.string_html_was_class);
        final String html_recordedClass = context.getResources().getString(R.string.string_html_ongoingLiveClass);
        final String html_scheduledClass = context.getResources().getString(R.string.string_html_scheduledLiveClass);
        final String html_soonLiveClass = context.getResources().getString(R.string.string_html_soonToBeLiveClass);
        final String html_scheduled = context.getResources().getString(R.string.string_html_scheduled);
        final String html_live = context.getResources().getString(R.string.string_html_live);
        final String html_was = context.getResources().getString(R.string.string_html_was_live);

        boolean isOngoingLive = false;
        // The status comes from LiveVideoHelper with the content's pre-wait seconds; the branches
        // below treat past, present or soon, and every other status as scheduled and locked.
        int liveStatus = LiveVideoHelper.getLiveVideoStatus(sItem, courseContent.getData().getPreWaitTimeInSeconds());

        // Status LIVE_PAST makes the row viewable. The tag depends on whether a recording URL exists,
        // and download is offered only when it does.
        if(liveStatus == LiveVideoHelper.LIVE_PAST) {
            txtClass.setText(Html.fromHtml(html_liveClass + html_was), TextView.BufferType.SPANNABLE);
            btnBase.setAlpha(1.0F);
            imgPlay.setEnabled(true);
            btnJoin.setEnabled(true);
            btnJoin.setText(R.string.view_string);
            imgLock.setVisibility(View.GONE);
            // A null getRecurl() shows the processing tag and no download; any non-null value,
            // even empty, shows the recorded tag.
            if (sItem.getRecurl() == null) {
                txtTag.setText(R.string.string_recording_under_process_class_box);
                txtTag.setBackgroundResource(R.drawable.bg_recording_processing_live_round);
            } else {
                txtTag.setText(R.string.string_recorded_class_box);
                txtTag.setBackgroundResource(R.drawable.bg_recorded_live_round);
                imgDownload.setVisibility(course.isiPaid() ? View.VISIBLE : View.INVISIBLE);
            }
        }
        else if(liveStatus == LiveVideoHelper.LIVE_PRESENT || liveStatus == LiveVideoHelper.LIVE_SOON_TO_BE) {
            // Statuses LIVE_PRESENT and LIVE_SOON_TO_BE are both joinable, and both pass isOngoingLive as true to the
            // click listener.
            btnBase.setAlpha(1.0F);
            imgPlay.setEnabled(true);
            btnJoin.setEnabled(true);
            btnJoin.setText("Join");
            imgLock.setVisibility(View.GONE);
            if(liveStatus == LiveVideoHelper.LIVE_SOON_TO_BE){
                txtClass.setText(Html.fromHtml(html_liveClass + html_scheduled), TextView.BufferType.SPANNABLE);
                txtTag.setBackgroundResource(R.drawable.bg_scheduled_live_round);
                txtTag.setText(R.string.string_ongoing_soon_live);
            }
            else{
                txtClass.setText(Html.fromHtml(html_liveClass + html_live), TextView.BufferType.SPANNABLE);
                txtTag.setBackgroundResource(R.drawable.bg_ongoing_live_round);
                txtTag.setText(R.string.string_ongoing_live_class);
            }
            isOngoingLive = true;
        }
        else{
            // Any other status is dimmed to 60% with the play image disabled, the join text hidden
            // and the lock shown.
            txtClass.setText(Html.fromHtml(html_liveClass + html_scheduled), TextView.BufferType.SPANNABLE);
            btnBase.setAlpha(0.6F);
            imgPlay.setEnabled(false);
            btnJoin.setVisibility(View.INVISIBLE);
            imgLock.setVisibility(View.VISIBLE);

            txtTag.setBackgroundResource(R.drawable.bg_scheduled_live_round);
            txtTag.setText(R.string.scheduledLiveClass_tag);
        }

        // Status 4 shows the filled tick; otherwise the tick is GONE.
        if (status != null && status.containsKey(sItem.getId()) && status.get(sItem.getId()).getStatus() == 4) {
            tickView.setImageResource(R.drawable.ic_done_tick_filled);
            tickView.setVisibility(View.VISIBLE);
        } else {
            tickView.setImageResource(R.drawable.circle_without_selected_state);
            tickView.setVisibility(View.GONE);
        }

        holder.expandedLinearLayout.addView(view);
        // Join and play both report btnBase as the view and the ongoing flag set above; lecture is
        // null for rows added from the chapter sequence.
        boolean finalIsOngoingLive = isOngoingLive;
        btnJoin.setOnClickListener(v -> {
            clickListener.onCourseLiveLectureClick(position, btnBase, lecture, chapter, sItem, finalIsOngoingLive);
        });
        imgPlay.setOnClickListener(v -> {
            clickListener.onCourseLiveLectureClick(position, btnBase, lecture, chapter, sItem, finalIsOngoingLive);
        });
        downloadProgressBar.setVisibility(View.GONE);
        final boolean lecDownloaded = isOfflineLectureAvailable(chapter, sItem.getId());
        imgDownload.setImageResource(lecDownloaded ?
                R.drawable.ic_video_downloaded : R.drawable.ic_video_download);
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download converts the live lecture into a lecture object for the chapter id
                // and uses the same adapter-position rule as lecture rows.
                clickListener.onCourseLectureDownloadClick(position + pos_shift - 1,
                        OfflineCoursesDataHelper.convertLiveLecturesIntoLectureObject(sItem, chapter.getId()), chapter, course);
                if (lecDownloaded)
                    ;
                else if (Lorbeno.isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))) {
                    imgDownload.setImageResource(R.drawable.ic_waiting_submitted);
                }
                Log.d(TAG, "updateDownloadingItemViewsAdapter: " + String.valueOf(position + pos_shift - 1));
            }
        });
    }

    /**
     * Sets new course content and refreshes the list
     *
     * @param courseContent
     */
    public void swapAdapter(CourseContent courseContent) {
        // Replaces the content and redraws every row; setCourseContent below only stores it, so a
        // caller using it must notify the adapter itself.
        this.courseContent = courseContent;
        notifyDataSetChanged();
    }

    /**
     * Get Course Content
     *
     * @return
     */
    public CourseContent getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(CourseContent courseContent) {
        this.courseContent = courseContent;
    }

    /**
     * The animator has zero duration, so it goes straight to its end values: top and bottom
     * padding become a quarter of the current top padding, and the expanded card scales to full
     * height from its top edge. Example: padding 40 becomes 10. The sublist then plays the
     * fall-down layout animation.
     */
    private void expandView(final View view, View expandedView, LinearLayout expandedLinearLayout) {
        ValueAnimator anim = ValueAnimator.ofInt(view.getPaddingTop(), view.getPaddingTop() / 4);
        anim.setDuration(0);
        expandedView.setPivotY(0);
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            view.setPadding(view.getPaddingLeft(), val, view.getPaddingRight(), val);
            expandedView.setScaleY(valueAnimator.getAnimatedFraction());
        });
        // Start the animation
        anim.start();
        expandedLinearLayout.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down));
        expandedLinearLayout.scheduleLayoutAnimation();
    }

    /**
     * Reverses expandView in integer math: padding is multiplied by 4, so 10 returns to 40, and
     * the card scales to 0. When the animator ends it sends the false payload, which hides the
     * expanded card through the partial bind.
     */
    private void shrinkView(final View view, final View expandedView, final int adapterPosition, LinearLayout expandedLinearLayout) {
        ValueAnimator anim = ValueAnimator.ofInt(view.getPaddingTop(), view.getPaddingTop() * 4);
        anim.setDuration(0);
        expandedView.setPivotY(0);
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            expandedView.setScaleY(1 - valueAnimator.getAnimatedFraction());
            view.setPadding(view.getPaddingLeft(), val, view.getPaddingRight(), val);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                notifyItemChanged(adapterPosition, false);
            }
        });
        // Start the animation
        anim.start();
    }

    /**
     * Walks chapters in order and each chapter's sequence in order. A lecture, quiz or document
     * counts when it has no status entry or a status other than 4; a live lecture also needs a
     * non-empty getRecurl(); assignments are skipped. resumablePosition ends at the hit's chapter,
     * or the last chapter when null is returned.
     */
    private Object getResumableChapterItem() {
        final HashMap<String, CourseChapterStatus> status = courseContent.getData().getStatus();
        final CourseContent.CourseData data = courseContent == null ? null : courseContent.getData();
        // A non-empty getAll_chapters() replaces the chapter list before the scan.
        if (data.getAll_chapters() != null && data.getAll_chapters().size() > 0)
            data.setChapters(data.getAll_chapters());
        for (int i = 0; i < data.getChapters().size(); i++) {
            CourseChapterLecture chapter = data.getChapters().get(i);
            resumablePosition = i;
            if (courseContent.getData() != null) {
                if (courseContent.getData().getSequence() != null) {

                    if (courseContent.getData().getSequence().containsKey(chapter.getId())) {
                        List<CourseSequenceItem> sequenceItems = courseContent.getData().getSequence().get(chapter.getId());
                        for (CourseSequenceItem sItem : sequenceItems) {
                            String id = sItem.getFid();
                            int type = CourseSequenceHelper.INSTANCE.getSequenceType(sItem.getType());
                            // 1 video, 2 assignment, 3 quiz, 7 live video, 5 document
                            switch (type) {
                                case 1:
                                    CourseChapterLecture lecture = courseContent.getData().getLectures().get(id);
                                    if (lecture != null) lecture.setId(id);
                                    // Example: status 2 for the id, or no entry at all, makes the
                                    // lecture resumable, and status 4 skips it. An entry mapped to
                                    // null is neither, so it is skipped.
                                    boolean isNotCompletedLecture = status.get(id) != null && status.get(id).getStatus() != 4;
                                    // The returned lecture is null when the id is not in
                                    // getLectures(); bindCourseHolder then treats it like no item.
                                    if (!status.containsKey(id) || isNotCompletedLecture) return lecture;
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    CourseQuiz quiz = courseContent.getData().getQuizzes().get(id);
                                    if (quiz != null) quiz.setId(id);
                                    boolean isNotCompletedQuiz = status.get(id) != null && status.get(id).getStatus() != 4;
                                    if (!status.containsKey(id) || isNotCompletedQuiz) return quiz;
                                    break;
                                case 7:
                                    for (CourseLiveLectures liveLecture : courseContent.getData().getLivlec().get(chapter.getId())) {
                                        if (liveLecture.getId().equalsIgnoreCase(id)) {
                                            boolean isLiveStatus = status.get(liveLecture.getId()) != null && status.get(liveLecture.getId()).getStatus() != 4;
                                            if (liveLecture.getRecurl() != null && !liveLecture.getRecurl().isEmpty() && (!status.containsKey(liveLecture.getId()) || isLiveStatus))
                                                return liveLecture;
                                        }
                                    }
                                    break;
                                case 5:
                                    CourseDocumentAsLectures documentAsLectures = courseContent.getData().getDocumentAsLectures().get(id);
                                    if (documentAsLectures != null) documentAsLectures.setId(id);
                                    boolean isNotCompletedDoc = status.get(documentAsLectures.getId()) != null && status.get(documentAsLectures.getId()).getStatus() != 4;
                                    if (!status.containsKey(id) || isNotCompletedDoc) return documentAsLectures;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Spacer rows carry no data, so nothing is bound.
     */
    private void bindSpaceHolder(CourseSpaceViewHolder holder, Course course) {
        //Space View Holder
    }

    /**
     * On Click Listener Callback
     */
    public interface CourseClickListener {
        /**
         * Chapter card tap after the expanded flag has flipped; position is the adapter position.
         */
        void onCourseChapterClick(int position, View v, CourseChapterLecture chapter);

        /**
         * From a sublist row position is the 1-based chapter number; from the resume button it is
         * resumablePosition + 1.
         */
        void onCourseLectureClick(int position, View v, CourseChapterLecture lecture, CourseChapterLecture chapter);

        /**
         * Project card tap with the adapter position.
         */
        void onProjectClick(int position, View v, CourseAssignmentPdfLinkProject project);

        void onCourseLinkClick(int position, View v, CourseAssignmentPdfLinkProject project, CourseChapterLecture chapter);

        void onCoursePdfClick(int position, View v, CourseAssignmentPdfLinkProject project, CourseChapterLecture chapter);

        /**
         * lecture and isFromLecture are set when the quiz sits under a lecture; id is the sequence
         * id.
         */
        void onCourseQuizClick(int position, View v, CourseQuiz quiz, CourseChapterLecture chapter, String id, CourseChapterLecture lecture, boolean isFromLecture);

        void onCourseAssignmentClick(int position, View v, CourseAssignmentPdfLinkProject project, CourseChapterLecture chapter, CourseChapterLecture lecture, boolean isFromLecture);

        void onCourseDocLectureClick(int position, View v, CourseDocumentAsLectures lectures, CourseChapterLecture chapter, String id, CourseChapterLecture lecture, boolean isFromLecture);

        /**
         * position is the adapter position from the live class row, the chapter number from a
         * sublist row, and resumablePosition + 1 from resume; isOngoing is true for present or
         * soon rows and from the live class row.
         */
        void onCourseLiveLectureClick(int position, View v, CourseChapterLecture lecture, CourseChapterLecture chapter, CourseLiveLectures liveLecture, boolean isOngoing);


        /**
         * position is the adapter position of the chapter row; live lectures arrive converted to a
         * lecture object.
         */
        void onCourseLectureDownloadClick(int position, CourseChapterLecture lecture, CourseChapterLecture chapter, Course course);

        /**
         * position is the 1-based chapter number.
         */
        void onCourseChapterDownloadClick(int position, CourseChapterLecture chapter, Course course);

        void onCourseSubscribeClick();

        /**
         * onGraduateClick and onTrackClick receive the certificate row's position as captured at
         * bind.
         */
        void onGraduateClick(int position, View v);

        void onTrackClick(int position, View v);

        void onCourseDropDownClick();

        /**
         * isSeeLess is false when opening with the current position and true when closing with the
         * position saved at opening.
         */
        void onSeeMoreClick(int position, boolean isSeeLess);

        /**
         * Used by kit, internship, EMI and due-notification buttons with a URL taken from the
         * bound data.
         */
        void onCourseWebViewRedirectClick(String url);

        /**
         * Called when a live row's countdown reaches zero.
         */
        void onCountDownTimerFinish();

        /**
         * Called after any exception in the full bind.
         */
        void onAdapterCrash();

        void onAdaptiveCourseStart();
    }
}
