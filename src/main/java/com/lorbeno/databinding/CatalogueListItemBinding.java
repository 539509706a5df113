/*
 * Wraps one inflated catalogue list item card and holds direct references to its duration,
 * enrollments, picture, rating text, rating bar and title views. Callers either inflate the layout
 * through inflate, which hands the new view to bind, or pass an already inflated view to bind
 * directly. bind looks each child up once and fails on the first one absent, so code using the
 * public fields needs no null checks.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public final class CatalogueListItemBinding implements ViewBinding {
  /**
   * Same object as idCatalogueContainer, since bind passes the one root view for both; getRoot
   * returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView idCatalogueContainer;

  @NonNull
  public final AppCompatTextView idDuration;

  @NonNull
  public final AppCompatTextView idEnrollments;

  @NonNull
  public final ImageView idGroupPic;

  @NonNull
  public final TextView idRating;

  @NonNull
  public final RatingBarVectorFix idRatingBar;

  @NonNull
  public final TextView idTitle;

  private CatalogueListItemBinding(@NonNull CardView rootView,
      @NonNull CardView idCatalogueContainer, @NonNull AppCompatTextView idDuration,
      @NonNull AppCompatTextView idEnrollments, @NonNull ImageView idGroupPic,
      @NonNull TextView idRating, @NonNull RatingBarVectorFix idRatingBar,
      @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idCatalogueContainer = idCatalogueContainer;
    this.idDuration = idDuration;
    this.idEnrollments = idEnrollments;
    this.idGroupPic = idGroupPic;
    this.idRating = idRating;
    this.idRatingBar = idRatingBar;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static CatalogueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the parent
    // type while leaving attachment to the step below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.catalogue_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogueListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The root itself is the container card, so a root that is not a CardView fails here with a
      // ClassCastException before any child lookup runs.
      CardView idCatalogueContainer = (CardView) rootView;

      id = R.id.idDuration;
      AppCompatTextView idDuration = rootView.findViewById(id);
      if (idDuration == null) {
        break missingId;
      }

      id = R.id.idEnrollments;
      AppCompatTextView idEnrollments = rootView.findViewById(id);
      if (idEnrollments == null) {
        break missingId;
      }

      id = R.id.idGroupPic;
      ImageView idGroupPic = rootView.findViewById(id);
      if (idGroupPic == null) {
        break missingId;
      }

      id = R.id.idRating;
      TextView idRating = rootView.findViewById(id);
      if (idRating == null) {
        break missingId;
      }

      id = R.id.idRatingBar;
      RatingBarVectorFix idRatingBar = rootView.findViewById(id);
      if (idRatingBar == null) {
        break missingId;
      }

      id = R.id.idTitle;
      TextView idTitle = rootView.findViewById(id);
      if (idTitle == null) {
        break missingId;
      }

      return new CatalogueListItemBinding((CardView) rootView, idCatalogueContainer, idDuration,
          idEnrollments, idGroupPic, idRating, idRatingBar, idTitle);
    }
    // Only the first absent view is reported; getResourceName turns its numeric id into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
