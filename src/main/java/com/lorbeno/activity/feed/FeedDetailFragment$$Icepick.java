/*
 * Copies eleven fields of a FeedDetailFragment into a Bundle and back, one entry per field, keyed
 * by the field's name, through the shared Injector.Helper. save and restore use the same keys, so
 * a field added to one must be added to the other.
 */
package com.lorbeno.activity.feed;

import android.os.Bundle;

import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.SelfData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FeedDetailFragment$$Icepick<T extends FeedDetailFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  /**
   * Built from this class's qualified name plus a dot, and from the empty BUNDLERS map; every get
   * and put below goes through it.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.feed.FeedDetailFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means first creation, so the fields keep the values they already hold and
    // super.restore is skipped too.
    if (state == null) {
      return;
    }
    target.mActiveGroupId = H.getString(state, "mActiveGroupId");
    target.mActiveProfileId = H.getString(state, "mActiveProfileId");
    target.upVoted = H.getBoolean(state, "upVoted");
    target.bookmarked = H.getBoolean(state, "bookmarked");
    target.feedPositionInAdapter = H.getInt(state, "feedPositionInAdapter");
    target.selfData = (SelfData) H.getParcelable(state, "selfData");
    target.comments = H.getParcelableArrayList(state, "comments");
    target.profiles = (java.util.HashMap) H.getSerializable(state, "profiles");
    target.feed = (Feed) H.getParcelable(state, "feed");
    target.needRefresh = H.getBoolean(state, "needRefresh");
    target.imageMaskUrl = H.getString(state, "imageMaskUrl");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent injector writes first here, while restore calls it last.
    super.save(target, state);
    H.putString(state, "mActiveGroupId", target.mActiveGroupId);
    H.putString(state, "mActiveProfileId", target.mActiveProfileId);
    H.putBoolean(state, "upVoted", target.upVoted);
    H.putBoolean(state, "bookmarked", target.bookmarked);
    H.putInt(state, "feedPositionInAdapter", target.feedPositionInAdapter);
    H.putParcelable(state, "selfData", target.selfData);
    H.putParcelableArrayList(state, "comments", target.comments);
    H.putSerializable(state, "profiles", target.profiles);
    H.putParcelable(state, "feed", target.feed);
    H.putBoolean(state, "needRefresh", target.needRefresh);
    H.putString(state, "imageMaskUrl", target.imageMaskUrl);
  }
}
