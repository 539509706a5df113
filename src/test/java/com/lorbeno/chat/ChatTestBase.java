package com.lorbeno.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.Lorbeno;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.chat.GroupChatNewFragment;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.jobs.DownloadSingleDocument;
import com.lorbeno.jobs.DownloadSingleFileJob;
import com.lorbeno.model.SharedPref;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The chat tests' start: Asha (seed account +91 9876543210) logged in by the password login's
 * call and its stored answer, then a group's chat opened as the group list opens it.
 */
public abstract class ChatTestBase extends AppTestBase {

    protected static final String ASHA = "prof_asha";
    static final String RAVI = "prof_ravi";
    /** Asha is admin, Ravi a member; one-way. */
    protected static final String MATH10 = "grp_math10";
    /** Asha is a member, Ravi admin; one-way. */
    protected static final String PHYS11 = "grp_phys11";

    protected ActivityController<GroupChatActivityNew> chatController;

    /**
     * On a device each run is a new process; here the tests share one class loader, so the app's
     * process-wide singletons are pointed at this test's application (and its message database).
     */
    @Before
    public void freshProcess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MessageDbHelper db = MessageDbHelper.getInstance();
        set(SQLiteOpenHelper.class, db, "mContext", app);
        set(SQLiteOpenHelper.class, db, "mDatabase", null);
        set(MessageDbHelper.class, db, "myWritableDataBase", db.getWritableDatabase());
        set(MessageDbHelper.class, db, "myReadableDataBase", db.getReadableDatabase());
        set(SocketHelper.class, null, "ourInstance", null);
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        Field context = SocketHelper.class.getDeclaredField("mContext");
        unsafe.putObject(unsafe.staticFieldBase(context), unsafe.staticFieldOffset(context), app);
        for (Class<?> job : new Class<?>[]{DownloadSingleFileJob.class, DownloadSingleDocument.class}) {
            set(job, null, "mContext", app);
        }
        // Its main-thread poster belongs to the main looper of the test that made it.
        set(EventBus.class, null, "defaultInstance", null);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    protected void login() throws Exception {
        login("9876543210", "asha1234");
    }

    protected GroupChatActivityNew openChat(String groupId) throws Exception {
        chatController = Robolectric.buildActivity(GroupChatActivityNew.class, GroupChatActivityNew.getIntent(
                RuntimeEnvironment.getApplication(), ASHA,
                SharedPref.getSpecificGroup(RuntimeEnvironment.getApplication(), ASHA, groupId))).setup();
        settle(1500);
        return chatController.get();
    }

    protected static GroupChatNewFragment fragment(GroupChatActivityNew chat) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupChatNewFragment) {
                return (GroupChatNewFragment) f;
            }
        }
        throw new AssertionError("no chat fragment");
    }

    /** The gallery preview's answer: one picture, board.png, handed to the chat to send. */
    protected static void pickPhoto(GroupChatActivityNew chat) throws Exception {
        File png = new File(chat.getFilesDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fragment(chat).onActivityResultToFragment(GroupChatNewFragment.REQUEST_IMAGE_FILES, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imagePaths", new ArrayList<>(Collections.singletonList(png.getPath()))));
    }

    /** The view of that id in the first chat row that has one. */
    protected static View viewOf(GroupChatActivityNew chat, int id) {
        RecyclerView list = chat.findViewById(R.id.groupChatRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no such view in the chat");
    }

    @After
    public void closeChatAndSocket() {
        // Stopped screens leave the process-wide EventBus.
        if (chatController != null) {
            chatController.pause().stop().destroy();
        }
        if (SocketHelper.getInstance().getSocket() != null) {
            SocketHelper.getInstance().getSocket().close();
        }
    }
}
