/*
 * Binds a sublayout holding a Button, a RecyclerView and a FrameLayout, which is inflated straight
 * into an existing parent rather than as a standalone tree. inflate adds the layout's views to the
 * given parent and then binds against that parent, so the parent itself becomes the binding's
 * root.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class GalleryEditorSublayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button editorGalleryOpen;

  @NonNull
  public final RecyclerView recyclerViewEditorGallery;

  @NonNull
  public final FrameLayout recyclerViewEditorGalleryContainer;

  private GalleryEditorSublayoutBinding(@NonNull View rootView,
      @NonNull Button editorGalleryOpen, @NonNull RecyclerView recyclerViewEditorGallery,
      @NonNull FrameLayout recyclerViewEditorGalleryContainer) {
    this.rootView = rootView;
    this.editorGalleryOpen = editorGalleryOpen;
    this.recyclerViewEditorGallery = recyclerViewEditorGallery;
    this.recyclerViewEditorGalleryContainer = recyclerViewEditorGalleryContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryEditorSublayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the NonNull contract, because inflating needs a parent to add
    // the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the layout's
    // views become children of parent rather than of a new root.
    inflater.inflate(R.layout.gallery_editor_sublayout, parent);
    return bind(parent);
  }

  @NonNull
  public static GalleryEditorSublayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.editor_gallery_open;
      Button editorGalleryOpen = rootView.findViewById(id);
      if (editorGalleryOpen == null) {
        break missingId;
      }

      id = R.id.recycler_view_editor_gallery;
      RecyclerView recyclerViewEditorGallery = rootView.findViewById(id);
      if (recyclerViewEditorGallery == null) {
        break missingId;
      }

      id = R.id.recycler_view_editor_gallery_container;
      FrameLayout recyclerViewEditorGalleryContainer = rootView.findViewById(id);
      if (recyclerViewEditorGalleryContainer == null) {
        break missingId;
      }

      // There is no cast here, so any View is accepted as root, including the parent passed in by
      // inflate.
      return new GalleryEditorSublayoutBinding(rootView, editorGalleryOpen, recyclerViewEditorGallery,
          recyclerViewEditorGalleryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
