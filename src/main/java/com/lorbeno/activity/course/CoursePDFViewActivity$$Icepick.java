/*
 * Generated Icepick state helper for CoursePDFViewActivity. save writes the six @State fields into
 * a Bundle, and restore reads them back under the same keys: strings as strings and model objects
 * as parcelables.
 */
package com.lorbeno.activity.course;

import android.os.Bundle;

import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseDocumentAsLectures;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CoursePDFViewActivity$$Icepick<T extends CoursePDFViewActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.course.CoursePDFViewActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves every field as it was.
    if (state == null) {
      return;
    }
    target.profileId = H.getString(state, "profileId");
    target.groupId = H.getString(state, "groupId");
    // These casts rely on save having stored objects of exactly these types under these keys.
    target.course = (Course) H.getParcelable(state, "course");
    target.documentAsLecture = (CourseDocumentAsLectures) H.getParcelable(state, "documentAsLecture");
    target.courseToken = H.getString(state, "courseToken");
    target.group = (Group) H.getParcelable(state, "group");
    super.restore(target, state);
  }

  /**
   * The superclass state is written first, and restore reads it last.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putParcelable(state, "course", target.course);
    H.putParcelable(state, "documentAsLecture", target.documentAsLecture);
    H.putString(state, "courseToken", target.courseToken);
    H.putParcelable(state, "group", target.group);
  }
}
