/*
 * Binds the fragment_attachment_sheet layout, a ConstraintLayout root holding one RecyclerView,
 * recycler_view_attachments. Callers get the binding from either inflate overload or from bind on
 * an existing root, then reach the list through the public field and the root through getRoot.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentAttachmentSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAttachments;

  private FragmentAttachmentSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAttachments) {
    this.rootView = rootView;
    this.recyclerViewAttachments = recyclerViewAttachments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; addView below attaches on
    // request and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_attachment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If recycler_view_attachments is not under the root, the break skips construction and the
    // exception message carries that id's resource name, ending in id/recycler_view_attachments.
    missingId: {
      id = R.id.recycler_view_attachments;
      RecyclerView recyclerViewAttachments = rootView.findViewById(id);
      if (recyclerViewAttachments == null) {
        break missingId;
      }

      return new FragmentAttachmentSheetBinding((ConstraintLayout) rootView,
          recyclerViewAttachments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
