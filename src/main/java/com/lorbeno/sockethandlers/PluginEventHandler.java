package com.lorbeno.sockethandlers;

import android.content.Context;

import com.lorbeno.Lorbeno;
import com.lorbeno.eventbus.GroupNotificationUpdatedEvent;
import com.lorbeno.jobs.QueryAndCacheGroupPluginsJob;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.Interceptors.SocketInterceptor;

import de.greenrobot.event.EventBus;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

/**
 * Socket event "plg" {gid, act}: a group's plugins were switched on (act true) or off, or changed.
 * The flag is stored, each local profile in the group drops its cached plugin list and fetches it
 * again, and the group row is refreshed.
 */
public class PluginEventHandler {
    public static final String EVENT_PLUGIN = "plg";

    public static Emitter.Listener onPluginActivationEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived(EVENT_PLUGIN);
            GroupMessageHandler.acknowledge(args);
            JSONObject payload = GroupMessageHandler.payload(args);
            if (payload == null || !payload.has("gid")) {
                return;
            }
            Context context = Lorbeno.getInstance().getApplicationContext();
            String groupId = payload.optString("gid");
            if (payload.has("act")) {
                SharedPref.setIsGroupPluginEnabled(context, groupId, payload.optBoolean("act"));
            }
            for (String profileId : GroupMessageHandler.localProfileIdsInGroup(context, groupId)) {
                SharedPref.removeGroupPluginCache(context, profileId, groupId);
                Lorbeno.getInstance().getJobManager().addJobInBackground(new QueryAndCacheGroupPluginsJob(groupId, profileId));
            }
            EventBus.getDefault().post(new GroupNotificationUpdatedEvent(groupId));
        }
    };

    private PluginEventHandler() {
    }
}
