/*
 * Shows the chapters of a CourseContent as a RecyclerView list, with one quiz_topic_item row per
 * chapter displaying its name. Content arrives through swapAdapter, which replaces the data and
 * redraws the whole list. getItemCount derives the row count from that content, and both
 * onBindViewHolder and row clicks read chapters by adapter position. Each click is passed,
 * together with the chapter at that position, to the CourseChapterContentClickListener supplied at
 * construction.
 */
package com.lorbeno.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseContent;

public class CourseChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until swapAdapter is first called, and getItemCount then reports zero rows, so binding
     * is never reached.
     */
    private CourseContent courseContent;
    private Context context;
    private CourseChapterContentClickListener clickListener;

    public CourseChapterAdapter(Context context, CourseChapterContentClickListener clickListener){
        this.context = context;
        this.clickListener = clickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.quiz_topic_item, parent, false);
        return new CourseChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Indexes the chapter list directly because getItemCount is nonzero only when chapters is
        // non-null, so position lies within that list.
        CourseChapterLecture chapter = courseContent.getData().getChapters().get(position);
        bindChaptersHolder((CourseChapterViewHolder) holder, chapter);
    }

    private void bindChaptersHolder(CourseChapterViewHolder holder, CourseChapterLecture chapter) {
        holder.topic.setText(chapter.getNm());
    }

    public void swapAdapter(CourseContent courseContent) {
        this.courseContent = courseContent;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        CourseContent.CourseData courseData = (courseContent == null) ? null
                : courseContent.getData();
        // itemCount starts as 1 when there is data with chapters or projects, otherwise 0, and the
        // return below replaces it with the chapter count. For 4 chapters the result is 1 + 4 - 1
        // = 4. With projects but no chapters it is 1 - 1 = 0, so projects alone yield no rows.
        int itemCount = (courseContent == null || courseData == null ||
                (courseData.getChapters() == null && courseData.getProjects() == null))
                ? 0 : 1;

        if (itemCount == 0)
            return itemCount;

        return (courseData.getChapters() == null) ? itemCount - 1 :
                itemCount + courseData.getChapters().size() - 1;
    }

    public interface CourseChapterContentClickListener {
        void onLectureClick(int position, View view, CourseChapterLecture lecture);
    }

    class CourseChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_quiz_topic_name)
        TextView topic;

        @BindView(R.id.text_quiz_topic_tests)
        TextView testCount;

        @BindView(R.id.text_quiz_topic_attempts)
        TextView attemptCount;

        public CourseChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself is the click handler, so every row forwards taps through onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener was supplied, a click throws ExceptionInInitializerError instead of
            // being ignored.
            if (clickListener == null)
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            int position = getAdapterPosition();
            // Drops clicks on a row no longer at a valid position, or made after swapAdapter set
            // the content or its chapters to null.
            if (position == RecyclerView.NO_POSITION || courseContent == null || courseContent.getData() == null
                    || courseContent.getData().getChapters() == null)
                return;
            clickListener.onLectureClick(position, v , courseContent.getData().getChapters().get(position));
        }
    }

}
