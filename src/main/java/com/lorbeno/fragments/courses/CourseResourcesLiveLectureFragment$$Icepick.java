/*
 * Saves and restores the state fields of CourseResourcesLiveLectureFragment in a Bundle through
 * Icepick. save writes the resource list, both ids, course, course content, token, group, content
 * id and mode under fixed keys. restore reads each one back into the fragment under the same key,
 * so the keys in the two methods must stay in step.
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

public class CourseResourcesLiveLectureFragment$$Icepick<T extends CourseResourcesLiveLectureFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  /**
   * The helper stores each key behind this class-name prefix, which keeps these entries apart from
   * other keys in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.fragments.courses.CourseResourcesLiveLectureFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // On a first creation there is no saved state, and every field keeps its current value.
    if (state == null) return;
    target.resources = H.getParcelableArrayList(state, "resources");
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    target.course = (Course) H.getParcelable(state, "course");
    target.courseContent = (CourseContent) H.getParcelable(state, "courseContent");
    target.courseToken = H.getString(state, "courseToken");
    target.group = (Group) H.getParcelable(state, "group");
    target.contentId = H.getString(state, "contentId");
    target.mode = H.getInt(state, "mode");
    // The superclass state is restored after this class's fields and saved before them.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "resources", target.resources);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putParcelable(state, "course", target.course);
    H.putParcelable(state, "courseContent", target.courseContent);
    H.putString(state, "courseToken", target.courseToken);
    H.putParcelable(state, "group", target.group);
    H.putString(state, "contentId", target.contentId);
    H.putInt(state, "mode", target.mode);
  }
}
