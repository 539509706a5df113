/*
 * Binds the activity_combo_course layout, a LinearLayout root, to four typed child fields. inflate
 * creates the view tree and passes it to bind. bind finds each child by ID and builds the instance
 * only when all four exist, otherwise throwing with the name of the first ID it could not find.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityComboCourseBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the type bind casts the incoming view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout idEmpty;

  @NonNull
  public final RecyclerView idRecyclerView;

  @NonNull
  public final TextView idTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityComboCourseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout idEmpty,
      @NonNull RecyclerView idRecyclerView, @NonNull TextView idTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.idEmpty = idEmpty;
    this.idRecyclerView = idRecyclerView;
    this.idTitle = idTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComboCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller places getRoot() in a hierarchy afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComboCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching to a supplied
    // parent is handled on the next lines.
    View root = inflater.inflate(R.layout.activity_combo_course, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComboCourseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run idEmpty, idRecyclerView, idTitle, then toolbar; the first null one ends the
    // block, leaving id set to that view's ID for the error message.
    missingId: {
      id = R.id.idEmpty;
      // idEmpty is typed as FrameLayout, so a view of another type under this ID fails the
      // assignment with ClassCastException.
      FrameLayout idEmpty = rootView.findViewById(id);
      if (idEmpty == null) {
        break missingId;
      }

      id = R.id.idRecyclerView;
      RecyclerView idRecyclerView = rootView.findViewById(id);
      if (idRecyclerView == null) {
        break missingId;
      }

      id = R.id.idTitle;
      TextView idTitle = rootView.findViewById(id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityComboCourseBinding((LinearLayout) rootView, idEmpty, idRecyclerView,
          idTitle, toolbar);
    }
    // For instance, with idTitle absent, id holds R.id.idTitle and the NullPointerException
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
