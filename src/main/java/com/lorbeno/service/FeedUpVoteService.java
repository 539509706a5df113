/*
 * Sends up-vote and down-vote requests for a feed's question or for one of its answers, driven by
 * startActionUpVote or by notification PendingIntents. onHandleIntent dispatches on the action:
 * the question action carries group id, list position and screen extras and goes through
 * handleActionQuestionUpVote, while the answer action carries a FeedAnswer and goes through
 * handleActionAnswerUpVote. The four request methods each build a Retrofit call with an access
 * token and pass it to ServerInterface.doServerCall. On success each cancels the notification
 * keyed by the voted item's id hash and drops its expanded style. Only the question paths post
 * FeedVoteEvent; the answer paths report failures through toasts alone.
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
import com.lorbeno.eventbus.FeedVoteEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Helper for feeds list upvote and downvote in background
 */
public class FeedUpVoteService extends IntentService {

    /**
     * Sentinel for a request with no calling screen; it is the default when the screen extra is
     * absent and turns on the question toasts.
     */
    public static final int EXTRA_SCREEN_NO_SCREEN = -99;
    /**
     * Caller-supplied screen codes, forwarded unchanged in each FeedVoteEvent.
     */
    public static final int EXTRA_SCREEN_LIST = 456;
    public static final int EXTRA_SCREEN_BOOKMARK = 457;

	private static final String ACTION_UPVOTE = "com.lorbeno.service.action.UPVOTE";
	/**
	 * The answer action takes a separate path that reads a FeedAnswer and ignores group id,
	 * position and screen.
	 */
	private static final String ACTION_UPVOTE_ANSWER = "com.lorbeno.service.action.UPVOTE.ANSWER";

	private static final String EXTRA_FEED = "com.lorbeno.service.extra.feed";
	/**
	 * FeedAnswer is read back with getParcelableExtra, so it must be Parcelable.
	 */
	private static final String EXTRA_ANSWER = "com.lorbeno.service.extra.feed.answer";
	private static final String EXTRA_SCREEN_FROM = "com.lorbeno.service.extra.screen.from";
    private static final String EXTRA_GROUP_ID = "com.lorbeno.service.extra.groupId";
    private static final String EXTRA_DO_UPVOTE = "com.lorbeno.service.extra.doupvote";
    private static final String EXTRA_LIST_POSITION = "com.lorbeno.service.extra.position";
    private static final String EXTRA_PROFILE_ID = "com.lorbeno.service.extra.profileId";
    /**
     * Default list position when no position extra is present, as for every PendingIntent built
     * here.
     */
    public static final int EXTRA_POSITION_INVALID = -100;

	/**
	 * The string names the IntentService worker thread.
	 */
	public FeedUpVoteService() {
		super("FeedUpVoteService");
	}

	/**
	 * Call this method for up voting/down voting feeds either from notifications or list
	 */
	public static void startActionUpVote(Context context, String profileId, String groupId, Feed feed,
			int listPosition, int screenFrom, boolean upvote) {
		
		// The extras mirror what the ACTION_UPVOTE branch of onHandleIntent reads back.
		Intent intent = new Intent(context, FeedUpVoteService.class);
		intent.setAction(ACTION_UPVOTE);
		intent.putExtra(EXTRA_FEED, feed);
		intent.putExtra(EXTRA_DO_UPVOTE, upvote);
		intent.putExtra(EXTRA_PROFILE_ID, profileId);
		intent.putExtra(EXTRA_GROUP_ID, groupId);
		intent.putExtra(EXTRA_LIST_POSITION, listPosition);
		intent.putExtra(EXTRA_SCREEN_FROM, screenFrom);
		
		// Intents are queued and handled one at a time on the worker thread.
		context.startService(intent);
	}

	/**
	 * Build a pending intent that up votes or down votes the question of the given feed
	 */
	public static PendingIntent buildActionUpVoteIntent(Context context, String profileId, Feed feed, boolean upvote) {
		
		// Without group id, position or screen extras, onHandleIntent uses the feed's own group id
		// and the two sentinels, so the toasts are shown.
		Intent intent = new Intent(context, FeedUpVoteService.class);
		intent.setAction(ACTION_UPVOTE);
		intent.putExtra(EXTRA_FEED, feed);
		intent.putExtra(EXTRA_DO_UPVOTE, upvote);
		intent.putExtra(EXTRA_PROFILE_ID, profileId);
		
		// The request code is the feed id's hashCode. Extras don't count in the match, so a second
		// PendingIntent for the same feed and action cancels and replaces the first, whichever
		// vote direction either carries.
		return PendingIntent.getService(context, feed.getId().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT
				| PendingIntent.FLAG_MUTABLE);
	}

    /**
     * Keyed by the answer id's hashCode instead of the feed's, so an answer intent and its feed's
     * question intent can exist side by side.
     */
    public static PendingIntent buildAnswerActionUpVoteIntent(Context context, String profileId, Feed feed,
			FeedAnswer feedAnswer, boolean upvote) {
		
		Intent intent = new Intent(context, FeedUpVoteService.class);
		intent.setAction(ACTION_UPVOTE_ANSWER);
		intent.putExtra(EXTRA_FEED, feed);
		intent.putExtra(EXTRA_ANSWER, feedAnswer);
		intent.putExtra(EXTRA_DO_UPVOTE, upvote);
		intent.putExtra(EXTRA_PROFILE_ID, profileId);
		
		// FLAG_CANCEL_CURRENT replaces an earlier intent with the same answer-id code and action,
		// including one with the opposite vote.
		return PendingIntent.getService(context, feedAnswer.getId().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT
				| PendingIntent.FLAG_MUTABLE);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// A null intent is ignored.
		if (intent != null) {

			final String action = intent.getAction();

			if (ACTION_UPVOTE.equals(action)) {

				Feed feed = intent.getParcelableExtra(EXTRA_FEED);
				boolean doUpVote = intent.getBooleanExtra(EXTRA_DO_UPVOTE, false);
				String profileId = intent.getStringExtra(EXTRA_PROFILE_ID);
                String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
                int positionInList = intent.getIntExtra(EXTRA_LIST_POSITION, EXTRA_POSITION_INVALID);
                // Missing extras yield EXTRA_POSITION_INVALID and EXTRA_SCREEN_NO_SCREEN.
                int screenFrom = intent.getIntExtra(EXTRA_SCREEN_FROM, EXTRA_SCREEN_NO_SCREEN);

				// A supplied group id replaces the feed's and is sent with the vote request.
				if (groupId != null) {
					feed.setNotificationGroupId(groupId);
				}

				// Handle action upvote question
				handleActionQuestionUpVote(profileId, feed, positionInList, screenFrom, doUpVote);

			} else if (ACTION_UPVOTE_ANSWER.equals(action)) {
				// The answer branch reads no group id, so the request uses the group id already
				// carried by the parcelled feed.
				Feed feed = intent.getParcelableExtra(EXTRA_FEED);
				FeedAnswer answer = intent.getParcelableExtra(EXTRA_ANSWER);
				boolean doUpVote = intent.getBooleanExtra(EXTRA_DO_UPVOTE, false);
				String profileId = intent.getStringExtra(EXTRA_PROFILE_ID);

				// Handle action upvote answer
				handleActionAnswerUpVote(profileId, feed, answer, doUpVote);
			}
		}
	}

    /**
     * Perform answer up vote/down vote action in background
     */
    private void handleActionAnswerUpVote(String profileId, Feed feed, FeedAnswer answer, boolean doUpVote) {
        // Answer toasts are shown unconditionally because this path has no screen code.
        if (doUpVote) {
            // up vote the answer
            Toast.makeText(this, "Up voting answer", Toast.LENGTH_SHORT).show();
            upVoteAnswer(profileId, feed, answer);
        } else {
            // down vote the answer
            Toast.makeText(this, "Down voting answer", Toast.LENGTH_SHORT).show();
            downVoteAnswer(profileId, feed, answer);
        }
    }

    /**
     * Handle action upvoting question.
     * This method runs in background thread as it should.
     *
     * @param profileId profile ID of the user
     * @param feed feed to up-vote or down-vote question in this feed
     * @param doUpVote true to up-vote and false to down-vote the question
     */
    private void handleActionQuestionUpVote(String profileId, Feed feed, int positionInList, int screenFrom, boolean doUpVote) {

        // Only the down-vote branch uses this token; upVoteQuestion reads its own inside the
        // method.
        final String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        if (doUpVote) {
            // up vote question
            if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                Toast.makeText(this, "Up voting question", Toast.LENGTH_SHORT).show();
            }
            // On the up-vote path the token is fetched inside the callee, while on the down-vote
            // path it is passed in.
            upVoteQuestion(profileId, feed, positionInList, screenFrom);
        } else {
            // down vote question
            if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                Toast.makeText(this, "Down voting question", Toast.LENGTH_SHORT).show();
            }
            downVoteQuestion(profileId, token, feed, positionInList, screenFrom);
        }
    }

    /**
     * Up vote a question by the given feed
     */
    private synchronized void upVoteQuestion(String profileId, Feed feed, int positionInList, int screenFrom) {
        // The debug log uses the "feedVoting" tag.
        Log.d("feedVoting", "handleActionQuestionUpVote: true");

        // The token is read at each entry, so the retry in onTokenRefreshed gets the refreshed
        // one.
        final String token = TokenSecurityUtility.getAccessToken(this);

        // The up-vote uses the endpoint from the FEED_FOLLOW_QUESTION resource, along with the
        // token, the profile, the group id and the feed id.
        final Call feedAnswerUpVote = Lorbeno.getFeedServer().upVoteQuestion(
                getString(R.string.FEED_FOLLOW_QUESTION), token, profileId, feed.getNotificationGroupId(),
                feed.getId());

        final String profileIdAttach = profileId;
        final Feed feedAttach = feed;

        final ServerCallListener listener = new ServerCallListener() {
            // Success posts a true vote flag, and the failures post false with the exception; both
            // carry the position and screen for list subscribers.
            @Override
            public void onSuccess(Response response) {
                // Successfully up voted the question
                EventBus.getDefault().post(new FeedVoteEvent(true, true, feedAttach, positionInList, screenFrom));
                // Cancels the notification under the feed id's hashCode, then nulls and removes
                // its expanded style so that the emptiness check counts only what remains.
                NotificationManagerCompat.from(getApplicationContext()).cancel(feed.getId().hashCode());
                Lorbeno.setExpandedNotificationStyle(feed.getId(), null);
                Lorbeno.removeExpandedNotificationStyle(feed.getId());

                // no expanded feed notifications left, cancel the shared one
                if (Lorbeno.getExpandedNotificationStyles().size() == 0)
                    NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
            }

            // The retry re-enters upVoteQuestion with the same arguments and sends one new request
            // per refresh.
            @Override
            public void onTokenRefreshed() {
                // Token has been refreshed try again
                upVoteQuestion(profileIdAttach, feedAttach, positionInList, screenFrom);
            }

            // Up-vote failure toasts appear for every screenFrom.
            @Override
            public void onGenericFailure(GenericException genericException) {
                EventBus.getDefault().post(new FeedVoteEvent(false, feedAttach, genericException, positionInList, screenFrom));
                Toast.makeText(FeedUpVoteService.this, "Failed to upvote question", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                EventBus.getDefault().post(new FeedVoteEvent(false, feedAttach, e, positionInList, screenFrom));
                Toast.makeText(FeedUpVoteService.this, "Failed to upvote question", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoNetworkFound() {
                // The no-network message is wrapped in an Exception so that the event matches the
                // other failure events.
                Exception e = new Exception(getString(R.string.no_internet_found_longer));
                EventBus.getDefault().post(new FeedVoteEvent(false, feedAttach, e, positionInList, screenFrom));
                Toast.makeText(FeedUpVoteService.this, "Failed to upvote question", Toast.LENGTH_SHORT).show();
            }

            // Special success takes no action.
            @Override
            public void onSpecialSuccess(String message) {
            }
        };

        // The outcome arrives through the listener callbacks.
        ServerInterface.doServerCall(FeedUpVoteService.this, feedAnswerUpVote, listener);
    }

    /**
     * Perform answer up vote action in background
     */
    private synchronized void upVoteAnswer(String profileId, Feed feed, FeedAnswer answer) {

        // The token is fetched inside the method, so retries pick up a refreshed token.
        final String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

		// The answer up-vote sends the feed id and the answer id together with the
		// FEED_UPVOTE_ANSWER endpoint.
		final Call feedAnswerUpVote = Lorbeno.getFeedServer().upVoteFeedAnswer(
		        getString(R.string.FEED_UPVOTE_ANSWER), token, profileId, feed.getNotificationGroupId(),
                feed.getId(), answer.getId());

		final String profileIdAttach = profileId;
		final Feed feedAttach = feed;
		final FeedAnswer answerAttach = answer;

		final ServerCallListener listener = new ServerCallListener() {
			// Answer success posts no event; it cancels the notification keyed by the answer id's
			// hashCode and clears that answer's expanded style, then cancels the fixed-id
			// notification once no styles remain.
			@Override
			public void onSuccess(Response response) {
				// Successfully up voted the answer
				NotificationManagerCompat.from(getApplicationContext()).cancel(answer.getId().hashCode());
				Lorbeno.setExpandedNotificationStyle(answer.getId(), null);
				Lorbeno.removeExpandedNotificationStyle(answer.getId());
				
				// no expanded feed notifications left, cancel the shared one
				if (Lorbeno.getExpandedNotificationStyles().size() == 0)
					NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
			}

			// The retry re-enters upVoteAnswer with the captured feed and answer.
			@Override
			public void onTokenRefreshed() {
				// Token has been refreshed try again
				upVoteAnswer(profileIdAttach, feedAttach, answerAttach);
			}

			// Answer failures surface only as toasts; no FeedVoteEvent is posted.
			@Override
			public void onGenericFailure(GenericException genericException) {
				Toast.makeText(FeedUpVoteService.this, "Failed to upvote answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailedCustom(GeneralException e) {
				Toast.makeText(FeedUpVoteService.this, "Failed to upvote answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNoNetworkFound() {
				Toast.makeText(FeedUpVoteService.this, "Failed to upvote answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSpecialSuccess(String message) {
			}
		};

		// Sends the call; the callbacks above handle each outcome.
		ServerInterface.doServerCall(FeedUpVoteService.this, feedAnswerUpVote, listener);
	}

    /**
     * Down vote a question by the given feed
     */
    private synchronized void downVoteQuestion(String profileId, String token, Feed feed, int positionInList, int screenFrom) {
        // The token arrives as a parameter instead of being read here, so every caller must supply
        // a current one.
        Log.d("feedVoting", "handleActionQuestionUpVote: false");

        // The down-vote uses the FEED_UNFOLLOW_QUESTION endpoint with the same arguments as the
        // up-vote.
        final Call feedAnswerUpVote = Lorbeno.getFeedServer().downVoteQuestion(
                getString(R.string.FEED_UNFOLLOW_QUESTION), token, profileId, feed.getNotificationGroupId(),
                feed.getId());

        final String profileIdAttach = profileId;
        final Feed feedAttach = feed;

        final ServerCallListener listener = new ServerCallListener() {
            // Success posts a false vote flag; the failures below post true with the exception.
            @Override
            public void onSuccess(Response response) {
                // Successfully down voted the question
                EventBus.getDefault().post(new FeedVoteEvent(false, true, feedAttach, positionInList, screenFrom));
                NotificationManagerCompat.from(getApplicationContext()).cancel(feed.getId().hashCode());
                Lorbeno.setExpandedNotificationStyle(feed.getId(), null);
                Lorbeno.removeExpandedNotificationStyle(feed.getId());

                // no expanded feed notifications left, cancel the shared one
                if (Lorbeno.getExpandedNotificationStyles().size() == 0)
                    NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
            }

            // Because the token is a parameter, the refreshed token has to be read explicitly
            // here; passing the old one would repeat the request with the stale token.
            @Override
            public void onTokenRefreshed() {
                // Token has been refreshed try again
                String newToken = TokenSecurityUtility.getAccessToken(FeedUpVoteService.this);
                downVoteQuestion(profileIdAttach, newToken, feedAttach, positionInList, screenFrom);
            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                // A failure posts the vote flag as true, the reverse of the requested down-vote.
                EventBus.getDefault().post(new FeedVoteEvent(true, feedAttach, genericException, positionInList, screenFrom));
                // Down-vote failure toasts appear only when there is no calling screen.
                if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                    Toast.makeText(FeedUpVoteService.this, "Failed to downvote question", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                EventBus.getDefault().post(new FeedVoteEvent(true, feedAttach, e, positionInList, screenFrom));
                if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                    Toast.makeText(FeedUpVoteService.this, "Failed to downvote question", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNoNetworkFound() {
                Exception e = new Exception(getString(R.string.no_internet_found_longer));
                EventBus.getDefault().post(new FeedVoteEvent(true, feedAttach, e, positionInList, screenFrom));
                if(screenFrom == EXTRA_SCREEN_NO_SCREEN) {
                    Toast.makeText(FeedUpVoteService.this, "Failed to downvote question", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSpecialSuccess(String message) {
            }
        };

        // Sends the call; the outcome comes back through the listener.
        ServerInterface.doServerCall(FeedUpVoteService.this, feedAnswerUpVote, listener);
    }

    /**
     * Perform answer down vote action in background
     */
    private synchronized void downVoteAnswer(String profileId, Feed feed, FeedAnswer answer) {

        // The token is read per call, so the retry uses the refreshed one.
        final String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

		// Same arguments as upVoteAnswer, sent to the FEED_DOWNVOTE_ANSWER endpoint.
		final Call feedAnswerUpVote = Lorbeno.getFeedServer().downVoteFeedAnswer(
                getString(R.string.FEED_DOWNVOTE_ANSWER), token, profileId, feed.getNotificationGroupId(),
                feed.getId(), answer.getId());

		final String profileIdAttach = profileId;
		final Feed feedAttach = feed;
		final FeedAnswer answerAttach = answer;

		final ServerCallListener listener = new ServerCallListener() {
			// As in upVoteAnswer, success clears only the notification and style keyed by the
			// answer id and posts no event.
			@Override
			public void onSuccess(Response response) {
				// Successfully down voted the answer
				NotificationManagerCompat.from(getApplicationContext()).cancel(answer.getId().hashCode());
				Lorbeno.setExpandedNotificationStyle(answer.getId(), null);
				Lorbeno.removeExpandedNotificationStyle(answer.getId());
				
				// no expanded feed notifications left, cancel the shared one
				if (Lorbeno.getExpandedNotificationStyles().size() == 0)
					NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
			}

			// The retry re-enters downVoteAnswer with the captured arguments.
			@Override
			public void onTokenRefreshed() {
				// Token has been refreshed try again
				downVoteAnswer(profileIdAttach, feedAttach, answerAttach);
			}

			// Failures show only a toast, whatever the cause.
			@Override
			public void onGenericFailure(GenericException genericException) {
				Toast.makeText(FeedUpVoteService.this, "Failed to downvote answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailedCustom(GeneralException e) {
				Toast.makeText(FeedUpVoteService.this, "Failed to downvote answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNoNetworkFound() {
				Toast.makeText(FeedUpVoteService.this, "Failed to downvote answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSpecialSuccess(String message) {
			}
		};

		// Sends the down-vote call, whose result reaches the listener above.
		ServerInterface.doServerCall(FeedUpVoteService.this, feedAnswerUpVote, listener);
	}
}
