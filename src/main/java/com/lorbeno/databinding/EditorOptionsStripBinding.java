/*
 * Collects the views of an options strip: a tags text view and its LinearLayout container, four
 * image buttons, and a post-answer text view. It works like the format strip: inflate attaches the
 * layout to a caller's parent and binds against that parent, or bind is called directly on an
 * existing view. bind resolves seven views in a fixed order and throws on the first one it cannot
 * find, naming its resource. Otherwise every field is non-null and is never reassigned.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class EditorOptionsStripBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView editorAddTagsButton;

  /**
   * Typed as LinearLayout, so the view carrying this ID must be a LinearLayout or a subclass, or
   * the lookup's cast fails.
   */
  @NonNull
  public final LinearLayout editorAddTagsContainer;

  @NonNull
  public final ImageButton editorCamera;

  @NonNull
  public final ImageButton editorDocument;

  @NonNull
  public final ImageButton editorGallery;

  @NonNull
  public final TextView editorPostAnswer;

  @NonNull
  public final ImageButton editorTextFormat;

  private EditorOptionsStripBinding(@NonNull View rootView, @NonNull TextView editorAddTagsButton,
      @NonNull LinearLayout editorAddTagsContainer, @NonNull ImageButton editorCamera,
      @NonNull ImageButton editorDocument, @NonNull ImageButton editorGallery,
      @NonNull TextView editorPostAnswer, @NonNull ImageButton editorTextFormat) {
    this.rootView = rootView;
    this.editorAddTagsButton = editorAddTagsButton;
    this.editorAddTagsContainer = editorAddTagsContainer;
    this.editorCamera = editorCamera;
    this.editorDocument = editorDocument;
    this.editorGallery = editorGallery;
    this.editorPostAnswer = editorPostAnswer;
    this.editorTextFormat = editorTextFormat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent must be non-null because the layout's views are added to it and then looked up through
   * it; the returned binding's root is parent.
   */
  @NonNull
  public static EditorOptionsStripBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.editor_options_strip, parent);
    return bind(parent);
  }

  @NonNull
  public static EditorOptionsStripBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If, for example, the camera button is missing, the tags
    // view and its container have already been found, id holds editor_camera, and that name
    // appears in the thrown message.
    missingId: {
      id = R.id.editor_add_tags_button;
      TextView editorAddTagsButton = rootView.findViewById(id);
      if (editorAddTagsButton == null) {
        break missingId;
      }

      id = R.id.editor_add_tags_container;
      LinearLayout editorAddTagsContainer = rootView.findViewById(id);
      if (editorAddTagsContainer == null) {
        break missingId;
      }

      id = R.id.editor_camera;
      ImageButton editorCamera = rootView.findViewById(id);
      if (editorCamera == null) {
        break missingId;
      }

      id = R.id.editor_document;
      ImageButton editorDocument = rootView.findViewById(id);
      if (editorDocument == null) {
        break missingId;
      }

      id = R.id.editor_gallery;
      ImageButton editorGallery = rootView.findViewById(id);
      if (editorGallery == null) {
        break missingId;
      }

      id = R.id.editor_post_answer;
      // editorPostAnswer is bound as a TextView, so any TextView subclass with this ID satisfies
      // the cast.
      TextView editorPostAnswer = rootView.findViewById(id);
      if (editorPostAnswer == null) {
        break missingId;
      }

      id = R.id.editor_text_format;
      ImageButton editorTextFormat = rootView.findViewById(id);
      if (editorTextFormat == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded.
      return new EditorOptionsStripBinding(rootView, editorAddTagsButton, editorAddTagsContainer,
          editorCamera, editorDocument, editorGallery, editorPostAnswer, editorTextFormat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
