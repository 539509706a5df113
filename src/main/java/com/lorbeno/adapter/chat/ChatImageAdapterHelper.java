/*
 * Binds one image message in a chat list, choosing between a sent and a received layout and
 * showing either the local file as a centre-cropped, rounded image or a blank placeholder. For
 * each case it sets the visibility of the shared holder's download/upload button, cancel button,
 * dummy progress and donut progress. Which views appear depends on the message's sent status,
 * whether the image file exists on disk, and upload or download state read from the message
 * database. All methods are static and keep no state of their own, but they may change the passed
 * chat: they clear its local media path when the file is gone and copy stored download status and
 * progress into it.
 */
package com.lorbeno.adapter.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.contract.MediaUploadContract;
import com.lorbeno.helper.DbHelperFunctions;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.chat.ChatImageViewHolder;
import com.lorbeno.model.GroupChat;
import com.lorbeno.transformers.RoundedCornersTransformation;

import java.io.File;

public class ChatImageAdapterHelper {
    private static final String TAG = "ChatImageAdapterHelper";
    public static void bindImageViewHolder(Context mContext, ChatImageViewHolder holder, GroupChat chat, int position){
        // Any direction other than DIRECTION_TYPE_SENT, including unknown values, is bound as a
        // received message.
        if(chat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_SENT){
            bindImageViewSent(mContext,holder,chat,position);
        }else{
            bindImageViewRecieved(mContext,holder,chat,position);
        }
    }

    private static void bindImageViewSent(Context mContext, ChatImageViewHolder holder, GroupChat chat, int position) {
        String localMediaURI = chat.getLocalMediaPath();
        // The same button shows an upload icon for sent messages and a download icon for received
        // ones, so the icon is reset on every bind of a reused holder.
        holder.buttonDownloadImage.setImageResource(R.drawable.ic_upload_cloud);
        // The local file is loaded before the status check; the acknowledged branch may replace it
        // later with the placeholder or the same file.
        setImageToView(mContext,"file://"+localMediaURI, holder.chatImageView);
        // A failed send hides all progress and cancel views and leaves only the button visible.
        if(chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND){
            holder.chatImageProgressDummy.setVisibility(View.GONE);
            holder.chatImageDonutProgress.setVisibility(View.GONE);
            holder.chatCancelImageButton.setVisibility(View.GONE);
            holder.buttonDownloadImage.setVisibility(View.VISIBLE);
        }else if(chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED){
            //acknowledge received
            bindImageViewAcknowledgeReceived(mContext, holder, chat, position);
        }else{
            //acknowledge not received
            bindImageViewAcknowledgeNotReceived(mContext, holder, chat, position);
        }
    }

    private static void bindImageViewAcknowledgeReceived(Context mContext, ChatImageViewHolder holder, GroupChat chat, int position) {
        String localMediaPath = chat.getLocalMediaPath();
        // All three progress and cancel views are hidden first, so the branches below only need to
        // re-show what they use.
        holder.chatImageProgressDummy.setVisibility(View.GONE);
        holder.chatCancelImageButton.setVisibility(View.GONE);
        holder.chatImageDonutProgress.setVisibility(View.GONE);
        if(localMediaPath!=null){
            bindImageViewWithLocalMediaPath(mContext, holder, chat, position,localMediaPath);
        }else{
            bindImageViewWithoutLocalMediaPath(mContext,holder,chat,position);
        }
    }

    private static void bindImageViewWithLocalMediaPath(Context mContext, ChatImageViewHolder holder, GroupChat chat, int position, String localMediaPath) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transition names are only available from API 21 and must be unique per row; for
            // example chat id 42 gives "fullImage42".
            holder.chatImageView.setTransitionName("fullImage" + chat.getId());
        }
        File localMediaFile = new File(localMediaPath).getAbsoluteFile();
        // The path stored on the chat may point to a file that no longer exists, so existence is
        // checked before loading it.
        if(localMediaFile.exists()){
            setImageToView(mContext,"file://" + localMediaPath, holder.chatImageView);
            holder.buttonDownloadImage.setVisibility(View.GONE);
        }else{
            setImageToView(mContext,null, holder.chatImageView);
            holder.buttonDownloadImage.setVisibility(View.VISIBLE);
            // Clearing the path sends the next bind of this chat down the no-path branch, which
            // consults the database state instead of the file system.
            chat.setLocalMediaPath(null);
        }
        holder.chatCancelImageButton.setVisibility(View.GONE);
        holder.chatImageProgressDummy.setVisibility(View.GONE);
    }

    private static void bindImageViewWithoutLocalMediaPath(Context mContext, ChatImageViewHolder holder, GroupChat chat, int position) {
        // With no file, a null URI makes Glide show the white fallback colour.
        setImageToView(mContext,null, holder.chatImageView);
        int mediaState = DbHelperFunctions.fetchMediaState(chat);
        // A media state of 0 or -1 shows the button; any other value shows cancel plus both
        // progress views.
        if(mediaState == 0 || mediaState == -1){
            holder.buttonDownloadImage.setVisibility(View.VISIBLE);
            holder.chatImageDonutProgress.setVisibility(View.GONE);
        }else{
            holder.buttonDownloadImage.setVisibility(View.GONE);
            holder.chatCancelImageButton.setVisibility(View.VISIBLE);
            holder.chatImageProgressDummy.setVisibility(View.VISIBLE);
            holder.chatImageDonutProgress.setVisibility(View.VISIBLE);
            MessageDbHelper messageDbHelper = MessageDbHelper.getInstance();
            SQLiteDatabase database = messageDbHelper.getReadableDatabase();
            if(chat.getSentStatus() != GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED && MediaUploadContract.fetchStateValue(database, chat.getId()) != MediaUploadContract.MEDIA_UPLOAD_STATUS_UPLOADED){
                if(MediaUploadContract.fetchStateValue(database, chat.getId()) == MediaUploadContract.MEDIA_UPLOAD_STATUS_UPLOADED){
                    holder.chatCancelImageButton.setVisibility(View.GONE);
                }
            }else{
                holder.chatCancelImageButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * While the server has not acknowledged the upload, the dummy progress and cancel button show
     * over the local image, and the donut stays hidden.
     */
    private static void bindImageViewAcknowledgeNotReceived(Context mContext, ChatImageViewHolder holder, GroupChat chat, int position) {
        holder.buttonDownloadImage.setVisibility(View.GONE);
        holder.chatCancelImageButton.setVisibility(View.VISIBLE);
        holder.chatImageProgressDummy.setVisibility(View.VISIBLE);
        holder.chatImageDonutProgress.setVisibility(View.GONE);
        setImageToView(mContext,"file://"+chat.getLocalMediaPath(), holder.chatImageView);
        MessageDbHelper messageDbHelper = MessageDbHelper.getInstance();
        SQLiteDatabase database = messageDbHelper.getReadableDatabase();
        // Cancel stays visible only when the message is unacknowledged and the upload table does
        // not record it as uploaded.
        if(chat.getSentStatus() != GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED && MediaUploadContract.fetchStateValue(database, chat.getId()) != MediaUploadContract.MEDIA_UPLOAD_STATUS_UPLOADED){
            holder.chatCancelImageButton.setVisibility(View.VISIBLE);
        }else{
            holder.chatCancelImageButton.setVisibility(View.GONE);
        }
    }

    private static void bindImageViewRecieved(Context mContext, ChatImageViewHolder holder, GroupChat chat, int position) {
        holder.buttonDownloadImage.setImageResource(R.drawable.ic_download_cloud);
        String mediaLocalPath = chat.getLocalMediaPath();
        Log.d(TAG, "bindImageViewRecieved: for="+position+" local media= "+mediaLocalPath);
        if(mediaLocalPath != null){
            // Existence is tested on the first path computed for the compressed download copy,
            // while the image itself is loaded from the chat's stored local path.
            String compressedFilePath = Lorbeno.computePathForCompressedImageFileForDownload(chat)[0];
            File compressedFile = new File(compressedFilePath);
            // With a local path, every overlay is hidden up front; the missing-file branch then
            // re-shows only the download button.
            holder.chatImageDonutProgress.setVisibility(View.GONE);
            holder.chatImageProgressDummy.setVisibility(View.GONE);
            holder.buttonDownloadImage.setVisibility(View.GONE);
            holder.chatCancelImageButton.setVisibility(View.GONE);
            if(compressedFile.getAbsoluteFile().exists()){
                Log.d(TAG, "bindImageViewRecieved: absolute file exists at "+ position);
                setImageToView(mContext,"file://" + mediaLocalPath, holder.chatImageView);
            }else{
                Log.d(TAG, "bindImageViewRecieved: absolute file does not exists at "+ position);
                setImageToView(mContext,null, holder.chatImageView);
                holder.buttonDownloadImage.setVisibility(View.VISIBLE);
                // Clearing the path makes later binds of this chat take the database-driven branch
                // below.
                chat.setLocalMediaPath(null);
            }
        }else{
            setImageToView(mContext, null, holder.chatImageView);
            holder.chatImageDonutProgress.setVisibility(View.GONE);
            MessageDbHelper messageDbHelper = MessageDbHelper.getInstance();
            SQLiteDatabase database = messageDbHelper.getReadableDatabase();
            // When the download table has no row, the chat keeps the status and progress it
            // already carries.
            Pair<Integer, Integer> downloadInfo = MediaDownloadContract.fetchMediaData(database, chat.getId());
            if(downloadInfo != null){
                chat.setDownloadStatus(downloadInfo.first);
                chat.setDownloadProgress(downloadInfo.second);
            }
            holder.chatImageProgressDummy.setVisibility(View.VISIBLE);
            holder.chatCancelImageButton.setVisibility(View.GONE);
            // Example: a FAILED download shows only the button so the user can retry; DOWNLOADING
            // shows only the donut; any other status shows cancel and the dummy progress.
            if(chat.getDownloadStatus() == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_UPDATE_DUMMY || chat.getDownloadStatus() == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED){
                holder.buttonDownloadImage.setVisibility(View.VISIBLE);
                holder.chatImageProgressDummy.setVisibility(View.GONE);
            }else{
                holder.buttonDownloadImage.setVisibility(View.GONE);
                if(chat.getDownloadStatus() == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADING){
                    holder.chatImageDonutProgress.setVisibility(View.VISIBLE);
                    holder.chatImageProgressDummy.setVisibility(View.GONE);
                    holder.chatCancelImageButton.setVisibility(View.GONE);
                }else{
                    holder.chatCancelImageButton.setVisibility(View.VISIBLE);
                    holder.chatImageProgressDummy.setVisibility(View.VISIBLE);
                    holder.chatImageDonutProgress.setVisibility(View.GONE);
                }
            }
            // Progress is written even when the donut is hidden, so a reused holder never keeps
            // another row's value.
            holder.chatImageDonutProgress.setProgress(chat.getDownloadProgress());
        }
    }

    private static void setImageToView(Context context, String imageUri, ImageView targetView){
        // The corner radius comes from a dimension resource in pixels, so it scales with screen
        // density.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.keyline_4x);
        // A null URI triggers the fallback colour and a failed load triggers the error colour;
        // both are white.
        GlideApp.with(context)
                .load(imageUri)
                .fallback(R.color.colorWhite)
                .error(R.color.colorWhite)
                .transform(new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCornersTransformation(radius, 0)
                ))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(targetView);
    }
}
