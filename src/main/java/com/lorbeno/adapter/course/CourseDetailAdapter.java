/*
 * Shows a course's material as one RecyclerView list that mixes chapter headers, video lectures,
 * quizzes and assignments, all held in an untyped item list. getItemViewType picks a row kind from
 * each item's class and URL, and onCreateViewHolder inflates the matching layout and holder. The
 * bind methods then fill titles and icons, apply selection colours, and show a completion marker
 * looked up by item id in the shared status map. Selection and title changes can arrive as
 * payloads that repaint only part of a row. Clicks on a row go through its holder to the
 * CourseDetailClickListener, together with the item at the holder's current position.
 */
package com.lorbeno.adapter.course;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseChapterStatus;
import com.lorbeno.model.course.CourseQuiz;

import java.util.HashMap;
import java.util.List;

/**
 * Course material List
 */
public class CourseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kind codes returned by getItemViewType and tested in onCreateViewHolder; any other code
     * gets the invalid holder.
     */
    private static final int TYPE_INVALID = -1;
    private static final int TYPE_CHAPTER = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_QUIZ = 3;
    private static final int TYPE_ASSIGNMENT = 4;

    private Context context;
    /**
     * Mixed list of CourseChapterLecture, CourseQuiz and CourseAssignmentPdfLinkProject objects.
     * It stays null until swapAdapter is called, and getItemCount reports that as zero rows.
     */
    private List<Object> items;
    /**
     * Completion status keyed by item id, shared by reference with the constructor's caller and
     * with anyone who reads it through getStatus.
     */
    private HashMap<String, CourseChapterStatus> status;
    private CourseDetailClickListener clickListener;
    /**
     * Position of the last row painted as selected; written by the three bindPartial methods.
     */
    private int currentSelectedPosition;
    private int blueColor;
    private int greyColor;

    /**
     * Colours are resolved once here, so every bind reuses the same two colour ints.
     */
    public CourseDetailAdapter(Context context, HashMap<String, CourseChapterStatus> status, CourseDetailClickListener clickListener) {
        this.context = context;
        this.status = status;
        this.clickListener = clickListener;
        this.blueColor = ContextCompat.getColor(context, R.color.feedBlue);
        this.greyColor = ContextCompat.getColor(context, R.color.warm_grey);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The shared row layout serves video, quiz, assignment and invalid holders; chapter rows
        // use their own layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_detail, parent, false);
        if (viewType == TYPE_CHAPTER) {
            View chapterItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_chapter_detail_item, parent, false);
            return new CourseChapterViewHolder(chapterItem);
        } else if (viewType == TYPE_VIDEO) {
            return new CourseLectureViewHolder(itemView);
        } else if (viewType == TYPE_QUIZ) {
            return new CourseQuizViewHolder(itemView);
        } else if (viewType == TYPE_ASSIGNMENT) {
            return new CourseAssignmentViewHolder(itemView);
        } else {
            return new CourseInvalidViewHolder(itemView);
        }
    }

    /**
     * Handles partial updates and looks only at the first payload. A Boolean sets the item's
     * selected flag and repaints colours and tick without touching text or icon; for chapter rows
     * it just rebinds the title. A String replaces the title of lecture, quiz or assignment rows.
     * Anything else, including an empty payload list, goes to the superclass, which runs the full
     * two-argument bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof Boolean) {
            boolean isSelected = (boolean) payloads.get(0);
            if (holder instanceof CourseChapterViewHolder) {
                CourseChapterLecture chapter = (CourseChapterLecture) items.get(position);
                bindChaptersHolder(((CourseChapterViewHolder) holder), chapter, position);
            }
            if (holder instanceof CourseLectureViewHolder) {
                CourseChapterLecture lecture = (CourseChapterLecture) items.get(position);
                // The flag is stored on the item itself, so a later full bind of this row paints
                // the same selection.
                lecture.setSelected(isSelected);
                bindPartialLectureHolder(((CourseLectureViewHolder) holder), lecture, position);
            }
            if (holder instanceof CourseQuizViewHolder) {
                CourseQuiz quiz = (CourseQuiz) items.get(position);
                quiz.setSelected(isSelected);
                bindPartialQuizHolder(((CourseQuizViewHolder) holder), quiz, position);
            }
            if (holder instanceof CourseAssignmentViewHolder) {
                CourseAssignmentPdfLinkProject assignment = (CourseAssignmentPdfLinkProject) items.get(position);
                assignment.setSelected(isSelected);
                bindPartialAssignmentHolder(((CourseAssignmentViewHolder) holder), assignment, position);
            }
        } else if(payloads != null && !payloads.isEmpty() && (payloads.get(0) instanceof String)) {
            // A title payload has no chapter case, so chapter rows ignore it.
            String title = String.valueOf(payloads.get(0));
            if (holder instanceof CourseLectureViewHolder) {
                ((CourseLectureViewHolder) holder).title.setText(title);
            }

            if (holder instanceof CourseQuizViewHolder) {
                ((CourseQuizViewHolder) holder).title.setText(title);
            }

            if (holder instanceof CourseAssignmentViewHolder) {
                ((CourseAssignmentViewHolder) holder).title.setText(title);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Full bind: casts the item at position to the type that the holder's row kind implies, then
     * sets text, icon and time before painting selection and status. Invalid holders match no
     * branch and keep what the inflated layout shows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseChapterViewHolder) {
            CourseChapterLecture chapter = (CourseChapterLecture) items.get(position);
            bindChaptersHolder(((CourseChapterViewHolder) holder), chapter, position);
        }
        if (holder instanceof CourseLectureViewHolder) {
            CourseChapterLecture lecture = (CourseChapterLecture) items.get(position);
            bindLectureHolder(((CourseLectureViewHolder) holder), lecture, position);
        }
        if (holder instanceof CourseQuizViewHolder) {
            CourseQuiz quiz = (CourseQuiz) items.get(position);
            bindQuizHolder(((CourseQuizViewHolder) holder), quiz, position);
        }
        if (holder instanceof CourseAssignmentViewHolder) {
            CourseAssignmentPdfLinkProject assignment = (CourseAssignmentPdfLinkProject) items.get(position);
            bindAssignmentHolder(((CourseAssignmentViewHolder) holder), assignment, position);
        }
    }

    /**
     * Paints only a lecture row's selection and completion state. Selected rows get the blue
     * colour on title, time and icon tint, and other rows get grey; MULTIPLY tints the icon while
     * keeping its shape. The tick shows the filled drawable only when the status map has the
     * lecture id with status 4. It shows the empty circle otherwise, including when the map is
     * null or lacks the id.
     */
    private void bindPartialLectureHolder(CourseLectureViewHolder holder, CourseChapterLecture lecture, int position) {
        if (lecture.isSelected()) {
            currentSelectedPosition = position;
            holder.title.setTextColor(blueColor);
            holder.time.setTextColor(blueColor);
            holder.logo.setColorFilter(blueColor, PorterDuff.Mode.MULTIPLY);
        } else {
            holder.title.setTextColor(greyColor);
            holder.time.setTextColor(greyColor);
            holder.logo.setColorFilter(greyColor, PorterDuff.Mode.MULTIPLY);
        }

        if (status != null && status.containsKey(lecture.getId()) && status.get(lecture.getId()).getStatus() == 4) {
            holder.completeTick.setImageResource(R.drawable.ic_done_tick_filled);
        } else {
            holder.completeTick.setImageResource(R.drawable.circle_without_selected_state);
        }
    }

    /**
     * Same painting rules as bindPartialLectureHolder, applied to a quiz row.
     */
    private void bindPartialQuizHolder(CourseQuizViewHolder holder, CourseQuiz quiz, int position) {
        if (quiz.isSelected()) {
            currentSelectedPosition = position;
            holder.title.setTextColor(blueColor);
            holder.time.setTextColor(blueColor);
            holder.logo.setColorFilter(blueColor, PorterDuff.Mode.MULTIPLY);
        } else {
            holder.title.setTextColor(greyColor);
            holder.time.setTextColor(greyColor);
            holder.logo.setColorFilter(greyColor, PorterDuff.Mode.MULTIPLY);
        }

        if (status != null && status.containsKey(quiz.getId()) && status.get(quiz.getId()).getStatus() == 4) {
            holder.completeTick.setImageResource(R.drawable.ic_done_tick_filled);
        } else {
            holder.completeTick.setImageResource(R.drawable.circle_without_selected_state);
        }
    }

    /**
     * Assignment rows add one state to the lecture rules. Status 4 shows the filled tick, status 3
     * shows the waiting drawable, and any other status, a missing id or a null map shows the empty
     * circle. For example, an entry with status 3 fails the first test and passes the nested one.
     */
    private void bindPartialAssignmentHolder(CourseAssignmentViewHolder holder, CourseAssignmentPdfLinkProject assignment, int position) {
        if (assignment.isSelected()) {
            currentSelectedPosition = position;
            holder.title.setTextColor(blueColor);
            holder.time.setTextColor(blueColor);
            holder.logo.setColorFilter(blueColor, PorterDuff.Mode.MULTIPLY);
        } else {
            holder.title.setTextColor(greyColor);
            holder.time.setTextColor(greyColor);
            holder.logo.setColorFilter(greyColor, PorterDuff.Mode.MULTIPLY);
        }

        if (status != null && status.containsKey(assignment.getId()) && status.get(assignment.getId()).getStatus() == 4) {
            holder.completeTick.setImageResource(R.drawable.ic_done_tick_filled);
        } else {
            if (status != null && status.containsKey(assignment.getId()) && status.get(assignment.getId()).getStatus() == 3) {
                holder.completeTick.setImageResource(R.drawable.ic_waiting_submitted);
            } else {
                holder.completeTick.setImageResource(R.drawable.circle_without_selected_state);
            }
        }
    }

    /**
     * Full assignment bind: sets the name as title, hides the time view, sets the assignment icon,
     * then runs the partial pass for colour and tick. A null item returns at once and leaves the
     * recycled row's previous contents.
     */
    private void bindAssignmentHolder(CourseAssignmentViewHolder holder, CourseAssignmentPdfLinkProject assignment, int position) {
        if (assignment == null) return;

        holder.title.setText(assignment.getNm());
        holder.time.setVisibility(View.GONE);
        holder.logo.setImageResource(R.drawable.ic_assignment);
        bindPartialAssignmentHolder(holder, assignment, position);
    }

    /**
     * Same steps as bindAssignmentHolder, with the quiz icon.
     */
    private void bindQuizHolder(CourseQuizViewHolder holder, CourseQuiz quiz, int position) {
        if (quiz == null) return;

        holder.title.setText(quiz.getNm());
        holder.time.setVisibility(View.GONE);
        holder.logo.setImageResource(R.drawable.ic_quiz);
        bindPartialQuizHolder(holder, quiz, position);
    }

    private void bindLectureHolder(CourseLectureViewHolder holder, CourseChapterLecture lecture, int position) {
        if (lecture == null) return;

        holder.title.setText(lecture.getNm());
        // Time is made visible on every bind, and a null video length becomes an empty string, so
        // a recycled row never keeps an old duration.
        holder.time.setVisibility(View.VISIBLE);
        holder.logo.setImageResource(R.drawable.ic_play_button);
        holder.time.setText(lecture.getVideoLength() == null ? "" : lecture.getVideoLength());
        bindPartialLectureHolder(holder, lecture, position);
    }

    /**
     * Chapter rows show only the name, with no selection or status painting.
     */
    private void bindChaptersHolder(CourseChapterViewHolder holder, CourseChapterLecture chapter, int position) {
        if (chapter == null) return;
        holder.textChapter.setText(chapter.getNm());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView requests no view types or binds before
        // swapAdapter.
        return items == null ? 0 : items.size();
    }

    /**
     * Order matters: a CourseChapterLecture with a non-null URL is a video (2), and only one
     * without a URL is a chapter header (1). Swapping the first two tests would turn every lecture
     * into a chapter row. Any other class gives -1 and the invalid holder.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);

        if (item instanceof CourseChapterLecture && ((CourseChapterLecture) item).getUrl() != null) {
            return TYPE_VIDEO;
        } else if (item instanceof CourseChapterLecture) {
            return TYPE_CHAPTER;
        } else if (item instanceof CourseQuiz) {
            return TYPE_QUIZ;
        } else if (item instanceof CourseAssignmentPdfLinkProject) {
            return TYPE_ASSIGNMENT;
        } else {
            return TYPE_INVALID;
        }
    }

    /**
     * Creates an empty map on the first call when none was passed in, so callers can fill it and
     * later binds see their entries through the same reference.
     */
    public HashMap<String, CourseChapterStatus> getStatus() {
        if (status == null) status = new HashMap<>();
        return status;
    }

    /**
     * Replaces the whole list and redraws every row; the list is kept by reference, so later edits
     * to it need their own notify call.
     */
    public void swapAdapter(List<Object> lectureList) {
        this.items = lectureList;
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return this.items;
    }

    /**
     * Holder for video lecture rows on the shared row layout; ButterKnife.bind fills the four view
     * fields and wires the card click.
     */
    class CourseLectureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.expanded_view_course_icon)
        ImageView logo;

        @BindView(R.id.expanded_view_course_complete_tick)
        ImageView completeTick;

        @BindView(R.id.expanded_view_course_text)
        TextView title;

        @BindView(R.id.expanded_view_course_time)
        TextView time;

        public CourseLectureViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Ignores clicks while the holder has no adapter position (-1), for example after its item
         * was removed. Any exception, including a failed cast of the item or the exception thrown
         * below when no listener is set, is caught and written to the debug log, and the click
         * then does nothing more.
         */
        @OnClick(R.id.expanded_view_course_base)
        void onMainCardClick(View view) {
            if (getAdapterPosition() == -1) return;

            try {
                CourseChapterLecture lecture = (CourseChapterLecture) items.get(getAdapterPosition());
                if (clickListener != null) {
                    clickListener.onCourseLectureClick(getAdapterPosition(), view, lecture);
                } else {
                    throw new IllegalStateException("Click LinkedInBottomListener not Initialized");
                }
            } catch (Exception e) {
                Log.d("CourseAdapter", "onMainCardClick: " + e.getMessage());
            }
        }
    }

    /**
     * Fallback holder for items of no known class; it binds no tick and has no click handler.
     */
    class CourseInvalidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.expanded_view_course_icon)
        ImageView logo;

        @BindView(R.id.expanded_view_course_text)
        TextView title;

        @BindView(R.id.expanded_view_course_time)
        TextView time;

        public CourseInvalidViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Quiz row holder; a click passes the CourseQuiz at the current position to onCourseQuizClick,
     * with the same position check and logged failures as the lecture holder.
     */
    class CourseQuizViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.expanded_view_course_icon)
        ImageView logo;

        @BindView(R.id.expanded_view_course_complete_tick)
        ImageView completeTick;

        @BindView(R.id.expanded_view_course_text)
        TextView title;

        @BindView(R.id.expanded_view_course_time)
        TextView time;

        public CourseQuizViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.expanded_view_course_base)
        void onMainCardClick(View view) {
            if (getAdapterPosition() == -1) return;

            try {
                CourseQuiz quiz = (CourseQuiz) items.get(getAdapterPosition());
                if (clickListener != null) {
                    clickListener.onCourseQuizClick(getAdapterPosition(), view, quiz);
                } else {
                    throw new IllegalStateException("Click LinkedInBottomListener not Initialized");
                }
            } catch (Exception e) {
                Log.d("CourseAdapter", "onMainCardClick: " + e.getMessage());
            }
        }
    }

    /**
     * Assignment row holder; clicks go to onCourseAssignmentClick under the same rules.
     */
    class CourseAssignmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.expanded_view_course_icon)
        ImageView logo;

        @BindView(R.id.expanded_view_course_complete_tick)
        ImageView completeTick;

        @BindView(R.id.expanded_view_course_text)
        TextView title;

        @BindView(R.id.expanded_view_course_time)
        TextView time;

        public CourseAssignmentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.expanded_view_course_base)
        void onMainCardClick(View view) {
            if (getAdapterPosition() == -1) return;

            try {
                CourseAssignmentPdfLinkProject assignment = (CourseAssignmentPdfLinkProject) items.get(getAdapterPosition());
                if (clickListener != null) {
                    clickListener.onCourseAssignmentClick(getAdapterPosition(), view, assignment);
                } else {
                    throw new IllegalStateException("Click LinkedInBottomListener not Initialized");
                }
            } catch (Exception e) {
                Log.d("CourseAdapter", "onMainCardClick: " + e.getMessage());
            }
        }
    }

    /**
     * Chapter header holder on the separate chapter layout, whose base view id differs from the
     * shared row's.
     */
    class CourseChapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_chapter_detail_title)
        TextView textChapter;

        public CourseChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.chapter_detail_view_course_base)
        void onMainCardClick(View view) {
            if (getAdapterPosition() == -1) return;

            try {
                // A chapter is a CourseChapterLecture with no URL, so this cast matches the type
                // chosen in getItemViewType.
                CourseChapterLecture chapter = (CourseChapterLecture) items.get(getAdapterPosition());
                if (clickListener != null) {
                    clickListener.onCourseChapterClick(getAdapterPosition(), view, chapter);
                } else {
                    throw new IllegalStateException("Click LinkedInBottomListener not Initialized");
                }
            } catch (Exception e) {
                Log.d("CourseAdapter", "onMainCardClick: " + e.getMessage());
            }
        }
    }


    /**
     * Callbacks the host passes to the constructor, one per clickable row kind; each receives the
     * adapter position, the clicked base view and the item at that position.
     */
    public interface CourseDetailClickListener {
        void onCourseLectureClick(int position, View itemView, CourseChapterLecture lecture);

        void onCourseQuizClick(int position, View itemView, CourseQuiz quiz);

        void onCourseAssignmentClick(int position, View itemView, CourseAssignmentPdfLinkProject assignment);

        void onCourseChapterClick(int position, View itemView, CourseChapterLecture chapter);
    }
}
