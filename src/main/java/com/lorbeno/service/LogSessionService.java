/*
 * Queues session-event logging onto an IntentService worker thread and sends each event to the
 * server. startActionLog packs the event name, page URL and referral into an Intent tagged with
 * ACTION_LOG and starts the service. onHandleIntent unpacks those extras and passes them to
 * handleActionLog, which builds the server call with the current session id and the stored device
 * id. The outcome of the call is discarded, since every listener callback is empty.
 */
package com.lorbeno.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.lorbeno.Lorbeno;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.SharedPref;

import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class LogSessionService extends IntentService {
    /**
     * onHandleIntent ignores any intent whose action differs, so startActionLog must set this
     * exact value.
     */
    private static final String ACTION_LOG = "com.lorbeno.service.action.LOG";

    /**
     * These extra keys are shared by startActionLog and onHandleIntent; renaming a key on one side
     * only makes the handler read null for that value.
     */
    private static final String EXTRA_EVENT_NAME = "com.lorbeno.service.extra.NAME";
    private static final String EXTRA_PAGE_URL = "com.lorbeno.service.extra.page_url";
    private static final String EXTRA_PAGE_REFERRAL = "com.lorbeno.service.extra.referral";

    public LogSessionService() {
        // The name labels the single worker thread on which queued intents are handled one after
        // another.
        super("LogSessionService");
    }

    /**
     * Starts this service to log a session event with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionLog(Context context, String EVENT_NAME, String PAGE_URL, String PAGE_REFERRAL) {
        Intent intent = new Intent(context, LogSessionService.class);
        intent.setAction(ACTION_LOG);
        intent.putExtra(EXTRA_EVENT_NAME, EVENT_NAME);
        intent.putExtra(EXTRA_PAGE_URL, PAGE_URL);
        intent.putExtra(EXTRA_PAGE_REFERRAL, PAGE_REFERRAL);
        // If the service is already busy, this intent waits in its queue until the earlier ones
        // finish.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOG.equals(action)) {
                final String EVENT_NAME = intent.getStringExtra(EXTRA_EVENT_NAME);
                final String PAGE_URL = intent.getStringExtra(EXTRA_PAGE_URL);
                final String PAGE_REFERRAL = intent.getStringExtra(EXTRA_PAGE_REFERRAL);
                handleActionLog(EVENT_NAME, PAGE_URL, PAGE_REFERRAL);
            }
        }
    }

    /**
     * Sends the session event to the server from the handler thread.
     */
    private void handleActionLog(String eventName, String eventUrl, String referral) {
        // The session id is read when the intent is handled, not when it was queued, so a queued
        // event carries whatever session is current at send time.
        String accessToken = Lorbeno.getSessionId();
        // logSessionEvent takes the referral before the page URL, which is the reverse of this
        // method's parameter order.
        ServerInterface.doServerCall(this,
                Lorbeno.getServer().logSessionEvent(accessToken, eventName, SharedPref.getDeviceId(LogSessionService.this), referral, eventUrl),
                new ServerCallListener() {
                    // With all callbacks empty, a failed or offline call is neither retried nor
                    // reported.
                    @Override
                    public void onSuccess(Response response) {

                    }

                    @Override
                    public void onFailedCustom(GeneralException e) {

                    }

                    @Override
                    public void onGenericFailure(GenericException e) {

                    }

                    @Override
                    public void onNoNetworkFound() {

                    }

                    @Override
                    public void onSpecialSuccess(String s) {

                    }

                    @Override
                    public void onTokenRefreshed() {

                    }
                });
    }
}
