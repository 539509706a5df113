/*
 * Shows a non-cancelable dialog that previews an explore group (its name, member count and
 * picture) and lets the user join it or cancel. getInstance puts the profile id and the group item
 * in the argument bundle, and onCreateDialog reads them, binds views, fonts and listeners, and
 * then fills in the group details. Pressing join shows a progress bar and calls
 * ServerInterface.joinGroup with the group code. The JoinGroupCallback then opens the group chat,
 * starts another activity, or shows an error dialog.
 */
package com.lorbeno.fragments.Dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.model.Group;
import com.lorbeno.model.explore.ExploreDataItem;

import org.json.JSONObject;

public class GroupJoinDialog extends DialogFragment{
	/**
	 * Keys for the argument bundle that getInstance fills and onCreateDialog reads.
	 */
	private static final String EXPLORE_DATA = "EXPLORE_DATA";
	public static final String PROFILE_ID = "profile_id";
	private TextView title, cancelButton, joinGroupButton, count;
	private ImageView image;
	private View view;
	private Typeface fontBold;
	String mActiveProfileId;
	private ExploreDataItem exploreDataItem;
	ProgressBar loader;

	public static GroupJoinDialog getInstance(String profileId, ExploreDataItem exploreDataItem) {
		GroupJoinDialog instance = new GroupJoinDialog();
		Bundle bundle = new Bundle();
		bundle.putString(PROFILE_ID, profileId);
		bundle.putParcelable(EXPLORE_DATA, exploreDataItem);
		instance.setArguments(bundle);
		return instance;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		view = getActivity().getLayoutInflater().inflate(R.layout.activity_explore_join, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view);
		setCancelable(false);
		// Without arguments both fields stay null, which leads to the early dismiss below.
		if(getArguments() != null) {
			mActiveProfileId = getArguments().getString(PROFILE_ID);
			exploreDataItem = getArguments().getParcelable(EXPLORE_DATA);
		}
		fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold" +
				".ttf");
		initializeView();
		setUpTypeface();
		setUpListeners();
		// Missing group data dismisses at once, but onCreateDialog must still return a dialog, so
		// one is built around the unfilled view.
		if (exploreDataItem == null) {
			dismiss();
			return builder.create();
		}
		title.setText(exploreDataItem.getName());
		// For example, a size of 12 shows as 12 Members.
		String string = exploreDataItem.getSize() + " Members";
		count.setText(string);
		String uri = exploreDataItem.getGpic();
		// The placeholder drawable shows while the picture loads.
		GlideApp.with(this).load(uri).placeholder(R.drawable.bg_dark_cream_round)
				.into(image);
		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null){
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	private void initializeView() {
		image = view.findViewById(R.id.group_img);
		title = view.findViewById(R.id.group_title);
		cancelButton = view.findViewById(R.id.explore_group_join_cancel);
		joinGroupButton = view.findViewById(R.id.group_join_button);
		loader = view.findViewById(R.id.group_join_progress_explore);
		count = view.findViewById(R.id.group_count);
	}

	private void setUpTypeface() {
		title.setTypeface(fontBold);
		count.setTypeface(fontBold);
		cancelButton.setTypeface(fontBold);
		joinGroupButton.setTypeface(fontBold);
	}

	private void setUpListeners() {
		cancelButton.setOnClickListener(view -> {
			dismiss();
		});

		joinGroupButton.setOnClickListener(view -> {
			// Join results can arrive after the fragment has left its activity, so the click and
			// most callbacks check getActivity before touching views or starting activities.
			if (getActivity() == null) return;
			loader.setVisibility(View.VISIBLE);
			ServerInterface.joinGroup(getActivity(), mActiveProfileId, exploreDataItem.getCode(), new JoinGroupCallback() {
				@Override
				public void onGroupJoined(Group group, String mJoinerProfileId, JSONObject dataObj) {
					// On success the loader is hidden, the group chat opens and then this dialog
					// closes.
					if (getActivity() == null) return;
					loader.setVisibility(View.GONE);
					startActivity(GroupChatActivityNew.getIntent(getActivity(), mActiveProfileId, group, true,false));
					dismiss();
				}

				@Override
				public void onGroupJoinFailed(String error, String body, String developerError) {
					showError(error,body);
				}

				@Override
				public void onAlreadySubscribed(Intent intent, Group group, JSONObject data_obj) {
					if (getActivity() == null) return;
					loader.setVisibility(View.VISIBLE);
					startActivity(GroupChatActivityNew.getIntent(getActivity(), mActiveProfileId, group, true,false));
					dismiss();
				}

				@Override
				public void onShowCaseViewNeedsToOpen(Intent intent) {
					if (getActivity() == null) return;
					loader.setVisibility(View.VISIBLE);
					startActivity(intent);
				}

				@Override
				public void onPaidGroupBuyNeeded(Intent intent) {
					if (getActivity() == null) return;
					loader.setVisibility(View.VISIBLE);
					startActivity(intent);
				}
			});
		});
	}

	private void startLoading () {
		loader.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the loader before showing the error, so the join and cancel buttons can be used again;
	 * the error dialog has a single Ok button.
	 */
	final void showError(String error,String body) {
		loader.setVisibility(View.GONE);
		Lorbeno.showErrorDialog(getActivity(), error, body, "Ok");
	}

	private void stopLoading () {
		loader.setVisibility(View.GONE);
	}
}
