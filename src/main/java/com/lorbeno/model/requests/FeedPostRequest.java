package com.lorbeno.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.feed.FeedImageLink;

import java.util.List;

/**
 * JSON body for posting or editing a question, an answer or a reply. A question names only the
 * group and profile; an answer also names its question (fid); a reply or an answer edit also
 * names the answer (aid). Tags go with questions only.
 */
public class FeedPostRequest {

    @Expose
    @SerializedName("gid")
    private String groupId;

    @Expose
    @SerializedName("pid")
    private String profileId;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * Empty when the post has no image.
     */
    @Expose
    @SerializedName("img")
    private List<FeedImageLink> image;

    @Expose
    @SerializedName("fid")
    private String feedId;

    @Expose
    @SerializedName("aid")
    private String answerId;

    @Expose
    @SerializedName("tg")
    private List<String> tags;

    public FeedPostRequest(String groupId, String profileId, String text, List<FeedImageLink> image) {
        this.groupId = groupId;
        this.profileId = profileId;
        this.text = text;
        this.image = image;
    }

    public FeedPostRequest(String groupId, String profileId, String text, List<FeedImageLink> image,
                           String feedId) {
        this(groupId, profileId, text, image);
        this.feedId = feedId;
    }

    public FeedPostRequest(String groupId, String profileId, String text, List<FeedImageLink> image,
                           String feedId, String answerId) {
        this(groupId, profileId, text, image, feedId);
        this.answerId = answerId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getText() {
        return text;
    }

    public List<FeedImageLink> getImage() {
        return image;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
