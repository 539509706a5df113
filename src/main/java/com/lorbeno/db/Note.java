package com.lorbeno.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A video bookmark with a note: the lecture, the playback position in ms and the text. id is the
 * local row key; _id is the server's bookmark id, empty until the add call returns it. Rows live
 * in the Room table "notes" (see NoteDatabase_Impl); server lists arrive in the same shape.
 */
@Entity(tableName = "notes")
public class Note {
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("_id")
    private String _id;

    @SerializedName("lec_id")
    private String lecId;

    @SerializedName("millis")
    private long millis;

    @SerializedName("note")
    private String noteString;

    @SerializedName("lec_nm")
    private String lecutureName;

    @SerializedName("updatedAt")
    private String updatedAt;

    public Note(String _id, String lecId, long millis, String noteString, String lecutureName, String updatedAt) {
        this._id = _id;
        this.lecId = lecId;
        this.millis = millis;
        this.noteString = noteString;
        this.lecutureName = lecutureName;
        this.updatedAt = updatedAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLecId() {
        return lecId;
    }

    public long getMillis() {
        return millis;
    }

    public String getNoteString() {
        return noteString;
    }

    public void setNoteString(String noteString) {
        this.noteString = noteString;
    }

    public String getLecutureName() {
        return lecutureName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
