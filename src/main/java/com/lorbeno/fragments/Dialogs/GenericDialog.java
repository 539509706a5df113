/*
 * Shows a non-cancelable alert dialog with a title, a message and either one button or a
 * left/right pair, and reports clicks to listener interfaces the caller supplies. Settings arrive
 * by one of two routes: the static factories store them in the argument bundle, which
 * onCreateDialog copies into fields, while Builder writes the fields directly and leaves the
 * arguments empty. onCreateDialog then inflates the layout, fills the views, wires the listeners
 * and applies any button colors, in that order. onStart makes the window background transparent
 * and dims the screen behind it by half.
 */
package com.lorbeno.fragments.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbeno.R;

public class GenericDialog extends DialogFragment {
	/**
	 * Values stored under the noOfButtons key; setUpView only tests for TWO_BUTTONS, so any other
	 * value, including the 0 a plain Builder leaves, gives the single-button layout.
	 */
	private static final int ONE_BUTTON = 1;
	private static final int TWO_BUTTONS = 2;
	/**
	 * Set by onAttach or, for dialogs made by Builder, by create; the no-argument show depends on
	 * it.
	 */
	private Context context;
	private String title = "", message = "", buttonText = "";
	private String leftButtonText = "", rightButtonText = "";
	private TextView titleTxt, messageTxt, btn, leftBtn, rightBtn;
	private LinearLayout twoBtnLayout;
	/**
	 * Color resource ids for the three buttons; 0 means keep the layout's own text color.
	 */
	private int btnColor = 0;
	private int leftColor = 0;
	private int rightColor = 0;
	private int noOfButtons;
	private OnDualButtonClickListener onDualButtonClickListener = null;
	private OnButtonClickListener onButtonClickListener = null;
	private Typeface fontBold;


	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them, which
	 * is why the factories pass settings through the argument bundle.
	 */
	public GenericDialog(){}

	/**
	 * Packs the texts and ONE_BUTTON into the arguments, where setUpVariables reads them back when
	 * the dialog is created.
	 */
	public static GenericDialog newSingleButtonDialog (String title, String message, String buttonText){
		GenericDialog genericDialog = new GenericDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putString("buttonText", buttonText);
		bundle.putInt("noOfButtons", ONE_BUTTON);
		genericDialog.setArguments(bundle);
		return genericDialog;
	}

	public static GenericDialog newDoubleButtonDialog (String title, String message, String leftButtonText,
													   String rightButtonText){
		GenericDialog genericDialog = new GenericDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putString("leftButtonText", leftButtonText);
		bundle.putString("rightButtonText", rightButtonText);
		bundle.putInt("noOfButtons", TWO_BUTTONS);
		genericDialog.setArguments(bundle);
		return genericDialog;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}


	/**
	 * Each callback receives the shown Dialog and has to dismiss it itself, since the dialog is
	 * not cancelable and no button closes it.
	 */
	public interface OnDualButtonClickListener {
		public void genericRightButtonClick(Dialog dialog);

		public void genericLeftButtonClick(Dialog dialog);
	}

	public interface OnButtonClickListener {
		public void genericButtonClick(Dialog dialog);

	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_generic, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view);
		// Back presses and outside touches will not close the dialog, so a button listener is the
		// only way out.
		setCancelable(false);
		// Order matters: setUpView reads the count, texts and font that setUpVariables fills, and
		// the listener and color steps need the views that setUpView looks up.
		setUpVariables ();
		setUpView(view);
		setUpListeners();
		setUpButtonColors();
		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null){
			// A transparent window lets the inflated layout's own background show instead of the
			// default dialog frame; a dim amount of 0.5 darkens the screen behind by half.
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getDialog().getWindow().setDimAmount(0.5f);
		}
	}

	private void setUpButtonColors() {
		// getColor takes a resource id here, so the color setters expect an R.color id, not an
		// ARGB value.
		if (btnColor!=0) btn.setTextColor(getResources().getColor(btnColor));
		if (leftColor!=0) leftBtn.setTextColor(getResources().getColor(leftColor));
		if (rightColor!=0) rightBtn.setTextColor(getResources().getColor(rightColor));
	}

	private void setUpVariables() {
		// With no activity, fontBold stays null and is passed as such to setTypeface.
		if (getActivity() != null) {
			fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold" +
					".ttf");
		}
		// Builder-made dialogs have no arguments, so this block is skipped and the fields written
		// by create are kept.
		if (getArguments() != null){
			noOfButtons = getArguments().getInt("noOfButtons");
			// Any count other than ONE_BUTTON reads the pair of texts instead.
			if (noOfButtons==ONE_BUTTON) buttonText = getArguments().getString("buttonText");
			else {
				leftButtonText = getArguments().getString("leftButtonText");
				rightButtonText = getArguments().getString("rightButtonText");
			}
			title = getArguments().getString("title");
			message = getArguments().getString("message");
		}
	}

	private void setUpView(View view) {
		titleTxt = view.findViewById(R.id.idTitle);
		messageTxt = view.findViewById(R.id.idMessage);
		btn = view.findViewById(R.id.idButton);
		leftBtn = view.findViewById(R.id.idLeftButton);
		rightBtn = view.findViewById(R.id.idRightButton);
		twoBtnLayout = view.findViewById(R.id.idTwoButtonLayout);
		titleTxt.setTypeface(fontBold);
		btn.setTypeface(fontBold);
		leftBtn.setTypeface(fontBold);
		rightBtn.setTypeface(fontBold);
		// Two-button dialogs hide the single button and make the two-button row visible; every
		// other count only sets the single button's text.
		if (noOfButtons==TWO_BUTTONS) {
			btn.setVisibility(View.GONE);
			twoBtnLayout.setVisibility(View.VISIBLE);
			leftBtn.setText(leftButtonText);
			rightBtn.setText(rightButtonText);
		}
		else btn.setText(buttonText);
		titleTxt.setText(title);
		messageTxt.setText(message);
	}

	private void setUpListeners() {
		// All three buttons get handlers whatever the layout; the listener fields are read at
		// click time, so a listener set after creation still works, and a null one makes the click
		// do nothing.
		leftBtn.setOnClickListener(view -> {
			if (onDualButtonClickListener!=null) onDualButtonClickListener.genericLeftButtonClick(getDialog());
		});
		rightBtn.setOnClickListener(view -> {
			if (onDualButtonClickListener!=null) onDualButtonClickListener.genericRightButtonClick(getDialog());
		});
		btn.setOnClickListener(view -> {
			if (onButtonClickListener!=null) onButtonClickListener.genericButtonClick(getDialog());
		});
	}

	public void setButtonClickListener(OnButtonClickListener onButtonClickListener){
		this.onButtonClickListener = onButtonClickListener;
	}

	/**
	 * Overload of the single-button setter; each stores its own field, so setting one leaves the
	 * other listener unchanged.
	 */
	public void setButtonClickListener(OnDualButtonClickListener onDualButtonClickListener){
		this.onDualButtonClickListener = onDualButtonClickListener;
	}

	/**
	 * Colors are applied only in onCreateDialog, so this and the two setters below must be called
	 * before the dialog is created.
	 */
	public void setButtonColor(int color){
		this.btnColor = color;
	}

	public void setLeftButtonColor(int color){
		this.leftColor = color;
	}

	public void setRightButtonColor(int color){
		this.rightColor = color;
	}

	/**
	 * These private setters are used only by Builder.create.
	 */
	private void setTitle(String title) {
		this.title = title;
	}

	private void setMessage(String message) {
		this.message = message;
	}

	private void setLeftButtonText(String leftButtonText) {
		this.leftButtonText = leftButtonText;
	}

	private void setRightButtonText(String rightButtonText) {
		this.rightButtonText = rightButtonText;
	}

	private void setOnDualButtonClickListener(OnDualButtonClickListener onDualButtonClickListener) {
		this.onDualButtonClickListener = onDualButtonClickListener;
	}

	private void setNoOfButtons(int noOfButtons) {
		this.noOfButtons = noOfButtons;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		// commitAllowingStateLoss lets the dialog be added even after the host has saved its
		// state, and an IllegalStateException from the transaction is swallowed, so a failed show
		// is silently dropped.
		try {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			ft.commitAllowingStateLoss();
		}catch (IllegalStateException ignored){}
	}

	/**
	 * Uses the stored context's support fragment manager with the fixed tag Generic; if the
	 * context is not an AppCompatActivity, nothing is shown.
	 */
	public void show() {
		try {
			if (context instanceof AppCompatActivity) {
				FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
				ft.add(this, "Generic");
				ft.commitAllowingStateLoss();
			}
		}catch (IllegalStateException ignored){}
	}

	/**
	 * Holds Builder's values until create copies them onto a new dialog.
	 */
	private static class GenericParams{

		private String title = "", message = "";
		private String leftButtonText = "", rightButtonText = "";
		private OnDualButtonClickListener listener;
		private int noOfButtons;

		private String getTitle() {
			return title;
		}

		private void setTitle(String title) {
			this.title = title;
		}

		private String getMessage() {
			return message;
		}

		private void setMessage(String message) {
			this.message = message;
		}

		private String getLeftButtonText() {
			return leftButtonText;
		}

		private void setLeftButtonText(String leftButtonText) {
			this.leftButtonText = leftButtonText;
		}

		private String getRightButtonText() {
			return rightButtonText;
		}

		private void setRightButtonText(String rightButtonText) {
			this.rightButtonText = rightButtonText;
		}

		private OnDualButtonClickListener getListener() {
			return listener;
		}

		private void setListener(OnDualButtonClickListener listener) {
			this.listener = listener;
		}

		private int getNoOfButtons() {
			return noOfButtons;
		}

		private void setNoOfButtons(int noOfButtons) {
			this.noOfButtons = noOfButtons;
		}
	}

	/**
	 * Builds a two-button dialog whose fields are written directly on the instance; the stored
	 * context is what lets the no-argument show work, as in new
	 * Builder(ctx).setDoubleButtonDialog(...).create().show().
	 */
	public static class Builder{

		Context context;
		GenericParams params;

		public Builder(Context context){
			this.context = context;
			params = new GenericParams();
		}

		public Builder setDoubleButtonDialog (String title, String message, String leftButtonText,
											  String rightButtonText, OnDualButtonClickListener listener){
			params.setLeftButtonText(leftButtonText);
			params.setRightButtonText(rightButtonText);
			params.setTitle(title);
			params.setMessage(message);
			params.setListener(listener);
			params.setNoOfButtons(TWO_BUTTONS);
			return this;
		}

		/**
		 * If setDoubleButtonDialog was never called, the count stays 0 and the texts stay empty,
		 * so the dialog shows a single button with empty text.
		 */
		public GenericDialog create (){
			GenericDialog dialog = new GenericDialog();
			dialog.setTitle(params.getTitle());
			dialog.setMessage(params.getMessage());
			dialog.setLeftButtonText(params.getLeftButtonText());
			dialog.setRightButtonText(params.getRightButtonText());
			dialog.setOnDualButtonClickListener(params.getListener());
			dialog.setContext(context);
			dialog.setNoOfButtons(params.getNoOfButtons());
			return dialog;
		}
	}
}
