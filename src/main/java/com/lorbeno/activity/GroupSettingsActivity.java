package com.lorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Admin settings of one group: who may post, the way to the group's plugins and whether the group
 * is listed in search. The only way into the plugin settings.
 */
public class GroupSettingsActivity extends BaseActivity {

    public static final String KEY_PROFILE = "key_profile";
    public static final String KEY_GROUP = "key_group";

    @BindView(R.id.pluginSettingToolbar)
    Toolbar mMemberListToolbar;
    @BindView(R.id.plugin_switch)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.two_way_group_textview)
    TextView mCommunicationTextview;
    @BindView(R.id.plugin_settings_title)
    TextView mPluginTitle;
    @BindView(R.id.plugin_settings_subtitle)
    TextView mPluginSubTitle;
    @BindView(R.id.plugin_visibility)
    SwitchCompat mVisibilitySwitchCompat;
    @BindView(R.id.change_visibility_textview)
    TextView mVisibilityTextview;

    private String mProfileId;
    private Group mGroup;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_plugin_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mProfileId = getIntent().getStringExtra(KEY_PROFILE);
        mGroup = getIntent().getParcelableExtra(KEY_GROUP);
        if (mProfileId == null || mGroup == null) {
            finish();
            return;
        }
        setSupportActionBar(mMemberListToolbar);
        setTitle(R.string.chat_menu_group_settings);
        mMemberListToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        mMemberListToolbar.setNavigationOnClickListener(v -> finish());

        mPluginTitle.setOnClickListener(v -> openPluginSettings());
        mPluginSubTitle.setOnClickListener(v -> openPluginSettings());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both may have changed in the chat or the plugin screens.
        mCommunicationTextview.setText(Boolean.TRUE.equals(SharedPref.getGroupType(this, mProfileId, mGroup.getId()))
                ? R.string.chat_menu_make_two_way : R.string.chat_menu_make_one_way);
        mSwitchCompat.setChecked(SharedPref.getIsGroupPluginEnabled(this, mGroup.getId()));
        sendVisibilityRequest(null);
    }

    private void openPluginSettings() {
        Intent intent = new Intent(this, PluginSettingListActivity.class);
        intent.putExtra(KEY_GROUP, mGroup);
        intent.putExtra(KEY_PROFILE, mProfileId);
        startActivity(intent);
    }

    /**
     * The switch has already flipped: the new state is sent, and the old one comes back on failure.
     */
    @OnClick(R.id.plugin_visibility)
    void VisibilityChangeClick() {
        sendVisibilityRequest(mVisibilitySwitchCompat.isChecked());
    }

    private void showVisibility(boolean isPublic) {
        mVisibilitySwitchCompat.setEnabled(true);
        mVisibilitySwitchCompat.setChecked(isPublic);
        mVisibilityTextview.setText(isPublic ? R.string.chat_settings_visible : R.string.chat_settings_hidden);
    }

    /**
     * GROUP_VISIBILITY: a GET with p_id, g_id, tokn and ah reads data.vsbl; a PUT of
     * {p_id, g_id, vsbl, tokn, ah} changes it. A null newValue only reads.
     */
    private void sendVisibilityRequest(final Boolean newValue) {
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String accountHash = SHA512Helper.sha512Generator(SharedPref.getAccountId(this));
        HttpUrl url = HttpUrl.parse(String.format("%s://%s:%s%s", getString(R.string.API_SERVER_PROTOCOL),
                getString(R.string.API_SERVER_HOST), getString(R.string.API_HOST_PORT), getString(R.string.GROUP_VISIBILITY)));
        Request.Builder request = new Request.Builder();
        try {
            if (newValue == null) {
                request.url(url.newBuilder().addQueryParameter("p_id", mProfileId).addQueryParameter("g_id", mGroup.getId())
                        .addQueryParameter("tokn", token).addQueryParameter("ah", accountHash).build());
            } else {
                JSONObject body = new JSONObject().put("p_id", mProfileId).put("g_id", mGroup.getId())
                        .put("vsbl", String.valueOf(newValue)).put("tokn", token).put("ah", accountHash);
                request.url(url).put(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
            }
        } catch (Exception e) {
            Log.e(TAG, "sendVisibilityRequest", e);
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onVisibilityFailed(newValue);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                if (response.code() == 498) {
                    GenericGetTokenUtility.getAccessToken(() -> sendVisibilityRequest(newValue), GroupSettingsActivity.this);
                    return;
                }
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    boolean isPublic = new JSONObject(body).getJSONObject("data").optBoolean("vsbl", false);
                    runOnUiThread(() -> showVisibility(isPublic));
                } catch (Exception e) {
                    Log.e(TAG, "Body : " + body, e);
                    onVisibilityFailed(newValue);
                }
            }
        });
    }

    private void onVisibilityFailed(final Boolean newValue) {
        runOnUiThread(() -> {
            if (newValue != null) {
                showVisibility(!newValue);
                Lorbeno.showErrorSnackBar(this, getString(R.string.generic_failed_message));
            }
        });
    }
}
