/*
 * Shows the chapters of one offline course as expandable cards and collects the lectures picked
 * for deletion. onBindViewHolder drives the work: it applies the expand state and restores the
 * chapter checkbox from checkedChapterArray, then calls addLectureViews and addToDeleteHasMap for
 * every lecture of the chapter. Delete mode swaps the watched tick and the duration for
 * checkboxes, and a row tap then toggles its checkbox instead of reaching the listener.
 * setExpandToggle forces every chapter open or closed on its next bind, and callers read the
 * selection back through getDeleteMap.
 */
package com.lorbeno.adapter.offlinevideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.helper.course.LiveVideoHelper;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.offlinevideo.OfflineDeleteModel;

import java.util.ArrayList;
import java.util.HashMap;

public class OfflineChapterLectureAdapter extends RecyclerView.Adapter<OfflineChapterLectureAdapter.ViewHolder> {

    private static final  String TAG = "OfflineChapterLectureAd";
    /**
     * Lectures chosen for deletion, keyed by lecture id, so checking the same lecture twice keeps
     * one entry. Each value also carries its chapter and this adapter's course.
     */
    private HashMap<String,OfflineDeleteModel> deleteMap = new HashMap<>();
    private ArrayList<CourseChapterLecture> chapters;
    private Context context;
    private Typeface fontBold;
    private boolean inDeleteMode;
    private OfflineChapterLectureListener listener;
    private Course course;
    /**
     * When true, each chapter expands on its first bind after construction or after
     * setExpandToggle; when false, each chapter collapses.
     */
    private boolean isExpandToggle = true;
    /**
     * Positions that have already applied isExpandToggle. Later binds of those positions keep the
     * chapter's own expanded flag.
     */
    private SparseBooleanArray expandToggledArray = new SparseBooleanArray();
    /**
     * Chapter checkbox state by position. A position that is not set reads as false.
     */
    private SparseBooleanArray checkedChapterArray = new SparseBooleanArray();

    public OfflineChapterLectureAdapter(ArrayList<CourseChapterLecture> c, Course course, Context context, OfflineChapterLectureListener listener){
        chapters = c;
        this.course = course;
        this.context = context;
        this.listener = listener;
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
    }

    /**
     * Only stores the flag; rows already on screen keep their look until they are rebound.
     */
    public void setInDeleteMode(boolean mode){
        inDeleteMode = mode;
    }

    public HashMap<String, OfflineDeleteModel> getDeleteMap() {
        return deleteMap;
    }

    /**
     * Also clears every chapter checkbox state without notifying. On the next bind of each
     * chapter, its lectures are therefore removed from the new map, because the chapter reads as
     * unchecked.
     */
    public void setDeleteMap(HashMap<String, OfflineDeleteModel> deleteMap) {
        this.deleteMap = deleteMap;
        checkedChapterArray.clear();
    }

    @NonNull
    @Override
    public OfflineChapterLectureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_chapter_item, parent, false);
        return new OfflineChapterLectureAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final CourseChapterLecture chapter =chapters.get(position);

        if (chapter == null) return;

        // Numbering is one-based: position 0 shows as "1. " followed by the chapter name.
        holder.textChapter.setText(position+1+". "+chapter.getNm());
        holder.textChapter.setTypeface(fontBold);


        holder.checboxChapter.setVisibility(inDeleteMode?View.VISIBLE:View.GONE);

        // Reflects the stored expanded flag first; the block below may override it on this
        // position's first bind.
        if(!chapter.isExpanded())
            holder.expandedCardView.setVisibility(View.GONE);
        else {
            holder.expandedCardView.setVisibility(View.VISIBLE);
            holder.expandedCardView.setScaleY(1f);
        }

        // The position is marked before the animations run. shrinkView ends with notifyItemChanged
        // for this position, and that rebind must not enter this block again.
        if(!expandToggledArray.get(position)) {
            expandToggledArray.put(position, true);
            // Padding is reset to the card's inflated top value, so the divide-by-4 or
            // multiply-by-4 step starts from it. Otherwise it would start from a value left on
            // this recycled holder, and 16 would become 64 on a second shrink.
            holder.mainCardView.setPadding(holder.mainCardView.getPaddingLeft(), holder.basePaddingTop, holder.mainCardView.getPaddingRight(), holder.basePaddingTop);

            if (isExpandToggle) {
                chapter.setExpanded(true);
                holder.expandedCardView.setVisibility(View.VISIBLE);
                expandView(holder.mainCardView, holder.expandedCardView, holder.expandedLinearLayout);
            } else {
                chapter.setExpanded(false);
                holder.expandedCardView.setVisibility(View.GONE);
                shrinkView(holder.mainCardView, holder.expandedCardView, position, holder.expandedLinearLayout);
            }
        }
        // Lecture rows are rebuilt on every bind, because a recycled holder still carries the rows
        // of whichever chapter it showed before.
        holder.expandedLinearLayout.removeAllViews();

        // The old listener is removed first. Otherwise restoring the saved state would write it
        // back and trigger another notifyItemChanged.
        holder.checboxChapter.setOnCheckedChangeListener(null);
        holder.checboxChapter.setChecked(checkedChapterArray.get(position));
        holder.checboxChapter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkedChapterArray.put(position, isChecked);
            // This adapter's bind does not read the payload, so the whole row rebinds. That copies
            // the new chapter state into every lecture checkbox and into deleteMap.
            notifyItemChanged(position,true);
        });

        // Every lecture entry in deleteMap is set to match the chapter checkbox. A bind with the
        // chapter unchecked therefore removes lectures that were checked one by one.
        for (CourseChapterLecture lecture :OfflineCoursesDataHelper.getLectures(chapter)){
            addLectureViews(holder,lecture,chapter,position,holder.checboxChapter.isChecked(),inDeleteMode);
            addToDeleteHasMap(holder.checboxChapter.isChecked(),lecture,chapter);
        }

    }

    /**
     * Inflates one lecture row plus a divider and appends them to the holder's expanded list. The
     * row's checkbox starts at the chapter's checked state and afterwards edits deleteMap on its
     * own.
     */
    private void addLectureViews(ViewHolder holder, final CourseChapterLecture lecture, final CourseChapterLecture chapter, final int position,boolean isChecked,boolean inDeleteMode){
        View expandedView = LayoutInflater.from(context).inflate(R.layout.offline_lecture_item,holder.expandedLinearLayout,false);
        View dividerView = LayoutInflater.from(context).inflate(R.layout.item_divider_course,holder.expandedLinearLayout,false);

        // A null lecture adds nothing, not even its divider.
        if (lecture == null) return;

        ImageView icon  = expandedView.findViewById(R.id.expanded_view_course_icon);
        ImageView tick = expandedView.findViewById(R.id.expanded_view_course_complete_tick);
        TextView _text  =  expandedView.findViewById(R.id.expanded_view_course_text);
        ConstraintLayout base  = expandedView.findViewById(R.id.expanded_view_course_base);
        TextView duration = expandedView.findViewById(R.id.expanded_view_course_time);
        AppCompatCheckBox checkbox = expandedView.findViewById(R.id.checkbox_lecture);
        TextView liveClassTag = expandedView.findViewById(R.id.txt_recorded_class_tag);
        TextView timeStart = expandedView.findViewById(R.id.txt_time_start);
        ConstraintLayout consLiveFooter = expandedView.findViewById(R.id.cons_live_footer);



        _text.setText(lecture.getNm());
        duration.setText(lecture.getVideoLength()==null?"":lecture.getVideoLength());
        icon.setImageResource(R.drawable.ic_offline_play);


        // In delete mode the duration is INVISIBLE rather than GONE, so it keeps its space in the
        // row while the checkbox shows.
        if(inDeleteMode){
            tick.setVisibility(View.GONE);
            duration.setVisibility(View.INVISIBLE);
            checkbox.setVisibility(View.VISIBLE);
        }else{
            if (lecture.isWatchedOffline()){
                tick.setImageResource(R.drawable.ic_done_tick_filled);
                tick.setVisibility(View.VISIBLE);
                duration.setVisibility(View.INVISIBLE);
            }else{
                tick.setVisibility(View.GONE);
                duration.setVisibility(View.VISIBLE);
                tick.setImageResource(R.drawable.circle_without_selected_state);
            }
            checkbox.setVisibility(View.GONE);
        }

        // Set before the listener below is attached, so this initial state does not call
        // addToDeleteHasMap; onBindViewHolder handles that for the chapter state.
        checkbox.setChecked(isChecked);

        // type 7: live lecture turned into a recording
        if (lecture.getLiveLectureToVideo() == 7){
            consLiveFooter.setVisibility(View.VISIBLE);
            timeStart.setText(LiveVideoHelper.getTimeAndDate(lecture.getTim()));
        } else consLiveFooter.setVisibility(View.GONE);


        // A divider goes in only when a row is already present, so dividers sit between rows and
        // never above the first.
        if (holder.expandedLinearLayout.getChildCount() != 0){
            holder.expandedLinearLayout.addView(dividerView);
        }

        holder.expandedLinearLayout.addView(expandedView);

        checkbox.setOnCheckedChangeListener((buttonView, isChecked1) -> addToDeleteHasMap(isChecked1,lecture,chapter));

        // With no listener, taps do nothing even in delete mode. In delete mode a tap toggles the
        // checkbox, whose listener then updates deleteMap.
        base.setOnClickListener(v -> {
            if(listener!=null) {
                if(inDeleteMode){
                    checkbox.toggle();
                }else{
                    listener.onOfflineChapterLectureClick(position,chapter,lecture);
                }
            }
        });

    }
    /**
     * Clearing expandToggledArray makes every position apply the new setting on its next bind, and
     * notifyDataSetChanged triggers those binds.
     */
    public void setExpandToggle(boolean toggle){
        isExpandToggle = toggle;
        expandToggledArray.clear();
        notifyDataSetChanged();
    }

    /**
     * Checking stores a new OfflineDeleteModel, replacing any entry for the same lecture id.
     * Unchecking removes the entry, and an id that is not present leaves the map unchanged.
     */
    private void addToDeleteHasMap(boolean ischecked,CourseChapterLecture lecture,CourseChapterLecture chapter){
        if(ischecked){
            deleteMap.put(lecture.getId(),new OfflineDeleteModel(lecture,chapter,course));
        }else{
            deleteMap.remove(lecture.getId());
        }
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_course_chapter)
        CardView mainCardView;

        @BindView(R.id.textView_course_chapter)
        TextView textChapter;

        @BindView(R.id.expanded_view_course)
        CardView expandedCardView;

        @BindView(R.id.linear_layout_expanded_course)
        LinearLayout expandedLinearLayout;

        @BindView(R.id.checkbox_chapter)
        AppCompatCheckBox checboxChapter;

        /**
         * Top padding of the chapter card as inflated, captured once in the constructor. Binding
         * resets the padding to it before any expand or shrink.
         */
        int basePaddingTop;

        @OnClick(R.id.card_view_course_chapter)
        void onMainCardClick(View v) {
            // -1 means the holder currently has no adapter position, so there is no chapter to
            // read.
            if(getAdapterPosition()==-1){
                return;
            }
            try {
                CourseChapterLecture chapter = chapters.get(getAdapterPosition());
                // When collapsing, the flag flips before shrinkView, so the rebind at the
                // animation's end shows the row as collapsed. When expanding, the
                // notifyItemChanged below rebuilds the lecture rows under the now visible card.
                if (chapter.isExpanded()) {
                    chapter.toggleExpanded();
                    shrinkView(mainCardView,expandedCardView,getAdapterPosition(),expandedLinearLayout);

                } else {
                    expandView(mainCardView,expandedCardView,expandedLinearLayout);
                    chapter.toggleExpanded();
                    notifyItemChanged(getAdapterPosition(),true);
                }
            }catch (Exception e){
                // Any failure, such as an index outside chapters, is only logged under a fixed
                // tag.
                Log.d("CourseAdapter", "onMainCardClick: "+e.getMessage());
            }
        }

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            basePaddingTop = mainCardView.getPaddingTop();
        }
    }

    private void expandView(final View normalView, final View expandedView,LinearLayout layout) {
        // Cuts the card's top and bottom padding to a quarter using integer division, so 18
        // becomes 4. The lecture card's scale follows the animated fraction up to 1.
        ValueAnimator anim = ValueAnimator.ofInt(normalView.getPaddingTop(), normalView.getPaddingTop()/4);

        // With zero duration the end values apply at once instead of over time.
        anim.setDuration(0);
        // A pivot at the top makes the scale change from the card's upper edge.
        expandedView.setPivotY(0);
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            normalView.setPadding(normalView.getPaddingLeft(), val, normalView.getPaddingRight(), val);
            expandedView.setScaleY(valueAnimator.getAnimatedFraction());
        });
        anim.start();

        // The fall-down layout animation plays on the lecture rows the next time the list lays
        // out.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        layout.setLayoutAnimation(animation);
        layout.scheduleLayoutAnimation();
    }


    /**
     * Reverses expandView: padding is multiplied by 4, so 4 returns to 16, and the lecture card
     * scales down to zero height. The end listener then rebinds the row, which hides the card when
     * the chapter's expanded flag is false.
     */
    private void shrinkView(final View normalView, final View expandedView, final int adapterPosition, LinearLayout layout) {
        ValueAnimator anim = ValueAnimator.ofInt(normalView.getPaddingTop(), normalView.getPaddingTop() * 4);
        anim.setDuration(0);
        expandedView.setPivotY(0);
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            expandedView.setScaleY(1 - valueAnimator.getAnimatedFraction());
            normalView.setPadding(normalView.getPaddingLeft(), val, normalView.getPaddingRight(), val);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // adapterPosition was captured when the shrink began, so this refreshes the row
                // that was tapped or bound at that time.
                notifyItemChanged(adapterPosition,false);
            }
        });
        anim.start();
    }

    /**
     * Receives taps on lecture rows outside delete mode, with the chapter's adapter position and
     * both model objects.
     */
    public interface OfflineChapterLectureListener{
        void onOfflineChapterLectureClick(int adapterPosition,CourseChapterLecture chapter,CourseChapterLecture lecture);
    }


}
