/*
 * Lists the resolutions available for downloading a video in a bottom sheet. openDialog passes a
 * title, the list of video files and an offline store model through the arguments bundle, and the
 * download listener through a setter. setupDialog inflates video_down_res_sheet, opens the sheet
 * fully expanded, binds the views and hands the list to a CourseVideoResolutionAdapter. It then
 * cuts the list to one entry per height and sorts it by height before telling the adapter to
 * refresh.
 */
package com.lorbeno.fragments.offlinevideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.course.CourseVideoResolutionAdapter;
import com.lorbeno.helper.encryptionhelper.VideoFileModel;
import com.lorbeno.model.offlinevideo.OfflineDataStoreModel;

import java.util.ArrayList;
import java.util.Collections;

public class OfflineResolutionSheet extends BottomSheetDialogFragment {
    private static final String TAG = "OfflineResolutionSheet";
    public static final String ARG_TITLE ="arg_title";
    public static final String ARG_LIST ="arg_list";
    public static final String ARG_OFFLINE ="arg_offline";

    @BindView(R.id.idTitle)
    TextView txtTitle;
    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * The list starts empty, but onCreate replaces it with the list read from the arguments, and
     * the later steps change that list in place.
     */
    ArrayList<VideoFileModel> videoFileModelArrayList = new ArrayList<>();
    @BindView(R.id.res_recyclerview)
    RecyclerView mRecyclerview;
    CourseVideoResolutionAdapter.VideoDownloadListener videoDownloadListener;
    CourseVideoResolutionAdapter mAdapter;

    String title, name;
    Context context;
    OfflineDataStoreModel offlineDataStoreModel;


    /**
     * The list goes in as a parcelable array list and the model as a parcelable, so VideoFileModel
     * and OfflineDataStoreModel must both be Parcelable.
     */
    public static void openDialog (FragmentManager supportFragmentManager,
                                   String TAG,
                                   String title,
                                   ArrayList<VideoFileModel> arrayList,
                                   OfflineDataStoreModel arg_offline,
                                   CourseVideoResolutionAdapter.VideoDownloadListener videoDownloadListener)
    {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putParcelableArrayList(ARG_LIST, arrayList);
        args.putParcelable(ARG_OFFLINE, arg_offline);

        OfflineResolutionSheet fragment = new OfflineResolutionSheet();
        fragment.setArguments(args);
        fragment.setmListener(videoDownloadListener);
        fragment.show(supportFragmentManager, TAG);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the list keeps its empty default and the title and the model stay
        // null.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            videoFileModelArrayList = getArguments().getParcelableArrayList(ARG_LIST);
            offlineDataStoreModel = getArguments().getParcelable(ARG_OFFLINE);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View mView = View.inflate(getContext(), R.layout.video_down_res_sheet, null);
        dialog.setContentView(mView);

        // design_bottom_sheet is the Material library's id for the frame that holds the sheet
        // content. Setting it to expanded with a peek height of 0 shows the whole sheet at once
        // instead of a partly visible peek.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(0);

        // Binding must come before txtTitle and mRecyclerview are used below.
        ButterKnife.bind(this, mView);
        context = Lorbeno.getInstance().getApplicationContext();
        txtTitle.setText(title);

        // The adapter is built before the list is filtered and sorted. Both steps change the list
        // object the field already refers to rather than assigning a new one, and setData then
        // calls notifyDataSetChanged so the adapter redraws from the new contents.
        initRecyclerView();
        removeDuplicateFromList(videoFileModelArrayList);
        setData();

    }

    @OnClick(R.id.img_close)
    void onImgCloseClick() {
        dismiss();
    }

    /**
     * Removes entries with a duplicate height, keeping the largest file for each height.
     */
    private ArrayList<VideoFileModel> removeDuplicateFromList(ArrayList<VideoFileModel> videoFileModelArrayList) {
        // Holds the heights already kept; contains scans this list once for each entry.
        ArrayList<Integer> height_size = new ArrayList<>();
        ArrayList<VideoFileModel> newVideoFileModelList = new ArrayList<>();

        // Sorting by size, largest first, makes the first entry met for a height its largest.
        // Entries of equal size keep their order, because Collections.sort is stable.
        Collections.sort(videoFileModelArrayList,
                (item1, item2) -> item2.getSize() < item1.getSize() ? -1 : item2.getSize() == item1.getSize() ? 0 :  1);

        // For example, entries of height 720 and size 80, height 720 and size 50, and height 360
        // and size 20, in any order, sort to sizes 80, 50, 20. The loop then keeps 720 with size
        // 80 and 360 with size 20.
        for (VideoFileModel videoFileModel : videoFileModelArrayList) {
            // check if the height of the video already exists in the list
            if (!height_size.contains(videoFileModel.getHeight())) {
                // add the height to the list of heights
                height_size.add(videoFileModel.getHeight());
                // add the video model with unique height to the list of unique video list
                newVideoFileModelList.add(videoFileModel);
            }
        }

        // The input list is emptied and refilled rather than replaced, so anything holding it sees
        // the filtered contents. The returned list is that same object.
        videoFileModelArrayList.clear();
        videoFileModelArrayList.addAll(newVideoFileModelList);

        return videoFileModelArrayList;
    }


    /**
     * This runs after removeDuplicateFromList, so the list it sorts already has one entry per
     * height; the earlier example ends as 360 then 720.
     */
    private void setData () {
        // sort the list by height, lowest first
        Collections.sort(videoFileModelArrayList,
                (video, video2) -> Integer.valueOf(video.getHeight()).compareTo(Integer.valueOf(video2.getHeight())));
        mAdapter.notifyDataSetChanged();
    }


    private void initRecyclerView(){
        // getDialog is cast to BottomSheetDialog, the dialog type that BottomSheetDialogFragment
        // creates. The dialog exists here because initRecyclerView runs inside setupDialog.
        mAdapter = new CourseVideoResolutionAdapter(context, name, videoFileModelArrayList, (BottomSheetDialog) getDialog(), videoDownloadListener, offlineDataStoreModel);
        // A fixed size tells the RecyclerView that item changes do not change its own size, so it
        // can skip measuring itself again.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));

        mRecyclerview.setAdapter(mAdapter);
    }

    public void setmListener(CourseVideoResolutionAdapter.VideoDownloadListener mListener) {
        this.videoDownloadListener = mListener;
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
