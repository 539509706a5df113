/*
 * Holds one lecture entry of a course chapter, which Gson fills from short JSON keys and which can
 * be passed between Android components as a Parcelable or through Java serialization. Besides the
 * JSON fields, it keeps local state: a chapter id, a lock flag, an offline position, an
 * offline-watched flag, a live-to-video int and two transient UI flags. These have no
 * @SerializedName, so Gson would match them only by their Java names. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, because a Parcel carries no
 * field names.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.ivqs.Ivqs;

import java.io.Serializable;
import java.util.List;

public class CourseChapterLecture implements Serializable, Parcelable {

    /**
     * Android rebuilds instances from a Parcel through CREATOR. It delegates to the protected
     * Parcel constructor, and newArray only sizes an empty array.
     */
    public static final Parcelable.Creator<CourseChapterLecture> CREATOR = new Parcelable.Creator<CourseChapterLecture>() {
        @Override
        public CourseChapterLecture createFromParcel(Parcel source) {
            return new CourseChapterLecture(source);
        }

        @Override
        public CourseChapterLecture[] newArray(int size) {
            return new CourseChapterLecture[size];
        }
    };
    @SerializedName("nm")
    private String nm; // lecture name

    @SerializedName("dsc")
    private String dsc; //description

    @SerializedName("tim")
    private long tim; // time

    @SerializedName("url")
    private String url; // video url

    /**
     * Defaults to 1. Gson uses the public no-arg constructor, which runs this initialiser, so a
     * reply without "typ" leaves lectureType at 1 rather than 0.
     */
    @SerializedName("typ")
    private int lectureType = 1;

    @SerializedName("ivqs")
    private Ivqs ivqs;

    @SerializedName("_id")
    private String id;

    @SerializedName("vlen")
    private String videoLength;

    /**
     * lec, quiz, asgn, pdf, lnk, doc_lec and liv_lec are string lists kept as received. Each is
     * null when its key is absent, and that null survives the Parcel round trip.
     */
    @SerializedName("lec")
    private List<String> lec;

    @SerializedName("quiz")
    private List<String> quiz;

    @SerializedName("asgn")
    private List<String> asgn;

    @SerializedName("pdf")
    private List<String> pdf;

    @SerializedName("lnk")
    private List<String> lnk;
    @SerializedName("doc_lec")
    private List<String> docLecs;
    @SerializedName("liv_lec")
    private List<String> liveLec;

    /**
     * transient keeps isSelected and isExpanded out of Java serialization and, by default, out of
     * Gson, but both still travel in the Parcel. A parcelled copy keeps this UI state, while a
     * deserialized one resets it to false.
     */
    private transient boolean isSelected = false;
    private transient boolean isExpanded = false;
    private String chapterId;
    private boolean isLocked;
    private int offlinePosition;
    private boolean watchedOffline;
    private int liveLectureToVideo;

    public CourseChapterLecture() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * one side only shifts every later read and corrupts the rebuilt object.
     */
    protected CourseChapterLecture(Parcel in) {
        id = in.readString();
        nm = in.readString();
        dsc = in.readString();
        tim = in.readLong();
        url = in.readString();
        lectureType = in.readInt();
        // Passes Ivqs's class loader so the nested Parcelable can be rebuilt. A null ivqs written
        // by writeParcelable comes back as null.
        ivqs = in.readParcelable(Ivqs.class.getClassLoader());
        videoLength = in.readString();
        lec = in.createStringArrayList();
        quiz = in.createStringArrayList();
        asgn = in.createStringArrayList();
        pdf = in.createStringArrayList();
        lnk = in.createStringArrayList();
        docLecs = in.createStringArrayList();
        liveLec = in.createStringArrayList();
        chapterId = in.readString();
        // Each boolean travels as one byte: 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isSelected = in.readByte() != 0;
        isExpanded = in.readByte() != 0;
        isLocked = in.readByte() != 0;
        offlinePosition = in.readInt();
        watchedOffline = in.readByte() != 0;
        liveLectureToVideo = in.readInt();
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public Ivqs getIvqs() {
        return ivqs;
    }

    public void setIvqs(Ivqs ivqs) {
        this.ivqs = ivqs;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getLectureType() {
        return lectureType;
    }

    public void setLectureType(int lectureType) {
        this.lectureType = lectureType;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Flips the transient expand flag, so false becomes true on the first call and false again on
     * the second. The flag is not kept by Java serialization.
     */
    public void toggleExpanded() {
        isExpanded = !isExpanded;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setTim(long tim) {
        this.tim = tim;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLec(List<String> lec) {
        this.lec = lec;
    }

    public void setQuiz(List<String> quiz) {
        this.quiz = quiz;
    }

    public void setAsgn(List<String> asgn) {
        this.asgn = asgn;
    }

    public void setPdf(List<String> pdf) {
        this.pdf = pdf;
    }

    public void setLnk(List<String> lnk) {
        this.lnk = lnk;
    }

    public String getNm() {
        return nm;
    }

    public String getDsc() {
        return dsc;
    }

    public long getTim() {
        return tim;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getLec() {
        return lec;
    }

    public List<String> getQuiz() {
        return quiz;
    }

    public List<String> getAsgn() {
        return asgn;
    }

    public List<String> getPdf() {
        return pdf;
    }

    public List<String> getLnk() {
        return lnk;
    }

    public List<String> getDocLecs() {
        return docLecs;
    }

    public List<String> getLiveLec() {
        return liveLec;
    }

    /**
     * Replaces the list read from "liv_lec"; the setter name is plural while the matching getter
     * is getLiveLec.
     */
    public void setLiveLecs(List<String> liveLecs) {
        this.liveLec = liveLecs;
    }

    public void setDocLecs(List<String> docLecs) {
        this.docLecs = docLecs;
    }

    public int getOfflinePosition() {
        return offlinePosition;
    }

    public void setOfflinePosition(int offlinePosition) {
        this.offlinePosition = offlinePosition;
    }

    public boolean isWatchedOffline() {
        return watchedOffline;
    }

    public void setWatchedOffline(boolean watchedOffline) {
        this.watchedOffline = watchedOffline;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public int getLiveLectureToVideo() {
        return liveLectureToVideo;
    }

    public void setLiveLectureToVideo(int liveLectureToVideo) {
        this.liveLectureToVideo = liveLectureToVideo;
    }

    /**
     * Must stay the mirror image of the Parcel constructor, with the same fields in the same order
     * using the same read and write types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nm);
        dest.writeString(dsc);
        dest.writeLong(tim);
        dest.writeString(url);
        dest.writeInt(lectureType);
        dest.writeParcelable(ivqs, flags);
        dest.writeString(videoLength);
        // writeStringList records a null list differently from an empty one, and
        // createStringArrayList on the reading side restores that null.
        dest.writeStringList(lec);
        dest.writeStringList(quiz);
        dest.writeStringList(asgn);
        dest.writeStringList(pdf);
        dest.writeStringList(lnk);
        dest.writeStringList(docLecs);
        dest.writeStringList(liveLec);
        dest.writeString(chapterId);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(isExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(isLocked ? (byte) 1 : (byte) 0);
        dest.writeInt(offlinePosition);
        dest.writeByte(watchedOffline ? (byte) 1 : (byte) 0);
        dest.writeInt(liveLectureToVideo);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
