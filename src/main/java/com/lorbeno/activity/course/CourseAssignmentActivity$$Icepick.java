/*
 * Saves and restores fifteen fields of CourseAssignmentActivity through Icepick and chains to
 * ExoPlayerBaseActivity's helper for the base class's fields. save lets the parent write first and
 * then adds the profile and group ids, course token, course, assignment and group Parcelables,
 * card heights, upload margins and elevation, mask URL and two flags. restore reads them back and
 * then passes the same Bundle to the parent. Both levels write into one Bundle and depend on their
 * different key prefixes to keep their entries apart.
 */
package com.lorbeno.activity.course;

import android.os.Bundle;

import com.lorbeno.activity.ExoPlayerBaseActivity$$Icepick;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CourseAssignmentActivity$$Icepick<T extends CourseAssignmentActivity> extends ExoPlayerBaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  /**
   * The prefix matters here because the parent helper writes into the same Bundle. Without it, a
   * field with the same name in the base activity would share a key with this one.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.course.CourseAssignmentActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // The early return comes before super.restore, so a null Bundle skips the parent's restore
    // too.
    if (state == null) return;
    target.profileId = (String) H.getString(state, "profileId");
    target.groupId = (String) H.getString(state, "groupId");
    target.course = (Course) H.getParcelable(state, "course");
    target.assignment = (CourseAssignmentPdfLinkProject) H.getParcelable(state, "assignment");
    target.courseToken = (String) H.getString(state, "courseToken");
    target.group = (Group) H.getParcelable(state, "group");
    // The card heights and upload margins are stored as ints and the elevation as a float; missing
    // keys restore as 0 and 0.0f.
    target.cardUploadAssignmentHeight = (int) H.getInt(state, "cardUploadAssignmentHeight");
    target.cardDescriptionHeight = (int) H.getInt(state, "cardDescriptionHeight");
    target.uploadLeftMargin = (int) H.getInt(state, "uploadLeftMargin");
    target.uploadRightMargin = (int) H.getInt(state, "uploadRightMargin");
    target.uploadTopMargin = (int) H.getInt(state, "uploadTopMargin");
    target.uploadCardElevation = (float) H.getFloat(state, "uploadCardElevation");
    target.maskUrl = (String) H.getString(state, "maskUrl");
    target.isAssignment = (boolean) H.getBoolean(state, "isAssignment");
    target.isSubmitted = (boolean) H.getBoolean(state, "isSubmitted");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Each key written below must match the key read in restore, or that field comes back as null,
    // false or 0.
    super.save(target, state);
    H.putString(state, "profileId", target.profileId);
    H.putString(state, "groupId", target.groupId);
    H.putParcelable(state, "course", target.course);
    H.putParcelable(state, "assignment", target.assignment);
    H.putString(state, "courseToken", target.courseToken);
    H.putParcelable(state, "group", target.group);
    H.putInt(state, "cardUploadAssignmentHeight", target.cardUploadAssignmentHeight);
    H.putInt(state, "cardDescriptionHeight", target.cardDescriptionHeight);
    H.putInt(state, "uploadLeftMargin", target.uploadLeftMargin);
    H.putInt(state, "uploadRightMargin", target.uploadRightMargin);
    H.putInt(state, "uploadTopMargin", target.uploadTopMargin);
    H.putFloat(state, "uploadCardElevation", target.uploadCardElevation);
    H.putString(state, "maskUrl", target.maskUrl);
    H.putBoolean(state, "isAssignment", target.isAssignment);
    H.putBoolean(state, "isSubmitted", target.isSubmitted);
  }
}
