/*
 * Inflates or wraps the pager_item layout: a FrameLayout root with two TextViews and an ImageView,
 * exposed as final fields. Both inflate overloads hand the new tree to bind, which checks that all
 * three children exist before it builds the instance.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class PagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView idTitlePager;

  @NonNull
  public final ImageView imgPagerItem;

  @NonNull
  public final TextView textPager;

  private PagerItemBinding(@NonNull FrameLayout rootView, @NonNull TextView idTitlePager,
      @NonNull ImageView imgPagerItem, @NonNull TextView textPager) {
    this.rootView = rootView;
    this.idTitlePager = idTitlePager;
    this.imgPagerItem = imgPagerItem;
    this.textPager = textPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done separately so the
    // returned binding wraps this item's root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first of the three lookups to fail decides the reported id; for example, a layout that
    // has idTitlePager but lacks img_pager_item leaves id at R.id.img_pager_item.
    missingId: {
      id = R.id.idTitlePager;
      TextView idTitlePager = rootView.findViewById(id);
      if (idTitlePager == null) {
        break missingId;
      }

      id = R.id.img_pager_item;
      ImageView imgPagerItem = rootView.findViewById(id);
      if (imgPagerItem == null) {
        break missingId;
      }

      id = R.id.text_pager;
      TextView textPager = rootView.findViewById(id);
      if (textPager == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a FrameLayout; calling bind on another root type
      // throws ClassCastException.
      return new PagerItemBinding((FrameLayout) rootView, idTitlePager, imgPagerItem, textPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
