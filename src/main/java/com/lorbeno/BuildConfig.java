package com.lorbeno;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorbeno";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "release1";
    public static final int VERSION_CODE = 462;
    public static final String VERSION_NAME = "15.1";
}
