package com.lorbeno.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the quiz topic list: the topics of a quiz plugin and whether the user administers
 * it. The plugin id is stamped on by the app before the response is cached.
 */
public class QuizTopic {

    @Expose
    @SerializedName("quiz")
    private QuizEntity quiz;

    @Expose
    @SerializedName("pluginId")
    private String pluginId;

    public QuizEntity getQuiz() {
        return quiz;
    }

    public void setQuiz(QuizEntity quiz) {
        this.quiz = quiz;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public static class QuizEntity {

        @Expose
        @SerializedName("categories")
        private ArrayList<QuizCategoryEntity> categories;

        @Expose
        @SerializedName("isAdmin")
        private boolean isAdmin;

        /**
         * Server time of the response in milliseconds.
         */
        @Expose
        @SerializedName("time")
        private long time;

        public ArrayList<QuizCategoryEntity> getCategories() {
            return categories;
        }

        public void setCategories(ArrayList<QuizCategoryEntity> categories) {
            this.categories = categories;
        }

        public boolean getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(boolean isAdmin) {
            this.isAdmin = isAdmin;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
