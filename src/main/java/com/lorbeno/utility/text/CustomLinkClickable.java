/*
 * Turns each HTML tag it is given into a clickable span over the tag's text range. It reads the
 * tag's href attribute once and passes clicks and paint updates to the listener supplied at
 * construction. Two special href values become "read more" and "read less" callbacks, and every
 * other value is reported as an ordinary link.
 */
package com.lorbeno.utility.text;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

public class CustomLinkClickable extends TagNodeHandler {

  private OnLinkClickListener onLinkClickListener;

  public CustomLinkClickable(OnLinkClickListener onLinkClickListener) {
    this.onLinkClickListener = onLinkClickListener;
  }

  @Override
  public void handleTagNode(final TagNode node, SpannableStringBuilder builder, int start, int end,
      SpanStack spanStack) {
    final String link = node.getAttributeByName("href");

    // The span covers start to end and is pushed onto the span stack. The link value is captured
    // here, so later clicks use the href as it was when parsed.
    spanStack.pushSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // the read more / read less markers arrive as href values; anything else is a real link
        switch (" "+link) {
          // Because a space is put in front of the href, an href of "(see more)" matches here. A
          // null href becomes " null" and falls to the default branch, so onLinkClick receives
          // null.
          case " (see more)":
            onLinkClickListener.onReadMoreClick();
            break;

          case " (see less)":
            onLinkClickListener.onReadLessClick();
            break;

          default:
            onLinkClickListener.onLinkClick(link);
            break;
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super applies the default link styling first, so the listener can override the colour or
        // underline for each link.
        onLinkClickListener.updateLinkPaint(ds, link);
      }
    }, start, end);
  }

  public interface OnLinkClickListener {

    void onLinkClick(String link);

    void onReadMoreClick();

    void onReadLessClick();

    void updateLinkPaint(TextPaint textPaint, String link);
  }
}
