/*
 * Response wrapper whose data field supplies the meeting details to InitializeZoomSDK.
 */
package com.lorbeno.model.course.zoomlive

data class ZoomLiveSuccessModel(var success: Boolean, var data: ZoomLiveDataModel)
