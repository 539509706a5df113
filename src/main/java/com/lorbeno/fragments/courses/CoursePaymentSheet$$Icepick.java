/*
 * Saves and restores the payment sheet's five @State fields through a Bundle, passing each field's
 * name as its key. Save runs the parent injector first and then writes. Restore returns at once on
 * a null bundle; otherwise it reads every field and then lets the parent injector restore.
 */
package com.lorbeno.fragments.courses;

import android.os.Bundle;

import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CoursePaymentSheet$$Icepick<T extends CoursePaymentSheet> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * With no custom bundlers registered, each field goes through a built-in Bundle accessor.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.courses.CoursePaymentSheet$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    target.course = H.getParcelable(state, "course");
    target.group = H.getParcelable(state, "group");
    target.coursePackages = H.getParcelableArrayList(state, "coursePackages");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putParcelable(state, "course", target.course);
    H.putParcelable(state, "group", target.group);
    H.putParcelableArrayList(state, "coursePackages", target.coursePackages);
  }
}
