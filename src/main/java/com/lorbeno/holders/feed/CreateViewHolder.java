package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.interfaces.feed.FeedsListener;

/**
 * The "ask a question" row at the top of the feed: the user's picture and a prompt. A tap anywhere
 * on the row asks the listener to open the editor.
 */
public class CreateViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageView_profile)
    public ImageView mProfileImageView;

    @BindView(R.id.comment_text)
    public TextView mNewText;

    public CreateViewHolder(View itemView, final FeedsListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewCreate();
                }
            }
        });
    }
}
