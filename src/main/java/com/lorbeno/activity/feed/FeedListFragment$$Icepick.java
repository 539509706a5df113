/*
 * Saves the feed list fragment's fields into a Bundle and restores them, with one fixed string key
 * per field. save writes the superclass entries first and then the ten fields; restore reads the
 * same ten keys and hands over to the superclass last. The key names and value types on both sides
 * must match, or a field is not restored.
 */
package com.lorbeno.activity.feed;

import android.os.Bundle;

import com.lorbeno.model.feed.Tag;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FeedListFragment$$Icepick<T extends com.lorbeno.activity.feed.FeedListFragment> extends Injector.Object<T> {
  /**
   * Empty map handed to the helper; none of the fields below is saved through a custom Bundler.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is given this class-qualified prefix, which keeps these keys apart from other
   * entries in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.feed.FeedListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the target keeps its field initialisers, such as
    // mode = MODE_ALL_FEED.
    if (state == null) {
      return;
    }
    // The fields are assigned directly, so they must stay non-private in the same package.
    target.mActiveGroupId = H.getString(state, "mActiveGroupId");
    target.mActiveProfileId = H.getString(state, "mActiveProfileId");
    target.isFullScreenImageOpenedInFeed = H.getBoolean(state, "isFullScreenImageOpenedInFeed");
    // The cast relies on save having written a Tag under "tag".
    target.tag = (Tag) H.getParcelable(state, "tag");
    target.mode = H.getInt(state, "mode");
    target.isCustomFeeds = H.getBoolean(state, "isCustomFeeds");
    target.notificationId = H.getString(state, "notificationId");
    target.notificationDataId = H.getString(state, "notificationDataId");
    target.notificationRoute = H.getString(state, "notificationRoute");
    target.notificationType = H.getInt(state, "notificationType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mActiveGroupId", target.mActiveGroupId );
    H.putString(state, "mActiveProfileId", target.mActiveProfileId );
    H.putBoolean(state, "isFullScreenImageOpenedInFeed", target.isFullScreenImageOpenedInFeed );
    H.putParcelable(state, "tag", target.tag );
    H.putInt(state, "mode", target.mode );
    H.putBoolean(state, "isCustomFeeds", target.isCustomFeeds );
    H.putString(state, "notificationId", target.notificationId );
    H.putString(state, "notificationDataId", target.notificationDataId );
    H.putString(state, "notificationRoute", target.notificationRoute );
    H.putInt(state, "notificationType", target.notificationType );
  }
}
