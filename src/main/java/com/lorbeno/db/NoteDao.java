package com.lorbeno.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Access to the stored bookmark notes. getAll emits again whenever the table changes.
 */
@Dao
public interface NoteDao {

    @Query("SELECT * FROM notes")
    Flowable<List<Note>> getAll();

    /**
     * Fails (instead of emitting) when no note matches.
     */
    @Query("SELECT * FROM notes WHERE lecId = :lecId AND millis = :millis LIMIT 1")
    Single<Note> getPresentNote(String lecId, long millis);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Note note);

    @Update
    void update(Note note);

    @Delete
    void delete(Note note);

    /**
     * Deletes every note of a lecture.
     */
    @Query("DELETE FROM notes WHERE lecId = :lecId")
    void deleteById(String lecId);
}
