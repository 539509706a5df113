/*
 * Shows a bottom sheet listing a chosen set of feed actions (edit, delete, share, report) and
 * reports the tapped action's code to a listener before closing. openSheet puts the option array
 * in the fragment arguments and sets the listener directly on the instance. onCreate reads the
 * array back, and setupDialog inflates the layout, binds its rows and makes visible only the rows
 * whose codes are in the array. Because the listener is never stored in the arguments, a sheet
 * recreated by the system has no listener: tapping a row then only dismisses it.
 */
package com.lorbeno.fragments.feed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.R;
import com.lorbeno.utility.CrashReporterHelper;

import icepick.Icepick;

public class FeedOptionsBottomSheet extends BottomSheetDialogFragment {

  private static String TAG = FeedOptionsBottomSheet.class.getName();

  /**
   * Option codes are plain ints; the same values are used in the option arrays, in the switch in
   * setupDialog and in the listener call.
   */
  public static final int OPTION_EDIT = 111;
  public static final int OPTION_DELETE = 222;
  public static final int OPTION_SHARE = 333;
  public static final int OPTION_REPORT = 444;

  public static final String ARG_OPTIONS = "arg_options";

  /**
   * openSheet compares by reference, so callers must pass these exact arrays; an equal copy such
   * as new int[] {OPTION_DELETE} is refused.
   */
  public static final int[] OPTIONS_ALL = new int[] {OPTION_EDIT, OPTION_DELETE};
  public static final int[] OPTIONS_DELETE = new int[] {OPTION_DELETE};
  private int[] options;
  private FeedOptionsClickListener callback;

  @BindView(R.id.feed_options_edit)
  LinearLayout optionEdit;
  @BindView(R.id.feed_options_delete)
  LinearLayout optionDelete;
  @BindView(R.id.feed_options_report)
  LinearLayout optionReport;
  @BindView(R.id.feed_options_share)
  LinearLayout optionShare;

  public interface FeedOptionsClickListener{
    void onFeedOptionClick(int option);
  }

  /**
   * Returns without showing anything when options is not one of the two predefined arrays, so the
   * caller gets no error and no sheet.
   */
  public static void openSheet(FragmentManager manager, int[] options, FeedOptionsClickListener callback){
    // only the predefined option sets are accepted
    if(options != OPTIONS_ALL && options != OPTIONS_DELETE){
      return;
    }

    FeedOptionsBottomSheet bottomSheet = new FeedOptionsBottomSheet();
    Bundle bundle = new Bundle();
    bundle.putIntArray(ARG_OPTIONS, options);
    bottomSheet.setArguments(bundle);
    bottomSheet.setCallback(callback);
    // A new fragment has no tag yet, so getTag() yields null and the sheet is added without a tag.
    bottomSheet.show(manager, bottomSheet.getTag());
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CrashReporterHelper.setUp(getActivity());
    Icepick.restoreInstanceState(this, savedInstanceState);

    // options is only assigned here, and setupDialog loops over it, so the arguments must carry
    // ARG_OPTIONS before the dialog is built.
    if (getArguments() != null) {
      options = getArguments().getIntArray(ARG_OPTIONS);
    }
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    View contentView = View.inflate(getContext(), R.layout.popup_feed_options, null);
    dialog.setContentView(contentView);
    // Binding has to follow setContentView, because the option rows are looked up inside
    // contentView and used just below.
    ButterKnife.bind(this, contentView);

    // behavior
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = params.getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }

    // show the requested options

    for(int option : options){
      switch (option) {
        case OPTION_EDIT:
          optionEdit.setVisibility(View.VISIBLE);
          break;
        case OPTION_DELETE:
          optionDelete.setVisibility(View.VISIBLE);
          break;
        case OPTION_REPORT:
          optionReport.setVisibility(View.VISIBLE);
          break;
        case OPTION_SHARE:
          optionShare.setVisibility(View.VISIBLE);
          break;
      }
    }
  }

  @OnClick(R.id.feed_options_edit)
  void onEditClick(){
    // The sheet closes even when no listener is set, for example after the system has recreated
    // it.
    if (callback != null) callback.onFeedOptionClick(OPTION_EDIT);
    dismiss();
  }

  @OnClick(R.id.feed_options_delete)
  void onDeleteClick(){
    if (callback != null) callback.onFeedOptionClick(OPTION_DELETE);
    dismiss();
  }

  @OnClick(R.id.feed_options_share)
  void onShareClick(){
    if (callback != null) callback.onFeedOptionClick(OPTION_SHARE);
    dismiss();
  }

  @OnClick(R.id.feed_options_report)
  void onReportClick(){
    if (callback != null) callback.onFeedOptionClick(OPTION_REPORT);
    dismiss();
  }

  /**
   * The field initializer runs when the fragment is constructed, so the callback exists before
   * setupDialog attaches it.
   */
  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
          // Dragging the sheet fully down hides it; dismissing here removes the dialog fragment
          // too, not just the sheet view.
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
          }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
      };

  public void setCallback(FeedOptionsClickListener callback) {
    this.callback = callback;
  }
}
