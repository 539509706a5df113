/*
 * Shows course packages in a list whose rows display a unit count with a duration word and marks
 * one selected row with a tick. The adapter owns the selected index. Each holder's click listener
 * moves that index, asks RecyclerView to redraw the old and new rows, and then reports the click
 * to the optional listener. A full bind sets the text and the tick together, while a bind that
 * carries a payload touches only the tick.
 */
package com.lorbeno.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.model.course.CoursePackage;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageAdapter extends RecyclerView.Adapter<CoursePackageAdapter.PackageViewHolder> {

    private Context context;
    private ArrayList<CoursePackage> coursePackages;
    /**
     * Index of the ticked row, shared by every holder and read by bind and bindTick; it starts at
     * 0, so the first package shows the tick before any click.
     */
    private int selectedPos = 0;
    /**
     * May be null, in which case clicks still move the tick but nobody is told.
     */
    private OnCoursePackageItemClickListener listener;

    public CoursePackageAdapter(Context context, ArrayList<CoursePackage> coursePackages,
                                OnCoursePackageItemClickListener listener) {
        this.context = context;
        this.coursePackages = coursePackages;
        this.listener = listener;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView; the cast requires the layout's
        // root to be a ViewGroup.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.payment_recyclerview_horizontallist_item, parent, false);
        return new PackageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position, List<Object> payloads) {
        // A payload means only the selection changed, so just refresh the tick
        if (payloads != null && payloads.size() > 0) {
            holder.bindTick(position);
        } else {
            // Empty or null payloads fall through to the base class, which calls the two-argument
            // onBindViewHolder below for a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no rows.
        return coursePackages == null ? 0 : coursePackages.size();
    }

    public interface OnCoursePackageItemClickListener {
        void onCoursePackageClick(View v, int position, CoursePackage coursePackage);
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public TextView mDayCount, mDurationType;
        public ImageView tickImage;

        public PackageViewHolder(final View v) {
            super(v);
            mDayCount = v.findViewById(R.id.daycount);
            mDurationType = v.findViewById(R.id.subTitle);
            tickImage = v.findViewById(R.id.tickImage);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores clicks on a row that no longer has an adapter position, such as one
                    // being removed, so the list is never read at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // The old row is redrawn so its tick is hidden, and then the new row is
                    // redrawn so its tick shows; neither call carries a payload, so both rows get
                    // a full bind.
                    notifyItemChanged(selectedPos);
                    selectedPos = getLayoutPosition();
                    notifyItemChanged(selectedPos);
                    if (listener != null)
                        listener.onCoursePackageClick(v, getAdapterPosition(),
                                coursePackages.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Sets the tick from selectedPos, writes the unit as the count and picks the label from
         * the base code: a unit of exactly "1" gives the singular word and any other unit the
         * plural, so unit "3" with base "w" shows "3" and "Weeks", and an unknown base leaves the
         * label empty.
         */
        public void bind (Integer position) {
            CoursePackage cp = coursePackages.get(position);
            if (selectedPos == position) {
                tickImage.setVisibility(View.VISIBLE);
            } else {
                tickImage.setVisibility(View.INVISIBLE);
            }
            mDayCount.setText(cp.getUnit());
            // This is a string comparison, so a unit such as "01" gets the plural word.
            if(cp.getUnit().equals("1")) {

                switch (cp.getBase()) {
                    case "m":
                        mDurationType.setText("Month");
                        break;
                    case "d":
                        mDurationType.setText("Day");
                        break;
                    case "y":
                        mDurationType.setText("Year");
                        break;
                    case "w":
                        mDurationType.setText("Week");
                        break;
                    default:
                        mDurationType.setText("");
                }
            } else {

                switch (cp.getBase()) {
                    case "m":
                        mDurationType.setText("Months");
                        break;
                    case "d":
                        mDurationType.setText("Days");
                        break;
                    case "y":
                        mDurationType.setText("Years");
                        break;
                    case "w":
                        mDurationType.setText("Weeks");
                        break;
                    default:
                        mDurationType.setText("");
                }
            }

        }

        /**
         * Updates only the tick and leaves the texts as they were bound before.
         */
        public void bindTick (Integer position) {
            if (selectedPos == position) {
                tickImage.setVisibility(View.VISIBLE);
            } else {
                tickImage.setVisibility(View.INVISIBLE);
            }
        }
    }
}
