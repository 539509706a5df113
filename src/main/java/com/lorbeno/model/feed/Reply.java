package com.lorbeno.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a posted reply: the stored reply ("discussion"), an answer row whose parent
 * answer is its cmid. {@link FeedReply} is the whole response.
 */
public class Reply {

    @Expose
    @SerializedName("discussion")
    private FeedAnswer discussion;

    public FeedAnswer getDiscussion() {
        return discussion;
    }

    public void setDiscussion(FeedAnswer discussion) {
        this.discussion = discussion;
    }

    /**
     * Response of posting a reply to an answer.
     */
    public static class FeedReply {

        @Expose
        @SerializedName("success")
        private boolean success;

        @Expose
        @SerializedName("data")
        private Reply data;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Reply getData() {
            return data;
        }

        public void setData(Reply data) {
            this.data = data;
        }
    }
}
