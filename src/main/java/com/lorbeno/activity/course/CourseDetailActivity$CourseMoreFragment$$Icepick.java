/*
 * Saves and restores CourseDetailActivity.CourseMoreFragment's state fields in a Bundle under a
 * prefix of its own. It extends Injector.Object directly, so no activity-level handler is chained
 * in. Besides the shared course fields it keeps the resources list, and it lacks the activity's
 * prevMode, mediaUrl, elevation and position fields.
 */
package com.lorbeno.activity.course;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailActivity$CourseMoreFragment$$Icepick<T extends CourseDetailActivity.CourseMoreFragment> extends Injector.Object<T> {
  /**
   * Empty, so only H's built-in accessors are used, including the one for ParcelableArrayList.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.course.CourseDetailActivity$CourseMoreFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves every field at its current value.
    if (state == null) return;
    // resources is stored as a ParcelableArrayList, so its elements must be Parcelable.
    target.resources = H.getParcelableArrayList(state, "resources");;
    target.profileId = H.getString(state, "profileId");;
    target.groupId = H.getString(state, "groupId");;
    target.course = H.getParcelable(state, "course");;
    target.courseContent = H.getParcelable(state, "courseContent");;
    target.courseToken = H.getString(state, "courseToken");;
    target.group = H.getParcelable(state, "group");;
    target.contentId = H.getString(state, "contentId");;
    target.mode = H.getInt(state, "mode");;
    target.lecture = H.getParcelable(state, "lecture");;
    target.liveLecture = H.getParcelable(state, "liveLecture");;
    // Goes to Injector.Object after the fragment's own fields, mirroring save.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Called first here, the mirror of restore, which calls it last.
    super.save(target, state);
    H.putParcelableArrayList(state, "resources", target.resources);;
    H.putString(state, "profileId", target.profileId);;
    H.putString(state, "groupId", target.groupId);;
    H.putParcelable(state, "course", target.course);;
    H.putParcelable(state, "courseContent", target.courseContent);;
    H.putString(state, "courseToken", target.courseToken);;
    H.putParcelable(state, "group", target.group);;
    H.putString(state, "contentId", target.contentId);;
    H.putInt(state, "mode", target.mode);;
    H.putParcelable(state, "lecture", target.lecture);;
    H.putParcelable(state, "liveLecture", target.liveLecture);;
  }
}
