/*
 * Binds one explore grid card inside a CardView root: image, title, member count, a
 * RatingBarVectorFix rating bar and a rating-count text. inflate loads row_explore_grid_item and
 * calls bind. bind checks five child ids in order and throws with the name of the first one
 * absent. exploreGridContainer is the root card itself rather than a child, so it and getRoot()
 * are one object.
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
import com.lorbeno.views.RatingBarVectorFix;

public final class RowExploreGridItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Alias of rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final CardView exploreGridContainer;

  @NonNull
  public final ImageView groupImg;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final RatingBarVectorFix ratebarExploreGrid;

  @NonNull
  public final TextView ratingcount;

  private RowExploreGridItemBinding(@NonNull CardView rootView,
      @NonNull CardView exploreGridContainer, @NonNull ImageView groupImg,
      @NonNull TextView groupMemberCount, @NonNull TextView groupTitle,
      @NonNull RatingBarVectorFix ratebarExploreGrid, @NonNull TextView ratingcount) {
    this.rootView = rootView;
    this.exploreGridContainer = exploreGridContainer;
    this.groupImg = groupImg;
    this.groupMemberCount = groupMemberCount;
    this.groupTitle = groupTitle;
    this.ratebarExploreGrid = ratebarExploreGrid;
    this.ratingcount = ratingcount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attach, so the card has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card, not parent; addView attaches it only
    // on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_explore_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreGridItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root cast happens first, so a non-CardView root throws ClassCastException before any
      // lookup. The ids group_img, group_member_count, group_title, ratebar_explore_grid and
      // ratingcount are then checked in that order.
      CardView exploreGridContainer = (CardView) rootView;

      id = R.id.group_img;
      ImageView groupImg = rootView.findViewById(id);
      if (groupImg == null) {
        break missingId;
      }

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

      id = R.id.ratebar_explore_grid;
      // findViewById is generic, so the result is cast to RatingBarVectorFix on assignment. A view
      // with this id but of another class throws ClassCastException instead of taking the
      // missing-id path.
      RatingBarVectorFix ratebarExploreGrid = rootView.findViewById(id);
      if (ratebarExploreGrid == null) {
        break missingId;
      }

      id = R.id.ratingcount;
      TextView ratingcount = rootView.findViewById(id);
      if (ratingcount == null) {
        break missingId;
      }

      return new RowExploreGridItemBinding((CardView) rootView, exploreGridContainer, groupImg,
          groupMemberCount, groupTitle, ratebarExploreGrid, ratingcount);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
