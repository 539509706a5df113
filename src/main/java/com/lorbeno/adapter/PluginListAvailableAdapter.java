/*
 * Shows a list of Plugin items, one row each with a title, status text, category, a "Paid" or
 * "Free" label chosen by getIsp() and a thumbnail loaded with Picasso. A row click is passed by
 * adapter position to the PluginClickListener set through setPluginClickListener, and the caller
 * can then fetch the item with getPlugin. The data list is held by reference; a null list shows as
 * empty.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.model.plugin.Plugin;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PluginListAvailableAdapter extends RecyclerView.Adapter<PluginListAvailableAdapter.ViewHolder> {
    Context context;
    private List<Plugin> mDataSet;
    private PluginClickListener pluginClickListener;

    public PluginListAvailableAdapter(Context c, List<Plugin> myDataset) {
        mDataSet = myDataset;
        context = c;
    }

    /**
     * Must be set before any row is clicked, because the click handler calls it directly.
     */
    public void setPluginClickListener(PluginClickListener listener) {
        pluginClickListener = listener;
    }

    /**
     * Replaces the reference rather than copying it, and redraws every row.
     */
    public void setDataSet(List<Plugin> dataSet) {
        mDataSet = dataSet;
        notifyDataSetChanged();
    }

    public Plugin getPlugin(int position) {
        return mDataSet.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.plugin_created_plugin_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTitle.setText(mDataSet.get(position).getName());
        holder.mStatus.setText(mDataSet.get(position).getPstatus_v());
        holder.mCategory.setText(mDataSet.get(position).getCatg_v());
        if (mDataSet.get(position).getIsp()) {
            holder.mPaid.setText("Paid");
        } else {
            holder.mPaid.setText("Free");
        }

        // Loads the thumbnail URL resized to fit inside 96 by 96, showing avatar_profile until it
        // arrives; into() on a recycled ImageView replaces any earlier request for that view.
        Picasso.with(context).load(mDataSet.get(position).getThumb_url()).resize(96,96).centerInside().placeholder(R.drawable.avatar_profile).into(holder.pluginImage);
    }

    @Override
    public int getItemCount() {
        return (mDataSet == null) ? 0 : mDataSet.size();
    }

    /**
     * Returns the same list object after the removal, so the caller can keep its own reference in
     * step.
     */
    public List<Plugin> removeItem(int position) {
        mDataSet.remove(position);
        notifyItemRemoved(position);
        return mDataSet;
    }

    public interface PluginClickListener {

        void onPluginClick(int position);
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.plugin_Image)
        ImageView pluginImage;

        @BindView(R.id.plugin_title)
        TextView mTitle;
        @BindView(R.id.textView__plugin_category)
        TextView mCategory;
        @BindView(R.id.textView_plugin_approval)
        TextView mStatus;
        @BindView(R.id.textView__plugin_isPaid)
        TextView mPaid;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct after rows
                    // above were added or removed.
                    pluginClickListener.onPluginClick(getAdapterPosition());
                }
            });
        }
    }
}
