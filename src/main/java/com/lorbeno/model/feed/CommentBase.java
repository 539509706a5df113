/*
 * Response wrapper that Gson fills by field name, pairing a success flag with a CommentData
 * payload.
 */
package com.lorbeno.model.feed;

@SuppressWarnings("unused")
public class CommentBase {
    private boolean success;
    private CommentData data;

    public CommentData getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

}
