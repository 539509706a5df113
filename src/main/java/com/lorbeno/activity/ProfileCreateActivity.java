package com.lorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.SHA512Helper;

import org.json.JSONArray;
import org.json.JSONObject;


import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Adds a profile (student, teacher or parent) to the signed-in account. With is_mode_add_profile
 * it starts from the role of reference_profile, the profile the user comes from. The new profile
 * becomes the current one and its group list opens.
 */
public class ProfileCreateActivity extends BaseActivity {

    public static final String KEY_IS_MODE_ADD_PROFILE = "is_mode_add_profile";
    public static final String KEY_REFERENCE_PROFILE = "reference_profile";
    private static final float DIM_VIEW = 0.5f;

    @BindView(R.id.primaryNameTextView)
    AppCompatEditText mPrimaryNameTextView;
    @BindView(R.id.secondaryNameTextView)
    AppCompatEditText mSecondaryNameTextView;
    @BindView(R.id.doneButton)
    FrameLayout doneButton;
    @BindView(R.id.doneButtonText)
    TextView doneButtonText;
    @BindView(R.id.idCloseEditText)
    ImageView closeEditText;
    @BindView(R.id.idStudent)
    LinearLayout chooseStudent;
    @BindView(R.id.idTeacher)
    LinearLayout chooseTeacher;
    @BindView(R.id.idParent)
    LinearLayout chooseParent;
    @BindView(R.id.idChooserLayout)
    LinearLayout chooserLayout;
    @BindView(R.id.idParentLabel)
    TextView parentLabel;
    @BindView(R.id.idStudentLabel)
    TextView studentLabel;
    @BindView(R.id.idTeacherLabel)
    TextView teacherLabel;

    private int mRole;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_profile_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(getIntent().getBooleanExtra(KEY_IS_MODE_ADD_PROFILE, false)
                ? R.string.chat_profile_add_title : R.string.chat_profile_create_title);
        chooseStudent.setOnClickListener(v -> selectRole(Lorbeno.USER_ROLE.STUDENT));
        chooseTeacher.setOnClickListener(v -> selectRole(Lorbeno.USER_ROLE.TEACHER));
        chooseParent.setOnClickListener(v -> selectRole(Lorbeno.USER_ROLE.PARENT));
        closeEditText.setOnClickListener(v -> mPrimaryNameTextView.setText(""));
        Profile reference = getIntent().getParcelableExtra(KEY_REFERENCE_PROFILE);
        selectRole(reference != null && reference.getRoleType() != null ? reference.getRoleType() : Lorbeno.USER_ROLE.STUDENT);
    }

    /**
     * Only the chosen role is at full opacity; a parent also names the child.
     */
    private void selectRole(int role) {
        mRole = role;
        chooseStudent.setAlpha(role == Lorbeno.USER_ROLE.STUDENT ? 1f : DIM_VIEW);
        chooseTeacher.setAlpha(role == Lorbeno.USER_ROLE.TEACHER ? 1f : DIM_VIEW);
        chooseParent.setAlpha(role == Lorbeno.USER_ROLE.PARENT ? 1f : DIM_VIEW);
        mSecondaryNameTextView.setVisibility(role == Lorbeno.USER_ROLE.PARENT ? View.VISIBLE : View.GONE);
    }

    public void onClickDoneButton(View view) {
        final String name = mPrimaryNameTextView.getText().toString().trim();
        final String childName = mSecondaryNameTextView.getText().toString().trim();
        if (name.isEmpty()) {
            mPrimaryNameTextView.setError(getString(R.string.errorMessageNameCannotBeBlank));
            return;
        }
        if (mRole == Lorbeno.USER_ROLE.PARENT && childName.isEmpty()) {
            mSecondaryNameTextView.setError(getString(R.string.errorMessageChildNameCannotBeBlank));
            return;
        }
        final String accountId = SharedPref.getAccountId(this);
        if (accountId == null) {
            return;
        }
        hideKeyboard();
        doneButton.setClickable(false);
        // The account already has its email and password, so none are sent.
        retrofit2.Call<ResponseBody> call = Lorbeno.getServer().createProfile(getString(R.string.PROFILE_CREATE_PATH),
                TokenSecurityUtility.getAccessToken(getApplicationContext()), accountId,
                SHA512Helper.sha512Generator(accountId), name, mRole,
                mRole == Lorbeno.USER_ROLE.PARENT ? childName : null, "", "");
        ServerInterface.doServerCall(this, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                try {
                    JSONObject profileJson = new JSONObject(((ResponseBody) response.body()).string())
                            .getJSONObject("data").getJSONObject("Profile");
                    String profileId = profileJson.getString("_id");
                    if (mRole == Lorbeno.USER_ROLE.PARENT) {
                        profileJson.put("cnam", childName);
                    }
                    if (!Lorbeno.fetchExistingProfileIds(ProfileCreateActivity.this).contains(profileId)) {
                        SharedPref.addProfile(ProfileCreateActivity.this, accountId, new JSONArray().put(profileJson).toString());
                    }
                    SharedPref.setCurrentProfile(ProfileCreateActivity.this, profileId);
                    Intent intent = new Intent(ProfileCreateActivity.this, GroupActivityMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess", e);
                    showError(getString(R.string.failed_profile_create));
                }
            }

            @Override
            public void onTokenRefreshed() {
                doneButton.setClickable(true);
                onClickDoneButton(view);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                showError(getString(R.string.failed_profile_create));
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                showError(e.getError().getCode() == ErrorConstants.PROFILE_ALREADY_EXISTS
                        ? getString(R.string.profile_already_exists) : e.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
                showError(getString(R.string.no_internet_found));
            }

            @Override
            public void onSpecialSuccess(String response) {
            }
        });
    }

    private void showError(String message) {
        doneButton.setClickable(true);
        Lorbeno.showErrorSnackBar(this, message);
    }
}
