/*
 * Shows a group's member list in a RecyclerView, with an optional description card in row 0 ahead
 * of the member rows. The card is shown when the active profile is an admin in the list (isAdmin,
 * recomputed by findIsAdmin whenever members are added) or when a description is set, and
 * getItemCount, getItemViewType, onBindViewHolder and clearAdapter all apply that same test to
 * shift positions by one. For a viewer whose member type is admin, long-pressing another member's
 * row opens a menu whose choice, after a confirmation dialog, is passed to the hosting
 * MemberListActivity; pressing the card opens the group edit screen.
 */
package com.lorbeno.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.ExternalProfileView;
import com.lorbeno.activity.MemberListActivity;
import com.lorbeno.activity.ProfileView;
import com.lorbeno.activity.UpdateGroupNameActivity;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.Group;
import com.lorbeno.model.Member;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;

import java.util.ArrayList;
import java.util.Collections;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder>  {
    private Context mContext;
    private ArrayList<Member> mMembers;
    /**
     * Set only by findIsAdmin from the active profile's own entry in mMembers; it decides whether
     * the description card is shown, while mCurrentMemberType decides which actions are offered.
     */
    private boolean isAdmin = false;
    private String mActiveProfileId;
    /**
     * The viewer's membership type as passed in; it is compared with the admin type to enable the
     * long-press menu and the card's click.
     */
    private int mCurrentMemberType;
    private String mActiveGroupId;
    private int counter;
    private String mDescription;
    private Group mActiveGroup;
    private final int DESCRIPTION = 0;
    private final int MEMBERS = 1;
    private char mAlpha;

    public MemberAdapter(Context context, String profile_id, int current_member_type, String group_id, ArrayList<Member> members, String description, Group active_group) {
        mContext = context;
        // The caller's list is kept by reference, so addNewMembers and clearAdapter change that
        // same list.
        mMembers = members;
        this.mActiveProfileId = profile_id;
        this.mCurrentMemberType = current_member_type;
        this.mActiveGroupId = group_id;
        counter = 0;
        this.mDescription = description;
        this.mActiveGroup = active_group;
        // isAdmin must be known before the first layout, because the item count and the offset of
        // every member row depend on it.
        findIsAdmin();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType ==DESCRIPTION){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.description_card, parent, false);
            return new DescriptionViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.seen_list_item, parent, false);
        return new GroupViewHolder(itemView);
    }
    public class GroupViewHolder extends ViewHolder {
        public ImageView avatarImageView;
        public TextView contactName;
        public Member mMember;
        public ImageView iconIdentifier;
        public TextView contactSecondaryName;
        public TextView memberTypeLabel;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.avatarImageView = (ImageView)itemView.findViewById(R.id.avatarImageView);
            this.contactName = (TextView)itemView.findViewById(R.id.primaryName);
            this.contactSecondaryName = (TextView)itemView.findViewById(R.id.secondaryName);
            this.iconIdentifier = (ImageView) itemView.findViewById(R.id.iconIdentifier);
            this.memberTypeLabel = (TextView)itemView.findViewById(R.id.memberTypeLabelTextView);
            // The menu appears only when the viewer is an admin and the pressed row is not the
            // viewer's own profile. Its items depend on the target: an admin can only be demoted,
            // a banned member can only be unbanned, and anyone else can be promoted, banned or
            // deleted; viewing the profile and cancelling are offered in every case.
            itemView.setOnLongClickListener(view -> {
                if(MemberAdapter.this.mCurrentMemberType == Lorbeno.GROUP_MEMBER_TYPE.ADMIN) {
                    // mMember is the member last bound to this holder, captured at press time so
                    // the dialogs act on that member.
                    final Member selected_member = mMember;
                    if(!selected_member.getProfileId().equals(MemberAdapter.this.mActiveProfileId)) {
                        if(selected_member.getMembershipType() == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()) {
                            final CharSequence[] items = {MemberAdapter.this.mContext.getString(R.string.memberlist_popup_remove_admin), MemberAdapter.this.mContext.getString(R.string.memberlist_popup_view_profile), MemberAdapter.this.mContext.getString(R.string.memberlist_popup_cancel)};
                            showPopupMenu(items, selected_member);
                        }
                        else if(selected_member.getMembershipType() == Lorbeno.GROUP_MEMBER_TYPE.BANNED.intValue()) {
                            final CharSequence[] items = {MemberAdapter.this.mContext.getString(R.string.memberlist_popup_unban_user), MemberAdapter.this.mContext.getString(R.string.memberlist_popup_view_profile), MemberAdapter.this.mContext.getString(R.string.memberlist_popup_cancel)};
                            showPopupMenu(items, selected_member);
                        }
                        else {
                            final CharSequence[] items = {MemberAdapter.this.mContext.getString(R.string.memberlist_popup_make_admin), MemberAdapter.this.mContext.getString(R.string.memberlist_popup_view_profile), MemberAdapter.this.mContext.getString(R.string.memberlist_popup_ban_user), MemberAdapter.this.mContext.getString(R.string.memberlist_popup_delete_user), MemberAdapter.this.mContext.getString(R.string.memberlist_popup_cancel)};
                            showPopupMenu(items, selected_member);
                        }
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false;
            });
        }
        public void showPopupMenu(final CharSequence[] items, final Member selected_member) {
            DialogInterface.OnClickListener listener = (dialog, which) -> onClickHandler(items, dialog, which, selected_member);
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(MemberAdapter.this.mContext);
            builder.setItems(items,listener)
                        .show();
        }

        /**
         * The action is found by comparing the chosen label with each string resource, so each
         * menu label must be a distinct string. Every server action first asks for confirmation,
         * and only the positive button calls the matching MemberListActivity method with the
         * viewer's profile id, the target's profile id and the group id; mContext must therefore
         * be a MemberListActivity, or the cast throws ClassCastException.
         */
        public void onClickHandler(CharSequence[] items, DialogInterface dialog, int item, final Member selected_member) {
            if(items[item].equals(MemberAdapter.this.mContext.getString(R.string.memberlist_popup_make_admin))){
                dialog.dismiss();
                // Pressing the negative button only closes the dialog, and nothing is sent.
                new MaterialDialog.Builder(MemberAdapter.this.mContext)
                        .title(MemberAdapter.this.mContext.getString(R.string.confirm))
                        .content(MemberAdapter.this.mContext.getString(R.string.grant_admin_confirmation))
                        .positiveText(MemberAdapter.this.mContext.getString(R.string.grant_admin_agree_text))
                        .negativeText(MemberAdapter.this.mContext.getString(R.string.grant_admin_disagree_text))
                        .onPositive((dialog1, which) -> ((MemberListActivity)MemberAdapter.this.mContext).makeGroupAdmin(MemberAdapter.this.mActiveProfileId, selected_member.getProfileId(), MemberAdapter.this.mActiveGroupId)).show();
            }
            else if(items[item].equals(MemberAdapter.this.mContext.getString(R.string.memberlist_popup_remove_admin))){
                dialog.dismiss();
                new MaterialDialog.Builder(MemberAdapter.this.mContext)
                        .title(MemberAdapter.this.mContext.getString(R.string.confirm))
                        .content(MemberAdapter.this.mContext.getString(R.string.remove_admin_confirmation))
                        .positiveText(MemberAdapter.this.mContext.getString(R.string.remove_admin_agree_text))
                        .negativeText(MemberAdapter.this.mContext.getString(R.string.grant_admin_disagree_text))
                        .onPositive((dialog1, which) -> ((MemberListActivity)MemberAdapter.this.mContext).removeGroupAdmin(MemberAdapter.this.mActiveProfileId, selected_member.getProfileId(), MemberAdapter.this.mActiveGroupId)).show();
            }
            else if(items[item].equals(MemberAdapter.this.mContext.getString(R.string.memberlist_popup_ban_user))){
                dialog.dismiss();
                new MaterialDialog.Builder(MemberAdapter.this.mContext)
                        .title(MemberAdapter.this.mContext.getString(R.string.confirm))
                        .content(MemberAdapter.this.mContext.getString(R.string.ban_user_confirmation))
                        .positiveText(MemberAdapter.this.mContext.getString(R.string.remove_admin_agree_text))
                        .negativeText(MemberAdapter.this.mContext.getString(R.string.grant_admin_disagree_text))
                        .onPositive((dialog1, which) -> ((MemberListActivity)MemberAdapter.this.mContext).banUserOnServer(MemberAdapter.this.mActiveProfileId, selected_member.getProfileId(), MemberAdapter.this.mActiveGroupId)).show();
            }
            else if(items[item].equals(MemberAdapter.this.mContext.getString(R.string.memberlist_popup_unban_user))){
                dialog.dismiss();
                new MaterialDialog.Builder(MemberAdapter.this.mContext)
                        .title(MemberAdapter.this.mContext.getString(R.string.confirm))
                        .content(MemberAdapter.this.mContext.getString(R.string.unban_user_confirmation))
                        .positiveText(MemberAdapter.this.mContext.getString(R.string.remove_admin_agree_text))
                        .negativeText(MemberAdapter.this.mContext.getString(R.string.grant_admin_disagree_text))
                        .onPositive((dialog1, which) -> ((MemberListActivity)MemberAdapter.this.mContext).unbanUserOnServer(MemberAdapter.this.mActiveProfileId, selected_member.getProfileId(), MemberAdapter.this.mActiveGroupId)).show();
            }
            else if(items[item].equals(MemberAdapter.this.mContext.getString(R.string.memberlist_popup_delete_user))){
                dialog.dismiss();
                new MaterialDialog.Builder(MemberAdapter.this.mContext)
                        .title(MemberAdapter.this.mContext.getString(R.string.confirm))
                        .content(MemberAdapter.this.mContext.getString(R.string.delete_user_confirmation))
                        .positiveText(MemberAdapter.this.mContext.getString(R.string.remove_admin_agree_text))
                        .negativeText(MemberAdapter.this.mContext.getString(R.string.grant_admin_disagree_text))
                        .onPositive((dialog1, which) -> ((MemberListActivity)MemberAdapter.this.mContext).deleteUserOnServer(MemberAdapter.this.mActiveProfileId, selected_member.getProfileId(), MemberAdapter.this.mActiveGroupId)).show();
            }
            else if(items[item].equals(MemberAdapter.this.mContext.getString(R.string.memberlist_popup_view_profile))){
                // The member named "You" is opened in ProfileView with the full profile stored in
                // SharedPref for the current account; any other member gets ExternalProfileView
                // with a Profile built only from the fields the row holds and an empty group
                // array. Both screens receive the profile as Gson JSON under the key "gson".
                final Member shown_member = mMember;
                if (shown_member.getName().equals("You")) {
                    Intent intent = new Intent(MemberAdapter.this.mContext, ProfileView.class);
                    Bundle bundle = new Bundle();
                    Profile active_profile = SharedPref.getParsedProfileById(MemberAdapter.this.mContext, SharedPref.getAccountId(MemberAdapter.this.mContext), shown_member.getProfileId());
                    String json = new Gson().toJson(active_profile);
                    bundle.putString("gson", json);
                    intent.putExtras(bundle);
                    MemberAdapter.this.mContext.startActivity(intent);
                } else {
                    Gson gson = new Gson();
                    Intent intent = new Intent(MemberAdapter.this.mContext, ExternalProfileView.class);
                    Bundle bundle = new Bundle();
                    Group[] school_group = {};
                    Profile to_send = new Profile(shown_member.getProfileId(), "", shown_member.getName(), shown_member.getSecondaryName(), shown_member.getProfileType(), school_group);
                    to_send.setPhoneNumber(shown_member.getPhoneNumber());
                    to_send.setPic(shown_member.getProfilePic());
                    String json = gson.toJson(to_send);
                    bundle.putString("gson", json);
                    intent.putExtras(bundle);
                    MemberAdapter.this.mContext.startActivity(intent);
                }
            }
            else {
                // Cancel, or any label not matched above, just closes the menu.
                dialog.dismiss();
            }
        }
        /**
         * Rows are recycled, so each field that varies between members is set or reset here; for
         * non-parents the secondary name is both hidden and cleared.
         */
        public void bindGroup(Member member) {
            mMember = member;
            this.contactName.setText(member.getName());
            // This resource stays as the image when getProfilePic is empty; a non-empty picture is
            // loaded over it by Glide below.
            this.avatarImageView.setImageResource(member.getAvatar());

            // Admin and banned members get a visible label; for any other type the helper returns
            // null and the label is hidden.
            String member_type_label_text = getMemberTypeLabelText(member.getMembershipType());
            if(member_type_label_text != null) {
                this.memberTypeLabel.setVisibility(View.VISIBLE);
                this.memberTypeLabel.setText(member_type_label_text);
            }
            else {
                this.memberTypeLabel.setVisibility(View.GONE);
            }
            String profile_type_label = getProfileTypeLabel(member.getProfileType());
            if(profile_type_label != null) {
                // The label text is compared with the literals "Teacher" and "Student", and any
                // other non-null label gets ic_sm_p. A null label, from a profile type matching
                // none of the three roles, leaves the icon background as it was.
                switch (profile_type_label){
                    case "Teacher":{ this.iconIdentifier.setBackgroundResource(R.drawable.ic_sm); break; }
                    case "Student":{ this.iconIdentifier.setBackgroundResource(R.drawable.ic_sm_s); break; }
                    default:
                        this.iconIdentifier.setBackgroundResource(R.drawable.ic_sm_p);
                }
            }
            if(member.getProfileType() == Lorbeno.USER_ROLE.PARENT.intValue()) {
                this.contactSecondaryName.setVisibility(View.VISIBLE);
                // The groupmember_parent_profile_name_suffix string is placed before the secondary
                // name.
                this.contactSecondaryName.setText(MemberAdapter.this.mContext.getString(R.string.groupmember_parent_profile_name_suffix)+member.getSecondaryName());
            }
            else {
                this.contactSecondaryName.setVisibility(View.GONE);
                this.contactSecondaryName.setText("");
            }
            // getProfilePic must not be null here; Glide crops the picture to a circle and shows
            // ic_empty_profile while it loads.
            if(!member.getProfilePic().equals("")){
                GlideApp.with(MemberAdapter.this.mContext)
                        .load(member.getProfilePic())
                        .circleCrop()
                        .placeholder(R.drawable.ic_empty_profile)
                        .into(this.avatarImageView);
            }
        }
        private String getMemberTypeLabelText(Integer member_type) {
            if(member_type.equals(Lorbeno.GROUP_MEMBER_TYPE.ADMIN)) {
                return MemberAdapter.this.mContext.getString(R.string.groupmember_type_label_admin);
            }
            else if(member_type.equals(Lorbeno.GROUP_MEMBER_TYPE.BANNED)) {
                return MemberAdapter.this.mContext.getString(R.string.groupmember_type_label_banned);
            }
            return null;
        }
        /**
         * Returns the role label for teacher, parent or student profiles, or null for any other
         * type, in which case bindGroup leaves the role icon untouched.
         */
        private String getProfileTypeLabel(Integer profile_type) {
            if(profile_type.equals(Lorbeno.USER_ROLE.TEACHER)) {
                return MemberAdapter.this.mContext.getString(R.string.groupmember_list_label_teacher);
            }
            else if(profile_type.equals(Lorbeno.USER_ROLE.PARENT)) {
                return MemberAdapter.this.mContext.getString(R.string.groupmember_list_label_parent);
            }
            else if(profile_type.equals(Lorbeno.USER_ROLE.STUDENT)) {
                return MemberAdapter.this.mContext.getString(R.string.groupmember_list_label_student);
            }
            return null;
        }
    }
    /**
     * Appends after the existing members and recomputes isAdmin, since the active profile may be
     * among the new ones; it sends no change notification itself.
     */
    public void addNewMembers(Member[] array) {
        Collections.addAll(mMembers,array);
        findIsAdmin();
    }
    /**
     * The loop keeps the last index whose member equals a probe Member carrying only the active
     * profile id, so what counts as a match is decided by Member.equals. Example: members [A, B]
     * with B the active profile and an admin give index 1 and isAdmin true.
     */
    private void findIsAdmin() {
        Member to_compare = new Member(null, null, 0, 0, mActiveProfileId, null);
        int active_profile_index = -1;
        // The local starts false, so a found entry that is not an admin turns an earlier true back
        // to false.
        boolean isAdmin = false;
        for(int i = 0; i < mMembers.size(); i++) {
            if(mMembers.get(i).equals(to_compare)) {
                active_profile_index = i;
            }
        }
        // Only updated when the active profile is in the list
        if(mMembers.size() > 0 && active_profile_index != -1){
            if(mMembers.get(active_profile_index).getMembershipType() == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()){
                isAdmin = true;
            }
            this.isAdmin = isAdmin;
        }
    }

public class DescriptionViewHolder extends ViewHolder {
    TextView description;
        public DescriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.descriptionCardview);
            // The card opens UpdateGroupNameActivity only when the viewer's member type is admin,
            // even though the card may be shown just because a description is set. mActiveGroup
            // must be non-null for getName, and it is sent whole as the "group_detail" extra.
            itemView.setOnClickListener(view -> {
                if(MemberAdapter.this.mCurrentMemberType == Lorbeno.GROUP_MEMBER_TYPE.ADMIN) {
                    Intent intent = new Intent(view.getContext(), UpdateGroupNameActivity.class);
                    intent.putExtra("active_profile_id", mActiveProfileId);
                    intent.putExtra("group_detail", mActiveGroup);
                    intent.putExtra("member_type", mCurrentMemberType);
                    intent.putExtra("title", mActiveGroup.getName());
                    intent.putExtra("description", mDescription);
                    view.getContext().startActivity(intent);
                }
            });
        }

    }
    /**
     * Empties the list and reports the removed range, which starts after the description card
     * when it is shown. isAdmin and the description are left unchanged.
     */
    public void clearAdapter() {
        final int size = mMembers.size();
        for(int i = 0; i<size; i++){
            mMembers.remove(0);
        }
        // Example: with the card shown and 5 members, rows 1 to 5 are reported removed and the
        // card stays at row 0; without it, rows 0 to 4.
        notifyItemRangeRemoved((isAdmin || isDescriptionNotEmpty()) ? 1 : 0, size);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(holder.getItemViewType() ==DESCRIPTION ){
            DescriptionViewHolder descriptionHolder=((DescriptionViewHolder)holder);
            // The placeholder is written into mDescription itself, so from then on
            // isDescriptionNotEmpty is true and the count and position checks treat the
            // description as set.
            if(mDescription == null || mDescription.isEmpty())
            {mDescription=mContext.getString(R.string.group_desc_message);}
            descriptionHolder.description.setText(mDescription);

        }
        else {
            // When the description card is shown it takes position 0
            int actualPos= position;
            // Example: with the card shown, adapter position 3 binds mMembers.get(2).
            if(isAdmin || isDescriptionNotEmpty())
            {actualPos--;}
            ((GroupViewHolder) holder).bindGroup(mMembers.get(actualPos));
        }

    }
    @Override
    public int getItemCount() {
        // Example: 4 members give 5 rows when the card is shown, 4 otherwise.
        if(isAdmin || isDescriptionNotEmpty())
        {return mMembers.size()+1;}
        else return mMembers.size();
    }

    private boolean isDescriptionNotEmpty()
    {return (mDescription != null && !mDescription.isEmpty());}


    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItemCount, so row 0 is a card exactly when the count includes
        // one.
        if((isAdmin ||isDescriptionNotEmpty()) && position==0)
            return DESCRIPTION;
        else
            return MEMBERS;
    }

    /**
     * Common base type, so onCreateViewHolder can return either holder and onBindViewHolder can
     * cast by view type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }


    /**
     * Refreshes row 0, which is the description card when it is shown. For a non-admin the card
     * comes and goes with the description, so it is then reported inserted or removed.
     */
    public void setDescription(String description) {
        // Example: for a non-admin whose description goes from empty to non-empty there is no card
        // before and one after, so row 0 is reported inserted and every member row moves down by
        // one.
        boolean wasShown = isAdmin || isDescriptionNotEmpty();
        mDescription = description;
        boolean isShown = isAdmin || isDescriptionNotEmpty();
        if(wasShown && !isShown) notifyItemRemoved(0);
        else if(!wasShown && isShown) notifyItemInserted(0);
        else notifyItemChanged(0);
    }
}
