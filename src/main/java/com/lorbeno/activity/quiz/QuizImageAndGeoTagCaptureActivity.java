/*
 * Runs the pre-quiz check-in screen. On creation it asks the quiz server for an attempt id. The
 * user captures a photo, which is recompressed and uploaded, and fetches the current location.
 * Starting the quiz posts the uploaded image URL, the coordinates and the attempt id, then opens
 * the quiz web view. userTestId, uploadImageUrl and latitude/longitude are the shared state:
 * separate callbacks fill them and the start request reads them. Each server call goes through
 * ServerInterface.doServerCall, and its listener posts UI work back with runOnUiThread.
 */
package com.lorbeno.activity.quiz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCharacteristics;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fastaccess.permission.base.PermissionHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.PermissionEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class QuizImageAndGeoTagCaptureActivity extends BaseActivity {

    public final static String GROUP_PARCEL = "group_parcel";
    public final static String GROUP_ID = "group_id";
    public final static String PROFILE_ID = "profile_id";
    public final static String KEY_CATEGORY = "key_category";
    public final static String KEY_TEST = "key_test";
    public final static String PLUGIN_ID = "plugin_id";
    public final static String KEY_MODE = "mode___";
    public final static String KEY_USER_DETAIL = "key_user_details";
    public final static String KEY_IDENTIFIER = "key_identifier";
    public final static String NOTIFICATION_ID_OPENING = "notification_id_opening";
    public final static String KEY_IS_GROUP_ALREADY_JOINED = "KEY_IS_GROUP_ALREADY_JOINED";
    public final static String GROUP_CODE = "GROUP_CODE";
    public final static String GENERIC_GROUP = "GENERIC_GROUP";
    /**
     * Request code for the camera launch. startCamera sends it and onActivityResult compares
     * against it, and both read this same field, so they always agree on its value.
     */
    public static int REQUEST_CAMERA;


    @BindView(R.id.imgProfilePic)
    ImageView imgProfilePic;
    @BindView(R.id.progress_img_upload)
    ProgressBar progressImgUpload;
    @BindView(R.id.img_profile_tick)
    ImageView imgProfileTick;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.img_location_tick)
    ImageView imgLocationTick;
    @BindView(R.id.img_location_refresh)
    ImageView imgLocationRefresh;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.btnGetLocation)
    MaterialButton btnGetLocation;
    @BindView(R.id.txtImageInfo)
    TextView txtImageInfo;
    @BindView(R.id.txtLocationInfo)
    TextView txtLocationInfo;
    @BindView(R.id.btn_start_quiz)
    ExtendedFloatingActionButton fabStartQuiz;


    /**
     * Absolute path the camera app is told to write to. getOutputMediaFile sets it and
     * onSaveInstanceState stores it, so a result that arrives after recreation can still find the
     * file.
     */
    private String mCurrentPhotoFileName;

    /**
     * Local path of the most recently captured photo; it is set just before that photo is
     * uploaded.
     */
    private String attachmentFileUrl = "";

    /**
     * Coordinates of the latest fix. They stay 0.0 until a fix arrives and are posted exactly as
     * held when the quiz starts.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Attempt id from the instance call. It stays empty until that call returns an "id" or a
     * "user_test_id", and it is sent with the start request.
     */
    private String userTestId = "";
    /**
     * URL the upload response returns. It is used both for the circular preview and as the image
     * field of the start request.
     */
    private String uploadImageUrl = "";

    /**
     * Each request is kept in a field, so a new request of the same kind replaces the earlier
     * reference.
     */
    private Call<ResponseBody> uploadQuizCapturedImageToTheServer;
    private Call<ResponseBody> postQuizImageLocationDataToTheServer;
    private Call<ResponseBody> getQuizImageLocationInstanceId;

    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code 44 tags the location permission request so onRequestPermissionsResult can pick
     * out its answer.
     */
    public static int PERMISSION_LOCATION = 44;
    String mActiveGroupId;
    String mActiveProfileId;
    String mGroupCode;
    String mPluginId;
    String mIdentifier;
    QuizCategoryEntity mCategory;
    VideoRegister mUserBundle;
    GroupPlugin mGroupPlugin;
    QuizTest.TestDataEntity.TestsEntity test;
    GroupGenericData genericGroup;
    boolean mIsAdmin;
    boolean isGroupAlreadyJoined;

    /**
     * Builds the intent that opens this screen for the given test.
     */
    public static Intent newInstance(Context c,
                                     String active_profile_id,
                                     String active_group_id,
                                     String plugin_id,
                                     int identifier_group,
                                     QuizCategoryEntity quizCategory,
                                     QuizTest.TestDataEntity.TestsEntity test,
                                     VideoRegister userBundle,
                                     String identifier,
                                     GroupPlugin mGroupPlugin) {
        // Only the extras below are set. GROUP_CODE, GENERIC_GROUP and
        // KEY_IS_GROUP_ALREADY_JOINED, which onCreate also reads, are not set here, so they come
        // back null, null and true.
        Intent intent = new Intent(c, QuizImageAndGeoTagCaptureActivity.class);
        intent.putExtra(PROFILE_ID, active_profile_id);
        intent.putExtra(PLUGIN_ID, plugin_id);
        intent.putExtra(GROUP_ID, active_group_id);
        intent.putExtra(KEY_IDENTIFIER, identifier);
        intent.putExtra(KEY_MODE, identifier_group);
        intent.putExtra(KEY_CATEGORY, quizCategory);
        intent.putExtra(KEY_TEST, test);
        intent.putExtra(KEY_USER_DETAIL, userBundle);
        intent.putExtra(GROUP_PARCEL, mGroupPlugin);

        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_quiz_image_and_geo_tag_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before hideInitView or any click handler touches them; the @BindView
        // fields stay null until this call.
        ButterKnife.bind(this);
        // The photo path is restored first, so a camera result delivered to a recreated activity
        // still knows which file to read.
        if (savedInstanceState != null) {
            mCurrentPhotoFileName = savedInstanceState.getString("current_photo_file_name");
        }
        // mUserBundle and test must be present. The instance request below and both later server
        // calls dereference them without a null check.
        if (getIntent() != null) {
            mActiveProfileId = getIntent().getStringExtra(PROFILE_ID);
            mActiveGroupId = getIntent().getStringExtra(GROUP_ID);
            mPluginId = getIntent().getStringExtra(PLUGIN_ID);
            mIdentifier = getIntent().getStringExtra(KEY_IDENTIFIER);
            mCategory = getIntent().getParcelableExtra(KEY_CATEGORY);
            mUserBundle = getIntent().getParcelableExtra(KEY_USER_DETAIL);
            mGroupPlugin = getIntent().getParcelableExtra(GROUP_PARCEL);
            // A missing flag counts as already joined.
            isGroupAlreadyJoined = getIntent().getBooleanExtra(KEY_IS_GROUP_ALREADY_JOINED, true);
            mGroupCode = getIntent().getStringExtra(GROUP_CODE);
            genericGroup = getIntent().getParcelableExtra(GENERIC_GROUP);
            test = getIntent().getParcelableExtra(KEY_TEST);
        }

        changeTitle("Start Quiz");
        hideInitView();

        // The location client is created here, before onResume can call getLastLocation, because
        // onResume runs after onCreate.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The attempt is requested on every creation, including recreation, because nothing here
        // checks the saved state first.
        getQuizImageLocationInstanceId();

    }

    /**
     * Asks the server to create a quiz attempt for this user, plugin and test, and stores the
     * returned id in userTestId. Every failure path shows a toast and closes the screen through
     * showFinishToast, so the screen stays open only after a usable id arrives. The fourth
     * argument is passed as a fixed false.
     */
    private void getQuizImageLocationInstanceId() {
        MaterialDialog progressDialog = Lorbeno.showProgressDialog(this, "Please Wait", "Creating Instance...");

        VideoRegister.DataEntity userData = mUserBundle.getData();

        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String endPoints = getString(R.string.QUIZ_IMAGE_AND_GEO_INSTANCE);

        getQuizImageLocationInstanceId = Lorbeno.getQuizServer().getQuizImageLocationInstanceId(
                endPoints,
                token,
                userData.getAccessToken(),
                false,
                userData.getGid(),
                mPluginId,
                userData.getId(),
                test.getId());

        // The listener methods below cover every outcome the shown code handles. onSpecialSuccess
        // and onTokenRefreshed do nothing here.
        ServerInterface.doServerCall(getApplicationContext(), getQuizImageLocationInstanceId, new ServerCallListener() {

            @Override
            public void onSuccess(Response response) {
                // The dialog is dismissed before parsing, so a parse failure still leaves it
                // closed; the catch dismisses it a second time.
                progressDialog.dismiss();
                if (response.isSuccessful()) {

                    String responseString = null;
                    try {
                        responseString = ((ResponseBody) response.body()).string();
                        JSONObject mResponseObject = new JSONObject(responseString);
                        JSONObject jsonObject=mResponseObject.getJSONObject("data");
                        // "id" wins when it is present and non-empty; otherwise a non-empty
                        // "user_test_id" is used. For example, data {"id":"","user_test_id":"42"}
                        // skips the empty id and sets userTestId to "42". The has checks come
                        // first because getString throws on a missing key.
                        if (jsonObject.has("id") && jsonObject.getString("id")!=null && !jsonObject.getString("id").isEmpty()) {
                            userTestId = mResponseObject.getJSONObject("data").getString("id");
                        }else if(jsonObject.has("user_test_id") && jsonObject.getString("user_test_id")!=null && !jsonObject.getString("user_test_id").isEmpty()){
                            userTestId = mResponseObject.getJSONObject("data").getString("user_test_id");

                        }
                        else {
                            // Neither key gave an id, so the screen closes instead of letting the
                            // user continue without an attempt.
                            showFinishToast(QuizImageAndGeoTagCaptureActivity.this, "Failed to create the instance.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            showFinishToast(QuizImageAndGeoTagCaptureActivity.this, "Failed to create the instance.");
                            progressDialog.dismiss();

                        });
                    }

                } else {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();

                        showFinishToast(QuizImageAndGeoTagCaptureActivity.this, "Failed to create the instance.");
                    });
                }

            }

            @Override
            public void onSpecialSuccess(String responseData) {

            }

            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onGenericFailure(GenericException exception) {
                QuizImageAndGeoTagCaptureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        showFinishToast(QuizImageAndGeoTagCaptureActivity.this, "Failed to create the instance.");
                    }
                });
            }

            @Override
            public void onFailedCustom(GeneralException exception) {
                QuizImageAndGeoTagCaptureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        showFinishToast(QuizImageAndGeoTagCaptureActivity.this, "Failed to create the instance.");
                    }
                });
            }

            @Override
            public void onNoNetworkFound() {
                runOnUiThread(() -> {

                    Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, getString(R.string.no_internet_found_longer));

                });
                progressDialog.dismiss();

                // Besides the snackbar, this path also toasts and finishes, so having no network
                // at open ends the screen just like a failure.
                showFinishToast(QuizImageAndGeoTagCaptureActivity.this, getString(R.string.no_internet_found_longer));

            }
        });
    }

    /**
     * Puts the screen in its starting state: only the get-location button is shown for location,
     * and the photo tick is hidden until an upload succeeds. It always returns true.
     */
    private boolean hideInitView() {

        imgProfileTick.setVisibility(View.GONE);

        btnGetLocation.setVisibility(View.VISIBLE);
        txtLocation.setVisibility(View.GONE);
        imgLocationTick.setVisibility(View.GONE);
        imgLocationRefresh.setVisibility(View.GONE);
        txtAddress.setVisibility(View.GONE);

        return true;
    }

    @Override
    public void changeTitle(String title) {
        // With no action bar this does nothing; otherwise it also turns on the up arrow, which
        // onSupportNavigateUp handles.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @OnClick(R.id.btnGetLocation)
    void onBtnGetLocationClick() {
        getLastLocation();
    }

    /**
     * Launches the camera only when every camera and storage permission is already granted.
     * Otherwise it requests them and returns, and the user has to tap again after granting.
     */
    @OnClick({R.id.txtImageInfo, R.id.imgProfilePic})
    void ProfileCaptureClick() {

        boolean requestPermission = false;

        // There is no break, so the loop runs to the end; one missing permission is enough to
        // trigger the request.
        for (String mPermission : PermissionEvent.CAMERA_AND_STORAGE_PERMISSION) {
            if (!PermissionHelper.isPermissionGranted(this, mPermission)) {
                requestPermission = true;
            }
        }
        if (requestPermission) {
            showPermissionDialog(QuizImageAndGeoTagCaptureActivity.this, PermissionEvent.CAMERA_AND_STORAGE_PERMISSION, PermissionEvent.CAMERA_AND_STORAGE_PERMISSION_TEXT);
        } else {
            startCamera();
        }
    }

    /**
     * A null activity does nothing, and so does one that is not an AppCompatActivity. The text
     * array parameter plays no part in the request.
     */
    private void showPermissionDialog(Activity mActivity, String[] mRequiredPermission, String[] mRequiredPermissionText) {
        if (mActivity == null) {
            return;
        }
        if (mActivity instanceof AppCompatActivity) {
            PermissionHelper.getInstance(QuizImageAndGeoTagCaptureActivity.this, null).request(mRequiredPermission);
        }
    }


    /**
     * Opens the system camera so it writes its full image into a FileProvider URI under app
     * storage, instead of returning a thumbnail.
     */
    private void startCamera() {
        Intent image_capture_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        image_capture_intent.putExtra("android.intent.extras.CAMERA_FACING", CameraCharacteristics.LENS_FACING_BACK);

        // getOutputMediaFile runs inside this call and records mCurrentPhotoFileName, which
        // handleCameraResult later reads.
        Uri file_uri = getOutputMediaFileUri(); // create a file to save the image
        if (file_uri == null) {
            Toast.makeText(this, "Error opening Camera !!!", Toast.LENGTH_LONG).show();
            return;
        }

        image_capture_intent.putExtra(MediaStore.EXTRA_OUTPUT, file_uri);

        // From Lollipop on, the write grant travels with the intent flag. On older versions each
        // activity that can handle the intent is granted write access to the URI one by one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image_capture_intent.addFlags(
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(image_capture_intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, file_uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        startActivityForResult(image_capture_intent, REQUEST_CAMERA);
    }

    private Uri getOutputMediaFileUri() {

        File mImageFile;
        mImageFile = getOutputMediaFile();
        if (mImageFile != null) {
            // The authority must match the FileProvider declared for this app, and its paths must
            // cover Pictures/Lorbeno under external files. Otherwise getUriForFile throws.
            return FileProvider.getUriForFile(this, "com.lorbeno.provider", mImageFile);
        }
        return null;

    }

    /**
     * Create a File for saving an image
     *
     * @return image file
     */
    private File getOutputMediaFile() {
        // The directory is the app-specific external Pictures folder plus a "Lorbeno" subfolder. A
        // failed mkdirs returns null, which startCamera reports as a toast.
        File mediaStorageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Lorbeno");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Lorbeno", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name has one-second resolution, so two captures in the same second get the same file
        // and the later one overwrites the earlier.
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

        // This side effect is what lets onActivityResult find the photo, so the path must be built
        // the same way as mediaFile.
        mCurrentPhotoFileName = mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";

        return mediaFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putString("current_photo_file_name", mCurrentPhotoFileName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK camera return is processed; a cancelled capture leaves everything as it
        // was.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                handleCameraResult();
            }
        }

    }

    /**
     * Shrinks the captured JPEG in place, then uploads it. The upload goes ahead even when
     * recompression fails, in which case the camera's original file is sent.
     */
    private void handleCameraResult() {

        // This path was recorded by getOutputMediaFile when the camera was launched, and is kept
        // across recreation in the saved state. getOutputMediaFile must therefore run before every
        // capture.
        File mImageFile = new File(mCurrentPhotoFileName);

        try {
            // The file is decoded fully into memory and then overwritten at the same path, so
            // nothing of the original remains if the write succeeds.
            Bitmap bitmap = BitmapFactory.decodeFile(mImageFile.getPath());
            try (FileOutputStream out = new FileOutputStream(mImageFile)) {
                // JPEG quality 30 on a 0–100 scale, which trades image detail for a smaller
                // upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
            }
        } catch (Throwable e) {
            Log.e("ERROR", "Error compressing file." + e.toString());
            e.printStackTrace();
        }

        String imageFileName = mImageFile.getName();

        attachmentFileUrl = mCurrentPhotoFileName;
        uploadImageToServerAndProceed(attachmentFileUrl, imageFileName);
    }


    private void uploadImageToServerAndProceed(String local_file_url, String file_name) {
        progressImgUpload.setVisibility(View.VISIBLE);

        // The extension is whatever follows the last dot. A path ending "IMG_<stamp>.jpg" gives
        // "jpg"; a path with no dot yields the whole string.
        String[] file_components = local_file_url.split("\\.");
        String attachmentMediaType = file_components[file_components.length - 1];
        uploadPicToServerAndProceed(local_file_url, file_name, Lorbeno.getMediaType(attachmentMediaType));
    }

    private void showImagePreview(String local_file) {
        // Loads into the profile image view with a circle crop and shows the same drawable while
        // loading and on error.
        GlideApp.with(this).load(local_file).circleCrop().placeholder(R.drawable.ic_empty_profile_white).error(R.drawable.ic_empty_profile_white).into(imgProfilePic);
    }

    /**
     * Gets a fix in stages. It needs location permission first; if location services are off it
     * opens their settings screen; then it uses the cached last location, or asks for one fresh
     * update when there is none. When the user comes back from settings or the permission dialog,
     * onResume or onRequestPermissionsResult calls this method again.
     */
    private void getLastLocation() {
        // check if permissions are given
        if (checkPermissions()) {

            // check if location is enabled
            if (isLocationEnabled()) {

                // getting last
                // location from
                // FusedLocationClient
                // object
                mFusedLocationClient.getLastLocation().addOnCompleteListener(
                        new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(Task<Location> task) {
                                // A null result means the provider has no cached fix yet, so a
                                // live high-accuracy request is made instead.
                                Location location = task.getResult();
                                if (location == null) {
                                    requestNewLocationData();
                                } else {
                                    //setLatitude and longitude
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();

                                    setLocationTextView(location);

                                }
                            }
                        });
            } else {
                Toast.makeText(this, "Turn on location", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            // if permissions aren't available,
            // request for permissions
            requestPermissions();
        }
    }

    /**
     * Requests exactly one high-accuracy update with zero intervals, so the first available fix
     * goes to mLocationCallback and updates then stop. The update arrives on the looper of the
     * calling thread.
     */
    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {

        // Initializing LocationRequest
        // object with appropriate methods
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);

        // setting LocationRequest
        // on FusedLocationClient
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );

    }

    // Initializing LocationCallback
    private LocationCallback mLocationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            // With one update requested, this runs once for each requestNewLocationData call and
            // writes the same shared coordinates as the cached-location path.
            Location mLastLocation = locationResult.getLastLocation();

            //setLatitude and longitude
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();

            setLocationTextView(mLastLocation);
        }
    };

    @OnClick(R.id.img_location_refresh)
    void onImgLocationRefreshClick() {
        final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        vibe.vibrate(50); // 50 is time in ms

        rotateAnimation();
        getLastLocation();
    }

    /**
     * Each pass from 0 to 350 degrees lasts 200 ms around the view's centre. The animation repeats
     * forever until the delayed clear, and that delay equals one pass.
     */
    public void rotateAnimation() {

        final RotateAnimation rotateAnimation = new RotateAnimation(
                0, 350, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        imgLocationRefresh.startAnimation(rotateAnimation);

        // stop the spin after a single turn
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imgLocationRefresh.clearAnimation();
            }
        }, 200);
    }


    /**
     * Swaps the get-location button for the coordinate text, tick, refresh icon and address. For
     * example, a fix at 12.5, 77.25 shows "Latitude: 12.5" and "Longitude: 77.25" on two lines.
     */
    private void setLocationTextView(Location location) {
        btnGetLocation.setVisibility(View.GONE);
        txtLocation.setVisibility(View.VISIBLE);
        txtAddress.setVisibility(View.VISIBLE);

        imgLocationTick.setVisibility(View.VISIBLE);
        imgLocationRefresh.setVisibility(View.VISIBLE);

        txtLocation.setText("Latitude: " + location.getLatitude() + "\n" + "Longitude: " + location.getLongitude());
        txtLocationInfo.setText("Current Location");

        // getAddress is evaluated up to three times with the same coordinates. The text is blank
        // when there is no address or its first line is empty.
        txtAddress.setText(getAddress(location.getLatitude(), location.getLongitude()) != null && !TextUtils.isEmpty(getAddress(location.getLatitude(), location.getLongitude()).getAddressLine(0)) ? getAddress(location.getLatitude(), location.getLongitude()).getAddressLine(0) : "");

    }

    /**
     * Reverse-geocodes to at most one result. It returns null when the list is null or empty or
     * when the lookup throws IOException, so callers must null-check.
     */
    public Address getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return addresses.get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // method to check for permissions
    private boolean checkPermissions() {
        // Both coarse and fine location must be granted; either one alone fails the check.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // method to request for permissions
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION);
    }

    // method to check
    // if location is enabled
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_LOCATION) {
            // Only the first result is checked, and given the request order that is coarse
            // location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            }
        }
    }

    @Override
    public void onResume() {
        // This runs on every resume, so each time the user returns to the screen with permission
        // granted, a new fix is fetched and shown.
        super.onResume();
        if (checkPermissions()) {
            getLastLocation();
        }
    }


    /**
     * Uploads the photo as a multipart form tagged with plugin, group, test, user and the user's
     * access token. On success it reveals the tick and the start button and stores the returned
     * URL. Every failure hides the spinner and shows a snackbar without closing the screen.
     */
    private void uploadPicToServerAndProceed(final String local_file_url,
                                             final String wa_last_name,
                                             MediaType mediaType) {

        final VideoRegister.DataEntity userData = mUserBundle.getData();

        final String plId = mPluginId;
        final String gid = userData.getGid();
        final String testId = test.getId();
        final String userId = userData.getId();

        final String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        final String endPoints = getString(R.string.QUIZ_IMAGE_UPLOAD);

        // The file part is named wa_last_name, which is the bare file name, while its bytes are
        // read from local_file_url.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("pl_id", plId)
                .addFormDataPart("g_id", gid)
                .addFormDataPart("test_id", testId)
                .addFormDataPart("user_id", userId)
                .addFormDataPart("tokn", userData.getAccessToken())
                .addFormDataPart("file", wa_last_name, RequestBody.create(mediaType, new File(local_file_url)))
                .build();


        uploadQuizCapturedImageToTheServer = Lorbeno.getQuizServer().uploadQuizCapturedImageToTheServer(
                endPoints,
                token,
                requestBody);

        ServerInterface.doServerCall(getApplicationContext(), uploadQuizCapturedImageToTheServer, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {

                    // The start button becomes visible before the body is parsed, so a later parse
                    // failure leaves it visible and uploadImageUrl unchanged.
                    runOnUiThread(() -> {

                        progressImgUpload.setVisibility(View.GONE);

                        imgProfileTick.setVisibility(View.VISIBLE);

                        fabStartQuiz.setVisibility(View.VISIBLE);
                        txtImageInfo.setText(wa_last_name);

                    });

                    String responseString = null;
                    try {
                        responseString = ((ResponseBody) response.body()).string();
                        JSONObject mResponseObject = new JSONObject(responseString);
                        if (mResponseObject.has("data")) {
                            // Expects data.url. A "data" object without "url" throws and goes to
                            // the catch.
                            uploadImageUrl = mResponseObject.getJSONObject("data").getString("url");
                            showImagePreview(uploadImageUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            progressImgUpload.setVisibility(View.GONE);
                            Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, getString(R.string.failed_profile_image_processing));
                        });
                    }

                } else {
                    runOnUiThread(() -> {
                        progressImgUpload.setVisibility(View.GONE);
                        Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, getString(R.string.failed_profile_image_processing));
                    });
                }
            }

            @Override
            public void onSpecialSuccess(String responseData) {

            }

            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onGenericFailure(GenericException exception) {

                runOnUiThread(() -> {
                    progressImgUpload.setVisibility(View.GONE);
                    Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, getString(R.string.failed_profile_image_processing));
                });
            }

            @Override
            public void onFailedCustom(GeneralException exception) {
                runOnUiThread(() -> {
                    progressImgUpload.setVisibility(View.GONE);
                    Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, getString(R.string.failed_profile_image_processing));

                });
            }

            @Override
            public void onNoNetworkFound() {
                runOnUiThread(() -> {

                    Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, getString(R.string.no_internet_found_longer));

                });
                // The spinner is hidden here outside runOnUiThread, unlike the other failure
                // paths.
                progressImgUpload.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.btn_start_quiz)
    void btnStartQuizClicked() {

        postQuizImageLocationDataToTheServer();

    }

    /**
     * Posts the attempt id, image URL and coordinates, and opens the quiz only after a successful
     * response. Nothing here checks that a photo or fix was obtained, so defaults go out as they
     * are: an empty image URL and "0.0" for each coordinate.
     */
    private void postQuizImageLocationDataToTheServer() {
        MaterialDialog progressDialog = Lorbeno.showProgressDialog(this, "Please Wait", "Starting Quiz...");

        VideoRegister.DataEntity userData = mUserBundle.getData();

        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String endPoints = getString(R.string.QUIZ_IMAGE_AND_GEO_POST);

        postQuizImageLocationDataToTheServer = Lorbeno.getQuizServer().postQuizImageLocationDataToTheServer(
                endPoints,
                token,
                userData.getAccessToken(),
                userData.getGid(),
                mPluginId,
                userData.getId(),
                test.getId(),
                uploadImageUrl,
                String.valueOf(latitude),
                String.valueOf(longitude),
                userTestId);

        ServerInterface.doServerCall(getApplicationContext(), postQuizImageLocationDataToTheServer, new ServerCallListener() {

            @Override
            public void onSuccess(Response response) {
                // On success the dialog is dismissed and the quiz opened directly from the
                // callback; the failure branches post their UI work with runOnUiThread instead.
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    starQuiz();

                } else {
                    runOnUiThread(() -> {
                        Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, "Failed to start Quiz, please retry.");
                        progressDialog.dismiss();

                    });
                }

            }

            @Override
            public void onSpecialSuccess(String responseData) {

            }

            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onGenericFailure(GenericException exception) {
                QuizImageAndGeoTagCaptureActivity.this.runOnUiThread(() -> {
                    Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, "Failed to start Quiz, please retry.");
                    progressDialog.dismiss();
                });
            }

            @Override
            public void onFailedCustom(GeneralException exception) {
                QuizImageAndGeoTagCaptureActivity.this.runOnUiThread(() -> {
                    Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, "Failed to start Quiz, please retry.");
                    progressDialog.dismiss();
                });
            }

            @Override
            public void onNoNetworkFound() {
                runOnUiThread(() -> {

                    Lorbeno.showErrorSnackBar(QuizImageAndGeoTagCaptureActivity.this, getString(R.string.no_internet_found_longer));

                });
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Passes the same profile, group, plugin, category, test, user bundle, identifier and plugin
     * parcel on to the quiz web view. It then finishes this screen so back does not return to the
     * check-in.
     */
    private void starQuiz() {
        startActivity(QuizWebViewActivity.newInstance(this,
                mActiveProfileId,
                mActiveGroupId,
                mPluginId,
                789,
                mCategory,
                test,
                mUserBundle,
                mIdentifier,
                mGroupPlugin));
        finish();
    }


    /**
     * Used by every instance-creation failure: it shows the message, then closes the screen.
     */
    private void showFinishToast(Activity context, String message) {

        Lorbeno.showToast(context, message);

        finish();

    }

}
