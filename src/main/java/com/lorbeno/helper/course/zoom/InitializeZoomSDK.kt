/*
 * Joins a Zoom meeting in two steps: it initializes the SDK with credentials from a
 * ZoomLiveDataModel, then joins once initialization succeeds, hiding the connecting dialog as the
 * meeting status changes. initZoomSDK starts initialization with this object as the listener.
 * onZoomSDKInitializeResult then either dismisses the dialog and shows an error, or calls
 * joinMeeting, which registers meetingServiceListener and this object as listeners. Both listeners
 * are removed once the meeting reaches idle or failed. The progress dialog's show must run before
 * initialization reports back, because the failure path reads its dialog field directly, and the
 * context must be an Activity for errors to show.
 */
package com.lorbeno.helper.course.zoom

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.lorbeno.Lorbeno
import com.lorbeno.model.course.zoomlive.ZoomLiveDataModel
import us.zoom.sdk.FreeMeetingNeedUpgradeType
import us.zoom.sdk.InMeetingAudioController
import us.zoom.sdk.InMeetingChatMessage
import us.zoom.sdk.InMeetingEventHandler
import us.zoom.sdk.InMeetingService
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingService
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener
import us.zoom.sdk.ZoomSDKRawDataMemoryMode

class InitializeZoomSDK (
    var context: Context,
    var zoomLiveDataModel: ZoomLiveDataModel,
    var progressDialog: CustomProgressDialog
) : ZoomSDKInitializeListener, InMeetingServiceListener {

    private val WEB_DOMAIN = "zoom.us"
    private lateinit var mZoomSDK: ZoomSDK

    private lateinit var meetingService: MeetingService

    private lateinit var inMeetingService: InMeetingService

    /**
     * Every status change hides the connecting dialog; only idle or failed also unregisters both
     * listeners.
     */
    private val meetingServiceListener = MeetingServiceListener { meetingStatus, _, _ ->
        hideJoinProgressDialog()
        if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE || meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
            removeMeetingListeners()
        }
    }

    private fun removeMeetingListeners() {
        meetingService.removeListener(meetingServiceListener)
        // This guard covers cleanup that runs before joinMeeting has assigned inMeetingService.
        if (::inMeetingService.isInitialized) {
            inMeetingService.removeListener(this)
        }
    }

    fun initZoomSDK() {

		mZoomSDK = ZoomSDK.getInstance()
        val initParams = ZoomSDKInitParams()
        // The signature is passed as the JWT token, together with the app key and secret from the
        // same model.
        initParams.jwtToken = zoomLiveDataModel.signature
        initParams.appKey = zoomLiveDataModel.api_key
        initParams.appSecret = zoomLiveDataModel.api_secret
        initParams.enableLog = true
        initParams.enableGenerateDump = true
        initParams.logSize = 5
        initParams.domain = WEB_DOMAIN
        initParams.videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack
        // Initialization completes later; its result arrives in onZoomSDKInitializeResult on this
        // object.
        mZoomSDK!!.initialize(context, this, initParams )

    }

    override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
        if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
            progressDialog.dialog.dismiss()
            // Both error codes appear in a snackbar on the Activity.
            showError("Failed to initialize Zoom SDK. Error: $errorCode, internalErrorCode=$internalErrorCode")

        } else {
            joinMeeting(context, zoomLiveDataModel.meeting_number, zoomLiveDataModel.meeting_password, zoomLiveDataModel.user_name)
        }
    }

    override fun onZoomAuthIdentityExpired() {
        Toast.makeText(context, "ZoomAuthIdentityExpired", Toast.LENGTH_SHORT).show()
    }

    fun showError(message : String){
        Lorbeno.showErrorSnackBar(context as Activity, message)
    }

    fun joinMeeting(context: Context, meetingNumber: String, password: String, profileName: String) {
                meetingService = ZoomSDK.getInstance().meetingService
				val options = JoinMeetingOptions()
				// When an email is available, the SDK's webinar registration dialog is suppressed
				// and onJoinWebinarNeedUserNameAndEmail supplies the name and email instead; a
				// null or empty email leaves the dialog on.
				options.no_webinar_register_dialog = zoomLiveDataModel.user_email?.isNotEmpty() == true

                val params = JoinMeetingParams()
                params.displayName = profileName
                params.meetingNo = meetingNumber
                params.password = password
                meetingService.joinMeetingWithParams(context, params, options)
                // meetingService is assigned above, and removeMeetingListeners relies on it when
                // the status listener later fires.
                meetingService.addListener(meetingServiceListener)
            inMeetingService = ZoomSDK.getInstance().inMeetingService
            inMeetingService.addListener(this)
    }

    private fun hideJoinProgressDialog() {
        // Only a dialog that is still showing gets dismissed, so repeated status callbacks do
        // nothing once it is gone.
        if (progressDialog?.dialog?.isShowing == true) {
			progressDialog.dialog.dismiss()
        }
    }

    override fun onJoinWebinarNeedUserNameAndEmail(p0: InMeetingEventHandler?) {
        // Nothing is sent without an email, which matches the registration dialog being left on in
        // joinMeeting.
        if(zoomLiveDataModel.user_email?.isNotEmpty() == true){
            p0?.setRegisterWebinarInfo(zoomLiveDataModel.user_name, zoomLiveDataModel.user_email, false)
        }
    }

    override fun onMeetingFail(errorCode: Int, internalErrorCode: Int) {
        // Here a failure only hides the dialog; listener removal follows from the failed status in
        // meetingServiceListener.
        hideJoinProgressDialog()
    }

    /**
     * This handler and those below it do nothing; they exist because InMeetingServiceListener
     * declares them.
     */
    override fun onMeetingActiveVideo(userId: Long) {

    }

    override fun onMeetingCoHostChanged(userId: Long) {

    }

    override fun onMeetingHostChanged(userId: Long) {

    }

    override fun onWebinarNeedRegister(p0: String?) {

    }

    override fun onMeetingUserJoin(p0: MutableList<Long>?) {

    }

    override fun onInvalidReclaimHostkey() {

    }

    override fun onMicrophoneStatusError(p0: InMeetingAudioController.MobileRTCMicrophoneError?) {

    }

    /**
     * No answer is given here; the password and display name already go into JoinMeetingParams in
     * joinMeeting.
     */
    override fun onMeetingNeedPasswordOrDisplayName(p0: Boolean, p1: Boolean, p2: InMeetingEventHandler?) {

    }

    override fun onMeetingNeedCloseOtherMeeting(p0: InMeetingEventHandler?) {

    }

    override fun onFreeMeetingReminder(p0: Boolean, p1: Boolean, p2: Boolean) {

    }

    override fun onSpotlightVideoChanged(p0: Boolean) {

    }

    /**
     * Listener cleanup is not done here; it is left to the idle-or-failed check in
     * meetingServiceListener.
     */
    override fun onMeetingLeaveComplete(p0: Long) {

    }

    override fun onMeetingUserLeave(p0: MutableList<Long>?) {

    }

    override fun onClosedCaptionReceived(p0: String?) {

    }

    override fun onMeetingUserUpdated(p0: Long) {

    }

    override fun onFreeMeetingNeedToUpgrade(p0: FreeMeetingNeedUpgradeType?, p1: String?) {

    }

    override fun onRecordingStatus(p0: InMeetingServiceListener.RecordingStatus?) {

    }

    override fun onFreeMeetingUpgradeToGiftFreeTrialStart() {

    }

    override fun onLocalRecordingStatus(p0: InMeetingServiceListener.RecordingStatus?) {

    }

    override fun onFreeMeetingUpgradeToGiftFreeTrialStop() {

    }

    override fun onMyAudioSourceTypeChanged(p0: Int) {

    }

    override fun onFreeMeetingUpgradeToProMeeting() {

    }

    override fun onChatMessageReceived(p0: InMeetingChatMessage?) {

    }

    override fun onSilentModeChanged(p0: Boolean) {

    }

    override fun onLowOrRaiseHandStatusChanged(p0: Long, p1: Boolean) {

    }

    override fun onActiveSpeakerVideoUserChanged(p0: Long) {

    }

    override fun onSinkAllowAttendeeChatNotification(p0: Int) {

    }

    override fun onSinkAttendeeChatPriviledgeChanged(p0: Int) {

    }

    override fun onActiveVideoUserChanged(p0: Long) {

    }

    override fun onHostAskUnMute(p0: Long) {

    }

    override fun onHostAskStartVideo(p0: Long) {

    }

    override fun onUserNetworkQualityChanged(p0: Long) {

    }

    override fun onUserAudioStatusChanged(p0: Long, p1: InMeetingServiceListener.AudioStatus?) {

    }

    override fun onUserVideoStatusChanged(p0: Long, p1: InMeetingServiceListener.VideoStatus?) {

    }

    override fun onUserAudioTypeChanged(p0: Long) {

    }

    override fun onUserNameChanged(p0: Long, p1: String?) {

    }

}
