/*
 * Collects an identity image for graduation. The upload button opens ImagePicker, whose result
 * comes back through onActivityResult to the picker callbacks; a successful pick hands the
 * one-element selectedFiles array to the host's onIdentityUploadClick to start the upload.
 * UploadEvents received between onStart and onStop drive the progress bar and, on success, store
 * the uploaded URL in maskUrl. maskUrl is the shared state that decides whether Next is enabled,
 * and Next hands it to onIdentityUploaded. An identity URL already held in the host activity's
 * status pre-fills maskUrl, so Next works without a new upload.
 */
package com.lorbeno.fragments.courses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.GraduationInterface;
import com.lorbeno.model.course.CourseGraduationStatus;
import com.lorbeno.service.CourseUploadService;
import com.lorbeno.utility.ImagePicker;
import com.lorbeno.views.ProgressStateView;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

public class GraduationIdentityFragment extends BaseFragment implements
		ImagePicker.ImagePickerListener
{
	private static final String KEY_STATUS = "key_status";
	Typeface fontBold;
	private GraduationInterface listener;

	@BindView(R.id.textView14)
	TextView label;

	@BindView(R.id.button_graduation_identity)
	Button mNextButton;

	@BindView(R.id.button_graduation_identity_upload)
	AppCompatTextView mIdentityUploadButton;

	@BindView(R.id.text_graduation_identity_file)
	AppCompatTextView mFileNameView;

	@BindView(R.id.progress_bar_graduation_identity)
	ProgressStateView mUploadProgress;

	@BindView(R.id.idUploadProgress)
	TextView uploadProgress;

	@BindView(R.id.idAfterUploadLayout)
    LinearLayout afterUploadLayout;

    @BindView(R.id.idBeforeUploadLayout)
    LinearLayout beforeUploadLayout;

	/**
	 * URL of the current identity upload; while it is null, Next is disabled and a click on it
	 * does not call onIdentityUploaded.
	 */
	private String maskUrl;

	/**
	 * Always one slot, overwritten by each pick, so only the latest file path is handed to the
	 * upload and to the notification cleanup.
	 */
	private String[] selectedFiles = new String[1];

	/**
	 * Puts the status in the fragment arguments under KEY_STATUS; arguments survive re-creation of
	 * the fragment.
	 */
	public static GraduationIdentityFragment newInstance(CourseGraduationStatus courseGraduationStatus)
	{
		Bundle args = new Bundle();
		args.putParcelable(KEY_STATUS, courseGraduationStatus);
		GraduationIdentityFragment fragment = new GraduationIdentityFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.graduation_item_identiy, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		fontBold = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
		label.setTypeface(fontBold);
		mNextButton.setEnabled(false);
		// The cast requires the fragment to be hosted by GraduationActivity, and the status is
		// read from that activity rather than from the arguments.
		CourseGraduationStatus courseGraduationStatus = ((GraduationActivity) getActivity())
				.getCourseGraduationStatus();
		if (courseGraduationStatus != null && courseGraduationStatus.getData() != null && courseGraduationStatus.getData()
				.getDetails() != null)
		{
			String uploadedImageUrl = courseGraduationStatus.getData()
					.getDetails()
					.getIdnt();
			// Any non-null saved URL, even an empty one, counts as uploaded and enables Next.
			if (uploadedImageUrl != null)
			{
				maskUrl = uploadedImageUrl;
				mNextButton.setEnabled(true);
			}
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		EventBus.getDefault()
				.register(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EventBus.getDefault()
				.unregister(this);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		if (context instanceof GraduationInterface)
		{
			listener = (GraduationInterface) context;
		}
	}

	@OnClick(R.id.button_graduation_identity_upload)
	void onIdentitySubmitClick()
	{

		Intent imagePickerIntent = ImagePicker.getImagePickerIntent(getActivity(), "identity.jpg");

		if (imagePickerIntent != null)
		{
			// 234 is the request code that comes back to onActivityResult and is passed to
			// ImagePicker there; if ImagePicker returns no intent, nothing opens.
			startActivityForResult(imagePickerIntent, 234);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// The upload layout is shown and Next is disabled in onImagePickerSuccess, once an upload
		// starts; onImagePickerError switches back to the picker layout.
		if (!ImagePicker.onActivityResult(getActivity(), requestCode, resultCode, data, this))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@OnClick(R.id.button_graduation_identity)
	void onIdNextSubmitClick()
	{

		if (selectedFiles==null)
		{
			Toast.makeText(getActivity(), R.string.select_some_file, Toast.LENGTH_LONG).show();
		}
		// Each picked path's hashCode is the key passed to hideNotification, so the same path
		// always gives the same key; empty slots are skipped.
		for (String filePath : selectedFiles)
		{
			if (filePath != null)
			{
				CourseUploadService.hideNotification(getActivity(), filePath.hashCode());
			}
		}

		if (listener == null)
		{
			return;
		}
		// Without a URL, the click ends here and does not move to the next step.
		if (maskUrl != null)
		{
			listener.onIdentityUploaded(this, maskUrl);
		}
	}

	@OnClick(R.id.idStopService)
	void stopUpload(){
		listener.onIdentityUploadStopClick();
	}

	public void onEventMainThread(UploadEvent event)
	{
		// Only type-1 events are handled. A progress of 42 shows "Uploading… 42%". On failure,
		// maskUrl stays null, as the pick cleared it, so Next stays disabled.
		if (event.getType() == 1) {

			if (event.isInProgress())
			{
				int progress = event.getProgress();
				mUploadProgress.setCurrent(progress);
				uploadProgress.setText("Uploading\u2026 "+progress+"%");
			} else
			{

				if (event.isSuccess())
				{

					maskUrl = event.getData();
					uploadProgress.setText("File uploaded successfully");
					mNextButton.setEnabled(true);
				} else
				{
				    Log.d(TAG, "onEvent: " + event.getData());
					Toast.makeText(getActivity(), "Failed to upload file", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void onImagePickerError(String error)
	{
	    // Next is re-enabled only while an earlier upload URL is still held, so a failed pick
	    // after a finished upload still lets the user continue.
	    mNextButton.setEnabled(maskUrl != null);

        beforeUploadLayout.setVisibility(View.VISIBLE);
        afterUploadLayout.setVisibility(View.GONE);
	}

	@Override
	public void onImagePickerSuccess(String filePath)
	{

		// A new upload replaces the earlier identity, so Next waits for its URL.
		maskUrl = null;
		beforeUploadLayout.setVisibility(View.GONE);
		afterUploadLayout.setVisibility(View.VISIBLE);
		mNextButton.setEnabled(false);
		selectedFiles[0] = filePath;
		String fileName = "";
		// The name shown is the text after the last slash, so /storage/emulated/0/identity.jpg
		// gives identity.jpg. A path of only slashes, such as /, splits to an empty array because
		// split drops trailing empty strings, and then the whole path is shown.
		String[] split = filePath.split("/");

		if (split.length != 0)
		{
			fileName = split[split.length - 1];
		}
		else
		{
            fileName = filePath;
        }
		mFileNameView.setText(fileName);
		if (listener != null)
		{
			// Without a host listener, the file name is shown but no upload starts, and Next stays
			// disabled.
			listener.onIdentityUploadClick(this, selectedFiles);
		}

	}

	@Override
	public void openCropImageActivity(Crop crop)
	{
		// Crops to a square and delivers the cropped result to this fragment's onActivityResult.
		crop.asSquare()
				.start(getActivity(), this);
	}

}
