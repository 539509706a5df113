package com.lorbeno.exception;

/**
 * Special Success - a reply with a non-2xx status whose body still reports success. Carries the
 * raw JSON body for the caller to read.
 */
public class SpecialSuccess extends Exception {

    private final String mJson;

    public SpecialSuccess(String json) {
        super("Special success");
        mJson = json;
    }

    public String getJson() {
        return mJson;
    }
}
