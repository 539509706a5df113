/*
 * Holds the views of one resume course card (name, description, percentage text, completion bar, a
 * TextView bound to R.id.prtv and the card) so an adapter can fill them per position. The views
 * are found once, in the constructor.
 */
package com.lorbeno.holders.mycourses;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.adapter.mycourse.MyCourseAdapter;
import com.lorbeno.views.ProgressStateView;

import java.util.List;

public class MyCoursesResumeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.idResumeCourseName)
    public TextView courseName;

    @BindView(R.id.idResumeCourseDesc)
    public TextView courseDesc;

    /**
     * Here coursePercentage is the text and coursePercentageBar the ProgressStateView, the reverse
     * of the field naming in MyCoursesIndividualHolder.
     */
    @BindView(R.id.resume_course_percentage)
    public TextView coursePercentage;

    @BindView(R.id.prtv)
    public TextView prtv;

    @BindView(R.id.resume_course_card_completion_bar)
    public ProgressStateView coursePercentageBar;

    @BindView(R.id.idResumeCourseCard)
    public CardView resumeCourseCard;

    /**
     * ButterKnife.bind runs MyCoursesResumeHolder_ViewBinding, which sets all six fields from
     * itemView.
     */
    public MyCoursesResumeHolder(View itemView, final List<Object> courses, final MyCourseAdapter.MyCoursesListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
