package com.lorbeno.console;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part: Firebase gives this installation its push token (a device reaches Google's
 * servers for it; this machine has none).
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    public static final String TOKEN = "fcm-token-of-this-device";

    @Implementation
    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
