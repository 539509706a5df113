/*
 * Shows a list of Course rows in a RecyclerView, each drawn into a CatalogueViewHolder with
 * thumbnail, title, rating, duration and enrollment count. The adapter starts empty, and
 * updateData or addData swap in a new list reference and redraw every row. Binding loads the
 * thumbnail through GlideApp and sets a row click that hands the CatalogueItemClickListener from
 * the constructor a string built from a fixed base address and the course's UTag. A null entry in
 * the list still takes a row, but every view in it is reset to blank.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.CatalogueViewHolder;
import com.lorbeno.model.ExploreNew.Course;

import java.util.ArrayList;
import java.util.List;

public class CatalogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<Course> list;
    private CatalogueItemClickListener listener;
    private Typeface fontBold;

    public CatalogueAdapter(Context context, CatalogueItemClickListener listener) {
        this.context = context;
        // Starts with an empty list so getItemCount returns 0 until data is supplied.
        list = new ArrayList<>();
        this.listener = listener;

        // The semibold typeface is read from assets once here and reused for every title, so
        // binding never reloads the font file.
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateData(List<Course> list) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list reach
        // the screen only after another notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Course course = list.get(position);
        // Null entries still count as rows and are shown blank.
        if (course != null) {
            CatalogueViewHolder viewHolder = (CatalogueViewHolder) holder;
            GlideApp.with(context)
                    .load(course.getCrsThumbUrl())
                    .placeholder(R.drawable.ic_empty_thumbnail)
                    .into(viewHolder.groupPic);

            viewHolder.title.setText(course.getName());
            viewHolder.title.setTypeface(fontBold);

            String rating;
            // A null or empty rating shows 3.5 stars and the text "3.5 rating"; otherwise the
            // string is parsed, e.g. "4.2" gives 4.2 stars and "4.2 rating".
            if (course.getRtg() != null && !course.getRtg().isEmpty()) {
                viewHolder.ratingBar.setRating(Float.valueOf(course.getRtg()));
                rating = course.getRtg() + " rating";
            } else {
                viewHolder.ratingBar.setRating(3.5f);
                rating = "3.5 rating";
            }
            viewHolder.rating.setText(rating);

            String duration = course.getDuration();
            // Keeps only the text before the first "(", e.g. "6 weeks (3 hrs/week)" becomes "6
            // weeks " with its trailing space.
            if(duration.contains("(")) {
                String[] tokens = duration.split("\\(");
                duration = tokens[0];
            }

            viewHolder.duration.setText(duration);

            String enrollments = course.getNenl() + " Enrollments";
            viewHolder.enrollments.setText(enrollments);

            viewHolder.container.setOnClickListener(v -> listener.onCatalogueItemClick("https://www.courses.example/" + course.getUTag()));
        } else {
            // Clearing the pending Glide load and every field stops a recycled holder from showing
            // or opening an earlier course.
            CatalogueViewHolder viewHolder = (CatalogueViewHolder) holder;
            GlideApp.with(context).clear(viewHolder.groupPic);
            viewHolder.groupPic.setImageResource(R.drawable.ic_empty_thumbnail);
            viewHolder.title.setText("");
            viewHolder.ratingBar.setRating(0f);
            viewHolder.rating.setText("");
            viewHolder.duration.setText("");
            viewHolder.enrollments.setText("");
            viewHolder.container.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        ViewGroup group = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.catalogue_list_item, viewGroup, false);
        return new CatalogueViewHolder(group);
    }

    /**
     * Works the same as updateData: the stored list is replaced by the argument and all rows are
     * redrawn.
     */
    public void addData(List<Course> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface CatalogueItemClickListener{
        void onCatalogueItemClick(String url);
    }
}
