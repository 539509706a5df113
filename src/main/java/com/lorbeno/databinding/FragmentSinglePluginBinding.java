/*
 * Holds typed references to the eight views of the fragment_single_plugin layout under a
 * FrameLayout root, including a VideoEnabledWebView, a ProgressBar, an ImageView, a TextView and
 * several containers. Callers get an instance through inflate, which builds the tree from the
 * layout resource and hands its root to bind, or they call bind directly on a tree they already
 * have. bind looks up each required id under that root and either constructs the binding with all
 * eight views or throws, naming the first id it could not find. The private constructor only
 * stores the references, which are final and never reassigned.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;

public final class FragmentSinglePluginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView eckoLogo;

  @NonNull
  public final TextView groupCode;

  @NonNull
  public final LinearLayout nonVideoLayout;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  @NonNull
  public final RelativeLayout pluginFooter;

  @NonNull
  public final FrameLayout pluginFrame;

  @NonNull
  public final VideoEnabledWebView pluginWebView;

  @NonNull
  public final RelativeLayout videoLayout;

  private FragmentSinglePluginBinding(@NonNull FrameLayout rootView, @NonNull ImageView eckoLogo,
      @NonNull TextView groupCode, @NonNull LinearLayout nonVideoLayout,
      @NonNull ProgressBar pbHeaderProgress, @NonNull RelativeLayout pluginFooter,
      @NonNull FrameLayout pluginFrame, @NonNull VideoEnabledWebView pluginWebView,
      @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.eckoLogo = eckoLogo;
    this.groupCode = groupCode;
    this.nonVideoLayout = nonVideoLayout;
    this.pbHeaderProgress = pbHeaderProgress;
    this.pluginFooter = pluginFooter;
    this.pluginFrame = pluginFrame;
    this.pluginWebView = pluginWebView;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglePluginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent-derived LayoutParams and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinglePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams for the root, and
    // attaching is done separately below; a true attachToParent therefore needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_single_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglePluginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.ecko_logo;
      ImageView eckoLogo = rootView.findViewById(id);
      if (eckoLogo == null) {
        break missingId;
      }

      id = R.id.group_code;
      TextView groupCode = rootView.findViewById(id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      LinearLayout nonVideoLayout = rootView.findViewById(id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.pbHeaderProgress;
      ProgressBar pbHeaderProgress = rootView.findViewById(id);
      if (pbHeaderProgress == null) {
        break missingId;
      }

      id = R.id.plugin_footer;
      RelativeLayout pluginFooter = rootView.findViewById(id);
      if (pluginFooter == null) {
        break missingId;
      }

      id = R.id.pluginFrame;
      FrameLayout pluginFrame = rootView.findViewById(id);
      if (pluginFrame == null) {
        break missingId;
      }

      id = R.id.plugin_web_view;
      VideoEnabledWebView pluginWebView = rootView.findViewById(id);
      if (pluginWebView == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; binding any other kind of root view
      // fails here with a ClassCastException.
      return new FragmentSinglePluginBinding((FrameLayout) rootView, eckoLogo, groupCode,
          nonVideoLayout, pbHeaderProgress, pluginFooter, pluginFrame, pluginWebView, videoLayout);
    }
    // Reached only through a break, so id holds the first lookup that returned null; for example,
    // if both group_code and videoLayout are absent, only group_code is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
