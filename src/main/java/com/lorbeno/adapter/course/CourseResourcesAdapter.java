/*
 * Lists course resources as rows that show each item's name, and passes row clicks to a listener
 * along with the position and the item. Each holder fills its annotated view fields when it is
 * created. The click handler reads the adapter's list at click time, so it reports whatever item
 * currently sits at that row's position.
 */
package com.lorbeno.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.model.others.Others;

import java.util.ArrayList;

public class CourseResourcesAdapter extends RecyclerView.Adapter<CourseResourcesAdapter.ResourcesViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, and a null list counts as empty.
     */
    private ArrayList<com.lorbeno.model.others.Others> resources;
    private com.lorbeno.adapter.course.CourseResourcesAdapter.CourseResourceListener listener;


    public CourseResourcesAdapter(Context context, ArrayList<com.lorbeno.model.others.Others> resources,
                                  CourseResourceListener listener) {
        this.context = context;
        this.resources = resources;
        this.listener = listener;
    }

    @Override
    public ResourcesViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_resource_item, viewGroup, false);
        return new ResourcesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResourcesViewHolder resourcesViewHolder, int position) {
        // Binding sets only the title; the three icon buttons keep whatever state the layout gives
        // them.
        com.lorbeno.model.others.Others others = resources.get(position);
        resourcesViewHolder.title.setText(others.getNm());
    }


    @Override
    public int getItemCount() {
        return resources == null ? 0 : resources.size();
    }

    public interface CourseResourceListener {
        void onCourseResourceClicked(int position, com.lorbeno.model.others.Others resource);
    }

    class ResourcesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_resourse_text)
        TextView title;
        @BindView(R.id.course_resourse_icon)
        ImageButton icon;
        @BindView(R.id.course_resourse_icon_pdf)
        ImageButton pdfIcon;
        @BindView(R.id.course_resourse_icon_psd)
        ImageButton psdIcon;

        public ResourcesViewHolder(View itemView) {
            super(itemView);
            // Must run before any view field is used, because it assigns the annotated fields from
            // the row.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, clicks are ignored.
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // Skips clicks while the row has no adapter position or the list is null,
                        // so get is never called with -1.
                        if (pos != RecyclerView.NO_POSITION && resources != null)
                            listener.onCourseResourceClicked(pos, resources.get(pos));
                    }
                }
            });
        }
    }
}
