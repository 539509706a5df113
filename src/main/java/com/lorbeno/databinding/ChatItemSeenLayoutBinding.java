/*
 * Binds the views of chat_item_seen_layout, inflated directly into a parent supplied by the
 * caller. inflate attaches the layout to that parent, then passes the parent to bind. bind
 * searches under the parent for each required view and stores the parent as root. Any id that
 * cannot be found makes bind throw rather than return.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ChatItemSeenLayoutBinding implements ViewBinding {
  /**
   * Holds the parent the layout was inflated into, or whatever view bind was called with; it is
   * kept as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout seenListLayerLayout;

  @NonNull
  public final ImageView sentIconImageView;

  @NonNull
  public final TextView timexTextView;

  @NonNull
  public final ImageView viewedIconImageView;

  @NonNull
  public final TextView viewedStatusTextView;

  private ChatItemSeenLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout seenListLayerLayout, @NonNull ImageView sentIconImageView,
      @NonNull TextView timexTextView, @NonNull ImageView viewedIconImageView,
      @NonNull TextView viewedStatusTextView) {
    this.rootView = rootView;
    this.seenListLayerLayout = seenListLayerLayout;
    this.sentIconImageView = sentIconImageView;
    this.timexTextView = timexTextView;
    this.viewedIconImageView = viewedIconImageView;
    this.viewedStatusTextView = viewedStatusTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSeenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails immediately with message parent when no container is given, before the inflater is
    // touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag attaches the content to the parent.
    inflater.inflate(R.layout.chat_item_seen_layout, parent);
    // The parent, not the inflated content, becomes the root of the binding.
    return bind(parent);
  }

  @NonNull
  public static ChatItemSeenLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are found in field order. If, for example, timexTextView is missing, the block exits
    // with id set to R.id.timexTextView and the last two views are not searched.
    missingId: {
      id = R.id.seenListLayerLayout;
      LinearLayout seenListLayerLayout = rootView.findViewById(id);
      if (seenListLayerLayout == null) {
        break missingId;
      }

      id = R.id.sentIconImageView;
      ImageView sentIconImageView = rootView.findViewById(id);
      if (sentIconImageView == null) {
        break missingId;
      }

      id = R.id.timexTextView;
      TextView timexTextView = rootView.findViewById(id);
      if (timexTextView == null) {
        break missingId;
      }

      id = R.id.viewedIconImageView;
      ImageView viewedIconImageView = rootView.findViewById(id);
      if (viewedIconImageView == null) {
        break missingId;
      }

      id = R.id.viewedStatusTextView;
      TextView viewedStatusTextView = rootView.findViewById(id);
      if (viewedStatusTextView == null) {
        break missingId;
      }

      // All five views exist at this point, and rootView is stored without a cast.
      return new ChatItemSeenLayoutBinding(rootView, seenListLayerLayout, sentIconImageView,
          timexTextView, viewedIconImageView, viewedStatusTextView);
    }
    // The id recorded by the failed lookup becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
