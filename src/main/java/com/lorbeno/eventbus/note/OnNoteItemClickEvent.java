package com.lorbeno.eventbus.note;

import com.lorbeno.db.Note;

/**
 * Posted when a bookmark note is tapped in the notes list, so the player can seek to it.
 */
public class OnNoteItemClickEvent {
    private final Note mNote;

    public OnNoteItemClickEvent(Note note) {
        mNote = note;
    }

    public Note getNote() {
        return mNote;
    }
}
