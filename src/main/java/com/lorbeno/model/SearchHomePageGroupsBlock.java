/*
 * One titled block on the search home page, listing its groups and a link for more results. It has
 * no setters, though getSearchHomePageGroupsBlockGroups returns the same list that was passed in.
 */
package com.lorbeno.model;

import java.util.ArrayList;

public class SearchHomePageGroupsBlock {
    private String mTitle, mMoreUrl;
    private ArrayList<SearchHomePageGroupsBlockGroup> mSearchHomePageGroupsBlockGroups;

    public SearchHomePageGroupsBlock(String title, ArrayList<SearchHomePageGroupsBlockGroup> searchGroupsBlockGroups, String moreUrl) {
        mTitle = title;
        mSearchHomePageGroupsBlockGroups = searchGroupsBlockGroups;
        mMoreUrl = moreUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMoreUrl() {
        return mMoreUrl;
    }

    public ArrayList<SearchHomePageGroupsBlockGroup> getSearchHomePageGroupsBlockGroups() {
        return mSearchHomePageGroupsBlockGroups;
    }
}
