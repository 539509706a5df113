/*
 * Writes five GraduationActivity fields into a Bundle and reads them back: profileId, groupId and
 * courseToken as strings, and course and group as parcelables. save lets the superclass save first
 * and then stores each field under a key named after it. restore reads the same keys and then lets
 * the superclass restore.
 */
package com.lorbeno.activity.course;

import android.os.Bundle;

import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GraduationActivity$$Icepick<T extends GraduationActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.course.GraduationActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    target.course = (Course) H.getParcelable(state, "course");
    target.courseToken = H.getString(state, "courseToken");
    target.group = (Group) H.getParcelable(state, "group");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putParcelable(state, "course", target.course);
    H.putString(state, "courseToken", target.courseToken);
    H.putParcelable(state, "group", target.group);
  }
}
