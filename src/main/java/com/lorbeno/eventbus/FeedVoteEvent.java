/*
 * Carries the outcome of a vote on a Feed, with isUpVoted telling which way, plus the list
 * position and originating screen code. One constructor takes a success flag; the other takes an
 * exception and leaves isSuccess false.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.feed.Feed;

public class FeedVoteEvent {
    private boolean isSuccess;
    private boolean isUpVoted;
    /**
     * Null unless the exception constructor was used.
     */
    private Exception exception;
    private Feed feed;
    private int positionInList;
    private int screenFrom;

    public FeedVoteEvent(boolean isUpVoted, boolean isSuccess, Feed feed, int positionInList, int screenFrom) {
        this.isSuccess = isSuccess;
        this.isUpVoted = isUpVoted;
        this.feed = feed;
        this.positionInList = positionInList;
        this.screenFrom = screenFrom;
    }

    public FeedVoteEvent(boolean isUpVoted, Feed feed, Exception exception, int positionInList, int screenFrom) {
        this.isUpVoted = isUpVoted;
        this.feed = feed;
        this.exception = exception;
        this.positionInList = positionInList;
        this.screenFrom = screenFrom;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public Feed getFeed() {
        return feed;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isUpVoted() {
        return isUpVoted;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public int getScreenFrom() {
        return screenFrom;
    }
}
