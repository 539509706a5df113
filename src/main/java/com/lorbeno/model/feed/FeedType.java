/*
 * Tags an object with one of five fixed int kinds. The constructor is private, so instances come
 * only from the createType factories. Callers test any Object with the matching isFeedType method,
 * which returns false for null or for anything that is not a FeedType. FeedType does not override
 * equals, so two instances made by the same factory are not equal. Compare kinds through the
 * isFeedType helpers.
 */
package com.lorbeno.model.feed;

public final class FeedType {
    /**
     * The five codes 120 to 124 are distinct and private. Outside code reads them only through
     * getType and the helpers.
     */
    private static final int TYPE_FUTURE = 120;
    private static final int TYPE_CREATE = 121;
    private static final int TYPE_TOPICS = 122;
    private static final int TYPE_COUNT = 123;
    private static final int TYPE_EMPTY = 124;

    // Default is TYPE_FUTURE
    private int type = TYPE_FUTURE;

    private FeedType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Type create
    ///////////////////////////////////////////////////////////////////////////
    public static FeedType createTypeCreate() {
        return new FeedType(TYPE_CREATE);
    }

    /**
     * Each of these checks compares against one code. For example, an instance made by
     * createTypeTopics holds 122 and passes only isFeedTypeTopics.
     */
    public static boolean isFeedTypeCreate(Object feedType) {
        return (feedType instanceof FeedType) && ((FeedType) feedType).getType() == TYPE_CREATE;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Type future
    ///////////////////////////////////////////////////////////////////////////
    public static FeedType createTypeFuture() {
        return new FeedType(TYPE_FUTURE);
    }

    public static boolean isFeedTypeFuture(Object feedType) {
        return (feedType instanceof FeedType) && ((FeedType) feedType).getType() == TYPE_FUTURE;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Type topics
    ///////////////////////////////////////////////////////////////////////////
    public static FeedType createTypeTopics() {
        return new FeedType(TYPE_TOPICS);
    }

    public static boolean isFeedTypeTopics(Object feedType) {
        return (feedType instanceof FeedType) && ((FeedType) feedType).getType() == TYPE_TOPICS;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Type count
    ///////////////////////////////////////////////////////////////////////////
    public static FeedType createTypeCount() {
        return new FeedType(TYPE_COUNT);
    }

    public static boolean isFeedTypeCount(Object feedType) {
        return (feedType instanceof FeedType) && ((FeedType) feedType).getType() == TYPE_COUNT;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Type empty
    ///////////////////////////////////////////////////////////////////////////
    public static FeedType createTypeEmpty() {
        return new FeedType(TYPE_EMPTY);
    }

    public static boolean isFeedTypeEmpty(Object feedType) {
        return (feedType instanceof FeedType) && ((FeedType) feedType).getType() == TYPE_EMPTY;
    }
}
