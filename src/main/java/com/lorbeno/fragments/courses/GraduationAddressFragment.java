/*
 * Collects a postal address during graduation, or records that none is wanted, and hands the
 * result to the host through GraduationInterface. Each time the page becomes visible it asks a
 * yes/no question with the submit button disabled. Yes reveals and focuses the address fields,
 * while No submits at once with empty values. Fields are prefilled from the graduation status held
 * by the host GraduationActivity, and submission checks the fields in order before building an
 * Address and calling onContactSubmitted.
 */
package com.lorbeno.fragments.courses;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbeno.R;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.GraduationInterface;
import com.lorbeno.model.course.CourseGraduationStatus;

/**
 * Shows the fields to collect user Address
 */

public class GraduationAddressFragment extends BaseFragment {
    private static final String KEY_STATUS = "key_status";

    @BindView(R.id.button_graduation_address_yes)
    Button mButtonYes;
    @BindView(R.id.button_graduation_address_no)
    Button mButtonNo;

    @BindView(R.id.button_graduation_address)
    Button mAddressButton;

    @BindView(R.id.textView14)
    TextView mTextHeading;

    @BindView(R.id.textView_graduation_address1)
    AppCompatEditText mAddressEdit1;
    @BindView(R.id.textView_graduation_address2)
    AppCompatEditText mAddressEdit2;
    @BindView(R.id.textView_graduation_addressCity)
    AppCompatEditText mAddressEditCity;
    @BindView(R.id.textView_graduation_addressState)
    AppCompatEditText mAddressEditState;
    @BindView(R.id.textView_graduation_addressCountry)
    AppCompatEditText mAddressEditCountry;
    @BindView(R.id.textView_graduation_addressPinCode)
    AppCompatEditText mAddressEditPinCode;


    @BindView(R.id.idAddressLayout)
    LinearLayout addressLayout;
    private GraduationInterface listener;
    private Unbinder unbinder;
    /**
     * Decides whether submission reads and validates the fields; Yes sets it true, and No sets it
     * false just before submitting.
     */
    private boolean isAddressNeeded = true;
    Typeface fontBold;
    public GraduationAddressFragment() {
        // Required empty public constructor
    }

    public static GraduationAddressFragment newInstance(CourseGraduationStatus courseGraduationStatus) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_STATUS, courseGraduationStatus);
        GraduationAddressFragment fragment = new GraduationAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement GraduationInterface leaves listener null, and submissions
        // are then dropped without notice.
        if (context instanceof GraduationInterface) {
            listener = (GraduationInterface) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.graduation_item_address, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The bold typeface is loaded from assets on each view creation and applied only to the
        // heading.
        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        mTextHeading.setTypeface(fontBold);
        // The cast requires the host activity to be GraduationActivity; the status is read from
        // it, not from the fragment's arguments.
        CourseGraduationStatus graduationState = ((GraduationActivity)getActivity()).getCourseGraduationStatus();
        // Each level of the status is null-checked, so the fields stay empty when no stored
        // address exists.
        if (graduationState != null && graduationState.getData()!= null && graduationState.getData().getAddress() != null) {
            final CourseGraduationStatus.CourseGraduationDataEntity.Address address = graduationState.getData().getAddress();
            if (address != null) {
                mAddressEdit1.setText(address.getAdrs1());
                mAddressEdit2.setText(address.getAdrs2());
                mAddressEditCity.setText(address.getAdrs_cty());
                mAddressEditState.setText(address.getAdrs_ste());
                mAddressEditCountry.setText(address.getAdrs_cnty());
                mAddressEditPinCode.setText(address.getAdrs_p_code());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is cleared after use so a later call here does not unbind the same binding
        // twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.button_graduation_address)
    void onAddressSubmitClick(){
        String address1 = "";
        String address2 = "";
        String addressCity = "";
        String addressState = "";
        String addressCountry = "";
        String addressPinCode = "";
        // When no address is needed, the six values stay as empty strings and an Address made of
        // them is still submitted.
        if (isAddressNeeded) {
            address1 = mAddressEdit1.getText().toString().trim();
            address2 = mAddressEdit2.getText().toString().trim();
            addressCity = mAddressEditCity.getText().toString().trim();
            addressState = mAddressEditState.getText().toString().trim();
            addressCountry = mAddressEditCountry.getText().toString().trim();
            addressPinCode = mAddressEditPinCode.getText().toString().trim();
            // Fields are checked top to bottom, and only the first failing one gets focus and an
            // error before returning, so the user fixes one field per attempt. A five-character
            // pin code such as 56001 passes the emptiness check but fails the length check.
            if (address1.isEmpty()){
                mAddressEdit1.requestFocus();
                mAddressEdit1.setError("Please enter address line 1");
                return;
            } else if (address2.isEmpty()){
                mAddressEdit2.requestFocus();
                mAddressEdit2.setError("Please enter address line 2");
                return;
            } else if (addressCity.isEmpty()){
                mAddressEditCity.requestFocus();
                mAddressEditCity.setError("Please enter city");
                return;
            } else if (addressState.isEmpty()){
                mAddressEditState.requestFocus();
                mAddressEditState.setError("Please enter state");
                return;
            }else if (addressCountry.isEmpty()){
                mAddressEditCountry.requestFocus();
                mAddressEditCountry.setError("Please enter country");
                return;
            }else if (addressPinCode.isEmpty()){
                mAddressEditPinCode.requestFocus();
                mAddressEditPinCode.setError("Please enter pin code");
                return;
            } else if (addressPinCode.length() < 6) {
                mAddressEditPinCode.requestFocus();
                mAddressEditPinCode.setError("Minimum 6 characters");
                return;
            }
        }

        CourseGraduationStatus.CourseGraduationDataEntity.Address userAddress = new CourseGraduationStatus.CourseGraduationDataEntity.Address();
        userAddress.setAdrs1(address1);
        userAddress.setAdrs2(address2);
        userAddress.setAdrs_cty(addressCity);
        userAddress.setAdrs_ste(addressState);
        userAddress.setAdrs_cnty(addressCountry);
        userAddress.setAdrs_p_code(addressPinCode);

        // The listener receives this fragment along with the address.
        if (listener!=null){
            listener.onContactSubmitted(this,userAddress);
        }
    }

    @OnClick(R.id.button_graduation_address_yes)
    public void onYesButtonClick(){
        // Re-enables submission, which setUserVisibleHint disables each time the page is shown.
        mAddressButton.setEnabled(true);
        isAddressNeeded = true;
        mTextHeading.setText(R.string.enter_address);
        mButtonYes.setVisibility(View.GONE);
        mButtonNo.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        mAddressEdit1.requestFocus();
        openKeyboard(mAddressEdit1);
    }

    @OnClick(R.id.button_graduation_address_no)
    public void onNoButtonClick(){
        isAddressNeeded = false;
        // Submits straight away without showing the fields, so the validation block is skipped.
        onAddressSubmitClick();
    }

    private void openKeyboard(View view) {
        // Skipped when the fragment is not attached, since there is then no activity to get the
        // input service from.
        if (!isAdded()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is closed explicitly; because this call
            // toggles, it may hide a keyboard that is already showing.
            imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAddressButton is null before the views are bound, so the reset only happens when
        // visibility arrives after onViewCreated. It returns the page to the yes/no question each
        // time it is shown and leaves isAddressNeeded as it was.
        if (isVisibleToUser){
            if (mAddressButton !=null) {
                mAddressButton.setEnabled(false);
                mTextHeading.setText(R.string.do_you_want_dispatch);
                mButtonYes.setVisibility(View.VISIBLE);
                mButtonNo.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            }
        }
    }
}
