/*
 * Holds the ten child views of the actvity_profile_view_internal layout and its LinearLayout root
 * as final fields, assigned once in the private constructor. The two inflate methods create the
 * tree from that layout and delegate to bind, and bind can also be called alone on a root inflated
 * elsewhere. bind searches the root for each id in field order and breaks out of the labelled
 * block at the first null. Otherwise it builds the object, so a returned instance always has every
 * reference filled.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActvityProfileViewInternalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteProfileButton;

  @NonNull
  public final EditText idChildName;

  @NonNull
  public final TextView idChildNameLabel;

  @NonNull
  public final TextView idEdit;

  @NonNull
  public final EditText idProfileName;

  @NonNull
  public final FrameLayout idSwitchProfile;

  @NonNull
  public final ImageButton imgEditImage;

  @NonNull
  public final ImageView imgProfilePic;

  /**
   * Looked up by the id ly under the root, and held separately from rootView, which is reached
   * only through getRoot.
   */
  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final Toolbar toolbar;

  private ActvityProfileViewInternalBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteProfileButton, @NonNull EditText idChildName,
      @NonNull TextView idChildNameLabel, @NonNull TextView idEdit, @NonNull EditText idProfileName,
      @NonNull FrameLayout idSwitchProfile, @NonNull ImageButton imgEditImage,
      @NonNull ImageView imgProfilePic, @NonNull LinearLayout ly, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deleteProfileButton = deleteProfileButton;
    this.idChildName = idChildName;
    this.idChildNameLabel = idChildNameLabel;
    this.idEdit = idEdit;
    this.idProfileName = idProfileName;
    this.idSwitchProfile = idSwitchProfile;
    this.imgEditImage = imgEditImage;
    this.imgProfilePic = imgProfilePic;
    this.ly = ly;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvityProfileViewInternalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached, and the root's XML layout parameters
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityProfileViewInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater build layout parameters from the
    // parent while returning the layout root. addView below then attaches it, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.actvity_profile_view_internal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityProfileViewInternalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If deleteProfileButton and toolbar were both absent, the block breaks here at the first
      // check and the exception names only deleteProfileButton's id.
      id = R.id.deleteProfileButton;
      Button deleteProfileButton = rootView.findViewById(id);
      if (deleteProfileButton == null) {
        break missingId;
      }

      id = R.id.idChildName;
      EditText idChildName = rootView.findViewById(id);
      if (idChildName == null) {
        break missingId;
      }

      id = R.id.idChildNameLabel;
      TextView idChildNameLabel = rootView.findViewById(id);
      if (idChildNameLabel == null) {
        break missingId;
      }

      id = R.id.idEdit;
      TextView idEdit = rootView.findViewById(id);
      if (idEdit == null) {
        break missingId;
      }

      id = R.id.idProfileName;
      EditText idProfileName = rootView.findViewById(id);
      if (idProfileName == null) {
        break missingId;
      }

      id = R.id.idSwitchProfile;
      FrameLayout idSwitchProfile = rootView.findViewById(id);
      if (idSwitchProfile == null) {
        break missingId;
      }

      id = R.id.imgEditImage;
      ImageButton imgEditImage = rootView.findViewById(id);
      if (imgEditImage == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      ImageView imgProfilePic = rootView.findViewById(id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.ly;
      LinearLayout ly = rootView.findViewById(id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type; a root of another type
      // fails here after all ten lookups succeed.
      return new ActvityProfileViewInternalBinding((LinearLayout) rootView, deleteProfileButton,
          idChildName, idChildNameLabel, idEdit, idProfileName, idSwitchProfile, imgEditImage,
          imgProfilePic, ly, toolbar);
    }
    // getResourceName yields the full resource name of the failed id, which concat appends to the
    // fixed prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
