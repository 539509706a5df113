/*
 * Saves and restores FeedTagDetailActivity's tag, profile and group ids, follow flag and follower
 * count in a Bundle, under keys prefixed by this class's name through the shared helper H.
 */
package com.lorbeno.activity.feed;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FeedTagDetailActivity$$Icepick<T extends FeedTagDetailActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.feed.FeedTagDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on a first launch, leaves every field at its current value.
    if (state == null) return;
    target.tag = H.getParcelable(state, "tag");
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    // Read as a boxed Boolean so an unknown follow state saved as null comes back as null.
    target.isFollowing = H.getBoxedBoolean(state, "isFollowing");
    target.numberOfFollowers = H.getInt(state, "numberOfFollowers");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "tag", target.tag);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putBoxedBoolean(state, "isFollowing", target.isFollowing);
    H.putInt(state, "numberOfFollowers", target.numberOfFollowers);
  }
}
