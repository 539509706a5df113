/*
 * Carries the outcome of a bookmark action on either a Feed or a FeedAnswer, along with its list
 * position and an int code for the originating screen. Two constructors take a success flag. The
 * other two take an exception and leave isSuccess at its default of false.
 */
package com.lorbeno.eventbus;

import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;

public class FeedBookmarkEvent {
    private boolean isSuccess;
    private boolean isBookmarked;
    /**
     * Set only by the two exception constructors; null otherwise.
     */
    private Exception exception;
    /**
     * Each constructor sets exactly one of feed and answer, so the other one stays null and
     * callers must check which is present.
     */
    private Feed feed;
    private FeedAnswer answer;
    private int positionInList;
    private int screenFrom;

    public FeedBookmarkEvent(boolean isBookmarked, boolean isSuccess, Feed feed, int positionInList, int screenFrom) {
        this.isSuccess = isSuccess;
        this.isBookmarked = isBookmarked;
        this.feed = feed;
        this.positionInList = positionInList;
        this.screenFrom = screenFrom;
    }

    /**
     * Failure form: isSuccess keeps its default of false, so a caller can test isSuccess() without
     * first checking the exception.
     */
    public FeedBookmarkEvent(boolean isBookmarked, Feed feed, Exception exception, int positionInList, int screenFrom) {
        this.isBookmarked = isBookmarked;
        this.feed = feed;
        this.exception = exception;
        this.positionInList = positionInList;
        this.screenFrom = screenFrom;
    }

    public FeedBookmarkEvent(boolean isBookmarked, boolean isSuccess, FeedAnswer answer, int positionInList, int screenFrom) {
        this.isSuccess = isSuccess;
        this.isBookmarked = isBookmarked;
        this.answer = answer;
        this.positionInList = positionInList;
        this.screenFrom = screenFrom;
    }

    public FeedBookmarkEvent(boolean isBookmarked, FeedAnswer answer, Exception exception, int positionInList, int screenFrom) {
        this.isBookmarked = isBookmarked;
        this.answer = answer;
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

    public FeedAnswer getAnswer() {
        return answer;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public int getScreenFrom() {
        return screenFrom;
    }
}
