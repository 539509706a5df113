/*
 * Saves and restores the fragment's data fields through a Bundle so they survive the fragment
 * being recreated. save calls the parent injector's save first and then writes each field under a
 * key equal to its field name. restore reads the same six keys back and then delegates to the
 * parent, so the key strings in both methods must stay identical.
 */
package com.lorbeno.fragments.courses;

import android.os.Bundle;

import com.lorbeno.model.Group;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CourseSingleEntryFragment$$Icepick<T extends CourseSingleEntryFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.courses.CourseSingleEntryFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the fields are left untouched.
    if (state == null) return;
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    target.coursesStatus = (java.util.HashMap<java.lang.String, java.lang.Boolean>) H.getSerializable(state, "coursesStatus");
    target.group = (Group) H.getParcelable(state, "group");
    target.coursePackages = (java.util.HashMap<java.lang.String, java.util.List<com.lorbeno.model.course.CoursePackage>>) H.getSerializable(state, "coursePackages");
    target.courses = H.getParcelableArrayList(state, "courses");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putSerializable(state, "coursesStatus", target.coursesStatus);
    H.putParcelable(state, "group", target.group);
    H.putSerializable(state, "coursePackages", target.coursePackages);
    H.putParcelableArrayList(state, "courses", target.courses);
  }
}
