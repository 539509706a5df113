package com.lorbeno.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.UpdateChildNameActivity;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * UpdateChildNameActivity: a parent renames the child; for any other role the field holds
 * the profile's own name, which is saved as the name with the child name left as it was.
 */
public class UpdateChildNameTest extends ProfilesTestBase {

    private UpdateChildNameActivity saveAs(String profile, String text) throws Exception {
        Intent intent = new Intent(Lorbeno.getInstance(), UpdateChildNameActivity.class)
                .putExtra("gson", new Gson().toJson(stored(profile)));
        UpdateChildNameActivity screen = Robolectric.buildActivity(UpdateChildNameActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etGroupName)).setText(text);
        Toolbar toolbar = screen.findViewById(R.id.updateUpdateNameToolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_update, 0);
        settle(1500);
        return screen;
    }

    @Test
    public void parentRenamesChild() throws Exception {
        login(MEERA, "meera123");
        addProfile(MEERA, "meera123", "Meera Iyer", "Anu", Lorbeno.USER_ROLE.PARENT);
        UpdateChildNameActivity screen = saveAs("Meera Iyer", "Anika");

        assertEquals(true, screen.isFinishing());
        assertEquals("Anika", stored("Meera Iyer").getChildName());
        JSONObject server = serverProfiles(MEERA, "meera123").getJSONObject(0);
        assertEquals("Meera Iyer", server.getString("nam"));
        assertEquals("Anika", server.getString("cnam"));
    }

    /** A rename met by an expired token is sent again after the refresh, and no loading dialog stays up. */
    @Test
    public void renameAfterTokenRefreshLeavesNoDialog() throws Exception {
        login(MEERA, "meera123");
        addProfile(MEERA, "meera123", "Meera Iyer", "Anu", Lorbeno.USER_ROLE.PARENT);
        TokenSecurityUtility.setAccessToken(Lorbeno.getInstance(), "expired");
        UpdateChildNameActivity screen = saveAs("Meera Iyer", "Anika");
        for (long end = System.currentTimeMillis() + 30_000; !screen.isFinishing() && System.currentTimeMillis() < end; ) {
            settle(100);
        }

        assertEquals(true, screen.isFinishing());
        assertEquals("Anika", stored("Meera Iyer").getChildName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void teacherNameIsSavedAsName() throws Exception {
        login(ASHA, "asha1234");
        saveAs("Asha Rao", "Asha Menon");

        assertEquals("", stored("Asha Menon").getChildName());
        JSONObject server = serverProfiles(ASHA, "asha1234").getJSONObject(0);
        assertEquals("Asha Menon", server.getString("nam"));
        assertEquals("", server.getString("cnam"));
    }
}
