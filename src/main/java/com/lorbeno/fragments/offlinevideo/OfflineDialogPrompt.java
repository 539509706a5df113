/*
 * Shows a configurable confirmation bottom sheet with a top bar text, an icon, a heading, a
 * subheading and a continue button whose look depends on a style code. openDialog packs every
 * text, the icon resource and the style code into the arguments bundle. onCreate reads them back
 * into fields, and setupDialog inflates item_action_prompt, binds the views and fills them from
 * those fields. Continue tells the listener and closes the sheet; cancel only closes it.
 */
package com.lorbeno.fragments.offlinevideo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.R;

public class OfflineDialogPrompt extends BottomSheetDialogFragment {
    private static final String TAG = "OfflineDialogPrompt";
    /**
     * These bundle keys are shared by openDialog, which writes them, and onCreate, which reads
     * them back.
     */
    public static final String ARG_HEAD = "arg_head";
    public static final String ARG_SUBHEAD = "arg_subhead";
    public static final String ARG_BTN_TEXT ="arg_btn_text";
    public static final String ARG_BAR_TEXT = "arg_bar_text";
    public static final String ARG_ICON = "arg_icon";
    public static final String ARG_STATE = "ARG_STATE";

    /**
     * These are style codes for the continue button, passed as the state argument. setupDialog
     * matches only RED_OUTLINE and PRIMARY_FILLED, so PRIMARY_OUTLINE and any other number get the
     * primary border look.
     */
    public static final int PRIMARY_FILLED = 1;
    public static final int PRIMARY_OUTLINE = 2;
    public static final int RED_OUTLINE = 3;

    @BindView(R.id.txt_top)
    TextView txtBar;
    @BindView(R.id.img_head)
    ImageView img;
    @BindView(R.id.txt_head)
    TextView textHead;
    @BindView(R.id.txt_subhead)
    TextView txtSubhead;
    @BindView(R.id.btnContinue)
    Button btn_continue;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    DialogListener mListener;

    String title, subTitle, barText, btnText;
    int mIcon, state;


    /**
     * The tag argument names the fragment in the manager. The listener goes in through the setter
     * and is not stored in the bundle, so it exists only on this fragment instance.
     */
    public static void openDialog (FragmentManager supportFragmentManager,
                                   String TAG,
                                   String title,
                                   String subTitle,
                                   String bar_text,
                                   String btnText,
                                   @DrawableRes int img,
                                   int state,
                                   DialogListener mListener) {

        Bundle args = new Bundle();
        args.putString(ARG_HEAD, title);
        args.putString(ARG_SUBHEAD, subTitle);
        args.putString(ARG_BAR_TEXT, bar_text);
        args.putString(ARG_BTN_TEXT, btnText);
        args.putInt(ARG_ICON, img);
        args.putInt(ARG_STATE, state);

        OfflineDialogPrompt fragment = new OfflineDialogPrompt();
        fragment.setArguments(args);
        fragment.setmListener(mListener);
        fragment.show(supportFragmentManager, TAG);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the text fields stay null and mIcon and state stay 0. A missing int
        // key also reads as 0, so a state of 0 falls to the default button style.
        if (getArguments() != null) {
             title = getArguments().getString(ARG_HEAD);
            subTitle = getArguments().getString(ARG_SUBHEAD);
             barText = getArguments().getString(ARG_BAR_TEXT);
             btnText = getArguments().getString(ARG_BTN_TEXT);
             mIcon = getArguments().getInt(ARG_ICON);
             state = getArguments().getInt(ARG_STATE);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The fields were filled in onCreate, which runs before setupDialog, so they can be
        // applied right after binding. The views stay null until ButterKnife.bind returns.
        View mView = View.inflate(getContext(), R.layout.item_action_prompt, null);
        dialog.setContentView(mView);
        ButterKnife.bind(this, mView);
        textHead.setText(title);
        txtSubhead.setText(subTitle);
        btn_continue.setText(btnText);
        txtBar.setText(barText);
        img.setImageResource(mIcon);

        // For example, state 3 gives a red border with red text, and state 1 gives a filled blue
        // background with white text. State 2 or 0 gives a primary-coloured border with primary
        // text.
        switch (state){
            case RED_OUTLINE:
                btn_continue.setBackgroundResource(R.drawable.button_bg_only_border_rect_red);
                btn_continue.setTextColor(getResources().getColor(R.color.colorRed));
                break;
            case PRIMARY_FILLED:
                btn_continue.setBackgroundResource(R.drawable.blue_full_button);
                btn_continue.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            default:
                btn_continue.setBackgroundResource(R.drawable.bg_button_border_primary);
                btn_continue.setTextColor(getResources().getColor(R.color.primary));
        }

    }

    @OnClick(R.id.btnContinue)
    void onContinueClick() {
        if (mListener != null) {
            mListener.onContinue();
        }
        dismiss();
    }

    /**
     * Cancel dismisses without calling the listener, because the interface has no cancel callback.
     */
    @OnClick(R.id.btnCancel)
    void onCancelClick() {
        dismiss();
    }

    public void setmListener(DialogListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Only the continue action is reported; cancelling or dismissing the sheet is not.
     */
    public interface DialogListener {
        void onContinue();
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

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
}
