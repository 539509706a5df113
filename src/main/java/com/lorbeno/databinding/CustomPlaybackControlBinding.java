/*
 * Collects the views of the custom_playback_control layout. Its ConstraintLayout root holds five
 * ImageButtons, three AppCompatImageButtons, an ImageView, three TextViews, a DefaultTimeBar from
 * the ExoPlayer UI library and three Guidelines. inflate creates the view tree and delegates to
 * bind. bind fetches all sixteen children by id in the order the fields are declared and returns
 * them together. If any child is absent, it throws naming the first id it cannot find.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.lorbeno.R;

public final class CustomPlaybackControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * The view with id exo_progress must be a DefaultTimeBar or subclass for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRepeatToggle;

  @NonNull
  public final ImageButton exoRew;

  /**
   * Guidelines are invisible ConstraintLayout anchors for positioning other children. They are
   * still required here, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineExoPlayer;

  @NonNull
  public final Guideline guidelineExoPlayerLeft;

  @NonNull
  public final Guideline guidelineExoPlayerRight;

  @NonNull
  public final ImageView pinchZoomToggle;

  /**
   * A plain TextView found by id slash_divider. Like every other child it is required, so bind
   * throws if the layout drops it.
   */
  @NonNull
  public final TextView slashDivider;

  /**
   * The views under video_bookmark, video_fullscreen and video_speed must resolve to
   * AppCompatImageButton instances, not merely ImageButton, for the assignments in bind to hold.
   */
  @NonNull
  public final AppCompatImageButton videoBookmark;

  @NonNull
  public final AppCompatImageButton videoFullscreen;

  @NonNull
  public final AppCompatImageButton videoSpeed;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CustomPlaybackControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRepeatToggle,
      @NonNull ImageButton exoRew, @NonNull Guideline guidelineExoPlayer,
      @NonNull Guideline guidelineExoPlayerLeft, @NonNull Guideline guidelineExoPlayerRight,
      @NonNull ImageView pinchZoomToggle, @NonNull TextView slashDivider,
      @NonNull AppCompatImageButton videoBookmark, @NonNull AppCompatImageButton videoFullscreen,
      @NonNull AppCompatImageButton videoSpeed) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRepeatToggle = exoRepeatToggle;
    this.exoRew = exoRew;
    this.guidelineExoPlayer = guidelineExoPlayer;
    this.guidelineExoPlayerLeft = guidelineExoPlayerLeft;
    this.guidelineExoPlayerRight = guidelineExoPlayerRight;
    this.pinchZoomToggle = pinchZoomToggle;
    this.slashDivider = slashDivider;
    this.videoBookmark = videoBookmark;
    this.videoFullscreen = videoFullscreen;
    this.videoSpeed = videoSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no container to apply to, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and calls addView only when asked, so attachToParent true also requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.custom_playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlaybackControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.exo_duration;
      // Sixteen lookups follow in field order, each setting id first. If exo_play and video_speed
      // were both missing, the block is left at exo_play and that name is reported.
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = rootView.findViewById(id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageButton exoRepeatToggle = rootView.findViewById(id);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = rootView.findViewById(id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.guideline_exo_player;
      Guideline guidelineExoPlayer = rootView.findViewById(id);
      if (guidelineExoPlayer == null) {
        break missingId;
      }

      id = R.id.guideline_exo_player_left;
      Guideline guidelineExoPlayerLeft = rootView.findViewById(id);
      if (guidelineExoPlayerLeft == null) {
        break missingId;
      }

      id = R.id.guideline_exo_player_right;
      Guideline guidelineExoPlayerRight = rootView.findViewById(id);
      if (guidelineExoPlayerRight == null) {
        break missingId;
      }

      id = R.id.pinch_zoom_toggle;
      ImageView pinchZoomToggle = rootView.findViewById(id);
      if (pinchZoomToggle == null) {
        break missingId;
      }

      id = R.id.slash_divider;
      TextView slashDivider = rootView.findViewById(id);
      if (slashDivider == null) {
        break missingId;
      }

      id = R.id.video_bookmark;
      AppCompatImageButton videoBookmark = rootView.findViewById(id);
      if (videoBookmark == null) {
        break missingId;
      }

      id = R.id.video_fullscreen;
      AppCompatImageButton videoFullscreen = rootView.findViewById(id);
      if (videoFullscreen == null) {
        break missingId;
      }

      id = R.id.video_speed;
      AppCompatImageButton videoSpeed = rootView.findViewById(id);
      if (videoSpeed == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout root to be one, and the argument order
      // must match the private constructor's parameter list exactly.
      return new CustomPlaybackControlBinding((ConstraintLayout) rootView, exoDuration, exoFfwd,
          exoPause, exoPlay, exoPosition, exoProgress, exoRepeatToggle, exoRew, guidelineExoPlayer,
          guidelineExoPlayerLeft, guidelineExoPlayerRight, pinchZoomToggle, slashDivider,
          videoBookmark, videoFullscreen, videoSpeed);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
