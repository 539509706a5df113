/*
 * Shows a sign-up form opened from a deep link, fills it from device accounts, the contacts
 * profile and the SIM, and asks the server to send an OTP. onCreate reads the DeepLinkData extra,
 * shows the permission dialog, wires the views and the role spinner, and calls
 * fetchGroupNameAndPhoto. That method fetches details for the linked group or content, then
 * rewrites the header, description and group image, or sends the user to MainActivity when the
 * fetch fails or the content is paid. The done menu item runs submitSignUp, which validates the
 * form and hands off to requestOtpFromServer. That method posts a JSON body with OkHttp and, on
 * success, stores the returned Account and opens DeepOtpVerificationActivity. The role chosen in
 * submitSignUp reaches requestOtpFromServer through SharedPref, and mDeepLinkData set in onCreate
 * is read by every later step.
 */
package com.lorbeno.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.onboarding.CountryCodeActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.PermissionDialogFragment;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.groups.GroupBase;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity for deep signup
 */
public class DeepSignUpActivity extends BaseActivity {
    /**
     * Log tag used by the fetch callbacks and the OTP request callbacks.
     */
    public static final String TAG = DeepSignUpActivity.class.getSimpleName();
    /**
     * Permissions passed to PermissionDialogFragment; each entry pairs by index with the label at
     * the same index in mRequiredPermissionText.
     */
    private static final String[] mRequiredPermission;
    private static final String[] mRequiredPermissionText;
    /**
     * Request code handled in onRequestPermissionsResult; it has the same value (1) as the code
     * used for CountryCodeActivity, but the two arrive through different callbacks.
     */
    public static final int MY_PERMISSIONS_REQUEST = 1;
    EditText userName, emailId, contactNumberEditText, countryCodeText, childEditText;
    /**
     * possibleEmail holds the first device account name that matches Patterns.EMAIL_ADDRESS; the
     * other four are snapshots taken at the end of onCreate.
     */
    String usrName, eMail, contactNumber, countryCode, possibleEmail;
    TextView otpMessage, headerText, descriptionText;
    Spinner mySpinner;
    int sdk;
    /**
     * json holds the last request body built by requestOtpFromServer and is a field so the async
     * error branch can log it; final_string holds the SIM-derived country code used when the
     * picker returns no result.
     */
    String json = "", final_string;
    /**
     * Display name read from the contacts profile row in onCreate; stays null when the profile
     * query yields nothing usable.
     */
    String name = null;
    EditText countryCodeSelectorEditText;
    /**
     * category and images are parallel arrays handed to MyAdapter by reference, so the adapter's
     * swap of slot 0 with the placeholder text and icon also changes these arrays; index 2 is
     * Parent, which the spinner listener uses to show the child field.
     */
    String category[] = {"Student", "Teacher", "Parent"};
    Integer images[] = {R.mipmap.students, R.mipmap.teachers, R.mipmap.parent};
    /**
     * Placeholder label for the spinner; submitSignUp and MyAdapter compare the selected row's
     * text against it to tell "no role chosen" from a real role.
     */
    String defaultTextForSpinner = "Choose Category";
    /**
     * True when the current spinner row is a real role; written by MyAdapter.getView and again by
     * submitSignUp before it decides whether to proceed.
     */
    boolean spinner = false;
    Integer image_default = R.mipmap.choosecategory;
    /**
     * Deep link payload from the launching intent; it may be null, and it is later given the
     * fetched group data and passed on to the OTP screen.
     */
    private DeepLinkData mDeepLinkData;


    static {
        // Both arrays must stay the same length and order, because the dialog pairs each
        // permission with its label by position.
        mRequiredPermission = new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
        };


        mRequiredPermissionText = new String[]{
                "Read Account Data",
                "Read Phone State"
        };

    }

    public static boolean isValidEmailAddress(String email) {
        String ePattern =
                "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.find();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_deep_sign_up;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Sign up on Lorbeno");

        // Null when the extra is missing; the header setup, fetchGroupNameAndPhoto and
        // requestOtpFromServer each check for that before reading it.
        mDeepLinkData = this.getIntent().getParcelableExtra("KEY_DEEP_LINK_DATA");


        sdk = android.os.Build.VERSION.SDK_INT;

        // Runs on every onCreate, including recreation after rotation; showPermissionDialog
        // replaces any dialog already attached under the same tag instead of stacking a second
        // one.
        showPermissionDialog(this);

        userName = (EditText) findViewById(R.id.userName);
        emailId = (EditText) findViewById(R.id.editText);
        otpMessage = (TextView) findViewById(R.id.otpMessage);
        headerText = (TextView) findViewById(R.id.textView_join_group_name);
        descriptionText = (TextView) findViewById(R.id.textView_join_description);
        contactNumberEditText = (EditText) findViewById(R.id.contactNumber);
        countryCodeText = (EditText) findViewById(R.id.countryCode);
        childEditText = (EditText) findViewById(R.id.edittextChildName);
        mySpinner = findViewById(R.id.spinner);
        countryCodeSelectorEditText = (EditText) findViewById(R.id.countryCodeEditText);

        // The cancel icon replaces the up arrow, and a press on it reaches onOptionsItemSelected
        // as android.R.id.home, which calls onBackPressed.
        Drawable backBtn = ContextCompat.getDrawable(this, R.drawable.ic_cancel_vector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(backBtn);


        // TYPE_JOIN_GROUP_PUBLIC first shows the raw data id in the header. The group name
        // replaces it once the fetch succeeds.
        if (mDeepLinkData != null && mDeepLinkData.getType() == DeepLinkData.TYPE_JOIN_GROUP_PUBLIC) {
            // The prefix "You are joining" is exactly 15 characters, so index 15 is the newline.
            // For a data id of abc the text is 19 characters long: spans 15 to 19 bold and enlarge
            // "\nabc", and span 0 to 15 greys the prefix.
            String textInfo = "You are joining\n" + mDeepLinkData.getDataId();

            SpannableString spannable = new SpannableString(textInfo);

            // Uses flag 0 here, while the other two spans use SPAN_EXCLUSIVE_EXCLUSIVE; the text
            // is not edited afterwards, so the flags only matter if that changes.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 15, textInfo.length(), 0);
            spannable.setSpan(new RelativeSizeSpan(1.50f), 15, textInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            headerText.setText(spannable);
        } else {
            headerText.setText("Sign Up and learn");
        }


        // Hidden, but onActivityResult still writes the chosen code into it.
        countryCodeSelectorEditText
                .setVisibility(View.GONE);

        // MyAdapter swaps the placeholder text and icon into slot 0 at construction, so the
        // spinner starts on "Choose Category" instead of the first role.
        mySpinner.setAdapter(new MyAdapter(DeepSignUpActivity.this, R.layout.custom, category,
                images, defaultTextForSpinner, image_default));

        // Request code 1 ties this picker to the branch in onActivityResult that writes the chosen
        // code back into countryCodeText.
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeepSignUpActivity.this, CountryCodeActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        // Starts the details request before the form is prefilled; it shows its own progress
        // dialog and returns at once when there is no deep link data.
        fetchGroupNameAndPhoto();

        userName.setTextColor(getResources().getColor(R.color.userNameFontColor));


        emailId.setTextColor(getResources().getColor(R.color.emailAddressFontColor));

        // Position 2 is Parent in category, so the child-name field appears only for that role and
        // is hidden for every other selection and when nothing is selected.
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 2) {
                    childEditText.setVisibility(View.VISIBLE);
                } else {
                    childEditText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                childEditText.setVisibility(View.GONE);
            }
        });
        otpMessage.setTextColor(getResources().getColor(R.color.otpMessageFontColor));

        // Takes the first account whose name is a full email address and stops there; with no
        // matching account possibleEmail stays null.
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AccountManager manager = AccountManager.get(getApplicationContext());
        Account[] accounts = manager.getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;

                break;
            }
        }


        // ContactsContract.Profile exists from API 14. The name is taken from the first column
        // only when the query returns exactly one row and moveToFirst lands on it. Any exception,
        // including a missing permission or a null cursor, is swallowed and the name field keeps
        // its current text.
        if (sdk >= 14) {
            Cursor c = null;
            try {
                c = getContentResolver()
                        .query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);

                int count = c.getCount();
                String[] columnNames = c.getColumnNames();

                c.moveToFirst();
                int position = c.getPosition();


                if (count == 1 && position == 0 && columnNames.length > 0) {
                    name = c.getString(c.getColumnIndex(columnNames[0]));
                }
                c.close();

                userName.setText(name);


            } catch (Exception e) {

            }
        }

        // getLine1Number can return null or throw without the phone permission; the null case
        // fails at trim() and, like any other failure here, is caught and leaves the number field
        // as it was.
        try {
            TelephonyManager tM = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String number = tM.getLine1Number();
            Log.d("Phone", number + " ");
            contactNumberEditText.setText(number.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }


        emailId.setText(possibleEmail);


        // Snapshots of the prefilled values; submitSignUp and requestOtpFromServer read the
        // widgets again rather than these fields.
        usrName = userName.getText().toString().trim();
        eMail = emailId.getText().toString().trim();
        contactNumber = contactNumberEditText.getText().toString().trim();
        countryCode = countryCodeText.toString();

        // When a name was prefilled, focus goes straight to the phone number, the next field the
        // user most likely needs to type.
        if (userName.getText().length() > 0) {
            contactNumberEditText.requestFocus();
        } else {
            userName.requestFocus();
        }


    }

    /**
     * Removes any existing dialog with the same tag in the same transaction, so at most one
     * permission dialog is attached. The transaction goes on the back stack, and show() adds the
     * fragment and commits it.
     */
    private static void showPermissionDialog(AppCompatActivity activity) {

        if (activity == null) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("permissiondialog");

        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        PermissionDialogFragment newFragment = PermissionDialogFragment.newInstance(
                mRequiredPermission, mRequiredPermissionText);
        newFragment.show(ft, "permissiondialog");

    }

    /**
     * Removes the permission dialog by tag and commits without a back stack entry; used before the
     * paid-content error dialog so the two dialogs do not overlap.
     */
    private static void hidePermissionDialog(AppCompatActivity activity) {

        if (activity == null) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("permissiondialog");

        if (prev != null) {
            ft.remove(prev);
        }
        ft.commit();
    }


    /**
     * Picks a details endpoint by deep link type, runs it through ServerInterface.doServerCall,
     * and handles each outcome on the listener. Success updates the header, description and image;
     * token refresh and Retry run this method again from the start. The other failures clear the
     * stored group code and go to MainActivity.
     */
    private void fetchGroupNameAndPhoto() {

        if (mDeepLinkData == null) {
            return;
        }


        // The progress dialog is local to each run, so a retry creates a new one; every outcome
        // below except onSpecialSuccess dismisses it.
        final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(this, "Loading", "Please wait");

        dialog.show();


        // Tests the FLAG_DEBUGGABLE bit of the running app, so debuggable builds and release
        // builds send different app headers.
        boolean debug = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        Map<String, String> headerMap = new HashMap<>();

        // The same header map is used for every request type below; only the branch on the
        // debuggable flag changes its values.
        if (debug) {
            headerMap.put("x-app-id", "YOUR_DEBUG_APP_ID");
            headerMap.put("x-app-vrsn", "7.2.000");
            headerMap.put("x-app-sec", "YOUR_DEBUG_APP_SECRET");


        } else {
            headerMap.put("x-app-id", "YOUR_RELEASE_APP_ID");
            headerMap.put("x-app-vrsn", "7.4");
            headerMap.put("x-app-sec", "YOUR_RELEASE_APP_SECRET");
        }


        // If the type matches none of the branches below, groupCall is still null when it is
        // passed to doServerCall.
        Call<GroupBase> groupCall = null;


        // TYPE_JOIN_GROUP_PUBLIC passes the link id as the third argument. Every other type
        // passes it as the fourth.
        if (mDeepLinkData.getType() == DeepLinkData.TYPE_JOIN_GROUP_PUBLIC) {
            String url = getString(R.string.GROUP_SHARE_DETAIL_FROM_LINK);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(url, headerMap, mDeepLinkData.getDataId(), null);
        } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_JOIN_GROUP_PRIVATE) {
            String url = getString(R.string.GROUP_SHARE_DETAIL_FROM_LINK);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(url, headerMap, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_QUIZ) {
            String url = getString(R.string.GROUP_SHARE_DETAIL_QUIZ);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(url, headerMap, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_VIDEO) {
            String url = getString(R.string.GROUP_SHARE_DETAIL_VIDEO);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(url, headerMap, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_COURSE) {
            String url = getString(R.string.GROUP_SHARE_DETAIL_COURSE);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(url, headerMap, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_QUIZ_CHAPTER) {
            String url = getString(R.string.GROUP_SHARE_DETAIL_QUIZ_CHAPTER);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(url, headerMap, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_VIDEO_CHAPTER) {
            String url = getString(R.string.GROUP_SHARE_DETAIL_VIDEO_CHAPTER);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(url, headerMap, null, mDeepLinkData.getDataId());
        }


        // Every listener method except onTokenRefreshed and onSpecialSuccess first returns if the
        // activity is finishing or destroyed, so no dialog or view is touched after the screen has
        // gone.
        ServerInterface.doServerCall(this, groupCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {

                if (DeepSignUpActivity.this.isFinishing())
                    return;


                // isDestroyed exists only from API 17, hence the version check before calling it.
                if (Build.VERSION.SDK_INT >= 17 && DeepSignUpActivity.this.isDestroyed())
                    return;


                dialog.dismiss();


                GroupBase groupBase = (GroupBase) response.body();


                // With an empty body the progress dialog is already gone and the header keeps its
                // initial text.
                if (groupBase == null)
                    return;


                String groupName = groupBase.getData().getGroup().getName();

                String groupCode = groupBase.getData().getGroup().getCode();
                groupBase.getData().getGroup().getDesc();

                // Stores the fetched data on mDeepLinkData, the same object later put in the OTP
                // screen's bundle; the description branches and the paid check below read it back
                // through getGroupBaseData.
                mDeepLinkData.setGroupBaseData(groupBase.getData());


                // Saves the group code; every error exit below removes it again before opening
                // MainActivity.
                SharedPref.setDeepGroupCode(DeepSignUpActivity.this, groupCode);


                // For non-join types the text stays on one line, so index 15 is the space. For a
                // group named math the text is "You are joining MATH" (20 characters), and the
                // bold span 15 to 20 covers " MATH".
                String textInfo = "You are joining " + groupName.toUpperCase();

                if (mDeepLinkData.getType() == DeepLinkData.TYPE_JOIN_GROUP_PUBLIC || mDeepLinkData.getType() == DeepLinkData.TYPE_JOIN_GROUP_PRIVATE) {
                    textInfo = "You are joining\n" + groupName.toUpperCase();
                }


                SpannableString spannable = new SpannableString(textInfo);

                spannable.setSpan(new StyleSpan(Typeface.BOLD), 15, textInfo.length(), 0);
                spannable.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Join links hide the description and enlarge the name by 1.25. Each content type
                // shows a description built from its own string resource and the fetched data
                // name.
                if (mDeepLinkData.getType() == DeepLinkData.TYPE_JOIN_GROUP_PUBLIC || mDeepLinkData.getType() == DeepLinkData.TYPE_JOIN_GROUP_PRIVATE) {

                    descriptionText.setVisibility(View.GONE);

                    spannable.setSpan(new RelativeSizeSpan(1.25f), 15, textInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_COURSE) {

                    descriptionText.setVisibility(View.VISIBLE);

                    descriptionText.setText(String.format(DeepSignUpActivity.this.getString(R.string.course_join_deep_link), mDeepLinkData.getGroupBaseData().getDataName()));
                } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_VIDEO) {
                    descriptionText.setVisibility(View.VISIBLE);

                    descriptionText.setText(String.format(DeepSignUpActivity.this.getString(R.string.video_deep_link_desc), mDeepLinkData.getGroupBaseData().getDataName()));
                } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_QUIZ) {
                    descriptionText.setVisibility(View.VISIBLE);

                    descriptionText.setText(String.format(DeepSignUpActivity.this.getString(R.string.quiz_deep_link_desc), mDeepLinkData.getGroupBaseData().getDataName()));
                } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_QUIZ_CHAPTER) {
                    descriptionText.setVisibility(View.VISIBLE);

                    descriptionText.setText(String.format(DeepSignUpActivity.this.getString(R.string.quiz_chapter_deep_link_desc), mDeepLinkData.getGroupBaseData().getDataName()));
                } else if (mDeepLinkData.getType() == DeepLinkData.TYPE_VIDEO_CHAPTER) {

                    descriptionText.setVisibility(View.VISIBLE);

                    descriptionText.setText(String.format(DeepSignUpActivity.this.getString(R.string.video_chapter_deep_link_desc), mDeepLinkData.getGroupBaseData().getDataName()));
                }


                headerText.setText(spannable);


                String gpic = groupBase.getData().getGroup().getGpic();

                // The group image is loaded only when a picture URL is present: Picasso resizes it
                // to 96x96, center-crops it, and shows the placeholder while loading.
                if (gpic != null) {
                    CircleImageView groupImage = (CircleImageView) DeepSignUpActivity.this.findViewById(R.id.imageView_deep_sign_group);

                    Picasso.with(DeepSignUpActivity.this).load(gpic).resize(96, 96)
                            .placeholder(R.drawable.ic_cr_group_new).centerCrop().into(groupImage);
                }


                DeepLinkData deepLinkData = mDeepLinkData;
                // For types 4, 3, 6 or 7, paid content stops the flow: the permission dialog is
                // removed and an error dialog naming the group code is shown. Both OK and cancel
                // clear the stored code, open MainActivity in a new task and finish this screen.
                if ((deepLinkData.getType() == 4 || mDeepLinkData.getType() == 3 || mDeepLinkData.getType() == 6 || mDeepLinkData.getType() == 7)
                        && deepLinkData.getGroupBaseData().isPaid()) {

                    DeepSignUpActivity.hidePermissionDialog(DeepSignUpActivity.this);


                    Lorbeno.showErrorDialog(DeepSignUpActivity.this, "Error",
                            DeepSignUpActivity.this.getString(R.string.restricted_content_deep_link, groupCode), "OK", null,
                            new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);

                                    SharedPref.removeDeepGroupCode(DeepSignUpActivity.this);

                                    Intent intent = new Intent(DeepSignUpActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                    DeepSignUpActivity.this.finish();
                                }
                            }, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {

                                    SharedPref.removeDeepGroupCode(DeepSignUpActivity.this);

                                    Intent intent = new Intent(DeepSignUpActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                    DeepSignUpActivity.this.finish();
                                }
                            });
                }
            }

            // After a token refresh, the current dialog is dismissed and the whole fetch runs
            // again with a fresh dialog and call.
            @Override
            public void onTokenRefreshed() {

                dialog.dismiss();
                DeepSignUpActivity.this.fetchGroupNameAndPhoto();

            }

            // Shows the exception's own message. Dismissing the dialog by OK or by cancel both
            // leave the sign-up flow for MainActivity.
            @Override
            public void onGenericFailure(GenericException e) {

                if (DeepSignUpActivity.this.isFinishing())
                    return;


                if (Build.VERSION.SDK_INT >= 17 && DeepSignUpActivity.this.isDestroyed())
                    return;

                Log.d(TAG, "onGenericFailure: " + e.getMessage());
                dialog.dismiss();
                Lorbeno.showErrorDialog(DeepSignUpActivity.this, "Error", e.getMessage(), "OK", null,
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);

                                SharedPref.removeDeepGroupCode(DeepSignUpActivity.this);

                                Intent intent = new Intent(DeepSignUpActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                DeepSignUpActivity.this.finish();
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                                SharedPref.removeDeepGroupCode(DeepSignUpActivity.this);

                                Intent intent = new Intent(DeepSignUpActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                DeepSignUpActivity.this.finish();
                            }
                        });

            }

            // Shows the generic failure title and message instead of the exception text; both
            // exits behave like those in onGenericFailure.
            @Override
            public void onFailedCustom(GeneralException e) {


                if (DeepSignUpActivity.this.isFinishing())
                    return;


                if (Build.VERSION.SDK_INT >= 17 && DeepSignUpActivity.this.isDestroyed())
                    return;


                dialog.dismiss();

                Log.d(TAG, "onFailedCustom: " + e.getMessage());

                Lorbeno.showErrorDialog(DeepSignUpActivity.this,
                        DeepSignUpActivity.this.getString(R.string.generic_error_popup_title),
                        DeepSignUpActivity.this.getString(R.string.generic_failed_message), "OK", null,
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);

                                SharedPref.removeDeepGroupCode(DeepSignUpActivity.this);

                                Intent intent = new Intent(DeepSignUpActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                DeepSignUpActivity.this.finish();
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                                SharedPref.removeDeepGroupCode(DeepSignUpActivity.this);

                                Intent intent = new Intent(DeepSignUpActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                DeepSignUpActivity.this.finish();
                            }
                        });

            }

            // Retry starts a new fetch; Close and cancel clear the stored group code and go to
            // MainActivity.
            @Override
            public void onNoNetworkFound() {

                if (DeepSignUpActivity.this.isFinishing())
                    return;


                if (Build.VERSION.SDK_INT >= 17 && DeepSignUpActivity.this.isDestroyed())
                    return;


                dialog.dismiss();

                Lorbeno.showErrorDialog(DeepSignUpActivity.this, "Error",
                        DeepSignUpActivity.this.getString(R.string.no_internet_found_longer),
                        "Retry", "Close", new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog1) {
                                super.onPositive(dialog1);
                                DeepSignUpActivity.this.fetchGroupNameAndPhoto();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog1) {
                                super.onNegative(dialog1);


                                SharedPref.removeDeepGroupCode(DeepSignUpActivity.this);

                                Intent intent = new Intent(DeepSignUpActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                DeepSignUpActivity.this.finish();

                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                                SharedPref.removeDeepGroupCode(DeepSignUpActivity.this);

                                Intent intent = new Intent(DeepSignUpActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                DeepSignUpActivity.this.finish();
                            }
                        });
            }

            // Only logs the raw result.
            @Override
            public void onSpecialSuccess(String result) {
                Log.d(TAG, "onSpecialSuccess: " + result);
            }
        });
    }

    private void submitSignUp() {

        // The country code text is expected to start with one prefix character, which substring(1)
        // drops; for example "+91" becomes "91".
        String temp = countryCodeText.getText().toString();

        temp = temp.substring(1, temp.length());

        // An India code requires exactly 10 characters in the phone field. The rule is shown both
        // as a dialog and as an error on the field, and nothing is sent.
        if (temp.contentEquals("91") && contactNumberEditText.getText().length() != 10) {


            Lorbeno.showErrorDialog(DeepSignUpActivity.this,
                    "Error", "Please enter a valid 10 digit mobile number",
                    getString(R.string.error_dialog_button_default_text), null, null);

            contactNumberEditText.setError(getResources().getString(R.string.indiaPhoneNumberNeedsToBeValid));
            return;
        }


        // Reads the label of the row view the spinner currently shows, so the role is whatever
        // text MyAdapter put in that row. A row still showing the placeholder stops submission
        // with a toast.
        TextView mTxt = (TextView) mySpinner.getSelectedView().findViewById(R.id.spinnerTextView);

        spinner = !mTxt.getText().toString().equals(defaultTextForSpinner);

        if (spinner) {
            // The role label is written to SharedPref and read back just below and again in
            // requestOtpFromServer, which maps it to the numeric role sent to the server.
            SharedPref.setSignupProfileRole(getApplicationContext(), mTxt.getText().toString());
        } else {
            Toast.makeText(DeepSignUpActivity.this, R.string.pleaseSelectCategoryToast, Toast.LENGTH_SHORT).show();
            return;
        }

        String role = SharedPref.getSignupProfileRole(DeepSignUpActivity.this);
        // Stops at the first failing check and marks only that field. An empty name always fails;
        // Parent also needs a child name; every role needs a phone number. Email is optional, but
        // when present it must pass isValidEmailAddress.
        if (userName.getText().toString().trim().length() == 0) {
            userName.setError(getResources().getString(R.string.errorMessageNameCannotBeBlank));
        } else if (role.contentEquals("Parent")) {
            if (childEditText.getText().length() == 0)
                childEditText.setError(getResources().getString(R.string.errorMessageCannotBeBlank));
            else if (contactNumberEditText.getText().length() == 0)
                contactNumberEditText.setError(getResources().getString(R.string.errorMessageCannotBeBlank));

            else if (emailId.getText().length() != 0) {
                if (isValidEmailAddress(emailId.getText().toString().trim()) == false)
                    emailId.setError(getResources().getString(R.string.errorMeesageBlankEmailAddress));
                else {

                    // Only this branch trims the phone, email and name before sending; the other
                    // request calls pass the widget text as typed.
                    requestOtpFromServer(temp, contactNumberEditText.getText().toString().trim(), emailId.getText().toString().trim(), userName.getText().toString().trim());

                }
            } else {
                requestOtpFromServer(temp, contactNumberEditText.getText().toString(), emailId.getText().toString(), userName.getText().toString());
            }
        } else {
            if (contactNumberEditText.getText().length() == 0)
                contactNumberEditText.setError(getResources().getString(R.string.errorMessageCannotBeBlank));
            else if (emailId.getText().length() != 0) {
                if (isValidEmailAddress(emailId.getText().toString().trim()) == false)
                    emailId.setError(getResources().getString(R.string.errorMeesageBlankEmailAddress));
                else {
                    requestOtpFromServer(temp, contactNumberEditText.getText().toString(), emailId.getText().toString(), userName.getText().toString());
                }
            } else {
                requestOtpFromServer(temp, contactNumberEditText.getText().toString(), emailId.getText().toString(), userName.getText().toString());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Adds the done action that onOptionsItemSelected routes to submitSignUp.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    /**
     * Escapes a value for use inside a JSON string literal; null stays null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // JSONObject.quote escapes the value and wraps it in double quotes, and the substring
        // strips those quotes. For example, a"b comes back as a\"b, and an empty string comes back
        // empty.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Builds the sign-up request and asks the server to send an OTP.
     */
    private void requestOtpFromServer(String country_code, String phone, String emailid, String uName) {
        // Content type for the OTP request body built below.
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


        // Checks connectivity before showing any dialog, so an offline tap only shows a snackbar
        // and returns.
        if (!Lorbeno.isNetworkAvailable((ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE))) {
            Lorbeno.showErrorSnackBar(DeepSignUpActivity.this, getString(R.string.no_internet_found));
            return;
        }

        // This dialog is passed to every outcome of the request, and each outcome dismisses it.
        final MaterialDialog dialog = showLoadingNotification();

        // A new client is built for each request. Connect and read timeouts come from integer
        // resources in seconds, the write timeout reuses the read value, and HTTPInterceptor is
        // added as a network interceptor.
        final OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS).build();


        // URL parts come from string resources and are joined at the requestUrl line below.
        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        getString(R.string.API_VERSION);
        String endpoint = getString(R.string.REQUEST_OTP_PATH_OLD);

        String clientVersion = Lorbeno.getVersionName();

        // Role written by submitSignUp just before this call; only Student, Teacher and Parent
        // produce a body.
        String role = SharedPref.getSignupProfileRole(DeepSignUpActivity.this);

        // A stored campaign referral takes precedence: when it is non-null it goes into rf_link,
        // otherwise the deep link's base link does. With no deep link, baseLink is null, and %s
        // renders it as the text null.
        String campaignReferral = escapeJson(SharedPref.getCampaignReferral(DeepSignUpActivity.this));


        String baseLink = escapeJson(mDeepLinkData == null ? null : mDeepLinkData.getBaseLink());

        // Values are placed inside JSON string literals below
        country_code = escapeJson(country_code);
        phone = escapeJson(phone);
        emailid = escapeJson(emailid);
        uName = escapeJson(uName);

        // Roles map to fixed numbers in the body: Student 3, Teacher 1, Parent 2. tokn is always
        // "5" and client always "A", and the email key is included only when an email was entered.
        if (role.contentEquals("Student")) {
            // escapeJson keeps an empty email empty, so this test still detects an email field
            // left blank.
            if (emailid.equals("")) {
                if (campaignReferral == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}",

                            country_code, phone, "A", clientVersion, 3, uName, baseLink);
                } else {

                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}",
                            country_code, phone, "A", clientVersion, 3, uName, campaignReferral);
                }

            } else {
                if (campaignReferral == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}",
                            country_code, phone, "A", clientVersion, emailid, 3, uName, baseLink);

                } else {

                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}",
                            country_code, phone, "A", clientVersion, emailid, 3, uName, campaignReferral);

                }
            }
        } else if (role.contentEquals("Teacher")) {
            if (emailid.equals("")) {

                if (campaignReferral == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}",

                            country_code, phone, "A", clientVersion, 1, uName, baseLink);
                } else {

                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}",
                            country_code, phone, "A", clientVersion, 1, uName, campaignReferral);
                }
            } else {

                if (campaignReferral == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}",

                            country_code, phone, "A", clientVersion, emailid, 1, uName, baseLink);
                } else {

                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}",
                            country_code, phone, "A", clientVersion, emailid, 1, uName, campaignReferral);
                }


            }
        } else if (role.contentEquals("Parent")) {
            // The child name is escaped like the other values because it is placed inside a JSON
            // string literal.
            String childName = escapeJson(childEditText.getText().toString());

            if (emailid.equals("")) {

                if (campaignReferral == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"childname\":\"%s\",\"rf_link\":\"%s\"}",

                            country_code, phone, "A", clientVersion, 2, uName, childName, baseLink);
                } else {

                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"childname\":\"%s\",\"rf_link\":\"%s\"}",
                            country_code, phone, "A", clientVersion, 2, uName, childName, campaignReferral);
                }


            } else {
                if (campaignReferral == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"childname\":\"%s\",\"rf_link\":\"%s\"}",

                            country_code, phone, "A", clientVersion, emailid, 2, uName, childName, baseLink);
                } else {

                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"childname\":\"%s\",\"rf_link\":\"%s\"}",
                            country_code, phone, "A", clientVersion, emailid, 2, uName, childName, campaignReferral);
                }

            }
        }

        // The endpoint is appended directly after the port, so its resource value must start with
        // its own slash.
        final String requestUrl = String.format("%s://%s:%s%s", protocol, host, port, endpoint);

        RequestBody requestBody = RequestBody.create(JSON, json);

        Request request = new Request.Builder()
                .url(requestUrl)
                .post(requestBody)
                .build();

        // The callback runs on an OkHttp background thread, so every dialog change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A transport failure (no response at all) ends in the default error dialog.
                Log.e(TAG, "exception", e);
                DeepSignUpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultErrorDialog(dialog);
                    }
                });

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try {
                    // The body is read once as a string and then closed. It is parsed as JSON
                    // before the status is checked, so an error body that is not JSON goes to the
                    // JSONException branch and the default dialog.
                    String responseBody = response.body().string();
                    response.body().close();

                    JSONObject jsonObject = new JSONObject(responseBody);

                    // Only the dismiss is posted to the UI thread; the SharedPref write, the
                    // activity start and finish below run on the callback thread.
                    if (response.isSuccessful()) {

                        DeepSignUpActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        // Expects data.Account in the response; if either key is missing a
                        // JSONException is thrown and the default error dialog is shown.
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        JSONObject accountObject = dataObject.getJSONObject("Account");

                        String account = accountObject.toString();

                        SharedPref.setAccount(DeepSignUpActivity.this, account);


                        // The OTP screen receives the same deep link data, the country code text
                        // as displayed (with its prefix, for example "+91") and the trimmed phone
                        // number.
                        Intent intent = new Intent(DeepSignUpActivity.this, DeepOtpVerificationActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_DEEP_LINK_DATA", DeepSignUpActivity.this.mDeepLinkData);

                        bundle.putString("countryCode", countryCodeText.getText().toString());
                        bundle.putString("contactNumber", contactNumberEditText.getText().toString().trim());

                        intent.putExtras(bundle);
                        DeepSignUpActivity.this.startActivity(intent);
                        DeepSignUpActivity.this.finish();

                    } else {

                        // Error responses map to three dialogs: a 400 with the invalid-parameters
                        // code shows the invalid phone message, the retries-exceeded status shows
                        // the limit message, and anything else is logged with request and response
                        // details before the default dialog.
                        if (response.code() == HTTPStatusCodes.BAD_REQUEST && jsonObject.get("code") == ErrorConstants.INVALID_PARAMETERS) {
                            DeepSignUpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog(dialog, "Error", getString(R.string.invalid_phone_dialog_body));
                                }
                            });
                        } else if (response.code() == HTTPStatusCodes.RETRIES_EXCEEDED) {
                            DeepSignUpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    showErrorDialog(dialog,
                                            DeepSignUpActivity.this.getString(R.string.limit_exceeded),
                                            DeepSignUpActivity.this.getString(R.string.limit_exceeded_body));
                                }
                            });
                        } else {
                            // Logs the full request URL and JSON body plus response headers and
                            // body for responses that match neither known error case.
                            Log.e(TAG, "Request : " + requestUrl + " Body: " + json);
                            Log.e(TAG, "Response : " + response.headers().toString() + responseBody);
                            DeepSignUpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDefaultErrorDialog(dialog);
                                }
                            });
                        }
                    }
                } catch (IOException ioEx) {
                    // An IOException here comes from reading the response body.
                    Log.e(TAG, "exception", ioEx);
                    DeepSignUpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });

                } catch (JSONException e) {
                    // A JSONException comes from parsing the body or from a missing data or
                    // Account key.
                    Log.e(TAG, "exception", e);
                    DeepSignUpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both branches still call super, and its return value becomes this method's result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        } else if (item.getItemId() == R.id.action_menu_done) {
            submitSignUp();
        }
        return super.onOptionsItemSelected(item);
    }

    private MaterialDialog showLoadingNotification() {
        // Hides the keyboard before the progress dialog appears, so the dialog is not drawn under
        // the soft keyboard.
        closeKeyboard();
        return Lorbeno.showProgressDialog(this, getString(R.string.standard_loading_dialog_title),
                getString(R.string.standard_loading_dialog_text));
    }

    private void showErrorDialog(MaterialDialog dialog, String title, String body) {
        // Dismisses the given progress dialog first, then shows the error with the default button
        // text; callers on background threads post this to the UI thread.
        dialog.dismiss();
        Lorbeno.showErrorDialog(DeepSignUpActivity.this, title, body,
                getString(R.string.error_dialog_button_default_text), null, null);
    }

    private void showDefaultErrorDialog(MaterialDialog dialog) {
        // Fixed fallback message used for transport failures, parse failures and unrecognised
        // error responses.
        dialog.dismiss();
        Lorbeno.showErrorDialog(DeepSignUpActivity.this, "Error", "Sorry! There was an unexpected error, please try again later.",
                getString(R.string.error_dialog_button_default_text), null, null);
    }

    private void closeKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(this.INPUT_METHOD_SERVICE);
        // Any view in this window gives the right token; the phone field is used because it always
        // exists in this layout.
        inputManager.hideSoftInputFromWindow(contactNumberEditText.getWindowToken(), 0);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger down outside the focused text field's visible area, clears its focus and
        // hides the keyboard. The event is always passed on to super, so the tap still reaches
        // whatever was touched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Spinner adapter that draws each row with an icon and a label, and shows a placeholder in
     * slot 0 until the dropdown is first opened.
     */
    public class MyAdapter extends ArrayAdapter {
        /**
         * Context used to get the LayoutInflater for each row.
         */
        Context context;
        /**
         * Same array object as the activity's category array, so writes to slot 0 here are visible
         * through category.
         */
        String[] objects;
        Integer[] images;
        /**
         * Hold the real first label and icon while the placeholder occupies slot 0;
         * getDropDownView puts them back.
         */
        String firstElementText;
        Integer firstElementImg;
        /**
         * True until the dropdown is first opened; the slot 0 restore happens only once.
         */
        boolean isFirstTime;

        public MyAdapter(Context context, int textViewResourceId,
                         String[] objects, Integer[] img, String defaultText, int img_id) {
            super(context, textViewResourceId, objects);

            this.context = context;
            this.objects = objects;
            this.images = img;
            isFirstTime = true;
            // Must run after objects and images are assigned, since it reads and overwrites their
            // slot 0.
            setDefaultTextImg(defaultText, img_id);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // On the first open, slot 0 reverts to the real first role, for example "Student".
            // From then on the placeholder no longer exists, so the spinner cannot return to the
            // unselected state.
            if (isFirstTime == true) {
                objects[0] = firstElementText;
                images[0] = firstElementImg;
                isFirstTime = false;
            }
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            notifyDataSetChanged();
            // Updates the activity's selection flag from category, which is the same array as
            // objects, so slot 0 counts as unselected only while it still holds the placeholder.
            spinner = !category[position].equals(defaultTextForSpinner);
            return getCustomView(position, convertView, parent);
        }

        /**
         * Saves slot 0, then overwrites it with the placeholder. Calling this a second time would
         * save the placeholder as the real first element, so it should run only once.
         */
        public void setDefaultTextImg(String defaultText, int img_id) {
            firstElementText = objects[0];
            firstElementImg = images[0];
            objects[0] = defaultText;
            images[0] = img_id;
        }

        // Builds the row view with icon and label for the given position
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated for every call and convertView is ignored, so dropdown and
            // selected views are always built fresh.
            View row = inflater.inflate(R.layout.custom, parent, false);
            TextView txt = (TextView) row.findViewById(R.id.spinnerTextView);
            ImageView img = (ImageView) row.findViewById(R.id.spinnerImageView);
            img.setImageResource(images[position]);
            txt.setText(objects[position]);
            // Only a placeholder row in position 0 gets the not-selected colour; every real role
            // label gets the selected colour.
            if (txt.getText().toString().equals(defaultTextForSpinner) && position == 0) {
                txt.setTextColor(getResources().getColor(R.color.chooseCategoryNotSelectedColor));

            } else {
                txt.setTextColor(getResources().getColor(R.color.chooseCategorySelectedColor));

            }
            return row;
        }

    }

    /**
     * Matches the SIM's country against entries shaped like Name (code) in the CountryCodes array,
     * for example an entry India (+91). Splitting on parentheses gives "India " and "+91", and the
     * trimmed name is compared with the display name of the SIM's ISO code. When nothing matches,
     * +91 is used.
     */
    public String getCountryZipCode() {

        String _CountryZipCode = "";

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        String CountryID = manager.getSimCountryIso().toUpperCase();

        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);

        for (int i = 0; i < rl.length; i++) {

            String[] g = rl[i].split("[\\(\\)]");

            // The display name is in the device's default language, so a match needs the array's
            // names to be written in that same language.
            if (new Locale("", CountryID).getDisplayCountry().trim().equals(g[0].trim())) {

                String  country_code = g[1];

                _CountryZipCode = country_code;

                break;

            }

        }

        if (_CountryZipCode.equals("")) {
            _CountryZipCode = "+91";
        }

        return _CountryZipCode;
    }

    /*
    Extracts the country code between the parentheses of an entry picked in CountryCodeActivity
    */
    public String getSelectedCountryCode(String complete_string) {
        int start = complete_string.indexOf("(");
        int end = complete_string.indexOf(")");
        complete_string = complete_string.substring(start + 1, end);
        return complete_string;
    }

    /*
    Handles the result from CountryCodeActivity
    */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when countryCodeText opens the picker; a cancelled result
        // changes nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getStringExtra("result") != null) {
                    String complete_string = data.getStringExtra("result");
                    countryCodeSelectorEditText
                            .setText("Country Code: " + getSelectedCountryCode(complete_string));
                    // The value stored here keeps its prefix character, which submitSignUp strips
                    // before comparing it and sending it.
                    countryCodeText.setText(getSelectedCountryCode(complete_string));
                } else {
                    // With no result string, the picker's answer is replaced by the code derived
                    // from the SIM country.
                    final_string = getCountryZipCode();
                    countryCodeSelectorEditText
                            .setText("Country Code: " + final_string);
                    countryCodeText.setText(final_string);
                }
            }
        }
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has prefilled the form, so the saved name, email and phone overwrite
        // those prefills; the country code, role and child name are not part of this bundle.
        userName.setText(savedInstanceState.getCharSequence("userName"));
        emailId.setText(savedInstanceState.getCharSequence("email"));
        contactNumberEditText.setText(savedInstanceState.getCharSequence("contact"));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must match the ones read in onRestoreInstanceState.
        savedInstanceState.putCharSequence("userName", userName.getText());
        savedInstanceState.putCharSequence("email", emailId.getText());
        savedInstanceState.putCharSequence("contact", contactNumberEditText.getText());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only MY_PERMISSIONS_REQUEST is handled; any other request code falls through with no
        // effect.
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST: {

                if (grantResults.length > 0) {

                    int accesscontact = grantResults[0];
                }
                return;
            }
        }

    }

    /**
     * BaseActivity hook called before the layout is inflated; this screen does nothing at that
     * point.
     */
    @Override
    public void doSomethingBeforeInflatingLayout(final Bundle savedInstanceState) {

    }


}
