/*
 * Stand-in for io.github.mthli.knife.KnifeParser (Knife rich text editor, not served by any
 * registry). Converts between HTML and styled text with android.text.Html.
 */
package io.github.mthli.knife;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.QuoteSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

/**
 * HTML to styled text and back: b, i, u, a, ul/li (bullets) and blockquote (quotes), one
 * paragraph per line.
 */
public final class KnifeParser {

    private KnifeParser() {
    }

    /** Styled text of the HTML, without the trailing line breaks that closing blocks leave. */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(source);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        int end = builder.length();
        while (end > 0 && Character.isWhitespace(builder.charAt(end - 1))) {
            end--;
        }
        return (Spanned) builder.subSequence(0, end);
    }

    /**
     * HTML of the styled text as Knife writes it: lines joined by br (no p wrapper), a bulleted
     * line in ul/li, a quoted line in blockquote, b, i, u and a inside; empty text gives "".
     */
    public static String toHtml(Spanned text) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        while (start < text.length()) {
            int end = TextUtils.indexOf(text, '\n', start);
            end = end < 0 ? text.length() : end;
            boolean bullet = text.getSpans(start, end, BulletSpan.class).length > 0;
            boolean quote = text.getSpans(start, end, QuoteSpan.class).length > 0;
            out.append(bullet ? "<ul><li>" : quote ? "<blockquote>" : "");
            for (int i = start, next; i < end; i = next) {
                next = text.nextSpanTransition(i, end, CharacterStyle.class);
                CharacterStyle[] spans = text.getSpans(i, next, CharacterStyle.class);
                StringBuilder close = new StringBuilder();
                for (CharacterStyle span : spans) {
                    String tag = span instanceof StyleSpan ? (((StyleSpan) span).getStyle() == Typeface.BOLD ? "b" : "i")
                            : span instanceof UnderlineSpan ? "u" : span instanceof URLSpan ? "a" : null;
                    if (tag != null) {
                        out.append('<').append(tag).append(tag.equals("a") ? " href=\"" + ((URLSpan) span).getURL() + "\"" : "").append('>');
                        close.insert(0, "</" + tag + ">");
                    }
                }
                out.append(Html.escapeHtml(text.subSequence(i, next))).append(close);
            }
            out.append(bullet ? "</li></ul>" : quote ? "</blockquote>" : end < text.length() ? "<br>" : "");
            start = end + 1;
        }
        return out.toString();
    }
}
