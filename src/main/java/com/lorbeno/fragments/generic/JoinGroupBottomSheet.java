/*
 * Shows a sheet inviting the user to join one group, with its code, name and picture, and a button
 * that sends a join request through ServerInterface.joinGroup using the profile id and group code.
 * Each server outcome is forwarded to the caller's JoinGroupCallback; the failure outcome keeps
 * the sheet open with an error message. Outside taps and dragging down cannot hide the sheet. When
 * it is dismissed without a success or redirect outcome, onDismiss opens GroupActivityMain and
 * finishes the current activity. isJoinButtonClicked, set just before those outcomes dismiss the
 * sheet, is what suppresses that redirect.
 */
package com.lorbeno.fragments.generic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.model.Group;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.utility.CrashReporterHelper;

import icepick.Icepick;
import icepick.State;

import org.json.JSONObject;

public class JoinGroupBottomSheet extends BottomSheetDialogFragment {

  private static String TAG = JoinGroupBottomSheet.class.getName();

  public static final String PROFILE_ID = "profile_id";
  public static final String GROUP = "GROUP__";

  /**
   * Not private because JoinGroupBottomSheet$$Icepick assigns these fields directly when restoring
   * state.
   */
  @State String profileId;
  @State GroupGenericData group;

  @BindView(R.id.text_view_group_code) TextView groupCodeText;
  @BindView(R.id.text_view_group_name) TextView groupNameText;
  @BindView(R.id.textView_label_join_group) TextView textLabel;
  @BindView(R.id.text_view_group_join_error) TextView textError;
  @BindView(R.id.group_image_bottom_sheet) ImageView imageViewGroup;
  @BindView(R.id.button_join_group_sheet) Button buttonJoinGroup;
  @BindView(R.id.button_join_progress_bar) ProgressBar progressBar;

  /**
   * Set only by outcomes that close the sheet; a failed join leaves it false. It is not saved in
   * state, so a recreated sheet starts at false.
   */
  private boolean isJoinButtonClicked = false; // If still false when dismissed, go back to the main group screen
  private JoinGroupCallback callback;

  /**
   * The callback is set on the instance rather than put in the bundle, so a sheet recreated by the
   * system has none and only performs its own dismiss and redirect logic.
   */
  public static void openSheet(FragmentManager manager, String profileId, 
        GroupGenericData group, JoinGroupCallback callback){
    JoinGroupBottomSheet bottomSheet = new JoinGroupBottomSheet();
    Bundle bundle = new Bundle();
    bundle.putString(PROFILE_ID, profileId);
    bundle.putParcelable(GROUP, group);
    bottomSheet.setArguments(bundle);
    bottomSheet.setCallback(callback);
    bottomSheet.show(manager, bottomSheet.getTag());
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CrashReporterHelper.setUp(getActivity());
    // State is restored first and then overwritten by the arguments whenever they are present, so
    // the argument values take precedence.
    Icepick.restoreInstanceState(this, savedInstanceState);

    if (getArguments() != null) {
      profileId = getArguments().getString(PROFILE_ID);
      group = getArguments().getParcelable(GROUP);
    }
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    View contentView = View.inflate(getContext(), R.layout.fragment_join_group_sheet, null);
    dialog.setContentView(contentView);
    ButterKnife.bind(this, contentView);

    // behavior
    CoordinatorLayout.LayoutParams params =
            (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = params.getBehavior();

    // Clearing the listener of the dialog's touch_outside view stops a tap outside the sheet from
    // cancelling it.
    dialog.getWindow().getDecorView().findViewById(R.id.touch_outside).setOnClickListener(null);

    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      BottomSheetBehavior behaviour = ((BottomSheetBehavior) behavior);
      behaviour.setBottomSheetCallback(mBottomSheetBehaviorCallback);
      // With hiding disabled, a drag cannot take the sheet to STATE_HIDDEN, so the sheet can only
      // close through dismiss.
      behaviour.setHideable(false);
    }

    // Without a group there is nothing to show, so the sheet closes before any bound view is
    // filled.
    if(group == null){
      dismiss();
      return;
    }

    groupCodeText.setText(group.getCode());
    // The picture is optional; when present it loads cropped to a circle, with a group icon shown
    // until it arrives.
    if(group.getPicture() != null) {
      GlideApp.with(getActivity())
              .load(group.getPicture())
              .circleCrop()
              .placeholder(R.drawable.ic_cr_group_new)
              .into(imageViewGroup);
    }
    // A null name leaves whatever text the layout gives groupNameText.
    if(group.getName() != null) {
      groupNameText.setText(group.getName());
    }

    buttonJoinGroup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        joinGroupOnServer();
      }
    });
  }

  private void joinGroupOnServer(){
    // Guards against a click arriving after the fragment has been detached, when getActivity()
    // would not yield a host.
    if(!isAdded())
      return;

    // Hiding the button while the request is pending keeps a second tap from sending another join;
    // any earlier error is cleared.
    showProgressBarAndHideButton();
    // The callback's own group parameter shadows the field inside these methods; the server
    // receives the field's code.
    ServerInterface.joinGroup(getActivity(), profileId, group.getCode(), new JoinGroupCallback() {
      @Override
      public void onGroupJoined(Group group, String mJoinerProfileId, JSONObject data_obj) {
        // The flag is set before dismiss so that onDismiss, which runs as part of dismissing, sees
        // it and skips the redirect.
        isJoinButtonClicked = true;
        dismiss();
        if(callback != null){
          callback.onGroupJoined(group, mJoinerProfileId, data_obj);
        }
      }

      @Override
      public void onGroupJoinFailed(String message, String header, String developerError) {
        // On failure the button comes back and the header is shown as the error; the flag stays
        // false, so closing the sheet later still redirects. developerError is only logged.
        showButtonAndHideProgressBar();
        textError.setVisibility(View.VISIBLE);
        textError.setText(header);
        Log.d(TAG, "onGroupJoinFailed: "+developerError);

        if(callback != null){
          callback.onGroupJoinFailed(message, header, developerError);
        }
      }

      @Override
      public void onAlreadySubscribed(Intent returnIntent, Group group, JSONObject data_obj) {
        isJoinButtonClicked = true;
        dismiss();
        if(callback != null){
          callback.onAlreadySubscribed(returnIntent, group, data_obj);
        }
      }

      @Override
      public void onShowCaseViewNeedsToOpen(Intent returnIntent) {
        isJoinButtonClicked = true;
        dismiss();
        if(callback != null){
          callback.onShowCaseViewNeedsToOpen(returnIntent);
        }
      }

      @Override
      public void onPaidGroupBuyNeeded(Intent returnIntent) {
        isJoinButtonClicked = true;
        dismiss();
        if(callback != null){
          callback.onPaidGroupBuyNeeded(returnIntent);
        }
      }
    });
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // When the fragment is no longer attached there is no activity to start from or finish, so
    // nothing further happens.
    if(!isAdded())
      return;

    // For example, after a failed join and then a dismiss, the flag is still false, so this branch
    // runs.
    if(!isJoinButtonClicked){ // dismissed without joining: return to the main group screen and close this one
      Intent intent = new Intent(getActivity(), GroupActivityMain.class);
      // CLEAR_TOP brings an existing GroupActivityMain forward and finishes the activities stacked
      // above it; NEW_TASK lets the start run in its own task.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      // The host activity is finished as well, so leaving the sheet also leaves the screen behind
      // it.
      getActivity().finish();
    }
  }

  private void showProgressBarAndHideButton() {
    progressBar.setVisibility(View.VISIBLE);
    textError.setText("");
    // INVISIBLE keeps the error line's space, so the layout does not shift when an error appears
    // later.
    textError.setVisibility(View.INVISIBLE);
    // GONE frees the button's space for the progress bar while the request runs.
    buttonJoinGroup.setVisibility(View.GONE);
  }

  private void showButtonAndHideProgressBar() {
    progressBar.setVisibility(View.GONE);
    buttonJoinGroup.setVisibility(View.VISIBLE);
  }

  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
          // Because the sheet is made non-hideable in setupDialog, this branch runs only if hiding
          // is re-enabled or the state is set to hidden from code.
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
          }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
      };

  /**
   * Must be called before any outcome arrives; each outcome checks for a null callback, so a sheet
   * without one still closes or shows errors.
   */
  public void setCallback(JoinGroupCallback callback) {
    this.callback = callback;
  }
}
