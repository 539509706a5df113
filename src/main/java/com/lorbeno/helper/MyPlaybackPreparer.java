/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorbeno.helper;

public class MyPlaybackPreparer {}
