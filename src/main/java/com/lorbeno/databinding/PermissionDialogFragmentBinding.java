/*
 * Inflates or wraps the permission_dialog_fragment layout: a ConstraintLayout root with an
 * AppCompatButton, an icon ImageView and two TextViews, exposed as final fields. Either inflate
 * overload builds the tree and passes it to bind, which resolves all four children and throws,
 * naming the first missing id, if any is absent. The ids in the layout use underscores and mixed
 * case, such as textView_perm_content, while the fields use camel case, so a search in the layout
 * must use the id form.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class PermissionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the appcompat AppCompatButton, so the layout must use that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton buttonPermOk;

  @NonNull
  public final ImageView imageIconPermContent;

  @NonNull
  public final TextView textViewPermContent;

  @NonNull
  public final TextView textViewPermDialogTitle;

  private PermissionDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPermOk, @NonNull ImageView imageIconPermContent,
      @NonNull TextView textViewPermContent, @NonNull TextView textViewPermDialogTitle) {
    this.rootView = rootView;
    this.buttonPermOk = buttonPermOk;
    this.imageIconPermContent = imageIconPermContent;
    this.textViewPermContent = textViewPermContent;
    this.textViewPermDialogTitle = textViewPermDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding is a separate step so the binding wraps
    // the ConstraintLayout root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.permission_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checked in order button, icon, content, title, and the first null one is reported. For
    // example, a layout without image_icon_perm_content reports that id even if the title is
    // missing too.
    missingId: {
      id = R.id.button_perm_ok;
      AppCompatButton buttonPermOk = rootView.findViewById(id);
      if (buttonPermOk == null) {
        break missingId;
      }

      id = R.id.image_icon_perm_content;
      ImageView imageIconPermContent = rootView.findViewById(id);
      if (imageIconPermContent == null) {
        break missingId;
      }

      id = R.id.textView_perm_content;
      TextView textViewPermContent = rootView.findViewById(id);
      if (textViewPermContent == null) {
        break missingId;
      }

      id = R.id.textView_perm_dialog_title;
      TextView textViewPermDialogTitle = rootView.findViewById(id);
      if (textViewPermDialogTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PermissionDialogFragmentBinding((ConstraintLayout) rootView, buttonPermOk,
          imageIconPermContent, textViewPermContent, textViewPermDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
