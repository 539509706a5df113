/*
 * Reads a chat message's media download progress and state, and its upload state, from the
 * MessageDbHelper singleton's readable database, keyed by the message id.
 */
package com.lorbeno.helper;

import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.contract.MediaUploadContract;
import com.lorbeno.model.GroupChat;

public class DbHelperFunctions {

    /**
     * The int value returned comes straight from MediaDownloadContract, for the row keyed by
     * groupChat.getId().
     */
    public static int fetchMediaProgress(final GroupChat groupChat) {
        return MediaDownloadContract.fetchProgressValue(MessageDbHelper.getInstance().getMyReadableDataBase(), groupChat.getId());
    }

    public static int fetchMediaState(final GroupChat groupChat) {
        return MediaDownloadContract.fetchStateValue(MessageDbHelper.getInstance().getMyReadableDataBase(), groupChat.getId());
    }

    public static int fetchUploadMediaState(final GroupChat groupChat) {
            return MediaUploadContract.fetchStateValue(MessageDbHelper.getInstance().getMyReadableDataBase(), groupChat.getId());
    }
}
