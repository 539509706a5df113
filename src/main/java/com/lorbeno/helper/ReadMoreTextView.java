package com.lorbeno.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows long text cut to TRIM_LENGTH characters followed by a "Read more" link;
 * the link expands the full text, which then ends with "Read less".
 */
public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 240;
    private static final String ELLIPSIS = "... ";
    private static final String READ_MORE = "Read more";
    private static final String READ_LESS = " Read less";

    private CharSequence mFullText;
    private BufferType mBufferType;
    /**
     * No initializer: TextView's constructor already calls setText, before field initializers run.
     */
    private boolean mExpanded;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mFullText = text;
        mBufferType = type;
        super.setText(getDisplayableText(), type);
    }

    private CharSequence getDisplayableText() {
        if (mFullText == null || mFullText.length() <= TRIM_LENGTH) {
            return mFullText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String label;
        if (!mExpanded) {
            builder.append(mFullText, 0, TRIM_LENGTH).append(ELLIPSIS);
            label = READ_MORE;
        } else {
            builder.append(mFullText);
            label = READ_LESS;
        }
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mExpanded = !mExpanded;
                ReadMoreTextView.super.setText(getDisplayableText(), mBufferType);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getCurrentTextColor());
                ds.setFakeBoldText(true);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
