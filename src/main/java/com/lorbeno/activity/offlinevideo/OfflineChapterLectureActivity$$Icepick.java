/*
 * Saves and restores the activity's course field through a Bundle. Save writes the field under the
 * "course" key after the parent's save has run. Restore reads it back before calling the parent's
 * restore.
 */
package com.lorbeno.activity.offlinevideo;

import android.os.Bundle;

import com.lorbeno.model.course.Course;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class OfflineChapterLectureActivity$$Icepick<T extends com.lorbeno.activity.offlinevideo.OfflineChapterLectureActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.offlinevideo.OfflineChapterLectureActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so the field keeps its current value and
    // the parent is not called.
    if (state == null) {
      return;
    }
    target.course = H.getParcelable(state, "course");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "course", target.course);
  }
}
