package com.lorbeno.model.mycourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The course the user last worked on: its id (cid) and its listing entry under "course".
 */
public class ResumeCourse {

    @SerializedName("cid")
    @Expose
    private String cid;

    @SerializedName("course")
    @Expose
    private List<Course_> course = null;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public List<Course_> getCourse() {
        return course;
    }

    public void setCourse(List<Course_> course) {
        this.course = course;
    }
}
