/*
 * Bottom sheet listing chat attachment options in a RecyclerView. openSheet creates it, stores the
 * listener and shows it. setupDialog inflates the layout, binds views and builds the adapter with
 * that listener. It then marks the camera row and the storage-dependent row as permitted or not
 * from current permission grants. Cancelling the sheet reports a dismiss to the listener, and each
 * start records a screen view.
 */
package com.lorbeno.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fastaccess.permission.base.PermissionHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.chat.ChatAttachmentAdapter;
import com.lorbeno.utility.CrashReporterHelper;

import icepick.Icepick;

public class ChatAttachmentSheet extends BottomSheetDialogFragment {

    private static String TAG = "com.lorbeno.fragments.ChatAttachmentSheet";
    @BindView(R.id.recycler_view_attachments)
    RecyclerView recyclerView;
    private ChatAttachmentAdapter adapter;
    private ChatAttachmentAdapter.ChatAttachmentListener chatAttachmentListener;
    /**
     * Permissions checked for adapter position 1; each entry's check overwrites the previous
     * result, so with several entries only the last one decides the row.
     */
    public final String IMAGE_COMPRESSION[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Permissions checked for adapter position 0, with the same last-entry-wins rule as above.
     */
    public final String CAMERA_PERMISSION[] = {
            Manifest.permission.CAMERA
    };

    /**
     * The listener must be set before show: setupDialog hands it to the adapter, and onCancel
     * calls it without a null check.
     */
    public static void openSheet(FragmentManager fragmentManager, ChatAttachmentAdapter.ChatAttachmentListener chatAttachmentListener,
                                 String tag) {
        ChatAttachmentSheet cas = new ChatAttachmentSheet();
        cas.setChatAttachmentListener(chatAttachmentListener);
        cas.show(fragmentManager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Throws NullPointerException if no listener was set, as when the sheet is created without
        // openSheet.
        chatAttachmentListener.onChatAttachmentDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReporterHelper.setUp(getActivity());
        Icepick.restoreInstanceState(this, savedInstanceState);
    }


    @Override
    public void setupDialog(Dialog dialog, final int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_attachment_sheet, null);
        dialog.setContentView(contentView);
        // Binding must come before initRecyclerView because it fills recyclerView, and
        // initRecyclerView must come before the permission loops because they write to the adapter
        // it creates.
        ButterKnife.bind(this, contentView);
        initRecyclerView();

        // Position 1: photo adjustment option, needs storage access
        for(String permission : IMAGE_COMPRESSION){
            // Grant state is read only while the dialog is set up; a permission granted while the
            // sheet is open does not update the row.
            if(!PermissionHelper.isPermissionGranted(getActivity(), permission)){
                adapter.updatePermissionDetail(1, false);
            }else{
                adapter.updatePermissionDetail(1, true);
            }
        }

        // Position 0: camera option
        for(String permission : CAMERA_PERMISSION){
            if(!PermissionHelper.isPermissionGranted(getActivity(), permission)){
                adapter.updatePermissionDetail(0, false);
            }else{
                adapter.updatePermissionDetail(0, true);
            }
        }
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, row updates apply without change animations.
        recyclerView.setItemAnimator(null);
        // The adapter receives the listener held at this moment; calling setChatAttachmentListener
        // later changes only the field used by onCancel, not what the adapter holds.
        adapter = new ChatAttachmentAdapter(getActivity(), chatAttachmentListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public void setChatAttachmentListener(ChatAttachmentAdapter.ChatAttachmentListener chatAttachmentListener) {
        this.chatAttachmentListener = chatAttachmentListener;
    }

    @Override
    public void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);
        Icepick.saveInstanceState(this, icicle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // The screen view is recorded on every start, including a return from the background.
        if (getActivity() != null) {
            Lorbeno.getInstance().trackScreenView(getClass().getName(), getActivity());
        }
    }
}
