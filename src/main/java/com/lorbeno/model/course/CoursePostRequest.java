/*
 * Builds the body of a submission request that Gson turns into JSON with short keys such as crs_id
 * and dt. The two static factories wrap the file and text in a nested CoursePostData. Each factory
 * fills one of the assignment or project ids and leaves the other null.
 */
package com.lorbeno.model.course;

import com.google.gson.annotations.SerializedName;

public class CoursePostRequest {
  @SerializedName("ag_id")
  String assignmentId;

  @SerializedName("a_id")
  String accountId;

  @SerializedName("p_id")
  String profileId;

  @SerializedName("crs_id")
  String courseId;

  @SerializedName("pj_id")
  String projectId;

  @SerializedName("dt")
  CoursePostData data;

  /**
   * The argument order differs from the field order: course, profile, account, then assignment,
   * project and data.
   */
  public CoursePostRequest(String courseId, String profileId, String accountId, String assignmentId, String projectId
      , CoursePostData data) {

    this.courseId = courseId;
    this.profileId = profileId;
    this.accountId = accountId;
    this.assignmentId = assignmentId;
    this.projectId = projectId;
    this.data = data;
  }

  public static class CoursePostData {
    @SerializedName("file")
    String file;
    @SerializedName("text")
    String text;
  }

  public static CoursePostRequest getAssignment(String courseId, String profileId, String accountId, String assignmentId,
                                                String file, String text) {
    CoursePostData data = new CoursePostData();
    data.file = file;
    data.text = text;
    // Passes null for the project id, so only the assignment id is set on this request.
    return new CoursePostRequest(courseId, profileId, accountId, assignmentId, null, data);
  }

  public static CoursePostRequest getProject(String courseId, String profileId, String accountId, String projectId,
                                             String file, String text) {
    CoursePostData data = new CoursePostData();
    data.file = file;
    data.text = text;
    // Mirror of getAssignment: here the assignment id is null and the project id is set.
    return new CoursePostRequest(courseId, profileId, accountId, null, projectId, data);
  }
}
