/*
 * Shows a list of group members, each row with a name, an admin or banned label, a role icon, a
 * parent's secondary name and an avatar. The adapter wraps a caller's list, which addNewMembers
 * grows and clearAdapter empties. onBindViewHolder hands each member to its holder, and bindMember
 * sets or resets every view it touches, so a recycled row carries nothing from the member shown
 * before.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.CircleTransform;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Member;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeenListAdapter extends RecyclerView.Adapter<SeenListAdapter.MemberViewHolder> {

    private ArrayList<Member> mMembers;
    private Context mContext;
    private String mActiveProfileId;
    private String mActiveGroupId;
    private String mActiveMessageId;

    private int counter = 0;

    /**
     * The member list is held by reference, so additions and clears act on the caller's list.
     */
    public SeenListAdapter(Context context, String profile_id, String group_id, String message_id, ArrayList<Member> members) {
        mContext = context;
        mMembers = members;
        mActiveProfileId = profile_id;
        mActiveGroupId = group_id;
        mActiveMessageId = message_id;

        counter = 0;
    }


    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seen_list_item, parent, false);
        return new MemberViewHolder(v);
    }

    /**
     * Appends in array order without notifying, so the caller must refresh the adapter to show new
     * rows.
     */
    public void addNewMembers(Member[] members) {
        for (int i = 0; i < members.length; i++) {
            mMembers.add(members[i]);
        }
    }

    public void clearAdapter() {

        // The size is read before the loop because each removal shrinks the list; e.g. 4 members
        // give four removals of index 0, then one notice for positions 0 to 3.
        int size = mMembers.size();
        for (int i = 0; i < size; i++) {
            mMembers.remove(0);
        }

        notifyItemRangeRemoved(0, size);

    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        holder.bindMember(mMembers.get(position));

    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        public TextView contactName;
        public TextView contactSecondaryName;
        public ImageView avatarImageView;
        public ImageView iconIdentifier;
        public TextView memberTypeLabel;

        public Member mMember;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarImageView = itemView.findViewById(R.id.avatarImageView);
            contactName = itemView.findViewById(R.id.primaryName);
            contactSecondaryName = itemView.findViewById(R.id.secondaryName);
            iconIdentifier = itemView.findViewById(R.id.iconIdentifier);
            memberTypeLabel = itemView.findViewById(R.id.memberTypeLabelTextView);

        }

        /**
         * Cancelling any Picasso load still pending on this image view keeps a recycled row from
         * later receiving the previous member's picture.
         */
        public void bindMember(Member member) {
            mMember = member;

            contactName.setText(member.getName());

            Picasso.with(mContext).cancelRequest(avatarImageView);
            // The member's avatar resource is shown unless a profile picture URL replaces it
            // below.
            avatarImageView.setImageResource(member.getAvatar());

            // Only admins and banned members get a label; others hide it.
            String memberLabel = getMemberTypeLabelText(member.getMembershipType());
            memberTypeLabel.setVisibility(View.VISIBLE);
            if (memberLabel != null) {
                memberTypeLabel.setVisibility(View.VISIBLE);
                memberTypeLabel.setText(memberLabel);
            } else {
                memberTypeLabel.setVisibility(View.GONE);
            }

            String profType = getProfileTypeLabel(member.getProfileType());


            // The icon depends on whether the localized role label equals "T" or "S"; any other
            // non-null label gets the parent icon. A null label clears the background, so a
            // recycled row shows no icon.
            if (profType != null) {
                if (profType.contentEquals("T"))
                    iconIdentifier.setBackgroundResource(R.drawable.ic_sm);
                else if (profType.contentEquals("S"))
                    iconIdentifier.setBackgroundResource(R.drawable.ic_sm_s);
                else
                    iconIdentifier.setBackgroundResource(R.drawable.ic_sm_p);

            } else {
                iconIdentifier.setBackgroundResource(0);
            }

            // Parent rows show the suffix string followed by the secondary name; for other rows
            // the text is emptied as well as hidden.
            if (member.getProfileType()==Lorbeno.USER_ROLE.PARENT) {
                contactSecondaryName.setVisibility(View.VISIBLE);
                contactSecondaryName.setText( mContext.getString(R.string.groupmember_parent_profile_name_suffix) + member.getSecondaryName() );
            } else {
                contactSecondaryName.setVisibility(View.GONE);
                contactSecondaryName.setText("");
            }

            // An empty URL keeps the avatar resource; otherwise the picture is resized to the
            // width from the integer resource, with height 0 keeping its aspect ratio, passed
            // through CircleTransform, and given the profile drawable as placeholder and error
            // image.
            if ( ! member.getProfilePic().equals("") ) {
                Picasso.with(mContext).load(member.getProfilePic()).resize(mContext.getResources().
                        getInteger(R.integer.group_adapter_profile_pic), 0).transform(new CircleTransform())
                        .error(R.drawable.avatar_profile).placeholder(R.drawable.avatar_profile).into(avatarImageView);
            }
        }

        /**
         * Maps the membership type to the admin or banned label string, or to null for any other
         * type.
         */
        private String getMemberTypeLabelText(Integer member_type) {
            if (member_type==Lorbeno.GROUP_MEMBER_TYPE.ADMIN) {
                return mContext.getString(R.string.groupmember_type_label_admin);
            } else if (member_type==Lorbeno.GROUP_MEMBER_TYPE.BANNED) {
                return mContext.getString(R.string.groupmember_type_label_banned);
            }

            return null;
        }

        /**
         * Maps the role to the teacher, parent or student label, and bindMember picks the icon
         * from this text.
         */
        private String getProfileTypeLabel(Integer profile_type) {
            if (profile_type==Lorbeno.USER_ROLE.TEACHER) {
                return mContext.getString(R.string.groupmember_list_label_teacher);
            } else if (profile_type==Lorbeno.USER_ROLE.PARENT) {
                return mContext.getString(R.string.groupmember_list_label_parent);
            } else if (profile_type==Lorbeno.USER_ROLE.STUDENT) {
                return mContext.getString(R.string.groupmember_list_label_student);
            }

            return null;
        }
    }
}
