package com.lorbeno.fragments.courses;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.databinding.GraduationItemWrongedBinding;
import com.lorbeno.databinding.GraduationWrongedRowBinding;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.GraduationInterface;
import com.lorbeno.model.course.CourseGraduationStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Asked after a rating below 9: one check box per option the server sends in
 * data.nps, ticked again for the options chosen before. Next hands the ticked texts to the host.
 */
public class GraduationWrongedFragment extends BaseFragment {
    private static final String KEY_STATUS = "key_status";

    private GraduationItemWrongedBinding binding;
    private final List<CheckBox> mCheckBoxes = new ArrayList<>();
    private GraduationInterface listener;

    public GraduationWrongedFragment() {
        // Required empty public constructor
    }

    public static GraduationWrongedFragment newInstance(@NonNull CourseGraduationStatus courseGraduationStatus) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_STATUS, courseGraduationStatus);
        GraduationWrongedFragment fragment = new GraduationWrongedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GraduationItemWrongedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.textView14.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf"));
        mCheckBoxes.clear();
        binding.wrongedItemContainer.removeAllViews();

        CourseGraduationStatus status = ((GraduationActivity) getActivity()).getCourseGraduationStatus();
        List<String> options = null;
        List<String> selected = null;
        if (status != null && status.getData() != null) {
            options = status.getData().getWhatWentWrongOptions();
            if (status.getData().getDetails() != null) {
                selected = status.getData().getDetails().getAlreadyNpsSelected();
            }
        }
        if (options != null) {
            for (String option : options) {
                GraduationWrongedRowBinding row = GraduationWrongedRowBinding.inflate(getLayoutInflater(),
                        binding.wrongedItemContainer, true);
                CheckBox checkBox = (CheckBox) row.getRoot().getChildAt(0);
                checkBox.setText(option);
                checkBox.setChecked(selected != null && selected.contains(option));
                mCheckBoxes.add(checkBox);
            }
        }
        binding.buttonGraduationWronged.setOnClickListener(v -> onNextClick());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GraduationInterface) {
            listener = (GraduationInterface) context;
        }
    }

    void onNextClick() {
        List<String> selectedTexts = new ArrayList<>();
        for (CheckBox checkBox : mCheckBoxes) {
            if (checkBox.isChecked()) {
                selectedTexts.add(checkBox.getText().toString());
            }
        }
        if (listener != null) {
            listener.onWhatsWrongSubmitted(this, selectedTexts);
        }
    }
}
