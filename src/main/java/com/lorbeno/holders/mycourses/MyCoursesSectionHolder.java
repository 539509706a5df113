/*
 * Holds a section header row's views (title, a more button and the section layout) so the adapter
 * can fill a header for each section.
 */
package com.lorbeno.holders.mycourses;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.adapter.mycourse.MyCourseAdapter;

import java.util.List;

public class MyCoursesSectionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.titleTag)
    public TextView title;

    /**
     * The binding looks up more_button and sectionLayout optionally, so either may be null when
     * the row layout lacks it; callers must check before using them.
     */
    @BindView(R.id.more_button)
    public TextView more_button;

    @BindView(R.id.idSectionLayout)
    public LinearLayout sectionLayout;

    public MyCoursesSectionHolder(View itemView, final List<Object> courses, final MyCourseAdapter.MyCoursesListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
