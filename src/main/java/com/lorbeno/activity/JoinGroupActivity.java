/*
 * Runs the screen where a user types a group code to join a group, sends that code to the server
 * and then routes the user by what the server returns. onCreate binds the views and resolves the
 * joining profile, first from an intent extra and otherwise from the stored current profile. A
 * text watcher enables the join button once six characters are typed, and the button handler calls
 * joinGroupOnServer. That method posts the request asynchronously and handles the response on a
 * background thread, sending UI work back with runOnUiThread. Two fields are shared across
 * threads: joinGroupRequestCheck blocks a second request while one is running, and active stops
 * dialogs from appearing while the screen is stopped.
 */
package com.lorbeno.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPluginPackage;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.PaidGroup;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.PopUpResponse;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.SHA512Helper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * toolbar, fontBold and hideKeyboard are not declared here; they are inherited from BaseActivity.
 */
public class JoinGroupActivity extends BaseActivity {
    public static final String TAG = "JoinGroupActivity";
    /**
     * Intent extra key for the joining profile's id; when the extra is present it is used instead
     * of the stored current profile.
     */
    public static String PROFILE_ID = "profile_id";
    /**
     * True while no join request is running. joinGroupOnServer clears it as soon as it starts. It
     * is set back to true when the network check fails, the call fails, or a response (empty or
     * not) arrives.
     */
    boolean joinGroupRequestCheck = true;
    /**
     * Loaded in onCreate; joinGroupOnServer sends its SHA-512 hash as the "ah" field.
     */
    String account_id = null;
    /**
     * True between onStart and onStop; error dialogs check it so that a late callback doesn't open
     * a dialog on a stopped screen.
     */
    boolean active;
    /**
     * Id of the profile that joins; stays null if there is no intent extra and no stored profile
     * is found.
     */
    String mJoinerProfileId;
    Profile profile;
    /**
     * Kept in a field because Picasso holds Target objects only weakly, so a Target held by
     * nothing else could be collected before the image loads.
     */
    private Target shortcutTarget;
    @BindView(R.id.join_group)
    LinearLayout baseLayout;
    @BindView(R.id.textiew_join_group_code)
    PinEntryEditText mCodeEditTextView;
    @BindView(R.id.idErrorBalloon)
    ImageView errorBalloon;
    @BindView(R.id.idErrorText)
    TextView errorText;
    @BindView(R.id.joinGroupButton)
    Button joinGroup;
    @BindView(R.id.button_search_in_join)
    Button searchButton;

    @BindView(R.id.textView16)
    TextView label;
    @BindView(R.id.idOrLabel)
    TextView orLabel;

    /**
     * Nothing needs to happen before the layout is inflated.
     */
    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate, so the views of getLayout's layout must already
        // exist at this point.
        ButterKnife.bind(this);
        // Clearing the transformation method removes the default all-caps transformation, so the
        // button text shows exactly as written.
        searchButton.setTransformationMethod(null);
        joinGroup.setTransformationMethod(null);

        account_id = SharedPref.getAccountId(this);

        // An explicit profile id from the caller wins; otherwise the current profile of the stored
        // account is looked up, and mJoinerProfileId stays null if that lookup finds nothing.
        if (getIntent().getStringExtra(PROFILE_ID) != null) {
            mJoinerProfileId = getIntent().getStringExtra(PROFILE_ID);
        } else {
            profile = SharedPref.getParsedProfileById(this, account_id, SharedPref.getCurrentProfile(this));
            if (profile != null) {
                mJoinerProfileId = profile.getId();
            }
        }


        label.setTypeface(fontBold);
        orLabel.setTypeface(fontBold);
        searchButton.setTypeface(fontBold);
        joinGroup.setTypeface(fontBold);
        mCodeEditTextView.setTypeface(fontBold);

        // Starts disabled; only the text watcher below enables it, when the code reaches six
        // characters.
        joinGroup.setEnabled(false);
        mCodeEditTextView.requestFocus();
        showSoftKeyboard();
        // The keyboard is hidden first so it doesn't stay up over the previous screen.
        toolbar.setNavigationOnClickListener(view -> {
            hideKeyboard();
            onBackPressed();
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Pressing the Enter key or the IME Done action runs performClick, which goes through
        // onJoinGroupButtonClick with its guard and length checks. Returning false lets the editor
        // carry on with its default handling.
        mCodeEditTextView.setOnEditorActionListener((view, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                findViewById(R.id.joinGroupButton).performClick();
            }
            return false;
        });

        mCodeEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears the red error styling and the balloon that a rejected tap may
                // have shown.
                errorText.setTextColor(getResources().getColor(R.color.dark));
                errorBalloon.setVisibility(View.GONE);
                // Typing "12345" keeps the button disabled and typing "123456" enables it;
                // deleting back to five characters disables it again.
                if (charSequence.toString().length() == 6) {
                    joinGroup.setEnabled(true);
                } else {
                    joinGroup.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * A touch on the background moves focus off the code field. Returning false lets the touch
     * event keep propagating.
     */
    @OnTouch(R.id.join_group)
    public boolean baseTouch() {
        baseLayout.requestFocusFromTouch();
        return false;
    }

    /**
     * Opens the group browser in explore mode and tells it the caller was this screen, so it can
     * handle back navigation.
     */
    @OnClick(R.id.button_search_in_join)
    void searchClick(View view) {
        Intent intent = new Intent(this, GroupActivityMain.class);
        intent.putExtra("HANDLE_BACK", true);
        intent.putExtra("COMING_FROM", "JoinGroupActivity");
        intent.putExtra("active_profile", "explore");
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        active = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    /**
     * Resets the request guard and finishes without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        joinGroupRequestCheck = true;
        finish();
    }

    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mCodeEditTextView, 0);
    }

    /**
     * Posts the code, profile id, access token and account hash as JSON. The asynchronous callback
     * then turns the response into an error dialog or snackbar, a token refresh followed by a
     * retry, a paid-group flow, or the regular post-join navigation.
     */
    public void joinGroupOnServer(final String pid, final String group_code) {
        // Cleared before the network check so that a second tap arriving during setup is already
        // ignored; the offline branch restores it right away.
        joinGroupRequestCheck = false;
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(cm)) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            joinGroupRequestCheck = true;
            return;
        }
        // A new client is built on each call, with connect, read and write timeouts taken from
        // integer resources in seconds; the write timeout reuses the read value.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS).build();
        String url = String.format("%s://%s:%s%s", getString(R.string.API_SERVER_PROTOCOL),
                getString(R.string.API_SERVER_HOST), getString(R.string.API_HOST_PORT),
                getString(R.string.JOIN_GROUP_FULL_GPL));
        String acchash = SHA512Helper.sha512Generator(account_id);
        String tokn = TokenSecurityUtility.getAccessToken(getApplicationContext());
        // The body has four fields: code is the typed group code, p_id is the profile, tokn is the
        // stored access token and ah is the account hash.
        RequestBody body = RequestBody.create(JSON, String.format("{\"code\":\"%s\",\"p_id\":\"%s\",\"tokn\":\"%s\",\"ah\":\"%s\"}", group_code, pid, tokn, acchash));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // The branch that ends this request dismisses this progress dialog, either directly or
        // through the show*Dialog helpers.
        MaterialDialog dialog = showLoadingNotification();
        // enqueue returns at once, and OkHttp calls onFailure or onResponse on a worker thread, so
        // every view or dialog call below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "exception", e);
                joinGroupRequestCheck = true;
                runOnUiThread(() -> {
                    dialog.dismiss();
                    if (active) {
                        showDefaultErrorDialog(dialog);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {

                String json_string = null;
                JSONObject data_obj;
                // The body can be read only once. If reading it throws, json_string stays null and
                // the generic error branch at the end runs.
                if (response.body() != null) {
                    try {
                        json_string = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (json_string != null && !json_string.isEmpty()) {
                    joinGroupRequestCheck = true;
                    try {
                        JSONObject json_obj = new JSONObject(json_string);
                        // Non-2xx responses are checked in this order: token expiry (498), retries
                        // exceeded, then the body's "code" field, and only after that the banned
                        // HTTP status.
                        if (!response.isSuccessful()) {
                            // 498: access token expired, refresh it and retry
                            if (response.code() == 498) {
                                // The dialog is closed before the token refresh because the
                                // retried joinGroupOnServer opens its own loading dialog.
                                runOnUiThread(dialog::dismiss);
                                GenericGetTokenUtility.getAccessToken(() -> {
                                    joinGroupOnServer(pid, group_code);
                                }, JoinGroupActivity.this);

                                return;
                            }
                            // Too many attempts: shows the limit-exceeded dialog. Unlike the other
                            // error paths, this one doesn't check active.
                            if (response.code() == HTTPStatusCodes.RETRIES_EXCEEDED) {
                                joinGroupRequestCheck = true;
                                runOnUiThread(() -> {
                                    showErrorDialog(dialog, getString(R.string.limit_exceeded), getString(R.string.limit_exceeded_body));
                                });

                                return;
                            }
                            joinGroupRequestCheck = true;
                            Log.e(TAG, "Header : " + response.headers().toString() + "Body : " + json_string);
                            // getInt throws JSONException when the body has no integer "code".
                            // That jumps to the catch at the end and shows the generic error. It
                            // also means the banned status below is reached only when the body
                            // does carry a code.
                            if (json_obj.getInt("code") == ErrorConstants.GROUP_CODE_NOT_FOUND
                                    || json_obj.getInt("code") == ErrorConstants.INVALID_PARAMETERS) {
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog(JoinGroupActivity.this, "Error",
                                            getString(R.string.group_not_found_error), "Ok");
                                });

                                return;
                            } else if (json_obj.getInt("code") == ErrorConstants.PROFILE_ALREADY_A_MEMBER) {
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(JoinGroupActivity.this, "You are already a member of this group!");
                                });
                                return;
                            } else if (response.code() == HTTPStatusCodes.BANNED_GROUP_MEMBER) {
                                runOnUiThread(() -> {
                                    if (active) {
                                        showBannedErrorDialog(dialog);
                                    }
                                });
                                return;
                            }
                            // Any other failure status or body code ends with the generic error
                            // dialog.
                            runOnUiThread(() -> {
                                if (active) {
                                    showDefaultErrorDialog(dialog);
                                }
                            });

                            return;
                        }
                        // From here the response was 2xx. A missing "data" object throws
                        // JSONException and produces the generic error.
                        data_obj = json_obj.getJSONObject("data");
                        // Popup data is optional. Any exception here, for example a missing
                        // "Popup" key, is caught and the join carries on.
                        try {
                            Gson gsonPopUp = new Gson();

                            final PopUpResponse.PopUpData popUpData = gsonPopUp.fromJson(data_obj.getString("Popup"), PopUpResponse.PopUpData.class);

                            String id = popUpData.get_id();
                            String gid = popUpData.getGid();

                            // The popup's id, group id and frequency are stored, and then a
                            // PopUpResponse wrapping the same data is serialised and cached under
                            // that id.
                            SharedPref.setPopUpWindow(getApplicationContext(), id, gid, popUpData.getFrequency());
                            // Saving the data received from the server in the format of PopUpResponse
                            PopUpResponse popUpResponse = new PopUpResponse();
                            popUpResponse.setPopupData(popUpData);
                            popUpResponse.setSuccess(true);
                            String scriptInString = gsonPopUp.toJson(popUpResponse, PopUpResponse.class);
                            SharedPref.setPopUpWindowCache(getApplicationContext(), id, scriptInString);
                        } catch (Exception e) {
                        }

                        // The raw Group JSON is kept for SharedPref.addGroup and also parsed into
                        // a Group. The member type is read before the null check, so a missing
                        // "GroupMember" throws JSONException and ends in the generic error.
                        String group_temp = data_obj.getJSONObject("Group").toString();
                        final Group group = Group.fromJson(group_temp);
                        final Integer member_type = data_obj.getJSONObject("GroupMember").getInt("type");

                        // Group.fromJson returned null, so the remaining steps, which all need the
                        // group, are skipped.
                        if (group == null) {
                            Log.e(TAG, "I got an un-parsable JSON from the server!");
                            runOnUiThread(() -> showDefaultErrorDialog(dialog));
                            return;
                        }

                        final String act_id = data_obj.getJSONObject("Group").getString("_id");

                        // The plugin flag ("plgn", default false) is stored only for a non-empty
                        // group id.
                        if (!act_id.isEmpty()) {
                            SharedPref.setIsGroupPluginEnabled(JoinGroupActivity.this, act_id,
                                    data_obj.getJSONObject("Group").optBoolean("plgn", false));
                        }
                        // Member type, group JSON and picture URL are all saved before any
                        // branching, so they persist even if the paid flow below fails.
                        SharedPref.setGroupMemberType(JoinGroupActivity.this, mJoinerProfileId, group.getId(), member_type);
                        SharedPref.addGroup(JoinGroupActivity.this, mJoinerProfileId, group_temp, true);
                        SharedPref.setGroupPictureUrl(JoinGroupActivity.this, group.getId(),
                                data_obj.getJSONObject("Group").optString("gpic", ""));
                        // For a group whose stored plugin flag is true, the loading dialog stays
                        // open. The paid branch closes it, or moveToCorrectActivityAfterJoining
                        // receives it.
                        if (!SharedPref.getIsGroupPluginEnabled(JoinGroupActivity.this, act_id)) {
                            runOnUiThread(dialog::dismiss);
                        }
                        try {

                            // The paid flow runs only when "ispaid" is true and "packs" is
                            // non-empty; otherwise execution falls through to the shortcut and
                            // navigation steps.
                            if (data_obj.optBoolean("ispaid", false)) {
                                JSONArray array = data_obj.getJSONArray("packs");
                                if (array.length() > 0) {
                                    // The paid flow leaves this screen, so the loading dialog
                                    // kept open for a plugin-enabled group closes here.
                                    runOnUiThread(dialog::dismiss);
                                    JSONObject packs_data = (JSONObject) array.get(0);
                                    JSONObject group_data = data_obj.getJSONObject("Group");
                                    String showcase_url = group_data.getString("showcase_url");
                                    // "v_subr" true means an existing subscription, so the user
                                    // goes straight into the group chat and this screen closes.
                                    if (data_obj.optBoolean("v_subr", false)) {
                                        Intent intent = GroupChatActivityNew.getIntent(JoinGroupActivity.this, mJoinerProfileId, group, true, false);
                                        startActivity(intent);
                                        finish();
                                        return;
                                    } else {
                                        // Records the group as not yet subscribed for this
                                        // profile, together with its showcase URL.
                                        PaidGroupSubscriptionManager.setCurrentSubscription(JoinGroupActivity.this, mJoinerProfileId, act_id, showcase_url, PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);

                                    }
                                    PaidGroup paidGroup = new PaidGroup();
                                    ArrayList<String> promo_url = new ArrayList<>();
                                    // A missing "promo_url" or "showcase_url" throws here, and the
                                    // catch below turns that into the generic error dialog.
                                    JSONArray promo_arr = group_data.getJSONArray("promo_url");
                                    for (int i = 0, promo_arr_length = promo_arr.length(); i < promo_arr_length; i++) {
                                        promo_url.add(promo_arr.getString(i));
                                    }
                                    GroupPluginPackage[] group_plugin_packages = new GroupPluginPackage[array.length()];
                                    for (int i = 0, array_length = array.length(); i < array_length; i++) {
                                        JSONObject r = array.getJSONObject(i);
                                        Boolean times_studying = false;
                                        // A package whose "acc" string equals "2" gets true as its
                                        // last constructor argument; an absent or different value
                                        // gives false.
                                        if (r.has("acc") && r.getString("acc").contentEquals("2")) {
                                            times_studying = true;
                                        }
                                        group_plugin_packages[i] = new GroupPluginPackage(r.getString("_id"),
                                                r.getString("package_name"), r.getString("package_desc"),
                                                r.getString("package_price"), r.getString("duration_unit"),
                                                r.getString("duration_base"), times_studying);
                                    }
                                    // The plugin id comes only from the first pack, while every
                                    // pack becomes a GroupPluginPackage.
                                    paidGroup.setId(packs_data.getString("plugin_id"));
                                    paidGroup.setPromoUrls(promo_url.toArray(new String[promo_url.size()]));
                                    paidGroup.setGroupId(group_data.getString("_id"));
                                    paidGroup.setGroupPluginPackages(group_plugin_packages);
                                    paidGroup.setProfileId(mJoinerProfileId);
                                    paidGroup.setGroupId(act_id);
                                    // Only the presence of the "CC_DC" key counts; its value is
                                    // never read.
                                    paidGroup.setCcDcDisabled(data_obj.has("CC_DC"));
                                    paidGroup.setGroup(group);
                                    // A non-empty showcase URL sends the user to the showcase
                                    // screen with NEXT_STEP_CONTINUE; otherwise the package
                                    // selection opens directly. Both paths finish this activity.
                                    if (!showcase_url.isEmpty()) {
                                        Intent intent = new Intent(JoinGroupActivity.this, PaidGroupShowcaseView.class);
                                        intent.putExtra("showcase_url", showcase_url);
                                        intent.putExtra("group_name", group_data.getString("name"));
                                        intent.putExtra("profile_id", mJoinerProfileId);
                                        intent.putExtra("group_plugin", paidGroup);
                                        intent.putExtra("group_id", group_data.getString("_id"));
                                        intent.putExtra("next_step", PaidGroupShowcaseView.NEXT_STEP_CONTINUE);
                                        startActivity(intent);
                                        finish();
                                        return;
                                    } else {
                                        Intent intent = new Intent(JoinGroupActivity.this, PluginPackageSelectActivity.class);
                                        intent.putExtra("group_plugin", paidGroup);
                                        startActivity(intent);
                                        finish();
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the paid block lands here. showDefaultErrorDialog
                            // also dismisses the loading dialog, even if it was already closed
                            // above.
                            runOnUiThread(() -> {
                                if (active) {
                                    showDefaultErrorDialog(dialog);
                                }
                            });
                            return;
                        }
                        // When the group asks for a home-screen shortcut ("i_shrtct"), the icon is
                        // built from the stored picture URL before navigating. The Picasso load
                        // starts on the main thread.
                        if (data_obj.getJSONObject("Group").optBoolean("i_shrtct", false)) {
                            String imageUrl = SharedPref.getGroupPictureUrl(JoinGroupActivity.this, act_id);
                            if (imageUrl != null && !imageUrl.isEmpty()) {
                                runOnUiThread(() -> {
                                    Picasso.with(JoinGroupActivity.this).load(imageUrl).into(shortcutTarget = new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            // Passes Helper a mutable copy rather than the bitmap
                                            // Picasso delivered.
                                            Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), true);
                                            Helper.createGroupShortcutIcon(JoinGroupActivity.this, group, mJoinerProfileId, mutableBitmap);
                                            moveToCorrectActivityAfterJoining(data_obj, group, act_id, dialog);
                                        }

                                        @Override
                                        public void onBitmapFailed(Drawable errorDrawable) {
                                            // A failed image load still creates the shortcut, with
                                            // a null image, and still navigates, so the join never
                                            // stalls on the picture.
                                            Helper.createGroupShortcutIcon(JoinGroupActivity.this, group, mJoinerProfileId, null);
                                            moveToCorrectActivityAfterJoining(data_obj, group, act_id, dialog);
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }
                                    });
                                });

                            } else {
                                // With no stored picture URL, the shortcut is created without an
                                // image and navigation follows at once.
                                Helper.createGroupShortcutIcon(JoinGroupActivity.this, group, mJoinerProfileId, null);
                                moveToCorrectActivityAfterJoining(data_obj, group, act_id, dialog);
                            }

                        } else {
                            moveToCorrectActivityAfterJoining(data_obj, group, act_id, dialog);
                        }
                        // Every success path has already started navigation or a dialog, so
                        // nothing after this point should run.
                        return;
                    } catch (JSONException e) {
                        // Covers missing or mistyped fields anywhere in the success or failure
                        // parsing above; the headers and body are logged for diagnosis.
                        Log.e(TAG, "Header : " + response.headers().toString() + "Body : " + json_string);
                        Log.e(TAG, "exception", e);
                        runOnUiThread(() -> {
                            if (active) {
                                showDefaultErrorDialog(dialog);
                            }
                        });
                    }

                } else {
                    // An empty or unreadable body is treated like any other failure: the guard is
                    // reset and the generic error is shown.
                    joinGroupRequestCheck = true;
                    runOnUiThread(() -> showDefaultErrorDialog(dialog));
                }

            }
        });
    }

    /**
     * Hands the saved response data, the joining profile and the open dialog to ServerInterface,
     * which picks the screen to open after a successful join.
     */
    final void moveToCorrectActivityAfterJoining(final JSONObject data_obj, final Group group, final String group_id, final MaterialDialog dialog) {
        ServerInterface.moveToCorrectActivityAfterJoining(this, data_obj, group, mJoinerProfileId, group_id, dialog, null);
    }

    /**
     * Hides the keyboard so it doesn't cover the dialog. The caller keeps the returned dialog and
     * must dismiss it on every outcome.
     */
    public MaterialDialog showLoadingNotification() {
        hideKeyboard();
        return Lorbeno.showProgressDialog(this, getString(R.string.standard_loading_dialog_title),
                getString(R.string.standard_loading_dialog_text));
    }

    /**
     * The progress dialog is always dismissed; the error dialog appears only while the screen is
     * started.
     */
    final void showDefaultErrorDialog(final MaterialDialog dialog) {
        dialog.dismiss();
        if (active) {
            Lorbeno.showErrorDialog(this, getString(R.string.error_dialog_default_title),
                    getString(R.string.error_dialog_default_body),
                    getString(R.string.error_dialog_button_default_text), null, null);
        }
    }

    /**
     * Same dismiss-then-show pattern as the default error, with the banned-member title and body.
     */
    final void showBannedErrorDialog(final MaterialDialog dialog) {
        dialog.dismiss();
        if (active) {
            Lorbeno.showErrorDialog(this, getString(R.string.banned_error_dialog_title),
                    getString(R.string.banned_error_dialog_body),
                    getString(R.string.error_dialog_button_default_text), null, null);
        }
    }


    @OnClick(R.id.joinGroupButton)
    public void onJoinGroupButtonClick(View view) {
        try {
            // ignore taps while a join request is still running
            if (joinGroupRequestCheck) {
                // The length is checked against the group_code_max_length resource, not the
                // literal 6 used by the text watcher. A shorter code shows the red error text and
                // balloon instead of sending a request.
                if (mCodeEditTextView.getText().length() == getResources().getInteger(R.integer.group_code_max_length)) {
                    // The request starts before the keyboard is hidden; showLoadingNotification
                    // inside joinGroupOnServer hides it as well.
                    joinGroupOnServer(mJoinerProfileId, mCodeEditTextView.getText().toString());
                    hideKeyboard();
                } else {
                    errorText.setTextColor(getResources().getColor(R.color.ivqIncorrectText));
                    errorBalloon.setVisibility(View.VISIBLE);
                }
            }
        } catch (IllegalArgumentException illegal) {
            // An IllegalArgumentException thrown during the click is printed and otherwise
            // ignored.
            illegal.printStackTrace();
        }
    }


    /**
     * Dismisses the progress dialog and shows the given title and body without checking active.
     */
    final void showErrorDialog(MaterialDialog dialog, String title, String body) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(this, title, body, getString(R.string.error_dialog_button_default_text), null, null);
    }


    /**
     * Supplies the layout resource for BaseActivity to inflate; the ids bound above must exist in
     * it.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_join_group;
    }
}
