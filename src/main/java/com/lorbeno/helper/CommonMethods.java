/*
 * Static UI helpers. openNewGroupInstance opens a group chat above a GroupActivityMain back stack,
 * fetching plugin data first when the group has plugins enabled and nothing is cached. openWebPage
 * opens links in a Custom Tab when given an Activity and otherwise uses a plain VIEW intent. Other
 * helpers draw a vector drawable into a bitmap and show or hide the soft keyboard. Several helpers
 * cast the Context to Activity, so callers must pass an Activity on those paths.
 */
package com.lorbeno.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.helper.customtabs.CustomTabActivityHelper;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.GenericMethodCallback;

public class CommonMethods {


    private static final String TAG = CommonMethods.class.getName();

    /**
     * Has three outcomes: plugins disabled, plugins enabled with a cache, or plugins enabled
     * without one. Only the last shows a progress dialog and waits for the server; the chat is
     * opened in every case.
     */
    public static void openNewGroupInstance(final Context mContext, final Group mGroup, final String profileId) {
        ///Check if group_plugin is enabled
        if (SharedPref.getIsGroupPluginEnabled(mContext, mGroup.getId())) {
            if (SharedPref.getGroupPluginCache(mContext, profileId, mGroup.getId()) == null) {
                // The cast requires mContext to be an Activity whenever plugins are enabled and
                // not cached.
                final MaterialDialog progressDialog = Lorbeno.showProgressDialog((Activity) mContext, mContext.getResources().getString(R.string.setting_up_plugins_title), mContext.getResources().getString(R.string.setting_up_plugins_body));

                // The first callback logs a load failure and the second does not, but both dismiss
                // the dialog and open the chat, so the chat opens whatever the outcome.
                ServerInterface.silentGroupPluginCall(mContext, profileId, mGroup.getId(), new GenericMethodCallback() {
                    @Override
                    public void run(Object... obj) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        CustomLog logInstance = CustomLog.getInstance();
                        logInstance.d(TAG, "Failed to load G_PL for opening group");
                        startGroupActivityM(GroupChatActivityNew.getIntent(mContext, profileId, mGroup, true, false), mContext);
                    }
                }, new GenericMethodCallback() {
                    @Override
                    public void run(Object... obj) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        startGroupActivityM(GroupChatActivityNew.getIntent(mContext, profileId, mGroup, true, false), mContext);
                    }
                });
            } else {
                startGroupActivityM(GroupChatActivityNew.getIntent(mContext, profileId, mGroup, true, false), mContext);
            }

        } else {
            startGroupActivityM(GroupChatActivityNew.getIntent(mContext, profileId, mGroup, true, false), mContext);
        }
    }

    /**
     * Puts GroupActivityMain under the target intent, so back from the chat returns to the main
     * screen instead of leaving the app.
     */
    private static void startGroupActivityM(Intent targetIntent, Context mContext) {

        Intent grActivityMain = new Intent(mContext, GroupActivityMain.class);
        TaskStackBuilder.create(mContext)
                .addNextIntent(grActivityMain)
                .addNextIntent(targetIntent)
                .startActivities();
    }


    /**
     * The bitmap takes the drawable's intrinsic size. A drawable without one reports -1, and
     * Bitmap.createBitmap throws for a width or height below 1.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On pre-Lollipop versions the drawable is wrapped and mutated, so its state is not
            // shared with other users of the same resource.
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static void openWebPage(final Context context, String urlStr) {

        try {
            final Uri address = Uri.parse(urlStr.startsWith("http://") || urlStr.startsWith("https://") ? urlStr : "http://" + urlStr);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.enableUrlBarHiding();
            builder.setShowTitle(true);
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.feedBlue));
            // The fallback ignores its own arguments and opens the address captured above with a
            // plain VIEW intent.
            CustomTabActivityHelper.CustomTabFallback customTabFallback = new CustomTabActivityHelper.CustomTabFallback() {
                @Override
                public void openUri(Activity activity, Uri uri) {
                    openWebPageIntent(address, context);
                }
            };

            // Custom Tabs need an Activity, so any other context goes straight to the plain
            // intent.
            if (context instanceof Activity) {
                CustomTabActivityHelper.openCustomTab((Activity) context, builder.build(), address, customTabFallback);
            } else {
                openWebPageIntent(address, context);
            }
        } catch (Exception e) {
            Toast.makeText(context, "No Activity found to open this link", Toast.LENGTH_LONG).show();
            Log.d(TAG, "openWebPage Unwanted error: " + e.getLocalizedMessage());
        }

    }

    private static void openWebPageIntent(Uri address, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(address);
        // Checking resolveActivity first turns a missing browser into a toast instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "No Activity found to open this link", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This toggles rather than shows, so calling it while the keyboard is open closes it.
     */
    public static void openKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (null != imm)
            imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

    }

    public static void closeKeyboard(Context context, View view) {
        // Focus is cleared before hiding, so the view will not ask for the keyboard again.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (null != imm)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
