/*
 * Shows a video's resolutions as radio-style rows followed by one control row, in one of two modes
 * chosen by whether a listener is passed. With no listener (settings mode), the confirm button
 * saves the chosen row's "%dp" label through SharedPref, or an empty value when ask-always is
 * ticked, and dismisses the bottom sheet. With a listener, it hands the chosen index, the list and
 * the remember flag to onResolutionClick. Taps and checkbox changes only update checkedPosition,
 * isAskAlways and isRememberChoice; refreshAdapter then rebinds every row from those fields.
 */
package com.lorbeno.adapter.course;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.helper.encryptionhelper.VideoFileModel;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.offlinevideo.OfflineDataStoreModel;

import java.util.ArrayList;

/**
 * Lists one row per VideoFileModel, then one trailing row holding the remember or ask-always
 * checkbox and the confirm button. checkedPosition is -1 until a row is tapped or the saved
 * resolution's row is bound.
 */
public class CourseVideoResolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_RESOLUTION = 1;
    public static final int TYPE_REMEMBER_CHOICE = 2;

    /**
     * Set only by the settings-mode checkbox or by the first bind with no saved value. While true
     * in settings mode, rows are greyed and confirm stores an empty value.
     */
    private boolean isAskAlways = false;
    private int checkedPosition = -1;
    /**
     * True exactly when the constructor gets a null listener. The onResolutionClick call is
     * reached only when this is false.
     */
    private boolean isSettings = false;
    /**
     * Mirrors checkRemChoice so that rebinds can restore the checkbox from it.
     */
    private boolean isRememberChoice;

    Context context;
    ArrayList<VideoFileModel> videoFileArrayList;
    VideoDownloadListener mListener;
    String videoName;
    BottomSheetDialog bottomSheetDialog;


    private OfflineDataStoreModel offlineDataStoreModel;

    public CourseVideoResolutionAdapter(Context context, String vidName, ArrayList<VideoFileModel> videoFileArrayList, BottomSheetDialog bottomSheetDialog, VideoDownloadListener videoDownloadListener, OfflineDataStoreModel offlineDataStoreModel) {
        this.context = context;
        this.videoFileArrayList = videoFileArrayList;
        this.mListener = videoDownloadListener;
        this.videoName = vidName;
        this.bottomSheetDialog = bottomSheetDialog;
        this.offlineDataStoreModel = offlineDataStoreModel;
        if (mListener == null) {
            isSettings = true;
        }
    }

    /**
     * checkedPosition indexes videoLinks and is never -1 here, because the confirm button rejects
     * that case first.
     */
    public interface VideoDownloadListener {
        void onResolutionClick(int checkedPosition, ArrayList<VideoFileModel> videoLinks, String videoName, BottomSheetDialog bottomSheetDialog, OfflineDataStoreModel offlineDataStoreModel, boolean isRememberChoice);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns TYPE_REMEMBER_CHOICE only for the position equal to the list
        // size, so every other position inflates a resolution row.
        if (viewType == TYPE_RESOLUTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_down_res_listview, parent, false);
            return new ResolutionViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_down_res_always_item, parent, false);
            return new RememberChoiceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ResolutionViewHolder) {
            bindResolutionHolder((ResolutionViewHolder) holder, position);
        } else {
            bindRememberHolder((RememberChoiceViewHolder) holder, position);
        }
    }

    private void bindResolutionHolder(final ResolutionViewHolder holder, final int position) {
        // position is always below the list size here, because the trailing position is bound by
        // bindRememberHolder.
        VideoFileModel videoFileModel = videoFileArrayList.get(position);

        String rememberResolution = SharedPref.getVideoDownloadResoltion(context);


        // A height of 720 gives "720p". The confirm button and isResolutionPresent build the same
        // format, so the three must stay in step for saved values to match.
        String resolution = String.format("%dp", videoFileModel.getHeight());
        holder.itemTxt.setText(resolution);
        // The float cast keeps the fraction: 5242880 / 1048576 shows "Size: 5.00 MB". A size of 0
        // shows the unavailable text.
        holder.itemSub.setText(videoFileModel.getSize() != 0 ? String.format("Size: %.2f MB", (float) videoFileModel.getSize() / (1024 * 1024)) : "Size: Unavailable");
        holder.itemSub.setVisibility(isSettings ? View.GONE : View.VISIBLE);

        // Before any tap, the saved resolution decides which row is checked, and its row becomes
        // checkedPosition. After that, only checkedPosition does.
        if (checkedPosition == -1) {
            // An empty saved value, which is what the settings confirm stores for ask-always,
            // leaves every row unchecked.
            if (!rememberResolution.isEmpty()) {

                if (resolution.equalsIgnoreCase(rememberResolution)) {
                    holder.radioRes.setChecked(true);
                    // Only the first matching row bound claims checkedPosition, because later
                    // binds take the else branch below.
                    checkedPosition = position;
                } else {
                    holder.radioRes.setChecked(false);
                }


            } else {
                holder.radioRes.setChecked(false);
            }
        } else {
            if (position == checkedPosition) {
                holder.radioRes.setChecked(true);
            } else {
                holder.radioRes.setChecked(false);
            }
        }
        // Rows are unchecked visually, but checkedPosition is kept, so unticking ask-always
        // re-checks the earlier row on the next rebind. A disabled row ignores taps.
        if (isSettings && isAskAlways) {
            holder.listItem.setAlpha(.3f);
            holder.listItem.setEnabled(false);
            holder.radioRes.setChecked(false);
        } else {
            holder.listItem.setAlpha(1f);
            holder.listItem.setEnabled(true);
        }

        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the tapped row at once. The delayed rebind then unchecks the previously
                // checked row.
                holder.radioRes.setChecked(true);
                checkedPosition = position;
                refreshAdapter();
            }
        });
    }


    private void bindRememberHolder(final RememberChoiceViewHolder holder, int position) {
        String rememberResolution = SharedPref.getVideoDownloadResoltion(context);

        // Both notices are hidden on every bind, because a recycled holder may still show them
        // from an earlier bind.
        holder.txtNoRes.setVisibility(View.GONE);
        holder.txtNoResDetail.setVisibility(View.GONE);
        // Each mode shows one checkbox. INVISIBLE keeps the hidden box's space in the layout.
        holder.checkAlwaysAsk.setVisibility(isSettings ? View.VISIBLE : View.INVISIBLE);
        holder.checkRemChoice.setVisibility(!isSettings ? View.VISIBLE : View.INVISIBLE);

        if (isSettings) {
            // With nothing saved and nothing chosen, settings mode defaults to ask-always with row
            // 0 as checkedPosition. Setting checkedPosition means this branch runs only once, and
            // the refresh greys the rows.
            if (rememberResolution.isEmpty() && checkedPosition == -1) {
                checkedPosition = 0;
                isAskAlways = true;
                holder.checkAlwaysAsk.setChecked(true);
                refreshAdapter();
            } else {
                if (isAskAlways) {
                    holder.checkAlwaysAsk.setChecked(true);
                } else {
                    holder.checkAlwaysAsk.setChecked(false);
                }
            }
        } else {
            if (rememberResolution.isEmpty() && checkedPosition == -1) {
                holder.checkRemChoice.setChecked(isRememberChoice);
            } else {
                if (isRememberChoice) {
                    holder.checkRemChoice.setChecked(true);
                } else {
                    // Reached when the saved label matches no row, since bindResolutionHolder then
                    // left checkedPosition at -1. The notice shows the saved label.
                    if (!isResolutionPresent(rememberResolution) && checkedPosition == -1) {
                        holder.checkRemChoice.setChecked(false);

                        holder.txtNoRes.setVisibility(View.VISIBLE);
                        holder.txtNoResDetail.setVisibility(View.VISIBLE);

                        holder.txtNoRes.setText(rememberResolution);
                    } else {
                        holder.checkRemChoice.setChecked(false);
                    }
                }
            }
        }

        // The listeners are reattached on every bind, replacing those from this holder's earlier
        // bind.
        holder.checkRemChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isRememberChoice = b;
                refreshAdapter();
            }
        });

        holder.checkAlwaysAsk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isAskAlways = b;
                refreshAdapter();
            }
        });

        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download mode needs a chosen row. Settings mode needs a chosen row or
                // ask-always. For example, settings mode with ask-always on and checkedPosition -1
                // passes.
                if ((isSettings && checkedPosition == -1 && !isAskAlways) || (checkedPosition == -1 && !isSettings)) {
                    Toast.makeText(context, "No Resolution Selected", Toast.LENGTH_SHORT).show();
                } else {
                    if (isSettings) {
                        String videoResolution;
                        if (isAskAlways) {
                            videoResolution = "";
                        } else {
                            // Saves the chosen row's label, for example "1080p" for a height of
                            // 1080.
                            videoResolution = String.format("%dp", videoFileArrayList.get(checkedPosition).getHeight());
                        }
                        // Saves through the application instance's context rather than the
                        // adapter's context.
                        SharedPref.setVideoDownloadResolution(Lorbeno.getInstance().getApplicationContext(), videoResolution);
                        bottomSheetDialog.dismiss();
                    } else {
                        // Passes the checkbox's current state as isRememberChoice.
                        mListener.onResolutionClick(checkedPosition, videoFileArrayList, videoName, bottomSheetDialog, offlineDataStoreModel, holder.checkRemChoice.isChecked());
                    }
                }
            }
        });
    }


    /**
     * Called from clicks and from inside bindRememberHolder. Posting notifyDataSetChanged after
     * 150 ms keeps the rebind out of the running bind pass and lets the tapped control show its
     * new state first.
     */
    private void refreshAdapter() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 150);

    }

    /**
     * The fields are package-private so the binding class in this package can assign them
     * directly.
     */
    public static
    class ResolutionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.listItem)
        LinearLayout listItem;
        @BindView(R.id.idItem)
        TextView itemTxt;
        @BindView(R.id.idSubItem)
        TextView itemSub;
        @BindView(R.id.radio_res)
        RadioButton radioRes;

        public ResolutionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The binding throws if the layout lacks one
            // of them.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The fields are package-private because the binding class writes and clears them directly.
     */
    public static
    class RememberChoiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkRemChoice)
        CheckBox checkRemChoice;
        @BindView(R.id.checkAlwaysAsk)
        CheckBox checkAlwaysAsk;
        @BindView(R.id.txt_no_res)
        TextView txtNoRes;
        @BindView(R.id.txt_no_res_detail)
        TextView txtNoResDetail;
        @BindView(R.id.btn)
        Button btn;

        public RememberChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Scans in list order with the same "%dp" label and a case-insensitive compare. An empty list
     * returns false.
     */
    private boolean isResolutionPresent(String rememResolution) {
        for (int i = 0; i < videoFileArrayList.size(); i++) {
            if (String.format("%dp", videoFileArrayList.get(i).getHeight()).equalsIgnoreCase(rememResolution)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int getItemViewType(int position) {
        // With three files, positions 0 to 2 are resolution rows and position 3 is the control
        // row.
        if (position == videoFileArrayList.size()) {
            return TYPE_REMEMBER_CHOICE;
        } else {
            return TYPE_RESOLUTION;
        }
    }

    @Override
    public int getItemCount() {
        // The +1 adds the control row, so it shows even when the list is empty.
        return videoFileArrayList.size() + 1;
    }


}
