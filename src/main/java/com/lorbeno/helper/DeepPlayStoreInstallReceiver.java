package com.lorbeno.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.utility.CrashReporterHelper;
import com.lorbeno.utility.CustomLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class DeepPlayStoreInstallReceiver extends BroadcastReceiver {

    public static final String TAG = DeepPlayStoreInstallReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {

        CrashReporterHelper.setUp(context);

        Log.d(TAG, "i am inside DeepPlayStoreInstallReceiver.onReceive before clear data");
        // clear stored app data before handling the referrer
        Lorbeno.clearApplicationData();
        Log.d(TAG, "i am inside DeepPlayStoreInstallReceiver.onReceive after clear data");

        String urlFromIntent = intent.getStringExtra("referrer");
        CustomLog.getInstance().d(TAG, urlFromIntent);
        if (urlFromIntent == null)
            return;
        String host = null;
        try {
            URL urlFromReferral = new URL("http://" + urlFromIntent);
            host = urlFromReferral.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (host == null)
            return;

        // indexOf does an exact, case-sensitive match against this list, so subdomains that are
        // not listed are rejected; repeated entries have no effect.
        List<String> whiteListedDomains = Arrays.asList("sampleco.example", "www.sampleco.example", "www.sampleco.example", "sampleco-link.example", "sampleco-link.example");
        Uri intentData = Uri.parse("http://" + urlFromIntent);
        CustomLog.getInstance().d(TAG, "onReceive: "+host);
        if (whiteListedDomains.indexOf(host)!=-1) {
            Intent openIntent = new Intent(context,SplashScreenActivity.class);
            openIntent.setAction(Intent.ACTION_VIEW);
            openIntent.setData(intentData);
            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP and
            // REORDER_TO_FRONT reuse a SplashScreenActivity already in the task.
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openIntent);
        }

    }
}
