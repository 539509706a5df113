/*
 * Binds the views of the ask_to_send layout: an image, a toolbar and two buttons under a
 * LinearLayout root. inflate creates the tree, and bind finds the four children by id in order and
 * stores them with the root in final fields. If any child is absent, bind throws a
 * NullPointerException naming the first one not found, and no binding is created.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * Only bind can construct this class, so a returned instance always has all four views.
 */
public final class AskToSendBinding implements ViewBinding {
  /**
   * Set from the layout root cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageShow;

  @NonNull
  public final Toolbar imageShowToolbar;

  /**
   * Found after image_show and imageShowToolbar, so it is checked only if both exist.
   */
  @NonNull
  public final Button notsend;

  @NonNull
  public final Button send;

  private AskToSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageShow,
      @NonNull Toolbar imageShowToolbar, @NonNull Button notsend, @NonNull Button send) {
    this.rootView = rootView;
    this.imageShow = imageShow;
    this.imageShowToolbar = imageShowToolbar;
    this.notsend = notsend;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the tree is not attached anywhere.
   */
  @NonNull
  public static AskToSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskToSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that root stays the layout root rather than the
    // parent the inflater would return.
    View root = inflater.inflate(R.layout.ask_to_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Scans image_show, imageShowToolbar, notsend and send in that order. Example: with notsend
   * absent, id becomes R.id.notsend and send is never searched.
   */
  @NonNull
  public static AskToSendBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found; id names it.
    int id;
    missingId: {
      ImageView imageShow = rootView.findViewById(R.id.image_show);
      if (imageShow == null) {
        id = R.id.image_show;
        break missingId;
      }

      Toolbar imageShowToolbar = rootView.findViewById(R.id.imageShowToolbar);
      if (imageShowToolbar == null) {
        id = R.id.imageShowToolbar;
        break missingId;
      }

      Button notsend = rootView.findViewById(R.id.notsend);
      if (notsend == null) {
        id = R.id.notsend;
        break missingId;
      }

      Button send = rootView.findViewById(R.id.send);
      if (send == null) {
        id = R.id.send;
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AskToSendBinding((LinearLayout) rootView, imageShow, imageShowToolbar, notsend,
          send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends binding with an exception rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
