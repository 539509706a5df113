/*
 * Lets a profile join a group by code. onCreate picks the joining profile, taking the PROFILE_ID
 * extra or else the stored current profile, and fills the code and tagline from intent extras. A
 * join-button tap passes a code-length check and the joinGroupRequestCheck gate, then calls
 * joinGroupOnServer. That method posts the code, profile id, access token and hashed account id
 * with OkHttp. Its async callback either stores the returned group and member type in SharedPref
 * and opens the group chat, or dismisses the loading dialog and shows an error. The active flag,
 * set in onStart and cleared in onStop, keeps the default and banned error dialogs from showing
 * while the screen is stopped.
 */
package com.lorbeno.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.Group;
import com.lorbeno.model.HTTPStatusCodes;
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

public class ReferralGroupActivity extends BaseActivity {
    /**
     * Intent extra key for the joining profile's id; when it is absent, onCreate falls back to the
     * current profile of the stored account.
     */
    public static String PROFILE_ID = "profile_id";
    /**
     * True between onStart and onStop; the error helpers read it so that they only show a dialog
     * while the screen is visible.
     */
    boolean active;
    /**
     * Profile used both as the request's p_id and as the SharedPref key under which the joined
     * group and member type are stored.
     */
    String mJoinerProfileId;
    @BindView(R.id.referralCodeTextview)
    TextView mCodeTextView;
    @BindView(R.id.referralGroupTaglineTextview)
    TextView mGroupNameTagTexView;
    @BindView(R.id.referGroupToolbar)
    Toolbar mToolbar;
    /**
     * Gate for the join button. It is cleared when a request starts so repeat taps don't send
     * duplicates, and it is set back to true when a request ends in an error and by onBackPressed.
     */
    boolean joinGroupRequestCheck = true;
    /**
     * Only filled by onCreate's fallback branch, as a side effect of looking up the current
     * profile.
     */
    String account_id = null;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_referral_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extra wins when present; otherwise the profile is resolved from the stored account
        // id plus the stored current profile.
        if (getIntent().getStringExtra(PROFILE_ID) != null) {
            mJoinerProfileId = getIntent().getStringExtra(PROFILE_ID);
        } else
            mJoinerProfileId = SharedPref.getParsedProfileById(ReferralGroupActivity.this, account_id = SharedPref.getAccountId(this),
                    SharedPref.getCurrentProfile(this)).getId();
        // Both extras are optional, and without one the view keeps its layout text; with groupName
        // "Chess" the tagline reads "Join the Chess group".
        if (getIntent().getStringExtra("groupName") != null)
            mGroupNameTagTexView.setText("Join the " + getIntent().getStringExtra("groupName") + " group");
        if (getIntent().getStringExtra("groupcode") != null)
            mCodeTextView.setText(getIntent().getStringExtra("groupcode"));
        mToolbar.setTitle(getString(R.string.join_group_toolbar_title));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // The toolbar's navigation arrow runs the same path as the system Back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setStatusBarColor only exists from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onBackPressed() {
        // The gate is reopened and GroupActivityMain is started with NEW_TASK plus CLEAR_TASK,
        // which clears the current task, so this screen goes away without calling super.
        joinGroupRequestCheck = true;
        Intent intent = new Intent(ReferralGroupActivity.this, GroupActivityMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_join_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Join the group on the server.
     *
     * @param pid        Profile id.
     * @param group_code Group code.
     */
    public void joinGroupOnServer(final String pid, final String group_code) {
        final MediaType type = MediaType.parse("application/json; charset=utf-8");
        //Check network connectivity and stats
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // When offline, no request is made: the gate reopens so the user can tap again, and only a
        // snackbar is shown.
        if (!Lorbeno.isNetworkAvailable(manager)) {
            joinGroupRequestCheck = true;
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            return;
        }

        //OkHttp Request setup
        final OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        final String SCHEME = getString(R.string.API_SERVER_PROTOCOL);
        final String HOST = getString(R.string.API_SERVER_HOST);
        final String PORT = getString(R.string.API_HOST_PORT);
        getString(R.string.API_VERSION);
        final String LINK = getString(R.string.JOIN_GROUP);
        // Hash of the account id sent along with the access token
        final String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        final String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        String url = String.format("%s://%s:%s%s"
                , SCHEME
                , HOST
                , PORT
                , LINK);
        // The JSON body has the keys code, p_id, tokn (the access token) and ah (the SHA-512 of
        // the account id).
        RequestBody body = RequestBody.create(type, String.format("{\"code\":\"%s\",\"p_id\":\"%s\",\"tokn\":\"%s\",\"ah\":\"%s\"}", group_code, pid, token, ah));

        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // The dialog is created on the calling thread before enqueue, and every callback path
        // below dismisses this same instance, either directly or through one of the error helpers.
        final MaterialDialog dialog = showLoadingNotification();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why the dialog work
        // below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts land here, with the timeouts in seconds from the
                // http_timeout resources; the gate reopens so the user can retry.
                joinGroupRequestCheck = true;
                ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        // A failure that arrives after onStop only closes the loading dialog and
                        // shows nothing else.
                        if (active) {
                            showDefaultErrorDialog(dialog);
                        }
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status is checked, so error responses are
                // parsed as JSON too; a body that isn't JSON throws JSONException and ends in the
                // catch block below.
                String jsonData = response.body().string();
                response.body().close();
                try {
                    JSONObject jsonRootObject = new JSONObject(jsonData);

                    // On success, data.Group is both parsed into a Group and stored as raw JSON,
                    // and data.GroupMember.type is saved per profile and group. gpic falls back to
                    // an empty string. Any other missing key throws and takes the default-error
                    // path.
                    if (response.isSuccessful()) {
                        JSONObject dataObject = jsonRootObject.getJSONObject("data");
                        //Use "Group" json object
                        final String group_json = dataObject.getJSONObject("Group").toString();
                        Group group = Group.fromJson(group_json);
                        Integer member_type = dataObject.getJSONObject("GroupMember").getInt("type");
                        SharedPref.setGroupMemberType(ReferralGroupActivity.this, mJoinerProfileId, group.getId(), member_type);
                        SharedPref.addGroup(ReferralGroupActivity.this, mJoinerProfileId, group_json, true);
                        SharedPref.setGroupPictureUrl(ReferralGroupActivity.this, group.getId(), dataObject.getJSONObject("Group").optString("gpic", ""));
                        ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        // The chat is opened for the same profile and group just stored; finish
                        // then removes this screen. joinGroupRequestCheck stays false because the
                        // screen is closing.
                        Intent intent = GroupChatActivityNew.getIntent(ReferralGroupActivity.this, mJoinerProfileId, group, true, false);
                        startActivity(intent);
                        finish();
                    } else {
                        // For status 498 the dialog is closed, a new access token is fetched, and
                        // on success joinGroupOnServer is called again with the same pid and code.
                        // The gate stays false throughout, so taps stay blocked until that retry
                        // ends.
                        if (response.code() == 498) {
                            ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            });
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    joinGroupOnServer(pid, group_code);
                                }
                            }, ReferralGroupActivity.this);

                        } else if (response.code() == HTTPStatusCodes.RETRIES_EXCEEDED) {
                            // showErrorDialog dismisses the loading dialog and shows the
                            // limit_exceeded texts; unlike the default and banned helpers, it does
                            // not check active.
                            joinGroupRequestCheck = true;
                            ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    showErrorDialog(dialog, getString(R.string.limit_exceeded), getString(R.string.limit_exceeded_body));
                                }
                            });
                        } else {
                            joinGroupRequestCheck = true;
                            // Other failures are sorted by the integer "code" in the body, checked
                            // before the banned HTTP status. If the body has no "code", getInt
                            // throws and the catch shows the default dialog.
                            if (jsonRootObject.getInt("code") == ErrorConstants.GROUP_CODE_NOT_FOUND || jsonRootObject.getInt("code") == ErrorConstants.INVALID_PARAMETERS) {
                                ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(ReferralGroupActivity.this, "Error", "Uh ho...The group code you entered is invalid.", "Ok", null, null);

                                    }
                                });
                            } else if (jsonRootObject.getInt("code") == ErrorConstants.PROFILE_ALREADY_A_MEMBER) {
                                ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorSnackBar(ReferralGroupActivity.this, "You are already a member of this group!");

                                    }
                                });
                            } else if (response.code() == HTTPStatusCodes.BANNED_GROUP_MEMBER) {
                                // This is reached only when the body code is neither an
                                // invalid-code nor an already-member value.
                                ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        showBannedErrorDialog(dialog);
                                    }
                                });
                            } else {
                                ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        showDefaultErrorDialog(dialog);
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed or incomplete body reopens the gate and shows the default error,
                    // whatever the HTTP status was.
                    joinGroupRequestCheck = true;
                    ReferralGroupActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });
                }
            }
        });
    }

    /**
     * Show a loading notification and return it.
     */
    public MaterialDialog showLoadingNotification() {
        // The dialog is returned so the request callback can dismiss this exact instance.
        return Lorbeno.showProgressDialog(this, getString(R.string.standard_loading_dialog_title), getString(R.string.standard_loading_dialog_text));

    }

    /**
     * This method is used to show the default error dialog.
     *
     * @param dialog
     */
    private void showDefaultErrorDialog(MaterialDialog dialog) {
        // The loading dialog is closed even when the screen is stopped; only the error dialog
        // depends on active.
        dialog.dismiss();
        if (active) {
            Lorbeno.showErrorDialog(ReferralGroupActivity.this
                    , getString(R.string.error_dialog_default_title)
                    , getString(R.string.error_dialog_default_body)
                    , getString(R.string.error_dialog_button_default_text)
                    ,
                    null
                    , null);
        }
    }

    /**
     * Shows error dialogue to banned members.
     *
     * @param dialog
     */
    private void showBannedErrorDialog(MaterialDialog dialog) {
        // This follows the same dismiss-then-check-active order as showDefaultErrorDialog, with
        // the banned texts.
        dialog.dismiss();
        if (active) {
            Lorbeno.showErrorDialog(ReferralGroupActivity.this
                    , getString(R.string.banned_error_dialog_title)
                    , getString(R.string.banned_error_dialog_body)
                    , getString(R.string.error_dialog_button_default_text)
                    ,
                    null
                    , null);
        }
    }

    @OnClick(R.id.referJoinGroupButton)
    public void onJoinGroupButtonClick(View view) {
        // The code must be exactly group_code_max_length characters long; with a length of 6,
        // "AB12CD" is sent and "AB12C" is ignored without feedback. Clearing the gate before the
        // call blocks repeat taps until a path reopens it.
        if (joinGroupRequestCheck && mCodeTextView.getText().length() == getResources().getInteger(R.integer.group_code_max_length)) {
            joinGroupRequestCheck = false;
            joinGroupOnServer(mJoinerProfileId, mCodeTextView.getText().toString());
        }
    }

    @Override
    protected void onStart() {
        // active is set before super.onStart, so it is already true for anything the start
        // triggers.
        active = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    /**
     * This method is used to display the error dialog when a custom behavior is required. For a default dialog application, use the showDefaultErrorDialog()
     * Show an error dialog with custom title and message.
     *
     * @param dialog
     * @param title
     * @param body
     */
    private void showErrorDialog(MaterialDialog dialog, String title, String body) {
        // This helper has no active check, so it shows the dialog even after onStop.
        dialog.dismiss();
        Lorbeno.showErrorDialog(ReferralGroupActivity.this
                , title
                , body
                , getString(R.string.error_dialog_button_default_text)
                ,
                null
                , null);
    }

}
