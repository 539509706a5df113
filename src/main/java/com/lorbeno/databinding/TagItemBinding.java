/*
 * Binds the tag_item layout, a LinearLayout root holding an ImageView and a TextView found by id.
 * Both inflate overloads delegate to bind. bind searches for the remove image first and then the
 * text, and it throws naming the first id it cannot find.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so click handling must be set through the View API rather than any
   * button-specific type.
   */
  @NonNull
  public final ImageView tagsRemoveButton;

  @NonNull
  public final TextView tagsTextView;

  private TagItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tagsRemoveButton,
      @NonNull TextView tagsTextView) {
    this.rootView = rootView;
    this.tagsRemoveButton = tagsRemoveButton;
    this.tagsTextView = tagsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tags_remove_button;
      // The cast precedes the null check, so a view with this id but of a non-ImageView type
      // throws ClassCastException.
      ImageView tagsRemoveButton = (ImageView) rootView.findViewById(id);
      if (tagsRemoveButton == null) {
        break missingId;
      }

      id = R.id.tags_text_view;
      TextView tagsTextView = (TextView) rootView.findViewById(id);
      if (tagsTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TagItemBinding((LinearLayout) rootView, tagsRemoveButton, tagsTextView);
    }
    // For example, if tags_remove_button is found but tags_text_view is not, id stays at
    // R.id.tags_text_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
