/*
 * Response wrapper with a success flag and the feed payload, mapped by field name.
 */
package com.lorbeno.model.feed;

public class FeedBase {
    private FeedData data;

    private boolean success;

    public FeedData getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }
}
