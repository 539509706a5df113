/*
 * Runs the screen that creates a plugin for a group or edits an existing one: name, description,
 * cover and thumbnail images, free or paid state with its packages, activation state and deletion.
 * A null activePlugin means create mode, where everything is sent in one call from the toolbar
 * action; otherwise details load from the server and each change is sent by its own call. Server
 * calls go through ServerInterface.doServerCall with a listener whose onTokenRefreshed reruns the
 * same method. Images pass pick, crop, downsample, signed-URL fetch, PUT upload, then a local
 * display or a server update, with isThumb read throughout that asynchronous chain.
 */
package com.lorbeno.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.PictureUtils;
import com.lorbeno.adapter.PluginEditingAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.plugin.PaidPluginData;
import com.lorbeno.model.plugin.Plugin;
import com.lorbeno.model.plugin.PluginPaidPackage;
import com.lorbeno.model.plugin.PluginType;
import com.lorbeno.model.plugin.SinglePluginBase;
import com.lorbeno.model.requests.CreatePluginRequest;
import com.lorbeno.model.requests.UpdatePackageRequest;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The adapter reports package delete taps back through onPluginPackageDelete, which this activity
 * implements.
 */
public class PluginEditActivity extends BaseActivity implements PluginEditingAdapter.PluginPackageDeleteListener {

  /**
   * Intent extra and saved-state key for the plugin being edited; when neither holds a plugin, the
   * screen runs in create mode.
   */
  public static final String KEY_PLUGIN_EDIT = "key_plugin_edit";
  /**
   * Request code for the gallery pick; onActivityResult tells it apart from Crop.REQUEST_CROP to
   * route the two results.
   */
  public static int REQUEST_IMAGE_FILE = 1;
  /**
   * Plugin status codes compared with getPstatus(); onCreate picks button visibility from them,
   * and the activate, deactivate and delete methods gate their server calls on them.
   */
  public static final int PENDING_APPROVAL = 1;
  public static final int APPROVED = 2;
  public static final int REJECTED = 3;
  public static final int ACTIVE = 4;
  public static final int INACTIVE = 5;
  public static final int DELETED = 6;
  private static final String TAG = "PluginEditActivity";
  private PluginType pluginType;
  /**
   * True while the title and description fields are unlocked; the static edit button then acts as
   * submit instead of unlock.
   */
  private boolean editButtonFlag = false;
  private String profileId;
  private Group activeGroup;
  private Plugin activePlugin;
  private RecyclerView.LayoutManager mLayoutManager;
  private PluginEditingAdapter mAdapter;
  /**
   * Mask URLs returned by the media upload; createPlugin sends both, and editPluginImage sends
   * whichever one isThumb selects.
   */
  private String pluginUrl, pluginThumbUrl;
  /**
   * Chooses the activate/deactivate button text and which of the two calls deactivateActivateClick
   * makes.
   */
  private boolean isActivated;
  /**
   * Set once a package is added to an existing plugin; while true, delete taps on unsaved packages
   * are handled locally.
   */
  private boolean isPackageEditModeOn;
  /**
   * Number of packages already saved on the server; the adapter items beyond this count are the
   * new ones sent by addPackagesToPaidPlugin.
   */
  private int packageCount = 0;
  /**
   * Tells the image pipeline whether the current pick targets the thumbnail (true) or the cover
   * image (false); set on tap and read by every later asynchronous step.
   */
  private boolean isThumb = false;
  /**
   * Path of the image moving through the pipeline: first the pick target, then the crop output,
   * then the compressed file that is uploaded.
   */
  private String mNewGroupImageTempLocal;
  @BindView(R.id.activity_plugin_edit)
  ConstraintLayout constraintLayout;
  @BindView(R.id.imageView_plugin_big)
  ImageView bigImage;
  @BindView(R.id.imageView_plugin_thumb)
  CircleImageView thumbImage;
  @BindView(R.id.imageButton_plugin_static_edit)
  ImageButton staticEditButton;
  @BindView(R.id.plugin_status_txtview)
  TextView switchStatus;
  @BindView(R.id.cardView_plugin_static_edit)
  CardView cardEditStatic;
  @BindView(R.id.progress_plugin_static_edit)
  MaterialProgressBar editStaticProgress;
  @BindView(R.id.pluginName_edittext)
  EditText mPluginTitleEditText;
  @BindView(R.id.pluginDescription_edittext)
  EditText mPluginDescriptionEditText;
  @BindView(R.id.text_input_layout_plugin_name)
  TextInputLayout mPluginTitleTextInput;
  @BindView(R.id.text_input_layout_plugin_desc)
  TextInputLayout mPluginDescriptionTextInput;
  @BindView(R.id.progress_plugin_packages_edit)
  MaterialProgressBar mEditPackagesProgress;
  @BindView(R.id.imageButton_plugin_packages_edit)
  ImageButton mPackagesEditButton;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.button_activate_deactivate)
  Button mActivateDeactivate;
  @BindView(R.id.button_delete_plugin)
  Button mButtonDelete;
  @BindView(R.id.pluginSettingToolbar)
  Toolbar mMemberListToolbar;
  @BindView(R.id.nestedScrollView_Edit_Plugin)
  NestedScrollView nestedScrollView;
  @BindView(R.id.btn_add)
  Button mButtonAdd;
  @BindView(R.id.toggleButton)
  ToggleButton mToggleSwitch;

  @Override
  public int getLayout() {
    return R.layout.activity_plugin_edit;
  }

  @Override
  public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    mPackagesEditButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
    createToolbar();
    // A fresh start reads the intent; a recreated activity reads the keys written in
    // onSaveInstanceState, so both paths must use the same keys.
    if (savedInstanceState == null) {
      profileId = getIntent().getStringExtra(GroupSettingsActivity.KEY_PROFILE);
      activeGroup = getIntent().getParcelableExtra(GroupSettingsActivity.KEY_GROUP);
      pluginType = getIntent().getParcelableExtra("key_category");
      activePlugin = getIntent().getParcelableExtra(KEY_PLUGIN_EDIT);
    } else {
      profileId = savedInstanceState.getString(GroupSettingsActivity.KEY_PROFILE);
      activeGroup = savedInstanceState.getParcelable(GroupSettingsActivity.KEY_GROUP);
      pluginType = savedInstanceState.getParcelable("key_category");
      activePlugin = savedInstanceState.getParcelable(KEY_PLUGIN_EDIT);
    }
    // An edited plugin opened without a category still gets a PluginType built from its own type,
    // because later code calls pluginType.isDissolve() and pluginType.getType().
    if (pluginType == null && activePlugin != null) {
      pluginType = new PluginType();
      pluginType.setType(activePlugin.getType());
    }
    // Returns at once in create mode; for an existing plugin it shows a blocking progress dialog
    // and fills the form when the server answers.
    fetchPluginFullDetails();

    // Returning false lets the scroll view still handle the touch, so scrolling goes on while the
    // keyboard is hidden.
    nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard(mPluginDescriptionEditText);
        return false;
      }
    });

    // The toggle checked state means free; setPluginStatus then shows or hides the package list
    // and add button to match.
    mToggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        hideKeyboard(mPluginDescriptionEditText);
        setPluginStatus(isChecked);
      }
    });

    // The add-button icon is tinted per status below: light gray where the add button is disabled,
    // black where packages may still be added.
    Drawable drawableAdd = AppCompatDrawableManager.get().getDrawable(this, R.drawable.ic_plus);
    mPackagesEditButton.setVisibility(View.GONE);
    // An active plugin with getIsp() true is locked for package changes and shows Deactivate. It
    // then also falls into the else-if chain below: none of INACTIVE, APPROVED, REJECTED or
    // PENDING_APPROVAL matches, so the plain activePlugin != null branch runs and tints the icon
    // from mButtonAdd.isEnabled(), which is false here, giving light gray.
    if (activePlugin != null && activePlugin.getIsp() && activePlugin.getPstatus() == ACTIVE) {
      mToggleSwitch.setEnabled(false);
      mButtonAdd.setEnabled(false);
      drawableAdd.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
      mActivateDeactivate.setVisibility(View.VISIBLE);
      isActivated = true;
      setActivateButtonText();
      mButtonDelete.setVisibility(View.GONE);
    }
    // For getIsp() plugins, INACTIVE and APPROVED keep the activate button and hide delete,
    // REJECTED swaps to the delete button, and PENDING_APPROVAL hides both while still allowing
    // new packages.
    if (activePlugin != null && activePlugin.getIsp() && activePlugin.getPstatus() == INACTIVE) {
      mToggleSwitch.setEnabled(false);
      mButtonAdd.setEnabled(false);
      drawableAdd.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
      mActivateDeactivate.setVisibility(View.VISIBLE);
      mButtonDelete.setVisibility(View.GONE);
    } else if (activePlugin != null && activePlugin.getIsp() && activePlugin.getPstatus() == APPROVED) {
      mToggleSwitch.setEnabled(false);
      mButtonAdd.setEnabled(false);
      mActivateDeactivate.setVisibility(View.VISIBLE);
      mButtonDelete.setVisibility(View.GONE);
      drawableAdd.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
    } else if (activePlugin != null && activePlugin.getIsp() && activePlugin.getPstatus() == REJECTED) {
      mToggleSwitch.setEnabled(false);
      mButtonAdd.setEnabled(false);
      mActivateDeactivate.setVisibility(View.GONE);
      mButtonDelete.setVisibility(View.VISIBLE);
      drawableAdd.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
    } else if (activePlugin != null && activePlugin.getIsp() && activePlugin.getPstatus() == PENDING_APPROVAL) {
      mToggleSwitch.setEnabled(false);
      mActivateDeactivate.setVisibility(View.GONE);
      mButtonDelete.setVisibility(View.GONE);
      drawableAdd.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
    } else if (activePlugin != null) {
      mToggleSwitch.setEnabled(false);
      drawableAdd.setColorFilter(mButtonAdd.isEnabled() ? Color.BLACK : Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
    } else {
      drawableAdd.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
      mActivateDeactivate.setVisibility(View.GONE);
      mButtonDelete.setVisibility(View.GONE);
      staticEditButton.setVisibility(View.GONE);
    }

    if (activePlugin == null) {
      mPluginTitleEditText.requestFocus();
    }

    mButtonAdd.setCompoundDrawablesWithIntrinsicBounds(drawableAdd, null, null, null);
    mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // The adapter receives the plugin (null in create mode) and this activity as its delete
    // listener; fetched packages replace its list later through setPackages.
    mAdapter = new PluginEditingAdapter(PluginEditActivity.this, activePlugin, null, this);
    mRecyclerView.setAdapter(mAdapter);

    mButtonAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new package is refused while the package at index 0 lacks a name, price or duration
        // unit, which stops several empty packages piling up.
        if (mAdapter.getItemCount() != 0 && !lastPackageFilled()) {
          Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Add data to previous package");
        } else {
          // For an existing plugin, adding a package turns on package edit mode and shows the save
          // button that calls addPackagesToPaidPlugin.
          if (activePlugin != null) {
            mPackagesEditButton.setVisibility(View.VISIBLE);
            isPackageEditModeOn = true;
          }
          mAdapter.addItem();
          mRecyclerView.scrollToPosition(0);
        }
      }
    });

    mPluginDescriptionEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (!b) {
          hideKeyboard(mPluginDescriptionEditText);
        }
      }
    });

    mPluginTitleEditText.addTextChangedListener(new TextWatcher() {

      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Shows the field error as soon as the trimmed text becomes empty, for example a title of
      // three spaces, and clears it once any visible character is typed.
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() <= 0) {
          mPluginTitleTextInput.setError("Enter plugin name");
        } else {
          mPluginTitleTextInput.setError(null);
        }
      }
    });
    mPluginDescriptionEditText.addTextChangedListener(new TextWatcher() {

      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() <= 0) {
          mPluginDescriptionTextInput.setError("Enter plugin description");
        } else {
          mPluginDescriptionTextInput.setError(null);
        }
      }
    });
  }

  /**
   * Hides the soft keyboard using the window token of the given view; callers pass the description
   * field.
   */
  public void hideKeyboard(View view) {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * The update action creates a plugin, so it is hidden when an existing plugin is being edited,
   * whose changes go through the per-section buttons instead.
   */
  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    if (activePlugin != null) {
      MenuItem item = menu.findItem(R.id.action_update);
      if (item != null) {
        item.setVisible(false);
      }
    }
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Reads index 0 of the adapter list, so it needs at least one package; the add button's click
   * handler checks getItemCount() before calling it.
   */
  private boolean lastPackageFilled() {
    PluginPaidPackage paidPackage = mAdapter.getPackages().get(0);
    return isPackageFilled(paidPackage);
  }

  /**
   * The duration base is not required here because createPlugin and addPackagesToPaidPlugin
   * default it to "m".
   */
  private boolean isPackageFilled(PluginPaidPackage paidPackage) {
    return paidPackage.getDuration_unit() != null && paidPackage.getPackage_price() != null && paidPackage.getPackage_name() != null;
  }

  /**
   * Loads the full plugin and its packages from the server and fills the form; it is rerun after a
   * token refresh, on Retry, and after packages are saved.
   */
  private void fetchPluginFullDetails() {
    if (activePlugin == null) {
      return;
    }
    // Title and description stay locked until the static edit button is tapped; editStaticClick
    // unlocks them.
    mPluginTitleEditText.setEnabled(false);
    mPluginDescriptionEditText.setEnabled(false);
    final MaterialDialog dialog = Lorbeno.showProgressDialog(PluginEditActivity.this, "Loading", "Loading plugin");
    dialog.setCancelable(false);
    // The dialog cannot be cancelled, but the back key closes the whole screen; returning true
    // consumes every key so the dialog itself ignores it.
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          PluginEditActivity.this.finish();
        }
        return true;
      }
    });
    String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String mEndpoint = getString(R.string.FETCH_SINGLE_PLUGIN_DETAIL);
    ServerInterface.doServerCall(PluginEditActivity.this, Lorbeno.getServer()
      .fetchSinglePluginDetail(mEndpoint, accessToken, activeGroup.getId(), profileId, activePlugin.get_id()), new ServerCallListener() {
      @Override public void onSuccess(Response response) {
        dialog.dismiss();
        // The body is cast to SinglePluginBase, the response type this endpoint is expected to
        // return.
        Plugin plugin = ((SinglePluginBase) response.body()).getData().getPluginData();
        PluginPaidPackage[] paidPackages = ((SinglePluginBase) response.body()).getData().getPkgs();
        mPluginTitleEditText.setText(plugin.getName());
        mPluginDescriptionEditText.setText(plugin.getDesc());
        // Called before the packages are filled: for a plugin with getIsp() true and an empty
        // adapter it first adds a blank package, and fillPluginPackagesData then swaps the whole
        // list when the server sent a package array. The setChecked inside makes the toggle
        // listener call setPluginStatus once more with the same value, which changes nothing
        // further.
        setPluginStatus(!plugin.getIsp());
        fillPluginPackagesData(paidPackages);
        if (paidPackages != null) {
          // Remembers how many packages are already on the server, so later items count as new.
          packageCount = paidPackages.length;
        }
        // Only ACTIVE, INACTIVE and APPROVED change the button state; any other status leaves
        // isActivated and the button text as they were.
        if (plugin.getPstatus() == ACTIVE) {
          isActivated = true;
          setActivateButtonText();
        } else if (plugin.getPstatus() == INACTIVE || plugin.getPstatus() == APPROVED) {
          isActivated = false;
          setActivateButtonText();
        }

        Picasso.with(PluginEditActivity.this).load(plugin.getShowcase_url()).fit().placeholder(R.drawable.ic_drawer_background).into(bigImage);
        Picasso.with(PluginEditActivity.this).load(plugin.getThumb_url()).resize(256, 256).centerInside().placeholder(R.mipmap.ic_avatar_create_profile)
          .into(thumbImage);

        // For a dissolve type the title and description cannot be edited; the two image click
        // handlers also return early for it.
        if (pluginType.isDissolve()) {
          staticEditButton.setVisibility(View.GONE);
        }
      }

      @Override public void onSpecialSuccess(String responseString) {

      }

      // A refreshed token reruns the whole fetch, which opens a new progress dialog, so the
      // current one is dismissed first.
      @Override public void onTokenRefreshed() {
        dialog.dismiss();
        fetchPluginFullDetails();
      }

      @Override public void onGenericFailure(GenericException e) {
        dialog.dismiss();
        String errorMessage = e.getMessage();
        showErrorInFetching(errorMessage);
      }

      @Override public void onFailedCustom(GeneralException e) {
        showErrorInFetching(getString(R.string.generic_failed_message));
      }

      @Override public void onNoNetworkFound() {
        showErrorInFetching(getString(R.string.no_internet_found_longer));
      }

      // Retry refetches the plugin, while Close leaves the screen, since it cannot work without
      // the loaded plugin.
      private void showErrorInFetching(String message) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(PluginEditActivity.this, "Error", message, "Retry", "Close", new MaterialDialog.ButtonCallback() {
          @Override public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            dialog.dismiss();
            fetchPluginFullDetails();
          }

          @Override public void onNegative(MaterialDialog dialog) {
            super.onNegative(dialog);
            dialog.dismiss();
            finish();
          }
        });
      }
    });

  }

  /**
   * Text follows isActivated: true shows Deactivate, false shows Activate.
   */
  private void setActivateButtonText() {
    if (isActivated) {
      mActivateDeactivate.setText("Deactivate");
    } else {
      mActivateDeactivate.setText("Activate");
    }
  }

  /**
   * Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that the adapter
   * can add to and remove from; a null array leaves the adapter list as it is.
   */
  private void fillPluginPackagesData(PluginPaidPackage[] plugins) {
    if (plugins != null) {
      List<PluginPaidPackage> pluginPaidPackageList = new ArrayList<>(Arrays.asList(plugins));
      mAdapter.setPackages(pluginPaidPackageList);
    }
  }

  /**
   * Hands the list straight to the adapter without copying it.
   */
  private void fillPluginPackagesData(List<PluginPaidPackage> plugins) {
    mAdapter.setPackages(plugins);
  }

  /**
   * true means free: the packages section is hidden. false means paid: the section is shown and,
   * if there are no packages, one blank package is added for the user to fill. The toggle is set
   * to match in both cases.
   */
  private void setPluginStatus(Boolean status) {
    if (status) {
      switchStatus.setText("Plugin is currently FREE");
      mButtonAdd.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.GONE);
      mToggleSwitch.setChecked(true);
    } else {
      switchStatus.setText("Plugin is currently PAID");
      mButtonAdd.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.VISIBLE);
      mToggleSwitch.setChecked(false);
      if (mAdapter.getItemCount() == 0) {
        // No package yet, so add an empty one to fill in.
        mAdapter.addItem();
        mRecyclerView.scrollToPosition(0);
      }
    }
  }

  /**
   * Validates the form and sends one create request with the name, description, type, free or paid
   * state, packages and image URLs; it is called only in create mode from the toolbar action, and
   * it closes the screen on success.
   */
  private void createPlugin() {
    String pluginUrl = this.pluginUrl;
    String pluginThumbUrl = this.pluginThumbUrl;
    String pluginTitle = mPluginTitleEditText.getText().toString().trim();
    String pluginDescription = mPluginDescriptionEditText.getText().toString().trim();
    // The toggle checked state means free, so paid is its negation.
    boolean isPlugInPaid = !mToggleSwitch.isChecked();

    // The first failing check sets its field error, focuses the field and stops before any dialog
    // is shown or request is made.
    if (pluginTitle.isEmpty()) {
      mPluginTitleTextInput.setError("Enter plugin name");
      mPluginTitleEditText.requestFocus();
      return;
    }

    if (pluginDescription.isEmpty()) {
      mPluginDescriptionTextInput.setError("Enter plugin description");
      mPluginDescriptionEditText.requestFocus();
      return;
    }
    // Stays null for a free plugin or when no packages exist, and is sent as null in that case.
    PaidPluginData[] datas = null;
    final MaterialDialog dialog = Lorbeno.showProgressDialog(PluginEditActivity.this, "Creating plugin", "Please wait");
    dialog.show();
    List<PluginPaidPackage> paidPackages = mAdapter.getPackages();
    if (isPlugInPaid && paidPackages != null && paidPackages.size() != 0) {
      datas = new PaidPluginData[paidPackages.size()];
      // Packages are checked in list order, name, then price, then duration unit; the first gap
      // closes the progress dialog, marks the field on that row's view and stops the whole create.
      for (int i = 0, len = paidPackages.size(); i < len; i++) {
        PaidPluginData data = new PaidPluginData();
        if (paidPackages.get(i).getPackage_name() != null) {
          data.setName(paidPackages.get(i).getPackage_name());
        } else {
          EditText package_name = mLayoutManager.findViewByPosition(i).findViewById(R.id.plugin_package_name_edittext);
          TextInputLayout usernameEditText = mLayoutManager.findViewByPosition(i).findViewById(R.id.text_input_layout_package_name);
          usernameEditText.setError("Enter package name");
          dialog.dismiss();
          package_name.requestFocus();
          return;
        }
        if (paidPackages.get(i).getPackage_price() != null) {
          data.setPrice(paidPackages.get(i).getPackage_price());
        } else {
          EditText package_price = mLayoutManager.findViewByPosition(i).findViewById(R.id.pluginAddPrice_edittext);
          TextInputLayout priceEditText = mLayoutManager.findViewByPosition(i).findViewById(R.id.text_input_layout_package_price);
          priceEditText.setError("Add package price");
          dialog.dismiss();
          package_price.requestFocus();
          return;
        }
        if (paidPackages.get(i).getDuration_unit() != null) {
          data.setUnitsOfBase(paidPackages.get(i).getDuration_unit());
        } else {
          EditText package_duration = mLayoutManager.findViewByPosition(i).findViewById(R.id.pluginDuaration_edittext);
          TextInputLayout durationEditText = mLayoutManager.findViewByPosition(i).findViewById(R.id.text_input_layout_package_duration);
          durationEditText.setError("Add package duration");
          dialog.dismiss();
          package_duration.requestFocus();
          return;
        }
        // A package without a duration base is treated as months.
        if (paidPackages.get(i).getDuration_base() != null) {
          data.setBaseOfSubc(paidPackages.get(i).getDuration_base());
        } else {
          data.setBaseOfSubc("m");
        }

        TextInputLayout durationEditText = mLayoutManager.findViewByPosition(i).findViewById(R.id.text_input_layout_package_duration);
        EditText package_duration = mLayoutManager.findViewByPosition(i).findViewById(R.id.pluginDuaration_edittext);

        // The duration unit must lie between 1 and the resource limit for its base: "m" uses
        // max_months, "d" max_days and "w" max_week. For example base "w" with unit "0" fails the
        // lower bound and marks the duration field. Other bases are not range-checked here.
        if (data.getBaseOfSubc().equals("m") &&
          (Integer.parseInt(data.getUnitsOfBase()) > getResources().getInteger(R.integer.max_months) ||
            Integer.parseInt(data.getUnitsOfBase()) < 1)) {
          mEditPackagesProgress.setVisibility(View.GONE);
          mPackagesEditButton.setVisibility(View.VISIBLE);
          durationEditText.setError(getString(R.string.max_month_error));
          dialog.dismiss();
          package_duration.requestFocus();
          return;
        } else if (data.getBaseOfSubc().equals("d") &&
          (Integer.parseInt(data.getUnitsOfBase()) > getResources().getInteger(R.integer.max_days) ||
            Integer.parseInt(data.getUnitsOfBase()) < 1)) {
          mEditPackagesProgress.setVisibility(View.GONE);
          mPackagesEditButton.setVisibility(View.VISIBLE);
          durationEditText.setError(getString(R.string.max_days_error));
          dialog.dismiss();
          package_duration.requestFocus();
          return;
        } else if (data.getBaseOfSubc().equals("w") &&
          (Integer.parseInt(data.getUnitsOfBase()) > getResources().getInteger(R.integer.max_week) ||
            Integer.parseInt(data.getUnitsOfBase()) < 1)) {
          mEditPackagesProgress.setVisibility(View.GONE);
          mPackagesEditButton.setVisibility(View.VISIBLE);
          durationEditText.setError(getString(R.string.max_week_error));
          dialog.dismiss();
          package_duration.requestFocus();
          return;
        }
        datas[i] = data;
      }
    }

    // pluginThumbUrl and pluginUrl are the mask URLs set by earlier uploads, or null when no image
    // was uploaded.
    String mAccessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    CreatePluginRequest createPluginRequest = new CreatePluginRequest(mAccessToken, activeGroup.getId(), profileId, pluginTitle, pluginDescription,
      pluginType.getType(), isPlugInPaid, datas, pluginThumbUrl, pluginUrl);
    String mEndpoint = getString(R.string.CREATE_PLUGIN);
    ServerInterface.doServerCall(PluginEditActivity.this, Lorbeno.getServer().createPlugin(mEndpoint, createPluginRequest), new ServerCallListener() {
      @Override public void onSuccess(Response response) {
        dialog.dismiss();
        finish();
      }

      @Override public void onSpecialSuccess(String responseString) {

      }

      // A refreshed token reruns createPlugin from the start, including its validation and a new
      // progress dialog.
      @Override public void onTokenRefreshed() {
        dialog.dismiss();
        createPlugin();
      }

      @Override public void onGenericFailure(GenericException e) {
        String errorMessage = e.getMessage();
        showErrorOnCreation(errorMessage);
      }

      // Retry reruns the full create; Close just dismisses, so the user stays on the form with
      // their input.
      private void showErrorOnCreation(String message) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(PluginEditActivity.this, "Error", message, "Retry", "Close", new MaterialDialog.ButtonCallback() {
          @Override public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            dialog.dismiss();
            createPlugin();
          }

          @Override public void onNegative(MaterialDialog dialog) {
            super.onNegative(dialog);
            dialog.dismiss();
          }
        });
      }

      @Override public void onFailedCustom(GeneralException e) {
        showErrorOnCreation("Failed to create a new plugin");
      }

      @Override public void onNoNetworkFound() {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.no_internet_found_longer));
      }
    });
  }

  /**
   * Sends only the packages added since the last load to the existing plugin; it runs from the
   * packages save button and reloads the plugin on success.
   */
  private void addPackagesToPaidPlugin() {
    if (activePlugin == null) {
      return;
    }

    // Item count equal to the saved count means nothing new was added, so there is nothing to
    // send.
    if (packageCount == mAdapter.getItemCount()) {
      Lorbeno.showErrorSnackBar(this, "Add new package to update");
      return;
    }
    // For example with 3 saved packages and 5 items, the adapter returns the 2 new ones and i runs
    // over 0 and 1.
    List<PluginPaidPackage> paidPackages = mAdapter.getNewlyAddedPackages(packageCount); // new added package
    PaidPluginData[] datas = null;
    if (paidPackages != null && paidPackages.size() != 0) {
      datas = new PaidPluginData[paidPackages.size()];
      for (int i = 0, len = paidPackages.size(); i < len; i++) {
        PaidPluginData data = new PaidPluginData();
        int position = i;
        // The loop index doubles as the row's view position, which matches onPluginPackageDelete
        // treating the first itemCount - packageCount rows as the unsaved ones.
        TextInputLayout package_name = mLayoutManager.findViewByPosition(position).findViewById(R.id.text_input_layout_package_name);
        TextInputLayout package_price = mLayoutManager.findViewByPosition(position).findViewById(R.id.text_input_layout_package_price);
        TextInputLayout package_duration = mLayoutManager.findViewByPosition(position).findViewById(R.id.text_input_layout_package_duration);

        // Checks run in the same order as in createPlugin: name, price, duration unit, with the
        // base defaulting to "m".
        if (paidPackages.get(i).getPackage_name() != null) {
          data.setName(paidPackages.get(i).getPackage_name());
        } else {
          EditText name = mLayoutManager.findViewByPosition(position).findViewById(R.id.plugin_package_name_edittext);
          package_name.setError("Enter package name");
          name.requestFocus();
          return;
        }
        if (paidPackages.get(i).getPackage_price() != null) {
          data.setPrice(paidPackages.get(i).getPackage_price());
        } else {
          EditText name = mLayoutManager.findViewByPosition(position).findViewById(R.id.pluginAddPrice_edittext);
          package_price.setError("Add package price");
          name.requestFocus();
          return;
        }
        if (paidPackages.get(i).getDuration_unit() != null) {
          data.setUnitsOfBase(paidPackages.get(i).getDuration_unit());
        } else {
          EditText name = mLayoutManager.findViewByPosition(position).findViewById(R.id.pluginDuaration_edittext);
          package_duration.setError("Add package duration");
          name.requestFocus();
          return;
        }
        if (paidPackages.get(i).getDuration_base() != null) {
          data.setBaseOfSubc(paidPackages.get(i).getDuration_base());
        } else {
          data.setBaseOfSubc("m");
        }
        // Months are limited to 1 through 12 by a fixed bound here, unlike the resource limits
        // used in createPlugin; for example "13" or "0" marks the duration field. No range is
        // checked for other bases.
        if (data.getBaseOfSubc().equals("m") &&
          (Integer.parseInt(data.getUnitsOfBase()) > 12 || Integer.parseInt(data.getUnitsOfBase()) < 1)) {
          mEditPackagesProgress.setVisibility(View.GONE);
          mPackagesEditButton.setVisibility(View.VISIBLE);
          EditText name = mLayoutManager.findViewByPosition(position).findViewById(R.id.pluginDuaration_edittext);
          package_duration.setError("Month should be between 1-12");
          name.requestFocus();
          return;
        }
        datas[i] = data;
      }
    }


    // The save button is swapped for a progress bar until the call ends; the success and error
    // paths restore one or the other.
    mEditPackagesProgress.setVisibility(View.VISIBLE);
    mPackagesEditButton.setVisibility(View.GONE);
    String mAccessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    UpdatePackageRequest request = new UpdatePackageRequest(mAccessToken, activeGroup.getId(), profileId, activePlugin.get_id(), datas);
    String mEndpoint = getString(R.string.UPDATE_PAID_PACKAGES);
    ServerInterface.doServerCall(PluginEditActivity.this, Lorbeno.getServer().updatePaidPackages(mEndpoint, request), new ServerCallListener() {
      @Override public void onSuccess(Response response) {
        mEditPackagesProgress.setVisibility(View.GONE);
        // Every package shown now counts as saved, and package edit mode ends. The reload then
        // replaces the list with the server's copies.
        packageCount = mAdapter.getItemCount();
        isPackageEditModeOn = false;
        fetchPluginFullDetails();
      }

      @Override
      public void onSpecialSuccess(String responseString) {

      }

      // After a token refresh the whole method runs again, redoing validation and the request.
      @Override public void onTokenRefreshed() {
        addPackagesToPaidPlugin();
      }

      @Override public void onGenericFailure(GenericException e) {
        String errorMessage = e.getMessage();
        showErrorOnCreation(errorMessage);
      }

      @Override public void onFailedCustom(GeneralException e) {
        showErrorOnCreation("Failed to update package");
      }

      @Override public void onNoNetworkFound() {
        showErrorOnCreation(getString(R.string.no_internet_found_longer));
      }

      // Restores the save button so the user can retry by hand, and also offers a Retry that
      // resends the same new packages.
      private void showErrorOnCreation(String message) {
        mEditPackagesProgress.setVisibility(View.GONE);
        mPackagesEditButton.setVisibility(View.VISIBLE);
        Lorbeno.showErrorDialog(PluginEditActivity.this, "Error", message, "Retry", "Close", new MaterialDialog.ButtonCallback() {
          @Override public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            dialog.dismiss();
            addPackagesToPaidPlugin();
          }

          @Override public void onNegative(MaterialDialog dialog) {
            super.onNegative(dialog);
            dialog.dismiss();
          }
        });
      }
    });
  }

  /**
   * The update action creates a plugin only in create mode; for an existing plugin it is hidden by
   * onPrepareOptionsMenu and does nothing here.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.action_update:
        if (activePlugin == null) {
          createPlugin();
        }
        return true;
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Sets up the toolbar as the action bar with an up arrow, and on API 21 and later paints the
   * status bar with the primary dark color.
   */
  private void createToolbar() {
    mMemberListToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    mMemberListToolbar.setTitle("Edit Plugins");
    setSupportActionBar(mMemberListToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    if (Build.VERSION.SDK_INT >= 21) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_update_title, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Stores the same four values, under the same keys, that onCreate reads back when
   * savedInstanceState is not null.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(GroupSettingsActivity.KEY_PROFILE, profileId);
    outState.putParcelable(GroupSettingsActivity.KEY_GROUP, activeGroup);
    outState.putParcelable(KEY_PLUGIN_EDIT, activePlugin);
    outState.putParcelable("key_category", pluginType);
  }

  /**
   * Called from the adapter's delete action. For a package already saved on an existing plugin, the
   * package is deleted on the server after a confirmation.
   */
  @Override public void onPluginPackageDelete(final int position, final PluginPaidPackage paidPackage) {
    // A row is unsaved when it lies in the first itemCount - packageCount positions. For example
    // with 3 saved and 2 new packages, positions 0 and 1 are removed locally, while position 2 and
    // beyond need a server delete. In create mode every package is local.
    if (activePlugin == null || (isPackageEditModeOn && position < mAdapter.getItemCount() - packageCount)) {
      // Removing a package that is not saved yet needs no api call.
      mAdapter.removeItem(position);
      mRecyclerView.scrollToPosition(position - 1);
      // Only the already saved packages are left
      if (activePlugin != null && packageCount == mAdapter.getItemCount()) {
        mPackagesEditButton.setVisibility(View.GONE);
        isPackageEditModeOn = false;
      }
      return;
    }
    // Saved packages are removed only after the user confirms; Yes sends the delete request.
    Lorbeno.showErrorDialog(this, "Delete Package", "Do you want to delete " + paidPackage.getPackage_name() + " package?", "Yes", "No",
      new MaterialDialog.ButtonCallback() {
        @Override public void onPositive(MaterialDialog dialog) {
          super.onPositive(dialog);
          deletePackageFromServer(position, paidPackage);
        }
      });
  }


  private void deletePackageFromServer(final int position, final PluginPaidPackage paidPackage) {
    // The dialog cannot be cancelled. On failure it is dismissed and the error message is shown.
    final MaterialDialog dialog = Lorbeno.buildProgressDialog(PluginEditActivity.this, "Please Wait", "Deleting " + paidPackage.getPackage_name());
    dialog.setCancelable(false);
    dialog.show();
    String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String mEndpoint = getString(R.string.DELETE_PACKAGE);
    ServerInterface.doServerCall(PluginEditActivity.this, Lorbeno.getServer()
      .deletePaidPackage(mEndpoint, accessToken, activeGroup.getId(), profileId, activePlugin.get_id(), paidPackage.get_id()), new ServerCallListener() {
      // The row is removed only after the server confirms the delete, and packageCount drops by
      // one because the removed package was one of the saved ones.
      @Override public void onSuccess(Response response) {
        dialog.dismiss();
        mAdapter.removeItem(position);
        mRecyclerView.scrollToPosition(position - 1);
        packageCount--;

        // If no unsaved packages remain after the delete, package edit mode ends as in the local
        // delete path.
        if (activePlugin != null && packageCount == mAdapter.getItemCount()) {
          mPackagesEditButton.setVisibility(View.GONE);
          isPackageEditModeOn = false;
        }
      }

      @Override public void onSpecialSuccess(String responseString) {

      }

      // A refreshed token reruns the delete, which shows a new dialog, so the current one is
      // dismissed first.
      @Override public void onTokenRefreshed() {
        dialog.dismiss();
        deletePackageFromServer(position, paidPackage);
      }

      @Override public void onGenericFailure(GenericException e) {
        String errorMessage = e.getMessage();
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, errorMessage);
      }

      @Override public void onFailedCustom(GeneralException e) {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Failed to delete package");
      }

      @Override public void onNoNetworkFound() {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.no_internet_found_longer));
      }
    });
  }

  /**
   * Saves the packages added to an existing plugin.
   */
  @OnClick(R.id.imageButton_plugin_packages_edit) void editPackagesClick(View view) {
    hideKeyboard(mPluginDescriptionEditText);
    addPackagesToPaidPlugin();
  }

  /**
   * The first tap unlocks the title and description and turns the button into a tick; the second
   * tap lowers the card again and submits through editPlugin.
   */
  @OnClick(R.id.imageButton_plugin_static_edit) void editStaticClick(View view) {
    hideKeyboard(mPluginDescriptionEditText);
    if (!editButtonFlag) {
      // Set fields for editing only.
      mPluginTitleEditText.setEnabled(true);
      mPluginDescriptionEditText.setEnabled(true);
      staticEditButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
      staticEditButton.setImageResource(R.drawable.ic_done_tick);
      editButtonFlag = true;
      // Also make the card elevated
      cardEditStatic.setCardElevation(getResources().getDimension(R.dimen.card_elevation_elevated));
    } else {
      cardEditStatic.setCardElevation(getResources().getDimension(R.dimen.card_elevation_normal));
      editPlugin();
    }
  }

  /**
   * Sends only the changed title and/or description of an existing plugin; unchanged fields go as
   * null.
   */
  private void editPlugin() {
    if (activePlugin == null) {
      return;
    }

    String title = null;
    String description = null;
    boolean isModified = false;
    // Changes are found by comparing trimmed field text against the plugin passed in. For example
    // a new title with the same description sends the title and a null description.
    if (!activePlugin.getName().equals(mPluginTitleEditText.getText().toString().trim())) {
      title = mPluginTitleEditText.getText().toString().trim();
      isModified = true;
    }
    if (!activePlugin.getDesc().equals(mPluginDescriptionEditText.getText().toString().trim())) {
      description = mPluginDescriptionEditText.getText().toString().trim();
      isModified = true;
    }

    // With no change, edit mode is ended locally and no request is made.
    if (!isModified) {
      Lorbeno.showErrorSnackBar(this, "Please Change title or description");
      editButtonFlag = false;
      staticEditButton.setImageResource(R.mipmap.edit);
      mPluginTitleEditText.setEnabled(false);
      mPluginDescriptionEditText.setEnabled(false);
      return;
    }

    // The edit button is replaced by a progress bar while the request runs.
    editStaticProgress.setVisibility(View.VISIBLE);
    staticEditButton.setVisibility(View.GONE);

    String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String mEndpoint = getString(R.string.UPDATE_PLUGIN_STATIC_FIELDS);
    ServerInterface.doServerCall(PluginEditActivity.this, Lorbeno.getServer()
      .updatePluginStaticFields(mEndpoint, accessToken, activeGroup.getId(), profileId, activePlugin.get_id(), title, description, null, null),
      new ServerCallListener() {
        // Success locks the fields again and resets the button to its edit icon and state.
        @Override public void onSuccess(Response response) {
          editStaticProgress.setVisibility(View.GONE);
          staticEditButton.setVisibility(View.VISIBLE);
          editButtonFlag = false;
          staticEditButton.setImageResource(R.mipmap.edit);
          mPluginTitleEditText.setEnabled(false);
          mPluginDescriptionEditText.setEnabled(false);
        }

        @Override
        public void onSpecialSuccess(String responseString) {
          editStaticProgress.setVisibility(View.VISIBLE);
          staticEditButton.setVisibility(View.GONE);
        }

        @Override public void onTokenRefreshed() {
          editPlugin();
        }

        // On failure editButtonFlag stays true and the fields stay unlocked, so the next tap on
        // the button submits again.
        @Override public void onGenericFailure(GenericException e) {
          String errorMessage = e.getMessage();
          Lorbeno.showErrorSnackBar(PluginEditActivity.this, errorMessage);
          editStaticProgress.setVisibility(View.GONE);
          staticEditButton.setVisibility(View.VISIBLE);
        }

        @Override public void onFailedCustom(GeneralException e) {
          String errorMessage = getString(R.string.failed_detail_change_error);
          Lorbeno.showErrorSnackBar(PluginEditActivity.this, errorMessage);
          editStaticProgress.setVisibility(View.GONE);
          staticEditButton.setVisibility(View.VISIBLE);
        }

        @Override public void onNoNetworkFound() {
          String errorMessage = getString(R.string.no_internet_found_longer);
          Lorbeno.showErrorSnackBar(PluginEditActivity.this, errorMessage);
          editStaticProgress.setVisibility(View.GONE);
          staticEditButton.setVisibility(View.VISIBLE);
        }
      });
  }

  /**
   * Taps on the cover image start a pick for the cover; dissolve types ignore the tap.
   */
  @OnClick(R.id.imageView_plugin_big) void bigImageClick(View view) {
    if (pluginType.isDissolve()) {
      return;
    }
    hideKeyboard(mPluginDescriptionEditText);
    isThumb = false;
    selectImage();
  }

  /**
   * Taps on the thumbnail start a pick for the thumbnail; dissolve types ignore the tap.
   */
  @OnClick(R.id.imageView_plugin_thumb) void thumbImageClick(View view) {
    if (pluginType.isDissolve()) {
      return;
    }
    hideKeyboard(mPluginDescriptionEditText);
    isThumb = true;
    selectImage();
  }

  /**
   * Final step of the image pipeline, reached from an OkHttp callback thread, so view updates go
   * through runOnUiThread. In create mode the picked file is only shown locally, because its URL
   * goes out later with createPlugin; for an existing plugin the new URL is saved on the server
   * first.
   */
  private void editPluginImage(final MaterialDialog dialog, final String local_file_url) {
    if (activePlugin == null) {
      final File mFile = new File(local_file_url);
      // The file is decoded off the UI thread, and a missing file leaves the current image in
      // place while the dialog is still dismissed.
      final Bitmap finalBitmap = mFile.exists() ? BitmapFactory.decodeFile(mFile.getAbsolutePath()) : null;
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          dialog.dismiss();
          if (finalBitmap != null) {
            if (isThumb) {
              thumbImage.setImageBitmap(finalBitmap);
            } else {
              bigImage.setImageBitmap(finalBitmap);
            }
          }
        }
      });
      return;
    }
    String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String mEndpoint = getString(R.string.UPDATE_PLUGIN_STATIC_FIELDS);
    // isThumb picks which single URL is sent: pluginThumbUrl in the thumbnail slot, or pluginUrl
    // in the cover slot, with every other field null.
    ServerInterface.doServerCall(PluginEditActivity.this, !isThumb
      ? Lorbeno.getServer()
        .updatePluginStaticFields(mEndpoint, accessToken, activeGroup.getId(), profileId, activePlugin.get_id(), null, null, null, pluginUrl)
      : Lorbeno.getServer()
        .updatePluginStaticFields(mEndpoint, accessToken, activeGroup.getId(), profileId, activePlugin.get_id(), null, null, pluginThumbUrl, null),
      new ServerCallListener() {
      @Override
      public void onSuccess(Response response) {
        final File mFile = new File(local_file_url);
        final Bitmap finalBitmap = mFile.exists() ? BitmapFactory.decodeFile(mFile.getAbsolutePath()) : null;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            if (finalBitmap != null) {
              if (isThumb) {
                thumbImage.setImageBitmap(finalBitmap);
              } else {
                bigImage.setImageBitmap(finalBitmap);
              }
            }
          }
        });
      }

      @Override
      public void onSpecialSuccess(String responseString) {

      }

      @Override
      public void onTokenRefreshed() {
        // After a token refresh the same update is retried with the same dialog, which stays open.
        editPluginImage(dialog, local_file_url);
      }

      @Override
      public void onGenericFailure(GenericException e) {
        dialog.dismiss();
        String errorMessage = e.getMessage();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, errorMessage);
      }

      @Override
      public void onFailedCustom(GeneralException e) {
        dialog.dismiss();
        String errorMessage = getString(R.string.failed_detail_change_error);
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, errorMessage);
      }

      @Override
      public void onNoNetworkFound() {
        dialog.dismiss();
        String errorMessage = getString(R.string.no_internet_found_longer);
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, errorMessage);
      }
    });
  }

  /**
   * Offers a gallery pick or cancel; the dialog title follows isThumb.
   */
  private void selectImage() {
    final CharSequence[] items = {"Choose from Library", "Cancel"};

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    if (isThumb) {
      builder.setTitle("Add thumbnail picture");
    } else {
      builder.setTitle("Add Cover picture");
    }
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int item) {
        if (items[item].equals("Choose from Library")) {
          File mPictureFile;
          if (!isThumb) {
            // The pick target is a temporary file tied to the group id, with separate files for
            // the cover and the thumbnail.
            mPictureFile = Lorbeno.getTemporaryPluginPicFile(PluginEditActivity.this, activeGroup.getId());
          } else {
            mPictureFile = Lorbeno.getTemporaryPluginThumbPicFile(PluginEditActivity.this, activeGroup.getId());
          }
          mNewGroupImageTempLocal = mPictureFile.getAbsolutePath();
          // The extras ask the picker for a square JPEG of the capture size written to the temp
          // file; the result is cropped again in onActivityResult either way.
          Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          intent.setType("image/jpg");
          intent.putExtra("outputX", getResources().getInteger(R.integer.profile_pic_capture_size));
          intent.putExtra("outputY", getResources().getInteger(R.integer.profile_pic_capture_size));
          intent.putExtra("aspectX", 1);
          intent.putExtra("aspectY", 1);
          intent.putExtra("output", Uri.fromFile(mPictureFile));
          intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
          startActivityForResult(intent, REQUEST_IMAGE_FILE);
        } else if (items[item].equals("Cancel")) {
          dialog.dismiss();
        }
      }
    });
    builder.show();
  }

  /**
   * Asks the upload endpoint for a signed upload URL and the mask URL that will identify the
   * image, then hands both to uploadPicToServerAndProceed.
   */
  private void getPicUploadTokenAndProceedFurther(final MaterialDialog dialog) {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    if (!Lorbeno.isNetworkAvailable(connectivityManager)) {
      Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found_longer));
      return;
    }
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // The request URL carries the access token, so nothing is logged
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    OkHttpClient httpClient =
      new OkHttpClient().newBuilder().connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
        .addNetworkInterceptor(logging).readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .build();
    String apiProt = getString(R.string.API_SERVER_PROTOCOL);
    String apiHost = getString(R.string.API_SERVER_HOST);
    String apiPort = getString(R.string.API_HOST_PORT);
    String apiVer = getString(R.string.API_VERSION);
    String mEndpoint = getString(R.string.PLUGINMEDIA_UPLOAD);
    // The account id is hashed with SHA-512 and sent with the profile id, group id and access
    // token as query parameters.
    String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
    String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
    Request request =
      new Request.Builder().url(String.format("%s://%s:%s%s?p_id=%s&g_id=%s&tokn=%s&ah=%s", apiProt, apiHost, apiPort, mEndpoint, profileId, activeGroup.getId(), token, ah))
        .build();
    httpClient.newCall(request).enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        Log.e(TAG, "exception", e);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            deleteIfExists();
            Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.failed_group_image_processing));
          }
        });
      }

      // OkHttp runs this callback off the UI thread, so every dialog or snackbar change is posted
      // with runOnUiThread.
      @Override public void onResponse(Call call, okhttp3.Response response) throws IOException {
        try {
          String responseBody = response.body().string();
          response.body().close();
          if (response.isSuccessful()) {
            JSONObject responseJSON = new JSONObject(responseBody);
            String upload_url = responseJSON.getJSONObject("data").getString("signed_url");
            String mask_url = responseJSON.getJSONObject("data").getString("mask_url");
            // The media type comes from the text after the last dot of the path, for example
            // ".jpg" gives "jpg"; a path with no dot yields the whole path.
            String[] parts = mNewGroupImageTempLocal.split("\\.");
            String extension = parts[parts.length - 1];
            MediaType type = Lorbeno.getMediaType(extension);
            uploadPicToServerAndProceed(upload_url, mNewGroupImageTempLocal, mask_url, type, dialog);
          } else if (response.code() == 498) {
            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
              @Override public void run() {
                getPicUploadTokenAndProceedFurther(dialog);
              }
            }, PluginEditActivity.this);
          } else {
            // Other failures delete the temp file chosen by isThumb before telling the user.
            deleteIfExists();
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                dialog.dismiss();
                Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.failed_group_image_processing));
              }
            });
          }
        } catch (IOException e) {
          Log.e(TAG, "exception", e);
          deleteIfExists();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              dialog.dismiss();
              Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.failed_group_image_processing));
            }
          });
        } catch (JSONException e) {
          Log.e(TAG, "exception", e);
          deleteIfExists();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              dialog.dismiss();
              Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.failed_group_image_processing));
            }
          });
        }
      }
    });
  }

  /**
   * Uploads the compressed file with a PUT to the signed URL; on success it records the mask URL
   * and continues to editPluginImage.
   */
  private void uploadPicToServerAndProceed(final String upload_url, final String local_file_url, final String mask_url, final MediaType mediaType,
                                           final MaterialDialog dialog) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // The signed upload URL is a secret, so nothing is logged
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    OkHttpClient httpClient =
      new OkHttpClient().newBuilder().connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
        .addNetworkInterceptor(logging).readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .build();
    // The request body streams the file from disk, so the file must still exist when the request
    // is sent.
    RequestBody requestBody = RequestBody.create(mediaType, new File(local_file_url));
    final Request request = new Request.Builder().url(upload_url).put(requestBody).build();
    httpClient.newCall(request).enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        Log.e(TAG, "Failed to upload the media on media server", e);
        deleteIfExists();
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.failed_group_image_processing));
          }
        });
      }

      @Override public void onResponse(Call call, okhttp3.Response response) throws IOException {
        String responseBody = response.body().string();
        response.body().close();
        if (response.isSuccessful()) {
          Log.d("imageUpload", "run: " + isThumb + ":\n" + local_file_url);
          // isThumb is read when the upload ends, so it decides which URL field receives mask_url
          // and which image view is updated.
          if (!isThumb) {
            pluginUrl = mask_url;
          } else {
            pluginThumbUrl = mask_url;
          }
          editPluginImage(dialog, local_file_url);
        } else if (response.code() == 498) {
          // A 498 response refreshes the token and repeats the same upload with the same URLs.
          GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
            @Override public void run() {
              uploadPicToServerAndProceed(upload_url, local_file_url, mask_url, mediaType, dialog);
            }
          }, PluginEditActivity.this);
        } else {
          Log.e("mediaUpload", "Failed to upload the media on media server" + responseBody);
          deleteIfExists();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              dialog.dismiss();
              Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.failed_group_image_processing));
            }
          });
        }
      }
    });
  }

  /**
   * Handles both results of the image pipeline: the gallery pick, which starts the crop, and the
   * crop, which starts processing and upload.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
    super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    // A cancelled pick or crop can come back without data, so it is ignored.
    if (imageReturnedIntent == null) {
      return;
    }
    Uri selectedImage = imageReturnedIntent.getData();
    if (requestCode == REQUEST_IMAGE_FILE) {
      beginCrop(imageReturnedIntent.getData());
    } else if (requestCode == Crop.REQUEST_CROP) {
      // handleCrop gives the crop output only on RESULT_OK; otherwise selectedImage keeps the
      // intent's data URI.
      Uri resultUri = handleCrop(resultCode, imageReturnedIntent);
      if (resultUri != null) {
        selectedImage = resultUri; //Crop is a success
      }
      // Use the cropped image as the plugin image.
      if (resultCode == RESULT_OK) {
        final MaterialDialog dialog = showPluginPicUploadingNotification();
        dialog.setCancelable(false);
        // The network is checked before any file work so that no work is done when the upload
        // cannot be sent.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(connectivityManager)) {
          dialog.dismiss();
          Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found_longer));
          return;
        }
        mNewGroupImageTempLocal = selectedImage.getPath();
        if (mNewGroupImageTempLocal != null) {
          File sourceFile = new File(mNewGroupImageTempLocal);
          // A zero-length file, or a path ending in "gif", ends the flow with a dialog before any
          // decoding.
          if (sourceFile.length() == 0) {
            dialog.dismiss();
            Lorbeno.showErrorDialog(this, getString(R.string.empty_file_header), getString(R.string.empty_file_message),
              getString(R.string.empty_file_positive), null, null);
            return;
          }
          if (mNewGroupImageTempLocal.endsWith("gif")) {
            dialog.dismiss();
            Lorbeno.showErrorDialog(this, getString(R.string.empty_file_header), getString(R.string.gif_format_error),
              getString(R.string.empty_file_positive), null, null);
            return;
          }
        }
        // Decoding and compressing run on a new thread to keep the UI thread free; the later
        // network calls go on from that thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
            // Downsample the image to the capture size
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the image size, which the sample size is then computed
            // from.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mNewGroupImageTempLocal, options);
            // The sample size is computed for a target of profile_pic_capture_size in both
            // dimensions, and the second decode uses it to load a smaller bitmap.
            options.inSampleSize = PictureUtils
              .calculateInSampleSize(options, getResources().getInteger(R.integer.profile_pic_capture_size), getResources().getInteger(R.integer.profile_pic_capture_size));

            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(mNewGroupImageTempLocal, options);
            //Compress the bitmap into a new file and keep its path
            try {
              File mPictureFile = null;
              if (!isThumb) {
                mPictureFile = Lorbeno.getTemporaryPluginPicFile(PluginEditActivity.this, activeGroup.getId());
              } else {
                mPictureFile = Lorbeno.getTemporaryPluginThumbPicFile(PluginEditActivity.this, activeGroup.getId());
              }
              // The group's temp file for this slot is deleted and recreated, so each pick
              // overwrites the previous one.
              mPictureFile.delete();
              mPictureFile.createNewFile();
              FileOutputStream fileOutputStream = new FileOutputStream(mPictureFile);
              // The bitmap is written as JPEG at the quality from the jpeg_quality resource.
              bitmap.compress(Bitmap.CompressFormat.JPEG, getResources().getInteger(R.integer.jpeg_quality), fileOutputStream);
              fileOutputStream.close();
              if (bitmap.getRowBytes() == 0) {
                Lorbeno.showErrorDialog(PluginEditActivity.this, getString(R.string.empty_file_header), getString(R.string.compressed_size_error),
                  getString(R.string.empty_file_positive), null, null);
              }
              // The path now points at the compressed file, which is the one the upload reads and
              // whose extension sets the media type.
              mNewGroupImageTempLocal = mPictureFile.getAbsolutePath();
              getPicUploadTokenAndProceedFurther(dialog);
            } catch (IOException e) {
              deleteIfExists();
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  dialog.dismiss();
                  Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.failed_group_image_processing));
                }
              });
            }
          }
        }).start();
      }
    }
  }

  /**
   * Hides the keyboard using the title field's window token, before the upload dialog appears.
   */
  private void closeKeyboard() {
    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(mPluginTitleEditText.getWindowToken(), 0);
  }

  /**
   * Opens the upload progress dialog; onActivityResult makes it non-cancelable and passes it down
   * the chain, where each end path dismisses it.
   */
  public MaterialDialog showPluginPicUploadingNotification() {
    closeKeyboard();
    return Lorbeno.showProgressDialog(PluginEditActivity.this, getString(R.string.setting_plugin_pic), getString(R.string.standard_loading_dialog_text));
  }

  /**
   * The crop writes to a fixed file named "cropped" in the cache directory; thumbnails are cropped
   * square and covers at 2:1.
   */
  public void beginCrop(Uri source) {
    Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
    if (isThumb) {
      Crop.of(source, destination).asSquare().start(this);
    } else {
      Crop.of(source, destination).withAspect(2, 1).start(this);
    }
  }

  /**
   * Removes the temp image for the current isThumb slot; it returns true when the file is gone
   * afterwards and false when there is no group to name the file.
   */
  private boolean deleteIfExists() {
    if (activeGroup == null) {
      return false;
    }
    File mPictureFile =
      isThumb ? Lorbeno.getTemporaryPluginThumbPicFile(this, activeGroup.getId()) : Lorbeno.getTemporaryPluginPicFile(this, activeGroup.getId());
    return !mPictureFile.exists() || mPictureFile.delete();
  }

  /**
   * Gives the cropped image URI only for a successful crop, else null.
   */
  private Uri handleCrop(int resultCode, Intent result) {
    if (resultCode == RESULT_OK) {
      return Crop.getOutput(result);
    } else {
      return null;
    }
  }

  @OnClick(R.id.button_delete_plugin) void deleteButtonClick(View view) {
    showDeletePopup();
  }

  /**
   * No cancels and asks the adapter to redraw its rows; Yes closes the dialog and starts the
   * server delete.
   */
  private void showDeletePopup() {
    new MaterialDialog.Builder(this)
      .title("Delete Plugin")
      .content("Are you sure you want to delete this plugin ?")
      .positiveText("Yes")
      .negativeText("No")
      .onNegative(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
          mAdapter.notifyDataSetChanged();
        }
      }).onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        deletePluginFromServer();
      }
    }).show();
  }

  /**
   * Deletes the plugin and closes the screen on success; plugins with getIsp() true can be deleted
   * only when REJECTED.
   */
  private void deletePluginFromServer() {
    if (activePlugin == null) {
      return;
    }
    final MaterialDialog dialog = Lorbeno.buildProgressDialog(PluginEditActivity.this, "Please Wait", "Deleting Plugin from Server");
    if (activePlugin.getIsp() && activePlugin.getPstatus() != REJECTED) {
      Lorbeno.showErrorSnackBar(this, "You can't delete a Paid plugin");
      return;
    } else {
      dialog.show();
    }
    String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String mEndpoint = getString(R.string.DELETE_PLUGIN);
    ServerInterface.doServerCall(PluginEditActivity.this, Lorbeno.getServer()
      .deletePlugin(mEndpoint, accessToken, activeGroup.getId(), profileId, activePlugin.get_id()), new ServerCallListener() {
      @Override public void onSuccess(Response response) {
        dialog.dismiss();
        finish();
      }

      @Override public void onSpecialSuccess(String responseString) {

      }

      // A refreshed token reruns the delete, which builds its own dialog, and then the current
      // dialog is dismissed.
      @Override public void onTokenRefreshed() {
        deletePluginFromServer();
        dialog.dismiss();
      }

      @Override public void onGenericFailure(GenericException e) {
        dialog.dismiss();
        String message = e.getMessage();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, message);
      }

      @Override public void onFailedCustom(GeneralException e) {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Failed to delete plugin");
      }

      @Override public void onNoNetworkFound() {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.no_internet_found_longer));
      }
    });
  }

  /**
   * isActivated decides the direction: true deactivates, false activates.
   */
  @OnClick(R.id.button_activate_deactivate) void deactivateActivateClick(View view) {
    if (isActivated) {
      deactivateFreePlugin();
    } else {
      activateFreePlugin();
    }
  }

  private void deactivateFreePlugin() {
    if (activePlugin == null) {
      return;
    }
    final MaterialDialog dialog = Lorbeno.buildProgressDialog(PluginEditActivity.this, "Please Wait", "Deactivating plugin..");
    // binarySearch on the sorted array {2, 4, 5} returns -(insertion point) - 1 for a missing
    // value, so the result is -1 only for a status below APPROVED, such as PENDING_APPROVAL (1).
    // REJECTED (3) gives -2 and DELETED (6) gives -4, and these go on to the call.
    int[] values = {APPROVED, ACTIVE, INACTIVE};
    if (activePlugin.getIsp() && (Arrays.binarySearch(values, activePlugin.getPstatus()) == -1)) {
      return;
    } else {
      dialog.show();
    }
    String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String mEndpoint = getString(R.string.DEACTIVATE_FREE_PLUGIN);
    ServerInterface.doServerCall(PluginEditActivity.this, Lorbeno.getServer()
      .deactivateFreePlugin(mEndpoint, accessToken, activeGroup.getId(), profileId, activePlugin.get_id()), new ServerCallListener() {
      @Override public void onSuccess(Response response) {
        // A 221 code leaves the state as it is and only shows a message.
        if (response.code() == 221) {
          Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Plugin is already deactivated");
        } else {
          isActivated = false;
          setActivateButtonText();
          // A deactivated paid plugin is approved again, from where it can be activated.
          activePlugin.setPstatus(activePlugin.getIsp() ? APPROVED : INACTIVE);
          // Success messages use the same snackbar helper as the errors.
          Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Successfully deactivated the plugin");
        }
        dialog.dismiss();
      }

      @Override public void onSpecialSuccess(String responseString) {

      }

      @Override public void onTokenRefreshed() {
        dialog.dismiss();
        deactivateFreePlugin();
      }

      @Override public void onGenericFailure(GenericException e) {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, e.getMessage());
      }

      @Override public void onFailedCustom(GeneralException e) {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Failed to deactivate the plugin");
      }

      @Override public void onNoNetworkFound() {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.no_internet_found_longer));
      }
    });
  }

  private void activateFreePlugin() {
    if (activePlugin == null) {
      return;
    }
    final MaterialDialog dialog = Lorbeno.buildProgressDialog(PluginEditActivity.this, "Please Wait", "Activating plugin..");
    // A plugin with getIsp() true can be activated only from APPROVED; plugins with getIsp() false
    // can be activated from any status.
    if (activePlugin.getIsp() && activePlugin.getPstatus() != APPROVED) {
      return;
    } else {
      dialog.show();
    }
    String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String mEndpoint = getString(R.string.ACTIVATE_FREE_PLUGIN);
    ServerInterface.doServerCall(PluginEditActivity.this, Lorbeno.getServer()
      .activateFreePlugin(mEndpoint, accessToken, activeGroup.getId(), profileId, activePlugin.get_id()), new ServerCallListener() {
      // As in deactivation, a 221 code changes no state; otherwise the button flips to Deactivate
      // and the local plugin is marked ACTIVE so later checks see the new status.
      @Override public void onSuccess(Response response) {
        if (response.code() == 221) {
          Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Already activated");
        } else {
          isActivated = true;
          setActivateButtonText();
          activePlugin.setPstatus(ACTIVE);
          Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Successfully activated the plugin");
        }
        dialog.dismiss();
      }

      @Override public void onSpecialSuccess(String responseString) {

      }

      @Override public void onTokenRefreshed() {
        dialog.dismiss();
        activateFreePlugin();
      }

      @Override public void onGenericFailure(GenericException e) {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, e.getMessage());
      }

      @Override public void onFailedCustom(GeneralException e) {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, "Failed to activate free plugin");
      }

      @Override public void onNoNetworkFound() {
        dialog.dismiss();
        Lorbeno.showErrorSnackBar(PluginEditActivity.this, getString(R.string.no_internet_found_longer));
      }
    });
  }
}
