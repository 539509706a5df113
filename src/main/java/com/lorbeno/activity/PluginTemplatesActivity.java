/*
 * Shows a vertical list of plugin types and, on a tap, either opens an editor for that type or,
 * for type 4, asks for confirmation and creates the plugin directly through a server call.
 * onCreate reads the profile id, group and plugin type array from the launching intent on a fresh
 * start, or from saved state otherwise. onSaveInstanceState writes the same three keys back. The
 * adapter reports taps to onPluginCategoryClick. createPlugin shows a progress dialog, sends a
 * CreatePluginRequest and closes the screen on success; it calls itself again after a token
 * refresh or when the user picks Retry.
 */
package com.lorbeno.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.PluginCategoryAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.plugin.PluginType;
import com.lorbeno.model.requests.CreatePluginRequest;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import retrofit2.Response;

public class PluginTemplatesActivity extends BaseActivity implements PluginCategoryAdapter.PluginCategoryClick {

    /**
     * Key used for the incoming PluginType array, for the saved copy of it, and for the single
     * PluginType handed to PluginEditActivity.
     */
    public static final String KEY_CATEGORY = "key_category";
    private PluginType[] pluginsTypes;
    private PluginCategoryAdapter mAdapter;
    private String profileId;
    private Group activeGroup;
    /**
     * Type value that skips the editor: a tap on it creates the plugin right away after a
     * confirmation dialog.
     */
    private static final int PLUGIN_TYPE_DIRECT = 4;
    @BindView(R.id.pluginSettingToolbar)
    Toolbar mMemberListToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds mMemberListToolbar, which createToolbar uses on the next line; calling
        // createToolbar before binding would hit a null field.
        ButterKnife.bind(this);
        createToolbar();

        RecyclerView cardList;
        // A null bundle means a fresh start, so values come from the intent; after recreation they
        // come from what onSaveInstanceState stored.
        if(savedInstanceState==null){


            profileId = getIntent().getStringExtra(GroupSettingsActivity.KEY_PROFILE);
            activeGroup = getIntent().getParcelableExtra(GroupSettingsActivity.KEY_GROUP);
            // If the extra is absent, pluginsTypes stays null and the adapter is built with null.
            if(getIntent().getParcelableArrayExtra(KEY_CATEGORY)!=null)
                parsePluginTypes(getIntent().getParcelableArrayExtra(KEY_CATEGORY));

        }else{

            profileId = savedInstanceState.getString(GroupSettingsActivity.KEY_PROFILE);
            activeGroup = savedInstanceState.getParcelable(GroupSettingsActivity.KEY_GROUP);
            if(savedInstanceState.getParcelableArray(KEY_CATEGORY)!=null)
                parsePluginTypes(savedInstanceState.getParcelableArray(KEY_CATEGORY));
        }


        cardList = findViewById(R.id.plugin_cardList);
        // The activity is passed both as context and as click listener, so taps arrive in
        // onPluginCategoryClick.
        mAdapter = new PluginCategoryAdapter(this,pluginsTypes,this);
        cardList.setAdapter(mAdapter);
        cardList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cardList.setLayoutManager(layoutManager);

    }

    /**
     * Copies element by element because a Parcelable[] cannot be cast to PluginType[] as a whole.
     * Each element must be a PluginType, or the cast throws ClassCastException. Example: three
     * PluginType parcels give a PluginType[3] in the same order.
     */
    private void parsePluginTypes(Parcelable[] parcelableArrayExtra) {
        pluginsTypes = new PluginType[parcelableArrayExtra.length];
        for(int i=0;i<parcelableArrayExtra.length;i++){
            pluginsTypes[i]=(PluginType)parcelableArrayExtra[i];
        }

    }

    private void createToolbar() {
        mMemberListToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        mMemberListToolbar.setTitle("Available Plugins");
        mMemberListToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp_compressed);
        mMemberListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setStatusBarColor exists from API 21. It needs the system-bar-backgrounds flag set and
        // translucent status cleared for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_plugin_templates;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null pluginsTypes is stored as null and read back as null, so the list stays empty
        // after recreation as well.
        outState.putParcelableArray(KEY_CATEGORY,pluginsTypes);
        outState.putString(GroupSettingsActivity.KEY_PROFILE,profileId);
        outState.putParcelable(GroupSettingsActivity.KEY_GROUP,activeGroup);
    }

    @Override
    public void onPluginCategoryClick(final PluginType pluginType, int position) {

        // Any other type opens the editor with group, profile and the chosen type. finish()
        // removes this screen, so going back from the editor skips it.
        if(pluginType.getType()!= PLUGIN_TYPE_DIRECT) {
            Intent intent = new Intent(PluginTemplatesActivity.this, PluginEditActivity.class);
            intent.putExtra(GroupSettingsActivity.KEY_GROUP, activeGroup);
            intent.putExtra(GroupSettingsActivity.KEY_PROFILE, profileId);
            intent.putExtra(KEY_CATEGORY, pluginType);
            startActivity(intent);
            finish();
        }
        else{

            // The title is built from the type name, for example "Create Foo plugin", and there is
            // no message body; Cancel only closes the dialog.
            Lorbeno.showErrorDialog(this, String.format("Create %s plugin",pluginType.getName()),
                    null, getString(R.string.ok), getString(R.string.error_dialog_button_cancel), new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            // The confirmation is dismissed before createPlugin opens its progress
                            // dialog, so the two never overlap.
                            createPlugin(pluginType);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    });

        }


    }

    /**
     * Title, description, logo and showcase image all come from the type's fixed values. The
     * request also carries the access token, group id, profile id and type, with false and null
     * for two further arguments.
     */
    private void createPlugin(final PluginType pluginType) {
        String title = pluginType.getName();
        String description = pluginType.getPluginFixedDescription();
        String logo =  pluginType.getPluginFixedLogo();
        String showcase  = pluginType.getPluginFixedShowcaseImage();
        final MaterialDialog dialog = Lorbeno.showProgressDialog(this, String.format("Creating %s plugin",title), "Please wait");
        dialog.show();
        String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
        // activeGroup must be non-null here, or getId throws.
        CreatePluginRequest createPluginRequest = new CreatePluginRequest(accessToken,activeGroup.getId(),profileId,title,
                description,pluginType.getType(),false,null,logo,showcase);
        String url = getString(R.string.CREATE_PLUGIN);

        ServerInterface.doServerCall(PluginTemplatesActivity.this, Lorbeno.getServer().createPlugin(url, createPluginRequest), new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                dialog.dismiss();
                // On success the activity closes with no message shown.
                finish();
            }

            @Override
            public void onTokenRefreshed() {
                // The old progress dialog is closed first because the repeated createPlugin reads
                // the refreshed token and opens a new one.
                dialog.dismiss();
                createPlugin(pluginType);
            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                showErrorOnCreation(genericException.getMessage());
            }

            // Shared by both failure callbacks: it closes the progress dialog and then offers
            // Retry, which runs createPlugin again from the start, or Close.
            private void showErrorOnCreation(String mssg) {
                dialog.dismiss();
                Lorbeno.showErrorDialog(PluginTemplatesActivity.this, "Error", mssg, "Retry", "Close", new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        createPlugin(pluginType);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailedCustom(GeneralException generalException) {
                showErrorOnCreation("Failed to create a new plugin");
            }

            @Override
            public void onSpecialSuccess(String specialResponse) {

            }

            @Override
            public void onNoNetworkFound() {
                // With no network, only a snackbar is shown and no retry is offered.
                dialog.dismiss();
                Lorbeno.showErrorSnackBar(PluginTemplatesActivity.this, getString(R.string.no_internet_found_longer));
            }

        });
    }
}
