/*
 * Stand-in for net.nightwhistler.htmlspanner.TagNodeHandler (HtmlSpanner, not served by any
 * registry). Handles one tag while HtmlSpanner builds the text.
 */
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

/**
 * Called by {@link HtmlSpanner} once a tag's children have been written, with the range of text
 * they produced.
 */
public abstract class TagNodeHandler {

    /** Called before the tag's children are written; by default does nothing. */
    void beforeChildren(TagNode node, SpannableStringBuilder builder) {
    }

    /**
     * Styles the text from start to end (the tag's content), usually by pushing a span on the
     * span stack.
     */
    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                       SpanStack spanStack);
}
