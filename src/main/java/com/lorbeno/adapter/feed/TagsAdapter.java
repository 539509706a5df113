/*
 * Shows a list of Tag items in a RecyclerView, each as a text chip with an optional remove button,
 * and lets callers add, remove or replace tags while notifying the view. Clicks on a chip or its
 * remove button are resolved to the holder's current adapter position and passed to a
 * TagsClickListener with the tag at that position. The tag list is one field shared by the adapter
 * and every holder through the inner class, and the count and read methods treat a null list as
 * empty.
 */
package com.lorbeno.adapter.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.model.feed.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagsViewHolder> {
    
    private List<Tag> tags;
    private TagsClickListener listener;
    /**
     * Fixed at construction; it sets both the remove button's visibility and the background for
     * every row.
     */
    private boolean showRemove;
    
    public TagsAdapter(List<Tag> tags, TagsClickListener listener, boolean showRemove) {
        this.tags = tags;
        this.listener = listener;
        this.showRemove = showRemove;
    }
    
    @NonNull
    @Override
    public TagsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_item, parent, false);
        // The holder's click handlers read the adapter's current list, so a list set later through
        // setTags is the one they open.
        return new TagsViewHolder(view, listener);
    }
    
    @Override
    public void onBindViewHolder(@NonNull TagsViewHolder holder, int position) {
        Tag item = tags.get(position);
        holder.text.setText(item.getTag());
        
        if(showRemove) {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.bg_blue_round);
        } else {
            holder.removeButton.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.bg_blue_round_translucent);
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return tags == null ? 0 : tags.size();
    }
    
    public List<Tag> getTags() {
        // For a null list this returns a new empty list that is not stored, so adding to it does
        // not reach the adapter.
        return tags == null ? new ArrayList<>() : tags;
    }
    
    public List<String> getTagStrings() {
        List<String> tagNames = new ArrayList<>();
        // A null list yields an empty result; otherwise names come back in list order, one per
        // tag, duplicates included.
        if(tags == null) {
            return tagNames;
        }
        
        for(Tag eachTag : tags) {
            tagNames.add(eachTag.getTag());
        }
        
        return tagNames;
    }
    
    /**
     * The given list is stored as is, not copied, and every row is rebound; a null list is allowed
     * and shows zero rows.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }
    
    /**
     * @param tag new tag to be added
     * @return -1 if tag already exists else the position at which it was inserted
     */
    public int addTag(String tag) {
        if(tags == null) {
            tags = new ArrayList<>();
        }
        
        Tag tagObject = new Tag();
        tagObject.setTag(tag);
        // contains uses Tag's equals, so whether a new Tag with the same text counts as already
        // present depends on how Tag defines equality.
        if(tags.contains(tagObject)) {
            // tag is already present
            return -1;
        }
        
        // The tag is appended: with three tags, pos is 3, the tag lands at index 3 and 3 is
        // returned.
        int pos = tags.size();
        tags.add(tagObject);
        notifyItemInserted(pos);
        return pos;
    }
    
    public void removeTag(String tagText) {
        if(tags == null) {
            return;
        }
        
        Tag tag = new Tag();
        tag.setTag(tagText);
        // Looks the tag up through Tag's equals and removes only the first match.
        int index = tags.indexOf(tag);
        if(index == -1) {
            // tag doesn't exist, don't remove
            return;
        }
        
        removeTag(index);
    }
    
    public void removeTag(int position) {
        if(tags == null) {
            return;
        }
        
        // The position must lie within the current list; nothing here checks its range.
        tags.remove(position);
        notifyItemRemoved(position);
    }
    
    public interface TagsClickListener {
        void onTagClick(int pos, Tag tag);
        
        void onTagRemoveClick(int pos, String tagName);
    }
    
    /**
     * As an inner class the holder reads the adapter's tags field directly.
     */
    class TagsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tags_text_view) TextView text;
        @BindView(R.id.tags_remove_button) ImageView removeButton;
        
        TagsViewHolder(@NonNull View itemView, final TagsClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is not tied to a current item; the size check
                    // also skips a position at or past the end of the current list.
                    if(position == RecyclerView.NO_POSITION || position >= tags.size()) {
                        return;
                    }
                    
                    if(listener == null) {
                        return;
                    }
                    // Passes the tag's text, not the Tag object, to the remove callback.
                    listener.onTagRemoveClick(position, tags.get(position).getTag());
                }
            });
            
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if(position == RecyclerView.NO_POSITION || position >= tags.size()) {
                        return;
                    }
                    
                    if(listener == null) {
                        return;
                    }
                    // The row click passes the whole Tag object at the current position.
                    listener.onTagClick(position, tags.get(position));
                }
            });
        }
    }
}
