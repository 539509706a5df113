package com.lorbeno.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.messaging.RemoteMessage;
import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.analytics.RemoteLogger;
import com.lorbeno.console.ShadowFirebaseMessaging;
import com.lorbeno.contract.RemoteLoggerContract;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;
import com.lorbeno.helper.DeepPlayStoreInstallReceiver;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.jobs.PushRemoteLogToServerJob;
import com.lorbeno.model.SharedPref;
import com.lorbeno.service.FcmMessageHandler;
import com.lorbeno.service.LogSessionService;
import com.lorbeno.service.RegistrationIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Push notifications, background log upload, session events and the install referrer, each as
 * the app does them against the backend stand-in; the device's part (Firebase delivering a
 * message or a token, the Play Store's broadcast) is done here.
 */
public class PushAndLogsTest extends AppTestBase {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Logs in as the seed account +91 9876543210 through the app's password login and its storing code. */
    private String login(Activity activity) throws Exception {
        OnboardingLoginSignUpFragment.storeLoginResponse(activity, loginAnswer("9876543210", "asha1234",
                Lorbeno.getInstance().getDeviceUniqueId("9876543210")));
        return SharedPref.getAccountId(mApp);
    }

    /** Waits (app clock and real time) until the condition holds, at most about 5 s. */
    private void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) {
            settle(100);
        }
        assertTrue(condition.call());
    }

    /** The app's latest start of that service. */
    private Intent started(Class<?> service) {
        for (Intent next; (next = shadowOf(mApp).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(service.getName())) {
                return next;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    private void push(Map<String, String> data) {
        Robolectric.setupService(FcmMessageHandler.class)
                .onMessageReceived(new RemoteMessage.Builder("lorbeno@fcm.example").setData(data).build());
    }

    /** The app's notifications (Chucker, a debug library, posts its own too). */
    private List<Notification> notifications() {
        List<Notification> mine = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName().startsWith("com.lorbeno")) {
                mine.add(n);
            }
        }
        return mine;
    }

    @Test
    public void pushTokenIsRegisteredAsOrphanThenLinkedToTheAccount() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent registration = started(RegistrationIntentService.class);
        Robolectric.buildService(RegistrationIntentService.class, registration).create().startCommand(0, 1);
        await(() -> ShadowFirebaseMessaging.TOKEN.equals(SharedPref.getGcmToken(mApp)));
        assertEquals("", backend.pushTokenAccount(ShadowFirebaseMessaging.TOKEN));

        String accountId = login(splash);
        await(() -> accountId.equals(backend.pushTokenAccount(ShadowFirebaseMessaging.TOKEN)));
    }

    @Test
    public void pushesOfEachKindAreShownOrStoredAndTheirTapsRouted() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        login(splash);
        String profileId = SharedPref.getCurrentProfile(mApp);

        Map<String, String> plain = new HashMap<>();
        plain.put("t", FcmMessageHandler.GENERIC_GCM_PUSH);
        plain.put("b", "Exam tomorrow");
        push(plain);
        Notification shown = notifications().get(0);
        assertEquals("Exam tomorrow", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        Map<String, String> popup = new HashMap<>();
        popup.put("t", "15");
        popup.put("p", "pop1");
        popup.put("g", "grp_math10");
        popup.put("f", "1");
        push(popup);
        assertTrue(SharedPref.getPopUpWindow(mApp, "grp_math10").startsWith("pop1"));
        popup.put("t", "16");
        push(popup);
        assertNull(SharedPref.getPopUpWindow(mApp, "grp_math10"));

        Map<String, String> awaker = new HashMap<>();
        awaker.put("t", FcmMessageHandler.SERVICE_AWAKER);
        push(awaker);
        JobScheduler scheduler = (JobScheduler) mApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertFalse(scheduler.getAllPendingJobs().isEmpty());

        // A group campaign: the details come from the route the push carries; the tap opens home
        // with the group to join.
        Map<String, String> campaign = new HashMap<>();
        campaign.put("t", "11");
        campaign.put("m", "Join Physics Club");
        campaign.put("n", "Physics Club");
        campaign.put("r", "/api/campaign_notification");
        campaign.put("d", "{\"d\":\"grp_phys11\",\"h\":\"Physics Club\",\"n\":\"note1\",\"t\":11,\"p\":\"" + profileId + "\",\"g\":\"grp_phys11\"}");
        push(campaign);
        await(() -> notifications().size() == 2);
        Intent tap = shadowOf(notifications().get(1).contentIntent).getSavedIntent();
        assertEquals(GroupActivityMain.class.getName(), tap.getComponent().getClassName());
        assertEquals("note1", tap.getStringExtra("notification_id_opening"));
        assertNotNull(tap.getExtras().get("KEY_GROUP_CODE"));
        // Dismissing it reports the notification as not opened.
        notifications().get(1).deleteIntent.send();
        await(() -> Boolean.FALSE.equals(backend.notificationOpened("note1")));
    }

    @Test
    public void aPushWithALinkOpensTheStoreAndALaterOneWithoutTheApp() throws Exception {
        login(Robolectric.buildActivity(Activity.class).setup().get());
        // Firebase hands both messages to the same running service.
        FcmMessageHandler handler = Robolectric.setupService(FcmMessageHandler.class);
        Map<String, String> update = new HashMap<>();
        update.put("t", FcmMessageHandler.GENERIC_GCM_PUSH);
        update.put("b", "A new version is out");
        update.put("l", "store");
        handler.onMessageReceived(new RemoteMessage.Builder("lorbeno@fcm.example").setData(update).build());
        update.remove("l");
        update.put("b", "Exam tomorrow");
        handler.onMessageReceived(new RemoteMessage.Builder("lorbeno@fcm.example").setData(update).build());

        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent store = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("market", store.getData().getScheme());
        Notification plain = shadowOf(manager).getNotification(1);
        assertNotNull(plain);
        assertEquals("Exam tomorrow", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void logRowsAreDeletedAfterUploadAndDroppedAfterTooManyRefusals() throws Exception {
        login(Robolectric.buildActivity(Activity.class).setup().get());
        SQLiteDatabase db = MessageDbHelper.getInstance().getWritableDatabase();
        db.delete(RemoteLoggerContract.CustomLoggerDataEntry.TABLE_NAME, null, null);

        RemoteLogger.log(mApp, RemoteLogger.REMOTE_LOG_EVENT.ERROR, "disk full");
        Lorbeno.getInstance().getJobManager().addJobInBackground(new PushRemoteLogToServerJob());
        await(() -> RemoteLoggerContract.countTotalRows(db) == 0);
        assertEquals("error", backend.receivedLogRows().get(0).get("e").getAsString());

        // A row the server refuses (no event name) is tried again up to the job's retry limit,
        // counted on each refusal, then dropped without being kept by the server.
        RemoteLogger.log(mApp, "", "no event");
        Lorbeno.getInstance().getJobManager().addJobInBackground(new PushRemoteLogToServerJob());
        await(() -> RemoteLoggerContract.countTotalRows(db) == 0);
        assertEquals(1, backend.receivedLogRows().size());
    }

    @Test
    public void sessionEventIsReported() throws Exception {
        LogSessionService.startActionLog(mApp, "page_open", "https://example.com/course", "feed");
        Intent start = started(LogSessionService.class);
        Robolectric.buildService(LogSessionService.class, start).create().startCommand(0, 1);
        await(() -> !backend.receivedSessionEvents().isEmpty());
        assertEquals("page_open", backend.receivedSessionEvents().get(0).get("evnt").getAsString());
    }

    @Test
    public void installReferrerOpensTheSplashWithTheLinkAndOthersAreIgnored() {
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER");
        new DeepPlayStoreInstallReceiver().onReceive(mApp, broadcast.putExtra("referrer", "sampleco.example/join/MATH10"));
        Intent opened = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/join/MATH10", opened.getData().getPath());

        new DeepPlayStoreInstallReceiver().onReceive(mApp, broadcast.putExtra("referrer", "evil.example/join/MATH10"));
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
