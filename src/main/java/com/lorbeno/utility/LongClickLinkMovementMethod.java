package com.lorbeno.utility;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * LinkMovementMethod that, besides taps on any ClickableSpan, delivers long presses to a
 * LongClickableSpan. A press held for the long-press timeout fires onLongClick and the following
 * release no longer counts as a tap.
 */
public class LongClickLinkMovementMethod extends LinkMovementMethod {

    private static LongClickLinkMovementMethod sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingLongClick;
    private boolean mLongClickFired;

    public static LongClickLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LongClickLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_MOVE && !isOnSameSpan(widget, buffer, event)) {
            cancelLongClick();
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        final ClickableSpan span = findSpan(widget, buffer, event);
        if (span == null) {
            cancelLongClick();
            Selection.removeSelection(buffer);
            return super.onTouchEvent(widget, buffer, event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
            mLongClickFired = false;
            if (span instanceof LongClickableSpan) {
                cancelLongClick();
                mPendingLongClick = new Runnable() {
                    @Override
                    public void run() {
                        mPendingLongClick = null;
                        mLongClickFired = true;
                        ((LongClickableSpan) span).onLongClick(widget);
                    }
                };
                mHandler.postDelayed(mPendingLongClick, ViewConfiguration.getLongPressTimeout());
            }
        } else {
            cancelLongClick();
            if (!mLongClickFired) {
                span.onClick(widget);
            }
            mLongClickFired = false;
            Selection.removeSelection(buffer);
        }
        return true;
    }

    private boolean isOnSameSpan(TextView widget, Spannable buffer, MotionEvent event) {
        ClickableSpan span = findSpan(widget, buffer, event);
        return span != null && buffer.getSpanStart(span) == Selection.getSelectionStart(buffer);
    }

    private void cancelLongClick() {
        if (mPendingLongClick != null) {
            mHandler.removeCallbacks(mPendingLongClick);
            mPendingLongClick = null;
        }
    }

    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length == 0 ? null : spans[0];
    }
}
