/*
 * Checks whether a group chat media file is still on disk, clearing its saved path in the model
 * and the database when it is gone, and tests upload paths by image extension.
 */
package com.lorbeno.utility.GroupChatUtility;

import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.GroupChat;

import java.io.File;

public class GroupChatActivityUtility{
    //reset data always corresponds to null
    public static boolean checkFileAndResetData(File file, GroupChat groupChat){
        // Returns true only after a reset; an existing file changes nothing.
        if(!file.exists()){
            groupChat.setLocalMediaPath(null);
            GroupMessageContract.updateMessageLocalUri(MessageDbHelper.getInstance().getMyWritableDataBase(),  groupChat.getId(), null);
            //mark the media as not downloaded again
            MediaDownloadContract.updateOrInsert(MessageDbHelper.getInstance().getMyWritableDataBase(),  groupChat.getId(),
                    GroupChat.CONTENT_TYPE_IMAGE, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED, 0, 0.0, groupChat.getGroupId());
            return true;
        }

        return false;
    }

    public static boolean isValidUploadImageFileExtension(String path){
        // Matches the suffix only, so "photo.JPG" passes while "photo.gif" fails.
        return path.toLowerCase().endsWith("jpg") || path.toLowerCase().endsWith("jpeg")
                || path.toLowerCase().endsWith("png");
    }
}
