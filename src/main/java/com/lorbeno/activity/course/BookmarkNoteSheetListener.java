/*
 * Handles the save and cancel callbacks of the bookmark-note sheet shown over a lecture video.
 * Both callbacks first resume playback: exoPlayer when typeBookmark equals the activity's
 * TYPE_BOOKMARK_EXO, youtubePlayer otherwise. On save, the id of existingNote picks the path: a
 * note with a null or empty id becomes a new local row plus a queued add job, and any other note
 * is updated in place, stored again and sent as an update job.
 */
package com.lorbeno.activity.course;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.db.Note;
import com.lorbeno.fragments.courses.notes.AddNotesBookamrkVideoSheet;
import com.lorbeno.jobs.PostAddBookmarkNoteJob;
import com.lorbeno.jobs.UpdateBookmarkNoteJob;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.utility.TimestampUtils;

class BookmarkNoteSheetListener implements AddNotesBookamrkVideoSheet.AddNotesListener {
    
        /**
         * Source of the players, the note database, groupId, profileId and course that both
         * callbacks read.
         */
        final CourseDetailActivity detailActivity;

        final int typeBookmark;

        /**
         * Must be non-null because onSave reads its id without a check; its id alone decides
         * between create and update.
         */
        final Note existingNote;

        BookmarkNoteSheetListener(final CourseDetailActivity detailActivity, final int typeBookmark, final Note note) {
            this.detailActivity = detailActivity;
            this.typeBookmark = typeBookmark;
            this.existingNote = note;
        }
        @Override
        public void onSave(CourseChapterLecture lecture, long checkBookmarkPosition, String noteString) {
            // Resume whichever player was paused for the bookmark sheet
            if (this.typeBookmark == this.detailActivity.TYPE_BOOKMARK_EXO) {
                detailActivity.exoPlayer.setPlayWhenReady(true);
            } else {
                detailActivity.youtubePlayer.play();
            }

            Note note;
            // A null or empty id selects the create path; the new Note gets an empty id and the
            // current time as an ISO-8601 string.
            if (existingNote.get_id() == null || existingNote.get_id().isEmpty()) {
                note = new Note("", lecture.getId(), checkBookmarkPosition, noteString, lecture.getNm(), TimestampUtils.getISO8601StringForCurrentDate());
                detailActivity.noteDatabase.getNoteDao().insert(note);

                Lorbeno.getInstance().getJobManager().addJob(new PostAddBookmarkNoteJob(detailActivity.groupId,
                        detailActivity.profileId, detailActivity.course.getId(), lecture.getChapterId(),
                        lecture.getId(), checkBookmarkPosition, noteString));
            } else {
                // The passed-in object itself is changed, so the caller's reference sees the new
                // text; the update job is sent checkBookmarkPosition from the callback and the
                // note's own id.
                note = existingNote;
                note.setNoteString(noteString);
                detailActivity.noteDatabase.getNoteDao().update(note);

                Lorbeno.getInstance().getJobManager().addJob(new UpdateBookmarkNoteJob(detailActivity.groupId, detailActivity.profileId,
                        detailActivity.course.getId(), lecture.getChapterId(), lecture.getId(), checkBookmarkPosition,
                        noteString, note.get_id()));
            }
            // Shown on both paths once the local write and the job enqueue have returned.
            Lorbeno.showSuccessSnackBar(detailActivity, detailActivity.getString(R.string.saved_bookmark));
        }

        @Override
        public void onCancel() {
            // Cancelling writes nothing and queues no job; it only resumes the player that the
            // sheet paused.
            if (typeBookmark == this.detailActivity.TYPE_BOOKMARK_EXO) {
                detailActivity.exoPlayer.setPlayWhenReady(true);
            } else {
                detailActivity.youtubePlayer.play();
            }
        }

    }
