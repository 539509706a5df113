/*
 * Collects sign-up details (name, e-mail, phone number, country code and, for parents, a child's
 * name) for the role stored earlier in shared preferences, prefilling what it can from device
 * accounts, the owner profile and the SIM. The sign-up button's click handler checks the fields in
 * a fixed order and, if they pass, calls requestOtpFromServer. That method builds a JSON body by
 * hand from escaped values and POSTs it asynchronously with OkHttp. On success it stores the
 * returned Account object and opens OTP verification. The country code comes back from
 * CountryCodeActivity through onActivityResult, and the typed fields survive recreation through
 * the save/restore instance-state pair. The role field is read by onCreate, the click handler and
 * the request builder.
 */
package com.lorbeno.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.onboarding.CountryCodeActivity;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.RequestPermissionForMarshmallow;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity {
    public static final String TAG = "SignUpActivity";
    /**
     * Bound in onCreate only after a role has been found. When onCreate returns early they stay
     * null, which is why the instance-state methods null-check them.
     */
    EditText userName,emailId,contactNumberEditText,countryCodeText,childEditText;
    TextView otpMessage;
    ImageButton signUpButton;
    /**
     * possibleEmail is the first device account name shaped like an e-mail, or null when there is
     * none. The other four are one-time snapshots taken at the end of onCreate; the click handler
     * reads the views afresh instead.
     */
    String possibleEmail,usrName,contactNumber,eMail,countryCode;
    /**
     * Holds the most recent body built by requestOtpFromServer, so the response callback can log
     * it. If the role matches none of the three known values, the previous body (initially empty)
     * is reused.
     */
    String json = "";
	/**
	 * Compared case-sensitively against exactly "Student", "Teacher" and "Parent".
	 */
	private String role; // stores role = student/teacher/parent of this user; found in SharedPrefs

    /**
     * Owner's display name from the profile. It stays "" when the profile query fails, and then
     * the name field is not prefilled.
     */
    String name = "";
    /**
     * Parsed from the string form of the API level and compared against 21 (status bar colour) and
     * 14 (profile access).
     */
    int sdk;
    boolean spinnner = false;
    /**
     * Set to the SIM-derived code when the country picker returns without a selection.
     */
    String final_string = null;

    public static boolean isValidEmailAddress(String email) {
        boolean valid = true;
        String expression = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$";
        CharSequence inputstr = email;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputstr);
        // The ^ and $ anchors make find() require the whole string to match, not just a substring.
        if (!matcher.find()) {
            valid = false;
        }
        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sign up here");

        // without a role nothing can be signed up: show an error dialog leading back to the main screen and stop here
        role = SharedPref.getSignupProfileRole(this);
        // The dialog's only action sends the user to MainActivity and finishes this screen, so no
        // sign-up form is ever shown without a role.
        if (role == null) {
            Lorbeno.showErrorDialog(this,
                    "Error",
                    "Please select a role before signin up",
                    "Select Role",
                    null,
                    new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            Intent i = new Intent(SignUpActivity.this, MainActivity.class);
                            // CLEAR_TOP brings an existing MainActivity forward and removes the
                            // activities stacked above it, including this one.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            SignUpActivity.this.finish();
                        }
                    }
            );
            // Returning here skips all view binding, so every view field stays null for the rest
            // of this instance's life.
            return;
        }

        int version = Build.VERSION.SDK_INT;
        // The created object is not stored; only its construction takes place here.
        new RequestPermissionForMarshmallow(version,this);
        // Gives the same number as SDK_INT above, read from the string form.
        sdk = new Integer(Build.VERSION.SDK).intValue();
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (sdk >= 21) {
            Window window = this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorblack));
        }

        userName = (EditText) findViewById(R.id.userName);
        emailId = (EditText) findViewById(R.id.editText);
        otpMessage = (TextView) findViewById(R.id.otpMessage);
        contactNumberEditText = (EditText) findViewById(R.id.contactNumber);
        signUpButton = (ImageButton) findViewById(R.id.signUpButton);
        countryCodeText = (EditText) findViewById(R.id.countryCode);
        childEditText = (EditText) findViewById(R.id.edittextChildName);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.arrow_back);

        // Opens the country picker with request code 1, which onActivityResult matches to apply
        // the chosen code.
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignUpActivity.this,CountryCodeActivity.class);
                startActivityForResult(intent,1);

            }
        });

        userName.setTextColor(getResources().getColor(R.color.userNameFontColor));

        // Display child name only if we are signing up a parent
        if (role != null && role.contentEquals("Parent"))
            childEditText.setVisibility(View.VISIBLE);
        else
            childEditText.setVisibility(View.GONE);

        emailId.setTextColor(getResources().getColor(R.color.emailAddressFontColor));
        otpMessage.setTextColor(getResources().getColor(R.color.otpMessageFontColor));

        // prefill the e-mail with the first device account that looks like an e-mail address
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        // Takes the first account whose name fully matches Android's e-mail pattern. If none does,
        // possibleEmail stays null and the later setText leaves the e-mail field empty.
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
        for (final Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
                break;
            }
        }
        // ContactsContract.Profile is available from API 14.
        if (sdk >= 14) {  //Build.VERSION_CODES.ICE_CREAM_SANDWICH
            try {  // prefill the name from the device owner's profile
								// A null cursor, an empty profile or a missing permission throws
								// inside this block. The outer catch swallows it, leaving name as
								// "" and the name field blank.
								Cursor c = this.getContentResolver().query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);
                try {
                    c.moveToFirst();
                    name = c.getString(c
                            .getColumnIndex(ContactsContract.Profile.DISPLAY_NAME));
                } finally {
                    c.close();
                }
                if(!name.isEmpty()){
                    userName.setText(name);
                }

            } catch (Exception e) {

            }
        }
        try {
            // getLine1Number may return null or an empty string. A null makes trim() throw, which
            // is caught and printed, leaving the number field empty.
            TelephonyManager tMgr = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint("MissingPermission") String mobile = tMgr.getLine1Number();

            // The appended space means a null number is logged as "null " instead of failing here.
            Log.d("Phone", mobile + " ");
            contactNumberEditText.setText(mobile.trim());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The e-mail is set last so the snapshots below see every prefilled value; they are not
        // refreshed when the user edits the form.
        emailId.setText(possibleEmail);
        usrName = userName.getText().toString().trim();
        eMail = emailId.getText().toString().trim();
        contactNumber = contactNumberEditText.getText().toString().trim();
        countryCode = countryCodeText.toString();
        // Purely visual: more than 8 characters lights up the button. For example, 9 digits gives
        // circleselect with the white arrow, and 8 digits gives the plain circle. The click
        // handler runs its own checks whatever the button looks like.
        contactNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contactNumberEditText.getText().length() > 8){
                    signUpButton.setBackgroundResource(R.drawable.circleselect);
                    signUpButton.setImageResource(R.mipmap.arrow_right_white);
                }
                else {
                    signUpButton.setBackgroundResource(R.drawable.circle);
                    signUpButton.setImageResource(R.mipmap.sign_up_arrow_button);
                }
            }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes codes such as "+91"; dropping the first character removes the
                // plus, so the body gets "91".
                String countryC = countryCodeText.getText().toString();
                countryC = countryC.substring(1,countryC.length());

                // Confirm 10-digit validity once we know user is a terrestrial Indian by country code +91
                if (countryC.contentEquals("91") && contactNumberEditText.getText().length() != 10) {
                    Lorbeno.showErrorDialog(SignUpActivity.this,
                            "Error",
                            "Please enter a valid 10 digit mobile number",
                            getString(R.string.error_dialog_button_default_text),
                            null,
                            null
                    );
                    contactNumberEditText.setError(getResources().getString(R.string.indiaPhoneNumberNeedsToBeValid));
                } else if(userName.getText().toString().trim().length() == 0) {
                    userName.setError(getResources().getString(R.string.errorMessageNameCannotBeBlank));

                } else if (role.contentEquals("Parent")) {
                    if (childEditText.getText().length() == 0)
                        childEditText.setError(getResources().getString(R.string.errorMessageCannotBeBlank));
                    else if (contactNumberEditText.getText().length() == 0)
                        contactNumberEditText.setError(getResources().getString(R.string.errorMessageCannotBeBlank));
                    //Check for Valid Email Id
                    else if (emailId.getText().length() == 0)
                        requestOtpFromServer(countryC,
                                             contactNumberEditText.getText().toString(),
                                             emailId.getText().toString(),
                                             userName.getText().toString());
                    else if (isValidEmailAddress(emailId.getText().toString().trim()))
                        requestOtpFromServer(countryC,
                                             contactNumberEditText.getText().toString().trim(),
                                             emailId.getText().toString().trim(),
                                             userName.getText().toString().trim());
                    else
                        emailId.setError(getResources().getString(R.string.errorMeesageBlankEmailAddress));
                } else { // Teacher or Student
                    // Teachers and students skip the child check. Here the raw text of each field
                    // is passed, and the trim applies only to the e-mail validity check.
                    if (contactNumberEditText.getText().length() == 0)
                        contactNumberEditText.setError(getResources().getString(R.string.errorMessageCannotBeBlank));
                    //Check for Valid Email Id
                    else if (emailId.getText().length() == 0)
                        requestOtpFromServer(countryC,
                                contactNumberEditText.getText().toString(),
                                emailId.getText().toString(),
                                userName.getText().toString());
                    else if (isValidEmailAddress(emailId.getText().toString().trim()))
                        requestOtpFromServer(countryC,
                                             contactNumberEditText.getText().toString(),
                                             emailId.getText().toString(),
                                             userName.getText().toString());
                    else
                        emailId.setError(getResources().getString(R.string.errorMeesageBlankEmailAddress));
                }
            }

        });

        // When the name was prefilled from the profile, the cursor starts on the phone number
        // instead.
        if (userName.getText().length() > 0){
            contactNumberEditText.requestFocus();
        }
        else{
            userName.requestFocus();
        }


    }

    // requests an OTP; for a parent the child's name is sent too
    private void requestOtpFromServer(String country_code, final String phone, final String emailid, final String uName) {
        // Declares the body's media type; the body itself is a hand-formatted string, not a
        // serialized JSONObject.
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // Returns before the loading dialog is shown, so nothing needs dismissing on this path.
        if (!Lorbeno.isNetworkAvailable((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE))) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            return;
        }

        // Captured by the callbacks below; each handled outcome dismisses it, either directly or
        // through the error-dialog helpers.
        final MaterialDialog dialog = showLoadingNotification();
        // A new client is built on each request, with timeouts read from integer resources in
        // seconds and HTTPInterceptor attached at the network level.
        OkHttpClient client = new OkHttpClient().newBuilder()
                //set any timeout/caching options we want. Defaults are all 10 seconds with no cache
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        String SERVER_PROTOCOL = getString(R.string.API_SERVER_PROTOCOL);
        String SERVER_HOST = getString(R.string.API_SERVER_HOST);
        String SERVER_PORT = getString(R.string.API_HOST_PORT);
        String API_VERSION = getString(R.string.API_VERSION);
        String REQUEST_OTP_PATH_OLD = getString(R.string.REQUEST_OTP_PATH_OLD);
        String version_number = Lorbeno.getVersionName();
        // A null referral stays null through jsonEscape and selects the body variants that have no
        // rf_link key.
        String campaignRefLink = jsonEscape(SharedPref.getCampaignReferral(this));
        country_code = jsonEscape(country_code);
        // Escaping keeps quotes and backslashes in user input from breaking the hand-built JSON.
        // For example, a name typed as a"b is embedded as a\"b.
        String phoneJson = jsonEscape(phone), emailJson = jsonEscape(emailid), nameJson = jsonEscape(uName);

        // role codes sent to the server: student = 3, teacher = 1, parent = 2
        if (role.contentEquals("Student")) {
            // Tests the unescaped argument, so only a truly empty e-mail drops the email key.
            if (emailid.equals(""))
                if (campaignRefLink == null)
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\"}", country_code, phoneJson, "A", version_number, 3,nameJson);
                else json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}", country_code, phoneJson, "A", version_number, 3,nameJson,campaignRefLink);
            else {
                if (campaignRefLink == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\"}", country_code, phoneJson, "A", version_number, emailJson, 3,nameJson);
                }  else{
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}", country_code, phoneJson, "A", version_number, emailJson, 3,nameJson,campaignRefLink);
                }
            }
        } else if (role.contentEquals("Teacher")) {
            if (emailid.equals("")) {
                if (campaignRefLink == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\"}", country_code, phoneJson, "A", version_number, 1, nameJson);
                } else
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}", country_code, phoneJson, "A", version_number, 1, nameJson,campaignRefLink);
            }else{
                if(campaignRefLink == null){
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\"}", country_code, phoneJson, "A", version_number, emailJson, 1, nameJson);
                }else json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"rf_link\":\"%s\"}", country_code, phoneJson, "A", version_number, emailJson, 1, nameJson,campaignRefLink);
            }
        } else if (role.contentEquals("Parent")) {
            // Read straight from the field at request time and sent as childname, only in parent
            // bodies.
            String child = jsonEscape(childEditText.getText().toString());
            if (emailid.equals("")){
                if (campaignRefLink == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"childname\":\"%s\"}", country_code, phoneJson, "A", version_number, 2,nameJson,child);
                }else json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"childname\":\"%s\",\"rf_link\":\"%s\"}", country_code, phoneJson, "A", version_number, 2,nameJson,child,campaignRefLink);
            }else{
                if(campaignRefLink == null) {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"childname\":\"%s\"}", country_code, phoneJson, "A", version_number, emailJson, 2, nameJson, child);
                }else
                {
                    json = String.format("{\"c_code\":\"%s\",\"p_no\":\"%s\",\"tokn\":\"5\",\"client\":\"%s\",\"vrsn\":\"%s\",\"email\":\"%s\",\"role\":\"%s\",\"name\":\"%s\",\"childname\":\"%s\",\"rf_link\":\"%s\"}", country_code, phoneJson, "A", version_number, emailJson, 2, nameJson, child,campaignRefLink);
                }
            }
        }


        String url = String.format("%s://%s:%s%s", SERVER_PROTOCOL, SERVER_HOST, SERVER_PORT, REQUEST_OTP_PATH_OLD);
        RequestBody body = RequestBody.create(JSON, json);
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue returns at once and runs the callbacks on an OkHttp background thread, so every
        // dialog change is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //This callback is only run if something is extremely wrong
                //ex: There is no connection to the network
                Log.e(TAG, "exception", e);
                // Reached when no HTTP response arrives at all; the exception is logged and the
                // generic error dialog is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultErrorDialog(dialog);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject responseJSON = null;
                try {
                    // The body can be read only once, so it is kept as a string before closing. It
                    // is parsed before the status check, so a non-JSON body goes to the
                    // JSONException handler whatever the status code.
                    String body = response.body().string();
                    response.body().close();
                    responseJSON = new JSONObject(body);

                    if (response.isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });

                        // A successful reply must contain data.Account. It is stored as a JSON
                        // string before the OTP screen opens, and a missing key lands in the
                        // JSONException handler.
                        String accountData = responseJSON.getJSONObject("data").getJSONObject("Account").toString();
                        SharedPref.setAccount(SignUpActivity.this, accountData);

                        Intent intent = new Intent(SignUpActivity.this, OtpVerificationActivity.class);
                        Bundle bundle = new Bundle();
                        // Unlike the request body, this passes the country code with its leading
                        // plus (for example "+91") and the trimmed phone number.
                        bundle.putString("countryCode", countryCodeText.getText().toString());
                        bundle.putString("contactNumber", contactNumberEditText.getText().toString().trim());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Two server outcomes get specific dialogs. Any other failure status logs
                        // the request and response and shows the generic dialog.
                        int HTTPCode = response.code();

                        if (HTTPCode == HTTPStatusCodes.BAD_REQUEST && responseJSON.get("code") == ErrorConstants.INVALID_PARAMETERS) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog(dialog, "Error", getString(R.string.invalid_phone_dialog_body));
                                }
                            });
                        } else if (HTTPCode == HTTPStatusCodes.RETRIES_EXCEEDED) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog(dialog, getString(R.string.limit_exceeded), getString(R.string.limit_exceeded_body));
                                }
                            });
                        } else {
                            Log.e(TAG, "Request : " + url + " Body: " + json);
                            Log.e(TAG, "Response : " + response.headers().toString() + body);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDefaultErrorDialog(dialog);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    //this should never happen (why would it fail) but just in case
                    Log.e(TAG, "exception", e);
                    // Covers a failure while reading the response body.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });
                } catch (JSONException e) {
                    // Covers a body that is not JSON or lacks the expected data/Account objects.
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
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
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Makes the action-bar arrow behave exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * JSONObject.quote returns the string escaped and wrapped in quotes; cutting off the first and
     * last character leaves just the escaped content for the quoted %s slots. For example, a"b
     * becomes "a\"b" and then a\"b. A null input is returned as null, which the callers use to
     * mean "no referral".
     */
    private static String jsonEscape(String s) {
        if (s == null) return null;
        String quoted = JSONObject.quote(s);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Hides the keyboard so the progress dialog is not covered. The caller owns the returned
     * dialog and must dismiss it.
     */
    private MaterialDialog showLoadingNotification() {
        closeKeyboard();
        return Lorbeno.showProgressDialog(this,
                                            getString(R.string.standard_loading_dialog_title),
                                            getString(R.string.standard_loading_dialog_text));
    }

    /**
     * Closes the loading dialog before showing the error, so the two are never on screen together.
     * The error dialog has the default button and no callback.
     */
    private void showErrorDialog(MaterialDialog dialog, String title, String body) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(
            this,
            title,
            body,
            getString(R.string.error_dialog_button_default_text),
            null,
            null
        );
    }

    /**
     * Same as showErrorDialog, but with a fixed generic title and message.
     */
    private void showDefaultErrorDialog(MaterialDialog dialog) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(
            this,
            "Error",
            "Sorry! There was an unexpected error, please try again later.",
            getString(R.string.error_dialog_button_default_text),
            null,
            null
        );
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The number field's window token identifies this activity's window to the input method
        // service.
        imm.hideSoftInputFromWindow(contactNumberEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    // to hide soft keyboard when a touch event is detected outside touchable UI element's bounds
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, if an EditText has focus and the touch falls outside its on-screen
        // rectangle, focus is cleared and the keyboard hidden. The event is still passed on, so a
        // tap on another field gives that field focus as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Maps the SIM's country ISO code to a dialing code by matching display names against
     * R.array.CountryCodes. Each entry is split at parentheses, so "India (+91)" gives the name
     * "India" and the code "+91". The match uses Locale.getDisplayCountry(), which follows the
     * device language. If no entry matches, the result is "+91".
     */
    public String getCountryZipCode(){
        String CountryID="";
        String CountryZipCode="+91";

        TelephonyManager manager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        CountryID= manager.getSimCountryIso().toUpperCase();
        String[] rl=this.getResources().getStringArray(R.array.CountryCodes);
        for(int i=0;i<rl.length;i++){
            String[] g=rl[i].split("[\\(\\)]");
            String my_string = g[0].trim();
            String compare_string = new Locale("",CountryID).getDisplayCountry().trim();

            if(my_string.equals(compare_string)){
                CountryZipCode=g[1];
                break;
            }
            else{
                CountryZipCode = "+91";
            }
        }
        return CountryZipCode;
    }
    /**
     * Returns the text between the first "(" and the first ")"; for example, "India (+91)" gives
     * "+91".
     */
    public String getSelectedCountryCode(String complete_string){
        return complete_string.substring(complete_string.indexOf("(")+1,complete_string.indexOf(")"));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the picker started above is handled; a cancelled pick leaves
        // the field unchanged. If the result has no "result" extra, the code is taken from the SIM
        // instead.
        if (requestCode == 1  &&  resultCode == RESULT_OK) {

            if(data.getStringExtra(("result")) != null ){
                String selected_string = data.getStringExtra("result");
                String selected_country_code = getSelectedCountryCode(selected_string);
                countryCodeText.setText(selected_country_code);
            }
            else{
                String another = final_string = getCountryZipCode();
                countryCodeText.setText(another);
            }

        }
    }

    /**
     * Runs after onCreate, so typed values replace the prefilled ones. Setting the number text
     * also fires the watcher, which brings the button's look back in line. The keys must match
     * those written in onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // restore the name, email and contact number
        if (this.userName != null) {
            this.userName.setText(savedInstanceState.getCharSequence("userName"));
        }
        if (this.emailId != null) {
            this.emailId.setText(savedInstanceState.getCharSequence("email"));
        }
        if (this.contactNumberEditText != null) {
            this.contactNumberEditText.setText(savedInstanceState.getCharSequence("contact"));
        }
    }

    /**
     * Saves the live text of the three fields; the null checks cover an instance that stopped
     * early for lack of a role.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save textfields
        if (this.userName != null) {
            outState.putCharSequence("userName", this.userName.getText());
        }

        if (this.emailId != null) {
            outState.putCharSequence("email", this.emailId.getText());
        }

        if (this.contactNumberEditText != null) {
            outState.putCharSequence("contact", this.contactNumberEditText.getText());
        }
    }

    /**
     * No setup is needed here before the layout is inflated.
     */
    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    /**
     * Supplies the sign-up layout whose view IDs onCreate binds.
     */
    @Override
    public int getLayout() {
        return R.layout.sign_up;
    }

}
