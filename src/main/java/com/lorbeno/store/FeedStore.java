package com.lorbeno.store;

import com.lorbeno.model.feed.FeedProfile;
import com.lorbeno.model.feed.SelfData;

import java.util.HashMap;

/**
 * Object responsible for storing the State of SOME objects requiring to be read/modified
 * at various places on the same view page.
 */

@SuppressWarnings("ALL")
public class FeedStore {

    // The Feed Profiles of the users
    private static final HashMap<String, FeedProfile> mProfiles;
    // The Profile of the logged in user
    private static SelfData mSelfData;
    // Whether the self user is an admin or not
    private static boolean isAdmin;
    // Users _ids on which the self user has upvoted on answer
    private static final HashMap<String, Boolean> mSelfAnswerUpVotes;
    // Users _ids which the self user follows
    private static final HashMap<String, Boolean> mSelfFollows;
    // Users _ids whose questions have been bookmarked by the self user
    private static final HashMap<String, Boolean> mSelfBookmarks;

    static {
        // The maps exist once per process and are shared by every screen. HashMap is not
        // synchronized, so reads and writes should stay on one thread.
        mProfiles = new HashMap<>();
        mSelfFollows = new HashMap<>();
        mSelfBookmarks = new HashMap<>();
        mSelfAnswerUpVotes = new HashMap<>();
    }

    /**
     * Private constructor: every member is static, so the store is only used through the class.
     */
    private FeedStore() {

    }

    /**
     * Returns the live map, not a copy. Changes made by a caller are seen everywhere.
     */
    public static HashMap<String, FeedProfile> getProfiles() {
        return mProfiles;
    }

    /**
     * Null until setSelfData is called.
     */
    public static SelfData getSelfData() {
        return mSelfData;
    }

    public static void setSelfData(SelfData selfData) {
        mSelfData = selfData;
    }

    public static boolean isAdmin() {
        return isAdmin;
    }

    public static void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public static HashMap<String, Boolean> getSelfFollows() {
        return mSelfFollows;
    }

    public static HashMap<String, Boolean> getSelfBookmarks() {
        return mSelfBookmarks;
    }

    public static HashMap<String, Boolean> getSelfAnswerUpVotes() {
        return mSelfAnswerUpVotes;
    }

    /**
     * Merges into the existing map. Keys already present are overwritten, others are kept, and a
     * null argument is ignored. No method here removes profiles.
     */
    public static void addProfiles(HashMap<String, FeedProfile> profiles) {
        if (profiles != null) {
            mProfiles.putAll(profiles);
        }
    }

    public static void addUpVotes(HashMap<String, Boolean> selfUpVotes) {
        if (selfUpVotes != null) {
            mSelfAnswerUpVotes.putAll(selfUpVotes);
        }
    }

    public static void addFollows(HashMap<String, Boolean> selfAnswerUpVotes) {
        if (selfAnswerUpVotes != null) {
            mSelfFollows.putAll(selfAnswerUpVotes);
        }
    }

    public static void addBookmarks(HashMap<String, Boolean> selfBookmarks) {
        if (selfBookmarks != null) {
            mSelfBookmarks.putAll(selfBookmarks);
        }
    }

    /**
     * The update methods remove the key instead of storing false. Maps filled through the add
     * methods may still hold false values, so check the value, not just the key.
     */
    public static void updateSelfFollows(String id, boolean isUpVoted) {
        if (isUpVoted)
            mSelfFollows.put(id, true);
        else
            mSelfFollows.remove(id);
    }

    public static void updateSelfAnswerUpVotes(String id, boolean isUpVoted) {
        if (isUpVoted)
            mSelfAnswerUpVotes.put(id, true);
        else
            mSelfAnswerUpVotes.remove(id);
    }

    public static void updateSelfBookmarks(String id, boolean isBookmarked) {
        if (isBookmarked)
            mSelfBookmarks.put(id, true);
        else
            mSelfBookmarks.remove(id);
    }
}
