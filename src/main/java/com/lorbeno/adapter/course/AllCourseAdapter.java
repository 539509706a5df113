/*
 * Shows a list of Course objects as cards in a RecyclerView. Each card carries the name,
 * instructors, rating, enrolment count, image and a button whose label depends on whether a paid
 * course appears in a status map. onCreateViewHolder picks a portrait or landscape card layout,
 * and the holder constructor binds the views and attaches click handlers. bindCourseHolder then
 * fills a holder for each position. Clicks on the card and on the button both report the course
 * through AllCourseClickListener. swapAdapter replaces the list and redraws everything, while the
 * status map stays the one given at construction.
 */
package com.lorbeno.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.course.Course;
import com.lorbeno.transformers.RoundedCornersTransformation;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AllCourseAdapter extends RecyclerView.Adapter<AllCourseAdapter.CourseCardViewHolder> {

    private Context context;
    private List<Course> courses;
    /**
     * Keys are course ids. Only a key's presence is checked here; the Boolean values are never
     * read.
     */
    private HashMap<String, Boolean> coursesStatus;
    private AllCourseClickListener clickListener;


    public AllCourseAdapter(Context context, List<Course> courses, HashMap<String, Boolean> coursesStatus, AllCourseClickListener clickListener) {
        this.context = context;
        this.courses = courses;
        this.coursesStatus = coursesStatus;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CourseCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int cardLayout;
        // Orientation is read from the adapter's context each time a new holder is created.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            cardLayout = R.layout.course_card_big_land;
        else
            cardLayout = R.layout.course_card_big;
        // Inflating against parent with attachToRoot false gives the card the parent's layout
        // params, which the holder constructor may resize. Attaching the view is left to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(cardLayout, parent, false);
        return new CourseCardViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CourseCardViewHolder holder, int position) {
        Course course = courses.get(position);
        bindCourseHolder(holder, course);
    }

    private void bindCourseHolder(CourseCardViewHolder holder, Course course) {
        holder.title.setText(course.getName());

        // For example, a paid course whose id is missing from coursesStatus gets the view_course
        // label. A free course, or a paid one whose id is a key with any value, gets start_course.
        if (course.isiPaid() && !coursesStatus.containsKey(course.getId())) {
            holder.button.setText(R.string.view_course);
        } else {
            holder.button.setText(R.string.start_course);
        }
        holder.educators.setText(course.getInstructors());

        holder.ratingText.setText(course.getRatings());
        // Ratings is free text, so a non-numeric value is only logged. The label still shows the
        // raw text, and the bar is cleared to zero.
        try {
            holder.ratingBar.setRating(Float.parseFloat(course.getRatings()));
        } catch (Exception ex) {
            holder.ratingBar.setRating(0f);
            Log.d("devtag", "bindCourseHolder: " + ex.getMessage());
        }

        // Uses the device locale, so digits follow local conventions; for example, 120 shows as
        // "120 Students".
        holder.noOfStudentsText.setText(String.format(Locale.getDefault(),"%d Students", course.getNoOfEnrollements()));
        String ImgPartialUrl = course.getCourseImage();
        // The image string is handed to Glide unchanged. The image is center-cropped, then its top
        // two corners are rounded by the keyline_4x dimension. While loading or after a failure
        // the logo shows the feedBlue color.
        GlideApp.with(context)
                .load(ImgPartialUrl)
                .centerCrop()
                .transform(new RoundedCornersTransformation(context.getResources().getDimensionPixelSize(R.dimen.keyline_4x), 0, RoundedCornersTransformation.CornerType.TOP))
                .placeholder(R.color.feedBlue)
                .error(R.color.feedBlue)
                .into(holder.logo);
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor and swapAdapter both accept, shows no cards instead
        // of throwing.
        return courses == null ? 0 : courses.size();
    }

    public void swapAdapter(List<Course> list) {
        // The caller's list is stored by reference, so later outside edits to it appear only after
        // another notify call.
        this.courses = list;
        // No diff is computed, so every visible holder is rebound.
        notifyDataSetChanged();
    }


    class CourseCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_card_title)
        TextView title;

        @BindView(R.id.textView_course_educator)
        TextView educators;

        @BindView(R.id.textView_course_rating)
        TextView ratingText;

        @BindView(R.id.textView_course_no_of_students)
        TextView noOfStudentsText;

        @BindView(R.id.course_card_logo)
        ImageView logo;

        @BindView(R.id.course_card_button)
        Button button;

        @BindView(R.id.ratebar_course)
        RatingBar ratingBar;

        @BindView(R.id.course_card_cardview)
        CardView cardView;

        public CourseCardViewHolder(View itemView) {
            super(itemView);
            // Reads the item count when the holder is created. With two or more courses each card
            // is narrowed to 90% of the screen width, e.g. 1080 px becomes 972 px. This path casts
            // context to Activity, so it requires an Activity context.
            if (getItemCount() > 1) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int widthInPixel = metrics.widthPixels;
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = (int) (widthInPixel * .90);
                itemView.setLayoutParams(layoutParams);

            }


            // Views must be bound before the lines below touch button, ratingBar and cardView.
            ButterKnife.bind(this, itemView);
            // Removing the transformation method shows the label exactly as written instead of the
            // theme's all-caps form.
            button.setTransformationMethod(null);
            // Indicator mode makes the bar display-only, so touches cannot change the shown
            // rating.
            ratingBar.setIsIndicator(true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // NO_POSITION occurs when the holder was removed or the data changed
                        // before the next layout. Returning here avoids calling courses.get with
                        // -1.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The list is read at click time, so after swapAdapter a click reports the
                        // course from the new list.
                        clickListener.onCourseChapterClick(pos, logo, title, courses.get(pos));
                    }
                }
            });

            // Tapping anywhere on the card sends the same callback with the same arguments as the
            // button.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        clickListener.onCourseChapterClick(pos, logo, title, courses.get(pos));
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host to receive course selections. The card and its button both call the
     * single method below.
     */
    public interface AllCourseClickListener {

        /**
         * Interface Method to handle course item clicks
         *
         * @param index        index of course item clicked
         * @param logo         {@link ImageView} showing course thumbnail
         * @param courseNameTv {TextView} showing course name
         * @param course       {@link Course} course clicked
         */
        void onCourseChapterClick(int index, View logo, View courseNameTv, Course course);
    }

}
