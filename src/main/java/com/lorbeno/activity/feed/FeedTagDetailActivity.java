/*
 * Shows the posts for one feed tag in a FeedListFragment, with a header button to follow or
 * unfollow that tag. The follow state and follower count stay unknown until updateToolbar supplies
 * them. A toggle updates the button at once and sends the request. It then adjusts the count on
 * success, or restores the previous state on any failure.
 */
package com.lorbeno.activity.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.feed.Tag;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import icepick.State;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class FeedTagDetailActivity extends BaseActivity {
    public static final String KEY_PROFILE = "key_profile";
    public static final String KEY_GROUP = "key_group";
    private static final String TAG_FEED_LIST = "TAG_FEED_LIST";

    @BindView(R.id.follow_feed_topic)
    TextView buttonFollowTopic;
    @BindView(R.id.feed_topic_name)
    TextView textTopicName;
    @BindView(R.id.text_number_of_comments)
    TextView textTopicsCount;

    @State
    Tag tag;
    @State
    String profileId;
    @State
    String groupId;
    /**
     * Null means the follow state has not yet been reported through updateToolbar;
     * onFollowButtonClick ignores taps while it is null.
     */
    @State
    Boolean isFollowing = null;
    @State
    int numberOfFollowers;

    /**
     * Holds the most recent follow or unfollow request handed to ServerInterface.
     */
    private Call<ResponseBody> fetchTagsFollow;
    private int whiteColor;
    private int greyColor;

    public static Intent startTagActivity(Context mContext, String profileId, String groupId, Tag tag) {
        Intent intent = new Intent(mContext, FeedTagDetailActivity.class);
        intent.putExtra(KEY_PROFILE, profileId);
        intent.putExtra(KEY_GROUP, groupId);
        intent.putExtra("key_tag", tag);
        // The same value 7 is passed to FeedListFragment.newInstance in getFeedListFragment.
        intent.putExtra("key_mode", 7);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_feed_tag_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        profileId = getIntent().getStringExtra(KEY_PROFILE);
        groupId = getIntent().getStringExtra(KEY_GROUP);
        tag = getIntent().getParcelableExtra("key_tag");

        whiteColor = ContextCompat.getColor(this, R.color.colorWhite);
        greyColor = ContextCompat.getColor(this, R.color.steel);

        // Reuses a fragment already registered under TAG_FEED_LIST instead of building a second
        // one; replacing under the same tag keeps this lookup working next time.
        FeedListFragment fragment = (FeedListFragment) getSupportFragmentManager().findFragmentByTag(TAG_FEED_LIST);
        if (fragment == null) {
            fragment = getFeedListFragment(profileId, groupId);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.feed_detail_container, fragment, TAG_FEED_LIST).commit();

        // Without a tag the header keeps its layout text; the count label shows the plain posts
        // string until updateToolbar supplies a number.
        if (tag == null) {
            return;
        }
        textTopicName.setText(tag.getTag());
        textTopicsCount.setText(R.string.posts);

    }


    /**
     * Takes the post count, follower count and follow flag; within this class it is the only path
     * that moves isFollowing off null.
     */
    public void updateToolbar(int noOfFollowers, boolean isFollowed, int postsCount) {
        textTopicsCount.setText(getString(R.string.posts_count, postsCount));
        updateFollowState(isFollowed, noOfFollowers);
    }

    /**
     * Stores the flag and count in the saved-state fields and repaints the button: selected with
     * white text when followed, unselected with steel text otherwise, labelled with the count.
     */
    private void updateFollowState(boolean isFollowed, int noOfFollowers) {
        isFollowing = isFollowed;
        numberOfFollowers = noOfFollowers;
        if (isFollowed) {
            buttonFollowTopic.setSelected(true);
            buttonFollowTopic.setTextColor(whiteColor);
        } else {
            buttonFollowTopic.setTextColor(greyColor);
            buttonFollowTopic.setSelected(false);
        }
        buttonFollowTopic.setText(getString(R.string.button_upvote, noOfFollowers));
    }

    private FeedListFragment getFeedListFragment(String profileId, String groupId) {
        return FeedListFragment.newInstance(profileId, groupId, 7);
    }

    @OnClick(R.id.follow_feed_topic)
    void onFollowButtonClick() {
        if (isFollowing == null) {
            return;
        }
        followUnfollowTag(!isFollowing);
    }

    @OnClick(R.id.feed_detail_back)
    void onBackIconClick() {
        onBackPressed();
    }

    /**
     * The parameter is the desired new state and shadows the field. The button shows that state
     * with the old count and stays disabled while the request runs. Example: not following with 10
     * followers, a tap calls this with true and sends FEED_FOLLOW_TAG; success shows 11, any
     * failure shows unfollowed with 10.
     */
    private synchronized void followUnfollowTag(final boolean isFollowing) {
        updateFollowState(isFollowing, numberOfFollowers);
        buttonFollowTopic.setEnabled(false);
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String followText = getString(R.string.FEED_FOLLOW_TAG);
        // Unfollow text is sent when the desired state is false, follow text otherwise.
        followText = !isFollowing ? getString(R.string.FEED_UNFOLLOW_TAG) : followText;
        ServerInterface.doServerCall(this, fetchTagsFollow = Lorbeno.getFeedServer().followUnfollowTag(followText, token, profileId, groupId, tag.getId()), new ServerCallListener() {
            @Override
            public void onSuccess(final Response response) {
                buttonFollowTopic.setEnabled(true);
                int noOfFollowers = FeedTagDetailActivity.this.numberOfFollowers;
                // Derives the count from the field rather than a server value, so it moves by
                // exactly one per successful toggle.
                noOfFollowers = isFollowing ? noOfFollowers + 1 : noOfFollowers - 1;
                updateFollowState(isFollowing, noOfFollowers);
            }

            @Override
            public void onSpecialSuccess(String json) {
            }

            @Override
            public void onTokenRefreshed() {
                // Repeats the whole toggle with the same desired state after a token refresh,
                // reapplying the button state and fetching the fresh token.
                followUnfollowTag(isFollowing);
            }

            @Override
            public void onGenericFailure(GenericException apiError) {
                // Restores the previous follow flag; the count was not changed before success, so
                // the field still holds the old number.
                updateFollowState(!isFollowing, FeedTagDetailActivity.this.numberOfFollowers);
                buttonFollowTopic.setEnabled(true);
            }

            @Override
            public void onFailedCustom(GeneralException apiError) {
                updateFollowState(!isFollowing, FeedTagDetailActivity.this.numberOfFollowers);
                buttonFollowTopic.setEnabled(true);
            }

            @Override
            public void onNoNetworkFound() {
                updateFollowState(!isFollowing, FeedTagDetailActivity.this.numberOfFollowers);
                buttonFollowTopic.setEnabled(true);
            }
        });
    }


}
