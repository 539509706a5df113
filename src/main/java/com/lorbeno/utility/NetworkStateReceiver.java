package com.lorbeno.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Connectivity broadcast receiver that tells its listeners whether the network is up. Register
 * it for ConnectivityManager.CONNECTIVITY_ACTION. A listener added after the first broadcast is
 * told the last known state at once; before that it hears nothing until the next broadcast.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }

    private final Set<NetworkStateReceiverListener> mListeners = new HashSet<>();
    /**
     * Null until the first broadcast arrives.
     */
    private Boolean mConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        mConnected = networkInfo != null && networkInfo.isConnected();
        for (NetworkStateReceiverListener listener : new HashSet<>(mListeners)) {
            notifyState(listener);
        }
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        if (mConnected == null || listener == null) {
            return;
        }
        if (mConnected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        mListeners.add(listener);
        notifyState(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        mListeners.remove(listener);
    }
}
