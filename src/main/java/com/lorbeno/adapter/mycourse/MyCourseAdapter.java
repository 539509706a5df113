/*
 * Builds the My Courses list from one mixed list: each element's class picks a row type (resume
 * card, section header, combo course or individual course), and one join-course footer always
 * follows the list. getItemViewType maps a position to a type, onCreateViewHolder inflates that
 * type's layout and holder, and onBindViewHolder fills the holder from the element and wires its
 * clicks to a MyCoursesListener. The list, context, listener and a bold typeface are shared by all
 * rows, and addData swaps in a new list and refreshes every row.
 */
package com.lorbeno.adapter.mycourse;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.mycourses.MyCoursesComboHolder;
import com.lorbeno.holders.mycourses.MyCoursesIndividualHolder;
import com.lorbeno.holders.mycourses.MyCoursesResumeHolder;
import com.lorbeno.holders.mycourses.MyCoursesSectionHolder;
import com.lorbeno.model.explore.ExploreSectionsItem;
import com.lorbeno.model.mycourses.ComboCourse;
import com.lorbeno.model.mycourses.Course;
import com.lorbeno.model.mycourses.Course_;

import java.util.ArrayList;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * View type codes: getItemViewType maps each position to one, and onCreateViewHolder inflates
     * the layout for it.
     */
    private final int TYPE_RESUME_COURSE = 0;
    private final int TYPE_SECTION_HEADER = 1;
    private final int TYPE_COMBO_COURSE = 2;
    private final int TYPE_INDIVIDUAL_COURSE = 3;
    private final int TYPE_FOOTER = 4;
    private Context context;
    private MyCoursesListener listener;
    private Typeface fontBold;
    
    /**
     * Holds Course_, ExploreSectionsItem, ComboCourse and Course elements; the reference current
     * at holder creation is passed to each content holder.
     */
    private List<Object> list = new ArrayList<>();
    
    public MyCourseAdapter(Context context, MyCoursesListener listener) {
        this.context = context;
        this.listener = listener;
        // Loaded once from assets and reused for every bold label on every bind.
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        
        View view;
        switch(i) {
            case TYPE_RESUME_COURSE:
                view = LayoutInflater.from(context).inflate(R.layout.resume_course_item, viewGroup, false);
                return new MyCoursesResumeHolder(view, list, listener);
            case TYPE_SECTION_HEADER:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.my_course_section_header, viewGroup, false);
                return new MyCoursesSectionHolder(view, list, listener);
            case TYPE_COMBO_COURSE:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.combo_course_item, viewGroup, false);
                return new MyCoursesComboHolder(view, list, listener);
            
            case TYPE_INDIVIDUAL_COURSE:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.individual_course_item, viewGroup, false);
                return new MyCoursesIndividualHolder(view, list, listener);
            case TYPE_FOOTER:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.my_course_join_item, viewGroup, false);
                return new MyCoursesJoinHolder(view);
        }
        
        // Reached only for a type code outside the five cases.
        return null;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The extra slot added by getItemCount is the footer; with an empty list, position 0 is
        // the only row and is the footer. For example, three elements give positions 0 to 2 typed
        // by class and position 3 as the footer.
        if((position == list.size()) || (list.size() == 0)) {
            return TYPE_FOOTER;
        }
        Object object = list.get(position);
        // Checks run in this order and the first match wins.
        if(object instanceof Course_) {
            return TYPE_RESUME_COURSE;
        } else if(object instanceof ExploreSectionsItem) {
            return TYPE_SECTION_HEADER;
        } else if(object instanceof ComboCourse) {
            return TYPE_COMBO_COURSE;
        } else if(object instanceof Course) {
            return TYPE_INDIVIDUAL_COURSE;
        }
        
        // The base implementation returns 0, so an element of any other class is typed as a resume
        // course; onBindViewHolder then leaves that row unfilled because its instanceof check
        // fails.
        return super.getItemViewType(position);
    }
    
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        
        // Binding branches on the holder's class; each branch checks the element's class again and
        // returns without binding on a mismatch.
        if(viewHolder instanceof MyCoursesResumeHolder) {
            if(i == RecyclerView.NO_POSITION) {
                return;
            }
            
            Course_ course_ = null;
            if(list.get(i) instanceof Course_) {
                course_ = (Course_) list.get(i);
            }
            
            if(course_ == null) {
                return;
            }
            final MyCoursesResumeHolder holder = (MyCoursesResumeHolder) viewHolder;
            
            holder.coursePercentage.setTypeface(fontBold);
            holder.coursePercentage.setText(course_.getCourseCompletion() + "%");
            // The bar is given the completion value on a range from 0 to 100.
            holder.coursePercentageBar.setValues(course_.getCourseCompletion(), 0, 100);
            holder.courseName.setTypeface(fontBold);
            holder.courseName.setText(course_.getName());
            
            holder.prtv.setTypeface(fontBold);
            
            final Course_ finalCourse_ = course_;
            holder.courseDesc.setText("You are on " + course_.getName());
            // The description text is set but the view is hidden.
            holder.courseDesc.setVisibility(View.GONE);
            holder.resumeCourseCard.setOnClickListener(view -> {
                
                // Only the first gid is passed; a null, empty or null-first gid list sends all
                // nulls to the listener instead.
                if(finalCourse_.getGids() != null && finalCourse_.getGids().size() > 0
                        && finalCourse_.getGids().get(0) != null) {
                    listener.onResumeCardClick(finalCourse_.getGids().get(0), finalCourse_.getName(), finalCourse_.getNenl(), finalCourse_.getCrsThumbUrl(), finalCourse_.getId());
                } else {
                    listener.onResumeCardClick(null, null, null, null, null);
                }
            });
        } else if(viewHolder instanceof MyCoursesSectionHolder) {
            if(i == RecyclerView.NO_POSITION) {
                return;
            }
            
            ExploreSectionsItem sectionsItem = null;
            if(list.get(i) instanceof ExploreSectionsItem) {
                sectionsItem = (ExploreSectionsItem) list.get(i);
            }
            
            if(sectionsItem == null) {
                return;
            }
            MyCoursesSectionHolder holder = (MyCoursesSectionHolder) viewHolder;
            holder.title.setTypeface(fontBold);
            holder.title.setText(sectionsItem.getName());
        } else if(viewHolder instanceof MyCoursesComboHolder) {
            if(i == RecyclerView.NO_POSITION) {
                return;
            }
            
            ComboCourse comboCourse = null;
            
            if(list.get(i) instanceof ComboCourse) {
                comboCourse = (ComboCourse) list.get(i);
            }
            
            if(comboCourse == null) {
                return;
            }
            GlideApp.with(context).load(comboCourse.getCrsThumbUrl()).placeholder(R.drawable.ic_empty_thumbnail).into(((MyCoursesComboHolder) viewHolder).comboCourseImage);
            ((MyCoursesComboHolder) viewHolder).courseName.setTypeface(fontBold);
            ((MyCoursesComboHolder) viewHolder).courseName.setText(comboCourse.getName());
            
            ((MyCoursesComboHolder) viewHolder).comboCourseDuration.setText(comboCourse.getDuration());
            
            ((MyCoursesComboHolder) viewHolder).comboCourseItem.setOnClickListener(view -> listener.onComboCardClick(i));
            
            // size the two stacked backgrounds from the measured card height
            ((MyCoursesComboHolder) viewHolder).comboCourseItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself after its first call so sizes are set once per
                    // layout; before JELLY_BEAN it stays registered and runs on each layout pass.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ((MyCoursesComboHolder) viewHolder).comboCourseItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    int height = ((MyCoursesComboHolder) viewHolder).comboCourseItem.getMeasuredHeight();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((MyCoursesComboHolder) viewHolder).comboCourseItemBack1.getLayoutParams();
                    // The back layers are made 30 and 60 pixels taller than the card: for a 200 px
                    // card, back1 becomes 230 and back2 260.
                    layoutParams.height = height + 30;
                    ((MyCoursesComboHolder) viewHolder).comboCourseItemBack1.setLayoutParams(layoutParams);
                    
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ((MyCoursesComboHolder) viewHolder).comboCourseItemBack2.getLayoutParams();
                    layoutParams2.height = height + 60;
                    ((MyCoursesComboHolder) viewHolder).comboCourseItemBack2.setLayoutParams(layoutParams2);
                }
            });
            
        } else if(viewHolder instanceof MyCoursesIndividualHolder) {
            if(i == RecyclerView.NO_POSITION) {
                return;
            }
            
            Course individualCourse = null;
            
            if(list.get(i) instanceof Course) {
                individualCourse = (Course) list.get(i);
            }
            
            if(individualCourse == null) {
                return;
            }
            GlideApp.with(context).load(individualCourse.getCrsThumbUrl()).placeholder(R.drawable.ic_empty_thumbnail).into(((MyCoursesIndividualHolder) viewHolder).imageView);
            ((MyCoursesIndividualHolder) viewHolder).prtv.setTypeface(fontBold);
            ((MyCoursesIndividualHolder) viewHolder).courseName.setTypeface(fontBold);
            ((MyCoursesIndividualHolder) viewHolder).courseName.setText(individualCourse.getName());
            ((MyCoursesIndividualHolder) viewHolder).duration.setText(individualCourse.getDuration());
            
            ((MyCoursesIndividualHolder) viewHolder).coursePercentageText.setTypeface(fontBold);
            ((MyCoursesIndividualHolder) viewHolder).coursePercentageText.setText(individualCourse.getCourseCompletion() + "%");
            ((MyCoursesIndividualHolder) viewHolder).coursePercentage.setValues(individualCourse.getCourseCompletion(), 0, 100);
            
            final Course finalIndividualCourse = individualCourse;
            ((MyCoursesIndividualHolder) viewHolder).individualCourceItem.setOnClickListener(view -> {
                
                // This branch checks only for a null or empty gid list, so a null first gid is
                // passed on to the listener.
                if((finalIndividualCourse.getGids() == null) || (finalIndividualCourse.getGids().size() <= 0)) {
                    listener.onIndividualCardClick(null, null, null, null, null);
                } else {
                    listener.onIndividualCardClick(finalIndividualCourse.getGids().get(0), finalIndividualCourse.getName(), finalIndividualCourse.getNenl(), finalIndividualCourse.getCrsThumbUrl(), finalIndividualCourse.getId());
                }
            });
        } else if(viewHolder instanceof MyCoursesJoinHolder) {
            ((MyCoursesJoinHolder) viewHolder).join_course.setTypeface(fontBold);
            ((MyCoursesJoinHolder) viewHolder).join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer's click asks the listener to start joining a course, with no
                    // position or data.
                    listener.onJoinCourse();
                }
            });
        }
    }
    
    @Override
    public int getItemCount() {
        
        // The +1 reserves the footer slot, so the count is at least 1 even for an empty list.
        return list.size() + 1;
    }
    
    /**
     * The caller's list is stored as given, not copied, and every row is rebound.
     */
    public void addData(List<Object> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    public interface MyCoursesListener {
        
        void onResumeCardClick(String gid, String crsName, Integer nenl, String crsThumbUrl, String syllabusId);
        
        void onComboCardClick(int position);
        
        void onIndividualCardClick(String gid, String crsName, Integer nenl, String crsThumbUrl, String syllabusId);
        
        void onJoinCourse();
        
    }
    
    /**
     * Footer holder, built only for the last position and bound with the bold label and the join
     * click.
     */
    public class MyCoursesJoinHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.join_course)
        TextView join_course;
        @BindView(R.id.idJoinCourseCardView)
        LinearLayout join;
    
    
        public MyCoursesJoinHolder(View v) {
            super(v);
    
            ButterKnife.bind(this, v);
        }
    
    
    }
    
}
