/*
 * Static helpers used across the app: string formatting and SHA-256 hashing, profile-id lookup by
 * group from SharedPref data, home-screen shortcuts for group chats, link, phone, email and
 * password checks, and keyboard and status-bar control. The class keeps no state between calls,
 * and each method works from its arguments, SharedPref or system services. passwordStrength maps
 * its internal score onto the BLANK to STRONG constants. createGroupShortcutIcon picks
 * ShortcutManager or a launcher broadcast by API level.
 */
package com.lorbeno.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lorbeno.CircleTransform;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Helper {

    /**
     * Values returned by passwordStrength for scores 0 to 4 are 0, 1, 2, 4 and 6, which are not
     * consecutive; TOTAL_STRENGTH equals STRONG, the highest.
     */
    public static final int BLANK = 0;
    public static final int SHORT_LENGHT = 1;
    public static final int WEAK = 2;
    public static final int MEDIUM = 4;
    public static final int STRONG = 6;
    public static final int TOTAL_STRENGTH = 6;

    /**
     * Joins the elements inside square brackets with commas and no spaces, appending each verbatim
     * with no quoting or escaping, so {"1","2"} gives [1,2] and an empty array gives [].
     */
    public static String convertStringArrayToJson(String[] arr) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < arr.length; ++i) {
            stringBuilder.append(arr[i]);
            if (i < arr.length - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static String convertStringArrayToJson(List<String> arr) {
        return convertStringArrayToJson(arr.toArray(new String[arr.size()]));
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes of input as 64 lowercase hex characters, or
     * null if either checked exception is thrown.
     */
    public static String computeHash(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            byte[] byteData = digest.digest(input.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // The mask stops negative bytes from sign-extending, and adding 0x100 yields three
                // hex digits whose leading 1 is cut, keeping a zero pad: 0x0a gives 266, then
                // "10a", then "0a".
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Collects, in profile order, the id of each stored profile of the current account that has a
     * group with this id; a profile is listed once per matching group, and the result is empty
     * when nothing matches.
     */
    public static String[] getPidsFromGid(Context context, String gid) {
        List<String> pidList = new ArrayList<>();
        Profile[] profiles = SharedPref.getParsedProfiles(context,
                SharedPref.getAccountId(context));
        for (int i = 0; i < profiles.length; i++) {
            Group[] groups = profiles[i].getGroups();
            for (int j = 0; j < profiles[i].getGroups().length; j++) {
                if ((groups[j].getId()).contentEquals(gid))
                    pidList.add(profiles[i].getId());
            }
        }
        return pidList.toArray(new String[pidList.size()]);
    }

    /**
     * Offset of the default zone from UTC in hours at this instant, daylight saving included:
     * 19800000 ms gives 5.5, and zones west of UTC give negative values.
     */
    public static double getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        return tz.getOffset(now.getTime()) / ((double) (3600 * 1000));
    }

    /**
     * Uses the bitmap as the icon when it is present and not recycled, and the app icon otherwise.
     */
    public static void createGroupShortcutIcon(final Context mContext, Group mActiveGroup, String mActiveProfileId, Bitmap bitmap) {

        Intent groupIntent = GroupChatActivityNew.getIntentForShortcut(mContext, mActiveProfileId,
                mActiveGroup.getId());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The gId and pId extras let the duplicate check below recognise shortcuts made here.
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("gId", mActiveGroup.getId());
            persistableBundle.putString("pId", mActiveProfileId);

            if (mContext == null) {
                return;
            }
            ShortcutManager shortcutManager = mContext.getSystemService(ShortcutManager.class);

            // The id is the Group object's string form followed by the profile id.
            ShortcutInfo.Builder shortcutInfoBuilder = new ShortcutInfo.Builder(mContext, mActiveGroup + mActiveProfileId)
                    .setShortLabel(mActiveGroup.getName())
                    .setLongLabel(mActiveGroup.getName())
                    .setIntent(groupIntent)
                    .setExtras(persistableBundle);
            if (bitmap != null && !bitmap.isRecycled()) {
                shortcutInfoBuilder.setIcon(Icon.createWithBitmap(bitmap));
            } else {
                shortcutInfoBuilder.setIcon(Icon.createWithResource(mContext, R.drawable.app_icon_white));
            }

            ShortcutInfo shortcutInfo = shortcutInfoBuilder.build();

            // Dynamic and pinned shortcuts are checked. Any one carrying the same "gId" stops creation,
            // whatever its profile.
            if (shortcutManager != null) {
                List<ShortcutInfo> shortcutInfoList = new ArrayList<>(shortcutManager.getDynamicShortcuts());
                shortcutInfoList.addAll(shortcutManager.getPinnedShortcuts());
                boolean create = true;
                for (ShortcutInfo shortcutInfoListTemp : shortcutInfoList) {
                    PersistableBundle persistableBundleTemp = shortcutInfoListTemp.getExtras();
                    if (persistableBundleTemp == null) {
                        continue;
                    }
                    String gId = persistableBundleTemp.getString("gId");
                    if (gId == null) {
                        continue;
                    }
                    if (gId.equals(mActiveGroup.getId())) {
                        create = false;
                        break;
                    }
                }
                if (create) {
                    try {
                        // From API 26 the launcher is asked to pin the shortcut, which it may
                        // confirm with the user; on API 25 it is only added as a dynamic shortcut.
                        // An IllegalStateException is logged and the shortcut skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            shortcutManager.requestPinShortcut(shortcutInfo, null);
                        } else {
                            shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfo));
                        }
                    } catch (IllegalStateException e) {
                        Log.d("Helper", "unable to create shortcut");
                    }
                }
            }
        } else {
            // Before API 25 the request goes out as the launcher INSTALL_SHORTCUT broadcast, with
            // duplicate set to false.
            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, groupIntent);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mActiveGroup.getName());
            shortcutIntent.putExtra("duplicate", false);
            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is circle-cropped, then scaled to a square whose side is
                // toolbar_profile_pic_size converted from dp to pixels.
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(new CircleTransform().transform(bitmap, 0), Lorbeno.dpToPx(mContext.getResources().getInteger(R.integer.toolbar_profile_pic_size)), Lorbeno.dpToPx(mContext.getResources().getInteger(R.integer.toolbar_profile_pic_size)), false));
            } else
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(mContext.getApplicationContext(), R.drawable.app_icon_white));
            shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            mContext.getApplicationContext().sendBroadcast(shortcutIntent);
        }

        // Below API 26 the toast is posted after either path via runOnUiThread, so the method may
        // run off the main thread; mContext must be an Activity here, since it is cast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "Group shortcut added to home screen", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private static final String URL_REGEX = "^((https?|ftp)://|(www|ftp)\\.)[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";

    public static List<String> returnLinkIfContains(String text) {

        List<String> links = new ArrayList<>();

        for (String textComponent : text.split("\\s+")) {
            if (Patterns.WEB_URL.matcher(textComponent).matches()) {

                Pattern pattern = Pattern.compile(URL_REGEX);

                Matcher matcher = pattern.matcher(textComponent);

                // As URL_REGEX is anchored at both ends, find() succeeds only when the whole token
                // matches.
                if (matcher.find()) {
                    links.add(textComponent);
                }
            }
        }

        return links;
    }

    /**
     * Null, empty or inputs of 8 characters or fewer are rejected, so at least 9 are needed, and
     * Patterns.PHONE must then match the whole sequence.
     */
    public static boolean isValidPhone(CharSequence mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() <= 8)
            return false;
        else
            return android.util.Patterns.PHONE.matcher(mobile).matches();
    }

    /**
     * Only length is checked: 8 or more characters pass, null or empty fails.
     */
    public static boolean isValidPassword(CharSequence password) {
        if (TextUtils.isEmpty(password) || password.length() < 8)
            return false;
        else
            return true;
    }

    /**
     * Starts at 1 and gains one the first time a symbol, a digit and a letter appear, so it tops
     * out at 4; any non-letter, non-digit, space included, counts as a symbol, and repeats add
     * nothing.
     */
    public static int passwordStrength(String passwordToCheck) {
        int score = 1;
        boolean sym = false;
        boolean digit = false;
        boolean letter = false;

        for (int i = 0; i < passwordToCheck.length(); i++) {
            char c = passwordToCheck.charAt(i);
            if (!sym && !Character.isLetterOrDigit(c)) {
                score++;
                sym = true;
            } else {
                if (!digit && Character.isDigit(c)) {
                    score++;
                    digit = true;
                } else {
                    if (!letter && Character.isLetter(c)) {
                        score++;
                        letter = true;
                    }
                }
            }
        }

        // Length overrides the classes: a non-empty password under 8 characters scores 1, an empty
        // one 0.
        if (passwordToCheck.length() > 0 && passwordToCheck.length() < 8) {
            score = 1;
        } else if (passwordToCheck.length() <= 0){
            score = 0;
        }

        // "abcdefgh" scores 2 and gives WEAK (2), "abcd1234" scores 3 and gives MEDIUM (4), and
        // "abc123!@" scores 4 and falls to the default, STRONG (6).
        switch (score) {
            case 0:
                return BLANK;
            case 1:
                return SHORT_LENGHT;
            case 2:
                return WEAK;
            case 3:
                return MEDIUM;
            default:
                return STRONG;
        }
    }

    public static boolean isValidEmailAddress(String email) {
        // The top-level domain must be at least 2 letters. With both anchors, find() must match the
        // whole string.
        String ePattern = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$";
        // The local part allows letters, digits and . _ % + -, and the domain letters, digits,
        // dots and hyphens before the final dot.
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.find();
    }

    /**
     * Toggles rather than shows the keyboard, using the view's application window token, so
     * calling it while the keyboard is visible may hide it.
     */
    public static void openKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void closeKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setStatusBarColor(Activity context, int color) {
        // Below API 21 nothing changes; the status bar colour only shows when the window draws
        // system bar backgrounds and translucent status is off, hence the flag changes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(color);
        }
    }
}
