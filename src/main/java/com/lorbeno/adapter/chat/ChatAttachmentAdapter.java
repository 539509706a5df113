/*
 * Shows a short list of attachment choices (camera, gallery, documents) in a RecyclerView. Each
 * row's text and icon come from three parallel resource-id arrays indexed by adapter position.
 * updatePermissionDetail swaps one row's subtitle between its normal and no-permission string and
 * asks for a rebind. Row clicks are passed to the listener together with the row's current
 * position.
 */
package com.lorbeno.adapter.chat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;

public class ChatAttachmentAdapter extends RecyclerView.Adapter<ChatAttachmentAdapter.AttachmentViewHolder> {

    private ChatAttachmentListener listener;

    private Context context;

    /**
     * titles, subtitles and icons are read at the same index for a row, so they must keep the same
     * order and length; getItemCount counts only titles, so a shorter subtitles or icons array
     * would throw on bind.
     */
    private int[] titles = {
            R.string.attachment_camera,
            R.string.attachment_gallery,
            R.string.attachment_documents,
    };

    private int[] subtitles = {
            R.string.attachment_camera_long,
            R.string.attachment_gallery_long,
            R.string.attachment_documents_long,
    };

    private int[] icons = {
            R.drawable.ic_camera,
            R.drawable.ic_gallery,
            R.drawable.ic_document,
    };

    public ChatAttachmentAdapter(Context context, ChatAttachmentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_attachment, viewGroup, false);
        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AttachmentViewHolder viewHolder, int position) {
        viewHolder.icon.setImageResource(icons[position]);
        // MULTIPLY blends each icon pixel with greyish_brown, tinting the drawable toward that
        // colour.
        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.greyish_brown), PorterDuff.Mode.MULTIPLY);
        viewHolder.title.setText(titles[position]);
        viewHolder.subTitle.setText(subtitles[position]);
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.length;
    }

    /**
     * For example, (1, false) stores attachment_gallery_long_no_permission at index 1, then
     * notifyItemChanged(1) makes onBindViewHolder show it. A position outside 0..2 leaves the
     * array unchanged but still notifies that position.
     */
    public void updatePermissionDetail(int adapterPosition, boolean isGrantedPermission) {
        switch (adapterPosition) {
            case 0:
                if (isGrantedPermission) {
                    subtitles[adapterPosition] = R.string.attachment_camera_long;
                } else {
                    subtitles[adapterPosition] = R.string.attachment_camera_long_no_permission;
                }
                break;

            case 1:
                if (isGrantedPermission) {
                    subtitles[adapterPosition] = R.string.attachment_gallery_long;
                } else {
                    subtitles[adapterPosition] = R.string.attachment_gallery_long_no_permission;
                }
                break;

            case 2:
                if (isGrantedPermission) {
                    subtitles[adapterPosition] = R.string.attachment_documents_long;
                } else {
                    subtitles[adapterPosition] = R.string.attachment_documents_long_no_permission;
                }
                break;
        }

        notifyItemChanged(adapterPosition);
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_title)
        TextView title;

        @BindView(R.id.textView_subheading)
        TextView subTitle;

        @BindView(R.id.imageView_attachment)
        ImageView icon;

        AttachmentViewHolder(View itemView) {
            super(itemView);
            // Fills title, subTitle and icon from the row view; they stay null until this runs.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION when the row's item was removed
                        // or its position cannot be worked out yet; such clicks are dropped rather
                        // than reported.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.onAttachmentClick(position, v);
                    }
                }
            });
        }
    }


    public interface ChatAttachmentListener {
        /**
         * position indexes the same arrays, so 0, 1 and 2 mean camera, gallery and documents.
         */
        void onAttachmentClick(int position, View view);

        void onChatAttachmentDismiss();
    }

}
