/*
 * Settings screen that chooses which media types (images, audio, documents) download over Wi-Fi
 * and over mobile data, and that opens the offline-video storage options. Each of the six switches
 * writes "1" or "0" to SharedPref as soon as it changes. checkAndUpdateLayout reads those six
 * values back, can tick the matching switches, and builds two comma-separated summaries. The
 * summaries are shown under the collapsible Wi-Fi and mobile-data headers. The offline row asks
 * for storage permission through Dexter on each tap and, once it is granted, opens a sheet for
 * deleting all downloads or choosing the download quality.
 */
package com.lorbeno.activity;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.fragments.offlinevideo.OfflineDialogPrompt;
import com.lorbeno.fragments.offlinevideo.OfflineResolutionSheet;
import com.lorbeno.fragments.offlinevideo.OfflineSettingsSheet;
import com.lorbeno.helper.encryptionhelper.InitialiazeEncryption;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.helper.offlinevideo.OfflineHelperFunction;
import com.lorbeno.model.SharedPref;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

public class MediaSettingsActivity extends BaseActivity {

    Switch image_wifi_checkbox, image_data_checkbox;
    Switch audio_wifi_checkbox, audio_data_checkbox;
    Switch doc_wifi_checkbox, doc_data_checkbox;

    @BindView(R.id.layoutOfflineSettings)
    LinearLayout layoutOfflineSettings;
    @BindView(R.id.idMobileDataSelected)
    TextView mobileDataSelected;
    @BindView(R.id.idWifiSelected)
    TextView wifiSelected;
    @BindView(R.id.idMobileDataText)
    TextView mobileDataText;
    @BindView(R.id.idWifiText)
    TextView wifiText;
    @BindView(R.id.idWifiLayout)
    LinearLayout wifiLayout;
    @BindView(R.id.idMobileDataLayout)
    LinearLayout mobileDataLayout;

    Typeface fontBold;
    TextView mediaDownloadsLabel;

    /**
     * Summary texts rebuilt by checkAndUpdateLayout; they hold "Nothing" when no type is enabled
     * for that network.
     */
    String dataSelectedText = "";
    String wifiSelectedText = "";

    /**
     * Values stored in SharedPref for each switch; checkAndUpdateLayout treats any stored value
     * other than PERMISSION_ALLOWED as off.
     */
    public static final String PERMISSION_ALLOWED = "1";
    public static final String PERMISSION_DENIED = "0";

    /**
     * No work is needed before the layout is inflated for this screen.
     */
    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        // Layout resource supplied to BaseActivity through this override.
        return R.layout.media_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must run before the @BindView fields are used below by setOfflineDownloadSettings and
        // the summary texts.
        ButterKnife.bind(this);


        audio_wifi_checkbox = (Switch) findViewById(R.id.audio_wifi_checkbox);
        audio_data_checkbox = (Switch) findViewById(R.id.audio_data_checkbox);


        image_data_checkbox = (Switch) findViewById(R.id.image_data_checkbox);
        image_wifi_checkbox = (Switch) findViewById(R.id.image_wifi_checkBox);

        doc_data_checkbox = (Switch) findViewById(R.id.doc_data_checkbox);
        doc_wifi_checkbox = (Switch) findViewById(R.id.doc_wifi_checkbox);

        mediaDownloadsLabel = (TextView) findViewById(R.id.idMediaDownloads);
        // Passing true ticks the switches to match the stored values. This happens before any
        // change listener is attached, so these setChecked calls do not write back to SharedPref.
        // Only true is ever set here, so a switch whose value is not allowed keeps the layout's
        // default state.
        checkAndUpdateLayout(true);

        // Attaches the permission-gated click handler to the offline settings row.
        setOfflineDownloadSettings();

        // Shows the summaries that checkAndUpdateLayout has just computed.
        mobileDataSelected.setText(dataSelectedText);
        wifiSelected.setText(wifiSelectedText);

        // Each switch listener stores its state immediately. The header summaries are refreshed
        // only when the matching section is collapsed again.
        image_wifi_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                SharedPref.setImageWifiConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_ALLOWED);
            } else {
                SharedPref.setImageWifiConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_DENIED);

            }

        });

        audio_wifi_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                SharedPref.setAudioWifiConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_ALLOWED);

            } else {
                SharedPref.setAudioWifiConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_DENIED);

            }

        });

        doc_wifi_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                SharedPref.setDocWifiConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_ALLOWED);

            } else {
                SharedPref.setDocWifiConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_DENIED);


            }

        });


        image_data_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                SharedPref.setImageDataConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_ALLOWED);

            } else {
                SharedPref.setImageDataConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_DENIED);

            }

        });


        audio_data_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                SharedPref.setAudioDataConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_ALLOWED);

            } else {
                SharedPref.setAudioDataConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_DENIED);

            }

        });


        doc_data_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                SharedPref.setDocDataConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_ALLOWED);

            } else {
                SharedPref.setDocDataConnectivityCheck(MediaSettingsActivity.this, MediaSettingsActivity.PERMISSION_DENIED);

            }

        });


        // Toggles the mobile-data section. Collapsing it turns the arrow down, rebuilds the
        // summary and shows it. Expanding it turns the arrow up and hides the summary, so the
        // summary and the switch list are never visible together.
        mobileDataText.setOnClickListener(view -> {
            if (mobileDataLayout.getVisibility() == View.VISIBLE) {
                mobileDataText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_down_black_small, 0);
                mobileDataLayout.setVisibility(View.GONE);
                showAndModifyDataSelectedText();
            } else {
                mobileDataText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_up_black, 0);
                mobileDataSelected.setVisibility(View.GONE);
                mobileDataLayout.setVisibility(View.VISIBLE);
            }


        });

        // Same toggle as for mobile data, applied to the Wi-Fi section and its summary.
        wifiText.setOnClickListener(view -> {
            if (wifiLayout.getVisibility() == View.VISIBLE) {
                wifiText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_down_black_small, 0);
                wifiLayout.setVisibility(View.GONE);
                showAndModifyWifiSelectedText();
            } else {
                wifiText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_angle_up_black, 0);
                wifiSelected.setVisibility(View.GONE);
                wifiLayout.setVisibility(View.VISIBLE);

            }
        });

        // The semibold font is loaded from assets on every onCreate and used only for the media
        // downloads label.
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        mediaDownloadsLabel.setTypeface(fontBold);


        // Runs last, after all views are bound and set up; it relies on the toolbar and action bar
        // that the base class provides.
        bindToolbar();

    }

    /**
     * Passes false because the user has just set the switches, so only the summary text is
     * recomputed and shown.
     */
    private void showAndModifyDataSelectedText() {
        checkAndUpdateLayout(false);
        mobileDataSelected.setText(dataSelectedText);
        mobileDataSelected.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the mobile-data version, but refreshes and shows the Wi-Fi summary.
     */
    private void showAndModifyWifiSelectedText() {
        checkAndUpdateLayout(false);
        wifiSelected.setText(wifiSelectedText);
        wifiSelected.setVisibility(View.VISIBLE);
    }


    /**
     * Builds both summaries in the fixed order Images, Audio, Documents. Example for Wi-Fi: images
     * and documents allowed gives "Images, " + "Documents" = "Images, Documents". Images and audio
     * allowed gives "Images, Audio, ", which is trimmed to "Images, Audio". None allowed gives ""
     * and then "Nothing". With shouldToggleSwitches true, it also ticks each allowed switch.
     */
    private void checkAndUpdateLayout(boolean shouldToggleSwitches) {
        // Reset first because these fields are reused on every call; without the reset, names
        // would pile up from earlier calls.
        wifiSelectedText = "";
        dataSelectedText = "";
        if (SharedPref.getImageWifiConnectivityCheck(MediaSettingsActivity.this).contentEquals(PERMISSION_ALLOWED)) {
            if (shouldToggleSwitches)
                image_wifi_checkbox.setChecked(true);
            wifiSelectedText = wifiSelectedText + "Images" + ", ";
        }
        if (SharedPref.getImageDataConnectivityCheck(MediaSettingsActivity.this).contentEquals(PERMISSION_ALLOWED)) {
            if (shouldToggleSwitches)
                image_data_checkbox.setChecked(true);
            dataSelectedText = dataSelectedText + "Images" + ", ";
        }
        if (SharedPref.getAudioWifiConnectivityCheck(MediaSettingsActivity.this).contentEquals(PERMISSION_ALLOWED)) {
            if (shouldToggleSwitches)
                audio_wifi_checkbox.setChecked(true);
            wifiSelectedText = wifiSelectedText + "Audio" + ", ";
        }
        if (SharedPref.getAudioDataConnectivityCheck(MediaSettingsActivity.this).contentEquals(PERMISSION_ALLOWED)) {
            if (shouldToggleSwitches)
                audio_data_checkbox.setChecked(true);
            dataSelectedText = dataSelectedText + "Audio" + ", ";
        }
        if (SharedPref.getDocWifiConnectivityCheck(MediaSettingsActivity.this).contentEquals(PERMISSION_ALLOWED)) {
            if (shouldToggleSwitches)
                doc_wifi_checkbox.setChecked(true);
            // Documents is always appended last, so it needs no trailing separator.
            wifiSelectedText = wifiSelectedText + "Documents";
        }
        if (SharedPref.getDocDataConnectivityCheck(MediaSettingsActivity.this).contentEquals(PERMISSION_ALLOWED)) {
            if (shouldToggleSwitches)
                doc_data_checkbox.setChecked(true);
            dataSelectedText = dataSelectedText + "Documents";
        }
        // A trailing ", " is left only when Documents is absent, and only then is it cut off.
        if (wifiSelectedText.endsWith(", ")) {
            wifiSelectedText = wifiSelectedText.substring(0, wifiSelectedText.length() - 2);
        }
        if (dataSelectedText.endsWith(", ")) {
            dataSelectedText = dataSelectedText.substring(0, dataSelectedText.length() - 2);
        }
        if (wifiSelectedText.isEmpty()) {
            wifiSelectedText = "Nothing";
        }
        if (dataSelectedText.isEmpty()) {
            dataSelectedText = "Nothing";
        }
    }

    private void bindToolbar() {
        // The title is set through the action bar, while colour, navigation icon and back handling
        // go directly to the toolbar.
        getSupportActionBar().setTitle("General Settings");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // The back arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // The status bar colour APIs exist from Lollipop onward. The window has to draw the system
        // bar backgrounds and must not be translucent, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Permission is checked again on every tap of the offline row, so granting it later in system
     * settings takes effect on the next tap.
     */
    private void setOfflineDownloadSettings() {
        layoutOfflineSettings.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         Dexter.withContext(MediaSettingsActivity.this)
                                                                 .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                         Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                                 .withListener(new MultiplePermissionsListener() {
                                                                     @Override
                                                                     public void onPermissionsChecked(MultiplePermissionsReport report) {
                                                                         // A permanent denial is checked first, and both
                                                                         // denial paths show the same snackbar. The offline
                                                                         // sheet opens only when every requested permission
                                                                         // is granted.
                                                                         if (report.isAnyPermissionPermanentlyDenied()) {
                                                                             Lorbeno.showErrorSnackBar(MediaSettingsActivity.this, "Please grant storage permission");
                                                                         } else if (report.areAllPermissionsGranted()) {
                                                                             showOfflineSettings();
                                                                         } else {
                                                                             Lorbeno.showErrorSnackBar(MediaSettingsActivity.this, "Please grant storage permission");

                                                                         }
                                                                     }

                                                                     @Override
                                                                     public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                                                         // Continuing the request lets the system permission
                                                                         // dialog appear again without a custom rationale
                                                                         // screen.
                                                                         token.continuePermissionRequest();
                                                                     }
                                                                 })
                                                                 .check();
                                                     }
                                                 }

        );

    }

    /**
     * Opens the offline settings sheet and handles its two actions: delete all downloads, or
     * choose the download quality.
     */
    private void showOfflineSettings() {
        OfflineSettingsSheet.openSheet(getSupportFragmentManager(), "file", TAG, new OfflineSettingsSheet.SettingsSheetListener() {
            @Override
            public void onDeleteAll() {
                // The confirmation dialog shows the size in MB of the encrypted video folder,
                // measured when the dialog is opened. Nothing is deleted unless the user
                // continues.
                OfflineDialogPrompt.openDialog(MediaSettingsActivity.this.getSupportFragmentManager(), TAG,
                        getString(R.string.offline_delete_all_data),
                        "Size: " + OfflineHelperFunction.getOfflineDownloadsFolderSize(new File(InitialiazeEncryption.getVideoEncryptFilePath())) + " MB",
                        getString(R.string.text_delete_videos),
                        getString(R.string.text_delete),
                        R.drawable.ic_delete, 3, new OfflineDialogPrompt.DialogListener() {
                            @Override
                            public void onContinue() {
                                // Removes every offline download only after the user confirms in
                                // the dialog.
                                OfflineCoursesDataHelper.deleteAllOfflineDownloads();
                                // The error snackbar helper is also used for this success message.
                                Lorbeno.showErrorSnackBar(MediaSettingsActivity.this, "Deleted Successfully!");
                            }
                        });
            }

            @Override
            public void onQuality() {
                // The quality sheet lists the resolutions from getVideoResolutionList under the
                // title "Download Quality".
                OfflineResolutionSheet.openDialog(MediaSettingsActivity.this.getSupportFragmentManager(), TAG,
                        "Download Quality", OfflineHelperFunction.getVideoResolutionList(), null, null);
            }
        });
    }

}
