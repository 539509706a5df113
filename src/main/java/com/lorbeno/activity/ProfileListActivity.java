/*
 * Shows the signed-in account's current profile and lists its other profiles so the user can
 * switch between them. populate runs once from onCreate. It reads the current profile from
 * SharedPref and fills the header: picture, name, role label and the sum of pending notifications
 * over its groups. It also wires a button that opens ProfileCreateActivity in add mode.
 * getAllProfiles then collects every other stored profile of the account into mProfileList, which
 * feeds the RecyclerView adapter and decides whether the empty-state layout shows.
 */
package com.lorbeno.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.ProfileListAdapter;
import com.lorbeno.helper.RecyclerViewMargin;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * List of profiles
 */
public class ProfileListActivity extends BaseActivity {


    public static final String TAG = "ProfileListActivity";

    /**
     * Profiles of the account other than the current one. getAllProfiles replaces it with a new
     * list, and it stays empty when no profiles are stored.
     */
    private List<Profile> mProfileList = new ArrayList<>();

    private ImageView circleImageView;
    private TextView currentProfileName;
    private TextView currentProfileType;
    /**
     * Set only when the stored current profile parses. The create button's handler passes it as
     * the reference profile.
     */
    private Profile currentProfile;
    private TextView activeLabel;
    private TextView othersLabel;
    private Button createProfile;
    private LinearLayout noMoreProfileLayout;
    private TextView currentNotifCountTextView;
    /**
     * Sum of pending notification counts over the current profile's groups. It starts at zero and
     * is only added to in populate.
     */
    private int pendingNotifCountCurrent = 0;


    @Override
    public void doSomethingBeforeInflatingLayout(Bundle inState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_profile_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // populate runs only here, so the header and list show the stored profiles as they were at
        // creation time.
        populate();
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded on resume; the screen keeps what populate loaded in onCreate.
        super.onResume();

    }

    private void populate(){
        // Views are found by id, so populate must run after the layout is set. setTypeface below
        // needs these fields assigned first.
        RecyclerView recyclerViewProfileList = (RecyclerView) findViewById(R.id.listProfiles);
        circleImageView=(ImageView)findViewById(R.id.imgProfilePic);
        currentProfileName=(TextView)findViewById(R.id.currentProfileName);
        currentProfileType=(TextView)findViewById(R.id.currentProfileType);
        activeLabel=(TextView)findViewById(R.id.idLabel1);
        othersLabel=(TextView)findViewById(R.id.idOthersLabel);
        createProfile=(Button)findViewById(R.id.idCreateProfile);
        noMoreProfileLayout=(LinearLayout)findViewById(R.id.idNoMoreProfileLayout);
        currentNotifCountTextView=(TextView)findViewById(R.id.currentNotifCountTextView);

        setTypeface();



        changeTitle("Switch Profiles");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // Colouring the status bar needs API 21. On older devices the window flags and colour are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }
        // The back arrow just finishes this activity, returning to whatever started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Looks up the current profile by the stored account id and current profile id. A null
        // result skips the header, the create button's listener and the notification count.
        Profile parseProfile = SharedPref.getParsedProfileById(this, SharedPref.getAccountId(this),
                SharedPref.getCurrentProfile(this));

        if (parseProfile != null) {
            currentProfile=parseProfile;
            GlideApp
                    .with(this)
                    .load(parseProfile.getPic())
                    .placeholder(R.drawable.ic_empty_profile)
                    .circleCrop()
                    .error(R.drawable.ic_empty_profile)
                    .into(circleImageView);
            currentProfileName.setText(parseProfile.getProfileName());
            currentProfileType.setText(getProfileTypeLabel(parseProfile.getRoleType()));

            // The lambda reads the currentProfile field at click time, which holds the profile
            // parsed above.
            createProfile.setOnClickListener(view -> {
                Intent createProfileIntent = new Intent(this,ProfileCreateActivity.class);
                createProfileIntent.putExtra("is_mode_add_profile", true);
                createProfileIntent.putExtra("reference_profile", currentProfile);
                startActivity(createProfileIntent);
            });

            // Null groups are skipped. For example, groups with 2 and 3 pending notifications give
            // 5. getGroups must not return null or the loop throws.
            for (Group g : parseProfile.getGroups())
            {
                if(g!=null) {
                    pendingNotifCountCurrent += g.getPendingNotificationCount();
                }
            }

            // String.valueOf matters because setText with an int would be read as a string
            // resource id.
            currentNotifCountTextView.setText(String.valueOf(pendingNotifCountCurrent));

        }

        // Must run before the size check and the adapter creation, because it replaces
        // mProfileList with a new list object.
        getAllProfiles();

        // The empty-state layout shows when the account has no other profiles, including when no
        // profiles are stored at all.
        if(mProfileList.size()==0) {
            noMoreProfileLayout.setVisibility(View.VISIBLE);
        }
        else {
            noMoreProfileLayout.setVisibility(View.GONE);
        }




        recyclerViewProfileList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Item spacing comes from the keyline_16x dimension resource, converted to pixels.
        recyclerViewProfileList.addItemDecoration(new RecyclerViewMargin(getResources().getDimensionPixelSize(R.dimen.keyline_16x)));
        OverScrollDecoratorHelper.setUpOverScroll(recyclerViewProfileList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // The adapter gets the list built by getAllProfiles. Since populate runs once, later
        // changes to stored profiles appear only after the activity is recreated.
        recyclerViewProfileList.setAdapter(new ProfileListAdapter(this, mProfileList));

    }

    /**
     * Applies the bold font to both section labels, the current profile's name and its
     * notification count.
     */
    private void setTypeface()
    {
        activeLabel.setTypeface(fontBold);
        othersLabel.setTypeface(fontBold);
        currentProfileName.setTypeface(fontBold);
        currentNotifCountTextView.setTypeface(fontBold);
    }

    /**
     * Maps a role code to its display label by equals against the Lorbeno.USER_ROLE constants. An
     * unknown role returns null, which setText shows as empty text, and a null role throws
     * NullPointerException.
     */
    private String getProfileTypeLabel(Integer profile_type) {
        if (profile_type.equals(Lorbeno.USER_ROLE.TEACHER)) {
            return getString(R.string.groupmember_list_label_teacher);
        } else if (profile_type.equals(Lorbeno.USER_ROLE.PARENT)) {
            return getString(R.string.groupmember_list_label_parent);
        } else if (profile_type.equals(Lorbeno.USER_ROLE.STUDENT)) {
            return getString(R.string.groupmember_list_label_student);
        }
        return null;
    }



    /**
     * Keeps each stored profile whose id differs from the current profile id. For example, ids A,
     * B and C with current B yield A and C. When nothing is stored, mProfileList is left as it
     * was.
     */
    private void getAllProfiles() {
        String accountId = SharedPref.getAccountId(this);
        String currentProfileId = SharedPref.getCurrentProfile(this);

        Profile[] profiles= SharedPref.getParsedProfiles(this, accountId);

        if (profiles != null) {
            mProfileList=new ArrayList<>();
            for (Profile profile : profiles) {
                // A null current profile id never equals a profile id, so in that case every
                // profile is kept.
                if(!profile.getId().equals(currentProfileId)) {
                    mProfileList.add(profile);
                }
            }
        }

    }
}
