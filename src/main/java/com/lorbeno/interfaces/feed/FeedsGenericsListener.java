package com.lorbeno.interfaces.feed;

import com.lorbeno.model.feed.Tag;

import java.util.List;

/**
 * What every feed row may need from its host: link clicks and the texts and tags of the header
 * rows. A null text or list hides the row.
 */
public interface FeedsGenericsListener {

    void onLinkClick(int position, String link);

    List<Tag> getFeedTags();

    String getNumberCountText();

    String getEmptyText();
}
