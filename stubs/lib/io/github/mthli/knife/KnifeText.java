/*
 * Stand-in for io.github.mthli.knife.KnifeText (Knife rich text editor, not served by any
 * registry). An EditText whose selection can be made bold, italic, underlined, a link, a bullet
 * or a quote, read and written as HTML through KnifeParser.
 */
package io.github.mthli.knife;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.QuoteSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Rich text editor. The formats are numbered as the callers test them with {@link #contains(int)}.
 */
public class KnifeText extends EditText {
    public static final int FORMAT_BOLD = 1;
    public static final int FORMAT_ITALIC = 2;
    public static final int FORMAT_UNDERLINED = 3;
    public static final int FORMAT_BULLET = 5;
    public static final int FORMAT_QUOTE = 6;

    public KnifeText(Context context) {
        super(context);
    }

    public KnifeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KnifeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bold(boolean valid) {
        styleSelection(FORMAT_BOLD, valid);
    }

    public void italic(boolean valid) {
        styleSelection(FORMAT_ITALIC, valid);
    }

    public void underline(boolean valid) {
        styleSelection(FORMAT_UNDERLINED, valid);
    }

    public void bullet(boolean valid) {
        styleParagraphs(FORMAT_BULLET, valid);
    }

    public void quote(boolean valid) {
        styleParagraphs(FORMAT_QUOTE, valid);
    }

    /** Makes the selected text a link to the URL, replacing any link it had. */
    public void link(String url) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= end) {
            return;
        }
        Editable text = getEditableText();
        for (URLSpan span : text.getSpans(start, end, URLSpan.class)) {
            text.removeSpan(span);
        }
        if (url != null && !url.isEmpty()) {
            text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Whether the format covers the whole selection, or with a bare caret the character before
     * it (bullet and quote: the caret's paragraph).
     */
    public boolean contains(int format) {
        Editable text = getEditableText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (format == FORMAT_BULLET || format == FORMAT_QUOTE) {
            start = paragraphStart(text, start);
            end = paragraphEnd(text, end);
            for (int i = start; i <= end; i = paragraphEnd(text, i) + 1) {
                if (!covered(text, format, i, Math.max(i + 1, paragraphEnd(text, i)))) {
                    return false;
                }
            }
            return start < text.length();
        }
        if (start == end) {
            return start > 0 && covered(text, format, start - 1, start);
        }
        for (int i = start; i < end; i++) {
            if (!covered(text, format, i, i + 1)) {
                return false;
            }
        }
        return true;
    }

    public void fromHtml(String source) {
        setText(KnifeParser.fromHtml(source));
        setSelection(length());
    }

    public String toHtml() {
        return KnifeParser.toHtml(getEditableText());
    }

    /** Adds the character style to the selection, or takes it off the selected characters. */
    private void styleSelection(int format, boolean valid) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= end) {
            return;
        }
        Editable text = getEditableText();
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (!matches(span, format)) {
                continue;
            }
            // Keep the parts of an existing span that lie outside the selection.
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(format), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(format), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (valid) {
            text.setSpan(newSpan(format), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Adds or removes a bullet or quote on every paragraph touched by the selection. */
    private void styleParagraphs(int format, boolean valid) {
        Editable text = getEditableText();
        int start = paragraphStart(text, getSelectionStart());
        int end = paragraphEnd(text, getSelectionEnd());
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (matches(span, format)) {
                text.removeSpan(span);
            }
        }
        if (!valid) {
            return;
        }
        for (int i = start; i <= end && i < text.length(); i = paragraphEnd(text, i) + 1) {
            int paragraphEnd = paragraphEnd(text, i);
            if (paragraphEnd > i) {
                // A paragraph span covers its line break, so that Html writes it as a list item
                // or quote.
                text.setSpan(newSpan(format), i, Math.min(paragraphEnd + 1, text.length()), Spanned.SPAN_PARAGRAPH);
            }
        }
    }

    private static boolean covered(Spanned text, int format, int start, int end) {
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (matches(span, format) && text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Object span, int format) {
        switch (format) {
            case FORMAT_BOLD:
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
            case FORMAT_ITALIC:
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
            case FORMAT_UNDERLINED:
                return span instanceof UnderlineSpan;
            case FORMAT_BULLET:
                return span instanceof BulletSpan;
            case FORMAT_QUOTE:
                return span instanceof QuoteSpan;
            default:
                return false;
        }
    }

    private static Object newSpan(int format) {
        switch (format) {
            case FORMAT_BOLD:
                return new StyleSpan(Typeface.BOLD);
            case FORMAT_ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            case FORMAT_UNDERLINED:
                return new UnderlineSpan();
            case FORMAT_BULLET:
                return new BulletSpan();
            default:
                return new QuoteSpan();
        }
    }

    private static int paragraphStart(CharSequence text, int offset) {
        int i = Math.min(offset, text.length());
        while (i > 0 && text.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }

    /** Offset of the paragraph's line break, or the text length for the last paragraph. */
    private static int paragraphEnd(CharSequence text, int offset) {
        int i = Math.max(0, offset);
        while (i < text.length() && text.charAt(i) != '\n') {
            i++;
        }
        return i;
    }
}
