/*
 * Shows a bottom sheet that cannot be dragged away, where the user writes a help mail subject and
 * message. Send passes these, with the group's name and code, to a SendGmailListener. openSheet
 * packs the caller's values into the fragment arguments, and onCreate reads them back over any
 * Icepick-restored state. setupDialog inflates and binds the layout, prefills the subject and
 * wires both buttons, while two text watchers keep Send enabled only while both fields hold text.
 * The listener is held only in memory, so after recreation Send looks for one on the host.
 */
package com.lorbeno.fragments.courses;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.interfaces.SendGmailListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CoursePackage;
import com.lorbeno.utility.CrashReporterHelper;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;

public class CourseNeedHelpSheet extends BottomSheetDialogFragment {
    private static String TAG = CourseNeedHelpSheet.class.getName();
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE = "KEY_CHAPTER";
    public static final String GROUP = "group";
    public static final String KEY_PACKAGES = "KEY_PACKAGES";
    public static final String KEY_MAIL_SUBJECT = "KEY_MAIL_SUBJECT";
    @State String profileId;
    @State String groupId;
    @State Course course;
    @State Group group;
    @State ArrayList<CoursePackage> coursePackages;
    /**
     * Icepick does not save this field; onCreate refills it from the arguments whenever they
     * exist.
     */
    String mailSubject;

    @BindView(R.id.btn_send) Button btnSend;
    @BindView(R.id.img_close) ImageView imgClose;
    @BindView(R.id.et_sub) EditText etSub;
    @BindView(R.id.et_msg) EditText etMsg;

    /**
     * This field is not in the arguments or in saved state, so it is null after recreation until
     * the Send handler finds a host.
     */
    private SendGmailListener sendGmailListener;

    /**
     * Static and compile time constants should not be included in icepick bundle
     */

    /*******************
     * Life cycle
     *******************/

    public static void openSheet(FragmentManager fragmentManager, String groupId, String profileId,
                                 Course course, ArrayList<CoursePackage> coursePackages, Group group,
                                 SendGmailListener sendGmailListener, String mailSubject) {
        // The dialog is created as the base type and cast to reach setSendGmailListener. The
        // listener must be set before show because it is not put in the arguments.
        BottomSheetDialogFragment dialog = new CourseNeedHelpSheet();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(GROUP_ID, groupId);
        args.putParcelable(KEY_COURSE, course);
        args.putParcelable(GROUP, group);
        args.putParcelableArrayList(KEY_PACKAGES, coursePackages);
        args.putString(KEY_MAIL_SUBJECT, mailSubject);
        ((CourseNeedHelpSheet) dialog).setSendGmailListener(sendGmailListener);
        dialog.setArguments(args);
        // getTag() is still null before the first show, so the sheet is added with no tag.
        dialog.show(fragmentManager , dialog.getTag() );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransBackSheetDialogTheme);

        CrashReporterHelper.setUp(getActivity());

        // The restore runs first and the arguments are read after it, so the arguments win
        // whenever they are present. Because of this order, values saved by Icepick are replaced
        // by the arguments' values on recreation.
        Icepick.restoreInstanceState(this, savedInstanceState);

        if (getArguments() != null) {
            profileId = getArguments().getString(PROFILE_ID);
            groupId = getArguments().getString(GROUP_ID);
            course = getArguments().getParcelable(KEY_COURSE);
            group = getArguments().getParcelable(GROUP);
            coursePackages = getArguments().getParcelableArrayList(KEY_PACKAGES);
            mailSubject = getArguments().getString(KEY_MAIL_SUBJECT);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        //getting the layout
        View view = View.inflate(getContext(), R.layout.sheet_course_need_help, null);
        // The view was inflated with no parent; after this call its parent is the sheet container,
        // which the next lookup depends on.
        dialog.setContentView(view);

        ButterKnife.bind(this, view);

        // The parent's layout params are cast to CoordinatorLayout params to reach the sheet
        // behaviour; this cast fails if the parent is not inside a CoordinatorLayout.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBeh = (BottomSheetBehavior) behavior;
            bottomSheetBeh.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            // With hiding turned off, dragging the sheet down does not close it.
            bottomSheetBeh.setHideable(false);
        }

        // A null subject shows an empty field. This prefill does not enable Send, because the
        // watchers are only added afterwards.
        etSub.setText(mailSubject);

        btnSend.setText("Send");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sendGmailListener == null) {
                    // After recreation openSheet has not set the listener, so the host that sends
                    // the mail is found again: the activity, or a fragment beside the sheet.
                    if (getActivity() instanceof SendGmailListener)
                        sendGmailListener = (SendGmailListener) getActivity();
                    // The loop only assigns while nothing has been found, so the activity is
                    // preferred, then the first matching fragment in the manager's list.
                    for (Fragment fragment : getParentFragmentManager().getFragments()) {
                        if (sendGmailListener == null && fragment instanceof SendGmailListener)
                            sendGmailListener = (SendGmailListener) fragment;
                    }
                }
                // With no listener at all, the sheet closes and nothing is sent.
                if (sendGmailListener == null) {
                    dismiss();
                    return;
                }
                // This call requires group to be non-null. Subject and message are sent exactly as
                // typed, and the sheet stays open afterwards.
                sendGmailListener.sendGmail(group.getName(), group.getCode(), etSub.getText().toString(), etMsg.getText().toString());
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Send starts disabled; a prefilled subject is not enough on its own, and a message must
        // also be typed.
        disableButton(btnSend);
        getEditTextInputListener();
    }
    /**
     * Adds mirror-image watchers to the two fields: each checks its own new text and the other
     * field's current text. For example, subject "Help" with an empty message leaves Send
     * disabled. Typing one message character enables it, and clearing the subject disables it
     * again. Spaces count as text.
     */
    private void getEditTextInputListener() {

        etSub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty() && !etMsg.getText().toString().isEmpty()) {
                    enableButton(btnSend);
                } else {
                    disableButton(btnSend);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty() && !etSub.getText().toString().isEmpty()) {
                    enableButton(btnSend);
                } else {
                    disableButton(btnSend);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * The enabled state and the background change together, so the look always matches whether
     * Send works.
     */
    private void disableButton(Button mButton) {
        mButton.setEnabled(false);
        mButton.setBackgroundResource(R.drawable.course_button_disable);
    }

    private void enableButton(Button mButton) {
        mButton.setEnabled(true);
        mButton.setBackgroundResource(R.drawable.blue_full_button);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        //Tracking the screen view
        if (getActivity() != null) {
            // The screen is reported by its fully qualified class name each time the sheet starts,
            // not once per creation.
            Lorbeno.getInstance().trackScreenView(getClass().getName(), getActivity());
        }
    }

    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * If this is not set when Send is pressed, the click handler looks for a host that sends the
     * mail, and closes the sheet without sending when there is none. openSheet sets it before show.
     */
    public void setSendGmailListener(SendGmailListener sendGmailListener) {
        this.sendGmailListener = sendGmailListener;
    }
}
