package com.lorbeno.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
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
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import de.greenrobot.event.EventBus;

import retrofit2.Response;

public class FeedAnswerBookmarkService extends IntentService {

	public static final int			EXTRA_POSITION_INVALID					= -100;
	public static final int			EXTRA_SCREEN_LIST						= 456;
	public static final int			EXTRA_SCREEN_BOOKMARK					= 457;
	public static final int			EXTRA_SCREEN_FOLLOWS					= 458;
	public static final int			EXTRA_SCREEN_NO_SCREEN					= -99;
	private static final String		ACTION_BOOKMARK							= "com.lorbeno.service.action.feed.answer.BOOKMARK";
	private static final String		EXTRA_FEED								= "com.lorbeno.service.extra.feed.answer.feed";
	private static final String		EXTRA_FEED_ANSWER						= "com.lorbeno.service.extra.feed.answer.feed.answer";
	private static final String		EXTRA_GROUP_ID							= "com.lorbeno.service.extra.feed.answer.groupId";
	private static final String		EXTRA_PROFILE_ID						= "com.lorbeno.service.extra.feed.answer.profileId";
	private static final String		EXTRA_LIST_POSITION						= "com.lorbeno.service.feed.answer.extra.position";
	private static final String		EXTRA_SCREEN_FROM						= "com.lorbeno.service.extra.feed.answer.screen.from";
	private static final String		EXTRA_DO_BOOKMARK						= "com.lorbeno.service.extra.feed.answer.do.bookmark";

	public FeedAnswerBookmarkService() {
		super("FeedAnswerBookmarkService");
	}

	/**
	 * Starts this service to perform action BOOKMARK with the given parameters.
	 *
	 * @param context Context to run this service with
	 * @param profileId Profile ID associated
	 * @param groupId Group ID associated
	 * @param feed Feed Object associated
	 * @param answer Feed Answer Object to perform action on
	 * @param bookmark Boolean value, whether to mark this answer as bookmark or not
	 */
	public static void startActionBookmark(Context context,
										   String profileId,
										   String groupId,
										   Feed feed,
										   FeedAnswer answer,
										   int listPosition,
										   int fromScreen,
										   boolean bookmark) {

		Intent intent = new Intent(context, FeedAnswerBookmarkService.class);
		intent.setAction(ACTION_BOOKMARK);
		intent.putExtra(EXTRA_FEED, feed);
		intent.putExtra(EXTRA_FEED_ANSWER, answer);
		intent.putExtra(EXTRA_DO_BOOKMARK, bookmark);
		intent.putExtra(EXTRA_PROFILE_ID, profileId);
		intent.putExtra(EXTRA_GROUP_ID, groupId);
		intent.putExtra(EXTRA_LIST_POSITION, listPosition);
		intent.putExtra(EXTRA_SCREEN_FROM, fromScreen);

		context.startService(intent);
	}

	/**
	 * Returns a pending intent. This is to be used with notification action buttons and is built such that it may be cancelled.
	 *
	 * @param context Context to run this service with
	 * @param profileId Profile ID associated
	 * @param feed Feed Object associated
	 * @param answer Feed Answer Object to perform action on
	 * @param bookmark Boolean value, whether to mark this answer as bookmark or not
	 *
	 * @return The pending action is to be used in Notification action buttons
	 */
	public static PendingIntent buildActionBookmarkIntent(Context context,
														  String profileId,
														  Feed feed,
														  FeedAnswer answer,
														  boolean bookmark) {

		Intent intent = new Intent(context, FeedAnswerBookmarkService.class);
		intent.setAction(ACTION_BOOKMARK);
		intent.putExtra(EXTRA_FEED, feed);
		intent.putExtra(EXTRA_FEED_ANSWER, answer);
		intent.putExtra(EXTRA_DO_BOOKMARK, bookmark);
		intent.putExtra(EXTRA_PROFILE_ID, profileId);

		return PendingIntent.getService(context, answer.getId().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT |
				PendingIntent.FLAG_MUTABLE);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_BOOKMARK.equals(action)) {

				final Feed feed = intent.getParcelableExtra(EXTRA_FEED);
				final FeedAnswer answer = intent.getParcelableExtra(EXTRA_FEED_ANSWER);
				final boolean doBookmark = intent.getBooleanExtra(EXTRA_DO_BOOKMARK, false);
				final String profileId = intent.getStringExtra(EXTRA_PROFILE_ID);
				final String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
				final int positionInList = intent.getIntExtra(EXTRA_LIST_POSITION, EXTRA_POSITION_INVALID);
				final int fromScreen = intent.getIntExtra(EXTRA_SCREEN_FROM, EXTRA_SCREEN_NO_SCREEN);

				if (groupId != null) {
					feed.setNotificationGroupId(groupId);
				}

				handleActionQuestionBookmark(profileId, feed, answer, positionInList, fromScreen, doBookmark);
			}
		}
	}

	/**
	 * This method handles the Bookmark Action when an Answer to a question has to be bookmarked
	 *
	 * @param profileId Profile ID for the answer
	 * @param feed Feed Object associated
	 * @param feedAnswer FeedAnswer Object associated
	 * @param doBookmark Whether to bookmark an answer or remove it
	 */
	private void handleActionQuestionBookmark(final String profileId,
											  final Feed feed,
											  final FeedAnswer feedAnswer,
											  final int positionInList,
											  final int fromType,
											  boolean doBookmark) {

		if (doBookmark) {
			if (fromType == EXTRA_SCREEN_NO_SCREEN) {
				Toast.makeText(this, "Bookmarking this answer", Toast.LENGTH_SHORT).show();
			}
			bookmarkAnswer(profileId, feed, feedAnswer, positionInList, fromType);

		} else {
			if (fromType == EXTRA_SCREEN_NO_SCREEN) {
				Toast.makeText(this, "Removing answer from bookmarks", Toast.LENGTH_SHORT).show();
			}
			removeBookmarkQuestion(profileId, feed, feedAnswer, positionInList, fromType);
		}

	}

	/**
	 * This method will call the server marking this answer as bookmark
	 *
	 * @param profileId Profile ID for the answer
	 * @param feed Feed Object associated
	 * @param feedAnswer FeedAnswer Object associated
	 */
	private synchronized void bookmarkAnswer(final String profileId,
											 final Feed feed,
											 final FeedAnswer feedAnswer,
											 final int positionInList,
											 final int fromType) {

		final String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
		String feedUrl = getString(R.string.FEED_BOOKMARK_ANSWER);

		ServerCallListener bookmarkAnswerCallback = new ServerCallListener() {
			@Override
			public void onSuccess(Response response) {
				// Bookmark is done, will send out EventBus event
				EventBus.getDefault().post(new FeedBookmarkEvent(true, true, feedAnswer, positionInList, fromType));

				// Cancel the answer's notification
				NotificationManagerCompat.from(getApplicationContext()).cancel(feedAnswer.getId().hashCode());

				// Remove from notification expanded style store
				Lorbeno.setExpandedNotificationStyle(feedAnswer.getId(), null);
				Lorbeno.removeExpandedNotificationStyle(feedAnswer.getId());

				// No expanded answers left, so cancel the group notification
				if(Lorbeno.getExpandedNotificationStyles().size() == 0) {
					NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
				}
			}

			@Override
			public void onTokenRefreshed() {
				// Try again
				bookmarkAnswer(profileId, feed, feedAnswer, positionInList, fromType);
			}

			@Override
			public void onGenericFailure(GenericException e) {
				EventBus.getDefault().post(new FeedBookmarkEvent(false, feedAnswer, e, positionInList, fromType));
				Toast.makeText(FeedAnswerBookmarkService.this, "Failed to bookmark answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailedCustom(GeneralException e) {
				EventBus.getDefault().post(new FeedBookmarkEvent(false, feedAnswer, e, positionInList, fromType));
				Toast.makeText(FeedAnswerBookmarkService.this, "Failed to bookmark answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNoNetworkFound() {
				Exception e = new Exception(getString(R.string.no_internet_found_longer));
				EventBus.getDefault().post(new FeedBookmarkEvent(false, feedAnswer, e, positionInList, fromType));
				Toast.makeText(FeedAnswerBookmarkService.this, "Failed to bookmark answer", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSpecialSuccess(String s) {
			}
		};

		ServerInterface.doServerCall(this, Lorbeno.getFeedServer().bookmarkAnswer(feedUrl, accessToken, profileId,
				feed.getNotificationGroupId(), feed.getId(), feedAnswer.getId()), bookmarkAnswerCallback);

	}

	/**
	 * This method will call the server marking this answer not as a bookmark.
	 *
	 * @param profileId Profile ID for the answer
	 * @param feed Feed Object associated
	 * @param feedAnswer FeedAnswer Object associated
	 */
	private synchronized void removeBookmarkQuestion(final String profileId,
													 final Feed feed,
													 final FeedAnswer feedAnswer,
													 final int positionInList,
													 final int fromType) {
		final String accessToken = TokenSecurityUtility.getAccessToken(this);
		String feedUrl = getString(R.string.FEED_REMOVE_BOOKMARK_ANSWER);

		ServerCallListener removeBookmarkAnswerCallback = new ServerCallListener() {
			@Override
			public void onSuccess(Response response) {
				EventBus.getDefault().post(new FeedBookmarkEvent(false, true, feedAnswer, positionInList, fromType));

				// Cancel the answer's notification
				NotificationManagerCompat.from(getApplicationContext()).cancel(feedAnswer.getId().hashCode());

				// Remove from notification expanded style store
				Lorbeno.setExpandedNotificationStyle(feedAnswer.getId(), null);
				Lorbeno.removeExpandedNotificationStyle(feedAnswer.getId());

				// No expanded answers left, so cancel the group notification
				if(Lorbeno.getExpandedNotificationStyles().size() == 0) {
					NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
				}
			}

			@Override
			public void onTokenRefreshed() {
				//Try again
				removeBookmarkQuestion(profileId, feed, feedAnswer, positionInList, fromType);
			}

			@Override
			public void onGenericFailure(GenericException e) {
				EventBus.getDefault().post(new FeedBookmarkEvent(true, feedAnswer, e, positionInList, fromType));
				if (fromType == EXTRA_SCREEN_NO_SCREEN) {
					Toast.makeText(FeedAnswerBookmarkService.this, "Failed to remove answer from bookmark", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailedCustom(GeneralException e) {
				EventBus.getDefault().post(new FeedBookmarkEvent(true, feedAnswer, e, positionInList, fromType));
				if (fromType == EXTRA_SCREEN_NO_SCREEN) {
					Toast.makeText(FeedAnswerBookmarkService.this, "Failed to remove answer from bookmark", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onNoNetworkFound() {
				Exception e = new Exception(getString(R.string.no_internet_found_longer));
				EventBus.getDefault().post(new FeedBookmarkEvent(true, feedAnswer, e, positionInList, fromType));
				if (fromType == EXTRA_SCREEN_NO_SCREEN) {
					Toast.makeText(FeedAnswerBookmarkService.this, "Failed to remove answer from bookmark", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onSpecialSuccess(String s) {
			}
		};

		ServerInterface.doServerCall(this, Lorbeno.getFeedServer().removeBookmarkAnswer(feedUrl, accessToken, profileId,
				feed.getNotificationGroupId(), feed.getId(), feedAnswer.getId()), removeBookmarkAnswerCallback);
	}

}
