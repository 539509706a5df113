/*
 * Saves and restores ten fields of GroupChatNewFragment through Icepick, the same way as the
 * activity's helper. The fields cover the group and profile, the active account id, profile name
 * and picture URL, member type, mute flag, message count, shared data and a popup flag. save lets
 * the parent write first and then adds each field under its own key; restore reads them back and
 * calls the parent last. group, profile and mShareDataExtra go through putParcelable, so their
 * types must implement Parcelable.
 */
package com.lorbeno.activity.chat;

import android.os.Bundle;

import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.share.ShareReceivedData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GroupChatNewFragment$$Icepick<T extends GroupChatNewFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  /**
   * Its prefix differs from the activity helper's, so "group", "mCurrentMemberType" and
   * "mShareDataExtra" stay separate even though the names match.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.chat.GroupChatNewFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle the fields keep their current values, and the parent restore is skipped
    // as well.
    if (state == null) return;
    target.group = (Group) H.getParcelable(state, "group");
    target.profile = (Profile) H.getParcelable(state, "profile");
    target.mActiveAccountId = (String) H.getString(state, "mActiveAccountId");
    target.mActiveProfileName = (String) H.getString(state, "mActiveProfileName");
    target.mActiveProfilePicUrl = (String) H.getString(state, "mActiveProfilePicUrl");
    // mCurrentMemberType and messageCount come back as 0 when their keys are absent, so a restored
    // 0 does not show whether a 0 was actually saved.
    target.mCurrentMemberType = (int) H.getInt(state, "mCurrentMemberType");
    target.mIsMute = (boolean) H.getBoolean(state, "mIsMute");
    target.messageCount = (int) H.getInt(state, "messageCount");
    target.mShareDataExtra = (ShareReceivedData) H.getParcelable(state, "mShareDataExtra");
    target.mShowCreatedPopup = (boolean) H.getBoolean(state, "mShowCreatedPopup");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "group", target.group);
    H.putParcelable(state, "profile", target.profile);
    H.putString(state, "mActiveAccountId", target.mActiveAccountId);
    H.putString(state, "mActiveProfileName", target.mActiveProfileName);
    H.putString(state, "mActiveProfilePicUrl", target.mActiveProfilePicUrl);
    H.putInt(state, "mCurrentMemberType", target.mCurrentMemberType);
    H.putBoolean(state, "mIsMute", target.mIsMute);
    H.putInt(state, "messageCount", target.messageCount);
    H.putParcelable(state, "mShareDataExtra", target.mShareDataExtra);
    H.putBoolean(state, "mShowCreatedPopup", target.mShowCreatedPopup);
  }
}
