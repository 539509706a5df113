package com.lorbeno.debug.activity.utility;

import android.app.Activity;
import android.content.Context;

public class GroupActivityMDebug {
    /**
     * Has no body, so calling it has no effect.
     */
    public static void execute(final Context context, final Activity activity, final String account_id) {
      /*
        You can add debug code here for group activity module.
       */
    }
}
