/*
 * Copies fourteen fields of a CourseHomeFragment into an Android Bundle and reads them back, so
 * the course, group, token and subscription state survive recreation of the fragment. save and
 * restore use the same key for each field. A key renamed in one method but not the other makes
 * restore leave that field at whatever the Bundle lookup gives back. Both methods also chain to
 * the superclass injector, so state declared on supertypes moves with it.
 */
package com.lorbeno.fragments.courses;

import android.os.Bundle;

import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.notification.GroupGenericData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CourseHomeFragment$$Icepick<T extends CourseHomeFragment>
    extends Injector.Object<T> {
  /**
   * Nothing is ever added to this map here, so the helper works without custom bundlers.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  /**
   * The helper gets the class-name prefix and the bundler map, and every get and put in this class
   * goes through it.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.courses.CourseHomeFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the target keeps the values onCreate read
    // from the fragment arguments.
    if (state == null) {
      return;
    }
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    target.course = (Course) H.getParcelable(state, "course");
    target.isSubscribed = H.getBoolean(state, "isSubscribed");
    target.courseToken = H.getString(state, "courseToken");
    target.group = (Group) H.getParcelable(state, "group");
    target.mGroupCode = H.getString(state, "mGroupCode");
    target.courseId = H.getString(state, "courseId");
    target.isGroupAlreadyJoined = H.getBoolean(state, "isGroupAlreadyJoined");
    target.genericGroup = (GroupGenericData) H.getParcelable(state, "genericGroup");
    target.coursesStatus = (java.util.HashMap<java.lang.String, java.lang.Boolean>) H.getSerializable(state, "coursesStatus");
    target.coursePackages = (java.util.HashMap<java.lang.String, java.util.List<com.lorbeno.model.course.CoursePackage>>) H.getSerializable(state, "coursePackages");
    target.coursePackage = H.getParcelableArrayList(state, "coursePackage");
    target.courses = H.getParcelableArrayList(state, "courses");

    // Supertype state is restored after this class's own fields, the reverse of the order in save.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Supertype state is written first, then this class's fields under keys that match restore
    // exactly.
    super.save(target, state);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putParcelable(state, "course", target.course);
    H.putBoolean(state, "isSubscribed", target.isSubscribed);
    H.putString(state, "courseToken", target.courseToken);
    H.putParcelable(state, "group", target.group);
    H.putString(state, "mGroupCode", target.mGroupCode);
    H.putString(state, "courseId", target.courseId);
    H.putBoolean(state, "isGroupAlreadyJoined", target.isGroupAlreadyJoined);
    H.putParcelable(state, "genericGroup", target.genericGroup);
    H.putSerializable(state, "coursesStatus", target.coursesStatus);
    H.putSerializable(state, "coursePackages", target.coursePackages);
    H.putParcelableArrayList(state, "coursePackage", target.coursePackage);
    H.putParcelableArrayList(state, "courses", target.courses);
  }
}
