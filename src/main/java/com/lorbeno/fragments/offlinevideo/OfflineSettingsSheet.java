/*
 * Shows offline download settings in a bottom sheet: the saved download quality and a storage bar
 * with used and free space. setupDialog inflates offline_settings_sheet, binds the views and calls
 * setAvailableData. setAvailableData reads the quality from SharedPref, sums the bytes under the
 * encrypted video folder, and reads the free space on the app's external files volume, both in
 * whole megabytes. Tapping the quality row or the delete-all row tells the listener and closes the
 * sheet.
 */
package com.lorbeno.fragments.offlinevideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.helper.encryptionhelper.InitialiazeEncryption;
import com.lorbeno.model.SharedPref;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class OfflineSettingsSheet extends BottomSheetDialogFragment {
    private static final String TAG = "OfflineSettingsSheet";
    @BindView(R.id.cons_quality)
    ConstraintLayout consQuality;
    @BindView(R.id.cons_delete_all)
    ConstraintLayout consDeleteAll;

    public static final String ARG_OPTIONS = "arg_options";

    String fileKey;
    SettingsSheetListener mListener;
    @BindView(R.id.txt_quality)
    TextView txtQuality;
    @BindView(R.id.progress_storage)
    MaterialProgressBar progressStorage;
    @BindView(R.id.txt_used)
    TextView txtUsed;
    @BindView(R.id.txt_free)
    TextView txtFree;
    Context context;


    /**
     * The options string is kept in the bundle under ARG_OPTIONS and read into fileKey in
     * onCreate; the listener goes in through the setter.
     */
    public static void openSheet(FragmentManager supportFragmentManager,
                                 String options,
                                 String TAG,
                                 SettingsSheetListener mListener) {
        Bundle args = new Bundle();
        args.putString(ARG_OPTIONS, options);

        OfflineSettingsSheet fragment = new OfflineSettingsSheet();
        fragment.setArguments(args);
        fragment.setmListener(mListener);
        fragment.show(supportFragmentManager, TAG);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fileKey = getArguments().getString(ARG_OPTIONS);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View mView = View.inflate(getContext(), R.layout.offline_settings_sheet, null);
        dialog.setContentView(mView);
        context = Lorbeno.getInstance().getApplicationContext();
        ButterKnife.bind(this, mView);

        setAvailableData();
    }

    private void setAvailableData () {
        String name = SharedPref.getVideoDownloadResoltion(context);
        // An empty saved resolution is shown as Ask each time; otherwise the saved name is shown
        // as it is.
        txtQuality.setText(name.isEmpty() ?  "Ask each time" : name);

        // sizes are in MB
        long used = getOfflineDownloadsFolderSize(new File(InitialiazeEncryption.getVideoEncryptFilePath()));
        long free = getTotalFreeStorage();
        long total = getTotalSize(free, used);

        // Used and free are both whole megabytes, so their sum is the bar's maximum and used is
        // its progress. For example, 3000 MB used and 9000 MB free fill a quarter of the bar.
        progressStorage.setMax((int) total);
        progressStorage.setProgress((int)used);

        // more than three digits of MB is shown as GB
        String usedStr = ((long) (1 + Math.log10(used)) > 3) ? "%.2f GB used" : "%d MB used";
        // The digit count is 1 plus log10, truncated. 999 MB gives 3.9996, which truncates to 3
        // and stays in MB. 1000 MB gives 4 and is shown as 0.98 GB used, dividing by 1024. For 0
        // MB, log10 is negative infinity, so the test fails and the text reads 0 MB used.
        String usedPrz = ((long) (1 + Math.log10(used)) > 3) ? String.format(usedStr, (used / 1024f)) : String.format(usedStr, used);
        txtUsed.setText(usedPrz);

        // more than three digits of MB is shown as GB
        String freeStr = ((long) (1 + Math.log10(free)) > 3) ? "%.2f GB free" : "%d MB free";
        // Free space follows the same rule as used space; for example, 20480 MB free is shown as
        // 20.00 GB free.
        String freePrz = ((long) (1 + Math.log10(free)) > 3) ? String.format(freeStr, (free / 1024f)) : String.format(freeStr, free);
        txtFree.setText(freePrz);
    }

    @OnClick(R.id.cons_quality)
    void onConsQualityClick() {
        if (mListener != null) {
            mListener.onQuality();
        }
        dismiss();
    }

    /**
     * Both row handlers close the sheet after notifying, whether or not a listener is set.
     */
    @OnClick(R.id.cons_delete_all)
    void onDeleteAllClick() {
        if (mListener != null) {
            mListener.onDeleteAll();
        }
        dismiss();
    }

    public void setmListener(SettingsSheetListener mListener) {
        this.mListener = mListener;
    }

    public interface SettingsSheetListener {
        void onQuality ();
        void onDeleteAll ();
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

    /**
     * Available blocks count only the space usable by apps, and multiplying by the block size
     * gives bytes. Dividing by 1048576, which is 1024 times 1024, truncates the result to whole
     * MB.
     */
    private long getTotalFreeStorage () {
        // returns in mb
        File path = Lorbeno.getInstance().getExternalFilesDir(null);
        StatFs stats = new StatFs(path.getPath());
        return (stats.getBlockSizeLong() * stats.getAvailableBlocksLong()) / 1048576;
    }

    // will return in MB
    private long getOfflineDownloadsFolderSize (File f) {
        // converted into MB
        return getFolderSizeInBytes(f) / 1048576;
    }

    /**
     * Walks the tree recursively: each file adds its length and each subfolder adds its own total.
     * A path that is neither a file nor a folder, such as one that does not exist, adds 0.
     */
    private long getFolderSizeInBytes (File f) {
        long size = 0;
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                size += file.isFile() ? file.length() : getFolderSizeInBytes(file);
            }
        } else if (f.isFile()) {
            size += f.length();
        }
        return size;
    }

    private long getTotalSize (long free, long used) {
        return free + used;
    }
}
