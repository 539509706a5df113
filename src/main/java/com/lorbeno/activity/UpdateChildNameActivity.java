/*
 * Lets the user rename a child or profile and sends the new name to the server with a PUT request.
 * onCreate decodes a Profile from the intent's "gson" extra, fills the name field with the child
 * name for parents and the profile name for other roles, and sends the field text from the
 * toolbar's update action. changeProfileNameOnServer builds the JSON body, reads the stored
 * profiles and enqueues the request on OkHttp. Its callback runs off the UI thread: on success it
 * rewrites the matching stored profile and finishes, and on a 498 status it fetches a new access
 * token and calls itself again.
 */
package com.lorbeno.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;

import java.io.IOException;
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
 * Bound views depend on ButterKnife.bind in onCreate, which runs right after super.onCreate, so
 * the layout's views must already be in the content view by then.
 */
public class UpdateChildNameActivity extends BaseActivity {

    public static final String TAG = UpdateChildNameActivity.class.getSimpleName();

    @BindView(R.id.updateUpdateNameToolbar)
    Toolbar mMemberListToolbar;

    @BindView(R.id.etGroupName)
    EditText etGroupName;

    @BindView(R.id.groupNameContainer)
    TextInputLayout mGroupNameContainer;

    /**
     * Profile being edited, decoded once in onCreate and read again by the request builder and the
     * token-retry path.
     */
    private Profile mProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Gson gson = new Gson();
        // The launching intent must carry a "gson" extra holding a Profile serialized as JSON;
        // getExtras() or the role and name getters would throw on a missing extra.
        mProfile = gson.fromJson(intent.getExtras().getString("gson"), Profile.class);
        mMemberListToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        mMemberListToolbar.setTitle("Enter new name");
        mGroupNameContainer.setHint("Enter your kid's name");
        setSupportActionBar(mMemberListToolbar);
        mMemberListToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp_compressed);
        mMemberListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                finish();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // The cursor is placed at the end of the prefilled text, so the name shown must be
        // non-null for length() to work.
        if (mProfile.getRoleType() == Lorbeno.USER_ROLE.PARENT){
            etGroupName.setText(mProfile.getChildName());
            etGroupName.setSelection(mProfile.getChildName().length());
        }else{
            etGroupName.setText(mProfile.getProfileName());
            etGroupName.setSelection(mProfile.getProfileName().length());
        }
        mMemberListToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_update) { // update button in toolbar
                    // Trimming only happens for this check, so a whitespace-only name is rejected
                    // with a toast. A name like " Ann " passes and is sent untrimmed.
                    if (etGroupName.getText().toString().trim().equals("")) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                getResources().getText(R.string.non_empty_subject), Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        // Send the new name to the server
                        changeProfileNameOnServer(mProfile.getAccountId(), mProfile.getId(), etGroupName.getText().toString());
                    }
                    // Returning true marks the update item as handled; any other item returns
                    // false and falls through to default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * aid keys the stored profile array and goes in the body as "a_id"; pid goes as "p_id". The
     * connectivity check returns before any dialog is shown, so no dismiss is needed on that path.
     */
    public void changeProfileNameOnServer(final String aid, String pid, final String childName) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(cm)) {
            Lorbeno.showErrorSnackBar(this, "No connection!");
            return;
        }

        // A new client is built for each call, with connect, read and write timeouts in seconds
        // taken from integer resources; write reuses the read value.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        getString(R.string.API_VERSION);
        String path = getString(R.string.PROFILE_NAME_CHILD_EDIT);
        // The body carries a SHA-512 hash of the stored account id and the current access token
        // from TokenSecurityUtility.
        String acctHash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String authToken = TokenSecurityUtility.getAccessToken(getApplicationContext());

        String fullPath = String.format("%s://%s:%s%s", protocol, host, port, path);

        // Only the two names are escaped; ids, token and hash are inserted raw, so they must not
        // contain quotes or backslashes. A parent edits the child name; for other roles the field
        // holds the profile name, which goes as "name" with the child name unchanged.
        final boolean parent = Lorbeno.USER_ROLE.PARENT.equals(mProfile.getRoleType());
        // Example: a parent typing "Ann" sends name = the unchanged profile name and childname =
        // "Ann". A non-parent typing "Ann" sends name = "Ann" and childname = the stored child
        // name, or "" when it is null.
        final String newName = parent ? mProfile.getProfileName() : childName;
        final String newChildName = parent ? childName : (mProfile.getChildName() == null ? "" : mProfile.getChildName());
        RequestBody body = RequestBody.create(JSON,
                String.format("{\"p_id\" : \"%s\",\"a_id\" : \"%s\",\"name\" : \"%s\",\"childname\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\"}",
                        pid, aid, escapeJson(newName), escapeJson(newChildName), authToken, acctHash));

        // The dialog is shown before the stored profiles are read, so every later exit, including
        // the early return below, dismisses it.
        final MaterialDialog loadingDialog = showLoadingNotification();

        // Get current Profiles from storage to update with the new name
        final Profile[] profiles = SharedPref.getParsedProfiles(this, aid);

        // If reading from storage failed, show an error
        if (profiles == null) {
            loadingDialog.dismiss();
            Lorbeno.showErrorSnackBar(this, getString(R.string.profile_name_change_error));
            return;
        }
        Request request = new Request.Builder()
                .url(fullPath)
                .put(body)
                .build();
        // enqueue returns at once and OkHttp runs the callbacks on a background thread, so each
        // dialog or snackbar change is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                android.util.Log.e(TAG, "exception", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        Lorbeno.showErrorSnackBar(UpdateChildNameActivity.this, getString(R.string.profile_name_change_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() consumes the body, so it is read once into responseData and
                    // everything after that uses the copy.
                    String responseData = response.body().string();
                    Log.i("responseData", responseData);
                    response.body().close();
                    if (response.isSuccessful()) {
                        JSONObject json = new JSONObject(responseData);
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean; that exception is handled by the catch block at the end.
                        Boolean result = json.getBoolean("success");
                        if (result) {
                            for (int i=0;i<profiles.length;++i) {
                                // Only the stored profile whose id equals this profile's id is
                                // renamed.
                                if (profiles[i].getId().equals(mProfile.getId())) {
                                    profiles[i].setProfileName(newName);
                                    profiles[i].setChildName(newChildName);
                                }
                            }
                            // The whole updated array is written back under the account id from
                            // this background thread, before the UI is told of the success.
                            SharedPref.setProfile(UpdateChildNameActivity.this, aid, Profile.arrayToJson(profiles));
                            UpdateChildNameActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    Lorbeno.showErrorSnackBar(UpdateChildNameActivity.this, getString(R.string.profile_name_success));
                                    finish();
                                }
                            });
                        } else {
                            UpdateChildNameActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    Lorbeno.showErrorSnackBar(UpdateChildNameActivity.this, getString(R.string.profile_name_change_error));
                                }
                            });
                        }
                    } else {
                        // A 498 status starts a token refresh and no error snackbar is shown. Only
                        // the dialog is dismissed here, because the repeated call opens its own.
                        if (response.code() == 498) {
                            UpdateChildNameActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                }
                            });
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    // The retry reads the ids from mProfile and the text currently
                                    // in the field, not the original arguments, so edits made
                                    // while the request ran are what get sent.
                                    changeProfileNameOnServer(mProfile.getAccountId(), mProfile.getId(), etGroupName.getText().toString());
                                }
                            }, UpdateChildNameActivity.this);
                        } else {
                            UpdateChildNameActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    Lorbeno.showErrorSnackBar(UpdateChildNameActivity.this, getString(R.string.profile_name_change_error));
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // An IOException here comes from reading the response body and ends in the
                    // same dismiss-and-snackbar path as a network failure.
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            Lorbeno.showErrorSnackBar(UpdateChildNameActivity.this, getString(R.string.profile_name_change_error));
                        }
                    });

                } catch (JSONException e) {
                    Log.e(TAG, "exception", e);
                    UpdateChildNameActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            Lorbeno.showErrorSnackBar(UpdateChildNameActivity.this, getString(R.string.profile_name_change_error));
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the action_update item handled by the toolbar's menu listener in
        // onCreate.
        getMenuInflater().inflate(R.menu.menu_update_title, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //region Utility methods
    private MaterialDialog showLoadingNotification() {
        // The keyboard is hidden first so it does not cover the progress dialog.
        closeKeyboard();
        return Lorbeno.showProgressDialog(this, getString(R.string.standard_loading_dialog_title),
                getString(R.string.standard_loading_dialog_text));
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // etGroupName's window token is used, so this works only once the views are bound.
        imm.hideSoftInputFromWindow(etGroupName.getWindowToken(), 0);
    }

    private void showDefaultErrorDialog(MaterialDialog dialog) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(this, getString(R.string.error_dialog_default_title),
                getString(R.string.error_dialog_default_body), getString(R.string.error_dialog_button_default_text), null, null);
    }

    // Escapes a value for use inside a JSON string literal
    private static String escapeJson(String value) {
        // quote() wraps the value in double quotes and escapes it; substring strips the outer
        // quotes. Example: He said "hi" becomes He said \"hi\". A null value becomes the text null
        // through String.valueOf.
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }
    //endregion

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        // Layout resource for this activity; it must contain the three view ids bound in
        // UpdateChildNameActivity_ViewBinding.
        return R.layout.activity_update_profile_name;
    }
}
