/*
 * A request body that Gson serializes with the keys tokn, a_id and intrsts, carrying a token, an
 * account id and the chosen interest ids. Its fields are set once in the constructor and have no
 * setters.
 */
package com.lorbeno.model.onboarding;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInterestPostBody {

    @SerializedName("tokn")
    private String token;


    @SerializedName("a_id")
    private String accountId;
    @SerializedName("intrsts")
    private List<String> interestsIds;


    public UserInterestPostBody(String token, String accountId, List<String> interestsIds) {
        this.token = token;
        this.accountId = accountId;
        this.interestsIds = interestsIds;

    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }

    public List<String> getInterestsIds() {
        return interestsIds;
    }
}
