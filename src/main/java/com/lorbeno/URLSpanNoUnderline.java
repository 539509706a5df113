package com.lorbeno;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * URLSpan drawn without the underline; clicking still opens the URL.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
