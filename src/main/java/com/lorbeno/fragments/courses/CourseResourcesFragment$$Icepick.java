/*
 * Copies the state-marked fields of CourseResourcesFragment into a Bundle and back, so a recreated
 * fragment gets back its profile, group, course, content, token, content id and mode. Every read
 * and write goes through one shared helper, built with this class name as key prefix, using a
 * typed call per value kind.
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

public class CourseResourcesFragment$$Icepick<T extends com.lorbeno.fragments.courses.CourseResourcesFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper(
      "com.lorbeno.fragments.courses.CourseResourcesFragment$$Icepick.", BUNDLERS);

  /**
   * Returns at once on a null bundle and leaves the fields as they are. Otherwise it overwrites
   * all eight fields, then lets the parent restore its own state.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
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
   * The parent writes first, then the same eight keys that restore reads are written; a key
   * renamed here must be renamed there too.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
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
