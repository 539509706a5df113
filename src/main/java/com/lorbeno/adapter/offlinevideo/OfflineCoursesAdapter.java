/*
 * Lists the offline courses below a single header row and reports taps on a course card to
 * OfflineCoursesListener by course index. getItemViewType marks position 0 as TYPE_HEAD and every
 * other position as TYPE_COURSE, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder shifts course positions down by one before reading the courses list. With no
 * courses the adapter reports zero items, so the header is not shown either.
 */
package com.lorbeno.adapter.offlinevideo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.course.Course;

import java.util.ArrayList;

public class OfflineCoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Typeface fontBold;
    private ArrayList<Course> courses;
    private Context context;
    private OfflineCoursesListener listener;
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_COURSE = 2;

    public OfflineCoursesAdapter(ArrayList<Course> c , Context context , OfflineCoursesListener listener){
        courses = c;
        this.context = context;
        this.listener = listener;
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_courses_head, parent, false);
            return new OfflineCourseHeadHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_courses_item, parent, false);
            return new OfflineCoursesViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OfflineCourseHeadHolder) {
            bindHeadHolder((OfflineCourseHeadHolder) holder, position);
        } else {
            // Subtracting one skips the header: with three courses, adapter position 2 reads
            // courses.get(1).
            binCoursesHolder((OfflineCoursesViewHolder) holder, position - 1);
        }
    }

    private void bindHeadHolder(@NonNull OfflineCourseHeadHolder holder, int position) {
        holder.txtHead.setText("Courses");
    }

    private void binCoursesHolder(@NonNull OfflineCoursesViewHolder holder, int position) {
        Course course = courses.get(position);

        // A missing image URL is replaced before loading, and the placeholder drawable shows while
        // the image loads.
        GlideApp.with(context).load(course.getCourseImage()==null?"":course.getCourseImage()).placeholder(R.drawable.ic_empty_thumbnail).into(holder.imageView);

        holder.courseName.setTypeface(fontBold);
        holder.courseName.setText(course.getName());
        holder.duration.setText(course.getDuration());
        holder.individualCourceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position here is the course index, not the adapter position, so it matches an
                // index into courses.
                listener.onOfflineCoursesClick(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // One extra slot holds the header: three courses give four items, and an empty list gives
        // zero.
        return courses.size()>0?courses.size()+1:0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_COURSE;
        }
    }


    class OfflineCoursesViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.idIndividualCourceName)
        public TextView courseName;
        @BindView(R.id.idAccessText)
        public TextView accessText;
        @BindView(R.id.idDuration)
        public AppCompatTextView duration;
        @BindView(R.id.idCrsImgIndividual)
        public ImageView imageView;
        @BindView(R.id.idIndividualCourceItem)
        public CardView individualCourceItem;

        public OfflineCoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class OfflineCourseHeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtHead)
        TextView txtHead;

        public OfflineCourseHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface  OfflineCoursesListener{
        void onOfflineCoursesClick(int position);
    }


}
