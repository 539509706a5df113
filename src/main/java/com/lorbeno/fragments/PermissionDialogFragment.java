/*
 * Shows a bottom sheet that explains and then requests a set of runtime permissions. The
 * explanation is either a direct string or a sentence joined from per-permission labels. Tapping
 * OK hands the request to a permission helper, which turns the system's answer into the
 * OnPermissionCallback methods. Each callback closes the sheet, and only a grant is forwarded to
 * the optional listener.
 */
package com.lorbeno.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fastaccess.permission.base.PermissionFragmentHelper;
import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.utility.CrashReporterHelper;

import icepick.Icepick;
import icepick.State;

public class PermissionDialogFragment extends BottomSheetDialogFragment implements OnPermissionCallback{
    private static final String ARG_PERMISSIONS = "arg_permissions";
    private static final String ARG_PERMISSIONS_TEXTS = "arg_permissions_texts";
    private static final String ARG_DIRECT_TEXT = "arg_permissions_text";
    @BindView(R.id.textView_perm_content)
    TextView content;
    @BindView(R.id.button_perm_ok)
    TextView buttonOk;
    @State
    String[] mPermissions;
    @State
    String[] mPermissionsText;
    @State
    String mDirectText;
    private OnPermissionDialogListener permissionDialogListener;
    private PermissionFragmentHelper helper;

    public PermissionDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The caller gives one label per permission, in the same order; buildPermissionText uses them
     * to build the message.
     */
    public static PermissionDialogFragment newInstance(String[] permissions, String[] permissionsTexts) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_PERMISSIONS, permissions);
        args.putStringArray(ARG_PERMISSIONS_TEXTS, permissionsTexts);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets a ready-made message, which takes priority over labels in onViewCreated.
     */
    public static PermissionDialogFragment newInstance(@NonNull String[] permissions, @NonNull String permissionDialogContent)
    {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_PERMISSIONS,permissions);
        args.putString(ARG_DIRECT_TEXT,permissionDialogContent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops at the first permission that is not granted. It returns true for an empty array.
     */
    public static boolean arePermissionsGranted(Context context, String[] permissions) {
        boolean gotAllPermissions = true;
        for (String permission : permissions) {
            if (!PermissionHelper.isPermissionGranted(context, permission)) {
                gotAllPermissions = false;
                break;
            }
        }
        return gotAllPermissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReporterHelper.setUp(getActivity());
        // The argument values below overwrite anything restored here, so after recreation the
        // fields still come from the arguments.
        Icepick.restoreInstanceState(this,savedInstanceState);
        mPermissions = getArguments().getStringArray(ARG_PERMISSIONS);
        mPermissionsText = getArguments().getStringArray(ARG_PERMISSIONS_TEXTS);
        mDirectText = getArguments().getString(ARG_DIRECT_TEXT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.permission_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A direct text, when given, is shown as is; otherwise the message is built from the
        // labels.
        if(mDirectText != null)
        {
            content.setText(mDirectText);
        }
        else {
            buildPermissionText();
        }

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays until the request is answered: every callback below dismisses
                // it.
                helper = PermissionFragmentHelper.getInstance(PermissionDialogFragment.this, PermissionDialogFragment.this);
                helper.request(mPermissions);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this,outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() == null) return;
        Lorbeno.getInstance().trackScreenView(getClass().getName(), getActivity());
    }

    /**
     * Joins the labels with commas and puts " and " before the last, so labels A, B, C for three
     * permissions give "A,B and C". At i=0 a comma is added, at i=1 (length-2) " and ", and at i=2
     * (the last) nothing. The loop runs over the labels, while the separators are chosen by the
     * permission count.
     */
    private void buildPermissionText()
    {
        StringBuilder textBuilder = new StringBuilder();
        for(int i = 0 ; i < mPermissionsText.length ; i++)
        {
            textBuilder.append(mPermissionsText[i]);
            if(i == mPermissions.length - 1)
            {

            }
            else if(i == mPermissions.length - 2)
            {
                textBuilder.append(" and ");
            }
            else
            {
                textBuilder.append(",");
            }
        }
        String text = "We need " + textBuilder.toString() + " permission to serve you. Kindly grant us the permission.";
        content.setText(text);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper turns the system's answer into the callbacks below.
        if (helper == null) {
            helper = PermissionFragmentHelper.getInstance(this, this);
        }
        helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // The listener is a plain field and is not saved, so after recreation it has to be set
        // again to receive grants.
        dismiss();
        if(permissionDialogListener != null)
        {
            // Only a full grant reaches the listener, and every other outcome just closes the
            // sheet.
            permissionDialogListener.onPermissionGiven(permissionName);
        }
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
        dismiss();
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        dismiss();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        dismiss();
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        dismiss();
    }

    @Override
    public void onNoPermissionNeeded() {
        dismiss();
    }

    public void setPermissionDialogListener(OnPermissionDialogListener permissionDialogListener)
    {
        this.permissionDialogListener = permissionDialogListener;
    }

    public interface OnPermissionDialogListener
    {
        void onPermissionGiven(@Nullable String[] permissions);
    }

}
