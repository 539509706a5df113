/*
 * Shows one profile and lets the user rename it, change or remove its picture, delete it, or open
 * the profile list. The profile comes from a JSON intent extra or the stored current profile, and
 * onResume reloads it from SharedPref, so mProfile always reflects stored data while the screen is
 * visible. A new picture passes through gallery pick, square crop, downsampling into a temporary
 * JPEG on a worker thread, an upload-URL request, a PUT of the file, and an acknowledgement call,
 * before the stored profiles are updated and a sticky ProfilePicChangeEvent is posted. Each server
 * call runs through OkHttp callbacks on background threads and returns to the UI with
 * runOnUiThread; mProfile and mSavedProfileImage are shared across those threads. EventBus
 * registration is paired across onResume and onPause.
 */
package com.lorbeno.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.PictureUtils;
import com.lorbeno.analytics.GoogleAnalytics;
import com.lorbeno.eventbus.ProfileNameChangeEvent;
import com.lorbeno.eventbus.ProfilePicChangeEvent;
import com.lorbeno.fragments.Dialogs.EditProfilePic;
import com.lorbeno.fragments.Dialogs.GenericDialog;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single profile; implementing OnPermissionCallback lets the PermissionHelper created
 * in onCreate report its permission outcomes to the callbacks at the end of this class.
 */
public class ProfileView extends BaseActivity implements OnPermissionCallback {

    public static final String TAG = ProfileView.class.getSimpleName();

    @BindView(R.id.imgProfilePic)
    ImageView mProfileImageView;

    @BindView(R.id.imgEditImage)
    ImageButton btnEditImage;

    @BindView(R.id.idProfileName)
    EditText profileName;

    @BindView(R.id.idChildName)
    EditText childName;

    @BindView(R.id.idChildNameLabel)
    TextView childNameLabel;

    @BindView(R.id.idEdit)
    TextView edit;

    @BindView(R.id.deleteProfileButton)
    Button deleteProfileButton;

    @BindView(R.id.idSwitchProfile)
    FrameLayout switchProfile;

    /**
     * Set to 1 below API 23 and whenever a permission is granted or pre-granted; being static, the
     * value is shared by every instance and outlives this one.
     */
    static int mIsPermissionGivenForMarshmallow;
    /**
     * Request code for the gallery pick; onActivityResult tells that result apart from the crop
     * result by comparing against this value and Crop.REQUEST_CROP.
     */
    public static int REQUEST_IMAGE_FILE = 1;

    /**
     * True while the name fields are editable; the edit label's click listener flips it and uses
     * it to decide between entering edit mode and saving.
     */
    boolean modeEdit = false;
    /**
     * Baselines filled in onResume; on save, a trimmed field equal to its baseline sends no
     * request, so an untouched name never reaches the server.
     */
    String nameBeforeEdit = "";
    String childNameBeforeEdit = "";

    Typeface fontBold;

    /**
     * Role copied from mProfile in onCreate; only the parent role makes the child name part of
     * validation and saving.
     */
    int role_type;

    /**
     * Filled by getAllProfiles after a delete, so the next current profile can be picked from what
     * remains.
     */
    Profile[] allProfiles;

    Profile mProfile;


    /**
     * Path of the image moving through the picture pipeline: first the timestamped pick target,
     * then the crop output path, then the temporary JPEG path that the upload and acknowledgement
     * steps read on background threads.
     */
    String mSavedProfileImage;
    private PermissionHelper permissionHelper;

    /**
     * One dialog object reused by both permission prompts; each prompt replaces its message and
     * positive button before showing it.
     */
    AlertDialog mBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this call, so it must come before any
        // of the view access below.
        ButterKnife.bind(this);
        changeTitle("Profile");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the keyboard closed when the screen opens; it is only opened by the edit label.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Bundle extras = getIntent().getExtras();

        /* Set font family */
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        // Needs fontBold assigned on the line above, since it applies that typeface to the name
        // fields, edit label and delete button.
        setTypeFace();


        Gson gson = new Gson();
        // A profile passed as JSON under the "gson" extra takes precedence; if the extra is absent
        // or gives no profile, the stored current profile is used instead.
        if (extras != null) {
            String profile_string = extras.getString("gson");
            mProfile = gson.fromJson(profile_string, Profile.class);

        }

        if (mProfile == null) {
            mProfile = getProfile();
        }

        // With no profile from either source, onCreate stops here, so none of the click listeners
        // below are attached and the permission helper is not created.
        if (mProfile == null) {
            return;
        }

        setPic();

        mProfileImageView.setOnClickListener(v -> selectImage());
        role_type = mProfile.getRoleType();


        // Only the parent role reveals the child name field and its label and fills in the stored
        // child name.
        if (role_type == Lorbeno.USER_ROLE.PARENT) {
            childName.setText(mProfile.getChildName());
            childName.setVisibility(View.VISIBLE);
            childNameLabel.setVisibility(View.VISIBLE);
        }

        // First tap enters edit mode (label "Save", fields enabled, cursor at the end, keyboard
        // shown); the next tap validates and saves. Example: a parent keeps the name "Ann" and
        // changes the child from "Bo" to "Ben", so only the "child" request is sent.
        edit.setOnClickListener(v -> {

            GoogleAnalytics.trackProfileNameEdit(this);
            if (modeEdit) {

                // An empty trimmed main name shows a toast and keeps edit mode on, so the user can
                // correct it.
                if (!profileName.getText().toString().trim().isEmpty()) {

                    if (role_type == Lorbeno.USER_ROLE.PARENT) {

                        // Returning here keeps edit mode on and sends nothing, even if the main
                        // name was changed too.
                        if (childName.getText().toString().trim().isEmpty()) {
                            Lorbeno.showToast(this, "Child Name can not be empty");
                            return;

                        } else if (!childNameBeforeEdit.equals(childName.getText().toString().trim())) {
                            changeProfileNameOnServer(mProfile.getAccountId(), mProfile.getId(), childName.getText().toString().trim(), "child");
                        }
                    }

                    // Edit mode ends before any reply arrives; the baselines are not touched here
                    // and are only refreshed in onResume.
                    modeEdit = false;
                    edit.setText("Edit");

                    profileName.setEnabled(false);
                    childName.setEnabled(false);

                    if (!nameBeforeEdit.equals(profileName.getText().toString().trim())) {
                        changeProfileNameOnServer(mProfile.getAccountId(), mProfile.getId(), profileName.getText().toString().trim(), "main");
                    }


                } else {
                    Lorbeno.showToast(this, "Name can not be empty");
                }


            } else {
                modeEdit = true;
                edit.setText("Save");

                profileName.setEnabled(true);
                profileName.requestFocus();
                // Moves the cursor to the end of the existing text instead of leaving it at the
                // start.
                if (profileName.getText().toString().trim().length() > 0) {
                    profileName.setSelection(profileName.getText().length());
                }

                childName.setEnabled(true);

                openKeyboard();
            }
        });

        // Helper that both onActivityResult and onRequestPermissionsResult forward to, so that it
        // can call the OnPermissionCallback methods of this class.
        permissionHelper = PermissionHelper.getInstance(this);

        // Below API 23 there are no runtime permissions, so the flag is set up front.
        if (Build.VERSION.SDK_INT < 23) {
            mIsPermissionGivenForMarshmallow = 1;
        }


        btnEditImage.setOnClickListener(v -> selectImage());

        // Deletion needs a profile id; checkIfCanDeleteProfile shows its own refusal dialog and
        // returns false, otherwise a confirmation dialog appears and its right-hand "Delete"
        // button starts the server call.
        deleteProfileButton.setOnClickListener(v -> {

            if (mProfile.getId() != null) {

                Boolean can_delete_profile = checkIfCanDeleteProfile(mProfile.getId());

                if (can_delete_profile) {
                    GenericDialog dialog = GenericDialog.newDoubleButtonDialog(
                            "Delete Profile?",
                            getResources().getString(R.string.profile_delete_msg),
                            "Cancel",
                            "Delete"
                    );
                    dialog.setButtonClickListener(new GenericDialog.OnDualButtonClickListener() {
                        @Override
                        public void genericRightButtonClick(Dialog dialog) {
                            deleteProfileOnServer(mProfile.getAccountId(), mProfile.getId());
                        }

                        @Override
                        public void genericLeftButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "ALEX");
                }
            }
        });

        // The profile list opens on top without finishing this screen; on return, onResume rereads
        // the current profile, so a switch made there shows up here.
        switchProfile.setOnClickListener(view -> startActivity(new Intent(ProfileView.this, ProfileListActivity.class)));
    }


    /**
     * Looks up the stored profile matching the stored account id and current profile id; a miss
     * returns null, which onCreate checks.
     */
    private Profile getProfile() {
        return SharedPref.getParsedProfileById(this, SharedPref.getAccountId(this),
                SharedPref.getCurrentProfile(this));
    }

    private void setTypeFace() {
        profileName.setTypeface(fontBold);
        childName.setTypeface(fontBold);
        edit.setTypeface(fontBold);
        deleteProfileButton.setTypeface(fontBold);
    }

    /**
     * Glide loads the picture URL with a circular crop; the same empty-profile drawable serves as
     * placeholder while loading and as the image when loading fails, for example after removal
     * sets the URL to an empty string.
     */
    private void setPic() {
        if (mProfile != null) {
            String profileImageUrl = mProfile.getPic();

            GlideApp.with(ProfileView.this)
                    .load(profileImageUrl)
                    .placeholder(R.drawable.ic_empty_profile_white)
                    .error(R.drawable.ic_empty_profile_white)
                    .circleCrop()
                    .into(mProfileImageView);
        }
    }

    /**
     * EventBus subscriber, active between onResume and onPause; the update is posted to the UI
     * thread, and events for any other profile id are ignored.
     */
    public void onEvent(ProfilePicChangeEvent event) {
        runOnUiThread(() -> {
            if (mProfile != null && event.getPid().equals(mProfile.getId())) {
                mProfile.setPic(event.getPicUrl());
                setPic();
            }
        });
    }

    /**
     * Sends a renamed main name when caller is "main", or a renamed child name for any other
     * caller, then updates the stored profile array on success. Stops early with a snackbar when
     * offline or when no stored profiles exist for the account.
     */
    public void changeProfileNameOnServer(final String aid, String pid, final String name, final String caller) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");


        // Check if internet is present or not
        if (!Lorbeno.isNetworkAvailable((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {

            Lorbeno.showErrorSnackBar(this, "No connection!");

            return;
        }

        // Timeouts come from integer resources in seconds; the Chucker interceptor records this
        // client's HTTP traffic for in-app inspection.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addInterceptor(new ChuckerInterceptor(this))
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS).build();


        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        // Any caller other than "main" selects the child name endpoint and, below, the "childname"
        // body key.
        String path = caller.equals("main") ? getString(R.string.PROFILE_NAME_EDIT) : getString(R.string.PROFILE_NAME_CHILD_EDIT);

        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        String url = String.format("%s://%s:%s%s",
                protocol, host, port, path);

        // The name is user input, so it is escaped as a JSON string literal
        String quotedName = JSONObject.quote(name);

        RequestBody reqBody = RequestBody.create(JSON, caller.equals("main") ? String.format("{\"p_id\" : \"%s\",\"a_id\" : \"%s\",\"name\" : %s,\"tokn\" : \"%s\"}", pid, aid, quotedName, token) : String.format("{\"p_id\" : \"%s\",\"a_id\" : \"%s\",\"childname\" : %s,\"tokn\" : \"%s\"}", pid, aid, quotedName, token));


        // From here on, every path must dismiss this progress dialog, which is why each early
        // return and each callback branch below calls dismiss.
        MaterialDialog dialog = showLoadingNotification();


        // Send the new name to the server; on success, update the stored profiles


        Profile[] profiles = SharedPref.getParsedProfiles(this, aid);

        // A snapshot of the stored profiles is taken before sending, so a missing array aborts
        // without a request; the snapshot is the fallback used when the reply arrives.
        if (profiles == null) {
            dialog.dismiss();
            Lorbeno.showErrorSnackBar(this, getString(R.string.profile_name_change_error));
            return;
        }

        // OkHttp runs both callbacks on a background thread, so every dialog and snackbar call
        // below is wrapped in runOnUiThread.
        client.newCall(new Request.Builder()
                .url(url)
                .put(reqBody)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "exception", e);
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_name_change_error));

                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The body can be read only once, so it is kept as a string before
                            // closing and before the status is checked.
                            String responseData = response.body().string();
                            Log.i("responseData", responseData);
                            response.body().close();

                            // Success needs both an HTTP 2xx status and a true "success" field; a
                            // 2xx reply with success false takes the error branch, and a missing
                            // field throws into the JSONException handler.
                            if (response.isSuccessful()) {
                                JSONObject res = new JSONObject(responseData);
                                boolean success = res.getBoolean("success");
                                if (success) {

                                    // The stored array is read again here, so a change saved by
                                    // another reply in the meantime is kept.
                                    synchronized (ProfileView.class) {
                                    // The class-wide lock keeps this read-modify-write from
                                    // interleaving with the other name request or with another
                                    // instance; when the stored array has vanished, the pre-send
                                    // snapshot is updated instead.
                                    Profile[] stored = SharedPref.getParsedProfiles(ProfileView.this, aid);
                                    Profile[] latest = stored != null ? stored : profiles;
                                    for (Profile pr : latest) {
                                        // Only the stored profile whose id equals the current
                                        // profile id matches.
                                        if (pr.getId().equals(mProfile.getId())) {

                                            // A main rename also posts a sticky
                                            // ProfileNameChangeEvent, so subscribers that register
                                            // later still receive the newest name.
                                            if (caller.equals("main")) {
                                                pr.setProfileName(name);
                                                EventBus.getDefault().postSticky(new ProfileNameChangeEvent(mProfile.getId(), name));

                                            } else {
                                                // For a child rename, the main name is taken from
                                                // the edit field as it stands now, so the stored
                                                // main name matches the screen.
                                                pr.setProfileName(profileName.getText().toString().trim());
                                                pr.setChildName(name);

                                            }

                                        }
                                    }

                                    // The whole array is written back as JSON, replacing the
                                    // stored profiles for this account.
                                    SharedPref.setProfile(ProfileView.this, aid, Profile.arrayToJson(latest));
                                    }

                                    runOnUiThread(() -> {

                                        dialog.dismiss();
                                        // The success message is shown through the same snackbar
                                        // helper that the error paths use, with the success
                                        // string.
                                        Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_name_success));

                                    });

                                } else {
                                    runOnUiThread(() -> {
                                        dialog.dismiss();
                                        Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_name_change_error));

                                    });
                                }

                            } else if (response.code() == 498) {
                                runOnUiThread(dialog::dismiss);
                                GenericGetTokenUtility.getAccessToken(() -> {
                                    changeProfileNameOnServer(mProfile.getAccountId(), mProfile.getId(), name, caller);
                                }, ProfileView.this);

                            } else {
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_name_change_error));

                                });
                            }

                        } catch (IOException e) {
                            // Raised by reading the response body; handled like a failed request.
                            Log.e(TAG, "exception", e);
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_name_change_error));

                            });

                        } catch (JSONException e) {
                            // Raised when the reply is not JSON or has no boolean "success";
                            // handled like a failed request.
                            Log.e(TAG, "exception", e);
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_name_change_error));
                            });
                        }
                    }
                });
    }


    /**
     * Hides the keyboard, then shows the standard loading dialog; the caller owns the returned
     * dialog and must dismiss it.
     */
    private MaterialDialog showLoadingNotification() {
        closeKeyboard();
        return Lorbeno.showProgressDialog(this, getString(R.string.standard_loading_dialog_title),
                getString(R.string.standard_loading_dialog_text));
    }


    /**
     * Registers for EventBus here and unregisters in onPause; registering twice without an
     * unregister makes EventBus throw, so the two calls must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        Profile currentProfile = SharedPref.getParsedProfileById(this, SharedPref.getAccountId(this),
                SharedPref.getCurrentProfile(this));

        // Replaces any profile taken from the intent extra with the stored current profile, so
        // returning from another screen shows fresh data.
        mProfile = currentProfile;

        if (mProfile != null) {
            // Fills the fields and sets the save baselines from the same trimmed values, so a save
            // with no edits sends nothing.
            profileName.setText(mProfile.getProfileName().trim());
            nameBeforeEdit = mProfile.getProfileName().trim();

            if (mProfile.getRoleType().equals(Lorbeno.USER_ROLE.PARENT)) {
                childName.setText(mProfile.getChildName().trim());
                childNameBeforeEdit = mProfile.getChildName().trim();
            }
        }
    }

    @Override
    public int getLayout() {

        return R.layout.actvity_profile_view_internal;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    /**
     * The up arrow behaves like back; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Keeps the current pipeline path in the saved state under "filename".
        outState.putString("filename", mSavedProfileImage);
    }


    /**
     * Returns a file URI for a new timestamped file; as a side effect, getOutputMediaFile stores
     * that path in mSavedProfileImage.
     */
    private Uri getOutputMediaFileUri() {
        return Uri.fromFile(getOutputMediaFile());
    }

    /**
     * Builds a path inside a "Lorbeno" folder in the app cache directory, creating the folder when
     * needed and returning null if that fails; the file itself is not created here.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(this.getCacheDir(), "Lorbeno");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Eckovation", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;

        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        // The same path string is also saved in the field, which is how the pick target becomes
        // the pipeline's first recorded path.
        mSavedProfileImage = mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";

        return mediaFile;
    }

    /**
     * Uses the window token of the profile name field, which closes the keyboard for the whole
     * window whichever field has focus.
     */
    public void closeKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(profileName.getWindowToken(), 0);
    }

    /**
     * toggleSoftInput flips the keyboard's state, so it shows the keyboard only when the keyboard
     * is currently hidden.
     */
    public void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Undoes the onResume registration and closes the keyboard, so it does not stay open over the
     * next screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        closeKeyboard();
    }


    /**
     * Progress dialog for picture removal; the keyboard is closed first, and the caller dismisses
     * the dialog.
     */
    public MaterialDialog showProfilePicRemovingDialog() {
        closeKeyboard();
        return Lorbeno.showProgressDialog(this, getString(R.string.removing_profile_pic),
                getString(R.string.standard_loading_dialog_text));
    }

    /**
     * Progress dialog for the upload pipeline; it is passed through every upload step, and
     * whichever step ends the chain dismisses it.
     */
    public MaterialDialog showProfilePicUploadingDialog() {
        closeKeyboard();
        return Lorbeno.showProgressDialog(this, getString(R.string.setting_profile_pic),
                getString(R.string.standard_loading_dialog_text));
    }

    /**
     * Opens the photo dialog for the current profile; with no profile nothing happens.
     */
    private void selectImage() {

        // Profile Not Available - No task
        if (mProfile == null) {
            return;
        }

        EditProfilePic mDialog;

        // Profile Pic not available - Edit dialog will only show the add photo option
        if (mProfile.getPic() == null || mProfile.getPic().isEmpty() || mProfile.getPic().equals("null")) {
            mDialog = new EditProfilePic(true);
        } else {
            // Profile Pic Available - Edit dialog will show the remove/edit photo option
            mDialog = new EditProfilePic(false);
        }


        mDialog.setOnPhotoEditListener(new EditProfilePic.EditPhotoListener() {
            @Override
            public void choosePhoto(Dialog dialog) {

                GoogleAnalytics.trackChangeProfilePicture(ProfileView.this);
                // Asks a gallery app for an image; the size, aspect and output extras are hints to
                // the picker, and building the "output" URI also records mSavedProfileImage.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpg");

                intent.putExtra("outputX", getResources().getInteger(R.integer.profile_pic_capture_size));
                intent.putExtra("outputY", getResources().getInteger(R.integer.profile_pic_capture_size));
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("output", getOutputMediaFileUri());
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

                // The result returns to onActivityResult with REQUEST_IMAGE_FILE, where the picked
                // image is sent on to cropping.
                startActivityForResult(intent, REQUEST_IMAGE_FILE);

                dialog.dismiss();

            }

            @Override
            public void removePhoto(Dialog dialog) {
                // Removal starts its own request and progress dialog; the photo dialog is closed
                // straight away.
                removeProfilePicFromServer(mProfile.getAccountId(), mProfile.getId());
                dialog.dismiss();
            }
        });
        mDialog.show(getSupportFragmentManager(), "EPP");
    }


    /**
     * Handles two stages: a gallery pick starts cropping, and a crop result is checked and then
     * processed for upload. The permission helper always sees the request code first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityForResult(requestCode);


        // A result without data ends both stages here.
        if (data == null) return;

        Uri imageUri = data.getData();

        if (requestCode == REQUEST_IMAGE_FILE) {
            // The pick stage does not look at resultCode; a non-null data intent is enough to
            // start the crop.
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            // handleCrop returns the crop output only for RESULT_OK; otherwise imageUri keeps the
            // URI from the result data.
            Uri cropUri = handleCrop(resultCode, data);
            if (cropUri != null) {
                imageUri = cropUri;
            }

            if (resultCode == Activity.RESULT_OK) {

                // The crop output is a file URI inside the cache directory, so its path is usable
                // as a file path.
                mSavedProfileImage = imageUri.getPath();

                if (mSavedProfileImage != null) {

                    File imgFile = new File(mSavedProfileImage);
                    // File.length returns 0 for an empty file and also for a missing one, so both
                    // cases show the empty-file dialog.
                    if (imgFile.length() == 0) {
                        Lorbeno.showErrorDialog(this, getString(R.string.empty_file_header), getString(R.string.empty_file_message), getString(R.string.empty_file_positive), null, null);
                        return;
                    }

                    // This is check when the selected file is a gif.
                    if (mSavedProfileImage.endsWith("gif")) {
                        Lorbeno.showErrorDialog(this, getString(R.string.empty_file_header), getString(R.string.gif_format_error), getString(R.string.empty_file_positive), null, null);
                        return;
                    }
                }

                // The dialog is shown before the network check so that both outcomes can dismiss
                // it.
                MaterialDialog dialog = showProfilePicUploadingDialog();

                if (!Lorbeno.isNetworkAvailable((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                    dialog.dismiss();
                    Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found_longer));
                } else {
                    // handle async processing
                    new Thread(() -> {
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

                        // Get the dimensions of the bitmap
                        bmOptions.inJustDecodeBounds = true;

                        BitmapFactory.decodeFile(mSavedProfileImage, bmOptions);

                        // Both target sides are profile_pic_capture_size; the returned factor
                        // becomes inSampleSize, which shrinks each side by that factor when
                        // decoding (4 turns 2000×2000 into 500×500).
                        int scaleFactor = PictureUtils.calculateInSampleSize(bmOptions, getResources().getInteger(R.integer.profile_pic_capture_size),
                                getResources().getInteger(R.integer.profile_pic_capture_size));

                        // Decode the image file into a Bitmap sized to fill the view
                        bmOptions.inJustDecodeBounds = false;
                        bmOptions.inSampleSize = scaleFactor;

                        Bitmap bitmap = BitmapFactory.decodeFile(mSavedProfileImage, bmOptions);

                        try {
                            // The per-profile temporary file is deleted and recreated so no
                            // earlier content is left in it.
                            File temp_file = Lorbeno.getTemporaryProfilePicFile(ProfileView.this, mProfile.getId());
                            temp_file.delete();
                            temp_file.createNewFile();
                            FileOutputStream out = new FileOutputStream(temp_file);
                            try {
                                // JPEG quality comes from an integer resource, and the finally
                                // block closes the stream even if compress throws.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, getResources().getInteger(R.integer.jpeg_quality), out);
                            } finally {
                                out.close();
                            }

                            // A bitmap reporting zero row bytes shows an error dialog, but the
                            // code then carries on to the upload.
                            if (bitmap.getRowBytes() == 0) {
                                runOnUiThread(() -> Lorbeno.showErrorDialog(this, getString(R.string.empty_file_header), getString(R.string.compressed_size_error), getString(R.string.empty_file_positive), null, null));
                            }

                            // From here on, the pipeline path is the temporary JPEG, and the
                            // upload steps read and rename that file.
                            mSavedProfileImage = Lorbeno.getTemporaryProfilePicFile(ProfileView.this, mProfile.getId()).getAbsolutePath();

                            // Get the Upload token from server and proceed further
                            getPicUploadTokenAndProceedFurther(mProfile.getId(), dialog);
                        } catch (Exception ex) {
                            deleteIfExists();
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(this, getString(R.string.failed_profile_image_processing));
                            });
                        }
                    }).start();
                }
            }
        }
    }


    /**
     * Returns true when the temporary file was absent or was deleted, and false when the deletion
     * failed; the callers shown ignore the result.
     */
    private boolean deleteIfExists() {
        File file = Lorbeno.getTemporaryProfilePicFile(this, mProfile.getId());
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }


    /**
     * Asks the server to clear the profile picture with a PUT of a_id, p_id, tokn and ah. Unlike
     * the other calls, there is no network check, no Chucker interceptor and no token refresh: a
     * 498 falls into the error branch.
     */
    private void removeProfilePicFromServer(final String aid, final String pid) {

        MaterialDialog dialog = showProfilePicRemovingDialog();

        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS).build();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String API_PROFILE_PICTURE = getString(R.string.PROFILEPIC_REMOVE);
        // The "ah" field is the SHA512Helper digest of the stored account id; the upload and
        // delete calls send it too.
        String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        String url = String.format("%s://%s:%s%s",
                protocol, host, port, API_PROFILE_PICTURE);

        RequestBody reqBody = RequestBody.create(JSON, String.format("{\"a_id\" : \"%s\",\"p_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\":\"%s\"}", aid, pid, token, ah));

        client.newCall(new Request.Builder()
                .url(url)
                .put(reqBody)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_removal));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Any 2xx counts as success; the body is neither read nor checked for a
                        // success flag.
                        if (response.isSuccessful()) {

                            // The stored array is updated on the background thread; mProfile is
                            // cleared on the UI thread below.
                            Profile[] profiles = SharedPref.getParsedProfiles(ProfileView.this, mProfile.getAccountId());
                            if (profiles != null) {
                                for (Profile profile : profiles) {
                                    if (profile.getId().equals(mProfile.getId())) {
                                        profile.setPic("");
                                    }
                                }
                                SharedPref.setProfile(ProfileView.this,
                                        mProfile.getAccountId(),
                                        Profile.arrayToJson(profiles));
                            }

                            runOnUiThread(() -> {
                                mProfile.setPic("");
                                // Posted sticky, so screens that register later still receive the
                                // cleared picture.
                                EventBus.getDefault().postSticky(new ProfilePicChangeEvent(mProfile.getId(), mProfile.getPic()));
                                setPic();
                                dialog.dismiss();
                            });
                        } else {
                            Log.e(TAG, "Failed to remove the media from profile on server");

                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_removal));
                            });
                        }
                    }
                });
    }


    /*
    Functions related to uploading the image on media server
     */


    private void getPicUploadTokenAndProceedFurther(final String pid, final MaterialDialog dialog) {

        // Check if internet is present or not
        if (!Lorbeno.isNetworkAvailable((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
            runOnUiThread(() -> {
                dialog.dismiss();
                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.no_internet_found_longer));
            });

            // Deleting the temporary file is done on the current thread, not inside the UI block.
            deleteIfExists();
            return;
        }

        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS).build();

        // 1. Fetching the upload media url
        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String API_PROFILE_PICTURE = getString(R.string.PROFILEPIC_UPLOAD);
        String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        // p_id, token and ah go into the query string exactly as given, with no URL encoding added
        // here.
        String url = String.format("%s://%s:%s%s?p_id=%s&tokn=%s&ah=%s",
                protocol, host, port, API_PROFILE_PICTURE, pid, token, ah);


        // Building the request for getting upload media url
        client.newCall(new Request.Builder()
                .url(url)
                .build())
                .enqueue(new Callback() {
                    // A failed request clears the temporary file and reports the error.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "exception", e);
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            deleteIfExists();
                            Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            String responseData = response.body().string();
                            response.body().close();
                            if (response.isSuccessful()) {
                                JSONObject res = new JSONObject(responseData);
                                // The reply's "data" object must hold signed_url, mask_url and
                                // filename; a missing key throws into the JSONException handler,
                                // which removes the temporary file.
                                String signed_url = res.getJSONObject("data").getString("signed_url");
                                String mask_url = res.getJSONObject("data").getString("mask_url");

                                String file_name = res.getJSONObject("data").getString("filename");
                                // Extension of the local file decides the upload media type
                                String[] split = mSavedProfileImage.split("\\.");

                                String extension = split[split.length - 1];

                                // Step 2 : Start the uploading from local path to the url received above
                                uploadPicToServerAndProceed(mProfile.getAccountId(), mProfile.getId(), mask_url, file_name, signed_url, mSavedProfileImage, dialog, Lorbeno.getMediaType(extension));


                            } else if (response.code() == 498) {
                                // On a 498 status a token is fetched and step 1 is repeated with
                                // the same profile id and the same open dialog.
                                GenericGetTokenUtility.getAccessToken(() -> {
                                    getPicUploadTokenAndProceedFurther(pid, dialog);
                                }, ProfileView.this);
                            } else {
                                // Any other status removes the temporary file and reports failure.
                                deleteIfExists();
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                                });
                            }

                        } catch (IOException e) {
                            Log.e(TAG, "exception", e);
                            deleteIfExists();
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                            });

                        } catch (JSONException e) {
                            Log.e(TAG, "exception", e);
                            deleteIfExists();
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                            });
                        }
                    }
                });
    }


    /**
     * Step 2 of the upload: PUTs the file's raw bytes to the signed URL with a plain OkHttpClient,
     * so OkHttp's default timeouts apply. Only a 2xx reply leads to the acknowledgement step.
     */
    private void uploadPicToServerAndProceed(final String account_id, final String profile_id, final String mask_url, final String file_name,
                                             final String upload_url, final String local_file_url, final MaterialDialog dialog, MediaType mediaType) {
        OkHttpClient client = new OkHttpClient();


        MediaType MEDIA_TYPE = mediaType;

        // OkHttp reads the file when the request body is written, so the temporary file must still
        // exist at that point.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, new File(local_file_url));

        client.newCall(new Request.Builder()
                .url(upload_url)
                .put(requestBody)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "Failed to upload the media on media server", e);

                        deleteIfExists();
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Check if success or failure

                        String responseString = response.body().string();

                        response.body().close();
                        if (response.isSuccessful()) {

                            // Step 3 receives mask_url as the picture URL to store.
                            sendUploadAcknowledgementToServer(account_id, profile_id, file_name, mask_url, dialog);

                        } else {
                            Log.e(TAG, "Failed to upload the media on media server" + responseString);

                            deleteIfExists();
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                            });
                        }
                    }
                });
    }

    /**
     * Step 3: confirms the upload with a PUT of a_id, p_id, ppic, tokn and ah. On success, renames
     * the temporary file to the server's file name in the same directory, then updates the stored
     * profile, mProfile and the image.
     */
    private void sendUploadAcknowledgementToServer(final String account_id, final String profile_id, final String file_name, final String ppic_url, final MaterialDialog dialog) {
        final OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS).build();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String API_PROFILE_PICTURE = getString(R.string.PROFILEPIC_UPLOAD_ACKNOWLEDGEMENT);
        String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        String url = String.format("%s://%s:%s%s",
                protocol, host, port, API_PROFILE_PICTURE);

        String body = String.format("{\"a_id\" : \"%s\",\"p_id\" : \"%s\",\"ppic\" : \"%s\",\"tokn\" : \"%s\",\"ah\":\"%s\"}", account_id, profile_id, ppic_url, token, ah);

        final RequestBody reqBody = RequestBody.create(JSON, body);

        client.newCall(new Request.Builder()
                .url(url)
                .put(reqBody)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deleteIfExists();
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {

                        if (response.isSuccessful()) {

                            // Replacing the last path segment renames within the same folder; for
                            // example "/dir/old.jpg" with file_name "new.jpg" becomes
                            // "/dir/new.jpg".
                            final File file = new File(mSavedProfileImage);
                            String[] split = mSavedProfileImage.split("/");
                            split[split.length - 1] = file_name;
                            String newName = TextUtils.join("/", split);

                            final File newFile = new File(newName);

                            boolean success = file.renameTo(newFile);

                            // If the rename fails, the flow reports failure and removes the
                            // temporary file, even though the server has already accepted the
                            // picture.
                            if (success) {
                                Profile[] profiles = SharedPref.getParsedProfiles(ProfileView.this, mProfile.getAccountId());
                                if (profiles != null) {
                                    for (Profile profile : profiles) {
                                        if (profile.getId().equals(mProfile.getId())) {
                                            profile.setPic(ppic_url);
                                        }
                                    }
                                    SharedPref.setProfile(ProfileView.this,
                                            mProfile.getAccountId(),
                                            Profile.arrayToJson(profiles));
                                }

                                // mProfile is updated on this background thread before the UI
                                // block reads it for setPic and the sticky event.
                                mProfile.setPic(ppic_url);
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    setPic();
                                    EventBus.getDefault().postSticky(new ProfilePicChangeEvent(mProfile.getId(), mProfile.getPic()));
                                });
                            } else {
                                deleteIfExists();
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                                });
                            }
                        } else if (response.code() == 498) {
                            GenericGetTokenUtility.getAccessToken(() -> {
                                sendUploadAcknowledgementToServer(account_id, profile_id, file_name, ppic_url, dialog);
                            }, ProfileView.this);

                        } else {
                            Log.e(TAG, "Failed to upload the media on media server");
                            deleteIfExists();
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.failed_profile_image_processing));
                            });
                        }
                    }
                });
    }


    /**
     * Returns true only when the account does not hold exactly one profile and the profile has no
     * groups (null or empty). For example, two profiles and no groups give true. Any refusal shows
     * a dialog explaining why and returns false.
     */
    public Boolean checkIfCanDeleteProfile(String p_id) {

        Profile[] profiles = SharedPref.getParsedProfiles(ProfileView.this, SharedPref.getAccountId(ProfileView.this));

        // A null profile array is not treated as the last profile, so that case falls through to
        // the group check.
        if (profiles != null && profiles.length == 1) {
            runOnUiThread(() -> {
                GenericDialog genericDialog = GenericDialog.newSingleButtonDialog(
                        getString(R.string.cannot_delete_profile_title),
                        getString(R.string.last_profile_cannot_delete_body),
                        getString(R.string.dialog_ok_button_text)
                );
                genericDialog.setButtonClickListener(new GenericDialog.OnButtonClickListener() {
                    @Override
                    public void genericButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                genericDialog.show(getSupportFragmentManager(), "CDP");
            });
        } else {

            // Groups are read for the given profile id; a profile that has joined any group cannot
            // be deleted.
            Group[] groups = SharedPref.getParsedGroupsOnly(ProfileView.this, p_id);

            if (groups == null || groups.length == 0) {
                return true;
            } else {
                runOnUiThread(() -> {
                    GenericDialog genericDialog = GenericDialog.newSingleButtonDialog(
                            getString(R.string.cannot_delete_profile_title),
                            getString(R.string.group_already_joined_body),
                            getString(R.string.dialog_ok_button_text)
                    );
                    genericDialog.setButtonClickListener(new GenericDialog.OnButtonClickListener() {
                        @Override
                        public void genericButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    genericDialog.show(getSupportFragmentManager(), "CDP");
                });
            }
        }

        return false;
    }


    /**
     * Deletes the profile on the server with a POST. When the reply's success flag is true, it
     * removes the profile locally, makes the last remaining profile current, and opens
     * GroupActivityMain while finishing this screen. Offline, it only shows a snackbar.
     */
    public void deleteProfileOnServer(final String account_id, final String profile_id) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");


        // Check if internet is present or not
        if (!Lorbeno.isNetworkAvailable((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
            Lorbeno.showErrorSnackBar(this, "No connection!");
            return;
        }

        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS).build();


        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String API_DELETE_PROFILE = getString(R.string.PROFILE_DELETE);
        String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        String url = String.format("%s://%s:%s%s",
                protocol, host, port, API_DELETE_PROFILE);

        RequestBody reqBody = RequestBody.create(JSON, String.format("{\"a_id\" : \"%s\",\"p_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\":\"%s\"}", account_id, profile_id, token, ah));

        // This dialog is not preceded by closing the keyboard, unlike showLoadingNotification.
        MaterialDialog dialog = Lorbeno.showProgressDialog(this, getString(R.string.standard_loading_dialog_title),
                getString(R.string.standard_loading_dialog_text));


        client.newCall(new Request.Builder()
                .url(url)
                .post(reqBody)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "exception", e);
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_delete_error));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            String responseData = response.body().string();

                            response.body().close();

                            if (response.isSuccessful()) {
                                JSONObject res = new JSONObject(responseData);
                                boolean success = res.getBoolean("success");
                                if (success) {

                                    // The server deletion counts only if the local removal also
                                    // succeeds; otherwise the delete error is shown.
                                    boolean profileDeleted = SharedPref.deleteProfile(ProfileView.this, account_id, profile_id);

                                    if (profileDeleted) {
                                        // The last entry of the remaining array becomes the
                                        // current profile; for example, with A, B and C left, C
                                        // becomes current.
                                        allProfiles = getAllProfiles();
                                        SharedPref.setCurrentProfile(ProfileView.this, allProfiles[allProfiles.length - 1].getId());

                                        runOnUiThread(() -> {
                                            dialog.dismiss();
                                            // The group screen is started and this screen
                                            // finished, since the profile it showed no longer
                                            // exists.
                                            Intent intent = new Intent(ProfileView.this, GroupActivityMain.class);
                                            startActivity(intent);
                                            finish();
                                        });
                                    } else {
                                        runOnUiThread(() -> {
                                            dialog.dismiss();
                                            Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_delete_error));
                                        });
                                    }

                                } else {
                                    runOnUiThread(() -> {
                                        dialog.dismiss();
                                        Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_delete_error));

                                    });
                                }

                            } else if (response.code() == 498) {
                                // After a token refresh the whole call repeats, including a new
                                // progress dialog, so this one is closed first.
                                runOnUiThread(dialog::dismiss);
                                GenericGetTokenUtility.getAccessToken(() -> {
                                    deleteProfileOnServer(account_id, profile_id);
                                }, ProfileView.this);

                            } else {
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_delete_error));

                                });
                            }

                        } catch (IOException e) {
                            Log.e(TAG, "exception", e);
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_delete_error));

                            });

                        } catch (JSONException e) {
                            Log.e(TAG, "exception", e);
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(ProfileView.this, getString(R.string.profile_delete_error));

                            });
                        }
                    }
                });
    }


    /**
     * Reads the account JSON's "_id" and loads that account's profiles into allProfiles; on a JSON
     * error the stack trace is printed and the field's previous value is returned.
     */
    public Profile[] getAllProfiles() {
        String account = SharedPref.getAccount(this);

        try {
            allProfiles = SharedPref.getParsedProfiles(this,
                    new JSONObject(account).getString("_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return allProfiles;
    }

    /**
     * Crop always writes to the same "cropped" file in the cache directory, so each crop
     * overwrites the last; asSquare locks a 1:1 ratio, and the result arrives with
     * Crop.REQUEST_CROP.
     */
    public void beginCrop(Uri source) {
        Uri outputUri = Uri.fromFile(new File(this.getCacheDir(), "cropped"));
        Crop.of(source, outputUri).asSquare().start(this);
    }

    /**
     * Returns the crop output URI only for RESULT_OK, and null for any other result.
     */
    private Uri handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            return Crop.getOutput(result);
        } else {
            return null;
        }
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // Granted and pre-granted permissions both set the flag.
        mIsPermissionGivenForMarshmallow = 1;
        Log.i("onPermissionGranted", "Permission(s) " + Arrays.toString(permissionName) + " Granted");
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
        Log.i("onPermissionDeclined", "Permission(s) " + Arrays.toString(permissionName) + " Denied");
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        mIsPermissionGivenForMarshmallow = 1;
        Log.i("onPermissionPreGranted", "Permission" + permissionsName + " Granted");
    }

    /**
     * Shows the shared dialog, whose "Request" button asks the helper to request the permission
     * again after the explanation.
     */
    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        getAlertDialog(permissionName).show();
    }

    /**
     * Reuses the shared dialog with a button that opens this app's details settings, falling back
     * to the list of installed apps when no activity handles the details screen.
     */
    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        Log.i("onPermReallyDeclined", "Permission" + permissionName + " Really Declined");
        if (mBuilder == null) {
            mBuilder = new AlertDialog.Builder(this)
                    .setTitle("Permission Required")
                    .create();
        }
        mBuilder.setMessage("To upload image, " +
                "select Permissions and enable Storage Permission");
        mBuilder.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK", (di, which) -> {
            try {
                Intent intent = new Intent(android.provider.Settings
                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            }

        });
        mBuilder.show();

    }

    @Override
    public void onNoPermissionNeeded() {
        Log.i("onNoPermissionNeeded", "Got All Permissions");
    }

    /**
     * Creates the shared dialog once, then replaces its message and positive button on each call,
     * so the last caller decides what the dialog shows.
     */
    public AlertDialog getAlertDialog(final String permission) {
        if (mBuilder == null) {
            mBuilder = new AlertDialog.Builder(this)
                    .setTitle("Permission Required")
                    .create();
        }

        mBuilder.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "Request", (val, dialog) -> permissionHelper
                .requestAfterExplanation(permission));
        mBuilder.setMessage("Please enable 'Storage Permission' to upload your image");

        return mBuilder;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result so the helper can call the matching OnPermissionCallback
        // method.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
