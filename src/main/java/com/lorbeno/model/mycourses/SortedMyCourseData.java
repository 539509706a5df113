/*
 * Holds course lists already split into categories, filled only through its setters because it
 * carries no Gson annotations. Each getter returns whatever list was last set, or null before any
 * set.
 */
package com.lorbeno.model.mycourses;

import java.util.List;

public class SortedMyCourseData {
    /**
     * These two lists share the type Course and differ only in which setter filled them.
     * getComboCourselist returns combocourse, which is distinct from the ComboCourse-typed
     * comboCourse below.
     */
    List<Course> combocourse,courses;
    List<ComboCourse> comboCourse;

    /**
     * The resume list holds Course_ records rather than Course, so it matches the element type
     * used for single-course details.
     */
    List<Course_> resumelist;
    public List<Course_> getResumeCourselist() {
        return resumelist;
    }

    public void setResumeCourselist(List<Course_> resumelist) {
        this.resumelist = resumelist;
    }

    public List<ComboCourse> getComboCourse() {
        return comboCourse;
    }

    public void setComboCourse(List<ComboCourse> comboCourse) {
        this.comboCourse = comboCourse;
    }

    public List<Course> getComboCourselist() {
        return combocourse;
    }

    public void setComboCourselist(List<Course> combocourse) {
        this.combocourse = combocourse;
    }

    public List<Course> getIndividualCourselist() {
        return courses;
    }

    public void setIndividualCourselist(List<Course> courses) {
        this.courses = courses;
    }
}
