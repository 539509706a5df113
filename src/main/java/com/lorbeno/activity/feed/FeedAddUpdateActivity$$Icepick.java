/*
 * Saves and restores the feed editor activity's state in a Bundle through Icepick's Injector
 * helper, using one key per field, each named after its field. save lets the superclass write its
 * state first and then writes fourteen fields. restore returns at once on a null bundle, reads the
 * same keys back and only then lets the superclass restore. The helper and its BUNDLERS map are
 * static, so every instance shares one key scheme.
 */
package com.lorbeno.activity.feed;

import android.os.Bundle;

import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.feed.FeedProfile;
import com.lorbeno.model.feed.SelfData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FeedAddUpdateActivity$$Icepick<T extends FeedAddUpdateActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is built from this class's name and the shared bundler map, and every get and put
   * below goes through it.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.feed.FeedAddUpdateActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle nothing is read, so the target keeps its initial field values, such as
    // mode = MODE_CREATE_QUESTION.
    if (state == null) {
      return;
    }
    target.questionUrl = H.getString(state, "questionUrl");
    target.mActiveProfileId = H.getString(state, "mActiveProfileId");
    target.mActiveGroupId = H.getString(state, "mActiveGroupId");
    target.selfData = H.getParcelable(state, "selfData");
    target.feed = H.getParcelable(state, "feed");
    target.profile = H.getParcelable(state, "profile");
    target.answer = H.getParcelable(state, "answer");
    // The restored mode is what doSomethingBeforeInflatingLayout reads to work out the edit flag
    // when there is saved state.
    target.mode = H.getInt(state, "mode");
    target.positionInAdapter = H.getInt(state, "positionInAdapter");
    target.startingText = H.getString(state, "startingText");
    target.startingUrl = H.getString(state, "startingUrl");
    target.isFromNotification = H.getBoolean(state, "isFromNotification");
    target.action = H.getString(state, "action");
    target.isQuestionMarkAdded = H.getBoolean(state, "isQuestionMarkAdded");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The order mirrors restore: the superclass state is written before this class's fields, and
    // restore reads this class's fields before calling up.
    super.save(target, state);
    H.putString(state, "questionUrl", target.questionUrl);
    H.putString(state, "mActiveProfileId", target.mActiveProfileId);
    H.putString(state, "mActiveGroupId", target.mActiveGroupId);
    H.putParcelable(state, "selfData", target.selfData);
    H.putParcelable(state, "feed", target.feed);
    H.putParcelable(state, "profile", target.profile);
    H.putParcelable(state, "answer", target.answer);
    H.putInt(state, "mode", target.mode);
    H.putInt(state, "positionInAdapter", target.positionInAdapter);
    H.putString(state, "startingText", target.startingText);
    H.putString(state, "startingUrl", target.startingUrl);
    H.putBoolean(state, "isFromNotification", target.isFromNotification);
    H.putString(state, "action", target.action);
    H.putBoolean(state, "isQuestionMarkAdded", target.isQuestionMarkAdded);
  }
}
