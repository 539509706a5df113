/*
 * Writes CourseDetailActivity's saved fields into a Bundle and reads them back, layered on the
 * ExoPlayerBaseActivity handler. save stores the parent's values first and then this class's
 * values. restore reads this class's values and then hands the Bundle to the parent. Keys are the
 * field names joined to H's prefix, so each name used in save must match the one used in restore.
 */
package com.lorbeno.activity.course;

import android.os.Bundle;

import com.lorbeno.activity.ExoPlayerBaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailActivity$$Icepick<T extends CourseDetailActivity> extends ExoPlayerBaseActivity$$Icepick<T> {
  /**
   * Left empty, so every field goes through H's built-in String, int, float, boolean and
   * Parcelable accessors.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * This class-qualified string prefixes every key, which keeps these entries apart from the
   * parent handler's keys in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.course.CourseDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means no state was saved; returning here also skips the parent restore.
    if (state == null) return;
    target.profileId = H.getString(state, "profileId");;
    target.groupId = H.getString(state, "groupId");;
    target.course = H.getParcelable(state, "course");;
    target.courseContent = H.getParcelable(state, "courseContent");;
    target.courseToken = H.getString(state, "courseToken");;
    target.group = H.getParcelable(state, "group");;
    target.contentId = H.getString(state, "contentId");;
    // Primitive fields such as mode, prevMode and currentPosition are read back as plain ints.
    target.mode = H.getInt(state, "mode");;
    target.prevMode = H.getInt(state, "prevMode");;
    target.appBarDefaultElevation = H.getFloat(state, "appBarDefaultElevation");;
    target.mediaUrl = H.getString(state, "mediaUrl");;
    target.isResourcesOpened = H.getBoolean(state, "isResourcesOpened");;
    target.currentPosition = H.getInt(state, "currentPosition");;
    target.lecture = H.getParcelable(state, "lecture");;
    target.liveLecture = H.getParcelable(state, "liveLecture");;
    // Parent fields are restored after this class's fields, the reverse of the order in save.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent writes its entries first; this class's keys differ through the prefix, so the two
    // sets do not overwrite each other.
    super.save(target, state);
    H.putString(state, "profileId", target.profileId);;
    H.putString(state, "groupId", target.groupId);;
    H.putParcelable(state, "course", target.course);;
    H.putParcelable(state, "courseContent", target.courseContent);;
    H.putString(state, "courseToken", target.courseToken);;
    H.putParcelable(state, "group", target.group);;
    H.putString(state, "contentId", target.contentId);;
    H.putInt(state, "mode", target.mode);;
    H.putInt(state, "prevMode", target.prevMode);;
    H.putFloat(state, "appBarDefaultElevation", target.appBarDefaultElevation);;
    H.putString(state, "mediaUrl", target.mediaUrl);;
    H.putBoolean(state, "isResourcesOpened", target.isResourcesOpened);;
    H.putInt(state, "currentPosition", target.currentPosition);;
    H.putParcelable(state, "lecture", target.lecture);;
    H.putParcelable(state, "liveLecture", target.liveLecture);;
  }
}
