/*
 * Models a course-content JSON reply: Gson fills CourseContent, a success flag plus one
 * CourseData, from the keys in the @SerializedName annotations. Both classes implement Parcelable
 * so a parsed reply can travel between Android components. CourseData gathers the chapters, item
 * maps keyed by string, progress figures kept as strings, live-lecture and sequence maps, and
 * several flags. Its writeToParcel and its Parcel constructor form a pair that must move every
 * field in the same order with matching write and read calls, because a Parcel carries no field
 * names and is read strictly in sequence.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.others.Others;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Top-level wrapper: success and data come straight from the reply, and data stays null when the
 * JSON has no data key, since Gson leaves unmatched fields at their defaults.
 */
public class CourseContent implements Parcelable {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private CourseData data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CourseData getData() {
        return data;
    }

    public void setData(CourseData data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is stored as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name before its fields, and a null data
        // writes a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.data, 0);
    }

    public CourseContent() {
    }

    protected CourseContent(Parcel in) {
        this.success = in.readByte() != 0;
        // The class loader given here is used to look up CourseData from the recorded class name;
        // the read order matches writeToParcel, with the success byte first and then data.
        this.data = in.readParcelable(CourseData.class.getClassLoader());
    }

    public static final Parcelable.Creator<CourseContent> CREATOR = new Parcelable.Creator<CourseContent>() {
        @Override
        public CourseContent createFromParcel(Parcel source) {
            return new CourseContent(source);
        }

        @Override
        public CourseContent[] newArray(int size) {
            return new CourseContent[size];
        }
    };

    /**
     * Payload of the reply. Each field is filled by Gson from its JSON key, and fields whose key
     * is absent keep their Java default, so object fields may be null, ints 0 and certiOnly false.
     */
    public static class CourseData implements Parcelable {

        @SerializedName("chapters")
        private ArrayList<CourseChapterLecture> chapters;
        @SerializedName("all_chapters")
        private ArrayList<CourseChapterLecture> all_chapters;
        @SerializedName("lectures")
        private HashMap<String, CourseChapterLecture> lectures;
        @SerializedName("quizzes")
        private HashMap<String, CourseQuiz> quizzes;
        @SerializedName("assignments")
        private HashMap<String, CourseAssignmentPdfLinkProject> assignments;
        @SerializedName("pdfs")
        private HashMap<String, CourseAssignmentPdfLinkProject> pdfs;
        @SerializedName("links")
        private HashMap<String, CourseAssignmentPdfLinkProject> links;
        @SerializedName("documentAsLectures")
        private HashMap<String, CourseDocumentAsLectures> documentAsLectures;
        @SerializedName("others")
        private HashMap<String, Others> others;
        @SerializedName("projects")
        private List<CourseAssignmentPdfLinkProject> projects;
        /**
         * Values are CourseChapterStatus objects, which are Serializable, so this map can go
         * through writeSerializable in writeToParcel.
         */
        @SerializedName("status")
        private HashMap<String, CourseChapterStatus> status;
        @SerializedName("cperc")
        private HashMap<String, String> chapterPercentages;
        /**
         * certiOnly and enableTracking are written to the parcel right after isAppUpgradeNeeded,
         * so both keep their values after a round trip.
         */
        @SerializedName("certiOnly")
        private boolean certiOnly=false;
        /**
         * Boxed, so three states survive: true, false, and null when the JSON omits the key;
         * writeValue and readValue keep the null across a parcel.
         */
        @SerializedName("enableTracking")
        private Boolean enableTracking=null;

        /**
         * The progress figures from here to totalForGrad are kept as the strings sent in the JSON,
         * so code that compares or adds them must parse them first, and any of them may be null.
         */
        @SerializedName("perc")
        private String percentage;
        @SerializedName("perc_str")
        private String percentageString;
        @SerializedName("citems")
        private String completedItems;
        @SerializedName("items_tot")
        private String totalItems;
        @SerializedName("rem_for_grad")
        private String remainingForGrad;
        @SerializedName("tot_for_grad")
        private String totalForGrad;
        @SerializedName("crtf_eligible")
        private boolean isCertificateEligible;
        @SerializedName("app_upgrade")
        private boolean isAppUpgradeNeeded;
        /**
         * String-to-string map from status_type_values; it is parcelled with writeSerializable,
         * which works because HashMap and String are both Serializable.
         */
        @SerializedName("status_type_values")
        private HashMap<String, String> statusPair;
        @SerializedName("emistatus")
        ArrayList<CourseEMIStatus> emiStatus;
        @SerializedName("notification")
        ArrayList<CourseNotifications> notifications;
        @SerializedName("ongoing")
        ArrayList<CourseLiveLectures> ongoinglive;
        @SerializedName("kit")
        ArrayList<CourseKit> kit;
        @SerializedName("internship")
        ArrayList<CourseInternship> internship;
        @SerializedName("livlec")
        private HashMap<String, List<CourseLiveLectures>> livlec;
        /**
         * Stays 0 when the JSON lacks pre_wait_live_class_time, since Gson leaves a missing int at
         * its default.
         */
        @SerializedName("pre_wait_live_class_time")
        private int preWaitTimeInSeconds;
        @SerializedName("liv_lec_id_map")
        private HashMap<String, CourseLiveLectures> liveLectureMap;
        @SerializedName("sequence")
        private HashMap<String, List<CourseSequenceItem>> sequence;

        public CourseData() {
        }

        public boolean getCertiOnly() {
            return certiOnly;
        }

        public void setCertiOnly(boolean certiOnly) {
            this.certiOnly = certiOnly;
        }

        public Boolean getEnableTracking() {
            return enableTracking;
        }

        public void setEnableTracking(Boolean enableTracking) {
            this.enableTracking = enableTracking;
        }

        /**
         * Builds a CourseData by hand with only chapters and lectures; every other field keeps its
         * default, so all_chapters and the other maps and lists are null and certiOnly is false.
         */
        public CourseData(ArrayList<CourseChapterLecture> chapters, HashMap<String, CourseChapterLecture> lectures) {
            this.chapters = chapters;
            this.lectures = lectures;
        }

        public HashMap<String, String> getStatusPair() {
            return statusPair;
        }

        public void setStatusPair(HashMap<String, String> statusPair) {
            this.statusPair = statusPair;
        }

        public HashMap<String, String> getChapterPercentages() {
            return chapterPercentages;
        }

        public void setChapterPercentages(HashMap<String, String> chapterPercentages) {
            this.chapterPercentages = chapterPercentages;
        }

        public String getPercentageString() {
            return percentageString;
        }

        public void setPercentageString(String percentageString) {
            this.percentageString = percentageString;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public String getCompletedItems() {
            return completedItems;
        }

        public void setCompletedItems(String completedItems) {
            this.completedItems = completedItems;
        }

        public String getTotalItems() {
            return totalItems;
        }

        public void setTotalItems(String totalItems) {
            this.totalItems = totalItems;
        }

        public String getRemainingForGrad() {
            return remainingForGrad;
        }

        public void setRemainingForGrad(String remainingForGrad) {
            this.remainingForGrad = remainingForGrad;
        }

        public String getTotalForGrad() {
            return totalForGrad;
        }

        public void setTotalForGrad(String totalForGrad) {
            this.totalForGrad = totalForGrad;
        }

        public boolean isCertificateEligible() {
            return isCertificateEligible;
        }

        public void setCertificateEligible(boolean certificateEligible) {
            isCertificateEligible = certificateEligible;
        }

        public boolean isAppUpgradeNeeded() {
            return isAppUpgradeNeeded;
        }

        public void setAppUpgradeNeeded(boolean appUpgradeNeeded) {
            isAppUpgradeNeeded = appUpgradeNeeded;
        }

        public HashMap<String, CourseChapterStatus> getStatus() {
            return status;
        }

        public void setStatus(HashMap<String, CourseChapterStatus> status) {
            this.status = status;
        }

        public ArrayList<CourseChapterLecture> getAll_chapters() {
            return all_chapters;
        }

        public void setAll_chapters(ArrayList<CourseChapterLecture> all_chapters) {
            this.all_chapters = all_chapters;
        }

        public ArrayList<CourseChapterLecture> getChapters() {
            return chapters;
        }

        public void setChapters(ArrayList<CourseChapterLecture> chapters) {
            this.chapters = chapters;
        }

        public HashMap<String, CourseChapterLecture> getLectures() {
            return lectures;
        }

        public void setLectures(HashMap<String, CourseChapterLecture> lectures) {
            this.lectures = lectures;
        }

        public HashMap<String, CourseQuiz> getQuizzes() {
            return quizzes;
        }

        public void setQuizzes(HashMap<String, CourseQuiz> quizzes) {
            this.quizzes = quizzes;
        }

        public HashMap<String, CourseAssignmentPdfLinkProject> getAssignments() {
            return assignments;
        }

        public void setAssignments(HashMap<String, CourseAssignmentPdfLinkProject> assignments) {
            this.assignments = assignments;
        }

        public HashMap<String, CourseAssignmentPdfLinkProject> getPdfs() {
            return pdfs;
        }

        public void setPdfs(HashMap<String, CourseAssignmentPdfLinkProject> pdfs) {
            this.pdfs = pdfs;
        }

        public HashMap<String, CourseAssignmentPdfLinkProject> getLinks() {
            return links;
        }

        public void setLinks(HashMap<String, CourseAssignmentPdfLinkProject> links) {
            this.links = links;
        }

        public HashMap<String, CourseDocumentAsLectures> getDocumentAsLectures() {
            return documentAsLectures;
        }

        public void setDocumentAsLectures(HashMap<String, CourseDocumentAsLectures> documentAsLectures) {
            this.documentAsLectures = documentAsLectures;
        }

        public HashMap<String, Others> getOthers() {
            return others;
        }

        public void setOthers(HashMap<String, Others> others) {
            this.others = others;
        }

        public List<CourseAssignmentPdfLinkProject> getProjects() {
            return projects;
        }

        public void setProjects(List<CourseAssignmentPdfLinkProject> projects) {
            this.projects = projects;
        }

        public ArrayList<CourseEMIStatus> getEmiStatus() {
            return emiStatus;
        }

        public void setEmiStatus(ArrayList<CourseEMIStatus> emiStatus) {
            this.emiStatus = emiStatus;
        }

        public ArrayList<CourseNotifications> getNotifications() {
            return notifications;
        }

        public void setNotifications(ArrayList<CourseNotifications> notifications) {
            this.notifications = notifications;
        }

        public ArrayList<CourseLiveLectures> getOngoinglive() {
            return ongoinglive;
        }

        public void setOngoinglive(ArrayList<CourseLiveLectures> ongoinglive) {
            this.ongoinglive = ongoinglive;
        }

        public ArrayList<CourseKit> getKit() {
            return kit;
        }

        public void setKit(ArrayList<CourseKit> kit) {
            this.kit = kit;
        }

        public ArrayList<CourseInternship> getInternship() {
            return internship;
        }

        public void setInternship(ArrayList<CourseInternship> internship) {
            this.internship = internship;
        }

        public HashMap<String, List<CourseLiveLectures>> getLivlec() {
            return livlec;
        }

        public void setLivlec(HashMap<String, List<CourseLiveLectures>> livlec) {
            this.livlec = livlec;
        }

        public int getPreWaitTimeInSeconds() {
            return preWaitTimeInSeconds;
        }

        public void setPreWaitTimeInSeconds(int preWaitTimeInSeconds) {
            this.preWaitTimeInSeconds = preWaitTimeInSeconds;
        }

        public HashMap<String, CourseLiveLectures> getLiveLectureMap() {
            return liveLectureMap;
        }

        public void setLiveLectureMap(HashMap<String, CourseLiveLectures> liveLectureMap) {
            this.liveLectureMap = liveLectureMap;
        }

        public HashMap<String, List<CourseSequenceItem>> getSequence() {
            return sequence;
        }

        public void setSequence(HashMap<String, List<CourseSequenceItem>> sequence) {
            this.sequence = sequence;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed sequence that the Parcel constructor reads back one for one.
         * Adding a field means inserting a write here and a read at the same position there, or
         * every later value is read from the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the size and then each element's own writeToParcel without
            // class names, so createTypedArrayList must be given the matching CREATOR; a null list
            // is written as size -1 and comes back as null.
            dest.writeTypedList(this.chapters);
            dest.writeTypedList(this.all_chapters);
            // Each HashMap here goes through Java serialization as one blob, so its keys and
            // values must be Serializable or the write throws; this path keeps the concrete map
            // type.
            dest.writeSerializable(this.lectures);
            dest.writeSerializable(this.quizzes);
            dest.writeSerializable(this.assignments);
            dest.writeSerializable(this.pdfs);
            dest.writeSerializable(this.links);
            dest.writeSerializable(this.documentAsLectures);
            dest.writeSerializable(this.others);
            // projects is declared as a List, but it is read back through createTypedArrayList, so
            // after a round trip it is an ArrayList.
            dest.writeTypedList(this.projects);
            dest.writeSerializable(this.status);
            dest.writeSerializable(this.chapterPercentages);
            dest.writeString(this.percentage);
            dest.writeString(this.percentageString);
            dest.writeString(this.completedItems);
            dest.writeString(this.totalItems);
            dest.writeString(this.remainingForGrad);
            dest.writeString(this.totalForGrad);
            dest.writeByte(this.isCertificateEligible ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isAppUpgradeNeeded ? (byte) 1 : (byte) 0);
            dest.writeByte(this.certiOnly ? (byte) 1 : (byte) 0);
            // writeValue writes a type tag before the value, which is how a null Boolean stays
            // null instead of becoming false.
            dest.writeValue(this.enableTracking);
            dest.writeSerializable(this.statusPair);
            dest.writeTypedList(this.emiStatus);
            dest.writeTypedList(this.notifications);
            dest.writeTypedList(this.ongoinglive);
            dest.writeTypedList(this.kit);
            dest.writeTypedList(this.internship);
            // writeMap writes each key and value with writeValue, so the list values are tagged by
            // type and readHashMap can rebuild them; livlec and sequence use this path, while
            // liveLectureMap uses writeSerializable.
            dest.writeMap(this.livlec);
            dest.writeInt(this.preWaitTimeInSeconds);
            dest.writeSerializable(this.liveLectureMap);
            dest.writeMap(this.sequence);
        }

        /**
         * Mirror of writeToParcel: each read below pairs with the write at the same position. For
         * example, the three bytes read after totalForGrad are isCertificateEligible,
         * isAppUpgradeNeeded and certiOnly, in that order.
         */
        protected CourseData(Parcel in) {
            // Default, replaced below by the value read from the parcel.
            this.certiOnly=false;

            this.chapters = in.createTypedArrayList(CourseChapterLecture.CREATOR);
            this.all_chapters = in.createTypedArrayList(CourseChapterLecture.CREATOR);
            // readSerializable returns Object, so each map is cast back unchecked; the cast holds
            // only because writeToParcel wrote the same field at this position.
            this.lectures = (HashMap<String, CourseChapterLecture>) in.readSerializable();
            this.quizzes = (HashMap<String, CourseQuiz>) in.readSerializable();
            this.assignments = (HashMap<String, CourseAssignmentPdfLinkProject>) in.readSerializable();
            this.pdfs = (HashMap<String, CourseAssignmentPdfLinkProject>) in.readSerializable();
            this.links = (HashMap<String, CourseAssignmentPdfLinkProject>) in.readSerializable();
            this.documentAsLectures = (HashMap<String, CourseDocumentAsLectures>) in.readSerializable();
            this.others = (HashMap<String, Others>) in.readSerializable();
            this.projects = in.createTypedArrayList(CourseAssignmentPdfLinkProject.CREATOR);
            this.status = (HashMap<String, CourseChapterStatus>) in.readSerializable();
            this.chapterPercentages = (HashMap<String, String>) in.readSerializable();
            this.percentage = in.readString();
            this.percentageString = in.readString();
            this.completedItems = in.readString();
            this.totalItems = in.readString();
            this.remainingForGrad = in.readString();
            this.totalForGrad = in.readString();
            this.isCertificateEligible = in.readByte() != 0;
            this.isAppUpgradeNeeded = in.readByte() != 0;
            this.certiOnly = in.readByte() != 0;
            // The class loader lets readValue resolve the tagged value: a written null returns
            // null, and a written Boolean returns that Boolean.
            this.enableTracking = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.statusPair = (HashMap<String, String>) in.readSerializable();
            this.emiStatus = in.createTypedArrayList(CourseEMIStatus.CREATOR);
            this.notifications = in.createTypedArrayList(CourseNotifications.CREATOR);
            this.ongoinglive = in.createTypedArrayList(CourseLiveLectures.CREATOR);
            this.kit = in.createTypedArrayList(CourseKit.CREATOR);
            this.internship = in.createTypedArrayList(CourseInternship.CREATOR);
            // readHashMap returns a raw HashMap; the loader given here is used to resolve
            // Parcelable values inside the lists, and those lists come back as ArrayList.
            this.livlec = in.readHashMap(CourseLiveLectures.class.getClassLoader());
            this.preWaitTimeInSeconds = in.readInt();
            this.liveLectureMap = (HashMap<String, CourseLiveLectures>) in.readSerializable();
            // Same path as livlec, using CourseSequenceItem's loader; the cast restores the
            // generic type, but nothing checks the element types at run time.
            this.sequence = (HashMap<String, List<CourseSequenceItem>>) in.readHashMap(CourseSequenceItem.class.getClassLoader());
        }

        /**
         * Used by readParcelable in CourseContent and by Android whenever a CourseData is
         * unparcelled; newArray supports typed array creation.
         */
        public static final Parcelable.Creator<CourseData> CREATOR = new Parcelable.Creator<CourseData>() {
            @Override
            public CourseData createFromParcel(Parcel source) {
                return new CourseData(source);
            }

            @Override
            public CourseData[] newArray(int size) {
                return new CourseData[size];
            }
        };
    }
}
