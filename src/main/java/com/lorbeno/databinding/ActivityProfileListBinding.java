/*
 * Maps the activity_profile_list layout onto ten typed view fields plus its LinearLayout root.
 * Both inflate overloads funnel into bind, which looks up each child under the given root and
 * stops at the first one it cannot find. When every view is present, bind hands them all to the
 * private constructor. The object keeps only these references, and getRoot returns the root so
 * callers can show it.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityProfileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentNotifCountTextView;

  @NonNull
  public final TextView currentProfileName;

  @NonNull
  public final TextView currentProfileType;

  @NonNull
  public final Button idCreateProfile;

  @NonNull
  public final TextView idLabel1;

  @NonNull
  public final LinearLayout idNoMoreProfileLayout;

  @NonNull
  public final TextView idOthersLabel;

  @NonNull
  public final ImageView imgProfilePic;

  @NonNull
  public final RecyclerView listProfiles;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after it has null-checked every view.
   */
  private ActivityProfileListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentNotifCountTextView, @NonNull TextView currentProfileName,
      @NonNull TextView currentProfileType, @NonNull Button idCreateProfile,
      @NonNull TextView idLabel1, @NonNull LinearLayout idNoMoreProfileLayout,
      @NonNull TextView idOthersLabel, @NonNull ImageView imgProfilePic,
      @NonNull RecyclerView listProfiles, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currentNotifCountTextView = currentNotifCountTextView;
    this.currentProfileName = currentProfileName;
    this.currentProfileType = currentProfileType;
    this.idCreateProfile = idCreateProfile;
    this.idLabel1 = idLabel1;
    this.idNoMoreProfileLayout = idNoMoreProfileLayout;
    this.idOthersLabel = idOthersLabel;
    this.imgProfilePic = imgProfilePic;
    this.listProfiles = listProfiles;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout, not the parent, as the returned view. Attaching happens
    // only through the explicit addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Because id is set before each lookup, a break reports the view that failed. For example, if
    // listProfiles is missing, the eight earlier lookups succeed and id ends as R.id.listProfiles.
    missingId: {
      id = R.id.currentNotifCountTextView;
      TextView currentNotifCountTextView = rootView.findViewById(id);
      if (currentNotifCountTextView == null) {
        break missingId;
      }

      id = R.id.currentProfileName;
      TextView currentProfileName = rootView.findViewById(id);
      if (currentProfileName == null) {
        break missingId;
      }

      id = R.id.currentProfileType;
      TextView currentProfileType = rootView.findViewById(id);
      if (currentProfileType == null) {
        break missingId;
      }

      id = R.id.idCreateProfile;
      Button idCreateProfile = rootView.findViewById(id);
      if (idCreateProfile == null) {
        break missingId;
      }

      id = R.id.idLabel1;
      TextView idLabel1 = rootView.findViewById(id);
      if (idLabel1 == null) {
        break missingId;
      }

      id = R.id.idNoMoreProfileLayout;
      LinearLayout idNoMoreProfileLayout = rootView.findViewById(id);
      if (idNoMoreProfileLayout == null) {
        break missingId;
      }

      id = R.id.idOthersLabel;
      TextView idOthersLabel = rootView.findViewById(id);
      if (idOthersLabel == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      ImageView imgProfilePic = rootView.findViewById(id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.listProfiles;
      RecyclerView listProfiles = rootView.findViewById(id);
      if (listProfiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar ID name is shared with other layouts, but findViewById searches only rootView
      // and its descendants, so no view from another screen can match.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all ten lookups succeeded.
      return new ActivityProfileListBinding((LinearLayout) rootView, currentNotifCountTextView,
          currentProfileName, currentProfileType, idCreateProfile, idLabel1, idNoMoreProfileLayout,
          idOthersLabel, imgProfilePic, listProfiles, toolbar);
    }
    // The message names the resource (package:id/entry), not the Java field, so it points straight
    // at the ID to look for in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
