/*
 * Lets the user pick a score on a NumberStripHandleView. Each selection updates the number text,
 * switches the face image by score band and enables the next button for any nonzero value. On view
 * creation it sizes the face image from the screen width so it overhangs the content by half its
 * height. It then applies the stored rating from GraduationActivity once the strip has been laid
 * out, and raises the face above the card. Submit reads the shown number back as text and hands it
 * to the GraduationInterface host.
 */
package com.lorbeno.fragments.courses;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.GraduationInterface;
import com.lorbeno.model.course.CourseGraduationStatus;
import com.lorbeno.views.NumberStripHandleView;

import java.util.Locale;

public class GraduationNpsFragment extends BaseFragment implements NumberStripHandleView.OnValueChangeListener {
    private static final String KEY_STATUS = "key_status";

    @BindView(R.id.number_handler_nps_graduation) NumberStripHandleView numberStripHandleView;
    @BindView(R.id.text_graduation_nps_rated) TextView ratedTextView;
    @BindView(R.id.image_graduation_nps_face) ImageView faceImage;
    @BindView(R.id.button_graduation_nps) Button mNextButton;
    @BindView(R.id.nps_card_view) CardView mCardView;
    @BindView(R.id.textView14)
    TextView label;
    @BindView(R.id.graduation_nps_content_layout) LinearLayout contentLayout;

    Typeface fontBold;

    private GraduationInterface listener;

    public GraduationNpsFragment() {
        // Required empty public constructor
    }

    public static GraduationNpsFragment newInstance(@NonNull CourseGraduationStatus courseGraduationStatus) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_STATUS, courseGraduationStatus);
        GraduationNpsFragment fragment = new GraduationNpsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.graduation_item_nps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        fontBold= Typeface.createFromAsset(getActivity().getAssets(),"fonts/SourceSansPro_SemiBold.ttf");
        label.setTypeface(fontBold);
        // The button stays disabled until changeValue receives a nonzero value.
        mNextButton.setEnabled(false);
        inflateViews();
    }

    public void inflateViews() {
        // Registering the fragment routes user selections on the strip to onValueChange.
        numberStripHandleView.setOnValueChangeListener(this);

        DisplayMetrics displayMetrics= new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int keyline16x=getResources().getDimensionPixelSize(R.dimen.keyline_16x);
        int keyline24x=getResources().getDimensionPixelSize(R.dimen.keyline_24x);

        // Width left after the 16x and 24x keylines on both sides, in pixels. Example: 1080 px,
        // keylines 48 and 72 px gives 1080 - 240 =
        // 840.
        int screenWitdh = displayMetrics.widthPixels - 2*(keyline16x+keyline24x);


        // Size the face image according to the screen width
        int face_size = getResources().getDimensionPixelSize(R.dimen.nps_face_size);
        int max_face_size = getResources().getDimensionPixelSize(R.dimen.nps_face_size_max);

        // Clamp the screen-derived size between the minimum and maximum face size
        int calculated_size = Math.min(max_face_size, Math.max(face_size,screenWitdh));

        // Example: with 840 px from above and face sizes of 96 and 160 px, max(96, 840) is 840 and
        // min(160, 840) is 160. The minimum only applies when the remaining width is below 96.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) faceImage.getLayoutParams();
        params.width = calculated_size;
        params.height = calculated_size;
        // A negative bottom margin of half the size lets the image hang over what lies below it,
        // and the same half is added as contentLayout's top padding below.
        params.bottomMargin = -calculated_size /2;
        faceImage.setLayoutParams(params);

        contentLayout.setPadding(
                contentLayout.getPaddingLeft(),
                calculated_size/2,
                contentLayout.getPaddingRight(),
                contentLayout.getPaddingBottom()
        );

        // The host must be a GraduationActivity or this cast throws ClassCastException.
        CourseGraduationStatus courseGraduationStatus = ((GraduationActivity) getActivity()).getCourseGraduationStatus();
        setValueToNps(courseGraduationStatus);

        final int keyline4x = getResources().getDimensionPixelSize(R.dimen.keyline_4x);

        // Outline providers exist only from Lollipop on. The oval is inset by keyline4x on the
        // left, right and bottom edges but not the top, which shapes the shadow the elevation
        // casts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            faceImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(
                            keyline4x,
                            0,
                            view.getWidth() - keyline4x,
                            view.getHeight()-keyline4x
                    );
                }
            });
        }

        // One unit above the card's elevation keeps the face drawn over the card it overlaps.
        ViewCompat.setElevation(faceImage, mCardView.getCardElevation() + 1.0f);
    }

    public void setValueToNps(CourseGraduationStatus courseGraduationStatus) {
        try {
            // A null status, data or details, or a rating that is not an integer, throws here. The
            // catch then only logs it, so no listener is added and the button stays disabled.
            final int rating = Integer.parseInt(courseGraduationStatus.getData().getDetails().getRtng());
            // Apply the stored rating once the strip has been laid out
            numberStripHandleView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // changeValue is called directly so the text, face and button
                                    // reflect the stored rating without relying on the strip to
                                    // report the change.
                                    numberStripHandleView.setSelectedValue(rating);
                                    changeValue(rating);
                                    // Removing the listener after the first layout stops later
                                    // layout passes from resetting the user's choice to the stored
                                    // rating. The method name changed in Jelly Bean, hence the two
                                    // branches.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        numberStripHandleView.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    } else {
                                        numberStripHandleView.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                    }
                                }
                            });
        } catch (Exception e) {
            Log.d(TAG, "onViewCreated: "+e.getLocalizedMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GraduationInterface) {
            listener = (GraduationInterface) context;
        }
    }

    @Override
    public void onValueChange(NumberStripHandleView picker, int value) {
        changeValue(value);
    }

    /**
     * Example: 6 shows the crying face, 7 or 8 the poker face and 9 or more the happy face. A
     * negative value keeps the previous image, and only 0 disables the button.
     */
    private void changeValue(int value) {
        ratedTextView.setText(String.format(Locale.getDefault(), "%d", value), TextView.BufferType.NORMAL);
        if (value >= 0 && value < 7) {
            faceImage.setImageResource(R.drawable.ic_nps_crying);
        } else if (value >= 7 && value < 9) {
            faceImage.setImageResource(R.drawable.ic_nps_poker);
        } else if (value >= 9) {
            faceImage.setImageResource(R.drawable.ic_nps_happy);
        }

        if (value != 0) {
            mNextButton.setEnabled(true);
        } else {
            mNextButton.setEnabled(false);
        }
    }

    @OnClick(R.id.button_graduation_nps)
    void onFeedbackSubmitClick() {
        // The rating is taken from the text that changeValue last wrote, so it matches the most
        // recent selection or the stored rating.
        String rating = ratedTextView.getText().toString().trim();

        if (listener != null) {
            listener.onRatingSubmitted(this, rating);
        }
    }

}
