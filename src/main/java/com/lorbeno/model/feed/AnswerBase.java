/*
 * Response wrapper that Gson fills by field name, pairing a success flag with the AnswerData
 * payload.
 */
package com.lorbeno.model.feed;

@SuppressWarnings("unused")
public class AnswerBase {
    private boolean success;
    private AnswerData data;

    public AnswerData getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }
}
