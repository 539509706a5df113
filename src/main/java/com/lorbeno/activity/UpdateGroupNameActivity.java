/*
 * Lets the user edit a group's name and description and saves the changes through ServerInterface.
 * populate reads the group, profile id, member type, title and description from the intent, fills
 * both fields, and uses text watchers to enable the update button. A click sends the trimmed
 * values only when one of them changed. On success the new description and the renamed group are
 * written to SharedPref, then MemberListActivity is opened with the updated group. A token refresh
 * repeats the same call.
 */
package com.lorbeno.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;

import retrofit2.Response;

public class UpdateGroupNameActivity extends BaseActivity {

    /**
     * Description as opened; it is "" when the extra is missing or equals the placeholder message,
     * and it is compared with the field to detect changes.
     */
    private String mCurrentDescription;
    private String mActiveProfileId;
    /**
     * Group passed in as a Parcelable; its id keys the server call and the stored description, and
     * its name is updated after a successful rename.
     */
    private Group mActiveGroup;
    private Integer mCurrentMemberType;
    private String mTitle;

    @BindView(R.id.updateButtonText)
    TextView updateButtonText;

    @BindView(R.id.limkit_packUpdateButton)
    FrameLayout updateButton;


    //region BindViews

    @BindView(R.id.descriptionEditTextview)
    EditText etGroupDesc;

    /**
     * The toolbar is not bound by ButterKnife; populate assigns it with findViewById.
     */
    Toolbar mMemberListToolbar;

    /**
     * The name field is also assigned in populate with findViewById. closeKeyboard uses its window
     * token, so it must be set before any focus change.
     */
    EditText etGroupName;
    //endregion


    public static final String TAG = UpdateGroupNameActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        populate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the intent extras and sets up the toolbar, the input fields and the update button
     */
    private void populate() {
        Intent intent = getIntent();
        mActiveProfileId = intent.getStringExtra("active_profile_id");
        mActiveGroup = intent.getParcelableExtra("group_detail");
        // The member type defaults to 0 when the extra is missing, and is passed on unchanged to
        // MemberListActivity.
        mCurrentMemberType = intent.getIntExtra("member_type", 0);
        mTitle = intent.getStringExtra("title");
        if (mTitle == null) {
            mTitle = "";
        }
        mCurrentDescription = intent.getStringExtra("description");
        // A description equal to the placeholder string counts as empty, so the placeholder is
        // never put in the field or treated as the current value.
        if (mCurrentDescription == null || mCurrentDescription.equals(getString(R.string.group_desc_message))) {
            mCurrentDescription = "";
        }
        etGroupDesc.setText(mCurrentDescription);
        // Initialize Toolbar
        mMemberListToolbar = (Toolbar) findViewById(R.id.updateUpdateNameToolbar);
        mMemberListToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Insert the current name into the EditText
        etGroupName = (EditText) findViewById(R.id.etGroupName);
        etGroupName.setText(mTitle);
        // Move cursor to end of EditText
        etGroupName.setSelection(mTitle.length());
        // Close the keyboard when the field loses focus
        etGroupName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    closeKeyboard();
                }
            }
        });
        etGroupDesc.setText(mCurrentDescription);
        // Move cursor to end of EditText
        etGroupDesc.setSelection(mCurrentDescription.length());
        etGroupDesc.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                closeKeyboard();
            }
        });
        // Initialize Toolbar
        mMemberListToolbar.setTitle("Enter new details");
        setSupportActionBar(mMemberListToolbar);
        mMemberListToolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        mMemberListToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        updateButtonText.setTypeface(fontBold);
        // The button starts disabled and is enabled only by the text watchers below.
        updateButton.setEnabled(false);
        // Set click listener to the button
        updateButton.setOnClickListener(view -> {
            String newGroupName = etGroupName.getText().toString().trim();
            String newGroupDesc = etGroupDesc.getText().toString().trim();
            if (newGroupName.isEmpty()) {
                etGroupName.setError(getResources().getString(R.string.non_empty_subject));
                return;
            }
            // Both values are compared after trimming. For example, a title "Team" edited to "Team
            // " with the same description sends nothing. The button is disabled after the click
            // whether or not a call went out.
            if (!(newGroupName.contentEquals(mTitle) && newGroupDesc.contentEquals(mCurrentDescription))) {
                changeGroupDetailOnServer(newGroupDesc, newGroupName);
            }
            updateButton.setEnabled(false);
        });

        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty name enables the button, even the unchanged original; the click
                // handler then skips the server call.
                if (s.toString().length() > 0) {
                    updateButton.setEnabled(true);
                } else {
                    updateButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etGroupDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty description plus non-empty name enables the button. An empty name, or
                // both values unchanged, disables it. Otherwise the state is left as is. For
                // example, clearing the description "Old" with the name "Team" unchanged matches
                // neither branch.
                if (s.toString().length() > 0 && etGroupName.getText().toString().length() != 0) {
                    updateButton.setEnabled(true);
                } else if (etGroupName.getText().toString().length() == 0 //If the group name is blank the update button is disabled
                        || (etGroupName.getText().toString().trim().contentEquals(mTitle) //Also when the group name is unchanged
                        && etGroupDesc.getText().toString().trim().contentEquals(mCurrentDescription))) { //and the description is unchanged
                    updateButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //region Utility methods
    private MaterialDialog showLoadingNotification() {
        closeKeyboard();
        return Lorbeno.showProgressDialog(this, getString(R.string.standard_loading_dialog_title),
                getString(R.string.standard_loading_dialog_text));
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etGroupName.getWindowToken(), 0);
    }

    private void showErrorDialog(String title, String message) {
        Lorbeno.showErrorDialog(this, title, message,
                getString(R.string.error_dialog_button_default_text), null, null);
    }
    //endregion


    /**
     * Changes the group description and name on the server
     */
    public void changeGroupDetailOnServer(final String newDescription, final String newTitle) {
        // The loading dialog is dismissed in each listener callback below.
        final MaterialDialog materialDialog = showLoadingNotification();
        String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String accountIdHash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String url = getString(R.string.CHANGE_GROUP_DETAILS);
        // The group's id, the active profile id, the SHA-512 hash of the stored account id and the
        // access token are sent along with both new values, to the URL in the CHANGE_GROUP_DETAILS
        // resource.
        ServerInterface.doServerCall(this, Lorbeno.getServer().changeGroupDetails(url, accessToken, mActiveGroup.getId(), mActiveProfileId,
                accountIdHash, newDescription, newTitle), new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                materialDialog.dismiss();
                // The shown callers pass trimmed field text, so both values are non-null and both
                // stored copies are updated.
                if (newDescription != null) {
                    SharedPref.setGroupDescription(UpdateGroupNameActivity.this,
                            mActiveGroup.getId(), newDescription);
                }
                if (newTitle != null) {
                    Group[] parsedGroups = SharedPref.getParsedGroupsOnly(UpdateGroupNameActivity.this, mActiveProfileId);
                    // If the stored groups cannot be read, an error dialog is shown and the
                    // activity stays open. The description saved just above is kept.
                    if (parsedGroups == null) {
                        showErrorDialog("Error", getString(R.string.failed_detail_change_error));
                        return;
                    }
                    for (Group g : parsedGroups) {
                        if (g.getId().contentEquals(mActiveGroup.getId())) {
                            g.setName(newTitle);
                        }
                    }
                    SharedPref.setGroups(UpdateGroupNameActivity.this, mActiveProfileId, Group.toJSON(parsedGroups));
                    // The in-memory group is renamed too, so the intent below carries the new
                    // name.
                    mActiveGroup.setName(newTitle);
                }
                // MemberListActivity is opened with the same extra keys populate reads, and this
                // activity finishes so Back does not return to the edit screen.
                Intent intent = new Intent(UpdateGroupNameActivity.this, MemberListActivity.class);
                intent.putExtra("active_profile_id", mActiveProfileId);
                intent.putExtra("group_detail", mActiveGroup);
                intent.putExtra("member_type", mCurrentMemberType);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSpecialSuccess(String data) {
                materialDialog.dismiss();
            }

            @Override
            public void onTokenRefreshed() {
                materialDialog.dismiss();
                // After a token refresh the same values are sent again; the repeated call opens a
                // new dialog, which is why the current one is dismissed first.
                changeGroupDetailOnServer(newDescription, newTitle);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                showErrorDialog("Error", e.getMessage());
                materialDialog.dismiss();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                materialDialog.dismiss();
                // Error code 40000 is shown on the name field as the max-length message; any other
                // code opens an error dialog.
                if (e.getError().getCode() == 40000) {
                    etGroupName.setError(getString(R.string.group_name_max_length));
                } else {
                    showErrorDialog("Error", getString(R.string.failed_group_detail_change_error));
                }
            }

            @Override
            public void onNoNetworkFound() {
                materialDialog.dismiss();
                Lorbeno.showErrorSnackBar(UpdateGroupNameActivity.this, getString(R.string.no_internet_found_longer));
            }
        });

    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_update_group_name;
    }
}
