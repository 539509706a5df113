/*
 * Copies the profileId, groupId, mCourse and group fields of a CoursePaymentModeSelect into an
 * instance-state Bundle and back. It works through Icepick's helper, which is given this class's
 * name as a key prefix and an empty bundler map.
 */
package com.lorbeno.activity.course;

import android.os.Bundle;

import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CoursePaymentModeSelect$$Icepick<T extends CoursePaymentModeSelect> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.course.CoursePaymentModeSelect$$Icepick.", BUNDLERS);

  public void restore(T target, Bundle state) {
    // A null bundle leaves all four fields untouched. restore runs the superclass step last, and
    // save runs it first.
    if (state == null) return;
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    target.mCourse = H.getParcelable(state, "mCourse");
    target.group = H.getParcelable(state, "group");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putParcelable(state, "mCourse", target.mCourse);
    H.putParcelable(state, "group", target.group);
  }
}
