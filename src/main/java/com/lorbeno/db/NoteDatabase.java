package com.lorbeno.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Room database of the video bookmark notes, one per process. Screens write single notes from
 * the main thread, so main-thread queries are allowed; a schema change drops the notes (they are
 * fetched again from the server).
 */
@Database(entities = {Note.class}, version = 3, exportSchema = false)
public abstract class NoteDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "notes_db";
    private static volatile NoteDatabase sInstance;

    public abstract NoteDao getNoteDao();

    public static NoteDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NoteDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), NoteDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
