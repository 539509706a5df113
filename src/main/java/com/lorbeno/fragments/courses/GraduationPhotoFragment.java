package com.lorbeno.fragments.courses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lorbeno.R;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.databinding.GraduationItemPhotoBinding;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.GraduationInterface;
import com.lorbeno.model.course.CourseGraduationStatus;
import com.lorbeno.service.CourseUploadService;
import com.lorbeno.utility.ImagePicker;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

/**
 * Photo step for the certificate. Like the identity step: the picked and cropped image goes to
 * the host for upload (UploadEvent type 2 reports progress), and Next posts the uploaded URL. A
 * photo saved earlier can be opened with the old-photo button.
 */
public class GraduationPhotoFragment extends BaseFragment implements ImagePicker.ImagePickerListener {
    private static final String KEY_STATUS = "key_status";

    private GraduationItemPhotoBinding binding;
    private GraduationInterface listener;
    private String maskUrl;
    private final String[] selectedFiles = new String[1];

    public static GraduationPhotoFragment newInstance(@NonNull CourseGraduationStatus courseGraduationStatus) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_STATUS, courseGraduationStatus);
        GraduationPhotoFragment fragment = new GraduationPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GraduationItemPhotoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.textView14.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf"));
        binding.buttonGraduationPhoto.setEnabled(false);
        binding.buttonOldPhoto.setVisibility(View.GONE);
        binding.progressBarGraduationPhoto.setValues(0, 0, 100);
        CourseGraduationStatus status = ((GraduationActivity) getActivity()).getCourseGraduationStatus();
        if (status != null && status.getData() != null && status.getData().getDetails() != null
                && status.getData().getDetails().getUserImage() != null) {
            maskUrl = status.getData().getDetails().getUserImage();
            binding.buttonGraduationPhoto.setEnabled(true);
            binding.buttonOldPhoto.setVisibility(View.VISIBLE);
        }
        binding.buttonGraduationPhotoUpload.setOnClickListener(v -> {
            Intent imagePickerIntent = ImagePicker.getImagePickerIntent(getActivity(), "photo.jpg");
            if (imagePickerIntent != null) {
                startActivityForResult(imagePickerIntent, ImagePicker.PICK_IMAGE_ID);
            }
        });
        binding.buttonOldPhoto.setOnClickListener(v -> {
            if (listener != null && maskUrl != null) {
                listener.onPhotoDownload(this, maskUrl);
            }
        });
        binding.buttonGraduationPhoto.setOnClickListener(v -> onPhotoNextClick());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GraduationInterface) {
            listener = (GraduationInterface) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!ImagePicker.onActivityResult(getActivity(), requestCode, resultCode, data, this)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    void onPhotoNextClick() {
        if (selectedFiles[0] != null) {
            CourseUploadService.hideNotification(getActivity(), selectedFiles[0].hashCode());
        }
        if (listener != null && maskUrl != null) {
            listener.onPhotoUploaded(this, maskUrl);
        }
    }

    public void onEventMainThread(UploadEvent event) {
        if (event.getType() != UploadEvent.TYPE_PHOTO) {
            return;
        }
        if (event.isInProgress()) {
            binding.progressBarGraduationPhoto.setCurrent(event.getProgress());
        } else if (event.isSuccess()) {
            maskUrl = event.getData();
            binding.progressBarGraduationPhoto.setCurrent(100);
            binding.buttonGraduationPhoto.setEnabled(true);
        } else {
            Toast.makeText(getActivity(), R.string.graduation_upload_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onImagePickerError(String error) {
        binding.buttonGraduationPhoto.setEnabled(maskUrl != null);
    }

    @Override
    public void onImagePickerSuccess(String filePath) {
        selectedFiles[0] = filePath;
        // A new upload replaces the old photo, so Next waits for its URL.
        maskUrl = null;
        binding.buttonGraduationPhoto.setEnabled(false);
        binding.progressBarGraduationPhoto.setCurrent(0);
        binding.textGraduationPhotoFile.setText(filePath.substring(filePath.lastIndexOf('/') + 1));
        if (listener != null) {
            listener.onPhotoUploadClick(this, selectedFiles);
        }
    }

    @Override
    public void openCropImageActivity(Crop crop) {
        crop.asSquare().start(getActivity(), this);
    }
}
