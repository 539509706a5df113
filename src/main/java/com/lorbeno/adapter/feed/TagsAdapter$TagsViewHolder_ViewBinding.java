/*
 * Finds the tag holder's text view and remove button in the item view by id, failing if either
 * view is absent or of the wrong type, and clears both fields on unbind.
 */
package com.lorbeno.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class TagsAdapter$TagsViewHolder_ViewBinding implements Unbinder {
  private TagsAdapter.TagsViewHolder target;

  public TagsAdapter$TagsViewHolder_ViewBinding(TagsAdapter.TagsViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.tags_text_view, "field 'text'", TextView.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.tags_remove_button, "field 'removeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagsAdapter.TagsViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.removeButton = null;
  }
}
