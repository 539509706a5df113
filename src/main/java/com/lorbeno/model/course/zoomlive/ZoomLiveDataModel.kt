/*
 * Holds the meeting credentials, the meeting identity and the user fields passed to
 * InitializeZoomSDK.
 */
package com.lorbeno.model.course.zoomlive

data class ZoomLiveDataModel(
    var signature: String,
    var meeting_number: String,
    var meeting_password: String,
    var meeting_url: String,
    var api_key: String,
    var user_name: String,
    var user_email: String,
    var api_secret: String
)
