/*
 * Binds the track_cert_need_help layout: its LinearLayout root plus a close image, two text views
 * and a nested LinearLayout. inflate builds the tree and passes it to bind, which looks the four
 * children up in field order and either returns an instance holding all of them or throws naming
 * the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class TrackCertNeedHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idCloseNeedHelp;

  @NonNull
  public final TextView idContactCareText;

  @NonNull
  public final LinearLayout idNeedHelpLayout;

  @NonNull
  public final TextView idNeedHelpTopic;

  private TrackCertNeedHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idCloseNeedHelp, @NonNull TextView idContactCareText,
      @NonNull LinearLayout idNeedHelpLayout, @NonNull TextView idNeedHelpTopic) {
    this.rootView = rootView;
    this.idCloseNeedHelp = idCloseNeedHelp;
    this.idContactCareText = idContactCareText;
    this.idNeedHelpLayout = idNeedHelpLayout;
    this.idNeedHelpTopic = idNeedHelpTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackCertNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackCertNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and false keeps the returned view the inflated root; the
    // attach, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.track_cert_need_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackCertNeedHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor call; id then still holds the failed lookup's id, e.g.
    // R.id.idNeedHelpLayout if the first two views exist but that one does not.
    missingId: {
      id = R.id.idCloseNeedHelp;
      ImageView idCloseNeedHelp = rootView.findViewById(id);
      if (idCloseNeedHelp == null) {
        break missingId;
      }

      id = R.id.idContactCareText;
      TextView idContactCareText = rootView.findViewById(id);
      if (idContactCareText == null) {
        break missingId;
      }

      id = R.id.idNeedHelpLayout;
      LinearLayout idNeedHelpLayout = rootView.findViewById(id);
      if (idNeedHelpLayout == null) {
        break missingId;
      }

      id = R.id.idNeedHelpTopic;
      TextView idNeedHelpTopic = rootView.findViewById(id);
      if (idNeedHelpTopic == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when bind is given a root of another
      // type.
      return new TrackCertNeedHelpBinding((LinearLayout) rootView, idCloseNeedHelp,
          idContactCareText, idNeedHelpLayout, idNeedHelpTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
