/*
 * Gives typed access to the views of the media_settings layout so callers read fields instead of
 * calling findViewById themselves. An instance comes only from a static entry point: both inflate
 * overloads end in bind, which looks up each required view by id, hands them all to the private
 * constructor, and throws on the first one absent. Every field is final and set once, so an
 * instance mirrors the view tree as it was at bind time; nothing here changes views, keeps
 * listeners or holds other state.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class MediaSettingsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; after inflate it is the top view of the
   * inflated layout, never the parent it was added to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each child field is assigned from the generic findViewById without a written cast, so a view
   * with the right id but another class makes bind throw ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final Switch audioDataCheckbox;

  @NonNull
  public final Switch audioWifiCheckbox;

  @NonNull
  public final Switch docDataCheckbox;

  @NonNull
  public final Switch docWifiCheckbox;

  @NonNull
  public final TextView idMediaDownloads;

  @NonNull
  public final LinearLayout idMobileDataLayout;

  @NonNull
  public final TextView idMobileDataSelected;

  /**
   * Narrower than the TextView fields around it: the view under this id must be an
   * AppCompatTextView or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView idMobileDataText;

  @NonNull
  public final LinearLayout idWifiLayout;

  @NonNull
  public final TextView idWifiSelected;

  @NonNull
  public final TextView idWifiText;

  @NonNull
  public final TextView idofflineheadtext;

  @NonNull
  public final TextView idofflineheadtext1;

  @NonNull
  public final Switch imageDataCheckbox;

  @NonNull
  public final Switch imageWifiCheckBox;

  @NonNull
  public final LinearLayout layoutOfflineSettings;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private MediaSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Switch audioDataCheckbox, @NonNull Switch audioWifiCheckbox,
      @NonNull Switch docDataCheckbox, @NonNull Switch docWifiCheckbox,
      @NonNull TextView idMediaDownloads, @NonNull LinearLayout idMobileDataLayout,
      @NonNull TextView idMobileDataSelected, @NonNull AppCompatTextView idMobileDataText,
      @NonNull LinearLayout idWifiLayout, @NonNull TextView idWifiSelected,
      @NonNull TextView idWifiText, @NonNull TextView idofflineheadtext,
      @NonNull TextView idofflineheadtext1, @NonNull Switch imageDataCheckbox,
      @NonNull Switch imageWifiCheckBox, @NonNull LinearLayout layoutOfflineSettings,
      @NonNull TextView textView14, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.audioDataCheckbox = audioDataCheckbox;
    this.audioWifiCheckbox = audioWifiCheckbox;
    this.docDataCheckbox = docDataCheckbox;
    this.docWifiCheckbox = docWifiCheckbox;
    this.idMediaDownloads = idMediaDownloads;
    this.idMobileDataLayout = idMobileDataLayout;
    this.idMobileDataSelected = idMobileDataSelected;
    this.idMobileDataText = idMobileDataText;
    this.idWifiLayout = idWifiLayout;
    this.idWifiSelected = idWifiSelected;
    this.idWifiText = idWifiText;
    this.idofflineheadtext = idofflineheadtext;
    this.idofflineheadtext1 = idofflineheadtext1;
    this.imageDataCheckbox = imageDataCheckbox;
    this.imageWifiCheckBox = imageWifiCheckBox;
    this.layoutOfflineSettings = layoutOfflineSettings;
    this.textView14 = textView14;
    this.toolbar = toolbar;
  }

  /**
   * Returns LinearLayout instead of View, a covariant override of ViewBinding.getRoot, so callers
   * can use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params from the layout's root attributes, so a
   * caller adding this view later must supply its own.
   */
  @NonNull
  public static MediaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true, inflate would return the parent rather than the
    // new root, and bind would then cast and search the parent; the parent still lets the inflater
    // build fitting layout params.
    View root = inflater.inflate(R.layout.media_settings, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds these ids, not only one from inflate. Lookups run in a
   * fixed order and each searches rootView and its descendants, so an error names only the
   * earliest missing id in that order.
   */
  @NonNull
  public static MediaSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If audio_data_checkbox and toolbar were both absent, the break happens right here with id
      // set to R.id.audio_data_checkbox, and toolbar is never searched.
      id = R.id.audio_data_checkbox;
      Switch audioDataCheckbox = rootView.findViewById(id);
      if (audioDataCheckbox == null) {
        break missingId;
      }

      id = R.id.audio_wifi_checkbox;
      Switch audioWifiCheckbox = rootView.findViewById(id);
      if (audioWifiCheckbox == null) {
        break missingId;
      }

      id = R.id.doc_data_checkbox;
      Switch docDataCheckbox = rootView.findViewById(id);
      if (docDataCheckbox == null) {
        break missingId;
      }

      id = R.id.doc_wifi_checkbox;
      Switch docWifiCheckbox = rootView.findViewById(id);
      if (docWifiCheckbox == null) {
        break missingId;
      }

      id = R.id.idMediaDownloads;
      TextView idMediaDownloads = rootView.findViewById(id);
      if (idMediaDownloads == null) {
        break missingId;
      }

      id = R.id.idMobileDataLayout;
      LinearLayout idMobileDataLayout = rootView.findViewById(id);
      if (idMobileDataLayout == null) {
        break missingId;
      }

      id = R.id.idMobileDataSelected;
      TextView idMobileDataSelected = rootView.findViewById(id);
      if (idMobileDataSelected == null) {
        break missingId;
      }

      id = R.id.idMobileDataText;
      AppCompatTextView idMobileDataText = rootView.findViewById(id);
      if (idMobileDataText == null) {
        break missingId;
      }

      id = R.id.idWifiLayout;
      LinearLayout idWifiLayout = rootView.findViewById(id);
      if (idWifiLayout == null) {
        break missingId;
      }

      id = R.id.idWifiSelected;
      TextView idWifiSelected = rootView.findViewById(id);
      if (idWifiSelected == null) {
        break missingId;
      }

      id = R.id.idWifiText;
      TextView idWifiText = rootView.findViewById(id);
      if (idWifiText == null) {
        break missingId;
      }

      id = R.id.idofflineheadtext;
      TextView idofflineheadtext = rootView.findViewById(id);
      if (idofflineheadtext == null) {
        break missingId;
      }

      id = R.id.idofflineheadtext1;
      TextView idofflineheadtext1 = rootView.findViewById(id);
      if (idofflineheadtext1 == null) {
        break missingId;
      }

      id = R.id.image_data_checkbox;
      Switch imageDataCheckbox = rootView.findViewById(id);
      if (imageDataCheckbox == null) {
        break missingId;
      }

      id = R.id.image_wifi_checkBox;
      Switch imageWifiCheckBox = rootView.findViewById(id);
      if (imageWifiCheckBox == null) {
        break missingId;
      }

      id = R.id.layoutOfflineSettings;
      LinearLayout layoutOfflineSettings = rootView.findViewById(id);
      if (layoutOfflineSettings == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the cast still throws
      // ClassCastException if rootView is not a LinearLayout.
      return new MediaSettingsBinding((LinearLayout) rootView, audioDataCheckbox, audioWifiCheckbox,
          docDataCheckbox, docWifiCheckbox, idMediaDownloads, idMobileDataLayout,
          idMobileDataSelected, idMobileDataText, idWifiLayout, idWifiSelected, idWifiText,
          idofflineheadtext, idofflineheadtext1, imageDataCheckbox, imageWifiCheckBox,
          layoutOfflineSettings, textView14, toolbar);
    }
    // Only reachable through a break, so id holds the failed lookup's id; getResourceName turns it
    // into a readable package:type/entry name, and throws Resources.NotFoundException instead if
    // the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
