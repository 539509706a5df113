/*
 * Writes debug lines for socket traffic through CustomLog, each tagged with the current socket ID.
 * Transport methods serialize a map payload to JSON under the tag SocketInterceptorTransport,
 * while event methods log the event name under SocketInterceptor.
 */
package com.lorbeno.utility.Interceptors;

import com.google.gson.Gson;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.utility.CustomLog;

import java.util.Map;

public class SocketInterceptor {

    private static final String TAG = "SocketInterceptor";

    public static void logSentSocketTransport(Object object) {
        // The argument must be a Map; any other type makes this cast throw ClassCastException.
        Map<String, String> map = (Map<String, String>) object;
        String id = getSocketId();
        CustomLog.getInstance().d(TAG + "Transport", "Sent : " + id + " : " + new Gson().toJson(map));
    }

    public static void logReceivedSocketTransport(Object object) {
        Map<String, String> map = (Map<String, String>) object;
        String id = getSocketId();
        CustomLog.getInstance().d(TAG + "Transport", "Received : " + id + " :" + new Gson().toJson(map));
    }

    public static void logEventReceived(String event) {
        String id = getSocketId();
        CustomLog.getInstance().d(TAG, "Received : " + id + " :" + event);
    }

    public static void logEventSent(String event) {
        String id = getSocketId();
        CustomLog.getInstance().d(TAG, "Sent : " + id + " :" + event);
    }

    /**
     * Returns the literal text "null" when the helper, socket or ID is absent.
     */
    private static String getSocketId() {
        String socketId = "null";
        try {
            if (SocketHelper.getInstance() == null) {
                return "null";
            }
            if (SocketHelper.getInstance().getSocket() == null) {
                return "null";
            }
            if (SocketHelper.getInstance().getSocket().id() == null) {
                return "null";
            }
            socketId = SocketHelper.getInstance().getSocket().id();
        } catch (NullPointerException e) {
            socketId = "null";
        }
        return socketId;
    }
}
