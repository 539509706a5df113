package com.lorbeno.exception;

import com.lorbeno.model.APIError;

/**
 * General Exception - an error reply from the server, or a call that could not be made, described
 * by an {@link APIError} (HTTP status, error code and message).
 */
public class GeneralException extends Exception {

    private final APIError mError;

    public GeneralException(APIError error) {
        super(error == null ? null : error.getMessage());
        mError = error == null ? new APIError() : error;
    }

    public APIError getError() {
        return mError;
    }
}
