/*
 * Gson model for a JSON response made of a success flag and a data object. The Data inner class
 * holds deadline, submission, grading and option values, and its assignment_data key nests an
 * AssignmentData with file and text strings. Values flow one way, from JSON into these fields and
 * out through getters, with no logic between. Every field carries @Expose, so a Gson instance
 * built to skip unexposed fields still reads all of them.
 */
package com.lorbeno.model.assignment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignmnetStatus {
    @SerializedName("data")
    @Expose
    private AssignmnetStatus.Data data;

    /**
     * A Boolean rather than a boolean, so a response without the success key leaves it null;
     * unboxing it in a condition then throws NullPointerException, so check for null first.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public AssignmnetStatus.Data getData() {
        return data;
    }

    public void setData(AssignmnetStatus.Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one with new outside Gson needs an enclosing instance, as
     * in status.new AssignmentData().
     */
    public class AssignmentData {
        @SerializedName("file")
        @Expose
        private String file;
        @SerializedName("text")
        @Expose
        private String text;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Also a non-static inner class, created as status.new Data() outside Gson; every field is a
     * wrapper or a String, so any key missing from the JSON stays null instead of becoming false
     * or 0.
     */
    public class Data {
        @SerializedName("is_deadline_set")
        @Expose
        private Boolean isDeadlineSet;
        @SerializedName("st_dl")
        @Expose
        private String stDl;
        @SerializedName("last_dt")
        @Expose
        private String lastDt;
        @SerializedName("tz")
        @Expose
        private String tz;

        @Expose
        @SerializedName("show_assignment_details")
        private Boolean showAssignmentDetails;

        @Expose
        @SerializedName("word_count")
        private Integer wordCount;

        @Expose
        @SerializedName("plag_check")
        private Boolean plagCheck;

        @Expose
        @SerializedName("upload_assignment")
        private Boolean uploadAssignment;

        /**
         * This key is spelled in camel case, unlike the snake-case keys around it, and Gson
         * matches it exactly, so the JSON must use this very spelling.
         */
        @Expose
        @SerializedName("isNoSubmissionAssignment")
        private Boolean isNoSubmissionAssignment;

        @Expose
        @SerializedName("submission_date")
        private String submissionDate;

        @Expose
        @SerializedName("submission_time")
        private String submissionTime;

        /**
         * Kept as the raw Integer from the assignment_status key, with no range check here.
         */
        @Expose
        @SerializedName("assignment_status")
        private Integer assignmentStatus;

        @Expose
        @SerializedName("remarks")
        private String remarks;

        @Expose
        @SerializedName("grades")
        private Integer grades;

        /**
         * Nested object from the assignment_data key; it is null when the key is absent, so
         * callers need a null check before calling getFile or getText.
         */
        @Expose
        @SerializedName("assignment_data")
        private AssignmentData assignmentData;

        public Boolean getShowAssignmentDetails() {
            return showAssignmentDetails;
        }

        public void setShowAssignmentDetails(Boolean showAssignmentDetails) {
            this.showAssignmentDetails = showAssignmentDetails;
        }

        public AssignmentData getAssignmentData() {
            return assignmentData;
        }

        public void setAssignmentData(AssignmentData assignmentData) {
            this.assignmentData = assignmentData;
        }

        public Integer getGrades() {
            return grades;
        }

        public void setGrades(Integer grades) {
            this.grades = grades;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Integer getAssignmentStatus() {
            return assignmentStatus;
        }

        public void setAssignmentStatus(Integer assignmentStatus) {
            this.assignmentStatus = assignmentStatus;
        }

        public String getSubmissionTime() {
            return submissionTime;
        }

        public void setSubmissionTime(String submissionTime) {
            this.submissionTime = submissionTime;
        }

        public String getSubmissionDate() {
            return submissionDate;
        }

        public void setSubmissionDate(String submissionDate) {
            this.submissionDate = submissionDate;
        }

        /**
         * Drops the is prefix of the field, as getDeadlineSet does, so the accessor names differ
         * from both the field name and the JSON key.
         */
        public Boolean getNoSubmissionAssignment() {
            return isNoSubmissionAssignment;
        }

        public void setNoSubmissionAssignment(Boolean noSubmissionAssignment) {
            isNoSubmissionAssignment = noSubmissionAssignment;
        }

        public Boolean getUploadAssignment() {
            return uploadAssignment;
        }

        public void setUploadAssignment(Boolean uploadAssignment) {
            this.uploadAssignment = uploadAssignment;
        }

        public Boolean getPlagCheck() {
            return plagCheck;
        }

        public void setPlagCheck(Boolean plagCheck) {
            this.plagCheck = plagCheck;
        }

        public Integer getWordCount() {
            return wordCount;
        }

        public void setWordCount(Integer wordCount) {
            this.wordCount = wordCount;
        }

        public Boolean getDeadlineSet() {
            return isDeadlineSet;
        }

        public void setDeadlineSet(Boolean deadlineSet) {
            isDeadlineSet = deadlineSet;
        }

        public String getStDl() {
            return stDl;
        }

        public void setStDl(String stDl) {
            this.stDl = stDl;
        }

        public String getLastDt() {
            return lastDt;
        }

        public void setLastDt(String lastDt) {
            this.lastDt = lastDt;
        }

        public String getTz() {
            return tz;
        }

        public void setTz(String tz) {
            this.tz = tz;
        }
    }

}
