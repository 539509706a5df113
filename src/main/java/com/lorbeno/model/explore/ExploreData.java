/*
 * Middle layer of the explore response; its one field reads the JSON key final, which is a Java
 * keyword and cannot be a field name, so it is mapped to jsonMemberFinal through SerializedName.
 */
package com.lorbeno.model.explore;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ExploreData {

    @SerializedName("final")
    private ExploreFinal jsonMemberFinal;

    public void setJsonMemberFinal(ExploreFinal jsonMemberFinal) {
        this.jsonMemberFinal = jsonMemberFinal;
    }

    public ExploreFinal getJsonMemberFinal() {
        return jsonMemberFinal;
    }

    @Override
    public String toString() {
        return
                "UserInterestsData{" +
                        "ExploreFinal = '" + jsonMemberFinal + '\'' +
                        "}";
    }
}
