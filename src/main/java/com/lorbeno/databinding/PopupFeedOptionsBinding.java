/*
 * Binds the popup_feed_options layout: a LinearLayout root holding four LinearLayout rows for the
 * delete, edit, report and share options. inflate creates the layout and hands the root to bind.
 * bind looks up the four rows by id in a fixed order and either returns a binding with all four or
 * throws naming the first missing id. Callers reach each option row through its own field.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * Every field, the root included, is a LinearLayout, and each option is a whole row rather than a
 * single text or icon view.
 */
public final class PopupFeedOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedOptionsDelete;

  @NonNull
  public final LinearLayout feedOptionsEdit;

  @NonNull
  public final LinearLayout feedOptionsReport;

  @NonNull
  public final LinearLayout feedOptionsShare;

  private PopupFeedOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedOptionsDelete, @NonNull LinearLayout feedOptionsEdit,
      @NonNull LinearLayout feedOptionsReport, @NonNull LinearLayout feedOptionsShare) {
    this.rootView = rootView;
    this.feedOptionsDelete = feedOptionsDelete;
    this.feedOptionsEdit = feedOptionsEdit;
    this.feedOptionsReport = feedOptionsReport;
    this.feedOptionsShare = feedOptionsShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFeedOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFeedOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the popup's root LinearLayout because attachToRoot is false, even when
    // parent is given.
    View root = inflater.inflate(R.layout.popup_feed_options, parent, false);
    // A true flag with no parent fails on this call, since addView is invoked on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFeedOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Rows are checked in the order delete, edit, report, share; a layout missing both edit and
      // share reports only the edit id.
      id = R.id.feed_options_delete;
      LinearLayout feedOptionsDelete = rootView.findViewById(id);
      if (feedOptionsDelete == null) {
        break missingId;
      }

      id = R.id.feed_options_edit;
      LinearLayout feedOptionsEdit = rootView.findViewById(id);
      if (feedOptionsEdit == null) {
        break missingId;
      }

      id = R.id.feed_options_report;
      LinearLayout feedOptionsReport = rootView.findViewById(id);
      if (feedOptionsReport == null) {
        break missingId;
      }

      id = R.id.feed_options_share;
      LinearLayout feedOptionsShare = rootView.findViewById(id);
      if (feedOptionsShare == null) {
        break missingId;
      }

      // Casting the root happens last, so a root that is not a LinearLayout throws
      // ClassCastException only once all four rows were found.
      return new PopupFeedOptionsBinding((LinearLayout) rootView, feedOptionsDelete, feedOptionsEdit,
          feedOptionsReport, feedOptionsShare);
    }
    // The exception message ends with the full resource name, for example one ending in
    // id/feed_options_share, instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
