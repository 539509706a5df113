/*
 * Base holder for chat rows. It binds the views every message type shares (background layout, date
 * header, seen and sent status, sender picture, badge and name) and turns taps on the row, the
 * seen area and the sender name into ChatListener callbacks. Each callback gets the current
 * adapter position, the tapped view and the GroupChat at that position in the shared SortedList.
 * Subclasses pass the same listener and list up to this constructor and add handlers for their own
 * controls.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.interfaces.ChatListener;
import com.lorbeno.model.GroupChat;

public class ChatBaseViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.layout_chat)
    public LinearLayout chatLayoutForBg;

    @BindView(R.id.dateView)
    public LinearLayout dateView;


    @BindView(R.id.dateTextView)
    public TextView datetextView;

    @BindView(R.id.seenListLayerLayout)
    public LinearLayout seenLinearLayout;

    @BindView(R.id.viewedStatusTextView)
    public TextView noOfViewsTextView;

    @BindView(R.id.viewedIconImageView)
    public ImageView seenEyeImageView;

    @BindView(R.id.sentIconImageView)
    public ImageView sentIconTick;

    @BindView(R.id.timexTextView)
    public TextView seenTextViewLabel;


    @BindView(R.id.senderProfileImageView)
    public ImageView senderProfileImageView;

    @BindView(R.id.senderProfileAdminBadge)
    public ImageView adminBadge;

    @BindView(R.id.roleStrip)
    public View roleStrip;

    @BindView(R.id.senderNameTextView)
    public TextView senderProfileName;


    @BindView(R.id.imageDateTextView)
    public TextView imageDateTextView;

    /**
     * Package-private so subclass holders in this package can use the same listener and list from
     * their own handlers.
     */
    ChatListener chatListener;

    SortedList<GroupChat> sortedList;


    ChatBaseViewHolder(View itemView,
                       final ChatListener chatListener
            , final SortedList<GroupChat> sortedList) {

        super(itemView);

        this.chatListener = chatListener;
        this.sortedList = sortedList;

        // bind uses the runtime class, so for a subclass its binding also fills the subclass's
        // fields here, before the subclass constructor body runs.
        ButterKnife.bind(this, itemView);


        // Without a listener the holder gets no click handling
        if (chatListener == null) {
            return;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getAdapterPosition returns NO_POSITION while the holder is being removed or
                // awaiting layout. This check keeps -1 from reaching sortedList.get.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    chatListener.onItemClick(getAdapterPosition(), v
                            , sortedList.get(getAdapterPosition()));

                }

            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (getAdapterPosition() != RecyclerView.NO_POSITION) {

                    chatListener.onItemLongClick(getAdapterPosition(), v
                            , sortedList.get(getAdapterPosition()));

                }
                // Returning true consumes the long press even when no callback ran, so no ordinary
                // click follows it.
                return true;
            }
        });

        seenLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    chatListener.onItemSeenClick(getAdapterPosition(), v
                            , sortedList.get(getAdapterPosition()));


                }


            }
        });

        // The empty listener makes the tick clickable, so a tap on it is consumed there and does
        // not trigger the row click.
        sentIconTick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


        // A tap on the view-count text gives the same onItemSeenClick as a tap on the surrounding
        // seen layout.
        noOfViewsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    chatListener.onItemSeenClick(getAdapterPosition(), v
                            , sortedList.get(getAdapterPosition()));

                }

            }
        });

        if (senderProfileName != null) {
            senderProfileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        chatListener.onProfileNameClick(getAdapterPosition(), v
                                , sortedList.get(getAdapterPosition()));

                    }
                }
            });
        }


    }


}
