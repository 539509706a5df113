/*
 * Top-level payload that Gson fills with a map of Course objects, a CoursesByFOSlug grouping and a
 * total count.
 */
package com.lorbeno.model.ExploreNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public  class Data implements Serializable {

    /**
     * Gson builds this HashMap from a JSON object, turning each property name into a key and
     * parsing its value as a Course. It is null when the key is absent.
     */
    @SerializedName("courses")
    @Expose
    private HashMap<String, Course> courses = null;
    @SerializedName("coursesByFOSlug")
    @Expose
    private CoursesByFOSlug coursesByFOSlug;
    /**
     * Boxed, so it is null if absent.
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;

    public HashMap<String, Course> getCourses() {
        return courses;
    }

    public void setCourses(HashMap<String, Course> courses) {
        this.courses = courses;
    }

    public CoursesByFOSlug getCoursesByFOSlug() {
        return coursesByFOSlug;
    }

    public void setCoursesByFOSlug(CoursesByFOSlug coursesByFOSlug) {
        this.coursesByFOSlug = coursesByFOSlug;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }


}
