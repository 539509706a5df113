/*
 * Stand-in for net.nightwhistler.htmlspanner.SpanStack (HtmlSpanner, not served by any
 * registry). Collects spans while the text is built and applies them at the end.
 */
package net.nightwhistler.htmlspanner;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Spans pushed by the tag handlers, applied to the finished text in the order they were pushed
 * (inner tags first).
 */
public class SpanStack {
    private final List<Object> mSpans = new ArrayList<>();
    private final List<int[]> mRanges = new ArrayList<>();

    public void pushSpan(Object span, int start, int end) {
        if (end > start) {
            mSpans.add(span);
            mRanges.add(new int[]{start, end});
        }
    }

    void applySpans(SpannableStringBuilder builder) {
        for (int i = 0; i < mSpans.size(); i++) {
            int[] range = mRanges.get(i);
            int end = Math.min(range[1], builder.length());
            if (range[0] < end) {
                builder.setSpan(mSpans.get(i), range[0], end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
