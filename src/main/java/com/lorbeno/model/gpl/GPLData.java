/*
 * Maps a JSON payload of plugins, plugin packages, promos, subscriptions, courses and display
 * flags through Gson's @Expose and @SerializedName keys, and also moves the same data through an
 * Android Parcel. Collections start as empty instances and the two show flags start as true, so a
 * key absent from the JSON leaves those defaults when Gson builds the object with the no-argument
 * constructor. The getters hand back the live fields, so a caller that changes a returned list or
 * map changes this object. writeToParcel and the Parcel constructor handle the fifteen fields in
 * one shared order.
 */
package com.lorbeno.model.gpl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CoursePackage;
import com.lorbeno.model.plugin.Plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GPLData implements Parcelable {

    @Expose
    @SerializedName("plugins")
    public List<Plugin> plugins = new ArrayList<>();
    @Expose
    @SerializedName("plugin_promos")
    public HashMap<String, List<String>> pluginPromos = new HashMap<>();
    @Expose
    @SerializedName("paid_plugins")
    public List<String> paidPlugins = new ArrayList<>();
    @Expose
    @SerializedName("packages")
    public HashMap<String, List<PluginPackage>> packages = new HashMap<>();
    @Expose
    @SerializedName("subscriptions")
    public List<String> subscriptions = new ArrayList<>();
    @Expose
    @SerializedName("CC_DC")
    public boolean isCreditDebitCard;
    @Expose
    @SerializedName("catg_nm")
    public HashMap<String, String> catgNm = new HashMap<>();
    @Expose
    @SerializedName("plugin_order")
    public List<Integer> pluginOrder = new ArrayList<>();

    @Expose
    @SerializedName("plugin_course")
    public HashMap<String, String> pluginCourse = new HashMap<>();

    @Expose
    @SerializedName("groupcourse")
    public ArrayList<Course> courses = new ArrayList<>();
    @Expose
    @SerializedName("ucstatus")
    public HashMap<String, Boolean> courseStatus = new HashMap<>();
    @Expose
    @SerializedName("coursepackages")
    public HashMap<String, List<CoursePackage>> coursePackages = new HashMap<>();
    @Expose
    @SerializedName("courselinks")
    public HashMap<String, String> courseLinks = new HashMap<>();
    /**
     * Defaults to true so the quiz flag stays on when the JSON omits show_quiz; isShowVideo below
     * works the same way for show_video.
     */
    @Expose
    @SerializedName("show_quiz")
    public boolean isShowQuiz = true;
    @Expose
    @SerializedName("show_video")
    public boolean isShowVideo = true;


    public boolean isShowQuiz() {
        return isShowQuiz;
    }

    public boolean isShowVideo() {
        return isShowVideo;
    }

    public HashMap<String, String> getCourseLinks() {
        return courseLinks;
    }

    public HashMap<String, List<CoursePackage>> getCoursePackages() {
        return coursePackages;
    }

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public HashMap<String, Boolean> getCourseStatus() {
        return courseStatus;
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    public HashMap<String, List<String>> getPluginPromos() {
        return pluginPromos;
    }

    public List<String> getPaidPlugins() {
        return paidPlugins;
    }

    public HashMap<String, List<PluginPackage>> getPackages() {
        return packages;
    }

    public List<String> getSubscriptions() {
        return subscriptions;
    }

    public boolean isCreditDebitCard() {
        return isCreditDebitCard;
    }

    public HashMap<String, String> getCatgNm() {
        return catgNm;
    }

    public List<Integer> getPluginOrder() {
        return pluginOrder;
    }

    public HashMap<String, String> getPluginCourse() {
        return pluginCourse;
    }

    public GPLData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists of Parcelable items go through writeTypedList. Every HashMap goes through
        // writeSerializable, which stores the map and its contents with Java serialization and
        // yields a new map when read back.
        dest.writeTypedList(this.plugins);
        dest.writeSerializable(this.pluginPromos);
        dest.writeStringList(this.paidPlugins);
        dest.writeSerializable(this.packages);
        dest.writeStringList(this.subscriptions);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isCreditDebitCard ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.catgNm);
        dest.writeList(this.pluginOrder);
        dest.writeSerializable(this.pluginCourse);
        dest.writeTypedList(this.courses);
        dest.writeSerializable(this.courseStatus);
        dest.writeSerializable(this.coursePackages);
        dest.writeSerializable(this.courseLinks);
        dest.writeByte(this.isShowQuiz ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowVideo ? (byte) 1 : (byte) 0);
    }

    protected GPLData(Parcel in) {
        // Reads must mirror writeToParcel step for step. Each readSerializable result is cast back
        // to its map type with no runtime check of the contents, and the typed lists are rebuilt
        // with the Plugin and Course CREATORs that match the writeTypedList calls.
        this.plugins = in.createTypedArrayList(Plugin.CREATOR);
        this.pluginPromos = (HashMap<String, List<String>>) in.readSerializable();
        this.paidPlugins = in.createStringArrayList();
        this.packages = (HashMap<String, List<PluginPackage>>) in.readSerializable();
        this.subscriptions = in.createStringArrayList();
        this.isCreditDebitCard = in.readByte() != 0;
        this.catgNm = (HashMap<String, String>) in.readSerializable();
        // readList appends into an existing list instead of returning one, so a fresh ArrayList is
        // created first; the class loader passed resolves the stored values, which here are
        // Integers.
        this.pluginOrder = new ArrayList<Integer>();
        in.readList(this.pluginOrder, List.class.getClassLoader());
        this.pluginCourse = (HashMap<String, String>) in.readSerializable();
        this.courses = in.createTypedArrayList(Course.CREATOR);
        this.courseStatus = (HashMap<String, Boolean>) in.readSerializable();
        this.coursePackages = (HashMap<String, List<CoursePackage>>) in.readSerializable();
        this.courseLinks = (HashMap<String, String>) in.readSerializable();
        this.isShowQuiz = in.readByte() != 0;
        this.isShowVideo = in.readByte() != 0;
    }

    public static final Creator<GPLData> CREATOR = new Creator<GPLData>() {
        @Override
        public GPLData createFromParcel(Parcel source) {
            return new GPLData(source);
        }

        @Override
        public GPLData[] newArray(int size) {
            return new GPLData[size];
        }
    };
}
