package com.lorbeno.jobs;

import com.lorbeno.R;

/**
 * Removes a bookmark note on the course server (DELETE_BOOKMARK, same fields and token steps as
 * UpdateBookmarkNoteJob). The local note is already deleted by the caller.
 */
public class DeleteBookmarkNoteJob extends UpdateBookmarkNoteJob {

    public DeleteBookmarkNoteJob(String groupId, String profileId, String courseId, String chapterId,
                                 String lectureId, long millis, String noteString, String noteId) {
        super(groupId, profileId, courseId, chapterId, lectureId, millis, noteString, noteId);
    }

    @Override
    protected int getPath() {
        return R.string.DELETE_BOOKMARK;
    }
}
