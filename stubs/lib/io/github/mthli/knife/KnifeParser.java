/*
 * Stand-in for io.github.mthli.knife.KnifeParser (Knife rich text editor, not served by any
 * registry). Converts between HTML and styled text with android.text.Html.
 */
package io.github.mthli.knife;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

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

    /** HTML of the styled text; empty text gives an empty string. */
    @SuppressWarnings("deprecation")
    public static String toHtml(Spanned text) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
                : Html.toHtml(text);
    }
}
