/*
 * Shows a paged list of feed questions and answers in a RecyclerView and keeps it in step with
 * server calls and event-bus results. onViewCreated reads the arguments and launch intent, builds
 * the adapter and calls refreshData. refreshData either loads a notification-specific payload or
 * picks one of five fetch methods by mode. Each fetch sends a skip and limit request and passes
 * the FeedData to updateRecyclerView, which flattens questions and their answers into one list.
 * Reaching the end of the list counts the Feed rows off the main thread and uses that count as the
 * next skip. Vote and bookmark results come back as events while the fragment is started, and the
 * detail and editor screens report back through onActivityResult.
 */
package com.lorbeno.activity.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.feed.FeedGenericAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.FeedBookmarkEvent;
import com.lorbeno.eventbus.FeedVoteEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.fragments.feed.FeedOptionsBottomSheet;
import com.lorbeno.helper.CommonMethods;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.interfaces.feed.AnswersListener;
import com.lorbeno.interfaces.feed.FeedsGenericsListener;
import com.lorbeno.interfaces.feed.FeedsListener;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.feed.FeedBase;
import com.lorbeno.model.feed.FeedData;
import com.lorbeno.model.feed.FeedProfile;
import com.lorbeno.model.feed.FeedType;
import com.lorbeno.model.feed.SelfData;
import com.lorbeno.model.feed.Tag;
import com.lorbeno.service.FeedAnswerBookmarkService;
import com.lorbeno.service.FeedUpVoteService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.EndlessRecyclerViewScrollListener;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.ImprovedDateTypeAdapter;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Displays feed lists for the all-feeds, followed-questions, bookmarked-answers, tag and
 * unanswered-questions modes, as well as feeds opened from a notification.
 */

public class FeedListFragment extends BaseFragment
        implements FeedsListener,
        AnswersListener,
        FeedsGenericsListener,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "FeedListFragment";

    /**
     * Page size sent with every list fetch. Paging skips by the number of Feed rows already shown,
     * not by page number.
     */
    private static final int DEFAULT_ITEM_PER_PAGE = 20;
    /**
     * Keys for fragment arguments and launch-intent extras. KEY_PROFILE and KEY_GROUP are also put
     * on the intents sent to the editor and detail screens.
     */
    public static final String KEY_PROFILE = "key_profile";
    public static final String KEY_GROUP = "key_group";
    public static final String KEY_MODE = "key_mode";
    public static final String KEY_IS_BOOKMARK = "key_is_bookmark";
    public static final String KEY_IS_CUSTOM = "key_is_custom_feeds";
    /**
     * The notification keys, KEY_IS_CUSTOM and KEY_TAG are read from the hosting activity's
     * intent, not from the fragment arguments, and only on first creation.
     */
    public static final String KEY_NOTIFICATION_ID = "key_n_id";
    public static final String KEY_NOTIFICATION_DATA_ID = "key_n_d_id";
    public static final String KEY_NOTIFICATION_ROUTE = "key_not_route";
    public static final String KEY_NOTIFICATION_TYPE = "key_n_type";
    public static final String KEY_TAG = "key_tag";
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them.
     */
    public static final int REQUEST_FEED_CREATE = 251;
    public static final int REQUEST_FEED_DETAIL = 252;
    public static final int REQUEST_FEED_EDIT = 253;
    /**
     * Values of mode. Mode is also sent to the vote and bookmark services as the origin screen and
     * compared with each event's getScreenFrom, so a list only updates rows for events from the
     * same mode.
     */
    public static final int MODE_ALL_FEED = 4;
    public static final int MODE_QUESTIONS_FOLLOWED = 5;
    public static final int MODE_ANSWER_BOOKMARKED = 6;
    public static final int MODE_TAGS = 7;
    public static final int MODE_UNANSWERED_QUESTION = 8;
    /**
     * These and the other package-visible fields below are written by the generated state saver,
     * which assigns them directly, so they cannot be private.
     */
    String mActiveProfileId, mActiveGroupId;
    boolean isFullScreenImageOpenedInFeed = false;
    /**
     * Bound by ButterKnife in onViewCreated. The empty-state layouts below are shown by onNoFeeds
     * or the failure handlers, and hideEmptyState hides them all together.
     */
    @BindView(R.id.progress_feed_list)
    ProgressBar progressBar;
    @BindView(R.id.feed_list)
    RecyclerView recyclerView;
    @BindView(R.id.feed_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.idNoInternetLayout)
    FrameLayout noInternetLayout;
    @BindView(R.id.idNoFeedsLayout)
    FrameLayout noFeedsLayout;
    @BindView(R.id.idNoBookmarksFound)
    FrameLayout noBookmarksFound;
    @BindView(R.id.idSomethingWrong)
    FrameLayout somethingWrong;
    @BindView(R.id.idNoQuestionFollowed)
    FrameLayout noQuestionFollowed;
    @BindView(R.id.idNoUnansweredQuestion)
    FrameLayout noUnansweredQuestion;
    @BindView(R.id.idNoAnswerPosted)
    LinearLayout noAnswerPosted;
    /**
     * Created in setupRecyclerView and null until the view exists; moveToTop checks for that.
     */
    private FeedGenericAdapter adapter;

    /**
     * Needed only in MODE_TAGS, where fetchTagPosts reads its id; other modes leave it unused.
     */
    Tag tag;
    int mode = MODE_ALL_FEED;
    /**
     * The latest call of each kind is kept only so that onDestroy can cancel it. A newer fetch of
     * the same kind replaces the reference.
     */
    private Call<ResponseBody> fetchCustomFeedsCall;
    private Call<FeedBase> fetchFeedsCall, fetchFollowsCall, fetchUnansweredQue, fetchAnswersBookmarksCall,
            fetchTagsCall;
    /**
     * When true, refreshData loads the notification payload and ignores mode.
     */
    boolean isCustomFeeds;
    String notificationId, notificationDataId, notificationRoute;
    /**
     * -1 when the launch intent has no type extra.
     */
    int notificationType;

    public FeedListFragment() {
        // Required empty public constructor
    }


    /**
     * Only the profile, group and mode go into arguments; the custom flag, tag and notification
     * data come from the activity intent.
     */
    public static FeedListFragment newInstance(String profileId, String groupId, int mode) {
        FeedListFragment fragment = new FeedListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GROUP, groupId);
        args.putString(KEY_PROFILE, profileId);
        args.putInt(KEY_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_feed_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupRecyclerView and refreshData, because both use the bound
        // views.
        ButterKnife.bind(this, view);

        // Arguments are read again on every view creation, so mode and the ids follow the
        // arguments even when state was restored.
        if (getArguments() != null) {
            mActiveProfileId = getArguments().getString(KEY_PROFILE);
            mActiveGroupId = getArguments().getString(KEY_GROUP);
            mode = getArguments().getInt(KEY_MODE, MODE_ALL_FEED);
        }
        // The intent extras are read only on first creation; on recreation these fields keep the
        // values they already hold.
        if (savedInstanceState == null) {
            isCustomFeeds = getActivity().getIntent().getBooleanExtra(KEY_IS_CUSTOM, false);
            notificationId = getActivity().getIntent().getStringExtra(KEY_NOTIFICATION_ID);
            notificationRoute = getActivity().getIntent().getStringExtra(KEY_NOTIFICATION_ROUTE);
            notificationDataId = getActivity().getIntent().getStringExtra(KEY_NOTIFICATION_DATA_ID);
            notificationType = getActivity().getIntent().getIntExtra(KEY_NOTIFICATION_TYPE, -1);
            tag = getActivity().getIntent().getParcelableExtra(KEY_TAG);
        }
        // Must run after the ids above are set, because the adapter is built with them.
        setupRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.feedBlue,
                R.color.md_deep_purple_300,
                R.color.md_red_300,
                R.color.greyish_brown,
                R.color.md_green_300);
        // Fresh load with the loader shown; in MODE_ALL_FEED it also puts the create row first.
        refreshData(true, true);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever list fetches were started. Delete and answer-vote calls are not
        // stored, so they are not cancelled here.
        cancelNetworkCall(fetchFeedsCall);
        cancelNetworkCall(fetchFollowsCall);
        cancelNetworkCall(fetchUnansweredQue);
        cancelNetworkCall(fetchAnswersBookmarksCall);
        cancelNetworkCall(fetchTagsCall);
        cancelNetworkCall(fetchCustomFeedsCall);
    }

    private void cancelNetworkCall(Call call) {
        // Null when that kind of fetch never ran.
        if (call != null) call.cancel();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after detachment are dropped, since getActivity and the views are
        // needed below.
        if (!isAdded()) return;


        // A non-OK result is ignored entirely. An OK result always starts a full reload before the
        // request-specific handling below.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (resultCode == Activity.RESULT_OK) {
            refreshData(true, true);
        }
        // The detail screen returns the feed and the adapter position it was opened from. The row
        // is updated in place only if that position still holds a Feed with the same id.
        if (requestCode == REQUEST_FEED_DETAIL && data != null) {
            Feed feed = data.getParcelableExtra("item_feed");
            int position = data.getIntExtra("item_position_in_adapter", -1);
            boolean isDeleted = data.getBooleanExtra("ACTION_FEED_DELETED", false);
            // A deletion needs only the position, so it is handled before the feed null check.
            if (isDeleted && position != -1) {
                adapter.deleteElement(position);
                return;
            }
            if (feed == null || position == -1)
                return;
            // Falls back to the adapter's current follow state for this feed when the detail
            // screen sent no flag.
            boolean isUpVoted = data.getBooleanExtra("feed_self_upvotes",
                    adapter.getSelfFollows().containsKey(feed.getId()));
            // A null item or a non-Feed row at that position leaves the adapter untouched.
            Object feedItem = adapter.getItemAt(position);
            if (feedItem != null) {
                if (feedItem instanceof Feed) {
                    if (!((Feed) feedItem).getId().equals(feed.getId())) {
                        return;
                    }
                } else {
                    return;
                }
                adapter.updateItemAt(position, feed, feed.getId(), isUpVoted);
            }
            return;
        }
        // Loads the all-feeds list from skip 0, whatever the current mode is.
        if (requestCode == REQUEST_FEED_CREATE) {
            //New feed created please refresh it.
            fetchFeeds(0, true, true);
            return;
        }
        // Same position and id check as the detail case, but it uses the updateItemAt overload
        // that takes only the position and the feed.
        if (requestCode == REQUEST_FEED_EDIT) {
            Feed feed = data.getParcelableExtra("item_feed");
            int position = data.getIntExtra("item_position_in_adapter", -1);
            if (feed == null || position == -1)
                return;
            Object feedItem = adapter.getItemAt(position);

            if (feedItem instanceof Feed) {
                if (!((Feed) feedItem).getId().equals(feed.getId())) {
                    return;
                }
            } else {
                return;
            }
            adapter.updateItemAt(position, feed);
            return;
        }
        // Reached only for an OK result with a request code not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Returning true lets the animator reuse the same ViewHolder for changes, so
        // notifyItemChanged with a payload rebinds the row in place instead of cross-fading a
        // copy.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        recyclerView.setItemAnimator(animator);
        recyclerView.setLayoutManager(layoutManager);
        // Fires when the user nears the end of the list. The page number is ignored; the skip is
        // worked out again from the Feed rows.
        RecyclerView.OnScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMoreDataOnPagination();
            }

            @Override
            public void onScrollChange(RecyclerView view, int action) {
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // This fragment is passed three times as a listener; it implements all three listener
        // interfaces.
        adapter = new FeedGenericAdapter(getActivity(), mActiveProfileId, mActiveGroupId,
                this, this, this, null, null, R.layout.feed_list_content, R.layout.answer_sublist_content);
        recyclerView.setAdapter(adapter);
    }

    /**
     * isRefreshOrFresh decides whether the loader shows. isInitialLoad is passed through to
     * appendData and, in MODE_ALL_FEED, adds the create row. Custom feeds always load as initial.
     */
    public void refreshData(boolean isRefreshOrFresh, boolean isInitialLoad) {
        if (isCustomFeeds)
            fetchCustomFeeds(0, isRefreshOrFresh, true);
        else {
            fetchDifferentFeeds(0, isRefreshOrFresh, isInitialLoad);
        }
    }

    /**
     * skips is the number of Feed rows already loaded. Custom feeds or an unknown mode fetch
     * nothing here, so paging never reaches the notification payload.
     */
    private void fetchDifferentFeeds(int skips, boolean isRefreshOrFresh, boolean isInitialLoad) {
        if (!isCustomFeeds) {
            if (mode == MODE_ALL_FEED)
                fetchFeeds(skips, isRefreshOrFresh, isInitialLoad);
            else if (mode == MODE_TAGS)
                fetchTagPosts(skips, isRefreshOrFresh, isInitialLoad);
            else if (mode == MODE_ANSWER_BOOKMARKED)
                fetchAnswersBookmarks(skips, isRefreshOrFresh, isInitialLoad);
            else if (mode == MODE_QUESTIONS_FOLLOWED)//Follows
                fetchQuestionsFollowed(skips, isRefreshOrFresh, isInitialLoad);
            else if (mode == MODE_UNANSWERED_QUESTION)//Unanswered
                fetchUnAnsweredQuestion(skips, isRefreshOrFresh, isInitialLoad);
        }
    }

    /**
     * Builds one mixed list: an optional create row, then each feed followed by its answers. With
     * comments, a feed gets at most the one answer keyed by its id; with bookmarkedAnswers, it
     * gets every answer listed for it; with neither, the list holds feeds only. If both maps are
     * present, comments is used. Example: feeds A and B with comments {B: x} give [A, B, x].
     */
    private void updateRecyclerView(final FeedData feedData, boolean isInitialLoad) {
        ArrayList<Object> list = new ArrayList<>();
        if (isInitialLoad && mode == MODE_ALL_FEED) {
            list.add(FeedType.createTypeCreate());
        }

        HashMap<String, FeedProfile> profiles = new HashMap<>();
        HashMap<String, Boolean> selfFollows = new HashMap<>();
        HashMap<String, Boolean> selfBookmarks = new HashMap<>();
        HashMap<String, Boolean> selfUpVotes = new HashMap<>();
        // Empty defaults, so a null feedData still reaches the adapter as an append of only the
        // optional create row, with a non-admin flag.
        SelfData selfData = null;
        Boolean isAdmin = false;
        if (feedData != null) {
            List<Feed> realList = feedData.getFeeds();
            HashMap<String, FeedAnswer> comments = feedData.getComments();
            HashMap<String, ArrayList<FeedAnswer>> bookmarkedAnswers = feedData.getBookmarkedAnswers();
            if (realList != null && comments != null) {
                for (Feed feed : realList) {
                    list.add(feed);
                    if (comments.containsKey(feed.getId())) {
                        list.add(comments.get(feed.getId()));
                    }
                }
            } else if (realList != null && bookmarkedAnswers != null) {
                for (Feed feed : realList) {
                    list.add(feed);
                    if (bookmarkedAnswers.containsKey(feed.getId())) {
                        list.addAll(bookmarkedAnswers.get(feed.getId()));
                    }
                }
            } else if (realList != null)
                list.addAll(realList);
            profiles = feedData.getProfiles();
            selfFollows = feedData.getSelfFollows();
            selfBookmarks = feedData.getSelfBookmarks();
            selfUpVotes = feedData.getSelfUpVotes();
            selfData = feedData.getSelf();
            isAdmin = feedData.isAdmin();
        }

        // checkForNoFeeds runs after the append, so the empty view shows whenever the adapter
        // holds no Feed rows. For example, a list with only the create row shows it.
        adapter.appendData(list, profiles, selfUpVotes, selfFollows, selfBookmarks, selfData, isInitialLoad, isAdmin);
        checkForNoFeeds();

    }


    @Override
    public void onNoFeeds() {
        // Picks the empty view to show. Offline takes priority in every mode, and MODE_TAGS falls
        // back to the generic no-feeds view.
        if (!isAdded()) return;
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(cm)) {
            noInternetLayout.setVisibility(View.VISIBLE);
        } else {
            if (mode == MODE_ALL_FEED)
                noFeedsLayout.setVisibility(View.VISIBLE);
            else if (mode == MODE_QUESTIONS_FOLLOWED)
                noQuestionFollowed.setVisibility(View.VISIBLE);
            else if (mode == MODE_ANSWER_BOOKMARKED)
                noBookmarksFound.setVisibility(View.VISIBLE);
            else if (mode == MODE_UNANSWERED_QUESTION)
                noUnansweredQuestion.setVisibility(View.VISIBLE);
            else
                noFeedsLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onItemClick(int position, View v, Feed feed, ArrayMap<String, View> list) {
        openFeedDetail(feed, position, list);
    }

    @Override
    public void onNewCreate() {
        Intent intent = new Intent(getActivity(), FeedAddUpdateActivity.class);
        intent.putExtra(KEY_PROFILE, mActiveProfileId);
        intent.putExtra(KEY_GROUP, mActiveGroupId);
        // key_self carries the adapter's self data to the editor, so it can be used there without
        // another request.
        intent.putExtra("key_self", adapter.getSelfData());
        startActivityForResult(intent, REQUEST_FEED_CREATE);
    }

    @Override
    public void onFeedImageClick(int position, View parent, ImageView v, Feed feed) {
        // Forwards to the row view's click, so an image tap behaves like a tap on the row.
        parent.performClick();
    }

    @Override
    public void onFeedFollow(int position, View v, Feed feed) {
        // Following a question goes through the question up-vote service with the up flag set;
        // onFeedUnFollow sends the same request with it cleared.
        upVoteQuestion(position, feed);
    }

    @Override
    public void onFeedUnFollow(int position, View v, Feed feed) {
        downVoteQuestion(position, feed);
    }


    @Override
    public void onFeedOptionsClick(final int position, View v, final Feed feed) {
        // The chosen option id is routed to onOptionsClick together with the captured feed and
        // position.
        FeedOptionsBottomSheet.openSheet(getChildFragmentManager(),
                FeedOptionsBottomSheet.OPTIONS_ALL, new FeedOptionsBottomSheet.FeedOptionsClickListener() {
                    @Override
                    public void onFeedOptionClick(int which) {
                        onOptionsClick(which, feed, position);
                    }
                });
    }

    @OnClick(R.id.idTryAgain)
    public void tryAgainForInternet() {
        // Same as pull-to-refresh: clears the empty views, shows the list and reloads from the
        // start.
        onRefresh();
    }

    // 111 opens the editor, 222 deletes the question
    private void onOptionsClick(int stringId, final Feed feed, final int position) {
        if (stringId == 111) {
            Intent intent = new Intent(getActivity(), FeedAddUpdateActivity.class);
            intent.putExtra(KEY_PROFILE, mActiveProfileId);
            intent.putExtra(KEY_GROUP, mActiveGroupId);
            intent.putExtra("key_self", adapter.getSelfData());
            // Cast to Parcelable so that the Parcelable putExtra overload is chosen for the
            // author's profile.
            intent.putExtra("key_profile_parcel", (Parcelable) adapter.getProfiles().get(feed.getProfileId()));
            intent.putExtra("item_feed", feed);
            intent.putExtra("key_is_in_edit_mode", true);
            // The position comes back in the result, so onActivityResult can find and check the
            // row.
            intent.putExtra("item_position_in_adapter", position);
            startActivityForResult(intent, REQUEST_FEED_EDIT);
        } else if (stringId == 222) {
            deleteFeed(feed, position);
        }
    }

    @Override
    public void onFeedReadLessClicked(int adapterPosition, Feed feed) {
        // Scrolls back to the row after its text collapses, so the row stays in view.
        recyclerView.scrollToPosition(adapterPosition);
    }


    @Override
    public void onAnswerItemClick(int position, View v, FeedAnswer answer) {
        // An answer carries only its feed id; findFeed uses it with the answer's position to
        // locate the parent question.
        Feed feed = adapter.findFeed(answer.getFeedId(), position);
        if (feed == null) return;
        // Answer taps open the parent question's detail screen without shared-element transitions.
        openFeedDetail(feed, position, null);
    }


    @Override
    public void onAnswerImageClick(int position, ImageView v, FeedAnswer answer) {
        onAnswerItemClick(position, v, answer);
    }


    @Override
    public void onAnswerOptionsClick(final int adapterPosition, View v, final FeedAnswer answer) {
    }


    @Override
    public void onAnswerUpVoteClick(int position, View v, FeedAnswer answer) {
        upVoteAnswer(answer, position);
    }

    @Override
    public void onAnswerDownvoteClick(int position, View v, FeedAnswer answer) {
        downVoteAnswer(answer, position);
    }

    @Override
    public void onAnswerLoadRepliesClick(TextView v, int position, FeedAnswer answer) {

    }

    @Override
    public void onAnswerBookmarkClick(int position, View v, FeedAnswer answer) {
        if (!isAdded()) return;
        Feed feed = adapter.findFeed(answer.getFeedId(), position);
        if (feed == null) return;
        // Bookmarking is handed to a service. mode and position travel with the request, and the
        // FeedBookmarkEvent handler compares them when the result comes back.
        FeedAnswerBookmarkService.startActionBookmark(getActivity(), mActiveProfileId, mActiveGroupId, feed,
                answer, position, mode, true);
    }

    @Override
    public void onAnswerRemoveBookmarkClick(int position, View v, FeedAnswer answer) {
        if (!isAdded()) return;
        Feed feed = adapter.findFeed(answer.getFeedId(), position);
        if (feed == null) return;
        FeedAnswerBookmarkService.startActionBookmark(getActivity(), mActiveProfileId, mActiveGroupId, feed,
                answer, position, mode, false);
    }


    @Override
    public void onAnswerReadLess(int position) {
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onLinkClick(int position, String link) {
        // Links open outside the list through the shared helper; the list position is not used.
        CommonMethods.openWebPage(getActivity(), link);
    }

    @Override
    public void onNotifyPayload(int position, Object payLoad) {
        // A payload update lets the row rebind partly, which relies on the animator set up to
        // reuse holders.
        adapter.notifyItemChanged(position, payLoad);
    }


    /**
     * Gives the detail screen the feed, self data, profiles and follow state so it can render at
     * once, plus the position, which it sends back in its result.
     */
    private void openFeedDetail(Feed feed, int position, ArrayMap<String, View> list) {
        Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
        intent.putExtra("item_feed", feed);
        intent.putExtra("feed_self", adapter.getSelfData());
        intent.putExtra("item_profiles", adapter.getProfiles());
        // Sent under the same key that onActivityResult reads back as isUpVoted.
        intent.putExtra("feed_self_upvotes", adapter.getSelfFollows().containsKey(feed.getId()));
        intent.putExtra(KEY_PROFILE, mActiveProfileId);
        intent.putExtra(KEY_GROUP, mActiveGroupId);
        intent.putExtra("item_position_in_adapter", position);
        ActivityOptionsCompat options = null;
        if (list != null) {
            // Each ArrayMap entry maps a transition name to a view; the entries are turned round
            // into (view, name) pairs for the scene transition.
            Pair<View, String>[] pairs = new Pair[list.size()];
            int x = 0;
            for (Map.Entry<String, View> eachSharedElement : list.entrySet()) {
                pairs[x] = new Pair<>(eachSharedElement.getValue(), eachSharedElement.getKey());
                x++;
            }
            options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pairs);
        }
        // Without shared elements the detail screen opens with the default transition.
        if (options != null)
            startActivityForResult(intent, REQUEST_FEED_DETAIL, options.toBundle());
        else
            startActivityForResult(intent, REQUEST_FEED_DETAIL);
    }


    private void upVoteQuestion(final int position, final Feed feed) {
        // mode is sent as the origin screen, so vote events can be matched to this list.
        int whereFrom = mode;
        FeedUpVoteService.startActionUpVote(getActivity(), mActiveProfileId, mActiveGroupId, feed,
                position, whereFrom, true);
    }

    private void downVoteQuestion(final int position, final Feed feed) {
        int whereFrom = mode;
        FeedUpVoteService.startActionUpVote(getActivity(), mActiveProfileId, mActiveGroupId, feed,
                position, whereFrom, false);
    }

    /**
     * Lists of up to 60 items scroll smoothly to the top; longer lists jump straight there.
     */
    public void moveToTop() {
        if (adapter != null) {
            if (adapter.getItemCount() <= 60)
                recyclerView.smoothScrollToPosition(0);
            else recyclerView.scrollToPosition(0);
        } else {
            // With no adapter, the view was never set up, so the host is asked to restart. The
            // cast assumes the host is a GroupChatActivityNew.
            if (getActivity() != null) {
                ((GroupChatActivityNew) getActivity()).reStartActivity();
            }
        }
    }

    /**
     * Runs on the main thread for FeedVoteEvent posts.
     */
    public void onEventMainThread(FeedVoteEvent event) {
        if (!isAdded()) return;
        int whereFrom = mode;
        // Every successful vote updates the follow state, whichever screen sent it. The
        // followed-questions list then reloads completely.
        if (event.isSuccess()) {
            adapter.updateSelfFollows(event.getFeed().getId(), event.isUpVoted());
            if (whereFrom == MODE_QUESTIONS_FOLLOWED)
                refreshData(true, true);
        }
        // Row-level updates apply only to events from a screen in the same mode.
        if (event.getScreenFrom() != whereFrom)
            return;
        int loc = event.getPositionInList();
        if (event.isSuccess()) {
            adapter.updateSelfFollows(event.getFeed().getId(), event.isUpVoted());
            // A position of -100 stops the handler before any row is touched.
            if (event.getPositionInList() == -100)
                return;
            Object object = adapter.getItemAt(loc);
            // The row is changed only if the position still holds the same feed, because the list
            // may have reloaded since the request. On success, the follow count is bumped and sent
            // as the payload.
            if (object instanceof Feed && ((Feed) object).getId().equals(event.getFeed().getId())) {
                Feed feed = (Feed) object;
                if (event.isUpVoted()) {
                    feed.increaseFollows();
                } else
                    feed.decreaseFollows();
                adapter.notifyItemChanged(event.getPositionInList(), feed.getFollows());
            }
        } else {
            // On failure, the matching row is rebound without a payload.
            if (event.getPositionInList() == -100)
                return;
            Object object = adapter.getItemAt(loc);
            if (object instanceof Feed && ((Feed) object).getId().equals(event.getFeed().getId())) {
                adapter.notifyItemChanged(event.getPositionInList());
            }
        }
    }

    /**
     * Same flow as the vote handler, for answer bookmarks. A success updates the bookmark state
     * and reloads the bookmarked-answers list; row updates need a matching mode and a FeedAnswer
     * with the same id at the position.
     */
    public void onEventMainThread(FeedBookmarkEvent event) {
        if (!isAdded()) return;
        int whereFrom = mode;
        if (event.isSuccess()) {
            adapter.updateSelfBookmarks(event.getAnswer().getId(), event.isBookmarked());
            if (whereFrom == MODE_ANSWER_BOOKMARKED)
                refreshData(true, true);
        }
        if (event.getScreenFrom() != whereFrom)
            return;
        int loc = event.getPositionInList();
        if (event.isSuccess()) {
            adapter.updateSelfBookmarks(event.getAnswer().getId(), event.isBookmarked());
            if (event.getPositionInList() == -100)
                return;
            Object object = adapter.getItemAt(loc);
            if (object instanceof FeedAnswer && ((FeedAnswer) object).getId().equals(event.getAnswer().getId())) {
                // The new bookmark flag is the payload, so only that part of the answer row
                // rebinds.
                adapter.notifyItemChanged(event.getPositionInList(), event.isBookmarked());
            }
        } else {
            if (event.getPositionInList() == -100)
                return;
            Object object = adapter.getItemAt(loc);
            if (object instanceof FeedAnswer && ((FeedAnswer) object).getId().equals(event.getAnswer().getId())) {
                adapter.notifyItemChanged(event.getPositionInList());
            }
        }
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public List<Tag> getFeedTags() {
        return null;
    }

    @Override
    public String getNumberCountText() {
        return null;
    }

    /**
     * The next skip is the number of Feed rows in the adapter; answers and the create row are left
     * out. Example: 20 feeds and 15 answers loaded give skip 20, the start of the next page of 20.
     */
    private void loadMoreDataOnPagination() {
        calculateNumberOfFeeds()
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Long count) {
                        CustomLog.getInstance().d(TAG, "onSuccess paging count: " + count);
                        int c = count.intValue();
                        // isRefreshOrFresh false hides the loader, and isInitialLoad false marks
                        // the result as an append.
                        fetchDifferentFeeds(c, false, false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        CustomLog.getInstance().d(TAG, "onError() called with: e = [" + e.getLocalizedMessage() + "]");
                        if (!isAdded()) return;
                        Toast.makeText(getActivity(), R.string.failed_to_load_answers, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Shows the empty view only when the count of Feed rows is 0. Errors are only logged.
     */
    private void checkForNoFeeds() {
        calculateNumberOfFeeds()
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Long count) {
                        int c = count.intValue();
                        if (c == 0) {
                            onNoFeeds();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        CustomLog.getInstance().d(TAG, "onError() called with: e = [" + e.getLocalizedMessage() + "]");
                    }
                });
    }

    /**
     * Filters the adapter rows on the computation scheduler and delivers the count on the main
     * thread. Order does not matter, because only the count is kept.
     */
    private Single<Long> calculateNumberOfFeeds() {
        return Flowable.fromIterable(adapter.getList())
                .subscribeOn(Schedulers.computation())
                .parallel()
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) {
                        return o instanceof Feed;
                    }
                })
                .sequential()
                .count()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows both the centre progress bar and the swipe indicator, and hideLoader clears both, so
     * the two stay in step.
     */
    private void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoader() {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Shows a progress dialog tied to the call and removes the feed with its answers on success.
     * It starts over after a token refresh and otherwise shows an error dialog with the failure
     * text.
     */
    private void deleteFeed(final Feed feed, final int position) {
        if (!isAdded()) return;
        String url = getString(R.string.FEED_DELETE_QUESTION);
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());

        Call<ResponseBody> call = Lorbeno.getFeedServer()
                .deleteFeedQuestion(url, token, mActiveProfileId, mActiveGroupId, feed.getId());
        final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(getActivity(),
                getString(R.string.loading), getString(R.string.loading_delete_feed_question), call);
        final MaterialDialog errorDialog = Lorbeno.buildErrorDialog(getActivity(), "", null);
        dialog.show();
        ServerInterface.doServerCall(getActivity(), call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                dialog.dismiss();
                // Uses the position captured when the options sheet opened.
                adapter.deleteElementWithAnswer(position);
            }

            @Override
            public void onSpecialSuccess(String data) {
                // onSpecialSuccess only closes the dialog; the row is not removed.
                dialog.dismiss();
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded()) return;
                dialog.dismiss();
                // Starts over, so the new call reads a fresh token.
                deleteFeed(feed, position);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(e.getMessage());
                errorDialog.show();
            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(getString(R.string.generic_failed_message));
                errorDialog.show();
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent((getString(R.string.no_internet_found_longer)));
                errorDialog.show();
            }
        });
    }

    /**
     * Asks for DEFAULT_ITEM_PER_PAGE feeds after skip, sending the device time-zone offset and
     * language. The loader is shown only for refresh or fresh loads.
     */
    private void fetchFeeds(final int skip, final boolean isRefreshOrFresh, final boolean isInitialLoad) {
        if (!isAdded()) return;
        if (!isRefreshOrFresh)
            hideLoader();
        else
            showLoader();
        String url = getString(R.string.FEED_FETCH);
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());

        fetchFeedsCall = Lorbeno.getFeedServer()
                .fetchFeeds(url, token, mActiveProfileId,
                        mActiveGroupId, skip, DEFAULT_ITEM_PER_PAGE,
                        Helper.getTimeZoneOffset(), Locale.getDefault().getLanguage());
        ServerInterface.doServerCall(getActivity(), fetchFeedsCall, new ServiceListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                hideLoader();
                FeedBase data = (FeedBase) response.body();
                // An empty page counts as no data only when the adapter already has rows. Example:
                // a refresh returning [] over shown rows clears the adapter and shows the empty
                // view, and a later page returning [] does nothing. With an empty adapter, []
                // still goes to updateRecyclerView, where checkForNoFeeds shows the empty view.
                boolean isEmptyRe = adapter.getItemCount() == 0;
                if (data == null || data.getData() == null || (
                        (data.getData().getFeeds() == null || data.getData().getFeeds().size() <= 0)
                                && !isEmptyRe)) {
                    if (isInitialLoad) {
                        adapter.clear();
                        onNoFeeds();
                    }
                } else {
                    updateRecyclerView(data.getData(), isInitialLoad);
                    // The data arrived, so any empty or error view from an earlier attempt is
                    // hidden.
                    hideEmptyState();
                }
            }

            @Override
            public void onTokenRefreshed() {
                // Sends the same page again with a freshly read token.
                fetchFeeds(skip, isRefreshOrFresh, isInitialLoad);
            }
        });
    }

    /**
     * Loads one notification's payload. The route is added to the base URL, and the raw body is
     * parsed with a Gson that uses ImprovedDateTypeAdapter for Date fields. Unlike fetchFeeds, an
     * empty result neither clears the list nor shows an empty view.
     */
    private void fetchCustomFeeds(final int skip, final boolean isRefreshOrFresh, final boolean isInitialLoad) {
        if (!isAdded()) return;
        if (!isRefreshOrFresh)
            hideLoader();
        else
            showLoader();
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String url = getString(R.string.FEED_NOTIFICATION_READ_SPECIFIC) + notificationRoute;

        fetchCustomFeedsCall = Lorbeno.getServer()
                .fetchSpecificNotification(url, token, notificationId,
                        notificationDataId, notificationType, mActiveProfileId);
        ServerInterface.doServerCall(getActivity(), fetchCustomFeedsCall, new ServiceListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                hideLoader();
                ResponseBody body = ((ResponseBody) response.body());
                // A missing body leaves the list unchanged with the loader hidden.
                if (body == null) return;
                String str;
                try {
                    // string() reads the whole body at once and can throw IOException, which shows
                    // the error view.
                    str = body.string();
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapter(Date.class, new ImprovedDateTypeAdapter());
                    Gson decoder = builder.create();
                    FeedBase data = decoder.fromJson(str, FeedBase.class);
                    boolean isEmptyRe = adapter.getItemCount() == 0;
                    if (data == null || data.getData() == null || (
                            (data.getData().getFeeds() == null || data.getData().getFeeds().size() <= 0)
                                    && !isEmptyRe)) {
                        //No feeds found
                    } else {
                        updateRecyclerView(data.getData(), isInitialLoad);
                        hideEmptyState();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    somethingWrong.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTokenRefreshed() {
                fetchCustomFeeds(skip, isRefreshOrFresh, isInitialLoad);
            }
        });
    }

    private void fetchAnswersBookmarks(final int skip, final boolean isRefreshOrFresh, final boolean isInitialLoad) {
        if (!isAdded()) return;
        if (!isRefreshOrFresh)
            hideLoader();
        else
            showLoader();
        String url = getString(R.string.FEED_FETCH_ANSWER_BOOKMARK);
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());

        // fetchMyBookmarks is the request shape shared by the bookmark, followed and unanswered
        // lists; only the URL differs.
        fetchAnswersBookmarksCall = Lorbeno.getFeedServer()
                .fetchMyBookmarks(url, token, mActiveProfileId,
                        mActiveGroupId, skip, DEFAULT_ITEM_PER_PAGE, Helper.getTimeZoneOffset(), Locale.getDefault().getLanguage());
        ServerInterface.doServerCall(getActivity(), fetchAnswersBookmarksCall, new ServiceListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                hideLoader();
                FeedBase data = (FeedBase) response.body();
                boolean isEmptyRe = adapter.getItemCount() == 0;
                // Same empty-page rule as fetchFeeds: a refresh that returns nothing over shown
                // rows clears the adapter and shows this mode's empty view.
                if (data == null || data.getData() == null || ((data.getData().getFeeds() == null
                        || data.getData().getFeeds().size() <= 0) && !isEmptyRe)) {
                    //No feeds found
                    if (isInitialLoad) {
                        adapter.clear();
                        onNoFeeds();
                    }
                } else {
                    updateRecyclerView(data.getData(), isInitialLoad);
                    hideEmptyState();
                }
            }

            @Override
            public void onTokenRefreshed() {
                fetchAnswersBookmarks(skip, isRefreshOrFresh, isInitialLoad);
            }
        });
    }

    private void fetchQuestionsFollowed(final int skip, final boolean isRefreshOrFresh, final boolean isInitialLoad) {
        if (!isAdded()) return;
        if (!isRefreshOrFresh)
            hideLoader();
        else
            showLoader();
        String url = getString(R.string.FEED_FETCH_FOLLOWED);
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        // Same request and handling as fetchAnswersBookmarks, against the followed-questions URL.
        fetchFollowsCall = Lorbeno.getFeedServer()
                .fetchMyBookmarks(url, token, mActiveProfileId,
                        mActiveGroupId, skip, DEFAULT_ITEM_PER_PAGE, Helper.getTimeZoneOffset(), Locale.getDefault().getLanguage());
        ServerInterface.doServerCall(getActivity(), fetchFollowsCall, new ServiceListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                hideLoader();
                FeedBase data = (FeedBase) response.body();
                boolean isEmptyRe = adapter.getItemCount() == 0;
                if (data == null || data.getData() == null || ((data.getData().getFeeds() == null
                        || data.getData().getFeeds().size() <= 0) && !isEmptyRe)) {
                    //No feeds found
                    if (isInitialLoad) {
                        adapter.clear();
                        onNoFeeds();
                    }
                } else {
                    updateRecyclerView(data.getData(), isInitialLoad);
                    hideEmptyState();
                }
            }

            @Override
            public void onTokenRefreshed() {
                fetchQuestionsFollowed(skip, isRefreshOrFresh, isInitialLoad);
            }
        });
    }

    private void fetchUnAnsweredQuestion(final int skip, final boolean isRefreshOrFresh, final boolean isInitialLoad) {
        if (!isAdded()) return;
        if (!isRefreshOrFresh)
            hideLoader();
        else
            showLoader();
        String url = getString(R.string.FEED_FETCH_UNANSWERED);
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        // Same request and handling as fetchAnswersBookmarks, against the unanswered-questions
        // URL.
        fetchUnansweredQue = Lorbeno.getFeedServer()
                .fetchMyBookmarks(url, token, mActiveProfileId,
                        mActiveGroupId, skip, DEFAULT_ITEM_PER_PAGE, Helper.getTimeZoneOffset(), Locale.getDefault().getLanguage());
        ServerInterface.doServerCall(getActivity(), fetchUnansweredQue, new ServiceListener() {
            @Override
            public void onSuccess(final Response response) {
                if (!isAdded()) return;
                hideLoader();
                FeedBase data = (FeedBase) response.body();
                boolean isEmptyRe = adapter.getItemCount() == 0;
                if (data == null || data.getData() == null || ((data.getData().getFeeds() == null
                        || data.getData().getFeeds().size() <= 0) && !isEmptyRe)) {
                    //No feeds found
                    if (isInitialLoad) {
                        adapter.clear();
                        onNoFeeds();
                    }
                } else {
                    updateRecyclerView(data.getData(), isInitialLoad);
                    hideEmptyState();
                }

            }

            @Override
            public void onTokenRefreshed() {
                fetchUnAnsweredQuestion(skip, isRefreshOrFresh, isInitialLoad);
            }
        });
    }

    /**
     * Requires tag to be non-null. The page size is DEFAULT_ITEM_PER_PAGE. Unlike the other list
     * fetches, an empty result never shows an empty view here.
     */
    private void fetchTagPosts(final int skip, final boolean isRefreshOrFresh, final boolean isInitialLoad) {
        if (!isAdded()) return;
        if (!isRefreshOrFresh)
            hideLoader();
        else
            showLoader();
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String url = getString(R.string.FEED_FETCH_TAG);
        // tag.getId() is read here, so the tag from the launch intent must be present in this
        // mode.
        fetchTagsCall = Lorbeno.getFeedServer()
                .fetchTagDetail(url, token, mActiveProfileId,
                        mActiveGroupId, tag.getId(), skip, DEFAULT_ITEM_PER_PAGE, Helper.getTimeZoneOffset(), Locale.getDefault().getLanguage());
        ServerInterface.doServerCall(getActivity(), fetchTagsCall, new ServiceListener() {
            @Override
            public void onSuccess(final Response response) {
                if (!isAdded()) return;
                hideLoader();
                FeedBase data = (FeedBase) response.body();
                boolean isEmptyRe = adapter.getItemCount() == 0;
                if (data == null || data.getData() == null || ((data.getData().getFeeds() == null
                        || data.getData().getFeeds().size() <= 0) && !isEmptyRe)) {
                    //No feeds found
                } else {
                    updateRecyclerView(data.getData(), isInitialLoad);
                    hideEmptyState();
                    // Only a FeedTagDetailActivity host gets the toolbar update. It receives the
                    // follower count, the follow state and the adapter's total item count after
                    // the append.
                    if (getActivity() instanceof FeedTagDetailActivity) {
                        int followersCount = data.getData().getNoOfFollowers();
                        boolean isFollowingCount = data.getData().isFollowing();
                        int questionCount = adapter.getItemCount();
                        ((FeedTagDetailActivity) getActivity())
                                .updateToolbar(followersCount, isFollowingCount, questionCount);
                    }
                }
            }

            @Override
            public void onTokenRefreshed() {
                fetchTagPosts(skip, isRefreshOrFresh, isInitialLoad);
            }
        });
    }


    /**
     * On success it raises the local answer count, records the self up-vote and rebinds the row
     * with the new count as payload. Each failure rebinds the row without a payload.
     */
    private synchronized void upVoteAnswer(final FeedAnswer answer, final int position) {
        if (!isAdded()) return;
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String url = getString(R.string.FEED_UPVOTE_ANSWER);
        Call<ResponseBody> call = Lorbeno.getFeedServer()
                .upVoteFeedAnswer(url, token, mActiveProfileId, mActiveGroupId,
                        answer.getFeedId(), answer.getId());
        ServerInterface.doServerCall(getActivity(), call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                answer.increaseUpVotes();
                adapter.updateSelfAnswerUpVotes(answer.getId(), true);
                adapter.notifyItemChanged(position, answer.getUpVote());
            }

            @Override
            public void onSpecialSuccess(String data) {
            }

            @Override
            public void onTokenRefreshed() {
                // Starts over with a freshly read token after a refresh.
                upVoteAnswer(answer, position);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                if (!isAdded()) return;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                if (!isAdded()) return;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Mirror of upVoteAnswer: on success the local count drops and the self up-vote is cleared.
     */
    private void downVoteAnswer(final FeedAnswer answer, final int position) {
        if (!isAdded()) return;
        final String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String url = getString(R.string.FEED_DOWNVOTE_ANSWER);
        Call<ResponseBody> call = Lorbeno.getFeedServer()
                .downVoteFeedAnswer(url, token, mActiveProfileId,
                        mActiveGroupId, answer.getFeedId(), answer.getId());
        ServerInterface.doServerCall(getActivity(), call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                answer.decreaseUpVotes();
                adapter.updateSelfAnswerUpVotes(answer.getId(), false);
                adapter.notifyItemChanged(position, answer.getUpVote());
            }

            @Override
            public void onSpecialSuccess(String data) {
            }

            @Override
            public void onTokenRefreshed() {
                // Starts over with a freshly read token after a refresh.
                downVoteAnswer(answer, position);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                if (!isAdded()) return;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                if (!isAdded()) return;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Shows the list again after a failure handler hid it, then reloads from the start.
     */
    @Override
    public void onRefresh() {
        hideEmptyState();
        recyclerView.setVisibility(View.VISIBLE);
        refreshData(true, true);
    }

    /**
     * noAnswerPosted is hidden here but is not shown anywhere in this class.
     */
    private void hideEmptyState() {
        noBookmarksFound.setVisibility(View.GONE);
        noAnswerPosted.setVisibility(View.GONE);
        noUnansweredQuestion.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        noFeedsLayout.setVisibility(View.GONE);
        somethingWrong.setVisibility(View.GONE);
        noQuestionFollowed.setVisibility(View.GONE);
    }

    /**
     * Failure handling shared by the list fetches; each fetch supplies onSuccess and
     * onTokenRefreshed. Errors hide the list and show the error view, and no network shows the
     * offline view. The list stays hidden until onRefresh or the retry button makes it visible
     * again, and this applies to paging fetches too.
     */
    public abstract class ServiceListener implements ServerCallListener {


        @Override
        public void onGenericFailure(GenericException e) {
            if (!isAdded()) return;
            CustomLog.getInstance().d(TAG, e.getLocalizedMessage());
            hideLoader();
            recyclerView.setVisibility(View.GONE);
            somethingWrong.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailedCustom(GeneralException ge) {
            if (!isAdded()) return;
            CustomLog.getInstance().d(TAG, ge.getLocalizedMessage());
            hideLoader();
            recyclerView.setVisibility(View.GONE);
            somethingWrong.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoNetworkFound() {
            if (!isAdded()) return;
            hideLoader();
            recyclerView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSpecialSuccess(String data) {

        }
    }
}
