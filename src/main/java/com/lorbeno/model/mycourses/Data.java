/*
 * Holds the data section of the course-listing response: an optional resume entry plus lists of
 * courses, groups and combo courses, each bound to its JSON key through @SerializedName/@Expose. A
 * list whose key is absent stays null rather than empty.
 */
package com.lorbeno.model.mycourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * This is a single object, not a list, and it is null when "resume_course" is missing from the
     * payload.
     */
    @SerializedName("resume_course")
    @Expose
    private ResumeCourse resumeCourse;
    @SerializedName("courses")
    @Expose
    private List<Course> courses = null;
    @SerializedName("groups")
    @Expose
    private List<Group> groups = null;

    /**
     * This is kept separate from courses, so a combo entry appears here as a ComboCourse, not as a
     * Course in the courses list.
     */
    @SerializedName("combo_courses")
    @Expose
    private List<ComboCourse> comboCourses = null;

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public ResumeCourse getResumeCourse() {
        return resumeCourse;
    }

    public void setResumeCourse(ResumeCourse resumeCourse) {
        this.resumeCourse = resumeCourse;
    }

    public List<ComboCourse> getComboCourses() {
        return comboCourses;
    }

    public void setComboCourses(List<ComboCourse> comboCourses) {
        this.comboCourses = comboCourses;
    }
}
