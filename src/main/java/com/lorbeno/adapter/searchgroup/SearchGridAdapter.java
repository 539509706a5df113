/*
 * Shows a horizontal strip of ExploreDataItem cards. setDataItems replaces the whole backing list
 * and redraws it. onCreateViewHolder gives each ExploreGridItemHolder the listener and the
 * adapter's list. onBindViewHolder sizes the card, loads its picture and fills its texts.
 */
package com.lorbeno.adapter.searchgroup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.explore.ExploreGridItemHolder;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.transformers.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class SearchGridAdapter extends RecyclerView.Adapter<ExploreGridItemHolder> {

    private List<Object> list = new ArrayList<>();
    private final int width;
    private SearchAdapter.ExploreClickListener listener;
    /**
     * Loaded from assets once per adapter and reused for every bound title and member count.
     */
    Typeface fontBold;

    public SearchGridAdapter(int width, SearchAdapter.ExploreClickListener listener, Context context) {
        this.width = width;
        this.listener = listener;
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
    }

    @NonNull
    @Override
    public ExploreGridItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_explore_grid_item, parent, false);
        return new ExploreGridItemHolder(itemView,list, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ExploreGridItemHolder holder, int position) {

            // When a screen width is known, a card is 1/2.5 of it and its image is 0.6 of the card
            // width. For 1080 px this gives 432 px and 259 px, since the int cast truncates 259.2.
            // A width of -1 keeps the layout's own sizes.
            if (holder.container != null && width != -1) {
                ViewGroup.LayoutParams params = holder.container.getLayoutParams();
                params.width = (int) (width / 2.5);
                holder.container.setLayoutParams(params);
                ViewGroup.LayoutParams imgParams = holder.image.getLayoutParams();
                imgParams.height = (int) (params.width * 0.6);
                holder.image.setLayoutParams(imgParams);
            }
            // Entries are added only by setDataItems, so each one is an ExploreDataItem.
            ExploreDataItem item = (ExploreDataItem) list.get(position);
            int cornerRadius = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.keyline_4x);
            // Center crop runs first and top-only rounding second, so the corners are cut on the
            // already-cropped image; the placeholder shows until the load completes.
            GlideApp.with(holder.itemView)
                    .load(item.getGpic())
                    .transforms(new CenterCrop(),
                            new RoundedCornersTransformation(cornerRadius, 0,
                                    RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(R.drawable.bg_dark_cream_round_top)
                    .into(holder.image);

            holder.title.setTypeface(fontBold);
            holder.title.setText(item.getName());
            // setPadding takes raw pixels, so this padding does not scale with screen density.
            holder.memberCount.setPadding(8,8,8,18);
            holder.memberCount.setTypeface(fontBold);
            holder.memberCount.setText(holder.itemView.getContext().getString(R.string.explore_course_enrollments, item.getSize()));
            holder.ratingBar.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount () {
            return list.size();
        }

        /**
         * Clears before adding, so the list holds exactly the new items, and an empty argument
         * empties the strip. notifyDataSetChanged redraws every card because no per-position
         * changes are tracked.
         */
        public void setDataItems (List < ExploreDataItem > dataItems){
            this.list.clear();
            this.list.addAll(dataItems);
            notifyDataSetChanged();
        }
    }
