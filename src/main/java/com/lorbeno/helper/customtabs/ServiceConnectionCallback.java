/*
 * Callbacks for the Custom Tabs service connecting and disconnecting.
 */
package com.lorbeno.helper.customtabs;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);
    void onServiceDisconnected();
}
