/*
 * Keeps the single Socket.IO chat connection and the state around it. connectOrReConnectSocket
 * guards against duplicate attempts with a timestamped in-progress flag. connect then builds a
 * query-string URL from resources, the account id and tokens, rebinds every listener and starts
 * connecting. On the connect event sendInitialize emits "init", and the server's acknowledgement
 * clears the flag and starts sendNotSentMessages, which resends or expires queued group messages
 * from the local database. Error, connect-error and timeout listeners also clear the flag so a
 * later call can retry, and destroy closes the socket only when the app is backgrounded and
 * GCMAndAIDLinker allows it.
 */
package com.lorbeno.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaUploadContract;
import com.lorbeno.jobs.UploadAndSendSingleImageOrAudioJob;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.SharedPref;
import com.lorbeno.sockethandlers.AdminSeenHandler;
import com.lorbeno.sockethandlers.ExtraEventHandler;
import com.lorbeno.sockethandlers.GroupMessageHandler;
import com.lorbeno.sockethandlers.PluginEventHandler;
import com.lorbeno.sockethandlers.ProfileEventHandlers;
import com.lorbeno.tokenSecurity.GCMAndAIDLinker;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.Interceptors.SocketInterceptor;
import com.lorbeno.utility.MyActivityLifecycleCallbacks;
import com.lorbeno.utility.SHA512Helper;
import com.path.android.jobqueue.CancelResult;
import com.path.android.jobqueue.TagConstraint;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that owns the one chat socket, its listener bindings and the
 * connect-in-progress flag. getInstance creates it on first use.
 */
public class SocketHelper {
    /**
     * Handler on the main looper; in this class it is used only to remove pending posts of
     * mRunnable in disconnectAfterCountdown.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSocket != null) {

            }
        }
    };
    final static String TAG = SocketHelper.class.getSimpleName();
    /**
     * Read when the class is first loaded, so Lorbeno.getInstance() must already return the
     * running application by then; the application context is held, not an activity's.
     */
    private final static Context mContext = Lorbeno.getInstance().getApplicationContext();
    private static SocketHelper ourInstance;

    /**
     * One Options object is reused for every connect; each connect overwrites multiplex, secure
     * and the OkHttp factories on it before building the socket.
     */
    private IO.Options options = new IO.Options();
    private Socket mSocket = null;
    /**
     * Set true just before connect runs and cleared by the init acknowledgement, by
     * sendInitialize's early exits and failures, and by the error, connect-error and timeout
     * listeners; reads go through getOrSetIsConnectRequestInProgress, which can also clear it when
     * stale.
     */
    private Boolean isSocketConnectAlreadyInProgress = false;

    /**
     * Wall-clock milliseconds of the last flag write or stale reset; 0 means it was never written,
     * which disables the stale check.
     */
    private long mLastTimeWeTriedConnectingSocket = 0;
    /**
     * Captured just before the socket is built; the same value goes out as utm both in the connect
     * URL and in the init payload.
     */
    private Long mUserTimeAtHandshake = 0L;
    /**
     * The ping, pong, reconnect, message, connecting and disconnect listeners only record the
     * event name through SocketInterceptor and change no state here.
     */
    public Emitter.Listener onPong = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("pong");
        }
    };
    public Emitter.Listener onPing = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("ping");
        }
    };
    public Emitter.Listener onReconnecting = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("reconnecting");
        }
    };
    public Emitter.Listener onReconnectAttempt = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("reconnect_attempt");
        }
    };
    public Emitter.Listener onReconnectFailed = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("reconnect_failed");
        }
    };
    public Emitter.Listener onReconnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("reconnect_error");
        }
    };
    public Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("reconnect");
        }
    };
    public Emitter.Listener onMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("message");
        }
    };
    public Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("error");
            CustomLog.getInstance().v(TAG, "There was a connection error");
            CustomLog.getInstance().d(TAG + "Args0", args[0].toString());
            try {
                // The comparison is exact and case-sensitive: only the text "Expired Token"
                // triggers a token request, whose success callback reconnects without force.
                if (args[0].toString().contentEquals("Expired Token")) {
                    GenericGetTokenUtility.getAccessTokenForService(new OnSuccessfulMethodListener() {
                        @Override
                        public void run() {
                            connectOrReConnectSocket(false);
                        }
                    }, mContext);
                }
                // Cleared for any error, including the expired-token case, because the reconnect
                // from the token callback runs with force false and would stop at the in-progress
                // check if the flag were still set.
                SocketHelper.getInstance().setIsConnectRequestInProgress(false);
            } catch (StackOverflowError soe) {
                CustomLog.getInstance().d(TAG, "Caught a stack overflow error! in onImagePickerError");
            } catch (Exception e) {
                CustomLog.getInstance().d(TAG, "Caught a general error! in onImagePickerError");
            }
        }
    };
    public Emitter.Listener onConnecting = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("connecting");
        }
    };
    /**
     * Registered on the Manager through io(), not on the Socket; each transport it reports gets
     * listeners that hand the request and response header maps to SocketInterceptor.
     */
    public Emitter.Listener onTransportHandler = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Transport transport = (Transport) args[0];
            transport.on("requestHeaders", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    SocketInterceptor.logSentSocketTransport(args[0]);
                }
            });
            transport.on("responseHeaders", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    SocketInterceptor.logReceivedSocketTransport(args[0]);
                }
            });
        }
    };
    /**
     * Connecting alone does not clear the in-progress flag; it stays set until sendInitialize
     * finishes or fails.
     */
    public Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CustomLog.getInstance().v(TAG, "We have successfully connected to the socket server.");
            SocketHelper.sendInitialize();
        }
    };
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("disconnect");
        }
    };
    public Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived("connect_error");
            CustomLog.getInstance().v(TAG, "There was a connection error");
            CustomLog.getInstance().v(TAG + "Args0", args[0].toString());
            try {
                // Same handling as onError, for connect_error: the exact "Expired Token" text
                // requests a fresh token and then reconnects unforced, and the flag is cleared for
                // every error.
                if (args[0].toString().contentEquals("Expired Token")) {
                    GenericGetTokenUtility.getAccessTokenForService(new OnSuccessfulMethodListener() {
                        @Override
                        public void run() {
                            connectOrReConnectSocket(false);
                        }
                    }, mContext);
                }
                SocketHelper.getInstance().setIsConnectRequestInProgress(false);
            } catch (StackOverflowError soe) {
                CustomLog.getInstance().d(TAG, "Caught a stack overflow error! in onConnectError");
            } catch (Exception e) {
                CustomLog.getInstance().d(TAG, "Caught a generic error! in onConnectError");
            }
        }
    };
    /**
     * Clears the flag without starting a new attempt; the next connectOrReConnectSocket call may
     * connect again.
     */
    public Emitter.Listener onConnectTimeout = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            CustomLog.getInstance().d(TAG, "There was a connection timeout");
            SocketInterceptor.logEventReceived("connect_timeout");
            SocketHelper.getInstance().setIsConnectRequestInProgress(false);
        }
    };

    private SocketHelper() {
        CustomLog.getInstance().v(TAG, "I am a unique instance!");
    }

    /**
     * This method is run to set up the static variable used for Singleton
     * This ensures correct creation of the object and prevents unwanted behaviour
     */
    public static synchronized void setUp() {

        // Logs the caller's stack trace so each setUp call site shows in the log.
        CustomLog.getInstance().d(TAG, CustomLog.getStackTraceString(new Exception()));
        // An existing instance is kept: replacing it would orphan its live socket.
        if (ourInstance == null) {
            ourInstance = new SocketHelper();
        }
    }

    /**
     * setUp and getInstance are both static synchronized on the class, so two threads cannot each
     * create an instance.
     */
    public static synchronized SocketHelper getInstance() {
        // Workers and jobs may ask before any service has run setUp.
        if (ourInstance == null) {
            ourInstance = new SocketHelper();
        }
        return ourInstance;
    }

    /**
     * False when no socket has been built yet, as well as when the client reports it is not
     * connected.
     */
    public Boolean isAlreadyConnected() {
        return mSocket != null && mSocket.connected();
    }

    private void setUserTimeAtHandshake(long userTimeAtHandshake) {
        this.mUserTimeAtHandshake = userTimeAtHandshake;
    }

    private Long getUserTimeAtHandshake() {
        return this.mUserTimeAtHandshake;
    }

    private synchronized Boolean getOrSetIsConnectRequestInProgress() {
        //need to be synchronously running
        //Also need to prevent dead locks
        CustomLog.getInstance().d(TAG, "Getting isSocketConnectAlreadyInProgress = " + this.isSocketConnectAlreadyInProgress);
        //calculate time distance between now and the last time we tried connecting
        //if its too large reset the isSocketConnectAlreadyInProgress flag
        long now = System.currentTimeMillis();
        // A flag last written at least MAX_LENGTH_RECONNECT_DELAY_TO_AVOID_DEADLOCK_IN_MS ago is
        // treated as stale, so a lost callback cannot block connects forever. Example with a value
        // of 30000: flag set at t=1000 and read at t=40000 gives 39000 >= 30000, so it resets,
        // stamps 40000 and returns false.
        if (mLastTimeWeTriedConnectingSocket != 0 && now - mLastTimeWeTriedConnectingSocket >= mContext.getResources().getInteger(R.integer.MAX_LENGTH_RECONNECT_DELAY_TO_AVOID_DEADLOCK_IN_MS)) {
            CustomLog.getInstance().d(TAG, "Exceeded connect deadlock period. Setting isSocketConnectAlreadyInProgress = false");
            // Restamping on reset makes the next stale check measure from now.
            mLastTimeWeTriedConnectingSocket = now;
            isSocketConnectAlreadyInProgress = false;
        }
        return isSocketConnectAlreadyInProgress;
    }

    /**
     * Every write, true or false, restamps mLastTimeWeTriedConnectingSocket, so the stale window
     * restarts on each change.
     */
    private synchronized void setIsConnectRequestInProgress(Boolean isAlreadyHappening) {
        CustomLog.getInstance().d(TAG, "Setting isSocketConnectAlreadyInProgress = " + isAlreadyHappening);
        this.mLastTimeWeTriedConnectingSocket = System.currentTimeMillis();
        this.isSocketConnectAlreadyInProgress = isAlreadyHappening;
    }

    /**
     * Initiate socket connection
     *
     * @param accountId account id for which socket has to be connected
     */
    private synchronized void connect(String accountId) {
        CustomLog.getInstance().d(TAG, CustomLog.getStackTraceString(new Exception()));
        // If IO.socket rejects the URL, the exception is swallowed and the in-progress flag stays
        // true until the stale window in getOrSetIsConnectRequestInProgress runs out.
        try {
            String protocol = mContext.getResources().getString(R.string.CHAT_SERVER_PROTOCOL);
            String host = mContext.getResources().getString(R.string.CHAT_SERVER_HOST);
            String port = mContext.getResources().getString(R.string.CHAT_HOST_PORT);
            // Takes the account id from SharedPref at call time rather than from the parameter;
            // connectOrReConnectSocket passes that same SharedPref value, so the two agree.
            String tokenValue = SHA512Helper.sha512Generator(SharedPref.getAccountId(mContext));
            String accessToken = TokenSecurityUtility.getAccessToken(mContext);
            // A missing access token becomes an empty string so the URL can still be formatted;
            // the query then carries an empty tokn value.
            if (accessToken == null) {
                accessToken = "";
            }
            CustomLog.getInstance().d("TOkenInCOnnect", accessToken.isEmpty() ? "empty" : "present");

            options.multiplex = true;
            options.secure = false;
            // Installs a new OkHttp client both as the IO-wide default and on this options object
            // before the socket is built from them.
            SocketSSLV2.set(options);
            setUserTimeAtHandshake(System.currentTimeMillis());
            mSocket = IO.socket(String.format("%s://%s:%s?aid=%s&tokn=%s&ah=%s&utm=%s", protocol, host, port, accountId, accessToken, tokenValue, getUserTimeAtHandshake().toString()), options);
            // socket_timeout is read in seconds and converted to milliseconds; for example 20
            // becomes 20000.
            mSocket.io().timeout(mContext.getResources().getInteger(R.integer.socket_timeout) * 1000);
            // Must run after mSocket is reassigned, since both methods act on the field. Unbinding
            // first removes any listeners already attached to this socket, so each event keeps one
            // handler per bind.
            unbindSocket();
            bindSocket();
            mSocket.connect();
        } catch (URISyntaxException e) {
        }
    }

    /**
     * ReConnect socket or connect
     *
     * @param force boolean to check weather first disconnect to socket
     */
    public synchronized void connectOrReConnectSocket(Boolean force) {
        // With no stored account id there is nothing to connect as, so the method returns without
        // touching the flag.
        String accountId = SharedPref.getAccountId(mContext);
        if (accountId == null) {
            return;
        }
        if (mSocket != null && mSocket.connected() && !force) {
            CustomLog.getInstance().v(TAG, "Socket already connected and force was false! Skipping!");
            return;
        }
        // getOrSetIsConnectRequestInProgress is evaluated before force, so its stale reset runs
        // even on forced calls; force bypasses both this guard and the connected check above.
        if (getOrSetIsConnectRequestInProgress() && !force) {
            CustomLog.getInstance().v(TAG, "Socket connecting request already in progress!");
            return;
        }
        CustomLog.getInstance().v(TAG, "Going to try to connect to Socket server!");
        // The old socket is disconnected and stripped of listeners before a new one is built, so
        // its later events no longer reach the shared listener objects.
        if (mSocket != null) {
            mSocket.disconnect();
            unbindSocket();
        }
        // The flag is set before connect so that an unforced call arriving later stops at the
        // guard; the method is synchronized, so such a call runs only after this one returns.
        setIsConnectRequestInProgress(true);
        connect(accountId);
    }

    /**
     * Method to disconnect socket
     */
    public synchronized void destroy() {
        if (mSocket == null) {
            return;
        }
        // On API 14 and later nothing is closed while the app is in the foreground; below that
        // level the foreground check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (isAppInForeground()) {
                CustomLog.getInstance().v(TAG, "App in foreground not shutting down socket! Queuing another disconnect countdown!");
                return;
            }
        }
        // Even in the background the socket is kept unless canDisconnectSocket agrees. mSocket
        // still refers to the closed socket afterwards, so isAlreadyConnected reports false and
        // the next connectOrReConnectSocket builds a new one.
        if (GCMAndAIDLinker.canDisconnectSocket(mContext)) {
            mSocket.disconnect();
            unbindSocket();
            mSocket.close();
            CustomLog.getInstance().v("Destroy Tag", "Destroying because GCM and AID Linked");
            CustomLog.getInstance().v(TAG, "Socket Destroyed!");
        }
    }

    /**
     * To check whether the app is in foreground or background
     *
     * @return status of application foreground task
     */
    private boolean isAppInForeground() {
        return MyActivityLifecycleCallbacks.isApplicationInForeground();
    }

    /**
     * Cancels the pending disconnect callback
     */
    public void disconnectAfterCountdown() {
        // Removes only posts of mRunnable from the main-thread handler.
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * @return socket for the current user
     */
    public Socket getSocket() {
        // Null before the first connect; after destroy it still returns the closed socket.
        return this.mSocket;
    }

    /**
     * Unbind Socket Listeners
     */
    synchronized private void unbindSocket() {
        if (mSocket == null) {
            return;
        }
        // Must mirror bindSocket: off removes a listener by object identity, so every on there
        // needs an off here with the same listener field.
        mSocket.off("extra", ExtraEventHandler.onExtraEvent);
        mSocket.off("g_m", GroupMessageHandler.onGroupMessage);
        mSocket.off("plg", PluginEventHandler.onPluginActivationEvent);
        mSocket.off("ad_seen", AdminSeenHandler.onAdminSeen);

        mSocket.off("prof_c", ProfileEventHandlers.onProfileCreate);
        mSocket.off("prof_r", ProfileEventHandlers.onProfileDelete);
        mSocket.off("pnam_e", ProfileEventHandlers.onProfileNameEdit);
        mSocket.off("ppic_e", ProfileEventHandlers.onProfilePicEdit);
        mSocket.off("ppic_r", ProfileEventHandlers.onProfilePicRemove);
        // The transport listener sits on the Manager, so it is removed through io().
        mSocket.io().off("transport", onTransportHandler);
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_CONNECTING, onConnecting);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.off(Socket.EVENT_ERROR, onError);
        mSocket.off(Socket.EVENT_MESSAGE, onMessage);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeout);
        mSocket.off(Socket.EVENT_RECONNECT, onReconnect);
        mSocket.off(Socket.EVENT_RECONNECT_ERROR, onReconnectError);
        mSocket.off(Socket.EVENT_RECONNECT_FAILED, onReconnectFailed);
        mSocket.off(Socket.EVENT_RECONNECT_ATTEMPT, onReconnectAttempt);
        mSocket.off(Socket.EVENT_RECONNECTING, onReconnecting);
        mSocket.off(Socket.EVENT_RECONNECT_ATTEMPT, onReconnectAttempt);
        mSocket.off(Socket.EVENT_RECONNECTING, onReconnecting);
        mSocket.off(Socket.EVENT_PING, onPing);
        mSocket.off(Socket.EVENT_PONG, onPong);
    }

    /**
     * Bind Socket Listeners
     */
    synchronized private void bindSocket() {
        // Assumes mSocket is non-null; connect calls this right after IO.socket has assigned it.
        mSocket.on("extra", ExtraEventHandler.onExtraEvent);
        mSocket.on("g_m", GroupMessageHandler.onGroupMessage);
        mSocket.on("plg", PluginEventHandler.onPluginActivationEvent);
        mSocket.on("ad_seen", AdminSeenHandler.onAdminSeen);

        // Profile Updates
        mSocket.on("prof_c", ProfileEventHandlers.onProfileCreate);
        mSocket.on("prof_r", ProfileEventHandlers.onProfileDelete);
        mSocket.on("pnam_e", ProfileEventHandlers.onProfileNameEdit);
        mSocket.on("ppic_e", ProfileEventHandlers.onProfilePicEdit);
        mSocket.on("ppic_r", ProfileEventHandlers.onProfilePicRemove);
        mSocket.io().on("transport", onTransportHandler);

        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_CONNECTING, onConnecting);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_ERROR, onError);
        mSocket.on(Socket.EVENT_MESSAGE, onMessage);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeout);
        mSocket.on(Socket.EVENT_RECONNECT, onReconnect);
        mSocket.on(Socket.EVENT_RECONNECT_ERROR, onReconnectError);
        mSocket.on(Socket.EVENT_RECONNECT_FAILED, onReconnectFailed);
        mSocket.on(Socket.EVENT_RECONNECT_ATTEMPT, onReconnectAttempt);
        mSocket.on(Socket.EVENT_RECONNECTING, onReconnecting);
        mSocket.on(Socket.EVENT_PING, onPing);
        mSocket.on(Socket.EVENT_PONG, onPong);
    }

    /**
     * Called from onConnect. Every early exit and failure clears the in-progress flag; on success
     * the flag is cleared only when the server acknowledges init, and only then are unsent
     * messages retried.
     */
    public static void sendInitialize() {
        CustomLog.getInstance().d(TAG, "Sending init");
        if (!SocketHelper.getInstance().isAlreadyConnected()) {
            SocketHelper.getInstance().setIsConnectRequestInProgress(false);
            return;
        }
        String accountId = SharedPref.getAccountId(mContext);
        if (accountId == null) {
            SocketHelper.getInstance().setIsConnectRequestInProgress(false);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Payload fields: aid is the stored account id, cl is the constant "A", ver the app
            // version name, and utm the handshake time that was also sent in the connect URL.
            jsonObject.put("aid", accountId);
            jsonObject.put("cl", "A");
            jsonObject.put("ver", Lorbeno.getVersionName());
            jsonObject.put("utm", SocketHelper.getInstance().getUserTimeAtHandshake());
            SocketHelper.getInstance().getSocket().emit("init", jsonObject, new Ack() {
                @Override
                public void call(Object... args) {
                    // Logged as sent only inside the acknowledgement, after the server has
                    // answered.
                    SocketInterceptor.logEventSent("init");
                    CustomLog.getInstance().d(TAG, "Hey, I got a callback from the server for the initialize event");
                    SocketHelper.getInstance().setIsConnectRequestInProgress(false);
                    SocketHelper.sendNotSentMessages();
                }
            });
        } catch (JSONException e) {
            CustomLog.getInstance().e(TAG, jsonObject.toString());
            CustomLog.getInstance().e(TAG, "error", e);
            SocketHelper.getInstance().setIsConnectRequestInProgress(false);
        } catch (Exception e) {
            CustomLog.getInstance().e(TAG, "error", e);
            SocketHelper.getInstance().setIsConnectRequestInProgress(false);
        }
    }

    private static void sendNotSentMessages() {
        // Runs on whichever thread delivers the init acknowledgement, and reads and writes the
        // database directly from it.
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
        GroupChat[] groupChats = GroupMessageContract.readNotSentMessages(db);
        Boolean isJPEG = false;
        for (int i = 0; i < groupChats.length; i++) {
            // Text messages are resent while at most 24 hours (86400000 ms) old, otherwise marked
            // UNABLE_TO_SEND. Example: a message 25 hours old gives 90000000 > 86400000, so it is
            // marked failed.
            if (groupChats[i].getMessageContentType() == GroupChat.CONTENT_TYPE_TEXT) {
                double timeDiff = System.currentTimeMillis() - groupChats[i].getMessageTime();
                if (!(timeDiff > 24 * 60 * 60 * 1000)) {
                    GroupMessageHandler.sendGroupMessage(groupChats[i], isJPEG, null);
                } else {
                    GroupMessageContract.updateMessageSentStatus(db, groupChats[i].getId(), GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND);
                }
            } else {
                GroupChat groupChat = groupChats[i];
                // Media messages are handled only while their status is still NOTSENT.
                if (groupChats[i].getSentStatus() == GroupChat.CHAT_SENT_STATUS.NOTSENT) {
                    // The upload is already recorded as done, so only the message itself is sent
                    // again.
                    if (MediaUploadContract.fetchStateValue(db, groupChat.getId()) == MediaUploadContract.MEDIA_UPLOAD_STATUS_UPLOADED) {
                        GroupMessageHandler.sendGroupMessage(groupChats[i], isJPEG, isJPEG);
                    } else {
                        // Upload not done: under one hour old nothing happens here. Past that, the
                        // upload job is cancelled by its job id. Example: at 90 minutes, 5400000 >
                        // 3600000 ms, so cancellation runs.
                        double timeDiff = System.currentTimeMillis() - groupChats[i].getMessageTime();
                        if (timeDiff > 60 * 60 * 1000) {//one hour
                            // The loop index is copied into a final local because the anonymous
                            // callback can capture only final values.
                            final int index = i;

                            Lorbeno.getInstance().getJobManager()
                                    .cancelJobsInBackground(new CancelResult.AsyncCancelCallback() {
                                        @Override
                                        public void onCancelled(CancelResult result) {
                                            // When the cancel removed no job, the message is
                                            // marked UNABLE_TO_SEND; when a job was cancelled, its
                                            // status is left as it is here.
                                            if (result.getCancelledJobs().size() == 0) {
                                                GroupMessageContract.updateMessageSentStatus(db, groupChats[index].getId(), GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND);
                                            }
                                        }
                                    }, TagConstraint.ANY, UploadAndSendSingleImageOrAudioJob.getJobId(groupChats[i]));
                        }
                    }
                }
            }
        }
    }
}
