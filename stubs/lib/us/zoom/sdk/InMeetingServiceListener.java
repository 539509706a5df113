/*
 * Stand-in for us.zoom.sdk.InMeetingServiceListener (Zoom Meeting SDK for Android, not served by any registry).
 * Holds exactly the callbacks the app's InitializeZoomSDK overrides.
 */
package us.zoom.sdk;

import java.util.List;

/**
 * Receives in-meeting events from {@link InMeetingService}. The stand-in only ever calls
 * onMeetingFail; the status enums have no values for the same reason.
 */
public interface InMeetingServiceListener {
    enum RecordingStatus {
    }

    enum AudioStatus {
    }

    enum VideoStatus {
    }

    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onWebinarNeedRegister(String registerUrl);

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler);

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long ret);

    void onMeetingUserJoin(List<Long> userList);

    void onMeetingUserLeave(List<Long> userList);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onMeetingCoHostChanged(long userId);

    void onMeetingActiveVideo(long userId);

    void onActiveVideoUserChanged(long userId);

    void onActiveSpeakerVideoUserChanged(long userId);

    void onSpotlightVideoChanged(boolean on);

    void onUserVideoStatusChanged(long userId, VideoStatus status);

    void onUserAudioStatusChanged(long userId, AudioStatus audioStatus);

    void onUserAudioTypeChanged(long userId);

    void onMyAudioSourceTypeChanged(int type);

    void onUserNetworkQualityChanged(long userId);

    void onUserNameChanged(long userId, String name);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onHostAskUnMute(long userId);

    void onHostAskStartVideo(long userId);

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

    void onChatMessageReceived(InMeetingChatMessage msg);

    void onSilentModeChanged(boolean inSilentMode);

    void onFreeMeetingReminder(boolean isOriginalHost, boolean canUpgrade, boolean isFirstGift);

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String gifUrl);

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToProMeeting();

    void onInvalidReclaimHostkey();

    void onSinkAttendeeChatPriviledgeChanged(int privilege);

    void onSinkAllowAttendeeChatNotification(int privilege);

    void onRecordingStatus(RecordingStatus status);

    void onLocalRecordingStatus(RecordingStatus status);

    void onClosedCaptionReceived(String message);
}
