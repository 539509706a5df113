package com.lorbeno.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbeno.model.course.CourseQuiz;

import java.util.List;

/**
 * Response of the test list of one quiz topic: the tests and how many of them the user has done.
 */
public class QuizTest {

    @Expose
    @SerializedName("data")
    private TestDataEntity data;

    public TestDataEntity getData() {
        return data;
    }

    public void setData(TestDataEntity data) {
        this.data = data;
    }

    public static class TestDataEntity {

        /**
         * Number of tests of the topic the user has attempted.
         */
        @Expose
        @SerializedName("done")
        private int done;

        @Expose
        @SerializedName("total")
        private int total;

        @Expose
        @SerializedName("tests")
        private List<TestsEntity> tests;

        public int getDone() {
            return done;
        }

        public void setDone(int done) {
            this.done = done;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TestsEntity> getTests() {
            return tests;
        }

        public void setTests(List<TestsEntity> tests) {
            this.tests = tests;
        }

        /**
         * One test. Shared tests and notifications may carry only the id and name (and the
         * category); a test opened from a course also carries the course quiz it belongs to.
         */
        public static class TestsEntity implements Parcelable {

            @Expose
            @SerializedName("id")
            private String id;

            @Expose
            @SerializedName("name")
            private String name;

            @Expose
            @SerializedName("catgId")
            private String catgId;

            @Expose
            @SerializedName("categoryName")
            private String categoryName;

            @Expose
            @SerializedName("numQues")
            private int numQues;

            /**
             * Marks taken off for a wrong answer.
             */
            @Expose
            @SerializedName("negm")
            private double negm;

            @Expose
            @SerializedName("timed")
            private boolean timed;

            /**
             * Time limit in milliseconds; used only when timed.
             */
            @Expose
            @SerializedName("maxTim")
            private long maxTim;

            @Expose
            @SerializedName("totalAttempts")
            private int totalAttempts;

            @Expose
            @SerializedName("courseQuiz")
            private CourseQuiz courseQuiz;

            public TestsEntity() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCatgId() {
                return catgId;
            }

            public void setCatgId(String catgId) {
                this.catgId = catgId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public int getNumQues() {
                return numQues;
            }

            public void setNumQues(int numQues) {
                this.numQues = numQues;
            }

            public double getNegm() {
                return negm;
            }

            public void setNegm(double negm) {
                this.negm = negm;
            }

            public boolean getTimed() {
                return timed;
            }

            public void setTimed(boolean timed) {
                this.timed = timed;
            }

            public long getMaxTim() {
                return maxTim;
            }

            public void setMaxTim(long maxTim) {
                this.maxTim = maxTim;
            }

            public int getTotalAttempts() {
                return totalAttempts;
            }

            public void setTotalAttempts(int totalAttempts) {
                this.totalAttempts = totalAttempts;
            }

            public CourseQuiz getCourseQuiz() {
                return courseQuiz;
            }

            public void setCourseQuiz(CourseQuiz courseQuiz) {
                this.courseQuiz = courseQuiz;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The reading constructor must follow this order.
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.catgId);
                dest.writeString(this.categoryName);
                dest.writeInt(this.numQues);
                dest.writeDouble(this.negm);
                dest.writeByte(this.timed ? (byte) 1 : (byte) 0);
                dest.writeLong(this.maxTim);
                dest.writeInt(this.totalAttempts);
                dest.writeParcelable(this.courseQuiz, flags);
            }

            protected TestsEntity(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.catgId = in.readString();
                this.categoryName = in.readString();
                this.numQues = in.readInt();
                this.negm = in.readDouble();
                this.timed = in.readByte() != 0;
                this.maxTim = in.readLong();
                this.totalAttempts = in.readInt();
                this.courseQuiz = in.readParcelable(CourseQuiz.class.getClassLoader());
            }

            public static final Parcelable.Creator<TestsEntity> CREATOR = new Parcelable.Creator<TestsEntity>() {
                @Override
                public TestsEntity createFromParcel(Parcel source) {
                    return new TestsEntity(source);
                }

                @Override
                public TestsEntity[] newArray(int size) {
                    return new TestsEntity[size];
                }
            };
        }
    }
}
