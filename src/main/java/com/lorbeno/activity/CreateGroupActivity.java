package com.lorbeno.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Creates a group owned by the profile in PROFILE_ID: a name, whether only admins may post
 * (one-way) and whether it is listed in search. The new group is stored like a joined one and its
 * chat opens with the "group created" popup.
 */
public class CreateGroupActivity extends BaseActivity {

    public static final String TAG = "CreateGroupActivity";
    public static final String PROFILE_ID = "profile_id";

    @BindView(R.id.profileImage)
    ImageView profileImage;
    /**
     * The picture is set later from the group info screen, which owns the upload.
     */
    @BindView(R.id.groupImageUpdate)
    ImageButton groupImageButton;
    @BindView(R.id.edit_text)
    EditText groupNameEditText;
    @BindView(R.id.createGroupButton)
    FrameLayout createGroupButton;
    @BindView(R.id.text_input_layout)
    TextInputLayout textInputLayout;
    @BindView(R.id.adminOnlyCheckBox)
    Switch adminOnlyCheckBox;
    @BindView(R.id.publicVisibilityCheckBox)
    Switch publicVisibilityCheckBox;

    private String mProfileId;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.create_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.chat_create_group_title);
        mProfileId = getIntent().getStringExtra(PROFILE_ID);
        if (mProfileId == null) {
            mProfileId = SharedPref.getCurrentProfile(this);
        }
        createGroupButton.setOnClickListener(v -> {
            String name = groupNameEditText.getText().toString().trim();
            if (name.isEmpty()) {
                textInputLayout.setError(getString(R.string.chat_create_group_name_error));
                return;
            }
            textInputLayout.setError(null);
            hideKeyboard();
            createGroupOnServer(name, !adminOnlyCheckBox.isChecked(), publicVisibilityCheckBox.isChecked());
        });
    }

    /**
     * POSTs {p_id, name, gtyp, vsbl, tokn, ah} to CREATE_GROUP; gtyp "true" is a two-way group.
     * The reply carries data.Group and data.GroupMember like a join.
     */
    private void createGroupOnServer(final String name, final boolean twoWay, final boolean isPublic) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(cm)) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        String url = String.format("%s://%s:%s%s", getString(R.string.API_SERVER_PROTOCOL),
                getString(R.string.API_SERVER_HOST), getString(R.string.API_HOST_PORT), getString(R.string.CREATE_GROUP));
        JSONObject body = new JSONObject();
        try {
            body.put("p_id", mProfileId);
            body.put("name", name);
            body.put("gtyp", String.valueOf(twoWay));
            body.put("vsbl", String.valueOf(isPublic));
            body.put("tokn", TokenSecurityUtility.getAccessToken(getApplicationContext()));
            body.put("ah", SHA512Helper.sha512Generator(SharedPref.getAccountId(this)));
        } catch (JSONException e) {
            Log.e(TAG, "createGroupOnServer", e);
            return;
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        final MaterialDialog dialog = Lorbeno.showProgressDialog(this, getString(R.string.chat_create_group_title),
                getString(R.string.standard_loading_dialog_text));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "createGroupOnServer", e);
                runOnUiThread(() -> showError(dialog, getString(R.string.generic_failed_message)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body() != null ? response.body().string() : "";
                if (response.code() == 498) {
                    runOnUiThread(dialog::dismiss);
                    GenericGetTokenUtility.getAccessToken(() -> createGroupOnServer(name, twoWay, isPublic), CreateGroupActivity.this);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(responseBody);
                    if (!response.isSuccessful()) {
                        String message = json.optString("message", getString(R.string.generic_failed_message));
                        runOnUiThread(() -> showError(dialog, message));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    JSONObject groupJson = data.getJSONObject("Group");
                    Group group = Group.fromJson(groupJson.toString());
                    if (group == null) {
                        throw new JSONException("Unreadable group");
                    }
                    SharedPref.addGroup(CreateGroupActivity.this, mProfileId, groupJson.toString(), true);
                    SharedPref.setGroupMemberType(CreateGroupActivity.this, mProfileId, group.getId(),
                            data.getJSONObject("GroupMember").getInt("type"));
                    SharedPref.setIsGroupPluginEnabled(CreateGroupActivity.this, group.getId(), groupJson.optBoolean("plgn", false));
                    runOnUiThread(() -> {
                        dialog.dismiss();
                        startActivity(GroupChatActivityNew.getIntent(CreateGroupActivity.this, mProfileId, group, true, true));
                        finish();
                    });
                } catch (JSONException e) {
                    Log.e(TAG, "Body : " + responseBody, e);
                    runOnUiThread(() -> showError(dialog, getString(R.string.generic_failed_message)));
                }
            }
        });
    }

    private void showError(MaterialDialog dialog, String message) {
        dialog.dismiss();
        if (!isFinishing()) {
            Lorbeno.showErrorDialog(this, getString(R.string.generic_failed_message_header), message,
                    getString(R.string.error_dialog_button_default_text));
        }
    }
}
