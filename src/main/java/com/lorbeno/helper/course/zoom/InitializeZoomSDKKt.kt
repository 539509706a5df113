/*
 * Holds a file-private log tag string named after InitializeZoomSDK.
 */
package com.lorbeno.helper.course.zoom

private const val TAG = "InitializeZoomSDK"
