/*
 * Binds the quiz_admin_add_item layout: a CardView root holding an add button, an edit text with
 * its TextInputLayout, an icon image and a text view. Callers create it through inflate or wrap an
 * existing card with bind. bind locates each child by id in order and throws a
 * NullPointerException naming the first missing one. On success the private constructor stores all
 * six views as final fields, five of them public.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

/**
 * A binding always refers to one card; its fields cannot be reassigned after construction.
 */
public final class QuizAdminAddItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonQuizAdminAdd;

  /**
   * Looked up separately from textInputLayoutQuizAdmin: typed text is read from this field, while
   * hint and error display belong to the TextInputLayout.
   */
  @NonNull
  public final EditText edittextQuizAdmin;

  @NonNull
  public final ImageView imageViewQuizAddIcon;

  @NonNull
  public final TextInputLayout textInputLayoutQuizAdmin;

  @NonNull
  public final TextView textViewQuizAdmin;

  private QuizAdminAddItemBinding(@NonNull CardView rootView,
      @NonNull Button buttonQuizAdminAdd, @NonNull EditText edittextQuizAdmin,
      @NonNull ImageView imageViewQuizAddIcon,
      @NonNull TextInputLayout textInputLayoutQuizAdmin, @NonNull TextView textViewQuizAdmin) {
    this.rootView = rootView;
    this.buttonQuizAdminAdd = buttonQuizAdminAdd;
    this.edittextQuizAdmin = edittextQuizAdmin;
    this.imageViewQuizAddIcon = imageViewQuizAddIcon;
    this.textInputLayoutQuizAdmin = textInputLayoutQuizAdmin;
    this.textViewQuizAdmin = textViewQuizAdmin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizAdminAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizAdminAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card, not parent, while still fitting its
    // layout params to parent when one is given.
    View root = inflater.inflate(R.layout.quiz_admin_add_item, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizAdminAddItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is checked first, so a layout missing every child reports
      // button_quiz_admin_add.
      id = R.id.button_quiz_admin_add;
      Button buttonQuizAdminAdd = rootView.findViewById(id);
      if (buttonQuizAdminAdd == null) {
        break missingId;
      }

      id = R.id.edittext_quiz_admin;
      EditText edittextQuizAdmin = rootView.findViewById(id);
      if (edittextQuizAdmin == null) {
        break missingId;
      }

      id = R.id.imageView_quiz_add_icon;
      ImageView imageViewQuizAddIcon = rootView.findViewById(id);
      if (imageViewQuizAddIcon == null) {
        break missingId;
      }

      id = R.id.textInputLayout_quiz_admin;
      TextInputLayout textInputLayoutQuizAdmin = rootView.findViewById(id);
      if (textInputLayoutQuizAdmin == null) {
        break missingId;
      }

      id = R.id.textView_quiz_admin;
      TextView textViewQuizAdmin = rootView.findViewById(id);
      if (textViewQuizAdmin == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws ClassCastException
      // after the five lookups have passed.
      return new QuizAdminAddItemBinding((CardView) rootView, buttonQuizAdminAdd, edittextQuizAdmin,
          imageViewQuizAddIcon, textInputLayoutQuizAdmin, textViewQuizAdmin);
    }
    // The resource name lets the message show which id from the layout was not found, in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
