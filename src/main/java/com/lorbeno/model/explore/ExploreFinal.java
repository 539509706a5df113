/*
 * Holds the list of explore sections from the JSON key sections; nothing initializes it, so it is
 * null when the key is missing, and the setter stores the caller's list itself rather than a copy.
 */
package com.lorbeno.model.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ExploreFinal {

    @SerializedName("sections")
    private List<ExploreSectionsItem> sections;

    public void setSections(List<ExploreSectionsItem> sections) {
        this.sections = sections;
    }

    public List<ExploreSectionsItem> getSections() {
        return sections;
    }

    @Override
    public String toString() {
        return
                "ExploreFinal{" +
                        "sections = '" + sections + '\'' +
                        "}";
    }
}
