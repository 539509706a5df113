/*
 * Gson target for a response whose data object carries a list of tags, reached through
 * getData().getTags().
 */
package com.lorbeno.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedEditorResponse {
    private FeedEditorData data;

    public static class FeedEditorData {
        @Expose
        @SerializedName("tags")
        private List<Tag> tags;

        public List<Tag> getTags() {
            return tags;
        }
    }

    public FeedEditorData getData() {
        return data;
    }
}
