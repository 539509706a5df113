/*
 * Binds a search-result grid card: a CardView root with a group image, title and member count.
 * inflate loads search_item_grid and passes it to bind. bind checks the three child ids and throws
 * with the resource name of the first one missing. groupJoinButtonCard is the root card itself, so
 * listeners on it apply to the whole card.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class SearchItemGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView groupImg;

  /**
   * Alias of rootView; bind takes it by cast, not lookup.
   */
  @NonNull
  public final CardView groupJoinButtonCard;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final TextView groupTitle;

  private SearchItemGridBinding(@NonNull CardView rootView, @NonNull ImageView groupImg,
      @NonNull CardView groupJoinButtonCard, @NonNull TextView groupMemberCount,
      @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.groupImg = groupImg;
    this.groupJoinButtonCard = groupJoinButtonCard;
    this.groupMemberCount = groupMemberCount;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the card, not parent, is returned; addView attaches it only on
    // request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.group_img;
      ImageView groupImg = rootView.findViewById(id);
      if (groupImg == null) {
        break missingId;
      }

      // The root stands in for the join-button card. This cast runs after group_img is found and
      // before the other two lookups, so a wrong root type throws ClassCastException in between.
      CardView groupJoinButtonCard = (CardView) rootView;

      id = R.id.group_member_count;
      TextView groupMemberCount = rootView.findViewById(id);
      if (groupMemberCount == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      return new SearchItemGridBinding((CardView) rootView, groupImg, groupJoinButtonCard,
          groupMemberCount, groupTitle);
    }
    // For example, a card lacking group_title arrives here with id equal to R.id.group_title, and
    // the message ends in id/group_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
