/*
 * Holds the views of one individual course card: name, image, completion bar, percentage text,
 * access text, duration, a TextView bound to R.id.prtv, and the outer card. ButterKnife finds them
 * all when the holder is built, so an adapter can fill them per position.
 */
package com.lorbeno.holders.mycourses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.adapter.mycourse.MyCourseAdapter;
import com.lorbeno.views.ProgressStateView;

import java.util.List;

public class MyCoursesIndividualHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.idIndividualCourceName)
    public TextView courseName;

    @BindView(R.id.idCrsImgIndividual)
    public ImageView imageView;

    /**
     * The bar is the custom ProgressStateView; the percentage as readable text goes in
     * coursePercentageText.
     */
    @BindView(R.id.indi_course_card_completion_bar)
    public ProgressStateView coursePercentage;

    @BindView(R.id.indi_course_percentage)
    public TextView coursePercentageText;

    @BindView(R.id.idAccessText)
    public TextView accessText;

    @BindView(R.id.idDuration)
    public AppCompatTextView duration;

    @BindView(R.id.prtv)
    public TextView prtv;

    @BindView(R.id.idIndividualCourceItem)
    public CardView individualCourceItem;

    /**
     * ButterKnife.bind runs MyCoursesIndividualHolder_ViewBinding, which assigns all eight
     * annotated fields from itemView; courses and listener are not used in the lookup.
     */
    public MyCoursesIndividualHolder(View itemView, final List<Object> courses, final MyCourseAdapter.MyCoursesListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
