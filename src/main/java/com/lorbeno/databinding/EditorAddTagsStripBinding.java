/*
 * Binds the editor_add_tags_strip layout, whose views are inflated straight into a caller-supplied
 * parent, to a holder for its container, text box, close icon and submit button. Unlike the
 * self-rooted bindings, there is no inflate without a parent. inflate adds the views to parent and
 * then binds parent itself, so getRoot returns the caller's ViewGroup rather than a view from the
 * layout.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class EditorAddTagsStripBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind receives, not an element of this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addNewTagEditorContainer;

  @NonNull
  public final EditText editorAddTagsBox;

  @NonNull
  public final ImageView editorAddTagsClose;

  @NonNull
  public final Button editorAddTagsSubmit;

  private EditorAddTagsStripBinding(@NonNull View rootView,
      @NonNull LinearLayout addNewTagEditorContainer, @NonNull EditText editorAddTagsBox,
      @NonNull ImageView editorAddTagsClose, @NonNull Button editorAddTagsSubmit) {
    this.rootView = rootView;
    this.addNewTagEditorContainer = addNewTagEditorContainer;
    this.editorAddTagsBox = editorAddTagsBox;
    this.editorAddTagsClose = editorAddTagsClose;
    this.editorAddTagsSubmit = editorAddTagsSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorAddTagsStripBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, since the layout's views need a parent to be
    // inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; its return value is ignored
    // because bind searches parent directly.
    inflater.inflate(R.layout.editor_add_tags_strip, parent);
    return bind(parent);
  }

  @NonNull
  public static EditorAddTagsStripBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order, with id set before each one so a break reports the first
    // missing view.
    missingId: {
      id = R.id.add_new_tag_editor_container;
      LinearLayout addNewTagEditorContainer = rootView.findViewById(id);
      if (addNewTagEditorContainer == null) {
        break missingId;
      }

      id = R.id.editor_add_tags_box;
      EditText editorAddTagsBox = rootView.findViewById(id);
      if (editorAddTagsBox == null) {
        break missingId;
      }

      id = R.id.editor_add_tags_close;
      ImageView editorAddTagsClose = rootView.findViewById(id);
      if (editorAddTagsClose == null) {
        break missingId;
      }

      id = R.id.editor_add_tags_submit;
      Button editorAddTagsSubmit = rootView.findViewById(id);
      if (editorAddTagsSubmit == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any view whose subtree contains all four ids.
      return new EditorAddTagsStripBinding(rootView, addNewTagEditorContainer, editorAddTagsBox,
          editorAddTagsClose, editorAddTagsSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
