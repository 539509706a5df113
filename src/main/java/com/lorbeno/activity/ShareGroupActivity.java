/*
 * Shows a group's join code and lets the user either share a link through the system share sheet
 * or open it as a QR code. Both the share button and the QR icon call generateShareLink, which
 * asks the server for a link. isLinkGenerating, set by whichever control was tapped, decides
 * whether shareGroup or showQrCodeDialog follows on success. The returned ShareModel and its URL
 * are kept in fields for those two methods. Failures show an error dialog whose retry button calls
 * generateShareLink again and whose Ok button closes the screen.
 */
package com.lorbeno.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.QrCodeDialog;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.share.ShareBase;
import com.lorbeno.model.share.ShareModel;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ShareGroupActivity extends BaseActivity {

    private static final String TAG = "SHARE_GROUP";
    public static final String SHOW_CREATED_POPUP = "show_created_popup";
    public static final String EMIT_JOIN_GROUP = "emit_join_group";
    TextView groupCode;
    Button shareButton;
    ImageView qrIcon;
    /**
     * Read from the "group_extra" intent extra. Its name, code and id are used without checks, so
     * callers must supply it.
     */
    Group group;
    Toolbar mGroupToolbar;
    String groupCodeText = null;
    String activeProfileId = null;
    private ShareModel shareModel;
    private String shareUrl;
    /**
     * True after the share button is tapped and false after the QR icon is tapped; read in
     * onSuccess to pick what follows.
     */
    private boolean isLinkGenerating = false;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_share_group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();

        mGroupToolbar = (Toolbar) findViewById(R.id.groupToolbar);
        onCreateToolbar();

        // The status bar colour is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Intent extra keys that callers must use.
        groupCodeText = i.getStringExtra("GROUP_CODE");
        activeProfileId = i.getStringExtra("active_profile_id");
        group = i.getParcelableExtra("group_extra");

        shareButton = (Button) findViewById(R.id.inviteButton);
        groupCode = (TextView) findViewById(R.id.groupCode);
        qrIcon = findViewById(R.id.qrCode_Open_Icon);
        groupCode.setText(groupCodeText);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLinkGenerating = true;
                generateShareLink();
            }
        });

        qrIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLinkGenerating = false;
                generateShareLink();
            }
        });
    }

    /**
     * Builds a plain-text ACTION_SEND intent with the group name, code and the last shareUrl, then
     * opens a chooser. Any exception is only logged.
     */
    private void shareGroup() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("Join %s group on Lorbeno", group.getName()));

            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("Join %s group on Lorbeno. Group Code: %s. Use %s ",
                    group.getName(), group.getCode(), shareUrl));

            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception exception) {
            Log.d("Exception", "" + exception.getMessage().toString());
        }
    }

    /**
     * Any existing fragment tagged "dialog" is removed first, so only one QR dialog is shown.
     * Adding the transaction to the back stack lets Back dismiss it.
     */
    void showQrCodeDialog() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Create and show the dialog
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (null != prev) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        QrCodeDialog
                .newInstance(shareModel, group)
                .show(transaction, "dialog");
    }

    private void generateShareLink() {
        // This progress dialog is dismissed in every listener callback below.
        final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(this, "Loading", "Generating share link for the group");
        dialog.show();
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        Map<String, String> appHeaders = new HashMap<>();
        // The app headers are chosen by whether the build is debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // FOR DEV MODE
            appHeaders.put("x-app-id", "YOUR_DEV_APP_ID");
            appHeaders.put("x-app-vrsn", "7.2.000");
            appHeaders.put("x-app-sec", "YOUR_DEV_APP_SECRET");
        } else {
            // FOR PROD MODE
            appHeaders.put("x-app-id", "YOUR_PROD_APP_ID");
            appHeaders.put("x-app-vrsn", "7.4");
            appHeaders.put("x-app-sec", "YOUR_PROD_APP_SECRET");
        }
        String sharePath = getString(R.string.GROUP_SHARE_GENERATE_LINK);
        // doServerCall reports the outcome through the listener methods below.
        ServerInterface.doServerCall(this, Lorbeno.getServer().generateGroupShareLink(sharePath, appHeaders,
                token, group.getId(), activeProfileId), new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                dialog.dismiss();
                // The body is cast to ShareBase; its data supplies both the model for the QR
                // dialog and the share URL.
                ShareBase share = (ShareBase) response.body();
                shareModel = share.getData();
                shareUrl = shareModel.getShare_url();

                if (isLinkGenerating) {
                    shareGroup();
                } else {
                    showQrCodeDialog();
                }
            }

            @Override
            public void onSpecialSuccess(String jsonResponse) {
                dialog.dismiss();
            }

            @Override
            public void onTokenRefreshed() {
                dialog.dismiss();
                generateShareLink();
            }

            @Override
            public void onGenericFailure(GenericException ex) {
                dialog.dismiss();
                showError(ex.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException generalException) {
                dialog.dismiss();
                showError(getString(R.string.generic_failed_message));
            }

            @Override
            public void onNoNetworkFound() {
                dialog.dismiss();
                showError(getString(R.string.no_internet_found_longer));
            }
        });
    }

    /**
     * Shows an error dialog. The positive button finishes the activity, and the negative button
     * dismisses the dialog and retries generateShareLink.
     */
    private void showError(String errorMessage) {
        Lorbeno.showErrorDialog(this, getString(R.string.generic_error_popup_title), errorMessage,
                getString(R.string.dialog_ok_button_text), getString(R.string.error_dialog_button_retry), new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        ShareGroupActivity.this.finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                        generateShareLink();
                    }
                });
    }

    /* Toolbar Functions */

    // oncreate of Toolbar
    private void onCreateToolbar() {
        // The toolbar becomes the support action bar before getSupportActionBar is used for the
        // title.
        mGroupToolbar.hideOverflowMenu();
        setSupportActionBar(mGroupToolbar);
        mGroupToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp_compressed));
        getSupportActionBar().setTitle("Share Group");
        mGroupToolbar.setTitleTextColor(Color.WHITE);
        mGroupToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
