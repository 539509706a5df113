package com.lorbeno.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.lorbeno.service.FcmMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * The app's host on this machine: starts the manifest's launcher activity under Robolectric and
 * then plays the user from commands, one a line, read from System.in or from the file named by
 * the system property {@code console.commands}:
 * <pre>
 * show             current activity, then each visible view: id name, class, text
 * click ID         click the view with that id name (or that exact text or content description); "ID#2" = second match
 * type ID TEXT     put TEXT into the text field ID; on a strip of numbers a view draws, tap N
 * enter ID         the keyboard's action key (search, go, done) in the text field ID
 * back             the back key
 * wait MS          let MS milliseconds pass, on the app's clock and in real time (network)
 * shot FILE.png    a picture of the current window
 * allow            the user allows the permissions the app asked for last
 * pick FILE        the outside app opened last answers with that file: the camera writes it to EXTRA_OUTPUT,
 *                  a gallery or file picker hands back its content:// address
 * scroll TARGET    swipe the screen's list like a finger until a view with that id name or text shows
 * member P G TEXT  profile P's client sends TEXT (or the file at that path) into group G through the stand-in
 * hold on|off      uploads to the stand-in wait (a slow network) or go through
 * rename P NAME    another client of profile P's account renames it through the stand-in
 * newprofile P NAME / removeprofile P NAME  another client of profile P's account adds / deletes its profile NAME
 * review approve|reject PLUGIN  the platform's review of a plugin waiting for approval
 * quit
 * </pre>
 * It follows activity starts and finishes like the system does (a stack; results go back to the
 * caller; an activity under a see-through one is only paused). It does the host's part only: all
 * behaviour is the app's. Its name matches no surefire include on purpose; {@link ConsoleMain} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {ShadowPlayServices.class, ShadowFirebaseMessaging.class, ShadowPdfium.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.messaging", "com.shockwave.pdfium"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsoleSession {

    private static final String LAUNCHER = "com.lorbeno.activity.onboarding.SplashScreenActivity";
    private static final long STEP_MS = 50;

    /** One activity of the back stack, with the intent and request code it was started with. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        /** Stopped under an activity that hides it (one under a see-through activity is only paused). */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Entry> mStack = new ArrayDeque<>();
    private final Map<Class<?>, ServiceController<? extends Service>> mServices = new HashMap<>();
    private int mServiceStarts;
    private Application mApp;
    /** Any activity's shadow reads the process-wide list of starts with their request codes. */
    private ShadowActivity mFirst;
    private int mToastsSeen;
    /** The last start of something outside the app, and the activity that made it. */
    private ShadowActivity.IntentForResult mOutside;
    private Activity mOutsideCaller;

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("console.log")) {
            ShadowLog.stream = System.err;
        }
        mApp = RuntimeEnvironment.getApplication();
        DeviceServices.install(mApp);
        // The device's part: Firebase's init provider sets up the default app at process start.
        FirebaseApp.initializeApp(mApp);
        // The device's media decoders.
        DeviceCodecs.register();
        // The device's network is validated, as a phone's is (WorkManager's network constraint needs it).
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The system's documents provider, behind the content:// addresses that pickers answer with.
        Robolectric.setupContentProvider(PickedFilesProvider.class, PickedFilesProvider.AUTHORITY);
        String commands = System.getProperty("console.commands");
        InputStream in = commands != null ? new FileInputStream(commands) : System.in;
        try {
            guarded(() -> {
                launch(launcherIntent(), -1);
                settle();
            });
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.equals("quit")) {
                    break;
                }
                final String command = line;
                guarded(() -> execute(command));
                System.out.flush();
            }
        } finally {
            if (commands != null) {
                in.close();
            }
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs a step; what the app throws is printed and the session goes on. */
    private void guarded(Step step) {
        try {
            step.run();
        } catch (Exception | Error e) {
            System.out.println("! " + e);
            for (StackTraceElement frame : e.getStackTrace()) {
                if (frame.getClassName().startsWith("com.lorbeno") && !frame.getClassName().startsWith("com.lorbeno.console")) {
                    System.out.println("!   at " + frame);
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                System.out.println("! caused by " + cause);
            }
        }
    }

    private void execute(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "show":
                show();
                break;
            case "click":
                // The target may be a text of several words.
                click(parts.length > 2 ? parts[1] + " " + parts[2] : arg(parts, 1));
                break;
            case "longclick":
                // The target may be a text of several words.
                longClick(parts.length > 2 ? parts[1] + " " + parts[2] : arg(parts, 1));
                break;
            case "menu":
                // The item may be named by a title of several words.
                menu(parts.length > 2 ? parts[1] + " " + parts[2] : arg(parts, 1));
                break;
            case "type":
                type(arg(parts, 1), parts.length > 2 ? parts[2] : "");
                break;
            case "enter":
                enter(arg(parts, 1));
                break;
            case "open":
                // A link tapped outside the app: the system hands it to the activity that filters for it.
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg(parts, 1))).setPackage(mApp.getPackageName())
                        .setClassName(mApp, LAUNCHER), -1);
                settle();
                break;
            case "back":
                back();
                break;
            case "wait":
                waitFor(Long.parseLong(arg(parts, 1)));
                break;
            case "shot":
                shot(arg(parts, 1));
                break;
            case "push":
                push(line.substring(4).trim());
                break;
            case "allow":
                allow();
                break;
            case "pick":
                pick(arg(parts, 1));
                break;
            case "scroll":
                // The target may be a text of several words.
                scroll(parts.length > 2 ? parts[1] + " " + parts[2] : arg(parts, 1));
                break;
            case "member":
            case "hold":
                backend(line.split("\\s+", 4));
                break;
            case "rename":
            case "newprofile":
            case "removeprofile":
            case "review":
                backend(line.split("\\s+", 3));
                break;
            case "notifications":
                notifications();
                break;
            case "tap":
                notification(Integer.parseInt(arg(parts, 1))).contentIntent.send();
                break;
            case "dismiss":
                notification(Integer.parseInt(arg(parts, 1))).deleteIntent.send();
                break;
            case "reply":
                reply(notification(Integer.parseInt(arg(parts, 1))), parts.length > 2 ? parts[2] : "");
                break;
            case "action":
                action(notification(Integer.parseInt(arg(parts, 1))), parts.length > 2 ? parts[2] : "");
                break;
            default:
                System.out.println("? unknown command: " + parts[0] + " (show, click, type, enter, back, wait, shot, scroll, quit)");
        }
    }

    /** The user taps "Allow" on the system's prompt for the permissions the app asked for last. */
    private void allow() throws Exception {
        Activity activity = mStack.peek().activity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("(no permission asked)");
            return;
        }
        shadowOf(mApp).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        settle();
    }

    /**
     * The outside app the app opened last answers with that file: the camera writes it where
     * EXTRA_OUTPUT points; a gallery or file picker (a chooser's offer too) hands back its
     * content:// address, whose provider gives its name, size and type.
     */
    private void pick(String path) throws Exception {
        if (mOutside == null) {
            System.out.println("(no outside app was opened)");
            return;
        }
        Intent asked = mOutside.intent;
        if (Intent.ACTION_CHOOSER.equals(asked.getAction())) {
            asked = asked.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (output != null && (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())
                || MediaStore.ACTION_VIDEO_CAPTURE.equals(asked.getAction()))) {
            try (OutputStream out = mApp.getContentResolver().openOutputStream(output)) {
                Files.copy(Paths.get(path), out);
            }
        } else {
            result.setData(PickedFilesProvider.uriOf(new File(path).getAbsoluteFile()))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shadowOf(mOutsideCaller).receiveResult(mOutside.intent, Activity.RESULT_OK, result);
        settle();
    }

    /** member PROFILE GROUP TEXT|FILE, hold on|off, rename PROFILE NAME: the stand-in's test hooks (ConsoleMain). */
    @SuppressWarnings("unchecked")
    private void backend(String[] parts) throws Exception {
        System.out.println(((Function<String[], String>) System.getProperties().get("console.backend")).apply(parts));
        settle();
    }

    private static String arg(String[] parts, int i) {
        if (parts.length <= i) {
            throw new IllegalArgumentException("missing argument");
        }
        return parts[i];
    }

    // ---- activities ----

    private Intent launcherIntent() {
        String name = System.getProperty("console.activity");
        if (name == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mApp.getPackageName());
            List<ResolveInfo> found = mApp.getPackageManager().queryIntentActivities(main, 0);
            name = found.isEmpty() ? LAUNCHER : found.get(0).activityInfo.name;
        }
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(mApp.getPackageName(), name);
    }

    /** Starts the activity on top of the stack, as the system would for this intent. */
    private void launch(Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = mApp.getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !mApp.getPackageName().equals(component.getPackageName())) {
            outside(intent, component);
            mOutside = new ShadowActivity.IntentForResult(intent, requestCode);
            mOutsideCaller = mStack.peek().activity();
            return;
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!mStack.isEmpty()) {
                end(mStack.pop());
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (Entry e : mStack) {
                if (e.activity().getClass() == type) {
                    while (mStack.peek() != e) {
                        end(mStack.pop());
                    }
                    end(mStack.pop());
                    break;
                }
            }
        }
        // A singleTask activity already in the task comes back with the intent; the ones above it close.
        ActivityInfo info = intent.resolveActivityInfo(mApp.getPackageManager(), 0);
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (Entry e : mStack) {
                if (e.activity().getClass() == type && !e.activity().isFinishing()) {
                    if (mStack.peek() == e) {
                        e.controller.pause();
                    }
                    while (mStack.peek() != e) {
                        end(mStack.pop());
                    }
                    System.out.println("(brought back " + type.getName() + ")");
                    e.controller.newIntent(intent);
                    if (e.activity().isFinishing()) {
                        return;
                    }
                    if (e.stopped) {
                        e.controller.restart();
                        e.stopped = false;
                    }
                    e.controller.resume();
                    return;
                }
            }
        }
        Entry below = mStack.peek();
        if (below != null && !below.activity().isFinishing()) {
            below.controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, intent), intent, requestCode);
        mStack.push(entry);
        if (mFirst == null) {
            mFirst = shadowOf(entry.activity());
        }
        System.out.println("(started " + type.getName() + ")");
        // As on a device, an activity that finishes in onCreate is neither started nor resumed.
        entry.controller.create();
        if (!entry.activity().isFinishing()) {
            entry.controller.start().postCreate(null).resume().visible();
        }
        if (below != null && !below.activity().isFinishing() && !seeThrough(entry.activity())) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Prints an intent that leaves the app: the app it goes to, its action, data, type and extras. */
    private static void outside(Intent intent, ComponentName target) {
        String to = target != null ? target.getPackageName() : intent.getPackage();
        System.out.println("(the app opened something outside itself: " + intent.getAction() + (to != null ? ", to " + to : "") + ")");
        if (intent.getData() != null) {
            System.out.println("  data: " + intent.getData());
        }
        if (intent.getType() != null) {
            System.out.println("  type: " + intent.getType());
        }
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? Collections.<String>emptySet() : new TreeSet<>(extras.keySet())) {
            Object value = extras.get(key);
            String text = value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
            System.out.println("  " + key + ": " + text.replace("\n", "\\n"));
        }
    }

    /** Whether the activity's window lets the one below show (a translucent or floating theme). */
    private static boolean seeThrough(Activity activity) {
        TypedArray theme = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return theme.getBoolean(0, false) || theme.getBoolean(1, false);
        } finally {
            theme.recycle();
        }
    }

    /** Pauses, stops and destroys a finished or cleared activity. */
    private static void end(Entry entry) {
        Activity a = entry.activity();
        if (!a.isFinishing()) {
            a.finish();
        }
        if (!a.isDestroyed()) {
            entry.controller.pause().stop().destroy();
        }
    }

    /**
     * Runs what the app has queued on the main thread, then applies its activity starts and
     * finishes, until nothing more changes.
     */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!applyStartsAndFinishes()) {
                return;
            }
        }
    }

    private boolean applyStartsAndFinishes() throws Exception {
        boolean changed = false;
        // Robolectric records every start twice, with and without the request code; both lists
        // are emptied (newest first) and the starts applied in the order they were made.
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(mApp).getNextStartedActivity()) != null; ) {
            started.add(new ShadowActivity.IntentForResult(next, -1));
        }
        if (mFirst != null) {
            started.clear();
            for (ShadowActivity.IntentForResult next; (next = mFirst.getNextStartedActivityForResult()) != null; ) {
                started.add(next);
            }
        }
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult next : started) {
            launch(next.intent, next.requestCode);
            changed = true;
        }
        // Services the app starts run, as the system runs them.
        for (Intent next; (next = shadowOf(mApp).getNextStartedService()) != null; ) {
            if (next.getComponent() == null) {
                // The system runs no service for an implicit intent.
                System.out.println("(the app started a service outside itself: " + next + ")");
                continue;
            }
            Class<? extends Service> type = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> service = mServices.get(type);
            if (service == null) {
                service = Robolectric.buildService(type, next).create();
                mServices.put(type, service);
            }
            service.withIntent(next).startCommand(0, ++mServiceStarts);
            changed = true;
        }
        // Finished activities leave the stack; the one that comes back on top gets its result.
        for (Entry e : new ArrayList<>(mStack)) {
            if (e.activity().isFinishing() && e != mStack.peek()) {
                mStack.remove(e);
                end(e);
                changed = true;
            }
        }
        while (!mStack.isEmpty() && mStack.peek().activity().isFinishing()) {
            Entry top = mStack.pop();
            ShadowActivity shadow = shadowOf(top.activity());
            end(top);
            changed = true;
            Entry back = mStack.peek();
            if (back == null) {
                System.out.println("(no activity left: the app has closed)");
            } else {
                if (top.requestCode >= 0) {
                    shadowOf(back.activity()).receiveResult(top.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                if (back.stopped) {
                    back.controller.restart();
                    back.stopped = false;
                }
                back.controller.resume();
            }
        }
        // Only the bottom of the stack is the task's root (Robolectric takes every activity for one).
        for (Entry e : mStack) {
            shadowOf(e.activity()).setIsTaskRoot(e == mStack.peekLast());
        }
        return changed;
    }

    // ---- commands ----

    /** The device's part of a push: Firebase hands the message's data (KEY=VALUE ...) to the app. */
    private void push(String args) throws Exception {
        Map<String, String> data = new HashMap<>();
        for (String pair : args.split("\\s+(?=\\w+=)")) {
            int eq = pair.indexOf('=');
            data.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        FcmMessageHandler handler = Robolectric.setupService(FcmMessageHandler.class);
        handler.onMessageReceived(new RemoteMessage.Builder("lorbeno@fcm.example").setData(data).build());
        settle();
    }

    private List<Notification> posted() {
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private void notifications() {
        List<Notification> all = posted();
        for (int i = 0; i < all.size(); i++) {
            Bundle extras = all.get(i).extras;
            System.out.println("  " + (i + 1) + "  \"" + extras.getCharSequence(Notification.EXTRA_TITLE) + "\"  \""
                    + extras.getCharSequence(Notification.EXTRA_TEXT) + "\"" + (replyAction(all.get(i)) != null ? "  (reply)" : "")
                    + actionTitles(all.get(i)));
        }
    }

    private Notification notification(int number) {
        return posted().get(number - 1);
    }

    private static Notification.Action replyAction(Notification notification) {
        for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
            if (action.getRemoteInputs() != null && action.getRemoteInputs().length > 0) {
                return action;
            }
        }
        return null;
    }

    private static String actionTitles(Notification notification) {
        StringBuilder titles = new StringBuilder();
        for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
            titles.append("  [").append(action.title).append("]");
        }
        return titles.toString();
    }

    /** Taps the notification's action button with that title, as the notification shade does. */
    private void action(Notification notification, String title) throws Exception {
        for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
            if (title.contentEquals(action.title)) {
                action.actionIntent.send();
                settle();
                return;
            }
        }
        System.out.println("? that notification has no action " + title);
    }

    /** Answers a notification's inline reply action, as the system's notification shade does. */
    private void reply(Notification notification, String text) throws Exception {
        Notification.Action action = replyAction(notification);
        if (action == null) {
            System.out.println("? that notification has no reply action");
            return;
        }
        RemoteInput[] inputs = action.getRemoteInputs();
        Intent fill = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence(inputs[0].getResultKey(), text);
        RemoteInput.addResultsToIntent(inputs, fill, results);
        action.actionIntent.send(mApp, 0, fill);
        settle();
    }

    private void waitFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        long clockEnd = SystemClock.uptimeMillis() + millis;
        settle();
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd) {
            Thread.sleep(Math.max(0, Math.min(STEP_MS, end - System.currentTimeMillis())));
            long step = Math.max(0, Math.min(STEP_MS, clockEnd - SystemClock.uptimeMillis()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            settle();
            frame();
        }
    }

    /** Draws the current window as the display does each frame: scrolls and slides (a tab's page, a drawer) advance in drawing. */
    private void frame() {
        View root = current() == null ? null : current().getWindow().getDecorView();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private void show() throws Exception {
        settle();
        Activity activity = current();
        if (activity == null) {
            System.out.println("(no activity)");
            return;
        }
        System.out.println("activity: " + activity.getClass().getName()
                + (activity.getTitle() != null ? "  title=\"" + activity.getTitle() + "\"" : ""));
        print(activity.getWindow().getDecorView(), 1);
        List<View> windows = windows();
        for (int i = windows.size() - 2; i >= 0; i--) {
            Dialog dialog = null;
            for (Dialog d : showingDialogs()) {
                if (d.getWindow().getDecorView() == windows.get(i)) {
                    dialog = d;
                }
            }
            System.out.println(dialog != null ? "dialog: " + dialog.getClass().getName() : "popup:");
            print(windows.get(i), 1);
        }
        int toasts = ShadowToast.shownToastCount();
        if (toasts > mToastsSeen) {
            System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
            mToastsSeen = toasts;
        }
    }

    /** Prints the visible views that have an app id or show text, indented by nesting. */
    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            StringBuilder indent = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                indent.append("  ");
            }
            System.out.println(indent + line);
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth);
            }
        }
    }

    private String describe(View view) {
        String id = idName(view);
        boolean appId = id != null && !id.startsWith("android:");
        String text = null;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText() != null && tv.getText().length() > 0) {
                text = "\"" + tv.getText().toString().replace("\n", "\\n") + "\"";
            } else if (tv instanceof EditText && tv.getHint() != null) {
                text = "hint=\"" + tv.getHint() + "\"";
            }
        }
        if (!appId && text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(id != null ? id : "-").append("  ").append(view.getClass().getSimpleName());
        if (text != null) {
            sb.append("  ").append(text);
        }
        if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
            sb.append("  [checked]");
        }
        if (!view.isEnabled()) {
            sb.append("  [disabled]");
        }
        if (!onScreen(view)) {
            sb.append("  [off-screen]");
        }
        return sb.toString();
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return null;
        }
        try {
            Resources res = view.getResources();
            String name = res.getResourceEntryName(id);
            return "android".equals(res.getResourcePackageName(id)) ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void click(String target) throws Exception {
        settle();
        View view = find(target);
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            if (clickable.getParent() instanceof AdapterView) {
                // A row of a list (a dialog's items): the list takes the tap.
                AdapterView<?> list = (AdapterView<?>) clickable.getParent();
                int position = list.getPositionForView(clickable);
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            clickable = (View) clickable.getParent();
        }
        if (!clickable.isClickable()) {
            clickable = view;
        }
        if (!clickable.isEnabled()) {
            System.out.println("(" + target + " is disabled: nothing happens)");
            return;
        }
        clickable.performClick();
        settle();
    }

    /** A long press, as a finger held on the view. */
    private void longClick(String target) throws Exception {
        settle();
        View view = find(target);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    /**
     * Swipes a list up the way a finger does, two thirds of it at a time, until a view with that id
     * name or text shows (a list makes its further rows, or loads its next page, as it scrolls).
     * A view already made but off screen is scrolled to in its own direction.
     */
    private void scroll(String target) throws Exception {
        for (int swipes = 0; swipes <= 40; swipes++) {
            settle();
            View view = findOrNull(target);
            if (view != null && shows(view)) {
                System.out.println("(" + target + " shows after " + swipes + " swipes)");
                return;
            }
            View list = null;
            int dx = 0;
            int dy = 0;
            int[] xy = new int[2];
            if (view != null) {
                view.getLocationInWindow(xy);
            }
            for (View p = view; view != null && list == null && p.getParent() instanceof View; ) {
                p = (View) p.getParent();
                Rect seen = new Rect();
                if (!p.getGlobalVisibleRect(seen)) {
                    continue;
                }
                int down = xy[1] + view.getHeight() > seen.bottom ? 1 : xy[1] < seen.top ? -1 : 0;
                int right = xy[0] + view.getWidth() > seen.right ? 1 : xy[0] < seen.left ? -1 : 0;
                if (down != 0 && p.canScrollVertically(down)) {
                    list = p;
                    dy = -down * seen.height() * 2 / 3;
                } else if (right != 0 && p.canScrollHorizontally(right)) {
                    list = p;
                    dx = -right * seen.width() * 2 / 3;
                }
            }
            if (list == null) {
                list = largestScrollable();
                if (list != null) {
                    Rect seen = new Rect();
                    list.getGlobalVisibleRect(seen);
                    dy = -seen.height() * 2 / 3;
                }
            }
            if (list == null) {
                throw new IllegalArgumentException("no list scrolls on to " + target);
            }
            swipe(list, dx, dy);
            waitFor(300);
        }
        throw new IllegalArgumentException(target + " not found in 40 swipes");
    }

    /** Whether the view shows on screen: whole, or half the screen of it when it is larger. */
    private static boolean shows(View view) {
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen)
                && seen.height() >= Math.min(view.getHeight(), view.getRootView().getHeight() / 2)
                && seen.width() >= Math.min(view.getWidth(), view.getRootView().getWidth() / 2);
    }

    /** The largest view on screen that can still scroll down, in the top window that has one. */
    private View largestScrollable() {
        for (View root : windows()) {
            List<View> all = new ArrayList<>();
            collectAll(root, all);
            View largest = null;
            int area = 0;
            for (View v : all) {
                Rect seen = new Rect();
                if (v.canScrollVertically(1) && v.isShown() && v.getGlobalVisibleRect(seen)
                        && seen.width() * seen.height() > area) {
                    largest = v;
                    area = seen.width() * seen.height();
                }
            }
            if (largest != null) {
                return largest;
            }
        }
        return null;
    }

    private static void collectAll(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * A finger on the list's middle moves by (dx, dy) in small steps, then rests before it lifts,
     * so that the list follows it and does not fling on.
     */
    private static void swipe(View list, int dx, int dy) {
        Rect seen = new Rect();
        list.getGlobalVisibleRect(seen);
        View root = list.getRootView();
        float x = seen.exactCenterX() - dx / 2f;
        float y = seen.exactCenterY() - dy / 2f;
        long down = SystemClock.uptimeMillis();
        touch(root, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(root, down, down + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f);
        }
        touch(root, down, down + 500, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(root, down, down + 510, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void touch(View root, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps a shown item of a toolbar's menu (the overflow too), by id name or title. */
    private void menu(String target) throws Exception {
        settle();
        List<View> toolbars = new ArrayList<>();
        collectToolbars(current().getWindow().getDecorView(), toolbars);
        for (View toolbar : toolbars) {
            Menu menu = ((Toolbar) toolbar).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && (target.equals(String.valueOf(item.getTitle()))
                        || item.getItemId() != View.NO_ID && target.equals(mApp.getResources().getResourceEntryName(item.getItemId())))) {
                    menu.performIdentifierAction(item.getItemId(), 0);
                    settle();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no shown menu item " + target);
    }

    private static void collectToolbars(View view, List<View> out) {
        if (view instanceof Toolbar && view.getVisibility() == View.VISIBLE) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectToolbars(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void enter(String target) throws Exception {
        settle();
        View view = find(target);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(target + " is a " + view.getClass().getSimpleName() + ", not a text field");
        }
        int action = ((EditText) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((EditText) view).onEditorAction(action == EditorInfo.IME_NULL ? EditorInfo.IME_ACTION_DONE : action);
        settle();
    }

    private void type(String target, String text) throws Exception {
        settle();
        View view = find(target);
        if (!(view instanceof EditText) && drawnAt(view, text) != null) {
            rate(view, text);
            return;
        }
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(target + " is a " + view.getClass().getSimpleName() + ", not a text field");
        }
        EditText field = (EditText) view;
        field.requestFocus();
        field.setText(text);
        field.setSelection(field.getText().length());
        settle();
    }

    /**
     * A finger taps the value N on a view that draws numbers itself (a score strip), on the drawn N.
     * Then the display runs for half a second (the view's slide and its listener, which fire as it draws).
     */
    private void rate(View view, String value) throws Exception {
        PointF at = drawnAt(view, value);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        long down = SystemClock.uptimeMillis();
        touch(view.getRootView(), down, down, MotionEvent.ACTION_DOWN, xy[0] + at.x, xy[1] + at.y);
        touch(view.getRootView(), down, down + 80, MotionEvent.ACTION_UP, xy[0] + at.x, xy[1] + at.y);
        waitFor(500);
    }

    /** Where in the view (its middle) the view draws exactly that text itself, or null. */
    private static PointF drawnAt(View view, final String text) {
        if (view instanceof TextView || view instanceof ViewGroup || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        final PointF[] at = new PointF[1];
        Canvas recorder = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            private void drawn(CharSequence s, float x, float y, Paint paint) {
                if (at[0] == null && text.contentEquals(s)) {
                    float[] p = {x + paint.measureText(s, 0, s.length()) / 2, y - paint.getTextSize() / 2};
                    getMatrix().mapPoints(p);
                    at[0] = new PointF(p[0], p[1]);
                }
            }

            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                drawn(s, x, y, paint);
            }

            @Override
            public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
                drawn(s.subSequence(start, end), x, y, paint);
            }

            @Override
            public void drawText(char[] s, int index, int count, float x, float y, Paint paint) {
                drawn(new String(s, index, count), x, y, paint);
            }

            @Override
            public void drawTextRun(CharSequence s, int start, int end, int cs, int ce, float x, float y, boolean rtl, Paint paint) {
                drawn(s.subSequence(start, end), x, y, paint);
            }
        };
        view.draw(recorder);
        return at[0];
    }

    @SuppressWarnings("deprecation")
    private void back() throws Exception {
        settle();
        List<Dialog> dialogs = showingDialogs();
        View top = windows().isEmpty() ? null : windows().get(0);
        if (top != null && isPopup(top)) {
            // A popup (a spinner's open list) closes on the back key.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    private void shot(String file) throws Exception {
        settle();
        Activity activity = current();
        if (activity == null) {
            throw new IllegalStateException("no activity");
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : showingDialogs()) {
            // Placed in the activity's window by its own gravity, as the window manager would.
            View decor = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Rect at = new Rect();
            Gravity.apply(lp.gravity, decor.getWidth(), decor.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            canvas.save();
            canvas.translate(at.left, at.top);
            decor.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ", " + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    // ---- lookup ----

    private Activity current() {
        return mStack.isEmpty() ? null : mStack.peek().activity();
    }

    /**
     * The showing windows' root views, the topmost first (a popup such as a spinner's open list, a
     * dialog), the current activity's last; the windows of the activities below are left out.
     */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View root = views.get(i);
            if (root.getVisibility() == View.VISIBLE
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                roots.add(root);
            }
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** Whether the root view is a popup's window (a spinner's list, a menu), one tied to another window. */
    private static boolean isPopup(View root) {
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    private View findOrNull(String target) {
        try {
            return find(target);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                showing.add(d);
            }
        }
        return showing;
    }

    /**
     * The view named by id name (or "android:name"), else by its exact text; "#N" picks the Nth
     * match. The top dialog is searched first, and views on screen come before those off it.
     */
    private View find(String target) {
        int index = 1;
        String name = target;
        int hash = target.lastIndexOf('#');
        if (hash > 0 && target.substring(hash + 1).matches("\\d+")) {
            index = Integer.parseInt(target.substring(hash + 1));
            name = target.substring(0, hash);
        }
        List<View> roots = windows();
        for (boolean byText : new boolean[]{false, true}) {
            List<View> matches = new ArrayList<>();
            for (View root : roots) {
                collect(root, name, byText, matches);
            }
            List<View> ordered = new ArrayList<>();
            for (View v : matches) {
                if (onScreen(v)) {
                    ordered.add(v);
                }
            }
            for (View v : matches) {
                if (!onScreen(v)) {
                    ordered.add(v);
                }
            }
            if (ordered.size() >= index) {
                return ordered.get(index - 1);
            }
        }
        throw new IllegalArgumentException("no visible view " + target);
    }

    private static void collect(View view, String name, boolean byText, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (byText ? view instanceof TextView && name.equals(String.valueOf(((TextView) view).getText()))
                || name.equals(String.valueOf(view.getContentDescription()))
                : name.equals(idName(view)) || ("android:" + name).equals(idName(view))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), name, byText, out);
            }
        }
    }
}
