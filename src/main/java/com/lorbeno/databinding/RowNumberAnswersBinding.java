/*
 * Binds a row that shows a comment count: a LinearLayout root with one TextView,
 * text_number_of_comments. inflate loads row_number_answers and calls bind. bind throws
 * NullPointerException naming that id if the text view is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class RowNumberAnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNumberOfComments;

  private RowNumberAnswersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textNumberOfComments) {
    this.rootView = rootView;
    this.textNumberOfComments = textNumberOfComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNumberAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNumberAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_number_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNumberAnswersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.text_number_of_comments;
      TextView textNumberOfComments = rootView.findViewById(id);
      if (textNumberOfComments == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise ClassCastException is thrown, after the text
      // view lookup already succeeded.
      return new RowNumberAnswersBinding((LinearLayout) rootView, textNumberOfComments);
    }
    // With one lookup, id here is always R.id.text_number_of_comments, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
