/*
 * Stand-in for net.nightwhistler.htmlspanner.HtmlSpanner (HtmlSpanner, not served by any
 * registry). Parses HTML with the served htmlcleaner and turns it into a Spannable: b/strong,
 * i/em, u, a, br, p/div and, when styling is allowed, inline color / font-weight / font-style.
 */
package net.nightwhistler.htmlspanner;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.HashMap;
import java.util.Map;

/**
 * HTML to Spannable converter with a handler per tag; {@link #registerHandler} replaces or adds
 * one. Tags without a handler contribute just their text; script and style contribute nothing.
 */
public class HtmlSpanner {
    private final HtmlCleaner mCleaner = new HtmlCleaner();
    private final Map<String, TagNodeHandler> mHandlers = new HashMap<>();
    private boolean mAllowStyling = true;

    public HtmlSpanner() {
        mHandlers.put("b", new SpanHandler(Typeface.BOLD));
        mHandlers.put("strong", new SpanHandler(Typeface.BOLD));
        mHandlers.put("i", new SpanHandler(Typeface.ITALIC));
        mHandlers.put("em", new SpanHandler(Typeface.ITALIC));
        mHandlers.put("u", new SpanHandler(-1));
        mHandlers.put("a", new LinkHandler());
        mHandlers.put("br", new BreakHandler());
        mHandlers.put("p", new BlockHandler());
        mHandlers.put("div", new BlockHandler());
    }

    /** Whether inline style attributes (color, font-weight, font-style) are applied. */
    public void setAllowStyling(boolean allowStyling) {
        mAllowStyling = allowStyling;
    }

    public void registerHandler(String tagName, TagNodeHandler handler) {
        mHandlers.put(tagName.toLowerCase(), handler);
    }

    public Spannable fromHtml(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpanStack spanStack = new SpanStack();
        TagNode root = mCleaner.clean(html == null ? "" : html);
        handle(root, builder, spanStack);
        // Trailing line breaks left by a closing block are dropped.
        int length = builder.length();
        while (length > 0 && builder.charAt(length - 1) == '\n') {
            length--;
        }
        builder.delete(length, builder.length());
        spanStack.applySpans(builder);
        return builder;
    }

    private void handle(Object node, SpannableStringBuilder builder, SpanStack spanStack) {
        if (node instanceof ContentNode) {
            appendText(builder, ((ContentNode) node).toString());
            return;
        }
        if (!(node instanceof TagNode)) {
            return;
        }
        TagNode tag = (TagNode) node;
        String name = tag.getName() == null ? "" : tag.getName().toLowerCase();
        if (name.equals("script") || name.equals("style") || name.equals("head")) {
            return;
        }
        TagNodeHandler handler = mHandlers.get(name);
        int start = builder.length();
        if (handler != null) {
            handler.beforeChildren(tag, builder);
        }
        for (Object child : tag.getChildren()) {
            handle(child, builder, spanStack);
        }
        if (handler != null) {
            handler.handleTagNode(tag, builder, start, builder.length(), spanStack);
        }
        if (mAllowStyling && tag.getAttributeByName("style") != null) {
            applyInlineStyle(tag.getAttributeByName("style"), start, builder.length(), spanStack);
        }
    }

    /** Appends text with HTML white space collapsed and entities decoded. */
    private static void appendText(SpannableStringBuilder builder, String raw) {
        String text = unescape(raw.replaceAll("\\s+", " "));
        int length = builder.length();
        boolean atLineStart = length == 0 || builder.charAt(length - 1) == '\n'
                || builder.charAt(length - 1) == ' ';
        if (atLineStart && text.startsWith(" ")) {
            text = text.substring(1);
        }
        builder.append(text);
    }

    private static void applyInlineStyle(String style, int start, int end, SpanStack spanStack) {
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String property = declaration.substring(0, colon).trim().toLowerCase();
            String value = declaration.substring(colon + 1).trim().toLowerCase();
            if (property.equals("color")) {
                try {
                    spanStack.pushSpan(new ForegroundColorSpan(Color.parseColor(value)), start, end);
                } catch (IllegalArgumentException e) {
                    // unknown colour: ignored
                }
            } else if (property.equals("font-weight") && value.equals("bold")) {
                spanStack.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
            } else if (property.equals("font-style") && value.equals("italic")) {
                spanStack.pushSpan(new StyleSpan(Typeface.ITALIC), start, end);
            }
        }
    }

    /** Decodes the XML entities, &amp;nbsp; and numeric character references that htmlcleaner leaves. */
    static String unescape(String text) {
        if (text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int semi = c == '&' ? text.indexOf(';', i) : -1;
            if (semi > i && semi - i <= 10) {
                String entity = text.substring(i + 1, semi);
                String decoded = decodeEntity(entity);
                if (decoded != null) {
                    out.append(decoded);
                    i = semi + 1;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static String decodeEntity(String entity) {
        switch (entity) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00a0";
            default:
                if (entity.startsWith("#")) {
                    try {
                        int code = entity.startsWith("#x") || entity.startsWith("#X")
                                ? Integer.parseInt(entity.substring(2), 16)
                                : Integer.parseInt(entity.substring(1));
                        return new String(Character.toChars(code));
                    } catch (IllegalArgumentException e) {
                        return null;
                    }
                }
                return null;
        }
    }

    /** b/strong, i/em (a StyleSpan of the given style) and u (style -1, underline). */
    private static class SpanHandler extends TagNodeHandler {
        private final int mStyle;

        SpanHandler(int style) {
            mStyle = style;
        }

        @Override
        public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                  SpanStack spanStack) {
            spanStack.pushSpan(mStyle < 0 ? new UnderlineSpan() : new StyleSpan(mStyle), start, end);
        }
    }

    /** a: a URLSpan on the link text when there is an href. */
    private static class LinkHandler extends TagNodeHandler {
        @Override
        public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                  SpanStack spanStack) {
            String href = node.getAttributeByName("href");
            if (href != null) {
                spanStack.pushSpan(new URLSpan(href), start, end);
            }
        }
    }

    /** br: a line break. */
    private static class BreakHandler extends TagNodeHandler {
        @Override
        public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                  SpanStack spanStack) {
            builder.append('\n');
        }
    }

    /** p and div: the block starts and ends on a line of its own. */
    private static class BlockHandler extends TagNodeHandler {
        @Override
        void beforeChildren(TagNode node, SpannableStringBuilder builder) {
            newLine(builder);
        }

        @Override
        public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                  SpanStack spanStack) {
            newLine(builder);
        }

        private static void newLine(SpannableStringBuilder builder) {
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
                builder.append('\n');
            }
        }
    }
}
