package com.lorbeno.model.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One section of the explore/search home: a titled list of groups or courses. A horizontal section
 * is shown as one grid row; "next" is the path that loads more of it. A section built locally with
 * no data serves as a header row.
 */
@SuppressWarnings("unused")
public class ExploreSectionsItem {

    @SerializedName("name")
    private String name;

    @SerializedName("next")
    private String next;

    @SerializedName("horizontal")
    private boolean horizontal;

    @SerializedName("data")
    private List<ExploreDataItem> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public List<ExploreDataItem> getData() {
        return data;
    }

    public void setData(List<ExploreDataItem> data) {
        this.data = data;
    }
}
