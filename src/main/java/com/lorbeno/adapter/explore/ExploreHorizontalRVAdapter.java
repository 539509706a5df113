/*
 * Fills a horizontal strip of course cards whose data and layout depend on the type fixed at
 * construction. Type 3 inflates the search grid layout and binds Course items to
 * ExploreHorizontalViewHolderFree. Every other type inflates the explore grid layout: type 1 reads
 * ExploreDataItem and type 2 reads Course from the same untyped list. Card taps hand a URL to the
 * ExploreCourseClicksListener. Type 1 passes the item's own URL, while types 2 and 3 build one
 * from the item's tag. The section number only decides whether type 1 cards show their enrollment
 * count.
 */
package com.lorbeno.adapter.explore;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.exploreNew.ExploreHorizontalViewHolder;
import com.lorbeno.holders.exploreNew.ExploreHorizontalViewHolderFree;
import com.lorbeno.model.ExploreNew.Course;
import com.lorbeno.model.explore.ExploreDataItem;

import java.util.List;

public class ExploreHorizontalRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds elements of mixed classes. Each element's class must match the type value, because
     * onBindViewHolder casts every element without checking.
     */
    private List<Object> list;
    private int type;
    private ExploreCourseClicksListener listener;
    private int secNum;

    public ExploreHorizontalRVAdapter(Context context, List<Object> list, int type, ExploreCourseClicksListener listener, int sec_num) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.listener = listener;
        this.secNum = sec_num;
    }

    @Override
    public int getItemCount() {
        if (list.size() > 0)
            return list.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The font is loaded from assets on every bind. It is applied to the title, and also to
        // the count for types other than 3.
        final Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        // This cast relies on onCreateViewHolder using the same type test, so the holder class
        // always matches the branch taken here.
        if (type == 3) {
            final ExploreHorizontalViewHolderFree viewHolder = (ExploreHorizontalViewHolderFree) holder;
            viewHolder.title.setTypeface(tf);
            final Course item = (Course) list.get(position);
            GlideApp.with(context)
                    .load(item.getCrsThumbUrl())
                    .placeholder(R.drawable.ic_empty_thumbnail)
                    .into(viewHolder.image);
            viewHolder.title.setText(item.getName());
            viewHolder.memberCount.setText(item.getNenl() + " Learners");
            // The join card may be absent from the inflated layout, so the click is set only when
            // the card exists.
            if (viewHolder.joinCard != null) {
                viewHolder.joinCard.setOnClickListener(v ->
                        listener.onExploreCourseClick("https://www.learning-portal.example/" + item.getUTag()));
            }
        } else {
            final ExploreHorizontalViewHolder viewHolder = (ExploreHorizontalViewHolder) holder;
            viewHolder.title.setTypeface(tf);
            viewHolder.memberCount.setTypeface(tf);
            if (type == 1) {
                final ExploreDataItem item = (ExploreDataItem) list.get(position);
                GlideApp.with(context)
                        .load(item.getGpic())
                        .placeholder(R.drawable.ic_empty_thumbnail)
                        .into(viewHolder.image);
                viewHolder.title.setText(item.getName());
                String size = item.getSize() + " Enrollments";
                viewHolder.memberCount.setText(size);
                // Section 5 hides the enrollment count with GONE, so its space collapses; other
                // sections show it.
                viewHolder.memberCount.setVisibility(secNum == 5 ? View.GONE : View.VISIBLE);
                // Rating views are optional. When the bar is present, the rating count text view
                // is filled too; for example, a count of 12 shows as "12 Ratings".
                if (viewHolder.ratingBar != null) {
                    viewHolder.ratingBar.setRating(item.getRating());
                    String r_count = item.getRatingCount() + " Ratings";
                    viewHolder.ratingcount.setText(r_count);
                }
                viewHolder.container.setOnClickListener(v -> listener.onExploreCourseClick(item.getUrl()));
            } else if (type == 2) {
                final Course item = (Course) list.get(position);
                Log.d("Items : ", String.valueOf(item.getCrsThumbUrl()));
                if (viewHolder.image != null) {
                    GlideApp.with(context)
                            .load(item.getCrsThumbUrl())
                            .placeholder(R.drawable.ic_empty_thumbnail)
                            .into(viewHolder.image);
                }
                viewHolder.title.setText(item.getName());
                viewHolder.memberCount.setText(item.getNenl() + " Enrollments");
                // Course keeps its rating as a boxed number, which floatValue converts for the
                // bar.
                if (viewHolder.ratingBar != null)
                    viewHolder.ratingBar.setRating(item.getNrtg().floatValue());
                viewHolder.container.setOnClickListener(v -> listener.onExploreCourseClick("https://www.learning-portal.example/" + item.getUTag()));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Only the type field decides the layout and the viewType argument plays no part, so all
        // cards in one adapter share one holder class.
        if (type == 3) {
            final ViewGroup v = (ViewGroup) inflater.inflate(R.layout.search_item_grid, viewGroup, false);
            return new ExploreHorizontalViewHolderFree(v);
        } else {
            final ViewGroup v = (ViewGroup) inflater.inflate(R.layout.row_explore_grid_item, viewGroup, false);
            return new ExploreHorizontalViewHolder(v);
        }
    }

    public interface ExploreCourseClicksListener {
        void onExploreCourseClick(String url);
    }
}
