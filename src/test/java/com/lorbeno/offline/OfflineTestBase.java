package com.lorbeno.offline;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.lorbeno.Lorbeno;
import com.lorbeno.activity.ExoPlayerBaseActivity;
import com.lorbeno.console.DeviceCodecs;
import com.lorbeno.helper.encryptionhelper.EncryptionHelper;
import com.lorbeno.helper.encryptionhelper.InitialiazeEncryption;
import com.lorbeno.model.SharedPref;
import com.lorbeno.profiles.ProfilesTestBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Asha's login with storage granted; the device's part: a validated network, WorkManager set up
 * as its test helper does (a fresh instance per test, on background threads) and the decoders;
 * plus reading a stored download back through the app's own decrypting data source.
 */
abstract class OfflineTestBase extends ProfilesTestBase {

    static final String GROUP = "grp_math10";

    String pid;

    @Before
    public void workManager() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Trackers.setInstance(null);
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
    }

    @Before
    public void decoders() {
        DeviceCodecs.register();
    }

    @After
    public void noWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    void loginAsha() throws Exception {
        login("9876543210", "asha1234");
        pid = SharedPref.getCurrentProfile(Lorbeno.getInstance());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The bytes the stand-in serves at that path. */
    static byte[] served(String path) throws Exception {
        return fetch("http://localhost:8090" + path);
    }

    /**
     * Lets time pass until the lecture's download is recorded complete and every download worker
     * has ended, so that its library records and event have landed (at most 15 s).
     */
    void awaitDownloaded(String lectureId) throws Exception {
        for (int i = 0; i < 75 && !(EncryptionHelper.isFileCompleteDownloaded(lectureId) && downloadsEnded()); i++) {
            settle(200);
        }
        settle(200);
    }

    private static boolean downloadsEnded() throws Exception {
        for (WorkInfo work : WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("dowloadThread").get()) {
            if (!work.getState().isFinished()) {
                return false;
            }
        }
        return true;
    }

    /** The stored download of the lecture from that byte on, decrypted by the player's data source. */
    static byte[] decrypted(String lectureId, long from) throws Exception {
        File file = EncryptionHelper.getEncryptedVideoFile(EncryptionHelper.getFileKey(lectureId));
        InitialiazeEncryption stored = new InitialiazeEncryption(Lorbeno.getInstance(), lectureId);
        ExoPlayerBaseActivity.EncryptedFileDataSource source = new ExoPlayerBaseActivity.EncryptedFileDataSource(file,
                stored.getKey(), stored.getIv());
        source.open(new DataSpec(Uri.fromFile(file), from, -1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[70000];
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toByteArray();
    }

    /** The list laid out tall enough for all its rows. */
    static RecyclerView laidOut(RecyclerView list) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 6000);
        }
        return list;
    }

    /** The shown views of that id under the root, in layout order. */
    static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The added fragment of that type. */
    static <T> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
