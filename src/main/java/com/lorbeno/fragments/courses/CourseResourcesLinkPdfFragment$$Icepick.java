/*
 * Moves the state-marked fields of CourseResourcesLinkPdfFragment between the object and a Bundle:
 * the resource list plus the profile, group, course, content, token, content id and mode. A single
 * helper, built with this class name as key prefix, does every read and write by value type.
 */
package com.lorbeno.fragments.courses;

import android.os.Bundle;

import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseContent;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CourseResourcesLinkPdfFragment$$Icepick<T extends com.lorbeno.fragments.courses.CourseResourcesLinkPdfFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper(
      "com.lorbeno.fragments.courses.CourseResourcesLinkPdfFragment$$Icepick.", BUNDLERS);

  /**
   * A null bundle leaves every field untouched. Otherwise all nine fields are replaced before the
   * parent restores its own. The fragment calls this from onCreate and then reassigns resources
   * from its arguments, so the restored list only remains when there are no arguments.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.resources = HELPER.getParcelableArrayList(state, "resources");
    target.profileId = HELPER.getString(state, "profileId");
    target.groupId = HELPER.getString(state, "groupId");
    target.course = (Course) HELPER.getParcelable(state, "course");
    target.courseContent = (CourseContent) HELPER.getParcelable(state, "courseContent");
    target.courseToken = HELPER.getString(state, "courseToken");
    target.group = (Group) HELPER.getParcelable(state, "group");
    target.contentId = HELPER.getString(state, "contentId");
    target.mode = HELPER.getInt(state, "mode");
    super.restore(target, state);
  }

  /**
   * Parent state is written first. Keys and value types must stay paired with those read in
   * restore; for example, the list uses the parcelable-list calls on both sides.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putParcelableArrayList(state, "resources", target.resources);
    HELPER.putString(state, "profileId", target.profileId);
    HELPER.putString(state, "groupId", target.groupId);
    HELPER.putParcelable(state, "course", target.course);
    HELPER.putParcelable(state, "courseContent", target.courseContent);
    HELPER.putString(state, "courseToken", target.courseToken);
    HELPER.putParcelable(state, "group", target.group);
    HELPER.putString(state, "contentId", target.contentId);
    HELPER.putInt(state, "mode", target.mode);
  }
}
