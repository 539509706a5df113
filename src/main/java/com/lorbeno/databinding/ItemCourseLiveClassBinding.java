/*
 * Binds the item_course_live_class layout, exposing its CardView root and fourteen required child
 * views as public final fields typed to match the layout, including a Lottie animation view. The
 * two inflate overloads differ only in whether a parent is supplied and the new root is added to
 * it. Both end in bind, which can also be given an existing tree. bind searches for each id in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException with that
 * id's resource name, so no binding is ever built from a partial tree.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbeno.R;

public final class ItemCourseLiveClassBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView animationLive;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CardView cardImgHolder;

  @NonNull
  public final View cardView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtLecture;

  @NonNull
  public final TextView txtLive;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTimerHead;

  @NonNull
  public final TextView txtTopic;

  @NonNull
  public final View view2;

  private ItemCourseLiveClassBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView animationLive, @NonNull LinearLayout btnLayout,
      @NonNull CardView cardImgHolder, @NonNull View cardView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imgLive,
      @NonNull ImageView imgPlay, @NonNull TextView txtDateTime, @NonNull TextView txtLecture,
      @NonNull TextView txtLive, @NonNull TextView txtTimer, @NonNull TextView txtTimerHead,
      @NonNull TextView txtTopic, @NonNull View view2) {
    this.rootView = rootView;
    this.animationLive = animationLive;
    this.btnLayout = btnLayout;
    this.cardImgHolder = cardImgHolder;
    this.cardView = cardView;
    this.constraintLayout3 = constraintLayout3;
    this.imgLive = imgLive;
    this.imgPlay = imgPlay;
    this.txtDateTime = txtDateTime;
    this.txtLecture = txtLecture;
    this.txtLive = txtLive;
    this.txtTimer = txtTimer;
    this.txtTimerHead = txtTimerHead;
    this.txtTopic = txtTopic;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_* attributes from the XML, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for it. Adding is left to the next
    // step, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_course_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseLiveClassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById checks rootView itself before its descendants and returns the first match, so a
    // repeated id binds whichever view is found first.
    missingId: {
      id = R.id.animation_live;
      LottieAnimationView animationLive = rootView.findViewById(id);
      if (animationLive == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.card_img_holder;
      CardView cardImgHolder = rootView.findViewById(id);
      if (cardImgHolder == null) {
        break missingId;
      }

      id = R.id.card_view;
      View cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.img_live;
      ImageView imgLive = rootView.findViewById(id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      TextView txtDateTime = rootView.findViewById(id);
      if (txtDateTime == null) {
        break missingId;
      }

      // If txt_lecture were absent, the eight lookups before it succeed, id is left holding
      // R.id.txt_lecture, and control jumps past the return to the throw.
      id = R.id.txt_lecture;
      TextView txtLecture = rootView.findViewById(id);
      if (txtLecture == null) {
        break missingId;
      }

      id = R.id.txt_live;
      TextView txtLive = rootView.findViewById(id);
      if (txtLive == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtTimerHead;
      TextView txtTimerHead = rootView.findViewById(id);
      if (txtTimerHead == null) {
        break missingId;
      }

      id = R.id.txt_topic;
      TextView txtTopic = rootView.findViewById(id);
      if (txtTopic == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The cast to CardView throws
      // ClassCastException for any other root type.
      return new ItemCourseLiveClassBinding((CardView) rootView, animationLive, btnLayout,
          cardImgHolder, cardView, constraintLayout3, imgLive, imgPlay, txtDateTime, txtLecture,
          txtLive, txtTimer, txtTimerHead, txtTopic, view2);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/txt_lecture, which reads more clearly in the crash message than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
