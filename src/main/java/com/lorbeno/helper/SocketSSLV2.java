/*
 * Builds a default OkHttp client and installs it for socket.io. set registers the client as the
 * IO-wide default WebSocket and call factory, puts it on the given options and returns them.
 */
package com.lorbeno.helper;

import io.socket.client.IO;

import okhttp3.OkHttpClient;

public class SocketSSLV2 {

    /**
     * A new client is built on every call, so each connect gets its own instance.
     */
    public static OkHttpClient getOKHttpClient() {
        // Default client keeps the platform certificate and hostname checks
        return new OkHttpClient.Builder()
                .build();

    }

    public static IO.Options set(IO.Options options) {
        OkHttpClient okHttpClient = getOKHttpClient();

        IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
        IO.setDefaultOkHttpCallFactory(okHttpClient);

        options.callFactory = okHttpClient;
        options.webSocketFactory = okHttpClient;

        return options;
    }
}
