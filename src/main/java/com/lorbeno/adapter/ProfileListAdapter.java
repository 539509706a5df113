/*
 * Lists the user's profiles as cards showing the name in a bold asset font, a role label, a
 * circular avatar loaded with Glide and the sum of pending notifications over the profile's
 * groups. Tapping a card saves that profile as current in SharedPref and opens GroupActivityMain
 * for a result with no transition animation. Rows are inflated from the member list layout, and
 * ButterKnife binds their views.
 */
package com.lorbeno.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;

import java.util.List;

public class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Profile> profiles;
    private Typeface fontBold;

    public ProfileListAdapter(Context context, List<Profile> profiles ) {
        this.context = context;
        this.profiles = profiles;
        // The font is loaded from assets once per adapter and shared by every row.
        this.fontBold = Typeface.createFromAsset(context.getAssets(),  "fonts/SourceSansPro_SemiBold.ttf");
    }

    @Override
    public int getItemCount() {
        // Gives the list size; an empty list gives 0.
        return profiles.size() > 0 ? profiles.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates ProfileListViewHolder.
        final ProfileListViewHolder viewHolder = (ProfileListViewHolder) holder;

        viewHolder.primaryName.setTypeface(fontBold);
        viewHolder.primaryName.setText(profiles.get(position).getProfileName());

        viewHolder.profileTypeLabel.setText(getProfileTypeLabel(profiles.get(position).getRoleType()));

        // The empty-profile drawable shows while loading and replaces the image if the load fails.
        GlideApp.with(context)
                .load(profiles.get(position).getPic())
                .placeholder(R.drawable.ic_empty_profile)
                .circleCrop()
                .error(R.drawable.ic_empty_profile)
                .into(viewHolder.avatarImageView);

        // The listener captures this binding's position and reads the profile at that index when
        // tapped.
        viewHolder.container.setOnClickListener(view -> {

            SharedPref.setCurrentProfile(context, profiles.get(position).getId());
            // Starting needs the context to be an Activity; any exception here is caught, after
            // the current profile has already been saved.
            try {
                Intent groupActivity = new Intent(context, GroupActivityMain.class);
                ((Activity) context).startActivityForResult(groupActivity, 0);
                ((Activity) context).overridePendingTransition( 0, 0);
            } catch (Exception e) {

            }
        });

        // Null entries are skipped; e.g. groups with 2 pending, a null group and 3 pending give 5.
        Group[] profileGroups = profiles.get(position).getGroups();
        int notifCount = 0;
        for (Group group : profileGroups) {
            if( group != null ) {
                notifCount += group.getPendingNotificationCount();
            }
        }

        viewHolder.currentNotifCountTextView.setTypeface(fontBold);
        viewHolder.currentNotifCountTextView.setText(String.valueOf(notifCount));

    }

    /**
     * Compares the role by equals against teacher, parent and student; any other role gives null.
     */
    private String getProfileTypeLabel(Integer profile_type) {
        if( profile_type.equals(Lorbeno.USER_ROLE.TEACHER) ) {
            return context.getString(R.string.groupmember_list_label_teacher);
        } else if( profile_type.equals(Lorbeno.USER_ROLE.PARENT) ) {
            return context.getString(R.string.groupmember_list_label_parent);
        } else if( profile_type.equals(Lorbeno.USER_ROLE.STUDENT) ) {
            return context.getString(R.string.groupmember_list_label_student);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup v = (ViewGroup)LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.member_list_item, viewGroup, false);
        return new ProfileListViewHolder(v);
    }

    public class ProfileListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.primaryName)
        TextView primaryName;

        @BindView(R.id.profileTypeLabel)
        TextView profileTypeLabel;

        @BindView(R.id.avatarImageView)
        ImageView avatarImageView;

        @BindView(R.id.idProfileContainer)
        CardView container;

        @BindView(R.id.currentNotifCountTextView)
        TextView currentNotifCountTextView;

        public ProfileListViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView, so they are set before any bind.
            ButterKnife.bind(this, itemView);

        }
    }
}
