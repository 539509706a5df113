package backend;

import com.google.gson.JsonObject;

/**
 * An error answer of the backend stand-in: an HTTP status and the body {@code {success:false,
 * code, message}} the app's error handling reads.
 */
final class ApiError extends Exception {

    /** Codes of the app's ErrorConstants. */
    static final int INVALID_PARAMETERS = 100;
    static final int OTP_INVALID = 300;
    static final int NO_PASSWORD = 320;
    static final int NOT_FOUND = 600;
    static final int PROFILE_ALREADY_EXISTS = 600;
    static final int GROUP_CODE_NOT_FOUND = 900;
    static final int OTP_EXPIRED = 3500;
    static final int TOKEN_IS_ALREADY_REGISTERED = 3700;

    final int status;
    final int code;
    /** The body of an answer that isn't an error for the app, though its status is (null: an error). */
    private JsonObject mBody;

    ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    ApiError(int status, JsonObject body) {
        this(status, status, "");
        mBody = body;
    }

    static ApiError badRequest(int code, String message) {
        return new ApiError(400, code, message);
    }

    static ApiError tokenExpired() {
        return new ApiError(498, 498, "Access token is unknown or expired");
    }

    static ApiError tooManyTries() {
        return new ApiError(429, 429, "Too many wrong OTPs. Try again later.");
    }

    JsonObject body() {
        if (mBody != null) {
            return mBody;
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("code", code);
        body.addProperty("message", getMessage());
        return body;
    }
}
