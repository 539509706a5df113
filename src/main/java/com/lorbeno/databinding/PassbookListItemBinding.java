/*
 * Inflates or wraps the passbook_list_item layout: a RelativeLayout root with four TextViews named
 * for amount, date, receiver and transaction type, exposed as final fields. Either inflate
 * overload creates the row and passes it to bind. bind can also be called directly on a row view
 * that exists already. The binding is built only after all four children are found.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class PassbookListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView receiverTextView;

  @NonNull
  public final TextView transactionTypeTextView;

  private PassbookListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView dateTextView,
      @NonNull TextView receiverTextView, @NonNull TextView transactionTypeTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.dateTextView = dateTextView;
    this.receiverTextView = receiverTextView;
    this.transactionTypeTextView = transactionTypeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassbookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout parameters from a list container until something
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassbookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when asked to, so the parent supplies only layout
    // parameters and the result stays the row's own root. The parent is then added to by hand only
    // if attachToParent is true, and in that case it must be non-null.
    View root = inflater.inflate(R.layout.passbook_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassbookListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The four lookups run in the order of the fields, and the first one that returns null stops
    // the block with its id kept for the message. For example, a row lacking dateTextView reports
    // dateTextView even if receiverTextView is missing too.
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = rootView.findViewById(id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.receiverTextView;
      TextView receiverTextView = rootView.findViewById(id);
      if (receiverTextView == null) {
        break missingId;
      }

      id = R.id.transactionTypeTextView;
      TextView transactionTypeTextView = rootView.findViewById(id);
      if (transactionTypeTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout.
      return new PassbookListItemBinding((RelativeLayout) rootView, amountTextView, dateTextView,
          receiverTextView, transactionTypeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
