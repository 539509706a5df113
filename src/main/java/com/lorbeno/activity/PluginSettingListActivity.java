/*
 * Lists the plugins installed in a group and lets the user open one for editing or go to a
 * template picker to add one. The profile id and group come from the intent, or from saved state
 * after recreation along with any plugin types already fetched. Each resume fetches the group's
 * plugin list from the server behind a progress dialog. The response fills the adapter and stores
 * the plugin types passed to both navigation targets. It also updates a stored per-group
 * plugin-enabled flag and may trigger a silent group plugin call. The empty and filled states swap
 * the visibility of the first-time layout, the list container and the add button.
 */
package com.lorbeno.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.PluginListAvailableAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.plugin.Plugin;
import com.lorbeno.model.plugin.PluginBase;
import com.lorbeno.model.plugin.PluginListData;
import com.lorbeno.model.plugin.PluginType;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.GenericMethodCallback;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class PluginSettingListActivity extends BaseActivity implements PluginListAvailableAdapter.PluginClickListener {

    @BindView(R.id.pluginSettingToolbar)
    Toolbar mMemberListToolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PluginListAvailableAdapter mAdapter;
    RecyclerView.LayoutManager recylerViewLayoutManager;
    Context context;
    @BindView(R.id.firstTimepluginCreateButton)
    Button mFirstTimeAddPluginButton;
    @BindView(R.id.firstTimeLayout)
    RelativeLayout mFirstTimeLayout;
    @BindView(R.id.relative_container)
    RelativeLayout mRelativeContainer;
    @BindView(R.id.fab_create)
    FloatingActionButton fabAdd;
    /**
     * Together with activeGroup this identifies whose group is managed; both are needed by every
     * server call and passed to the screens opened from here.
     */
    private String profileId;
    private Group activeGroup;

    /**
     * Plugin categories from the last fetch. They stay null until a response carries them, and
     * they are saved across recreation.
     */
    private PluginType[] pluginsTypes;
    /**
     * Plugin count that checkAndCallPluginChange compares against. Starting at -1 means any first
     * result, even zero plugins, differs from it.
     */
    private int pluginCountOld = -1;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_plugin_setting_available;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        createToolbar();
        context = this;
        // A fresh start reads from the intent; a recreated activity reads the same keys that
        // onSaveInstanceState writes.
        if (savedInstanceState == null) {
            profileId = getIntent().getStringExtra(GroupSettingsActivity.KEY_PROFILE);
            activeGroup = getIntent().getParcelableExtra(GroupSettingsActivity.KEY_GROUP);
        } else {
            profileId = savedInstanceState.getString(GroupSettingsActivity.KEY_PROFILE);
            activeGroup = savedInstanceState.getParcelable(GroupSettingsActivity.KEY_GROUP);
            Parcelable[] savedTypes = savedInstanceState.getParcelableArray("plugin_types");
            // getParcelableArray returns a Parcelable[], which cannot be cast to PluginType[]
            // directly, so the elements are copied into a new array of the right type.
            pluginsTypes = savedTypes == null ? null
                    : Arrays.copyOf(savedTypes, savedTypes.length, PluginType[].class);
        }
        // The empty state stays visible until a fetch succeeds with plugins.
        showEmptyStateView();
        recylerViewLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(recylerViewLayoutManager);
        // The adapter starts with no data; setDataSet supplies the list after the fetch.
        mAdapter = new PluginListAvailableAdapter(context, null);
        mAdapter.setPluginClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        fabAdd.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on resume rather than in onCreate reloads the list whenever the user returns,
        // for example from the template or edit screens opened here.
        fetchPluginData();
    }

    private void fetchPluginData() {
        // Every listener branch dismisses this dialog before acting on the result.
        final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(this, "Plugin", "Loading...");
        dialog.show();
        String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String key = getString(R.string.FETCH_PLUGIN_LIST_OF_GROUP);
        Call<PluginBase> call = Lorbeno.getServer().fetchPluginListOfGroup(key, accessToken,
                activeGroup.getId(), profileId);
        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                onSuccessFetchingData((PluginBase) response.body());
                dialog.dismiss();
            }

            @Override
            public void onTokenRefreshed() {
                dialog.dismiss();
                // After a token refresh the same request is built again, so it reads the new
                // access token.
                fetchPluginData();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                dialog.dismiss();
                showErrorDialogWithFinishActivity(e.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException exception) {
                dialog.dismiss();
                showErrorDialogWithFinishActivity(getString(R.string.failed_detail_change_error));
            }

            @Override
            public void onNoNetworkFound() {
                dialog.dismiss();
                showErrorDialogWithFinishActivity(getString(R.string.no_internet_found_longer));
            }


            @Override
            public void onSpecialSuccess(String rawResponse) {
                dialog.dismiss();
                PluginBase pluginBase = new Gson().fromJson(rawResponse, PluginBase.class);
                PluginType[] pluginsType=  pluginBase.getData().getPluginTypes();
                if (pluginsType!=null){
                    PluginSettingListActivity.this.onSuccessOnlyPluginType(pluginsType);
                }
            }
        });
    }

    /**
     * The positive (ok) button closes this screen. The negative (retry) button dismisses the
     * dialog and repeats the fetch with a new progress dialog.
     */
    private void showErrorDialogWithFinishActivity(String message) {
        Lorbeno.showErrorDialog(this, "Error", message, getString(R.string.ok),
                getString(R.string.error_dialog_button_retry), new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                        fetchPluginData();
                    }
                });
    }

    /**
     * A null body just shows the empty state. With data present, plugin types are replaced only
     * when sent, and the list, enabled flag and change check change only when plugins are sent.
     * With no data at all, the group is marked as having plugins disabled and counted as zero
     * plugins.
     */
    private void onSuccessFetchingData(PluginBase body) {
        if (body == null) {
            showEmptyStateView();
            return;
        }
        PluginListData data = body.getData();
        //Check and call group change
        if (data != null) {
            if (data.getPluginTypes() != null) {
                pluginsTypes = data.getPluginTypes();
            }
            if (data.getPlugins() != null) {
                mAdapter.setDataSet(Arrays.asList(data.getPlugins()));
                showFilledDataView();
                SharedPref.setIsGroupPluginEnabled(this, activeGroup.getId(), true);
                checkAndCallPluginChange(data.getPlugins());
            }
        } else {
            showEmptyStateView();
            SharedPref.setIsGroupPluginEnabled(this, activeGroup.getId(), false);
            checkAndCallPluginChange(null);
        }


    }

    /**
     * A null array counts as zero plugins. The silent group plugin call runs only when the count
     * differs from pluginCountOld, and both of its callbacks are empty, so its outcome does not
     * affect this screen.
     */
    private void checkAndCallPluginChange(Plugin[] plugins) {
        int pluginCount = plugins == null ? 0 : plugins.length;
        if (pluginCountOld != pluginCount) {
            ServerInterface.silentGroupPluginCall(this, profileId, activeGroup.getId(), new GenericMethodCallback() {
                @Override
                public void run(Object... data) {

                }
            }, new GenericMethodCallback() {
                @Override
                public void run(Object... data) {

                }
            });
        }
    }

    /**
     * Keeps the types so the add buttons can pass them on, while the list stays in its empty
     * state.
     */
    private void onSuccessOnlyPluginType(PluginType[] pluginsType) {
        this.pluginsTypes = pluginsType;
        showEmptyStateView();
    }

    private void showEmptyStateView() {
        mFirstTimeLayout.setVisibility(View.VISIBLE);
        fabAdd.setVisibility(View.GONE);
        mRelativeContainer.setVisibility(View.GONE);
    }

    private void showFilledDataView() {
        mFirstTimeLayout.setVisibility(View.GONE);
        mRelativeContainer.setVisibility(View.VISIBLE);
        fabAdd.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fab_create)
    void floatingButtonClick(View view) {

        // pluginsTypes may still be null if no fetch has returned yet; it is passed as is.
        Intent intent = new Intent(this, PluginTemplatesActivity.class);
        intent.putExtra("key_category", pluginsTypes);
        intent.putExtra(GroupSettingsActivity.KEY_GROUP, activeGroup);
        intent.putExtra(GroupSettingsActivity.KEY_PROFILE, profileId);
        startActivity(intent);
    }

    @OnClick(R.id.firstTimepluginCreateButton)
    void emptyViewButtonClick(View view) {
        // Same navigation as the floating button, reached from the empty-state layout.
        Intent intent = new Intent(this, PluginTemplatesActivity.class);
        intent.putExtra("key_category", pluginsTypes);
        intent.putExtra(GroupSettingsActivity.KEY_GROUP, activeGroup);
        intent.putExtra(GroupSettingsActivity.KEY_PROFILE, profileId);
        startActivity(intent);
    }

    private void removeItem(int removeItem) {
        mAdapter.removeItem(removeItem);
    }

    private void createToolbar() {
        mMemberListToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        mMemberListToolbar.setTitle("Available Plugins");
        mMemberListToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp_compressed);
        mMemberListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On API 21 and up the status bar takes the dark primary color, with translucent status
        // cleared so the color shows.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the reads in onCreate, so a recreated activity restores the same
        // group, profile and plugin types.
        outState.putString(GroupSettingsActivity.KEY_PROFILE, profileId);
        outState.putParcelable(GroupSettingsActivity.KEY_GROUP, activeGroup);
        outState.putParcelableArray("plugin_types", pluginsTypes);
    }

    @Override
    public void onPluginClick(int position) {
        Plugin plugin = mAdapter.getPlugin(position);
        PluginType type = null;
        // Looks for the type whose type value equals the plugin's category; a missing type array
        // is treated as empty. If several match, the last one wins; if none match, null is passed
        // on as the category extra.
        for (PluginType pluginType : pluginsTypes == null ? new PluginType[0] : pluginsTypes) {
            if (pluginType.getType() == plugin.getCatg()) {
                type = pluginType;
            }
        }
        openPluginEditActivity(plugin, type);
    }

    private void openPluginEditActivity(Plugin plugin, PluginType type) {
        // Opens the editor with the group, the profile, the plugin and its matched type, starting
        // it from the stored context, which is this activity.
        Intent intent = new Intent(context, PluginEditActivity.class);
        intent.putExtra(GroupSettingsActivity.KEY_GROUP, activeGroup);
        intent.putExtra(GroupSettingsActivity.KEY_PROFILE, profileId);
        intent.putExtra("key_plugin_edit", plugin);
        intent.putExtra("key_category", type);
        context.startActivity(intent);
    }
}
