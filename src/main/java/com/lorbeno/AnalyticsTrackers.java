package com.lorbeno;

/**
 * Holds no fields or methods and cannot be subclassed.
 */
public final class AnalyticsTrackers {
}
