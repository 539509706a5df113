/*
 * Hosts the quiz section, where a bottom navigation bar swaps one child fragment at a time into
 * R.id.content_quiz: topics, score, leaderboard or admin. The ids and the GroupPlugin come from
 * the arguments that newInstance builds. The identifier and user details arrive later, when the
 * topics child calls onAdminStatusChange, and they are passed into the score, leaderboard and
 * admin children when those are first built. The selected tab and the bar's visibility are @State
 * fields, so after recreation onViewCreated restores the same tab. The web view child hides and
 * shows the bar through onTestStarted and onTestStopped.
 */
package com.lorbeno.activity.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbeno.R;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.video.VideoRegister;

import icepick.State;

public class QuizHomeFragment extends BaseFragment implements QuizTopicsFragment.onAdminStatusChangeListener, QuizWebViewFragment.onTestEventListener {

    /**
     * The NAV_ prefixes used below are joined with pluginId and groupId to form child tags; for
     * example NAV_SCORE with plugin "p1" and group "g1" gives "nav_scorep1g1". This keeps the
     * child fragments of different plugins or groups apart.
     */
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String GROUP_PARCEL = "group_parcel";
    public static final String NAV_TOPIC = "nav_topic";
    public static final String NAV_TESTS = "nav_tests";
    public static final String NAV_SCORE = "nav_score";
    public static final String NAV_LEADERBOARD = "nav_leader_board";
    public static final String NAV_HOME = "nav_home";
    public static final String NAV_ADMIN = "nav_admin";
    public static final String NAV_WEB = "nav_web";

    /**
     * Saved with the instance state as well as read from arguments. mIdentifier and userBundle are
     * set only by onAdminStatusChange.
     */
    @State
    String profileId, groupId, pluginId;
    @State
    String mIdentifier;
    @State
    VideoRegister userBundle;
    @State
    GroupPlugin groupPlugin;
    /**
     * True while no test is running. onTestStarted and onTestStopped flip it, so the bar's
     * visibility survives recreation.
     */
    @State
    boolean isBottomBarVisible;
    /**
     * Menu item id of the last chosen tab, or -1 before any choice. onViewCreated treats -1 as a
     * request to show the topics child.
     */
    @State
    int seletectedItem;

    private BottomNavigationView bottomNavigationView;

    public QuizHomeFragment() {
        // Required empty public constructor
    }


    /**
     * Puts the ids and the GroupPlugin into the arguments, so the framework can rebuild the
     * fragment through the empty constructor and onCreate can read them back.
     */
    public static QuizHomeFragment newInstance(String profileId, String groupId, String pluginId, GroupPlugin mGroupPlugin) {
        QuizHomeFragment fragment = new QuizHomeFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(PLUGIN_ID, pluginId);
        args.putString(GROUP_ID, groupId);
        args.putParcelable(GROUP_PARCEL, mGroupPlugin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so the ids and groupPlugin are re-read from the values given to
        // newInstance.
        if (getArguments() != null) {
            profileId = getArguments().getString(PROFILE_ID);
            groupId = getArguments().getString(GROUP_ID);
            pluginId = getArguments().getString(PLUGIN_ID);
            groupPlugin = getArguments().getParcelable(GROUP_PARCEL);
        }

        // Defaults are set only on a fresh start. When saved state exists, the previous tab and
        // bar visibility are left to the state restore.
        if(savedInstanceState==null){
            seletectedItem =-1;
            isBottomBarVisible=true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_home, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomNavigationView = view.findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Applies the stored flag, so a bar hidden by onTestStarted stays hidden when the view is
        // rebuilt.
        if(isBottomBarVisible){
            bottomNavigationView.setVisibility(View.VISIBLE);
        }else{
            bottomNavigationView.setVisibility(View.GONE);
        }
        // A saved id is selected through the bar, which goes through the item listener to reattach
        // that tab's child. With -1, the topics child is shown directly.
        if(seletectedItem !=-1){
            bottomNavigationView.setSelectedItemId(seletectedItem);
        }else{
            changeNavigationToTopics();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()==null){
            return;
        }
        getActivity().invalidateOptionsMenu();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // The id is stored before the switch, so even an unmatched id is remembered. Returning
            // false for an unmatched id leaves the bar's selection unchanged.
            QuizHomeFragment.this.seletectedItem = item.getItemId();
            switch (item.getItemId()) {
                case R.id.navigation_quiz_topics:
                    changeNavigationToTopics();
                    return true;
                case R.id.navigation_quiz_score:
                    changeNavigationToScore();
                    return true;
                case R.id.navigation_quiz_leaderboard:
                    changeNavigationToLeaderBoard();
                    return true;
                case R.id.navigation_quiz_admin:
                    changeNavigationToAdmin();
                    return true;
            }
            return false;
        }
    };


    /**
     * A topics child is built and committed only when none exists under its tag; if one is found,
     * no transaction runs. Passing this lets the child report admin status back through
     * onAdminStatusChange.
     */
    private void changeNavigationToTopics() {
        QuizTopicsFragment quizTopicsFragment = (QuizTopicsFragment) getChildFragmentManager().findFragmentByTag(NAV_TOPIC + pluginId +groupId);

        if (quizTopicsFragment == null) {
            quizTopicsFragment = QuizTopicsFragment.newInstance(groupPlugin, this);

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_quiz, quizTopicsFragment, NAV_TOPIC + pluginId +groupId)
                    .commit();
        }

    }


    /**
     * Reuses a score child found by its tag or builds one with the current identifier and user
     * details. In both cases the child replaces whatever fills the container.
     */
    private void changeNavigationToScore() {
        QuizWebViewFragment fragment = (QuizWebViewFragment) getChildFragmentManager().findFragmentByTag(NAV_SCORE + pluginId +groupId);

        if (fragment == null) {
            // The only argument that differs from the leaderboard call is 189 here versus 489
            // there, so this number is what sets the two web view children apart.
            fragment = QuizWebViewFragment.newInstance(profileId, groupId, pluginId, 189, null, null, userBundle,mIdentifier,groupPlugin);
        }

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_quiz, fragment, NAV_SCORE + pluginId +groupId)
                .commit();
    }


    /**
     * Same reuse-or-build steps as the score tab, under the leaderboard tag.
     */
    private void changeNavigationToLeaderBoard() {
        QuizWebViewFragment fragment = (QuizWebViewFragment) getChildFragmentManager().findFragmentByTag(NAV_LEADERBOARD + pluginId +groupId);
        if (fragment == null) {
            fragment = QuizWebViewFragment.newInstance(profileId, groupId, pluginId, 489, null, null, userBundle,mIdentifier,groupPlugin);
        }

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_quiz, fragment, NAV_LEADERBOARD + pluginId +groupId)
                .commit();
    }

    /**
     * Builds the admin child from the ids and userBundle alone, without mIdentifier or
     * groupPlugin.
     */
    private void changeNavigationToAdmin() {
        QuizAdminTopicFragment quizAdminTopicFragment = (QuizAdminTopicFragment) getChildFragmentManager().findFragmentByTag(NAV_ADMIN + pluginId +groupId);

        if (quizAdminTopicFragment == null) {
            quizAdminTopicFragment = QuizAdminTopicFragment.newInstance(profileId, groupId, pluginId, userBundle);
        }

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_quiz, quizAdminTopicFragment, NAV_ADMIN + pluginId +groupId)
                .commit();
    }


    /**
     * The identifier and user details are kept here, for the score, leaderboard and admin screens
     * created later. Admins get the admin tab.
     */
    @Override
    public void onAdminStatusChange(boolean isAdmin, String mIdentifier, VideoRegister userBundle) {
        this.mIdentifier = mIdentifier;
        this.userBundle = userBundle;
        // The menu update is skipped when the view doesn't exist yet, but the values above are
        // stored either way.
        if (bottomNavigationView != null) {
            bottomNavigationView.getMenu().findItem(R.id.navigation_quiz_admin).setVisible(isAdmin);
        }
    }


    /**
     * Returns true when it handled back, false to let the caller handle it. It first pops an entry
     * from the child back stack, and otherwise returns to the topics tab. The tab switches in this
     * class don't call addToBackStack, so the first branch covers only entries added by other
     * code.
     */
    public boolean onBackPressed() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }else if(bottomNavigationView.getSelectedItemId()!=R.id.navigation_quiz_topics){
            bottomNavigationView.setSelectedItemId(R.id.navigation_quiz_topics);
            return true;
        }
        return false;
    }

    /**
     * Called by the web view child. It hides the bar and records that, so a rebuilt view keeps it
     * hidden.
     */
    @Override
    public void onTestStarted() {
        bottomNavigationView.setVisibility(View.GONE);
        isBottomBarVisible=false;
    }

    /**
     * Shows the bar again and records it for later view rebuilds.
     */
    @Override
    public void onTestStopped() {
        bottomNavigationView.setVisibility(View.VISIBLE);
        isBottomBarVisible=true;
    }
}
