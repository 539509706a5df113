/*
 * Sends a request to bookmark or un-bookmark a feed's question on the IntentService worker thread.
 * Requests come from startActionBookmark or from a notification PendingIntent built by
 * buildActionUpVoteIntent. onHandleIntent restores the extras and applies an optional notification
 * group id to the feed. handleActionQuestionBookmark then routes to bookmarkQuestion or
 * removeBookmarkQuestion, each of which builds a Retrofit call and passes it to
 * ServerInterface.doServerCall. The listener posts a FeedBookmarkEvent that carries the list
 * position and source screen, and on success clears the feed's notification and its expanded
 * style.
 */
package com.lorbeno.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.FeedBookmarkEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Helper for bookmarking feed questions in background
 */
public class FeedBookmarkService extends IntentService {

	/**
	 * Sentinel for "no calling screen". onHandleIntent falls back to it when the intent has no
	 * screen extra, as with intents from buildActionUpVoteIntent, and the start toasts are shown
	 * only for it.
	 */
	public static final int EXTRA_SCREEN_NO_SCREEN = -99;
	/**
	 * Screen codes a caller may pass as screenFrom; the service does not act on them and only
	 * forwards them in each FeedBookmarkEvent.
	 */
	public static final int EXTRA_SCREEN_LIST = 456;
	public static final int EXTRA_SCREEN_BOOKMARK = 457;

	/**
	 * onHandleIntent ignores intents with any other action.
	 */
	private static final String ACTION_BOOKMARK = "com.lorbeno.service.action.BOOKMARK";

	private static final String EXTRA_FEED = "com.lorbeno.service.extra.feed";
	private static final String EXTRA_SCREEN_FROM = "com.lorbeno.service.extra.screen.from";
	private static final String EXTRA_GROUP_ID = "com.lorbeno.service.extra.groupId";
	/**
	 * Holds the bookmark/un-bookmark boolean despite its key text.
	 */
	private static final String EXTRA_DO_BOOKMARK = "com.lorbeno.service.extra.doupvote";
	private static final String EXTRA_LIST_POSITION = "com.lorbeno.service.extra.position";
	private static final String EXTRA_PROFILE_ID = "com.lorbeno.service.extra.profileId";
	/**
	 * Default list position when the intent carries none, which is the case for every notification
	 * PendingIntent.
	 */
	public static final int EXTRA_POSITION_INVALID = -100;

	/**
	 * The name passed to IntentService names its worker thread.
	 */
	public FeedBookmarkService() {
		super("FeedUpVoteService");
	}

	/**
	 * Call this method for bookmarking feeds either from notifications or list
	 */
	public static void startActionBookmark(Context context, String profileId, String groupId, Feed feed,
			int listPosition, int screenFrom, boolean upvote) {
		
		// Every argument travels as an extra; Feed is read back with getParcelableExtra, so it
		// must be Parcelable.
		Intent intent = new Intent(context, FeedBookmarkService.class);
		intent.setAction(ACTION_BOOKMARK);
		intent.putExtra(EXTRA_FEED, feed);
		intent.putExtra(EXTRA_DO_BOOKMARK, upvote);
		intent.putExtra(EXTRA_PROFILE_ID, profileId);
		intent.putExtra(EXTRA_GROUP_ID, groupId);
		intent.putExtra(EXTRA_LIST_POSITION, listPosition);
		intent.putExtra(EXTRA_SCREEN_FROM, screenFrom);
		
		// IntentService queues the intent and handles queued intents one at a time on its worker
		// thread.
		context.startService(intent);
	}

	/**
	 * Build a pending intent that bookmarks or un-bookmarks the question of the given feed
	 */
	public static PendingIntent buildActionUpVoteIntent(Context context, String profileId, Feed feed, boolean upvote) {
		
		// No group id, position or screen extras are set, so onHandleIntent keeps the feed's own
		// group id and uses EXTRA_POSITION_INVALID and EXTRA_SCREEN_NO_SCREEN, which means the
		// start toasts appear.
		Intent intent = new Intent(context, FeedBookmarkService.class);
		intent.setAction(ACTION_BOOKMARK);
		intent.putExtra(EXTRA_FEED, feed);
		intent.putExtra(EXTRA_DO_BOOKMARK, upvote);
		intent.putExtra(EXTRA_PROFILE_ID, profileId);
		
		// The request code is the feed id's hashCode, so different feeds get separate
		// PendingIntents. Extras are not part of the match, so an existing one with the same code
		// and action is cancelled and replaced, including one built with the opposite flag.
		return PendingIntent.getService(context, feed.getId().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT
				| PendingIntent.FLAG_MUTABLE);
	}

	@Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is dropped without any request.
        if (intent == null) return;

        final String action = intent.getAction();

        if (ACTION_BOOKMARK.equals(action)) {
            Feed feed = intent.getParcelableExtra(EXTRA_FEED);
            boolean doBookmark = intent.getBooleanExtra(EXTRA_DO_BOOKMARK, false);
            String profileId = intent.getStringExtra(EXTRA_PROFILE_ID);
            String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
            // Missing extras fall back to the sentinels, so a caller that sets neither ends up on
            // the notification-style path.
            int positionInList = intent.getIntExtra(EXTRA_LIST_POSITION, EXTRA_POSITION_INVALID);
            int screenFrom = intent.getIntExtra(EXTRA_SCREEN_FROM, EXTRA_SCREEN_NO_SCREEN);

            // A supplied group id overwrites the feed's own and is the value later sent to the
            // server.
            if (groupId != null) {
                feed.setNotificationGroupId(groupId);
            }

            // Handle action bookmark question
            handleActionQuestionBookmark(profileId, feed, positionInList, screenFrom, doBookmark);
        }
    }

    /**
     * Handle action bookmarking question.
     * This method runs in background thread as it should.
     *
     * @param profileId profile ID of the user
     * @param feed feed whose question is bookmarked or un-bookmarked
     * @param doBookmark true to bookmark and false to remove the bookmark of the question
     */
    private void handleActionQuestionBookmark(String profileId, Feed feed, int positionInList, int screenFrom, boolean doBookmark) {
        // Start toasts appear only when no screen was given; list callers update their own UI from
        // the events instead.
        if (doBookmark) {
            // bookmark question
            if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                Toast.makeText(this, "Adding question to bookmarks", Toast.LENGTH_SHORT).show();
            }
            bookmarkQuestion(profileId, feed, positionInList, screenFrom);
        } else {
            // remove question bookmark
            if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                Toast.makeText(this, "Removing question from bookmarks", Toast.LENGTH_SHORT).show();
            }
            removeBookmarkQuestion(profileId, feed, positionInList, screenFrom);
        }
    }

    /**
     * Bookmark a question by the given feed
     */
    private synchronized void bookmarkQuestion(String profileId, Feed feed, int positionInList, int screenFrom) {

        // The token is read on every call, so a retry after onTokenRefreshed picks up the new
        // token.
        final String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        // The request carries the endpoint from the FEED_BOOKMARK_QUESTION resource, the token,
        // the profile, the feed's notification group id and the feed id.
        final Call feedAnswerUpVote = Lorbeno.getFeedServer().bookmarkQuestion(getString(R.string
                .FEED_BOOKMARK_QUESTION), token, profileId, feed.getNotificationGroupId(), feed.getId());

        // These final copies are what the anonymous listener captures for the retry.
        final String profileIdAttach = profileId;
        final Feed feedAttach = feed;

        final ServerCallListener listener = new ServerCallListener() {
            // Success posts a true bookmark flag; the failure callbacks below post false with the
            // exception, together with the same position and screen.
            @Override
            public void onSuccess(Response response) {
                // Successfully bookmarked question
                EventBus.getDefault().post(new FeedBookmarkEvent(true, true, feedAttach, positionInList, screenFrom));
                // Cancels the notification posted under the feed id's hashCode, the same value
                // used as the PendingIntent request code.
                NotificationManagerCompat.from(getApplicationContext()).cancel(feed.getId().hashCode());
                // The stored style is nulled and then removed, so the size check that follows
                // counts only the feeds that still have one; when none remain, the fixed-id
                // notification is cancelled as well.
                Lorbeno.setExpandedNotificationStyle(feed.getId(), null);
                Lorbeno.removeExpandedNotificationStyle(feed.getId());
                
                // no expanded feed notifications left, cancel the shared one
                if (Lorbeno.getExpandedNotificationStyles().size() == 0)
                    NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
            }

            // Re-entering bookmarkQuestion re-reads the refreshed token and sends a fresh call
            // with the same arguments; each refresh sends one more request.
            @Override
            public void onTokenRefreshed() {
                // Token has been refreshed try again
                bookmarkQuestion(profileIdAttach, feedAttach, positionInList, screenFrom);
            }

            // Failure toasts here are shown for every screenFrom, not only for
            // EXTRA_SCREEN_NO_SCREEN.
            @Override
            public void onGenericFailure(GenericException genericException) {
                EventBus.getDefault().post(new FeedBookmarkEvent(false, feedAttach, genericException, positionInList, screenFrom));
                Toast.makeText(FeedBookmarkService.this, "Failed to bookmark question", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                EventBus.getDefault().post(new FeedBookmarkEvent(false, feedAttach, e, positionInList, screenFrom));
                Toast.makeText(FeedBookmarkService.this, "Failed to bookmark question", Toast.LENGTH_SHORT).show();
            }

            // The no-network case wraps the resource message in a plain Exception so that
            // subscribers get the same event shape as for the other failures.
            @Override
            public void onNoNetworkFound() {
                Exception e = new Exception(getString(R.string.no_internet_found_longer));
                EventBus.getDefault().post(new FeedBookmarkEvent(false, feedAttach, e, positionInList, screenFrom));
                Toast.makeText(FeedBookmarkService.this, "Failed to bookmark question", Toast.LENGTH_SHORT).show();
            }

            // Special success does nothing, so no event or notification cleanup happens on this
            // path.
            @Override
            public void onSpecialSuccess(String message) {
            }
        };

        // The call and the listener go to ServerInterface, which reports the outcome through one
        // of the callbacks above.
        ServerInterface.doServerCall(FeedBookmarkService.this, feedAnswerUpVote, listener);
    }

    /**
     * Remove bookmark of a question by the given feed
     */
    private synchronized void removeBookmarkQuestion(String profileId, Feed feed, int positionInList, int screenFrom) {
        Log.d("feedVoting", "handleActionQuestionBookmark: false");

        // The token is fetched per call, as in bookmarkQuestion, so the retry sees a refreshed
        // value.
        final String token = TokenSecurityUtility.getAccessToken(this);

        final Call feedAnswerUpVote = Lorbeno.getFeedServer().removeBookmarkQuestion(
                getString(R.string.FEED_REMOVE_BOOKMARK_QUESTION), token, profileId, feed.getNotificationGroupId(),
                feed.getId());

        final String profileIdAttach = profileId;
        final Feed feedAttach = feed;

        final ServerCallListener listener = new ServerCallListener() {
            // Success posts a false bookmark flag, and the failures below post true, the reverse
            // of bookmarkQuestion.
            @Override
            public void onSuccess(Response response) {
                // Successfully removed question bookmark
                EventBus.getDefault().post(new FeedBookmarkEvent(false, true, feedAttach, positionInList, screenFrom));
                NotificationManagerCompat.from(getApplicationContext()).cancel(feed.getId().hashCode());
                Lorbeno.setExpandedNotificationStyle(feed.getId(), null);
                Lorbeno.removeExpandedNotificationStyle(feed.getId());

                // no expanded feed notifications left, cancel the shared one
                if (Lorbeno.getExpandedNotificationStyles().size() == 0)
                    NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
            }

            // Retry re-enters this method with the same arguments and a newly read token.
            @Override
            public void onTokenRefreshed() {
                // Token has been refreshed try again
                removeBookmarkQuestion(profileIdAttach, feedAttach, positionInList, screenFrom);
            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                EventBus.getDefault().post(new FeedBookmarkEvent(true, feedAttach, genericException, positionInList, screenFrom));
                // Unlike bookmarkQuestion, removal failures toast only when no screen was given.
                if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                    Toast.makeText(FeedBookmarkService.this, "Failed to remove question from bookmark", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                EventBus.getDefault().post(new FeedBookmarkEvent(true, feedAttach, e, positionInList, screenFrom));
                if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                    Toast.makeText(FeedBookmarkService.this, "Failed to remove question from bookmark", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNoNetworkFound() {
                Exception e = new Exception(getString(R.string.no_internet_found_longer));
                EventBus.getDefault().post(new FeedBookmarkEvent(true, feedAttach, e, positionInList, screenFrom));
                if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                    Toast.makeText(FeedBookmarkService.this, "Failed to remove question from bookmark", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSpecialSuccess(String message) {
            }
        };

        // The outcome comes back through the listener above.
        ServerInterface.doServerCall(FeedBookmarkService.this, feedAnswerUpVote, listener);
    }
}
