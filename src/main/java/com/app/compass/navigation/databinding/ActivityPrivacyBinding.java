/*
 * Finds the four required child views of the activity_privacy layout and holds them as typed
 * fields: a back icon, a progress bar, a WebView and a toolbar, all under a RelativeLayout root.
 * Both inflate methods end in bind. bind returns an instance only when all four views are found,
 * and otherwise throws an exception naming the first absent id.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ProgressBar privacyProgress;

  @NonNull
  public final WebView privacyWeb;

  /**
   * This is the androidx Toolbar, while the map and settings bindings type their R.id.toolbar as
   * RelativeLayout; sharing the id name does not mean sharing the type.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconBack,
      @NonNull ProgressBar privacyProgress, @NonNull WebView privacyWeb,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.privacyProgress = privacyProgress;
    this.privacyWeb = privacyWeb;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      // The ids privacy_progress and privacy_web become the fields privacyProgress and privacyWeb.
      id = R.id.privacy_progress;
      ProgressBar privacyProgress = ViewBindings.findChildViewById(rootView, id);
      if (privacyProgress == null) {
        break missingId;
      }

      id = R.id.privacy_web;
      WebView privacyWeb = ViewBindings.findChildViewById(rootView, id);
      if (privacyWeb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise it throws ClassCastException.
      return new ActivityPrivacyBinding((RelativeLayout) rootView, iconBack, privacyProgress,
          privacyWeb, toolbar);
    }
    // id holds the value of the lookup that broke out, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
