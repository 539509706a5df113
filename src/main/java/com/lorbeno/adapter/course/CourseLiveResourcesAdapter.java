/*
 * Lists course resources (Others items) in a RecyclerView, each row showing the item's name and
 * description. Row taps are reported to a CourseResourceListener with the position and the item.
 * The list passed to the constructor is stored as given and read on every bind, count and click,
 * and no method here replaces it.
 */
package com.lorbeno.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.model.others.Others;

import java.util.ArrayList;

public class CourseLiveResourcesAdapter
        extends RecyclerView.Adapter<CourseLiveResourcesAdapter.ResourcesViewHolder> {

    private Context context;
    private CourseResourceListener listener;
    private ArrayList<Others> resources;

    public CourseLiveResourcesAdapter(Context context, ArrayList<Others> resources,
                                      CourseResourceListener listener) {
        this.context = context;
        this.resources = resources;
        this.listener = listener;
    }

    @Override
    public ResourcesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while the
        // parent is still used for layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.course_live_resource_item,
                viewGroup, false);
        return new ResourcesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResourcesViewHolder resourcesViewHolder, final int position) {
        Others resource = resources.get(position);
        resourcesViewHolder.title.setText(resource.getNm());
        resourcesViewHolder.txtResDesc.setText(resource.getDsc());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes it.
        return (resources == null) ? 0 : resources.size();
    }

    class ResourcesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_resourse_text)
        TextView title;

        @BindView(R.id.course_resourse_icon)
        ImageButton icon;

        @BindView(R.id.course_resourse_desc)
        TextView txtResDesc;

        public ResourcesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder at creation, and the position is read at click
            // time because the holder is reused across positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener taps are ignored, and a click with NO_POSITION or a
                    // null list is also dropped.
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && resources != null) {
                            listener.onCourseResourceClicked(position, resources.get(position));
                        }
                    }
                }
            });
        }

    }

    public interface CourseResourceListener {
        void onCourseResourceClicked(int position, Others others);
    }
}
