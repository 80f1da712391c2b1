/*
 * Finds the child views of the map screen layout and holds them as typed final fields, so callers
 * need no lookups of their own. Both inflate methods inflate R.layout.activity_map and pass the
 * root to bind. Callers may also call bind directly on a view they already have. bind checks the
 * eight required children in a fixed order and throws on the first one that is absent; it calls
 * the private constructor only after all eight are found. The shimmer child is stored as a nested
 * binding rather than as a view.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;
import com.example.scompass.presentation.compass_view.CompassView;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CompassView compass;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivType;

  /**
   * Holds a nested binding, not a view: bind passes the view found under R.id.shimmerLay to
   * ShimmerBannerBinding.bind and stores the result.
   */
  @NonNull
  public final ShimmerBannerBinding shimmerLay;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull CompassView compass, @NonNull ImageView ivBack, @NonNull ImageView ivCompass,
      @NonNull ImageView ivType, @NonNull ShimmerBannerBinding shimmerLay,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.compass = compass;
    this.ivBack = ivBack;
    this.ivCompass = ivCompass;
    this.ivType = ivType;
    this.shimmerLay = shimmerLay;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself, and a
    // non-null parent still supplies the root's layout params. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassView compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.shimmerLay;
      View shimmerLay = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLay == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      ShimmerBannerBinding binding_shimmerLay = ShimmerBannerBinding.bind(shimmerLay);

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMapBinding((LinearLayout) rootView, adContainer, compass, ivBack, ivCompass,
          ivType, binding_shimmerLay, toolbar, tvTitle);
    }
    // Reached only through a break, with id holding the first lookup that failed. A missing
    // tvTitle, for example, gives a message ending in id/tvTitle, because getResourceName returns
    // the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
