/*
 * Holds one chat text message row and turns taps on it into ChatListener calls.
 * addClickablePartTextViewResizable rebuilds the view's current text as spans: a marker token
 * becomes a blue bold clickable span, routed by its text to read-less, read-more or item click,
 * and the text before it forwards taps to the row. The constructor wires the link button and the
 * text view, looking up each GroupChat in the shared SortedList by adapter position.
 */
package com.lorbeno.holders.chat;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;

import com.lorbeno.R;
import com.lorbeno.interfaces.ChatListener;
import com.lorbeno.model.GroupChat;
import com.lorbeno.utility.LongClickableSpan;

public class ChatTextViewHolder extends ChatBaseViewHolder {

    /**
     * Rebuilt from scratch on each call to addClickablePartTextViewResizable and handed back to
     * the caller, so it only ever holds the latest result.
     */
    private SpannableStringBuilder ssb;
    @BindView(R.id.textChatTextView)
    public TextView textChatTextView;
    @BindView(R.id.openLinkView)
    public Button openLinkTextView;

    public static final int MAX_LENGTH_OF_TEXT = 350; /* 350 characters */
    /**
     * Both markers include the literal double quotes, so a span value reaches read-less or
     * read-more only when it matches with the quotes; any other value falls through to
     * onItemClick.
     */
    public static final String shrinkText = "\"Read Less\"";
    public static final String expandText = "\"Read More\"";


    /**
     * Reads the text textChatTextView already shows, so the caller sets the full text, token
     * included, before calling and then applies the returned builder. Only the first occurrence is
     * spanned. For abc, a space, then "Read More" with its quotes, the token starts at index 4 and
     * is 11 characters long. The clickable span covers 4 to 15 and the plain span covers 0 to 3,
     * so the space at 3 is in neither. Text without the token comes back with no spans.
     */
    public SpannableStringBuilder addClickablePartTextViewResizable(final String spannableTextValue, final GroupChat groupChat) {

        String strSpanned = textChatTextView.getText().toString();
        ssb = new SpannableStringBuilder(strSpanned);

        /* don't change this condition */
        if (strSpanned.contains(spannableTextValue)) {

            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                /* checking if any Listener interface is attached or not */
                    if (chatListener == null)
                        return;

                    // A Java string switch compares by content, so any string equal to a marker
                    // matches its case.
                    switch (spannableTextValue) {
                        case shrinkText:
                            chatListener.onTextReadLessClick(getAdapterPosition(), textChatTextView, groupChat);
                            break;

                        case expandText:
                            chatListener.onTextReadMoreClick(getAdapterPosition(), textChatTextView, groupChat);
                            break;

                        default:
                            chatListener.onItemClick(getAdapterPosition(), textChatTextView, groupChat);
                            break;
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
            /* rendering the specified clickable spanned string */
                    ds.setColor(Color.parseColor("#5286C5"));
                    ds.setFakeBoldText(true);
                }
            }, strSpanned.indexOf(spannableTextValue), strSpanned.indexOf(spannableTextValue) + spannableTextValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Covers the text before the token, draws it in the view's own colour with no
            // underline, and forwards taps and long taps to itemView so that part acts like the
            // row itself.
            ssb.setSpan(new LongClickableSpan() {

                @Override
                public void onClick(View widget) {
                    itemView.performClick();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(textChatTextView.getCurrentTextColor());
                    ds.setUnderlineText(false);
                }

                @Override
                public void onLongClick(View view) {
                    itemView.performLongClick();
                }
            }, 0, strSpanned.indexOf(spannableTextValue) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        }

        return ssb;
    }





    /**
     * The bound views must be set once super returns, because they are used right away. A null
     * listener leaves every click handler unattached.
     */
    public ChatTextViewHolder(View itemView, final ChatListener chatListener, final SortedList<GroupChat> chatSortedList) {
        super(itemView, chatListener, chatSortedList);

        /* checking if any Listener interface is attached or not */
        if (chatListener == null)
            return;

        openLinkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A holder with no adapter position, for example one being removed, returns here
                // so SortedList.get is never called with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;

                chatListener.onTextLinkButtonClick(getAdapterPosition(), view, chatSortedList.get(getAdapterPosition()));
            }
        });

        // Returning false leaves the long press unconsumed for inline messages, while true marks
        // it handled after the listener call.
        textChatTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return false;

                GroupChat groupChat = chatSortedList.get(getAdapterPosition());

                /* we don't want long click option for the inline-message */
                if (groupChat.getRemoteMediaPath() == null)
                    return false;

                chatListener.onItemLongClick(getAdapterPosition(), view, groupChat);

                return true;
            }
        });



        textChatTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;

                GroupChat groupChat = chatSortedList.get(getAdapterPosition());

                /* no click option for the inline-message */
                if (groupChat.getRemoteMediaPath() == null)
                    return;

                chatListener.onItemClick(getAdapterPosition(), view, groupChat);
            }
        });
    }

}
