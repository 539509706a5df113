package com.lorbeno.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.CircleTransform;
import com.lorbeno.R;
import com.lorbeno.model.GroupChatItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per group chat: avatar, title, two-tone preview, time and unread badge.
 */
public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.ViewHolder>
{
    Context ctx;
    List<GroupChatItem> groupItemList;
    private LayoutInflater inflater;

    public GroupChatAdapter(Context ctx, List<GroupChatItem> groupChatList) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.groupItemList = groupChatList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_chat_adapter_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupChatItem items = groupItemList.get(position);

        // A height of 0 keeps the aspect ratio at the width from the integer resource. Because
        // there is no placeholder, the view keeps its previous image until the load completes.
        Picasso.with(ctx)
                .load(items.getThumbnail())
                .transform(new CircleTransform())
                .resize(ctx.getResources().getInteger(R.integer.group_adapter_profile_pic), 0)
                .noPlaceholder()
                .into(holder.imgThumbnail);
        holder.tvTitle.setText(items.getTitle());
        // Name and right-corner text are wrapped in two greys and joined as HTML. The values go in
        // unescaped, so markup characters in them are parsed.
        String name = "<font color=" + '\''+"#696969" + '\'' + '>' + items.getName() + "</font>";
        String text = "<font color=" + '\''+"#808080" + '\'' + '>' + items.getRightCorner() + "</font>";
        holder.tvMessage.setText(Html.fromHtml(name + text));
        holder.tvtime.setText(items.getMessageTime());
        holder.tvNotificationCount.setText(String.valueOf(items.getNotificationCount()));
        // The count is an object compared with boxed 0. Both branches set colour and visibility,
        // because holders are recycled and keep earlier state.
        if(items.getNotificationCount().equals(0)){
            holder.tvtime.setTextColor(ctx.getResources().getColor(R.color.terms));
            Log.v("notification","notification"+items.getNotificationCount());
            holder.tvNotificationCount.setVisibility(View.GONE);
        }else{
            holder.tvtime.setTextColor(ctx.getResources().getColor(R.color.notificationIconColor));
            Log.v("notification","notification"+items.getNotificationCount());
            holder.tvNotificationCount.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return groupItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imgThumbnail;
        public TextView tvTitle,tvMessage,tvtime;
        public TextView tvNotificationCount;

        public ViewHolder(View itemView) {
            super(itemView);

            imgThumbnail=(ImageView)itemView.findViewById(R.id.avatarImageView);
            tvTitle=(TextView)itemView.findViewById(R.id.titleTextView);
            tvMessage=(TextView)itemView.findViewById(R.id.messagePreviewTextView);
            tvtime=(TextView)itemView.findViewById(R.id.messageTimePreviewTextView);
            tvNotificationCount=(TextView)itemView.findViewById(R.id.notificationCountTextView);

        }
    }
}
