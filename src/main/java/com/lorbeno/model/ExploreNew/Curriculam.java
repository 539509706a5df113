package com.lorbeno.model.ExploreNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One module of a course's curriculum: its name and the topics it covers. The topics list stays
 * null when its key is absent.
 */
public class Curriculam implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("topics")
    @Expose
    private List<String> topics = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTopics() {
        return topics;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }
}
