/*
 * Shows a group's description as a header row followed by one row per Member. Position 0 is always
 * the description, and position n maps to mMembers.get(n - 1), so the item count is the member
 * count plus one. Member rows get a name, an avatar loaded by Picasso with a circle crop, an
 * optional admin or banned label, a role icon and, for parents, a secondary name. Taps on the
 * header and long presses on members go to the onClickListener given to setListener; the holders
 * call it directly, so it must be set before the list can be touched.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.CircleTransform;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Member;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Members Adapter: Contains members list with header being the description
 */
public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Doubles as the header's position, which getItemViewType compares against.
     */
    private static final int DESCRIPTION = 0;
    private static final int MEMBERS = 1;
    private ArrayList<Member> mMembers;
    private String mDescription;
    private final int targetWidth;
    private Context mContext;
    private onClickListener listener;

    /**
     * PUBLIC CONSTRUCTOR
     * Constructor requires list of all group members and description.
     */
    public GroupMemberAdapter(Context context, ArrayList<Member> membersArray, String description) {
        mMembers = membersArray;
        mDescription = description;
        mContext = context;
        // Picasso later resizes to this width with height 0, which keeps the image's aspect ratio.
        targetWidth = context.getResources().getInteger(R.integer.group_adapter_profile_pic);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DESCRIPTION) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.description_card, parent, false);
            return new DescriptionViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.seen_list_item, parent, false);
            return new GroupViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == DESCRIPTION) {
            ((DescriptionViewHolder) holder).description.setText(mDescription);
        } else {
            // Subtracts one for the header, so position 1 binds the first member.
            bindGroup((GroupViewHolder) holder, mMembers.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty member list still shows the description.
        return mMembers.size() + 1;
    }

    public void addNewMembers(Member[] members) {
        // No change is notified here, so new members appear only after the caller triggers a
        // notify.
        mMembers.addAll(Arrays.asList(members));
    }

    public void clearAdapter() {
        // The size is taken before clear so the removed range covers the old rows, e.g. 5 members
        // removes positions 1 to 5.
        int size = mMembers.size();
        mMembers.clear();
        // members start after the description header at position 0
        notifyItemRangeRemoved(1, size);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onDescriptionClick();

        void onMemberLongItemClick(int position);

    }

    private void bindGroup(GroupViewHolder holder, Member member) {
        holder.contactName.setText(member.getName());
        // Sets the local avatar first; a Picasso load below may replace it.
        holder.avatarImageView.setImageResource(member.getAvatar());
        String memberType = getMemberTypeLabelText(member.getMembershipType());
        String profileIconType = getProfileTypeLabel(member.getProfileType());

        if (memberType != null) {
            holder.memberTypeLabel.setVisibility(View.VISIBLE);
            holder.memberTypeLabel.setText(memberType);
        } else {
            holder.memberTypeLabel.setVisibility(View.GONE);
        }


        if (profileIconType != null) {
            // The label text, not the role number, picks the icon: exactly "T" gives ic_sm,
            // exactly "S" gives ic_sm_s, any other role label gives ic_sm_p.
            if (profileIconType.contentEquals("T")) {
                holder.iconIdentifier.setBackgroundResource(R.drawable.ic_sm);
            } else if (profileIconType.contentEquals("S")) {
                holder.iconIdentifier.setBackgroundResource(R.drawable.ic_sm_s);
            } else {
                holder.iconIdentifier.setBackgroundResource(R.drawable.ic_sm_p);
            }
        } else {
            // An unknown role clears the background so a recycled row keeps no earlier icon.
            holder.iconIdentifier.setBackgroundResource(0);
        }

        if(  member.getProfileType() == Lorbeno.USER_ROLE.PARENT.intValue())
        {
            holder.contactSecondaryName.setVisibility(View.VISIBLE);
            // The suffix string and secondary name are joined with no separator between them.
            holder.contactSecondaryName.setText(String.format("%s%s",mContext.getString(R.string.groupmember_parent_profile_name_suffix), member.getSecondaryName()));
        }
        else
        {
            holder.contactSecondaryName.setVisibility(View.GONE);
            holder.contactSecondaryName.setText("");
        }

        // With no picture URL, any pending request for this recycled view is cancelled so an older
        // member's photo can't arrive, leaving the local avatar set above.
        if (!member.getProfilePic().equals("")) {
            Picasso.with(mContext)
                    .load(member.getProfilePic())
                    .resize(targetWidth, 0)
                    .transform(new CircleTransform())
                    .error(R.drawable.avatar_profile)
                    .placeholder(R.drawable.avatar_profile)
                    .into(holder.avatarImageView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.avatarImageView);
        }
    }

    /**
     * Returns null for any other membership type, which bindGroup takes as a cue to hide the
     * label.
     */
    private String getMemberTypeLabelText(int member_type) {
        String getMemberTypeLabelText = null;
        if (member_type == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()) {
            getMemberTypeLabelText = mContext.getString(R.string.groupmember_type_label_admin);
        } else if (member_type == Lorbeno.GROUP_MEMBER_TYPE.BANNED.intValue()) {
            getMemberTypeLabelText = mContext.getString(R.string.groupmember_type_label_banned);
        }
        return getMemberTypeLabelText;
    }

    /**
     * Returns null for roles other than teacher, parent and student, which clears the icon in
     * bindGroup.
     */
    private String getProfileTypeLabel(int profile_type) {
        String getProfileTypeLabelText = null;
        if (profile_type == Lorbeno.USER_ROLE.TEACHER.intValue()) {
            getProfileTypeLabelText = mContext.getString(R.string.groupmember_list_label_teacher);
        } else if (profile_type == Lorbeno.USER_ROLE.PARENT.intValue()) {
            getProfileTypeLabelText = mContext.getString(R.string.groupmember_list_label_parent);
        } else if (profile_type == Lorbeno.USER_ROLE.STUDENT.intValue()) {
            getProfileTypeLabelText = mContext.getString(R.string.groupmember_list_label_student);
        }
        return getProfileTypeLabelText;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == DESCRIPTION) {
            return DESCRIPTION;
        }

        return MEMBERS;
    }

    /**
     * DESCRIPTION VIEW HOLDER
     */
    class DescriptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.descriptionCardview)
        TextView description;

        DescriptionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        /**
         * Handles Description Click
         */
        @Override
        public void onClick(View v) {
            // listener is used without a check, so a tap before setListener fails here.
            listener.onDescriptionClick();
        }
    }

    /**
     * GROUP VIEW HOLDER
     */
    class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        @BindView(R.id.avatarImageView)
        ImageView avatarImageView;

        @BindView(R.id.primaryName)
        TextView contactName;

        @BindView(R.id.secondaryName)
        TextView contactSecondaryName;

        @BindView(R.id.memberTypeLabelTextView)
        TextView memberTypeLabel;

        @BindView(R.id.iconIdentifier)
        ImageView iconIdentifier;

        GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // The adapter position includes the header, so long-pressing the first member reports
            // 1; returning false leaves the press unconsumed.
            listener.onMemberLongItemClick(getAdapterPosition());
            return false;
        }
    }
}
