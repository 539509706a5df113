/*
 * Receives Firebase Cloud Messaging pushes, decodes the short-keyed data map, and turns each push
 * into a system notification, a stored popup entry, or a background job run. onMessageReceived
 * picks a branch from the "t" key. Feed and generic pushes become a NotificationModel, which is
 * either shown directly or completed by a server fetch whose JSON is routed by feed type to
 * NotificationUtility builders. Popup pushes update SharedPref, plain-text pushes build a
 * notification here, and pings run the message job at most once per cooling period.
 */
package com.lorbeno.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.GroupNotificationUpdatedEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.feed.AnswerBase;
import com.lorbeno.model.feed.FeedBase;
import com.lorbeno.model.feed.FeedImageLink;
import com.lorbeno.model.notification.GenericNotification;
import com.lorbeno.model.notification.NotificationModel;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.ImprovedDateTypeAdapter;
import com.lorbeno.utility.NotificationUtility;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FcmMessageHandler extends FirebaseMessagingService {

	public static final String		GENERIC_GCM_PUSH			= "1";
	public static final String		SERVICE_AWAKER				= "2";
	private static final int		GCM_TYPE_FEED				= 10;
	private static final int		GCM_TYPE_GENERIC			= 11;
	private static final int		GCM_TYPE_POPUP_ADD			= 15;
	private static final int		GCM_TYPE_POPUP_REMOVE		= 16;
	/**
	 * The fields messageType, messageBody and link are instance state overwritten by later
	 * messages. messageType is also assigned inside the ping branch's condition whenever the
	 * earlier branches don't match.
	 */
	String messageType = null;
	String messageBody = null;
	String link = null;


	/**
	 * @see FirebaseMessagingService#onNewToken(String)
	 */
	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);
		// The refreshed token is handled by RegistrationIntentService, started as a foreground
		// service so it may launch while the app is in the background. On Android 8 and later the
		// platform expects that service to call startForeground soon after starting.
		Intent regIntent = new Intent(this, RegistrationIntentService.class);
		ContextCompat.startForegroundService(this,regIntent);
	}

	/**
	 * @see FirebaseMessagingService#onMessageReceived(RemoteMessage)
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		String from = remoteMessage.getFrom();
		Map<String, String> data = remoteMessage.getData();
		// Returning early here also skips the debug key dump at the end.
		if(data == null) {
			return;
		}
		// Computed once per message; it gates both the dropped-ping log and the key dump.
		Boolean isDebugging = Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext
				()));
		String gcmStringNotificationType;

		// Branches are tested in order and the first match wins. "t" is parsed as an integer in
		// these first three tests, so plain-text and ping pushes (a "t" of "1" or "2") pass
		// through these parses before reaching their own branches.
		if (data.containsKey("t") && Integer.parseInt(data.get("t").toString()) == GCM_TYPE_FEED) {

			gcmStringNotificationType = data.get("t").toString();
			int gcmNotificationType = Integer.parseInt(gcmStringNotificationType);

			NotificationModel notificationModel = new NotificationModel();

			// Keys "m", "r", "n" and "d" are required here: a missing key makes get return null,
			// and toString then throws.
			String message = data.get("m").toString();
			String route = data.get("r").toString();
			String name = data.get("n").toString();
			String image = null;
			// "i" is optional JSON for a FeedImageLink; only its link is kept, otherwise image
			// stays null.
			if (data.containsKey("i")) {
				Gson gsonImage = new Gson();
				FeedImageLink feedImage = gsonImage.fromJson(data.get("i").toString(), FeedImageLink.class);
				image = feedImage.getLink();
			}
			Gson gsonNotification = new Gson();
			// "d" holds JSON for FeedNotificationEntity, whose group id, feed type, ids and
			// profile id drive sorting, the display choice and the server fetch.
			NotificationModel.FeedNotificationEntity feedNotificationData = gsonNotification.fromJson(data.get("d").toString(), NotificationModel.FeedNotificationEntity.class);

			notificationModel.setMessage(message);
			notificationModel.setFeedData(feedNotificationData);
			notificationModel.setNotificationType(GCM_TYPE_FEED);
			notificationModel.setRoute(route);
			notificationModel.setName(name);
			notificationModel.setImage(image);

			// The group is stamped with the current time and GroupNotificationUpdatedEvent is
			// posted before any notification is shown, so subscribers can re-sort groups even if
			// the later fetch fails.
			SharedPref.setGroupSortingTimestamp(this, feedNotificationData.getGroupId(), Long
					.toString(System.currentTimeMillis()));
			EventBus.getDefault().post(new GroupNotificationUpdatedEvent(feedNotificationData.getGroupId()));

			// Feed types 7 and 6 are shown from the push payload alone; every other feed type
			// first needs the full item from the server.
			if (notificationModel.getFeedData().getFeedType() == 7 ||
					notificationModel.getFeedData().getFeedType() == 6) {
				NotificationUtility.showSimpleFeedNotification(FcmMessageHandler.this, notificationModel);
			} else {
				fetchNotificationDetailsFromServer(notificationModel, gcmNotificationType);
			}

		} else if (data.containsKey("t") && Integer.parseInt(data.get("t").toString()) == GCM_TYPE_GENERIC) {
			// Same decoding as the feed branch, but with no group timestamp or event. It always
			// ends in a server fetch, where the route is used as the whole URL.
			gcmStringNotificationType = data.get("t").toString();
			int gcmNotificationType = Integer.parseInt(gcmStringNotificationType);
			NotificationModel notificationModel = new NotificationModel();

			String message = data.get("m").toString();
			String route = data.get("r").toString();
			String name = data.get("n").toString();
			String image = null;
			if (data.containsKey("i")) {
				Gson gsonImage = new Gson();
				FeedImageLink feedImage = gsonImage.fromJson(data.get("i").toString(), FeedImageLink.class);
				image = feedImage.getLink();
			}
			Gson gsonNotification = new Gson();
			NotificationModel.FeedNotificationEntity feedNotificationData = gsonNotification.fromJson(data.get("d").toString(), NotificationModel.FeedNotificationEntity.class);

			notificationModel.setMessage(message);
			notificationModel.setFeedData(feedNotificationData);
			notificationModel.setNotificationType(GCM_TYPE_GENERIC);
			notificationModel.setRoute(route);
			notificationModel.setName(name);
			notificationModel.setImage(image);

			fetchNotificationDetailsFromServer(notificationModel, gcmNotificationType);

		} else if (data.containsKey("t")
				&& (Integer.parseInt(data.get("t").toString()) == GCM_TYPE_POPUP_ADD
				|| Integer.parseInt(data.get("t").toString()) == GCM_TYPE_POPUP_REMOVE)) {

			//Do something for Pop Up message
			String popUpId = data.get("p");
			// A popup push needs "p" (popup id) and "g" (group id); without either it is dropped.
			// "f" is parsed for both add and remove, so it must be numeric even when removing.
			if (popUpId == null) {
				return;
			}
			String groupId = data.get("g");
			if (groupId == null) {
				return;
			}
			int popUpFlag = Integer.parseInt(data.get("f").toString());
			int popUpType = Integer.parseInt(data.get("t").toString());

			String sharedPopUp = SharedPref.getPopUpWindow(getApplicationContext(), groupId);
			if (sharedPopUp != null) {
				// The stored value for a group starts with its popup id, before the first ":".
				// Example: stored "a:..." with incoming "b" removes the cache for "a"; incoming
				// "a" keeps it.
				String[] arr = sharedPopUp.split(":");
				String oldPopUpId = arr[0];
				if (!oldPopUpId.equals(popUpId)) {
					SharedPref.removePopUpWindowCache(getApplicationContext(), oldPopUpId);
				}
			}

			// Type 15 stores the popup id, group and flag; type 16 deletes the group's entry. No
			// other type can reach this point, given the branch test.
			if (popUpType == GCM_TYPE_POPUP_ADD)
				SharedPref.setPopUpWindow(getApplicationContext(), popUpId, groupId, popUpFlag);
			else if (popUpType == GCM_TYPE_POPUP_REMOVE)
				SharedPref.removePopUpWindow(getApplicationContext(), groupId);




		} else if (data.containsKey("b") && data.containsKey("t")) {
			// Plain-text push: "b" is the body, and only a "t" of "1" builds a notification. Other
			// "t" values that come with a "b" key do nothing here.
			messageBody = data.get("b").toString();
			messageType = data.get("t").toString();
			if(messageType.contentEquals(GENERIC_GCM_PUSH)){
				link = null;
				// The presence of "l" only selects the store-details intent; that intent targets a
				// fixed app-store URI, not the value of "l".
				if(data.containsKey("l")) {
					link = data.get("l").toString();
				}
				if(link!=null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri.parse("market://details?id=com.lorbeno"));
					// FLAG_CANCEL_CURRENT cancels any earlier pending intent matching this one
					// before the new one is created.
					PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0,
							intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					Resources res = getApplicationContext().getResources();
					String newChannelId = getApplicationContext().getString(R.string.notificationChannelId2);
					NotificationManager nm = createNotificationChannel(newChannelId,getApplicationContext());
					NotificationCompat.Builder b = new NotificationCompat.Builder(getApplicationContext(),newChannelId);
					b.setContentIntent(pIntent).setSmallIcon(R.drawable.app_icon_white)
							.setWhen(System.currentTimeMillis()).setAutoCancel(true)
							.setContentTitle(res.getString(R.string.your_notif_title)).setContentText(messageBody);
					// Fixed id 0 makes each new store-link push replace the previous one rather
					// than stack. The splash-screen variant uses id 1, so one of each can be
					// visible at once.
					nm.notify(0, b.build());
				}
				else
				{
					Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
					PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0,
							intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
					String newChannelId = getApplicationContext().getString(R.string.notificationChannelId2);
					NotificationManager nm = createNotificationChannel(newChannelId,getApplicationContext());
					Resources res = getApplicationContext().getResources();
					NotificationCompat.Builder b = new NotificationCompat.Builder(getApplicationContext(),newChannelId);
					b.setContentIntent(pIntent).setSmallIcon(R.drawable.app_icon_white)
							.setWhen(System.currentTimeMillis()).setAutoCancel(true)
							.setContentTitle(res.getString(R.string.your_notif_title)).setContentText(messageBody);
					nm.notify(1, b.build());
				}
			}

		} else if (data.containsKey("t") && (messageType = data.get("t").toString()).contentEquals(SERVICE_AWAKER)) {
			// Ping push: a "t" equal to "2" asks to run the message job, throttled by a cooling
			// period read from resources.
			int gcmCoolingPeriod = this.getResources().getInteger(R.integer.gcm_service_ping_cooling_period);
			// Compared in milliseconds against the last accepted ping. Example: with a period of
			// 60000, a ping 10000 ms after the last accepted one gives 10000 < 60000, so it is
			// dropped. The stored time is left unchanged, so the window runs from the last run,
			// not the last ping.
			if (System.currentTimeMillis() - SharedPref.getlastGcmTime(FcmMessageHandler.this) < gcmCoolingPeriod) {
				if (isDebugging) {
					Log.d("FcmMessageHandler", "Dropped a ping! " + System.currentTimeMillis() + " - " + SharedPref.getlastGcmTime
							(FcmMessageHandler.this));
				}
				return;
			}
			// The time is saved before the job starts, so a ping arriving during the job still
			// falls inside the window.
			SharedPref.setlastGcmTime(FcmMessageHandler.this, System.currentTimeMillis());
			Lorbeno.setAndRunMessageJob(FcmMessageHandler.this);
		}

		if (isDebugging) {
			// Dumps every key and value of the push for debugging accounts, whichever branch ran.
			Set<String> keySet = data.keySet();
			for (Object key : keySet) {
				Object value = data.get(key.toString());
				if (value instanceof Long) {
					Log.d("FcmMessageHandler", key.toString() + " - " + ((Long) value).intValue());

				} else if (value != null) {
					Log.d("FcmMessageHandler", key.toString() + " - " + value);
				}
			}
		}

	}

	/**
	 * Returns the system NotificationManager. On Android 8 and later it first registers a
	 * high-importance channel with the given id, which the builder's channel id relies on.
	 * Registering an existing id again creates no duplicate.
	 */
	private static NotificationManager createNotificationChannel(String channelId,Context context) {
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel notificationChannel = new NotificationChannel(channelId,"Lorbeno", NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setDescription("Notifications");
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(Color.BLUE);
			nm.createNotificationChannel(notificationChannel);
		}
		return nm;
	}

	/**
	 * This method fetches the notification details from the server based on the type of notification
	 *
	 * @param notificationModel Containing the necessary details for fetching
	 * @param gcmNotificationType Type of push: feed (10) or generic (11)
	 *
	 */
	private void fetchNotificationDetailsFromServer(final NotificationModel notificationModel, final int
			gcmNotificationType) {
		// The default URL is the feed-read base resource followed by the push route.
		String gcmFeedUrl = getString(R.string.FEED_NOTIFICATION_READ_SPECIFIC) + notificationModel.getRoute();

		// Generic notifications carry the full URL in the route
		if(gcmNotificationType == 11) {
			gcmFeedUrl = notificationModel.getRoute();
		}

		NotificationModel.FeedNotificationEntity feedNotificationEntity = notificationModel.getFeedData();

		// The token is read on every call, so the retry from onTokenRefreshed sends the refreshed
		// one.
		String accessToken = TokenSecurityUtility.getAccessToken(FcmMessageHandler.this);
		String profileId = notificationModel.getFeedData().getProfileId();

		ServerCallListener notificationCallback = new ServerCallListener() {
			@Override
			public void onSuccess(Response response) {
				ResponseBody responseBody = (ResponseBody) response.body();
				// A null body ends the callback quietly, with no notification.
				if (responseBody == null) {
					return;
				}
				try {
					// string() reads and closes the body, so it can be read only once. An
					// IOException is only printed, and no notification is built.
					String json = responseBody.string();
					GsonBuilder gsonBuilder = new GsonBuilder();
					// Date fields in the reply are parsed with ImprovedDateTypeAdapter; the plain
					// Gson used for the push payload has no such adapter.
					gsonBuilder.registerTypeAdapter(Date.class, new ImprovedDateTypeAdapter());
					Gson gson = gsonBuilder.create();

					// Handle notification type
					int notificationtype = notificationModel.getFeedData().getFeedType();
					// Dispatch uses the feed type from the push payload, not the FCM type 10 or
					// 11, so that type decides which JSON model is expected.
					handleNotificationTypes(json, gson, notificationtype, notificationModel);

				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onTokenRefreshed() {
				// Repeats the full request after a token refresh, rebuilding the URL and reading
				// the token again.
				fetchNotificationDetailsFromServer(notificationModel, gcmNotificationType);
			}

			@Override
			public void onGenericFailure(GenericException e) {
				// Failures and the no-network case only log or do nothing, so the push ends
				// without a notification.
				Log.d("gcmFeedNotification", "onGenericFailure() called with: e = [" + e.getMessage() + "]");
			}

			@Override
			public void onFailedCustom(GeneralException e) {
				Log.d("gcmFeedNotification", "onFailedCustom() called with: e = [" + e.getMessage() + "]");
			}

			@Override
			public void onNoNetworkFound() {
			}

			@Override
			public void onSpecialSuccess(String s) {
			}

		};

		// Sends the URL, token, and the notification id, data id, feed type and profile id from
		// the decoded "d" payload. The request and listener are handed to
		// ServerInterface.doServerCall.
		ServerInterface.doServerCall(FcmMessageHandler.this, Lorbeno.getServer().fetchSpecificNotification(gcmFeedUrl, accessToken,
				feedNotificationEntity.getFeedNotificationId(), feedNotificationEntity.getFeedDataId(),
				feedNotificationEntity.getFeedType(), profileId), notificationCallback);
	}

	private void handleNotificationTypes(String json,
										 Gson gson,
										 int notificationtype,
										 NotificationModel notificationModel) {

		// Maps feed types to JSON models: 1 and 2 are parsed as FeedBase, 3 to 5 as AnswerBase,
		// and 11 to 17 as GenericNotification. Any other type, including 6 to 10, is ignored.
		switch (notificationtype) {

			case 1:

			case 2:
				buildFeedQuestionNotification(json, gson, notificationModel);
				break;

			case 4:

			case 3:

			case 5:
				buildFeedAnswerNotification(json, gson, notificationModel);
				break;

			case 11:

			case 14:

			case 16:

			case 15:

			case 13:
			case 12:
			case 17:
				buildGenericNotification(json, gson, notificationModel);
				break;

			default:
				// Do nothing
		}
	}

	private void buildGenericNotification(String json,
										  Gson gson,
										  NotificationModel notificationModel) {
		GenericNotification notification = gson.fromJson(json, GenericNotification.class);
			// Gson returns null for empty JSON, and in that case nothing is built.
			if (notification != null) {
				NotificationUtility.buildGenericNotification(FcmMessageHandler.this, notificationModel, notification.getData());
			}
	}

	private void buildFeedAnswerNotification(String json,
												 Gson gson,
												 NotificationModel notificationModel) {
		AnswerBase notification = gson.fromJson(json, AnswerBase.class);
		if (notification != null) {
			// Answer replies go through the same question-feed builder as questions, passing the
			// AnswerBase data.
			NotificationUtility.buildQuestionFeedNotification(FcmMessageHandler.this, notificationModel, notification.getData());
		}
	}

	private void buildFeedQuestionNotification(String json,
											   Gson gson,
											   NotificationModel notificationModel) {

		FeedBase notification = gson.fromJson(json, FeedBase.class);
		if (notification != null) {
			NotificationUtility.buildQuestionFeedNotification(FcmMessageHandler.this, notificationModel, notification.getData());

		}
	}


}
