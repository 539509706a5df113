/*
 * Binds the activity_web_view_white_toolbar layout to typed fields: inflate builds the tree and
 * passes its root to bind. bind looks up eight children by id, stopping at the first one absent,
 * and builds the object only when all are present. Unlike the other bindings here, one field,
 * webviewGenericBase, is not looked up at all but is the root itself, so it and getRoot return the
 * same RelativeLayout. A missing child ends in a NullPointerException whose message names that id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;

public final class ActivityWebViewWhiteToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSubscribeWebview;

  @NonNull
  public final FloatingActionButton fabWebviewGeneric;

  @NonNull
  public final LinearLayout nonVideoLayout;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  @NonNull
  public final FrameLayout pluginFrame;

  @NonNull
  public final VideoEnabledWebView pluginWebView;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final Toolbar webToolbar;

  /**
   * Same object as rootView; bind assigns the root here without a findViewById call.
   */
  @NonNull
  public final RelativeLayout webviewGenericBase;

  private ActivityWebViewWhiteToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSubscribeWebview,
      @NonNull FloatingActionButton fabWebviewGeneric, @NonNull LinearLayout nonVideoLayout,
      @NonNull ProgressBar pbHeaderProgress, @NonNull FrameLayout pluginFrame,
      @NonNull VideoEnabledWebView pluginWebView, @NonNull RelativeLayout videoLayout,
      @NonNull Toolbar webToolbar, @NonNull RelativeLayout webviewGenericBase) {
    this.rootView = rootView;
    this.buttonSubscribeWebview = buttonSubscribeWebview;
    this.fabWebviewGeneric = fabWebviewGeneric;
    this.nonVideoLayout = nonVideoLayout;
    this.pbHeaderProgress = pbHeaderProgress;
    this.pluginFrame = pluginFrame;
    this.pluginWebView = pluginWebView;
    this.videoLayout = videoLayout;
    this.webToolbar = webToolbar;
    this.webviewGenericBase = webviewGenericBase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the return value the layout root. When attachToParent is
    // true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view_white_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewWhiteToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button_subscribe_webview;
      Button buttonSubscribeWebview = rootView.findViewById(id);
      if (buttonSubscribeWebview == null) {
        break missingId;
      }

      id = R.id.fab_webview_generic;
      // Material FloatingActionButton: the element with this id must be that class or a subclass,
      // or the assignment fails with ClassCastException.
      FloatingActionButton fabWebviewGeneric = rootView.findViewById(id);
      if (fabWebviewGeneric == null) {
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

      id = R.id.pluginFrame;
      FrameLayout pluginFrame = rootView.findViewById(id);
      if (pluginFrame == null) {
        break missingId;
      }

      // Declared as VideoEnabledWebView, so the plugin_web_view element in this layout has to be
      // of that type.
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

      // No lookup is done for this field: the root is reused and cast to RelativeLayout, so a root
      // of another type throws ClassCastException here, before the constructor runs.
      RelativeLayout webviewGenericBase = (RelativeLayout) rootView;

      return new ActivityWebViewWhiteToolbarBinding((RelativeLayout) rootView,
          buttonSubscribeWebview, fabWebviewGeneric, nonVideoLayout, pbHeaderProgress, pluginFrame,
          pluginWebView, videoLayout, webToolbar, webviewGenericBase);
    }
    // id is whichever lookup last failed; the message carries only that one name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
