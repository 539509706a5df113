/*
 * Shows selectable courses with an image, a name, a numeric and a star rating, and an action
 * button. The adapter starts empty, and addData supplies the courses, the status map and the
 * user's course response together before refreshing. On each bind, the button's label and action
 * code come from whether the course is the one to resume, a paid course without a status entry, or
 * otherwise. A button click returns that code and the course id to the listener.
 */
package com.lorbeno.adapter.course;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.mycourses.MyCourseResponse;
import com.lorbeno.model.mycourses.ResumeCourse;
import com.lorbeno.views.RatingBarVectorFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Course> list;
    /**
     * Only the presence of a course id as a key matters; the Boolean value is never read.
     */
    private HashMap<String, Boolean> coursesStatus;
    private CourseSelectAdapter.CourseSelectListener listener;
    private Typeface fontBold;
    /**
     * Stays null until addData runs; the empty starting list keeps binds from happening before
     * then.
     */
    private MyCourseResponse myCourseResponse;

    public CourseSelectAdapter(Context context, CourseSelectListener listener) {
        this.context = context;
        this.listener = listener;
        list = new ArrayList<>();
        coursesStatus = new HashMap<>();
        // The bold face is loaded from assets once per adapter and reused for the title and the
        // button on every bind.
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Course course = list.get(position);
        // Runs before the course null check and needs addData to have supplied a response with
        // data.
        ResumeCourse resumeCourse = myCourseResponse.getData().getResumeCourse();
        if (course != null) {
            CourseSelectViewHolder courseHolder = (CourseSelectViewHolder) holder;
            GlideApp.with(context).load(course.getCourseImage()).placeholder(R.drawable.ic_empty_thumbnail)
                    .into(courseHolder.groupPic);
            courseHolder.title.setTypeface(fontBold);
            courseHolder.title.setText(course.getName());
            courseHolder.rating.setText(course.getRatings());
            courseHolder.ratingBar.setRating(parseRating(course.getRatings()));
            courseHolder.submitBtn.setTypeface(fontBold);

            final int actionCode;
            final String buttonText;

            // The order sets priority: the resume course gets 101 even when it is paid, a paid
            // course whose id is not a key in coursesStatus gets 103, and every other course gets
            // 102.
            if (resumeCourse != null && resumeCourse.getCid().equals(course.getId())) {
                actionCode = 101;
                buttonText = "Resume Course";
            } else if (course.isiPaid() && !coursesStatus.containsKey(course.getId())) {
                actionCode = 103;
                buttonText = "Subscribe";
            } else {
                actionCode = 102;
                buttonText = "Start Course";
            }

            courseHolder.submitBtn.setText(buttonText);
            // The lambda captures the final code and the course, so a recycled holder gets a fresh
            // listener on each bind.
            courseHolder.submitBtn.setOnClickListener(v -> listener.onCourseSelected(actionCode, course.getId()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflates with the parent's context rather than the stored one; false leaves attaching
        // the row to RecyclerView.
        ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.course_select_bs_item, viewGroup, false);
        return new CourseSelectViewHolder(view);
    }

    /**
     * Stores the given references without copying them and redraws every row, so the caller must
     * not pass a null list.
     */
    public void addData(List<Course> list, HashMap<String, Boolean> coursesStatus, MyCourseResponse myCourseResponse) {
        this.list = list;
        this.coursesStatus = coursesStatus;
        this.myCourseResponse = myCourseResponse;
        notifyDataSetChanged();
    }

    /**
     * Turns the rating text into stars: " 4.5 " trims to 4.5, while null or unparsable text such
     * as "n/a" gives 0.
     */
    private static float parseRating(CharSequence ratings) {
        if (ratings == null) {
            return 0F;
        }
        try {
            return Float.parseFloat(ratings.toString().trim());
        } catch (NumberFormatException e) {
            return 0F;
        }
    }

    public class CourseSelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.idGroupPic)
        public ImageView groupPic;

        @BindView(R.id.idTitle)
        public TextView title;

        @BindView(R.id.idRating)
        public TextView rating;

        @BindView(R.id.idRatingBar)
        public RatingBarVectorFix ratingBar;

        @BindView(R.id.idSubmitBtn)
        public TextView submitBtn;

        public CourseSelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CourseSelectListener {
        void onCourseSelected(int actionCode, String cid);
    }
}
