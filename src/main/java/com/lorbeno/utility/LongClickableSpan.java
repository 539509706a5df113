package com.lorbeno.utility;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * ClickableSpan that also takes long presses. Needs LongClickLinkMovementMethod on the TextView.
 */
public abstract class LongClickableSpan extends ClickableSpan {
    public abstract void onLongClick(View view);
}
