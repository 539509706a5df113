/*
 * Saves and restores nine fields of GroupChatActivityNew through Icepick. save writes the fields
 * into a Bundle after the parent has written its state, and restore reads the same keys back
 * before handing the Bundle to the parent. A key must appear in both methods: one written but
 * never read is lost, and one read but never written comes back as null, false or 0.
 */
package com.lorbeno.activity.chat;

import android.os.Bundle;

import com.lorbeno.model.Group;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.share.ShareReceivedData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GroupChatActivityNew$$Icepick<T extends GroupChatActivityNew> extends Injector.Object<T> {
  /**
   * Nothing is added to this map, so every field goes through the helper's built-in Bundle
   * accessors rather than a custom Bundler.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  /**
   * The class-qualified prefix is put in front of each key, so "group" or "profileId" here cannot
   * collide with same-named fields that other classes store in a Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.chat.GroupChatActivityNew$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, and returning leaves every field at its current
    // value.
    if (state == null) return;
    target.group = (Group) H.getParcelable(state, "group");
    target.profileId = (String) H.getString(state, "profileId");
    // Primitive reads use Bundle defaults when a key is absent: false for the boolean flags and 0
    // for mCurrentMemberType.
    target.mSendInitCallAfterJoinGroup = (boolean) H.getBoolean(state, "mSendInitCallAfterJoinGroup");
    target.showPopUp = (boolean) H.getBoolean(state, "showPopUp");
    target.mShowCreatedPopup = (boolean) H.getBoolean(state, "mShowCreatedPopup");
    target.mCurrentMemberType = (int) H.getInt(state, "mCurrentMemberType");
    target.mDeepLinkData = (DeepLinkData) H.getParcelable(state, "mDeepLinkData");
    target.mShareDataExtra = (ShareReceivedData) H.getParcelable(state, "mShareDataExtra");
    target.courseId = (String) H.getString(state, "courseId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "group", target.group);
    H.putString(state, "profileId", target.profileId);
    H.putBoolean(state, "mSendInitCallAfterJoinGroup", target.mSendInitCallAfterJoinGroup);
    H.putBoolean(state, "showPopUp", target.showPopUp);
    H.putBoolean(state, "mShowCreatedPopup", target.mShowCreatedPopup);
    H.putInt(state, "mCurrentMemberType", target.mCurrentMemberType);
    H.putParcelable(state, "mDeepLinkData", target.mDeepLinkData);
    H.putParcelable(state, "mShareDataExtra", target.mShareDataExtra);
    H.putString(state, "courseId", target.courseId);
  }
}
