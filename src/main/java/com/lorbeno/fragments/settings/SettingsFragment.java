/*
 * Runs the settings screen: it inflates the layout, binds its views, loads the current profile,
 * and sets click handlers that open the profile view, media settings, the store listing and a
 * Gmail feedback mail. onAttach must run first, because it stores the context that getProfile and
 * every click handler use. From onResume to onStop the fragment is a sticky EventBus subscriber.
 * While registered, profile name and picture events for the shown profile id update the held
 * Profile and the views. The fragment also registers as the host activity's back-press listener,
 * so back sends the whole task to the background.
 */
package com.lorbeno.fragments.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.activity.ProfileView;
import com.lorbeno.activity.WalletActivity;
import com.lorbeno.eventbus.ProfileNameChangeEvent;
import com.lorbeno.eventbus.ProfilePicChangeEvent;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The host activity must be a GroupActivityMain, because onViewCreated casts getActivity() to that
 * type.
 */
public class SettingsFragment extends Fragment implements GroupActivityMain.OnBackPressedListener {

    @BindView(R.id.profile_settings)
    FrameLayout profileSettings;
    @BindView(R.id.general_settings)
    FrameLayout generalSettings;
    @BindView(R.id.wallet)
    FrameLayout wallet;
    @BindView(R.id.playstore)
    CardView playstore;
    @BindView(R.id.feedback)
    CardView feedback;
    @BindView(R.id.idProfileName)
    TextView profileName;
    @BindView(R.id.playstor_text)
    TextView ps_text;

    @BindView(R.id.feedback_text)
    TextView feedback_text;
    @BindView(R.id.profileImage)
    ImageView profileImage;

    @BindView(R.id.txt_version)
    TextView txtVersion;
    /**
     * Set in onAttach and null before it; getProfile, the intents and the toasts all depend on it.
     */
    private Context context;
    private Typeface fontBold;
    /**
     * Loaded once in onViewCreated and then changed in place by the EventBus handlers; onResume
     * and both handlers skip their work when it is null.
     */
    private Profile profile;

    public SettingsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Fills the @BindView fields through SettingsFragment_ViewBinding; it must run before
        // onViewCreated touches any of them.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((GroupActivityMain) getActivity()).setOnBackPressedListener(this);
        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf");

        setTypeFace();
        // Reads from SharedPref using the context stored in onAttach.
        profile = getProfile();
        profileSettings.setOnClickListener((v) -> {
            Gson gson = new Gson();
            Intent intent = new Intent(context, ProfileView.class);
            Bundle bundle = new Bundle();
            // The profile is sent to ProfileView as a JSON string under the key "gson".
            bundle.putString("gson", gson.toJson(profile));
            intent.putExtras(bundle);
            startActivity(intent);

        });

        generalSettings.setOnClickListener((v) -> {
            startActivity(new Intent(context, MediaSettingsActivity.class));

        });

        // The card is hidden, so its click handler below only runs if the view is made visible
        // again.
        wallet.setVisibility(View.GONE);
        wallet.setOnClickListener((v) -> {
            startActivity(new Intent(context, WalletActivity.class));
        });

        playstore.setOnClickListener((v) -> {
            // The market: URI opens a store app, and the catch falls back to the web listing if
            // none is installed; the fallback uses context.getPackageName(), while this URI uses
            // the fixed id "com.lorbeno".
            Uri uri = Uri.parse("market://details?id=" + "com.lorbeno");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags open the store in its own task and document entry, without keeping it in
            // history.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }

        });

        feedback.setOnClickListener((v) -> {
            sendFeedBackToGmailOnly();

        });

        setAppVersionView();
    }

    private void setAppVersionView() {
        // The version text is fixed and does not come from the package, so it always reads "v
        // 15.1.462".
        txtVersion.setText(String.format("v %s.%s", "15.1", 462));
    }

    private void setTypeFace() {
        profileName.setTypeface(fontBold);
        ps_text.setTypeface(fontBold);
        feedback_text.setTypeface(fontBold);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps registration from running twice when onResume repeats. registerSticky
        // also delivers the latest sticky event of each subscribed type straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
        // Sticky events delivered on registration may already have changed profile, so the name
        // and picture are set again on each resume.
        if (profile!=null){
            profileName.setText(profile.getProfileName());
            setPic();
        }
    }


    /**
     * EventBus calls this by its onEvent name and parameter type. The picture changes only when
     * the event's pid equals the shown profile's id.
     */
    public void onEvent(ProfilePicChangeEvent event) {
        if (profile != null && event.getPid().equals(profile.getId())) {
            profile.setPic(event.getPicUrl());
            setPic();
        }
    }

    public void onEvent(ProfileNameChangeEvent event) {
        if (profile != null && event.getPid().equals(profile.getId())) {
            profile.setProfileName(event.getName());
            profileName.setText(profile.getProfileName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the registration in onResume, so events are not handled while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expects profile to be non-null, as both callers check. Glide shows the placeholder while
     * loading, shows the same drawable on failure, and crops the image to a circle.
     */
    private void setPic() {
        String uri = profile.getPic();

        GlideApp
                .with(this)
                .load(uri)
                .placeholder(R.drawable.ic_empty_profile_white)
                .fitCenter()
                .circleCrop()
                .error(R.drawable.ic_empty_profile_white)
                .into(profileImage);
    }

    /**
     * Selects the profile by the stored account id and current-profile id; callers guard against a
     * null result.
     */
    private Profile getProfile() {
        String accountId = SharedPref.getAccountId(context);
        String scp = SharedPref.getCurrentProfile(context);

        return SharedPref.getParsedProfileById(context, accountId, scp);
    }


    /**
     * Sends the mail straight to Gmail's compose activity by class name, wrapped in a chooser. If
     * that activity cannot be started, a toast is shown instead of crashing.
     */
    private void sendFeedBackEmail(){
        final String[] TO = {getResources().getString(R.string.support_email_address)};
        final String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.setClassName("com.google.android.gm",
                "com.google.android.gm.ComposeActivityGmail");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Sampleco " + Lorbeno.getVersionName());
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback Sampleco : ");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists every activity that handles this SEND intent and keeps the last one whose package ends
     * in ".gm" or whose activity name contains "gmail". It then pins the intent to that component;
     * if there is no match, it shows a toast. The body carries device info and the profile's info.
     */
    private void sendFeedBackToGmailOnly() {

        final String[] TO = {getResources().getString(R.string.support_email_address)};
        final String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Sampleco v15.1(462)");
        emailIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s\n\n%s\n\n", Lorbeno.getDeviceInfo(), Lorbeno.getUserProfileInfo(profile)));

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(emailIntent, 0);
        ResolveInfo gmailResolveInfo = null;

        for (ResolveInfo info : resolveInfos) {
            // There is no break here, so with two matches the later entry in the list wins.
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                gmailResolveInfo = info;
            }
        }
        if (gmailResolveInfo != null) {
            emailIntent.setClassName(gmailResolveInfo.activityInfo.packageName, gmailResolveInfo.activityInfo.name);
            startActivity(emailIntent);
        } else {
            Toast.makeText(context, "To send feedback, please install Gmail.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void doBack() {
        // moves the task to the back instead of finishing the activity, so the stack is kept for
        // the next return.
        getActivity().moveTaskToBack(true);
    }
}
