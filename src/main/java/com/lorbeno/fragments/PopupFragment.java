/*
 * Shows a popup card built from a PopUpResponse. newInstance packs the response and its title,
 * text and image link into arguments, onCreate reads them back into @State fields, and
 * onViewCreated binds the views, fills them and wires the close paths. The close button, the
 * backdrop and the "don't show again" button all run closeDialog, which animates the card away and
 * only then tells the registered listener. The listener is set from outside through setListener
 * and is not kept with the saved state, so after the fragment is recreated it must be set again or
 * closing does nothing.
 */
package com.lorbeno.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbeno.R;
import com.lorbeno.model.PopUpResponse;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.picasso.Picasso;

import icepick.State;

import java.lang.ref.WeakReference;

public class PopupFragment extends BaseFragment {

    @BindView(R.id.popup_title) TextView viewTitle;
    @BindView(R.id.popup_text) TextView viewText;
    @BindView(R.id.popup_image) ImageView viewImage;
    @BindView(R.id.popup_card) CardView viewCard;
    @BindView(R.id.button_popup_close) ImageButton viewCloseButton;
    @BindView(R.id.popup_layout) ConstraintLayout viewBase;
    @BindView(R.id.popup_dont_show_again) Button viewDontShowAgain;
    /**
     * Gesture detector for touches on the card
     */
    private GestureDetectorCompat mDetector;
    private static final String ARG_TITLE = "pop_title";
    private static final String ARG_TEXT = "pop_text";
    private static final String ARG_LINK = "pop_img_link";
    private static final String ARG_POPUP = "popup_raw";

    /**
     * These are saved and restored by the Icepick companion under their field names, and onCreate
     * also refills them from the arguments on every creation.
     */
    @State PopUpResponse popUpResponse;
    @State String mTitle;
    @State String mText;
    @State String mImageLink;
    private OnPopUpCardListener listener;
    private Unbinder unbinder;
    /**
     * Set once closeDialog starts and reset each time a view is created, so repeated taps during
     * the exit animation neither restart it nor call the listener again.
     */
    private boolean mClosing;

    public PopupFragment() {
        // Required empty public constructor
    }

    public static PopupFragment newInstance(PopUpResponse pop) {
        PopupFragment fragment = new PopupFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_POPUP, pop);
        // pop and its popup data must both be non-null, since both are dereferenced here to copy
        // the title, text and image link.
        args.putString(ARG_TITLE, pop.getPopupData().getTitle());
        args.putString(ARG_TEXT, pop.getPopupData().getText());
        args.putString(ARG_LINK, pop.getPopupData().getImage());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            popUpResponse = getArguments().getParcelable(ARG_POPUP);
            mTitle = getArguments().getString(ARG_TITLE);
            mText = getArguments().getString(ARG_TEXT);
            mImageLink = getArguments().getString(ARG_LINK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_popup, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mClosing = false;
        setViewsData();
        viewCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        viewBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // The card routes its touches to the detector, whose listener returns true from onDown, so
        // the card consumes each touch. Taps on the card therefore do not fall through to
        // viewBase's click listener and close the dialog.
        mDetector = new GestureDetectorCompat(getActivity(), new CustomGestureListener(viewCard));
        viewCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mDetector.onTouchEvent(motionEvent);
            }
        });

        // The listener hears of the opt-out before the exit animation starts; with no listener the
        // tap does nothing visible, because closeDialog needs one too.
        viewDontShowAgain.setOnClickListener(view1 -> {
            if (listener != null) listener.onPopupDontShowAgainClick(popUpResponse);
            closeDialog();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so the binder is dropped after use and a repeated
        // onDestroyView skips it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void closeDialog() {
        // Without a listener nothing happens, and mClosing blocks re-entry until the next
        // onViewCreated.
        if (listener != null && !mClosing) {
            mClosing = true;
            // The card and close button shrink to zero over 500 ms while the backdrop fades from
            // translucent to transparent in 300 ms. Only the card's set gets the end listener, so
            // the close callback fires once, after the card has vanished.
            AnimatorSet forCard = startScaleAnimation(viewCard, 0f,
                    new FastOutSlowInInterpolator());
            startScaleAnimation(viewCloseButton, 0f,
                    new FastOutSlowInInterpolator());
            ColorDrawable[] color = {new ColorDrawable(ContextCompat.getColor(getActivity(),
                    R.color.colorTranslucent)), new ColorDrawable(Color.TRANSPARENT)};
            TransitionDrawable trans = new TransitionDrawable(color);
            // setBackground exists from API 16; older devices fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewBase.setBackground(trans);
            } else {
                viewBase.setBackgroundDrawable(trans);
            }
            trans.startTransition(300);
            forCard.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    listener.onPopupCloseClick(popUpResponse);
                }
            });
        }
    }

    /**
     * Works like the three-argument overload but with an overshoot interpolator, which briefly
     * passes the target scale before settling on it.
     */
    private AnimatorSet startScaleAnimation(View view, float scale) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        animatorX.setDuration(500);
        animatorX.setInterpolator(new OvershootInterpolator());
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scale);
        animatorY.setDuration(500);
        animatorY.setInterpolator(new OvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Animates X and Y scale together to the given value over 500 ms and starts at once. The
     * returned set lets a caller attach an end listener after the start.
     */
    private AnimatorSet startScaleAnimation(View view, float scale,
                                            Interpolator interpolator) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        animatorX.setDuration(500);
        animatorX.setInterpolator(interpolator);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scale);
        animatorY.setDuration(500);
        animatorY.setInterpolator(interpolator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
        return animatorSet;
    }


    /**
     * Each value is optional: a null title or text leaves the bound view as inflated, and a null
     * or empty image link hides the image so it takes no space.
     */
    private void setViewsData() {

        if (mTitle != null) {
            viewTitle.setText(mTitle);
        }

        if (mText != null) {
            // Auto-linking is turned off so clickable links come only from the HTML markup, which
            // LinkMovementMethod makes tappable.
            viewText.setAutoLinkMask(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The replace turns an escaped apostrophe (a backslash then a quote) into a plain
                // one, so it\'s is shown as it's. The flagged fromHtml overload is used from API
                // 24 on.
                viewText.setText(Html.fromHtml(mText.replace("\\'", "'"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewText.setText(Html.fromHtml(mText.replace("\\'", "'")));
            }
            viewText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (mImageLink != null && !mImageLink.isEmpty()) {
            Picasso.with(getActivity()).load(mImageLink).into(viewImage);
        } else {
            viewImage.setVisibility(View.GONE);
        }
    }

    public void setListener(OnPopUpCardListener listener) {
        this.listener = listener;
    }


    /**
     * Implemented by the host. onPopupCloseClick fires after the exit animation ends and
     * onPopupDontShowAgainClick fires as soon as the opt-out button is tapped; both receive the
     * response taken from the arguments.
     */
    public interface OnPopUpCardListener {
        void onPopupCloseClick(@NonNull PopUpResponse popUpResponse);
        void onPopupDontShowAgainClick(@NonNull PopUpResponse popUpResponse) ;
    }

    /**
     * Class for gesture detection
     */
    private static class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Held weakly so this listener does not by itself keep the card view alive.
         */
        WeakReference<CardView> cardViewWeakReference;

        public CustomGestureListener(CardView cardView) {
            this.cardViewWeakReference = new WeakReference<>(cardView);
        }

        /**
         * Claims every touch so that later gesture events are delivered
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * The tap and fling overrides return the default results, so onDown is the only override
         * that changes behaviour.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Logs each single tap and otherwise keeps the default result.
            Log.d(TAG, "onSingleTapUp: ");
            return super.onSingleTapUp(e);
        }
    }
}
