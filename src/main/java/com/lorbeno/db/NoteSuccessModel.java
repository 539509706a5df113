package com.lorbeno.db;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the bookmark list calls: {success, data: [note]}.
 */
public class NoteSuccessModel {
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private List<Note> data;

    public boolean isSuccess() {
        return success;
    }

    public List<Note> getData() {
        return data;
    }
}
