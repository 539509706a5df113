/*
 * Binds the fragment_settings layout: a ConstraintLayout root with a scroll view, profile image
 * and name, and version text. It also holds feedback and playstore cards with their texts and
 * three FrameLayout sections. bind resolves eleven child IDs in order and returns a binding with
 * final fields only when all are found; otherwise it throws NullPointerException naming the first
 * absent ID. The inflate overloads create the tree and feed its root to bind.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView feedback;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final FrameLayout generalSettings;

  @NonNull
  public final TextView idProfileName;

  @NonNull
  public final TextView playstorText;

  @NonNull
  public final CardView playstore;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final FrameLayout profileSettings;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final FrameLayout wallet;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView feedback,
      @NonNull TextView feedbackText, @NonNull FrameLayout generalSettings,
      @NonNull TextView idProfileName, @NonNull TextView playstorText,
      @NonNull CardView playstore, @NonNull ImageView profileImage,
      @NonNull FrameLayout profileSettings, @NonNull ScrollView scrollView2,
      @NonNull TextView txtVersion, @NonNull FrameLayout wallet) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.feedbackText = feedbackText;
    this.generalSettings = generalSettings;
    this.idProfileName = idProfileName;
    this.playstorText = playstorText;
    this.playstore = playstore;
    this.profileImage = profileImage;
    this.profileSettings = profileSettings;
    this.scrollView2 = scrollView2;
    this.txtVersion = txtVersion;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the layout root rather than the parent, which
    // bind requires. An attachToParent of true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    // Lookups run in declaration order and the first null exits the block. Later IDs are then
    // never checked, so only one missing view is ever reported.
    missingId: {
      id = R.id.feedback;
      CardView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = rootView.findViewById(id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.general_settings;
      FrameLayout generalSettings = rootView.findViewById(id);
      if (generalSettings == null) {
        break missingId;
      }

      id = R.id.idProfileName;
      TextView idProfileName = rootView.findViewById(id);
      if (idProfileName == null) {
        break missingId;
      }

      id = R.id.playstor_text;
      TextView playstorText = rootView.findViewById(id);
      if (playstorText == null) {
        break missingId;
      }

      id = R.id.playstore;
      CardView playstore = rootView.findViewById(id);
      if (playstore == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_settings;
      FrameLayout profileSettings = rootView.findViewById(id);
      if (profileSettings == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.wallet;
      FrameLayout wallet = rootView.findViewById(id);
      if (wallet == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, feedback, feedbackText,
          generalSettings, idProfileName, playstorText, playstore, profileImage, profileSettings,
          scrollView2, txtVersion, wallet);
    }
    // Example: if only wallet is missing, ten lookups succeed and id ends as R.id.wallet. The
    // message then reads "Missing required view with ID: " followed by a name of the form
    // package:id/wallet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
