/*
 * Wraps the activity_web_view layout, whose RelativeLayout root holds a toolbar, a header progress
 * bar, a logo, a code text and a footer, along with a nonVideoLayout, a videoLayout and a
 * VideoEnabledWebView. inflate creates the tree and hands the root to bind. bind resolves the nine
 * children by id in a fixed order and builds the object only when all are found. Callers therefore
 * get either a complete set of non-null references or a NullPointerException naming the first
 * missing id. The instance holds no other state and does not change after construction.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Declared as the app's VideoEnabledWebView type, so bind fails with ClassCastException if the
   * element with id plugin_web_view is of another class.
   */
  @NonNull
  public final VideoEnabledWebView pluginWebView;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final Toolbar webToolbar;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView eckoLogo,
      @NonNull TextView groupCode, @NonNull LinearLayout nonVideoLayout,
      @NonNull ProgressBar pbHeaderProgress, @NonNull RelativeLayout pluginFooter,
      @NonNull FrameLayout pluginFrame, @NonNull VideoEnabledWebView pluginWebView,
      @NonNull RelativeLayout videoLayout, @NonNull Toolbar webToolbar) {
    this.rootView = rootView;
    this.eckoLogo = eckoLogo;
    this.groupCode = groupCode;
    this.nonVideoLayout = nonVideoLayout;
    this.pbHeaderProgress = pbHeaderProgress;
    this.pluginFooter = pluginFooter;
    this.pluginFrame = pluginFrame;
    this.pluginWebView = pluginWebView;
    this.videoLayout = videoLayout;
    this.webToolbar = webToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is deferred so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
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

      // nonVideoLayout and videoLayout are both required; a layout that drops either one makes
      // bind throw.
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

      id = R.id.web_toolbar;
      Toolbar webToolbar = rootView.findViewById(id);
      if (webToolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root element passes all lookups and then
      // fails here.
      return new ActivityWebViewBinding((RelativeLayout) rootView, eckoLogo, groupCode,
          nonVideoLayout, pbHeaderProgress, pluginFooter, pluginFrame, pluginWebView, videoLayout,
          webToolbar);
    }
    // Only one id is reported even when several are missing, since the block is left at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
