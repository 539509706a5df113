/*
 * Binds a date header made of a text view and a LinearLayout, either found inside a view the
 * caller supplies or inflated straight into a parent. Unlike the item bindings, its root is typed
 * only as View, so bind accepts any container that holds both ids.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ChatItemDateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout dateView;

  private ChatItemDateViewBinding(@NonNull View rootView, @NonNull TextView dateTextView,
      @NonNull LinearLayout dateView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The header is added into parent and parent itself becomes the binding root, so there is
    // nothing to bind without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_item_date_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatItemDateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dateView;
      // findViewById also matches the view it is called on, so when rootView is itself the
      // R.id.dateView layout it is returned here.
      LinearLayout dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      return new ChatItemDateViewBinding(rootView, dateTextView, dateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
