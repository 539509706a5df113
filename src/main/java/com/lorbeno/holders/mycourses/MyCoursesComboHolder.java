/*
 * Holds the views of one combo course card in the my-courses list (name, image, duration text and
 * three stacked cards) so an adapter can fill them for each position without searching the row
 * again.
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

import java.util.List;

public class MyCoursesComboHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.idComboCourseName)
    public TextView courseName;

    @BindView(R.id.idComboCourseImage)
    public ImageView comboCourseImage;

    @BindView(R.id.idComboCourseDuration)
    public AppCompatTextView comboCourseDuration;

    @BindView(R.id.idComboCourseItem)
    public CardView comboCourseItem;

    @BindView(R.id.idComboCourseItemBack1)
    public CardView comboCourseItemBack1;

    @BindView(R.id.idComboCourseItemBack2)
    public CardView comboCourseItemBack2;

    /**
     * ButterKnife.bind reaches MyCoursesComboHolder_ViewBinding, whose constructor assigns every
     * annotated field from itemView, so all six fields are set once this constructor returns; the
     * courses list and listener play no part in that.
     */
    public MyCoursesComboHolder(View itemView, final List<Object> courses, final MyCourseAdapter.MyCoursesListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
