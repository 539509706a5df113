package com.lorbeno.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.adapter.PickInterestAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.databinding.ActivityOnboardingInterestsBinding;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.onboarding.UserInterestBase;
import com.lorbeno.model.onboarding.UserInterestPostBody;
import com.lorbeno.model.onboarding.UserInterests;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.network.SimpleServerCallListener;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Last onboarding step: the user picks interests as chips. Interests already stored on the server
 * start checked. Done posts the picked ids; Done and Skip both mark interests as taken, so the
 * screen is not shown again, and open home.
 */
public class OnboardingInterestsActivity extends BaseActivity implements PickInterestAdapter.OnInterestPickListener {

    private ActivityOnboardingInterestsBinding mBinding;
    private PickInterestAdapter mAdapter;
    private ArrayList<UserInterests> mInterests = new ArrayList<>();
    /**
     * Ids of the checked chips; the adapter holds the same list.
     */
    private ArrayList<String> mSelected = new ArrayList<>();
    private DeepLinkData mDeepLinkData;

    public static Intent getIntent(Context context, DeepLinkData deepLinkData) {
        Intent intent = new Intent(context, OnboardingInterestsActivity.class);
        intent.putExtra("KEY_DEEP_LINK_DATA", deepLinkData);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_onboarding_interests;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityOnboardingInterestsBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mDeepLinkData = getIntent().getParcelableExtra("KEY_DEEP_LINK_DATA");
        setTitle(R.string.onboarding_interests_title);
        mBinding.toolbar.setTitle(R.string.onboarding_interests_title);

        mAdapter = new PickInterestAdapter(this, this);
        mBinding.onboardingInterestContainer.setLayoutManager(new FlexboxLayoutManager(this));
        mBinding.onboardingInterestContainer.setNestedScrollingEnabled(false);
        mBinding.onboardingInterestContainer.setAdapter(mAdapter);

        mBinding.onboardingInterestDoneButton.setOnClickListener(v -> postInterests());
        mBinding.buttonOnboardingSkipInterests.setOnClickListener(v -> openHome());
        updateDoneButton();
        fetchInterests();
    }

    private void fetchInterests() {
        mBinding.onboardingOtpInterestProgress.setVisibility(View.VISIBLE);
        Call<UserInterestBase> call = Lorbeno.getServer().fetchUserInterests(getString(R.string.USER_INTEREST_FETCH),
                TokenSecurityUtility.getAccessToken(this), SharedPref.getAccountId(this), 0, 50,
                Helper.getTimeZoneOffset(), Locale.getDefault().getLanguage());
        ServerInterface.doServerCall(this, call, new SimpleServerCallListener<UserInterestBase>(this) {
            @Override
            public void onTokenRefreshed() {
                fetchInterests();
            }

            @Override
            public void onError(String message, String error) {
                Log.d(TAG, "fetchInterests: " + error);
                mBinding.onboardingOtpInterestProgress.setVisibility(View.GONE);
                Lorbeno.showToast(OnboardingInterestsActivity.this, message);
            }

            @Override
            public void onSuccess(UserInterestBase result) {
                mBinding.onboardingOtpInterestProgress.setVisibility(View.GONE);
                mInterests = new ArrayList<>();
                if (result.getData().getInterests() != null) {
                    mInterests.addAll(result.getData().getInterests());
                }
                mSelected = new ArrayList<>();
                if (result.getData().getUserInterests() != null) {
                    mSelected.addAll(result.getData().getUserInterests());
                }
                mAdapter.updateData(mInterests, mSelected);
                updateDoneButton();
            }
        });
    }

    /**
     * Toggles the tapped chip. The chip is checked here as well, because the adapter only ever
     * checks chips when it binds them.
     */
    @Override
    public void onInterestPick(View v, int position) {
        String id = mInterests.get(position).getId();
        if (!mSelected.remove(id)) {
            mSelected.add(id);
        }
        ((CheckedTextView) v).setChecked(mSelected.contains(id));
        updateDoneButton();
    }

    private void updateDoneButton() {
        boolean enabled = !mSelected.isEmpty();
        mBinding.onboardingInterestDoneButton.setEnabled(enabled);
        mBinding.onboardingInterestDoneButton.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Posts {tokn, a_id, intrsts}. A token refresh re-runs it with the new token.
     */
    private void postInterests() {
        mBinding.onboardingOtpInterestProgress.setVisibility(View.VISIBLE);
        mBinding.onboardingInterestDoneButton.setEnabled(false);
        UserInterestPostBody body = new UserInterestPostBody(TokenSecurityUtility.getAccessToken(this),
                SharedPref.getAccountId(this), new ArrayList<>(mSelected));
        Call<ResponseBody> call = Lorbeno.getServer().postUserInterests(getString(R.string.USER_INTEREST_POST), body);
        ServerInterface.doServerCall(this, call, new SimpleServerCallListener<ResponseBody>(this) {
            @Override
            public void onTokenRefreshed() {
                postInterests();
            }

            @Override
            public void onError(String message, String error) {
                Log.d(TAG, "postInterests: " + error);
                mBinding.onboardingOtpInterestProgress.setVisibility(View.GONE);
                updateDoneButton();
                Lorbeno.showToast(OnboardingInterestsActivity.this, message);
            }

            @Override
            public void onSuccess(ResponseBody result) {
                openHome();
            }
        });
    }

    private void openHome() {
        SharedPref.setIsInterestTaken(this, true);
        Intent intent = new Intent(this, GroupActivityMain.class);
        intent.putExtra(GroupActivityMain.KEY_DEEP_LINK_DATA, mDeepLinkData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
