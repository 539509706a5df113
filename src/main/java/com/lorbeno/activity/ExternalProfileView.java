package com.lorbeno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Profile;
import com.squareup.picasso.Picasso;

/**
 * Read-only profile of another group member, passed as Profile JSON under the "gson" extra: picture,
 * name, the child's name for a parent, and the phone number when the member's is known.
 */
public class ExternalProfileView extends BaseActivity {

    @BindView(R.id.imgProfilePic)
    ImageView mProfileImageView;
    @BindView(R.id.profileViewToolbar)
    Toolbar mProfileViewToolbar;
    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.etPhone)
    TextView etPhone;
    @BindView(R.id.childNameCard)
    RelativeLayout nameCard;
    @BindView(R.id.childEtName)
    TextView childEtName;
    @BindView(R.id.phoneCard)
    RelativeLayout mPhoneCard;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_profile_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(mProfileViewToolbar);
        mProfileViewToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        mProfileViewToolbar.setNavigationOnClickListener(v -> finish());

        Profile profile = new Gson().fromJson(getIntent().getStringExtra("gson"), Profile.class);
        if (profile == null) {
            finish();
            return;
        }
        setTitle(profile.getProfileName());
        etName.setText(profile.getProfileName());
        if (Lorbeno.USER_ROLE.PARENT.equals(profile.getRoleType()) && profile.getChildName() != null) {
            childEtName.setText(profile.getChildName());
            nameCard.setVisibility(View.VISIBLE);
        }
        if (profile.getPhoneNumber() != null && !profile.getPhoneNumber().isEmpty()) {
            etPhone.setText(profile.getPhoneNumber());
            mPhoneCard.setVisibility(View.VISIBLE);
        }
        if (profile.getPic() != null && !profile.getPic().isEmpty()) {
            Picasso.with(this).load(profile.getPic()).placeholder(R.drawable.ic_empty_profile).into(mProfileImageView);
        }
    }
}
