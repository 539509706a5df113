/*
 * Shows one card per PluginType with name, description and a thumbnail loaded through Picasso.
 * Each holder installs a click listener once, in its constructor, and on tap it reads the holder's
 * current adapter position to pass that PluginType and its index to the PluginCategoryClick given
 * at construction.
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
import com.lorbeno.model.plugin.PluginType;
import com.squareup.picasso.Picasso;

public class PluginCategoryAdapter extends RecyclerView.Adapter<PluginCategoryAdapter.PluginSettingViewHolder> {

    private Context mContext;
    private PluginCategoryClick clickListener;
    private PluginType[] pluginTypes;

    public PluginCategoryAdapter(Context mContext, PluginType[] userPlugins, PluginCategoryClick clickListener) {
        this.mContext = mContext;
        this.pluginTypes = userPlugins;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so onBindViewHolder never indexes into it.
        return (pluginTypes == null) ? 0 : pluginTypes.length;
    }

    @Override
    public void onBindViewHolder(PluginSettingViewHolder holder, int position) {
        holder.pluginName.setText(pluginTypes[position].getName());
        holder.pluginDescription.setText(pluginTypes[position].getDesc());

        // The placeholder drawable is shown until the thumbnail URL finishes loading.
        Picasso.with(mContext).load(pluginTypes[position].getThumb_url()).placeholder(R.drawable.chat_bck_landscape).into(holder.pluginImage);
    }

    @Override
    public PluginSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.plugin_setting_cardview_item, parent, false);

        return new PluginSettingViewHolder(view);

    }


    class PluginSettingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.plugin_Image)
        ImageView pluginImage;
        @BindView(R.id.txtName)
        TextView pluginName;
        @BindView(R.id.txtDescription)
        TextView pluginDescription;

        PluginSettingViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so it reflects the row's current
                    // place rather than the one when the holder was created.
                    clickListener.onPluginCategoryClick(pluginTypes[getAdapterPosition()], getAdapterPosition());
                }
            });
        }
    }


    public interface PluginCategoryClick{
        void onPluginCategoryClick(PluginType pluginTypes, int position);

    }
}
