/*
 * Shows a group's plugins as a scrolling list, each row with name, description and a thumbnail
 * loaded by Picasso. The adapter wraps a caller's list, and each row holder keeps the plugin it
 * last bound so that a tap can act on it. A tap logs the click, then routes on the plugin's course
 * URL, its paid and subscribed flags and its category name. It opens a course page, a feed, video
 * or quiz screen, a web view, or a package selection screen. Offline taps on free or subscribed
 * plugins that have no course page stop at an error dialog.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.PluginWebViewActivity;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.activity.plugins.CourseWebActivity;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.activity.video.VideoListActivity;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.service.LogSessionService;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PluginListViewAdapter extends RecyclerView.Adapter<PluginListViewAdapter.PluginViewHolder> {

    private List<GroupPlugin> mGroupPluginInfo;
    private Context mContext;

    /**
     * The list is held by reference, not copied, so addPlugin and clear change the caller's list
     * too.
     */
    public PluginListViewAdapter(Context context, List<GroupPlugin> pluginInfo) {
        mGroupPluginInfo = pluginInfo;
        mContext = context;

    }

    /**
     * Neither addPlugin nor clear notifies the adapter, so the caller has to, or the visible rows
     * will not match the list.
     */
    public void addPlugin(GroupPlugin plugin) {
        mGroupPluginInfo.add(plugin);
    }

    public void clear() {
        mGroupPluginInfo.clear();
    }

    public PluginViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plugin_list_item,parent,false);
        return new PluginViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PluginViewHolder pluginViewHolder, int i) {
        // Positions past the end of the list are skipped, leaving that row's views as they were.
        if(i < mGroupPluginInfo.size()) {
            pluginViewHolder.bind(mGroupPluginInfo.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return mGroupPluginInfo.size();
    }

    public class PluginViewHolder extends RecyclerView.ViewHolder
            implements View.OnCreateContextMenuListener, View.OnClickListener,
            View.OnLongClickListener, DialogInterface.OnKeyListener {


        private TextView mTitleTextView;
        private TextView mSecondaryTextView;
        private ImageView mPluginQuizImage;
        private GroupPlugin mGroupPlugin;

        public PluginViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mTitleTextView = (TextView) itemView.findViewById(R.id.plugin_title);
            mSecondaryTextView = (TextView) itemView.findViewById(R.id.plugin_secondaryText);
            mPluginQuizImage = (ImageView) itemView.findViewById(R.id.plugin_Image);
        }

        /**
         * Stores the plugin so that onClick acts on the one this row currently shows.
         */
        public void bind(GroupPlugin groupPlugin) {
            mGroupPlugin = groupPlugin;
            mTitleTextView.setText(groupPlugin.getName());
            mSecondaryTextView.setText(groupPlugin.getDesc());
            Picasso.with(mContext).load(groupPlugin.getThumbUrl()).into(mPluginQuizImage);
        }

        @Override
        public void onClick(View v) {
            // Logged before any routing, so taps that end at the offline dialog are recorded as
            // well; the last value joins group and plugin ids, e.g. group 7 and plugin 42 give
            // "7:42".
            LogSessionService.startActionLog(mContext, "pluginClick", mGroupPlugin.getName(),
                    String.valueOf(mGroupPlugin.getGroupId()) + ":" + String.valueOf(mGroupPlugin.getId()));
            // A course URL wins for free plugins and for paid ones not yet subscribed; a paid,
            // subscribed plugin with a course URL falls to the next branch instead.
            if (mGroupPlugin.getPluginCourseUrl()!=null && (
                    ! mGroupPlugin.getIsPaidPlugin() || (mGroupPlugin.getIsPaidPlugin() && !mGroupPlugin.getIsPluginSubscribed()))) {
                Intent intent = CourseWebActivity.openIntent(mContext, mGroupPlugin);
                mContext.startActivity(intent);
            } else if (!mGroupPlugin.getIsPaidPlugin() || (mGroupPlugin.getIsPaidPlugin() && mGroupPlugin.getIsPluginSubscribed())) {
                ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if ( !Lorbeno.isNetworkAvailable(cm) ) {
                    String messageContent = "You need to be online to access " + mGroupPlugin.getName();
                    Lorbeno.showErrorDialog(mContext, mContext.getString(R.string.generic_failed_message_header),
                            messageContent, mContext.getString(R.string.generic_failed_dialog_button_default_text), null,
                            new MaterialDialog.ButtonCallback(){
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                }
                            });

                    // Returning here means no activity starts while offline.
                    return;
                }
                // Category checks run in order on the lowercased name: only "feed" matches
                // exactly, the rest by substring, so "Video Quiz" opens the video list, and on SDK
                // levels below Jelly Bean it falls through to the quiz screen.
                if (mGroupPlugin.getCategoryName().toLowerCase().equals("feed") ) {
                    Intent intent = FeedListActivity.startActivity(mContext, mGroupPlugin);
                    mContext.startActivity(intent);
                } else if (mGroupPlugin.getCategoryName().toLowerCase().contains("video") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Intent intent = VideoListActivity.startActivity(mContext, mGroupPlugin);
                    mContext.startActivity(intent);
                } else if (mGroupPlugin.getCategoryName().toLowerCase().contains("quiz")) {
                    Intent intent = new Intent(mContext,QuizHomeActivity.class);
                    intent.putExtra("profile_id", mGroupPlugin.getProfileId());
                    intent.putExtra("group_id", mGroupPlugin.getGroupId());
                    intent.putExtra("plugin_id", mGroupPlugin.getId());
                    intent.putExtra("group_parcel", mGroupPlugin);
                    mContext.startActivity(intent);
                } else {
                    // Any other category opens the plugin's home URL in a web view.
                    Intent intent = new Intent(mContext, PluginWebViewActivity.class);
                    intent.putExtra("profile_id", mGroupPlugin.getProfileId());
                    intent.putExtra("group_id", mGroupPlugin.getGroupId());
                    intent.putExtra("load_url", mGroupPlugin.getHomeUrl());
                    intent.putExtra("plugin_id", mGroupPlugin.getId());
                    mContext.startActivity(intent);

                }
            } else if (mGroupPlugin.getIsPaidPlugin()) {
                Intent intent = new Intent(mContext, PluginPackageSelectActivity.class);
                intent.putExtra("group_plugin", mGroupPlugin);
                mContext.startActivity(intent);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }

        @Override
        public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {

            // On the back key the whole list is redrawn; returning false leaves the key
            // unconsumed, so the dialog still handles it.
            if(arg2.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                notifyDataSetChanged();
            }


            return false;
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        }
    }
}
