package com.lorbeno.sockethandlers;

import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.eventbus.MessageViewCountUpdatedEvent;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.utility.Interceptors.SocketInterceptor;

import de.greenrobot.event.EventBus;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

/**
 * Socket event "ad_seen" {mid, cnt}: the server tells a message's author (an admin sees view
 * counts) how many members have seen it. The count is stored on the message and shown in the
 * open chat.
 */
public class AdminSeenHandler {
    public static final String EVENT_ADMIN_SEEN = "ad_seen";

    public static Emitter.Listener onAdminSeen = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived(EVENT_ADMIN_SEEN);
            GroupMessageHandler.acknowledge(args);
            JSONObject payload = GroupMessageHandler.payload(args);
            if (payload == null || !payload.has("mid")) {
                return;
            }
            String messageId = payload.optString("mid");
            int count = payload.optInt("cnt", 0);
            GroupMessageContract.updateMessageViewCount(MessageDbHelper.getInstance().getMyWritableDataBase(), messageId, count);
            EventBus.getDefault().post(new MessageViewCountUpdatedEvent(messageId, count));
        }
    };

    private AdminSeenHandler() {
    }
}
